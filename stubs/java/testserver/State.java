// Part of the test server that replaces the app's unavailable server.
package testserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {
    static final String SERVICE_PHONE = "400-800-0000";
    static final String[][] WORKS_PLANS = {{"1", "10.00"}, {"3", "25.00"}, {"5", "40.00"}};
    static final String[][] EVIDENCE_PLANS = {{"1", "5.00"}, {"3", "12.00"}, {"10", "30.00"}};
    static final long PAPER_CERT_FEE = 2000, REPORT_BASE = 1000, REPORT_PAGE = 200, REPORT_MAIL = 500;
    static final int INVITE_REWARD = 100;
    static final String[] INDUSTRIES = {"信息技术", "文化传媒", "教育培训", "金融", "制造业", "其他"};
    static final String[] RIGHT_TYPES = {"网络侵权", "出版侵权", "商标侵权", "其他"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    static final class User {
        long id, balance, freeze;
        int sex, userType = 1, isVerify, score, redeemId;
        String username, mobile, password = "", nickname = "", face = "", birthday = "", email = "", job = "",
                hobby = "", area = "", address = "", realname = "", channel = "", inviteCode, usedInvite = "",
                pushToken = "", created;
        final Map<String, String> verify = new LinkedHashMap<>();
        final Map<Integer, String[]> thirds = new LinkedHashMap<>();
        final List<Map<String, Object>> scoreLog = new ArrayList<>(), moneyLog = new ArrayList<>(),
                notices = new ArrayList<>(), chats = new ArrayList<>(), inbox = new ArrayList<>();
    }

    static final class Evidence {
        long id, owner, size;
        int type, duration, cost, years;
        boolean paid;
        String hashSn, sn, title = "", remark = "", address = "", lat = "", lng = "", created, chainHash = "", certUrl = "";
        List<EvFile> files = new ArrayList<>();

        boolean uploaded() {
            for (EvFile f : files) if (f.url.isEmpty()) return false;
            return !files.isEmpty();
        }
    }

    static final class EvFile {
        String path, hash, url = "", orderNo = "";
        long size;
    }

    static final class Works {
        long id, owner, size;
        int cid, fileType, years, review = -1;
        boolean paid;
        List<Long> people = new ArrayList<>();
        String name, fileUrl, finTime, publishTime, isPublish, isOpen, remark, created, worksNo, reason = "",
                maintainUrl = "", certUrl = "", openUrl = "";
        Map<String, Object> paper;
    }

    static final class People {
        long id, owner;
        int typeid, cardType, situation;
        String name, cardNo, country, province, city;
    }

    static final class Order {
        long owner, cents;
        int payid;
        boolean paid;
        String sn, created;
    }

    static final class Ticket {
        long id, owner;
        int typeid, state;
        String sn, title, content, mobile, realname, date = "", created;
    }

    /** A block of Qiniu's block upload, filled chunk by chunk. */
    static final class Block {
        final byte[] data;
        int filled;

        Block(int size) {
            data = new byte[size];
        }
    }

    static final class Category {
        final int cid;
        final String name, desc, picture;

        Category(int cid, String name, String desc, String picture) {
            this.cid = cid; this.name = name; this.desc = desc; this.picture = picture;
        }
    }

    final String base;
    long seq = 1000;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>(), sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    final Map<String, Block> blocks = new HashMap<>();
    final Map<Long, Evidence> evidences = new LinkedHashMap<>();
    final Map<Long, Works> works = new LinkedHashMap<>();
    final Map<Long, People> people = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Long, Ticket> appoints = new LinkedHashMap<>(), rights = new LinkedHashMap<>();
    final List<Map<String, Object>> applies = new ArrayList<>(), feedback = new ArrayList<>(),
            invoices = new ArrayList<>(), withdrawals = new ArrayList<>(), articles = new ArrayList<>();
    final List<Category> categories = new ArrayList<>();
    final List<String> banners = new ArrayList<>();

    State(String base) {
        this.base = base;
        String[][] cats = {{"文字作品", "小说、散文、诗歌等文字类作品"}, {"美术作品", "绘画、书法、雕塑等美术类作品"},
                {"摄影作品", "摄影与图片类作品"}, {"音乐作品", "歌曲、乐曲等音乐类作品"}, {"影视作品", "电影、短视频等影视类作品"}};
        int[] colors = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8};
        for (int i = 0; i < cats.length; i++)
            categories.add(new Category(i + 1, cats[i][0], cats[i][1], put("img/category-" + (i + 1) + ".png", Media.png(240, 120, colors[i]))));
        for (int i = 1; i <= 3; i++) banners.add(put("banner/" + i + ".png", Media.png(720, 300, colors[i])));
        String[] news = {"版权登记流程说明", "电子证据固化常见问题", "作品维权指南"};
        for (int i = 0; i < news.length; i++) {
            String link = put("share/article-" + (i + 1) + ".html", Media.html(news[i], news[i] + "：正文内容。"));
            articles.add(m("type", 1, "title", news[i], "phone", put("img/article-" + (i + 1) + ".png", Media.png(160, 120, colors[i + 2])),
                    "email", link, "address", "2024-0" + (i + 1) + "-15", "remark", news[i] + "的简介"));
        }
        put("share/app.html", Media.html("App", "版权保护与电子存证"));
        put("app.apk", ("PK\3\4 test apk " + base).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String day() {
        return LocalDateTime.now().format(DAY);
    }

    static double yuan(long cents) {
        return cents / 100.0;
    }

    static String fmt(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static long cents(String money) {
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).unscaledValue().longValueExact();
        } catch (RuntimeException e) {
            throw Call.bad("金额格式不正确: " + money);
        }
    }

    static String nz(String s) {
        return s == null || "null".equals(s) ? "" : s;
    }

    long next() {
        return ++seq;
    }

    String put(String key, byte[] data) {
        files.put(key, data);
        return base + "/files/" + key;
    }

    long sizeOf(String url) {
        String prefix = base + "/files/";
        byte[] data = url != null && url.startsWith(prefix) ? files.get(url.substring(prefix.length())) : null;
        return data == null ? 0 : data.length;
    }

    byte[] bytesOf(String url) {
        String prefix = base + "/files/";
        return url != null && url.startsWith(prefix) ? files.get(url.substring(prefix.length())) : null;
    }

    User newUser() {
        User u = new User();
        u.id = next();
        u.created = now();
        do u.inviteCode = Media.hex(3).toUpperCase(); while (byInvite(u.inviteCode) != null);
        users.put(u.id, u);
        u.chats.add(chatRow(u, "您好，这里是客服中心，有什么可以帮您？", "2"));
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    User byLogin(String name) {
        for (User u : users.values()) if (name.equals(u.mobile) || name.equals(u.username)) return u;
        return null;
    }

    User byThird(int type, String openid) {
        for (User u : users.values()) {
            String[] t = u.thirds.get(type);
            if (t != null && t[0].equals(openid)) return u;
        }
        return null;
    }

    User byInvite(String code) {
        for (User u : users.values()) if (code.equalsIgnoreCase(u.inviteCode)) return u;
        return null;
    }

    String session(User u) {
        String token = Media.hex(16);
        sessions.put(token, u.id);
        return token;
    }

    String sendCode(String mobile, String type) {
        String code = String.format("%06d", Media.RANDOM.nextInt(1000000));
        codes.put(mobile + "|" + type, code);
        sms.put(mobile + "|" + type, code);
        return code;
    }

    void checkCode(String mobile, String type, String code) {
        if (code == null || code.isEmpty()) throw Call.bad("请输入验证码");
        if (!code.equals(codes.get(mobile + "|" + type))) throw Call.bad("验证码错误或已失效");
    }

    void useCode(String mobile, String type) {
        codes.remove(mobile + "|" + type);
    }

    String name(User u) {
        if (u == null) return "";
        if (!u.realname.isEmpty()) return u.realname;
        if (!u.nickname.isEmpty()) return u.nickname;
        return u.mobile == null ? "用户" + u.id : u.mobile;
    }

    void money(User u, long cents, String remark, String ref) {
        u.balance += cents;
        u.moneyLog.add(0, m("order_sn", ref, "payid", 0, "change_num", (cents > 0 ? "+" : "") + fmt(cents),
                "amount", yuan(Math.abs(cents)), "remark", remark, "typeid", cents > 0 ? "1" : "2", "dateline", now()));
    }

    void charge(User u, long cents, String remark, String ref) {
        if (u.balance < cents) throw new Call.ApiError(2048, "余额不足，请先充值");
        money(u, -cents, remark, ref);
    }

    void score(User u, int points, String desc) {
        u.score += points;
        u.scoreLog.add(0, m("score", points, "score_desc", desc, "addtime", now()));
    }

    void notice(User u, String content) {
        u.notices.add(0, m("id", next(), "content", content, "addtime", now()));
    }

    Map<String, Object> chatRow(User u, String content, String type) {
        boolean mine = "1".equals(type);
        return m("content", content, "pubdate", now(), "type", type, "avatar", mine ? u.face : banners.get(0),
                "alias", mine ? name(u) : "客服", "username", mine ? nz(u.username) : "service",
                "mobile", mine ? nz(u.mobile) : SERVICE_PHONE, "province", "", "city", "", "district", "", "address", "");
    }

    void redeem(User u, User inviter) {
        u.redeemId = (int) next();
        u.usedInvite = inviter.inviteCode;
        score(u, INVITE_REWARD, "使用推荐码 " + inviter.inviteCode);
        score(inviter, INVITE_REWARD, "推荐新用户 " + name(u));
        notice(inviter, "您推荐的用户 " + name(u) + " 已使用您的推荐码，奖励积分 " + INVITE_REWARD);
    }

    Category category(int cid) {
        for (Category c : categories) if (c.cid == cid) return c;
        return null;
    }

    Map<String, Object> userJson(User u) {
        List<Object> binds = new ArrayList<>();
        int[] types = new int[u.thirds.size()];
        int i = 0;
        for (Map.Entry<Integer, String[]> t : u.thirds.entrySet()) {
            types[i++] = t.getKey();
            binds.add(m("typeid", t.getKey(), "nickname", t.getValue()[1]));
        }
        int unread = 0, rank = 1;
        for (Map<String, Object> msg : u.inbox) if (Integer.valueOf(0).equals(msg.get("is_read"))) unread++;
        for (User o : users.values()) if (o.score > u.score) rank++;
        List<Object> jobs = Arrays.asList(m("name", "互联网", "list", new String[]{"程序员", "设计师", "产品经理"}),
                m("name", "文化", "list", new String[]{"作家", "摄影师", "编辑"}));
        return m("uid", String.valueOf(u.id), "username", nz(u.username), "nickname", u.nickname, "new_bind", binds,
                "msg_num", unread, "bind", types, "user_type", u.userType, "is_verify", u.isVerify, "birthday", u.birthday,
                "realname", u.realname, "sex", u.sex, "mobile", nz(u.mobile), "email", u.email, "invite", u.inviteCode,
                "area", u.area, "job", u.job, "job_list", jobs, "hobby", u.hobby,
                "hobby_list", Arrays.asList("音乐", "摄影", "阅读", "旅行", "运动", "绘画"), "face", u.face, "score", u.score,
                "rank", rank, "is_sys", "0", "address", u.address, "total", yuan(u.balance), "is_bind", u.mobile == null ? 0 : 1);
    }

    Map<String, Object> payRecord(User u, long id, long bytes, String[][] plans) {
        List<Object> pay = new ArrayList<>();
        for (int i = 0; i < plans.length; i++)
            pay.add(m("year", plans[i][0], "amount", plans[i][1], "id", String.valueOf(i + 1), "selected", i == 0));
        String points = String.valueOf(u.score), worth = fmt(u.score);
        return m("works_id", String.valueOf(id), "memo", worth, "file_size", String.valueOf((bytes + 1023) / 1024),
                "remark", points, "pay", pay, "score", points, "score_money", worth, "deduct_money", worth);
    }

    int payPlan(User u, String[][] plans, int payid, boolean useScore, String what, String ref) {
        if (payid < 1 || payid > plans.length) throw Call.bad("请选择保存年限");
        long price = cents(plans[payid - 1][1]);
        long points = useScore ? Math.min(u.score, price) : 0;
        if (u.balance < price - points) throw new Call.ApiError(2048, "余额不足，请先充值");
        if (points > 0) score(u, (int) -points, "抵扣" + what);
        if (price > points) money(u, -(price - points), what, ref);
        return Integer.parseInt(plans[payid - 1][0]);
    }
}
