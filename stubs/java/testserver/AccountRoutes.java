// Part of the test server that replaces the app's unavailable server.
package testserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static testserver.Call.bad;
import static testserver.State.m;

/**
 * Fills the route map with handlers for accounts, login and verification codes, profile and
 * identity checks, messages, wallet, recharge and payment. Each handler reads form fields through
 * Call, changes the shared in-memory State, sets c.msg and returns the response data, or rejects
 * the request by throwing bad(...).
 */
final class AccountRoutes {
    private static final Set<String> CODE_TYPES = new HashSet<>(Arrays.asList("login", "change", "old", "forget", "register", "bind"));
    private static final String[] VERIFY_STATES = {"未认证", "审核中", "已认证", "认证失败"};
    private static final String[][] CHANNELS = {{"1", "官方推广"}, {"2", "应用商店"}, {"3", "朋友推荐"}};

    private AccountRoutes() {
    }

    static void register(Map<String, TestServer.Handler> r) {
        r.put("user/sendCode", AccountRoutes::sendCode);
        r.put("user/register", AccountRoutes::register);
        r.put("user/login", AccountRoutes::login);
        r.put("user/loginByMobile", AccountRoutes::loginByMobile);
        r.put("user/forget", AccountRoutes::forget);
        r.put("user/thirdLogin", AccountRoutes::thirdLogin);
        r.put("user/reginfo", c -> {
            List<Object> list = new ArrayList<>();
            for (String[] ch : CHANNELS) list.add(m("id", ch[0], "name", ch[1]));
            return m("channel", list);
        });
        r.put("user/feedback", c -> {
            State.User u = c.userOrNull();
            c.st.feedback.add(m("uid", u == null ? 0 : u.id, "content", c.need("content"), "addtime", State.now()));
            c.msg = "感谢您的反馈";
            return null;
        });
        r.put("user-main/bind", AccountRoutes::bind);
        r.put("user-main/password", AccountRoutes::password);
        r.put("user-main/checkCode", c -> {
            State.User me = c.user();
            c.st.checkCode(me.mobile, "old", c.s("code"));
            c.msg = "验证通过";
            return null;
        });
        r.put("user-main/change", AccountRoutes::changeMobile);
        r.put("user-main/invite", AccountRoutes::invite);
        r.put("user-main/industry", c -> m("values", State.INDUSTRIES));
        r.put("user-main/my", c -> m("user", c.st.userJson(c.user())));
        r.put("user-main/info", c -> m("user", c.st.userJson(c.user())));
        r.put("user-main/score", c -> c.page(c.user().scoreLog));
        r.put("user-main/third", AccountRoutes::bindThird);
        r.put("user-main/update", AccountRoutes::update);
        r.put("user-main/people", AccountRoutes::people);
        r.put("user-main/company", AccountRoutes::company);
        r.put("user-main/verifyInfo", AccountRoutes::verifyInfo);
        r.put("user-main/checkver", c -> m("android", "1.3.1", "ios", "1.3.1", "android_msg", "当前已是最新版本", "ios_msg", "当前已是最新版本"));
        r.put("user-main/forpush", c -> {
            c.user().pushToken = c.s("token");
            return null;
        });
        r.put("user-main/searchName", AccountRoutes::searchName);
        r.put("user-main/checkMsg", c -> c.page(c.user().inbox));
        r.put("user-main/messages", c -> c.page(c.user().notices));
        r.put("user-main/chatList", c -> c.page(c.user().chats));
        r.put("user-main/chat", c -> {
            State.User me = c.user();
            Map<String, Object> row = c.st.chatRow(me, c.need("content"), "1");
            me.chats.add(0, row);
            return row;
        });
        r.put("user-capital/info", c -> m("total", State.yuan(c.user().balance), "freeze", State.yuan(c.user().freeze)));
        r.put("user-capital/recharge", AccountRoutes::recharge);
        r.put("user-capital/reclist", AccountRoutes::rechargeList);
        r.put("user-capital/record", c -> c.page(c.user().moneyLog));
        r.put("user-capital/withdraw", AccountRoutes::withdraw);
        r.put("user-capital/invoice", AccountRoutes::invoice);
        r.put("user-capital/forRecharge", c -> m(
                "list", Arrays.asList(m("money", "10", "show", "10元", "selected", true), m("money", "50", "show", "50元", "selected", false),
                        m("money", "100", "show", "100元", "selected", false), m("money", "200", "show", "200元", "selected", false)),
                "pay", Arrays.asList(m("payid", 1, "name", "微信支付"), m("payid", 2, "name", "支付宝"))));
        r.put("user-capital/forpay", c -> m("dimension", m("quality", State.yuan(State.REPORT_BASE), "speed", State.yuan(State.REPORT_PAGE),
                "service", State.yuan(State.REPORT_MAIL), "basePrice", State.yuan(State.REPORT_BASE), "pagePrice", State.yuan(State.REPORT_PAGE),
                "mailFee", State.yuan(State.REPORT_MAIL)), "comment", "", "reviewer", State.fmt(State.PAPER_CERT_FEE)));
        r.put("pay/dopay", AccountRoutes::doPay);
        r.put("pay/notify", AccountRoutes::payNotify);
        r.put("qiniu/token", AccountRoutes::uploadToken);
        r.put("info/share", AccountRoutes::share);
        r.put("info/version", c -> m("key", "1.3.1", "value", "1.3.1 版本说明：修复已知问题。", "level", 0,
                "note", c.st.base + "/files/app.apk", "timestamp", 1700000000000L));
        r.put("info/banner", c -> {
            List<Object> list = new ArrayList<>();
            for (String url : c.st.banners) list.add(m("url", url));
            return m("count", list.size(), "list", list);
        });
    }

