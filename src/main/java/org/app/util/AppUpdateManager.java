/*
 * Downloads an APK from a URL into the app cache directory on a worker thread, shows progress in a
 * modal dialog, then opens the system installer on the file. UpdateWithApkUrl stores the context
 * and URL, shows the dialog and starts the thread. The thread writes the shared progress field and
 * posts DOWN_UPDATE or DOWN_ERROR to a Handler, which updates or closes the dialog. At the end of
 * the stream, installApk picks a content URI or a file URI depending on the SDK level.
 */
package org.app.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import qd.edu.com.jjdx.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.app.util.base.Singleton;

public class AppUpdateManager extends Singleton {
    private Context mContext;
    private String apkUrl;      //下载包安装路径
    private boolean interceptFlag = false;      //用户取消下载
    private ProgressBar mProgress;
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_ERROR = 2;
    private int progress;       //显示下载进度
    private Thread downLoadThread;
    private Dialog downloadDialog;
    private TextView tv;
    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates this object; messages carry only a what code, and the values come from the shared
     * fields.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 正在下载
                case DOWN_UPDATE:
                    tv.setText(progress + "%");
                    mProgress.setProgress(progress);
                    // At 99 percent or more the dialog closes; e.g. 990 of 1000 bytes gives 99, so
                    // it can close before the final 100 update arrives.
                    if (progress >= 99) {
                        // 取消下载对话框显示
                        downloadDialog.dismiss();
                    }
                    break;
                case DOWN_ERROR:
                    downloadDialog.dismiss();
                    Toast.makeText(mContext, "更新出错，请重试", Toast.LENGTH_SHORT).show();
                    break;
            }
            ;
        }
    };

    public void UpdateWithApkUrl(Context mContext, String url) {
        this.mContext = mContext;
        this.apkUrl = url;
        showDownloadDialog();
    }

    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);        //构造软件下载对话框
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.popup_progress, null);        //给下载对话框增加进度条
        tv = (TextView) view.findViewById(R.id.tv);
        mProgress = (ProgressBar) view.findViewById(R.id.progress);
        builder.setView(view);
        downloadDialog = builder.create();
        // With both set to false the user cannot dismiss the dialog, so it closes only from the
        // Handler on progress or error.
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        // 下载文件
        downloadApk();
    }

    //下载apk
    private void downloadApk() {
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    private Runnable mdownApkRunnable = new Runnable() {
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(apkUrl);
                //创建连接
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // This is -1 when the server sends no length, and the progress formula then
                // reports 0 until the end.
                int length = conn.getContentLength();
                is = conn.getInputStream();
                File file = getCacheDirectory(mContext);
                // The file name is everything after the last slash; e.g. a URL ending in
                // /files/app.apk gives app.apk.
                String apkName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.length());
                File apkFile = new File(file, apkName);
                fos = new FileOutputStream(apkFile);
                int count = 0;
                byte[] buffer = new byte[1024];
                while (!interceptFlag) {
                    int numRead = is.read(buffer);
                    count += numRead;
                    // E.g. 512 of 2048 bytes gives 0.25 times 100, cast to 25.
                    progress = length > 0 ? (int) (((float) count / length) * 100) : 0;               //更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // A read result of 0 or -1 counts as the end: progress is forced to 100, and
                    // the installer starts from this worker thread before the loop breaks.
                    if (numRead <= 0) {
                        progress = 100;
                        mHandler.sendEmptyMessage(DOWN_UPDATE);
                        // 安装文件
                        installApk(apkFile);
                        break;
                    }
                    fos.write(buffer, 0, numRead);

                }
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                // Either failure posts DOWN_ERROR, so the Handler closes the dialog and shows a
                // retry toast; a partly written file stays in the cache.
                mHandler.sendEmptyMessage(DOWN_ERROR);
                e.printStackTrace();
            } catch (IOException e) {
                mHandler.sendEmptyMessage(DOWN_ERROR);
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };

    //安装apk
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // Above API 23 a FileProvider URI under the package name plus .update.provider is used,
        // and read access is granted to the receiving app; getUriForFile throws
        // IllegalArgumentException when no provider for that authority covers the file.
        if (Build.VERSION.SDK_INT > 23) {
            String authority = mContext.getPackageName() + ".update.provider";
            uri = FileProvider.getUriForFile(mContext, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = getApkUri(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    /**
     * Starts chmod 644 in a child process so other apps can read the file behind a file URI; the
     * process is not waited on, and a failure to start it is ignored.
     */
    Uri getApkUri(File file) {
        try {
            String[] command = {"chmod", "644", file.toString()};
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();
        } catch (IOException ignored) {
        }
        return Uri.fromFile(file);
    }

    File getCacheDirectory(Context context) {
        File appCacheDir = context.getCacheDir();
        if (appCacheDir == null) {
            Log.w("StorageUtils", "Can't define system cache directory! The app should be re-installed.");
        }
        return appCacheDir;
    }
}
