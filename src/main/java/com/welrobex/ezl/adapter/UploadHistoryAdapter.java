/*
 * Lists locally recorded audio/video upload entries and either opens the next screen for an entry
 * that is already uploaded or uploads it first. upload fetches a storage token from the API and
 * hands it to uploadFile, which sends the file to Qiniu while showing progress on the owning
 * activity. When the upload succeeds it stores the remote URL and a hash on the record, refreshes
 * the list, and opens the self-evidence or works-filing screen. A long press offers deletion of
 * the entry.
 */
package com.welrobex.ezl.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.adapter.BaseListAdapter;
import com.welrobex.ezl.base.adapter.BindingViewHolder;
import com.welrobex.ezl.binding.AdapterDissaveFileBinding;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.model.UploadHistory;
import com.welrobex.ezl.model.UploadToken;
import com.welrobex.ezl.ui.works.DisSaveFileListActivity;
import com.welrobex.ezl.ui.works.WorksFilingActivity;
import com.welrobex.ezl.ui.works.evid.EvidSelfActivity;
import com.welrobex.ezl.utils.DateUtils;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.HashUtils;
import com.welrobex.ezl.widget.ActionSheet;

import timber.log.Timber;

import java.io.File;
import java.util.Date;
import java.util.UUID;

public class UploadHistoryAdapter extends BaseListAdapter<UploadHistory> {

    /**
     * Holds the URL of the most recent successful upload. It is shared across uploads and
     * overwritten by each one.
     */
    private String remoteUrl = "";
    /**
     * Size of the file most recently passed to uploadFile.
     */
    private long fileSize;
    DisSaveFileListActivity activity;

    public UploadHistoryAdapter(DisSaveFileListActivity activity) {
        this.activity = activity;
    }


