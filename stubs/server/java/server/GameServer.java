// Stand-in for the game's server (a game's server is not rebuilt here): a small HTTP server on this
// machine that serves every call of api.ApiService. Each reply is computed from the request and
// this server's own state: accounts, points, progress, sign-ins and orders, kept in memory, and
// the chapters and products of game-data.json. Started once per JVM by the tests and the start
// command; the system property guessstar.server.port picks its port (a free one by default).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import app.codec.Md5Utils;
import config.ServerUrls;

public final class GameServer implements HttpHandler {
    /** Error codes, sent as the envelope's code. */
    static final int BAD_REQUEST = 40000;
    static final int WRONG_PASSWORD = 40001;
    static final int UNKNOWN_ACCOUNT = 40002;
    static final int EMPTY_ACCOUNT = 40003;
    static final int ACCOUNT_TAKEN = 40004;
    static final int SIGNED_TODAY = 40005;
    static final int NOT_SIGNED_IN = 40100;
    static final int BAD_SIGNATURE = 40300;
    static final int UNKNOWN_PRODUCT = 40400;
    static final int POINTS_NOT_ENOUGH = 50001;

    /** The app's SignUtils signs the star-info parameters with the same key. */
    private static final String SIGN_KEY = "guessstar-sign-key";
    private static final int RANK_PAGE_SIZE = 10;
    private static final int MAX_LEVEL_CELLS = 20;
    private static final int TILES = 12;

    private final Gson gson = new Gson();
    private final Data data;
    private final String baseUrl;
    private final byte[] starImage;
    private final Map<String, User> byAccount = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byOpenId = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    static class Data {
        List<List<String>> chapters;
        String fillers;
        List<Map<String, Object>> products;
        String signRule;
    }

    static class User {
        int id;
        String userAccount;
        String password;
        String nickname;
        String avatar;
        int gender;
        String token;
        int points;
        int topLevel = 1;
        long topLevelTime = System.currentTimeMillis();
        int signCount;
        LocalDate lastSign;
    }

    private GameServer(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        data = gson.fromJson(new InputStreamReader(resource("game-data.json"), StandardCharsets.UTF_8), Data.class);
        try (InputStream in = resource("star.png")) {
            starImage = in.readAllBytes();
        }
    }

