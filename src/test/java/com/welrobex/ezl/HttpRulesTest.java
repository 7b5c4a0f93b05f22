/*
 * Checks three rules the account calls depend on: a Request keeps no key whose value is null, an
 * ApiResponse counts as a success only for code 200 but still exposes the code and message of a
 * failure, and registration on a freshly reset test server refuses any SMS code other than the one
 * just sent.
 */
package com.welrobex.ezl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.utils.HashUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {

    @Test
    public void requestDropsNullValues() {
        Request request = new Request();
        request.put("invite", null);
        request.put("mobile", "13800000001");
        // Putting null for a key that already holds a value removes that key, and putting null for
        // a new key adds nothing, so both puts leave the request empty.
        request.put("mobile", null);
        assertTrue(request.isEmpty());
    }

    @Test
    public void onlyCode200IsSuccess() {
        // The TypeToken subclass keeps the generic argument EmptyData, which a plain class literal
        // would lose, so Gson knows the full type to build.
        java.lang.reflect.Type type = new TypeToken<ApiResponse<EmptyData>>() { }.getType();
        ApiResponse<EmptyData> ok = new Gson().fromJson("{\"code\":200,\"msg\":\"ok\",\"data\":null}", type);
        ApiResponse<EmptyData> low = new Gson().fromJson("{\"code\":2048,\"msg\":\"余额不足\",\"data\":null}", type);
        assertTrue(ok.isSuccess());
        assertFalse(low.isSuccess());
        // A failed response still carries the server's code and message, so callers can show the
        // reason.
        assertEquals(2048, low.getCode());
        assertEquals("余额不足", low.getMessage());
    }

    @Test
    public void registerRefusesWrongSmsCode() throws Exception {
        // The server is reset first, so the SMS code looked up below is the one sent by this
        // request.
        TestSupport.freshServer();
        Request ask = new Request();
        ask.put("mobile", "13800000001");
        ask.put("type", "register");
        assertTrue(ApiClient.getUserCode(ask).toBlocking().single().isSuccess());
        String sent = TestSupport.lastSms("13800000001", "register");

        Request register = new Request();
        register.put("mobile", "13800000001");
        // The wrong code is picked so it can never equal the sent one: if 000000 was sent, 111111
        // is used; otherwise 000000 is used.
        register.put("code", sent.equals("000000") ? "111111" : "000000");
        // The password is hashed before it is sent, as the app's own register call does.
        register.put("password", HashUtils.hash("secret1"));
        ApiResponse<EmptyData> answer = UserApi.register(register).toBlocking().single();
        assertFalse(answer.isSuccess());
        assertEquals("验证码错误或已失效", answer.getMessage());
    }
}
