// Part of the test server that replaces the app's unavailable server.
package testserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static testserver.Call.bad;
import static testserver.State.m;

final class WorksRoutes {
    private static final String[] REVIEW = {"审核中", "已通过", "未通过"};
    private static final String[] FILE_TYPES = {"", "图片", "视频", "音频", "文件", "文本"};

    private WorksRoutes() {
    }

    static void register(Map<String, TestServer.Handler> r) {
        r.put("works", c -> {
            List<Object> cats = categoryItems(c.st), ads = new ArrayList<>();
            for (int i = 0; i < c.st.banners.size(); i++)
                ads.add(m("ad_name", "推荐 " + (i + 1), "ad_url", c.st.base + "/files/share/app.html", "adType", c.st.banners.get(i)));
            return m("bannerItems", cats, "sideItems", cats, "ads", ads);
        });
        r.put("works/category", c -> {
            State.Category cat = c.st.category(c.i("cid", -1));
            if (cat == null) throw bad("分类不存在");
            return m("category", m("catdesc", cat.desc, "catname", cat.name, "cid", cat.cid, "picture", cat.picture));
        });
        r.put("works/list", c -> {
            int cid = c.i("cid", 0);
            List<Object> rows = new ArrayList<>();
            for (State.Works w : c.st.works.values())
                if (w.review == 1 && "1".equals(w.isOpen) && (cid == 0 || w.cid == cid)) rows.add(0, workItem(c.st, w));
            return c.itemList(rows);
        });
        r.put("works/detail", c -> {
            State.Works w = c.st.works.get(c.id("works_id"));
            State.User me = c.userOrNull();
            if (w == null || !(w.review == 1 && "1".equals(w.isOpen) || me != null && me.id == w.owner)) throw bad("作品不存在或未公开");
            return m("info", info(c.st, w));
        });
        r.put("works/foradd", WorksRoutes::addForm);
        r.put("works/save", WorksRoutes::save);
        r.put("works/getpay", c -> {
            State.User me = c.user();
            State.Works w = own(c, me);
            if (w.paid) throw bad("该作品已支付");
            return c.st.payRecord(me, w.id, w.size, State.WORKS_PLANS);
        });
        r.put("works/pay", c -> {
            State.User me = c.user();
            State.Works w = own(c, me);
            if (w.paid) throw bad("该作品已支付");
            w.years = c.st.payPlan(me, State.WORKS_PLANS, c.i("payid", 0), c.i("score", 0) == 1, "作品备案 " + w.worksNo, w.worksNo);
            w.paid = true;
            w.review = 0;
            c.st.notice(me, "作品《" + w.name + "》已提交审核。");
            c.msg = "支付成功";
            return null;
        });
        r.put("works/people", WorksRoutes::savePeople);
        r.put("works/peopleInfo", c -> {
            State.People p = c.st.people.get(c.id("id"));
            if (p == null || p.owner != c.user().id) throw bad("著作权人不存在");
            return m("sn", String.valueOf(p.typeid), "name", p.name, "type", String.valueOf(p.cardType), "address", p.cardNo,
                    "phone", p.country, "email", p.province, "remark", p.city, "status", String.valueOf(p.situation));
        });
        r.put("user-works/list", c -> {
            State.User me = c.user();
            List<Object> rows = new ArrayList<>();
            for (State.Works w : c.st.works.values()) if (w.owner == me.id) rows.add(0, workItem(c.st, w));
            return c.itemList(rows);
        });
        r.put("user-works/detail", c -> m("info", info(c.st, own(c, c.user()))));
        r.put("user-works/delete", c -> {
            State.Works w = own(c, c.user());
            if (w.paid && w.review != 2) throw bad("审核中或已通过的作品不能删除");
            c.st.works.remove(w.id);
            c.msg = "删除成功";
            return null;
        });
        r.put("user-works/certlist", c -> {
            State.User me = c.user();
            List<Object> rows = new ArrayList<>();
            for (State.Works w : c.st.works.values()) {
                if (w.owner != me.id || w.review != 1) continue;
                Map<String, Object> row = workItem(c.st, w);
                row.put("stateName", w.paper == null ? "已出证" : "纸质证书已申请");
                rows.add(0, row);
            }
            return c.itemList(rows);
        });
        r.put("user-works/certificate", WorksRoutes::paperCertificate);
        r.put("assoc-check/list", c -> {
            c.user();
            List<Object> rows = new ArrayList<>();
            for (State.Works w : c.st.works.values()) if (w.paid) rows.add(0, workItem(c.st, w));
            return c.itemList(rows);
        });
        r.put("assoc-check/detail", c -> {
            c.user();
            State.Works w = c.st.works.get(c.id("works_id"));
            if (w == null || !w.paid) throw bad("作品不存在");
            return m("info", info(c.st, w));
        });
        r.put("assoc-check/handle", WorksRoutes::review);
        r.put("court/works", c -> {
            String sn = c.need("works_sn");
            for (State.Works w : c.st.works.values()) {
                if (!w.paid || !sn.equalsIgnoreCase(w.worksNo)) continue;
                int review = Math.max(0, w.review);
                return m("works", m("appSn", w.worksNo, "title", w.name, "content", w.remark, "userName", c.st.name(c.st.users.get(w.owner)),
                        "datetime", w.created, "typeName", categoryName(c.st, w), "state", String.valueOf(review), "stateText", REVIEW[review],
                        "fileUrl", w.fileUrl), "info", info(c.st, w));
            }
            throw bad("未查询到该作品");
        });
        r.put("article/list", c -> c.page(c.st.articles));
    }

