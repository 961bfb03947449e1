/*
 * Converts the XML input of a CI request into nested maps for the CI call and fills connection
 * info from the shared resource. Each key builder walks body, then the element named by the
 * configured schema, then one section element, turning each child into a PropertiesAttribute of
 * its string value and converted type. The properties builder is driven by the CI metadata,
 * recursing through nested records via putPropertyRecords. postExecute turns the async result into
 * the output document or rethrows a fault.
 */
package com.tibco.bw.palette.drarirex.runtime.cirequest;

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
import com.tibco.bw.sharedresource.drarirex.runtime.CIPropertiesRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;
import com.tibco.bw.sharedresource.drarirex.runtime.PsFieldsRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.PsRecordsRuntime;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.typed.TypedModel;

/**
 * 
 * Base helper for CI request activities. Builds the CREATEKEYS, GETKEYS,
 * FINDKEYS and PROPERTIES maps from the activity input and fills the
 * connection properties from the shared resource.
 * 
 */
public class CIRequestActivityHelper<N> extends AsyncActivity<N> {

	/**
	 * DrariRex Configuration Resource
	 */
	protected DrariRexConfigurationResource sharedResource;
	/**
	 * Activity data for configuration specific to activity
	 */
	public Drarirex activityConfig;
	/**
	 * 
	 * Common connection properties
	 */
	protected DrariRexConnectInfo conn = new DrariRexConnectInfo();
	
	public CIRequestActivityHelper() {
		super();
	}

	/**
	 * The schema name is both the CI element name looked up in the input and the prefix of each
	 * map's class entry.
	 */
	protected String getCIName() {
		return this.activityConfig.getSchema();
	}

	/**
	 * returns a nested map object with key CreateKeysInstance class.
	 */
	protected <A> Map setCreateKeysInstance(N input,
			ProcessContext<N> processContext) {

		Map<String, Object> createKeys = new HashMap<String, Object>();
		TypedModel<N, A> model = processContext.<A>getXMLTypedContext().getModel();

		N nodeCreateKey = model.getFirstChildElementByName(input, null,
				"body");
		nodeCreateKey = model.getFirstChildElementByName(nodeCreateKey, null,
				this.getCIName());
		nodeCreateKey = model.getFirstChildElementByName(nodeCreateKey, null,
				"CREATEKEYS");

		// When the CREATEKEYS section is absent the map comes back empty, with no class entry.
		if (nodeCreateKey != null) {
			Iterator<N> it = model.getChildElements(nodeCreateKey).iterator();
			// The class entry is added only when the section has a child; for schema MYCI it is
			// MYCI_CREATEKEYS, so an empty section also yields an empty map.
			if (it.hasNext()) {
				createKeys.put("class", this
						.getCIName()
						+ "_"
						+ "CREATEKEYS");
			}

			while (it.hasNext()) {

				N node = it.next();

				String name = model.getLocalName(node);
				// The type comes from the node's schema type name in the typed model; entries are
				// keyed by local name, so a repeated child name overwrites the earlier value.
				String type = model.getTypeName(node).toString();
				model.getFirstChildElementByName(nodeCreateKey, null,
						name);
				String value = model.getStringValue(node);
				createKeys.put(name, new PropertiesAttribute(value, PaletteUtil
						.objectTypeConversionToCIARecognisedFormat(type)));
			}

			return createKeys;

		} else {
			return createKeys;
		}

	}

	/**
	 * returns a nested map object with key GetKeysInstance class
	 */
	protected <A> Map setGetKeysInstance(N input,
			ProcessContext<N> processContext) {

		Map<String, Object> getKeys = new HashMap<String, Object>();
		TypedModel<N, A> model = processContext.<A>getXMLTypedContext().getModel();
		N nodeGetKey = model.getFirstChildElementByName(input, null,
				"body");
		nodeGetKey = model.getFirstChildElementByName(nodeGetKey, null,
				this.getCIName());
		nodeGetKey = model.getFirstChildElementByName(nodeGetKey, null,
				"GETKEYS");

		if (nodeGetKey != null) {
			Iterator<N> it = model.getChildElements(nodeGetKey).iterator();

			// Same shape as the CREATEKEYS map, with the class entry set to the schema name plus
			// _GETKEYS.
			if (it.hasNext()) {
				getKeys.put("class", this.getCIName()
						+ "_"
						+ "GETKEYS");
			}

			while (it.hasNext()) {
				N node = it.next();

				String name = model.getLocalName(node);
				String type = model.getTypeName(node).toString();
				model.getFirstChildElementByName(nodeGetKey, null, name);
				String value = model.getStringValue(node);
				getKeys.put(name, new PropertiesAttribute(value, PaletteUtil
						.objectTypeConversionToCIARecognisedFormat(type)));
			}

			return getKeys;

		} else {
			return getKeys;
		}

	}

