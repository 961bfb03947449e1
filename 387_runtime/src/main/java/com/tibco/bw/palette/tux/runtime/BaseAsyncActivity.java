package com.tibco.bw.palette.tux.runtime;

import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.ProcessContext;

import java.io.Serializable;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * This class extends the AsyncActivity and runs the activity body of the TUX Palette on an executor.
 *
 * @param <N> The type of the node object in the DOM; e.g. GenNode
 */
public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {

    /**
     * This ExecutorService is used in AsyncActivity to run the activity.
     */
    protected ExecutorService executor = null;
    /**
     * Tasks that are still running, keyed by activity execution id plus activity name. An entry is
     * added in execute and removed by cancel or postExecute.
     */
    private final ConcurrentHashMap<String, Future<N>> executingTasks = new ConcurrentHashMap<String, Future<N>>();
    private EventContext<N> eventContext = null;
    /**
     * Read once in init and reused for every execution. It is null unless a subclass overrides
     * getReplyFor.
     */
    private String replyFor = null;

    /** {@inheritDoc} */
    @Override
    public void init() throws ActivityLifecycleFault {
        // Base initialization runs first. Changes to getReplyFor's result after init are not seen.
        super.init();

        /**
         * ReplyFor is getting initialized to class variable here.
         */
        replyFor = getReplyFor();
    }

    /**
     * This method cancels the service being executed.
     * 
     * @param processContext The context of the process execution that can be used cancel the service being executed.
     */
    public void cancel(ProcessContext<N> processContext) {
        // The key must be built the same way as in execute and postExecute. Removing before
        // cancelling means a second cancel, or a cancel after postExecute, finds nothing and does
        // nothing.
        Future<N> future = executingTasks
                .remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
        if (future != null) {
            // A task that has not started never runs, so setReady is not called for it. A running
            // task has its thread interrupted, but its finally block still calls setReady.
            future.cancel(true);
        }
    }

    /**
     * Marks the activity as pending and runs its body on the executor, notifying completion when done.
     */
    public void execute(final N input, final ProcessContext<N> processContext, final AsyncActivityController controller)
            throws ActivityFault {
        final int requestTimeout = getRequestTimeout();
        // The process waits for this activity until the notifier is given a result or the timeout
        // passes. The notifier is used later from the executor thread.
        final AsyncActivityCompletionNotifier notifier = controller.setPending(requestTimeout);

        final String taskId = processContext.getActivityExecutionId() + getActivityContext().getActivityName();

        // An event context is fetched only when a reply target was set in init.
        if (replyFor != null)
            eventContext = processContext.getEventContext(replyFor);

        // Wrapped in a FutureTask so the stored Future can interrupt the body on cancel.
        FutureTask<N> task = new FutureTask<N>(new Callable<N>() {
            @Override
            public N call() throws Exception {
                final ExecuteContext<N> context = new ExecuteContext<N>();
                try {
                    N result = execute(input, processContext);
                    context.setOutput(result);
                    return result;
                } catch (ActivityFault ex) {
                    context.setActivityFault(ex);
                    // The return value of call() is not read. Results reach postExecute only
                    // through the context handed to setReady.
                    return null;
                } catch (RuntimeException ex) {
                    context.setActivityFault(new ActivityFault(activityContext, ex));
                    return null;
                } finally {
                    // Runs on every exit from call(), so the process is notified once the body
                    // starts. A runtime exception reaches postExecute as an ActivityFault.
                    notifier.setReady(context);
                }
            }
        });

        // Stored so cancel can locate the running task by execution id and activity name.
        executingTasks.put(taskId, task);
        executor.execute(task);
    }

    /**
     * <p>The main body of this activity in BW-6 configuration.</p>
     *
     * @param input the activity input.
     * @param processContext the process context for this activity invocation.
     * @return Return the output for the activity. 
     * @throws ActivityFault  if the activity raises an exception.
     */
    public abstract N execute(final N input, final ProcessContext<N> processContext)
            throws ActivityFault;

    /**
     * This method returns the timeout information
     * @return input
     */
    public abstract int getRequestTimeout();

    /**
     * This method declares its own type parameter, independent of the class's N.
     */
    protected <N> String getInputValueByName(N inputValue, ProcessingContext<N> pc, String name) {
        Model<N> model = pc.getModel();
        N paramValue = model.getFirstChildElementByName(inputValue, null, name);
        // A missing child element gives an empty string, so callers cannot tell an absent element
        // from an empty one.
        if (paramValue == null)
            return "";
        return model.getStringValue(paramValue);
    }
    
    /**
     * This method checks the result of the activity execution. If Activity threw any Fault, then
     * same will be thrown, else it will return Output.
     */
    public N postExecute(Serializable activityData, ProcessContext<N> processContext) throws ActivityFault {
        // Removed first, so the entry is cleared whether the fault below is thrown or output is
        // returned.
        executingTasks.remove(processContext.getActivityExecutionId() + getActivityContext().getActivityName());
        // activityData is expected to be the ExecuteContext passed to setReady in execute.
        ExecuteContext<N> context = (ExecuteContext<N>) activityData;

        if (context.getActivityFault() != null) {
            // A fault raised on the executor thread is rethrown here on the process side.
            throw context.getActivityFault();
        }

        return context.getOutput();
    }
    
    /**
     * The destroy method of parent class is invoked here before destroying the activity.
     */
    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Returns the reply for property
     * @return ReplyFor
     */
    public String getReplyFor() {
        // The base class has no reply target, so execute fetches no event context.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.runtime.Activity#isActivityOutputValidationRequired()
     */
    @Override
    public boolean isActivityOutputValidationRequired() {

        // Check for platform property switch set for output validation enabled.

        boolean validateOutput = super.isActivityOutputValidationRequired();

        if (activityContext != null) {
            try {
                // Registering or reading the property may throw when it is not defined. That case
                // falls to the catch block and keeps the platform setting.
                activityContext.registerModuleProperty(TuxConstants.ENABLE_OUTPUT_VALIDATION_PROPERTY);
                // Raise exception if not found. Return with platform set property.

                // If found return with this property set value.
                validateOutput = Boolean.parseBoolean(activityContext.getModuleProperty(TuxConstants.ENABLE_OUTPUT_VALIDATION_PROPERTY));

                // parseBoolean gives false for null or any text other than "true" in any case. So
                // this property can only turn validation on. Any other value falls back to the
                // platform setting.
                if (!validateOutput) {
                    validateOutput = super.isActivityOutputValidationRequired();
                    activityContext.getActivityLogger(this.getClass()).debug(RuntimeMessageBundle.OUTPUT_VALIDATION_ENABLED, new String[] { "Module property " + TuxConstants.ENABLE_OUTPUT_VALIDATION_PROPERTY + " is defined but it is set to false hence output validation is defaulted to platform which is set to " + validateOutput });
                } else {
                    activityContext.getActivityLogger(this.getClass()).debug(RuntimeMessageBundle.OUTPUT_VALIDATION_ENABLED, new String[] { "Module property " + TuxConstants.ENABLE_OUTPUT_VALIDATION_PROPERTY + " is defined and set to true" });
                }

            } catch (Exception e) {
                // Any exception, not only a missing property, falls back to the platform setting.
                validateOutput = super.isActivityOutputValidationRequired();
                activityContext.getActivityLogger(this.getClass()).debug(RuntimeMessageBundle.OUTPUT_VALIDATION_ENABLED, new String[] { "Module property " + TuxConstants.ENABLE_OUTPUT_VALIDATION_PROPERTY + " is not defined, so output validation is defaulted to platform which is set to " + validateOutput });
            }
        }

        return validateOutput;
    }

}
