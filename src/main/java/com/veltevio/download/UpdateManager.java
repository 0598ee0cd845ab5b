/*
 * startUpdate checks storage on the calling thread, then a worker thread fetches and parses the
 * config and compares its versionCode with the installed package's. A newer version posts a dialog
 * to the main looper. Its confirm button starts a second worker that saves the apk and posts the
 * install intent; its quit button calls Cocos2dxHelper.terminateProcess. Every step shares the one
 * instance and the mContext that the latest getInstance call set. Toasts and UI steps go through
 * mHandler because the work before them runs off the main thread.
 */
package com.veltevio.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.utils.LanguageHelper;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Updates the game from a config, a small JSON file: {"versionCode": 2, "url": "<address of the apk>"}.
 * When its versionCode is above the installed one, the player is asked, and the apk is downloaded
 * to external storage and handed to the installer. Each failure shows its string as a toast.
 */
public class UpdateManager {
    private static final String TAG = "UpdateManager";
    private static UpdateManager sInstance = null;
    /**
     * Bound to the main looper, so tasks posted from the worker threads run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by every getInstance call, even on an existing instance, and read only when a
     * posted task runs, so tasks use whichever context was set last.
     */
    private Context mContext;

    public static UpdateManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UpdateManager();
        }
        sInstance.mContext = context;
        return sInstance;
    }

    /**
     * The config is read off the UI thread; the dialog and the toasts show on it.
     */
    public void startUpdate(final String configName) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            toast("no_storage");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkConfig(configName);
            }
        }).start();
    }

    /**
     * Runs on a worker thread. A missing or non-integer versionCode, invalid JSON or an unknown
     * package name all end in the same prepare-error toast. A missing url becomes an empty string
     * through optString and is handled below. For example, versionCode 2 against installed 1 shows
     * the dialog, while against installed 2 or 3 the method ends silently.
     */
    private void checkConfig(String configName) {
        HttpURLConnection connection = connect(configName);
        if (connection == null) {
            return;
        }
        int versionCode, installedVersionCode;
        final String apkUrl;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(connection, bytes);
            JSONObject config = new JSONObject(bytes.toString("UTF-8"));
            versionCode = config.getInt("versionCode");
            apkUrl = config.optString("url");
            installedVersionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e(TAG, "config " + configName, e);
            toast("update_prepare_error");
            return;
        }
        // 同版本或旧版本不更新
        if (versionCode <= installedVersionCode) {
            return;
        }
        if (apkUrl.isEmpty()) {
            toast("update_no_apk");
            return;
        }
        // AlertDialog needs the UI thread, so the dialog is posted rather than built here.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showDialog(apkUrl);
            }
        });
    }

    /**
     * Not cancelable, so the player has to confirm or quit. Confirm downloads on a new thread
     * because Android rejects network I/O on the main thread.
     */
    private void showDialog(final String apkUrl) {
        new AlertDialog.Builder(mContext)
                .setTitle(LanguageHelper.getString("update_title"))
                .setMessage(LanguageHelper.getString("update_msg"))
                .setCancelable(false)
                .setPositiveButton(LanguageHelper.getString("confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                download(apkUrl);
                            }
                        }).start();
                    }
                })
                .setNegativeButton(LanguageHelper.getString("quit"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Cocos2dxHelper.terminateProcess();
                    }
                })
                .show();
    }

    /**
     * Runs on a worker thread. The file is the package name plus ".apk" in the external storage
     * root, e.g. com.example.game.apk, and FileOutputStream overwrites any earlier one. The
     * create-failure branch disconnects itself because copy, which otherwise closes both ends, is
     * never reached.
     */
    private void download(String apkUrl) {
        HttpURLConnection connection = connect(apkUrl);
        if (connection == null) {
            return;
        }
        final File apk = new File(Environment.getExternalStorageDirectory(), mContext.getPackageName() + ".apk");
        OutputStream out;
        try {
            out = new FileOutputStream(apk);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "create " + apk, e);
            connection.disconnect();
            toast("update_create_file_error");
            return;
        }
        try {
            copy(connection, out);
        } catch (IOException e) {
            Log.e(TAG, "download " + apkUrl, e);
            toast("update_download_error");
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // FLAG_ACTIVITY_NEW_TASK is needed when mContext is not an Activity; the file Uri
                // points the installer at the saved apk.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * The connection when the address answers HTTP 200, else null after the failure's toast.
     */
    private HttpURLConnection connect(String address) {
        // A malformed address gets its own toast. Any status other than 200, or an IOException,
        // falls through to update_connect_failed; for example, a 404 disconnects and shows that
        // toast.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return connection;
            }
            connection.disconnect();
        } catch (MalformedURLException e) {
            toast("update_url_error");
            return null;
        } catch (IOException e) {
            Log.e(TAG, "connect " + address, e);
        }
        toast("update_connect_failed");
        return null;
    }

    /**
     * Copies in 8192-byte chunks until read returns -1. The finally closes out and disconnects
     * even when reading fails, so callers close neither.
     */
    private static void copy(HttpURLConnection connection, OutputStream out) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int count; (count = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
            connection.disconnect();
        }
    }

    /**
     * Posted so worker threads can call it; the string is looked up when the task runs on the UI
     * thread.
     */
    private void toast(final String name) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, LanguageHelper.getString(name), Toast.LENGTH_LONG).show();
            }
        });
    }
}
