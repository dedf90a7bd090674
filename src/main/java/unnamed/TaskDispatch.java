/*
 * Worker-thread task that recomputes the owner's shared value, stores it in the generator state,
 * then passes the owner's callback target and that value to each listed task in order.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import java.util.ArrayList;

public final class TaskDispatch extends BaseTask2 {

    public final ArrayList<eg.f> tasks;

    public ResultOwner owner;

    public TaskDispatch(ResultOwner owner, ArrayList<eg.f> tasks) {
        super(owner, null);

        this.owner = owner;
        this.tasks = tasks;
    }


    @Override
    @WorkerThread
    public final void runTasks() {
        ResultOwner.getGeneratorRef(owner).state.sharedValue = ResultOwner.computeSharedValue(owner);

        ArrayList<eg.f> tasks = this.tasks;
        for (eg.f task : tasks) {
            task.handle(ResultOwner.getCallbackTarget(owner), ResultOwner.getGeneratorRef(owner).state.sharedValue);
        }
    }
}
