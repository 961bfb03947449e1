/*
 * Runs one DynamoDB read chosen by the configured query type (QUERY, GET or SCAN) and returns the
 * items as JSON text inside an XML output document. getExecutor returns a Runnable. Its run builds
 * the request through createQueryRequest, sends it with the connection's client, pages through the
 * results for QUERY and SCAN, and hands the JSON to evalOutput. The XML from evalOutput is then
 * passed to the completion notifier. Any exception along the way is passed to the notifier
 * instead, so each run ends in exactly one setReady call.
 */
package com.tibco.bw.palette.dynamodb.runtime;

import com.amazonaws.AmazonWebServiceRequest;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodbv2.document.GetItemOutcome;
import com.amazonaws.services.dynamodbv2.document.Item;
import com.amazonaws.services.dynamodbv2.document.QueryOutcome;
import com.amazonaws.services.dynamodbv2.document.ScanOutcome;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.GetItemRequest;
import com.amazonaws.services.dynamodbv2.model.GetItemResult;
import com.amazonaws.services.dynamodbv2.model.QueryRequest;
import com.amazonaws.services.dynamodbv2.model.QueryResult;
import com.amazonaws.services.dynamodbv2.model.ScanRequest;
import com.amazonaws.services.dynamodbv2.model.ScanResult;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Query;
import com.tibco.bw.palette.dynamodb.runtime.query.QueryOutput;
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

public class QueryAsynchronousActivity<N> extends DynamoDBBaseClass<N> {
	
	/**
	 * Design-time settings: query type, consistent-read and scan-forward flags, the attribute list
	 * and the table name used when the input gives none.
	 */
	@Property
	public Query activityConfig;
	/**
	 * Shared connection resource, bound under the name dynamoDBConnection, that supplies the
	 * DynamoDB client for every run.
	 */
	@Property(name = "dynamoDBConnection")
	public DynamoDBConnectionResource dynamoDBConnectionResource;
	
	@Override
	protected Runnable getExecutor(final N input, final ProcessContext<N> processContext,
			final AsyncActivityCompletionNotifier notifier) {

		// A new executor per call, so each one keeps its own input, context and notifier.
		return new QueryActivityExecutor<>(notifier, input, processContext);

	}

	/**
	 * Runnable returned by getExecutor; it captures one invocation's input, process context and
	 * notifier, and reads the activity's config and connection fields from the enclosing instance.
	 */
	class QueryActivityExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;

		public QueryActivityExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

