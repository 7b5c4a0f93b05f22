/*
 * Drives the app's evidence-capture screens end to end under Robolectric against a test server
 * that is set up again before each test. Each test logs in a user with a chosen balance, opens a
 * capture screen from the main activity, and feeds it a location fix and a camera, file picker,
 * recorder or microphone result. It then prices and pays in the dialogs the screen shows, and
 * checks both the detail screen and the record the server holds. Helpers that talk to the server
 * call the app's API classes and block on the first emission, so their effects are in place before
 * the next UI step.
 */
package com.welrobex.ezl;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.VideoView;

import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.works.EvidenceDetail;
import com.welrobex.ezl.ui.MainActivity;
import com.welrobex.ezl.ui.RecordActivity;
import com.welrobex.ezl.ui.TakeFileActivity;
import com.welrobex.ezl.ui.TakePhotoActivity;
import com.welrobex.ezl.ui.TakeVideoActivity;
import com.welrobex.ezl.ui.usercenter.balance.RechargeActivity;
import com.welrobex.ezl.ui.works.FundsEmptyActivity;
import com.welrobex.ezl.ui.works.evid.EvidenceDetailActivity;
import com.welrobex.ezl.utils.AppConstants;
import com.welrobex.ezl.utils.FileUtils;
import com.welrobex.ezl.utils.HashUtils;
import com.welrobex.ezl.video.MediaRecorderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.welrobex.ezl.TestSupport.texts;
import static com.welrobex.ezl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Evidence capture (photo, video, audio, file), paying from the balance, upload, detail. */
@RunWith(RobolectricTestRunner.class)
public class EvidenceCaptureTest {