	/**
	 * 
	 * returns a nested map object with key FindKeysInstance class
	 */
	protected <A> Map setFindKeysInstance(N input,
			ProcessContext<N> processContext) {

		Map<String, Object> findKeys = new HashMap<String, Object>();
		TypedModel<N, A> model = processContext.<A>getXMLTypedContext().getModel();

		N nodeFindKey = model.getFirstChildElementByName(input, null,
				"body");
		nodeFindKey = model.getFirstChildElementByName(nodeFindKey, null,
				this.getCIName());
		nodeFindKey = model.getFirstChildElementByName(nodeFindKey, null,
				"FINDKEYS");

		if (nodeFindKey != null) {
			Iterator<N> it = model.getChildElements(nodeFindKey).iterator();
			// Same shape as the CREATEKEYS map, with the class entry set to the schema name plus
			// _FINDKEYS.
			if (it.hasNext()) {
				findKeys.put("class", this.getCIName()
						+ "_"
						+ "FINDKEYS");
			}

			while (it.hasNext()) {

				N node = it.next();


				String name = model.getLocalName(node);
				String type = model.getTypeName(node).toString();
				model.getFirstChildElementByName(nodeFindKey, null, name);
				String value = model.getStringValue(node);
				findKeys.put(name, new PropertiesAttribute(value, PaletteUtil
						.objectTypeConversionToCIARecognisedFormat(type)));
			}

			return findKeys;

		} else {
			return findKeys;
		}

	}

	/**
	 * 
	 * returns a nested map object with key PropertyInstance class
	 */
	protected Map setPropertyInstance(Object CIR, N input,
			ProcessContext<N> processContext) {
		Map<String, Object> property = new HashMap<String, Object>();
		Model<N> model = processContext.getXMLProcessingContext().getModel();

		int index = 0;

		N nodeProperty = model.getFirstChildElementByName(input, null,
				"body");
		nodeProperty = model.getFirstChildElementByName(nodeProperty, null,
				this.getCIName());
		nodeProperty = model.getFirstChildElementByName(nodeProperty, null,
				"PROPERTIES");

		if (nodeProperty != null) {

			Iterator<N> it = model.getChildElements(nodeProperty).iterator();
			// The class entry depends on the input having children, but the loops below walk the
			// CI metadata whatever the input holds.
			if (it.hasNext()) {
				property.put("class", this.getCIName()
						+ "_"
						+ "PROPERTIES");
			}
			// CIR must be a CIPropertiesRuntime; each declared field found in the input is added
			// with the data type from the metadata, and absent fields are left out.
			for (PsFieldsRuntime temp : ((CIPropertiesRuntime) CIR).getFields()) {

				N nodeField = model.getFirstChildElementByName(nodeProperty,
						null, temp.getName());
				if (nodeField != null) {
					String value = model.getStringValue(nodeField);

					property.put(temp.getName(), new PropertiesAttribute(value,
							PaletteUtil
									.objectTypeConversionToCIARecognisedFormat(temp
											.getDataType())));

				}
			}


			// Every declared record gets an entry even when missing from the input; only its first
			// item element is read, and a missing record passes null so putPropertyRecords fills
			// defaults.
			for (PsRecordsRuntime temp : ((CIPropertiesRuntime) CIR)
					.getRecords()) {


				N nodeField = model.getFirstChildElementByName(nodeProperty,
						null, temp.getRecordName());
				if (nodeField != null) {
					nodeField = model.getFirstChildElementByName(nodeField,
							null, "item");
				}

				property.put(temp.getRecordName(), this.putPropertyRecords(
						nodeField,
						new HashMap<String, Object>(), index, temp, model));

			}

			return property;
		} else {
			return property;
		}
	}

	

