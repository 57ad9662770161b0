package com.dalnedor.android.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.dalnedor.android.MyApp;
import com.dalnedor.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads pictures from the web into image views on background threads. Bitmaps are kept in a
 * memory cache shared by all instances and, for the sized requests, as files in the app's cache
 * folder. A view only gets the picture it asked for last, so recycled list rows never show an
 * older row's picture.
 */
public class ImageDownloader {

    private static final String TAG = "ImageDownloader";
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 20000;
    /**
     * Pictures on disk are downloaded again after a day; country flags are kept.
     */
    private static final long DISK_MAX_AGE_MS = 24L * 60L * 60L * 1000L;

    private static final LruCache<String, Bitmap> sMemoryCache =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Daemon threads, so a pending download never keeps the process alive.
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The request each view is waiting for.
     */
    private static final Map<ImageView, String> sPending = new WeakHashMap<ImageView, String>();

    private final boolean fadeIn;
    private final boolean keepPlaceholder;
    private boolean inCountryFlags = false;

    public ImageDownloader() {
        this(false, false);
    }

    /**
     * @param fadeIn the picture fades in when it arrives, for carousel pages.
     */
    public ImageDownloader(boolean fadeIn) {
        this(fadeIn, false);
    }

    /**
     * @param fadeIn          the picture fades in when it arrives.
     * @param keepPlaceholder the view keeps what it shows while loading; otherwise it is cleared
     *                        first, as list rows need.
     */
    public ImageDownloader(boolean fadeIn, boolean keepPlaceholder) {
        this.fadeIn = fadeIn;
        this.keepPlaceholder = keepPlaceholder;
    }

    /**
     * Country flags are kept on disk for good; other pictures for a day.
     */
    public void setInCountryFlags(boolean inCountryFlags) {
        this.inCountryFlags = inCountryFlags;
    }

    /**
     * Downloads the picture once into the view, at most as wide as the screen.
     */
    public static void downloadImage(Context context, ImageView imageView, String url) {
        new ImageDownloader().load(imageView, url, 0, 0, null, -1, false, false);
    }

    public void getPicture(ImageView imageView, String url) {
        load(imageView, url, 0, 0, null, -1, false, false);
    }

    /**
     * @param round the picture is cut to a circle, as for the experts' photos.
     */
    public void getPicture(ImageView imageView, String url, boolean round) {
        load(imageView, url, 0, 0, null, -1, round, false);
    }

    /**
     * @param bringToFront the view is brought in front of its siblings once the picture is shown.
     */
    public void getPicture(ImageView imageView, String url, boolean round, boolean bringToFront) {
        load(imageView, url, 0, 0, null, -1, round, bringToFront);
    }

    /**
     * @param width            wanted width in dp; the bitmap is decoded at about width * density px.
     * @param height           wanted height in dp.
     * @param cacheDir         the app's cache folder as the callers name it; when given, the file
     *                         is also kept on disk there.
     * @param placeholderResId drawable shown while loading and when the download fails; -1 for
     *                         none.
     */
    public void getPicture(ImageView imageView, String url, int width, int height, float density,
                           String cacheDir, int placeholderResId) {
        load(imageView, url, (int) (width * density), (int) (height * density), cacheDir, placeholderResId, false, false);
    }

    public void getPicture(ImageView imageView, String url, int width, int height, float density,
                           String cacheDir, int placeholderResId, boolean round) {
        load(imageView, url, (int) (width * density), (int) (height * density), cacheDir, placeholderResId, round, false);
    }

