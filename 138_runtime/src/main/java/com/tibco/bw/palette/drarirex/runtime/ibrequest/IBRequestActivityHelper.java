/*
 * Turns the XML input of an asynchronous activity into an ordered map of typed property values,
 * and turns the activity's asynchronous result back into output XML. setConnectionProperties
 * copies the shared resource settings into the connection info and stores the activity config. It
 * must run before setPropertyInstance, because getIBCIName reads that config to find the input
 * nodes. setPropertyInstance reads the body/<schema>/<schema>_DATA element and records the OpCode.
 * It maps each configured field and record, and putPropertyRecords recurses through nested
 * records, filling in defaults where input is missing. Output validation follows a system property
 * that is read once, when the class loads.
 */
package com.tibco.bw.palette.drarirex.runtime.ibrequest;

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

public class IBRequestActivityHelper<N> extends AsyncActivity<N> {

	protected DrariRexConfigurationResource sharedResource;
	public Drarirex activityConfig;
	protected DrariRexConnectInfo conn = new DrariRexConnectInfo();
	protected String operationCode = "";
	/**
	 * Defaults to true. Boolean.parseBoolean turns any property value other than "true" (in any
	 * case) into false.
	 */
	private static boolean outputValidationThruSysProp = true;

	static {
		// Runs once per class load, so the setting is shared by every instance of the activity.
		String propertyStr = System
				.getProperty("com.tibco.bw.palette.drarirex.enableOutputValidation");
		if (propertyStr != null) {
			outputValidationThruSysProp = Boolean.parseBoolean(propertyStr);
		}
	}

	/**
	 * Reads activityConfig, which is null until setConnectionProperties has run.
	 */
	protected String getIBCIName() {
		return activityConfig.getSchema();
	}

	/**
	 * ibCIR is cast to IBPropertiesRuntime. The LinkedHashMap keeps fields first, then records, in
	 * their configured order. If the <schema>_DATA element is absent, an empty map is returned.
	 */
	protected Map<String, Object> setPropertyInstance(Object ibCIR, N input,
			ProcessContext<N> processContext) {
		Map<String, Object> property = new LinkedHashMap<String, Object>();

		Model<N> model = processContext.getXMLProcessingContext().getModel();
		N nodeProperty = model.getFirstChildElementByName(input, null,
				"body");
		nodeProperty = model.getFirstChildElementByName(nodeProperty, null,
				getIBCIName());

		// OpCode is a sibling of the _DATA element, so it is looked up before nodeProperty moves
		// down into _DATA.
		N nodePropertyOperationCode = model.getFirstChildElementByName(
				nodeProperty, null, "OpCode");

		nodeProperty = model.getFirstChildElementByName(nodeProperty,
				null, getIBCIName() + "_DATA");

		// If there is no OpCode element, the operationCode field keeps the value from any earlier
		// call. Blank or whitespace-only text resets it to "".
		if (nodePropertyOperationCode != null) {
			String operationCode = model
					.getStringValue(nodePropertyOperationCode);
			if (operationCode != null && operationCode.trim().length() > 0) {
				setOperationCode(operationCode);
			} else {
				setOperationCode("");
			}
		}

		if (nodeProperty != null) {

			for (IBPsFieldsRuntime temp : ((IBPropertiesRuntime) ibCIR)
					.getFields()) {

				N nodeField = null;
				nodeField = model.getFirstChildElementByName(nodeProperty,
						null, temp.getName());

				// A field missing from the input still gets an entry, with a null value and its
				// converted type.
				if (nodeField != null) {
					String value = model.getStringValue(nodeField);
					// Real types (r4/r8) are recognised by their data type
					// name and passed on in plain decimal notation.
					if (temp.getDataType().contains("r4")
							|| temp.getDataType().contains("r8")) {
						// Turns exponent notation into plain digits, for example "1.5E+3" becomes
						// "1500". Empty or non-numeric text throws NumberFormatException.
						BigDecimal tempBigDecimal = new BigDecimal(
								value.toString());
						value = tempBigDecimal.toPlainString();
					}

					property.put(temp.getName(), new PropertiesAttribute(value,
							PaletteUtil
									.objectTypeConversionToCIARecognisedFormat(temp
											.getDataType())));
				} else {
					property.put(
							temp.getName(),
							new PropertiesAttribute(
									null,
									PaletteUtil
											.objectTypeConversionToCIARecognisedFormat(temp
													.getDataType())));
				}
			}

			for (IBPsRecordsRuntime temp : ((IBPropertiesRuntime) ibCIR)
					.getRecords()) {
				N nodeField = null;
				nodeField = model.getFirstChildElementByName(nodeProperty,
						null, temp.getRecordName());
				if (nodeField != null) {
					// The record's values live in its "item" child node.
					nodeField = model.getFirstChildElementByName(nodeField,
							null, "item");
				}
				// If the record element or its item child is missing, null is passed with flag
				// false, so putPropertyRecords takes its defaulting branch.
				property.put(temp.getRecordName(), putPropertyRecords(
						nodeField, new LinkedHashMap<String, Object>(), temp,
						model, false));
			}

			return property;
		}
		return property;
	}

