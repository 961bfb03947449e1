/*
 * Writes one item into a DynamoDB table for a BusinessWorks asynchronous activity through the
 * document API. getExecutor hands back a PutActivityExecutor. Its run() resolves the table name
 * and builds an Item, either from a JSON string in the input or with populateItem from the
 * configured attributes filled with input values. It then calls putItem and notifies with the
 * result of evalOutput. activityConfig supplies the attribute list and the fallback table name.
 * Any exception on that path goes to the notifier instead.
 */
package com.tibco.bw.palette.dynamodb.runtime;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodbv2.document.DynamoDB;
import com.amazonaws.services.dynamodbv2.document.Item;
import com.amazonaws.services.dynamodbv2.document.Table;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Put;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.dynamodb.runtime.DynamoDBConnectionResource;

import java.math.BigDecimal;
import java.util.List;

import org.genxdm.ProcessingContext;

public class PutAsynchronousActivity<N> extends DynamoDBBaseClass<N>{
	@Property public Put activityConfig;
	@Property(name = "dynamoDBConnection")public DynamoDBConnectionResource dynamoDBConnectionResource;
	

	@Override
	protected String getRootElementName() {
		return null;
	}
	
	@Override
	protected Runnable getExecutor(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) {
		// This executor takes its arguments in a different order from the other executors: input,
		// then context, then notifier.
		return new PutActivityExecutor<Object>(input, processContext, notifier);
	}
	
	class PutActivityExecutor<A> implements Runnable{
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		
		public PutActivityExecutor(N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier){
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

		@Override
		public void run() {
			if(getActivityLogger().isDebugEnabled()){
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED , new Object[] { "Executor run()", activityContext.getActivityName(),activityContext.getProcessName() ,activityContext.getDeploymentUnitName(),activityContext.getDeploymentUnitVersion()});
				String serializedNode = XMLUtils.serializeNode(inputData,processContext.getXMLProcessingContext());		
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,new Object[] { activityContext.getActivityName(), serializedNode});
			}

			try{
				AmazonDynamoDBClient dyClient = dynamoDBConnectionResource.getDynamoDBClient();
				DynamoDB dynamodb = new DynamoDB(dyClient);
				String tableName = getInputParameterStringValueDirectByName(inputData,processContext,"TableName");
				// An empty or missing TableName input falls back to the configured table name.
				if(tableName == null || tableName.equals("")){
					tableName = activityConfig.getTableName();
				}
				Table table = dynamodb.getTable(tableName);
				String jsonString = getInputParameterStringValueDirectByName(inputData,processContext,"JsonDataString");
				
				Item item;
				// A non-empty JsonDataString takes precedence, and the whole item is parsed from
				// it with the configured attributes ignored; otherwise the item is assembled
				// attribute by attribute.
				if(jsonString != null && jsonString.length() > 0){
					item = Item.fromJSON(jsonString);
				}else{
					item = new Item();
					populateItem(inputData,processContext,item);
				}
			
				table.putItem(item);
				
				// No data from putItem is passed on, so evalOutput receives null data.
				N output = evalOutput(inputData, processContext.getXMLProcessingContext(), null);
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
				notifier.setReady(wrapper);
			}catch(Exception e){
				e.printStackTrace();
				notifier.setReady(e);
			}
		}
	}

	@Override
	protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext, Object data) {
		return null;
	}

	void populateItem(N inputData,ProcessContext<N> processContext,Item item){
		List<AttributeProperties> attributes = this.activityConfig.getAttributes();
		// Attributes with null or empty input are left out of the item. Type code S stores text, N
		// a decimal, B the bytes of the text in the platform default charset, and J a JSON
		// document; any other code is skipped silently.
		for(AttributeProperties attribute:attributes){
			String value = getInputParameterStringValueByName(inputData,processContext,attribute.getAttributeName());
			if(value != null && value.length() >=1){
				if(attribute.getAttributeType().equals("S")){
					item.withString(attribute.getAttributeName(), value);
				}else if(attribute.getAttributeType().equals("N")){
					// Any decimal number is taken, as "42" or "4.5"; text that is no number throws
					// NumberFormatException, which run() passes to the notifier.
					item.withNumber(attribute.getAttributeName(), new BigDecimal(value));
				}else if(attribute.getAttributeType().equals("B")){
					item.withBinary(attribute.getAttributeName(), value.getBytes());
				}else if(attribute.getAttributeType().equals("J")){
					item.withJSON(attribute.getAttributeName(), value);
				}
			}
		}
	}	
	

}
