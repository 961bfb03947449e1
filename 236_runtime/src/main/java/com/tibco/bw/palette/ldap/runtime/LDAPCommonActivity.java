/*
 * Runs an LDAP activity's synchronous work on a pool thread and hands the outcome back to the
 * process engine. The three-argument execute marks the activity pending and submits a runnable
 * that calls the subclass's two-argument execute. It records the task's Future under a key made of
 * the activity execution id followed by the activity name. The runnable reports either the wrapped
 * output document or the thrown exception through the completion notifier. postExecute drops the
 * key and then rethrows or unwraps that value, while cancel drops the key and interrupts the task.
 */
package com.tibco.bw.palette.ldap.runtime;

import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.genxdm.Model;

public abstract class LDAPCommonActivity<N> extends AsyncActivity<N> {

	/**
	 * Set only in init, and execute submits to it, so init must have run first.
	 */
	private ExecutorService threadPool = null;
	/**
	 * Lets cancel find a running task by its id; postExecute or cancel removes each entry.
	 */
	private final ConcurrentHashMap<String,Future> executingTasks = new ConcurrentHashMap<String, Future>();

	@Override
	public void init() throws ActivityLifecycleFault{
		super.init();
		// A cached pool starts a new thread whenever none is idle, so concurrent executions are
		// not queued behind one another.
		threadPool = Executors.newCachedThreadPool();
	}
	
	public abstract N execute(N input, ProcessContext<N> context) throws ActivityFault;

	public abstract void parseConfig(HashMap<String, String> parameterOfConfig);
	
	public void parseInputSchema(N input, ProcessContext<N> context ,
		HashMap<String, String> attrOfInput) {
		Model<N> model = context.getXMLProcessingContext().getMutableContext().getModel();

		// Fills attrOfInput first; the loop below only logs each resulting pair at debug level.
		recursionPrint(input, model , attrOfInput);
		Set<String> key = attrOfInput.keySet();
		Iterator<String> iterator = key.iterator(); 
		while (iterator.hasNext()) {
			String Attr = iterator.next();
			String Value = attrOfInput.get(Attr);
			this.activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT , "Name of Attr = " + Attr + ", Value = " + Value);
		}
	
	}
	
	/**
	 * Walks every descendant of input. Each leaf element, meaning one with no child elements, adds
	 * an entry keyed by its local name; a leaf named item is keyed by its parent's local name
	 * instead. Keys from different depths are not kept apart, so a later leaf with the same key
	 * replaces an earlier one.
	 */
	private void recursionPrint(N input, Model<N> model,
			HashMap<String, String> attrOfInput) {
		String name = null;
		String data = null;
		Iterator<N> it = model.getChildElements(input).iterator();
		while (it.hasNext()) {
			N item = it.next();
			Iterator<N> initem = model.getChildElements(item).iterator();
			if (!initem.hasNext()) {
				name = model.getLocalName(item);
				data = model.getStringValue(item);
				if ("item".equals(name)) {
					String parentName = model.getLocalName(model
							.getParent(item));
					// Under an Attributes or ObjectClass parent, values are joined with dots,
					// newest first: items top then person give top, then person.top.
					if (LDAPConstants.LDAP_Attributes.equalsIgnoreCase(parentName)
							||LDAPConstants.LDAP_ObjectClass.equalsIgnoreCase(parentName)) {
						String value = attrOfInput.get(parentName);
						data = data
								+ ((value == null) ? "" : ("." + value));
					}
					// Under any other parent, each item replaces the previous value.
					attrOfInput.put(parentName, data);
					name = parentName;
				} else {
					attrOfInput.put(name, data);
				}
			}
			// On a leaf this call finds no children and returns at once.
			recursionPrint(item, model, attrOfInput);
		}
	}
	
	
	@Override
	public void cancel(ProcessContext<N> processContext) {
		// The key is rebuilt exactly as in execute; if postExecute has already removed it, nothing
		// is cancelled.
		final Future future = executingTasks.remove(new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(activityContext.getActivityName()).toString());
        if (future != null) {
            future.cancel(true);
        }
	}
	
	/**
	 * Carries one execution's notifier, input and context to a pool thread.
	 */
	class AsyncActivity1Executor<A> implements Runnable {
	    private AsyncActivityCompletionNotifier notifier = null;
	    private N inputData = null;
	    private ProcessContext<N> processContext = null;

	    public AsyncActivity1Executor(final AsyncActivityCompletionNotifier notifier, final N input, final ProcessContext<N> processContext) {
	      this.notifier = notifier;
	      this.inputData = input;
	      this.processContext = processContext;
	    }

	    @Override
	    public void run() {
	    	XMLUtils.serializeNode(inputData,processContext.getXMLProcessingContext());
		    try {
		        final N output = execute(inputData,  processContext);
		        final SerializableXMLDocument<N> wrapper = new SerializableXMLDocument(processContext.getXMLProcessingContext(), output);
		        notifier.setReady(wrapper);
		      } catch (final Exception e) {
		        // Any exception, checked or unchecked, is passed to the notifier instead of being
		        // thrown on the pool thread.
		        notifier.setReady(e);
		      }
	    }
	}
	
	public void execute(final N input, final ProcessContext<N> processContext,final AsyncActivityController asyncActivityController) throws ActivityFault {
		
		final AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
	    final AsyncActivity1Executor runnable = new AsyncActivity1Executor(notifier, input, processContext);
	    final Future task = threadPool.submit(runnable);
	    // The id has no separator, so execution id 42 and activity name LDIF give 42LDIF.
	    final String taskId = new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(this.getActivityContext().getActivityName()).toString();
	    executingTasks.put(taskId, task);
		
	}
	
	public N postExecute(final Serializable context, final ProcessContext<N> processContext) throws ActivityFault {

	    executingTasks.remove(new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(activityContext.getActivityName()).toString());
	    // Faults and runtime exceptions are rethrown unchanged; any other value is treated as the
	    // wrapped output document.
	    if (context instanceof ActivityFault) {
	      throw (ActivityFault) context;
	    } else if (context instanceof RuntimeException) {
	      throw (RuntimeException) context;
	    } else {
	      try {
	        final N output = ((SerializableXMLDocument<N>) context).getXMLDocument(processContext.getXMLProcessingContext());
	        XMLUtils.serializeNode(output,processContext.getXMLProcessingContext());
	        return output;
	      } catch (IOException e) {
	        // A failure to rebuild the document becomes an ActivityFault naming the activity,
	        // without the IOException attached.
	        throw new ActivityFault(activityContext, new LocalizedMessage(BWLDAPPaletteMessageBundle.EX_OCCURED_RETRIEVE_RESULT, new Object[] { activityContext.getActivityName() }));

	      }

	    }
	}


}
