/*
 * Runs an in-process HTTP server whose handlers share two counters: each signed lookup bumps
 * lookups for its id, which is returned as play_count, and each media download other than the
 * cover bumps downloads, which is returned as share_count on the next lookup. Media are served
 * only for ids already looked up, so 1/fetch must come first or the file answers 404. A bad
 * signature answers 403, while an unmatched link still answers 200 with an error body. Duration is
 * in milliseconds, the watermark size in bits over 32000: id 123 gives 46000 bytes, so 11500.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the two servers the app talks to and that can't be had here: the video API
 * (POST 1/fetch and the media files it links to) and the feedback script. It listens on this
 * machine only; the start and the tests point the app at it through the system properties
 * downloader.api.url and downloader.feedback.url.
 *
 * A lookup is answered from the link it is sent: https://www.tiktok.com/@author/video/123 gives the
 * video 123 of "author", whose media are served from here; any other link gets an error body. The
 * request must carry tt = SHA-256 hex of the link followed by ts, as the app signs it. Feedback forms
 * are recorded in {@link #feedback}.
 */
public final class LocalServer {
    /** The link form the API knows: the author after "@", the video id after "/video/". */
    public static final Pattern VIDEO_LINK = Pattern.compile("^https?://[^/]*tiktok\\.com/@([\\w.-]+)/video/(\\d+).*$");
    /** Nominal bit rate of the served media, which gives their duration from their size. */
    private static final int BITS_PER_SECOND = 32000;

    public final HttpServer http;
    public final String baseUrl;
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    /** The last lookup's form, with its User-Agent and Authorization headers. */
    public volatile Map<String, String> lastFetch;
    /** Lookups and media downloads so far, per video id. */
    public final Map<String, Integer> lookups = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, Integer> downloads = Collections.synchronizedMap(new HashMap<>());

    private LocalServer(HttpServer http) {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * Starts a server on a free port of the loopback interface and points the app at it.
     */
    public static LocalServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        LocalServer server = new LocalServer(http);
        http.createContext("/1/fetch", server::fetch);
        http.createContext("/media/", server::media);
        http.createContext("/feedback", server::feedback);
        http.start();
        System.setProperty("downloader.api.url", server.baseUrl);
        System.setProperty("downloader.feedback.url", server.baseUrl + "feedback");
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    private void fetch(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        form.put("User-Agent", exchange.getRequestHeaders().getFirst("User-Agent"));
        form.put("Authorization", exchange.getRequestHeaders().getFirst("Authorization"));
        lastFetch = form;
        String link = form.getOrDefault("id", "");
        String ts = form.getOrDefault("ts", "");
        if (!sha256(link + ts).equals(form.get("tt"))) {
            send(exchange, 403, "application/json", error("Bad signature", "403"));
            return;
        }
        Matcher matcher = VIDEO_LINK.matcher(link);
        if (!matcher.matches()) {
            send(exchange, 200, "application/json", error("Video not found", "404"));
            return;
        }
        String author = matcher.group(1);
        String id = matcher.group(2);
        int views = lookups.merge(id, 1, Integer::sum);
        String media = baseUrl + "media/" + id + "/";
        Map<String, String> video = new LinkedHashMap<>();
        video.put("itemId", id);
        video.put("aweme_link", link);
        video.put("text", "Video " + id + " by @" + author);
        video.put("author_id", author);
        video.put("author_unique_id", author);
        video.put("author_nickname", author);
        video.put("create_time", ts);
        video.put("duration", String.valueOf(mediaBytes(id, "watermark").length * 8000L / BITS_PER_SECOND));
        video.put("watermark_link", media + "watermark.mp4");
        video.put("no_watermark_link", media + "nowatermark.mp4");
        video.put("music_link", media + "music.mp3");
        video.put("author_cover_link", media + "cover.png");
        video.put("origin_cover", media + "cover.png");
        video.put("play_count", String.valueOf(views));
        video.put("like_count", "0");
        video.put("comment_count", "0");
        video.put("share_count", String.valueOf(downloads.getOrDefault(id, 0)));
        send(exchange, 200, "application/json", json(video));
    }

    /** Serves /media/{id}/{file} of a video looked up before. */
    private void media(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        if (parts.length != 4 || !lookups.containsKey(parts[2])) {
            send(exchange, 404, "text/plain", "Not found");
            return;
        }
        String id = parts[2];
        String file = parts[3];
        if (file.equals("cover.png")) {
            send(exchange, 200, "image/png", cover(id));
            return;
        }
        String kind = file.substring(0, file.indexOf('.'));
        downloads.merge(id, 1, Integer::sum);
        send(exchange, 200, file.endsWith(".mp3") ? "audio/mpeg" : "video/mp4", mediaBytes(id, kind));
    }

    private void feedback(HttpExchange exchange) throws IOException {
        feedback.add(readForm(exchange));
        send(exchange, 200, "application/json", "{\"result\":\"success\"}");
    }

    /** The bytes of a media file: its name, repeated to some 60 KB so a download reports progress. */
    private static byte[] mediaBytes(String id, String kind) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 2000; i++) {
            text.append(kind).append(" of video ").append(id).append('\n');
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A small cover image of one colour, taken from the video id. */
    private static byte[] cover(String id) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(id.hashCode() | 0x404040).getRGB();
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String error(String message, String code) {
        Map<String, String> error = new LinkedHashMap<>();
        error.put("message", message);
        error.put("code", code);
        return "{\"error\":" + json(error) + "}";
    }

    private static String json(Map<String, String> map) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append('"').append(entry.getKey()).append("\":\"")
                    .append(entry.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return json.append('}').toString();
    }

    public static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
