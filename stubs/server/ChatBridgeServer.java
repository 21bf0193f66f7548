// Stand-in for the remote chat service that ChatViewModel calls (string chat_bridge_url): it checks
// the x-bridge-code TOTP and answers in the completion shape GptResponse reads, from the request.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dev.turingcomplete.kotlinonetimepassword.HmacAlgorithm;
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordConfig;
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordGenerator;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ChatBridgeServer {
    private static HttpServer server;

    // le stesse impostazioni TOTP di ChatViewModel
    private static final TimeBasedOneTimePasswordGenerator totp = new TimeBasedOneTimePasswordGenerator(
            "YOUR_TOTP_SHARED_SECRET".getBytes(StandardCharsets.UTF_8),
            new TimeBasedOneTimePasswordConfig(30, TimeUnit.SECONDS, 8, HmacAlgorithm.SHA512));

    private static final String[] CORTESI = {"thank", "please", "honour", "honor", "gift", "glad", "dear", "love", "praise", "welcome"};
    private static final String[] SCORTESI = {"fool", "hate", "traitor", "coward", "stupid", "shut up", "insult", "worthless"};

    public static void start(int port) {
        server = LeaderboardServer.avvia(port, "/v1/chat", ChatBridgeServer::rispondi);
    }

    public static void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void rispondi(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                LeaderboardServer.scrivi(ex, 405, "{}");
                return;
            }
            if (!codiceValido(ex.getRequestHeaders().getFirst("x-bridge-code"))) {
                LeaderboardServer.scrivi(ex, 401, "{\"error\":\"invalid x-bridge-code\"}");
                return;
            }
            // Only the messages array is read; model, temperature and any other request fields are
            // ignored, and replies come from fixed keyword rules rather than from a language
            // model.
            JSONArray messaggi = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("messages");
            // le tre coppie fisse di ChatViewModel portano i nomi e la relazione
            String assistente = dopo(messaggi.getJSONObject(2).getString("content"), "My name is ");
            String utente = dopo(messaggi.getJSONObject(4).getString("content"), "Your name is ");
            String relazione = dopo(messaggi.getJSONObject(6).getString("content"), "I'm your ");
            String ultima = messaggi.getJSONObject(messaggi.length() - 1).getString("content");

            String risposta;
            if (ultima.contains("Score:")) {
                risposta = "Score: " + punteggio(messaggi, assistente) + "/10";
            } else if (ultima.startsWith("You are " + assistente)) {
                risposta = "Welcome, " + utente + ". I am " + assistente + ", your " + relazione + ". Speak freely.";
            } else if (contiene(ultima, new String[]{"leave", "goodbye", "farewell"}) > 0) {
                risposta = "Farewell, " + utente + ". " + assistente + " will remember this meeting.";
            } else {
                int tono = contiene(ultima, CORTESI) - contiene(ultima, SCORTESI);
                risposta = utente + ", you say \"" + ultima + "\". " + (tono > 0 ? "Your words honour me." : tono < 0 ? "Your words wound me." : "Tell me more.");
            }

            // There is always a single choice at index 0, whatever number of choices the request
            // asks for.
            JSONObject scelta = new JSONObject().put("index", 0).put("text", risposta)
                    .put("message", new JSONObject().put("role", "assistant").put("content", risposta));
            JSONObject corpo = new JSONObject().put("choices", new JSONArray().put(scelta))
                    .put("usage", new JSONObject().put("total_tokens", (messaggi.toString().length() + risposta.length()) / 4));
            LeaderboardServer.scrivi(ex, 200, corpo.toString());
        } catch (Exception e) {
            LeaderboardServer.scrivi(ex, 400, "{\"error\":\"bad request\"}");
        }
    }

    /** Codice del passo attuale, del precedente o del successivo (30 s ciascuno). */
    private static boolean codiceValido(String codice) {
        long ora = System.currentTimeMillis();
        return codice != null && (totp.isValid(codice, ora) || totp.isValid(codice, ora - 30000) || totp.isValid(codice, ora + 30000));
    }

    /**
     * Voto 1..10 dalle frasi dell'utente (escluse le istruzioni "You are <assistente>" e la
     * richiesta del voto): 5, +1 per ogni parola cortese, -2 per ogni parola scortese.
     */
    private static int punteggio(JSONArray messaggi, String assistente) throws Exception {
        int voto = 5;
        for (int i = 7; i < messaggi.length() - 1; i++) {
            JSONObject m = messaggi.getJSONObject(i);
            String testo = m.getString("content");
            if (m.getString("role").equals("user") && !testo.startsWith("You are " + assistente)) {
                voto += contiene(testo, CORTESI) - 2 * contiene(testo, SCORTESI);
            }
        }
        return Math.max(1, Math.min(10, voto));
    }

    private static int contiene(String testo, String[] parole) {
        int n = 0;
        String t = testo.toLowerCase(Locale.ROOT);
        for (String p : parole) {
            for (int i = t.indexOf(p); i >= 0; i = t.indexOf(p, i + 1)) n++;
        }
        return n;
    }

    private static String dopo(String testo, String prefisso) {
        return testo.startsWith(prefisso) ? testo.substring(prefisso.length()) : testo;
    }
}
