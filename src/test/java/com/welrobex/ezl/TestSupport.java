package com.welrobex.ezl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrobex.ezl.http.RetrofitClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import testserver.TestServer;

/**
 * Shared by the tests: the test server, waiting on the main looper, and the launcher start.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static int serverPort() {
        return URI.create(RetrofitClient.BASE_URL).getPort();
    }

    /** Starts the test server (once per JVM) and clears its state. */
    public static void freshServer() throws Exception {
        TestServer.start(serverPort());
        http("POST", "_test/reset");
    }

    public static String http(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(RetrofitClient.BASE_URL + path).openConnection();
        c.setRequestMethod(method);
        if ("POST".equals(method)) {
            c.setDoOutput(true);
            c.getOutputStream().close();
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** The last SMS code the server sent to this number for this purpose. */
    public static String lastSms(String mobile, String type) throws Exception {
        return http("GET", "_test/sms?mobile=" + mobile + "&type=" + type).trim();
    }

    /**
     * Makes an account on the server itself (code, then register; the password hashed as the app
     * does) and answers the account's own invite code.
     */
    public static String registerUser(String mobile, String password) throws Exception {
        String hash = com.welrobex.ezl.utils.HashUtils.hash(password);
        http("POST", "user/sendCode?type=register&mobile=" + mobile);
        http("POST", "user/register?mobile=" + mobile + "&code=" + lastSms(mobile, "register") + "&password=" + hash);
        String login = http("POST", "user/login?username=" + mobile + "&password=" + hash);
        return new com.google.gson.JsonParser().parse(login).getAsJsonObject()
                .getAsJsonObject("data").get("invite").getAsString();
    }

    /**
     * Registers a user of this type (password "secret1") and logs in through the app's client, so
     * the token and the user are saved; a verified user has a real name, and each sum of yuan is
     * paid in as a recharge that the payment provider confirms.
     */
    public static void loggedInUser(String mobile, int userType, boolean verified, String... yuan) throws Exception {
        String hash = com.welrobex.ezl.utils.HashUtils.hash("secret1");
        http("POST", "user/sendCode?type=register&mobile=" + mobile);
        http("POST", "user/register?type=" + userType + "&mobile=" + mobile + "&code=" + lastSms(mobile, "register")
                + "&password=" + hash);
        com.welrobex.ezl.http.Request login = new com.welrobex.ezl.http.Request();
        login.put("username", mobile);
        login.put("password", hash);
        com.welrobex.ezl.http.UserApi.login(login).toBlocking().first();
        if (verified) {
            com.welrobex.ezl.http.Request people = new com.welrobex.ezl.http.Request();
            people.put("realname", "张三");
            people.put("card_no", "110101199001011234");
            com.welrobex.ezl.http.UserApi.updatePeople(people).toBlocking().first();
        }
        for (String sum : yuan) {
            com.welrobex.ezl.http.Request recharge = new com.welrobex.ezl.http.Request();
            recharge.put("money", sum);
            recharge.put("payid", 2);
            String sn = com.welrobex.ezl.http.UserApi.recharge(recharge).toBlocking().first().getData().getOrderSn();
            http("POST", "pay/notify?order_sn=" + sn);
        }
        com.welrobex.ezl.http.UserApi.login(login).toBlocking().first().getData().save();
    }

    /** Clicks the view in the latest dialog that shows this text. */
    public static void clickInDialog(String text) {
        View found = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        found.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into an EditText or a LoginView's field. */
    public static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        TextView field = view instanceof com.welrobex.ezl.widget.LoginView
                ? ((com.welrobex.ezl.widget.LoginView) view).getEditText() : (TextView) view;
        field.setText(text);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view as a person would: only while it is shown and enabled. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (!view.isShown() || !view.isEnabled()) {
            throw new AssertionError(activity.getResources().getResourceEntryName(id) + " is not clickable");
        }
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; real time passes for background work. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity the manifest names as launcher. */
    public static Activity startLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(activityClass(launch), launch).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) {
        if (intent.getComponent() == null) {
            throw new AssertionError("started an intent with no activity class: " + intent);
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity started from the given one and brings it up. */
    public static Activity nextActivity(Activity from) {
        Intent[] next = new Intent[1];
        try {
            waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no activity started; latest toast: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return Robolectric.buildActivity(activityClass(next[0]), next[0]).setup().get();
    }

    /** Every visible text on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Every visible text under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
