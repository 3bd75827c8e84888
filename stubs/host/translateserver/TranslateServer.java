package translateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the translation server (Yandex Translate API v1.5, XML form), which cannot be
 * reached here: a small HTTP server on this machine that answers the translate call (key, text,
 * lang such as "ta-en") word by word from a short Tamil-English glossary, leaving unknown words as
 * they are, and answers code 401 when the key is missing.
 * Run: java -cp target/test-classes translateserver.TranslateServer PORT
 */
public class TranslateServer {
    public static final String PATH = "/api/v1.5/tr/translate";
    private static final String[][] GLOSSARY = {
            {"வணக்கம்", "hello"}, {"நன்றி", "thanks"}, {"நான்", "i"}, {"நீ", "you"}, {"தண்ணீர்", "water"},
            {"உணவு", "food"}, {"வீடு", "house"}, {"பள்ளி", "school"}, {"அம்மா", "mother"}, {"அப்பா", "father"},
            {"நல்ல", "good"}, {"காலை", "morning"}, {"இரவு", "night"}, {"புத்தகம்", "book"}, {"நண்பன்", "friend"}};
    private final HttpServer server;

    /** Listens on localhost; port 0 takes a free port. */
    public TranslateServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(PATH, this::translate);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void translate(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                params.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        String lang = params.getOrDefault("lang", "");
        String reply;
        int status = 200;
        if (params.getOrDefault("key", "").isEmpty()) {
            status = 401;
            reply = "<Error code=\"401\" message=\"API key is invalid\"/>";
        } else {
            reply = "<Translation code=\"200\" lang=\"" + escape(lang) + "\"><text>"
                    + escape(translate(params.getOrDefault("text", ""), lang.startsWith("ta") ? 0 : 1)) + "</text></Translation>";
        }
        byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Each word looked up in the glossary's column from; unknown words stay. */
    static String translate(String text, int from) {
        StringBuilder out = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            String translated = word;
            for (String[] entry : GLOSSARY) {
                if (entry[from].equalsIgnoreCase(word)) {
                    translated = entry[1 - from];
                }
            }
            out.append(out.length() > 0 ? " " : "").append(translated);
        }
        return out.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static void main(String[] args) throws IOException {
        TranslateServer server = new TranslateServer(Integer.parseInt(args[0]));
        System.out.println("Translation stand-in at " + server.url());
    }
}
