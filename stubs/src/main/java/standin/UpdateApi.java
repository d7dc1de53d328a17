// Stand-in for Spigot's update API: answers GET /legacy/update.php?resource=<id> with the version given for that id.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves resource versions on 127.0.0.1: {@code <port> <resourceId>=<version>…}.
 */
public final class UpdateApi {
	private UpdateApi() {
	}

	/**
	 * @param args the port, then {@code <resourceId>=<version>} pairs
	 * @throws IOException if the port cannot be bound
	 */
	public static void main(final String[] args) throws IOException {
		final Map<String, String> versions = new HashMap<>();
		for (int i = 1; i < args.length; i++) {
			final String[] pair = args[i].split("=", 2);
			versions.put(pair[0], pair[1]);
		}
		UpdateApi.start(Integer.parseInt(args[0]), versions);
	}

	/**
	 * @param port the port, or 0 for any free one
	 * @param versions versions by resource id; other ids get 404
	 * @return the started server
	 * @throws IOException if the port cannot be bound
	 */
	public static HttpServer start(final int port, final Map<String, String> versions) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/legacy/update.php", exchange -> {
			final String query = exchange.getRequestURI().getQuery();
			final String version = query == null ? null : versions.get(query.replaceFirst("^resource=", ""));
			final byte[] body = version == null ? new byte[0] : version.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(version == null ? 404 : 200, version == null ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
