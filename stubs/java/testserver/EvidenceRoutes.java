// Part of the test server that replaces the app's unavailable server.
package testserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static testserver.Call.bad;
import static testserver.State.m;

final class EvidenceRoutes {
    private static final String[] TICKET_STATES = {"待处理", "处理中", "已完成"};

    private EvidenceRoutes() {
    }

    static void register(Map<String, TestServer.Handler> r) {
        r.put("user-evidence/create", EvidenceRoutes::create);
        r.put("user-evidence/consume", c -> {
            State.User me = c.user();
            State.Evidence e = own(c, me, byHash(c, c.need("hash_sn")));
            if (e.paid) throw bad("该证据已支付");
            c.st.charge(me, e.cost * 100L, "证据固化 " + e.sn, e.sn);
            paid(c.st, e);
            c.msg = "支付成功";
            return null;
        });
        r.put("user-evidence/confirmUpload", EvidenceRoutes::confirmUpload);
        r.put("user-evidence/info", EvidenceRoutes::info);
        r.put("user-evidence/evilist", EvidenceRoutes::evilist);
        r.put("user-evidence/list", c -> {
            State.User me = c.user();
            List<Object> rows = new ArrayList<>();
            for (State.Evidence e : c.st.evidences.values()) if (e.owner == me.id) rows.add(0, applyItem(c.st, e));
            return c.worksPage(rows);
        });
        r.put("user-evidence/detail", c -> {
            State.Evidence e = own(c, c.user(), c.st.evidences.get(c.id("ev_id")));
            return m("detail", applyItem(c.st, e), "evidence", courtView(c.st, e));
        });
        r.put("user-evidence/getpay", c -> {
            State.User me = c.user();
            State.Evidence e = own(c, me, c.st.evidences.get(c.id("ev_id")));
            if (e.paid) throw bad("该证据已支付");
            return c.st.payRecord(me, e.id, e.size, State.EVIDENCE_PLANS);
        });
        r.put("user-evidence/pay", c -> {
            State.User me = c.user();
            State.Evidence e = own(c, me, c.st.evidences.get(c.id("ev_id")));
            if (e.paid) throw bad("该证据已支付");
            e.years = c.st.payPlan(me, State.EVIDENCE_PLANS, c.i("payid", 0), c.i("score", 0) == 1, "证据保全 " + e.sn, e.sn);
            paid(c.st, e);
            c.msg = "支付成功";
            return null;
        });
        r.put("user-evidence/save", EvidenceRoutes::save);
        r.put("user-evidence/apply", EvidenceRoutes::apply);
        r.put("user-evidence/applylist", c -> {
            State.User me = c.user();
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> a : c.st.applies) if (Long.valueOf(me.id).equals(a.get("uid"))) rows.add(0, a.get("row"));
            return c.worksPage(rows);
        });
        r.put("user-evidence/toCheck", EvidenceRoutes::toCheck);
        r.put("user-evidence/getTplCert", EvidenceRoutes::templateCert);
        r.put("court/evidence", c -> {
            String sn = c.need("ev_sn");
            for (State.Evidence e : c.st.evidences.values())
                if (e.paid && (sn.equalsIgnoreCase(e.sn) || sn.equals(e.hashSn))) return m("evidence", courtView(c.st, e), "detail", applyItem(c.st, e));
            throw bad("未查询到该证据");
        });
        r.put("user-appoint/foradd", c -> {
            State.User me = c.user();
            return m("code", "预约取证请提前一个工作日提交，客服将电话确认。", "label", State.nz(me.mobile), "url", me.realname,
                    "icon", State.SERVICE_PHONE, "tags", new String[]{"现场取证", "网页取证", "公证取证"});
        });
        r.put("user-appoint/save", c -> {
            State.User me = c.user();
            int type = c.i("typeid", 1) == 2 ? 2 : 1;
            State.Ticket t = ticket(c, me, type == 2 ? "FW" : "YY");
            t.date = type == 1 ? c.need("app_date") : c.s("app_date");
            c.st.appoints.put(t.id, t);
            c.msg = "提交成功";
            return null;
        });
        r.put("user-appoint/list", c -> {
            State.User me = c.user();
            int type = c.i("typeid", 0);
            List<Object> rows = new ArrayList<>();
            for (State.Ticket t : c.st.appoints.values())
                if (t.owner == me.id && (type == 0 || t.typeid == type)) rows.add(0, appointRow(t));
            return c.itemList(rows);
        });
        r.put("user-appoint/detail", c -> {
            State.Ticket t = c.st.appoints.get(c.id("appid"));
            if (t == null || t.owner != c.user().id) throw bad("预约不存在");
            return m("appoint", appointRow(t), "detail", m("appSn", t.sn, "title", t.title, "content", t.content,
                    "datetime", t.created, "realname", t.realname, "mobile", t.mobile, "cservice", State.SERVICE_PHONE));
        });
        r.put("user-right/foradd", c -> {
            List<Object> options = new ArrayList<>();
            for (int i = 0; i < State.RIGHT_TYPES.length; i++) options.add(m("optionName", State.RIGHT_TYPES[i], "optionId", i + 1));
            return m("keyword", State.SERVICE_PHONE, "options", options);
        });
        r.put("user-right/save", c -> {
            State.User me = c.user();
            int type = c.i("typeid", 0);
            if (type < 1 || type > State.RIGHT_TYPES.length) throw bad("请选择维权类型");
            State.Ticket t = ticket(c, me, "WQ");
            t.typeid = type;
            c.st.rights.put(t.id, t);
            c.msg = "提交成功";
            return null;
        });
        r.put("user-right/list", c -> {
            State.User me = c.user();
            List<Object> rows = new ArrayList<>();
            for (State.Ticket t : c.st.rights.values()) if (t.owner == me.id) rows.add(0, rightRow(t));
            return c.itemList(rows);
        });
        r.put("user-right/detail", c -> {
            State.Ticket t = c.st.rights.get(c.id("right_id"));
            if (t == null || t.owner != c.user().id) throw bad("维权记录不存在");
            return m("detail", m("appSn", t.sn, "title", t.title, "content", t.title, "description", t.content,
                    "typeName", State.RIGHT_TYPES[t.typeid - 1], "realName", t.realname, "mobile", t.mobile,
                    "serviceContact", State.SERVICE_PHONE, "state", String.valueOf(t.state), "stateText", TICKET_STATES[t.state]));
        });
    }

    private static State.Evidence byHash(Call c, String hash) {
        for (State.Evidence e : c.st.evidences.values()) if (e.hashSn.equals(hash)) return e;
        return null;
    }

    private static State.Evidence own(Call c, State.User me, State.Evidence e) {
        if (e == null || e.owner != me.id) throw bad("证据不存在");
        return e;
    }

    private static int cost(int type, long bytes) {
        long mb = Math.max(1, (bytes + (1 << 20) - 1) >> 20);
        return (int) (mb * (type == 2 ? 2 : 1));
    }

    private static State.Evidence newEvidence(State st, State.User me, String hash) {
        State.Evidence e = new State.Evidence();
        e.id = st.next();
        e.owner = me.id;
        e.hashSn = hash;
        e.sn = "EV" + State.day() + e.id;
        e.created = State.now();
        st.evidences.put(e.id, e);
        return e;
    }

    private static void paid(State st, State.Evidence e) {
        e.paid = true;
        e.chainHash = Media.sha256(e.hashSn + "|" + e.sn);
        for (int i = 0; i < e.files.size(); i++) e.files.get(i).orderNo = e.sn + "-" + (i + 1);
        e.certUrl = st.put("cert/evidence-" + e.sn + ".pdf", Media.pdf("Electronic evidence preservation certificate",
                "Evidence No: " + e.sn, "Hash: " + e.hashSn, "Chain hash: " + e.chainHash, "Files: " + e.files.size(), "Date: " + State.now()));
        st.notice(st.users.get(e.owner), "证据 " + e.sn + " 已固化成功。");
    }

    private static Object create(Call c) {
        State.User me = c.user();
        String hash = c.s("hash_sn");
        int type = c.i("file_type", 0);
        if (type < 1 || type > 5) throw bad("file_type 无效");
        List<State.EvFile> files = new ArrayList<>();
        long total = 0;
        try {
            for (JsonElement el : TestServer.GSON.fromJson(c.need("json"), JsonArray.class)) {
                JsonObject o = el.getAsJsonObject();
                State.EvFile f = new State.EvFile();
                f.path = o.has("location_path") ? o.get("location_path").getAsString() : "";
                f.size = o.has("file_size") ? o.get("file_size").getAsLong() : 0;
                f.hash = o.has("file_hash") ? o.get("file_hash").getAsString() : "";
                total += f.size;
                files.add(f);
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException | NullPointerException e) {
            throw bad("json 格式错误");
        }
        if (files.isEmpty()) throw bad("没有证据文件");
        State.Evidence e = hash.isEmpty() ? null : byHash(c, hash);
        if (e != null && (e.owner != me.id || e.paid)) throw bad("该证据已存在");
        if (e == null) e = newEvidence(c.st, me, hash);
        // A new capture sends an empty hash_sn: the server names the record and answers it as hash_cn.
        if (e.hashSn.isEmpty()) e.hashSn = Media.sha256(c.need("json") + "|" + e.id);
        e.title = c.s("title");
        e.type = type;
        e.duration = c.i("duration", 0);
        e.lat = c.s("lat");
        e.lng = c.s("lng");
        e.size = Math.max(total, c.i("t_size", 0));
        e.files = files;
        e.cost = cost(type, e.size);
        return m("cost", e.cost, "hash_cn", e.hashSn, "amount", State.yuan(me.balance));
    }

    private static Object confirmUpload(Call c) {
        State.User me = c.user();
        String hash = c.s("hash_sn"), path = c.need("path"), url = c.need("url");
        if (!hash.isEmpty()) own(c, me, byHash(c, hash));
        for (State.Evidence e : c.st.evidences.values())
            if (e.owner == me.id && (hash.isEmpty() || e.hashSn.equals(hash)))
                for (State.EvFile f : e.files)
                    if (f.path.equals(path)) {
                        f.url = url;
                        return null;
                    }
        throw bad("该文件不属于任何证据");
    }

    private static Object info(Call c) {
        State.User me = c.user();
        State.Evidence e = byHash(c, c.need("hash_sn"));
        if (e == null) throw bad("证据不存在");
        if (e.owner != me.id) {
            long check = c.i("checkid", 0);
            Map<String, Object> msg = null;
            for (Map<String, Object> x : me.inbox) if (Long.valueOf(check).equals(x.get("id")) && e.hashSn.equals(x.get("hash_sn"))) msg = x;
            if (msg == null) throw bad("无权查看该证据");
            msg.put("is_read", 1);
        }
        return evidenceJson(c.st, e);
    }

    private static Object evilist(Call c) {
        State.User me = c.user();
        String pay = c.s("ispay"), up = c.s("isupload");
        List<Object> rows = new ArrayList<>();
        for (State.Evidence e : c.st.evidences.values())
            if (e.owner == me.id && (pay.isEmpty() || pay.equals(e.paid ? "1" : "0")) && (up.isEmpty() || up.equals(e.uploaded() ? "1" : "0")))
                rows.add(0, evidenceJson(c.st, e));
        Map<String, Object> page = c.page(rows);
        page.put("total", page.get("count"));
        return page;
    }

    private static Object save(Call c) {
        State.User me = c.user();
        String title = c.need("title"), url = c.need("file_url");
        int type = c.i("file_type", 0);
        if (type < 1 || type > 5) throw bad("file_type 无效");
        byte[] data = c.st.bytesOf(url);
        State.Evidence e = newEvidence(c.st, me, "");
        e.hashSn = Media.sha256((data == null ? url : Media.etag(data)) + "|" + e.id);
        e.title = title;
        e.remark = c.s("remark");
        e.type = type;
        e.address = c.s("address");
        e.lat = c.s("lat");
        e.lng = c.s("lng");
        e.size = data == null ? 0 : data.length;
        e.cost = cost(type, e.size);
        State.EvFile f = new State.EvFile();
        f.path = url;
        f.url = url;
        f.size = e.size;
        f.hash = data == null ? "" : Media.hex(Media.digest("SHA-256", data));
        e.files.add(f);
        Map<String, Object> pay = c.st.payRecord(me, e.id, e.size, State.EVIDENCE_PLANS);
        return m("file_size", pay.get("file_size"), "money", pay.get("memo"), "score", pay.get("score"), "payItems", pay.get("pay"), "rank", e.id);
    }

    private static Object apply(Call c) {
        State.User me = c.user();
        State.Evidence e = own(c, me, c.st.evidences.get(c.id("ev_id")));
        if (!e.paid) throw bad("请先完成证据支付");
        String realname = c.need("realname"), mobile = c.need("mobile");
        int nums = c.i("nums", 0);
        boolean mail = c.i("is_mail", 0) == 1;
        if (nums < 1) throw bad("份数至少为1");
        String address = mail ? c.need("address") : c.s("address");
        String sn = "BG" + State.day() + c.st.next();
        c.st.charge(me, State.REPORT_BASE + Math.max(0, nums - 3) * State.REPORT_PAGE + (mail ? State.REPORT_MAIL : 0), "证据报告 " + sn, sn);
        Map<String, Object> row = m("id", sn, "evId", String.valueOf(e.id), "title", e.title + " 证据报告", "content", "份数 " + nums + (mail ? "，邮寄至 " + address : "，自取"),
                "desc", realname + " " + mobile, "time", State.now(), "datetime", State.now(), "worksNo", e.sn, "mediaType", String.valueOf(e.type),
                "fileUrl", "", "certUrl", e.certUrl, "certState", "已出证", "applyState", "1", "payState", "1", "payStatus", "1",
                "stateCode", "0", "stateText", "处理中");
        c.st.applies.add(m("uid", me.id, "row", row));
        c.msg = "申请成功";
        return null;
    }

    private static Object toCheck(Call c) {
        State.User me = c.user();
        State.Evidence e = own(c, me, byHash(c, c.need("hash_sn")));
        State.User to = c.st.users.get(c.id("to"));
        if (to == null) throw bad("接收用户不存在");
        if (to == me) throw bad("不能发送给自己");
        to.inbox.add(0, m("id", c.st.next(), "from", c.st.name(me), "is_read", 0, "hash_sn", e.hashSn, "add_time", State.now()));
        c.msg = "发送成功";
        return null;
    }

    private static Object templateCert(Call c) {
        String no = c.need("orderno");
        for (State.Evidence e : c.st.evidences.values())
            for (State.EvFile f : e.files)
                if (!f.orderNo.isEmpty() && f.orderNo.equals(no))
                    return m("pdf_url", c.st.put("cert/chain-" + no + ".pdf", Media.pdf("Blockchain evidence certificate", "Order: " + no, "File hash: " + f.hash, "Chain hash: " + e.chainHash)),
                            "tsa_url", c.st.put("cert/tsa-" + no + ".pdf", Media.pdf("Trusted timestamp certificate", "Order: " + no, "Time: " + e.created)));
        throw bad("证书不存在");
    }

    private static Map<String, Object> evidenceJson(State st, State.Evidence e) {
        List<Object> files = new ArrayList<>();
        for (State.EvFile f : e.files)
            files.add(m("evidenceArchiveOrderSeqNo", f.orderNo, "file_hash", f.hash, "file_url", f.url, "location_path", f.path, "version", e.paid ? "1" : "0"));
        return m("id", e.id, "is_pay", e.paid ? 1 : 0, "title", e.title, "chain_hash", e.chainHash, "duration", e.duration, "hash_sn", e.hashSn,
                "user", st.name(st.users.get(e.owner)), "filesize", (int) ((e.size + (1 << 20) - 1) >> 20), "date", e.created,
                "location", (e.lng.isEmpty() ? "0" : e.lng) + "," + (e.lat.isEmpty() ? "0" : e.lat), "has_upload", e.uploaded() ? 1 : 0,
                "type", e.type, "count", e.files.size(), "files", files);
    }

    private static Map<String, Object> applyItem(State st, State.Evidence e) {
        String url = e.files.isEmpty() ? "" : e.files.get(0).url, paid = e.paid ? "1" : "0";
        return m("id", String.valueOf(e.id), "evId", String.valueOf(e.id), "title", e.title, "desc", e.remark.isEmpty() ? e.files.size() + "个文件" : e.remark,
                "content", e.remark, "time", e.created, "datetime", e.created, "worksNo", e.sn, "mediaType", String.valueOf(e.type),
                "fileUrl", url, "certUrl", e.certUrl, "certState", e.paid ? "已出证" : "未出证", "applyState", paid, "payState", paid,
                "payStatus", paid, "stateCode", paid, "stateText", e.paid ? "已固化" : "待支付");
    }

    private static Map<String, Object> courtView(State st, State.Evidence e) {
        return m("appSn", e.sn, "title", e.title, "content", e.remark, "userName", st.name(st.users.get(e.owner)), "datetime", e.created,
                "fileUrl", e.files.isEmpty() ? "" : e.files.get(0).url);
    }

    private static State.Ticket ticket(Call c, State.User me, String prefix) {
        State.Ticket t = new State.Ticket();
        t.title = c.need("title");
        t.content = c.need("content");
        t.realname = c.need("realname");
        t.mobile = c.need("mobile");
        t.id = c.st.next();
        t.owner = me.id;
        t.typeid = c.i("typeid", 1) == 2 ? 2 : 1;
        t.sn = prefix + State.day() + t.id;
        t.created = State.now();
        return t;
    }

    private static Map<String, Object> appointRow(State.Ticket t) {
        String state = TICKET_STATES[t.state];
        return m("appid", String.valueOf(t.id), "app_sn", t.sn, "title", t.title, "contact", t.realname, "mobile", t.mobile,
                "tel", State.SERVICE_PHONE, "content", t.content, "app_date", t.date, "state", t.state, "state_name", state, "addtime", t.created,
                "appId", String.valueOf(t.id), "name", t.title, "number", t.sn, "time", t.created, "datetime", t.created, "stateName", state,
                "desc", t.content, "typeid", t.typeid);
    }

    private static Map<String, Object> rightRow(State.Ticket t) {
        String state = TICKET_STATES[t.state];
        return m("rightId", String.valueOf(t.id), "name", t.title, "number", t.sn, "datetime", t.created, "statusText", state,
                "payStatus", String.valueOf(t.state), "title", t.title, "time", t.created, "state", String.valueOf(t.state), "stateName", state,
                "desc", t.content, "typeid", t.typeid);
    }
}
