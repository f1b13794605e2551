// Stand-in of the app's backend server, for tests and local runs (not the real service).
// Every endpoint the app calls, working on state kept in memory: users (by device serial),
// their cards, call/luck/turntable counts, follows, card gifts, exchanges, feedback and the dice
// ranking. Replies use the app's envelope {"code":1,"message":…,"data":…}; a refused request
// gets code 0 and a message. Field names are those the app's entity classes read.
package backend;

import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

final class Api {

    /** Card ids on the wire (CardType.id): 0 special, 1 gold, 2 silver, 3 copper, 4 purple. */
    static final String[] CARD_FIELDS = {"special_card", "gold_card", "silver_card", "copper_card", "purple_card"};
    /** Gift record status as PresentRecordAdapter reads it. */
    static final int GIFT_PENDING = 1, GIFT_DONE = 3;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    static final class User {
        String uid, serial, name, img = "", inviteCode, inviter, openid;
        int luck, normalTimes, luxuryTimes, turntableTimes, completeNum;
        final int[] cards = new int[5];
        final Set<Long> follows = new LinkedHashSet<>();
        boolean wechat;
        long completeAt;
        String diceStart, lastComplete = "";

        int sum() {
            int s = 0;
            for (int c : cards) s += c;
            return s;
        }
    }