    private static void mobileOk(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw bad("手机号格式不正确");
    }

    private static State.User inviter(Call c, State.User self) {
        String code = c.s("invite");
        if (code.isEmpty()) return null;
        State.User u = c.st.byInvite(code);
        if (u == null || u == self) throw bad("推荐码不存在");
        return u;
    }

    private static Object sendCode(Call c) {
        String type = c.need("type"), mobile = c.s("mobile");
        if (!CODE_TYPES.contains(type)) throw bad("验证码类型无效: " + type);
        if (type.equals("old")) {
            State.User me = c.user();
            if (mobile.isEmpty()) mobile = State.nz(me.mobile);
            if (!mobile.equals(me.mobile)) throw bad("手机号与当前账号不一致");
        }
        mobileOk(mobile);
        boolean known = c.st.byMobile(mobile) != null;
        if ((type.equals("register") || type.equals("change")) && known) throw bad("该手机号已注册");
        if ((type.equals("login") || type.equals("forget")) && !known) throw bad("该手机号未注册");
        c.st.sendCode(mobile, type);
        c.msg = "验证码已发送";
        return null;
    }

    private static Object register(Call c) {
        String mobile = c.need("mobile"), code = c.need("code"), password = c.need("password");
        mobileOk(mobile);
        if (c.st.byMobile(mobile) != null) throw bad("该手机号已注册");
        c.st.checkCode(mobile, "register", code);
        State.User inviter = inviter(c, null);
        int type = c.i("type", 1);
        State.User u = c.st.newUser();
        u.mobile = mobile;
        u.username = mobile;
        u.password = password;
        u.userType = type >= 1 && type <= 4 ? type : 1;
        u.channel = c.s("channel");
        u.nickname = "用户" + mobile.substring(7);
        c.st.useCode(mobile, "register");
        if (inviter != null) c.st.redeem(u, inviter);
        c.st.notice(u, "欢迎注册，完成实名认证后即可进行作品备案。");
        c.login(u);
        c.msg = "注册成功";
        return null;
    }

    private static Object login(Call c) {
        String name = c.need("username"), password = c.need("password");
        State.User u = c.st.byLogin(name);
        if (u == null) throw bad("用户不存在");
        if (!password.equals(u.password)) throw bad("密码错误");
        c.login(u);
        c.msg = "登录成功";
        return c.st.userJson(u);
    }

    private static Object loginByMobile(Call c) {
        String mobile = c.need("mobile");
        State.User u = c.st.byMobile(mobile);
        if (u == null) throw bad("该手机号未注册");
        c.st.checkCode(mobile, "login", c.s("code"));
        c.st.useCode(mobile, "login");
        c.login(u);
        c.msg = "登录成功";
        return c.st.userJson(u);
    }

    private static Object forget(Call c) {
        String mobile = c.need("mobile"), password = c.need("password");
        State.User u = c.st.byMobile(mobile);
        if (u == null) throw bad("该手机号未注册");
        c.st.checkCode(mobile, "forget", c.s("code"));
        c.st.useCode(mobile, "forget");
        u.password = password;
        c.msg = "密码已重置";
        return null;
    }

    private static Object thirdLogin(Call c) {
        String openid = c.need("openid");
        int type = c.i("type", 1);
        State.User u = c.st.byThird(type, openid);
        if (u == null) {
            u = c.st.newUser();
            u.nickname = c.s("nickname");
            u.face = c.s("face");
            u.thirds.put(type, new String[]{openid, u.nickname});
        }
        c.login(u);
        c.msg = u.mobile == null ? "请绑定手机号" : "登录成功";
        return c.st.userJson(u);
    }

