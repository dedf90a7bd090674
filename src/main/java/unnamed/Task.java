/*
 * Models an asynchronous outcome that is set at most once, as a result, a cancellation or an
 * error, and runs queued continuations at that moment. All state sits behind lock. The trySet
 * methods mark completion, notifyAll waiters and run the continuation list, which is then set to
 * null. continueWith and continueWithTask either queue a wrapper while the task is pending or
 * schedule the continuation at once, returning a new TaskCompleter's task that the continuation's
 * outcome completes.
 */
package unnamed;

import bolts.CancellationToken;
import bolts.ExecutorException;
import bolts.UnobservedTaskException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Represents an asynchronous operation.
 * <p/>
 * To intercept a {@code Task}'s completion, call {@code continueWith(Continuation)} with a
 * delegate to be executed when the {@code Task} completes. The return value of the delegate
 * will be the result of the returned task. Use {@code continueWithTask(Continuation)} for a
 * delegate that returns a {@code Task}; the returned task then completes like that {@code Task}.
 * <p/>
 * To cancel a {@code Task}, throw a {@link CancellationException} in the
 * {@code Continuation}. The {@code Task} returned by {@code continueWith} will then be
 * marked as cancelled.
 */
public class Task<TResult> {
   /**
    * Executor used by the continueWith, continueWithTask and onSuccess overloads that take none.
    */
   public static final Executor BACKGROUND_EXECUTOR;
   /**
    * Shared tasks completed in the static block and returned by forResult and getCancelledTask.
    * Because they are already complete, any continuation added to them is scheduled at once.
    */
   public static Task<?> NULL_TASK;
   public static Task<Boolean> TRUE_TASK;
   public static Task<Boolean> FALSE_TASK;
   public static Task<?> CANCELLED_TASK;
   /**
    * Read by trySetError: when it is non-null and no continuation has read the error, an
    * UnobservedError is attached to the task.
    */
   public static volatile UnobservedExceptionHandler unobservedExceptionHandler;
   public final Object lock = new Object();
   public boolean completed;
   public boolean cancelled;
   public TResult result;
   public Exception error;
   /**
    * Becomes true when getError returns a non-null error. trySetError resets it to false before
    * running continuations so it can tell whether any of them read the error.
    */
   public boolean errorObserved;
   /**
    * Pending callbacks, run in the order they were added when the task completes, then set to
    * null.
    */
   public List<Continuation<TResult, Void>> continuations;
   /**
    * Created by trySetError only when no continuation read the error; getError marks it observed
    * and drops it.
    */
   public UnobservedError unobservedError;

   static {
      BackgroundExecutors.init();
      BACKGROUND_EXECUTOR = BackgroundExecutors.background();
      TaskExecutors.getMainExecutor();
      NULL_TASK = new Task<>(null);
      // Passing a Boolean object rather than a primitive picks the TResult constructor, so these
      // tasks complete with a value. The primitive true below picks the constructor that cancels.
      TRUE_TASK = new Task<>(Boolean.valueOf(true));
      FALSE_TASK = new Task<>(Boolean.valueOf(false));
      CANCELLED_TASK = new Task<>(true);
   }

   public Task() {
      this.continuations = new ArrayList<>();
   }

   /**
    * Creates a completed task with the given value.
    *
    * @param result the value
    */
   public Task(TResult result) {
      this();
      this.trySetResult(result);
   }

   /**
    * Null and Boolean values get shared instances, so those callers receive the same task object
    * every time; other values get a new completed task.
    */
   public static <TResult> Task<TResult> forResult(TResult value) {
      if (value == null) {
         return (Task<TResult>) NULL_TASK;
      } else if (value instanceof Boolean) {
         return ((Boolean) value ? (Task<TResult>) TRUE_TASK : (Task<TResult>) FALSE_TASK);
      } else {
         TaskCompleter<TResult> completer = new TaskCompleter<>();
         completer.setResult(value);
         return completer.getTask();
      }
   }

