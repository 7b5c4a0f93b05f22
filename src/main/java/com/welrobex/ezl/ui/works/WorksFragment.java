/*
 * Shows the works screen: a list whose header holds an auto-playing ad banner, whose body is a
 * two-column grid of categories, and whose footer holds clickable tags. onActivityCreated inflates
 * the header binding, builds the list with setupRecyclerView, sets headerReady and calls loadData.
 * Once both userVisible and headerReady hold, loadData fetches one WorksBanner response and passes
 * its three lists to setBanners, setCategories and setTags. Clicking a tag calls openCategory,
 * which fetches that category's WorksHeader and hands it to WorksListActivity as the "DATA" extra.
 */
package com.welrobex.ezl.ui.works;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.WorksCenterAdapter;
import com.welrobex.ezl.base.BaseBindFragment;
import com.welrobex.ezl.binding.FragmentWorksBinding;
import com.welrobex.ezl.binding.FragmentWorksFooterBinding;
import com.welrobex.ezl.binding.FragmentWorksHeaderBinding;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.model.works.WorksBanner;
import com.welrobex.ezl.model.works.WorksHeader;
import com.welrobex.ezl.ui.MainActivity;
import com.welrobex.ezl.utils.GlideImageLoader;
import com.welrobex.ezl.view.webview.WebViewActivity;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorksFragment extends BaseBindFragment<FragmentWorksBinding> {
    private WorksCenterAdapter categoryAdapter;
    private FragmentWorksHeaderBinding headerBinding;
    private FragmentWorksFooterBinding footerBinding;

    private View headerView;
    private View footerView;

    /**
     * Reused across loads: setBanners clears and refills these lists instead of reallocating them,
     * then passes them to the banner.
     */
    private ArrayList<String> bannerImages;
    private ArrayList<String> bannerTitles;

    /**
     * Set only after the header binding and list exist, so loadData does not fetch data and write
     * it into views that are still null.
     */
    private boolean headerReady = false;

    /**
     * Header and footer are each added only while their view field is null, so a second call does
     * not attach them twice. The header binding must already be inflated, as onActivityCreated
     * does before calling this. The linear layout set here is replaced by a two-column grid when
     * setCategories first attaches the adapter.
     */
    private void setupRecyclerView() {
        binding.worksList.setPullRefreshEnabled(false);
        binding.worksList.setLoadingMoreEnabled(false);

        if (headerView == null) {
            headerView = headerBinding.getRoot();
            binding.worksList.addHeaderView(headerView);
        }

        if (footerView == null) {
            // Inflated without a parent; the list takes the view through addFootView, and
            // setNoMore matches the disabled load-more.
            footerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_works_footer, null, false);
            footerView = footerBinding.getRoot();
            binding.worksList.addFootView(footerView, true);
            binding.worksList.setNoMore(true);
        }

        binding.worksList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.worksList.setNestedScrollingEnabled(false);
        binding.worksList.setHasFixedSize(false);
        binding.worksList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_works;
    }

    /**
     * Casts the host to MainActivity for the progress dialog, so this fragment must be hosted
     * there. The dialog is dismissed first on both success and failure.
     */
    public void openCategory(String catId) {
        ((MainActivity)getActivity()).showProgressDialog();

        Request request = new Request();
        request.put("cid", catId);

        RemoteApi.getWorksCategory(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse<WorksHeader>>() {
            @Override
            public void onSuccess(ApiResponse<WorksHeader> res) {
                ((MainActivity)WorksFragment.this.getActivity())
                        .dismissProgressDialog();

                if (res.isSuccess()) {
                    // WorksListActivity reads this same "DATA" key in onCreate, and its views and
                    // first request dereference the header's category.
                    Intent intent = new Intent(WorksFragment.this.getActivity(), WorksListActivity.class);
                    intent.putExtra("DATA", res.getData());
                    WorksFragment.this.startActivity(intent);
                } else {
                    showToast(res.getMessage());
                }
            }

            @Override
            public void onFailure(ErrorHelper.ErrorInfo error) {
                ((MainActivity)WorksFragment.this.getActivity())
                        .dismissProgressDialog();
                showToast(error.message);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        com.bumptech.glide.Glide.with(this.getActivity()).pauseRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.worksList.setFocusable(false);
        com.bumptech.glide.Glide.with(this.getActivity()).resumeRequests();
    }

    @Override
    protected void loadData() {
        // Runs on every call, even when the fetch below is skipped; the banner advances every 4000
        // ms.
        if (headerBinding != null && headerBinding.banner != null) {
            headerBinding.banner.startAutoPlay();
            headerBinding.banner.setDelayTime(4000);
        }

        // Fetches only when the base class reports the fragment visible and onActivityCreated has
        // built the header, footer and list that the three setters write into.
        if (userVisible && headerReady) {
            RemoteApi.queryWorks(new Request()
                    .getRequest()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<ApiResponse<WorksBanner>>() {
                @Override
                public void onSuccess(ApiResponse<WorksBanner> res) {
                    if (res.isSuccess()) {
                        setBanners(res.getData().getAds());
                        setCategories(res.getData().getBannerItems());
                        setTags(res.getData().getSideItems());
                    } else {
                        showToast(res.getMessage());
                    }
                }

                @Override
                public void onFailure(ErrorHelper.ErrorInfo error) {
                    showToast(error.message);
                }
            });
        }
    }

    /**
     * Pairs with startAutoPlay in loadData so the banner stops cycling while the fragment is
     * hidden.
     */
    @Override
    protected void onInvisible() {
        if (headerBinding != null && headerBinding.banner != null) {
            headerBinding.banner.stopAutoPlay();
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        showContent();
        loadData();
    }

    /**
     * For each ad, its getAdType value goes into the image list and its getAdName into the titles,
     * in the same order, so index i of both lists belongs to one ad. A null or empty list still
     * starts the banner, with empty lists.
     */
    private void setBanners(final List<WorksBanner.AdItem> ads) {
        if (bannerImages == null) {
            bannerImages = new ArrayList<>();
        } else {
            bannerImages.clear();
        }

        if (bannerTitles == null) {
            bannerTitles = new ArrayList<>();
        } else {
            bannerTitles.clear();
        }

        if (ads != null && ads.size() > 0) {
            for (int i = 0; i < ads.size(); i++) {
                bannerImages.add(ads.get(i).getAdType());
                bannerTitles.add(ads.get(i).getAdName());
            }
        }

        headerBinding.banner.setImages(bannerImages)
                .setImageLoader(new GlideImageLoader())
                .start();

        headerBinding.banner.setBannerTitles(bannerTitles);

        headerBinding.banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is treated as one-based, so position 1 reads ads.get(0). Only
                // URLs that start with "http" open the web view.
                if (ads.get(position - 1) != null &&
                        ads.get(position - 1).getAdUrl() != null &&
                        ads.get(position - 1).getAdUrl().startsWith("http")) {
                    WebViewActivity.start(getContext(),
                            ads.get(position - 1).getAdUrl(), "加载中...");
                }
            }
        });
    }

    /**
     * Clears the footer flow layout first so a refresh replaces the tags rather than appending a
     * second set.
     */
    private void setTags(final List<WorksBanner.BannerItem> items) {
        footerBinding.flowLayout.removeAllViews();

        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                TextView textView = new TextView(new ContextThemeWrapper(getActivity(),
                        R.style.AppTheme_RoundTag));

                textView.setText(items.get(i).getTitle());
                textView.setBackgroundResource(R.drawable.tag_bg_gray);
                textView.setTextColor(getResources().getColor(R.color.text_black_light));
                footerBinding.flowLayout.addView(textView);

                // Copied into a final local so each listener keeps its own index; clicking the
                // third tag passes items.get(2).getSubtitle() to openCategory as the category id.
                final int index = i;

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String catId = items.get(index).getSubtitle();
                        openCategory(catId);
                    }
                });
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContent();
        // Inflated before setupRecyclerView, which reads its root view. headerReady is set only
        // after both, so the loadData call here is the first one that can fetch.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_works_header, null, false);
        setupRecyclerView();
        headerReady = true;
        loadData();
    }

    /**
     * A null or empty list shows a toast and leaves any existing adapter contents untouched.
     */
    private void setCategories(List<WorksBanner.BannerItem> list) {
        if (list != null && list.size() > 0) {
            if (categoryAdapter == null) {
                categoryAdapter = new WorksCenterAdapter(this);
            } else {
                categoryAdapter.clear();
            }

            categoryAdapter.addAll(list);

            // A RecyclerView registers an observer on its adapter when the adapter is set, so this
            // branch runs only on the first successful load. Later loads clear and refill the
            // adapter that is already attached.
            if (!categoryAdapter.hasObservers()) {
                binding.worksList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                binding.worksList.setAdapter(categoryAdapter);
                categoryAdapter.notifyDataSetChanged();
            }
        } else {
            showToast("分类数据不存在");
        }
    }
}
