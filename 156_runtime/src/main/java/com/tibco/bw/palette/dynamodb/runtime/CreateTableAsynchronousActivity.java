/*
 * Builds and sends a DynamoDB create-table request for a BusinessWorks asynchronous activity and
 * returns the new table's description as XML output. getExecutor hands back a
 * CreateTableActivityExecutor. Its run() takes the client from the connection resource, builds the
 * request with createRequest, calls createTable, turns the table description into a
 * CreateTableOutput document with evalOutput and passes that document to the notifier. The
 * injected activityConfig supplies the fallback table name, the attribute list and the capacity
 * units, while the process input can supply the table name and the index names. Any exception on
 * that path goes to the notifier instead of output.
 */
package com.tibco.bw.palette.dynamodb.runtime;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodbv2.model.AttributeDefinition;
import com.amazonaws.services.dynamodbv2.model.CreateTableRequest;
import com.amazonaws.services.dynamodbv2.model.CreateTableResult;
import com.amazonaws.services.dynamodbv2.model.GlobalSecondaryIndex;
import com.amazonaws.services.dynamodbv2.model.KeySchemaElement;
import com.amazonaws.services.dynamodbv2.model.LocalSecondaryIndex;
import com.amazonaws.services.dynamodbv2.model.ProvisionedThroughput;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.CreateTable;
import com.tibco.bw.palette.dynamodb.runtime.createtable.CreateTableOutput;
import com.tibco.bw.palette.dynamodb.runtime.util.PaletteUtil;
import com.tibco.bw.palette.dynamodb.runtime.util.StringUntil;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.dynamodb.runtime.DynamoDBConnectionResource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.genxdm.ProcessingContext;

public class CreateTableAsynchronousActivity<N> extends DynamoDBBaseClass<N>{
	
	/**
	 * Injected connection resource; run() asks it for the client on every execution instead of
	 * keeping one.
	 */
	@Property(name = "dynamoDBConnection")public DynamoDBConnectionResource dynamoDBConnectionResource;
	/**
	 * Design-time settings shared by every executor this activity creates; createRequest reads the
	 * fallback table name, the attributes and the capacity units from it.
	 */
	@Property public CreateTable activityConfig;

	@Override
	protected String getRootElementName() {
		// Root element name of the output, matching the element name that evalOutput passes to the
		// parser.
		return "CreateTableOutput";
	}
	
	@Override
	protected Runnable getExecutor(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) {
		// Each call gets its own executor holding that call's input, context and notifier, so
		// concurrent runs keep separate state while sharing the outer activity's configuration.
		return new CreateTableActivityExecutor<Object>(notifier, input, processContext);
	}
	
