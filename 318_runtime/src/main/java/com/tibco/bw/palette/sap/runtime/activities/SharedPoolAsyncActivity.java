package com.tibco.bw.palette.sap.runtime.activities;

import com.tibco.bw.palette.sap.runtime.common.ExecuteContext;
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
 * Same flow as BaseAsyncActivity, but the subclass supplies the executor and the two-argument
 * execute gets no event context.
 */
public abstract class SharedPoolAsyncActivity<N> extends AsyncActivity<N> {
	
	/**
	 * Must be assigned in the subclass init. While it is null, execute fails after setPending has
	 * been called.
	 */
	protected ExecutorService executor = null;
    private final ConcurrentHashMap<String, Future<N>> executingTasks = new ConcurrentHashMap<String, Future<N>>();
    public EventContext<N> processEventContext = null; 
    //set replyFor value in the subclasses
    private String replyFor = null;
    
    public static final String SAP_EXECUTOR_TASK = "SAP_EXECUTOR_TASK";
    
    
    public void init() throws ActivityLifecycleFault {
   	 super.init();
        this.replyFor = getReplyFor();//Activity that inherit must to override
    }

        
    public void cancel(ProcessContext<N> context) {
        Future<N> f = this.executingTasks.remove(context.getActivityExecutionId()
        				 + this.activityContext.getActivityName());
        if (f != null) {
            f.cancel(true);
        }
    }

    public void execute(final N input, final ProcessContext<N> processContext,
       final AsyncActivityController controller) throws ActivityFault {
   	 final AsyncActivityCompletionNotifier  notifier = controller.setPending(getProcessTimeout(input, processContext));
        String taskID = processContext.getActivityExecutionId()
             				+ this.getActivityContext().getActivityName();
   	 
        // The event context is stored in the instance field and is not handed to the task.
        if(this.replyFor != null)
     	   this.processEventContext = processContext.getEventContext(this.replyFor);
        FutureTask<N> task = new FutureTask<N>(new Callable<N>() {			
			public N call() throws Exception {
		
			ExecuteContext<N> executeContext = new ExecuteContext<N>();
			try {
				N output = execute(input, processContext);
				executeContext.setOutput(output);
				return output;
			} catch (ActivityFault activityFault) {
				executeContext.setActivityFault(activityFault);
				return null;
			} catch (RuntimeException runtimeException) {
				executeContext.setActivityFault(new ActivityFault(activityContext, runtimeException));
				return null;
			}
			finally{
				// In finally, so the engine is always notified. A runtime exception reaches
				// postExecute as an ActivityFault.
				notifier.setReady(executeContext);
			}
		}
	});

        // Same key as used in cancel and postExecute.
        executingTasks.put(taskID, task);
        executor.execute(task);
    }

    /*
     * callback execute to implements by the sub class
     */
     public abstract N execute(final N input,final ProcessContext<N> processContext)
    throws ActivityFault;
     
     
    /*
     * This methods is used for get timeout value from the input content
     * If user has specify a timeout value in the input parameter, our system will assign the user's value and
     * omit the design time value
     * If the user doesn't specify the value, then use out defult value
     */
    protected long getProcessTimeout(N input,
            final ProcessContext<N> processContext) {
   	 
        ProcessingContext<N> prc = processContext.getXMLProcessingContext();
        String timeOutStr = getInputValueByName(input, prc, "timeout");
        if (timeOutStr.isEmpty()) {
            // An absent or empty timeout element falls back to 600000.
            return Long.parseLong("600000"); // defalt value
        } else {
            return Long.parseLong(timeOutStr);
        }
    }
    /*
     * 
     * get the Input value的一般方法
     */
    protected <N> String getInputValueByName(N input,
            final ProcessingContext<N> prc, String nodeName) {
        Model<N> ix = prc.getModel();
        N timeoutNode = ix.getFirstChildElementByName(input, null, nodeName);
        if (timeoutNode == null) {
            return "";
        }
        return ix.getStringValue(timeoutNode);
    }

    /*
     * 
     * (non-Javadoc)
     * @see com.tibco.bw.runtime.Activity#postExecute(java.io.Serializable, com.tibco.bw.runtime.ProcessContext)
     * postexecute method, this must to throw the exception
     */
    public N postExecute(final Serializable value,final ProcessContext<N> processContext)throws ActivityFault {
        // Removing the entry here keeps a later cancel from interrupting a finished execution.
        this.executingTasks.remove(processContext.getActivityExecutionId()
        		 + getActivityContext().getActivityName());
        ExecuteContext<N> context = (ExecuteContext<N>)value;
        if (context.getActivityFault() != null) {
            throw context.getActivityFault();
        }
        return context.getOutput();
    }

    /*
     * th destroy method
     */
    public void destroy() {
        // The executor is not shut down here because it comes from the subclass.
        super.destroy();
    }

    /*
     * set replyfor value
     */
    public String getReplyFor() {
   	 return null;
    }
}
