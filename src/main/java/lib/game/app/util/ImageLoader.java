package lib.game.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.caltaren.thesis.combat.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches an image URL off the main thread and sets the picture on the view.
 */
public class ImageLoader {
    public static ImageLoader instance;

    /**
     * Two worker threads. At most two downloads run at once, and the rest wait in the queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void load(ImageView view, String url) {
        // A recycled row may ask for another URL before this one arrives: the tag tells, and the
        // placeholder replaces the row's old picture.
        view.setTag(url);
        view.setImageResource(R.drawable.ic_launcher);
        // A null or empty URL leaves the placeholder.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        executor.execute(() -> {
            Bitmap bitmap = null;
            // Any failure, in the network or in decoding, leaves bitmap null, so the placeholder
            // stays.
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A final copy, because the lambda can capture only effectively final locals.
            Bitmap picture = bitmap;
            mainHandler.post(() -> {
                // Set only if the view still wants this URL; a row rebound in the meantime carries
                // a new tag.
                if (picture != null && url.equals(view.getTag())) {
                    view.setImageBitmap(picture);
                }
            });
        });
    }
}