    static final class Gift {
        long id;
        String giver, receiver, date;
        int cardId, status;
    }

    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String message) {
            super(message);
        }
    }

    private final JsonObject data;
    private final Map<Long, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, User> bySerial = new HashMap<>(), byUid = new LinkedHashMap<>(), byInvite = new HashMap<>();
    private final Map<String, String> openidOwner = new HashMap<>();
    private final Map<Long, Gift> gifts = new LinkedHashMap<>();
    private final List<JsonObject> exchanges = new ArrayList<>(), feedback = new ArrayList<>();
    private final Random random = new Random();
    private final String startDate = now();
    private int nextUid = 100001;
    private long nextGiftId = 1;

    Api(JsonObject data) {
        this.data = data;
        for (JsonElement p : data.getAsJsonArray("products")) {
            products.put(p.getAsJsonObject().get("id").getAsLong(), p.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- envelope

    static JsonObject ok(Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", "操作成功");
        o.add("data", BackendServer.GSON.toJsonTree(payload));
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", message);
        o.add("data", null);
        return o;
    }

    /** A JSON object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], BackendServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** Answers one request, or returns null for a path no endpoint has. */
    synchronized JsonElement handle(String route, Req r) {
        try {
            switch (route) {
                case "user/login": return ok(login(r));
                case "user/add_draw_times": return ok(addDrawTimes(r));
                case "user/add_card": return ok(addCard(r));
                case "user/add_luck": return ok(addLuck(r));
                case "user/get_card": return ok(cardJson(user(r)));
                case "user/change_card": return ok(changeCard(r));
                case "user/collect_prod": return ok(follow(r, true));
                case "user/un_collect_prod": return ok(follow(r, false));
                case "user/bind_wechat": return ok(bindWechat(r));
                case "user/destroy": return ok(destroy(r));
                case "card/give_card": return ok(giveCard(r));
                case "card/ask_give": return ok(askGive(r));
                case "card/get_give_card": return ok(claimGift(r));
                case "card/get_records": return ok(giftRecords(r));
                case "friend/get_friends": return ok(friends(r));
                case "prod/get_cates": return ok(categories());
                case "prod/get_prods": return ok(productsOf(r));
                case "prod/search_prods": return ok(search(r));
                case "prod/exchange": return ok(exchange(r));
                case "prod/get_exchange_log": return ok(exchangeLog(r));
                case "feedback/feedback": return ok(addFeedback(r));
                case "turntable/get_prods": return ok(turntablePrizes(r));
                case "turntable/add_times": return ok(addTurntableTimes(r));
                case "dice/get_prods": return ok(diceBoard(r));
                case "ranking/get_ranking_list": return ok(ranking(r));
                case "ranking/add_complete": return ok(addComplete(r));
                case "/miniapp/config/show_ad": return ok(adConfig(r.str("channel")));
                case "/miniapp/daka/get_pifu": return ok(absolute(data.getAsJsonArray("clockInSkins"), r));
                case "/promisus/card/get_cards":
                    // CardCollectService reads the whole body as indexmodule CardBean {code, message,
                    // data:[{id, name, good_image, banner_image}]}; that is the envelope's own shape.
                    return ok(absolute(data.getAsJsonArray("collectGifts"), r));
                default: return null;
            }
        } catch (Refused e) {
            return fail(e.getMessage());
        } catch (IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            return fail("参数错误"); // a JSON value of the wrong shape, e.g. "cards":[1]
        }
    }

    /** show_ad: ads stay closed for the channels data.json lists (the app stores). */
    private JsonObject adConfig(String channel) {
        JsonObject c = data.getAsJsonObject("adConfig").deepCopy();
        if (data.getAsJsonArray("adClosedChannels").contains(new JsonPrimitive(channel))) c.addProperty("open", false);
        return c;
    }

    // ---------------------------------------------------------------- users

    private User user(Req r) {
        User u = byUid.get(r.str("uid"));
        if (u == null) throw new Refused("用户不存在，请重新登录");
        return u;
    }

    private User optionalUser(Req r) {
        return byUid.get(r.str("uid"));
    }

    private JsonObject userJson(User u, Req r) {
        JsonObject o = obj("uid", u.uid, "name", u.name, "img_url", r.abs(u.img), "luck", u.luck,
                "luxury_times", u.luxuryTimes, "normal_times", u.normalTimes, "serial", u.serial);
        cardJson(u).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("invite_code", u.inviteCode);
        o.addProperty("phone", false);
        o.addProperty("wechat", u.wechat);
        return o;
    }

    /** basicmodule CardBean: the five card counts, their sum and both call counts. */
    private static JsonObject cardJson(User u) {
        JsonObject o = new JsonObject();
        for (int id = 0; id < CARD_FIELDS.length; id++) o.addProperty(CARD_FIELDS[id], u.cards[id]);
        o.addProperty("sum", u.sum());
        o.addProperty("luxury_times", u.luxuryTimes);
        o.addProperty("normal_times", u.normalTimes);
        return o;
    }

    private JsonObject login(Req r) {
        String serial = r.str("serial");
        if (serial.isEmpty()) throw new Refused("缺少设备序列号");
        User u = bySerial.get(serial);
        if (u == null) {
            JsonObject defaults = data.getAsJsonObject("newUser");
            u = new User();
            u.uid = String.valueOf(nextUid++);
            u.serial = serial;
            u.name = "用户" + u.uid;
            u.img = "/img/avatar/" + u.uid + ".png";
            u.inviteCode = newInviteCode();
            u.luck = defaults.get("luck").getAsInt();
            u.normalTimes = defaults.get("normal_times").getAsInt();
            u.luxuryTimes = defaults.get("luxury_times").getAsInt();
            u.turntableTimes = defaults.get("turntable_times").getAsInt();
            bySerial.put(serial, u);
            byUid.put(u.uid, u);
            byInvite.put(u.inviteCode, u);
        }
        // The app sends inviteCode (another user's invite_code) when it found one; the first valid
        // one makes that user this user's inviter, listed by friend/get_friends.
        User inviter = byInvite.get(r.str("inviteCode").toUpperCase(Locale.ROOT));
        if (u.inviter == null && inviter != null && inviter != u && !u.uid.equals(inviter.inviter)) {
            u.inviter = inviter.uid;
        }
        return userJson(u, r);
    }

    private String newInviteCode() {
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            if (!byInvite.containsKey(b.toString())) return b.toString();
        }
    }

    private JsonObject addDrawTimes(Req r) {
        User u = user(r);
        int type = r.integer("type", -1);
        int times = positive(r.integer("times", 1), "次数");
        if (type == 0) u.normalTimes += times;
        else if (type == 1) u.luxuryTimes += times;
        else throw new Refused("召唤类型错误");
        return obj("normal_times", u.normalTimes, "luxury_times", u.luxuryTimes);
    }

    /** Adds the drawn cards and spends one call of the call type (0 normal, 1 luxury, 2 reward). */
    private JsonObject addCard(Req r) {
        User u = user(r);
        int callType = r.integer("type", -1);
        if (callType < 0 || callType > 2) throw new Refused("召唤类型错误");
        JsonElement raw = r.raw("cards");
        if (raw != null && raw.isJsonPrimitive()) raw = JsonParser.parseString(raw.getAsString());
        if (raw == null || !raw.isJsonArray() || raw.getAsJsonArray().isEmpty()) throw new Refused("没有要添加的卡片");
        int[] add = new int[5];
        for (JsonElement e : raw.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            int id = c.has("type") ? c.get("type").getAsInt() : -1;
            if (id < 0 || id >= add.length) throw new Refused("卡片类型错误");
            add[id] += positive(c.has("num") ? c.get("num").getAsInt() : 1, "卡片数量");
        }
        if (callType == 0 && u.normalTimes < 1) throw new Refused("普通召唤次数不足");
        if (callType == 1 && u.luxuryTimes < 1) throw new Refused("豪华召唤次数不足");
        if (callType == 0) u.normalTimes--;
        if (callType == 1) u.luxuryTimes--;
        for (int id = 0; id < add.length; id++) u.cards[id] += add[id];
        return cardJson(u);
    }

    private JsonObject addLuck(Req r) {
        User u = user(r);
        u.luck += positive(r.integer("luck", 0), "幸运值");
        return obj("luck", u.luck);
    }

    /** Turns one special card into one card of the target type (1 gold … 4 purple). */
    private JsonObject changeCard(Req r) {
        User u = user(r);
        int target = r.integer("type", -1);
        if (target < 1 || target > 4) throw new Refused("只能转换为金卡、银卡、铜卡或紫卡");
        if (u.cards[0] < 1) throw new Refused("炫彩卡数量不足");
        u.cards[0]--;
        u.cards[target]++;
        return cardJson(u);
    }

    private JsonObject follow(Req r, boolean on) {
        User u = user(r);
        long id = product(r).get("id").getAsLong();
        if (on) u.follows.add(id);
        else u.follows.remove(id);
        return obj("prodId", id, "collect", on ? 1 : 0);
    }

    private JsonObject bindWechat(Req r) {
        User u = user(r);
        String openid = r.str("openid");
        if (openid.isEmpty()) throw new Refused("微信授权失败");
        String owner = openidOwner.get(openid);
        if (owner != null && !owner.equals(u.uid) && byUid.containsKey(owner)) throw new Refused("该微信已绑定其他账号");
        if (u.openid != null) openidOwner.remove(u.openid);
        u.openid = openid;
        u.wechat = true;
        openidOwner.put(openid, u.uid);
        if (!r.str("name").isEmpty()) u.name = r.str("name");
        if (!r.str("imgUrl").isEmpty()) u.img = r.str("imgUrl");
        return userJson(u, r);
    }

    /** Deletes the account: the same serial logs in as a new user afterwards. */
    private JsonObject destroy(Req r) {
        User u = user(r);
        byUid.remove(u.uid);
        bySerial.remove(u.serial);
        byInvite.remove(u.inviteCode);
        if (u.openid != null) openidOwner.remove(u.openid);
        return obj("uid", u.uid);
    }

    // ---------------------------------------------------------------- cards between users

    private int cardId(Req r, String key) {
        int id = r.integer(key, -1);
        if (id < 0 || id >= CARD_FIELDS.length) throw new Refused("卡片类型错误");
        return id;
    }

    private Gift newGift(User giver, int cardId, int status) {
        Gift g = new Gift();
        g.id = nextGiftId++;
        g.giver = giver.uid;
        g.cardId = cardId;
        g.status = status;
        g.date = now();
        gifts.put(g.id, g);
        return g;
    }

    /** Takes one card (form field "type" = card id) from the giver into a pending gift record. */
    private JsonObject giveCard(Req r) {
        User u = user(r);
        int id = cardId(r, "type");
        if (u.cards[id] < 1) throw new Refused("卡片数量不足，无法赠送");
        u.cards[id]--;
        Gift g = newGift(u, id, GIFT_PENDING);
        JsonObject o = cardJson(u);
        o.addProperty("recordId", g.id);
        o.addProperty("cardId", id);
        return o;
    }

    /** The current user (uid) gives card cardId to the user who asked for it (accountId). */
    private JsonObject askGive(Req r) {
        User u = user(r);
        int id = cardId(r, "cardId");
        User asker = byUid.get(r.str("accountId"));
        if (asker == null) throw new Refused("索要卡片的用户不存在");
        if (asker == u) throw new Refused("不能赠送给自己");
        if (u.cards[id] < 1) throw new Refused("卡片数量不足，无法赠送");
        u.cards[id]--;
        asker.cards[id]++;
        newGift(u, id, GIFT_DONE).receiver = asker.uid;
        return cardJson(u);
    }

    /** The receiver claims a pending gift record once. */
    private JsonObject claimGift(Req r) {
        User u = user(r);
        Gift g = gifts.get(r.num("recordId", -1));
        if (g == null) throw new Refused("赠送记录不存在");
        if (!r.str("cardId").isEmpty() && r.integer("cardId", -1) != g.cardId) throw new Refused("卡片信息不匹配");
        if (g.giver.equals(u.uid)) throw new Refused("不能领取自己赠送的卡片");
        if (g.status == GIFT_DONE) throw new Refused("该卡片已被领取");
        g.status = GIFT_DONE;
        g.receiver = u.uid;
        u.cards[g.cardId]++;
        return cardJson(u);
    }

    private List<JsonObject> giftRecords(Req r) {
        User u = user(r);
        List<JsonObject> list = new ArrayList<>();
        for (Gift g : gifts.values()) {
            if (g.giver.equals(u.uid)) {
                list.add(obj("recordId", g.id, "create_date", g.date, "cardId", g.cardId, "status", g.status,
                        "receiver", g.receiver == null ? "" : g.receiver));
            }
        }
        Collections.reverse(list);
        return page(list, r);
    }

    private List<JsonObject> friends(Req r) {
        User u = user(r);
        List<JsonObject> list = new ArrayList<>();
        for (User f : byUid.values()) {
            if (u.uid.equals(f.inviter)) list.add(obj("name", f.name, "img_url", r.abs(f.img)));
        }
        return page(list, r);
    }

    // ---------------------------------------------------------------- goods

    private JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject o = c.getAsJsonObject();
            out.add(obj("id", o.get("id").getAsInt(), "name", o.get("name").getAsString()));
        }
        return out;
    }

    private JsonObject product(Req r) {
        JsonObject p = products.get(r.num("prodId", -1));
        if (p == null) throw new Refused("商品不存在");
        return p;
    }

    /** indexmodule WelfareBean, with collect = 1 when the asking user follows it. */
    private JsonObject welfareJson(JsonObject p, User u, Req r) {
        JsonObject o = p.deepCopy();
        o.addProperty("img", r.abs(o.get("img").getAsString()));
        o.addProperty("collect", u != null && u.follows.contains(p.get("id").getAsLong()) ? 1 : 0);
        return o;
    }

    private List<JsonObject> productList(Req r, Predicate<JsonObject> filter) {
        User u = optionalUser(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values()) if (filter.test(p)) list.add(welfareJson(p, u, r));
        return list;
    }

    private List<JsonObject> productsOf(Req r) {
        int cate = r.integer("cateId", -1);
        User u = optionalUser(r);
        String kind = "";
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("id").getAsInt() == cate && o.has("kind")) kind = o.get("kind").getAsString();
        }
        Predicate<JsonObject> filter;
        if (kind.equals("all")) filter = p -> true;
        else if (kind.equals("collected")) filter = p -> u != null && u.follows.contains(p.get("id").getAsLong());
        else filter = p -> p.get("cate").getAsInt() == cate;
        return page(productList(r, filter), r);
    }

    private List<JsonObject> search(Req r) {
        String keyword = r.str("keyword").toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) return new ArrayList<>();
        return productList(r, p -> p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword));
    }

    /** Pays a good's cost in cards of its card type and logs the exchange. */
    private JsonObject exchange(Req r) {
        User u = user(r);
        JsonObject p = product(r);
        int type = p.get("card_type").getAsInt(), cost = p.get("cost").getAsInt();
        if (type < 0 || type >= CARD_FIELDS.length) throw new Refused("该商品暂不可合成");
        if (u.cards[type] < cost) throw new Refused("卡片数量不足，无法合成");
        u.cards[type] -= cost;
        exchanges.add(obj("uid", u.uid, "prod_id", p.get("id").getAsLong(), "prod_name", p.get("name").getAsString(),
                "prod_img", p.get("img").getAsString(), "status", 0, "create_date", now()));
        return cardJson(u);
    }

    private List<JsonObject> exchangeLog(Req r) {
        User u = user(r);
        List<JsonObject> list = new ArrayList<>();
        for (int i = exchanges.size() - 1; i >= 0; i--) {
            JsonObject e = exchanges.get(i);
            if (e.get("uid").getAsString().equals(u.uid)) {
                JsonObject o = e.deepCopy();
                o.addProperty("prod_img", r.abs(o.get("prod_img").getAsString()));
                list.add(o);
            }
        }
        return page(list, r);
    }

    private JsonObject addFeedback(Req r) {
        User u = user(r);
        int type = r.integer("type", -1);
        if (type != 0 && type != 1) throw new Refused("反馈类型错误");
        if (r.str("content").isEmpty()) throw new Refused("反馈内容不能为空");
        JsonObject f = obj("id", feedback.size() + 1, "uid", u.uid, "type", type, "content", r.str("content"),
                "qq", r.str("qq"), "create_date", now());
        feedback.add(f);
        return obj("id", f.get("id").getAsInt());
    }

    // ---------------------------------------------------------------- games

    private JsonObject turntablePrizes(Req r) {
        User u = optionalUser(r);
        JsonArray prods = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("turntablePrizes")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("img", r.abs(o.get("img").getAsString()));
            o.addProperty("create_date", startDate);
            o.addProperty("modify_date", startDate);
            prods.add(o);
        }
        int times = u != null ? u.turntableTimes : data.getAsJsonObject("newUser").get("turntable_times").getAsInt();
        return obj("times", times, "prods", prods);
    }

    private JsonObject addTurntableTimes(Req r) {
        User u = user(r);
        u.turntableTimes += positive(r.integer("times", r.integer("num", 1)), "次数");
        return obj("times", u.turntableTimes);
    }

    /** The dice board as LuckyWheelDto: 18 ring prizes, the board's settings and the user's progress. */
    private JsonObject diceBoard(Req r) {
        User u = user(r);
        JsonObject dice = data.getAsJsonObject("dice");
        if (u.diceStart == null) u.diceStart = now();
        JsonArray list = new JsonArray();
        int sort = 1;
        for (JsonElement e : dice.getAsJsonArray("prizes")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = obj("id", p.get("id").getAsInt(), "sort", sort++, "prizeName", p.get("prizeName").getAsString(),
                    "imageUrl", r.abs(p.has("imageUrl") ? p.get("imageUrl").getAsString() : "/img/dice/" + p.get("id") + ".png"),
                    "type", p.get("type").getAsInt(), "num", p.get("num").getAsInt(), "doubling", 1,
                    "objectType", 1, "objectValue", p.get("id").getAsString());
            list.add(o);
        }
        JsonObject conf = dice.getAsJsonObject("colorGridConf").deepCopy();
        conf.addProperty("rewardUrl", r.abs(conf.get("rewardUrl").getAsString()));
        JsonObject progress = obj("id", Integer.parseInt(u.uid), "currentSort", 1, "productNum", u.completeNum,
                "accountId", Integer.parseInt(u.uid), "totalProductNum", list.size(), "restartTime", u.diceStart,
                "collectTime", u.lastComplete);
        return obj("list", list, "colorGridConf", conf, "gameCalculateLogColorGrid", progress,
                "zhuanPanConf", dice.get("zhuanPanConf"), "strengthValue", conf.get("maxValue").getAsInt(),
                "completeNum", u.completeNum, "advertTimes", 0, "lotteryDrawTimes", u.turntableTimes);
    }

    /** Records passes of the dice board (num, default 1) for the ranking. */
    private JsonObject addComplete(Req r) {
        User u = user(r);
        u.completeNum += positive(r.integer("num", 1), "通关次数");
        u.completeAt = System.currentTimeMillis();
        u.lastComplete = now();
        u.diceStart = now();
        return obj("completeNum", u.completeNum);
    }

    /** Users by passes (most first, earlier first on a tie), as RankingDto {nickname, num}. */
    private List<JsonObject> ranking(Req r) {
        List<User> ranked = new ArrayList<>();
        for (User u : byUid.values()) if (u.completeNum > 0) ranked.add(u);
        ranked.sort((a, b) -> a.completeNum != b.completeNum ? Integer.compare(b.completeNum, a.completeNum)
                : Long.compare(a.completeAt, b.completeAt));
        List<JsonObject> list = new ArrayList<>();
        for (User u : ranked) list.add(obj("nickname", u.name, "num", String.valueOf(u.completeNum)));
        return page(list, r);
    }

    // ---------------------------------------------------------------- helpers

    private static int positive(int value, String what) {
        if (value < 1) throw new Refused(what + "必须大于0");
        return value;
    }

    /** One page of a list: page is 1-based, pageSize defaults to 20. */
    private static <T> List<T> page(List<T> all, Req r) {
        int page = Math.max(1, r.integer("page", 1));
        int size = Math.max(1, r.integer("pageSize", 20));
        long from = (long) (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static JsonArray absolute(JsonArray items, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                JsonElement v = f.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) f.setValue(BackendServer.GSON.toJsonTree(r.abs(v.getAsString())));
            }
            out.add(o);
        }
        return out;
    }

    private static String now() {
        return LocalDateTime.now().format(DATE);
    }
}
