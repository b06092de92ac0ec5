/*
 * Hears a login's outcome: its data, or status and message.
 */
package sdk.util.init.callback;

public interface InitCallback {
    void onDataReady(Object data);

    void onLoginFailed(int status, String message);
}