   /**
    * Creates a task that is cancelled when {@code result} is true, or completed with a
    * {@code null} result otherwise.
    */
   public Task(boolean result) {
      this();
      if (result) {
         this.trySetCancelled();
      } else {
         this.trySetResult(null);
      }

   }

   public static <TResult> Task<TResult> call(Callable<TResult> callable, Executor executor) {
      return call(callable, executor, null);
   }

   /**
    * Runs callable on executor and completes the returned task from its outcome. A return value
    * sets the result, CancellationException cancels, any other exception faults it, and an
    * executor that throws on execute faults it with ExecutorException.
    */
   public static <TResult> Task<TResult> call(final Callable<TResult> callable, Executor executor, final CancellationToken token) {
      final TaskCompleter<TResult> completer = new TaskCompleter<>();

      try {
         executor.execute(new Runnable() {
            public void run() {
               // The token is checked when the work starts, not when call is made.
               if (token != null && token.isCancellationRequested()) {
                  completer.setCancelled();
               } else {
                  try {
                     completer.setResult(callable.call());
                  } catch (CancellationException e) {
                     completer.setCancelled();
                  } catch (Exception e) {
                     completer.setError(e);
                  }

               }
            }
         });
      } catch (Exception e) {
         completer.setError(new ExecutorException(e));
      }

      return completer.getTask();
   }

   public static <TResult> Task<TResult> getCancelledTask() {
      return (Task<TResult>) CANCELLED_TASK;
   }

   public static <TResult> Task<TResult>.TaskCompletionSource create() {
      Task<TResult> task = new Task<>();
      // The TaskCompletionSource is an inner instance whose enclosing task is the fresh pending
      // one made here.
      return task.new TaskCompletionSource();
   }

   public static UnobservedExceptionHandler getUnobservedExceptionHandler() {
      return unobservedExceptionHandler;
   }

   public boolean isCancelled() {
      synchronized (this.lock) {
         return this.cancelled;
      }
   }

   public boolean isCompleted() {
      synchronized (this.lock) {
         return this.completed;
      }
   }

   /**
    * Goes through getError, so checking for a fault also marks the error observed.
    */
   public boolean isFaulted() {
      synchronized (this.lock) {
         return this.getError() != null;
      }
   }

   /**
    * Called from the trySet methods while they hold lock. Checked exceptions are wrapped in
    * RuntimeException. An exception from any continuation ends the loop and propagates out of the
    * trySet call, with later continuations unrun, the list in place and completed already true.
    */
   public final void runContinuations() {
      synchronized (this.lock) {
         for (Continuation<TResult, Void> continuation : this.continuations) {
            try {
               continuation.then(this);
            } catch (RuntimeException e) {
               throw e;
            } catch (Exception e) {
               throw new RuntimeException(e);
            }
         }

         // continueWith and continueWithTask add to the list only after seeing completed is false
         // under this same lock.
         this.continuations = null;
      }
   }

   public boolean trySetResult(TResult result) {
      synchronized (this.lock) {
         // Once a result, cancellation or error is set, later calls return false and change
         // nothing.
         if (this.completed) {
            return false;
         } else {
            this.completed = true;
            this.result = result;
            this.lock.notifyAll();
            // Queued wrappers only hand the user continuation to its executor. With a synchronous
            // executor, user code therefore runs here on the completing thread while lock is held.
            this.runContinuations();
            return true;
         }
      }
   }

   public boolean trySetCancelled() {
      synchronized (this.lock) {
         if (this.completed) {
            return false;
         } else {
            this.completed = true;
            this.cancelled = true;
            this.lock.notifyAll();
            this.runContinuations();
            return true;
         }
      }
   }

   public Exception getError() {
      synchronized (this.lock) {
         if (this.error != null) {
            // Reading a non-null error counts as observing it and calls setObserved on any
            // attached UnobservedError.
            this.errorObserved = true;
            if (this.unobservedError != null) {
               this.unobservedError.setObserved();
               this.unobservedError = null;
            }
         }

         return this.error;
      }
   }