    /**
     * Starts the server unless this JVM has one already, and points the app at it.
     */
    public static synchronized String ensureStarted() throws IOException {
        String url = System.getProperty(ServerUrls.BASE_URL_PROPERTY);
        if (url != null) {
            return url;
        }
        int port = Integer.getInteger("guessstar.server.port", 0);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
        http.createContext("/", new GameServer(url));
        http.start();
        System.setProperty(ServerUrls.BASE_URL_PROPERTY, url);
        return url;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if (path.equals("img/star.png")) {
            send(exchange, "image/png", starImage);
            return;
        }
        JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8),
                JsonObject.class);
        JsonObject envelope = new JsonObject();
        try {
            envelope.add("data", gson.toJsonTree(route(path, query, body == null ? new JsonObject() : body)));
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "");
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        }
        send(exchange, "application/json; charset=UTF-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private Object route(String path, Map<String, String> query, JsonObject body) throws ApiError {
        switch (path) {
            case "user/login":
                return login(body);
            case "user/register":
                return register(body);
            case "level/count":
                return levelCount(query.get("token"));
            case "level/info":
                return starInfo(query.get("params"));
            case "rank":
                return rank(Integer.parseInt(query.get("page")));
            case "sign/info":
                return signInfo(user(query.get("token")));
            case "sign":
                return sign(user(query.get("token")));
            case "integral":
                return point(user(query.get("token")));
            case "integral/upload":
                return upload(user(query.get("token")), body.get("integral").getAsInt());
            case "integral/update":
                return updatePoints(user(query.get("token")), body.get("integral").getAsInt(),
                        body.get("option").getAsInt());
            case "products":
                return products();
            case "order":
                return order(user(query.get("token")), body);
            case "cert":
                return cert(byAccount.get(query.get("userAccount")));
            default:
                throw new ApiError(BAD_REQUEST, "no such call: " + path);
        }
    }

    private Map<String, Object> login(JsonObject body) throws ApiError {
        int loginType = body.has("loginType") ? body.get("loginType").getAsInt() : 0;
        User user;
        if (loginType == 0) {
            String account = text(body, "userAccount");
            if (account.isEmpty()) {
                throw new ApiError(EMPTY_ACCOUNT, "account is empty");
            }
            user = byAccount.get(account);
            if (user == null) {
                throw new ApiError(UNKNOWN_ACCOUNT, "unknown account");
            }
            if (!user.password.equals(text(body, "password"))) {
                throw new ApiError(WRONG_PASSWORD, "wrong password");
            }
        } else {
            // QQ users are known by their openId, other third parties by their unionId.
            String id = loginType + ":" + text(body, loginType == 1 ? "openId" : "unionId");
            user = byOpenId.get(id);
            if (user == null) {
                int n = users.size() + 1;
                while (byAccount.containsKey("u" + n)) {
                    n++;
                }
                user = newUser("u" + n, "", text(body, "nickname"));
                byOpenId.put(id, user);
            }
            user.nickname = text(body, "nickname");
            user.avatar = text(body, "avatar");
            user.gender = body.has("gender") ? body.get("gender").getAsInt() : 0;
        }
        reach(user, body.has("level") ? body.get("level").getAsInt() : 1);
        user.token = UUID.randomUUID().toString();
        byToken.put(user.token, user);
        return appUser(user);
    }

    private Map<String, Object> register(JsonObject body) throws ApiError {
        String account = text(body, "userAccount");
        if (account.isEmpty()) {
            throw new ApiError(EMPTY_ACCOUNT, "account is empty");
        }
        if (byAccount.containsKey(account)) {
            throw new ApiError(ACCOUNT_TAKEN, "account is taken");
        }
        String nickname = text(body, "nickname");
        User user = newUser(account, text(body, "password"), nickname.isEmpty() ? account : nickname);
        reach(user, body.has("level") ? body.get("level").getAsInt() : 1);
        user.token = UUID.randomUUID().toString();
        byToken.put(user.token, user);
        return appUser(user);
    }

    private User newUser(String account, String password, String nickname) {
        User user = new User();
        user.id = users.size() + 1;
        user.userAccount = account;
        user.password = password;
        user.nickname = nickname;
        user.avatar = baseUrl + "img/star.png";
        users.add(user);
        byAccount.put(account, user);
        return user;
    }

    private Map<String, Object> appUser(User user) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("token", user.token);
        map.put("userAccount", user.userAccount);
        map.put("nickname", user.nickname);
        map.put("avatar", user.avatar);
        map.put("gender", user.gender);
        map.put("level", user.topLevel);
        return map;
    }

    /** Progress only rises; the time it last rose orders the rank. */
    private void reach(User user, int level) {
        if (level > user.topLevel) {
            user.topLevel = level;
            user.topLevelTime = System.currentTimeMillis();
        }
    }

    private int levelCells() {
        return Math.min(data.chapters.size() + 1, MAX_LEVEL_CELLS);
    }

    private Map<String, Object> levelCount(String token) {
        User user = byToken.get(token);
        Map<String, Object> level = new LinkedHashMap<>();
        level.put("levelTotalNum", levelCells());
        level.put("currentTopLevel", user == null ? 0 : user.topLevel);
        return level;
    }

    /**
     * Chapter levelId of the signed parameters; none past the last chapter. Asking for a chapter
     * counts as reaching it.
     */
    private Map<String, Object> starInfo(String signed) throws ApiError {
        Map<String, String> params = checkSignature(signed);
        int chapter = Integer.parseInt(params.get("levelId"));
        User user = byToken.get(params.get("token"));
        if (user != null) {
            reach(user, chapter);
        }
        if (chapter < 1 || chapter > data.chapters.size()) {
            return null;
        }
        List<Map<String, Object>> stars = new ArrayList<>();
        for (String name : data.chapters.get(chapter - 1)) {
            Map<String, Object> star = new LinkedHashMap<>();
            star.put("starName", name);
            star.put("starImg", baseUrl + "img/star.png");
            star.put("mixName", mixName(name));
            stars.add(star);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("integral", user == null ? 0 : user.points);
        info.put("levelTotalNum", levelCells());
        info.put("starList", stars);
        return info;
    }

    private Map<String, String> checkSignature(String signed) throws ApiError {
        Map<String, String> params = new TreeMap<>();
        String sign = null;
        for (String pair : signed == null ? new String[0] : signed.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("sign")) {
                sign = kv.length > 1 ? kv[1] : "";
            } else {
                params.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        if (sign == null || !sign.equals(Md5Utils.md5OfString(text + SIGN_KEY)) || !params.containsKey("levelId")) {
            throw new ApiError(BAD_SIGNATURE, "bad signature");
        }
        return params;
    }

    /** The name's characters and fillers that are not in the name, shuffled, comma-separated. */
    private String mixName(String name) {
        List<String> tiles = new ArrayList<>();
        for (char c : name.toCharArray()) {
            tiles.add(String.valueOf(c));
        }
        List<String> fillers = new ArrayList<>();
        for (char c : data.fillers.toCharArray()) {
            if (name.indexOf(c) < 0) {
                fillers.add(String.valueOf(c));
            }
        }
        Collections.shuffle(fillers);
        tiles.addAll(fillers.subList(0, Math.max(0, Math.min(fillers.size(), TILES - tiles.size()))));
        Collections.shuffle(tiles);
        return String.join(",", tiles);
    }

    /** Users by progress, highest first, then by who got there first. page is one-based. */
    private Map<String, Object> rank(int page) {
        List<User> sorted = new ArrayList<>(users);
        Collections.sort(sorted, (a, b) -> a.topLevel != b.topLevel ? b.topLevel - a.topLevel
                : Long.compare(a.topLevelTime, b.topLevelTime));
        List<Map<String, Object>> rows = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int i = (page - 1) * RANK_PAGE_SIZE; i >= 0 && i < Math.min(sorted.size(), page * RANK_PAGE_SIZE); i++) {
            User user = sorted.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("avatar", user.avatar);
            row.put("nickname", user.nickname);
            row.put("updateTime", format.format(new Date(user.topLevelTime)));
            row.put("userAccount", user.userAccount);
            rows.add(row);
        }
        return Collections.singletonMap("userLevelList", rows);
    }

    private boolean signedToday(User user) {
        return LocalDate.now().equals(user.lastSign);
    }

    /** Consecutive days count up; a missed day starts again at one. */
    private int nextSignCount(User user) {
        return LocalDate.now().minusDays(1).equals(user.lastSign) ? user.signCount + 1 : 1;
    }

    private int reward(int signCount) {
        return 10 * Math.min(signCount, 7);
    }

    private Map<String, Object> signInfo(User user) {
        boolean signed = signedToday(user);
        // today's count: the one signed, or the one a sign-in now would give
        int count = signed ? user.signCount : nextSignCount(user);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("signCount", String.valueOf(signed ? count : count - 1));
        info.put("rewardPoints", String.valueOf(reward(count)));
        info.put("signRule", data.signRule);
        info.put("signStatus", signed ? 0 : 1);
        return info;
    }

    private String sign(User user) throws ApiError {
        if (signedToday(user)) {
            throw new ApiError(SIGNED_TODAY, "signed in today already");
        }
        user.signCount = nextSignCount(user);
        user.lastSign = LocalDate.now();
        user.points += reward(user.signCount);
        return String.valueOf(reward(user.signCount));
    }

    private Map<String, Object> point(User user) {
        return Collections.singletonMap("integral", user.points);
    }

    /** Offer-wall points the app earned before they were uploaded. */
    private String upload(User user, int integral) {
        user.points += integral;
        return String.valueOf(user.points);
    }

    /** option 1 adds the points, option 2 takes them off when the user has enough. */
    private Map<String, Object> updatePoints(User user, int integral, int option) throws ApiError {
        if (option == 1) {
            user.points += integral;
        } else if (option == 2) {
            if (user.points < integral) {
                throw new ApiError(POINTS_NOT_ENOUGH, "not enough points");
            }
            user.points -= integral;
        } else {
            throw new ApiError(BAD_REQUEST, "unknown option " + option);
        }
        return point(user);
    }

    private List<Map<String, Object>> products() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> product : data.products) {
            Map<String, Object> item = new LinkedHashMap<>(product);
            item.put("imageUrl", baseUrl + "img/star.png");
            list.add(item);
        }
        return list;
    }

    /** Records the order and returns the string the pay SDK is handed. */
    private String order(User user, JsonObject body) throws ApiError {
        String productId = text(body, "productId");
        for (Map<String, Object> product : data.products) {
            if (product.get("id").equals(productId)) {
                String orderId = "GS" + (orders.size() + 1);
                JsonObject order = body.deepCopy();
                order.addProperty("userAccount", user.userAccount);
                orders.put(orderId, order);
                return "orderId=" + orderId + "&productId=" + productId + "&amount="
                        + ((Number) product.get("price")).intValue() + "&type=" + text(body, "type");
            }
        }
        throw new ApiError(UNKNOWN_PRODUCT, "no such product: " + productId);
    }

    /** Only an account that has passed every chapter holds a certificate. */
    private Map<String, Object> cert(User user) {
        if (user == null || user.topLevel <= data.chapters.size()) {
            return null;
        }
        Map<String, Object> cert = new LinkedHashMap<>();
        cert.put("avatar", user.avatar);
        cert.put("nickname", user.nickname);
        cert.put("certName", "猜明星通关达人");
        cert.put("certNo", String.format("GS%06d", user.id));
        return cert;
    }

    private User user(String token) throws ApiError {
        User user = byToken.get(token);
        if (user == null) {
            throw new ApiError(NOT_SIGNED_IN, "not signed in");
        }
        return user;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static Map<String, String> parse(String rawQuery) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    private static InputStream resource(String name) {
        return GameServer.class.getClassLoader().getResourceAsStream(name);
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
