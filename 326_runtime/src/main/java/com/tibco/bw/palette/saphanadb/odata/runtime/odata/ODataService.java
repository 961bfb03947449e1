package com.tibco.bw.palette.saphanadb.odata.runtime.odata;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.ConsumeOData;
import com.tibco.bw.palette.saphanadb.odata.runtime.ODataLoggingHelper;
import com.tibco.bw.palette.saphanadb.odata.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.odata.runtime.fault.SapHanaDatabaseODataPluginException;
import com.tibco.bw.palette.saphanadb.odata.runtime.util.Utils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.saphanadb.odata.runtime.ODataResource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.odata2.api.ODataCallback;
import org.apache.olingo.odata2.api.commons.HttpStatusCodes;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderException;
import org.apache.olingo.odata2.api.ep.EntityProviderReadProperties;
import org.apache.olingo.odata2.api.ep.EntityProviderWriteProperties;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.apache.olingo.odata2.api.processor.ODataResponse;
import org.apache.olingo.odata2.api.uri.ExpandSelectTreeNode;

/**
 * This class consists of methods to support OData Read, Create, Update and Delete operations
 *
 */
public class ODataService 
{

	/**
	 * Used only to fill debug log messages.
	 */
	private ActivityContext<?> activityContext;
	protected ConsumeOData activityConfig;
	/**
	 * Supplies the username and encrypted password for every request.
	 */
	protected ODataResource connectionResource;
	  
	 /**
	 * Initializes the Activity context, Configuration & Connection resource objects
	 * @param activityContext
	 * @param activityConfig
	 * @param connectionResource
	 */
	public ODataService(ActivityContext<?> activityContext, ConsumeOData activityConfig, ODataResource connectionResource) 
	{
		    this.activityContext = activityContext;
	        this.activityConfig = activityConfig;
	        this.connectionResource  = connectionResource;
	}
	
