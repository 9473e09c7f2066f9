package com.iflytek.autofly.contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the content server behind RemoteRepository (ent INetworkApi, and the same paths of
 * cur INetworkApiProgram and mediagroup IMusicNetworkApi): programmes, online and AI radio and music from
 * the small data file stubs/contentserver/content.json, with real paging, search and lookup.
 * AI channel recommendations are programme tracks the channel names, less the disliked ones.
 * Sign-in answers logged out (no bound account, QR code never scanned) and payment answers unpaid
 * (no paid albums, paid tracks have no play URL, orders are refused). Audio is a short generated
 * tone at /media/ID.wav; online radio is a live HLS stream of silence at /media/ID.m3u8. start()
 * serves on 127.0.0.1 on a free port and points persist.sys.autofly.web.proto/.domain at it.
 */
public final class ContentServer {

    private interface Route {
        JsonObject answer(Matcher path, Map<String, String> query);
    }

    private static final Map<Pattern, Route> ROUTES = new LinkedHashMap<>();
    private static HttpServer server;
    private static String baseUrl;
    private static JsonObject program;
    private static JsonObject music;
    private static JsonObject channels;

    private ContentServer() {
    }

    /**
     * Starts once and returns the base URL (http://127.0.0.1:PORT). The data file is
     * stubs/contentserver/content.json under the working directory, or the file the system
     * property contentserver.data names.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            serve();
        }
        SystemPropertiesUtil.setProp("persist.sys.autofly.web.proto", "http");
        SystemPropertiesUtil.setProp("persist.sys.autofly.web.domain", baseUrl.substring("http://".length()));
        return baseUrl;
    }

    private static void serve() throws IOException {
        File data = new File(System.getProperty("contentserver.data", "stubs/contentserver/content.json"));
        try (InputStream in = new FileInputStream(data)) {
            JsonObject root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            program = root.getAsJsonObject("program");
            music = root.getAsJsonObject("music");
            channels = root.getAsJsonObject("channels");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ContentServer::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            query.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        }
        byte[] body;
        String type;
        int status = 200;
        Matcher media = Pattern.compile("/media/([^/]+)\\.(wav|m3u8|mp3)").matcher(path);
        if (media.matches()) {
            // media that the data does not hold is refused, as an expired play URL is
            status = knownMedia(media.group(1)) ? 200 : 403;
            String kind = media.group(2);
            body = status != 200 ? new byte[0] : kind.equals("wav") ? tone() : kind.equals("mp3") ? silence() : live(media.group(1));
            type = kind.equals("wav") ? "audio/wav" : kind.equals("mp3") ? "audio/mpeg" : "application/vnd.apple.mpegurl";
        } else {
            JsonObject answer = null;
            for (Map.Entry<Pattern, Route> route : ROUTES.entrySet()) {
                Matcher m = route.getKey().matcher(path);
                if (m.matches()) {
                    answer = route.getValue().answer(m, query);
                    break;
                }
            }
            if (answer == null) {
                status = 404;
                answer = fail("404", "no such api");
            }
            body = answer.toString().replace("{base}", baseUrl).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean knownMedia(String id) {
        return !where(allTracks(), "trackId", id).isEmpty() || !where(list(program, "radios"), "radioId", id).isEmpty()
                || !where(list(music, "songs"), "songId", id).isEmpty() || !where(aiAudios(null), "audioId", id).isEmpty();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                map.put(pair, "");
            }
        }
        return map;
    }

    /**
     * One second of a 440 Hz tone, 8 kHz mono 16-bit PCM in a WAV header.
     */
    /** A live HLS stream (for online radio): a window of three one-second segments that moves each second. */
    private static byte[] live(String id) {
        long now = System.currentTimeMillis() / 1000;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:" + now + "\n");
        for (int i = 0; i < 3; i++) {
            m3u8.append("#EXTINF:1.0,\n").append(id).append(".mp3?n=").append(now + i).append('\n');
        }
        return m3u8.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** One second of silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz: 417 bytes each, zero side info). */
    private static byte[] silence() {
        byte[] out = new byte[38 * 417];
        for (int frame = 0; frame < out.length; frame += 417) {
            out[frame] = (byte) 0xFF;
            out[frame + 1] = (byte) 0xFB;
            out[frame + 2] = (byte) 0x90;
            out[frame + 3] = (byte) 0x64;
        }
        return out;
    }