    /**
     * An upload needs a fresh token first. Only a successful token response goes on to uploadFile;
     * a server message or a network error is just toasted.
     */
    void upload(UploadHistory history) {
        ApiClient.getWorksToken(new Request().getRequest())
                .compose(RxTransformers.ioToMainForActivity(activity))
                .subscribe(new ApiSubscriber<ApiResponse<UploadToken>>() {
                    @Override
                    public void onSuccess(ApiResponse<UploadToken> DetailResponse) {
                        if (DetailResponse.isSuccess()) {
                            uploadFile(DetailResponse.getData(), history);
                        } else {
                            activity.showToast(DetailResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        activity.showToast(error.message);
                    }
                });
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UploadHistoryViewHolder(parent, R.layout.adapter_dissave_file);
    }

    /**
     * Returns silently when the local file is gone, so no progress or error is shown. A random
     * prefix plus the file's own name is the remote key, and the URL is the token's domain joined
     * to that key with no separator added.
     */
    void uploadFile(UploadToken uploadToken, UploadHistory history) {
        // The UploadManager is built anew on each call from the shared upload configuration.
        Timber.i("pathName->%s", history.getLocalPath());
        UploadManager uploadManager = new UploadManager(com.welrobex.ezl.http.RetrofitClient.uploadConfig().build());
        File file = new File(history.getLocalPath());
        if (!file.exists()) {
            return;
        }

        fileSize = file.length();
        // The size is copied into a final local because the fileSize field can be overwritten by a
        // later upload before this completion callback runs.
        final long uploadSize = fileSize;
        activity.layoutPercent.setVisibility(View.VISIBLE);
        // The UUID prefix keeps keys unique when two files share a name, for example a UUID
        // followed by "_rec.mp3".
        String remoteName = UUID.randomUUID().toString() + "_" + file.getName();
        uploadManager.put(file, remoteName, uploadToken.getToken(), (key, info, response1) -> {
            if (info != null && info.isOK()) {
                remoteUrl = uploadToken.getDomain() + remoteName;
                Timber.i("url->" + remoteUrl);
                Timber.i("uploadSize->" + fileSize);

                try {
                    history.setUrlPath(remoteUrl);
                    history.setIsuploaded(true);
                    history.setCreatedTime(new Date());
                    // The file serial is a hash of the user id, file type, remote URL and content
                    // type joined as one string. It therefore changes with every new upload of the
                    // same file.
                    history.setFilesn(HashUtils.hash(history.getUserid() + history.getFileType() + remoteUrl + history.getContentType()));
                    // The record is written back by its stored object id, and any failure here is
                    // only printed, so navigation below still happens.
                    history.update(history.getBaseObjId());
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Content type 1 leads to the self-evidence screen; every other value leads to
                // works filing. Both receive the URL, the size under "HINT" and the file type.
                if (history.getContentType() == 1) {
                    Intent intent = new Intent(activity, EvidSelfActivity.class);
                    intent.putExtra("DATA", remoteUrl);
                    intent.putExtra("HINT", uploadSize);
                    intent.putExtra("TYPE", history.getFileType());
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, WorksFilingActivity.class);
                    intent.putExtra("DATA", remoteUrl);
                    intent.putExtra("HINT", file.length());
                    intent.putExtra("TYPE", history.getFileType());
                    activity.startActivity(intent);
                }
            } else {
                activity.showToast("上传失败，请稍后重试!" + info.error);
            }

            // Runs after both success and failure, so the progress panel is always hidden once the
            // upload ends.
            if (activity.layoutPercent != null) {
                activity.layoutPercent.setVisibility(View.GONE);
            }
        }, new UploadOptions(null, null, false, (key, percent) -> {
            Timber.i("percent->" + percent);
            // Progress may be reported off the main thread, so the text update is posted to the
            // main thread.
            AsyncRun.runInMain(() -> {
                // The fraction becomes a whole percentage: 0.42 gives 42, which is shown as 60,
                // while 0.85 is shown as 85.
                int percent2 = (int) (percent * 100);
                // progress is never shown below 60 %
                if (percent2 < 60) {
                    percent2 = 60;
                }

                if (activity.uploadPercentageTextView != null)
                    activity.uploadPercentageTextView.setText(percent2 + " %");
            });
        }, () -> activity.destroyed)); // cancels the upload once the activity is destroyed
    }

    private class UploadHistoryViewHolder extends BindingViewHolder<UploadHistory, AdapterDissaveFileBinding> {
        UploadHistoryViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void bind(UploadHistory historyItem, int Position) {
            // File type 2 is shown as video; every other value is shown as audio.
            if (historyItem.getFileType() != 2) {
                binding.image.setImageResource(R.mipmap.ic_upload_history_voice);
                binding.typeName.setText("音频");
            } else {
                binding.image.setImageResource(R.mipmap.ic_upload_history_video);
                binding.typeName.setText("视频");
            }

            binding.time.setText(DateUtils.format(historyItem.getCreatedTime(), null));

            // Uploaded entries open their screen with the stored URL but, unlike a fresh upload,
            // with no "HINT" size. Entries not yet uploaded start upload, which opens the screen
            // when it finishes.
            binding.submitImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    if (historyItem.getContentType() != 1) {
                        if (historyItem.isuploaded()) {
                            Intent intent = new Intent(activity, WorksFilingActivity.class);
                            intent.putExtra("DATA", historyItem.getUrlPath());
                            intent.putExtra("TYPE", historyItem.getFileType());
                            activity.startActivity(intent);
                        } else {
                            upload(historyItem);
                        }
                    } else {
                        if (historyItem.isuploaded()) {
                            Intent intent = new Intent(activity, EvidSelfActivity.class);
                            intent.putExtra("DATA", historyItem.getUrlPath());
                            intent.putExtra("TYPE", historyItem.getFileType());
                            activity.startActivity(intent);
                        } else {
                            upload(historyItem);
                        }
                    }
                }
            });
            // A long press offers a one-item menu whose only choice deletes the entry.
            binding.root.setOnLongClickListener(view -> {
                String[] menu = new String[1];
                menu[0] = "删除";
                ActionSheet.ChoiceDialog dialog = new ActionSheet.ChoiceDialog(activity, menu, null);
                dialog.setTitleVisible(false);
                dialog.show();

                dialog.setOnItemClickListener((int which) -> {
                    dialog.dismiss();
                    switch (which) {
                        case 0://删除
                            // The entry is removed from the list and the list redrawn before its
                            // stored record is deleted.
                            items.remove(historyItem);
                            notifyDataSetChanged();
                            historyItem.delete();
                            break;
                    }
                });
                // Returning false reports the long press as not consumed.
                return false;
            });
        }
    }
}
