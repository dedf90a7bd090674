/*
 * Runnable that disconnects the client reached through the owner's host.
 */
package unnamed;

public final class DisconnectTask implements Runnable {

  public MainThreadPoster owner;

  public DisconnectTask(MainThreadPoster owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ClientCallback.getClient(owner.host).disconnect();
  }
}
