/*
 * Posts the app id and device id as a form to the API URL on a new thread, parses the answer into
 * LoginResult with Gson and passes it to the main thread through mainHandler. There, deliver
 * stores the AppConfig when code is 0 and data is present, then tells each registered listener and
 * finally the caller's own callback. A network, parse or empty-answer failure becomes a
 * LoginResult with code -1 and the exception text as its message.
 */
package sdk.util.init.manager;

import android.os.Handler;
import android.os.Looper;

import com.caltaren.thesis.user.data.AppConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import device.registry.DeviceIdRegistrar;
import lib.game.sdk.net.HttpPost;
import sdk.config.ApiEndpoints;
import sdk.config.runtime.SdkRuntime;
import sdk.util.init.callback.InitCallback;

/**
 * Logs in to the backend and keeps the AppConfig it answers with. Callbacks and listeners hear
 * the result on the main thread.
 */
public class InitManager {
    public static InitManager instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A plain ArrayList read by deliver on the main thread; changes made from other threads are
     * not synchronized with it.
     */
    public final List<InitCallback> listeners = new ArrayList<>();
    /**
     * volatile, so isReady and getConfig on any thread see the value deliver sets on the main
     * thread.
     */
    public volatile AppConfig config;

    /**
     * The login answer: code 0 with the config in data, or a refusal with its message.
     */
    public static class LoginResult {
        /**
         * Stays -1 when the answer has no code field, or on a local failure, so both read as a
         * failure.
         */
        public int code = -1;
        public String msg;
        public AppConfig data;
    }

    public static synchronized InitManager getInstance() {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    public void init(InitCallback callback) {
        // URL and body are built on the calling thread before the worker starts.
        String url = ApiEndpoints.getApiUrl();
        String body = HttpPost.form("app_id", SdkRuntime.getCurrent().getAppId(),
                "device_id", DeviceIdRegistrar.getDeviceId());
        new Thread(() -> {
            LoginResult result;
            try {
                result = new Gson().fromJson(HttpPost.post(url, "application/x-www-form-urlencoded", body), LoginResult.class);
                // Gson reads an empty answer as null.
                if (result == null) {
                    throw new IOException("empty answer");
                }
            } catch (Exception e) {
                result = new LoginResult();
                result.msg = e.toString();
            }
            LoginResult answer = result;
            // A separate final copy, because the lambda cannot capture result, which is reassigned
            // in the catch.
            mainHandler.post(() -> deliver(callback, answer));
        }, "init-login").start();
    }

    private void deliver(InitCallback callback, LoginResult result) {
        // Iterates over a copy, so a listener that adds another during the loop cannot cause a
        // ConcurrentModificationException.
        List<InitCallback> heard = new ArrayList<>(listeners);
        // A code of 0 without data still takes the failure branch and reports code 0 with the
        // message.
        if (result.code == 0 && result.data != null) {
            config = result.data;
            for (InitCallback listener : heard) {
                listener.onDataReady(config);
            }
            callback.onDataReady(config);
        } else {
            for (InitCallback listener : heard) {
                listener.onLoginFailed(result.code, result.msg);
            }
            callback.onLoginFailed(result.code, result.msg);
        }
    }

    /**
     * A listener added once the config is there hears onDataReady at once.
     */
    public void addListener(InitCallback listener) {
        // Duplicates are ignored, so a listener is never registered twice.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (isReady()) {
            listener.onDataReady(config);
        }
    }

    public boolean isReady() {
        return config != null;
    }

    public AppConfig getConfig() {
        return config;
    }
}
