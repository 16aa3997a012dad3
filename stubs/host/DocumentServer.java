// Stand-in for the OnlyOffice Document Server's conversion service, on loopback: it downloads the source
// named in the request, hands the conversion to LibreOffice (soffice --headless --convert-to) and serves the result.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DocumentServer {
    // The converted files, by the query of the URL that serves them
    private static final Map<String, Path> RESULTS = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        System.out.println("Conversion service on port " + start(Integer.parseInt(args[0])).getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ConvertService.ashx", DocumentServer::convert);
        server.createContext("/result", exchange -> send(exchange, RESULTS.get(exchange.getRequestURI().getRawQuery())));
        server.start();
        return server;
    }

    // One conversion at a time
    private static synchronized void convert(HttpExchange exchange) throws IOException {
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer = "<FileResult><Error>-7</Error></FileResult>";
        try {
            Path folder = Files.createTempDirectory("convert");
            Path source = folder.resolve("source." + field(request, "filetype"));
            String type = field(request, "outputtype");
            Path result = folder.resolve("out").resolve("source." + type);
            HttpResponse<Path> download = HttpClient.newHttpClient().send(
                    HttpRequest.newBuilder(URI.create(field(request, "url"))).build(), HttpResponse.BodyHandlers.ofFile(source));
            // A source that can't be downloaded is error -4, a failed conversion -7
            if (download.statusCode() != 200)
                answer = "<FileResult><Error>-4</Error></FileResult>";
            else
                new ProcessBuilder("soffice", "--headless", "--convert-to", type, "--outdir", result.getParent().toString(), source.toString())
                        .inheritIO().start().waitFor();
            if (Files.isRegularFile(result)) {
                String query = "key=" + field(request, "key") + "&type=" + type;
                RESULTS.put(query, result);
                String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/result?" + query;
                answer = "<FileResult><FileUrl>" + url.replace("&", "&amp;") + "</FileUrl><Percent>100</Percent><EndConvert>True</EndConvert></FileResult>";
            }
        } catch (Exception e) {
            System.err.println("Conversion failed: " + e);
        }
        send(exchange, answer.getBytes(StandardCharsets.UTF_8), "application/xml");
    }

    // A text field of the request's JSON
    private static String field(String json, String name) {
        Matcher value = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return value.find() ? value.group(1).replaceAll("\\\\(.)", "$1") : "";
    }

    // The file, with the content type of its name, or 404 when there is none
    static void send(HttpExchange exchange, Path file) throws IOException {
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.toString());
        send(exchange, Files.readAllBytes(file), type == null ? "application/octet-stream" : type);
    }

    private static void send(HttpExchange exchange, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
