package com.calsavex.ads.ads.media;

import android.os.Handler;
import android.os.Looper;

import com.calsavex.ads.Controller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a media file into the app's cache in the background (once per url) and tells its
 * listener on the main thread whether it worked.
 */
public class MediaLoader {

    public interface LoadListener {

        void onLoadFailed();

        void onLoadSuccess();
    }

    private final String url;
    private LoadListener loadListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MediaLoader(String url) {
        this.url = url;
    }

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * Where the file of the url is cached.
     */
    public static File cacheFile(String url) {
        File dir = new File(Controller.getInstance().getContext().getCacheDir(), "dio_media");
        return new File(dir, Integer.toHexString(url.hashCode()) + ".media");
    }

    public void load() {
        final File target = cacheFile(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = target.exists() && target.length() > 0 || download(target);
                deliver(ok);
            }
        }).start();
    }

    private boolean download(File target) {
        File tmp = new File(target.getPath() + ".part");
        try {
            target.getParentFile().mkdirs();
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            long size = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    size += n;
                }
            }
            return size > 0 && tmp.renameTo(target);
        } catch (Exception e) {
            tmp.delete();
            return false;
        }
    }

    private void deliver(final boolean ok) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadListener == null) {
                    return;
                }
                if (ok) {
                    loadListener.onLoadSuccess();
                } else {
                    loadListener.onLoadFailed();
                }
            }
        });
    }
}