   public TResult getResult() {
      synchronized (this.lock) {
         return this.result;
      }
   }

   public static <TResult> Task<TResult> forError(Exception error) {
      TaskCompleter<TResult> completer = new TaskCompleter<>();
      completer.setError(error);
      return completer.getTask();
   }

   /**
    * Follows the same outcome rules as call, but the work is continuation.then(task) on the
    * completed antecedent.
    */
   public static <TContinuationResult, TResult> void executeContinuation(final TaskCompleter<TContinuationResult> completer, final Continuation<TResult, TContinuationResult> continuation, final Task<TResult> task, Executor executor, final CancellationToken token) {
      try {
         executor.execute(new Runnable() {
            public void run() {
               if (token != null && token.isCancellationRequested()) {
                  completer.setCancelled();
               } else {
                  try {
                     TContinuationResult value = continuation.then(task);
                     completer.setResult(value);
                  } catch (CancellationException e) {
                     completer.setCancelled();
                  } catch (Exception e) {
                     completer.setError(e);
                  }

               }
            }
         });
      } catch (Exception e) {
         completer.setError(new ExecutorException(e));
      }

   }

   public <TContinuationResult> Task<TContinuationResult> continueWith(final Continuation<TResult, TContinuationResult> continuation, final Executor executor, final CancellationToken token) {
      boolean completed = false;
      final TaskCompleter<TContinuationResult> completer = new TaskCompleter<>();
      synchronized (this.lock) {
         // Checking completion and adding to the list under one hold of lock stops completion from
         // slipping in between. Otherwise the wrapper would land in a list that never runs again.
         completed = this.isCompleted();
         if (!completed) {
            this.continuations.add(new Continuation<TResult, Void>() {
               public Void then(Task<TResult> task) {
                  runContinuation(completer, continuation, task, executor, token);
                  return null;
               }
            });
         }
      }

      // Scheduled outside the lock when the antecedent had already finished. The continuation
      // receives the task whatever its outcome.
      if (completed) {
         executeContinuation(completer, continuation, this, executor, token);
      }

      return completer.getTask();
   }

