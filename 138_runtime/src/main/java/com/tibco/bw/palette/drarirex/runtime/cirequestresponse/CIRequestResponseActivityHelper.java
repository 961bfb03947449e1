package com.tibco.bw.palette.drarirex.runtime.cirequestresponse;

import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexPluginExceptionFault;
import com.tibco.bw.palette.drarirex.runtime.helper.DrariRexConnectInfo;
import com.tibco.bw.palette.drarirex.runtime.util.PaletteUtil;
import com.tibco.bw.palette.drarirex.runtime.util.PropertiesAttribute;
import com.tibco.bw.palette.drarirex.runtime.helper.XMLUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityRetryableFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.drarirex.runtime.CIPropertiesRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;
import com.tibco.bw.sharedresource.drarirex.runtime.PsFieldsRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.PsRecordsRuntime;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.typed.TypedModel;

/**
 * Base for the CI request/response activity. It builds the key and property maps for a DrariRex
 * component interface from the activity input, and rebuilds the asynchronous result as output.
 * execute and cancel do nothing at this level.
 */
public class CIRequestResponseActivityHelper<N> extends AsyncActivity<N> {
	
	  // Connection settings used for reconnecting
	  protected DrariRexConfigurationResource sharedResource;	
	  protected DrariRexConnectInfo conn = new DrariRexConnectInfo();
	  public Drarirex activityConfig;
	  /**
	   * Read once when the class loads and shared by every activity instance. It is true when the
	   * property is unset; any value other than "true" (any case) turns it off, as
	   * Boolean.parseBoolean decides.
	   */
	  private static boolean outputValidationThruSysProp;
	  static
	    {
		  boolean tmp=true;
	      String t=System.getProperty("com.tibco.bw.palette.drarirex.enableOutputValidation");
	      if(t != null) {
	        tmp=Boolean.parseBoolean(t);
	      }
	      outputValidationThruSysProp= tmp;
	    }
	
	/**
	 * The configured schema name is used both as the element name under body and as the prefix of
	 * each map's "class" value.
	 */
	protected String getCIName() {
		return activityConfig.getSchema();
	}

	/**
	 * Reads body/<CI name>/CREATEKEYS. It returns an empty map when that element is absent or has
	 * no children. For CI name "X", "class" maps to "X_CREATEKEYS". Each child maps its local name
	 * to its text and converted type. A repeated child name keeps the last value, and a child
	 * named "class" replaces the class entry.
	 */
	protected <A>Map setCreateKeysInstance(N input,  ProcessContext<N> processContext) {

		Map<String,Object> createKeys = new HashMap<String,Object>();

		TypedModel<N,A> model = (TypedModel<N,A>)processContext.getXMLTypedContext().getModel();
		N nodeCreateKey = model.getFirstChildElementByName(input, null,"body");				// getting body node

		nodeCreateKey = model.getFirstChildElementByName(nodeCreateKey, null,getCIName());	// getting CI-name node

		nodeCreateKey = model.getFirstChildElementByName(nodeCreateKey, null,"CREATEKEYS");	// getting CREATEKEYS node

		// The "class" entry is added only when at least one key field exists, so an empty
		// CREATEKEYS gives an empty map.
		if (nodeCreateKey!=null) {

			Iterator<N> it = model.getChildElements (nodeCreateKey).iterator();					// getting each fields in CREATEKEYS node
			if(it.hasNext())
				createKeys.put("class", getCIName()+"_"+"CREATEKEYS");							// placing the class field at first place

			while (it.hasNext()) {
				N node = it.next();

				String name = model.getLocalName(node);											// Field Name
				// The type comes from the element's schema type name, converted by PaletteUtil to
				// the form the CI accepts.
				String type = model.getTypeName(node).toString();								// Field Data Type

				N nodeField = model.getFirstChildElementByName(nodeCreateKey, null,name);
				String value = model.getStringValue(node); 										// Field Value

				createKeys.put(name, new PropertiesAttribute(value, PaletteUtil.objectTypeConversionToCIARecognisedFormat(type)));	// Setting the name, value and data type for each field
			}

			return createKeys;
		}				

		return createKeys;	
	}

	/**
	 * Same rules as setCreateKeysInstance, but for body/<CI name>/GETKEYS, with "class" set to
	 * "<CI name>_GETKEYS".
	 */
	protected <A>Map setGetKeysInstance(N input, ProcessContext<N> processContext) {
		Map<String,Object> getKeys = new HashMap<String,Object>();

		TypedModel<N,A> model = (TypedModel<N,A>)processContext.getXMLTypedContext().getModel();
		N nodeGetKey = model.getFirstChildElementByName(input, null,"body");				// getting body node

		nodeGetKey = model.getFirstChildElementByName(nodeGetKey, null,getCIName());	// getting CI-name node

		nodeGetKey = model.getFirstChildElementByName(nodeGetKey, null,"GETKEYS");	// getting GETKEYS node

		if (nodeGetKey!=null) {

			Iterator<N> it = model.getChildElements (nodeGetKey).iterator();					// getting each fields in GETKEYS node
			if(it.hasNext())
				getKeys.put("class", getCIName()+"_"+"GETKEYS");							// placing the class field at first place

			while (it.hasNext()) {
				N node = it.next();

				String name = model.getLocalName(node);											// Field Name
				String type = model.getTypeName(node).toString();								// Field Data Type

				N nodeField = model.getFirstChildElementByName(nodeGetKey, null,name);
				String value = model.getStringValue(node); 										// Field Value

				getKeys.put(name, new PropertiesAttribute(value, PaletteUtil.objectTypeConversionToCIARecognisedFormat(type)));	// Setting the name, value and data type for each field
			}

			return getKeys;
		}				

		return getKeys;	
	}

