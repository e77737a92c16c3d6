// Stand-in for the games-list host https://gamelist.example/, which can't be reached from here: a
// small HTTP server on 127.0.0.1 that serves one JSON list, and a URL handler that sends the app's
// requests for that host to it. Compiled with the tests; the app's URL stays as written.
package gamelist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.charset.StandardCharsets;

public class GameListHost {

    private static HttpServer server;
    private static volatile String list;

    /** Serves this list at every path from now on; null makes every request fail with status 500. */
    public static synchronized void serve(String json) throws IOException {
        list = json;
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = list;
                byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(body == null ? 500 : 200, body == null ? -1 : bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
        // The handler is JVM-wide and can be set once, perhaps by another class loader's copy of
        // this class, so it finds the newest server through this property.
        System.setProperty("gamelist.port", "" + server.getAddress().getPort());
        try {
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                @Override
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    return !"https".equals(protocol) ? null : new URLStreamHandler() {
                        @Override
                        protected URLConnection openConnection(URL url) throws IOException {
                            // Any other https host throws IOException, where the JVM's default
                            // handler would open a real connection; other protocols get null and
                            // so keep the default handlers.
                            if (!"gamelist.example".equals(url.getHost())) {
                                throw new IOException(url.getHost() + " can't be reached from here");
                            }
                            return new URL("http", "127.0.0.1", Integer.getInteger("gamelist.port"), url.getFile()).openConnection();
                        }
                    };
                }
            });
        } catch (Error alreadySet) {
        }
    }
}
