/*
 * Reads the settings of an OAuth shared resource from its XML model, looked up by a numeric
 * property id. The constructor stores the resource node and finds its config child once. Each
 * string lookup then picks one of those two nodes and an element name for the id. Only string
 * properties are supported, and every other typed getter rejects all ids.
 */
package com.tibco.bw.plugin.config.impl.twitter.sharedresource;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.twitter.sharedresource.OAuthResourceConfigProps;
import com.tibco.bw.plugin.twitter.util.TwitterExpandedNameConstants;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.List;

public class OAuthResourceConfigPropsProvider implements ConfigPropsProvider, OAuthResourceConfigProps, CommonConstants {
		
	   /**
	    * Root node of the shared resource. Name and description are read directly from it.
	    */
	   private XiNode sharedConfig;
	    /**
	     * Child of the root named by CONFIG_EN, found once in the constructor. The four OAuth
	     * credential values are read from this node.
	     */
	    private XiNode configNode;
	    

		public OAuthResourceConfigPropsProvider(XiNode sharedConfig) {
			this.sharedConfig = sharedConfig;
			this.configNode = XiChild.getChild(this.sharedConfig, CommonConstants.CONFIG_EN);
		}

		/**
		 * Maps the id to a node and an element name and returns that element's text. Any id other
		 * than 0, 1 and 11 to 14 throws IllegalArgumentException. For example, id 13
		 * (ACCESS_TOKEN) reads the accessToken element under configNode.
		 */
		public String getPropertyValueAsString(byte propId) {
			String proValue;
			switch (propId) {
			// Ids 0 and 1 are written as literals, and they read from sharedConfig rather than
			// configNode.
			case 0:
				proValue = XiChild.getString(sharedConfig,CommonConstants.NAME_EN);
				break;
			case 1:
				proValue = XiChild.getString(sharedConfig,CommonConstants.DESCRIPTION_EN);
				break;
			case CONSUMER_KEY:
				proValue = XiChild.getString(configNode, TwitterExpandedNameConstants.CONSUMER_KEY_EN);
				break;
			case CONSUMER_KEY_SECRET:
				proValue = XiChild.getString(configNode, TwitterExpandedNameConstants.CONSUMER_SECRET_EN);
				break;
			case ACCESS_TOKEN:
				proValue = XiChild.getString(configNode, TwitterExpandedNameConstants.ACCESS_TOKEN_EN);
				break;
			case ACCESS_TOKEN_SECRET:
				proValue = XiChild.getString(configNode, TwitterExpandedNameConstants.ACCESS_TOKEN_SECRET_EN);
				break;
			default:
				throw new IllegalArgumentException("The property[" + propId + "] is not defined for type string");
			}
			return proValue;
		}

		/**
		 * No boolean properties exist, so the switch has only a default branch and every call
		 * throws.
		 */
		public boolean getPropertyValueAsBoolean(byte propId) {
			switch (propId) {
			default:
				throw new IllegalArgumentException("The property[" + propId + "] is not defined for type boolean");
			}
		}

		public ConfigProps getPropertyValueAsConfigProps(byte propId) {
			switch (propId) {
			default:
				throw new IllegalArgumentException("The property[" + propId + "] is not defined for type ConfigProps");
			}
		}

		/**
		 * Both list getters throw for every id, without a switch.
		 */
		public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propId) {
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<ConfigProps>");
		}

		public List<Param> getPropertyValueAsParamList(byte propId) {
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type List<Param>");
		}
}
