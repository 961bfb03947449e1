/*
 * Reads Siebel adapter settings out of an XML repository node and returns them as strings chosen
 * by a byte property id. The factory supplies the node at construction. Each
 * getPropertyValueAsString call casts the node to Element, looks up the namespaced siebel child
 * once, and then switches on the id. Ids 0 and 1 read the instance id and description from the
 * adapter-metadata elements. Ids 11 to 34 from SiebelAdapterConfigProps each read one unqualified
 * child of the siebel element, using names from SiebelAdapterExpandedNameConstants.
 */
package com.tibco.bw.plugin.config.impl.siebel;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.siebel.util.SiebelAdapterConfigProps;
import com.tibco.bw.plugin.siebel.util.SiebelAdapterExpandedNameConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.nodes.Element;

import java.util.List;

public class SiebelAdapterConfigPropsProvider implements
		ConfigPropsProvider, CommonConstants {

	/**
	 * Repository node for one adapter resource, set once by the constructor and read on every
	 * lookup; it is the provider's only state, so lookups do not depend on call order.
	 */
	private XiNode repoNode;

	public SiebelAdapterConfigPropsProvider(XiNode xiNodeProp) {
		this.repoNode = xiNodeProp;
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

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		return false;
	}

	public String getPropertyValueAsString(byte propertyId) {
		String propertyValue = null;
		// The cast throws ClassCastException if the constructor got a node that is not an Element,
		// and it runs before the switch, so this happens for every property id, even one that
		// matches no case.
		Element repoElem = (Element) repoNode;

		// Get the siebel element
		XiNode siebelNode = getXiNodeChild(repoElem, SiebelAdapterExpandedNameConstants.X_SIEBEL);
		// An id that matches no case, for example 5 or 35, leaves propertyValue null, and that
		// null is returned.
		switch (propertyId) {
		case 0: // instance id
			propertyValue = getXiNodeValue(repoElem,
					SiebelAdapterExpandedNameConstants.X_INST_ID);
			break;
		case 1: // description
			// The description sits several levels down: designer, then resourceDescriptions, then
			// that element's first child, whose own first child must be named description; a null
			// at any level leaves the result null.
			XiNode aesdkdesigner = getXiNodeChild(repoElem,
					SiebelAdapterExpandedNameConstants.X_DESIGNER);
			if (aesdkdesigner != null) {
				XiNode resDesc = getXiNodeChild(aesdkdesigner,
						SiebelAdapterExpandedNameConstants.X_RES_DESC);
				if (resDesc != null) {
					XiNode aesdkNode = XiChild.getFirstChild(resDesc);
					if (aesdkNode != null) {
						XiNode child = XiChild.getFirstChild(aesdkNode);
						// ExpandedName equality compares namespace and local name. A first child
						// with any other name is not read, even if a description element comes
						// later among its siblings.
						if (child != null && child.getName().equals(
								SiebelAdapterExpandedNameConstants.X_DESC)) {
							propertyValue = getXiNodeValue(aesdkNode,
									SiebelAdapterExpandedNameConstants.X_DESC);
						}
					}
				}
			}
			break;
		// Worked example: SBL_CONFIG_HOST is 11, so getPropertyValueAsString(11) reads the
		// unnamespaced host child of the siebel element; if the siebel element is absent the
		// result stays null.
		case SiebelAdapterConfigProps.SBL_CONFIG_HOST:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_HOST);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_ENT_SERVER:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_ESERVER);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_OBJ_MANAGER:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_OBJMGR);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_TRANSPORT:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_TRANSPORT);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_ENCRYPTION:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_ENCRYPTION);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_COMPRESSION:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_COMPR);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_LOGIN:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_LOGIN);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_PWD:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_PWD);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_RETRYTOTAL:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_RETRYTOTAL);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_SLEEP_BTWN_RETRIES:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_SLP_BTWN_RETRY);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_TRACEON:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_TRACEON);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_TRACEFILE:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_TRACEFILE);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_HTTP_PORT:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_HTTP_PORT);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_LANG_ENCODING:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_LANG_ENC);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_USE_SSL:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_USE_SSL);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_HTTPS_PORT:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_HTTPS_PORT);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_HTTPS_LANG_ENCODING:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_HTTPS_LANG_ENC);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_CERT_PATH:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_CERT);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_KEY_PWD:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_KEY_PWD);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_KEYSTORE_PWD:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_KEYSTORE_PWD);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_USE_JMS_INT:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_USE_JMS_INT);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_QUEUELISTEN:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_QUEUE_LISTEN);
			}
			break;
		case SiebelAdapterConfigProps.SBL_CONFIG_QUEUEREPLY:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_QUEUE_REPLY);
			}
			break;
		// SBL_CONFIG_ENCODING (34) is the highest id. Adding a setting needs a constant in
		// SiebelAdapterConfigProps, a name in SiebelAdapterExpandedNameConstants and a case here,
		// and the case labels must stay distinct or the switch will not compile.
		case SiebelAdapterConfigProps.SBL_CONFIG_ENCODING:
			if (siebelNode != null) {
				propertyValue = getXiNodeValue(siebelNode,
						SiebelAdapterExpandedNameConstants.X_ENCODING);
			}
			break;
		}
		return propertyValue;
	}

	/**
	 * Wraps XiChild.getChild so that each lookup by name goes through one place; the description
	 * case calls XiChild.getFirstChild directly because it selects by position, not by name.
	 */
	private XiNode getXiNodeChild(XiNode xiNode, ExpandedName expandedName) {
		XiNode childNode = null;
		childNode = XiChild.getChild(xiNode, expandedName);
		return childNode;
	}

	/**
	 * Wraps XiChild.getString to read the named child of xiNode as a String; each value this
	 * provider returns from its switch comes through here.
	 */
	private String getXiNodeValue(XiNode xiNode, ExpandedName expandedName) {
		String nodeValue = null;
		nodeValue = XiChild.getString(xiNode, expandedName);
		return nodeValue;
	}

}
