/*
 * Applies one DynamoDB UpdateItem built from the activity input and design-time config, and
 * returns any item the service sends back as JSON inside an XML output document. getExecutor
 * returns a Runnable whose run calls createUpdateRequest, sends the request through the
 * connection's client and converts the returned item to pretty JSON. evalOutput wraps that JSON,
 * and the result goes to the completion notifier. Any exception is passed to the notifier instead.
 */
package com.tibco.bw.palette.dynamodb.runtime;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodbv2.document.UpdateItemOutcome;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.UpdateItemRequest;
import com.amazonaws.services.dynamodbv2.model.UpdateItemResult;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Update;
import com.tibco.bw.palette.dynamodb.runtime.update.UpdateItemOutput;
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

public class UpdateAsynchronousActivity<N> extends DynamoDBBaseClass<N>{

	/**
	 * Design-time settings: the ReturnValues setting, the attribute list and the table name used
	 * when the input gives none.
	 */
	@Property
	public Update activityConfig;

	/**
	 * Connection resource bound as dynamoDBConnection; it supplies the client for every update.
	 */
	@Property(name = "dynamoDBConnection")
	public DynamoDBConnectionResource dynamoDBConnectionResource;

	@Override
	protected Runnable getExecutor(final N input,final ProcessContext<N> processContext,final AsyncActivityCompletionNotifier notifier) {
		
		return new UpdateActivityExecutor<>(notifier, input, processContext);
		
	}
	
	/**
	 * Runnable for one invocation; it holds that call's input, context and notifier, and reads
	 * config and connection from the enclosing activity.
	 */
	class UpdateActivityExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;

		public UpdateActivityExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}	
		
		public void run() {
			// The input is serialized for the debug log only when debug logging is enabled.
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, ("Executor run()"),
						activityContext.getActivityName(), activityContext.getProcessName(),
						activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion());
				final String serializedNode = XMLUtils.serializeNode(inputData,
						processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, activityContext.getActivityName(),
						serializedNode);
			}
			
			try {
				AmazonDynamoDBClient dyClient = dynamoDBConnectionResource.getDynamoDBClient();	
				UpdateItemRequest req = createUpdateRequest(inputData, processContext);	
				UpdateItemResult result = dyClient.updateItem(req);
				UpdateItemOutcome resOutcome = new UpdateItemOutcome(result);
				
				String json = "";
				// When the outcome carries no item, the result info is the empty string.
				if ( resOutcome.getItem() != null ) {					
					 json = resOutcome.getItem().toJSONPretty();			
				}
					 
				
				N output = evalOutput(inputData, processContext.getXMLProcessingContext(), json);					
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
							processContext.getXMLProcessingContext(), output);
				notifier.setReady(wrapper);
			} catch (Exception e) {
				e.printStackTrace();
				// Reporting the exception through the notifier completes the activity with a
				// fault.
				this.notifier.setReady(e);
			}
		}
	}
	
	/**
	 * Reads the update and condition expressions and the table name from the input, and fills the
	 * three maps from each configured attribute that has a nonempty value. The maps are attached
	 * only where an expression uses placeholders.
	 */
	UpdateItemRequest createUpdateRequest(N inputData, ProcessContext<N> processContext) {
		String updateExpression = getInputParameterStringValueDirectByName(inputData, processContext, "UpdateExpression");
		String conditionExpression = getInputParameterStringValueDirectByName(inputData, processContext, "ConditionExpression");
		// Null expressions become empty strings, so the length and contains checks below need no
		// null guards.
		if (updateExpression == null) updateExpression = "";
		if (conditionExpression == null) conditionExpression = "";
		
		String returnValue = activityConfig.getReturnValue();
		
		
		List<AttributeProperties> attributes = activityConfig.getAttributes();
		
		Map<String, AttributeValue> keyMap = new HashMap<String, AttributeValue>();
		Map<String, AttributeValue> atrValueMap = new HashMap<String, AttributeValue>();
		Map<String, String> atrNameMap = new HashMap<String, String>();
		
		String tableName = getInputParameterStringValueDirectByName(inputData, processContext, "TableName");
		// An empty or missing input TableName falls back to the configured table.
		if (tableName == null || tableName.equals("")) {
			tableName = activityConfig.getTableName();
		}
		
		for (AttributeProperties attribute: attributes) {
			String attributeName = attribute.getAttributeName();
			String value = getInputParameterStringValueByName(inputData, processContext, attributeName);
			// Attributes without an input value are left out of every map.
			if ( value == null || value.length() < 1) continue;
			PaletteUtil.populateAttributeMap(attribute, value, keyMap, atrValueMap, atrNameMap);		
        }
		
		// The key map is always attached, even when no attribute reached it.
		UpdateItemRequest req = new UpdateItemRequest().withTableName(tableName).withKey(keyMap);
		if (updateExpression.length() > 0) req.withUpdateExpression(updateExpression);
		if (conditionExpression.length() > 0) req.withConditionExpression(conditionExpression);
		// For example, an update of "SET #n = :v" attaches both maps, while "REMOVE attr" attaches
		// neither.
		if (updateExpression.contains(":") || conditionExpression.contains(":")) req.withExpressionAttributeValues(atrValueMap);
		if (updateExpression.contains("#") || conditionExpression.contains("#")) req.withExpressionAttributeNames(atrNameMap);		
		
		// The configured return-value string is passed through unchanged; it decides whether the
		// result carries an item for run to convert.
		req.withReturnValues(returnValue);
		
		
	
		return req;
	}


	@Override
	protected String getRootElementName() {
		
		// Returns null; evalOutput supplies its own element name, UpdateItemOutput.
		return null;
	}

	/**
	 * Wraps the JSON text in UpdateItemOutput's result info under the activity output type's
	 * namespace. A JAXB or I/O failure is thrown on, so the activity faults.
	 */
	@Override
	protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext, Object data) {

		UpdateItemOutput updateOutput = new UpdateItemOutput();
		// data is the JSON string from run, or the empty string when no item came back.
		updateOutput.setResultInfo(data.toString());
		N output = null;
		try {
			output = PaletteUtil.parseObjtoN(UpdateItemOutput.class,
					updateOutput, processingContext, activityContext
							.getActivityOutputType().getTargetNamespace(),
							"UpdateItemOutput");
		} catch (JAXBException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return output;
	}

}
