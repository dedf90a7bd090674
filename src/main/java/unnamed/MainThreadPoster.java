/*
 * Posts a PostTask wrapping this poster to the handler that ClientRegistry returns for the host's
 * looper.
 */
package unnamed;

public final class MainThreadPoster implements PostAction {
    public final ClientCallback host;

    public MainThreadPoster(ClientCallback host) {
        this.host = host;
    }

    @Override
    public final void postToMainThread() {
        ClientRegistry.handlerFor(this.host.looper).post(new PostTask(this));
    }
}
