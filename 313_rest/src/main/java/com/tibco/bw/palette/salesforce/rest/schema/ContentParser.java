package com.tibco.bw.palette.salesforce.rest.schema;

import com.tibco.bw.palette.salesforce.rest.exception.JsonParseException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceParseException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Besides parsing helpers, implementations keep state between calls: a file reader from
 * setFileReader and a name map from setNameReplaceMap. One instance therefore serves one input at
 * a time.
 */
public interface ContentParser {
	
	/**
	 * This method is used to get the root element node from the given json data
	 * @param jsonData - json data
	 * @return root element node
	 */
	Object getRootElement(String jsonData);
	
	/**
	 * This method retrieves the raw body content for the composite tree payload
	 * @param input - list of tree data for composite tree request
	 * @return raw body
	 * @throws Exception
	 */
	String getCompositeTreeBody(List<CompositeTreeObject> input) throws Exception;
	
	/**
	 * This method parses the composite tree response coming from Salesforce system
	 * @param response - response from Salesforce system
	 * @return salesforce tree result
	 * @throws JsonParseException
	 */
	SalesforceTreeResult getCompositeResponse(SalesforceResponse response) throws JsonParseException;
	
	SalesforceDependentResult getCompositeDependentResponse(SalesforceResponse response) throws JsonParseException;
	
	/**
	 * This method parses the json response payload to return Jersey errors
	 * @param json - json response payload
	 * @return Jersey errors if present
	 * @throws Exception
	 */
	JerseyError[] getJerseyError(String json) throws Exception;
	
	SalesforceBatchResult getCompositeBatchResponse(SalesforceResponse response) throws JsonParseException;
	
	String getResponseParameter(String jsonData, String parameterName);
	
	SalesforceGraphResult getCompositeGraphResponse(SalesforceResponse response) throws JsonParseException;

	/**
	 * No source is passed here, so the batch comes from state held by the implementation, such as
	 * the reader given to setFileReader. Set that first.
	 */
	String getNextBatch(long batchSize) throws SalesforceParseException;
	
	String generateBasicRequest(String url, Map<String, String> fieldMap,
			String payload) throws SalesforceParseException;
	
	/**
	 * Pairs with setFileReader. Call it when reading ends, including after a failed batch read, so
	 * the reader is not left open.
	 */
	void closeFileReader() throws SalesforceParseException;
	
	void setFileReader(String inputPath) throws SalesforceParseException;

	/**
	 * The map is kept on the instance and applies to the calls that follow on it.
	 */
	void setNameReplaceMap(Map<String, String> objectFieldMap);

	List<String> getBatchFromInput(List<ArrayList<MessageElement>> batchRecords,
			long batchSize) throws SalesforceParseException;

	Map<String, String> getJobInfoOutput(String jobInfoResponse) throws SalesforceParseException;

	List<BatchInfo> getBatchIds(String xmlData) throws FileNotFoundException;
	
	String getQueryResultId(String xmlData, String nameSpace);

	String getQueryResultObjects(String xmlData, String nameSpace);
	
	String getResultObjects(String xmlData, String nameSpace);

    String indentFormatResult(String xmlData);

	List<GetResultRecordSchema> getQueryRecords(String content) throws SalesforceParseException;

	List<GetResultRecordSchema> getSuccessRecords(String content) throws IOException, SalesforceParseException;

	List<GetResultRecordSchema> getSuccessRecords(String content, int NumberOfError) throws IOException,
			SalesforceParseException;

	List<GetResultRecordSchema> getFailureRecords(String content) throws IOException, SalesforceParseException;

	List<GetResultRecordSchema> getUnprocessedRecords(String content) throws IOException, SalesforceParseException;

	List<GetResultRecordSchema> getResultRecords(String content);

	String removeEndTag(String content);
	
	String removeStartTag(String content);

	String removeStartEndTag(String content);

}
