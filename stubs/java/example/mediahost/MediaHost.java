package example.mediahost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the media host of the app's zip URLs: a file server on 127.0.0.1 that serves the
 * files under a folder by the URL's path (404 where there is none). The app reaches it through
 * the JVM's proxy settings, http.proxyHost=127.0.0.1 and http.proxyPort=its port.
 * Usage: MediaHost [folder] [port]   (default: stubs/media-host 8080)
 **/

public class MediaHost implements HttpHandler {
	private final File folder;

	public MediaHost(File folder) {
		this.folder = folder;
	}

	/** Starts serving folder on 127.0.0.1:port (0 for any free port). */
	public static HttpServer start(File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new MediaHost(folder));
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		File file = new File(folder, exchange.getRequestURI().getPath());
		if (file.isFile()) {
			exchange.sendResponseHeaders(200, file.length());
			OutputStream out = exchange.getResponseBody();
			Files.copy(file.toPath(), out);
			out.close();
		} else {
			exchange.sendResponseHeaders(404, -1);
		}
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(new File(args.length > 0 ? args[0] : "stubs/media-host"),
				args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("Media host serving on 127.0.0.1:" + server.getAddress().getPort());
	}
}