	/**
	 * This method reads and returns a record from SAP system
	 * @param edm
	 * @param urlString
	 * @return
	 * @throws SapHanaDatabaseODataPluginException
	 */
	public ODataEntry readEntry(Edm edm, String urlString) throws SapHanaDatabaseODataPluginException 
	{
		 ODataEntry oDataEntry = null;
		HttpURLConnection httpConnection = null;
		try 
		{
			EdmEntityContainer edmContainer = edm.getDefaultEntityContainer();
			// The entity set comes from the activity configuration, not from the URL. A response
			// that does not match that set fails as READ_RECORD_FAILED.
			String entityName = activityConfig.getEntity();
			httpConnection = initializeConnection(urlString, "application/json", "GET");
			
			// Connect to the resource
			httpConnection.connect();
	        InputStream inputstream = httpConnection.getInputStream();
	        
	     	// To build the OData entity
			oDataEntry = EntityProvider.readEntry(
			            "application/json",
			            edmContainer.getEntitySet(entityName),
			            inputstream,
			            EntityProviderReadProperties.init().build());
			
		} 
		catch (EdmException edmException)
		{
			String errorMessage = (edmException.getMessage() == null) ? "" : ("\nError Message: " + edmException.getMessage());
			Object[] param = {errorMessage};
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, param);
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(), RuntimeMessageBundle.EDM_ERROR.format(param), true);
        } 
		catch (SapHanaDatabaseODataPluginException sapHanaException) 
		{
			// Rethrown unchanged, so faults from initializeConnection keep their own code and
			// message.
			throw sapHanaException;
        } 
		catch (FileNotFoundException fileNotFoundException) 
		{	
			// HttpURLConnection.getInputStream throws FileNotFoundException for a 404 response.
			// This catch must stay ahead of IOException, its superclass, or a missing record would
			// be reported as IO_ERROR.
			Object param[] = {urlString};
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.RECORD_NOT_FOUND, param);
			throw new SapHanaDatabaseODataPluginException(
					RuntimeMessageBundle.RECORD_NOT_FOUND.getErrorCode(), RuntimeMessageBundle.RECORD_NOT_FOUND.format(param),
					 false);
        } 
		catch (IOException ioException)
		{
			Object[] param = {("\nURL: [" + urlString + "]")};
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), true);
        }  
		catch (EntityProviderException entityProviderException)
		{
			String errorMessage = (entityProviderException.getMessage() == null) ? "" : ("\nError Message: " + entityProviderException.getMessage());
			Object[] param = {urlString, errorMessage};
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.READ_RECORD_FAILED, param);
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.READ_RECORD_FAILED.getErrorCode(), RuntimeMessageBundle.READ_RECORD_FAILED.format(param), false);
		}
		finally
		{
			if (httpConnection != null)
			{
				httpConnection.disconnect();
			}
		}
		
		return oDataEntry;
	}
	
	/**
	 * This method reads and returns a collection of records from SAP system
	 * @param edm
	 * @param urlString
	 * @return
	 * @throws SapHanaDatabaseODataPluginException
	 */
	public ODataFeed readFeed(Edm edm, String urlString) throws SapHanaDatabaseODataPluginException
	{
		ODataFeed oDataFeed = null;
		HttpURLConnection httpConnection = null;
		try 
		{
			EdmEntityContainer edmContainer = edm.getDefaultEntityContainer();
			String entitySetName = activityConfig.getEntity();
			EdmEntitySet edmEntitySet = edmContainer.getEntitySet(entitySetName);
			
			httpConnection = initializeConnection(urlString, "application/json", "GET");
			// Connect to the resource
			httpConnection.connect();
			// Get input stream from connection
			InputStream inputStream = httpConnection.getInputStream();
			// Parsed against the configured entity set. A mismatched or non-JSON body fails as
			// READ_FEED_FAILED.
			oDataFeed = EntityProvider.readFeed("application/json", edmEntitySet, inputStream, EntityProviderReadProperties.init().build());
		} 
		catch (EdmException edmException) 
		{	
			String errorMessage = (edmException.getMessage() == null) ? "" : ("\nError Message: " + edmException.getMessage());
			Object[] param = {errorMessage};
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, param);
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(), RuntimeMessageBundle.EDM_ERROR.format(param), true);
        } 
		catch (FileNotFoundException fileNotFoundException) 
		{	
			// As in readEntry, a 404 on the collection URL lands here rather than in IO_ERROR.
			Object param[] = {urlString};
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.RECORD_NOT_FOUND, param);
			throw new SapHanaDatabaseODataPluginException(
					RuntimeMessageBundle.RECORD_NOT_FOUND.getErrorCode(),RuntimeMessageBundle.RECORD_NOT_FOUND.format(param), 
					 false);
        } 
		catch (IOException ioException) 
		{	
			Object[] param = {("\nURL: [" + urlString + "]")};
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), true);
        } 
		catch (EntityProviderException entityProviderException)
		{
			String errorMessage = (entityProviderException.getMessage() == null) ? "" : ("\nError Message: " + entityProviderException.getMessage());
			Object[] param = {urlString, errorMessage};
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.READ_FEED_FAILED, param);
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.READ_FEED_FAILED.getErrorCode(), RuntimeMessageBundle.READ_FEED_FAILED.format(param), false);
		}
		catch (SapHanaDatabaseODataPluginException sapHanaException) 
		{
			throw sapHanaException;
        }
		finally
		{
			if (httpConnection != null)
			{
				httpConnection.disconnect();
			}
		}
		return oDataFeed;
	}
	
	/**
	 * This method creates a new entry in the SAP System
	 * @param edm
	 * @param data
	 * @param urlString
	 * @return oDataEntry Object
	 * @throws SapHanaDatabaseODataPluginException
	 */
	public ODataEntry createEntry(Edm edm, Map<String, Object> data, String urlString) throws SapHanaDatabaseODataPluginException 
	{
		// Return a new OData Entry object
		StringBuilder responseCode = new StringBuilder();
		ODataEntry oDataEntry = null;
		String entitySetName = activityConfig.getEntity();
		// The response code collected by writeEntity is not passed on. The result is null unless
		// the server answered 201.
		oDataEntry = writeEntity(edm, urlString, entitySetName, data, "application/json", "POST", responseCode, true);
		return oDataEntry;
	}
	
	/**
	 * This method updates an entry in the SAP System, returning response code 
	 * @param edm
	 * @param data
	 * @param absoluteUrl
	 * @return Response code string
	 * @throws SapHanaDatabaseODataPluginException
	 */
	public String updateEntry(Edm edm, Map<String, Object> data, String absoluteUrl) throws SapHanaDatabaseODataPluginException 
	{
		// Return response code
		StringBuilder responseCode = new StringBuilder();
		String entitySetName = activityConfig.getEntity();
		writeEntity(edm, absoluteUrl, entitySetName, data, "application/json", "PUT", responseCode, false);
		
		// Holds the decimal status, "200" or "204". Other statuses have already thrown.
		return responseCode.toString();
	}
	
	/**
	 * This method is used to create or update an entry in the SAP System and returns a new OData Entry object & a resposne code
	 * @param edm
	 * @param absoluteUrl
	 * @param entitySetName
	 * @param data
	 * @param contentType
	 * @param httpMethod
	 * @param responseCode
	 * @param isCreate
	 * @return OData Entry object
	 * @throws SapHanaDatabaseODataPluginException
	 */
	private ODataEntry writeEntity(Edm edm, String absoluteUrl, String entitySetName, Map<String, Object> data,
			String contentType, String httpMethod, StringBuilder responseCode, boolean isCreate) throws SapHanaDatabaseODataPluginException 
	{
		HttpURLConnection httpConnection = null;
		try 
		{
			EdmEntityContainer edmContainer = edm.getDefaultEntityContainer();
			EdmEntitySet edmEntitySet = edmContainer.getEntitySet(entitySetName);
			
			// Flattens the "Output" map into the top level of data, mutating the caller's map.
			// Each child entry overwrites a top-level key of the same name. Only a HashMap value
			// is copied, but "Output" is removed whatever its type.
			Map<String, Object> dChildren = new HashMap<String, Object>();
			for (Map.Entry<String, Object> entry : data.entrySet()) 
			{
				String name = entry.getKey();  
				Object value = entry.getValue(); 
				if(name.equals("Output") && value instanceof HashMap)
				{
					@SuppressWarnings("unchecked")
					Map<String, Object> dEntry = (Map<String, Object>) value;
					for (Map.Entry<String, Object> child : dEntry.entrySet()) 
					{
						String ch_name = child.getKey();  
						Object ch_value = child.getValue(); 
						dChildren.put(ch_name, ch_value);
					}
				}
			}
			// Copied in a second loop because putting into data while iterating its entry set
			// would throw ConcurrentModificationException.
			for (Map.Entry<String, Object> entry : dChildren.entrySet()) 
			{
				String c_name = entry.getKey();  
				Object c_value = entry.getValue(); 
				data.put(c_name, c_value);
			}
			data.remove("Output");
			
			// Runs after flattening, so postParseInputData sees the former "Output" fields at top
			// level and no "Output" key.
			Utils.postParseInputData(edmEntitySet, data);
			
			List<String> expandedNavProperties = new ArrayList<String>();
			//get all navigation property names for current entity
			for (Map.Entry<String, Object> entry : data.entrySet()) 
			{
				String navigationPropertyName = entry.getKey();
				
				List<String> navPropNameList = edmEntitySet.getEntityType().getNavigationPropertyNames();
				
				//check the navigation property is expanded and is present in edm model
				if((entry.getValue() instanceof Map) && navPropNameList.contains(navigationPropertyName))
				{
					Map<String, Object> navigationPropertyValue = (Map<String, Object>)data.get(navigationPropertyName);
					@SuppressWarnings("unchecked")
					Map<String, Object> results = (Map<String, Object>)navigationPropertyValue.get("results");
					if(results == null) //check if it's a default one to one navigation property
					{
						if(navigationPropertyValue.size() >0)
						{
							expandedNavProperties.add(entry.getKey());
						}
					}
					else // else collection navigation property
					{
						Object obj = results.get("items");
						
						//true if it is a collection navigation property
						if (obj instanceof List)
						{
							expandedNavProperties.add(entry.getKey());
						}
					}
				}
			}
			
			ExpandSelectTreeNode expandSelectTree = ExpandSelectTreeNode.entitySet(edmEntitySet).expandedLinks(expandedNavProperties).build();
			
			//build Export callbacks for each expanded navigation property
			Map<String, ODataCallback> callbacks = new HashMap<String, ODataCallback>();
			for (String expandNavProperty : expandedNavProperties) 
			{
				// Each expanded link gets a callback keyed by its name, which the serializer uses
				// when writing that link's inline content.
				callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(new URI("")));
			}
			
			EntityProviderWriteProperties properties;
			// omitJsonWrapper leaves out the outer "d" object. contentOnly is set only when no
			// link is expanded, so inline navigation content is written whenever there is some.
			if(expandedNavProperties.size() > 0) // this is to ignore the parent entity tag in data
				properties = EntityProviderWriteProperties.serviceRoot(new URI("")).omitJsonWrapper(true)
				.isDataBasedPropertySerialization(true).expandSelectTree(expandSelectTree).callbacks(callbacks).build();
			else // includes contentOnly
				properties = EntityProviderWriteProperties.serviceRoot(new URI("")).omitJsonWrapper(true)
				.isDataBasedPropertySerialization(true).expandSelectTree(expandSelectTree).callbacks(callbacks)
				.contentOnly(true).build();	
			
			// Get the result and set to response
			ODataResponse oDataResult = EntityProvider.writeEntry(contentType, edmEntitySet, data, properties);
			Object entity = oDataResult.getEntity();
			ODataEntry oDataEntry = null;
			// Create the connection
			httpConnection = initializeConnection(absoluteUrl, contentType, httpMethod);
			
			// Put the JSON object to output stream
			if (entity instanceof InputStream) 
			{
				//convert data in input stream in a byte stream that contain necessary entries in data map
				byte[] buffer = getProcessedJsonData(data,streamToArray((InputStream) entity));
			
				// Get the output stream from the connection and write to the buffer
				httpConnection.getOutputStream().write(buffer);
			}
			
			// Get the response code from connection
			responseCode.append(String.valueOf(httpConnection.getResponseCode()));
			
			// built OData entry for the response code
			HttpStatusCodes httpStatusCodes = HttpStatusCodes.fromStatusCode(httpConnection.getResponseCode());
			// Only a 201 response carries an entry to read back. 200 and 204 leave oDataEntry
			// null.
			if (httpStatusCodes == HttpStatusCodes.CREATED)
			{
				// Get the input stream which will be the parameter for EntityProvider.readEntry
				InputStream responseContent = httpConnection.getInputStream();
				oDataEntry = EntityProvider.readEntry(contentType, edmEntitySet, responseContent, EntityProviderReadProperties.init().build());
				
			}
			else if(httpStatusCodes == HttpStatusCodes.NO_CONTENT || httpStatusCodes == HttpStatusCodes.OK)
			{
				//update successfull
			}
			else
			{
				// The error body is parsed as a JSON object and rewritten indented for the
				// message. If it cannot be parsed, the resulting IOException is reported as
				// IO_ERROR rather than as a create or update failure.
				InputStream is = httpConnection.getErrorStream();
				ObjectMapper mapper = new ObjectMapper();
				mapper.enable(SerializationFeature.INDENT_OUTPUT);
				Map<String, Object> rootNode = (is == null) ? null : mapper.readValue(is, Map.class);	//parse error
				StringWriter sw = new StringWriter();
				mapper.writeValue(sw, rootNode);    //converting to string
				Object [] param = {absoluteUrl, (is == null) ? ("HTTP Response Code : " + responseCode) : ("\nError Message: " + sw.toString())};
				if(isCreate)
				{
					ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.CREATE_RECORD_FAILED, param);
					throw new SapHanaDatabaseODataPluginException(
							RuntimeMessageBundle.CREATE_RECORD_FAILED.getErrorCode(), RuntimeMessageBundle.CREATE_RECORD_FAILED.format(param), false);
				}
				else
				{
					ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.UPDATE_RECORD_FAILED, param);
					throw new SapHanaDatabaseODataPluginException(
							RuntimeMessageBundle.UPDATE_RECORD_FAILED.getErrorCode(), RuntimeMessageBundle.UPDATE_RECORD_FAILED.format(param), false);
				}
			}
			
			httpConnection.disconnect();
			return oDataEntry;
		} 
		catch (EdmException edmException)
		{
			String errorMessage = (edmException.getMessage() == null) ? "" : ("\nError Message: " + edmException.getMessage());
			Object[] param = {errorMessage};
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, param);
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(), RuntimeMessageBundle.EDM_ERROR.format(param), true);
        } 
		catch (SapHanaDatabaseODataPluginException sapHanaException) 
		{
			throw sapHanaException;
        } 
		catch (URISyntaxException uriSyntaxException)
		{
			Object[] param = {absoluteUrl, httpMethod};
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.INCORRECT_URL, param);
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.INCORRECT_URL.getErrorCode(), RuntimeMessageBundle.INCORRECT_URL.format(param), true);
        } 
		catch (EntityProviderException entityProviderException)
		{
			String errorMessage = (entityProviderException.getMessage() == null) ? "" : ("\nError Message: " + entityProviderException.getMessage());
			Object[] param = {absoluteUrl, errorMessage};
			// Reported as CREATE_RECORD_FAILED whether the call came from createEntry or
			// updateEntry.
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.CREATE_RECORD_FAILED, param);
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.CREATE_RECORD_FAILED.getErrorCode(), RuntimeMessageBundle.CREATE_RECORD_FAILED.format(param), false);
        } 
		catch (IOException ioException) 
		{
			String errorMessage = (ioException.getMessage() == null) ? "" : ("\nError Message: " + ioException.getMessage());
			Object[] param = {errorMessage};
			
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), true);
        }
		finally
		{
			if (httpConnection != null)
			{
				httpConnection.disconnect();
			}
		}
	}

	/**
	 * This method deletes an entry in the SAP system returning a response code
	 * @param ifMatchString
	 * @param absoluteUrl
	 * @return response code
	 * @throws SapHanaDatabaseODataPluginException
	 */
	public int deleteEntry(String ifMatchString, String absoluteUrl) throws SapHanaDatabaseODataPluginException 
	{
		HttpURLConnection httpConnection = null;
		
		try 
		{
			httpConnection = initializeConnection(absoluteUrl, "application/json", "DELETE");
			// If-Match is sent only for a non-blank value, untrimmed. A null, empty or
			// whitespace-only value sends the DELETE without it.
			if((ifMatchString !=null) && !(ifMatchString.trim().equals("")))
			{
				httpConnection.addRequestProperty("If-Match", ifMatchString);
			}
			// There is no explicit connect(): getResponseCode sends the DELETE. Only 200 and 204
			// succeed. Any other code, including 404, throws with the code in the message.
			int responseCode = httpConnection.getResponseCode();		
			if(responseCode == 204 || responseCode == 200)
			{
				//DELETE is successful
			}
			else
			{
				Object param[] = {absoluteUrl, ("HTTP Response Code : " + responseCode)};
				ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.DELETE_RECORD_FAILED, param);
				throw new SapHanaDatabaseODataPluginException(
						RuntimeMessageBundle.DELETE_RECORD_FAILED.getErrorCode(),RuntimeMessageBundle.DELETE_RECORD_FAILED.format(param), 
						false);
			}
			
			return responseCode;
		}
		catch (SapHanaDatabaseODataPluginException sapHanaException) 
		{
			throw sapHanaException;
        } 
		catch (IOException ioException) 
		{
			String errorMessage = (ioException.getMessage() == null) ? "" : ("\nError Message: " + ioException.getMessage());
			Object[] param = {errorMessage};
			
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), true);
        }
		finally
		{
			if (httpConnection != null)
			{
				httpConnection.disconnect();
			}
		}
	}
	  
	/**
	 * This method constructs and returns a HTTP connection
	 * @param urlString
	 * @param contentType
	 * @param httpMethod
	 * @return
	 * @throws SapHanaDatabaseODataPluginException
	 */
	private HttpURLConnection initializeConnection(String urlString, String contentType, String httpMethod) throws SapHanaDatabaseODataPluginException
	{
		HttpURLConnection httpConnection;
		try 
		{
			// Get URL object from the service path
			URL url = new URL(urlString);
			
			// Get the URL connection
			httpConnection = (HttpURLConnection) url.openConnection();

			// Set accepted content type and request method
			httpConnection.setRequestMethod(httpMethod);
			httpConnection.setRequestProperty("Accept", contentType);
			// Credentials are read and decrypted on every request, not cached.
			String userName = connectionResource.getUsername();
			
			// Get decrypted password using the utility method
			String password = Utils.getDecryptedPassword(connectionResource.getPassword());
			String authorizationValue = Utils.getAuthorizationValue(userName, password);
			httpConnection.setRequestProperty("Authorization", ("BAsic " + authorizationValue));
			
			// Only POST and PUT send a body, so only they enable output and declare Content-Type.
			// GET and DELETE send just Accept and Authorization.
			if ("POST".equals(httpMethod) || "PUT".equals(httpMethod)) 
			{
				httpConnection.setDoOutput(true);
				httpConnection.setRequestProperty("Content-Type", contentType);
			}
			// The guard builds the argument array only when debug logging is on.
			if (ODataLoggingHelper.activityLogger.isDebugEnabled()) {
				String requestUrl = httpConnection.getURL().toString();
				Object[] args = {
					requestUrl, activityContext.getActivityName(), activityContext.getProcessName(),
					activityContext.getModuleName(), activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion()
				};
				ODataLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DEBUG_HTTP_REQUEST_URL, args);
			}
		}
		catch (MalformedURLException malformedURLException)
		{
			Object param[] = {urlString, httpMethod};
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.INCORRECT_URL, param);

			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.INCORRECT_URL.getErrorCode(), RuntimeMessageBundle.INCORRECT_URL.format(param),
					true);
		}
		catch (IOException ioException) 
		{
			Object param[] = {urlString};
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.HTTP_CONNECTION_FAILED, param);
		
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.HTTP_CONNECTION_FAILED.getErrorCode(), RuntimeMessageBundle.HTTP_CONNECTION_FAILED.format(param), true);
		}

		return httpConnection;
	}

	/**
	 * this method is to convert input stream to byte stream
	 * @param stream
	 * @return byte stream of data in inputstream
	 * @throws SapHanaDatabaseODataPluginException 
	 */
	private byte[] streamToArray(InputStream stream) throws SapHanaDatabaseODataPluginException 
	{
		try{

		    // Each read copies the whole result into a larger array. For example, 20000 bytes read
		    // as 8192, 8192 and 3616, then -1, give arrays of 8192, 16384 and 20000 bytes. The
		    // loop ends only on -1.
		    byte[] result = new byte[0];

		    byte[] tmp = new byte[8192];

		    int readCount = stream.read( tmp );

		    while( readCount >= 0)
		    {
		        final byte[] innerTmp = new byte[ result.length + readCount ];

		        System.arraycopy( result, 0, innerTmp, 0, result.length );

		        System.arraycopy( tmp, 0, innerTmp, result.length, readCount );

		        result = innerTmp;

		        readCount = stream.read( tmp );
		    }

		    stream.close();
		    
		    return result;
		}
		catch (IOException ioException) 
		{
			String errorMessage = (ioException.getMessage() == null) ? "" : ("\nError Message: " + ioException.getMessage());
			Object[] param = {errorMessage};
			
			ODataLoggingHelper.activityLogger.error(RuntimeMessageBundle.IO_ERROR, param);
			throw new SapHanaDatabaseODataPluginException(RuntimeMessageBundle.IO_ERROR.getErrorCode(), RuntimeMessageBundle.IO_ERROR.format(param), true);
        }
	}
	
	//converts json to neglect defered elements and available navigation properties and orphaned ones i.e. logical keys elements
	public byte[] getProcessedJsonData(Map<String, Object> data, byte[] buffer) 
	{
		// Output keeps only JSON keys whose names occur somewhere in data, plus "results". For
		// example, data {Name:"A", Items:{results:{items:[{Qty:1}]}}} gives properties [results,
		// Name, Items, Qty], so "Items":{"results":[{"Qty":1}]} survives, while any serialized key
		// not in data, such as __metadata, is dropped.
		JsonObject inputJsonObject = getJsonObject(buffer);
		
		//properties list contain all the entry present in data map
		List<String> properties = new ArrayList<String>();
		
		//necessary to put results at top level to process further
		properties.add("results");
		
		//fill list with all the properties
		getAllProperties(properties, data);
		
		// final json object to be sent back
		JsonObject outputJsonObject = new JsonObject();
		
		//checks properties available at json and creates json for them
		createJsonWithoutDeferredElements(inputJsonObject, outputJsonObject, properties);

		String processedJson = outputJsonObject.toString();
		
		if (ODataLoggingHelper.activityLogger.isDebugEnabled())
		{
			if (ODataLoggingHelper.activityLogger.isDebugEnabled())
			{
				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				String prettyJson = gson.toJson(outputJsonObject);
			    Object[] params ={activityConfig.getService(), activityConfig.getOperation(),activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(), activityContext.getDeploymentUnitName(),
				            activityContext.getDeploymentUnitVersion(), prettyJson};
				ODataLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DEBUG_JSON_INPUT,params);
			}
		}
		
		// Encoded as UTF-8, matching the decoding in getJsonObject.
		return processedJson.getBytes(StandardCharsets.UTF_8);
	}

	//converts byte stream to JSon Object
	public JsonObject getJsonObject(byte[] buffer) 
	{
		// Decodes as UTF-8.
		String inputJson = new String(buffer, StandardCharsets.UTF_8);
		JsonParser parser = new JsonParser();
		JsonElement jsonTree = parser.parse(inputJson);
		// A top-level array or primitive makes getAsJsonObject throw an unchecked
		// IllegalStateException, which none of the catches in writeEntity handle.
		JsonObject jsonObject = jsonTree.getAsJsonObject();
		return jsonObject;
	}

	/**
	 * Inserts all the keys in a list recursively from available map
	 * 
	 * @param properties List to be filled with all the keys present in data map
	 * @param data Map from which keys are to be extracted
	 */
	public void getAllProperties(List<String> properties, Map<String, Object> data) 
	{
		// A null map is a no-op, which also covers null elements in a collection's items list.
		if(data == null)
		{
			return;
		}
		for (Map.Entry<String, Object> entry : data.entrySet()) 
		{
			String key = entry.getKey();  // string value as key
			Object value = entry.getValue(); 
			
			// The contains check keeps each name once, in order of first appearance.
			if(!properties.contains(key))
				properties.add(entry.getKey());
			
			if(value instanceof Map)
			{
				@SuppressWarnings("unchecked")
				Map<String, Object> valueMap = (Map<String, Object>)value;
			
				@SuppressWarnings("unchecked")
				Map<String, Object> results = (Map<String, Object>)valueMap.get("results");
				// Same to-one and collection split as in writeEntity. The two must stay in step,
				// or keys nested under an expanded link would be filtered out of the body.
				if(results == null) //check if it's a default one to one navigation property i.e. no results
				{
					getAllProperties(properties, valueMap);
				}		
				else // else collection navigation property
				{
					// Only the maps inside results.items are scanned. Keys of the results map
					// itself, such as "items", are never added, which is why "results" is seeded
					// by the caller.
					Object obj = results.get("items");
					if (obj instanceof List)
					{
						@SuppressWarnings("unchecked")
						List<Map<String, Object>> items = (List<Map<String, Object>>)obj;
						
						//checking items recursively
						if (items != null)
						{
							for(Map<String, Object> item: items)
							{
								getAllProperties(properties,item);
							}
						}		
					}
				}
			}
		}
	}

	/**
	 * Recursively process JSON Element, creating a similar JSON object by picking only child elements found in properties list.
	 * @param inputJsonObject, source JSON object to be processed
	 * @param outputJsonObject, destination JSON object to be processed
	 * @param properties, list containing properties to be found in input JSON object at every level before adding it to destination JSON object
	 */
	public void createJsonWithoutDeferredElements(JsonObject inputJsonObject, JsonObject outputJsonObject, List<String> properties) 
	{
		if(inputJsonObject == null || outputJsonObject == null)
			return;
		
		for (Map.Entry<String, JsonElement> entry : inputJsonObject.entrySet()) 
		{
			String key = entry.getKey();  // string value as key
			// Matching is by name only, not by path. A name taken from any level of data is kept
			// at every level where it appears in the JSON.
			if(properties.contains(key)) // properties can be found based on custom fields data in json map 
			{
				JsonElement value = entry.getValue();
				// A kept object or array is added before its contents are filtered, so it stays in
				// the output even if nothing inside survives.
				if(value.isJsonObject()) // compositions, need to modify json object for further processing
				{
					JsonObject newJsonObject = new JsonObject();
					
					//put json element at current level
					outputJsonObject.add(key, newJsonObject);
					//process inner element
					createJsonWithoutDeferredElements(value.getAsJsonObject(), newJsonObject, properties);
				}
				else if(value.isJsonArray()) // collection navigation property
				{
					JsonArray newJsonArray = new JsonArray();
					//put json element at current level
					outputJsonObject.add(key, newJsonArray);
					//process inner elements
					processArrays(value.getAsJsonArray(), newJsonArray, properties);
				}
				else // primitive element
				{
					// JSON null values also land here, being neither object nor array, and are
					// copied unchanged.
					outputJsonObject.add(key, value); // adding primitive property to json
				}
			}
		}
	}
		
	
	/**
	 * Recursively process JSON Element, creating a similar JSON object by picking only child elements found in properties list.
	 * @param inputJsonArray, source JSON Array to be processed
	 * @param outputJsonArray, destination JSON Array to be processed
	 * @param properties, list containing properties to be found in input JSON Array at every level before adding it to destination JSON Array
	 */
	public void processArrays(JsonArray inputJsonArray, JsonArray outputJsonArray, List<String> properties)
	{
		if(inputJsonArray == null || outputJsonArray == null)
			return;
		
		for(JsonElement inputJsonElement: inputJsonArray)
		{
			// Primitive and null array elements are dropped. Only objects and nested arrays are
			// copied.
			if(inputJsonElement.isJsonObject())
			{
				JsonObject outputJsonObject = new JsonObject();
				//put json element at current level
				outputJsonArray.add(outputJsonObject);
				
				createJsonWithoutDeferredElements(inputJsonElement.getAsJsonObject(), outputJsonObject, properties);
			}
			else if(inputJsonElement.isJsonArray())
			{
				JsonArray newJsonArray = new JsonArray();
				//put json element at current level
				outputJsonArray.add(newJsonArray);
				
				processArrays(inputJsonElement.getAsJsonArray(), newJsonArray, properties);
				
			}
		}
	}
	
	
}
