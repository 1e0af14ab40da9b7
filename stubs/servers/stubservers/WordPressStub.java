// Stands in for the station's WordPress REST API (http://www.news-portal.example/wp-json/): posts
// pages, media, categories and the posts' images, from stubs/data/posts.json.
package stubservers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class WordPressStub {

    private static final String SITE = "http://www.news-portal.example";
    private static final int PER_PAGE = 10;

    static HttpHandler handler() throws IOException {
        JsonObject data = new JsonParser().parse(new String(
                Files.readAllBytes(StubServers.data("posts.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray posts = data.getAsJsonArray("posts");
        Map<Long, String> categories = new LinkedHashMap<>();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            categories.put(c.getAsJsonObject().get("id").getAsLong(), c.getAsJsonObject().get("name").getAsString());
        }
        Pattern item = Pattern.compile("/wp-json/wp/v2/(media|categories)/(\\d+)");
        Pattern image = Pattern.compile("/images/(\\d+)\\.png");
        return x -> {
            String path = x.getRequestURI().getPath();
            Matcher m;
            if (path.equals("/wp-json/wp/v2/posts")) {
                posts(x, posts, categories);
            } else if ((m = item.matcher(path)).matches()) {
                long id = Long.parseLong(m.group(2));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("id", id);
                if (m.group(1).equals("categories") && categories.containsKey(id)) {
                    answer.put("name", categories.get(id));
                } else if (m.group(1).equals("media")) {
                    answer.put("source_url", SITE + "/images/" + id + ".png");
                } else {
                    error(x, 404, "rest_term_invalid", "Term does not exist.");
                    return;
                }
                StubServers.send(x, 200, "application/json; charset=UTF-8", StubServers.json(answer));
            } else if ((m = image.matcher(path)).matches()) {
                StubServers.send(x, 200, "image/png", StubServers.png(480, 270, Integer.parseInt(m.group(1)) * 0x9e3779b1));
            } else {
                error(x, 404, "rest_no_route", "No route was found matching the URL and request method.");
            }
        };
    }

    private static void posts(HttpExchange x, JsonArray posts, Map<Long, String> categories) throws IOException {
        if (StubServers.failing("posts")) {
            error(x, 500, "internal_server_error", "There has been a critical error on this website.");
            return;
        }
        String p = StubServers.param(x, "page");
        // A page of 0, or one that is not digits, gets rest_post_invalid_page_number here, whereas
        // WordPress answers those with rest_invalid_param.
        int page = p == null ? 1 : p.matches("\\d{1,9}") ? Integer.parseInt(p) : 0;
        // The per_page parameter is ignored, unlike WordPress, which honours it up to 100.
        int pages = (posts.size() + PER_PAGE - 1) / PER_PAGE;
        if (page < 1 || page > pages) {
            error(x, 400, "rest_post_invalid_page_number", "The page number requested is larger than the number of pages available.");
            return;
        }
        List<Object> answer = new ArrayList<>();
        for (int i = (page - 1) * PER_PAGE; i < Math.min(page * PER_PAGE, posts.size()); i++) {
            JsonObject post = posts.get(i).getAsJsonObject();
            long id = post.get("id").getAsLong(), media = post.get("featured_media").getAsLong();
            JsonArray cats = post.getAsJsonArray("categories");
            // A WordPress post also carries fields this leaves out, such as slug, status and
            // author.
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", id);
            out.put("date_gmt", date(post.get("date_gmt").getAsString()));
            out.put("link", SITE + "/?p=" + id);
            out.put("title", Map.of("rendered", post.get("title").getAsString()));
            out.put("content", Map.of("rendered", post.get("content").getAsString()));
            out.put("excerpt", Map.of("rendered", post.get("excerpt").getAsString()));
            out.put("featured_media", media);
            out.put("categories", cats);
            out.put("category_name", categories.getOrDefault(cats.get(0).getAsLong(), ""));
            out.put("image_url", SITE + "/images/" + media + ".png");
            answer.add(out);
        }
        // No X-WP-Total or X-WP-TotalPages headers are set, unlike WordPress collection responses.
        StubServers.send(x, 200, "application/json; charset=UTF-8", StubServers.json(answer));
    }

    /** "TODAY-HH:MM" is that long before now, but not before today's local midnight; UTC out. */
    private static String date(String value) {
        DateTimeFormatter utc = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);
        if (!value.startsWith("TODAY-")) return value;
        String[] hm = value.substring(6).split(":");
        Instant t = Instant.now().minus(Duration.ofHours(Long.parseLong(hm[0])).plusMinutes(Long.parseLong(hm[1])));
        Instant midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant();
        return utc.format(t.isBefore(midnight) ? midnight : t);
    }

    private static void error(HttpExchange x, int status, String code, String message) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", Map.of("status", status));
        StubServers.send(x, status, "application/json; charset=UTF-8", StubServers.json(answer));
    }
}
