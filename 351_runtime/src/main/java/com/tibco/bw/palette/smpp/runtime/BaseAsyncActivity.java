/*
 * Runs each activity invocation on a pooled thread rather than the caller's. execute marks the
 * activity pending, wraps the input in a task and submits it to a cached thread pool. The task's
 * future is kept in a map keyed by execution id plus activity name, so cancel can find and
 * interrupt it. The subclass's customizeRun does the work and must report completion through the
 * notifier. postExecute then turns what was reported back into an XML node, or rethrows a reported
 * fault. init has to run before execute, because init creates the pool.
 */
package com.tibco.bw.palette.smpp.runtime;

import com.tibco.bw.palette.smpp.runtime.resource.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {

	/**
	 * One future per running invocation; an entry leaves the map either through cancel or through
	 * the future's own done callback.
	 */
	private final ConcurrentHashMap<String, Future<?>> futures = new ConcurrentHashMap<String, Future<?>>();
	
	private ExecutorService executorService = null;

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		
		// A cached pool starts a thread for each concurrent invocation and reuses idle ones;
		// before init runs this field is null, so execute would throw NullPointerException.
		executorService = Executors.newCachedThreadPool();
		
		customizeInit();
	}
	
	protected abstract void customizeInit() throws ActivityLifecycleFault;

	@Override
	public void cancel(ProcessContext<N> context) {
		// The entry is removed before cancelling, so the done callback that follows finds nothing
		// left to remove; cancel(true) interrupts the worker thread if the task has already
		// started.
		Future<?> f = futures.remove(createKey(context, getActivityContext()));
		if (f != null) {
			f.cancel(true);
		}
		
		customizeCancel();
	}
	
	protected abstract void customizeCancel(); 

	@Override
	public void execute(N node, ProcessContext<N> context, AsyncActivityController controller) throws ActivityFault {
		// The returned notifier is the only route by which this invocation can complete, so it
		// travels with the task into customizeRun.
		AsyncActivityCompletionNotifier notifier = controller.setPending(0);
		
		ExecutionTask<N> task = new ExecutionTask<N>(notifier, node, context);
		
		// The future is stored before the task is submitted, and it removes its own entry once it
		// completes or is cancelled.
		final String key = createKey(context, getActivityContext());
		FutureTask<Object> future = new FutureTask<Object>(task, null) {
			@Override
			protected void done() {
				// The two-argument remove deletes the entry only while it still maps to this
				// future, so a newer future stored under the same key is kept.
				futures.remove(key, this);
			}
		};
		futures.put(key, future);
		executorService.execute(future);
		
		customizeExecute();
	}
	
	private String createKey(ProcessContext<N> context, ActivityContext<N> actiContext) {
		// Concatenates the two values with no separator, e.g. execution id "12" and activity
		// "Send" give "12Send"; execute and cancel must build the key the same way to meet.
		return new StringBuilder().append(context.getActivityExecutionId()).append(
				actiContext.getActivityName()).toString();
	}
	
	protected abstract void customizeExecute();	
	
	public N postExecute(Serializable output, ProcessContext<N> context) throws ActivityFault {
		// A fault handed to notifier.setReady, as ExecutionTask.run does on a RuntimeException,
		// arrives here as the output and is rethrown.
		if (output instanceof ActivityFault) {
			throw (ActivityFault)output;
		}
	
		try {
			N result = ((SerializableXMLDocument) output).getXMLDocument(context.getXMLProcessingContext());
	
			if (getActivityLogger().isDebugEnabled()) {
				String outputStr = XMLUtils.serializeNode(result, context.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
						new Object[] { activityContext.getActivityName(), outputStr, activityContext.getActivityName() });
			}
	
			customizePostExecute(output, context);
	
			return result;
		} catch (IOException ex) {
			// A failure to rebuild the XML document becomes an ActivityFault with the same message
			// that run uses for runtime failures.
			throw new ActivityFault(activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
				new Object[] { activityContext.getActivityName()}));
		}
	}
	
	protected abstract void customizePostExecute(Serializable output, ProcessContext<N> context); 
	
	private class ExecutionTask<A> implements Runnable {
		
		private AsyncActivityCompletionNotifier notifier = null;
		
		private N input = null;
		
		private ProcessContext<N> context = null;

		public ExecutionTask(AsyncActivityCompletionNotifier thenotifier, N theinput, ProcessContext<N> thecontext) {
			notifier = thenotifier;
			input = theinput;
			context = thecontext;
		}
	
		@Override
		public void run() {
			if (getActivityLogger().isDebugEnabled()) {
				String inputStr = XMLUtils.serializeNode(input, context.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] { activityContext.getActivityName(), inputStr });
			}
			
			// The base class uses the notifier only when customizeRun throws; otherwise customizeRun
			// must report completion through it.
			try {
				BaseAsyncActivity.this.customizeRun(input, context, notifier);
			} catch (RuntimeException ex) {
				// Only RuntimeException can escape customizeRun, because it declares no checked
				// exceptions; the failure is reported as a fault so that the pending activity
				// still completes.
				notifier.setReady(new ActivityFault(activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
					new Object[] { activityContext.getActivityName()})));
			}
		}

	
		
	}
	
	protected abstract void customizeRun(N node, ProcessContext<N> context, AsyncActivityCompletionNotifier notifier); 	
	
	/**
	 * Builds a new document holding one empty element, named by getActivityOutputType in the
	 * namespace of the activity's output type with prefix ns0, and returns that element so that
	 * children can be appended to it.
	 */
	protected <N> N getOutputRootElement(ProcessingContext<N> context) {
		FragmentBuilder builder = context.newFragmentBuilder();
		Model m = context.getModel();
		builder.startDocument(null, "xml");
		
		builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), getActivityOutputType(), "ns0"); 
		builder.endElement();
		builder.endDocument();
		return (N) m.getFirstChild(builder.getNode());
	}
	
	protected abstract String getActivityOutputType();	
	
	protected abstract <N, A> N evalOutput(N rootNode, ProcessingContext<N> context) throws Exception;	
}
