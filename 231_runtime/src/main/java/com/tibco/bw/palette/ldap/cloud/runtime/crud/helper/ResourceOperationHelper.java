package com.tibco.bw.palette.ldap.cloud.runtime.crud.helper;

import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations;
import com.tibco.bw.palette.ldap.cloud.runtime.CloudIdentityPluginMessageBundle;
import com.tibco.bw.palette.ldap.cloud.runtime.exception.AzureADException;
import com.tibco.bw.palette.ldap.cloud.runtime.exception.LDAPCloudPluginException;
import com.tibco.bw.palette.ldap.cloud.runtime.output.ActivityOutputHelper;
import com.tibco.bw.palette.ldap.cloud.runtime.resources.BaseInputToResource;
import com.tibco.bw.palette.ldap.cloud.runtime.util.AzureADUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.ldap.cloud.runtime.CloudIdentityConnectionResource;

import java.io.IOException;

import org.apache.http.HttpHeaders;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * Base for the operation helpers of one resource type. It keeps the activity's input and contexts
 * and runs the create or delete REST call. Subclasses supply the request data and set
 * activityOutput, which output() then reads.
 */
public abstract class ResourceOperationHelper<N> {

	private int operation;
	private N input;
	private ProcessContext<N> processContext;
	protected ActivityContext<N> activityContext;
	private ActivityLogger activityLogger;
	public ActivityOutputHelper<N> activityOutput = null;
	public BaseInputToResource<N> inputToResource = null;
	private CloudIdentityConnectionResource cloudIdentityResource;

	/**
	 * Getter for operation
	 * @return the operation code
	 */
	public int getOperation() {
		return operation;
	}

	/**
	 * Getter for input
	 * @return the activity input
	 */
	public N getInput() {
		return input;
	}

	/**
	 * Getter for processContext
	 * @return the process context
	 */
	public ProcessContext<N> getProcessContext() {
		return processContext;
	}

	/**
	 * Getter for activityContext
	 * @return the activity context
	 */
	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	/**
	 * Setter for activityLogger
	 * @param activityLogger
	 */
	public void setActivityLogger(ActivityLogger activityLogger) {
		this.activityLogger = activityLogger;
	}

	/**
	 * Getter for activityLogger
	 * @return the activity logger
	 */
	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	/**
	 * @return the cloudIdentityResource
	 */
	public CloudIdentityConnectionResource getCloudIdentityResource() {
		return cloudIdentityResource;
	}

	/**
	 * Constructor to fetch resource configuration provided by user 
	 * @param operation
	 * @param input
	 * @param cloudIdentityResource
	 * @param processContext
	 * @param activityContext
	 * @param activityLogger
	 */
	public ResourceOperationHelper(int operation, N input, CloudIdentityConnectionResource cloudIdentityResource, 
			ProcessContext<N> processContext, ActivityContext<N> activityContext, ActivityLogger activityLogger) 
	{
		this.operation = operation;
		this.input = input;
		this.cloudIdentityResource = cloudIdentityResource;
		this.processContext = processContext;
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
	}

	
	/**
	 * Only codes 1 and 2 do anything. Any other value, including a read or update code, returns
	 * without a call and without an error, so activityOutput stays unset.
	 */
	public void performOperation() throws AzureADException
	{
		//Call the operation specific instructions through the help of switch-case block (1 = create, 2 = delete).
		switch(operation)
		{
			case 1 : create();
					 break;

			case 2 : delete();
					 break;
		}
	}
	
	/**
	 * Abstract method - create operation
	 * @throws AzureADException 
	 */
	public abstract void create() throws AzureADException;

	/**
	 * Abstract method - read operation of the CRUD Operations
	 */
	public abstract void read();

	/**
	 * Abstract method - update operation
	 */
	public abstract void update();

	/**
	 * Abstract method - delete operation
	 * @throws AzureADException 
	 */
	public abstract void delete() throws AzureADException;

	/**
	 * Abstract method - output
	 */
	public abstract N output();

