/*
 * Maps numeric property IDs of a publish activity to string values read from its configuration XML
 * node. IDs 11 and 12 read the PUBLISH_TYPE_EN and OAUTH_RESOURCE_EN child elements. Every other
 * ID is delegated to DefaultConfigPropsProvider, so this subclass only adds these two lookups on
 * top of the base handling.
 */
package com.tibco.bw.plugin.config.impl.twitter;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.twitter.TwitterPublishActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.twitter.util.TwitterExpandedNameConstants;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of Twitter activity 
 */
public class TwitterPublishActivityConfigPropsProvider extends DefaultConfigPropsProvider implements TwitterPublishActivityConfigProps, TwitterExpandedNameConstants {

	public TwitterPublishActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		String configValue = null;
        // The config node is fetched on every call through the inherited actReport field; nothing
        // is cached in this class.
        XiNode configNode = actReport.getActivity().getConfigParms();
		switch (propertyId) {
		case 11: 
			configValue = XiChild.getString(configNode, PUBLISH_TYPE_EN);
			break;
			
		case 12:
			configValue = XiChild.getString(configNode, OAUTH_RESOURCE_EN);
			break;
		
		default:
			configValue = super.getPropertyValueAsString(propertyId);
			break;
		}
		return configValue;
	}

}
