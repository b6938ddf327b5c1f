/*
 * Stand-in for the app's score and comments feed servers (match lists, scorecards, player profiles,
 * commentary, discussion and video comments, likes, schedule, videos, albums, news and stats records),
 * serving the JSON data in stubs/data. A plain JDK HttpServer on 127.0.0.1 that answers by path only,
 * since the app rewrites just the scheme://host of its URLs. Every list, look-up and stats table is
 * built from the data when asked; posted comments and like/dislike counts live in memory for the life
 * of one server.
 */
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreServer {
    private static final String SCORECARD = "GET /cbzandroid/3.0/match/", PLAYER = "GET /cbzandroid/stats/player/";
    private static final String[] ROW_TOP = {"matchId", "datapath", "srs"},
            ROW_HEADER = {"mchDesc", "mnum", "type", "mchState", "status", "TW", "decisn", "stTme", "vcity", "vcountry"},
            ALBUM_ROW = {"mtch_detail_name", "img_gallery", "url_img_gallery", "gallery_dt"};

    private final JSONArray matches, players, discussion, videos, streams, schedule, gallery, news;
    private final JSONObject videoComments;

    private ScoreServer() throws IOException, JSONException {
        matches = new JSONArray(read("matches.json"));
        players = new JSONArray(read("players.json"));
        videos = new JSONArray(read("videos.json"));
        streams = new JSONArray(read("live_streams.json"));
        schedule = new JSONArray(read("schedule.json"));
        gallery = new JSONArray(read("gallery.json"));
        news = new JSONArray(read("news.json"));
        JSONObject comments = new JSONObject(read("comments.json"));
        discussion = comments.getJSONArray("discussion");
        videoComments = comments.getJSONObject("videos");
    }

    /** Starts a server with freshly loaded data on 127.0.0.1:port (0 = any free port). */
    public static HttpServer start(int port) {
        try {
            final ScoreServer data = new ScoreServer();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    data.handle(ex);
                }
            });
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalStateException("bad data in stubs/data: " + e.getMessage(), e);
        }
    }

    public static void main(String[] args) {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object body;
        try {
            Map<String, String> p = params(ex.getRequestURI().getRawQuery(), new HashMap<String, String>());
            params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            body = route(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), p);
            if (body == null) {
                code = 404;
                body = new JSONObject().put("error", "not found");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            code = 500;
            body = "{\"error\":\"server error\"}";
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** The answer for "METHOD /path", or null for 404. */
    private Object route(String req, Map<String, String> p) throws JSONException {
        switch (req) {
            case "GET /cricket/live_matches.php": return wrap("matches", matchRows(false));
            case "GET /cricket/recent_matches.php": return wrap("matches", matchRows(true));
            case "GET /cricket/commentary.php": {
                JSONObject m = match(p.get("datapath"));
                return m == null ? null : wrap("commentary", m.getJSONArray("commentary"));
            }
            case "POST /ball/show_discuss_comments_cricket.php": return wrap("comments", discussion);
            case "POST /ball/add_discuss_comments_cricket.php": {
                int max = 0;
                for (int i = 0; i < discussion.length(); i++) {
                    max = Math.max(max, Integer.parseInt(discussion.getJSONObject(i).getString("pid")));
                }
                JSONObject c = new JSONObject().put("pid", String.valueOf(max + 1)).put("date", LocalDate.now().toString())
                        .put("username", p.get("username")).put("comments", p.get("comments"))
                        .put("likes", "0").put("dislikes", "0");
                discussion.put(c);
                return wrap("comments", new JSONArray().put(c));
            }
            case "POST /ball/show_comments_cricket.php": {
                JSONArray list = videoComments.optJSONArray(p.get("video"));
                return wrap("comments", list == null ? new JSONArray() : list);
            }
            case "POST /discus_api/soccer_likes_dislikes_comments_chat_cricket.php":
                return likes(discussion, p);
            case "POST /discus_api/soccer_likes_dislikes_comments.php": {
                JSONArray videoIds = videoComments.names();
                for (int k = 0; videoIds != null && k < videoIds.length(); k++) {
                    JSONObject answer = likes(videoComments.getJSONArray(videoIds.getString(k)), p);
                    if (answer != null) return answer;
                }
                return null;
            }
            case "GET /cricket/schedule.php": return wrap("schedule", schedule);
            case "GET /cricket/videos.php": return wrap("videos", videos);
            case "GET /cricket/live_streams.php": return wrap("videos", streams);
            case "GET /cricket/gallery.php": return wrap("albums", albumRows(gallery));
            case "GET /cricket/news.php": return wrap("albums", albumRows(news));
            case "GET /cricket/album.php": {
                JSONObject a = find(gallery, p.get("id"));
                if (a == null) a = find(news, p.get("id"));
                return a == null ? null : wrap("images", a.getJSONArray("images"));
            }
            case "GET /cricket/stats.php": return stats(p.get("cat"), p.get("type"));
            default: break;
        }
        if (req.startsWith(SCORECARD) && req.endsWith("scorecard.json")) {
            JSONObject m = match(req.substring(SCORECARD.length(), req.length() - "scorecard.json".length()));
            return m == null ? null : m.getJSONObject("scorecard");
        }
        if (req.startsWith(PLAYER)) {
            String id = req.substring(PLAYER.length());
            for (int i = 0; i < players.length(); i++) {
                JSONObject pl = players.getJSONObject(i);
                if (pl.getJSONObject("info").getString("id").equals(id)) return pl;
            }
        }
        return null;
    }

    private static JSONObject wrap(String key, JSONArray list) throws JSONException {
        return new JSONObject().put(key, list);
    }

    /** The match whose scorecard has this datapath (e.g. "1001/"), or null. */
    private JSONObject match(String datapath) throws JSONException {
        for (int i = 0; i < matches.length(); i++) {
            JSONObject m = matches.getJSONObject(i);
            if (m.getJSONObject("scorecard").getString("datapath").equals(datapath)) return m;
        }
        return null;
    }

    /** List rows of the finished matches (complete) or of all the others, built from each scorecard + score. */
    private JSONArray matchRows(boolean complete) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < matches.length(); i++) {
            JSONObject m = matches.getJSONObject(i), sc = m.getJSONObject("scorecard"), h = sc.getJSONObject("header");
            if ("complete".equals(h.getString("mchState")) != complete) continue;
            JSONObject row = new JSONObject();
            for (String k : ROW_TOP) row.put(k, sc.getString(k));
            for (String k : ROW_HEADER) row.put(k, h.getString(k));
            for (int t = 1; t <= 2; t++) {
                JSONObject team = sc.getJSONObject("team" + t);
                row.put("team" + t + "_id", team.getString("id")).put("team" + t + "_sName", team.getString("sName"))
                        .put("team" + t + "_fName", team.getString("fName"));
            }
            JSONObject score = m.getJSONObject("score");
            JSONArray names = score.names();
            for (int k = 0; k < names.length(); k++) row.put(names.getString(k), score.getString(names.getString(k)));
            rows.put(row);
        }
        return rows;
    }

    /** Stores the posted like/dislike counts on the comment with pid "comments"; null (404) if none has it. */
    private static JSONObject likes(JSONArray list, Map<String, String> p) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.getJSONObject(i);
            if (c.getString("pid").equals(p.get("comments"))) {
                c.put("likes", p.get("likes")).put("dislikes", p.get("dislikes"));
                return new JSONObject().put("soccer_comments", new JSONObject().put("comments", c.getString("pid"))
                        .put("likes", c.getString("likes")).put("dislikes", c.getString("dislikes")));
            }
        }
        return null;
    }

    private static JSONArray albumRows(JSONArray albums) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < albums.length(); i++) {
            JSONObject a = albums.getJSONObject(i);
            rows.put(new JSONObject(a, ALBUM_ROW).put("album_url", "http://scores.example/cricket/album.php?id=" + a.getString("id")));
        }
        return rows;
    }

    private static JSONObject find(JSONArray list, String id) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("id").equals(id)) return list.getJSONObject(i);
        }
        return null;
    }

    /** Records of every player with batting figures for the format, highest first by the category's figure. */
    private JSONObject stats(String cat, String type) throws JSONException {
        final String field = "Most Runs".equals(cat) ? "T_runs" : "Best Average".equals(cat) ? "T_avg"
                : "Best Strike Rate".equals(cat) ? "T_sr" : "Most Matches".equals(cat) ? "T_matches" : null;
        if (field == null || !("test".equals(type) || "odi".equals(type) || "t20".equals(type))) return null;
        List<JSONObject> records = new ArrayList<JSONObject>();
        for (int i = 0; i < players.length(); i++) {
            JSONObject pl = players.getJSONObject(i);
            JSONObject s = pl.getJSONObject("batting").getJSONObject("stats").optJSONObject(type);
            if (s == null) continue;
            records.add(new JSONObject().put("T_name", pl.getJSONObject("info").getString("name"))
                    .put("T_matches", s.getString("matches")).put("T_innings", s.getString("innings"))
                    .put("T_runs", s.getString("runs")).put("T_avg", s.getString("avg")).put("T_sr", s.getString("sr")));
        }
        Collections.sort(records, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(Double.parseDouble(b.optString(field)), Double.parseDouble(a.optString(field)));
            }
        });
        return wrap("records", new JSONArray(records));
    }

    private static Map<String, String> params(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return into;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return into;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/data", file)), StandardCharsets.UTF_8);
    }
}