    /**
     * Builds a state list from one picture per state and sets it once all have arrived. The
     * state -1 marks the picture for every other state.
     */
    public void getStateDrawables(final ImageView imageView, final LinkedHashMap<String, Integer> urlStates,
                                  int width, int height, float density, final String cacheDir, final int placeholderResId) {
        if (imageView == null || urlStates == null || urlStates.isEmpty()) {
            return;
        }
        final int reqWidth = (int) (width * density);
        final int reqHeight = (int) (height * density);
        final String requestKey = "states:" + urlStates.toString() + "#" + reqWidth + "x" + reqHeight;
        synchronized (sPending) {
            sPending.put(imageView, requestKey);
        }
        if (placeholderResId > 0) {
            imageView.setImageResource(placeholderResId);
        } else if (!keepPlaceholder) {
            imageView.setImageDrawable(null);
        }
        final boolean flags = inCountryFlags;
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<Map.Entry<String, Bitmap>> bitmaps = new ArrayList<Map.Entry<String, Bitmap>>();
                for (String url : urlStates.keySet()) {
                    Bitmap bitmap = fetch(url, reqWidth, reqHeight, cacheDir, false, flags);
                    if (bitmap == null) {
                        return;
                    }
                    bitmaps.add(new java.util.AbstractMap.SimpleEntry<String, Bitmap>(url, bitmap));
                }
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCurrentRequest(imageView, requestKey)) {
                            return;
                        }
                        StateListDrawable states = new StateListDrawable();
                        BitmapDrawable fallback = null;
                        for (Map.Entry<String, Bitmap> entry : bitmaps) {
                            BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), entry.getValue());
                            int state = urlStates.get(entry.getKey());
                            if (state == -1) {
                                fallback = drawable;
                            } else {
                                states.addState(new int[]{state}, drawable);
                            }
                        }
                        // The catch-all state goes last, or it would match before the others.
                        if (fallback != null) {
                            states.addState(new int[]{}, fallback);
                        }
                        imageView.setImageDrawable(states);
                    }
                });
            }
        });
    }

    private void load(final ImageView imageView, final String url, final int reqWidth, final int reqHeight,
                      final String cacheDir, final int placeholderResId, final boolean round, final boolean bringToFront) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            synchronized (sPending) {
                sPending.remove(imageView);
            }
            if (placeholderResId > 0) {
                imageView.setImageResource(placeholderResId);
            } else if (!keepPlaceholder) {
                imageView.setImageDrawable(null);
            }
            return;
        }
        final String key = url + "#" + reqWidth + "x" + reqHeight + (round ? "#round" : "");
        synchronized (sPending) {
            sPending.put(imageView, key);
        }
        Bitmap cached = sMemoryCache.get(key);
        if (cached != null) {
            show(imageView, cached, false, bringToFront);
            return;
        }
        if (placeholderResId > 0) {
            imageView.setImageResource(placeholderResId);
        } else if (!keepPlaceholder) {
            imageView.setImageDrawable(null);
        }
        final boolean flags = inCountryFlags;
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = fetch(url, reqWidth, reqHeight, cacheDir, round, flags);
                if (bitmap == null) {
                    return;
                }
                sMemoryCache.put(key, bitmap);
                final Bitmap result = bitmap;
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isCurrentRequest(imageView, key)) {
                            show(imageView, result, fadeIn, bringToFront);
                        }
                    }
                });
            }
        });
    }

    private static boolean isCurrentRequest(ImageView imageView, String key) {
        synchronized (sPending) {
            String pending = sPending.get(imageView);
            if (key.equals(pending)) {
                sPending.remove(imageView);
                return true;
            }
            return false;
        }
    }

    private static void show(ImageView imageView, Bitmap bitmap, boolean fadeIn, boolean bringToFront) {
        imageView.setImageBitmap(bitmap);
        if (fadeIn) {
            imageView.setAlpha(0f);
            imageView.animate().alpha(1f).setDuration(250).start();
        }
        if (bringToFront) {
            imageView.bringToFront();
        }
    }

    /**
     * Runs on a worker thread. Returns null when the picture cannot be had.
     */
    private static Bitmap fetch(String url, int reqWidth, int reqHeight, String cacheDir, boolean round, boolean keepForever) {
        try {
            byte[] data = null;
            File file = cacheDir != null ? diskFile(url, cacheDir, keepForever) : null;
            if (file != null && file.exists()
                    && (keepForever || System.currentTimeMillis() - file.lastModified() < DISK_MAX_AGE_MS)) {
                data = readFile(file);
            }
            if (data == null) {
                data = download(url);
                if (data == null) {
                    return null;
                }
                if (file != null) {
                    writeFile(file, data);
                }
            }
            if (reqWidth <= 0 || reqHeight <= 0) {
                int screenWidth = MyApp.getContext() != null
                        ? MyApp.getContext().getResources().getDisplayMetrics().widthPixels : 1080;
                reqWidth = screenWidth;
                reqHeight = screenWidth;
            }
            Bitmap bitmap = decode(data, reqWidth, reqHeight);
            if (bitmap != null && round) {
                bitmap = toCircle(bitmap);
            }
            return bitmap;
        } catch (Exception | OutOfMemoryError e) {
            Utils.printLogInfo(TAG, "Could not load " + url + ": " + e);
            return null;
        }
    }

    private static byte[] download(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        connection.setInstanceFollowRedirects(true);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static Bitmap decode(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        // The largest power of two that keeps both sides at least as big as asked.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static Bitmap toCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (source.getWidth() != size || source.getHeight() != size) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return output;
    }

    private static File diskFile(String url, String cacheDir, boolean flags) {
        Context context = MyApp.getContext();
        if (context == null) {
            return null;
        }
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        // The folder given by the callers names the app's external cache, which is base itself.
        File dir = new File(base, flags ? "flags" : "images");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    private static byte[] readFile(File file) {
        try {
            java.io.FileInputStream in = new java.io.FileInputStream(file);
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static void writeFile(File file, byte[] data) {
        try {
            File tmp = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        } catch (IOException e) {
            Utils.printLogInfo(TAG, "Could not cache " + file + ": " + e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