    private static Object bind(Call c) {
        State.User me = c.user();
        if (me.mobile != null) throw bad("该账号已绑定手机号");
        String mobile = c.need("mobile"), code = c.need("code"), password = c.need("password");
        mobileOk(mobile);
        c.st.checkCode(mobile, "bind", code);
        State.User target = c.st.byMobile(mobile);
        if (target != null) {
            if (!password.equals(target.password)) throw bad("密码错误");
            for (Map.Entry<Integer, String[]> t : me.thirds.entrySet()) target.thirds.put(t.getKey(), t.getValue());
            if (target.face.isEmpty()) target.face = me.face;
            if (target.nickname.isEmpty()) target.nickname = me.nickname;
            c.st.users.remove(me.id);
            final long to = target.id;
            c.st.sessions.replaceAll((t, id) -> id == me.id ? to : id);
        } else {
            State.User inviter = inviter(c, me);
            me.mobile = mobile;
            me.username = mobile;
            me.password = password;
            if (inviter != null) c.st.redeem(me, inviter);
            target = me;
        }
        c.st.useCode(mobile, "bind");
        c.login(target);
        c.msg = "绑定成功";
        return null;
    }

    private static Object password(Call c) {
        State.User me = c.user();
        String old = c.need("opassword"), fresh = c.need("npassword");
        if (!old.equals(me.password)) throw bad("原密码错误");
        me.password = fresh;
        c.msg = "密码修改成功";
        return null;
    }

    private static Object changeMobile(Call c) {
        State.User me = c.user();
        String nmobile = c.need("nmobile");
        c.st.checkCode(me.mobile, "old", c.s("code"));
        mobileOk(nmobile);
        if (c.st.byMobile(nmobile) != null) throw bad("该手机号已注册");
        c.st.checkCode(nmobile, "change", c.s("ncode"));
        c.st.useCode(me.mobile, "old");
        c.st.useCode(nmobile, "change");
        if (me.mobile.equals(me.username)) me.username = nmobile;
        me.mobile = nmobile;
        c.msg = "手机号修改成功";
        return null;
    }

    private static Object invite(Call c) {
        State.User me = c.user();
        if (!c.s("submit").isEmpty()) {
            String code = c.need("code");
            State.User inviter = c.st.byInvite(code);
            if (inviter == me) throw bad("不能使用自己的推荐码");
            if (me.redeemId > 0) throw bad("您已兑换过推荐码");
            if (inviter == null) throw bad("推荐码不存在");
            c.st.redeem(me, inviter);
            c.msg = "兑换成功";
        }
        String channel = "";
        for (String[] ch : CHANNELS) if (ch[0].equals(me.channel)) channel = ch[1];
        return m("id", me.redeemId, "channel_name", channel, "reward", me.redeemId > 0 ? String.valueOf(State.INVITE_REWARD) : "0",
                "code", me.inviteCode, "used_code", me.usedInvite);
    }

    private static Object bindThird(Call c) {
        State.User me = c.user();
        String openid = c.need("openid");
        int type = c.i("type", 1);
        State.User other = c.st.byThird(type, openid);
        if (other != null && other != me) throw bad("该第三方账号已绑定其他用户");
        me.thirds.put(type, new String[]{openid, c.s("nickname")});
        c.msg = "绑定成功";
        return null;
    }

    private static Object update(Call c) {
        State.User me = c.user();
        if (c.form.containsKey("nickname")) me.nickname = c.s("nickname");
        if (c.form.containsKey("face")) me.face = c.s("face");
        if (c.form.containsKey("email")) me.email = c.s("email");
        if (c.form.containsKey("birthday")) me.birthday = c.s("birthday");
        // The profile screen sends the text "null" for no job or hobby.
        if (c.form.containsKey("job")) me.job = c.s("job").equals("null") ? "" : c.s("job");
        if (c.form.containsKey("hobby")) me.hobby = c.s("hobby").equals("null") ? "" : c.s("hobby");
        if (c.form.containsKey("area")) me.area = c.s("area");
        if (c.form.containsKey("address")) me.address = c.s("address");
        if (c.form.containsKey("sex")) me.sex = c.i("sex", me.sex);
        c.msg = "保存成功";
        return null;
    }

