/*
 * Shows a paged list of rights items fetched from RemoteApi.listRights, driven by the page and
 * pageSize fields inherited from BaseFragment. initViews binds a RightsListAdapter, adds a fixed
 * top gap above every item, and registers the refresh and load-more listeners before the first
 * load. Refresh sets page to 1 and load-more increments page, and both then call loadList. A
 * successful response replaces the rows for page 1 or appends them for later pages, then sets
 * load-more from the total count. A rejection or a failure gives a load-more page back and shows
 * the message as a toast.
 */
package com.welrobex.ezl.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.RightsListAdapter;
import com.welrobex.ezl.base.BaseFragment;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.works.ItemList;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.DensityUtils;
import com.welrobex.ezl.utils.RecyclerLayoutUtils;
import com.welrobex.xrecyclerview.XRecyclerView;

public class RightListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private RightsListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_recyclerview;
    }

    @Override
    protected void initViews() {
        // Unlike the record lists, this adapter is given the hosting activity when it is
        // constructed.
        adapter = new RightsListAdapter(getActivity());
        RecyclerLayoutUtils.setupLinearLayout(recyclerView, adapter);
        // Adds 10 dp of space above each item, including the first one.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // dp2px converts the 10 dp on each call, so the gap scales with the device's
                // screen density.
                outRect.top = DensityUtils.dp2px(RightListFragment.this.getContext(), 10);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request, and the failure paths in loadList lower it
                // again.
                page++;
                loadList();
            }

            @Override
            public void onRefresh() {
                // page 1 makes the handler replace the rows instead of appending them, so a
                // refresh does not repeat items.
                page = 1;
                loadList();
            }
        });

        loadList();
    }

    void loadList() {
        Request request = new Request();
        request.put("p", page);
        request.put("ps", pageSize);
        // p and ps send page and pageSize as they are at call time; the result is an ApiResponse
        // that wraps an ItemList.
        RemoteApi.listRights(request.getRequest()).compose(RxTransformers.<ApiResponse<ItemList>>ioToMainForFragment(this))
                .subscribe(new ApiSubscriber<ApiResponse<ItemList>>() {
                    @Override
                    public void onSuccess(ApiResponse<ItemList> response) {
                        // The indicator is stopped before the success check, so it ends for both
                        // accepted and rejected responses.
                        recyclerView.refreshComplete();
                        if (response.isSuccess()) {
                            // Page 1 replaces the items; any later page appends to them.
                            if (page == 1) {
                                adapter.setItems(response.getData().getList());
                            } else {
                                adapter.addAll(response.getData().getList());
                            }
                            // Load-more is enabled only while hasMore, from page, pageSize
                            // and the reported count, indicates more rights remain.
                            boolean hasMore = AppUtils.hasMore(page, pageSize, response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(hasMore);
                        } else {
                            // A rejected response leaves the shown list unchanged and gives a
                            // load-more page back, so it is requested again.
                            if (page > 1) {
                                page--;
                            }
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        // A failure stops the indicator and rolls back a load-more page, the same
                        // as a rejection; page stays at 1 or above.
                        recyclerView.refreshComplete();
                        if (page > 1) {
                            page--;
                        }
                        showToast(error.message);
                    }
                });
    }
}
