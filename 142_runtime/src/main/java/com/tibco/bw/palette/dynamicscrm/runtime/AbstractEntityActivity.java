/*
 * Base for entity activities. init runs the parent init and then caches the entity metadata map
 * and the logical entity name from the configuration object that the subclass supplies. execute
 * wraps the subclass's doExecute between a start log and a success log, both naming getActionName.
 * If doExecute throws, the exception propagates and the success log is skipped. getOutputSchema
 * builds an empty Entities element in the output type's target namespace.
 */
package com.tibco.bw.palette.dynamicscrm.runtime;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.runtime.message.DynamicsCRMPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;

import org.eclipse.emf.common.util.EMap;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public abstract class AbstractEntityActivity<N> extends AbstractActivity<N> {

	/**
	 * Logical entity name, set in init; for an option of "Account(account)" the last "(" and last
	 * ")" bound the substring "account".
	 */
	protected String entityName;

	/**
	 * Attribute metadata keyed by string, copied by reference from the configuration in init.
	 */
	protected EMap<String, CRMEntityAttributesMetadata> entityMetaDatas;

	@Override
	public void init() throws ActivityLifecycleFault {

		super.init();

		AbstractDynamicsCRMObject activityConfig = getAbstractDynamicsCRMObject();

		entityMetaDatas = activityConfig.getEntitymetadatatamap();

		// the entity option has the form "Display Name(logicalname)"
		entityName = activityConfig.getDynamicscrmEntityOption().substring(
				activityConfig.getDynamicscrmEntityOption().lastIndexOf("(")+1,
				activityConfig.getDynamicscrmEntityOption().lastIndexOf(")"));
	}

	/**
	 * Gives init the configuration it reads the metadata map and entity option from.
	 */
	protected abstract AbstractDynamicsCRMObject getAbstractDynamicsCRMObject();
	
	/**
	 * Name used in the start and success log messages written by execute.
	 */
	protected abstract String getActionName();
	
	/**
	 * Subclass work; its return value becomes execute's return value unchanged.
	 */
	protected abstract N doExecute(final N input, final ProcessContext<N> processContext) throws Exception;

	@Override
	protected N execute(final N input, final ProcessContext<N> processContext) throws Exception {
		logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_START_TO_PROCESS_EVENT, new String[] {getActionName()});
		N result = this.doExecute(input, processContext);
		logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_PROCESSED_EVENT_SUCCESSFULLY, new String[] {getActionName()});
		return result;
		
	}

	/**
	 * Returns the Entities element itself rather than the document node that wraps it.
	 */
	protected <N> N getOutputSchema(final ProcessingContext<N> processContext) {

		FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		Model<N> model = processContext.getModel();
		builder.startDocument(null, "xml");
		try{
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), "Entities",
					"ns0");
			builder.endElement();
			
		}finally{
			// Closing the document in finally ends it even when startElement throws.
			builder.endDocument();
		}
		
		N output = builder.getNode();
		// The fragment's node is the document, so its first child is the Entities element.
		N resultList = model.getFirstChild(output);
		return resultList;
	}
}
