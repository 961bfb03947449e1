/*
 * Wraps a user input XML node for building Azure AD REST input. readXml hands the User and user
 * names to the base class to build the JSON body. getId and getUserPrincipalName each find the
 * user element under the input and read one child's text. The two getters repeat the lookup
 * independently, so they can be called in any order, or alone.
 */
package com.tibco.bw.palette.ldap.cloud.runtime.resources.user;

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
public class UserInputToResource<N> extends BaseInputToResource<N> {

	public UserInputToResource(N inputXml, ProcessContext<N> processContext, ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {
		super(inputXml, processContext, activityLogger, activityContext);
	}

	/**
	 * Returns value of ID, getting id from input xml
	 * @return
	 */
	public String getId(){
		// Stays null unless an id element is found and has a string value. For example, input with
		// a user element holding only userPrincipalName returns null here.
		String userId = null;
		N userXmlNode = getModel().getFirstChildElementByName(getInputXml(), null, AzureADResourceConstants.USER_TAG);
		N id = getModel().getFirstChildElementByName(userXmlNode, null, AzureADResourceConstants.ID);
		if (id != null) {
			String idValue = getModel().getStringValue(id);
			if (null != idValue) {
				userId = idValue;
			}
		}
		return userId;
	}
	
	/**
	 * Returns value of user principal name, getting it from input xml
	 * @return
	 */
	public String getUserPrincipalName(){
		// Uses the same pattern as getId: the result is null when the userPrincipalName element is
		// absent or has no string value.
		String userPrincipalName = null;
		N userXmlNode = getModel().getFirstChildElementByName(getInputXml(), null, AzureADResourceConstants.USER_TAG);
		N userPrincipalNameNode = getModel().getFirstChildElementByName(userXmlNode, null, AzureADResourceConstants.USERPRINCIPALNAME_TAG);
		if (userPrincipalNameNode != null) {
			String userPrincipalNameValue = getModel().getStringValue(userPrincipalNameNode);
			if (null != userPrincipalNameValue) {
				userPrincipalName = userPrincipalNameValue;
			}
		}
		
		return userPrincipalName;
	}

	@Override
	public JSONObject readXml() {
		// Passes the capitalised name and the lower-case element name, in the same way as the
		// group converter.
		return getInputJSONObject(AzureADResourceConstants.USER, AzureADResourceConstants.USER_TAG);
	}
}
