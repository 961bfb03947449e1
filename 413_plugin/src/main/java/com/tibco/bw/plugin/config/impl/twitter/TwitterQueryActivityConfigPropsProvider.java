/*
 * Resolves property IDs of a query activity to string values from its configuration XML node. ID
 * 11 gives the QUERY_TYPE_EN child and ID 13 gives the OAUTH_RESOURCE_EN child. ID 12 first reads
 * the string value of the node's first child and uses it to pick which subtype element to read.
 * Other IDs fall through to DefaultConfigPropsProvider.
 */
package com.tibco.bw.plugin.config.impl.twitter;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.twitter.TwitterQueryActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.twitter.util.TwitterExpandedNameConstants;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of Twitter activity 
 */
public class TwitterQueryActivityConfigPropsProvider extends DefaultConfigPropsProvider implements TwitterQueryActivityConfigProps, TwitterExpandedNameConstants {

	public TwitterQueryActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		String configValue = null;
        XiNode configNode = actReport.getActivity().getConfigParms();
		switch (propertyId) {
			case 11: 
				configValue = XiChild.getString(configNode, QUERY_TYPE_EN);
				break;
					
			case 12:
				// the sub-type element is chosen by the name of the first config child
					String queryType =  configNode.getFirstChild().getStringValue();
					// Each subtype constant is compared in its toString form. For example, a
					// first-child value equal to QUERY_SUBTYPE_TRENDS_EN.toString() reads the
					// trends element. If no constant matches, configValue stays null and null is
					// returned.
					if(queryType.equals(QUERY_SUBTYPE_TIMELINE_EN.toString())){
						configValue = XiChild.getString(configNode, QUERY_SUBTYPE_TIMELINE_EN);
					}
					else if(queryType.equals(QUERY_SUBTYPE_FRIENDS_FOLLOWERS_EN.toString())){
						configValue = XiChild.getString(configNode, QUERY_SUBTYPE_FRIENDS_FOLLOWERS_EN);
					}
					else if(queryType.equals(QUERY_SUBTYPE_TRENDS_EN.toString())){
						configValue = XiChild.getString(configNode, QUERY_SUBTYPE_TRENDS_EN);
					}
				break;
				
			case 13:
				configValue = XiChild.getString(configNode, OAUTH_RESOURCE_EN);
				break;
			
			default:
				configValue = super.getPropertyValueAsString(propertyId);
				break;
		}
		return configValue;
	}

}
