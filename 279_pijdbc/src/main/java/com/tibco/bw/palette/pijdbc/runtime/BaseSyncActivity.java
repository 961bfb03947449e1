package com.tibco.bw.palette.pijdbc.runtime;

import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.util.XMLUtils;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

/**
 * Base of the palette's synchronous activities: traces the input and output around the
 * subclass's customizeExecute, and gives the helpers that BaseAsyncActivity gives the
 * asynchronous ones.
 */
public abstract class BaseSyncActivity<N> extends SyncActivity<N> {

	@Override
	public N execute(N input, ProcessContext<N> processContext) throws ActivityFault {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, activityContext.getActivityName(),
					XMLUtils.serializeNode(input, processContext.getXMLProcessingContext()));
		}
		N output = customizeExecute(input, processContext);
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, activityContext.getActivityName(),
					XMLUtils.serializeNode(output, processContext.getXMLProcessingContext()), activityContext.getActivityName());
		}
		return output;
	}

	protected abstract N customizeExecute(N input, ProcessContext<N> processContext) throws ActivityFault;

	/**
	 * Get the name of activity output type.
	 */
	protected abstract String getActivityOutputType();

	/**
	 * Builds the activity's output from its input.
	 */
	protected abstract <N, A> N evalOutput(N input, ProcessingContext<N> processContext) throws Exception;

	/**
	 * Builds a document holding one empty element, named by getActivityOutputType, in the output
	 * type's namespace, and returns that element.
	 */
	protected <N> N getOutputRootElement(ProcessingContext<N> processContext) {
		final FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		final Model<N> model = processContext.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), getActivityOutputType(), "tns");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		return model.getFirstChild(builder.getNode());
	}

	/**
	 * The text of the first child with this local name and no namespace; a missing parameter gives "".
	 */
	public <N> String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processContext,
			String parameterName) {
		final Model<N> model = processContext.getMutableContext().getModel();
		final N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		return parameter == null ? "" : model.getStringValue(parameter);
	}
}
