/*
 * Wraps a group input XML node for building Azure AD REST input. The constructor passes the node
 * and runtime contexts to the base class, and readXml asks the base to build the JSON body under
 * the Group and group names. getId reads the text of the id element nested inside the group
 * element.
 */
package com.tibco.bw.palette.ldap.cloud.runtime.resources.group;

import com.tibco.bw.palette.ldap.cloud.runtime.resources.BaseInputToResource;
import com.tibco.bw.palette.ldap.cloud.runtime.util.AzureADResourceConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

import org.json.JSONObject;

/**
 * Class for converting input xml to REST api input for Azure AD
 *
 * @param <N>
 */
public class GroupInputToResource<N> extends BaseInputToResource<N> {

	public GroupInputToResource(N inputXml, ProcessContext<N> processContext, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {
		super(inputXml, processContext, activityLogger, activityContext);
	}

	/**
	 * Returns value of ID, getting id from input xml
	 * @return
	 */
	public String getId(){
		// Stays null unless an id element is found and has a string value, so callers must handle
		// a null result.
		String groupId = null;
		N groupXmlNode = getModel().getFirstChildElementByName(getInputXml(), null, AzureADResourceConstants.GROUP_TAG);
		N id = getModel().getFirstChildElementByName(groupXmlNode, null, AzureADResourceConstants.ID);
		if (id != null) {
			String idValue = getModel().getStringValue(id);
			if (null != idValue) {
				groupId = idValue;
			}
		}
		return groupId;
	}

	@Override
	public JSONObject readXml() {
		// Passes the capitalised name and the lower-case element name; how they shape the JSON is
		// decided by the base class.
		return getInputJSONObject(AzureADResourceConstants.GROUP, AzureADResourceConstants.GROUP_TAG);
	}
}
