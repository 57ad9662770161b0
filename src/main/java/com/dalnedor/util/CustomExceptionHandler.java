/*
 * Reports crashes once registered as an uncaught-exception handler. It turns the throwable's stack
 * trace into text and can write it, with the app version, device model and OS release, to a
 * timestamped file under external storage. It can also post the trace as a form on a new thread,
 * then passes the exception to the handler that was the default when the singleton was built.
 * getInstance builds that one instance on the first call and afterwards only replaces the two
 * switches and the version. The dump folder is fixed in the constructor; when external storage
 * isn't mounted, filePath stays null and file dumps are skipped.
 */
package com.dalnedor.util;

import android.os.Build;
import android.os.Environment;

import com.dalnedor.android.core.BaseServiceManager;
import com.dalnedor.android.core.httputil.BasicNameValuePair;
import com.dalnedor.android.core.httputil.NameValuePair;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CustomExceptionHandler implements
        Thread.UncaughtExceptionHandler {

    private static final String TAG = "CUSTOM.EXCEPTION";

    private static CustomExceptionHandler INSTANCE = null;

    private String filePath;
    private final String osVersion;
    private final String deviceName;
    private String appVersion;
    /**
     * Read when the instance is created, so it is the default handler at the first getInstance
     * call.
     */
    private Thread.UncaughtExceptionHandler previousHandler = Thread
            .getDefaultUncaughtExceptionHandler();

    private boolean onlineDump;
    private boolean cardDump;

    private CustomExceptionHandler(boolean cardDump, boolean onlineDump,
            String appVersion) {
        String state = Environment.getExternalStorageState();
        String baseDir;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            baseDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        } else {
            baseDir = null;
        }
        if (baseDir == null) {
            filePath = null;
        } else {
            baseDir += "/Android/data/com.dalnedor.android";
            // create folders
            File path = new File(baseDir);
            // mkdirs() also returns false when the folder already exists, so its result is not
            // checked. A folder that can't be made shows up later as an IOException in dump, which
            // is logged.
            path.mkdirs();
            filePath = path.getAbsolutePath();
        }
        this.onlineDump = onlineDump;
        this.cardDump = cardDump;
        this.osVersion = Build.VERSION.RELEASE;
        this.deviceName = Build.MODEL;
        this.appVersion = appVersion;
    }

    /**
     * Later calls keep the first instance's filePath and previousHandler and only overwrite the
     * flags and the version.
     */
    public static CustomExceptionHandler getInstance(boolean cardDump,
            boolean onlineDump, String appVersion) {
        if (INSTANCE == null) {
            INSTANCE = new CustomExceptionHandler(cardDump, onlineDump,
                    appVersion);
        } else {
            INSTANCE.onlineDump = onlineDump;
            INSTANCE.cardDump = cardDump;
            INSTANCE.appVersion = appVersion;
        }
        return INSTANCE;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // result keeps its text after the PrintWriter is closed, which is why the upload thread
        // can still call result.toString().
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        printWriter.close();
        // Second precision, so two crashes in the same second get the same file name and the later
        // dump overwrites the earlier.
        final String timestamp = new SimpleDateFormat("yyyyMMdd'_'HHmmss")
                .format(new Date());

        // Written on the crashing thread, so the file is complete before the previous handler
        // runs.
        if (cardDump && filePath != null) {
            dump(timestamp, stacktrace);
        }

        if (onlineDump) {
            // The crashing thread may be the main thread, where Android forbids network calls.
            // Delegation below doesn't wait for this thread.
            new Thread() {
                @Override
                public void run() {
                    dumpOnServer(timestamp, result.toString());
                }
            }.start();
        }

        // Runs last, after both dumps have been started.
        previousHandler.uncaughtException(t, e);
    }

    private void dump(String timestamp, String stacktrace) {

        // Gives names in the yyyyMMdd_HHmmss.dump form inside filePath.
        String filename = timestamp + ".dump";

        BufferedWriter bufferedWriter = null;
        try {
            FileWriter writer = new FileWriter(filePath + "/" + filename);
            bufferedWriter = new BufferedWriter(writer);
            bufferedWriter.write("Version: " + appVersion + "\n");
            bufferedWriter.write("Device: " + deviceName + "\n");
            bufferedWriter.write("OS: " + osVersion + "\n");
            bufferedWriter.write(stacktrace);

            // The second close() in finally does nothing, because closing a closed BufferedWriter
            // is a no-op.
            bufferedWriter.flush();
            bufferedWriter.close();
        } catch (IOException e) {
            ConfigurationUtils.printLogInfo(TAG, "dump() ", e);
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    ConfigurationUtils.printLogInfo(TAG, "dump() ", e);
                }
            }
        }
    }

    /**
     * Sends five form fields as an x-www-form-urlencoded POST through BaseServiceManager's
     * converter. The response is ignored except for closing its body.
     */
    private void dumpOnServer(String timestamp, String stacktrace) {
        OkHttpClient httpclient = new OkHttpClient.Builder().build();

        Request.Builder httpost = new Request.Builder().url("http://..." );
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        nameValuePairs.add(new BasicNameValuePair("dump", stacktrace));
        nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
        nameValuePairs.add(new BasicNameValuePair("app_version", appVersion));
        nameValuePairs.add(new BasicNameValuePair("device_name", deviceName));
        nameValuePairs.add(new BasicNameValuePair("os_version", osVersion));
        RequestBody body = BaseServiceManager.convertNameValuePairToRequestBody(nameValuePairs);
        httpost = httpost.post(body);
        httpost = httpost.addHeader("Accept","application/json")
                         .addHeader("Content-Type", "application/x-www-form-urlencoded");

        Response response = null;
        try {
            // execute() blocks until the server answers. I/O failures and an OutOfMemoryError
            // during the call are only logged.
            response = httpclient.newCall(httpost.build()).execute();
        } catch (UnsupportedEncodingException e) {
            ConfigurationUtils.printLogInfo(TAG, "dumpOnServer() ", e);
        } catch (IOException e) {
            ConfigurationUtils.printLogInfo(TAG, "dumpOnServer() ", e);
        } catch (OutOfMemoryError e) {
            ConfigurationUtils.printLogInfo(TAG, "dumpOnServer() OutOfMemoryError");
        } finally {
            // Closing the body hands the connection back to OkHttp.
            if(response != null && response.body() != null){
                response.body().close();
            }
        }
    }

}
