package com.tibco.bw.plugin.config.impl.drarirex;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.drarirex.util.DrariRexAdapterConfigProps;
import com.tibco.bw.plugin.drarirex.util.DrariRexAdapterExpandedNameConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.nodes.Element;

import java.util.List;

/**
 * Reads DrariRex adapter settings from one repository XML node. Only getPropertyValueAsString
 * returns values; the other typed getters return false or null for every id.
 */
public class DrariRexAdapterConfigPropsProvider implements ConfigPropsProvider, CommonConstants {

	private XiNode repoNode;

	public DrariRexAdapterConfigPropsProvider(XiNode repoNode) {
		this.repoNode = repoNode;
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		return false;
	}

	public ConfigProps getPropertyValueAsConfigProps(byte propertyId) {
		return null;
	}

	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propertyId) {
		return null;
	}

	public List<Param> getPropertyValueAsParamList(byte propertyId) {
		return null;
	}

	/**
	 * Returns the text of the element for the given id, or null when its parent element, that
	 * child element or the id itself is absent.
	 */
	public String getPropertyValueAsString(byte propertyId) {

		String propertyValue = null;
		// The node must be an Element. Any other XiNode makes this cast throw ClassCastException.
		Element repoElem = (Element) repoNode;
		XiNode connectionNode = getXiNodeChild(repoElem, DrariRexAdapterExpandedNameConstants.X_CONNECTION);

		// Ids with no case here return null.
		switch (propertyId) {
		case DrariRexAdapterConfigProps.DRARIREX_CONFIG_APP_SERVER_NAME:
			/* get Application Server Name */
			if (connectionNode != null) {
				propertyValue = getXiNodeValue(connectionNode, DrariRexAdapterExpandedNameConstants.X_APP_SERVER_NAME);
			}
			break;
		case DrariRexAdapterConfigProps.DRARIREX_CONFIG_PORT:
			/* get Port */
			if (connectionNode != null) {
				propertyValue = getXiNodeValue(connectionNode, DrariRexAdapterExpandedNameConstants.X_PORT);
			}
			break;
		case DrariRexAdapterConfigProps.DRARIREX_CONFIG_LOGIN:
			/* get Login */
			if (connectionNode != null) {
				propertyValue = getXiNodeValue(connectionNode, DrariRexAdapterExpandedNameConstants.X_LOGIN);
			}
			break;
		case DrariRexAdapterConfigProps.DRARIREX_CONFIG_PASSWORD:
			/* get Password */
			if (connectionNode != null) {
				propertyValue = getXiNodeValue(connectionNode, DrariRexAdapterExpandedNameConstants.X_PASSWORD);
			}
			break;
		case DrariRexAdapterConfigProps.DRARIREX_CONFIG_USE_DOMAIN_CONNECT_PASSWORD:
			/* get Use Domain Connect Password */
			if (connectionNode != null) {
				propertyValue = getXiNodeValue(connectionNode, DrariRexAdapterExpandedNameConstants.X_USE_DOMAIN_CONNECT_PASSWORD);
			}
			break;
		case DrariRexAdapterConfigProps.DRARIREX_CONFIG_DOMAIN_CONNECT_PASSWORD:
			/* get Domain Connect Password */
			if (connectionNode != null) {
				propertyValue = getXiNodeValue(connectionNode, DrariRexAdapterExpandedNameConstants.X_DOMAIN_CONNECT_PASSWORD);
			}
			break;

		case DrariRexAdapterConfigProps.DRARIREX_CONFIG_RECONNECT_ATTEMPTS:
			/* get Re-connect Attempts */
			if (connectionNode != null) {
				propertyValue = getXiNodeValue(connectionNode, DrariRexAdapterExpandedNameConstants.X_RECONNECT_ATTEMPTS);
			}
			break;
		case DrariRexAdapterConfigProps.DRARIREX_CONFIG_SLEEP_BETWEEN_RECONNECT_ATTEMPTS:
			/* get Sleep Between Re-connect Attempts */
			if (connectionNode != null) {
				propertyValue = getXiNodeValue(connectionNode, DrariRexAdapterExpandedNameConstants.X_SLEEP_BETWEEN_RECONNECT_ATTEMPTS);
			}
			break;
		// The polling interval sits under baseConfiguration, not connection. It is read whenever
		// baseConfiguration exists, with or without a connection element.
		case DrariRexAdapterConfigProps.DRARIREX_OUTBOUND_POLLING_INTERVAL:
			/* get Outbound Polling Interval from the base configuration */
			// baseConfiguration is looked up on the root element, as a sibling of connection.
			XiNode baseConfigNode = getXiNodeChild(repoElem, DrariRexAdapterExpandedNameConstants.X_BASE_CONFIGURATION);
			if (baseConfigNode != null) {
				propertyValue = getXiNodeValue(baseConfigNode, DrariRexAdapterExpandedNameConstants.X_OUTBOUND_POLLING_INTERVAL);
			}
			break;
		}
		return propertyValue;
	}

	/**
	 * Looks up the direct child with this name.
	 */
	private XiNode getXiNodeChild(XiNode xiNode, ExpandedName expandedName) {
		XiNode childNode = null;
		childNode = XiChild.getChild(xiNode, expandedName);
		return childNode;

	}

	/**
	 * Reads the string value of the named child of the given node.
	 */
	private String getXiNodeValue(XiNode xiNode, ExpandedName expandedName) {
		String nodeValue = null;
		nodeValue = XiChild.getString(xiNode, expandedName);
		return nodeValue;

	}

}
