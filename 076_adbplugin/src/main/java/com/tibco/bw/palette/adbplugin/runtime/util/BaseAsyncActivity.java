/*
 * Runs an asynchronous activity's work on a thread pool: execute marks the activity pending with
 * the subclass timeout, runs custExecute on threadPool, and hands the output or fault to the
 * completion notifier. Running tasks are kept in executingTasks under execution id plus activity
 * name, so cancel can find and interrupt them, and each task removes its own entry when done.
 * threadPool starts null, so a subclass must set it before execute runs.
 */
package com.tibco.bw.palette.adbplugin.runtime.util;

import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityRetryableFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {

    protected ExecutorService threadPool = null;
    protected final ConcurrentHashMap<String, Future<N>> executingTasks = new ConcurrentHashMap<String, Future<N>>();

    public abstract N custExecute(N input, final ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault;

    public abstract long getTimeout();

    @Override
    public void execute(final N input, final ProcessContext<N> processContext, final AsyncActivityController asyncActivityController)
            throws ActivityFault, ActivityRetryableFault {

        final AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(getTimeout());
        final String taskId = createTaskID(processContext);

        // Any throw from custExecute ends up in the ExecuteContext, with non-ActivityFault
        // exceptions wrapped under the unknown-error code. setReady is in finally, so the engine
        // is told on every path out of custExecute.
        final FutureTask<N> task = new FutureTask<N>(() -> {
            final ExecuteContext<N> context1 = new ExecuteContext<>();
            try {

                final N result = custExecute(input, processContext, asyncActivityController);
                context1.setOutput(result);

            } catch (ActivityFault e) {

                context1.setActivityFault(e);

            } catch (Exception e) {

                context1.setActivityFault(new ActivityFault(getActivityContext(),
						String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_UNKNOWN_ERROR.getErrorCode()),
						e.toString()));

            } finally {

                notifier.setReady(context1);

            }
        }, null) {
            @Override
            protected void done() {
                // remove(key, value) deletes the entry only while it still maps to this task, so a
                // newer task under the same id stays.
                executingTasks.remove(taskId, this);
            }
        };

        threadPool.execute(task);
        // The task is put in the map after it is submitted and may already have finished, in which
        // case its done() found nothing to remove; this check removes the finished entry instead.
        executingTasks.put(taskId, task);
        if (task.isDone()) {
            executingTasks.remove(taskId, task);
        }
    }


    @Override
    public void cancel(ProcessContext<N> processContext) {
        // Removing first means a later done() finds nothing; cancel(true) interrupts a running
        // task and stops one that has not started.
        final Future<N> future = executingTasks.remove(createTaskID(processContext));
        if (future != null) {
            future.cancel(true);
        }
    }

    public String createTaskID(ProcessContext<N> processContext) {
        // Plain concatenation with no separator: id "12" and name "Query" give "12Query".
        return processContext.getActivityExecutionId() + getActivityContext().getActivityName();
    }

}