	/**
	 * Fills map for one record CIR, which must be a PsRecordsRuntime, from its item node and
	 * recurses into child records, each into a fresh map under the record name. With null input
	 * only an OPRN_CODE field is set, to U with a warning, and child records recurse with null
	 * too. Example: a missing record with fields A and OPRN_CODE and one child record B yields
	 * OPRN_CODE=U and B mapped the same way.
	 */
	protected HashMap<String, Object> putPropertyRecords(N newInput,
			HashMap<String, Object> map, int index, Object CIR,
			Model<N> model) {

		if (newInput == null) {

			for (PsFieldsRuntime temp : ((PsRecordsRuntime) CIR).getFields()) {
				if (temp.getName().equals("OPRN_CODE")) {
					Object[] args = {((PsRecordsRuntime) CIR).getRecordName()};
					this.getActivityLogger().warn(DrariRexMessageBundle.DRARIREX_SET_DEFAULT_OPRN_CODE_INFO, args);
					map.put(temp.getName(), new PropertiesAttribute(
							"U", PaletteUtil
									.objectTypeConversionToCIARecognisedFormat(temp
											.getDataType())));
				}

			}

			for (PsRecordsRuntime temp : ((PsRecordsRuntime) CIR).getRecords()) {
				map.put(temp.getRecordName(), this.putPropertyRecords(newInput,
						new HashMap<String, Object>(), index, temp, model));
			}

			return map;
		}

		// A present field takes its text value; a missing OPRN_CODE defaults to U with a warning,
		// and other missing fields are skipped.
		for (PsFieldsRuntime temp : ((PsRecordsRuntime) CIR).getFields()) {
			N nodeField = model.getFirstChildElementByName(newInput, null,
					temp.getName());

			if (nodeField != null) {
				String value = model.getStringValue(nodeField);

				map.put(temp.getName(), new PropertiesAttribute(value,
						PaletteUtil
								.objectTypeConversionToCIARecognisedFormat(temp
										.getDataType())));
			} else {
				if (temp.getName().equals("OPRN_CODE")) {
					Object[] args = {((PsRecordsRuntime) CIR).getRecordName()};
					this.getActivityLogger().warn(DrariRexMessageBundle.DRARIREX_SET_DEFAULT_OPRN_CODE_INFO, args);
					map.put(temp.getName(), new PropertiesAttribute(
							"U", PaletteUtil
									.objectTypeConversionToCIARecognisedFormat(temp
											.getDataType())));
				}
			}

		}

		// Nested records read only the first item child of their element, so later items are not
		// mapped.
		for (PsRecordsRuntime temp : ((PsRecordsRuntime) CIR).getRecords()) {

			N nodeField = model.getFirstChildElementByName(newInput, null,
					temp.getRecordName());
			if (nodeField != null) {
				nodeField = model.getFirstChildElementByName(nodeField, null,
						"item");
			}
			map.put(temp.getRecordName(), this.putPropertyRecords(nodeField,
					new HashMap<String, Object>(), index, temp, model));

		}

		return map;

	}


    
 /**
  * This method is used to set the connection string from the shared resource tab
  * @param connectionResource the shared connection resource
  * @param config the activity configuration
  * @return the filled connection properties
  */
    protected DrariRexConnectInfo setConnectionProperties(DrariRexConfigurationResource connectionResource,
            Drarirex config){
        
        // Stores the passed resource and config in fields, and getCIName reads the config stored
        // here.
        this.sharedResource = connectionResource;
        this.activityConfig  = config;
        
        this.conn.SeverURL = this.sharedResource.getSeverURL();
        this.conn.Port = this.sharedResource.getPort();
        this.conn.LoginName = this.sharedResource.getLoginName();
        this.conn.Password = this.sharedResource.getPassword();
        // activityContext is the inherited activity context, copied so the connection carries it.
        this.conn.activityContext = this.activityContext;
        this.conn.sleepBetweenRetries = this.sharedResource.getReconnectInterval();
        this.conn.retryTotal = this.sharedResource.getMaxReconnectAttempts();
        this.conn.useDomainPassword = this.sharedResource.isUseDomainPassword();
        this.conn.domainPassword = this.sharedResource.getDomainPassword();
        return this.conn;
    }
    
    public void cancel(final ProcessContext<N> processContext) {
        
    }
    
    
	public void execute(N input, final ProcessContext<N> ctx,
			AsyncActivityController controller) throws ActivityFault,
			ActivityRetryableFault {

	}

    	public N postExecute(final Serializable value, final ProcessContext<N> processContext) throws ActivityFault {

		N output = null;

		// A fault delivered as the async result is rethrown unchanged instead of producing output.
		if (value instanceof ActivityFault)
			throw (ActivityFault) value;

		// Any value other than a fault must be a SerializableXMLDocument. An IOException is
		// raised as a fault.
		try {
			output = (N) ((SerializableXMLDocument) value).getXMLDocument(processContext.getXMLProcessingContext());

		} catch (IOException e) {
			Object[] args = { e.getMessage() };
			// The IOException message is formatted into the caught-base-error text, and that
			// message's error code becomes the fault code.
			throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.format(args));
		}

		return output;
	}

	/**
	 * Activity output validation is on by default; the system property can
	 * turn it off.
	 */
	private static boolean outputValidationThruSysProp = true;

	static {

		// Read once at class load; an unset property leaves validation on, and any value other
		// than true, ignoring case, turns it off.
		String propertyStr = System
				.getProperty("com.tibco.bw.palette.drarirex.enableOutputValidation");
		if (propertyStr != null) {
			outputValidationThruSysProp = Boolean.parseBoolean(propertyStr);
		}

	}

	/**
	 * Returns the class-wide setting, so every instance reports the same value.
	 */
	public boolean isActivityOutputValidationRequired() {
		return outputValidationThruSysProp;
	}
    
   

    

}
