/*
 * Runs an update against one OData entity set, either as one request or as a batch.
 * executeOperation picks the path from the configured batch size. Above 1, it builds one key
 * string per input item and sends all items through updateBatch to the service's $batch address.
 * Otherwise it reads one set of values, builds one key string and calls updateEntry on that
 * entity's address. Each path turns the returned status code or codes into the activity's output
 * element, and getAbsoluteUri builds both kinds of address from the service URL and the root
 * service node read by ReadUI.
 */
package com.tibco.bw.palette.successfactors.runtime.operation;

import com.tibco.bw.palette.successfactors.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.successfactors.runtime.SFLoggingHelper;
import com.tibco.bw.palette.successfactors.runtime.fault.SFPluginException;
import com.tibco.bw.palette.successfactors.runtime.ui.ReadUI;
import com.tibco.bw.palette.successfactors.runtime.util.SFEdmHelper;
import com.tibco.bw.runtime.ActivityContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

public class PutOperation<N> extends Operation<N> {
	public PutOperation(ReadUI readUI, ActivityContext<N> activityContext) {
		super(readUI, activityContext);
	}

	@Override
	public N executeOperation(N inputData, ProcessingContext<N> processContext) throws SFPluginException {
		SFLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SF_EVENTS, new Object[]{"Starting PUT operation for activity : "+activityContext.getActivityName()});
		Model<N> model = processContext.getModel();
		N rootOutputElement = null;
		// A batch size of 0 or 1 takes the single-entry path below.
		if(readUI.getUiFields().getBatchSize() > 1){ // batch operation
			SFLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DEBUG_BATCH_PROCESSING, new Object[]{"Using Batch Processing for PUT operation with Batch Size : "+readUI.getUiFields().getBatchSize()});
			List<String> putUrlList = new ArrayList<String>();
			
			List<Map<String, Object>> itemList = readBatchInputValues(processContext.getModel(), inputData);
			
			// One iterable of field elements per child item of the input, so each item yields its
			// own query-parameter map.
			List<Iterable<N>> inputElementsList = new ArrayList<Iterable<N>>();
			for(N item : model.getChildElements(inputData)){
				Iterable<N> inputElements = model.getChildElements(item);
				inputElementsList.add(inputElements);
			}
			
			List<Map<String, Object>> batchQueryParameterMapList = getBatchQueryParameterMap(model, inputElementsList);
			
			for(Map<String, Object> batchQueryParameterMap : batchQueryParameterMapList){
				// Each map goes through postParseInputData with the root entity set before its key
				// string is built; the single-entry path does the same with its one map.
				SFEdmHelper.postParseInputData(SFEdmHelper.getEntitySet(edm, readUI.getUiFields().getRootServiceNode()), batchQueryParameterMap);
				String keyParameterString = getKeyParameterString(batchQueryParameterMap);
				// putUrlList gets one key string per map, in the order of
				// batchQueryParameterMapList.
				putUrlList.add(keyParameterString);
			}
			
			List<String> responseCodeList = invokeBatchOdataService(itemList, putUrlList);
			
			rootOutputElement = generateBatchResponseCodeOutputXml(processContext, responseCodeList);
		} else{  // Single operation
			Map<String, Object> inputValuesMap = readInputValues(model, inputData);
			
			Iterable<N> inputElements = model.getChildElements(inputData);
			Map<String, Object> queryParameterMap = getQueryParameterMap(model, inputElements);
			
			SFEdmHelper.postParseInputData(SFEdmHelper.getEntitySet(edm, readUI.getUiFields().getRootServiceNode()), queryParameterMap);

			String keyParameterString = getKeyParameterString(queryParameterMap);
			
			String responseCode = invokeODataService(inputValuesMap, keyParameterString);
			
			rootOutputElement = generateResponseCodeOutputXml(processContext, responseCode);
		}
		SFLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SF_EVENTS, new Object[]{"Finished PUT operation for activity : "+activityContext.getActivityName()});
		
		return rootOutputElement;
	}
	
	public String invokeODataService(Map<String, Object> inputValuesMap, String keyParameterString) throws SFPluginException{
		String outputResponseCode = "";
		outputResponseCode = odataService.updateEntry(edm, inputValuesMap, getAbsoluteUri(keyParameterString));
		
		return outputResponseCode;
	}
	
	public List<String> invokeBatchOdataService(List<Map<String, Object>> itemList, List<String> putUrlList) throws SFPluginException{
		List<String> outputResponseCode = null;
		// Passes null as the key because in batch mode getAbsoluteUri ignores it and returns the
		// $batch address; the per-item keys travel in putUrlList instead.
		outputResponseCode = odataService.updateBatch(edm, itemList, putUrlList, getAbsoluteUri(null), readUI.getUiFields().getBatchSize());
		
		return outputResponseCode;
	}
	
	public String getAbsoluteUri(String keyParameterString){
		String serviceNode = readUI.getUiFields().getRootServiceNode();
		StringBuffer buf = new StringBuffer();
		buf.append(odataService.getServiceUrl()).append(serviceNode);
		// Example: with service URL U, root node "User" and key string K, batch size 5 gives U +
		// "User/$batch", batch size 1 gives U + "User" + K, and a null key with batch size 1 gives
		// U + "User". The batch test is repeated here, so any caller gets the $batch address
		// whenever batch size exceeds 1.
		if(readUI.getUiFields().getBatchSize() > 1){
			buf.append("/$batch");
		} else if(keyParameterString != null){
			buf.append(keyParameterString);
		}
		String absoluteUrl = buf.toString();
		return absoluteUrl;
	}
}
