/*
 * Watches a task through the garbage collector: if this object is finalized while task is still
 * set, the global handler gets the task and an UnobservedTaskException wrapping its error.
 * super.finalize runs even if the handler throws.
 */
package unnamed;

import bolts.UnobservedTaskException;

/**
 * Kept by a faulted Task whose error nobody read. If it is collected before setObserved() is
 * called, the task's unobserved-exception handler is told.
 */
public class UnobservedError {

    public Task<?> task;

    public UnobservedError(Task<?> task) {
        this.task = task;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            Task<?> faultedTask = this.task;
            if (faultedTask != null) {
                Task.UnobservedExceptionHandler handler = Task.getUnobservedExceptionHandler();
                if (handler != null) {
                    handler.onUnobservedException(faultedTask, new UnobservedTaskException(faultedTask.getError()));
                }
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * Clearing the reference is all that is needed; finalize then finds null and reports nothing.
     */
    public void setObserved() {
        task = null;
    }
}