    private static Object people(Call c) {
        State.User me = c.user();
        if (me.isVerify == 2) throw bad("您已通过认证");
        int type = c.i("user_type", 1) == 2 ? 2 : 1;
        String realname = c.need("realname"), cardNo = c.need("card_no");
        if (type == 2) {
            c.need("company_name");
            c.need("company_no");
        }
        me.verify.clear();
        me.verify.put("realname", realname);
        me.verify.put("card_no", cardNo);
        me.verify.put("card_type", String.valueOf(c.i("card_type", 1)));
        me.verify.put("card_main", c.s("card_main"));
        me.verify.put("card_side", c.s("card_side"));
        me.verify.put("sex", String.valueOf(c.i("sex", 0)));
        me.verify.put("birthday", c.s("birthday"));
        me.verify.put("company_name", c.s("company_name"));
        me.verify.put("code_no", c.s("company_no"));
        me.verify.put("license", c.s("company_license"));
        certified(c, me, type, realname);
        return null;
    }

    private static Object company(Call c) {
        State.User me = c.user();
        if (me.isVerify == 2) throw bad("您已通过认证");
        String name = c.need("company_name"), codeNo = c.need("code_no");
        me.verify.clear();
        me.verify.put("company_name", name);
        me.verify.put("code_no", codeNo);
        me.verify.put("card_no", codeNo);
        me.verify.put("card_type", "6");
        me.verify.put("license", c.s("license"));
        me.verify.put("industry", c.s("industry"));
        me.verify.put("province", c.s("province"));
        me.verify.put("city", c.s("city"));
        me.verify.put("contact", c.s("contact"));
        me.verify.put("email", c.s("email"));
        me.verify.put("realname", name);
        certified(c, me, 2, name);
        return null;
    }

    private static void certified(Call c, State.User me, int type, String realname) {
        me.userType = type;
        me.realname = realname;
        me.isVerify = 2;
        c.st.notice(me, "您的实名认证已通过。");
        c.msg = "认证成功";
    }

    private static Object verifyInfo(Call c) {
        State.User me = c.user();
        Map<String, String> v = me.verify;
        Map<String, Object> card = m("realname", State.nz(v.get("realname")), "sex", Integer.parseInt(v.getOrDefault("sex", "0")),
                "email", State.nz(v.get("email")), "birthday", State.nz(v.get("birthday")), "code_no", State.nz(v.get("code_no")),
                "company_name", State.nz(v.get("company_name")), "license", State.nz(v.get("license")),
                "card_type", Integer.parseInt(v.getOrDefault("card_type", "1")), "card_no", State.nz(v.get("card_no")),
                "card_main", State.nz(v.get("card_main")), "card_side", State.nz(v.get("card_side")), "industry", State.nz(v.get("industry")),
                "province", State.nz(v.get("province")), "city", State.nz(v.get("city")), "contact", State.nz(v.get("contact")),
                "idNumber", State.nz(v.get("card_no")), "frontImage", State.nz(v.get("card_main")), "backImage", State.nz(v.get("card_side")));
        return m("state", me.isVerify, "state_name", VERIFY_STATES[me.isVerify], "remark", "", "user_type", me.userType, "verify", card);
    }

    private static Object searchName(Call c) {
        State.User me = c.user();
        String key = c.need("keywords");
        List<Object> out = new ArrayList<>();
        for (State.User u : c.st.users.values())
            if (u != me && (u.realname.contains(key) || u.nickname.contains(key) || State.nz(u.mobile).contains(key) || String.valueOf(u.id).equals(key)))
                out.add(m("uid", u.id, "realname", c.st.name(u)));
        return out;
    }

    private static Map<String, Object> orderJson(State.Order o) {
        return m("order_sn", o.sn, "payid", o.payid, "change_num", "+" + State.fmt(o.cents), "amount", State.yuan(o.cents),
                "remark", (o.payid == 1 ? "微信充值" : "支付宝充值") + (o.paid ? "（已支付）" : "（待支付）"), "typeid", "1", "dateline", o.created);
    }

    private static Object recharge(Call c) {
        State.User me = c.user();
        long cents = State.cents(c.need("money"));
        if (cents <= 0) throw bad("充值金额必须大于0");
        int payid = c.i("payid", 0);
        if (payid != 1 && payid != 2) throw bad("请选择支付方式");
        State.Order o = new State.Order();
        o.sn = "R" + State.day() + c.st.next();
        o.owner = me.id;
        o.cents = cents;
        o.payid = payid;
        o.created = State.now();
        c.st.orders.put(o.sn, o);
        return orderJson(o);
    }

    private static Object rechargeList(Call c) {
        State.User me = c.user();
        List<Object> rows = new ArrayList<>();
        for (State.Order o : c.st.orders.values()) if (o.owner == me.id) rows.add(0, orderJson(o));
        return c.page(rows);
    }

