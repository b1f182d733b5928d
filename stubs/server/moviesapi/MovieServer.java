/*
 * Stand-in for the movies API server that the app's URLs name (http://cinebox.example/...). The
 * hosts file stubs/hosts points that name at 127.0.0.1, where this listens on port 80: cmd=movies
 * gets the movies body last given to serve, /images/NAME gets the file stubs/images/NAME, and any
 * other cmd gets status 400 with a body that is not JSON.
 */
package moviesapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

public final class MovieServer {

	private static HttpServer server;
	private static volatile String movies;

	/** Answers cmd=movies with this body from now on; the first call starts the server. */
	public static synchronized void serve(String moviesBody) throws IOException {
		movies = moviesBody;
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/", MovieServer::answer);
			server.start();
		}
	}

	private static void answer(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		int status = 200;
		byte[] body;
		Path image = Paths.get("stubs/images", uri.getPath().replaceFirst("^/images/", ""));
		if (uri.getPath().startsWith("/images/") && Files.isRegularFile(image)) {
			body = Files.readAllBytes(image);
		} else if (uri.getPath().equals("/movies/app/index.php")
				&& Arrays.asList(String.valueOf(uri.getQuery()).split("&")).contains("cmd=movies")) {
			body = movies.getBytes(StandardCharsets.UTF_8);
		} else {
			status = uri.getPath().startsWith("/images/") ? 404 : 400;
			body = "unknown command".getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
