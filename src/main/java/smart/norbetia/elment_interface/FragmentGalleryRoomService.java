/*
 * Shows one pager page of a room service category. onCreate reads the category and pager values
 * from the fragment arguments, and onCreateView creates an empty full-size horizontal container.
 * onCreateView then starts a Pintar_caratula task, which builds the page content off the UI thread
 * and adds it to that container when done. The container field Layout_Principal is shared by the
 * view code, the task's completion step and onDestroy, which strips its drawables and clears the
 * reference.
 */
package smart.norbetia.elment_interface;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;

public class FragmentGalleryRoomService extends Fragment {

    private static final String KEY_CONTENT = "TestFragment:Content";
    private String Imagen;
    String Imagen_ID;
    String Category_Name;
    String Category_Description;
    String Category_Order;
    String Category_ID;
    String Service_ID;
    String ViewPager_ID;
    String ViewPager_Position;
    String ViewPager_Background_ID;
    Bitmap bBitmap_Mask;
    LinearLayout Layout_Principal;


    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debugSR1_Full("DESTROY_FRAGMENT", "DESTROY_FRAGMENT DESTROY_FRAGMENT DESTROY_FRAGMENT", "");
        // Drawables are released from the whole view tree before the reference is dropped. Once
        // Layout_Principal is null, a task that finishes late fails inside its try block and adds
        // nothing.
        FuncionesMemory.nullViewDrawablesRecursive(Layout_Principal);
        FuncionesMemory.unbindDrawables(Layout_Principal);
        Layout_Principal = null;
        System.gc();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Every value is read as a string. The fragment must have been given an arguments Bundle,
        // because a null Bundle here throws before any field is set.
        Imagen_ID = arguments.getString("Imagen_ID");
        Category_Name = arguments.getString("Category_Name");
        Category_Description = arguments.getString("Category_Description");
        Category_Order = arguments.getString("Category_Order");
        Category_ID = arguments.getString("Category_ID");
        Service_ID = arguments.getString("Service_ID");
        ViewPager_ID = arguments.getString("ViewPager_ID");
        ViewPager_Position = arguments.getString("ViewPager_Position");
        ViewPager_Background_ID = arguments.getString("ViewPager_Background_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Layout_Principal = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp_Layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Principal.setLayoutParams(lp_Layout);
        Layout_Principal.setGravity(Gravity.CENTER);
        Layout_Principal.setOrientation(LinearLayout.HORIZONTAL);
        // The page container is tagged with its pager position string, so the view itself carries
        // which page it is.
        Layout_Principal.setTag(ViewPager_Position);
        Log.d("VIEW_PAGER", "CREA ELEMENTO PAGE " + ViewPager_Position);
        Layout_Principal.setBackgroundColor(Color.TRANSPARENT);

        // execute() returns the task itself, so the shared Utils.arrAsyncTask list receives the
        // running task. The container is returned empty and is filled only when the task delivers
        // its result.
        Utils.arrAsyncTask.add(new Pintar_caratula(ViewPager_ID, ViewPager_Position, ViewPager_Background_ID).execute());
        return Layout_Principal;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the page content in the background from the outer fragment's category fields and the
     * three pager ids copied in the constructor, then adds the resulting view to Layout_Principal.
     */
    private class Pintar_caratula extends android.os.AsyncTask<String, Void, View> {
        String id_page;
        String id_position;
        String id_background;

        public Pintar_caratula(String ViewPager_ID, String ViewPager_Position, String ViewPager_Background_ID) {
            this.id_page = ViewPager_ID;
            this.id_position = ViewPager_Position;
            this.id_background = ViewPager_Background_ID;
        }

        @Override
        protected void onPreExecute() {
        }


        @Override
        protected void onPostExecute(final View view) {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any exception from addView is swallowed, including the one from a
                        // container already nulled by onDestroy, so the page simply stays empty.
                        Layout_Principal.addView(view);
                    } catch (Exception e) {

                    }
                }
            });


        }

        @Override
        protected View doInBackground(String... param) {
            // The varargs are not read; every input comes from the outer fragment's fields and the
            // pager ids copied in the constructor.
            return UtilsElementInterfaces.LayoutCategoryRoomServices(bBitmap_Mask, Category_Name, Category_Description, Category_ID, Imagen_ID, Service_ID, id_page, id_position, id_background);
        }
    }
}
