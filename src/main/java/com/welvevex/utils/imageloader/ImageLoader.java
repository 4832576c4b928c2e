package com.welvevex.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.welvevex.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image from a url in an ImageView: a placeholder at once, the picture once it has been
 * loaded off the main thread. Loaded pictures are kept in memory by url.
 */
public class ImageLoader {

    private static final LruCache<String, Bitmap> memoryCache = new LruCache<>(50);
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * The url each view waits for; a recycled list row that now waits for another url is left
     * alone when the earlier load ends.
     */
    private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<>());
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
    }

    public void DisplayImage(String url, ImageView imageView) {
        imageViews.put(imageView, url);
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        imageView.setImageResource(R.drawable.placeholder);
        executor.execute(() -> {
            Bitmap loaded = load(url);
            if (loaded == null) {
                return;
            }
            memoryCache.put(url, loaded);
            handler.post(() -> {
                if (url.equals(imageViews.get(imageView))) {
                    imageView.setImageBitmap(loaded);
                }
            });
        });
    }

    private static Bitmap load(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
