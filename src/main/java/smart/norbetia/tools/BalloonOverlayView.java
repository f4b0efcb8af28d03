/*
 * Builds the pop-up balloon shown over a map item, made of a FrameLayout wrapping the inner layout
 * layout_2. The constructor inflates one of two layouts into layout_2, depending on whether
 * Login.id_logo_global_mapa is 0 (text only) or not (text plus image). It sets the asset font on
 * the title and snippet and makes taps on the content hide layout_2. setData fills the texts from
 * an OverlayItem and makes layout_2 visible again. The visible state therefore goes back and forth
 * between setData showing the balloon and a tap hiding it.
 */
package smart.norbetia.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.maps.OverlayItem;

import org.json.JSONObject;

import smart.norbetia.Login;
import smart.norbetia.R;

	public class BalloonOverlayView extends FrameLayout {
	    
		JSONObject jsonfonts=null;
	private LinearLayout layout_2;
	private TextView title;
	private TextView snippet;
	Context context2;
	Typeface font_titulo;
	private ImageView image;
	public BalloonOverlayView(Context context, int balloonBottomOffset) {
	        super(context);
	        context2=context;
	        // The bottom padding lifts the balloon content by balloonBottomOffset pixels above the
	        // anchor point.
	        setPadding(10, 0, 10, balloonBottomOffset);
	        
	        layout_2 = new LinearLayout(context);
	        layout_2.setVisibility(VISIBLE);

	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        View v = null;
	        // With no balloon image loaded the plain layout is used, and only here is the snippet
	        // size forced to 18.
	        if(Login.id_logo_global_mapa==0){// si no esta cargada la imagen del globo
	        	v = inflater.inflate(R.layout.balloon_map_overlay, layout_2);
	        	title = (TextView) v.findViewById(R.id.balloon_item_title);
	    	    snippet = (TextView) v.findViewById(R.id.balloon_item_snippet);
	    	    title.setTextSize(20);
	    	    snippet.setTextSize(18);
	        }else{// si tengo imagen la de cargo
	        	v = inflater.inflate(R.layout.balloon_map_overlay_image, layout_2);
	        	title = (TextView) v.findViewById(R.id.balloon_item_title);
	    	    snippet = (TextView) v.findViewById(R.id.balloon_item_snippet);
	    	    title.setTextSize(20);
	        	// The image view exists only in this branch; with the plain layout image stays
	        	// null.
	        	image = (ImageView) v.findViewById(R.id.balloon_image);
	    	    image.setOnClickListener(new OnClickListener(){

	    			public void onClick(View v) {
	    				layout_2.setVisibility(GONE);
	    			}
	    	    	
	    	    });
	    	    
	        }
	        // PEGAR FUENTE
	        font_titulo = Typeface.createFromAsset(context.getAssets(),
	  			  context.getResources().getString(R.string.fuente_textos_SingleSleeve));
	        // Both texts share the single typeface whose asset path is read from the
	        // fuente_textos_SingleSleeve string.
	        title.setTypeface(font_titulo);
		    snippet.setTypeface(font_titulo);  
		    
	        // inflate with a non-null root attaches the layout and returns that root, so v is
	        // layout_2 itself and this listener hides the whole balloon.
	        v.setOnClickListener(new OnClickListener(){

				public void onClick(View v) {
					layout_2.setVisibility(GONE);
				}
		    	
		    });
	        title.setOnClickListener(new OnClickListener(){

				public void onClick(View v) {
					layout_2.setVisibility(GONE);
					
				}
		    	
		    });
	        snippet.setOnClickListener(new OnClickListener(){

				public void onClick(View v) {
					layout_2.setVisibility(GONE);
				}
		    	
		    });

	        // Wrap-content with no gravity keeps the balloon at its content size in the top-left
	        // of this frame, inside the padding.
	        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.NO_GRAVITY;
			addView(layout_2, params);
	    }

	    /**
	     * Each text is first tried as the name of a string resource in package t1pkg.org.
	     * getIdentifier returns 0 when no such resource exists, and getString(0) then throws
	     * NotFoundException, so the raw text is shown instead. For example, a title "hotel" with
	     * no matching resource displays "hotel".
	     */
	    public void setData(OverlayItem item) {
	    	String tit, snip;
		    	try{
		    		tit = item.getTitle() == null ? null : getResources().getString(getResources().getIdentifier(item.getTitle(), "string", "t1pkg.org"));
		    	}catch(Resources.NotFoundException err){
		    		tit = item.getTitle();
		    	} try{
		    		snip = item.getSnippet() == null ? null : getResources().getString(getResources().getIdentifier(item.getSnippet(), "string", "t1pkg.org"));
		    	}catch(Resources.NotFoundException err){
		    		snip = item.getSnippet();
		    	}
		    	// A tap may have hidden layout_2, so every setData call shows it again.
		    	layout_2.setVisibility(VISIBLE);
		        // Visibility depends on the raw item value, not on the resolved text, so a null
		        // title hides the view.
		        if (item.getTitle() != null) {
		            title.setVisibility(VISIBLE);
		            title.setText(tit);
		        } else {
		            title.setVisibility(GONE);
		        }
		        
		        // As with the title, a null snippet hides its view and leaves its old text in
		        // place.
		        if (item.getSnippet() != null) {
		            snippet.setVisibility(VISIBLE);
		            snippet.setText(snip);
		        } else {
		            snippet.setVisibility(GONE);
		        }
		        if(Login.id_logo_global_mapa!=0){// si tengo imagen del globo
		        }
	        
	    }

	}
