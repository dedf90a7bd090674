/*
 * Callback contract for a scale search: data as PpScaleController.Builder, messages, errors,
 * finish, lifecycle hooks, a readiness check and an active flag.
 */
package unnamed;

public interface SearchResultListener {
    void onData(PpScaleController.Builder data);

    void onMessage(String msg);

    void onError(String msg);

    void onFinish();

    boolean isReady();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onRelease();

    void onClear();

    void onReset();

    void setActive(boolean isActive);
}
