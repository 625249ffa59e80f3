package cl.solnoria.ejemplo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.rules.ExternalResource;

/**
 * The example web app in an embedded Jetty on a free loopback port, with the
 * realm of the Jetty Maven plugin; as a class rule, for the tests of a class.
 */
public class ServidorEjemplo extends ExternalResource {

	/**
	 * Static, so there is one server at a time. Each class rule, and PlugInTest, starts and stops
	 * its own.
	 */
	static Server server;

	static WebAppContext webapp;

	/**
	 * @param webapps
	 *            the folders of the web app, the first one first
	 */
	static void start(String... webapps) throws Exception {
		// Port 0 on the loopback address: a free port is chosen at start and read back in get().
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		// realm.properties and the web app folders are paths relative to the working directory.
		server.addBean(new HashLoginService("Seguridad", "realm.properties"));
		// Adds annotation scanning to the server's configuration list, ahead of jetty-web.xml.
		// Without it, annotated classes of the web app would not be found.
		Configuration.ClassList.setServerDefault(server).addBefore(
				"org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
				"org.eclipse.jetty.annotations.AnnotationConfiguration");
		webapp = new WebAppContext();
		webapp.setContextPath("/seguridad");
		// For a resource present in several folders, the first folder wins.
		webapp.setBaseResource(new ResourceCollection(webapps));
		server.setHandler(webapp);
		server.start();
	}

	static void stop() throws Exception {
		server.stop();
	}

	/**
	 * Writes to destino a file of the example with one value changed.
	 */
	static void copiar(String origen, File destino, String valor, String nuevo) throws Exception {
		String texto = new String(Files.readAllBytes(Paths.get(origen)), "UTF-8");
		// String.replace changes every occurrence of valor, not only the first. The file is read
		// and written as UTF-8.
		Files.write(destino.toPath(), texto.replace(valor, nuevo).getBytes("UTF-8"));
	}

	protected void before() throws Throwable {
		start("src/main/webapp");
	}

	protected void after() {
		try {
			stop();
		}
		catch (Exception e) {
			// after() cannot throw checked exceptions.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the status and the body of the answer to a GET of that path
	 *         below the context, as that user (password "clave") or as nobody
	 */
	static String get(String path, String user) throws Exception {
		// The server built from an address has one connector, whose port was fixed at start.
		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/seguridad" + path).openConnection();
		if (user != null) {
			con.setRequestProperty("Authorization",
					"Basic " + Base64.getEncoder().encodeToString((user + ":clave").getBytes("UTF-8")));
		}
		// For a status of 400 and above, getInputStream throws, so the body is read from the error
		// stream, which is null when there is no body.
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; in != null && (n = in.read(buffer)) != -1;) {
			body.write(buffer, 0, n);
		}
		// The status comes first, then a space, so tests can match "200 " or "404 ".
		return con.getResponseCode() + " " + body.toString("UTF-8");
	}
}
