// Stand-in for the com.progamma runtime's library of text, JSON and HTTP functions.
package com.progamma;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IDL {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\|(\\d+)");
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([^;\"]+)");

    public static IDVariant Left(IDVariant text, IDVariant length) {
        String s = text.stringValue();
        return new IDVariant(s.substring(0, Math.max(0, Math.min(length.intValue(), s.length()))));
    }

    public static IDVariant Replace(IDVariant text, IDVariant what, IDVariant with) {
        return new IDVariant(text.stringValue().replace(what.stringValue(), with.stringValue()));
    }

    // 1-based position of the first occurrence, 0 when not found
    public static IDVariant Find(IDVariant text, IDVariant what) {
        return new IDVariant(text.stringValue().indexOf(what.stringValue()) + 1L);
    }

    public static IDVariant Trim(IDVariant text, boolean left, boolean right) {
        String s = text.stringValue();
        s = left ? s.stripLeading() : s;
        return new IDVariant(right ? s.stripTrailing() : s);
    }

    public static IDVariant Lower(IDVariant text) {
        return new IDVariant(text.stringValue().toLowerCase());
    }

    // |1 .. |n in the format stand for the arguments
    public static IDVariant FormatMessage(IDVariant format, IDVariant... args) {
        return new IDVariant(PLACEHOLDER.matcher(format.stringValue()).replaceAll(m -> {
            int i = Integer.parseInt(m.group(1));
            return Matcher.quoteReplacement(i >= 1 && i <= args.length ? args[i - 1].stringValue() : m.group());
        }));
    }

    public static String JSON_Stringify(IDMap map) {
        StringJoiner json = new StringJoiner(",", "{", "}");
        map.forEach((key, value) -> json.add(quote(key) + ":" + (value.getType() == IDVariant.NULL ? "null"
                : value.getType() == IDVariant.NUMBER || value.getType() == IDVariant.BOOLEAN
                        ? value.stringValue() : quote(value.stringValue()))));
        return json.toString();
    }

    private static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray())
            json.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return json.append('"').toString();
    }

    public static IDVariant HttpRequest(Object MainFrm, IDVariant url) throws Exception {
        return HttpRequest(MainFrm, url, new IDMap());
    }

    // POSTs the map's ID_BODY, with the content type ID_BODYTYPE, where the map holds them, else GETs.
    // A text, XML or JSON response comes back as text, any other as binary.
    public static IDVariant HttpRequest(Object MainFrm, IDVariant url, IDMap options) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url.stringValue()));
        if (options.containsKey("ID_BODY"))
            request.POST(HttpRequest.BodyPublishers.ofByteArray(options.get("ID_BODY").binaryValue()));
        if (options.containsKey("ID_BODYTYPE"))
            request.header("Content-Type", options.get("ID_BODYTYPE").stringValue());
        HttpResponse<byte[]> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
        String type = response.headers().firstValue("Content-Type").orElse("").toLowerCase();
        if (!type.startsWith("text/") && !type.contains("xml") && !type.contains("json"))
            return new IDVariant(response.body());
        Matcher charset = CHARSET.matcher(type);
        return new IDVariant(new String(response.body(), charset.find() ? Charset.forName(charset.group(1)) : StandardCharsets.UTF_8));
    }
}
