/*
 * Lets the user look up a registered work by the number they type and shows its details. These
 * include its type and a state label coloured by the state code. clickSubmit sends the number to
 * RemoteApi.getCourtWorks. On a successful reply it fills the result panel and stores the
 * attachment URL in fileUrl. clickDown uses fileUrl to fetch the file and write it under the
 * download directory, so it needs a prior successful search.
 */
package com.welrobex.ezl.ui.works;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.works.WorksDetail;
import com.welrobex.ezl.utils.AppConstants;
import com.welrobex.ezl.utils.FileUtils;
import com.welrobex.ezl.utils.StringUtils;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * 作品查询
 */
public class SearchWorksActivity extends BaseActivity {
    @BindView(R.id.edit)
    EditText edit;

    @BindView(R.id.result)
    View result;
    @BindView(R.id.app_sn)
    TextView app_sn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_state)
    TextView txt_state;
    @BindView(R.id.txt_uname)
    TextView txt_uname;
    @BindView(R.id.txt_datetime)
    TextView txt_datetime;
    @BindView(R.id.type)
    TextView type;

    /**
     * Attachment URL from the most recent successful search. It is null before any search
     * succeeds, and clickDown refuses to start in that case.
     */
    private String fileUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_works;
    }

    @Override
    public void loadData() {
        setTitle("作品查询");
    }


    @OnClick(R.id.btn_submit)
    void clickSubmit(View v){
        // Hiding the panel before validating means that an empty input, a refused query or a
        // failed request never leaves the previous work's details on screen.
        result.setVisibility(View.GONE);
        if (StringUtils.isEmpty(edit.getText().toString())){
            showToast("请输入查询条件");
            return;
        }
        hideKeyboard(v.getWindowToken());
        showProgressDialog();
        Request request = new Request();
        // The typed text is sent unchanged under the key works_sn.
        request.put("works_sn",edit.getText().toString());
        RemoteApi.getCourtWorks(request.getRequest()).compose(RxTransformers.ioToMainForActivity(this)).subscribe(new ApiSubscriber<ApiResponse<WorksDetail>>() {
            @Override
            public void onSuccess(ApiResponse<WorksDetail> data) {
                // Dismissed on both the success and the failure path, so the dialog never outlives
                // the request.
                dismissProgressDialog();
                // A reply without a transport error can still be refused. In that case only the
                // server's message is shown and the panel stays hidden.
                if (data.isSuccess()){
                    result.setVisibility(View.VISIBLE);
                    app_sn.setText(data.getData().getWorks().appSn);
                    title.setText(data.getData().getWorks().title);
                    txt_content.setText(data.getData().getWorks().content);
                    txt_uname.setText(data.getData().getWorks().userName);
                    txt_datetime.setText(data.getData().getWorks().datetime);
                    type.setText(data.getData().getWorks().typeName);
                    // state arrives as text. A value of 1 colours the label green, and any other
                    // number, for example 0, colours it red. A null state skips the colour step
                    // and leaves whatever colour the label already had. Non-numeric text makes
                    // Integer.valueOf throw a NumberFormatException.
                    if (data.getData().getWorks().state != null) {
                        if (Integer.valueOf(data.getData().getWorks().state) != 1) {
                            txt_state.setTextColor(getResources().getColor(R.color.btn_red));
                        } else {
                            txt_state.setTextColor(getResources().getColor(R.color.btn_green));
                        }
                    }
                    // The label's wording comes from stateText, not from state, and it is set even
                    // when state is null.
                    txt_state.setText(data.getData().getWorks().stateText);
                    fileUrl = data.getData().getWorks().fileUrl;
                }else{
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onFailure(ErrorHelper.ErrorInfo error) {
                dismissProgressDialog();
                showToast(error.message);
            }
        });
    }
    @OnClick(R.id.tv_download)
    void clickDown(View v){
        if (StringUtils.isEmpty(fileUrl)) {
            showToast("文件不存在");
            return;
        }

        showToast("开始下载...");

        ApiClient.fetchUrl(fileUrl).compose(RxTransformers.ioToMainForActivity(this)).subscribe(new ApiSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                // The whole body is read into memory before the file is written.
                byte[] res = FileUtils.readStreamBytes(body.byteStream());

                String attchName = FileUtils.downloadName(fileUrl);
                //创建文件夹
                FileUtils.getOrCreateDir(SearchWorksActivity.this, AppConstants.DOWNLOAD_DIR);
                // For a URL whose downloadName is a.pdf, the path becomes the root path, then
                // DOWNLOAD_DIR, then a.pdf, joined with the platform separator. The directory is
                // created just before this so that the parent exists.
                String path = FileUtils.getRootPath(SearchWorksActivity.this) + File.separator + AppConstants.DOWNLOAD_DIR + File.separator + attchName;
                FileUtils.writeBytes(res, path);

                showToast("文件已保存" + path);
            }

            @Override
            public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                // No progress dialog is shown for downloads, so a failure only shows a message.
                showToast(errorInfo.message);
            }
        });
    }
}
