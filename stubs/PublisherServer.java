package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the publisher's server, and nothing more: checkupdate.php answers with the newest
 * version in stubs/versions.properties, rateapp.php keeps and prints the ratings it receives. The
 * app reaches it through the JVM's http.proxyHost/http.proxyPort, so requests come with absolute
 * URLs and are served by their path. Run alone with: java stubs/PublisherServer.java PORT
 */
public class PublisherServer {
	public final Properties versions = new Properties();
	public final List<Map<String, String>> checks = new CopyOnWriteArrayList<>();
	public final List<Map<String, String>> ratings = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public PublisherServer(int port) throws IOException {
		try (InputStream in = new FileInputStream("stubs/versions.properties")) {
			versions.load(in);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/checkupdate.php", exchange -> {
			Map<String, String> query = query(exchange);
			checks.add(query);
			reply(exchange, versions.getProperty(String.valueOf(query.get("app")), ""));
		});
		server.createContext("/rateapp.php", exchange -> {
			Map<String, String> query = query(exchange);
			ratings.add(query);
			System.out.println("rating " + query.get("rating") + " for " + query.get("app") + " from " + query.get("sid"));
			reply(exchange, "");
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return query;
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		PublisherServer server = new PublisherServer(Integer.parseInt(args[0]));
		System.out.println("Publisher stand-in on 127.0.0.1:" + server.port());
	}
}
