package smart.norbetia.lumiplan;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pantalla Lumiplan (meteo, web, plano o remontes de una estacion): titulo y la pagina del
 * servicio en un WebView. Extras: "tipo" (FuncionesLumiplan.TIPO*), "complex" (codigo de estacion)
 * y "titulo". La direccion sale del ajuste "lumiplan_url" (string con %1$d estacion y %2$d tipo,
 * Clase_Configuracion.get_URL_LUMIPLAN); vacio, la pantalla se cierra.
 */
public class MainActivityLumiplan extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getIntent().getExtras();
		// getInt gives 0 for a missing "tipo" or "complex".
		int tipo = b.getInt("tipo");
		int estacion = b.getInt("complex");

		String url = smart.norbetia.config.Clase_Configuracion.get_URL_LUMIPLAN();
		// With no address configured, the screen closes before any view is built.
		if (url.length() == 0) {
			finish();
			return;
		}

		LinearLayout Layout_Fondo = new LinearLayout(this);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);

		TextView TextView_Titulo = new TextView(this);
		TextView_Titulo.setText(b.getString("titulo"));
		TextView_Titulo.setGravity(Gravity.CENTER);
		Layout_Fondo.addView(TextView_Titulo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a WebViewClient set, links open inside this WebView instead of another app.
		webView.setWebViewClient(new WebViewClient());
		// A height of 0 with weight 1 gives the page all the space below the title.
		Layout_Fondo.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		setContentView(Layout_Fondo);
		// The station fills %1$d and the type fills %2$d. For example, a pattern ending
		// "%1$d/%2$d" with station 12 and type 3 ends "12/3".
		webView.loadUrl(String.format(url, estacion, tipo));
	}
}