    private static Object doPay(Call c) throws Exception {
        State.User me = c.user();
        State.Order o = c.st.orders.get(c.need("order_sn"));
        if (o == null || o.owner != me.id) throw bad("订单不存在");
        if (o.paid) throw bad("订单已支付");
        String nonce = Media.hex(8), ts = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign is a truncated SHA-256 of order number, nonce and timestamp, not the RSA
        // signature that real Alipay order strings carry, and no sign_type is given, so Alipay's
        // own SDK would not accept this order string.
        String sign = Media.sha256(o.sn + nonce + ts).substring(0, 32).toUpperCase();
        String wxpay = "appid:\"wx00000000test0000\"&partnerid:\"1900000109\"&prepayid:\"wx" + o.sn + "\"&package:\"Sign=WXPay\""
                + "&noncestr:\"" + nonce + "\"&timestamp:\"" + ts + "\"&sign:\"" + sign + "\"";
        String alipay = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.sn
                + "&total_amount=" + State.fmt(o.cents) + "&subject=recharge&notify_url=" + java.net.URLEncoder.encode(c.st.base + "/pay/notify", "UTF-8")
                + "&timestamp=" + ts + "&sign=" + sign;
        return m("pay", alipay, "wxpay", wxpay, "order_sn", o.sn);
    }

    private static Object payNotify(Call c) {
        State.Order o = c.st.orders.get(c.need("order_sn"));
        if (o == null) throw bad("订单不存在");
        if (o.paid) {
            c.msg = "订单已支付";
        } else {
            o.paid = true;
            State.User u = c.st.users.get(o.owner);
            if (u != null) {
                c.st.money(u, o.cents, o.payid == 1 ? "微信充值" : "支付宝充值", o.sn);
                c.st.notice(u, "充值成功，金额 " + State.fmt(o.cents) + " 元已到账。");
            }
            c.msg = "支付成功";
        }
        return m("order_sn", o.sn, "amount", State.yuan(o.cents), "paid", true);
    }

    private static Object withdraw(Call c) {
        State.User me = c.user();
        long cents = State.cents(c.need("money"));
        int type = c.i("account_type", 0);
        String account = c.need("account");
        if (cents <= 0) throw bad("提现金额必须大于0");
        if (type != 1 && type != 2) throw bad("请选择提现账户类型");
        if (cents > me.balance) throw bad("提现金额超过可用余额");
        String sn = "W" + State.day() + c.st.next();
        c.st.money(me, -cents, "提现到" + (type == 1 ? "微信" : "支付宝") + "账户 " + account, sn);
        c.st.withdrawals.add(m("sn", sn, "uid", me.id, "amount", State.yuan(cents), "account", account, "account_type", type, "addtime", State.now()));
        c.msg = "提现申请已提交";
        return null;
    }

    private static Object invoice(Call c) {
        State.User me = c.user();
        Map<String, Object> row = m("uid", me.id, "title", c.need("title"), "amount", State.cents(c.need("amount")),
                "realname", c.need("realname"), "mobile", c.need("mobile"), "address", c.need("address"), "addtime", State.now());
        if ((long) row.get("amount") <= 0) throw bad("发票金额必须大于0");
        c.st.invoices.add(row);
        c.msg = "发票申请已提交";
        return null;
    }

    private static Object uploadToken(Call c) {
        // Qiniu upload tokens have the form access key, then an HMAC-SHA1 signature of the encoded
        // put policy, then the encoded policy; here the middle part is random hex, so Qiniu itself
        // would refuse this token.
        String policy = "{\"scope\":\"test\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "testak:" + Media.hex(10) + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        c.st.uploadTokens.add(token);
        return m("domain", c.st.base + "/files/", "token", token, "type", c.s("type"));
    }

    private static Object share(Call c) {
        if (c.i("type", 1) == 2) {
            State.Works w = c.st.works.get(c.id("id"));
            if (w == null) throw bad("作品不存在");
            String url = c.st.put("share/works-" + w.id + ".html", Media.html(w.name, w.remark));
            String image = w.fileType == 1 ? w.fileUrl : c.st.category(w.cid).picture;
            return m("share", m("title", w.name, "content", "作品《" + w.name + "》已完成版权备案", "url", url, "image", image));
        }
        return m("share", m("title", "版权存证", "content", "作品备案、电子证据固化，一站式版权保护。",
                "url", c.st.base + "/files/share/app.html", "image", c.st.banners.get(0)));
    }
}
