package com.tibco.bw.palette.oerp.runtime.operation;

import com.tibco.bw.palette.oerp.model.oerp.OERP;
import com.tibco.bw.palette.oerp.runtime.OERPConstants;
import com.tibco.bw.palette.oerp.runtime.OERPLoggingHelper;
import com.tibco.bw.palette.oerp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oerp.runtime.fault.OERPPluginException;
import com.tibco.bw.palette.oerp.runtime.output.OutputSchema;
import com.tibco.bw.palette.oerp.runtime.ui.ReadUI;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.xs.components.ElementDefinition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This basic class is which have same implementation for all operations with
 * some specific/additional behavior
 * 
 * @param <N> node type of the XML model
 */
public class Operation<N, A> implements OERPConstants {

	protected ReadUI readUI;

	protected ActivityContext<N> activityContext;

	protected String httpMethod;

	protected List<String> headerElements;

	protected String activityOutputType;

	protected String outputNamespace;

	protected String serverNamespace;

	protected int batchSize;

	protected JSONObject jsonObject = new JSONObject();

	protected OperationUtil<N, A> operationUtil = new OperationUtil<>();

	private JSONUtil<N, A> jsonUtil = new JSONUtil<>();

	private OutputSchema<N, A> outputSchema = new OutputSchema<>();

	Map<String, Object> complexName = new HashMap<>();

	protected ElementDefinition outputElemDef;

	protected ElementDefinition serverElemDef;

	protected Map<String, String> fieldsMap = new HashMap<>();

	protected String accessToken;

	
	private RestOperation<N, A> restOperation = new RestOperation<N, A>();
	

	private BatchOperation<N, A> batchOperation = new BatchOperation<N, A>();

	
	public Operation(String serverNamespace) {
		this.serverNamespace = serverNamespace;
	}

	public Operation(ReadUI readUI, ActivityContext<N> activityContext, String httpMethod, int batchSize) {
		this.readUI = readUI;
		this.activityContext = activityContext;
		this.httpMethod = httpMethod;
		this.batchSize = batchSize;
		

	}

	public Map<String, Object> getComplexName() {
		return complexName;
	}

	public void setComplexName(Map<String, Object> complexName) {
		this.complexName = complexName;
	}

	public Map<String, String> getFieldsMap() {
		return fieldsMap;
	}

	public void setFieldsMap(Map<String, String> fieldsMap) {
		this.fieldsMap = fieldsMap;
	}