	/**
	 * Same rules as setCreateKeysInstance, but for body/<CI name>/FINDKEYS, with "class" set to
	 * "<CI name>_FINDKEYS".
	 */
	protected <A>Map setFindKeysInstance(N input, ProcessContext<N> processContext) {
		Map<String,Object> findKeys = new HashMap<String,Object>();

		TypedModel<N,A> model = (TypedModel<N,A>)processContext.getXMLTypedContext().getModel();
		N nodeFindKey = model.getFirstChildElementByName(input, null,"body");				// getting body node

		nodeFindKey = model.getFirstChildElementByName(nodeFindKey, null,getCIName());	// getting CI-name node

		nodeFindKey = model.getFirstChildElementByName(nodeFindKey, null,"FINDKEYS");	// getting FINDKEYS node

		if (nodeFindKey!=null) {

			Iterator<N> it = model.getChildElements (nodeFindKey).iterator();					// getting each fields in FINDKEYS node
			if(it.hasNext())
				findKeys.put("class", getCIName()+"_"+"FINDKEYS");							// placing the class field at first place

			while (it.hasNext()) {
				N node = it.next();

				String name = model.getLocalName(node);											// Field Name
				String type = model.getTypeName(node).toString();								// Field Data Type

				N nodeField = model.getFirstChildElementByName(nodeFindKey, null,name);
				String value = model.getStringValue(node); 										// Field Value

				findKeys.put(name, new PropertiesAttribute(value, PaletteUtil.objectTypeConversionToCIARecognisedFormat(type)));	// Setting the name, value and data type for each field
			}

			return findKeys;
		}				

		return findKeys;	
	}

	//Creates the property objects with the appropriate datatype; record fields get a default value for the required field "OPRN_CODE"
	
	protected Map setPropertyInstance(Object CIR, N input, ProcessContext<N> processContext) {
		// The CI metadata in CIR, which must be a CIPropertiesRuntime, drives this map rather than
		// the input. Input elements not declared there are ignored, and declared fields missing
		// from the input are left out. Every declared record always gets an entry.
		Map<String,Object> property = new HashMap<String,Object>();
		int index = 0;
		Model<N> model = processContext.getXMLProcessingContext().getModel();

		N nodeProperty = model.getFirstChildElementByName(input, null,"body");				// getting body node
		nodeProperty = model.getFirstChildElementByName(nodeProperty, null,getCIName());	// getting CI-name node
		nodeProperty = model.getFirstChildElementByName(nodeProperty, null,"PROPERTIES");	// getting PROPERTIES node
		if (nodeProperty!=null) {
			Iterator<N> it = model.getChildElements (nodeProperty).iterator();					// getting each fields in PROPERTIES node

			if(it.hasNext())
				property.put("class", getCIName()+"_"+"PROPERTIES");							// placing the class field at first place

				// Only the class entry depends on PROPERTIES having children. These loops run
				// whenever the PROPERTIES element exists.
				for(PsFieldsRuntime temp : ((CIPropertiesRuntime)CIR).getFields()){
					N nodeField = model.getFirstChildElementByName(nodeProperty, null,temp.getName());		
					if (nodeField!=null) {
						String value = model.getStringValue(nodeField); 	// Field Value
						property.put(temp.getName(), new PropertiesAttribute(value, PaletteUtil.objectTypeConversionToCIARecognisedFormat(temp.getDataType())));
					}
				}

				for(PsRecordsRuntime temp : ((CIPropertiesRuntime)CIR).getRecords()){
					// Only the first "item" of each record is read; further items are ignored.
					N nodeField = model.getFirstChildElementByName(nodeProperty, null,temp.getRecordName());
					if(nodeField != null)
						nodeField = model.getFirstChildElementByName(nodeField, null,"item");
					property.put(temp.getRecordName(), putPropertyRecords(nodeField,new HashMap<String, Object>(), index, temp, model));
				}
					return property;
			}
		return property;
	}

