/*
 * Builds Elasticsearch search bodies as org.json objects in the "filtered" query form, each
 * restricted to one application id through the appIds field. The variants add a destination match,
 * an app-version rule, a geo-distance filter sorted by nearness, or predictive-text term and
 * wildcard clauses. Each builder returns null instead of a body when a required input is missing
 * or holds its sentinel value. getTerms returns every space-separated token but the last, and
 * getWildcard returns only the last, so together they split typed text into the terms and wildcard
 * arguments of getFilterPredictiveText.
 */
package smart.norbetia.elasticsearch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;

/**
 * Stateless holder of static builders; nothing is shared between calls, and each call creates its
 * own JSON objects.
 */
public class ElasticSearchFilters {
	// filtro: appIds -> destinos; devuelve null si no hay destino
	public static JSONObject getFilterElasticDestination(int applicationId, int destinationId) {
		// The objects are nested from the inside out: each put wraps the previous object one level
		// deeper, so the declaration order mirrors the final JSON depth.
		JSONObject request = new JSONObject();
		JSONObject filtered = new JSONObject();
		JSONObject filter = new JSONObject();
		JSONObject bool = new JSONObject();
		JSONObject must = new JSONObject();
		JSONObject query = new JSONObject();
		JSONObject match = new JSONObject();
		JSONObject app = new JSONObject();
		String fieldAppIds = "appIds";
		String fieldDestinations = "destinations";
		try {
			app.put(fieldAppIds, applicationId);
			match.put("match", app);
			query.put("query", match);
			must.put("must", query);
			bool.put("bool", must);
			filter.put("filter", bool);
			// The appIds filter is built before this check but is dropped when destinationId is
			// -1, because only this branch attaches it to request.
			if (destinationId != -1) {
				JSONObject queryFiltrodest = new JSONObject();
				JSONObject booldest = new JSONObject();
				JSONObject dest0 = new JSONObject();
				JSONObject dest1 = new JSONObject();
				dest1.put(fieldDestinations, destinationId);
				dest0.put("match", dest1);
				booldest.put("should", dest0);
				queryFiltrodest.put("bool", booldest);
				filter.put("query", queryFiltrodest);
				filtered.put("filtered", filter);
				// For applicationId 5 and destinationId 7 the result is
				// {"query":{"filtered":{"filter":{"bool":{"must":{"query":{"match":{"appIds":5}}}}},"query":{"bool":{"should":{"match":{"destinations":7}}}}}}}.
				request.put("query", filtered);
			} else {request = null;}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request;
	}
	
	// filtro: appIds -> destinos -> version de android (sin androidVersions o con version <= la instalada)
	public static JSONObject getFilterElasticDestinationVersion(int applicationId, int destinationId, Context mContext) {
		Log.i("ELASTIC","getFilterElasticDestinationVersion: appids "+applicationId+" destinations "+destinationId);
		String tagAndroidVersion="androidVersions.appId";
		String tagAndroidVersionVersions="androidVersions.versions";
		Log.i("ELASTIC","getFilterElasticDestinationVersion: 1");
		// valor por defecto si no se puede leer el versionCode
		int androidVersion=23;
		try{
			// Reads the versionCode of this app's own package, not the OS level; if the lookup
			// throws, the default set above is kept.
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			androidVersion = pInfo.versionCode;
		}catch (Exception e) {
			Log.i("ELASTIC","filtroversion 1");
			e.printStackTrace();
		}
		Log.i("ELASTIC","getFilterElasticDestinationVersion: 2");
		JSONObject request = new JSONObject();
		JSONObject filtered = new JSONObject();
		JSONObject filter = new JSONObject();
		JSONObject bool = new JSONObject();
		JSONObject query = new JSONObject();
		JSONObject match = new JSONObject();
		JSONObject app = new JSONObject();
		String fieldAppIds = "appIds";
		String fieldDestinations = "destinations";
		Log.i("ELASTIC","getFilterElasticDestinationVersion: 3");
		try {
			app.put(fieldAppIds, applicationId);
			match.put("match", app);
			query.put("query", match);
            
            JSONArray shouldarr = new JSONArray();
			Log.i("ELASTIC","getFilterElasticDestinationVersion: 4");
			//should caso 0
			JSONObject should0 = new JSONObject();
			JSONObject must0 = new JSONObject();
			JSONObject exists = new JSONObject();
			JSONObject field = new JSONObject();
			String seekedField="field";
            field.put(seekedField, tagAndroidVersion);
            exists.put("exists", field);
            must0.put("must_not", exists);
            should0.put("bool", must0);
            //should caso 1
            JSONObject should1 = new JSONObject();
            JSONArray musts = new JSONArray();
            JSONObject appfield = new JSONObject();
            JSONObject matchfield = new JSONObject();
            JSONObject app2 = new JSONObject();
			Log.i("ELASTIC","getFilterElasticDestinationVersion: 5");
            //must0
            field.put(seekedField, tagAndroidVersion);
            exists.put("exists", field);
            must0.put("must_not", exists);
            //must1
            app2.put(tagAndroidVersion,applicationId);
            matchfield.put("match",app2 );
            appfield.put("query",matchfield);
			Log.i("ELASTIC","getFilterElasticDestinationVersion: 6");
            JSONObject rangeconstraint=new JSONObject();
            JSONObject range=new JSONObject();
            JSONObject lte=new JSONObject();
            // Part two: androidVersions.versions must be at most the versionCode read above, so
            // with versionCode 40 a document listing version 30 qualifies and one listing 45 does
            // not.
            lte.put("lte",androidVersion);
            range.put(tagAndroidVersionVersions,lte);
            rangeconstraint.put("range",range);
            musts.put(appfield);
            musts.put(rangeconstraint);
            JSONObject booleanquery=new JSONObject();
            booleanquery.put("must", musts);
            should1.put("bool", booleanquery);
            //unir shouldarr con should, must y bool 
            shouldarr.put(should0);
            shouldarr.put(should1);
            //crear bool
            JSONObject shoudlbool = new JSONObject();
            shoudlbool.put("should", shouldarr);
            shoudlbool.put("must", query);
            bool.put("bool", shoudlbool);
            
			filter.put("filter", bool);
			Logger.debugSR1_Basic("ELASTIC","jsonFiltered: "+filter.toString());
			// Same destination rule as getFilterElasticDestination: -1 yields null, and any other
			// value adds a should match on destinations.
			if (destinationId != -1) {
				JSONObject queryFiltrodest = new JSONObject();
				JSONObject booldest = new JSONObject();
				JSONObject dest0 = new JSONObject();
				JSONObject dest1 = new JSONObject();
				dest1.put(fieldDestinations, destinationId);
				dest0.put("match", dest1);
				booldest.put("should", dest0);
				queryFiltrodest.put("bool", booldest);
				filter.put("query", queryFiltrodest);
				filtered.put("filtered", filter);
				request.put("query", filtered);
				Logger.debugSR1_Basic("ELASTIC","filtroversion: "+request.toString());
			} else {
				Logger.debugSR1_Basic("ELASTIC","filtroversion: null");
				request = null;
			}
		} catch (Exception e) {
			Logger.debugSR1_Basic("ELASTIC","filtroversion 2");
			e.printStackTrace();
		}
		return request;
	}

	// filtro por distancia, sin demos, ordenado por cercania
	public static JSONObject getFilterElasticGeo(int applicationId, String from, double latMe, double lonMe) {
		JSONObject request = new JSONObject();
		JSONObject filteredquery = new JSONObject();
		JSONObject filtered = new JSONObject();
		JSONObject filter = new JSONObject();
		JSONObject geo_distance = new JSONObject();
		JSONObject coordinates_field = new JSONObject();
		// Both coordinates at -1, or both at 0, are treated as having no position and give null; a
		// single zero coordinate still passes.
		if((latMe==-1&&lonMe==-1)||(latMe==0&&lonMe==0)) {
			request=null;
		}
		else{
			try {
				if(!Utils.checkStr(from)) {
					request=null;
				}
				else {
					coordinates_field.put("lat", latMe);
					coordinates_field.put("lon", lonMe);
					geo_distance.put("coordinates", coordinates_field);
					// from is passed verbatim as the distance, so it must already use
					// Elasticsearch distance syntax, for example "10km".
					geo_distance.put("distance", from);
					filter.put("geo_distance", geo_distance);
					filtered.put("filter", filter);

							if(applicationId != -1){
								JSONObject boolgeo = new JSONObject();
								JSONObject mustgeo = new JSONObject();
								JSONObject notdemo = new JSONObject();
								JSONObject notmific = new JSONObject();
								JSONObject demofield = new JSONObject();
								// Documents whose demo field matches true are excluded, while
								// appIds must match the given application.
								demofield.put("demo", true);
								notdemo.put("match", demofield);
								mustgeo.put("must_not", notdemo);
								JSONObject mustfield = new JSONObject();
								mustfield.put("appIds", applicationId);
								notmific.put("match", mustfield);
								mustgeo.put("must", notmific);
								boolgeo.put("bool", mustgeo);
								filtered.put("query", boolgeo);

								//sort por distancia
								JSONObject sortgeo = new JSONObject();
								JSONObject gdgeo = new JSONObject();
								JSONObject coos = new JSONObject();
								coos.put("lat", latMe);
								coos.put("lon", lonMe);
								gdgeo.put("coordinates", coos);
								gdgeo.put("order", "asc");
								gdgeo.put("unit", "km");
								// Results are sorted by ascending planar distance in kilometres
								// from the same point used by the filter.
								gdgeo.put("distance_type", "plane");
								sortgeo.put("_geo_distance", gdgeo);

								filteredquery.put("filtered", filtered);
								request.put("query", filteredquery);
								request.put("sort", sortgeo);
								Log.i("ELASTIC","filtrogeo: "+request.toString());
							}else{
								request=null;
							}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return request;
	}
	
	//Filtro con comportamiento parecido al wrapper tags
	public static JSONObject getFilterPredictiveText(int applicationId, ArrayList<String> stringlist, String wildcard) {
		JSONObject request = new JSONObject();
		JSONObject filtered = new JSONObject();
		JSONObject filter = new JSONObject();
		//tags
		JSONObject sub_query = new JSONObject();
		JSONObject must = new JSONObject();
		JSONArray tags = new JSONArray();
		JSONObject tag = new JSONObject();
		JSONObject term = new JSONObject();
		JSONObject wildcardfield = new JSONObject();
		try {
			// Null is returned only when both the wildcard and the term list are unusable; either
			// one alone is enough to build a query.
			if(!Utils.checkStr(wildcard) && (stringlist==null||stringlist.size()==0)) {
				request=null;
			}
			else {
				String fieldSearchablename = "searchableName";
				if(stringlist!=null && stringlist.size()>0) {
					Logger.debugSR1_Basic("FILTER","hay terms");
					for(int a=0;a<stringlist.size();a++){
						try{
							JSONObject wordchar = new JSONObject();
							// Each term is lowercased and becomes an exact term clause on
							// searchableName; a failing element is printed and skipped without
							// aborting the others.
							wordchar.put(fieldSearchablename, stringlist.get(a).toLowerCase());
							JSONObject termarg = new JSONObject();
							termarg.put("term", wordchar);
							tags.put(termarg);
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				if(Utils.checkStr(wildcard)) {
					JSONObject wildcard_value = new JSONObject();
					// A trailing star turns the wildcard into a prefix match, so "Ma" becomes
					// "ma*".
					wildcard_value.put(fieldSearchablename, wildcard.toLowerCase() + "*");
					wildcardfield.put("wildcard", wildcard_value);
					tags.put(wildcardfield);
				}
				// All clauses go into one must array, so with terms [gran, via] and wildcard "ma"
				// a document must contain gran, via, and a word starting with ma.
				must.put("must", tags);
				sub_query.put("bool", must);
				filtered.put("query", sub_query);

							// An applicationId of -1 discards the text query built above and
							// returns null.
							if(applicationId != -1){
								JSONObject querytext = new JSONObject();
								JSONObject booltext = new JSONObject();
								JSONObject mustquery = new JSONObject();
								JSONObject matchbywhat = new JSONObject();
								JSONObject matchbyfield = new JSONObject();
								JSONObject applicationfield = new JSONObject();
								String fieldAppIds = "appIds";
								applicationfield.put(fieldAppIds, applicationId);
								matchbyfield.put("match", applicationfield);
								matchbywhat.put("query", matchbyfield);
								mustquery.put("must", matchbywhat);
								booltext.put("bool", mustquery);
								// The appIds restriction sits in the filter part and the text
								// clauses in the query part of the same filtered object.
								filtered.put("filter", booltext);
								filter.put("filtered", filtered);
								request.put("query", filter);
								Logger.debugSR1_Basic("ELASTIC","filtrotx: "+request.toString());
							}else{
								request=null;
							}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request;
	}
	//obtiene un string y lo devuelve trunco todos menos el ultimo token
	//ideal para filtro txt anterior
	public static String getWildcard(String from) {
        // Splits on single spaces; for "gran via ma" there are three tokens and the loop leaves
        // out as the last one, "ma".
        StringTokenizer tokenizer = new StringTokenizer(from, " ");
        int n=0;
        String out="";
        n=tokenizer.countTokens();
        if(n==1){
        	// With one token the whole input is trimmed and returned, so " ma " gives "ma".
        	out=from.trim();
        }else if(n>1){
        	while (tokenizer.hasMoreTokens()) {
        		String element = tokenizer.nextToken().trim();
        		out=element;
        	}
        }
        else{
        	// Zero tokens happen for an empty or all-space input, which is returned unchanged.
        	out=from;
        }
		return out;    	
    }
	
	//obtiene string devuelve arraylist con elementos separados xq el de wrapper los separa
	//ideal para elastic wrapper tags
	public static ArrayList<String> getTerms(String from) {
		ArrayList<String> salida=new ArrayList<String>();
        // For "gran via ma" n is 3, the loop runs twice and returns [gran, via], leaving the last
        // token to getWildcard.
        StringTokenizer tokenizer = new StringTokenizer(from, " ");
        int n=0;
        n=tokenizer.countTokens();
        Logger.debugSR1_Basic("FILTER","NUM "+n+" ");
        // A single token yields an empty list because that token is treated as the wildcard, not
        // as a term.
        if(n==1){
        	
        }else if(n>1){
        	String element="";
        	// Stopping at n-1 keeps the final token out of the list; the hasMoreTokens check only
        	// guards the tokenizer.
        	for(int a=0;a<(n-1);a++){
        		try{
        			if (tokenizer.hasMoreTokens()) {
        				element = tokenizer.nextToken().trim();
        				Logger.debugSR1_Basic("FILTER","iter "+a+" "+element);
        				salida.add(element);
        				
        			}
        			else{
        				Logger.debugSR1_Basic("FILTER","iter "+a+" no hay mas tokens");
        			}
        		}catch (Exception e) {
        			e.printStackTrace();
        		}
        	}
        }
		return salida;
    }
}
