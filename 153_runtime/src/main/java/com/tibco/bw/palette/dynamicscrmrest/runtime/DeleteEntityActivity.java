/*
 * Deletes Dynamics CRM records, one service call per entity element under the input, and returns
 * an output tree listing the deleted ids. doExecute checks the property option and reads each id
 * with readEntityId. It then calls WebAPIService.delete with the configured entity set and
 * property name, and passes the collected ids to buildStructuredOutput. That method shapes the
 * output from the inherited entity name and attribute metadata.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DeleteEntity;
import com.tibco.bw.palette.dynamicscrmrest.runtime.fault.DynamicsCRMRestActivityFaultException;
import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.WebAPIService;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.DynamicscrmRestResource;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.osgi.util.NLS;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class DeleteEntityActivity<N> extends AbstractEntityActivity<N> {

	@Property
	public AbstractDynamicsCRMRestObject activityConfig;

	@Property(name = "dynamicscrmRestConnection")
	public DynamicscrmRestResource sharedResource;

	@Property
	public DeleteEntity deleteEntity;

	@Override
	protected AbstractDynamicsCRMRestObject getAbstractDynamicsCRMRestObject() {
		return activityConfig;
	}

	@Override
	protected String getActionName() {
		return "delete";
	}

	@Override
	protected N doExecute(N input, ProcessContext<N> processContext)
			throws Exception {
		WebAPIService service = sharedResource.getOrganizationService();
		
		Iterator<N> entityIterator = processContext.getXMLProcessingContext()
				.getMutableContext().getModel().getChildElements(input).iterator();
		List<String> entityIds = new ArrayList<String>();
		
		String propertyName = deleteEntity.getDynamicscrmRestPropertyName();
		boolean useProperty = deleteEntity.isUseProperty();
		// When useProperty is set, a property name is required, and a null or empty name faults
		// before any record is touched. propertyName is passed to delete whether or not
		// useProperty is set.
		if (useProperty && (propertyName == null || "".equals(propertyName)) ){
			throw new DynamicsCRMRestActivityFaultException(activityContext, Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_DELETE_ACTIVITY_ATTRIBUTE_NAME_MISSING.getErrorCode()),
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_DELETE_ACTIVITY_ATTRIBUTE_NAME_MISSING,
					new Object[]{activityContext.getActivityName()});
		}
		
		// An input with no entity children throws error 500008 rather than returning an empty
		// result.
		if (entityIterator.hasNext()) {
			while (entityIterator.hasNext()) {
				N currentEntity = entityIterator.next();
				String entityId = readEntityId(processContext,currentEntity);
				
				String entitySetName = activityConfig.getDynamicscrmRestEntitySetName();
				
				// Records are deleted one at a time in input order. If one call fails, the earlier
				// deletes have already happened, the exception ends the loop, and no output is
				// built.
				service.delete(entityId, entitySetName, propertyName);
				entityIds.add(entityId);
			}
		
			logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST, new String[]{"delete"});
			logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY, new String[]{"delete"});
			
			N result = buildStructuredOutput(
					processContext.getXMLProcessingContext(), entityIds);
			return result;
		} else {
			throw new DynamicsCRMRestException("500008",NLS.bind(Messages.DYNAMICSCRM_REST_RUNTIME_ACTIVITY_NO_INPUT, new String[]{getActionName()}));
		}
	}

	/**
	 * The id is the string value of the entity element's first child element, whatever that child
	 * is named, and later children are ignored. A missing child or an empty value raises error
	 * 500012.
	 */
	private String readEntityId(ProcessContext<N> processContext, N entityNode)
			throws DynamicsCRMRestException {
		Iterator<N> currentAttributeIterator = processContext
				.getXMLProcessingContext().getMutableContext().getModel()
				.getChildElements(entityNode).iterator();
		String fieldValue = "";
		if (currentAttributeIterator.hasNext()) {
			N currentAttribute = currentAttributeIterator.next();
			fieldValue = processContext.getXMLProcessingContext()
					.getMutableContext().getModel()
					.getStringValue(currentAttribute);
		}
		if (fieldValue == null || fieldValue.length() == 0) {
			throw new DynamicsCRMRestException("500012",
					Messages.DYNAMICSCRM_REST_RUNTIME_DELETEENTITY_NULLENTITYID_ERRORMSG);
		}
		return fieldValue;
	}
	
	/**
	 * For each id, appends an element named entityName to the output schema node. The id goes as
	 * text into a child named after the first metadata entry marked as output. The break stops at
	 * that first entry, and if no entry is marked, the entity element stays empty. For example,
	 * ids "a" and "b" with output attribute "accountid" give two entity elements, each holding one
	 * accountid.
	 */
	protected <N, A> N buildStructuredOutput(ProcessingContext<N> processingContext, List<String> results ) throws Exception {
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT, new String[]{"delete"});
		N outputType = getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext()
				.getModel();
		
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		
		//for each record
		for(String subResult : results){
			//create root node;
			N output = noteFactory.createElement("", entityName, "");
			mutableModel.appendChild(outputType, output);
			//traverse attribute meta
			Iterator<Map.Entry<String ,CRMEntityAttributesMetadata>> it = entityMetaDatas.iterator();
			while (it.hasNext()){
				
				CRMEntityAttributesMetadata currentItem = it.next().getValue();
				if(currentItem.isAsOutput()) {
				N currentoutput = noteFactory.createElement("", currentItem.getLogicName(), "");
				//create this value node
				N contentValueNode = noteFactory.createText(subResult);
				
					//attach content to attribute node
					mutableModel.appendChild(currentoutput, contentValueNode);
					//attach node to the parent entity node
					mutableModel.appendChild(output, currentoutput);
					break;
				}
			}
			logger.debug(
					DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY, 
					new String[] { "delete" ,"output"});
			
		}
		OutputStream stream =new ByteArrayOutputStream();
		processingContext.newDocumentHandler().write(stream, outputType,
				"UTF-8");
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY, new String[]{"delete"});
		// The schema node is returned, now holding the appended entity elements.
		return outputType;
	}
}