	public int getBatchSize() {
		return batchSize;
	}

	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}

	public String getHttpMethod() {
		return httpMethod;
	}

	public void setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
	}

	public OperationUtil<N, A> getOperationUtil() {
		return operationUtil;
	}

	public void setOperationUtil(OperationUtil<N, A> operationUtil) {
		this.operationUtil = operationUtil;
	}

	public ReadUI getReadUI() {
		return readUI;
	}

	public void setReadUI(ReadUI readUI) {
		this.readUI = readUI;
	}

	public JSONUtil<N, A> getJsonUtil() {
		return jsonUtil;
	}

	public void setJsonUtil(JSONUtil<N, A> jsonUtil) {
		this.jsonUtil = jsonUtil;
	}

	

	public String getServerNamespace() {
		return serverNamespace;
	}
	
	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setServerNamespace(String serverNamespace) {
		this.serverNamespace = serverNamespace;
	}

	public ElementDefinition getServerElemDef() {
		return serverElemDef;
	}

	public void setServerElemDef(ElementDefinition serverElemDef) {
		this.serverElemDef = serverElemDef;
	}

	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public void setActivityContext(ActivityContext<N> activityContext) {
		this.activityContext = activityContext;
	}

	public String getActivityOutputType() {
		return activityOutputType;
	}

	public void setActivityOutputType(String activityOutputType) {
		this.activityOutputType = activityOutputType;
	}

	public String getOutputNamespace() {
		return outputNamespace;
	}

	public void setOutputNamespace(String outputNamespace) {
		this.outputNamespace = outputNamespace;
	}

	

	public ElementDefinition getOutputElemDef() {
		return outputElemDef;
	}

	public void setOutputElemDef(ElementDefinition outputElemDef) {
		this.outputElemDef = outputElemDef;
	}


	
	public void createODataService() throws OERPPluginException {

	}

	/**
	 * This method getting called first on Getting/creation All the operation
	 * which need to executed as per type of each operation. Calling respective
	 * read UI method to complete filed from DD and generate output schema by
	 * calling getOutputSchema
	 * 
	 * @throws OERPPluginException
	 */
	public void init() throws OERPPluginException {
		// Setting up field from DD
		readUI.readUIFields(activityContext);
		// Generate Output Schema as per DD value for batch count
		outputElemDef = outputSchema.getOutputSchema(activityContext, batchSize, this);

	}

	/**
	 * This method performs the Operation in regular way
	 * 
	 * @param inputData              input data
	 * @param processContext         model context to differentiate input xml and
	 *                               corresponding model
	 * @param oerpConnectionResource OERP connection
	 * @param activityConfig         OERP Configuration
	 * @param context
	 * @param activityNameWithUUID
	 * 
	 * @return N
	 * @throws OERPPluginException
	 */

	public N executeOperation(N inputData, ProcessingContext<N> processContext,
			OERPConnectionResource oerpConnectionResource, OERP activityConfig, ProcessContext<N> context,
			String activityNameWithUUID) throws OERPPluginException {

		String serviceName = activityConfig.getServiceName();
	    String serviceOperation = activityConfig.getOperation();

		// The service name is lowercased before it is used to convert the response, so its letter
		// case in the configuration does not matter. It must not be null.
		serviceName = serviceName.toLowerCase();
		N rootOutputElement = null;
		Model<N> model = processContext.getModel();
		Iterable<N> inputElements = model.getChildElements(inputData);

		List<String> pathparamList = new ArrayList<String>();

		/* Set Service Operation from operation Util */
		serviceOperation = operationUtil.getServiceOperation(model, inputElements, serviceOperation, pathparamList);
		
		// Removes one trailing slash only, so "orders/" becomes "orders" but "orders//" keeps one
		// slash.
		if (serviceOperation.endsWith("/")) {
			serviceOperation = serviceOperation.substring(0, serviceOperation.length() - 1);

		}

	
		
		/* Get query parameter Map */
		Map<String, Object> queryParameterMap = operationUtil.getQueryParameterMap(activityContext, model, inputData,
				this);

		Map<String, String> headerMap = new HashMap<String, String>();/* Getting an empty Map of Header elements */

		if (OERPLoggingHelper.activityLogger.isTraceEnabled())
		{
			Object[] parameter={httpMethod,activityNameWithUUID};
			OERPLoggingHelper.activityLogger
					.trace(RuntimeMessageBundle.OFCAS_STARTING_OPERATION, parameter);
		}

		String url = null;
		String responseData = null;
		String token=oerpConnectionResource.getAccessToken();
		
		// Only the part before the first "/" is kept, so "abc/xyz" gives "abc". A null token
		// leaves the access token from an earlier call in place.
		if(token != null) {
			String[] requiredToken=token.split("/");
			accessToken=requiredToken[0];
		}
		
		if(oerpConnectionResource.getUrl().endsWith("/")) {
			url=oerpConnectionResource.getUrl();
		}
		else {
			url = oerpConnectionResource.getUrl()+"/";
		}
		
		/* Creating URL for REST API */

		String serverUrl = operationUtil.getServerUrl(activityContext, "Server", this);
		// The "_swagger" marker is stripped, then the first (stripped length - 1) characters are
		// cut from the service operation. The operation must be at least that long or substring
		// throws.
		if(serverUrl.contains("_swagger")) {
			serverUrl = serverUrl.replace("_swagger","");
			serviceOperation = serviceOperation.substring(serverUrl.length()-1);
		}
		String deletedItem=null;
		// Only GET, POST, DELETE and PATCH build a full URL here. Any other method keeps just the
		// base URL and uses the GET/DELETE call below.
		if (httpMethod.equalsIgnoreCase("GET")) {
			//Get Method Implementation
			url = operationUtil.prepareGetURL(serviceOperation, queryParameterMap, url, serverUrl);

		} else if (httpMethod.equalsIgnoreCase("POST") ||  httpMethod.equalsIgnoreCase("DELETE") || httpMethod.equalsIgnoreCase("PATCH")) {

			//POST || DELETE || PATCH Method Implementation
			if(serviceOperation.contains("curlyOn") && serviceOperation.contains("curlyOff"))
			{
				if(serviceOperation.contains("curlyOn"))
				{
					serviceOperation = serviceOperation.replaceAll("curlyOn", "{");
				}
				if(serviceOperation.contains("curlyOff"))
				{
					serviceOperation = serviceOperation.replaceAll("curlyOff", "}");
				}
				
				// Takes the text between the first "{" and the first "}". Only that one
				// placeholder is filled.
				String id=serviceOperation.substring(serviceOperation.indexOf("{") + 1, serviceOperation.indexOf("}"));
				for (Map.Entry<String, Object> entry : queryParameterMap.entrySet()) {
				
					// The key matches the placeholder ignoring case, and the placeholder is
					// replaced as spelled in the URL. The value must be a CharSequence or the cast
					// throws.
					if(serviceOperation.contains("{") && serviceOperation.contains("}") && (entry.getKey()).equalsIgnoreCase(id))
					{
						//replacing URL with the key value in {}
						serviceOperation=serviceOperation.replace("{"+id+"}",(CharSequence) entry.getValue());

					}
					
					// A "Query" entry is appended as a query string. "a=1,b=2" becomes
					// "?a=1&b=2&", and the trailing "&" is cut later.
					if (queryParameterMap.containsKey("Query") && "Query".equals(entry.getKey())) /*
					 * checking for the Query
					 * parameter
					 */
					{
						//appending the value of Query to the URL
						serviceOperation=serviceOperation + "?";
						if((queryParameterMap.get("Query")).toString().contains(",")) {
							String[] queryParams=queryParameterMap.get("Query").toString().split(",");

							for(int j=0;j<queryParams.length;j++) {
								serviceOperation=serviceOperation + queryParams[j]+"&";
								
							}
						}else {
							serviceOperation=serviceOperation+(queryParameterMap.get("Query"));		
						}

					}

				}
				// For DELETE, the placeholder name and its value are joined with a space, e.g. "id
				// 42", and passed on with the DELETE request.
				if(httpMethod.equalsIgnoreCase("DELETE"))
				{
					deletedItem=id+" "+queryParameterMap.get(id);
				}
			}
			url = url + serverUrl + "/" + serviceOperation;

		}

		// The "&" is trimmed before the "?", so "x?a=1&" becomes "x?a=1" and an empty query "x?"
		// becomes "x".
		if (url.endsWith("&")) {
			//Removing unwanted & from url
			url = url.substring(0, url.length() - 1);

		}
		if (url.endsWith("?")) {
			//Removing unwanted ? from url
			url = url.substring(0, url.length() - 1);

		}

		/* print the url */
		if (OERPLoggingHelper.activityLogger.isTraceEnabled())
			OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_REST_URL,  new Object[] { url });
		
		/* Initiate Method call to REST call in case of POST method */
		String fileForPOSTOperation=activityConfig.getFilePath();
		
		// POST and PATCH send the remaining input parameters as a JSON body. Every other method
		// goes through the GET/DELETE call.
		if (httpMethod.equalsIgnoreCase("POST") || httpMethod.equalsIgnoreCase("PATCH")) {
			
			JSONObject queryParamsList=new JSONObject(); 
			queryParamsList=getJsonObjectFromInputParameters(pathparamList,queryParameterMap,queryParamsList,activityNameWithUUID);
			
			responseData = restOperation.invokeRESTRequestForPostPatch(url,oerpConnectionResource, queryParamsList.toString(), this,activityContext,activityConfig,activityNameWithUUID);

		} else {

			/* Initiate Method call to REST call in case of GET or DELETE Method */		

			responseData = restOperation.invokeRESTRequestForGetDelete(url, headerMap, 
					oerpConnectionResource,fileForPOSTOperation,false, deletedItem, this,activityContext,activityConfig,activityNameWithUUID);

		}

		/*
		 * Parse the JSON Response and set the Rest data into BW Input and returning
		 * Again BW Model
		 */
		rootOutputElement = operationUtil.convertToOutputType(activityContext, responseData, processContext, serviceName,
				this, context,activityNameWithUUID);

		if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter={httpMethod,activityNameWithUUID};
			OERPLoggingHelper.activityLogger
					.trace(RuntimeMessageBundle.OFCAS_FINISHED_OPERATION, parameter);
		}
		return rootOutputElement;

	}

	 /**
	  * Copies input parameters into the JSON body, skipping path parameters and the "Query" key in
	  * any letter case. Nested maps become nested objects and lists become arrays in list order.
	  */
	 private JSONObject getJsonObjectFromInputParameters(List<String> pathparamList,
	 Map<String, Object>queryParameterMap,JSONObject queryParamsList,String activityNameWithUUID) throws OERPPluginException {
	 
		 for (Map.Entry<String, Object> entry : queryParameterMap.entrySet()) {  
			   JSONObject subJson= new JSONObject();
			   if(!pathparamList.contains(entry.getKey()) && !entry.getKey().equalsIgnoreCase("Query") ) {
				   try {
					 if(entry.getKey()!=null) {
						 JSONArray subJsonArray=new JSONArray();
						 if(entry.getValue() instanceof Map) {
							 for (Map.Entry<String, Object> subElement : ((Map<String, Object>) entry.getValue()).entrySet()) {
								 // Each sub-element is put under its own name in one sub-object,
								 // which is put under the outer key. A nested map becomes a
								 // nested sub-object.
								 if(subElement.getValue() instanceof Map) {
									 	subJson.put(subElement.getKey(),getJsonObjectFromInputParameters(pathparamList, (Map)subElement.getValue(),new JSONObject(),activityNameWithUUID));
										queryParamsList.put(entry.getKey(),subJson);
								 }
								 else {
									 	subJson.put(subElement.getKey(),subElement.getValue());
									 	queryParamsList.put(entry.getKey(),subJson);
								 }
								 	
							 }
						 }
						 else if(entry.getValue() instanceof List){
							 // Copies the list first so the array gets indexes 0..n-1 in the
							 // original order.
							 List<Object> values=((List<Object>) entry.getValue()).stream().collect(Collectors.toList());
							 for(int i=0;i<values.size();i++) {
								 subJsonArray.put(i, values.get(i));
							 }
							 queryParamsList.put(entry.getKey(),subJsonArray);
						 }
						 else {
							 queryParamsList.put(entry.getKey(),entry.getValue());	
						 }
					
						 
							
					 }else {
			    	 // A null key cannot become a JSON name, so the whole call fails with a plugin
			    	 // fault.
			    	 Object[] parameter={activityNameWithUUID,entry.getKey() };
						if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
							OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_QUERYPARAMMAP_KEY_NULL_ERROR,parameter);
						}
						String messageCode= String.valueOf(RuntimeMessageBundle.OFCAS_QUERYPARAMMAP_KEY_NULL_ERROR.getErrorCode());

						 String message= RuntimeMessageBundle.OFCAS_QUERYPARAMMAP_KEY_NULL_ERROR.format(parameter);
						
						 
						 throw new OERPPluginException(activityContext,messageCode , message,false);
					 }
				} catch (JSONException e) {
				
					Object[] parameter={e.toString(),entry.getKey(),entry.getValue(),activityNameWithUUID };
					
					String messageCode= String.valueOf(RuntimeMessageBundle.OFCAS_QUERYPARAMMAP_VALUE_INFINITE_ERROR.getErrorCode());
					 String message=RuntimeMessageBundle.OFCAS_QUERYPARAMMAP_VALUE_INFINITE_ERROR.format(parameter);
					
					 throw new OERPPluginException(activityContext,messageCode,message,false);
				}  
			}
	
			   
		}
		return queryParamsList;
	}

	/**
	 * This method performs the Operation in batch processing way by delegating
	 * to the batch operation.
	 * 
	 * @param inputData              input data
	 * @param processContext         model context to differentiate input xml and
	 *                               corresponding model
	 * @param oerpConnectionResource OERP connection
	 * @param activityConfig         OERP Configuration
	 * @param context
	 * @param activityNameWithUUID
	 * 
	 * @return N
	 * @throws OERPPluginException
	 */
	public N executeOperationForBatchProcessing(N inputData, ProcessingContext<N> processContext,
			OERPConnectionResource oerpConnectionResource, OERP activityConfig, ProcessContext<N> context,
			String activityNameWithUUID) throws OERPPluginException {
		// Batch mode passes this operation and its activity context so the batch code can use the
		// same settings and utilities.
		return batchOperation.executeOperationForBatchProcessing(inputData, processContext, oerpConnectionResource,activityConfig,this,
				context, activityContext,activityNameWithUUID);
	}


}
