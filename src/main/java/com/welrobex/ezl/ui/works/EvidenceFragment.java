/*
 * Lists evidence items page by page from the remote API, adding any filter params passed in
 * through the fragment arguments. It also uploads files chosen on the detail screen. initViews
 * builds the adapter and the paged loading listener, and subscribes to EVENT_4 to reload page 1.
 * Tapping an item opens EvidenceDetailActivity with request code 800, and onActivityResult turns
 * the paths it returns into uploads. Each upload fetches a token, puts the file to storage through
 * UploadManager, then confirms the resulting URL with the server.
 */
package com.welrobex.ezl.ui.works;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.welrobex.ezl.R;
import com.welrobex.ezl.adapter.EvidenceAdapter;
import com.welrobex.ezl.base.BaseFragment;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RetrofitClient;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.UploadToken;
import com.welrobex.ezl.model.works.EvidenceDetail;
import com.welrobex.ezl.model.works.EvidenceList;
import com.welrobex.ezl.ui.works.evid.EvidenceDetailActivity;
import com.welrobex.ezl.utils.AppUtils;
import com.welrobex.ezl.utils.RecyclerLayoutUtils;
import com.welrobex.xrecyclerview.XRecyclerView;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EvidenceFragment extends BaseFragment {
	@BindView(R.id.recyclerView)
	XRecyclerView recyclerView;
	private EvidenceAdapter adapter = null;
	/**
	 * Extra fields added to every list request. It may be null, in which case only p and ps are
	 * sent.
	 */
	private Map<String, String> params;
	/**
	 * Returned by the upload's cancellation signal: true asks in-flight uploads to stop.
	 */
	private boolean cancelled = false;
	private static final String PARAMS_KEY = "PARAMS";

	/**
	 * The framework uses this public no-arg constructor to re-create the fragment; params are
	 * then read back from the arguments in onCreate.
	 */
	public EvidenceFragment() {
	}

	/**
	 * Stores params in the argument bundle, so they are restored when the fragment is re-created
	 * through the no-arg constructor. The cast fails unless the map passed in is Serializable, as
	 * HashMap is.
	 */
	public EvidenceFragment(Map<String, String> params) {
		Bundle args = new Bundle();
		args.putSerializable(PARAMS_KEY, (Serializable) params);
		setArguments(args);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		params = (Map<String, String>) getArguments().getSerializable(PARAMS_KEY);
	}

	/**
	 * Requests the page held in page. Page 1 replaces the list and later pages append to it. A
	 * failed page above 1 steps page back, so the next load-more retries it.
	 */
	private void loadData6() {
        Request request = new Request();
        request.put("p", page);
        // Overrides the base class's pageSize on every call, so the hasMore check below also uses
        // 30.
        pageSize = 30;
        request.put("ps", pageSize);
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				request.put(entry.getKey(), entry.getValue());
			}
		}

		RemoteApi.listEvidenceItems(request.getRequest())
				.compose(RxTransformers.ioToMainForFragment(this))
				.subscribe(new ApiSubscriber<ApiResponse<EvidenceList>>(){
					@Override
					public void onSuccess(ApiResponse<EvidenceList> response) {
						recyclerView.refreshComplete();
						if (response.isSuccess()) {
							if (page == 1) {
								adapter.setItems(response.getData()
										.getList());
							} else {
								adapter.addAll(response.getData()
										.getList());
							}
							adapter.notifyDataSetChanged();
							boolean hasMore = AppUtils.hasMore(page, pageSize, response.getData()
									.getCount());
							recyclerView.setLoadingMoreEnabled(hasMore);
						} else {
							if (page > 1) {
								page--;
							}
							showToast(response.getMessage());
						}
					}

					@Override
					public void onFailure(ErrorHelper.ErrorInfo error) {
						recyclerView.refreshComplete();
						if (page > 1) {
							page--;
						}
						showToast(error.message);
					}
				});
	}

	public void registerEvent() {
		// Any EVENT_4 on the event manager reloads from page 1 and replaces the list.
		eventManager.subscribe("EVENT_4", (event->{
			loadPage(1);
		}));
	}

	/**
	 * Sets page and loads it, so loadPage(1) works like a refresh.
	 */
	public void loadPage(int pageNo) {
		page = pageNo;
		loadData6();
	}

	@Override
	protected void initViews() {
		adapter = new EvidenceAdapter(getContext());
		adapter.setListener(new EvidenceAdapter.EvidenceClickListener(){
			@Override
			public void onItemClick(EvidenceDetail detail, int position) {
				Intent intent = new Intent();
				intent.setClass(EvidenceFragment.this.getActivity(), EvidenceDetailActivity.class);
				intent.putExtra("hash_sn", detail.getHash_sn());
				// When has_upload is 0 and is_pay is 1 or 0, the whole detail object goes along as
				// the evidence extra. Any other combination sends only hash_sn.
				if (detail.getIs_pay() == 1 && detail.getHas_upload() == 0) {
					intent.putExtra("evidence", detail);
				} else if (detail.getIs_pay() == 0 && detail.getHas_upload() == 0) {
					intent.putExtra("evidence", detail);
				}
				// Request code 800 is the value that onActivityResult checks before starting
				// uploads.
				startActivityForResult(intent, 800);
			}
		});
		RecyclerLayoutUtils.setupLinearLayout(recyclerView, adapter);
		recyclerView.setPullRefreshEnabled(true);
		recyclerView.setLoadingMoreEnabled(true);
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener(){

			@Override
			public void onLoadMore() {
				page++;
				loadData6();
			}

			@Override
			public void onRefresh() {
				page = 1;
				loadData6();
			}
		});
		loadData6();
		registerEvent();
	}

	void requestUploadToken(String filePath) {
		// One token request per file. On success the token and this path go to uploadFile, and on
		// failure the message is shown.
		ApiClient.getWorksToken(new Request().getRequest())
    		.compose(RxTransformers.ioToMainForFragment(this))
    		.subscribe(new ApiSubscriber<ApiResponse<UploadToken>>(){
				@Override
				public void onSuccess(ApiResponse<UploadToken> response) {
					if (response.isSuccess()) {
						uploadFile(response.getData(), filePath);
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

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_evidence;
	}

	void uploadFile(UploadToken uploadToken, String path) {
		System.out.println("upload:" + path);
		// Each file gets its own UploadManager, built from RetrofitClient.uploadConfig.
		UploadManager uploadManager = new UploadManager(RetrofitClient.uploadConfig().build());
		File file = new File(path);
		// A path whose file no longer exists is dropped with no message.
		if (!file.exists()) {
			return;
		}
		// The storage key is a random prefix plus the file name, so files that share a name get
		// different keys.
		final String fileName = UUID.randomUUID().toString() + "_" + file.getName();
		// The completion callback receives the result. Only a non-null, OK info leads to the
		// confirm request.
		uploadManager.put(file, fileName, uploadToken.getToken(), (key, info, response) -> {
			if ((info != null) && (info.isOK())) {
				// The public URL is the token's domain followed directly by the storage key:
				// domain D and key K give D+K with nothing added between them.
				String via = uploadToken.getDomain() + fileName;

				Request request = new Request();
				request.put("path", path);
				request.put("url", via);

				// Sends both the local path and the new URL, and EvidenceUploadObserver handles
				// the reply.
				RemoteApi.confirmEvidenceUpload(request.getRequest())
						.compose(RxTransformers.ioToMainForFragment(this))
				        .subscribe(new EvidenceUploadObserver(this));
			} else {
				showToast("上传失败，请稍后重试!" + info.error);
			}
		}, new UploadOptions(null, null, false, (progressKey, progress) -> {
			}, () -> cancelled));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that come back with no data intent are ignored.
		if (data == null) {
			return;
		}
		if (requestCode == 800) {
			int code = data.getIntExtra("code", 0);
			// Code 801 returns a list under paths, and each path gets its own token request. Any
			// other code reads a single path, and an empty one is skipped.
			if (code == 801) {
				List<String> filePaths = data.getStringArrayListExtra("paths");
				for (String path : filePaths) {
					requestUploadToken(path);
				}
			} else {
				String filePath = data.getStringExtra("path");
				if (!TextUtils.isEmpty(filePath)) {
					requestUploadToken(filePath);
				}
			}
		}
	}
}
