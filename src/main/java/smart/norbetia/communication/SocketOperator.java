package smart.norbetia.communication;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.norbetia.config.Clase_Configuracion;
import smart.norbetia.interfaces.ISocketOperator;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.interfaces.NetworkInterfaceBooking;
import smart.norbetia.interfaces.NetworkInterfaceElastic;
import smart.norbetia.interfaces.NetworkInterfaceParamString;
import smart.norbetia.lib.Logger;
import smart.norbetia.webservices.WebServices;

/**
 * Envia las peticiones HTTP que montan WebServices, WebServicesExternal y ElasticSearch.
 *
 * El endpoint es la ruta con su query ("/v1/establishments/get?apikey=..."); se le antepone la
 * direccion del servidor de Clase_Configuracion (un endpoint que ya empieza por http se usa tal
 * cual). La respuesta llega al listener como (estado, contenido, tipo de llamada): estado es
 * WebServices.OK_RESPONSE (2xx), BAD_RESPONSE (otro codigo HTTP, con el cuerpo del error),
 * CONNECTION_ERROR (no se pudo llegar al servidor) o EXCEPTION; el contenido nunca es null.
 *
 * Con socket_selected SOCKET_BACKGROUND la peticion va en un AsyncTask y el listener se llama en
 * el hilo principal. Con SOCKET_THREAD la peticion se hace en el hilo que llama (que ya es un hilo
 * propio, como en UtilsLogin.iniLlamadas), el listener se llama en ese mismo hilo y el metodo
 * devuelve el contenido. En segundo plano el metodo devuelve null.
 */
public class SocketOperator implements ISocketOperator {

	/** Metodo HTTP de las llamadas a Elastic. */
	public static final int GET = 0;
	/**
	 * Any tipo_llamada other than GET is sent as POST.
	 */
	public static final int POST = 1;

	/**
	 * Connect timeout of 30 s and read timeout of 60 s. Both end as CONNECTION_ERROR.
	 */
	private static final int TIMEOUT_CONEXION = 30000;
	private static final int TIMEOUT_LECTURA = 60000;
	private static final String CHARSET = "UTF-8";

	private String endpoint;

	/**
	 * Used only by the listening methods.
	 */
	private ServerSocket serverSocket;
	private Thread hiloEscucha;

	public SocketOperator(String endpoint) {
		this.endpoint = endpoint;
	}

	//#############################################################################################
	// LLAMADAS

	public String sendHttpRequestRawPost(String data, Context context, final NetworkInterface listener, final int tipo, int socket_selected) {
		// The POST variants go to the SMART_PLACES server, while sendHttpRequestRawGet uses the
		// EXTERNAL one.
		return envia(urlServidor(Clase_Configuracion.get_URL_SMART_PLACES()), "POST", data, socket_selected, new Entrega() {
			@Override
			public void entrega(int estado, String contenido) {
				listener.onResponse(estado, contenido, tipo);
			}
		});
	}

	public String sendHttpRequestRawPost(String data, Context context, NetworkInterface listener, int tipo) {
		return sendHttpRequestRawPost(data, context, listener, tipo, WebServices.SOCKET_BACKGROUND);
	}

	public String sendHttpRequestRawPostBooking(String data, Context context, final NetworkInterfaceBooking listener, final int tipo, int socket_selected, final int key, final int position) {
		return envia(urlServidor(Clase_Configuracion.get_URL_SMART_PLACES()), "POST", data, socket_selected, new Entrega() {
			@Override
			public void entrega(int estado, String contenido) {
				listener.onResponseBooking(estado, contenido, tipo, key, position);
			}
		});
	}

	public String sendHttpRequestRawPostParamString(String data, Context context, final NetworkInterfaceParamString listener, final int tipo, final TreeMap<String, String> params) {
		// Always in the background, so this returns null.
		return envia(urlServidor(Clase_Configuracion.get_URL_SMART_PLACES()), "POST", data, WebServices.SOCKET_BACKGROUND, new Entrega() {
			@Override
			public void entrega(int estado, String contenido) {
				listener.onResponseParamString(estado, contenido, tipo, params);
			}
		});
	}

	public String sendHttpRequestRawGetChat(String data, Context context, final NetworkInterface listener, final int tipo) {
		return envia(urlServidor(Clase_Configuracion.get_URL_SMART_PLACES()), "GET", data, WebServices.SOCKET_BACKGROUND, new Entrega() {
			@Override
			public void entrega(int estado, String contenido) {
				listener.onResponse(estado, contenido, tipo);
			}
		});
	}