   public <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation) {
      return this.continueWith(continuation, BACKGROUND_EXECUTOR, null);
   }

   /**
    * Works like executeContinuation, but the continuation returns a task whose outcome is copied
    * into completer once that task completes. A null task gives a null result.
    */
   public static <TContinuationResult, TResult> void executeAsyncContinuation(final TaskCompleter<TContinuationResult> completer, final Continuation<TResult, Task<TContinuationResult>> continuation, final Task<TResult> task, Executor executor, final CancellationToken token) {
      try {
         executor.execute(new Runnable() {
            public void run() {
               if (token != null && token.isCancellationRequested()) {
                  completer.setCancelled();
               } else {
                  try {
                     Task<TContinuationResult> nextTask = continuation.then(task);
                     if (nextTask == null) {
                        completer.setResult(null);
                     } else {
                        // Uses the one-argument continueWith, so copying the inner outcome runs on
                        // BACKGROUND_EXECUTOR. The token is checked again here, so a cancellation
                        // requested while the inner task ran wins over its outcome.
                        nextTask.continueWith(new Continuation<TContinuationResult, Void>() {
                           public Void then(Task<TContinuationResult> completedTask) {
                              if (token != null && token.isCancellationRequested()) {
                                 completer.setCancelled();
                                 return null;
                              } else {
                                 // Cancellation is checked before a fault, and reading the inner
                                 // error through isFaulted and getError marks it observed.
                                 if (completedTask.isCancelled()) {
                                    completer.setCancelled();
                                 } else if (completedTask.isFaulted()) {
                                    completer.setError(completedTask.getError());
                                 } else {
                                    completer.setResult(completedTask.getResult());
                                 }

                                 return null;
                              }
                           }
                        });
                     }
                  } catch (CancellationException e) {
                     completer.setCancelled();
                  } catch (Exception e) {
                     completer.setError(e);
                  }

               }
            }
         });
      } catch (Exception e) {
         completer.setError(new ExecutorException(e));
      }

   }

   public <TContinuationResult> Task<TContinuationResult> continueWithTask(final Continuation<TResult, Task<TContinuationResult>> continuation, final Executor executor, final CancellationToken token) {
      boolean completed = false;
      final TaskCompleter<TContinuationResult> completer = new TaskCompleter<>();
      synchronized (this.lock) {
         completed = this.isCompleted();
         if (!completed) {
            this.continuations.add(new Continuation<TResult, Void>() {
               public Void then(Task<TResult> task) {
                  runAsyncContinuation(completer, continuation, task, executor, token);
                  return null;
               }
            });
         }
      }

      if (completed) {
         executeAsyncContinuation(completer, continuation, this, executor, token);
      }

      return completer.getTask();
   }

   public <TContinuationResult> Task<TContinuationResult> continueWithTask(Continuation<TResult, Task<TContinuationResult>> continuation) {
      return this.continueWithTask(continuation, BACKGROUND_EXECUTOR, null);
   }

   public <TContinuationResult> Task<TContinuationResult> continueWithTask(Continuation<TResult, Task<TContinuationResult>> continuation, Executor executor) {
      return this.continueWithTask(continuation, executor, null);
   }

   /**
    * Runs continuation only when this task succeeded. A set token or a cancelled task gives a
    * cancelled task, and a fault gives a new faulted task with the same exception. Only the
    * wrapper uses executor and token; the continuation itself goes through one-argument
    * continueWith, on BACKGROUND_EXECUTOR without the token.
    */
   public <TContinuationResult> Task<TContinuationResult> onSuccess(final Continuation<TResult, TContinuationResult> continuation, Executor executor, final CancellationToken token) {
      return this.continueWithTask(new Continuation<TResult, Task<TContinuationResult>>() {
         public Task<TContinuationResult> then(Task<TResult> task) {
            if (token != null && token.isCancellationRequested()) {
               return Task.getCancelledTask();
            } else {
               return task.isFaulted() ? Task.forError(task.getError()) : (task.isCancelled() ? Task.getCancelledTask() : task.continueWith(continuation));
            }
         }
      }, executor);
   }

   public <TContinuationResult> Task<TContinuationResult> onSuccess(Continuation<TResult, TContinuationResult> continuation) {
      return this.onSuccess(continuation, BACKGROUND_EXECUTOR, null);
   }

   /**
    * Called by the wrapper queued in continueWith once the antecedent completes, taking the same
    * path as the already-completed case.
    */
   public static <TContinuationResult, TResult> void runContinuation(TaskCompleter<TContinuationResult> completer, Continuation<TResult, TContinuationResult> continuation, Task<TResult> task, Executor executor, CancellationToken token) {
      executeContinuation(completer, continuation, task, executor, token);
   }

   public static <TContinuationResult, TResult> void runAsyncContinuation(TaskCompleter<TContinuationResult> completer, Continuation<TResult, Task<TContinuationResult>> continuation, Task<TResult> task, Executor executor, CancellationToken token) {
      executeAsyncContinuation(completer, continuation, task, executor, token);
   }

   public boolean trySetError(Exception error) {
      synchronized (this.lock) {
         if (this.completed) {
            return false;
         } else {
            this.completed = true;
            this.error = error;
            // Reset before the continuations run, so the check below sees only reads made during
            // runContinuations, as with a synchronous executor. A later getError still marks the
            // UnobservedError observed.
            this.errorObserved = false;
            this.lock.notifyAll();
            this.runContinuations();
            if (!this.errorObserved && getUnobservedExceptionHandler() != null) {
               this.unobservedError = new UnobservedError(this);
            }

            return true;
         }
      }
   }

   public interface UnobservedExceptionHandler {
      void onUnobservedException(Task<?> task, UnobservedTaskException exception);
   }

   /**
    * Has no members of its own; create returns one bound to a new pending task.
    */
   public class TaskCompletionSource extends TaskCompleter<TResult> {
   }
}
