/*
 * Downloads an update APK over HTTP into a folder on external storage while showing a progress
 * dialog, then hands the file to the system installer. downloadUpdate starts an AsyncTask:
 * onPreExecute builds the dialog, doInBackground deletes old .apk files and streams the response
 * into a .tmp file, and onProgressUpdate shows the percentage. onPostExecute or onCancelled then
 * passes the result to handleResult, which renames the .tmp file to .apk and starts the install.
 * In forced mode the dialog offers no cancel button and back-press cannot close it, and a
 * successful install is followed by finishing every activity and exiting.
 */
package com.welrobex.ezl.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrobex.ezl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkUpdater {

    /**
     * Gives the final name for a finished download; for example, version 2.1 gives ecopy_2.1.apk
     * inside downloadDir, which is created if it is absent.
     */
    private String getApkFilePath(String version) {
        File dir = ensureDirectory(downloadDir);
        String fileName = "ecopy_" + version + ".apk";
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * Uses the same name with .tmp, so a partial download never carries the .apk suffix and is not
     * renamed unless the download reports success.
     */
    private String getTempFilePath(String version) {
        File dir = ensureDirectory(downloadDir);
        String fileName = "ecopy_" + version + ".tmp";
        return new File(dir, fileName).getAbsolutePath();
    }

    private void installApk(Context context, String apkPath, boolean exitAfterInstall) {
        if (apkPath != null) {
            // If the file is missing, for example after a failed rename, the method returns
            // without starting an installer.
            if (new File(apkPath).exists() != true) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The file Uri plus the package-archive MIME type lets the system package installer
            // pick up the intent.
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            // NEW_TASK lets the intent start from a Context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // When the update is forced, the app closes all tracked activities and exits right
            // after handing off to the installer.
            if (exitAfterInstall == true) {
                ActivityStack.getInstance().finishAll();
                System.exit(0);
                return;
            }
            return;
        }
    }

    /**
     * Computed once when the class loads, from the external storage root. Old APKs are deleted
     * from here and new downloads are written here.
     */
    private static final String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ecpoy/download/";

    public void downloadUpdate(Activity activity, boolean forceUpdate, String url, String version) {
        // Nothing happens, not even a dialog, unless external storage is mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        } else {
            new AsyncTask<Object, Integer, Integer>() {

                // Set by cancelDownload. The download loop checks it after each write, and
                // handleResult skips the install while it is true.
                private boolean cancelled = false;
                private Dialog dialog = null;
                private ProgressBar progressBar;
                private TextView progressText;
                private String tempFilePath;

                private void cancelDownload() {
                    cancelled = true;
                    cancel(true);
                    // A forced update cannot be skipped, so cancelling one finishes all activities
                    // and exits.
                    if (forceUpdate) {
                        ActivityStack.getInstance().finishAll();
                        System.exit(0);
                    }
                }

                private void clearOldApks() {
                    File dir = new File(downloadDir);
                    deleteFiles(dir, ".apk");
                }

                private void handleResult(Integer result) {
                    // Checks that the activity is not finishing and the dialog is showing before
                    // dismissing it.
                    if (dialog != null && !activity.isFinishing() && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Result 1 means the stream reached end of data. Result 0, when the loop is
                    // left by a cancel, and result 2, from an exception, leave the .tmp file where
                    // it is and install nothing.
                    if (result != null && result.intValue() == 1) {
                        File file = new File(tempFilePath);
                        String apkPath = getApkFilePath(version);
                        // If the rename does not succeed, installApk finds no file at apkPath and
                        // returns.
                        file.renameTo(new File(apkPath));
                        // A cancel that arrives after the download has finished still prevents the
                        // install.
                        if (!cancelled) {
                            installApk(activity, apkPath, forceUpdate);
                        }
                    } else if (result != null) {
                        result.intValue();
                    }
                }

                protected Integer doInBackground(Object[] params) {
                    int result = 0;
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        // Old APKs are removed before the new download starts, so at most the
                        // latest version stays on disk.
                        clearOldApks();
                        tempFilePath = getTempFilePath(version);
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setConnectTimeout(5000);
                        connection.setRequestMethod("GET");
                        // Identity encoding asks the server not to compress, so the content length
                        // matches the bytes actually read and the percentage tracks real progress.
                        connection.setRequestProperty("Accept-Encoding", "identity");
                        connection.connect();
                        int filesize = connection.getContentLength();
                        inputStream = connection.getInputStream();
                        fileOutputStream = new FileOutputStream(tempFilePath);
                        byte[] buffer = new byte[1024];
                        int downloadSize = 0;
                        while (true) {
                            int bytesRead = inputStream.read(buffer);
                            downloadSize += bytesRead;
                            // Worked example: with filesize 2048 and two full 1024-byte reads, the
                            // published percent goes 50, then 100.
                            float percent = (((float) downloadSize) / ((float) filesize)) * 100;
                            publishProgress(Integer.valueOf((int) percent));
                            // read returns -1 at end of stream, and this branch is the only way to
                            // reach result 1.
                            if (bytesRead <= 0) {
                                result = 1;
                                break;
                            }
                            fileOutputStream.write(buffer, 0, bytesRead);
                            // Checked after the write, so a cancel stops the loop with result
                            // still 0, which handleResult treats as no install.
                            if (cancelled) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 2 marks a failure such as a connect timeout or an I/O error. The finally
                        // block still flushes and closes whichever streams were opened.
                        result = 2;
                    } finally {
                        try {
                            if (fileOutputStream != null) {
                                fileOutputStream.flush();
                                fileOutputStream.close();
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    return Integer.valueOf(result);
                }

                // 删除目录下以指定后缀结尾的文件，子目录递归处理
                public void deleteFiles(File file, final String str) {
                    if (file != null) {
                         File[] files = file.listFiles(new FilenameFilter() {
                            public boolean accept(File dir, String name) {
                                // 子目录全部接受（下面递归处理），文件按后缀过滤
                                if (new File(dir, name).isDirectory()) {
                                    return true;
                                } else {
                                    return name.endsWith(str);
                                }
                            }
                        });
                        // listFiles returns null when the path is missing or is not a directory,
                        // for example before the first download has created downloadDir.
                        if (files != null){
                            for (int i = 0; i < files.length; i++) {
                                /*
                                *
                                * 测试此抽象路径名表示的文件 是否是一个目录。
                                * */
                                if (files[i].isDirectory()){
                                    deleteFiles(files[i], str);
                                }else {
                                    // 删除文件
                                    files[i].delete();
                                }
                            }
                        }

                    }
                }

                // Both completion paths share handleResult, so the dialog is closed whether the
                // task ends normally or by cancel.
                protected void onCancelled(Integer result) {
                    handleResult(result);
                }

                protected void onPostExecute(Integer result) {
                    handleResult(result);
                }

                protected void onPreExecute() {
                    // No dialog is built when the activity is already finishing.
                    if (activity.isFinishing())
                        return;
                    dialog = new Dialog(activity, R.style.dialog_transparent_style);

                    View dialogView = View.inflate(activity, R.layout.view_version_update_download, null);

                    ((TextView) dialogView.findViewById(R.id.putao_title_tv)).setText(activity.getString(R.string.vupdate_download_tip));

                    View cancelBtn = dialogView.findViewById(R.id.cancel_btn);
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            cancelDownload();
                        }
                    });

                    // Forced updates hide the cancel button and, below, make the dialog
                    // non-cancelable, so the dialog only closes when the task ends.
                    cancelBtn.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
                    progressBar = dialogView.findViewById(R.id.putao_update_progress);
                    progressText = dialogView.findViewById(R.id.putao_update_progress_txt);

                    dialog.setContentView(dialogView);
                    if (forceUpdate) {
                        dialog.setCancelable(false);

                    } else {
                        dialog.setCancelable(true);
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                                cancelDownload();
                            }
                        });
                    }
                    // Touching outside the dialog never cancels it, in either mode.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }

                protected void onProgressUpdate(Integer[] value) {
                    // Receives the integer percent from doInBackground, sets it on the bar and
                    // formats it into the progress string.
                    int v = value[0].intValue();
                    progressBar.setProgress(v);
                    progressText.setText(activity.getString(R.string.vupdate_download_progress_txt, Integer.valueOf(v)));
                }
            }.execute(url, AsyncTask.SERIAL_EXECUTOR);
        }
    }

    /**
     * Creates any missing parent folders as well, then returns the File whether or not it already
     * existed.
     */
    private File ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

}
