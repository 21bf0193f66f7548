// Stand-in for the remote leaderboard that Classifica posts to (strings api_host + api_leader_board):
// it stores each POSTed score, answers 201, and lists what it holds on GET.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LeaderboardServer {
    private static HttpServer server;
    private static final JSONArray punteggi = new JSONArray();

    public static void start(int port) {
        server = avvia(port, "/leaderboard", LeaderboardServer::rispondi);
    }

    // anche per ChatBridgeServer
    static HttpServer avvia(int port, String percorso, HttpHandler gestore) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext(percorso, gestore);
            s.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void rispondi(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            synchronized (punteggi) {
                scrivi(ex, 200, punteggi.toString());
            }
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            scrivi(ex, 405, "{}");
            return;
        }
        try {
            JSONObject p = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Only an integer score is checked for; every other field is stored and echoed back as
            // sent.
            p.getInt("score");
            synchronized (punteggi) {
                punteggi.put(p);
            }
            scrivi(ex, 201, p.toString());
        } catch (Exception e) {
            scrivi(ex, 400, "{\"title\":\"bad request\"}");
        }
    }

    static void scrivi(HttpExchange ex, int stato, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(stato, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