	protected void setOperationCode(String operationCode) {
		this.operationCode = operationCode;
	}

	protected String getOperationCode() {
		return operationCode;
	}

	// For setting default values in case NULL input is provided from process
	protected LinkedHashMap<String, Object> putPropertyRecords(N newInput,
			LinkedHashMap<String, Object> map, Object ibCIR, Model<N> model,
			boolean flag) {

		// flag is false for a record reached from real input and true for sub records reached
		// while defaulting. Trace for a missing record: only OpCode fields get "U", with a
		// warning. Each sub record then recurses with null input and flag true, which falls
		// through below, so every field takes its configured default.
		if (newInput == null && !flag) { // No input for this record: default
											// the operation code and fill the
											// sub records
			for (IBPsFieldsRuntime temp : ((IBPsRecordsRuntime) ibCIR)
					.getFields()) {

				if (temp.getName().equals("OpCode")) {
					getActivityLogger()
							.warn(DrariRexMessageBundle.DRARIREX_SET_DEFAULT_OPRN_CODE_INFO,
									new Object[] { ((IBPsRecordsRuntime) ibCIR)
											.getRecordName() });
					map.put(temp.getName(),
							new PropertiesAttribute(
									"U",
									PaletteUtil
											.objectTypeConversionToCIARecognisedFormat(temp
													.getDataType())));
				}
			}

			// Looping over all sub RecordType "IBPsRecordsRuntime"
			for (IBPsRecordsRuntime temp : ((IBPsRecordsRuntime) ibCIR)
					.getRecords()) {
				map.put(temp.getRecordName(), putPropertyRecords(newInput,
						new LinkedHashMap<String, Object>(), temp, model, true));
			}

			return map;
		}

		// Stays null for the whole call when newInput is null, so each field falls to the default
		// branch.
		N nodeField = null;

		// Looping over all fieldType "IBPsFieldsRuntime"
		for (IBPsFieldsRuntime temp : ((IBPsRecordsRuntime) ibCIR).getFields()) {
			if (newInput != null) {
				nodeField = model.getFirstChildElementByName(newInput, null,
						temp.getName());
			}

			if (nodeField != null) {
				String value = model.getStringValue(nodeField);
				// Real types (r4/r8) are recognised by their data type name
				// and passed on in plain decimal notation.
				if (temp.getDataType().contains("r4")
						|| temp.getDataType().contains("r8")) {
					BigDecimal tempBigDecimal = new BigDecimal(
							value.toString());
					value = tempBigDecimal.toPlainString();
				}

				map.put(temp.getName(), new PropertiesAttribute(value,
						PaletteUtil
								.objectTypeConversionToCIARecognisedFormat(temp
										.getDataType())));
			} else {
				// Uses the field's configured default value, because the input had no element for
				// it.
				map.put(temp.getName(), new PropertiesAttribute(temp.getValue(),
						PaletteUtil
								.objectTypeConversionToCIARecognisedFormat(temp
										.getDataType())));
			}
		}

		// Looping over all sub RecordType "IBPsRecordsRuntime"
		for (IBPsRecordsRuntime temp : ((IBPsRecordsRuntime) ibCIR)
				.getRecords()) {
			// With null input, sub records are left out of the map entirely instead of being
			// defaulted.
			if (newInput != null) {
				nodeField = model.getFirstChildElementByName(newInput, null,
						temp.getRecordName());
				if (nodeField != null) {
					// The record's values live in its "item" child node.
					nodeField = model.getFirstChildElementByName(nodeField,
							null, "item");
				}
				map.put(temp.getRecordName(), putPropertyRecords(nodeField,
						new LinkedHashMap<String, Object>(), temp, model, false));
			}
		}

		return map;
	}

	/**
	 * Fills the single shared conn instance and returns it, so every call returns the same object
	 * with its values overwritten. Also stores sharedResource and activityConfig, which later
	 * calls depend on.
	 */
	protected DrariRexConnectInfo setConnectionProperties(
			DrariRexConfigurationResource connectionResource, Drarirex config) {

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

	public void cancel(ProcessContext<N> processContext) {
	}

	public void execute(N input, ProcessContext<N> ctx,
			AsyncActivityController asyncActivityController)
			throws ActivityFault, ActivityRetryableFault {
	}

	public N postExecute(Serializable value, ProcessContext<N> processContext)
			throws ActivityFault {
		N output = null;
		// The asynchronous result is either an ActivityFault, which is rethrown unchanged, or a
		// serialized XML document.
		if (value instanceof ActivityFault) {
			throw (ActivityFault) value;
		} else {
			try {
				output = ((SerializableXMLDocument<N>) value)
						.getXMLDocument(processContext
								.getXMLProcessingContext());
			} catch (IOException e) {
				// A failure to rebuild the document is reported as a plugin fault carrying the
				// base error code and the IOException message.
				Object[] args = { e.getMessage() };
				throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.getErrorCode()),
						DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.format(args));
			}
			return output;
		}
	}

	/**
	 * Returns the class-wide flag set by the static initializer, not a setting of this activity.
	 */
	public boolean isActivityOutputValidationRequired() {
		return outputValidationThruSysProp;
	}

}
