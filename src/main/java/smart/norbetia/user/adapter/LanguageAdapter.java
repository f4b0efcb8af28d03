/*
 * Binds a list of Language items to rows of the shared Adapter base class, handing it a fresh
 * LanguageViewHolder each time generateViewHolder is called.
 */
package smart.norbetia.user.adapter;

import android.content.Context;

import java.util.List;

import smart.norbetia.adapter.Adapter;
import smart.norbetia.adapter.ViewHolder;
import smart.norbetia.modulos.Language;
import smart.norbetia.user.viewholder.LanguageViewHolder;

public class LanguageAdapter extends Adapter<Language>{


    public LanguageAdapter(Context context, List<Language> languages) {
        super(context, languages);
    }

    @Override
    public ViewHolder<Language> generateViewHolder() {
        return new LanguageViewHolder();
    }
}