	/**
	 * Generic method to make direct API call on Microsoft Azure cloud AD
	 * @param createUserJsonObject
	 * @param input
	 * @param cloudIdentityResource
	 * @param processContext
	 * @param apiPathString
	 * @param resourceName
	 * @return the id of the created resource
	 * @throws AzureADException 
	 */
	public String createResource(JSONObject createUserJsonObject, N input,
			CloudIdentityConnectionResource cloudIdentityResource,
			ProcessContext<N> processContext, String apiPathString, String resourceName) throws AzureADException {

		// id is set only by the 201 Created branch. Every other status throws before the method
		// returns.
		String id = null;
		String errorMessage = null;
		
		//Build the URL for the create call.
		String url = AzureADUtil.getCreateResourceURL(apiPathString);
		
		//Instantiate all the variables required for performing the REST call
		StringEntity inputJSONStringEntity = null;
		HttpPost create = null;
		HttpClient client = null;
		HttpResponse response = null;

		//log message - Executing start operation
		getActivityLogger().info(CloudIdentityPluginMessageBundle.LDAP_CLOUD_EXECUTE_START_OPERATION, resourceName, CRUDOperations.get(1));
	
		// Both exception handlers rethrow as AzureADException, so callers see one exception type
		// for network and HTTP protocol failures.
		try {

			//JSONObject to String conversion for the request body.
			inputJSONStringEntity = new StringEntity(createUserJsonObject.toString(), "UTF-8");

			//instantiation of client and create Http entity
			client = HttpClientBuilder.create().build();
			create = new HttpPost(url);

			//Set the header of the API 
			create.addHeader(HTTP.CONTENT_TYPE, "application/json");
			// The access token is read from the connection resource on every call. A token
			// refreshed there is used by the next request with no change here.
			create.addHeader("Authorization", "Bearer "	+ getCloudIdentityResource().getAccessToken());

			//Set the input JSON string entity to the http post entity
			create.setEntity(inputJSONStringEntity);

			// Execute the call
			long startTime = System.currentTimeMillis();
			// The logged time covers only the execute call. It excludes building the client and
			// the request.
			response = client.execute(create);
			getActivityLogger().trace(CloudIdentityPluginMessageBundle.LDAP_CLOUD_TOTAL_EXECUTION_TIME_FOR_REST_CALL, resourceName, CRUDOperations.get(1), (System.currentTimeMillis() - startTime));
			
			//log response
			getActivityLogger().debug(CloudIdentityPluginMessageBundle.LDAP_CLOUD_RESPONSE_CODE, response.getStatusLine().getStatusCode(), response.getStatusLine().getReasonPhrase());

			//response -> switch -> case, different responses
			switch (response.getStatusLine().getStatusCode()) 
			{
				// Only 201 is treated as success. A 200 or 204 falls to the default branch and is
				// reported as an unknown error.
				case HttpStatus.SC_CREATED: id = AzureADUtil.getIdFromIdTrace(response);
											break;
		
				case HttpStatus.SC_BAD_REQUEST: errorMessage = AzureADUtil.getErrorMessageFromErrorTrace(response);
												getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_BAD_REQUEST, errorMessage);
												throw new AzureADException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_BAD_REQUEST.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_BAD_REQUEST.format(errorMessage));
			
				// Every status other than 201 and 400 ends here. The error text is taken from the
				// response body before the exception is thrown.
				default: errorMessage = AzureADUtil.getErrorMessageFromErrorTrace(response);
						 getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_UNKNOWN_ERROR, errorMessage);
						 throw new AzureADException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_UNKNOWN_ERROR.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_UNKNOWN_ERROR.format(errorMessage));
			}

		} catch (ClientProtocolException e) {	
			
			//log protocol exception
			getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_CLIENT_PROTOCOL_EXCEPTION, e.getMessage());
			throw new AzureADException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_CLIENT_PROTOCOL_EXCEPTION.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_CLIENT_PROTOCOL_EXCEPTION.format(e.getMessage()));

		} catch (IOException e) {
		
			//log IO exception
			getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_IO_EXCEPTION, e.getMessage());
			throw new AzureADException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_IO_EXCEPTION.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_IO_EXCEPTION.format(e.getMessage()));

		} finally {
			//release the HTTP connection
			create.releaseConnection();
			HttpClientUtils.closeQuietly(client);
		}
		
		//log message - Executing stop operation
		getActivityLogger().info(CloudIdentityPluginMessageBundle.LDAP_CLOUD_EXECUTE_STOP_OPERATION, resourceName, CRUDOperations.get(1));
		
		// This line is reached only after a 201 response. That is also the only path that logs the
		// stop message.
		return id;

	}

	/**
	 * Generic method to make direct API call on Microsoft Azure cloud AD
	 * @param inputData
	 * @param input
	 * @param cloudIdentityResource
	 * @param processContext
	 * @param apiPathString
	 * @param resourceName
	 * @return true if the resource was deleted
	 * @throws AzureADException 
	 */
	public boolean deleteResource(String inputData , N input,
			CloudIdentityConnectionResource cloudIdentityResource,
			ProcessContext<N> processContext, String apiPathString, String resourceName) throws AzureADException {

		// Only 204 sets this to true, and every other status throws. The method therefore returns
		// true or throws, and never returns false.
		boolean isSuccessful = false;
		String errorMessage = null;
		
		//Build the URL for the delete call.
		String url = AzureADUtil.getDeleteResourceURL(apiPathString, inputData);

		//Instantiate all the variables required for performing the REST call
		HttpClient client = null;
		HttpDelete del = null;
		
		//log message - Executing start operation
		getActivityLogger().info(CloudIdentityPluginMessageBundle.LDAP_CLOUD_EXECUTE_START_OPERATION, resourceName, CRUDOperations.get(2));
		
		// The URL is built from caller data, so it can be an invalid URI. HttpDelete rejects that
		// with IllegalArgumentException before any request is sent, and it is reported as illegal
		// input.
		try {
			del = new HttpDelete(url);
		} catch (java.lang.IllegalArgumentException e) {

			//log the error - illegal input data received
			getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_ILLEGAL_INPUT_DATA_FOUND, CloudIdentityPluginMessageBundle.LDAP_CLOUD_ILLEGAL_INPUT_DATA_FOUND.format());		
			throw new LDAPCloudPluginException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_ILLEGAL_INPUT_DATA_FOUND.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_ILLEGAL_INPUT_DATA_FOUND.format());

		} catch (Exception e) {
			
			//log generic error
			getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_UNKNOWN_ERROR, errorMessage);		
			throw new LDAPCloudPluginException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_UNKNOWN_ERROR.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_UNKNOWN_ERROR.format(errorMessage));
		}
		
		//Set the header of the API 
		del.addHeader(HttpHeaders.ACCEPT, "application/json");
		del.addHeader("Authorization", "Bearer "
				+ cloudIdentityResource.getAccessToken());

		// Execute the call
		HttpResponse response = null;

		// The request is sent only after the URL was accepted above, so del is non-null in the
		// finally block.
		try {

			client = HttpClientBuilder.create().build();
			long startTime = System.currentTimeMillis();
			response = client.execute(del);
			getActivityLogger().trace(CloudIdentityPluginMessageBundle.LDAP_CLOUD_TOTAL_EXECUTION_TIME_FOR_REST_CALL, resourceName, CRUDOperations.get(2), (System.currentTimeMillis() - startTime));

			getActivityLogger().debug(CloudIdentityPluginMessageBundle.LDAP_CLOUD_RESPONSE_CODE, response.getStatusLine().getStatusCode(), response.getStatusLine().getReasonPhrase());
			
			// Unlike create, 404 and 405 get their own messages here. Any other non-204 status is
			// reported as an unknown error.
			switch (response.getStatusLine().getStatusCode()) 
			{
				case HttpStatus.SC_NO_CONTENT: isSuccessful = true;
											   break;
		
				case HttpStatus.SC_BAD_REQUEST: isSuccessful = false;
												errorMessage = AzureADUtil.getErrorMessageFromErrorTrace(response);
												getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_BAD_REQUEST, errorMessage);
												throw new AzureADException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_BAD_REQUEST.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_BAD_REQUEST.format(errorMessage));
			
				case HttpStatus.SC_NOT_FOUND: isSuccessful = false;
											  errorMessage = AzureADUtil.getErrorMessageFromErrorTrace(response);
											  getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_RESOURCE_NOT_FOUND, errorMessage);
											  throw new AzureADException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_RESOURCE_NOT_FOUND.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_RESOURCE_NOT_FOUND.format(errorMessage));
			
				case HttpStatus.SC_METHOD_NOT_ALLOWED: isSuccessful = false;									
												   	   errorMessage = AzureADUtil.getErrorMessageFromErrorTrace(response);
												  	   getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_METHOD_NOT_ALLOWED, errorMessage);
												   	   throw new AzureADException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_METHOD_NOT_ALLOWED.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_METHOD_NOT_ALLOWED.format(errorMessage));
			
				default: isSuccessful = false;
					 	 errorMessage = AzureADUtil.getErrorMessageFromErrorTrace(response);
					 	 getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_UNKNOWN_ERROR, errorMessage);
					 	 throw new AzureADException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_UNKNOWN_ERROR.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_UNKNOWN_ERROR.format(errorMessage));
			}
		
		} catch (ClientProtocolException e) {

			getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_CLIENT_PROTOCOL_EXCEPTION, e.getMessage());
			throw new AzureADException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_CLIENT_PROTOCOL_EXCEPTION.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_CLIENT_PROTOCOL_EXCEPTION.format(e.getMessage()));
		
		} catch (IOException e) {

			getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_IO_EXCEPTION, e.getMessage());
			throw new AzureADException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_IO_EXCEPTION.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_IO_EXCEPTION.format(e.getMessage()));
		
		} finally {
			// release the HTTP connection
			del.releaseConnection();
			HttpClientUtils.closeQuietly(client);
		}

		//log message - Executing stop operation
		getActivityLogger().info(CloudIdentityPluginMessageBundle.LDAP_CLOUD_EXECUTE_STOP_OPERATION, resourceName, CRUDOperations.get(2));
		
		return isSuccessful;
	}
}
