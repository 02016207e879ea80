/*
 * Stand-in for the app's web backend (PHP pages and text files on site-one.example,
 * site-two.example and server.example), which can't be had. It serves the files of a data folder
 * by path and stores what the app posts. The app's JVM reaches it through the proxy setting
 * http.proxyHost=127.0.0.1, http.proxyPort=PORT.
 * Run alone: java stubs/server/com/chen/server/StubServer.java PORT DATA_DIR
 */
package com.chen.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public class StubServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    /** Starts on the port (0: any free one) over the data folder. */
    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> handle(exchange, dataDir));
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, File dataDir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String content = query != null && query.startsWith("content=")
                ? URLDecoder.decode(query.substring(8), StandardCharsets.UTF_8) : null;
        byte[] body = exchange.getRequestBody().readAllBytes();
        File target = null;
        boolean append = false;
        if ("POST".equals(exchange.getRequestMethod())) {
            switch (path) {
                case "/xiangqin/test.php": target = new File(dataDir, "xiangqin/image/" + content + ".jpg"); break;
                case "/xiangqin/addinfo.php": target = new File(dataDir, "xiangqin/info/" + content + ".txt"); break;
                case "/xiangqin/addxiangqin.php": target = new File(dataDir, "xiangqin/xiangqin.txt"); append = true; break;
                case "/qingsu/addqingsu.php": target = new File(dataDir, "qingsu/qingsu.txt"); append = true; break;
            }
        }
        if (target != null) {
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), body, StandardOpenOption.CREATE, StandardOpenOption.WRITE,
                    append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
            reply(exchange, 200, "1".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(dataDir, path);
        if (file.isFile()) {
            reply(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            reply(exchange, 404, new byte[0]);
        }
    }

    private static void reply(HttpExchange exchange, int code, byte[] data) throws IOException {
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream os = exchange.getResponseBody();
        os.write(data);
        os.close();
    }
}