    private static byte[] tone() {
        int rate = 8000;
        int samples = rate;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples * 2, 4);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16, 4);
        writeInt(out, 1, 2);
        writeInt(out, 1, 2);
        writeInt(out, rate, 4);
        writeInt(out, rate * 2, 4);
        writeInt(out, 2, 2);
        writeInt(out, 16, 2);
        writeAscii(out, "data");
        writeInt(out, samples * 2, 4);
        for (int i = 0; i < samples; i++) {
            writeInt(out, (int) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)), 2);
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.write(s.getBytes(StandardCharsets.US_ASCII), 0, s.length());
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }

    // ---------------------------------------------------------------- answers and helpers

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v));
        }
        return o;
    }

    private static int num(Map<String, String> q, String key, int def) {
        try {
            return Integer.parseInt(q.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * Page pageNo (from 1) of pageSize items.
     */
    private static JsonArray page(List<JsonObject> items, Map<String, String> q) {
        int pageSize = Math.max(1, num(q, "pageSize", 20));
        int from = (Math.max(1, num(q, "pageNo", 1)) - 1) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + pageSize); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static List<JsonObject> list(JsonObject from, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : from.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> where(List<JsonObject> items, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : items) {
            if (str(o, key).equals(value)) {
                found.add(o);
            }
        }
        return found;
    }

    /**
     * Items whose named fields contain the word, ignoring case; an empty word finds nothing.
     */
    private static List<JsonObject> search(List<JsonObject> items, String word, String... fields) {
        List<JsonObject> found = new ArrayList<>();
        if (word == null || word.trim().isEmpty()) {
            return found;
        }
        for (JsonObject o : items) {
            for (String f : fields) {
                if (str(o, f).toLowerCase().contains(word.trim().toLowerCase())) {
                    found.add(o);
                    break;
                }
            }
        }
        return found;
    }

    private static List<JsonObject> byIds(List<JsonObject> items, String idKey, JsonArray ids) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : ids) {
            found.addAll(where(items, idKey, id.getAsString()));
        }
        return found;
    }

    // ---------------------------------------------------------------- programmes

    private static JsonObject album(JsonObject a) {
        JsonObject copy = a.deepCopy();
        copy.remove("tracks");
        copy.addProperty("cover", "{base}/cover/" + str(a, "albumId") + ".png");
        return copy;
    }

    private static List<JsonObject> albums(List<JsonObject> raw) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : raw) {
            out.add(album(a));
        }
        return out;
    }

    /**
     * Tracks of an album with album fields, play URL (none for a track that must be bought) and
     * cover filled in.
     */
    private static List<JsonObject> tracks(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list(a, "tracks")) {
            JsonObject copy = t.deepCopy();
            copy.addProperty("albumId", str(a, "albumId"));
            copy.addProperty("albumName", str(a, "albumName"));
            copy.addProperty("hostName", str(a, "hostName"));
            copy.addProperty("cover", "{base}/cover/" + str(a, "albumId") + ".png");
            boolean mustBuy = copy.has("is_paid") && copy.get("is_paid").getAsBoolean()
                    && !(copy.has("is_free") && copy.get("is_free").getAsBoolean());
            copy.addProperty("playUrl", mustBuy ? "" : "{base}/media/" + str(t, "trackId") + ".wav");
            out.add(copy);
        }
        return out;
    }

    private static List<JsonObject> allTracks() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list(program, "albums")) {
            out.addAll(tracks(a));
        }
        return out;
    }

    private static JsonObject albumPage(List<JsonObject> raw, Map<String, String> q) {
        return ok(obj("total", raw.size(), "albumList", page(albums(raw), q)));
    }

    /**
     * One page of tracks, ordered as asked ("desc" reverses), as OnePageTrackList.
     */
    private static JsonObject trackPage(JsonObject a, int pageNo, int pageSize, String sort) {
        List<JsonObject> tracks = tracks(a);
        if ("desc".equalsIgnoreCase(sort)) {
            java.util.Collections.reverse(tracks);
        }
        Map<String, String> q = new HashMap<>();
        q.put("pageNo", String.valueOf(pageNo));
        q.put("pageSize", String.valueOf(pageSize));
        int lastPage = Math.max(1, (tracks.size() + pageSize - 1) / pageSize);
        return ok(obj("albumId", str(a, "albumId"), "albumName", str(a, "albumName"),
                "logoUrl", "{base}/cover/" + str(a, "albumId") + ".png", "total", tracks.size(),
                "nowPageNo", pageNo, "lastPageNo", lastPage,
                "minPageOrder", (pageNo - 1) * pageSize + 1, "maxPageOrder", Math.min(tracks.size(), pageNo * pageSize),
                "trackList", page(tracks, q)));
    }

    private static JsonObject findAlbum(String albumId) {
        List<JsonObject> found = where(list(program, "albums"), "albumId", albumId);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject typeData(List<JsonObject> categories) {
        JsonArray types = new JsonArray();
        for (JsonObject c : categories) {
            types.add(obj("typeId", str(c, "typeId"), "typeName", str(c, "typeName")));
        }
        return obj("typeList", types);
    }

    private static JsonObject radios(List<JsonObject> raw, Map<String, String> q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : raw) {
            JsonObject copy = r.deepCopy();
            copy.addProperty("radioUrl", "{base}/media/" + str(r, "radioId") + ".m3u8");
            out.add(copy);
        }
        return obj("total", out.size(), "list", page(out, q), "dataList", page(out, q));
    }

    /**
     * The audios of one AI radio (all of them for a null id), with radio fields, cover and play URL.
     */
    private static List<JsonObject> aiAudios(String radioId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list(program, "aiRadios")) {
            if (radioId != null && !radioId.equals(str(r, "radioId"))) {
                continue;
            }
            for (JsonObject a : list(r, "audios")) {
                JsonObject copy = a.deepCopy();
                copy.addProperty("radioId", str(r, "radioId"));
                copy.addProperty("radioName", str(r, "radioName"));
                copy.addProperty("cover", "{base}/cover/" + str(r, "radioId") + ".png");
                copy.addProperty("playUrl", "{base}/media/" + str(a, "audioId") + ".wav");
                out.add(copy);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- music

    private static List<JsonObject> songs(List<JsonObject> raw) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : raw) {
            JsonObject copy = s.deepCopy();
            JsonArray singers = new JsonArray();
            singers.add(obj("singerId", "", "singerName", str(s, "singerName")));
            copy.add("singerInfoList", singers);
            // every song list (and the casual radio) carries the play URL; unpaid: none for VIP songs
            boolean vip = s.has("vip") && s.get("vip").getAsInt() == 1;
            copy.addProperty("playUrl", vip ? "" : "{base}/media/" + str(s, "songId") + ".wav");
            out.add(copy);
        }
        return out;
    }

    private static JsonObject songPage(List<JsonObject> raw, Map<String, String> q) {
        return ok(obj("total", raw.size(), "musicInfoList", page(songs(raw), q)));
    }

    private static JsonObject dissPage(List<JsonObject> raw, Map<String, String> q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : raw) {
            JsonObject copy = d.deepCopy();
            copy.remove("songIds");
            copy.addProperty("songNum", String.valueOf(d.getAsJsonArray("songIds").size()));
            copy.addProperty("dissPic", "{base}/cover/" + str(d, "dissId") + ".png");
            out.add(copy);
        }
        return ok(obj("total", String.valueOf(out.size()), "dissInfoList", page(out, q)));
    }

    // ---------------------------------------------------------------- AI channel

    /**
     * The tracks of the channel the appId names, in the channel's order, less the ids in dislikeId
     * (comma separated), in the AI channel track form.
     */
    private static JsonObject recommend(Map<String, String> q) {
        List<JsonObject> channel = where(list(channels, "recommend"), "appId", q.get("appId"));
        List<String> disliked = java.util.Arrays.asList(String.valueOf(q.get("dislikeId")).split(","));
        JsonArray tracks = new JsonArray();
        List<JsonObject> found = channel.isEmpty() ? new ArrayList<>()
                : byIds(allTracks(), "trackId", channel.get(0).getAsJsonArray("trackIds"));
        for (JsonObject t : found) {
            if (disliked.contains(str(t, "trackId"))) {
                continue;
            }
            JsonObject album = findAlbum(str(t, "albumId"));
            tracks.add(obj("id", str(t, "trackId"), "title", str(t, "trackName"), "playUrl", str(t, "playUrl"),
                    "imageUrl", str(t, "cover"), "duration", integer(t, "duration"),
                    "categoryId", integer(album, "typeId"),
                    "album", obj("id", integer(album, "albumId"), "tile", str(album, "albumName"),
                            "intro", str(album, "introduce"), "shortIntro", str(album, "introduce")),
                    "announcer", obj("nickname", str(album, "hostName"))));
        }
        return ok(obj("sourceName", channel.isEmpty() ? "" : str(channel.get(0), "sourceName"), "logoUrl", "",
                "total", tracks.size(), "trackList", tracks));
    }

    private static int integer(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject loggedOut() {
        return fail("1", "未登录");
    }

    private static void route(String regex, Route route) {
        ROUTES.put(Pattern.compile(regex), route);
    }

    static {
        String p = "/api/v3\\.0/programe";
        route(p + "/yueting/home", (m, q) -> {
            JsonArray selection = new JsonArray();
            JsonArray top = new JsonArray();
            for (JsonObject a : albums(list(program, "albums"))) {
                top.add(obj("albumId", str(a, "albumId"), "cover", str(a, "cover")));
            }
            selection.add(obj("albumList", top));
            JsonArray zones = new JsonArray();
            for (JsonObject z : list(program, "zones")) {
                zones.add(obj("zoneId", str(z, "zoneId"), "zoneName", str(z, "zoneName")));
            }
            return ok(obj("typeData", typeData(list(program, "categories")), "selectionList", selection, "zoneList", zones));
        });
        route(p + "/yueting/zonehome", (m, q) -> {
            List<JsonObject> zone = where(list(program, "zones"), "zoneId", q.get("zoneId"));
            List<JsonObject> categories = zone.isEmpty() ? new ArrayList<>()
                    : byIds(list(program, "categories"), "typeId", zone.get(0).getAsJsonArray("typeIds"));
            return ok(typeData(categories));
        });
        route(p + "/type", (m, q) -> ok(obj("typeInfoList", page(list(program, "categories"), q))));
        route(p + "/type/([^/]+)/album", (m, q) -> albumPage(where(list(program, "albums"), "typeId", m.group(1)), q));
        route(p + "/album/([^/]+)/track", (m, q) -> {
            JsonObject a = findAlbum(m.group(1));
            return a == null ? fail("404", "album not found")
                    : trackPage(a, Math.max(1, num(q, "pageNo", 1)), Math.max(1, num(q, "pageSize", 20)), q.get("sort"));
        });
        route(p + "/album/([^/]+)/detail", (m, q) -> {
            JsonObject a = findAlbum(m.group(1));
            List<JsonObject> one = new ArrayList<>();
            if (a != null) {
                one.add(a);
            }
            return albumPage(one, q);
        });
        route(p + "/track/([^/]+)/detail", (m, q) -> {
            List<JsonObject> t = where(allTracks(), "trackId", m.group(1));
            return t.isEmpty() ? fail("404", "track not found") : ok(t.get(0));
        });
        // the page of count tracks that holds trackId
        route(p + "/last", (m, q) -> {
            JsonObject a = findAlbum(q.get("albumId"));
            if (a == null) {
                return fail("404", "album not found");
            }
            List<JsonObject> tracks = tracks(a);
            int count = Math.max(1, num(q, "count", 20));
            int index = Math.max(0, tracks.indexOf(where(tracks, "trackId", q.get("trackId")).stream().findFirst().orElse(null)));
            return trackPage(a, index / count + 1, count, "asc");
        });
        route(p + "/albums", (m, q) -> albumPage(search(list(program, "albums"),
                q.containsKey("albumName") ? q.get("albumName") : q.get("keyword"), "albumName", "hostName"), q));
        route(p + "/search/all", (m, q) -> {
            String word = q.containsKey("keyword") ? q.get("keyword") : q.get("word");
            return ok(obj("albumList", page(albums(search(list(program, "albums"), word, "albumName", "hostName")), q),
                    "trackList", page(search(allTracks(), word, "trackName"), q)));
        });
        // by word, or (voice) by programme name, album and host: each one given must match
        route(p + "/search", (m, q) -> {
            List<JsonObject> found = search(allTracks(), q.containsKey("keyword") ? q.get("keyword") : q.get("word"), "trackName", "albumName");
            if (!q.containsKey("keyword") && !q.containsKey("word")) {
                found = allTracks();
                boolean asked = false;
                String[][] slots = {{"programName", "trackName"}, {"album", "albumName"}, {"host", "hostName"}};
                for (String[] slot : slots) {
                    if (q.get(slot[0]) != null && !q.get(slot[0]).isEmpty()) {
                        found = search(found, q.get(slot[0]), slot[1]);
                        asked = true;
                    }
                }
                if (!asked) {
                    found.clear();
                }
            }
            JsonArray programs = new JsonArray();
            for (JsonObject t : found) {
                JsonArray album = new JsonArray();
                album.add(obj("albumId", str(t, "albumId"), "albumName", str(t, "albumName")));
                JsonArray host = new JsonArray();
                host.add(obj("hostName", str(t, "hostName")));
                programs.add(obj("programId", str(t, "trackId"), "programName", str(t, "trackName"),
                        "playUrl", str(t, "playUrl"), "albumList", album, "hostList", host));
            }
            return ok(obj("total", found.size(), "trackList", page(found, q), "programList", programs));
        });
        route(p + "/suggestion", (m, q) -> {
            JsonArray albums = new JsonArray();
            JsonArray words = new JsonArray();
            for (JsonObject a : search(list(program, "albums"), q.get("word"), "albumName")) {
                albums.add(obj("albumTitle", str(a, "albumName")));
                words.add(obj("keyword", str(a, "albumName")));
            }
            return ok(obj("albumList", albums, "wordList", words));
        });
        route(p + "/hotwords", (m, q) -> {
            JsonArray words = new JsonArray();
            for (JsonElement w : program.getAsJsonArray("hotwords")) {
                if (words.size() < num(q, "top", Integer.MAX_VALUE)) {
                    words.add(obj("hotword", w.getAsString()));
                }
            }
            return ok(obj("hotwordList", words));
        });
        route(p + "/top/album", (m, q) -> {
            List<JsonObject> sorted = list(program, "albums");
            sorted.sort(Comparator.comparingInt((JsonObject a) -> a.get("plays").getAsInt()).reversed());
            return albumPage(sorted, q);
        });
        route(p + "/guesslike", (m, q) -> albumPage(list(program, "albums"), q));
        route(p + "/pay/ranks", (m, q) -> {
            JsonArray ranks = new JsonArray();
            for (JsonObject r : list(program, "payRanks")) {
                ranks.add(obj("key", str(r, "key"), "name", str(r, "name")));
            }
            return ok(obj("rankList", ranks));
        });
        route(p + "/pay/rank_albums", (m, q) -> {
            List<JsonObject> rank = where(list(program, "payRanks"), "key", q.get("key"));
            return albumPage(rank.isEmpty() ? new ArrayList<>()
                    : byIds(list(program, "albums"), "albumId", rank.get(0).getAsJsonArray("albumIds")), q);
        });
        route(p + "/pay/getPriceInfo", (m, q) -> {
            JsonObject a = findAlbum(q.get("albumId"));
            return ok(obj("priceInfos", a != null && a.has("price_infos") ? a.get("price_infos") : new JsonArray()));
        });
        // unpaid: tracks that must be bought have no play URL
        route(p + "/pay/getPlayUrl", (m, q) -> {
            List<JsonObject> t = where(allTracks(), "trackId", q.get("trackId"));
            if (t.isEmpty() || str(t.get(0), "playUrl").isEmpty()) {
                return fail("1005", "未购买");
            }
            return ok(obj("play24Aac", obj("url", str(t.get(0), "playUrl"))));
        });
        route(p + "/pay/placeOrder", (m, q) -> loggedOut());
        route(p + "/pay/order_callback", (m, q) -> loggedOut());
        route(p + "/paid/album", (m, q) -> ok(obj("total", 0, "albumList", new JsonArray())));
        route(p + "/onlineRadio/category", (m, q) -> ok(obj("list", program.getAsJsonArray("radioLabels"))));
        route(p + "/onlineRadio/list", (m, q) -> {
            List<JsonObject> all = list(program, "radios");
            if ("category".equals(q.get("type"))) {
                all = where(all, "radioTag", q.get("id"));
            }
            return ok(radios(all, q));
        });
        // the user's own lists: empty while logged out; changes need a login
        route(p + "/(favourite/get|play_history|subscribe/get_albums)", (m, q) ->
                ok(obj("total", 0, "list", new JsonArray(), "albumList", new JsonArray())));
        route(p + "/(play_history/update_or_delete|favourite/.+/add_or_cancel|subscribe/add_or_delete|batchupload|user_action)",
                (m, q) -> loggedOut());

        String r = "/api/v3\\.0/radioNew";
        route(r + "/(lists|living|ranking)", (m, q) -> ok(radios(list(program, "radios"), q)));
        route(r + "/search", (m, q) -> ok(radios(search(list(program, "radios"), q.get("fm"), "fm"), q)));
        route(r + "/([^/]+)/search", (m, q) -> ok(radios(search(list(program, "radios"), m.group(1), "radioName"), q)));

        // AI radios: the list, and one radio's audios (all on one page)
        String tb = "/api/v3\\.0/radio/tb";
        route(tb + "/all", (m, q) -> {
            JsonArray radios = new JsonArray();
            for (JsonObject a : list(program, "aiRadios")) {
                radios.add(obj("radioId", str(a, "radioId"), "radioName", str(a, "radioName"),
                        "cover", "{base}/cover/" + str(a, "radioId") + ".png"));
            }
            return ok(obj("total", String.valueOf(radios.size()), "sourceName", "", "logoUrl", "", "radioList", radios));
        });
        route(tb + "/audio/([^/]+)", (m, q) -> {
            List<JsonObject> audios = aiAudios(m.group(1));
            JsonArray list = new JsonArray();
            audios.forEach(list::add);
            return audios.isEmpty() ? fail("404", "radio not found") : ok(obj("total", audios.size(), "pageSize", 50, "audioList", list));
        });

        String mu = "/api/v3\\.0/music";
        route(mu + "/yueting/home", (m, q) -> {
            JsonArray types = new JsonArray();
            for (JsonObject t : list(music, "types")) {
                for (JsonElement c : t.getAsJsonArray("catagoryArray")) {
                    if (!c.getAsJsonObject().has("categoryId")) {
                        continue; // a chart
                    }
                    types.add(obj("typeName", str(c.getAsJsonObject(), "type"), "categoryId", str(c.getAsJsonObject(), "categoryId")));
                }
            }
            // the home's category tabs are its second section
            JsonArray data = new JsonArray();
            data.add(obj("typeList", new JsonArray(), "zoneList", new JsonArray()));
            data.add(obj("typeList", types, "zoneList", new JsonArray()));
            return ok(obj("total", 2, "sourceName", "", "logoUrl", "", "data", data));
        });
        // "top" lists the charts (their categories carry no categoryId), any other type the categories
        route(mu + "/([^/]+)/lists", (m, q) -> {
            JsonArray types = new JsonArray();
            for (JsonObject t : list(music, "types")) {
                boolean chart = !t.getAsJsonArray("catagoryArray").get(0).getAsJsonObject().has("categoryId");
                if (chart == "top".equals(m.group(1))) {
                    types.add(t);
                }
            }
            return ok(obj("typeInfoList", types));
        });
        route(mu + "/songlist/square", (m, q) -> dissPage(where(list(music, "disses"), "categoryId", q.get("categoryId")), q));
        route(mu + "/songlist/official", (m, q) -> dissPage(where(list(music, "disses"), "official", "true"), q));
        route(mu + "/songlist", (m, q) -> dissPage(search(list(music, "disses"), q.get("words"), "dissName"), q));
        route(mu + "/songlist/detail", (m, q) -> {
            List<JsonObject> diss = where(list(music, "disses"), "dissId", q.get("dissId"));
            return songPage(diss.isEmpty() ? new ArrayList<>()
                    : byIds(list(music, "songs"), "songId", diss.get(0).getAsJsonArray("songIds")), q);
        });
        route(mu + "/songs", (m, q) -> {
            // a chart's songs are asked for by its tag
            if (q.containsKey("tag")) {
                List<JsonObject> top = where(list(music, "tops"), "topName", q.get("tag"));
                return songPage(top.isEmpty() ? new ArrayList<>()
                        : byIds(list(music, "songs"), "songId", top.get(0).getAsJsonArray("songIds")), q);
            }
            return songPage(search(list(music, "songs"),
                    q.containsKey("word") ? q.get("word") : q.get("words"), "songName", "singerName", "albumName"), q);
        });
        route(mu + "/top/([^/]+)", (m, q) -> {
            List<JsonObject> top = where(list(music, "tops"), "topName", m.group(1));
            return songPage(top.isEmpty() ? new ArrayList<>()
                    : byIds(list(music, "songs"), "songId", top.get(0).getAsJsonArray("songIds")), q);
        });
        route(mu + "/song/hotwords", (m, q) -> ok(obj("hotWords", music.getAsJsonArray("hotWords"),
                "total", String.valueOf(music.getAsJsonArray("hotWords").size()))));
        route(mu + "/smartBox", (m, q) -> {
            JsonArray words = new JsonArray();
            for (JsonObject s : search(list(music, "songs"), q.get("word"), "songName", "singerName")) {
                words.add(str(s, "songName"));
            }
            return ok(obj("wordList", words, "total", String.valueOf(words.size())));
        });
        // unpaid: VIP songs get no play URL
        route(mu + "/songs/playurl", (m, q) -> {
            JsonArray ids = new JsonArray();
            for (String id : String.valueOf(q.get("songIds")).split(",")) {
                ids.add(id);
            }
            List<JsonObject> found = songs(byIds(list(music, "songs"), "songId", ids));
            return ok(obj("total", String.valueOf(found.size()), "musicInfoList", found));
        });
        route(mu + "/casual/radio", (m, q) -> ok(obj("radioList", music.getAsJsonArray("casualRadios"))));
        route(mu + "/(casual/)?radio/detail", (m, q) -> {
            List<JsonObject> radio = where(list(music, "casualRadios"), "radioId", q.get("radioId"));
            List<JsonObject> found = radio.isEmpty() ? new ArrayList<>()
                    : songs(byIds(list(music, "songs"), "songId", radio.get(0).getAsJsonArray("songIds")));
            return ok(obj("total", String.valueOf(found.size()), "dataType", "song", "musicInfoList", found));
        });
        route(mu + "/songs/lyric/?", (m, q) -> {
            for (JsonObject s : list(music, "songs")) {
                if (s.has("sourceInfo") && str(s.getAsJsonObject("sourceInfo"), "originalId").equals(q.get("originalId"))) {
                    return ok(obj("musicLrcInfo", obj("originalId", q.get("originalId"), "songLyric", str(s, "songLyric"))));
                }
            }
            return fail("404", "no lyric");
        });
        route(mu + "/member/(status|buy)", (m, q) -> ok(obj("greenVipFlag", "0", "superGreenVipFlag", "0", "payUrl", "")));
        route(mu + "/(songlist/self|songs/favourite|songlist/gain|individual/radio)", (m, q) ->
                ok(obj("total", "0", "dissInfoList", new JsonArray(), "musicInfoList", new JsonArray())));
        route(mu + "/(songlist/self/update|songlist/update|individual/radio/upload)", (m, q) -> loggedOut());

        String c = "/api/v3\\.0/channel";
        route(c + "/recommend(/changan)?", (m, q) -> recommend(q));
        route(c + "/column", (m, q) -> ok(obj("total", channels.getAsJsonArray("column").size(),
                "hitokotoInfoList", page(list(channels, "column"), q))));

        String account = "/account/v3\\.0/external";
        route(account + "/user/bind", (m, q) -> ok(new JsonArray()));
        route(account + "/login/QRCode", (m, q) -> ok(obj("qrCodeId", "qr-1", "qrCodeImg", "", "url", "{base}/login/qr-1")));
        route(account + "/login/status", (m, q) -> ok(obj("code", "1")));
        route(account + "/login", (m, q) -> ok(obj("url", "{base}/login/page")));
        route(account + "/user/unbind", (m, q) -> ok(new JsonPrimitive(""))); // signing out is always let through
        route(account + "/login/externalType", (m, q) -> loggedOut());
    }
}