	class CreateTableActivityExecutor<A> implements Runnable{
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		
		public CreateTableActivityExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext){
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

		@Override
		public void run() {
			// The input is serialized only when debug logging is on, so that cost is paid only
			// then.
			if(getActivityLogger().isDebugEnabled()){
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, new Object[] { "Executor run()", activityContext.getActivityName(),activityContext.getProcessName() ,activityContext.getDeploymentUnitName(),activityContext.getDeploymentUnitVersion()});
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());		
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] { activityContext.getActivityName(), serializedNode});
			}
			
			try{
				AmazonDynamoDBClient dyClient = dynamoDBConnectionResource.getDynamoDBClient();
				CreateTableResult result = dyClient.createTable(createRequest(inputData,processContext));
				// The result's TableDescription is what evalOutput turns into the output document.
				N output = evalOutput(inputData, processContext.getXMLProcessingContext(), result.getTableDescription());
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
				notifier.setReady(wrapper);
			}catch(Exception e){
				e.printStackTrace();
				notifier.setReady(e);
			}
		}
	}
	
	private CreateTableRequest createRequest(N inputData,ProcessContext<N> processContext){
		// A non-empty TableName from the input wins; null or "" falls back to the configured name.
		String tableName = getInputParameterStringValueDirectByName(inputData,processContext,"TableName");
		if(tableName == null || tableName.equals("")){
			tableName = activityConfig.getTableName();
		}
		List<AttributeProperties> attributes = activityConfig.getAttributes();
		Long readCapacityUnits = Long.valueOf(activityConfig.getReadCapacityUnits());
		Long writeCapacityUnits = Long.valueOf(activityConfig.getWriteCapacityUnits());
		String globalSecondaryIndexesStr = getInputParameterStringValueByName(inputData,processContext,"GlobalSecondaryIndexes");
		String localSecondaryIndexesStr = getInputParameterStringValueByName(inputData,processContext,"LocalSecondaryIndexes");
		List<AttributeDefinition> attributeList = new ArrayList<>();
		List<KeySchemaElement> keyList = new ArrayList<>();
		// Every configured attribute becomes an attribute definition, but only those with a
		// non-empty key type enter the key schema; for example id (S, HASH) and name (S, no key
		// type) give two definitions and one key element.
		for(AttributeProperties attribute:attributes){
			AttributeDefinition attDef = new AttributeDefinition();
			attDef.setAttributeName(attribute.getAttributeName());
			attDef.setAttributeType(attribute.getAttributeType());
			attributeList.add(attDef);
			if(!StringUntil.isEmpty(attribute.getKeyType())){
				KeySchemaElement key = new KeySchemaElement();
				key.setAttributeName(attribute.getAttributeName());
				key.setKeyType(attribute.getKeyType());
				keyList.add(key);
			}
		}
		
		ProvisionedThroughput pThroughput = new ProvisionedThroughput();
		pThroughput.setReadCapacityUnits(readCapacityUnits);
		pThroughput.setWriteCapacityUnits(writeCapacityUnits);
		
		Collection<GlobalSecondaryIndex> globalSecondaryIndexes = null;
		// Index names arrive as one comma-separated input string, so "idxA,idxB" yields two
		// indexes named idxA and idxB. Pieces are not trimmed, so "idxA, idxB" names the second
		// one " idxB". Only the name is set on each index.
		if(!StringUntil.isEmpty(globalSecondaryIndexesStr)){
			globalSecondaryIndexes = new ArrayList<GlobalSecondaryIndex>();
			String[] gSIndexes = globalSecondaryIndexesStr.split(",");
			for(int i=0;i<gSIndexes.length;i++){
				GlobalSecondaryIndex gSIndex = new GlobalSecondaryIndex();
				gSIndex.setIndexName(gSIndexes[i]);
				globalSecondaryIndexes.add(gSIndex);
			}
		}
		
		Collection<LocalSecondaryIndex> localSecondaryIndexes =null;
		if(!StringUntil.isEmpty(localSecondaryIndexesStr)){
			localSecondaryIndexes = new ArrayList<LocalSecondaryIndex>();
			String[] lSIndexes = localSecondaryIndexesStr.split(",");
			for(int i=0;i<lSIndexes.length;i++){
				LocalSecondaryIndex lSIndex = new LocalSecondaryIndex();
				lSIndex.setIndexName(lSIndexes[i]);
				localSecondaryIndexes.add(lSIndex);
			}
		}
		CreateTableRequest request = new CreateTableRequest();
		request.setTableName(tableName);
		request.setAttributeDefinitions(attributeList);
		request.setKeySchema(keyList);
		request.setProvisionedThroughput(pThroughput);
		// Each index list is set only when its input was non-empty; otherwise the request carries
		// no indexes of that kind.
		if(globalSecondaryIndexes!=null){
			request.setGlobalSecondaryIndexes(globalSecondaryIndexes);
		}
    	
		if(localSecondaryIndexes!=null){
			request.setLocalSecondaryIndexes(localSecondaryIndexes);
		}
    	return request;
	}

	@Override
	protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext, Object data) {
		CreateTableOutput createTableOutput = new CreateTableOutput();
		// The whole table description is kept as its toString text in a single field.
		createTableOutput.setTableDescription(data.toString());
		N output =null;
		try {
			// Checked JAXB and IO errors from parsing are rethrown unchecked, and run() catches
			// them and reports them through the notifier.
			output =PaletteUtil.parseObjtoN(CreateTableOutput.class, createTableOutput, processingContext, activityContext.getActivityOutputType().getTargetNamespace(), "CreateTableOutput");
		}  catch (JAXBException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return output;
	}

}
