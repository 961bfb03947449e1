package com.tibco.bw.palette.successfactors.runtime.operation;

import com.tibco.bw.palette.successfactors.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.successfactors.runtime.SFLoggingHelper;
import com.tibco.bw.palette.successfactors.runtime.fault.SFPluginException;
import com.tibco.bw.palette.successfactors.runtime.output.OutputSchema;
import com.tibco.bw.palette.successfactors.runtime.output.SchemaNode;
import com.tibco.bw.palette.successfactors.runtime.ui.ReadUI;
import com.tibco.bw.runtime.ActivityContext;

import java.util.List;
import java.util.Map;

import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.genxdm.ProcessingContext;

/**
 * Creates new record in SAP SaaS applications.
 * 
 * @param <N> Node type. 
 */
public class PostOperation<N> extends Operation<N> {

	/**
	 * Constructor sets readUI object and activity context. 
	 * @param readUI
	 * @param activityContext
	 */
	public PostOperation(ReadUI readUI, ActivityContext<N> activityContext){
		
		super(readUI, activityContext);
	}
	
	/**
	 * Executes Post operation for create record in SAP SaaS applications.
	 * @param inputData
	 * @param processContext
	 * @throws SFPluginException
	 */
	@Override
	public N executeOperation(N inputData, ProcessingContext<N> processContext) throws SFPluginException {
		
		// The output schema is read before the branch because both the batch and single paths need
		// it.
		N rootOutputElement = null;
		
		SFLoggingHelper.activityLogger.trace(  RuntimeMessageBundle.SF_EVENTS, 
				new Object[] { "Starting POST operation for activity : " +activityContext.getActivityName() });
		
		//Get the implicit Output schema for the service and operation.
		SchemaNode outputSchema = OutputSchema.readOutputSchema(outputElemDef, null, readUI.getUiFields().getService());	
		
		// Batch Processing
		if(readUI.getUiFields().getBatchSize() > 1 ){
			
			// The batch path runs only when batch size > 1. This matches the condition in
			// getOutputSchema and in getAbsoluteUri, so the output type, URL and input layout stay
			// consistent.
			SFLoggingHelper.activityLogger.debug( RuntimeMessageBundle.DEBUG_BATCH_PROCESSING, 
					new Object[] { "Using Batch Processing for POST operation with Batch Size : " + readUI.getUiFields().getBatchSize() });
			
			// In batch mode the input must hold repeated items elements, one per record to create.
			List<Map<String, Object>> itemList = readBatchInputValues(processContext.getModel(), inputData);
			List<ODataEntry> oDataEntryList = invokeBatchOdataService(itemList);
			
			rootOutputElement = generateOutputXMLForBatch(processContext, outputSchema, oDataEntryList);
		}
		else{
			//If batch size = 1
			//Read the input parameter values.
			Map<String, Object> inputValuesMap = readInputValues(processContext.getModel(), inputData);
			// For a single record, the whole input is read as one parameter map and one entry is
			// created.
			ODataEntry oDataEntry = invokeODataService(inputValuesMap);

			rootOutputElement = generateOutputXMLForSingleRecord(processContext, outputSchema, oDataEntry);		
		}
		
		SFLoggingHelper.activityLogger.trace(  RuntimeMessageBundle.SF_EVENTS, 
		new Object[] { "Finished POST operation for activity : " +activityContext.getActivityName() });
		
		return rootOutputElement;
	}
	
	
	/**
	 * Invoke SuccessFactors Odata Service with the prepared input.
	 * @param parameterMap
	 * @throws SFPluginException
	 */
	public ODataEntry invokeODataService (Map<String, Object> parameterMap) throws SFPluginException {
		
		ODataEntry oDataEntry = odataService.createEntry(edm, parameterMap, getAbsoluteUri());
		return oDataEntry;
	}

	/**
	 * Invoke SuccessFactors Odata Service with the prepared input.
	 * @param itemList
	 * @return
	 * @throws SFPluginException
	 */
	public List<ODataEntry> invokeBatchOdataService(List<Map<String, Object>> itemList) throws SFPluginException {
		
		// All items are passed in one call together with the configured batch size.
		List<ODataEntry> oDataEntryList = odataService.insertBatch(edm, itemList, getAbsoluteUri(), readUI.getUiFields().getBatchSize());
		
		return oDataEntryList;
	}
	
	
	/** 
	 * Gets the Post URL for Create Operation.
	 * @return
	 */
	public String getAbsoluteUri(){
		
		String serviceNode = readUI.getUiFields().getRootServiceNode();
		StringBuffer buf = new StringBuffer();

		
		// The service URL and root service node are joined directly with no separator added.
		buf.append(odataService.getServiceUrl()).append(serviceNode);
			
		// For example, with batch size 2 the URL becomes "<serviceUrl>Node/$batch"; with batch
		// size 1 it stays "<serviceUrl>Node".
		if(readUI.getUiFields().getBatchSize() > 1){
			buf.append("/$batch");
		}
		
		return buf.toString();
	}
}
