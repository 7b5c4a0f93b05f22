/*
 * Lets the user send a record, identified by the hash_sn intent extra, to another user chosen by
 * numeric ID. loadData sets up the popup and both buttons and reads the hash into a field that
 * sendCheck later posts. search looks users up by name, fills results and popupItems in matching
 * order, and shows them in a popup under the name box. Picking an entry copies its uid into the ID
 * field. sendCheck checks that ID, posts it with the hash, and closes the screen on success.
 */
package com.welrobex.ezl.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.RealNameInfo;
import com.welrobex.ezl.widget.ActionTitleBar;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class SendCheckActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    ActionTitleBar titleBar;
    @BindView(R.id.et_to)
    EditText etTo;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.tv_hash_sn)
    TextView tvHashSn;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.etName)
    EditText etName;
    /**
     * Set from the launching intent in loadData and sent unchanged by sendCheck; it is null when
     * the extra is absent.
     */
    private String hashSn;
    /**
     * Has one display string per entry of results, in the same order, so a popup position indexes
     * results directly.
     */
    private List<String> popupItems = new ArrayList<>();
    /**
     * Holds the last successful search response, replaced on each success and read by the popup
     * click handler.
     */
    private List<RealNameInfo> results;
    private ListPopupWindow popupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_check;
    }

    @Override
    public void loadData() {
        setTitle("数字指纹");
        // The popup is built once here and reused; each search only swaps its adapter.
        popupWindow = new ListPopupWindow(this);
        popupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        popupWindow.setAnchorView(etName);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid for results because popupItems was built from results in
                // order.
                RealNameInfo info = results.get(position);
                // Appending an empty string turns the numeric uid into text, so 42 becomes "42",
                // which sendCheck accepts.
                etTo.setText(info.getUid()+"");
                etName.setText(info.getRealName());
                popupWindow.dismiss();
            }
        });
        // hashSn has to be read before the next line shows it.
        readHashSn();
        tvHashSn.setText(hashSn);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCheck();
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    public void readHashSn() {
        hashSn = getIntent().getStringExtra("hash_sn");
    }

    public void search(){
        String keywords = etName.getText().toString();
        // An empty name box does nothing, with no request and no toast.
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        Request request = new Request();
        try {
            // Keywords are URL-decoded, so '+' becomes a space. A malformed percent escape throws
            // before the progress dialog appears, and the catch below reports it to the user.
            request.put("keywords", URLDecoder.decode(keywords, "utf-8"));
            showProgressDialog();
            RemoteApi.searchUsers(request.getRequest())
                    .compose(RxTransformers.ioToMainForActivity(this))
                    .subscribe(new ApiSubscriber<ApiResponse<List<RealNameInfo>>>() {
                           @Override
                           public void onSuccess(ApiResponse<List<RealNameInfo>> response) {
                               dismissProgressDialog();
                               // An unsuccessful response only dismisses the dialog and shows
                               // nothing.
                               if (response.isSuccess()) {
                                   // The list is cleared before refilling so entries from an
                                   // earlier search do not remain.
                                   popupItems.clear();
                                   results = response.getData();
                                   // An empty list counts as no match, and so does a list whose
                                   // first entry has uid 0. Only the first entry is checked.
                                   boolean success = results.size() > 0 && results.get(0).getUid() != 0;
                                   if (!success) {
                                       showToast("没有搜索到结果");
                                   } else {
                                       for (RealNameInfo info : results) {
                                           // For example, uid 42 produces "42" followed by two
                                           // spaces and the real name.
                                           popupItems.add(info.getUid() + "  " + info.getRealName());
                                       }
                                       popupWindow.setAdapter(new ArrayAdapter<String>(SendCheckActivity.this, android.R.layout.simple_list_item_1, popupItems));
                                       popupWindow.show();
                                   }
                               }
                           }

                           @Override
                           public void onFailure(ErrorHelper.ErrorInfo error) {
                               dismissProgressDialog();
                               showToast(error.message);
                           }
                       }
                    );
        } catch (Exception e) {
            // Dismissing here also covers an exception thrown after the dialog was shown.
            dismissProgressDialog();
            showToast("搜索失败");
        }
    }

    public void sendCheck() {
        String to = etTo.getText().toString();
        if (TextUtils.isEmpty(to)) {
            showToast("请输入对方ID");
            return;
        }
        try {
            // The parse only validates; the text is sent as typed. "12a" and "3000000000" (beyond
            // int range) are rejected, while "007" and "-5" pass and are sent as "007" and "-5".
            Integer.parseInt(to);
        } catch (Exception e) {
            showToast("请输入正确的ID格式，只能为数字");
            return;
        }
        Request request = new Request();
        request.put("to", to);
        request.put("hash_sn", hashSn);
        showProgressDialog();
        RemoteApi.checkEvidence(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        dismissProgressDialog();
                        if (response.isSuccess()) {
                            showToast("发送成功");
                            // On success the screen closes. On failure it stays open so the user
                            // can retry.
                            finish();
                        } else {
                            showToast("发送失败");
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        dismissProgressDialog();
                        showToast(error.message);
                    }
                });
    }
}