	/**
	 * Fills and returns the given map for one record, recursing into nested records. CIR must be a
	 * PsRecordsRuntime. When newInput is null, only OPRN_CODE is set, to "U" with a warning.
	 */
	protected HashMap<String, Object> putPropertyRecords(N newInput,
			HashMap<String, Object> map,
			int index,
			Object CIR,
			Model<N> model
			) {
		if( newInput == null){
			for(PsFieldsRuntime temp : ((PsRecordsRuntime)CIR).getFields()){
				if(temp.getName().equals("OPRN_CODE")){
					Object [] args = new Object[1];
					args[0]=((PsRecordsRuntime)CIR).getRecordName();
					getActivityLogger().warn(DrariRexMessageBundle.DRARIREX_SET_DEFAULT_OPRN_CODE_INFO,args);
					map.put(temp.getName(), new PropertiesAttribute("U",PaletteUtil.objectTypeConversionToCIARecognisedFormat(temp.getDataType())));	// Setting the name, value and data type for each field	

				}
			}
			// Null input is passed down, so every nested record level also gets the OPRN_CODE
			// default.
			for(PsRecordsRuntime temp : ((PsRecordsRuntime)CIR).getRecords())
				map.put(temp.getRecordName(), putPropertyRecords(newInput, new HashMap<String, Object>(), index, temp, model));
			return map;
		}

		for(PsFieldsRuntime temp : ((PsRecordsRuntime)CIR).getFields()) {
			N nodeField = model.getFirstChildElementByName(newInput , null,temp.getName());
			if (nodeField!=null  ) {
				String value = model.getStringValue(nodeField); 										// Field Value
				map.put(temp.getName(), new PropertiesAttribute(value, PaletteUtil.objectTypeConversionToCIARecognisedFormat(temp.getDataType())));	// Setting the name, value and data type for each field
			}
			else if(temp.getName().equals("OPRN_CODE")) {

				Object [] args = new Object[1];
				args[0]=((PsRecordsRuntime)CIR).getRecordName();
				getActivityLogger().warn(DrariRexMessageBundle.DRARIREX_SET_DEFAULT_OPRN_CODE_INFO,args);
				map.put(temp.getName(), new PropertiesAttribute("U",PaletteUtil.objectTypeConversionToCIARecognisedFormat(temp.getDataType())));	// Setting the name, value and data type for each field	

			}
		}

		for(PsRecordsRuntime temp : ((PsRecordsRuntime)CIR).getRecords()) {
			N nodeField = model.getFirstChildElementByName(newInput, null,temp.getRecordName());
			// As in setPropertyInstance, only the first "item" of a nested record is used.
			if(nodeField != null)
				nodeField = model.getFirstChildElementByName(nodeField, null,"item");
			map.put(temp.getRecordName(), putPropertyRecords(nodeField, new HashMap<String, Object>(), index, temp, model));
		}
		return map;
	}


	/**
	 * Must run before the set*Instance methods, because it sets activityConfig, which getCIName
	 * reads. The same conn object is updated and returned on every call.
	 */
	protected DrariRexConnectInfo setConnectionProperties(DrariRexConfigurationResource connectionResource, Drarirex config) {
		sharedResource = connectionResource;
		activityConfig = config;
		conn.SeverURL  = sharedResource.getSeverURL();
		conn.Port  = sharedResource.getPort();
		conn.LoginName = sharedResource.getLoginName();
		conn.Password= sharedResource.getPassword();
		conn.activityContext = activityContext;
        conn.sleepBetweenRetries = sharedResource.getReconnectInterval();
        conn.retryTotal = sharedResource.getMaxReconnectAttempts();
        conn.useDomainPassword = sharedResource.isUseDomainPassword();
        conn.domainPassword = sharedResource.getDomainPassword();
		return conn;
	}

	@Override
	public void cancel(ProcessContext<N> pContext) {
	}

	@Override
	public void execute(N input, ProcessContext<N> ctx,	AsyncActivityController asyncController) throws ActivityFault, ActivityRetryableFault {		
	}

	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault{
		N output = null;
		// A fault handed over as the async result is rethrown as is. Any other value must be a
		// SerializableXMLDocument.
		if(value instanceof ActivityFault)
			throw (ActivityFault)value;
		try {
			output = (N)((SerializableXMLDocument)value).getXMLDocument(processContext.getXMLProcessingContext());

			// Pretty-printing the output happens only when debug logging is on.
			if(activityLogger.isDebugEnabled()) {
				XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
				activityLogger.debug(DrariRexMessageBundle.DRARIREX_OUTPUT,  activityContext.getActivityName(), XMLUtil.serializeNodeWithPrettyFormat(output, processContext.getXMLProcessingContext()));
			}
		}			
		catch (Exception exce) {
			Object[] args = { exce.getMessage() };
			throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.format(args));
		}
		return output;
	}
	
	protected void customizePostExecute(Serializable value, ProcessContext<N> processContext){
		
	}
	
	/**
	 * Returns the value captured at class load, so changing the system property later has no
	 * effect.
	 */
	public boolean isActivityOutputValidationRequired() {
		return outputValidationThruSysProp;
	}
	
}
