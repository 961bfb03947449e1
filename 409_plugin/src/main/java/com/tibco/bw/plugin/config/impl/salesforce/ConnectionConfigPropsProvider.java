/*
 * Exposes a Salesforce shared connection resource's settings as string properties, chosen by
 * property id. The constructor keeps the shared resource node and its CONFIG_EN child. Name and
 * description are read from the resource node. Server URL, user name, password and session timeout
 * are read from the config child. Two ids resolve the "salesforce.wsdl" global variable through
 * the engine's repository agent: one returns the content of the repository file it names, the
 * other returns the variable's value. Every typed getter other than the string one throws
 * IllegalArgumentException for any id.
 */
package com.tibco.bw.plugin.config.impl.salesforce;

import com.tibco.ae.designerapi.util.ObfuscationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.v5.salesforce.config.SalesforceConnectionConfigProps;
import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.core.Engine;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.List;

public class ConnectionConfigPropsProvider implements ConfigPropsProvider,
		SalesforceConnectionConfigProps, CommonConstants {

	private XiNode sharedConfig;

	private XiNode configNode;

	private final ExpandedName SERVER_URL_EN = ExpandedName.makeName("ServerURL");
	private final ExpandedName USER_NAME_EN = ExpandedName.makeName("UserName");
	private final ExpandedName PASSWORD_EN = ExpandedName.makeName("Password");
	private final ExpandedName SESSION_TIMEOUT_EN = ExpandedName.makeName("sessionTimeout");

	public ConnectionConfigPropsProvider(XiNode sharedConfig) {
		this.sharedConfig = sharedConfig;
		// Ids 11 to 14 all read from this child, so it is looked up once here instead of on each
		// call.
		this.configNode = XiChild.getChild(sharedConfig, CONFIG_EN);
	}
	

	/**
	 * Unknown ids throw instead of falling back to a default. For example, id 2 raises
	 * IllegalArgumentException with "The property[2] is not defined for type string".
	 */
	public String getPropertyValueAsString(byte propId) {
		String proValue;
		switch (propId) {
		case 0:
			proValue = getPropertyValue(sharedConfig, NAME_EN);
			break;
		case 1:
			proValue = getPropertyValue(sharedConfig, DESCRIPTION_EN);
			break;
		case 11:
			proValue = getPropertyValue(configNode, SERVER_URL_EN);
			break;
		case 12:
			proValue = getPropertyValue(configNode, USER_NAME_EN);
			break;
		case 13:
			proValue = getPropertyValue(configNode, PASSWORD_EN);
			// Decryption runs only when a password value was found. The stored value is kept
			// encrypted, and callers receive it decrypted.
			if(proValue != null)
				proValue = ObfuscationUtils.decrypt(proValue);
			break;
        case 14:
            proValue = getPropertyValue(configNode, SESSION_TIMEOUT_EN);
            break;
        
		case 15:
			// Id 15 returns the text of the repository file named by the variable. Id 16 returns
			// the variable's value itself, that is, the path.
			proValue = getWSDLString();	
			break;
   
		case 16:
			proValue = getGvValue("salesforce.wsdl");	
			break;
        
		default:

			throw new IllegalArgumentException("The property[" + propId
					+ "] is not defined for type string");
		}
		return proValue;
	}
	
	private String getWSDLString()
	{
		// This uses the engine-wide repository agent, since the provider holds no activity report.
		RepoAgent agent = Engine.getRepoAgent();
		return ProviderUtil.getWsdlContent(agent,"salesforce.wsdl");
	}
	
	private String getGvValue(String GvName)
	{
		RepoAgent agent = Engine.getRepoAgent();
		return ProviderUtil.getGvValue(agent,GvName);
		
	}

	private String getPropertyValue(XiNode node, ExpandedName proName) {

		String proValue = XiChild.getString(node, proName);
		return proValue;
	}


	/**
	 * This resource defines no boolean, nested or list properties, so this getter and the three
	 * below reject every id.
	 */
	public boolean getPropertyValueAsBoolean(byte propId) {
		throw new IllegalArgumentException("The property[" + propId
				+ "] is not defined for type boolean");
	}

	public ConfigProps getPropertyValueAsConfigProps(byte propId) {
		throw new IllegalArgumentException("The property[" + propId
				+ "] is not defined for type ConfigProps");
	}

	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propId) {
		throw new IllegalArgumentException("The property[" + propId
				+ "] is not defined for type List<ConfigProps>");
	}

	public List<Param> getPropertyValueAsParamList(byte propId) {
		throw new IllegalArgumentException("The property[" + propId
				+ "] is not defined for type List<Param>");
	}


}