    private static State.Works own(Call c, State.User me) {
        State.Works w = c.st.works.get(c.id("works_id"));
        if (w == null || w.owner != me.id) throw bad("作品不存在");
        return w;
    }

    private static String categoryName(State st, State.Works w) {
        State.Category cat = st.category(w.cid);
        return cat == null ? "" : cat.name;
    }

    private static List<Object> categoryItems(State st) {
        List<Object> items = new ArrayList<>();
        for (State.Category cat : st.categories) items.add(m("title", cat.name, "subtitle", String.valueOf(cat.cid), "link", cat.picture));
        return items;
    }

    private static Map<String, Object> workItem(State st, State.Works w) {
        State.User owner = st.users.get(w.owner);
        String review = String.valueOf(Math.max(0, w.review)), text = w.paid ? REVIEW[w.review] : "待支付";
        return m("worksId", String.valueOf(w.id), "title", w.name, "desc", w.remark, "imageUrl", owner == null ? "" : owner.face,
                "tag", categoryName(st, w), "category", categoryName(st, w), "time", w.created, "datetime", w.created,
                "name", st.name(owner), "number", w.worksNo, "status", w.paid ? "1" : "0", "statusText", text, "payStatus", review,
                "state", review, "stateName", text);
    }

    private static Map<String, Object> info(State st, State.Works w) {
        State.User owner = st.users.get(w.owner);
        int review = Math.max(0, w.review);
        String paper = w.paper != null ? "纸质证书已申请" : w.review == 1 ? "可申请纸质证书" : "审核通过后可申请";
        return m("worksId", String.valueOf(w.id), "title", w.name, "category", categoryName(st, w), "content", w.remark,
                "pubdate", w.publishTime, "pubDate", w.publishTime, "time", w.created, "worksNo", w.worksNo,
                "type", String.valueOf(w.fileType), "displayType", String.valueOf(w.fileType), "url", w.fileUrl, "fileUrl", w.fileUrl,
                "maintainUrl", w.maintainUrl, "openUrl", w.openUrl, "certificateUrl", w.certUrl, "certState", String.valueOf(review),
                "certStatusText", paper, "certApplyable", w.review == 1 && w.paper == null ? "1" : "0",
                "status", String.valueOf(review), "statusText", w.paid ? REVIEW[review] : "待支付", "visibleFlag", w.paid ? "1" : "0",
                "avatarUrl", owner == null ? "" : owner.face, "nickname", st.name(owner), "fileSize", String.valueOf(w.size),
                "years", w.years, "reason", w.reason);
    }

    private static Object addForm(Call c) {
        State.User me = c.user();
        int type = c.i("file_type", 4);
        Map<String, String> v = me.verify;
        boolean company = me.userType == 2;
        Map<String, Object> verifyData = m("user_type", company ? 2 : 1, "situation", 1,
                "card_type", Integer.parseInt(v.getOrDefault("card_type", company ? "6" : "1")),
                "people_name", me.realname, "card_no", State.nz(v.get("card_no")), "country", "中国",
                "province", State.nz(v.get("province")), "city", State.nz(v.get("city")));
        List<Object> cats = categoryItems(c.st);
        return m("name", type >= 1 && type < FILE_TYPES.length ? FILE_TYPES[type] : "", "verifyData", verifyData, "bannerItems", cats, "types", cats);
    }

