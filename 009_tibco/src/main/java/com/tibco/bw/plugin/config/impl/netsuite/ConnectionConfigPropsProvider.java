/*
 * Supplies the settings of a shared connection resource as strings keyed by a byte property id.
 * The constructor keeps the shared configuration node. It then resolves global variables in that
 * node's CONFIG_EN child against the engine repository's project and stores the result in
 * configNode. Name and description come from the unresolved shared node, while ids 11 to 23 come
 * from the resolved child. Only string lookups are supported; the other typed getters throw for
 * any id.
 */
package com.tibco.bw.plugin.config.impl.netsuite;

import com.tibco.ae.designerapi.util.ObfuscationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.v5.netsuite.config.NetsuiteConnectionConfigProps;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.pe.core.Engine;
import com.tibco.pe.plugin.GlobalVariablesUtils;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.List;

public class ConnectionConfigPropsProvider implements ConfigPropsProvider,
		NetsuiteConnectionConfigProps, CommonConstants {

	/**
	 * Unresolved shared resource node, the source of ids 0 and 1.
	 */
	private XiNode sharedConfig;

	/**
	 * CONFIG_EN child with global variables substituted, built once in the constructor and read by
	 * ids 11 to 23.
	 */
	private XiNode configNode;
	
	public ConnectionConfigPropsProvider(XiNode sharedConfig) {
		this.sharedConfig = sharedConfig;
		// Relies on Engine.getRepoAgent() returning an agent at construction time; the project id
		// taken from it scopes the global variable resolution.
		RepoAgent repoAgent = Engine.getRepoAgent();
		ObjectProvider objProvider = repoAgent.getObjectProvider();
		String projectId = objProvider.getProjectId(repoAgent
				.getVFileFactory());
		this.configNode = GlobalVariablesUtils.resolveGlobalVariables(XiChild
				.getChild(sharedConfig, CONFIG_EN), objProvider, projectId);
	}

	/**
	 * Maps each id to one element name. Any id outside 0, 1 and 11 to 23 throws
	 * IllegalArgumentException instead of returning null; for example, id 5 gives the message "The
	 * property[5] is not defined for type string".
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
			proValue = getPropertyValue(configNode,
					ExpandedName.makeName("property_email"));
			break;
		case 12:
			proValue = getPropertyValue(configNode,
					ExpandedName.makeName("property_pwd"));
			// The stored password is passed to decrypt only when the element is present, so a
			// missing password stays null instead of reaching decrypt.
			if(proValue!=null){
				proValue = ObfuscationUtils.decrypt(proValue);
			}
			break;
		case 13:
			proValue = getPropertyValue(configNode,
					ExpandedName.makeName("property_account"));
			break;
		case 14:
			proValue = getPropertyValue(configNode,
					ExpandedName.makeName("property_role"));
			break;
		case 15:
			proValue = getPropertyValue(configNode,
					ExpandedName.makeName("property_version"));
			break;
		case 16:
			proValue = getPropertyValue(configNode,
					ExpandedName.makeName("property_endpoint"));
			break;
		case 17:
			proValue = getPropertyValue(configNode,
					ExpandedName.makeName("property_session_num"));
			break;
		case 18:
			proValue = getPropertyValue(configNode,
					ExpandedName.makeName("property_authtype"));
			break;
		case 19:
			proValue = getPropertyValue(configNode,
					ExpandedName.makeName("property_appId"));
			break;
		case 20:
			proValue = getPropertyValue(configNode,
					ExpandedName.makeName("property_consumer_secret"));
			break;
		case 21:
			proValue = getPropertyValue(configNode,
					ExpandedName.makeName("property_consumer_key"));
			break;
		case 22:
			proValue = getPropertyValue(configNode,
					ExpandedName.makeName("property_token"));
			break;
		case 23:
			proValue = getPropertyValue(configNode,
					ExpandedName.makeName("property_token_secret"));
			break;
		default:
			throw new IllegalArgumentException("The property[" + propId
					+ "] is not defined for type string");
		}
		return proValue;
	}

	/**
	 * Reads from whichever node it is given; the parameter shadows the configNode field, so
	 * callers choose between the raw and the resolved node.
	 */
	private String getPropertyValue(XiNode configNode, ExpandedName proName) {
		String proValue;
		proValue = XiChild.getString(configNode, proName);
		return proValue;
	}

	/**
	 * Connections define no boolean properties, so every id throws.
	 */
	public boolean getPropertyValueAsBoolean(byte propId) {
		throw new IllegalArgumentException("The property[" + propId
				+ "] is not defined for type boolean");
	}

	/**
	 * The ConfigProps, ConfigProps list and Param list getters likewise throw for every id;
	 * callers must use the string getter.
	 */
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
