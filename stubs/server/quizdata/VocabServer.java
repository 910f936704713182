// Stand-in for the quiz data server behind MainActivity.URL, which can't be had here.
// Under /vocab/ it serves <type>.json, the question files in its folder, and data.json, built on
// each request: [{count of questions per type}, {"code"}, {"message", "mqn"}], the code and the
// notice read from board.properties beside the question files. Anything else answers 404.
// Run from the project's root: java stubs/server/quizdata/VocabServer.java PORT [FOLDER]
package quizdata;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VocabServer {

    static final List<String> TYPES = List.of("s", "a", "o", "i", "msw", "ce", "fb", "ap", "di");
    static final Pattern QUESTION = Pattern.compile("\"question\"\\s*:");

    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/server/vocab");
        HttpServer server = start(Integer.parseInt(args[0]), folder);
        System.out.println("Quiz data server on http://127.0.0.1:" + server.getAddress().getPort() + "/vocab/");
    }

    /** Listens on 127.0.0.1 at port (0 picks a free one), serving the files in folder. */
    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/vocab/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/vocab/".length());
            Path file = folder.resolve(name);
            byte[] body = null;
            if (name.equals("data.json")) {
                body = data(folder).getBytes(StandardCharsets.UTF_8);
            } else if (name.endsWith(".json") && TYPES.contains(name.substring(0, name.length() - 5)) && Files.exists(file)) {
                body = Files.readAllBytes(file);
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    static String data(Path folder) throws IOException {
        StringBuilder counts = new StringBuilder();
        for (String type : TYPES) {
            Path file = folder.resolve(type + ".json");
            int count = 0;
            if (Files.exists(file)) {
                Matcher matcher = QUESTION.matcher(Files.readString(file));
                while (matcher.find()) {
                    count++;
                }
            }
            counts.append(counts.length() == 0 ? "{" : ",").append('"').append(type).append("\":").append(count);
        }
        Properties board = new Properties();
        try (Reader reader = Files.newBufferedReader(folder.resolve("board.properties"))) {
            board.load(reader);
        }
        String message = board.getProperty("message").replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
        return "[" + counts + "},{\"code\":" + Integer.parseInt(board.getProperty("code").trim())
                + "},{\"message\":\"" + message + "\",\"mqn\":" + Integer.parseInt(board.getProperty("mqn").trim()) + "}]";
    }
}
