// Stand-in for the blog's JSON feed server and the YouTube Data API search, on 127.0.0.1 at a free
// port. It reads posts.json and videos.json from its data folder on every request, so a change to
// them shows at the next request.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers the blog feed and the YouTube Data API search from one loopback HttpServer, rebuilding
 * each answer from the data files on every request. Unlike the real search, it checks no key, part
 * or channelId parameter, and it accepts any maxResults, where the YouTube Data API allows only 0
 * to 50.
 */
public class StubServer {
    private interface Answer {
        JSONObject to(Map<String, String> query) throws Exception;
    }

    private final File data;
    private final HttpServer server;

    public StubServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve("/feeds/posts/default", this::feed);
        serve("/youtube/v3/search", this::search);
        server.start();
    }

    /** The scheme, host and port that stand for the blog's and the YouTube API's. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(String path, Answer answer) {
        server.createContext(path, exchange -> {
            int status = 200;
            byte[] body;
            try {
                Map<String, String> query = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    String[] nameValue = pair.split("=", 2);
                    query.put(URLDecoder.decode(nameValue[0], UTF_8), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], UTF_8) : "");
                }
                body = answer.to(query).toString().getBytes(UTF_8);
            } catch (Exception e) {
                // A failing answer goes out as a 500 whose body is the exception's text under a
                // JSON content type, unlike the YouTube Data API, which sends a JSON error object.
                status = 500;
                body = e.toString().getBytes(UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    private JSONArray read(String name) throws IOException, JSONException {
        return new JSONArray(new String(Files.readAllBytes(new File(data, name).toPath()), UTF_8));
    }

    private static JSONObject text(String value) throws JSONException {
        return new JSONObject().put("$t", value);
    }

    /**
     * The posts of the category (all without one), cut at max-results; the total counts them all.
     * A feed with no posts has no "entry", as the blog's.
     */
    private JSONObject feed(Map<String, String> query) throws Exception {
        JSONArray posts = read("posts.json"), entries = new JSONArray();
        String category = query.get("category");
        int max = Integer.parseInt(query.getOrDefault("max-results", "25")), total = 0;
        for (int i = 0; i < posts.length(); i++) {
            JSONObject post = posts.getJSONObject(i);
            if (category != null && !category.equals(post.getString("category")) || total++ >= max) {
                continue;
            }
            JSONObject author = new JSONObject().put("name", text(post.getString("author")))
                    .put("uri", text(post.getString("author_uri")))
                    .put("gd$image", new JSONObject().put("src", post.getString("author_img")));
            JSONArray links = new JSONArray().put(new JSONObject().put("href", post.getString("link") + "#comment-form"))
                    .put(new JSONObject().put("href", post.getString("link")));
            entries.put(new JSONObject().put("title", text(post.getString("title")))
                    .put("content", text(post.getString("content")))
                    .put("author", new JSONArray().put(author))
                    .put("link", links)
                    .put("media$thumbnail", new JSONObject().put("url", post.getString("thumbnail"))));
        }
        return new JSONObject().put("feed", new JSONObject()
                .put("openSearch$totalResults", text(String.valueOf(total))).putOpt("entry", entries.length() > 0 ? entries : null));
    }

    /** The channel's videos cut at maxResults; the total counts them all. */
    private JSONObject search(Map<String, String> query) throws Exception {
        JSONArray videos = read("videos.json"), items = new JSONArray();
        int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        for (int i = 0; i < videos.length() && i < max; i++) {
            JSONObject video = videos.getJSONObject(i);
            JSONObject thumbnails = new JSONObject().put("high", new JSONObject().put("url", video.getString("thumbnail")));
            items.put(new JSONObject().put("id", new JSONObject().put("videoId", video.getString("id")))
                    .put("snippet", new JSONObject().put("title", video.getString("title")).put("thumbnails", thumbnails)));
        }
        return new JSONObject().put("pageInfo", new JSONObject().put("totalResults", videos.length())).put("items", items);
    }
}