	public String sendHttpRequestRawGet(String data, Context context, final NetworkInterface listener, final int tipo, int socket_selected) {
		return envia(urlServidor(Clase_Configuracion.get_URL_EXTERNAL()), "GET", data, socket_selected, new Entrega() {
			@Override
			public void entrega(int estado, String contenido) {
				listener.onResponse(estado, contenido, tipo);
			}
		});
	}

	public String sendHttpRequestElasticPost(String data, Context context, final NetworkInterfaceElastic listener, final int tipo, int socket_selected, int tipo_llamada) {
		String metodo = tipo_llamada == GET ? "GET" : "POST";
		return envia(urlServidor(Clase_Configuracion.get_URL_ELASTIC_SEARCH()), metodo, data, socket_selected, new Entrega() {
			@Override
			public void entrega(int estado, String contenido) {
				listener.onResponseElastic(estado, contenido, tipo);
			}
		});
	}

	//#############################################################################################
	// ENVIO

	private interface Entrega {
		void entrega(int estado, String contenido);
	}

	private static class Respuesta {
		int estado;
		String contenido;

		Respuesta(int estado, String contenido) {
			this.estado = estado;
			this.contenido = contenido;
		}
	}

	private String urlServidor(String servidor) {
		if (endpoint.startsWith("http://") || endpoint.startsWith("https://"))
			return endpoint;
		// Plain concatenation: no slash is added or removed between server and endpoint.
		return servidor + endpoint;
	}

