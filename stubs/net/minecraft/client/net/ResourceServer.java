/*
 * Stand-in for the game's resource server, on the JDK's HTTP server at 127.0.0.1. It serves one
 * folder: the root answers a bucket listing with its Name and one Contents (Key and Size) per file,
 * computed from the folder, and any other path answers the file under that key.
 */
package net.minecraft.client.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ResourceServer {
	/**
	 * Port 0 takes any free port; the address of the started server is "http://127.0.0.1:" plus
	 * server.getAddress().getPort() plus "/".
	 */
	public static HttpServer start(File folder, int port) throws IOException {
		Path root = folder.toPath().toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				String key = exchange.getRequestURI().getPath().substring(1);
				Path file = root.resolve(key).normalize();
				if (key.isEmpty())
					send(exchange, 200, listing(root).getBytes(StandardCharsets.UTF_8));
				else if (file.startsWith(root) && Files.isRegularFile(file))
					send(exchange, 200, Files.readAllBytes(file));
				else
					send(exchange, 404, new byte[0]);
			}
			finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}
	
	private static String listing(Path root) throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult>\n<Name>resources</Name>\n");
		List<Path> files;
		try (Stream<Path> walk = Files.walk(root)) {
			files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
		}
		for (Path file : files) {
			String key = root.relativize(file).toString().replace(File.separatorChar, '/').replace("&", "&amp;").replace("<", "&lt;");
			xml.append("<Contents><Key>").append(key).append("</Key><Size>").append(Files.size(file)).append("</Size></Contents>\n");
		}
		return xml.append("</ListBucketResult>\n").toString();
	}
	
	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
	
	/**
	 * Arguments: the folder to serve and the port.
	 */
	public static void main(String[] args) throws IOException {
		HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
}
