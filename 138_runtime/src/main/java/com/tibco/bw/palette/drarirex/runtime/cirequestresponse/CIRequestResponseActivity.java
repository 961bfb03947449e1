/*
 * Runs one component interface (CI) operation on an application server for the configured CI name
 * and returns the CI's data as the activity output. execute finds the CI schema in the shared
 * resource and builds create, find and get key maps plus a property map from the input. It then
 * takes one of three paths: a plain create, a find that lists the key values of each matching row,
 * or a get that falls back to create. setProperties walks the property map and its sub-records,
 * and each record's OPRN_CODE decides whether collection rows are replaced, updated, inserted or
 * deleted; setPropertiesInCIA fills a single row. After the save, when no find keys were given,
 * setPropertyInResponse reads the CI back recursively into the response, which is turned into XML
 * and handed to the async notifier.
 */
package com.tibco.bw.palette.drarirex.runtime.cirequestresponse;

import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexOperationExceptionFault;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexPluginExceptionFault;
import com.tibco.bw.palette.drarirex.runtime.helper.ComponentInterfaceAgent;
import com.tibco.bw.palette.drarirex.runtime.helper.ConnectionManager;
import com.tibco.bw.palette.drarirex.runtime.util.NodetoXMLUtil;
import com.tibco.bw.palette.drarirex.runtime.util.PaletteUtil;
import com.tibco.bw.palette.drarirex.runtime.util.PropertiesAttribute;
import com.tibco.bw.palette.drarirex.runtime.helper.XMLUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityRetryableFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.drarirex.runtime.CIPropertiesRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.ComponentInterfaceRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.FindKeysSeqRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;
import com.tibco.bw.sharedresource.drarirex.runtime.PsFieldsRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.PsRecordsRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Working state for each call, such as isCreate, response, tempKeysSeq and the key lists, lives in
 * instance fields shared by every execute call on one instance. Connection settings come from the
 * parent helper's setConnectionProperties, which runs in init and again after a hot update.
 */
@SuppressWarnings({ "unused", "unchecked" })
public class CIRequestResponseActivity< N > extends CIRequestResponseActivityHelper< N > {

	// Created as a cached pool in init.
	private ExecutorService		threadPool	= null;
	
	// Activity configuration
	@Property
	public Drarirex									activityConfig;
	
	// Set to Add or Correction by execute, depending on whether the CI was created or found by
	// get.
	private boolean updateFlag;
	private String mode;
	// Connection resource: supplies the server URL, port and login used in the connect-failure
	// message, the CI schema list and the hot-update flag checked on each call.
	@Property( name = "Connection" )
	public DrariRexConfigurationResource						sharedResource;
	private boolean isCreate=false;
	// Row index returned by keyExists, used to pick the row for U and the row to remove for D.
	private int retValue;
	// Reset to 0 by setProperties before a row is inserted or deleted.
	private int upflag;
	// Collection returned by invokeFind; when it is null, the response keeps the empty find-key
	// sequence created at the start of the call.
	private Object retFindObject = null;
	private boolean oprnCode = false;
	// Number of rows in retFindObject, which bounds the loop that collects find keys.
	private long findCount;
	// Key values, names and types of the current record row, filled from getKeyValues, getKeyNames
	// and getKeyTypes; an empty value or name list ends the record handling.
	private ArrayList listOfKeys=null;
	private ArrayList listOfNames=null;
	private ArrayList listOfTypes=null;
	// Holds one list of find-key fields per found row and is always placed on the response before
	// output.
	private FindKeysSeqRuntime tempKeysSeq = new FindKeysSeqRuntime();
	
	// Schema entry of the CI whose name matches getCIName(); execute sets it, and processFindKeys
	// and setProperties read it.
	ComponentInterfaceRuntime sharedResourceSchema;
	ComponentInterfaceRuntime response = new ComponentInterfaceRuntime();
	 
	

	// Creates the thread pool and loads connection properties from the shared resource and
	// activity config once at start.
	public void init() throws ActivityLifecycleFault {
		threadPool = Executors.newCachedThreadPool();
		setConnectionProperties(sharedResource, activityConfig);
	}

	 // Does nothing; execute hands over its result before it returns.
	 @Override
		public void cancel(ProcessContext<N> arg0) {
		}

