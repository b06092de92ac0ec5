package lib.game.sdk.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.caltaren.thesis.mod.data.PostConfig;
import com.caltaren.thesis.mod.view.ModActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Starts rewarded videos and carries their result: the PostConfig that ModActivity emits when it
 * closes.
 */
public class AdEventBus {
    public static AdEventBus instance;

    public interface CloseListener {
        void onVideoClose(boolean rewarded, boolean clicked);
    }

    /**
     * True from startVideo until setActive(false). While it is true, startVideo starts nothing.
     */
    public volatile boolean active;
    public String source;
    /**
     * A new subject for each video, so a subscriber of the last video gets nothing from the next.
     */
    public PublishSubject<PostConfig> subject = PublishSubject.create();
    public final List<CloseListener> closeListeners = new ArrayList<>();

    public static synchronized AdEventBus getInstance() {
        if (instance == null) {
            instance = new AdEventBus();
        }
        return instance;
    }

    /**
     * Starts ModActivity for one video and hands back its result. While a video is active nothing
     * is started and the result is empty.
     */
    public Observable<PostConfig> startVideo(Context context, String type, String scene, int setScene) {
        // A second request while a video is open completes at once with no item.
        if (active) {
            return Observable.empty();
        }
        // Replaced before the activity starts, so ModActivity, reading getSubject, emits to this
        // video's subscriber.
        subject = PublishSubject.create();
        // Cleared so the last video's source is not reported for this one. AdManager sets it when
        // play starts.
        source = null;
        active = true;
        Intent intent = new Intent(context, ModActivity.class)
                .putExtra("type", type)
                .putExtra("scene", scene)
                .putExtra("setScene", setScene);
        // Starting an activity from a non-activity context requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return subject.asObservable();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void addCloseListener(CloseListener listener) {
        closeListeners.add(listener);
    }

    public void notifyClose(boolean rewarded, boolean clicked) {
        // Iterates a copy, so a listener may add listeners while being notified without a
        // ConcurrentModificationException.
        for (CloseListener listener : new ArrayList<>(closeListeners)) {
            listener.onVideoClose(rewarded, clicked);
        }
    }

    public PublishSubject<PostConfig> getSubject() {
        return subject;
    }
}
