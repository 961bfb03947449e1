/*
 * Adds entity-name parsing and start and finish logging on top of AbstractActivity for Dynamics
 * CRM REST activities. init reads the subclass's configuration, keeps its entity metadata map and
 * derives entityName from the configured entity option. execute wraps the subclass's doExecute
 * with two log messages. getOutputSchema builds an empty output root element. Subclasses supply
 * the configuration, the action name and the actual work.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;

import org.eclipse.emf.common.util.EMap;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public abstract class AbstractEntityActivity<N> extends AbstractActivity<N> {

	/**
	 * Text between the last "(" and the last ")" of the entity option; stays null for FetchXML
	 * queries and for batch, function and action activities.
	 */
	protected String entityName;

	protected EMap<String, CRMEntityAttributesMetadata> entityMetaDatas;

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		AbstractDynamicsCRMRestObject activityConfig = getAbstractDynamicsCRMRestObject();
		entityMetaDatas = activityConfig.getEntitymetadatamap();
		// Query activities in FetchXML mode have no entity option to parse, so entityName is left
		// unset.
		if (activityConfig instanceof QueryEntity) {
			QueryEntity queryEntity = (QueryEntity) activityConfig;
			if (!queryEntity.getMode().equals("FetchXML")) {
				// Example: an option of "Label (name)" gives "name"; if ")" is missing,
				// lastIndexOf returns -1 and substring throws.
				this.entityName = activityConfig.getDynamicscrmRestEntityOption().substring(
						activityConfig.getDynamicscrmRestEntityOption().lastIndexOf("(") + 1,
						activityConfig.getDynamicscrmRestEntityOption().lastIndexOf(")"));
			}
		} else if (!getActionName().equals("batch") && !getActionName().equals("function")
				&& !getActionName().equals("action")) {
			// Other activities are parsed the same way unless they are batch, function or action
			// calls, which are not tied to one entity.
			this.entityName = activityConfig.getDynamicscrmRestEntityOption().substring(
					activityConfig.getDynamicscrmRestEntityOption().lastIndexOf("(") + 1,
					activityConfig.getDynamicscrmRestEntityOption().lastIndexOf(")"));
		}
	}

	@Override
	protected abstract AbstractDynamicsCRMRestObject getAbstractDynamicsCRMRestObject();

	protected abstract String getActionName();

	protected abstract N doExecute(N input, ProcessContext<N> processContext) throws Exception;

	@Override
	protected N execute(N input, ProcessContext<N> processContext) throws Exception {
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_PROCESS_EVENT,
				new String[] { getActionName() });
		// An exception from doExecute skips the success message and propagates unchanged.
		N result = doExecute(input, processContext);
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_PROCESSED_EVENT_SUCCESSFULLY,
				new String[] { getActionName() });
		return result;
	}

	/**
	 * Builds a document holding one empty Entities element, with prefix ns0, in the activity
	 * output type's namespace, and returns that element rather than the document node.
	 */
	protected <N> N getOutputSchema(ProcessingContext<N> processContext) {
		// Create fragment builder
		FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		Model<N> model = processContext.getModel();
		// Create XML Document
		builder.startDocument(null, "xml");
		try {
			// Create XML root element
			builder.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(),
					"Entities", "ns0");
			builder.endElement();
		} finally {
			// endDocument runs in finally so the builder's document is closed even if startElement
			// fails.
			builder.endDocument();
		}
		N output = builder.getNode();
		// The first child of the document node is the Entities element.
		N resultList = model.getFirstChild(output);
		return resultList;
	}

}
