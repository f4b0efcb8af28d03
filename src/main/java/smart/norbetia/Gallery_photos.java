/*
 * Shows a swipeable full-screen gallery of stored images for a list of ids passed in the launching
 * intent. onCreate parses the "images" JSON array, and TratamientoDeImagenes reads one blob per id
 * from the image database into the static byte list. ImageAdapter then decodes one list entry per
 * gallery position when that view is needed. Both the back key and the back button finish the
 * activity; onDestroy and the button also drop the list and the last bitmap.
 */
package smart.norbetia;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import smart.norbetia.db.ImagesDbAdapter;

public class Gallery_photos extends Activity {
	/**
	 * Filled by onCreate and read by ImageAdapter; it is set back to null in onDestroy and when
	 * the back button is pressed.
	 */
	private static  ArrayList<byte[]> Imagenes_Bytes_gallery= null;
	int ancho=480;
	int alto=480;
	Gallery g;
	Bitmap imagen_selected;
	ImagesDbAdapter db9;
	/**
	 * Funcion que gestiona las pulsaciones del boton BACK
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		// Only the back key is consumed here; the fade is started on the gallery, but the activity
		// finishes right away with no transition.
		if( keyCode == KeyEvent.KEYCODE_BACK ) {
			g.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out_short));
			imagen_selected=null;
			System.gc();
			this.finish();
			this.overridePendingTransition(0, 0);
			return true;
		} else
			return super.onKeyDown( keyCode, event );
	}

	public void onResume(){
		super.onResume();
	}
	public void onStop(){
		super.onStop();
		System.gc();
	}
	public void onPause(){
		super.onPause();
		System.gc();
	}

	public void onDestroy(){
		super.onDestroy();	
		Imagenes_Bytes_gallery=null;
		imagen_selected=null;
		System.gc();
		System.gc();
	}
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_swipe_photos);
		Bundle bundle = getIntent().getExtras();
		JSONArray jsonarray=null;
		String imagenes= bundle.getString("images");
		String nombre_tipo=bundle.getString("nombre");
		int posicion=bundle.getInt("posicion");
		// The extra is 1-based while Gallery positions are 0-based, so a posicion of 3 selects
		// index 2.
		posicion=posicion-1;
		Log.i("posicion",posicion+" ");
		// Width and height pick which stored size of each image is fetched; both branches use 480
		// by 353.
		if(nombre_tipo.equals("Spa") || nombre_tipo.equals("Restaurants")){
			ancho=480;
			alto=353;
		}else{
			ancho=480;
			alto=353;
		}

		// If the string is not a JSON array, jsonarray stays null, no images load, and the adapter
		// shows its single placeholder view.
		try {
			jsonarray = new JSONArray (imagenes);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		g= (Gallery) findViewById(R.id.gallery);
		AnimationSet set = new AnimationSet(true);
		Animation animation = new ScaleAnimation(
				0.5f, 1.0f,0.5f,1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f
				);
		animation.setDuration(600);
		animation.setStartOffset(0);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		set.addAnimation(animation);
		g.clearAnimation();
		g.startAnimation(animation);



		db9 = new ImagesDbAdapter(this);
		Imagenes_Bytes_gallery =new ArrayList<byte[]>();
		if(jsonarray!=null){
			// An entry that is not a number is logged and skipped, so each later image moves up
			// one position.
			for (int i=0; i<jsonarray.length();i++){
				try {
					TratamientoDeImagenes(Integer.parseInt(jsonarray.get(i).toString()),ancho,alto);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		g.setAdapter(new ImageAdapter(this));
		g.setSelection(posicion);

		Button btn_back=(Button)findViewById(R.id.back_button);
		btn_back.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				Imagenes_Bytes_gallery=null;
				imagen_selected=null;
				System.gc();
				finish();
				overridePendingTransition(0, 0);
			}
		});
	}

	/**
	 * Opens and closes the database around a single lookup. An id of 0 is skipped, and an id with
	 * no row or a null blob adds nothing to the list.
	 */
	public void TratamientoDeImagenes(int id_logo,int ancho, int alto){
		Cursor exc3;
		db9.open();
		byte[] imagen_blob;
		if(id_logo!=0){
			exc3=db9.fetchImageByIdWidthHeight(id_logo,ancho,alto);
			if (exc3.getCount()!=0){
				imagen_blob=exc3.getBlob(exc3.getColumnIndex("imagen_blob"));
				if(imagen_blob!=null){
					Imagenes_Bytes_gallery.add(imagen_blob);
					System.gc();
				}
			}
			exc3.close();
		}
		db9.close();
	}

	public class ImageAdapter extends BaseAdapter {
		private Context mContext;
		public ImageAdapter(Context c) {
			mContext = c;
		}
		public int getCount() {
			// Reports one item when the list is empty, so the gallery still shows a placeholder
			// view.
			return Imagenes_Bytes_gallery.size()!=0 ? Imagenes_Bytes_gallery.size(): 1;
		}
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		/**
		 * A new ImageView is made and the bytes are decoded again on each call, without reusing
		 * convertView. When the list is empty or decoding gives null, pinta_imagenes_online leaves
		 * the view without an image.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView i;
			try{
				i = new ImageView(mContext);
				Log.i("imagenesgallerysize",""+Imagenes_Bytes_gallery.size());
				if(Imagenes_Bytes_gallery.size()==0){
					pinta_imagenes_online(i);
				}else{
					try{
						imagen_selected = BitmapFactory.decodeByteArray(Imagenes_Bytes_gallery.get(position), 0, Imagenes_Bytes_gallery.get(position).length);
						if(imagen_selected!=null){
							i.setImageBitmap(imagen_selected);
						}else{
							pinta_imagenes_online(i);
						}	
					}catch(NullPointerException le){
						pinta_imagenes_online(i);
						le.printStackTrace();
					}
				}
				i.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
				i.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}catch(NullPointerException ne){
				i=null;
			}	
			return i;
		}
	}
	public void  pinta_imagenes_online(ImageView im1){}


}
