package smart.norbetia.webservices;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.NameValuePair;

/**
 * Hace en segundo plano la peticion de un HttpRequest (GET, o POST con los campos del formulario
 * codificados como application/x-www-form-urlencoded) y pasa el resultado a su listener en el
 * hilo principal: OK_RESPONSE con el cuerpo si el servidor responde 2xx, BAD_RESPONSE con el
 * cuerpo del error si no, EXCEPTION si la peticion falla y TASK_CANCELLED si se cancela la tarea.
 */
public class HttpAsyncTask extends AsyncTask<HttpRequest, Void, Void> {

	private HttpRequest request;
	private HttpResultCode resultCode;
	private String html = "";

	@Override
	protected Void doInBackground(HttpRequest... params) {
		// Only the first request is run; any others passed are ignored.
		request = params[0];
		HttpURLConnection conexion = null;
		try {
			conexion = (HttpURLConnection) new URL(request.getURL()).openConnection();
			// The same time bounds the connect and each single read, not the whole exchange.
			conexion.setConnectTimeout(request.getWaitTimeout());
			conexion.setReadTimeout(request.getWaitTimeout());

			if (request.getMethod() == HttpRequestMethod.POST) {
				StringBuilder form = new StringBuilder();
				if (request.getFormData() != null) {
					for (NameValuePair campo : request.getFormData()) {
						if (form.length() > 0)
							form.append('&');
						form.append(URLEncoder.encode(campo.getName(), "UTF-8"));
						form.append('=');
						form.append(URLEncoder.encode(campo.getValue(), "UTF-8"));
					}
				}
				byte[] cuerpo = form.toString().getBytes("UTF-8");
				conexion.setRequestMethod("POST");
				conexion.setDoOutput(true);
				conexion.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
				// Set before getOutputStream, so the body goes with a fixed Content-Length rather
				// than chunked.
				conexion.setFixedLengthStreamingMode(cuerpo.length);
				OutputStream salida = conexion.getOutputStream();
				salida.write(cuerpo);
				salida.close();
			} else {
				conexion.setRequestMethod("GET");
			}

			int codigo = conexion.getResponseCode();
			boolean correcta = codigo >= 200 && codigo < 300;
			// Non-2xx bodies come from the error stream, which can be null; html then stays empty.
			InputStream entrada = correcta ? conexion.getInputStream() : conexion.getErrorStream();
			if (entrada != null) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int leidos;
				while ((leidos = entrada.read(buffer)) != -1) {
					bytes.write(buffer, 0, leidos);
				}
				entrada.close();
				// Always decoded as UTF-8, whatever charset the server declares.
				html = bytes.toString("UTF-8");
			}
			resultCode = correcta ? HttpResultCode.OK_RESPONSE : HttpResultCode.BAD_RESPONSE;
		} catch (Exception e) {
			e.printStackTrace();
			resultCode = HttpResultCode.EXCEPTION;
		} finally {
			if (conexion != null)
				conexion.disconnect();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the main thread. Every path of doInBackground sets resultCode first.
		request.getListener().onHttpResult(resultCode, html);
	}

	@Override
	protected void onCancelled() {
		// request is null if the task was cancelled before doInBackground ran, and then no
		// listener is called.
		if (request != null)
			request.getListener().onHttpResult(HttpResultCode.TASK_CANCELLED, html);
	}
}
