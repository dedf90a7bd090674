/*
 * Runs one call of mn0.a with the stored owner, name, request and timeout on whatever thread
 * executes it, and puts the outcome on a BlockingQueue for a waiting thread. Any failure still
 * puts a pn0 on the queue, with an APCException attached when that was the error.
 */
package unnamed;

import com.mob.apc.APCException;

import java.util.concurrent.BlockingQueue;

public class ResultTask implements Runnable {
  public final mn0 owner;
  public final String name;
  public final pn0 request;
  public final long timeout;
  public final BlockingQueue resultQueue;

  public ResultTask(mn0 owner, String sceneName, pn0 request, long timeout, BlockingQueue resultQueue) {
    this.owner = owner;
    this.name = sceneName;
    this.request = request;
    this.timeout = timeout;
    this.resultQueue = resultQueue;
  }

  public void run() {
    pn0 result = null;
    try {
      try {
        result = mn0.a(this.owner, this.name, this.request, this.timeout);
      } catch (Throwable error) {
        result = new pn0(null, this.request.b, this.timeout);
        if (error instanceof APCException) {
          result.d = (APCException) error;
        }
      } finally {
        // The result, or the error placeholder, is always handed to the queue
        this.resultQueue.offer(result);
      }
    } catch (Throwable error) {
      // Catches anything thrown while building the placeholder or offering it, so run never lets
      // an exception escape; the error goes to qn0.a() instead.
      qn0.a().a(error);
    }
  }
}
