/*
 * Callback whose then method derives a new result from a Task and may throw.
 */
package unnamed;

public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