		public void run() {
			// The input is serialized only when debug logging is on, so normal runs skip that
			// cost.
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
				
				String queryType = activityConfig.getQueryType();
				boolean consistentRead = activityConfig.isConsistentRead();
				boolean scanIndexFwd = activityConfig.isScanIndexForward();
				
				// A null query type throws a NullPointerException inside createQueryRequest, and
				// the catch below reports it to the notifier.
				AmazonWebServiceRequest queryRequest = createQueryRequest(inputData, processContext, queryType, consistentRead, scanIndexFwd);
				
				// Items are appended back to back with no separator, so two items give two JSON
				// objects one after the other; no items gives an empty string.
				String jsonOutput = "";				
				
				if (queryType.equals("QUERY") ) {
					// A null start key on the first pass makes the query begin at the start of the
					// result set.
					Map<String, AttributeValue> lastKey = null;
					do {
						((QueryRequest)queryRequest).setExclusiveStartKey(lastKey);
						QueryResult queryResult = dyClient.query((QueryRequest)queryRequest);
						QueryOutcome rqOutcome = new QueryOutcome(queryResult);
						List<Item> queryItems = rqOutcome.getItems();
						for (Item it : queryItems) {
							jsonOutput += it.toJSONPretty();
						}
						// A page that stops early returns a LastEvaluatedKey, and the next pass
						// resumes after it. For example, if page one ends at key K, the second
						// call starts after K, and the loop ends once a page comes back with a
						// null or empty key.
						lastKey = queryResult.getLastEvaluatedKey();
					} while (lastKey != null && !lastKey.isEmpty());
					
				} else if (queryType.equals("GET")) {
					GetItemResult rslt = dyClient.getItem((GetItemRequest)queryRequest);
					GetItemOutcome rqOutcome = new GetItemOutcome(rslt);
					// GetItem never pages, so a single call covers the whole result.
					Item it = rqOutcome.getItem();
					// no item is returned when the key does not match
					if (it != null) {
						jsonOutput += it.toJSONPretty();
					}
				} else if (queryType.equals("SCAN")) {
					// Scan paging works the same way as the query loop above, resuming from each
					// page's LastEvaluatedKey until none is returned.
					Map<String, AttributeValue> lastKey = null;
					do {
						((ScanRequest)queryRequest).setExclusiveStartKey(lastKey);
						ScanResult result = dyClient.scan((ScanRequest)queryRequest);
						ScanOutcome rqOutcome = new ScanOutcome(result);
						List<Item> scanItems = rqOutcome.getItems();
						for (Item it : scanItems) {
							jsonOutput += it.toJSONPretty();
						}
						lastKey = result.getLastEvaluatedKey();
					} while (lastKey != null && !lastKey.isEmpty());
					
				}
				
				// For a type matching none of the branches, jsonOutput stays empty and the output
				// carries an empty result info.
				N output = evalOutput(inputData, processContext.getXMLProcessingContext(), jsonOutput);					
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
							processContext.getXMLProcessingContext(), output);
				notifier.setReady(wrapper);	 
			} catch (Exception e) {
				// The exception is handed to the notifier so the activity completes with a fault
				// rather than leaving the process waiting.
				e.printStackTrace();
				this.notifier.setReady(e);
			}
		}
	}


	@Override
	protected String getRootElementName() {

		// Returns null; evalOutput below passes its own element name, QueryOutput, to parseObjtoN.
		return null;
	}

	/**
	 * Wraps the JSON text in QueryOutput's result info, marshalled under the activity output
	 * type's namespace. A JAXB or I/O failure is thrown on, so the activity faults.
	 */
	@Override
	protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext, Object data) {

		QueryOutput queryOutput = new QueryOutput();
		// data is the JSON string built in run, so toString returns it unchanged.
		queryOutput.setResultInfo(data.toString());
		N output = null;
		try {
			output = PaletteUtil.parseObjtoN(QueryOutput.class,
					queryOutput, processingContext, activityContext
							.getActivityOutputType().getTargetNamespace(),
							"QueryOutput");
		} catch (JAXBException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return output;
	}

	/**
	 * Builds a QueryRequest, GetItemRequest or ScanRequest from the input expressions, the table
	 * name and the configured attributes. Each attribute that has a nonempty input value is handed
	 * with all three maps to PaletteUtil.populateAttributeMap. Each branch then attaches the value
	 * map only when an expression it uses contains ':', and the name map only when one contains
	 * '#'.
	 */
	private AmazonWebServiceRequest createQueryRequest(N inputData, ProcessContext<N> processContext, String queryType, boolean consistentRead, boolean forwardscan) {
		
		String keyConditionExpression = getInputParameterStringValueDirectByName(inputData, processContext, "KeyConditionExpression");
		String projectionExpression = getInputParameterStringValueDirectByName(inputData, processContext, "ProjectionExpression");
		String filterExpression = getInputParameterStringValueDirectByName(inputData, processContext, "FilterExpression");	
		
		List<AttributeProperties> attributes = activityConfig.getAttributes();

		Map<String, AttributeValue> keyMap = new HashMap<String, AttributeValue>();
		Map<String, AttributeValue> atrValueMap = new HashMap<String, AttributeValue>();
		Map<String, String> atrNameMap = new HashMap<String, String>();
		
		String tableName = getInputParameterStringValueDirectByName(inputData, processContext, "TableName");
		// A missing or empty TableName in the input falls back to the table name set in the
		// config.
		if (tableName == null || tableName.equals("")) {
			tableName = activityConfig.getTableName();
		}				
		
		for (AttributeProperties attribute: attributes) {
			String attributeName = attribute.getAttributeName();
			String value = getInputParameterStringValueByName(inputData, processContext, attributeName);
			// Attributes with no input value, or an empty one, are skipped and never enter any
			// map.
			if ( value == null || value.length() < 1) continue;				
			PaletteUtil.populateAttributeMap(attribute, value, keyMap, atrValueMap, atrNameMap);	
        }
		
		if (queryType.equals("QUERY") ) {
			
			QueryRequest rq = new QueryRequest()
					.withTableName(tableName)
					.withConsistentRead(consistentRead)
					.withScanIndexForward(forwardscan);
			if (keyConditionExpression != null && keyConditionExpression.length() > 0) rq.withKeyConditionExpression(keyConditionExpression);
			if (projectionExpression != null && projectionExpression.length() > 0) rq.withProjectionExpression(projectionExpression);
			if (filterExpression != null && filterExpression.length() > 0) rq.withFilterExpression(filterExpression);
			// For example, a key condition of "#k = :v" contains both ':' and '#', so both the
			// value map and the name map are attached.
			if ((keyConditionExpression != null && keyConditionExpression.contains(":")) || (filterExpression != null && filterExpression.contains(":"))) rq.withExpressionAttributeValues(atrValueMap);
			if ((keyConditionExpression != null && keyConditionExpression.contains("#")) || (projectionExpression != null && projectionExpression.contains("#")) || (filterExpression != null && filterExpression.contains("#"))) rq.withExpressionAttributeNames(atrNameMap);	

			return rq;
			
		} else if (queryType.equals("GET")) {
			GetItemRequest rq = new GetItemRequest().withTableName(tableName).withConsistentRead(consistentRead);
			// The key is attached only when at least one attribute reached keyMap; otherwise the
			// request goes out without a key.
			if (keyMap.size() > 0) rq.withKey(keyMap);
			
			if (projectionExpression != null && projectionExpression.length() > 0) rq.withProjectionExpression(projectionExpression);
			// GetItem uses no value placeholders, so only the name map can be attached, and only
			// when the projection contains '#'.
			if (projectionExpression != null && projectionExpression.contains("#")) rq.withExpressionAttributeNames(atrNameMap);
			return rq;
		} else if (queryType.equals("SCAN")) {
			ScanRequest rq = new ScanRequest().withTableName(tableName).withConsistentRead(consistentRead);
			if (filterExpression != null && filterExpression.length() > 0) rq.withFilterExpression(filterExpression);
			if (projectionExpression != null && projectionExpression.length() > 0) rq.withProjectionExpression(projectionExpression);
			// Scan checks for value placeholders only in the filter expression, since a projection
			// takes names only.
			if (filterExpression != null && filterExpression.contains(":")) rq.withExpressionAttributeValues(atrValueMap);
			if ((projectionExpression != null && projectionExpression.contains("#")) || (filterExpression != null && filterExpression.contains("#"))) rq.withExpressionAttributeNames(atrNameMap);	
			
			return rq;
		}		
		
		// An unrecognized type gets an empty ScanRequest with no table; run matches no branch for
		// it, so this request is never sent.
		return new ScanRequest();
	}

}
