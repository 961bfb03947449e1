package com.tibco.bw.palette.drarirex.runtime.replytoibevent;

import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexPluginExceptionFault;
import com.tibco.bw.palette.drarirex.runtime.helper.DrariRexConnectInfo;
import com.tibco.bw.palette.drarirex.runtime.util.PaletteUtil;
import com.tibco.bw.palette.drarirex.runtime.util.PropertiesAttribute;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityRetryableFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.drarirex.runtime.IBPropertiesRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.IBPsFieldsRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.IBPsRecordsRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import org.genxdm.Model;

/**
 * Helper for the Reply To IB Event activity: maps the activity input to
 *       IB properties, sets up the connection info and provides
 *       execute, postExecute and cancel.
 */
public class ReplyToIBEventActivityHelper<N> extends AsyncActivity<N> {

	/**
	 * Set by setConnectionProperties. activityConfig must be set before getIBCIName or
	 * setPropertyInstance runs, or they throw NullPointerException.
	 */
	protected DrariRexConfigurationResource sharedResource;
	public Drarirex activityConfig;
	protected DrariRexConnectInfo conn;

	/** The operation code read from the <code>OpCode</code> input element. */
	protected String operationCode;

	/**
	 * Constructs the helper with empty connection info and an empty operation code.
	 */
	public ReplyToIBEventActivityHelper() {
		super();
		conn = new DrariRexConnectInfo();
		operationCode = "";
	}

	/**
	 * Returns the IB CI {@code name} as specified in activity configuration.
	 * @return the IB CI name
	 */
	protected String getIBCIName() {
		return activityConfig.getSchema();
	}

	/**
	 * Maps input data to interface properties.
	 * @param ibCIR Drarirex Interface Category
	 * @param input the root of the activity input document
	 * @return a map of property names to their initial settings
	 */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> setPropertyInstance(Object ibCIR,
			N input, ProcessContext<N> processContext) {

		// Insertion-ordered, so the map lists fields and then records in the order of their
		// definitions.
		Map<String, Object> property = new LinkedHashMap<>();

		Model<N> model = processContext.getXMLProcessingContext().getModel();
		// Retrieve the |body| element
		N nodeProperty = model.getFirstChildElementByName(input, null, "body");
		nodeProperty = model.getFirstChildElementByName(nodeProperty, null, getIBCIName());
		// OpCode and <name>_DATA are siblings under the element named after the IB CI. For schema
		// X the data path is body/X/X_DATA.
		N nodePropertyOperationCode = model.getFirstChildElementByName(nodeProperty, null, "OpCode");
        nodeProperty = model.getFirstChildElementByName(nodeProperty, null, getIBCIName()+"_DATA");
		// If OpCode is absent, the code from the constructor or an earlier call is kept. A blank
		// value is stored as empty; a non-blank one is stored untrimmed.
		if (nodePropertyOperationCode != null) {
			String operationCode = model.getStringValue(nodePropertyOperationCode);
			if (operationCode != null && operationCode.trim().length() > 0)
				setOperationCode(operationCode);
			else
				setOperationCode("");
		}

		// Without a _DATA element the map is returned empty.
		if (nodeProperty != null) {
			for (IBPsFieldsRuntime temp : ((IBPropertiesRuntime) ibCIR).getFields()) {
				N nodeField = model.getFirstChildElementByName(nodeProperty, null,temp.getName());
				if (nodeField != null) {
					String value = model.getStringValue(nodeField);
					// Any type containing r4 or r8 is rewritten in plain notation, so "1.5E+3"
					// becomes "1500". A non-numeric or empty value throws NumberFormatException.
					if( temp.getDataType().contains("r4") || temp.getDataType().contains("r8")) {
						BigDecimal tempBigDecimal = new BigDecimal(value.toString());
						value = tempBigDecimal.toPlainString();
					}
					property.put(temp.getName(),
							new PropertiesAttribute(value, PaletteUtil.objectTypeConversionToCIARecognisedFormat(temp.getDataType())));
				}
                else{
                    // Every defined field gets a key. Absent fields carry a null value instead of
                    // being left out.
                    property.put(temp.getName(),
                            new PropertiesAttribute(null, PaletteUtil.objectTypeConversionToCIARecognisedFormat(temp.getDataType())));
                }
			}

			// Only the first item of each record element is mapped. A missing record element
			// passes null, which takes the defaulting branch of putPropertyRecords.
			for (IBPsRecordsRuntime temp : ((IBPropertiesRuntime) ibCIR).getRecords()) {
				N nodeField = model.getFirstChildElementByName(nodeProperty, null,temp.getRecordName());
				if (nodeField != null) {
					nodeField = model.getFirstChildElementByName(nodeField, null,"item");
				}
				property.put(temp.getRecordName(),
						putPropertyRecords(nodeField, new LinkedHashMap<String, Object>(),
								temp,model,false));
			}
			return property;
		}
		return property;
	}

	/**
	 * Sets the operation code.
	 * @param operationCode the operation code
	 */
	protected void setOperationCode(String operationCode) {
		this.operationCode = operationCode;
	}

	/**
	 * Returns the operation code.
	 * @return the operation code
	 */
	protected String getOperationCode() {
		return operationCode;
	}
	
