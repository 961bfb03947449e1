/*
 * Wraps a synchronous activity. execute logs the input at debug level, calls customizeExecute on
 * the caller's thread, logs the result and returns it unchanged. An ActivityFault thrown by the
 * subclass passes straight through, with no output logging. getOutputRootElement supplies
 * subclasses with an empty output root element named by getActivityOutputType.
 */
package com.tibco.bw.palette.smpp.runtime;

import com.tibco.bw.palette.smpp.runtime.resource.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.util.XMLUtils;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public abstract class BaseSyncActivity<N> extends SyncActivity<N> {
	
	@Override
	public N execute(N node, ProcessContext<N> context) throws ActivityFault {
		if (getActivityLogger().isDebugEnabled()) {
			// The input is serialized only when debug logging is enabled, so the serialization
			// cost is paid only when the text will be logged.
			String inputStr = XMLUtils.serializeNode(node, context.getXMLProcessingContext());
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] { activityContext.getActivityName(), inputStr });
		}
		
		N result = customizeExecute(node, context);
		
		if (getActivityLogger().isDebugEnabled()) {
			String outputStr = XMLUtils.serializeNode(result, context.getXMLProcessingContext());
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
					new Object[] { activityContext.getActivityName(), outputStr, activityContext.getActivityName() });
		}
		
		return result;
	}
	
	protected abstract N customizeExecute(N node, ProcessContext<N> context) throws ActivityFault;
	
	protected <N> N getOutputRootElement(ProcessingContext<N> context) {
		FragmentBuilder builder = context.newFragmentBuilder();
		Model m = context.getModel();
		builder.startDocument(null, "xml");
		// Creates the one empty element, in the namespace of the activity's output type with
		// prefix ns0; the first child of the finished document node is that element.
		builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), getActivityOutputType(), "ns0"); 
		builder.endElement();
		builder.endDocument();
		return (N) m.getFirstChild(builder.getNode());
	}

	protected abstract String getActivityOutputType();
	
	protected abstract <N, A> N evalOutput(N rootNode, ProcessingContext<N> context) throws Exception;	
 	
	
}
