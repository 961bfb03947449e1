/*
 * Builds a flat JSON object for one onPremisesProvisioningErrors entry from the direct children of
 * the input node. The four fields category, occurredDateTime, propertyCausingError and value are
 * each handled the same way: find the first child element with that name, take its string value,
 * and put it under the same key. Absent elements and null values are skipped. The result holds
 * only the keys found in the input, and an input with none of them gives an empty object.
 */
package com.tibco.bw.palette.ldap.cloud.runtime.resources.group;

import com.tibco.bw.palette.ldap.cloud.runtime.resources.BaseInputToResource;
import com.tibco.bw.palette.ldap.cloud.runtime.util.AzureADResourceConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

import org.json.JSONObject;

/** Class for converting input xml to REST api input for azure AD
 *
 * @param <N>
 */
public class GroupOnPremisesProvisioningErrorsInputToResource<N> extends BaseInputToResource<N>{
	
	public GroupOnPremisesProvisioningErrorsInputToResource(N inputXml, ProcessContext<N> processContext, ActivityLogger activityLogger, ActivityContext<N> activityContext){
		super(inputXml, processContext, activityLogger, activityContext);
	}

	/**
	 * Returns json object of onPremisesProvisioningErrors to be sent to rest api 
	 */
	@Override
	public JSONObject readXml() {
		// Each field uses one constant for both the XML lookup and the JSON key, so keys always
		// match element names.
		JSONObject jsonObj = new JSONObject();
		N categoryNode = getModel().getFirstChildElementByName(getInputXml(), null, AzureADResourceConstants.CATEGORY);
		if (categoryNode != null) {
			String categoryValue = getModel().getStringValue(categoryNode);
			if (null != categoryValue) {
				jsonObj.put(AzureADResourceConstants.CATEGORY, categoryValue);
			}
		}
		// The constant name is spelled OCCURED, but its value is occurredDateTime, and that value
		// is what gets matched.
		N occurredDateTimeNode = getModel().getFirstChildElementByName(getInputXml(), null, AzureADResourceConstants.OCCURED_DATE_TIME);
		if (occurredDateTimeNode != null) {
			String occurredDateTimeValue = getModel().getStringValue(occurredDateTimeNode);
			if (null != occurredDateTimeValue) {
				// The timestamp is copied as text and never parsed or checked, so any string in
				// the input is passed through.
				jsonObj.put(AzureADResourceConstants.OCCURED_DATE_TIME, occurredDateTimeValue);
			}
		}
		N propertyCausingErrorNode = getModel().getFirstChildElementByName(getInputXml(), null, AzureADResourceConstants.PROPERTY_CAUSING_ERROR);
		if (propertyCausingErrorNode != null) {
			String propertyCausingErrorValue = getModel().getStringValue(propertyCausingErrorNode);
			if (null != propertyCausingErrorValue) {
				jsonObj.put(AzureADResourceConstants.PROPERTY_CAUSING_ERROR, propertyCausingErrorValue);
			}
		}
		N valueNode = getModel().getFirstChildElementByName(getInputXml(), null, AzureADResourceConstants.VALUE);
		if (valueNode != null) {
			String valueValue = getModel().getStringValue(valueNode);
			if (null != valueValue) {
				jsonObj.put(AzureADResourceConstants.VALUE, valueValue);
			}
		}
		// A single object is returned and no array is built here.
		return jsonObj;
	}
}