	private String envia(final String url, final String metodo, final String data, int socket_selected, final Entrega entrega) {
		// SOCKET_THREAD blocks the caller and must not be the main thread, where Android rejects
		// network access. Any other value runs in the background.
		if (socket_selected == WebServices.SOCKET_THREAD) {
			Respuesta respuesta = ejecuta(url, metodo, data);
			entrega.entrega(respuesta.estado, respuesta.contenido);
			return respuesta.contenido;
		}

		// The thread pool lets requests run in parallel instead of queueing on AsyncTask's serial
		// executor.
		new AsyncTask<Void, Void, Respuesta>() {
			@Override
			protected Respuesta doInBackground(Void... params) {
				return ejecuta(url, metodo, data);
			}

			@Override
			protected void onPostExecute(Respuesta respuesta) {
				entrega.entrega(respuesta.estado, respuesta.contenido);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return null;
	}

	/**
	 * Hace la peticion. Un POST cuyo JSON lleva la marca UPLOADPHOTOWEBSERVICE sube el fichero de
	 * "name_file" como multipart/form-data (campo "file"); el resto de POST envian el JSON.
	 */
	private Respuesta ejecuta(String url, String metodo, String data) {
		HttpURLConnection conexion = null;
		try {
			Logger.debugSR1_Full("SOCKET", metodo + " " + url, "");
			conexion = (HttpURLConnection) new URL(url).openConnection();
			conexion.setConnectTimeout(TIMEOUT_CONEXION);
			conexion.setReadTimeout(TIMEOUT_LECTURA);
			conexion.setRequestMethod(metodo);
			conexion.setRequestProperty("Accept", "application/json");

			// GET sends no body; data is used only for POST.
			if (metodo.equals("POST")) {
				conexion.setDoOutput(true);
				String fichero = ficheroASubir(data);
				if (fichero != null) {
					escribeFichero(conexion, fichero);
				} else {
					// Null data sends an empty body.
					byte[] cuerpo = (data != null ? data : "").getBytes(CHARSET);
					conexion.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					// The length is the UTF-8 byte count, not the character count: "ñ" counts 2.
					conexion.setFixedLengthStreamingMode(cuerpo.length);
					OutputStream salida = conexion.getOutputStream();
					salida.write(cuerpo);
					salida.close();
				}
			}

			int codigo = conexion.getResponseCode();
			boolean correcta = codigo >= 200 && codigo < 300;
			// Non-2xx bodies come from the error stream, which may be null; leeTodo then gives "".
			InputStream entrada = correcta ? conexion.getInputStream() : conexion.getErrorStream();
			String contenido = leeTodo(entrada);
			Logger.debugSR1_Full("SOCKET", "respuesta " + codigo + " de " + url, "");
			return new Respuesta(correcta ? WebServices.OK_RESPONSE : WebServices.BAD_RESPONSE, contenido);
		} catch (UnknownHostException e) {
			return new Respuesta(WebServices.CONNECTION_ERROR, "");
		} catch (ConnectException e) {
			return new Respuesta(WebServices.CONNECTION_ERROR, "");
		} catch (NoRouteToHostException e) {
			return new Respuesta(WebServices.CONNECTION_ERROR, "");
		} catch (SocketTimeoutException e) {
			return new Respuesta(WebServices.CONNECTION_ERROR, "");
		} catch (Exception e) {
			e.printStackTrace();
			return new Respuesta(WebServices.EXCEPTION, "");
		} finally {
			// The connection is freed on every outcome.
			if (conexion != null)
				conexion.disconnect();
		}
	}

	private static String ficheroASubir(String data) {
		// The text check skips JSON parsing for most bodies. If parsing fails, or "name_file" is
		// missing, the JSON is sent as is.
		if (data == null || !data.contains(WebServices.UPLOADPHOTOWEBSERVICE))
			return null;
		try {
			JSONObject json = new JSONObject(data);
			if (json.has(WebServices.UPLOADPHOTOWEBSERVICE))
				return json.getString("name_file");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void escribeFichero(HttpURLConnection conexion, String ruta) throws IOException {
		File fichero = new File(ruta);
		// The boundary is "----" plus the current time in hex.
		String limite = "----" + Long.toHexString(System.currentTimeMillis());
		conexion.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + limite);
		OutputStream salida = conexion.getOutputStream();
		// Only the file is sent; the other JSON fields are not.
		String cabecera = "--" + limite + "\r\n"
				+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + fichero.getName() + "\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\n";
		salida.write(cabecera.getBytes(CHARSET));
		InputStream entrada = new FileInputStream(fichero);
		try {
			byte[] buffer = new byte[8192];
			int leidos;
			while ((leidos = entrada.read(buffer)) != -1) {
				salida.write(buffer, 0, leidos);
			}
		} finally {
			// The file is closed even if writing fails.
			entrada.close();
		}
		salida.write(("\r\n--" + limite + "--\r\n").getBytes(CHARSET));
		salida.close();
	}

	private static String leeTodo(InputStream entrada) throws IOException {
		if (entrada == null)
			return "";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[8192];
			int leidos;
			while ((leidos = entrada.read(buffer)) != -1) {
				bytes.write(buffer, 0, leidos);
			}
		} finally {
			entrada.close();
		}
		// Always decoded as UTF-8, whatever charset the server declares.
		return bytes.toString(CHARSET);
	}

	//#############################################################################################
	// ISocketOperator

	/** GET sincrono de url (una ruta relativa va al servidor de la API); null si falla. */
	@Override
	public String sendHttpRequest(String url, Context context) {
		// Relative URLs go to the SMART_PLACES server.
		if (!url.startsWith("http://") && !url.startsWith("https://"))
			url = Clase_Configuracion.get_URL_SMART_PLACES() + url;
		Respuesta respuesta = ejecuta(url, "GET", null);
		// Non-2xx and failures both give null.
		return respuesta.estado == WebServices.OK_RESPONSE ? respuesta.contenido : null;
	}

	/** Envia el endpoint a ip:port con GET o POST; true si responde 2xx. */
	@Override
	public boolean sendMessage(String ip, String port, int method) {
		// endpoint follows ip:port; the "{}" body is sent only with POST.
		Respuesta respuesta = ejecuta("http://" + ip + ":" + port + endpoint, method == POST ? "POST" : "GET", "{}");
		return respuesta.estado == WebServices.OK_RESPONSE;
	}

	/** Abre un socket de escucha en port; devuelve el puerto abierto o 0 si no se pudo. */
	@Override
	public int startListening(int port) {
		try {
			// Port 0 lets the system pick a free port, which is returned below.
			serverSocket = new ServerSocket(port);
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		// The thread keeps its own reference, so it still sees this socket after serverSocket is
		// cleared.
		final ServerSocket escucha = serverSocket;
		hiloEscucha = new Thread() {
			@Override
			public void run() {
				while (!escucha.isClosed()) {
					try {
						// Connections are accepted and closed at once; nothing is read.
						Socket cliente = escucha.accept();
						cliente.close();
					} catch (IOException e) {
						// socket cerrado por stopListening
					}
				}
			}
		};
		hiloEscucha.start();
		return serverSocket.getLocalPort();
	}

	@Override
	public void stopListening() {
		if (serverSocket != null) {
			try {
				// Closing makes accept() throw, which ends the listening loop.
				serverSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			serverSocket = null;
		}
	}

	@Override
	public int getListeningPort() {
		// 0 when not listening.
		return serverSocket != null ? serverSocket.getLocalPort() : 0;
	}

	@Override
	public void exit() {
		stopListening();
	}
}
