/*
 * Loads the app's custom typefaces from the assets "fonts" folder into static fields and hands
 * them out by name, keeping the last chosen face in the shared font field. A null font field means
 * the faces are not loaded yet, so DameTipografia and Poner_Tipografia each call CargarTipografias
 * on first use, and later calls reuse the cached fields. It also underlines or strikes through the
 * whole text of a TextView, derives a size from the short side of the screen, and returns a
 * rotated copy of a bitmap. Every member is static, so the loaded faces and the current font are
 * shared across the process.
 */
package smart.norbetia.modulos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import smart.norbetia.lib.Logger;

public class Utilidades {

	/**
	 * Current face, shared by every caller: null until the first load, then set by
	 * CargarTipografias, DameTipografia and Poner_Tipografia in turn. Its null check is what
	 * triggers the one-time load.
	 */
	public static Typeface  font;		            //FORMATO DE LETRA  	
	/**
	 * Each named face below is filled by CargarTipografias from a file in assets/fonts and stays
	 * null if that file fails to load.
	 */
	public static Typeface font_arial;
	public static Typeface font_HelveticaNeue;
	public static Typeface font_HelveticaNeueBold;
	public static Typeface font_HelveticaNeueLight;
	public static Typeface font_GillSans;
	public static Typeface font_GillSans_Light;
	public static Typeface font_GenBasB;
	public static Typeface font_GenBasR;
	public static Typeface font_RockwellStd;
	public static Typeface font_RockwellStdBold;
	public static Typeface font_SingleSleeve;	//FORMATO DE LETRA  	
	public static Typeface font_MinionProRegular;	//FORMATO DE LETRA  	
	public static Typeface font_MinionProBold;	//FORMATO DE LETRA  	
	public static Typeface font_Titilium22L;	//FORMATO DE LETRA  	
	public static Typeface font_Titillium22LBold;	//FORMATO DE LETRA  	
	public static Typeface font_Titillium25L400;	//FORMATO DE LETRA  	
	public static Typeface font_MinionPro_Regular;	//FORMATO DE LETRA  	
	public static Typeface font_MinionPro_Bold;	//FORMATO DE LETRA  	
	public static Typeface font_Chalet_ParisSixty;	//FORMATO DE LETRA  	
	public static Typeface font_MinionPro_It;	//FORMATO DE LETRA  	

	public static Typeface font_OpenSans;	
	public static Typeface font_TheSansPlain;
	public static Typeface font_TheSansSemiLightCaps;
	public static Typeface font_theSansBoldPlain;
	
	public static Typeface font_OpenSansBold;	

	public static Typeface font_Calibri;	
	public static Typeface font_CalibriLight;	
	public static Typeface font_CalibriBold;	

	
	/**
	 * Loads the asset at the given path and also stores it in the shared "font" field. The named
	 * fonts are loaded first if they are not loaded yet, since a non-null "font" marks them loaded.
	 */
	public static Typeface DameTipografia(String tipografia, Context contexto){

		if(font == null)
			CargarTipografias(contexto);

		// This runs after the load, so the SANS_SERIF that CargarTipografias leaves in font is
		// overwritten with the requested asset. No try wraps this call, so a path that does not
		// exist in the assets throws to the caller.
		font = Typeface.createFromAsset(contexto.getAssets(),tipografia);

		return font;

	}    

	//PONER SUBRRAYADO DEL TEXTO; =======================================================
	public static void Texto_Subrayado(TextView texto){						

		// Only the plain characters are copied, because toString drops any spans already on the
		// text. Underlining a struck-through text therefore leaves it underlined only.
		SpannableString content = new SpannableString(texto.getText().toString());
		// The span covers every character from 0 to the length; flags 0 is the default span
		// behaviour.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		texto.setText(content);

	}

