/*
 * Deletes one DynamoDB item for a BusinessWorks asynchronous activity and returns the removed
 * item's attributes as JSON text in the output. getExecutor hands back a DeleteActivityExecutor.
 * Its run() builds the request with createDeleteItemRequest, calls deleteItem, renders the
 * returned item through the document API and wraps it with evalOutput before passing it to the
 * notifier. The key and the condition expression's values and names come from the configured
 * attributes, filled with values from the process input. The table name comes from the input or,
 * when that is empty, from activityConfig. Any exception goes to the notifier.
 */
package com.tibco.bw.palette.dynamodb.runtime;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodbv2.document.DeleteItemOutcome;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.DeleteItemRequest;
import com.amazonaws.services.dynamodbv2.model.DeleteItemResult;
import com.amazonaws.services.dynamodbv2.model.ReturnValue;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Delete;
import com.tibco.bw.palette.dynamodb.runtime.delete.DeleteOutput;
import com.tibco.bw.palette.dynamodb.runtime.util.PaletteUtil;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.dynamodb.runtime.DynamoDBConnectionResource;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.genxdm.ProcessingContext;

public class DeleteAsynchronousActivity<N> extends DynamoDBBaseClass<N> {
	@Property public Delete activityConfig;
	@Property(name = "dynamoDBConnection")public DynamoDBConnectionResource dynamoDBConnectionResource;

	@Override
	protected String getRootElementName() {
		return null;
	}
	
	@Override
	protected Runnable getExecutor(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) {
		// A fresh executor per call keeps that call's input, context and notifier apart from other
		// runs.
		return new DeleteActivityExecutor<Object>(notifier, input, processContext);
	}
	
	class DeleteActivityExecutor<A> implements Runnable{
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		
		public DeleteActivityExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext){
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

		@Override
		public void run() {
			// Serializing the input only when debug is enabled avoids that cost otherwise.
			if(getActivityLogger().isDebugEnabled()){
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, new Object[] { "Executor run()", activityContext.getActivityName(),activityContext.getProcessName() ,activityContext.getDeploymentUnitName(),activityContext.getDeploymentUnitVersion()});
				String serializedNode = XMLUtils.serializeNode(inputData,processContext.getXMLProcessingContext());		
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,new Object[] { activityContext.getActivityName(), serializedNode});
			}

			try{
				AmazonDynamoDBClient dyClient = dynamoDBConnectionResource.getDynamoDBClient();
				DeleteItemRequest deleteItemRequest = createDeleteItemRequest(inputData, processContext);
				DeleteItemResult deleteResult = dyClient.deleteItem(deleteItemRequest);				
				// DeleteItemOutcome wraps the low-level result so that the returned attributes can
				// be read as a document Item and printed as JSON.
				DeleteItemOutcome deleteOutcome = new DeleteItemOutcome(deleteResult);
				// No item comes back when none was stored under the key; the output then holds an
				// empty string, as the update's and the get's do.
				String jsonoutput = deleteOutcome.getItem() != null ? deleteOutcome.getItem().toJSONPretty() : "";
				N output = evalOutput(inputData, processContext.getXMLProcessingContext(), jsonoutput);
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
				notifier.setReady(wrapper);
			}catch(Exception e){
				e.printStackTrace();
				notifier.setReady(e);
			}
		}
	}
	
	private DeleteItemRequest createDeleteItemRequest(N inputData,ProcessContext<N> processContext){
		String conditionExpression = getInputParameterStringValueDirectByName(inputData,processContext,"ConditionExpression");	
		List<AttributeProperties> attributes = this.activityConfig.getAttributes();
		Map<String, AttributeValue> keyMap = new HashMap<String, AttributeValue>();
		Map<String, AttributeValue> atrValueMap = new HashMap<String, AttributeValue>();
		Map<String, String> atrNameMap = new HashMap<String, String>();
		// Only attributes whose input value is non-null and non-empty are handed to
		// PaletteUtil.populateAttributeMap, which is given the key, expression-value and
		// expression-name maps to fill.
		for(AttributeProperties attribute:attributes){
			String val = getInputParameterStringValueByName(inputData,processContext,attribute.getAttributeName());
			if(val != null && val.length() >=1){
				PaletteUtil.populateAttributeMap(attribute,val,keyMap,atrValueMap,atrNameMap);
			}
		}
		
		String tableName = getInputParameterStringValueDirectByName(inputData,processContext,"TableName");
		// An empty or missing TableName input falls back to the configured table name.
		if(tableName == null || tableName.equals("")){
			tableName = activityConfig.getTableName();
		}
		
		
		DeleteItemRequest rq = (new DeleteItemRequest()).withTableName(tableName).withKey(keyMap);
		// The condition is set only when it is non-empty. The value map is attached only when the
		// expression contains ':', and the name map only when it contains '#'. For
		// "attribute_exists(#n) AND v = :v" both are attached; for "attribute_exists(pk)" neither
		// is.
		if(conditionExpression!=null && conditionExpression.length()>0){
			rq.withConditionExpression(conditionExpression);
		}
		if(conditionExpression!=null && conditionExpression.contains(":")){
			rq.withExpressionAttributeValues(atrValueMap);
		}
		if(conditionExpression!=null && conditionExpression.contains("#")){
			rq.withExpressionAttributeNames(atrNameMap);
		}
		// ALL_OLD makes DynamoDB return the deleted item's attributes, which run() turns into the
		// JSON output.
		rq.withReturnValues(ReturnValue.ALL_OLD);
		return rq;
	}

	@Override
	protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext, Object data) {
		DeleteOutput deleteOutput = new DeleteOutput();	
		// data is the JSON string built in run(), and it is stored whole as the result info.
		deleteOutput.setResultInfo(data.toString());
		N output = null;
		try {
			// Parse errors are rethrown unchecked and reach the notifier through the catch in
			// run().
			output =PaletteUtil.parseObjtoN(DeleteOutput.class, deleteOutput,processingContext,activityContext.getActivityOutputType().getTargetNamespace(), "DeleteOutput");
		}  catch (JAXBException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return output;
	}

}
