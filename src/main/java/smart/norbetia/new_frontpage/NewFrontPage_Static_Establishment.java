/*
 * Decides whether the new front page applies to the current establishment. It returns true only
 * when the stored complex id is non-zero, TemplateType reports template 4, and the id is in a
 * fixed list. Every other case returns false, including an exception inside the try, which is
 * logged.
 */
package smart.norbetia.new_frontpage;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.templates.TemplateType;

public class NewFrontPage_Static_Establishment {
	
	
	/**
	 * Complex ids for which checkEstablishmentNewFrontPage can return true; only membership is
	 * tested, so order and grouping have no effect.
	 */
	static List<Integer> ArrayEstablishment = new ArrayList<Integer>(
            Arrays.asList(
            		754, 757 , 755,  756,
            		759, 758,
            		761, 760,
            		763, 762,
            		765,
            		750,
                    766, 767, 771, 768,
                    769,
                    770,
                    772,
                    773,774,775, 776,777,778,
                    786,
                    779,781,780,782,783,
                    685
                    
                    ));
   
   public static boolean checkEstablishmentNewFrontPage(){
	   
	   boolean check = false;
	   
	   
	   // Read from the "user" preferences, defaulting to 0 when unset. This read sits outside the
	   // try, so an exception here reaches the caller instead of giving false.
	   String id_complex = String.valueOf(MenuManager.getMe().getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0));
	   Logger.debugSR1_Full("SEARCH", "checkEstablishmentNewFrontPage id_complex: " + id_complex, "");
	   
	   try 
	   {
		   int id_Template = TemplateType.getTemplateEstablishment();
		   
		   if(Utils.checkStr(id_complex)  && !id_complex.equals("0"))
		   {
			   if(id_Template == 4)
			   {
				   // For example, id 754 with template 4 gives true, while id 754 with any other
				   // template gives false.
				   if(ArrayEstablishment.contains(Integer.valueOf(id_complex)))
				   {
					   Logger.debugSR1_Full("SEARCH", "CHECK id_complex: " + id_complex, "");
					   check = true;
				   }
			   }
			   
		   }
		   
	} catch (Exception e) {
		Logger.debugSR1_Full("SEARCH", "CHECK id_complex ERROR: " + e.toString(), "");
		
	}
	   
	   return check;
   }

   
    

}