	//PONER TACHADO DEL TEXTO; =======================================================
	public static void Texto_Tachado(TextView texto){						

		// As with underlining, existing spans are dropped, so striking an underlined text removes
		// the underline.
		SpannableString content = new SpannableString(texto.getText().toString());
		content.setSpan(new StrikethroughSpan(), 0, content.length(), 0);
		texto.setText(content);

	}	


	// CARGAR TIPOGRAFIAS; ===============================
	public static void CargarTipografias(Context contexto) {
		// FUENTES ==================
		try{ font_arial = Typeface.createFromAsset(contexto.getAssets(),"fonts/arial.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }
		// Each face loads in its own try, so a missing or unreadable asset leaves only that one
		// field null and loading goes on with the next.
		try{ font_HelveticaNeue = Typeface.createFromAsset(contexto.getAssets(),"fonts/HelveticaNeue.otf");}catch(Exception ex){/*QUIETO PARADO*/ }
		try{ font_HelveticaNeueBold = Typeface.createFromAsset(contexto.getAssets(),"fonts/HelveticaNeueBold.otf");}catch(Exception ex){/*QUIETO PARADO*/ }
		try{ font_HelveticaNeueLight = Typeface.createFromAsset(contexto.getAssets(),"fonts/HelveticaNeueLt.otf");}catch(Exception ex){/*QUIETO PARADO*/ }
		try{ font_GillSans = Typeface.createFromAsset(contexto.getAssets(),"fonts/GillSans.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }
		try{ font_GillSans_Light = Typeface.createFromAsset(contexto.getAssets(),"fonts/GillSans-Light.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }
		try{ font_GenBasB = Typeface.createFromAsset(contexto.getAssets(),"fonts/GenBasB.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }
		try{ font_GenBasR = Typeface.createFromAsset(contexto.getAssets(),"fonts/GenBasR.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }
		try{ font_MinionPro_Regular = Typeface.createFromAsset(contexto.getAssets(),"fonts/MinionPro-Regular.otf");}catch(Exception ex){/*QUIETO PARADO*/ }
		try{ font_MinionPro_Bold = Typeface.createFromAsset(contexto.getAssets(),"fonts/MinionPro_Bold.otf");}catch(Exception ex){/*QUIETO PARADO*/ }
		try{ font_Chalet_ParisSixty = Typeface.createFromAsset(contexto.getAssets(),"fonts/Chalet-ParisSixty.otf");}catch(Exception ex){/*QUIETO PARADO*/ }
		try{ font_MinionPro_It = Typeface.createFromAsset(contexto.getAssets(),"fonts/MinionPro-It.otf");}catch(Exception ex){/*QUIETO PARADO*/ }


		// Setting font here, partway through, makes it non-null, so later calls to DameTipografia
		// or Poner_Tipografia skip the reload. SANS_SERIF is the current face until a caller picks
		// another.
		try{ font = Typeface.SANS_SERIF;}catch(Exception ex){Logger.debugSR1_Full("TIPOGRAFIA","ERROR CARGANDO TIPOGRAFIAS: "+ex.toString(),"");/*QUIETO PARADO*/ return;}

		// The faces below load after font is already set, but in the same call, so they are still
		// ready before the method returns.
		try{ font_RockwellStdBold = Typeface.createFromAsset(contexto.getAssets(),"fonts/RockwellStd-Bold.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }
		try{ font_RockwellStd= Typeface.createFromAsset(contexto.getAssets(),"fonts/RockwellStd.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }
		try{ font_SingleSleeve= Typeface.createFromAsset(contexto.getAssets(),"fonts/SingleSleeve.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }
		try{ font_MinionProRegular= Typeface.createFromAsset(contexto.getAssets(),"fonts/MinionProRegular.otf");}catch(Exception ex){/*QUIETO PARADO*/ }
		try{ font_MinionProBold= Typeface.createFromAsset(contexto.getAssets(),"fonts/MinionProBold.otf");}catch(Exception ex){/*QUIETO PARADO*/ }
		try{ font_Titilium22L= Typeface.createFromAsset(contexto.getAssets(),"fonts/titillium.otf");}catch(Exception ex){/*QUIETO PARADO*/ }		
		try{ font_Titillium25L400= Typeface.createFromAsset(contexto.getAssets(),"fonts/titillium25.otf");}catch(Exception ex){/*QUIETO PARADO*/ }		
		try{ font_Titillium22LBold= Typeface.createFromAsset(contexto.getAssets(),"fonts/titilliumBold.otf");}catch(Exception ex){/*QUIETO PARADO*/ }		

		try{ font_OpenSans= Typeface.createFromAsset(contexto.getAssets(),"fonts/OpenSans-Regular.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }		
		try{ font_OpenSansBold= Typeface.createFromAsset(contexto.getAssets(),"fonts/OpenSans-Bold.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }		

		try{ font_TheSansPlain= Typeface.createFromAsset(contexto.getAssets(),"fonts/TheSans-Plain.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }		
		try{ font_TheSansSemiLightCaps= Typeface.createFromAsset(contexto.getAssets(),"fonts/TheSansSemiLight-Caps.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }		
		try{ font_theSansBoldPlain= Typeface.createFromAsset(contexto.getAssets(),"fonts/TheSansBold-Plain.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }		

		try{ font_Calibri= Typeface.createFromAsset(contexto.getAssets(),"fonts/Calibri.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }		
		try{ font_CalibriLight= Typeface.createFromAsset(contexto.getAssets(),"fonts/Calibri-Light.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }		
		try{ font_CalibriBold= Typeface.createFromAsset(contexto.getAssets(),"fonts/Calibri-Bold.ttf");}catch(Exception ex){/*QUIETO PARADO*/ }		

		//====================			

	}


	// PONER TIPOGRAFIA; ===============================
	public static Typeface Poner_Tipografia(String Tipografia, Context contexto) {


		// Without this load every font_ field would still be null, and every name below would end
		// with the SANS_SERIF fallback.
		if(font == null)
			CargarTipografias(contexto);


		// Names are matched exactly and case-sensitively. A name that matches nothing leaves font
		// as it was after the last call: after Poner_Tipografia("Arial"), a call with "Verdana"
		// returns Arial again. A null name throws NullPointerException at the first equals and
		// ends in the catch.
		try{

			//FUENTE GENERICA	    	

			if(Tipografia.equals("Arial"))
				font=font_arial;	

			else	    		
				if(Tipografia.equals("GillSans"))
					font=font_GillSans;		    		

				else	    		
					if(Tipografia.equals("GillSans-Light"))
						font=font_GillSans_Light;		    		

					else	    		
						if(Tipografia.equals("HelveticaNeue"))
							font=font_HelveticaNeue;		    		

						else	    		
							if(Tipografia.equals("HelveticaNeue-Bold"))
								font=font_HelveticaNeueBold;		    		

							else	    		
								if(Tipografia.equals("HelveticaNeue-Light"))
									font=font_HelveticaNeueLight;		    			    		

								else	    		
									if(Tipografia.equals("GentiumBasic"))
										font=font_GenBasR;		    		

									else	    		
										if(Tipografia.equals("GentiumBasic-Bold"))
											font=font_GenBasB;		    

										else	    		
											if(Tipografia.equals("RockwellStd"))
												font=font_RockwellStd;	
											
											else	    		
												if(Tipografia.equals("RockwellStd-Bold"))
													font=font_RockwellStdBold;
												
												else
													if(Tipografia.equals("MinionPro-Regular"))
														font=font_MinionProRegular;	
													
													else
														if(Tipografia.equals("MinionPro-Bold"))
															font=font_MinionProBold;																					

														else
															if(Tipografia.equals("SingleSleeve"))
																font=font_SingleSleeve;	

															else

																if(Tipografia.equals("TitilliumText22L"))
																	font=font_Titilium22L;																					

																else

																	if(Tipografia.equals("TitilliumText25L-400wt"))
																		font=font_Titillium25L400;																					

																	else

																		if(Tipografia.equals("TitilliumText22L-Bold"))
																			font=font_Titillium22LBold;																					

																		else
																			if(Tipografia.equals("MinionPro-Regular"))
																				font=font_MinionPro_Regular;																					
																			
																			else
																				if(Tipografia.equals("MinionPro-Bold"))
																					font=font_MinionPro_Bold;																					

																				else
																					if(Tipografia.equals("Chalet-ParisSixty"))
																						font=font_Chalet_ParisSixty;																					
																					
																					else
																						if(Tipografia.equals("MinionPro-It"))
																							font=font_MinionPro_It;																					

																				else
																					if(Tipografia.equals("OpenSans"))
																						font=font_OpenSans;																					

																					else
																						if(Tipografia.equals("OpenSans-Bold"))
																							font=font_OpenSansBold;																					

																				else
																					if(Tipografia.equals("TheSans-Plain"))
																						font=font_TheSansPlain;
																					
																					else
																						if(Tipografia.equals("TheSansSemiLight-Caps"))
																							font=font_TheSansSemiLightCaps;
																						else
																							if(Tipografia.equals("TheSansBold-Plain"))
																								font=font_theSansBoldPlain;

																							else
																								if(Tipografia.equals("Calibri"))
																									font=font_Calibri;


																								else
																									if(Tipografia.equals("Calibri-Light"))
																										font=font_CalibriLight;


																								else
																									if(Tipografia.equals("Calibri-Bold"))
																										font=font_CalibriBold;




		}catch(Exception ex){
			// Reached when Tipografia is null, since no other step in the chain throws.
			font = Typeface.SANS_SERIF; 

		}

		// A matched name whose asset failed to load leaves font null here. For example, if
		// fonts/Calibri.ttf is absent, "Calibri" returns SANS_SERIF.
		if(font == null)
			font = Typeface.SANS_SERIF; 


		// The returned face is also the shared field, so the next DameTipografia or
		// Poner_Tipografia call changes what font holds.
		return font;

	}    



	/**
	 * The context must be an Activity, or the casts throw ClassCastException. A valor_relativo of
	 * zero throws ArithmeticException from the integer division.
	 */
	public static int obtener_tam_margen_relativo(Context context, int valor_relativo) {

		/*
		 * FÓRMULA PARA OBTENER EL MARGEN RELATIVO A LOS DPS DEL MOVIL. Y EN CASO DE ROTAR TAMBIEN VA BIEN.
		 */		
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// scaledDensity also includes the user's font-size setting, so the result changes when
		// that setting changes, not only with screen density.
		float dens = ((Activity) context).getResources().getDisplayMetrics().scaledDensity; 				
		double tamanioTexto;

		// SE TOMA EL LADO MENOR SEGUN LA ORIENTACION.
		if (metrics.widthPixels > metrics.heightPixels) {

			// The shorter side is used, so the value stays the same after rotation. pixels /
			// valor_relativo is integer division before the float division by density. On a
			// 1920x1080 landscape screen with valor_relativo 10 and density 3.0, that is 1080/10 =
			// 108, then 108/3 = 36.0.
			tamanioTexto = metrics.heightPixels / valor_relativo/ dens;			
		
		} else {

			tamanioTexto = metrics.widthPixels / valor_relativo / dens;		
		}
		
		// The cast truncates toward zero: 35.9 becomes 35.
		return (int)tamanioTexto;


	}	


	/**
	 * Builds a new bitmap from the whole source through the rotation matrix, with filtering on;
	 * the source bitmap is left as it is. A 90 or 270 degree turn swaps the width and height of
	 * the result.
	 */
	public static Bitmap rotate(Bitmap bitmap, int degree) {

		int w = bitmap.getWidth();  
		int h = bitmap.getHeight();       
		Matrix mtx = new Matrix();  
		mtx.postRotate(degree);   
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true); 

	}	


}