	/**
	 * Maps the input of a record and its child records into the given map.
	 * @param newInput the <code>item</code> node of the record, may be null
	 * @param map the map to fill
	 * @param ibCIR the record definition
	 * @param model the XML model
	 * @param flag true when called for a child of a record without input
	 * @return the filled map
	 */
	@SuppressWarnings("unchecked")
	protected LinkedHashMap<String, Object> putPropertyRecords(N newInput,
			LinkedHashMap<String, Object> map, Object ibCIR, Model<N> model, boolean flag){
		
		// flag is false for a record with no input and true for a child of such a record. The true
		// case falls to the else branch with null input.
		if((newInput == null) && !flag) {
			// No input for this record: default the OpCode field and recurse into child records
			for(IBPsFieldsRuntime temp : ((IBPsRecordsRuntime) ibCIR).getFields()){
				if (temp.getName().equals("OpCode")){
					Object[] args = new Object[1];
					args[0] = ((IBPsRecordsRuntime) ibCIR).getRecordName();
					getActivityLogger().warn(DrariRexMessageBundle.DRARIREX_SET_DEFAULT_OPRN_CODE_INFO, args);
					// Only the OpCode field is set here, to "U", and a warning is logged. The
					// other fields of this record are left out of the map.
					map.put(temp.getName(), new PropertiesAttribute("U", 
							PaletteUtil.objectTypeConversionToCIARecognisedFormat(temp.getDataType())));
			
				}
			}
			// Children are mapped with flag true, so they get their default values and their own
			// children are not added.
			for(IBPsRecordsRuntime temp : ((IBPsRecordsRuntime) ibCIR).getRecords()){
				map.put(temp.getRecordName(), putPropertyRecords(newInput, 
						new LinkedHashMap<String, Object>(),temp,model,true));
			}
			return map;
		}
		else{
			// Take field values from the input, falling back to the field defaults
			N nodeField = null;
			for(IBPsFieldsRuntime temp : ((IBPsRecordsRuntime) ibCIR).getFields()){
				// nodeField stays null when newInput is null, so every field takes its definition
				// default.
				if (newInput != null){
					nodeField = model.getFirstChildElementByName(newInput, null,temp.getName()) ;
				}
				if (nodeField != null){
					String value = model.getStringValue(nodeField);
					if( temp.getDataType().contains("r4") || temp.getDataType().contains("r8")) {
						BigDecimal tempBigDecimal = new BigDecimal(value.toString());
						value = tempBigDecimal.toPlainString();
					}
					map.put(temp.getName(), new PropertiesAttribute(value, 
							PaletteUtil.objectTypeConversionToCIARecognisedFormat(temp.getDataType()))); 
				}
				else{
					map.put(temp.getName(), new PropertiesAttribute(temp.getValue(), 
							PaletteUtil.objectTypeConversionToCIARecognisedFormat(temp.getDataType())));
				}
			}
			
			for(IBPsRecordsRuntime temp : ((IBPsRecordsRuntime) ibCIR).getRecords()){
				// With null input, which is the flag true case, child records are omitted. This
				// stops the recursion after one level.
				if (newInput != null){
					nodeField = model.getFirstChildElementByName(newInput, null, temp.getRecordName());
					if (nodeField != null){
						nodeField = model.getFirstChildElementByName(nodeField,null, "item");
					}
					map.put(temp.getRecordName(), putPropertyRecords(nodeField, 
							new LinkedHashMap<String, Object>(),temp,model,false));					
				}
			}
			return map;
		}
	}

	/**
	 * Sets connection properties (shared resource configuration/activity
	 * configuration).
	 * @param connectionResource the DrariRex shared resource
	 * @param config the activity configuration
	 * @return the connection info
	 */
	protected DrariRexConnectInfo setConnectionProperties(DrariRexConfigurationResource connectionResource,Drarirex config) {
		// The same conn instance is updated and returned on every call. This also stores the
		// configuration that getIBCIName reads.
		sharedResource = connectionResource;
		activityConfig = config;
		conn.SeverURL = sharedResource.getSeverURL();
		conn.Port = sharedResource.getPort();
		conn.LoginName = sharedResource.getLoginName();
		conn.Password = sharedResource.getPassword();
		conn.activityContext = activityContext;
		conn.sleepBetweenRetries = sharedResource.getReconnectInterval();
		conn.retryTotal = sharedResource.getMaxReconnectAttempts();
		conn.useDomainPassword = sharedResource.isUseDomainPassword();
		conn.domainPassword = sharedResource.getDomainPassword();
		return conn;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void cancel(ProcessContext<N> processContext) {
		// cancel is not implemented for this activity.
	}

	@Override
	public void execute(N input, ProcessContext<N> ctx, AsyncActivityController asyncController) throws ActivityFault,
			ActivityRetryableFault {		
	}
	
	/**
	 * Output validation stays on unless the system property is set. Boolean.parseBoolean then
	 * turns it off for any value other than "true", ignoring case.
	 */
	private static boolean outputValidationThruSysProp = true;
	static {
		final String propertyStr = System.getProperty("com.tibco.bw.palette.drarirex.enableOutputValidation");
		if( propertyStr != null )
			outputValidationThruSysProp = Boolean.parseBoolean(propertyStr);
	}
	
	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		
		N output = null;
		
		// A fault delivered as the async result is rethrown. Any other value must be a
		// SerializableXMLDocument, or the cast throws ClassCastException.
		if(value instanceof ActivityFault)
			throw (ActivityFault)value;
		
		try {
			output = (N) ((SerializableXMLDocument)value).getXMLDocument(processContext.getXMLProcessingContext());
		} catch (IOException e) {
			Object[] args = { e.getMessage() };
			throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.format(args));
		}
		
		return output;
	}

	@Override
	public boolean isActivityOutputValidationRequired() {
		return outputValidationThruSysProp;
	}

	
}
