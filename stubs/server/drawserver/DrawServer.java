/*
 * Stand-in for the draw results server that Constant.BASE_URL names: a JDK-only HTTP server on
 * localhost that lists and serves the draw files of a folder, laid out as <folder>/<game>/<file>.
 *   GET /sonuclar/listCekilisleriTarihleri.php?tur=T  the draws of game T, newest first, from the
 *                                                      dates in its file names
 *   GET /sonuclar/cekilisler/T/F                      draw file F of game T; 404 where there is none
 */
package drawserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DrawServer {

    /**
     * Starts serving the folder on a free port of the loopback address.
     */
    public static HttpServer start(Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sonuclar/listCekilisleriTarihleri.php", exchange -> {
            Path game = folder.resolve(exchange.getRequestURI().getQuery().replaceFirst("^tur=", ""));
            String dates = "[]";
            if (Files.isDirectory(game)) {
                try (Stream<Path> files = Files.list(game)) {
                    dates = files.map(file -> file.getFileName().toString().replaceAll("\\D", ""))
                            .sorted(Comparator.reverseOrder())
                            .map(d -> String.format("{\"tarih\":\"%s\",\"tarihView\":\"%s/%s/%s\"}",
                                    d, d.substring(6), d.substring(4, 6), d.substring(0, 4)))
                            .collect(Collectors.joining(",", "[", "]"));
                }
            }
            send(exchange, 200, dates.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/sonuclar/cekilisler/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring("/sonuclar/cekilisler/".length()));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
