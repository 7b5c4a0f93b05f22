/*
 * Shows the works of one category in a pull-to-zoom list, with the category picture as the zoom
 * header and its description in a second header below it. onCreate reads the WorksHeader from the
 * "DATA" extra, builds the views and requests page 1 of 20 works. Scroll callbacks post message 1
 * to a main-thread Handler, which recomputes the top bar's transparency from where the description
 * view sits on screen. Load-more callbacks post a delayed message 4, which switches to append
 * mode, increments page and calls loadWorks again.
 */
package com.welrobex.ezl.ui.works;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.WorksListAdapter;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.model.works.ItemList;
import com.welrobex.ezl.model.works.WorksHeader;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.ImageLoadUtils;
import com.welrobex.ezl.utils.StatusBarHelper;
import com.welrobex.ezl.view.PullToZoomListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorksListActivity extends AppCompatActivity implements PullToZoomListView.PullToZoomListener, AbsListView.OnScrollListener {
    PullToZoomListView listView;
    RelativeLayout topBar;
    TextView titleText;
    ImageButton backButton;
    ImageButton notificationButton;
    ProgressBar progressBar;

    private Context hostContext;
    private TextView categoryDescView;
    private View headerView;

    private WorksHeader header;
    private int navAlpha;
    /**
     * Sent as "p". It is incremented before each load-more request and decremented again if that
     * request fails, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Set by message 4 and never cleared here, so after the first load-more every response takes
     * the append path in loadWorks.
     */
    private boolean loadingMore = false;
    /**
     * True while the top bar shows its drawable background instead of a computed color;
     * resetNavBar uses it to skip repeating that work.
     */
    private boolean navOpaque = true;
    private List<ItemList.WorkItem> works;
    private WorksListAdapter worksAdapter;

    /**
     * Scroll and load-more callbacks both go through this Handler so repeated requests can be
     * coalesced: callers remove any pending message of the same kind before sending. Message 2
     * also refreshes the adapter, and message 3 does nothing.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    updateNavBar();

                    break;
                case 2:
                    updateNavBar();
                    worksAdapter.notifyDataSetChanged();

                    break;
                case 3:
                    break;
                case 4:
                    loadingMore = true;
                    page ++;
                    loadWorks();
                    break;
            }
        }

    };

    /**
     * Requests page p of the category with a page size of 20. A page shorter than 20 tells the
     * list that loading is finished; a full page after a load-more enables loading again.
     */
    private void loadWorks() {
        Request request = new Request();
        request.put("cid", header.getCategory().getCid());
        request.put("ps", 20);
        request.put("p", page);

        RemoteApi.listWorks(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse<ItemList>>() {
            @Override
            public void onSuccess(ApiResponse<ItemList> res) {
                if (res.isSuccess()) {
                    // First load: creates the list and adapter, attaches the adapter and returns,
                    // so the append step below does not add the same rows again.
                    if (!loadingMore) {
                        if (works == null) {
                            works = new ArrayList<>();
                        }

                        works.addAll(res.getData().getList());

                        if (worksAdapter == null) {
                            worksAdapter = new WorksListAdapter(WorksListActivity.this,
                                    works);
                        }

                        listView.setAdapter(worksAdapter);

                        if (res.getData().getList().size() < 20) {
                            listView.setLoadFinish(true);
                        }

                        return;
                    }

                    if (res.getData().getList().size() < 20) {
                        listView.setLoadFinish(true);
                    } else {
                        listView.setLoadFinish(false);
                    }

                    works.addAll(res.getData().getList());
                    worksAdapter.notifyDataSetChanged();
                } else {
                    // Rolls back the increment from message 4. For example, if page 3 fails, page
                    // returns to 2 and the next load-more asks for page 3 again.
                    if (loadingMore) page --;
                    showToast(res.getMessage());
                }
            }

            @Override
            public void onFailure(ErrorHelper.ErrorInfo error) {
                if (loadingMore) page --;
                showToast(error.message);
            }
        });
    }

    private void resetNavBar() {
        if (navOpaque) {
            return;
        }

        navOpaque = true;
        topBar.setBackgroundResource(R.drawable.bg_nav_panel);
        titleText.setTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Fades the top bar based on the description view's screen y. At y >= 255 the bar returns to
     * its drawable background. While the first list row is still at the top and y is between 0 and
     * 254, alpha is 255 - y, so y = 55 gives alpha 200. Otherwise the bar is made fully opaque,
     * and this is skipped if navAlpha is already 255.
     */
    private void updateNavBar() {
        int currentY[] = new int[2];
        categoryDescView.getLocationOnScreen(currentY);

        if (currentY[1] >= 255) {
            resetNavBar();
            return;
        }

        navOpaque = false;

        if (listView.getFirstVisiblePosition() < 1 && currentY[1] >= 0) {
            navAlpha = 255 - currentY[1];
            topBar.setBackgroundColor(Color.argb(navAlpha, 231, 56, 23));
            backButton.setImageResource(R.mipmap.ic_back);
        } else {
            if (navAlpha == 255) {
                return;
            }

            topBar.setBackgroundColor(Color.argb(255, 231, 56, 23));
            navAlpha = 255;
            backButton.setImageResource(R.mipmap.ic_back);
        }
    }

    /**
     * Requires header to be set, because it reads the category's description, name and picture.
     * setupHeader is called after the picture and scale type are applied, and the description
     * header is added after that.
     */
    public void initViews() {
        listView = findViewById(R.id.ptzlv_container);
        topBar = findViewById(R.id.rl_top);
        titleText = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.ib_back);
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
        notificationButton = findViewById(R.id.ib_notification);

        topBar = findViewById(R.id.rl_top);
        progressBar = findViewById(R.id.progressBar);

        headerView = View.inflate(this, R.layout.item_works_list_header, null);

        categoryDescView = headerView.findViewById(R.id.category_desc);
        categoryDescView.setText(header.getCategory().getCatdesc());

        titleText.setText(header.getCategory().getCatname());
        ImageLoadUtils.showImg(listView.getHeaderView(), header.getCategory().getPicture());
        listView.getHeaderView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        listView.setupHeader();

        listView.addHeaderView(headerView);
        listView.setOnScrollListener(this);
        // 添加下拉放大的事件监听
        listView.setPullToZoomListViewListener(this);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Null or empty messages are ignored, so a response with no message shows nothing.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_list);

        hostContext = this;

        // Must run before initViews and loadWorks, because both dereference header.getCategory().
        if (getIntent() != null) {
            header = (WorksHeader) getIntent().getSerializableExtra("DATA");
        }

        initViews();
        loadWorks();

        // Runs after initViews because it uses topBar as the title bar.
        StatusBarHelper.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .titleBar(topBar)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // Removing the pending message first keeps at most one nav-bar update queued, however fast
        // scroll events arrive.
        messageHandler.removeMessages(1);
        messageHandler.sendEmptyMessage(1);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Zero is the idle scroll state, so the bar gets one final update when scrolling stops.
        if (scrollState == 0) {
            messageHandler.removeMessages(1);
            messageHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onLoadMore() {
        // Repeated triggers within one second collapse into a single load: only the last message 4
        // survives, and it fires one second later.
        messageHandler.removeMessages(4);
        messageHandler.sendEmptyMessageDelayed(4, 1000);
    }
}
