/*
 * Runs the owner's success callback on a worker thread and posts the outcome to the owner's result
 * holder: message code 0 carries the returned future, code 1 the RuntimeException thrown.
 */
package unnamed;

import androidx.annotation.WorkerThread;

public final class CallbackTask implements Runnable {

  public PendingResultImpl owner;

  public lg request;

  public CallbackTask(PendingResultImpl owner, lg request) {
    this.owner = owner;

    this.request = request;
  }

  @WorkerThread
  @Override
  public final void run() {
    try {
      ClientTask.inCallback.set(true);
      PendingResultFuture result = PendingResultImpl.getSuccessCallback(owner)
          .apply(request);
      PendingResultImpl.getResultHolder(owner).sendMessage(
          PendingResultImpl.getResultHolder(owner)
              .obtainMessage(0, result));
    } catch (RuntimeException ex) {
      PendingResultImpl.getResultHolder(owner).sendMessage(
          PendingResultImpl.getResultHolder(owner).obtainMessage(
              1, ex));
    } finally {
      // Runs whichever way the callback ends: clears the thread's flag, releases the request's
      // result and removes the owner from its client if still reachable.
      ClientTask.inCallback.set(false);

      PendingResultImpl.releaseResult(owner, request);

      hg client = (hg) PendingResultImpl
          .getClientRef(owner).get();
      if (client != null) {
        client.remove(owner);
      }
    }
  }
}