    private static Object save(Call c) {
        State.User me = c.user();
        if (me.isVerify != 2) throw new Call.ApiError(2043, "请先完成实名认证");
        String name = c.need("work_name"), url = c.need("file_url");
        int type = c.i("file_type", 0);
        if (type < 1 || type >= FILE_TYPES.length) throw bad("file_type 无效");
        if (c.st.category(c.i("cid", -1)) == null) throw bad("请选择作品分类");
        List<Long> people = new ArrayList<>();
        for (String id : c.s("people").split(",")) {
            if (id.trim().isEmpty()) continue;
            State.People p;
            try {
                p = c.st.people.get(Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                p = null;
            }
            if (p == null || p.owner != me.id) throw bad("著作权人不存在: " + id);
            people.add(p.id);
        }
        State.Works w = new State.Works();
        w.id = c.st.next();
        w.owner = me.id;
        w.cid = c.i("cid", -1);
        w.fileType = type;
        w.fileUrl = url;
        w.size = c.st.sizeOf(url);
        w.name = name;
        w.people = people;
        w.finTime = c.s("fin_time");
        w.isPublish = c.s("is_publish");
        w.publishTime = c.s("publish_time");
        w.isOpen = c.s("is_open");
        w.remark = c.s("remark");
        w.created = State.now();
        w.worksNo = "ZP" + State.day() + w.id;
        c.st.works.put(w.id, w);
        c.msg = "提交成功";
        return c.st.payRecord(me, w.id, w.size, State.WORKS_PLANS);
    }

    private static Object savePeople(Call c) {
        State.User me = c.user();
        String name = c.need("people_name"), cardNo = c.need("card_no");
        State.People p = null;
        if (c.s("id").matches("\\d+")) p = c.st.people.get(Long.parseLong(c.s("id")));
        if (p != null && p.owner != me.id) throw bad("著作权人不存在");
        if (p == null) {
            p = new State.People();
            p.id = c.st.next();
            p.owner = me.id;
            c.st.people.put(p.id, p);
        }
        p.name = name;
        p.cardNo = cardNo;
        p.typeid = c.i("typeid", 1);
        p.cardType = c.i("card_type", 1);
        p.country = c.s("country");
        p.province = c.s("province");
        p.city = c.s("city");
        p.situation = c.i("situation", 1);
        return m("comment", String.valueOf(p.id), "reviewer", "", "dimension", m("quality", 0, "speed", 0, "service", 0));
    }

    private static Object paperCertificate(Call c) {
        State.User me = c.user();
        State.Works w = own(c, me);
        String realname = c.need("realname"), mobile = c.need("mobile"), address = c.need("address");
        if (w.review != 1) throw bad("作品尚未通过审核");
        if (w.paper != null) throw bad("已申请过纸质证书");
        c.st.charge(me, State.PAPER_CERT_FEE, "纸质证书 " + w.worksNo, w.worksNo);
        w.paper = m("realname", realname, "mobile", mobile, "address", address, "addtime", State.now());
        c.st.notice(me, "作品《" + w.name + "》的纸质证书申请已受理。");
        c.msg = "支付成功";
        return null;
    }

    private static Object review(Call c) {
        c.user();
        State.Works w = c.st.works.get(c.id("works_id"));
        if (w == null || !w.paid) throw bad("作品不存在");
        if (w.review != 0) throw bad("该作品已审核");
        int state = c.i("state", 0);
        State.User owner = c.st.users.get(w.owner);
        if (state == 1) {
            w.review = 1;
            String date = State.now();
            w.maintainUrl = c.st.put("cert/works-" + w.id + "-maintain.pdf", Media.pdf("Works preservation certificate",
                    "Works No: " + w.worksNo, "Title: " + w.name, "Owner: " + c.st.name(owner), "Date: " + date));
            w.certUrl = c.st.put("cert/works-" + w.id + ".pdf", Media.pdf("Copyright registration certificate",
                    "Works No: " + w.worksNo, "Title: " + w.name, "Years: " + w.years, "Date: " + date));
            c.st.notice(owner, "作品《" + w.name + "》已通过审核，证书已出具。");
        } else if (state == 2) {
            w.review = 2;
            w.reason = c.s("reason").isEmpty() ? "材料不符合要求" : c.s("reason");
            w.openUrl = c.st.put("notes/works-" + w.id + ".html", Media.html("审核未通过", w.reason));
            c.st.notice(owner, "作品《" + w.name + "》未通过审核：" + w.reason);
        } else {
            throw bad("state 无效");
        }
        c.msg = "操作成功";
        return null;
    }
}