    /**
     * The account that every test in this class registers and logs in with.
     */
    private static final String MOBILE = "13700000005";

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        // Granted up front so the app's permission checks pass without a runtime prompt, letting
        // the screens go straight to the camera, picker, recorder and location listener.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // The audio source is static shadow state, so the source the audio test installs would
        // otherwise stay in place for tests that run after it.
        ShadowAudioRecord.clearSource();
    }

    /** A verified user with this balance in yuan (recharged and notified as the payment provider would), logged in. */
    private static Activity evidMainScreen(int yuan) throws Exception {
        // A zero balance passes an empty array, so no recharge is made; any other amount goes as a
        // single string, e.g. 10 gives {"10"}.
        TestSupport.loggedInUser(MOBILE, 1, true, yuan > 0 ? new String[]{String.valueOf(yuan)} : new String[0]);
        // The launcher's next activity must be the main screen, so a user left on a login or other
        // screen fails here rather than later.
        Activity main = TestSupport.nextActivity(TestSupport.startLauncher());
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /**
     * Runs a full recharge: create an order, pay it, then post the payment notification for that
     * order number straight to the test server, as the payment provider would.
     */
    private static void addBalance(int yuan) throws Exception {
        Request recharge = new Request();
        recharge.put("money", yuan);
        recharge.put("payid", 2);
        // The order number from the recharge response is the key both the pay call and the notify
        // request use.
        String sn = UserApi.recharge(recharge).toBlocking().first().getData().getOrderSn();
        Request pay = new Request();
        pay.put("order_sn", sn);
        UserApi.payOrder(pay).toBlocking().first();
        TestSupport.http("POST", "pay/notify?order_sn=" + sn);
    }

    /**
     * Takes money out through the withdraw API; the 200 check makes a refused withdrawal fail
     * here, not at the later payment it is meant to starve.
     */
    private static void spendBalance(String yuan) {
        Request withdraw = new Request();
        withdraw.put("money", yuan);
        withdraw.put("account_type", 2);
        withdraw.put("account", "a@b.cn");
        assertEquals(200, UserApi.withdraw(withdraw).toBlocking().first().getCode());
    }

    /** Taps a home button and brings up the capture screen it opens. */
    private static Activity openCapture(Activity main, int button) {
        // A one-element array lets the lambda hand back the view it found, since a lambda can only
        // capture effectively final locals.
        View[] view = new View[1];
        // Waits until the button exists and is shown, which also needs all its ancestors visible,
        // so the click is not sent before the home layout is ready.
        waitFor(() -> (view[0] = main.findViewById(button)) != null && view[0].isShown());
        view[0].performClick();
        return TestSupport.nextActivity(main);
    }

    /** The location fix the device would deliver to the screen's listener. */
    private static void deliverLocation(Activity activity) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The same fix goes to both the GPS and network providers, so the screen gets a location
        // whichever provider it listens to.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            // These coordinates come back on the detail screen as "116.39,39.91" in the photo
            // test.
            fix.setLongitude(116.39);
            fix.setLatitude(39.91);
            fix.setTime(System.currentTimeMillis());
            Shadows.shadowOf(lm).simulateLocation(fix);
        }
        // Idling the main looper runs the listener callbacks queued for the simulated fixes.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the camera the screen started: writes a small JPEG where it asked and returns OK. */
    private static File answerCamera(Activity activity, int color) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // Takes the oldest for-result start not yet consumed; the action check makes any other
        // intent fail clearly instead of being answered as a camera.
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The screen passes a file URI as EXTRA_OUTPUT, so its path is where the app later reads
        // the photo from.
        File out = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // An 8x8 image filled with one colour: different colours give files with different bytes
        // and so different SHA-256 values, which lets the photo test find both on the detail
        // screen.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // RESULT_OK with no data intent, as a camera returns when it has written to EXTRA_OUTPUT.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    private static Dialog shownDialog(int viewId) {
        Dialog[] dialog = new Dialog[1];
        try {
            // Waits for the latest showing dialog that holds viewId, so the pay dialog and the
            // low-balance dialog are told apart by their buttons.
            waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing()
                    && dialog[0].findViewById(viewId) != null);
        } catch (AssertionError e) {
            // On time-out the error carries the last toast, since screens that refuse to go on (no
            // location, for example) say why in a toast instead of a dialog.
            throw new AssertionError("no dialog; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        return dialog[0];
    }

    /** The screen of this class that this one opens next (camera, picker and recorder intents before it are passed over). */
    private static Intent opened(Activity from, Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // The loop body is empty: the condition itself drains the queue, skipping intents with
            // no component (camera and picker actions) and those for other classes.
            while ((next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null
                    && (next[0].getComponent() == null || !screen.getName().equals(next[0].getComponent().getClassName()))) {
            }
            // If the queue ran dry without a match, waitFor checks again, so a screen started
            // after more work on the looper is still found.
            return next[0] != null;
        });
        return next[0];
    }

    private static void tap(View view) {
        view.performClick();
        // Idling after the click runs what the click posted, such as a dialog being shown or a
        // request's callback.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static EvidenceDetail serverEvidence(String hashSn) {
        Request request = new Request();
        request.put("hash_sn", hashSn);
        // Reads the record as the server holds it, used below to check the is_pay and has_upload
        // flags rather than trusting the screens.
        return RemoteApi.getEvidenceInfo(request).toBlocking().first().getData();
    }

    @Test
    public void photoEvidenceIsPaidUploadedAndShown() throws Exception {
        Activity main = evidMainScreen(10);
        Activity photo = openCapture(main, R.id.btn_filing);
        assertEquals(TakePhotoActivity.class, photo.getClass());
        // The fix is delivered before the first camera answer so a location is already known when
        // Done is tapped.
        deliverLocation(photo);
        // The screen started this first camera on its own; only the second needs the take-photo
        // button.
        File first = answerCamera(photo, 0xFFFF0000);
        TestSupport.click(photo, R.id.btn_take_photo);
        File second = answerCamera(photo, 0xFF00FF00);
        // Both thumbnails land in the table's first row, so two children there means both photos
        // were kept.
        TableRow row = (TableRow) ((TableLayout) photo.findViewById(R.id.tl_photo_content)).getChildAt(0);
        assertEquals(2, row.getChildCount());
        TestSupport.type(photo, R.id.et_title, "门店现场");
        TestSupport.click(photo, R.id.btn_done);

        Dialog pay = shownDialog(R.id.btn_pay);
        // The pay dialog must state a price of 1 for this photo record.
        assertTrue(texts(pay.getWindow().getDecorView()).contains("将消耗1代币"));
        tap(pay.findViewById(R.id.btn_pay));
        // The success dialog's button is what opens the detail screen here.
        tap(shownDialog(R.id.btn_pay_success1).findViewById(R.id.btn_pay_success1));

        Intent next = opened(photo, EvidenceDetailActivity.class);
        // hash_sn identifies the record on the server; is_pay of 1 shows the payment was recorded
        // there, not only on screen.
        String hashSn = next.getStringExtra("hash_sn");
        assertEquals(1, serverEvidence(hashSn).getIs_pay());

        // The detail shows the record and each file with its SHA-256 and its cloud link.
        Activity detail = Robolectric.buildActivity(EvidenceDetailActivity.class, next).setup().get();
        // The record is loaded after the activity starts, so the title text is waited for before
        // anything else is read.
        waitFor(() -> texts(detail).contains("照片证据:门店现场"));
        List<String> shown = texts(detail);
        assertTrue(shown.containsAll(Arrays.asList("2张", hashSn, FileUtils.getFileSha256(first), FileUtils.getFileSha256(second))));
        // One copy-link entry per uploaded file, so two photos give exactly two.
        assertEquals(2, Collections.frequency(shown, "复制链接"));
        assertTrue(shown.contains("116.39,39.91"));
    }

    @Test
    public void photoPaymentNeedsEnoughBalance() throws Exception {
        // A zero balance, so pricing the record brings up the low-balance dialog instead of the
        // pay dialog.
        Activity main = evidMainScreen(0);
        Activity photo = openCapture(main, R.id.btn_filing);
        deliverLocation(photo);
        answerCamera(photo, 0xFF0000FF);
        TestSupport.click(photo, R.id.btn_done);
        Dialog low = shownDialog(R.id.btn_not_enought_recharge);
        // The low-balance dialog shows the current balance of zero.
        assertTrue(texts(low.getWindow().getDecorView()).contains("0E币"));
        tap(low.findViewById(R.id.btn_not_enough_cancel));

        // Enough when priced, spent elsewhere before paying: the server answers 2048.
        addBalance(1);
        TestSupport.click(photo, R.id.btn_done);
        Dialog pay = shownDialog(R.id.btn_pay);
        // Draining the balance after the pay dialog is up but before Pay is tapped means the price
        // check passed but the payment itself is refused.
        spendBalance("1");
        tap(pay.findViewById(R.id.btn_pay));
        // A refused payment sends the screen to FundsEmptyActivity.
        opened(photo, FundsEmptyActivity.class);

        // Priced again with nothing left: the low-balance dialog's recharge button.
        tap(pay.findViewById(R.id.iv_confirm_close));
        TestSupport.click(photo, R.id.btn_done);
        tap(shownDialog(R.id.btn_not_enought_recharge).findViewById(R.id.btn_not_enought_recharge));
        opened(photo, RechargeActivity.class);
        // Following the recharge button also finishes the photo screen.
        assertTrue(photo.isFinishing());
    }

    /** Writes a file of this size with varied bytes where a device keeps its own files. */
    private static File deviceFile(String name, int size) throws Exception {
        File file = new File(FileUtils.getRootPath(RuntimeEnvironment.getApplication()), name);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Bytes vary with the index and the name's length, e.g. for "gone.jpg" (8 characters)
            // they run 8, 39, 70, ... wrapping at 256, so files of the same size but different
            // names differ.
            bytes[i] = (byte) (i * 31 + name.length());
        }
        try (FileOutputStream os = new FileOutputStream(file)) {
            os.write(bytes);
        }
        return file;
    }

    /** Pays in the pay dialog, uploads at once, and answers the detail screen that then opens. */
    private static Intent payAndUpload(Activity capture) {
        tap(shownDialog(R.id.btn_pay).findViewById(R.id.btn_pay));
        tap(shownDialog(R.id.btn_pay_success1).findViewById(R.id.btn_pay_success1));
        return opened(capture, EvidenceDetailActivity.class);
    }

    @Test
    public void fileEvidenceShowsPickedFileAndUploads() throws Exception {
        Activity main = evidMainScreen(5);
        Activity take = openCapture(main, R.id.btn_file);
        assertEquals(TakeFileActivity.class, take.getClass());
        deliverLocation(take);
        // The file screen opens the document picker by itself on start, so no tap is needed before
        // answering it.
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(take).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File contract = deviceFile("contract.pdf", 3000);
        Shadows.shadowOf(take).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(contract)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The screen lists the picked file's name, full path and a size text of "1M" for this
        // 3000-byte file.
        assertTrue(texts(take).containsAll(Arrays.asList("contract.pdf", contract.getPath(), "1M")));
        TestSupport.type(take, R.id.et_title, "租赁合同");
        TestSupport.click(take, R.id.btn_done);

        Intent next = payAndUpload(take);
        EvidenceDetail held = serverEvidence(next.getStringExtra("hash_sn"));
        // File records have type 4 on the server, the same type saveRecord uses for file records
        // below.
        assertEquals(4, held.getType());
        assertEquals(1, held.getHas_upload());
        // The hash the server stored matches the SHA-256 of the local file, so the app hashed the
        // picked file itself.
        assertEquals(FileUtils.getFileSha256(contract), held.getFiles().get(0).getFile_hash());
        Activity detail = Robolectric.buildActivity(EvidenceDetailActivity.class, next).setup().get();
        waitFor(() -> texts(detail).contains("上传证据:租赁合同"));
        assertTrue(texts(detail).contains("1个"));
    }

    /** The detail screen as the evidence list opens it for a record not yet uploaded; it hands on to the capture screen. */
    private static Activity reopen(String hashSn, Class<? extends Activity> screen) {
        EvidenceDetail record = serverEvidence(hashSn);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EvidenceDetailActivity.class)
                .putExtra("hash_sn", hashSn).putExtra("evidence", record);
        Activity detail = Robolectric.buildActivity(EvidenceDetailActivity.class, open).setup().get();
        // opened skips anything else the detail screen started before the capture screen.
        Intent capture = opened(detail, screen);
        return Robolectric.buildActivity(TestSupport.activityClass(capture), capture).setup().get();
    }

    private static String saveRecord(int type, File file, boolean paid) {
        Request request = new Request();
        request.put("file_type", type);
        request.put("title", "");
        request.put("lng", "121.47");
        request.put("lat", "31.23");
        // A JSON array with one file entry: its local path, length and SHA-256, e.g. 500 for
        // file_size when given the 500-byte notes file.
        request.put("json", "[{\"location_path\":\"" + file.getPath() + "\",\"file_size\":" + file.length()
                + ",\"file_hash\":\"" + FileUtils.getFileSha256(file) + "\"}]");
        // getHashCn holds the new record's hash_sn, the key all later server calls use.
        String hashSn = RemoteApi.createEvidence(request).toBlocking().first().getData().getHashCn();
        if (paid) {
            Request pay = new Request();
            pay.put("hash_sn", hashSn);
            // Paying through the API leaves the record paid but not uploaded, the state the second
            // half of the reopen test needs.
            assertEquals(200, RemoteApi.consumeEvidence(pay).toBlocking().first().getCode());
        }
        return hashSn;
    }

    @Test
    public void reopenedRecordsArePaidAndUploaded() throws Exception {
        // Only the logged-in user and a balance of 5 are needed; the main screen it returns is not
        // used.
        evidMainScreen(5);
        // An unpaid photo record: the photo screen prices it again and pays.
        File shot = deviceFile("shot.jpg", 2000);
        // Type 1 is a photo record, so the detail screen hands it to the photo screen.
        String unpaid = saveRecord(1, shot, false);
        Activity photo = reopen(unpaid, TakePhotoActivity.class);
        waitFor(() -> texts(photo).contains(unpaid));
        // The same hash_sn comes back, so the existing record was paid and uploaded rather than a
        // new one created.
        assertEquals(unpaid, payAndUpload(photo).getStringExtra("hash_sn"));
        assertEquals(1, serverEvidence(unpaid).getHas_upload());

        // A paid file record whose upload was put off: the file screen offers the upload.
        File notes = deviceFile("notes.txt", 500);
        String paid = saveRecord(4, notes, true);
        Activity file = reopen(paid, TakeFileActivity.class);
        waitFor(() -> texts(file).contains(notes.getPath()));
        // For a record already paid the file screen shows an alert instead of the pay dialog; its
        // positive button starts the upload.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        opened(file, EvidenceDetailActivity.class);
        assertEquals(1, serverEvidence(paid).getHas_upload());
    }

    @Test
    public void captureNeedsALocationAndTheLocalFiles() throws Exception {
        Activity main = evidMainScreen(5);
        Activity photo = openCapture(main, R.id.btn_filing);
        // No location was delivered in this test, so Done is refused with a toast and no dialog is
        // ever shown.
        answerCamera(photo, 0xFF00FFFF);
        TestSupport.click(photo, R.id.btn_done);
        assertEquals("无法获取定位", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        File gone = deviceFile("gone.jpg", 1000);
        String hashSn = saveRecord(1, gone, false);
        // The local file is removed before reopening, so the photo screen finds the path in the
        // record missing.
        assertTrue(gone.delete());
        Activity reopened = reopen(hashSn, TakePhotoActivity.class);
        waitFor(() -> "存储在本地的文件不存在，请重新取证".equals(ShadowToast.getTextOfLatestToast()));
        // With the file gone Done is hidden and the record stays unpaid on the server.
        assertEquals(View.GONE, reopened.findViewById(R.id.btn_done).getVisibility());
        assertEquals(0, serverEvidence(hashSn).getIs_pay());
    }

    @Test
    public void videoEvidenceFromRecorderIsPaidAndUploaded() throws Exception {
        Activity main = evidMainScreen(10);
        // This home button opens the video screen, which starts the in-app recorder for a result
        // by itself.
        Activity video = openCapture(main, R.id.btn_frost);
        assertEquals(TakeVideoActivity.class, video.getClass());
        deliverLocation(video);
        ShadowActivity.IntentForResult recorder = Shadows.shadowOf(video).getNextStartedActivityForResult();
        assertEquals(MediaRecorderActivity.class.getName(), recorder.intent.getComponent().getClassName());
        // Over 4 MB, so the upload SDK sends it in blocks and chunks rather than one form.
        File clip = deviceFile("clip.mp4", 5_000_000);
        Shadows.shadowOf(video).receiveResult(recorder.intent, Activity.RESULT_OK,
                new Intent().putExtra(MediaRecorderActivity.EXTRA_PATH, clip.getPath()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A VideoView placed in the box shows the clip was accepted for preview.
        assertTrue(((ViewGroup) video.findViewById(R.id.video_box)).getChildAt(0) instanceof VideoView);
        TestSupport.click(video, R.id.btn_done);
        // A video record is priced at 10, the whole balance this test starts with.
        assertTrue(texts(shownDialog(R.id.btn_pay).getWindow().getDecorView()).contains("将消耗10代币"));

        Intent next = payAndUpload(video);
        EvidenceDetail held = serverEvidence(next.getStringExtra("hash_sn"));
        assertEquals(2, held.getType());
        assertEquals(1, held.getHas_upload());
        assertEquals(clip.getPath(), held.getFiles().get(0).getLocation_path());
        // Fetches the stored copy from its file URL and compares every byte with the local
        // 5,000,000-byte clip, so a wrongly joined chunked upload fails here.
        try (java.io.InputStream stored = new java.net.URL(held.getFiles().get(0).getFile_url()).openStream()) {
            assertTrue(Arrays.equals(java.nio.file.Files.readAllBytes(clip.toPath()), stored.readAllBytes()));
        }
    }

    /** Runs the main looper for this much real time (the recorder's clock is the wall clock). */
    private static void recordFor(long millis) {
        // The deadline is wall-clock time, so the wait lasts this long however quickly waitFor
        // runs its checks.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    @Test
    public void audioEvidenceDropsShortRecordingsAndUploadsMp3() throws Exception {
        Activity main = evidMainScreen(5);
        Activity record = openCapture(main, R.id.btn_record);
        assertEquals(RecordActivity.class, record.getClass());
        deliverLocation(record);
        TextView timer = record.findViewById(R.id.tv_timer);
        // The microphone: 16-bit mono PCM at 44.1 kHz, delivered in real time as a device does.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                try {
                    // 44.1 kHz of 16-bit mono is 88,200 bytes a second, about 88 per millisecond,
                    // so a read of 8,820 bytes sleeps 100 ms; at least 1 ms so tiny reads still
                    // take time.
                    Thread.sleep(Math.max(1, size / 88));
                } catch (InterruptedException e) {
                    // An interrupted read reports no bytes instead of throwing.
                    return 0;
                }
                // Reports the whole buffer as read without writing into it.
                return size;
            }
        });

        // A pause does not count towards the five seconds: this one is dropped.
        TestSupport.click(record, R.id.btn_record);
        // Pausing at once means the 5.2 seconds that follow are all pause, and the timer staying
        // at 00:00 confirms none of it was counted.
        TestSupport.click(record, R.id.btn_pause);
        recordFor(5200);
        assertEquals("00:00", timer.getText().toString());
        TestSupport.click(record, R.id.btn_continue);
        TestSupport.click(record, R.id.btn_pause);
        // A continue followed by an immediate pause adds next to nothing, so Stop finds the
        // recording too short.
        TestSupport.click(record, R.id.btn_stop);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        // listFiles returns null when the directory was never made, so null and empty both count
        // as nothing kept.
        File[] kept = new File(FileUtils.getRootPath(record) + AppConstants.RECORD_DIR).listFiles();
        assertEquals(0, kept == null ? 0 : kept.length);

        // Nor does the pause that Stop ends: two seconds recorded, then paused past five.
        ShadowToast.reset();
        TestSupport.click(record, R.id.btn_record);
        recordFor(2000);
        TestSupport.click(record, R.id.btn_pause);
        // 2 seconds recorded plus 3.5 paused is 5.5 seconds of wall time, but only the 2 recorded
        // count.
        recordFor(3500);
        TestSupport.click(record, R.id.btn_stop);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        kept = new File(FileUtils.getRootPath(record) + AppConstants.RECORD_DIR).listFiles();
        assertEquals(0, kept == null ? 0 : kept.length);

        TestSupport.click(record, R.id.btn_record);
        // Recording runs until the on-screen timer itself reaches 00:05, the shortest length that
        // is kept.
        waitFor(() -> "00:05".contentEquals(timer.getText()));
        TestSupport.click(record, R.id.btn_pause);
        TestSupport.click(record, R.id.btn_stop);

        // Stopping converts the recording to MP3 (the WAV is removed); play toggles its playback.
        File dir = new File(FileUtils.getRootPath(record) + AppConstants.RECORD_DIR);
        // Waits until the directory holds just one file and it is the .mp3, so the conversion has
        // finished and the WAV is gone.
        waitFor(() -> dir.listFiles().length == 1 && dir.listFiles()[0].getName().endsWith(".mp3"));
        // The shadow media player needs media info for a path before it can prepare it; 5000 ms
        // matches the recording.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir.listFiles()[0].getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        View play = record.findViewById(R.id.btn_play);
        TestSupport.click(record, R.id.btn_play);
        // Playing swaps the button background to the pause icon; tapping again after a second
        // swaps it back to play.
        assertEquals(android.R.drawable.ic_media_pause, Shadows.shadowOf(play.getBackground()).getCreatedFromResId());
        recordFor(1100);
        TestSupport.click(record, R.id.btn_play);
        assertEquals(android.R.drawable.ic_media_play, Shadows.shadowOf(play.getBackground()).getCreatedFromResId());

        Intent next = payAndUpload(record);
        EvidenceDetail held = serverEvidence(next.getStringExtra("hash_sn"));
        assertEquals(3, held.getType());
        // The server keeps the 5-second duration with the audio record, which has type 3.
        assertEquals(5, held.getDuration());
        assertTrue(held.getFiles().get(0).getLocation_path().endsWith(".mp3"));
        assertEquals(1, held.getHas_upload());
    }
}
