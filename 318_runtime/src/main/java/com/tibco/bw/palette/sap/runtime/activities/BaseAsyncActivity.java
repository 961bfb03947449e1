package com.tibco.bw.palette.sap.runtime.activities;

import com.tibco.bw.palette.sap.runtime.common.ExecuteContext;
import com.tibco.bw.palette.sap.runtime.common.SAPEventContext;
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
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * Runs each execution on a cached thread pool owned by this activity and hands the result to the
 * engine through the completion notifier. Subclasses implement the three-argument execute and may
 * override getReplyFor.
 */
public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {

	 private ExecutorService executor = null;
     /**
      * Keyed by activity execution id plus activity name, so cancel and postExecute can find the
      * task of one execution.
      */
     private final ConcurrentHashMap<String, Future<N>> executingTasks = new ConcurrentHashMap<String, Future<N>>();
     public EventContext<N> processEventContext = null; 
     //set replyFor value in the subclasses
     private String replyFor = null;

     public static final String SAP_EXECUTOR_TASK = "SAP_EXECUTOR_TASK";
     
     
     public void init() throws ActivityLifecycleFault {
    	 super.init();
         // The pool is created here and shut down in destroy.
         executor = Executors.newCachedThreadPool();
         // Read once during init, so later changes to the subclass value are not seen.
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
    	 // The timeout is read from the input before anything is queued. A non-numeric timeout
    	 // element throws NumberFormatException here and no task is scheduled.
    	 final AsyncActivityCompletionNotifier  notifier = controller.setPending(getProcessTimeout(input, processContext));
         String taskID = processContext.getActivityExecutionId()
              + this.getActivityContext().getActivityName();
    	 final EventContext<N> eventContext = processContext.getEventContext(this.replyFor);
    	 // Only an SAPEventContext gets the job id and replyFor. A null or other context is passed
    	 // to the subclass as it is.
    	 if(eventContext != null && eventContext instanceof SAPEventContext) {
             String processId = processContext.getJobId();
             ((SAPEventContext)eventContext).setJobId(processId);
             ((SAPEventContext)eventContext).setReplyFor(this.replyFor);
    	 }
         FutureTask<N> task = new FutureTask<N>(new Callable<N>() {			
			public N call() throws Exception {

                 String threadName = Thread.currentThread().getName();
                 final String originalThreadName = threadName;
                 // Appends "-" and the activity name to the pool thread's current name. The name
                 // is restored after the call.
                 threadName = threadName + "-"
                 + BaseAsyncActivity.this.activityContext.getActivityName();
                 Thread.currentThread().setName(threadName);
				  
				ExecuteContext<N> executeContext = new ExecuteContext<N>();
				try {
					N output = execute(input, processContext, eventContext);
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
					Thread.currentThread().setName(originalThreadName);
				}
			}
		});

         executingTasks.put(taskID, task);
         executor.execute(task);
     }

     /*
      * callback execute to implements by the sub class
      */
      public abstract N execute(final N input,final ProcessContext<N> processContext,final EventContext<N> eventContext)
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
         // An absent or empty timeout element falls back to 600000.
         if (timeOutStr.isEmpty()) {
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
         // value is the ExecuteContext given to notifier.setReady in execute.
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
         super.destroy();
         // executor is still null if init never ran.
         if (executor != null) {
             executor.shutdown();
         }
     }

     /*
      * set replyfor value
      */
     public String getReplyFor() {
    	 // The default of null is passed to getEventContext. Replying subclasses return the name
    	 // of their event source.
    	 return null;
     }
}
