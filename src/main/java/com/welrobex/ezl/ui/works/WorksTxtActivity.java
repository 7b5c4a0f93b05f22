/*
 * Turns typed text into a file and uploads it for works filing. onclick writes the trimmed text to
 * a new .txt file and sets filePath. requestUploadToken then fetches a token and passes it to
 * uploadFile, which uploads the file and opens WorksFilingActivity with TYPE 5. Unlike the media
 * screen, no history is saved on failure; only a toast is shown. isDestroyed, set in onDestroy, is
 * the upload's cancellation signal.
 */
package com.welrobex.ezl.ui.works;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RetrofitClient;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.UploadToken;
import com.welrobex.ezl.utils.AppConstants;
import com.welrobex.ezl.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import timber.log.Timber;

import org.json.JSONObject;

public class WorksTxtActivity extends BaseActivity {

    /**
     * Holds the token domain joined directly to the object key once an upload succeeds.
     */
    String uploadUrl = "";
    /**
     * Set by onclick only after the text has been written successfully.
     */
    String filePath = "";
    /**
     * Length of the file when the upload starts; it is only logged here.
     */
    private long fileSize;
    @BindView(R.id.edit)
    EditText editText;
    @BindView(R.id.layout_percent)
    LinearLayout layoutPercent;

    /**
     * Polled by the cancellation lambda given to UploadOptions.
     */
    private boolean isDestroyed = false;
    @BindView(R.id.uploadPercentageTextView)
    TextView uploadPercentageTextView;

    @Override
    public void loadData() {
        setTitle("输入文本");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_works_txt;
    }

    /**
     * 请求上传Token
     */
    void requestUploadToken() {
        // A false isSuccess() or a transport error only shows a message; the written file stays on
        // disk and nothing is retried.
        Request request=new Request();
        ApiClient.getWorksToken(request.getRequest())
                .compose(RxTransformers.<ApiResponse<UploadToken>>ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<UploadToken>>() {
                    @Override
                    public void onSuccess(ApiResponse<UploadToken> response) {
                        if (response.isSuccess()) {
                            // 上传文件
                            uploadFile(response.getData());
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);
                    }
                });
    }

    /**
     * 上传文件
     */
    void uploadFile(UploadToken token) {
        // A missing file returns without feedback and without showing the progress panel.
        Timber.i("pathName->%s", filePath);

        // 获取上传对象
        UploadManager uploadManager = new UploadManager(RetrofitClient.uploadConfig().build());
        File file = new File(filePath);
        if (!file.exists())
            return;
        fileSize = file.length();

        // Hidden again in the completion handler after both success and failure.
        layoutPercent.setVisibility(View.VISIBLE);

        // onclick names each file with a random UUID, so the file name alone already gives a
        // distinct key per submission.
        String key = file.getName();
        // On success the URL is the domain joined to the key, and WorksFilingActivity gets it as
        // "DATA" with the re-read length as "HINT".
        uploadManager.put(file, key, token.getToken(),
                (String key1, ResponseInfo info, JSONObject response) -> {
                    // info响应信息
                    if (info != null && info.isOK()) {

                        // uploadUrl
                        uploadUrl = token.getDomain() + key;
                        Timber.i("url->" + uploadUrl);
                        Timber.i("uploadSize->" + fileSize);

                        // 上传成功 跳转备案
                        Intent intent = new Intent(this, WorksFilingActivity.class);
                        intent.putExtra("DATA", uploadUrl);
                        intent.putExtra("HINT", file.length());
                        // 5 marks text content; the media screen sends 1 to 3 for image, video and
                        // audio.
                        intent.putExtra("TYPE", 5);

                        startActivity(intent);
                    } else {
                        showToast("上传失败，请稍后重试!" + info.error);
                    }

                    // The binding's unbind can leave this view null before the upload finishes.
                    if (layoutPercent != null)
                        layoutPercent.setVisibility(View.GONE);
                }, new UploadOptions(null, null, false,
                        (key12, percent) -> {
                            Timber.i("percent->" + percent);
                            // Same display rule as the media screen: the fraction is scaled to a
                            // whole percent and floored at 60, so 0.3 shows "60 %".
                            AsyncRun.runInMain(() -> {
                                int percentInt = (int) (percent * 100);
                                if (percentInt < 60) {
                                    percentInt = 60;
                                }
                                if (uploadPercentageTextView != null)
                                    uploadPercentageTextView.setText(percentInt + " %");

                            });

                        }
        , () -> isDestroyed)

        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cancellation lambda in uploadFile reads this flag.
        isDestroyed = true;
    }

    @OnClick(R.id.btn_next)
    void onclick(){
        // The text is trimmed before the empty check, so input of only spaces counts as empty and
        // is rejected.
        String edit=editText.getText().toString().trim();
        if (edit.length() == 0) {
            showToast("请输入备案内容");
            return;
        }

        // A random name keeps each submission in its own file and, through uploadFile, under its
        // own object key.
        String fileName = UUID.randomUUID().toString() + ".txt";
        File file = FileUtils.getOrCreateFile(this, AppConstants.TXT_DIR, fileName);
        try {
            // If the write fails, a toast is shown and the method returns, so filePath keeps its
            // previous value and no token is requested.
            FileUtils.writeText(file, edit);
        } catch (IOException e) {
            e.printStackTrace();
            showToast("写入sdcard失败");
            return;
        }
        filePath = file.getAbsolutePath();
        requestUploadToken();
    }
}
