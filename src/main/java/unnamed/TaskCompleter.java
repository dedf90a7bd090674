/*
 * Wraps a new Task it owns and forwards each completion to the task's try-methods. A false return
 * becomes an IllegalStateException, so a double completion fails loudly at the producer.
 */
package unnamed;

/**
 * The producer side of a Task: completes its task once, with a result, an error or a
 * cancellation. A second completion throws.
 */
public class TaskCompleter<TResult> {

    /**
     * The same object getTask returns, created once per completer.
     */
    public final Task<TResult> task;

    public TaskCompleter() {
        task = new Task<>();
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setCancelled() {
        if (!task.trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    public void setResult(TResult result) {
        if (!task.trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public void setError(Exception error) {
        if (!task.trySetError(error)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }
}
