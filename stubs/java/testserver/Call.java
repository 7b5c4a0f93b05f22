// Part of the test server that replaces the app's unavailable server.
package testserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Call {
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final String path, token;
    final Map<String, String> form;
    final State st;
    String msg = "ok", newToken;

    Call(String path, Map<String, String> form, String token, State st) {
        this.path = path;
        this.form = form;
        this.token = token;
        this.st = st;
    }

    static ApiError bad(String msg) {
        return new ApiError(400, msg);
    }

    String s(String key) {
        String v = form.get(key);
        return v == null || "null".equals(v) ? "" : v.trim();
    }

    String need(String key) {
        String v = s(key);
        if (v.isEmpty()) throw bad("缺少参数: " + key);
        return v;
    }

    int i(String key, int def) {
        try {
            return Integer.parseInt(s(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    long id(String key) {
        try {
            return Long.parseLong(need(key));
        } catch (NumberFormatException e) {
            throw bad("参数无效: " + key);
        }
    }

    State.User userOrNull() {
        Long uid = token == null ? null : st.sessions.get(token);
        return uid == null ? null : st.users.get(uid);
    }

    State.User user() {
        State.User u = userOrNull();
        if (u == null) throw new ApiError(401, "not logged in / 请先登录");
        return u;
    }

    void login(State.User u) {
        newToken = st.session(u);
    }

    Map<String, Object> page(List<?> rows) {
        int p = Math.max(1, i("p", 1)), ps = i("ps", 10);
        if (ps <= 0) ps = 10;
        int from = (int) Math.min(rows.size(), (long) (p - 1) * ps), to = Math.min(rows.size(), from + ps);
        return State.m("count", rows.size(), "list", new ArrayList<>(rows.subList(from, to)));
    }

    Map<String, Object> itemList(List<?> rows) {
        Map<String, Object> page = page(rows);
        page.put("items", page.get("list"));
        page.put("total", page.get("count"));
        return page;
    }

    Map<String, Object> worksPage(List<?> rows) {
        Map<String, Object> page = itemList(rows);
        page.put("pageIndex", Math.max(1, i("p", 1)));
        return page;
    }
}
