/*
 * Shows a PDF inside a fragment, either from a copy already in external storage or after
 * downloading it. onCreateView builds the layout for the current template, reads the url and file
 * name from the newest navigation entry, and starts CargandoInfoSegundoPlano. That task's
 * onPostExecute calls Cargar_Info_Template_SR1. It loads the file with LoadPDF if it exists, or
 * else runs DownloadFile, whose result either loads the file or navigates back. Every step shares
 * state through the static fields, so only one PDF screen's data is held at a time.
 */
package smart.norbetia.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.joanzapata.pdfview.PDFView;

import java.io.File;
import java.io.IOException;

import smart.norbetia.R;
import smart.norbetia.alertas.Loading_Layout_Inside;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.lib.FuncionesMemory;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.pdf.FileDownloader;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;

public class FragmentPDF_View extends Fragment implements TabButtonControl, FragmentControl {
	
	/**
	 * Static so that the static methods and the static DownloadFile class can reach the current
	 * view, URL, container and file name without holding a fragment instance.
	 */
	static PDFView Pdf_View;
	static String URL;
	static LinearLayout Layout_Fondo;
	static Context context;
	static View view = null;
	static int id_Template=0;
	static String Name_file="default";
	static String Foder_Name="Default";
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
			//Free Memory
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo=null;
			view=null;
			System.gc(); 
		}catch (Exception e) {
		}
		
	}

	@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			super.onSaveInstanceState(savedInstanceState);
			id_Template=TemplateType.getTemplateEstablishment();
			
			// This local shadows the static view. CargarTemplate returns the static field, which
			// holds the previous screen's layout when the id is not 4.
			View view = CargarTemplate(container,id_Template);
			context=container.getContext();
			try {
				if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
					Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
					// The URL and name come from the navigation entry pushed by the caller.
					// Name_file is overwritten here, so "default" lasts only until an entry is
					// found.
					URL=nav.Obtener_Parametro("url");
					Name_file=nav.Obtener_Parametro("name_file");
					// Started after the layout is built, so Layout_Fondo exists when
					// Cargar_Info_Template_SR1 runs.
					new CargandoInfoSegundoPlano().execute();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}
	
	
	@Override
	public void backTabButtonAction() {
		try{
			Almacen_Navegacion.Back_Navegation_View();	
		}catch (Exception e) {
		}
		
	}
	
	@Override
	public void nextTabButtonAction() {
		
	}
	
	@Override
	public void optionTabButtonAction(String identificador, int option) {}
	
	//Cargar el Template Especifico de este FRAGMENT
	public static View CargarTemplate(ViewGroup container,int id_Template){
		
		// Only template 4 is handled. For any other id the nav bar is left alone and the static
		// view is returned unchanged.
		switch (id_Template){
		case 4:
			try{
				//Configuramos la barra de navegacion
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.ChangeTextNavBar_Key((Funciones_Utilidades.Obtener_String_Key(context,"FILE")),"NAVBAR_TEXT_MY_CONGRESSES_FONT");
				//Agregamos nuestra acción de back
				NavegacionMenuManager.setBackTabNuevoManager();
				view=Cargar_Template_SR1(container);
			}catch(Exception e){
				
			}
			
			break;
		}
		return view;
		
	}
	
	public static View Cargar_Template_SR1(ViewGroup container) {
		
		Context context=container.getContext();
		
		LinearLayout Layout_root = new LinearLayout(context); 
		LinearLayout.LayoutParams lp_Layout_root =new	LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// An empty listener makes the root clickable, so it takes touches instead of letting them
		// fall through to views beneath the fragment.
		Layout_root.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {}});
		
		//Layout_Fondo
		Layout_Fondo = new LinearLayout(context); 
		// The container gets 90% of the screen height. For example, 1000 px gives 900, which
		// leaves room for the 80% PDF view added by LoadPDF.
		int tam99=(int) (Utils.getHeightDevice(context)*0.90);
		LinearLayout.LayoutParams lp_Layout_Fondo =new	LinearLayout.LayoutParams( Utils.getWidthDevice(context),tam99);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_Fondo.setGravity(Gravity.CENTER);
		Layout_root.addView(Layout_Fondo);
		
		return Layout_root;
	}

	
	//Cargar el PDF desde disco o descargarlo si no existe
	public static void Cargar_Info_Template_SR1(){
		try{
			// Foder_Name is set here and later read by DownloadFile.doInBackground, so this must
			// run before any download starts.
			Foder_Name="Folder_"+MenuManager.getMe().getResources().getString(R.string.app_name);
			
			String extStorageDirectory = Environment
						.getExternalStorageDirectory().toString();
				
	        File folder = new File(extStorageDirectory, Foder_Name);
	       
	     
	        File pdfFile = new File(folder, Name_file);
	        
	        Logger.debugSR1_Basic("PDF","Foder_Name "+Foder_Name+" Name_file: "+Name_file);
	    
	        
	        // A file that exists is loaded as is; a failed download removes the file it created.
	        if(pdfFile.exists()){

	        	Logger.debugSR1_Full("PDF","1_ EL FICHERO YA EXISTE: ","");
	        	LoadPDF(pdfFile);
	        }else{
	        	
	        	Logger.debugSR1_Full("PDF","2_ URL ES: "+URL,"");
	  
	        	// The download starts only when NoHayConexion returns false. Otherwise a toast is
	        	// shown and navigation returns to the previous screen.
	        	if(!Funciones_aux.NoHayConexion(context)){
	        		new DownloadFile().execute(URL, Name_file);
	        	}else{
	        		FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), (MenuManager.getEstblecimiento().getname()), (Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION")));
	        		//Sin conexion volvemos atras
	        		Almacen_Navegacion.Back_Navegation_View();
	        	}
	        	
	        }
		
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Clears the container first, which also removes the loading view that DownloadFile added. It
	 * then adds a new PDF view at 80% of the screen height and loads the file. A library error is
	 * only logged, leaving the empty PDF view shown.
	 */
	public static void LoadPDF(File fichero){
		//Limpiamos el contenedor
    	Layout_Fondo.removeAllViewsInLayout();
    	
		//Creamos el PDF
    	Pdf_View =new PDFView(context,null);
		
		LinearLayout.LayoutParams lp_pdfView =new	LinearLayout.LayoutParams( Utils.getWidthDevice(context),(int) (Utils.getHeightDevice(context)*0.8));

	    Pdf_View.setLayoutParams(lp_pdfView);
	    
		//Metemos en PDF donde va
   		Layout_Fondo.addView(Pdf_View);

	    //Agregamos la imagen del fondo
	    Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL,context),Layout_Fondo.getWidth(),Layout_Fondo.getHeight(),0,0);
	
	    Logger.debugSR1_Full("PDF","SE HA TERMINADO DE DESCARGAR EL ARCHIVO","");
	    
	    try{
	    	Pdf_View.fromFile(fichero)
	    	.enableSwipe(true)
	    	.load();
	    }catch(Exception e){
	    	Logger.debugSR1_Full("PDF","EL PDF LIBRARY TIENE UN ERROR: "+e.toString(),"");
	    }
	        	
	
	}
	
    public static class DownloadFile extends AsyncTask<String, Void, Boolean> {

        /**
         * Assigned in doInBackground and read in onPostExecute. AsyncTask makes the background
         * result visible to that callback.
         */
        File pdfFile;

        @Override
        protected void onPreExecute() {
        	
        		//Mostramos el LOADING
        		View Loading= Loading_Layout_Inside.Load_Avanced(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.9),(int) (Utils.getWidthDevice(context)*0.3));
        		// Goes into Layout_Fondo so that LoadPDF or the failure branch can remove it by
        		// clearing the container.
        		Layout_Fondo.addView(Loading);

        }

        @Override
        protected Boolean doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, Foder_Name);
            // mkdir creates only the last folder level, and its result is ignored. A folder that
            // already exists is fine.
            folder.mkdir();

            pdfFile = new File(folder, fileName);
          
            try{
                // A failure here is only logged, and the download is still attempted on the same
                // File.
                pdfFile.createNewFile();
                Logger.debugSR1_Full("PDF","CREANDO EL ARCHIVO","");
                
            }catch (IOException e){
                e.printStackTrace();
                Logger.debugSR1_Full("PDF","ERROR AL CREAR EL ARCHIVO: "+e.toString(),"");
                
            }
            
            boolean ok = FileDownloader.downloadFile(fileUrl, pdfFile);
            // Without this delete, an empty or partial file would pass the exists() check in
            // Cargar_Info_Template_SR1 on the next visit and be loaded as if it were complete.
            if(!ok){
                pdfFile.delete();
            }
            return ok;
           
        }
           
        @Override
        protected void onPostExecute(Boolean success) {
        	try{
        		if(success){
        			//Si se ha descargado con exito, cargamos el PDF en la vista
        			Logger.debugSR1_Full("PDF","SE HA TERMINADO DE DESCARGAR EL success: "+success+" pdfFile: "+pdfFile.getAbsolutePath(),"");
        			
        			// onPostExecute already runs on the UI thread, so runOnUiThread runs LoadPDF
        			// immediately.
        			MenuManager.getMe().runOnUiThread(new Runnable() {
        	            @Override
        	            public void run() {
        	            	LoadPDF(pdfFile);
        	            }
        	        });
        		}else{
        			//Si ha fallado la descarga, quitamos el LOADING y volvemos atras
        			Layout_Fondo.removeAllViewsInLayout();
        			FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), (MenuManager.getEstblecimiento().getname()), (Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION")));
        			Almacen_Navegacion.Back_Navegation_View();
        		}
        		
        	}catch (Exception e) {
			}
        		
        }
    }
	
	//Lanza la carga del PDF en el hilo de la UI segun el template
		private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>{
			
			/**
			 * Has no work of its own. It only defers Cargar_Info_Template_SR1 until onPostExecute,
			 * after onCreateView has returned.
			 */
			public CargandoInfoSegundoPlano() {
				
			}
			
			@Override
			protected void onPreExecute() {
				
			}

			@Override
			protected void onPostExecute(Boolean result) {

				//Cargamos el template Adecuado y la data
				switch (id_Template){
				case 4:
					try{
			           	MenuManager.getMe().runOnUiThread(new Runnable() {
				            public void run(){
				            	Cargar_Info_Template_SR1();
				            }}
				        );
				           
				     }catch (Exception e) {
					}
					break;
				}
				
			}

			@Override
			protected Boolean doInBackground(Integer... arg0) {
				// Always returns true, so onPostExecute ignores the result.
				return true;
			}
			
		}
	
}