	// Runs on the calling thread and reports its result through the async controller before
	// returning; each fault thrown inside the try still passes through the finally block that
	// disconnects.
	@Override
	public void execute(final N input, final ProcessContext<N> processContext, final AsyncActivityController asyncActivityController) throws ActivityFault ,ActivityRetryableFault
	{
		// A hot update on the shared resource is flagged per activity name; the properties are
		// reloaded here, and then this activity's entry is cleared.
		if (sharedResource.isHotupdateInvoked("CIRequestResponseActivity"))
		{
			activityLogger.debug(DrariRexMessageBundle.DRARIREX_HOTUPDATE_INVOKED, new Object[] { "CIRequestResponseActivity", activityContext.getActivityName() });
			setConnectionProperties(sharedResource, activityConfig);
			sharedResource.updateHotupdateActivityMap("CIRequestResponseActivity", false);
		}
		
		ConnectionManager connMgr = new ConnectionManager(1, conn);
		
		// An empty connection queue counts as a failed login to the server, and the call ends with
		// a plugin fault before any CI work starts.
		if (connMgr.getConnQueue().isEmpty())
		{
			final Object[] args = new Object[] { sharedResource.getSeverURL(), sharedResource.getPort(), sharedResource.getLoginName() };
			getActivityLogger().error(DrariRexMessageBundle.DRARIREX_FAILED_TO_CONNECT_TO_APPSERVER, args);
			
			throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_FAILED_TO_CONNECT_TO_APPSERVER.getErrorCode()), DrariRexMessageBundle.DRARIREX_FAILED_TO_CONNECT_TO_APPSERVER.format(args));
		}
		
		try
		{
			// Holds the CI instance only after getCIObject returns below; the agent placed here is
			// replaced at that point.
			Object compIntfObject = new ComponentInterfaceAgent(connMgr, activityContext, getActivityLogger());
			
			ComponentInterfaceAgent CIA = new ComponentInterfaceAgent(connMgr, activityContext, getActivityLogger());
			// Passed as the collection index to both setProperties calls and stays 0.
			int collectionIndex = 0;
			isCreate = false;
			Boolean result = null;
			//Resetting the agent state on every call.
			CIA.useindex = 0L;
			CIA.itemvar = 1;
			CIA.level1vector.clear();
			CIA.level2vector.clear();
			CIA.level3vector.clear();
			CIA.level1vectorCopy.clear();
			CIA.level2vectorCopy.clear();
			CIA.level3vectorCopy.clear();
			// The input is pretty-printed only when debug logging is on, so the serialization cost
			// is paid only then.
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(DrariRexMessageBundle.DRARIREX_INPUT, new Object[] { activityContext.getActivityName(), XMLUtil.serializeNodeWithPrettyFormat(input, processContext.getXMLProcessingContext()) });
			}
			// Receives the top-level output fields from setPropertyInResponse.
			List<PsFieldsRuntime> propertiesFieldList = new ArrayList<PsFieldsRuntime>();
			final String eventName = getCIName();
			
			// Takes the first CI in the schema whose name equals the configured CI name; with no
			// match, sharedResourceSchema is left as it was.
			for (ComponentInterfaceRuntime temp : sharedResource.getSchemaResource().getDrariRexIntegrationRuntime().getCiList())
			{
				if(temp.getCiName().equals(eventName))
				{
					sharedResourceSchema = temp;
					break;
				}
			}
			
			// response and the find-key list are instance fields, so they are renewed on each
			// call.
			response = new ComponentInterfaceRuntime();
			tempKeysSeq = new FindKeysSeqRuntime();
			response.setCiName(eventName);
			response.setGetKeys(null);
			response.setCreateKeys(null);
			response.setFindKeys(null);
			//Collect keys and properties for the received input message.
			
			Map<String, Object> createKeys;
			Map<String, Object> findKeys;
			Map<String, Object> getKeys;
			Map<String, Object> property;
			
			try 
			{
				// An exception from building any of the four maps, the property map included,
				// becomes a plugin fault whose message names the key groups.
				createKeys = setCreateKeysInstance(input,processContext);
				findKeys = setFindKeysInstance(input,processContext);
				getKeys = setGetKeysInstance(input,processContext);
				property=setPropertyInstance(sharedResourceSchema.getCiProperties(),input,processContext);
			} 
			catch (Exception e) 
			{
				final Object[] args = new Object[] { "GETKEYS or CREATEKEYS or both",eventName };
				getActivityLogger().error(DrariRexMessageBundle.DRARIREX_SET_INPUT_VALUES_ERROR, args);
				
				throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_SET_INPUT_VALUES_ERROR.getErrorCode()), DrariRexMessageBundle.DRARIREX_SET_INPUT_VALUES_ERROR.format(args));
			}
			// Asks the agent for the CI instance by name; null ends the call with an operation
			// fault.
			compIntfObject = CIA.getCIObject(eventName);
			
			if(compIntfObject == null)
			{
				final Object[] args = new Object[] { eventName };
				getActivityLogger().error(DrariRexMessageBundle.DRARIREX_GET_CI_OBJECT_ERROR, args);
				
				throw new DrariRexOperationExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_GET_CI_OBJECT_ERROR.getErrorCode()), DrariRexMessageBundle.DRARIREX_GET_CI_OBJECT_ERROR.format(args));
			}
			
			// These three flags are set on the CI instance before any key, create, get or save
			// call, so those later calls run with them in effect.
			CIA.invokeSetCIProperties(compIntfObject, "setGetHistoryItems", true);
			CIA.invokeSetCIProperties(compIntfObject, "setInteractiveMode", false);
			CIA.invokeSetCIProperties(compIntfObject, "setEditHistoryItems", true);
			
			// With no keys at all, a new CI is created and, when properties are given, filled and
			// saved at once; control still reaches the shared set-and-save steps after the
			// branches.
			if((getKeys.isEmpty()) &&(findKeys.isEmpty()) &&(createKeys.isEmpty()))
			{
				mode="Add";
				getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_SETTING_CREATE_KEYS);
				result = (Boolean) CIA.invokeMethod(compIntfObject, "create");
				
				if (!result)
				{
					final Object[] args = new Object[] { CIA.getPSMessage() };
					getActivityLogger().error(DrariRexMessageBundle.DRARIREX_CREATE_KEYS_FAILED, args);
					
					throw new DrariRexOperationExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_CREATE_KEYS_FAILED.getErrorCode()), DrariRexMessageBundle.DRARIREX_CREATE_KEYS_FAILED.format(args));
				}
				
				if(result)
				if(!property.isEmpty())
				{
					try
					{
						// Top-level call (isFirstCall true): sets top-level fields, then recurses
						// into the sub-records.
						setProperties(CIA,compIntfObject, eventName, collectionIndex, property,sharedResourceSchema.getCiProperties(),input,true);
					}
					catch (Exception e)
					{
						final Object[] args = new Object[] { eventName };
						getActivityLogger().error(DrariRexMessageBundle.DRARIREX_PUB_PROCESS_FAILURE_TRACKING, args);
				
						throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_PUB_PROCESS_FAILURE_TRACKING.getErrorCode()), DrariRexMessageBundle.DRARIREX_PUB_PROCESS_FAILURE_TRACKING.format(args));
					}
					
					result = (Boolean) CIA.invokeMethod(compIntfObject, "save");
					if (!result)
					{
						final Object[] args = new Object[] { eventName , CIA.getPSMessage() };
						getActivityLogger().error(DrariRexMessageBundle.DRARIREX_SUB_PROPERTY_NULL,args);
						
						
						throw new DrariRexPluginExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_SUB_PROPERTY_NULL.getErrorCode()), DrariRexMessageBundle.DRARIREX_SUB_PROPERTY_NULL.format(args));
					}
				
					final Object[] args = new Object[] { eventName };
					getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_PROCESS_MESSAGE_DONE, args);
												
				}

			}
			
			else if(!findKeys.isEmpty())
			{
				// Find keys take priority over get and create keys: each schema find key is set,
				// an absent one as an empty value, and then invokeFind runs.
				processFindKeys(CIA,findKeys, compIntfObject, eventName);
				
				retFindObject=CIA.invokeFind(compIntfObject);
				
		    	if(retFindObject!=null){
		    		
		    		// For each found row, only schema find keys with a non-null value are copied,
		    		// so rows can hold different field counts; with schema keys A and B and B null
		    		// on row 2, row 2 holds only A.
		    		findCount=CIA.getCount(retFindObject);
			
				      	List<List<PsFieldsRuntime>> allFindKeys=new ArrayList<List<PsFieldsRuntime>>();
				      	
						for(int i=0;i<findCount;i++){
							Object itemObj = CIA.getElementFromCollectionByIndex(retFindObject, i);
							
							List<PsFieldsRuntime> findKeysSeqList=new ArrayList<PsFieldsRuntime>();
							
							for(PsFieldsRuntime temp:sharedResourceSchema.getFindKeys().getFindKeys_psFields())
							{
								String elementName = temp.getName();
								String elementType = PaletteUtil.objectTypeConversionToCIARecognisedFormat(temp.getDataType());
		
								Object retValue = CIA.getProperty(itemObj, elementName,elementType);
								
								if(retValue != null){
									PsFieldsRuntime findKeyField=new PsFieldsRuntime();
									findKeyField.setDataType(elementType);
									findKeyField.setName(elementName);
									findKeyField.setValue(retValue.toString());
									
									findKeysSeqList.add(findKeyField);
								
								}
							}
							allFindKeys.add(findKeysSeqList);
							}
						tempKeysSeq.setList(allFindKeys);
						
						response.setFindKeysSeqRuntime(tempKeysSeq);
		
				
				}// if retFindObject != null
			}

			else{
		    // Get keys are tried first. A failed get with create keys falls back to create. A
		    // failed get without create keys only logs, and the call goes on to set properties and
		    // save.
		    if(!getKeys.isEmpty())
			{
				processKeys(CIA,getKeys, compIntfObject, eventName);
				result = (Boolean) CIA.invokeMethod(compIntfObject, "get");
				if (result)
				{
					mode="Correction";
				}
				else if(createKeys.isEmpty())
				{
					getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_CREATE_KEYS_IS_NULL);
				}
				else{
					mode="Add";
					processKeys(CIA,createKeys,compIntfObject, eventName);
					result = (Boolean) CIA.invokeMethod(compIntfObject, "create");
					isCreate=true;
					if (!result)
					{
						final Object[] args = new Object[] { CIA.getPSMessage() };
						getActivityLogger().error(DrariRexMessageBundle.DRARIREX_CREATE_KEYS_FAILED, args);
						
				    	throw new DrariRexOperationExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_CREATE_KEYS_FAILED.getErrorCode()), DrariRexMessageBundle.DRARIREX_CREATE_KEYS_FAILED.format(args));
					}
				 }
			}
			else
			{
				if(createKeys.isEmpty()){
					result = (Boolean) CIA.invokeMethod(compIntfObject, "create");
					}else{
					mode="Add";
					
					// Sets the create keys before create and marks isCreate, which later makes an
					// empty property map a fault.
					processKeys(CIA,createKeys,compIntfObject, eventName);
					result = (Boolean) CIA.invokeMethod(compIntfObject, "create");
					isCreate=true;
					
					}
			// A false create result here is a fault, unlike the get path above, where a CI not
			// found without create keys is only logged.
			if (!result)
			{
				final Object[] args = new Object[] { CIA.getPSMessage() };
				getActivityLogger().error(DrariRexMessageBundle.DRARIREX_CREATE_KEYS_FAILED, args);
				
				throw new DrariRexOperationExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_CREATE_KEYS_FAILED.getErrorCode()), DrariRexMessageBundle.DRARIREX_CREATE_KEYS_FAILED.format(args));
			}
			}
		
			// A CI created from create keys must carry properties; without them the call faults
			// before setProperties or save runs.
			if(property.isEmpty() && isCreate){
					getActivityLogger().error(DrariRexMessageBundle.DRARIREX_PROPERTIES_IS_NULL);
					
					throw new  DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_PROPERTIES_IS_NULL.getErrorCode()), DrariRexMessageBundle.DRARIREX_PROPERTIES_IS_NULL.format());
			}	
		
			try
			{
			// Every path that reaches this point, find and plain create included, applies the
			// property map and saves the CI.
			setProperties(CIA,compIntfObject, eventName, collectionIndex, property,sharedResourceSchema.getCiProperties(),input,true);	
			}
			catch (Exception e)
			{
				final Object[] args = new Object[] { eventName };
				getActivityLogger().error(DrariRexMessageBundle.DRARIREX_PUB_PROCESS_FAILURE_TRACKING, args);
				
				 throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_PUB_PROCESS_FAILURE_TRACKING.getErrorCode()), DrariRexMessageBundle.DRARIREX_PUB_PROCESS_FAILURE_TRACKING.format(args));
			 }
			
			result = (Boolean) CIA.invokeMethod(compIntfObject, "save");
			if (!result)
			{
				final Object[] args = new Object[2];
				args[0] = eventName;
				args[1] = CIA.getPSMessage();					
				getActivityLogger().error(DrariRexMessageBundle.DRARIREX_SUB_PROPERTY_NULL, args);
				
				throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_SUB_PROPERTY_NULL.getErrorCode()), DrariRexMessageBundle.DRARIREX_SUB_PROPERTY_NULL.format(args));
			}
		
			final Object[] args = new Object[] { eventName };
			getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_PROCESS_MESSAGE_DONE, args);
			
		}	
		
			// Set again so the response always carries a find-key sequence; on the non-find paths
			// it is the empty one created at the start.
			response.setFindKeysSeqRuntime(tempKeysSeq);
		
			// Without find keys, the CI is loaded again by get, with get keys if given and create
			// keys otherwise, to read back the saved values; a failed get leaves the response
			// without CI properties.
			if(findKeys.isEmpty()){
			if(!getKeys.isEmpty())
			{
				processKeys(CIA,getKeys, compIntfObject, eventName);
			}
			else
			{
				if(!createKeys.isEmpty())
				{
					processKeys(CIA,createKeys,compIntfObject, eventName);
				}
			}
			result = (Boolean) CIA.invokeMethod(compIntfObject, "get");
			if (result)
			{
				CIPropertiesRuntime outputCIProperties = new CIPropertiesRuntime();
				setPropertyInResponse(CIA,compIntfObject,propertiesFieldList, sharedResourceSchema.getCiProperties(), outputCIProperties,true);
				
				response.setCiProperties(outputCIProperties);			
			}
			}
		
			// NodetoXMLUtil turns the response model into the output XML node of type N.
			NodetoXMLUtil test = new NodetoXMLUtil();
			test.init(activityContext,response);
			test.createOutputXML();
			N output = (N) test.getOutput();
			XMLUtil.serializeNodeWithPrettyFormat(output,processContext.getXMLProcessingContext());
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument(processContext.getXMLProcessingContext(),output );
				// setPending and setReady run back to back on this thread, so the result is handed
				// over before execute returns.
				final AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
				notifier.setReady(wrapper);
		}
		finally
		{
			// Runs on every exit, faults included, so each call releases its session.
			if (connMgr != null)
			{
				connMgr.disconnect(connMgr.getSessionHandle());
			}
		}
	
	}
	
	// Copies values from a CI object, or from one collection row, into output models, following
	// the schema node CIR. When firstCall is true, CIR is the CI's CIPropertiesRuntime; otherwise
	// it is one PsRecordsRuntime. Fields are added to list in schema order, and sub-records are
	// walked by recursive calls, each collection element becoming an item record.
	protected void setPropertyInResponse(ComponentInterfaceAgent CIA, Object compIntfObject, List list,Object CIR,Object outputCIProperties, boolean firstCall) throws DrariRexOperationExceptionFault
	{
		Map<String,Object> propertyField= new HashMap();
		Map<String,Object> propertyRecord= new HashMap();
		if(firstCall)
		{
			for(PsFieldsRuntime temp:((CIPropertiesRuntime) CIR).getFields())
			{
				propertyField.put(temp.getName(),temp.getValue());
			}
			
			for(PsRecordsRuntime temp:((CIPropertiesRuntime) CIR).getRecords())
			{
				propertyRecord.put(temp.getRecordName(), temp.getRecords());
			}
		}
		else{
			for(PsFieldsRuntime temp:((PsRecordsRuntime) CIR).getFields())
			{
				propertyField.put(temp.getName(),temp.getValue());
			}
			
			for(PsRecordsRuntime temp:((PsRecordsRuntime) CIR).getRecords())
			{
				propertyRecord.put(temp.getRecordName(), temp.getRecords());
			}
		}
		Object retValue = null;
		// Each schema field yields exactly one output field, so with schema fields A and
		// OPRN_CODE, list gets A's value read from the CI (empty if null) and then OPRN_CODE with
		// value U.
		if(firstCall){
			for(PsFieldsRuntime temp:((CIPropertiesRuntime) CIR).getFields())
			{
				String elementName = temp.getName();
				String elementType = PaletteUtil.objectTypeConversionToCIARecognisedFormat(temp.getDataType());
				
				// OPRN_CODE is not read from the CI, and the response always reports it as U.
				// Every other field with no value is reported as empty.
				if(!elementName.equals("OPRN_CODE"))
				{
				retValue = CIA.getProperty(compIntfObject, elementName, elementType);
				
				PsFieldsRuntime field=new PsFieldsRuntime();
				field.setDataType(elementType);
				field.setName(elementName);
				field.setValue(retValue == null ? "" : retValue.toString());
				
				list.add(field);
				}
				else
				{
					PsFieldsRuntime field=new PsFieldsRuntime();
					field.setDataType(elementType);
					field.setName(elementName);
					field.setValue("U");
				
					list.add(field);
					
				}
				((CIPropertiesRuntime) outputCIProperties).setFields(list);
				 

			}

			// Each schema record becomes one output record named after it, holding one item per
			// element of the matching CI collection; a collection of 3 gives 3 items, each filled
			// by a call with firstCall false.
			List<PsRecordsRuntime> records = new ArrayList<PsRecordsRuntime>();
			for(PsRecordsRuntime temp:((CIPropertiesRuntime) CIR).getRecords())
			{
				
				Object collectionObject = null;
				String elementName = temp.getRecordName();
				
				collectionObject =CIA.getCollection(compIntfObject, elementName);
				long count = CIA.getCount(collectionObject);
				
				PsRecordsRuntime record = new PsRecordsRuntime();
				record.setRecordName(elementName);
				
				List<PsRecordsRuntime> items= new ArrayList<PsRecordsRuntime>(); 
				
			   for(int i = 0 ; i < count ; i++ )
			   {
				   Object modelObject = null;
				   modelObject = CIA.getElementFromCollectionByIndex(collectionObject, i);
				   List<PsRecordsRuntime> listTemp =new ArrayList<PsRecordsRuntime>();
				   PsRecordsRuntime item = new PsRecordsRuntime();
				   item.setRecordName("item");
				   // The item's fields and sub-records come from this element, read against this
				   // record's schema node.
				   setPropertyInResponse(CIA, modelObject, listTemp,temp, item,false);
				   items.add(item);
				   
			   }
			    record.setRecords(items);
			    records.add(record);
			    ((CIPropertiesRuntime) outputCIProperties).setRecords(records);
				
				
			}
			
			// Returns here so the record-level code below runs only on nested calls.
			return;
		}
		
		// Nested call: the same field and record handling, read from the row object passed in as
		// compIntfObject and written into the item record.
		for(PsFieldsRuntime temp:((PsRecordsRuntime) CIR).getFields())
		{
			String elementName = temp.getName();
			String elementType = PaletteUtil.objectTypeConversionToCIARecognisedFormat(temp.getDataType());

			if(!elementName.equals("OPRN_CODE"))
			  {
			 retValue = CIA.getProperty(compIntfObject, elementName, elementType);
			
			PsFieldsRuntime field=new PsFieldsRuntime();
			field.setDataType(elementType);
			field.setName(elementName);
			field.setValue(retValue == null ? "" : retValue.toString());
			
			list.add(field);
			  }	
			else
				{
					PsFieldsRuntime field=new PsFieldsRuntime();
					field.setDataType(elementType);
					field.setName(elementName);
					field.setValue("U");
				
					list.add(field);
					
				}
			((PsRecordsRuntime) outputCIProperties).setFields(list);
			  

		}

	
		// Nested collections of this row become records of the item, one item per element, built
		// by further recursion.
		List<PsRecordsRuntime> records = new ArrayList<PsRecordsRuntime>();
		for(PsRecordsRuntime temp:((PsRecordsRuntime) CIR).getRecords())
		{
			Object collectionObject = null;
			String elementName = temp.getRecordName();
			
			collectionObject =CIA.getCollection(compIntfObject, elementName);
			long count = CIA.getCount(collectionObject);
			
			PsRecordsRuntime record = new PsRecordsRuntime();
			record.setRecordName(elementName);
			
			List<PsRecordsRuntime> items= new ArrayList<PsRecordsRuntime>(); 
			for(int i = 0 ; i < count ; i++ )
			{
				Object modelObject = null;
				modelObject = CIA.getElementFromCollectionByIndex(collectionObject, i);
				List<PsRecordsRuntime> listTemp =new ArrayList<PsRecordsRuntime>();
				   PsRecordsRuntime item = new PsRecordsRuntime();
				   item.setRecordName("item");
				   setPropertyInResponse(CIA, modelObject, listTemp,temp, item,false);
				   items.add(item);
			}
			 record.setRecords(items);
			 records.add(record);
			 ((PsRecordsRuntime) outputCIProperties).setRecords(records);
		}
		
	}
	// Sets each key from the map on the CI object. Entries whose value is not a
	// PropertiesAttribute are skipped, and a key with a null value ends the call with an operation
	// fault; keys set before it stay set.
	protected void processKeys(ComponentInterfaceAgent CIA, Map<String,Object> map, Object compIntfObject,String eventName) throws DrariRexOperationExceptionFault
	{
		final Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
		while (it.hasNext())
		{
			final Map.Entry<String, Object> element = it.next();
			final String fieldName = element.getKey();
			// The getClass() comparison matches PropertiesAttribute exactly, so subclass instances
			// are skipped as well.
			if(element.getValue().getClass() == PropertiesAttribute.class)
			{
				final PropertiesAttribute fieldAttribute = (PropertiesAttribute) element.getValue();
				if(fieldAttribute.getAttributeValue() == null)
				{
					final Object[] args = new Object[] { fieldName };
					getActivityLogger().error(DrariRexMessageBundle.DRARIREX_PRIMARY_KEY_CANNOT_BE_NULL, args);
					
					throw new DrariRexOperationExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_PRIMARY_KEY_CANNOT_BE_NULL.getErrorCode()), DrariRexMessageBundle.DRARIREX_PRIMARY_KEY_CANNOT_BE_NULL.format(args));
				}
			
				CIA.setProperty(compIntfObject, fieldName, fieldAttribute.getAttributeValue() , fieldAttribute.getAttributeType());
			}
		}
	}
	
	//---------------------------------------------------Form Find Keys --------------------------------------------------------------------------------
	
	//Sets every find key of the schema, using an empty value where the input has none.
	
	protected void processFindKeys(ComponentInterfaceAgent CIA, Map<String,Object> map, Object compIntfObject,String eventName) throws DrariRexOperationExceptionFault
	{
		String fieldName = null;
		String fieldType = null;
		String value = null;
		// Loops over the schema's find keys, not the map, so map entries with no matching schema
		// key are ignored.
		for(PsFieldsRuntime temp:sharedResourceSchema.getFindKeys().getFindKeys_psFields())
		{
			fieldName = temp.getName();
			fieldType = PaletteUtil.objectTypeConversionToCIARecognisedFormat(temp.getDataType());	
			
			if(map.containsKey(fieldName))
			{
				final PropertiesAttribute fieldAttribute = (PropertiesAttribute) map.get(fieldName);
				
				value =fieldAttribute.getAttributeValue();
			}
			else
			{
				value="";
			}
			CIA.setProperty(compIntfObject, fieldName ,value,fieldType);
		
		}
		
	}
	

	/*
	 * @param map              -:property map as passed from execute() method
	 * @param recordName         name of the record collection
	 */
	private void setProperties(final ComponentInterfaceAgent CIA, final Object compIntfObject, final String recordName, final int collectionIndex,
			final Map map,final Object CIR, final N input,boolean isFirstCall) throws Exception
	{
		// Splits the map into fields, whose values are PropertiesAttribute, and sub-records, whose
		// values are nested maps keyed by record name.
		Map<String,Object> propertyField= new HashMap();
		Map<String,Object> propertyRecord= new HashMap();
		final Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
		/*
		 * Separating the fields from the sub records
		 */
		while (it.hasNext())
		{
			final Map.Entry<String, Object> element = it.next();
			Class elementClass = element.getValue().getClass();
			final String elementName = element.getKey();
			if(elementClass== PropertiesAttribute.class)
			{
				final PropertiesAttribute fieldAttribute = (PropertiesAttribute) element.getValue();
				propertyField.put(elementName, fieldAttribute);
			}
			else{
				propertyRecord.put(elementName, element.getValue());
			}
		}

		//Set the values of the top level fields
		
		if(isFirstCall){
			// Top level: a schema field is set only when the input has it and the input has no
			// OPRN_CODE field at this level.
			for(PsFieldsRuntime temp:((CIPropertiesRuntime) CIR).getFields())
			{
				final String name = temp.getName();
			
				
				if(!propertyField.isEmpty())
				if (propertyField.containsKey(temp.getName()))
				if(!hasOprnCode(propertyField))
				{
					final PropertiesAttribute element =(PropertiesAttribute) propertyField.get(name);
			
				
					Object[] args = new Object[2];
					args[0] = name;
					args[1] = element.getAttributeValue();
					getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_SETTING_DATA, args);
					CIA.setProperty(compIntfObject, name, element.getAttributeValue() , element.getAttributeType());
				}
				
			}
				
			
		}
		
		else{
			// Record level: a schema field is looked at when the input has it or when it is
			// OPRN_CODE. When the input has no OPRN_CODE, plain fields are set directly on
			// compIntfObject.
			for(PsFieldsRuntime temp:((PsRecordsRuntime) CIR).getFields())
			{
				final String name = temp.getName();
				
				if(propertyField.containsKey(name) || name.equals("OPRN_CODE"))
				{
				
				
				if((!hasOprnCode(propertyField)) && (!propertyField.isEmpty()))
				{
					final PropertiesAttribute element = (PropertiesAttribute) propertyField.get(name);
					
					if(!name.equals("OPRN_CODE"))
					{
						Object[] args = new Object[2];
						args[0] = name;
						args[1] = element.getAttributeValue();
						getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_SETTING_DATA, args);
						
						CIA.setProperty(compIntfObject, name, element.getAttributeValue() , element.getAttributeType());
					}
				}
				else if(name.equals("OPRN_CODE"))
				{
					Object collectionObject = null;
					
					// When the input has an OPRN_CODE, or the field map is empty, the collection
					// named recordName is read from compIntfObject, and the upper-cased OPRN_CODE
					// chooses the row action; it defaults to U when no OPRN_CODE entry exists.
					collectionObject =CIA.getCollection(compIntfObject, recordName);
					
					String oprn_code="U";
					
					PropertiesAttribute element = (PropertiesAttribute) propertyField.get(name);
					if(element!=null){
					oprn_code= element.getAttributeValue().toString().toUpperCase();
					}
					
					Object modelObject=null;
					// WHEN OPRN_CODE IS NOT PROVIDED
					if(oprn_code.length()==0)
					{
						// An empty code only logs: modelObject stays null, so no row gets values
						// below.
						Object[] args = new Object[2];
						args[0] = "SET PROPERTIES for "+name;
						args[1] = getCIName();
						getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_OPRN_CODE_EMPTY_ERROR, args);
					}	
					
					else if(collectionObject==null)
					{
						// Returning here also skips the sub-record pass at the end of this method.
						getActivityLogger().trace(DrariRexMessageBundle.DRARIREX_COLLECTION_OBJECT_NULL);
						return;
					}
					//WHEN OPRN_CODE IS R
					else if(oprn_code.equals("R"))
					{
						// For R the row map is mirrored onto the collection by count. seqCount
						// counts entries in this row's map (fields, plus sub-records when there
						// are any), and rowCount is the smaller of seqCount and the collection
						// count. With seqCount 3 and 1 item, 2 items are inserted at index 0 and
						// then item 0 gets the values. With seqCount 1 and 3 items, deleteItem is
						// called twice at index 0.
						int seqCount;
						
						if(!propertyRecord.isEmpty())
						{
							seqCount=propertyField.size()+propertyRecord.size();
						}
						else
						{
							seqCount=propertyField.size();
						}
						
						int collectionCount = (int) CIA.getCount(collectionObject);
						int flag =0;
						
						int rowCount;
						
						if(seqCount == collectionCount)
						{
							rowCount = seqCount;
						}
						//Sequence size is greater than the collection count
						
						else if(seqCount > collectionCount)
						{
							flag = 1;
							rowCount=collectionCount;
						}
						//Sequence size is less than the collection count
						else
						{
							flag = 2;
							rowCount=seqCount;
						}
						
						//If case we need to add rows
						if(flag == 1)
						{
							for(int i = rowCount;i < seqCount;i++)
							{
								modelObject = CIA.insertItem(collectionObject, 0);
								setPropertiesInCIA(CIA, modelObject, recordName, i, map, (PsRecordsRuntime) CIR, input);
							}
						}
						//If case we need to remove rows
						else if(flag == 2)
						{
								for(int i = 0 ; i < collectionCount-rowCount; i++)
								{
									CIA.deleteItem(collectionObject, 0);
								}
						}
						
						//Set the values on the remaining rows
						
							for(int i = 0 ; i < rowCount ; i++)
							{
								modelObject = CIA.getElementFromCollectionByIndex(collectionObject, i);
								setPropertiesInCIA(CIA, modelObject, recordName, i, map, (PsRecordsRuntime) CIR, input);
							}
					
					}//end condition for oprn_code equals R
					else
					{ /*
						Every operation code other than R needs the keys of the row.
					*/	
						
						
						listOfKeys=CIA.getKeyValues(map,(PsRecordsRuntime) CIR);
						// Returning here also skips the sub-record pass at the end of this method.
						if(listOfKeys.size()==0){
							getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_NO_KEYS_SPECIFIED);
							return;
						}
						listOfNames=CIA.getKeyNames();
						listOfTypes=CIA.getKeyTypes();
						if(listOfNames.size()==0){
							getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_NO_KEYS_SPECIFIED);
							return;
						}
					
						if(!isCreate && oprn_code.equals("I")){
							modelObject = CIA.getElementFromCollectionByIndex1(collectionObject,0);
						}
						else if(!isCreate && oprn_code.equals("U")){
							/*look up the row whose keys match and use the object at that index
							 */
							retValue = CIA.keyExists(collectionObject,recordName,listOfNames,listOfKeys,listOfTypes);
							modelObject = CIA.getElementFromCollectionByIndex(collectionObject, retValue);
						}
						else if(!oprn_code.equals("D")){
							if(!isCreate && oprn_code.equals("U") || oprn_code==null ||oprn_code.length()==0){
								
								modelObject=CIA.getElementFromCollectionByIndex1(collectionObject, 0);
							}
							else
							{
								upflag=0;
								modelObject = CIA.insertItem(collectionObject, 0);
							}
							if(modelObject == null)
							{
								getActivityLogger().trace(DrariRexMessageBundle.DRARIREX_COLLECTION_OBJECT_NULL);
								return;
							}
						}
						else if(retValue != -1 && !oprn_code.equals("D") && !oprn_code.toUpperCase().equals("I")){
							modelObject = CIA.getElementFromCollectionByIndex(collectionObject, retValue);
							if(modelObject == null)
							{
								getActivityLogger().trace(DrariRexMessageBundle.DRARIREX_COLLECTION_ELEMENT_NULL);
								return;
							}
						}
						else{
								upflag=0;
								if(oprn_code.toUpperCase().equals("D")){
							
									// D looks up the row with keyExists and deletes it; the
									// outcome is only traced, so a failed delete does not fault.
									retValue = CIA.keyExists(collectionObject,name,listOfNames,listOfKeys,listOfTypes);
									if(CIA.deleteItem(collectionObject, retValue)){
										getActivityLogger().trace(DrariRexMessageBundle.DRARIREX_DELETED);
										}
										else{
											getActivityLogger().trace(DrariRexMessageBundle.DRARIREX_DELETE_FAILED);
										}
									}
							}
						
					}//end for oprn_code not equals R
					// Only rows found or inserted for I or U get the input values
					if(!(oprn_code != null && oprn_code.length() != 0 && !oprn_code.toUpperCase().equals("I") && !oprn_code.equals("U") || modelObject == null))
					{
						setPropertiesInCIA(CIA, modelObject, recordName, 0, map,(PsRecordsRuntime) CIR,input);
					}

				}//end for operation code
				}
			}
}//end of else
		
		
		// Sub-records are handled by calls with isFirstCall false, one per record of the top-level
		// CI schema that has an entry in this level's input; that top-level record list is used at
		// every depth.
		if(!propertyRecord.isEmpty())
		{
		
			for(PsRecordsRuntime temp:sharedResourceSchema.getCiProperties().getRecords())
			{
				Object tempMap=propertyRecord.get(temp.getRecordName());
				if(tempMap!=null)
				{
					setProperties(CIA,compIntfObject, temp.getRecordName(), 0, (Map) tempMap ,temp, input,false);
				}
			}
	
			
		}
		return;
	}
	


	// Fills one collection row: each schema field of the record that the input gives, except
	// OPRN_CODE, is set on the row object, and then each nested schema record present in the input
	// goes through setProperties with the row as parent.
	private void setPropertiesInCIA(ComponentInterfaceAgent CIA, Object modelObject, String recordName,
			int collectionIndex, Map map,PsRecordsRuntime record, N input) throws Exception
	{
		
		Map<String,Object> propertyField= new HashMap();
		Map<String,Object> propertyRecord= new HashMap();
		final Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
		
		while (it.hasNext())
		{
			final Map.Entry<String, Object> element = it.next();
			Class elementClass = element.getValue().getClass();
			final String elementName = element.getKey();
			if(elementClass== PropertiesAttribute.class)
			{
				final PropertiesAttribute fieldAttribute = (PropertiesAttribute) element.getValue();
				propertyField.put(elementName, fieldAttribute);
			}
			else{
				propertyRecord.put(elementName, element.getValue());
			}
		}
	
		if(!propertyField.isEmpty())
		{
			// The loop runs over the record's schema fields, so input fields missing from the
			// schema are not set.
			for(PsFieldsRuntime field:record.getFields())
			{
				final String fieldName = field.getName();
				final PropertiesAttribute fieldAttribute = (PropertiesAttribute) propertyField.get(fieldName);
			
				if(fieldAttribute!=null)
				{
					if(!fieldName.equals("OPRN_CODE"))
					{
					Object[] args = new Object[2];
					args[0] = fieldName;
					args[1] = fieldAttribute.getAttributeValue();
					
					
					getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_SETTING_DATA, args);
					CIA.setProperty(modelObject, fieldName, fieldAttribute.getAttributeValue(), fieldAttribute.getAttributeType());
					}
				}
			}
		}
		
		
		if(!propertyRecord.isEmpty())
		{
			
			
			// Nested records are looked up in this record's own schema, unlike the top-level list
			// that setProperties uses.
			for(PsRecordsRuntime temp:record.getRecords())
			{
				Object tempMap=propertyRecord.get(temp.getRecordName());
				if(tempMap!=null)
				{
					setProperties(CIA,modelObject, temp.getRecordName(), 0, (Map) tempMap ,temp, input,false);
				}
			}
		}
		return;
		
	}
	
	// True exactly when the map has an OPRN_CODE key, whatever its value, null included.
	private boolean hasOprnCode(Map<String,Object> mapField)
	{
		
				boolean oprnCode=false;
				mapField.entrySet().iterator();
				if(mapField.containsKey("OPRN_CODE"))
				{
					oprnCode=true;
				}
		return oprnCode;
	}

}
