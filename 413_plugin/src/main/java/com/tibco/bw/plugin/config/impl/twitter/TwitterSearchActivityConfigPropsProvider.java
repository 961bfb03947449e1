/*
 * Resolves property IDs of a search activity to string values from its configuration XML node. ID
 * 11 reads SEARCH_TYPE_EN, 12 reads SEARCH_SUBTYPE_EN and 13 reads OAUTH_RESOURCE_EN. Here the
 * subtype always comes from one fixed element and does not depend on the type.
 */
package com.tibco.bw.plugin.config.impl.twitter;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.twitter.TwitterSearchActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.twitter.util.TwitterExpandedNameConstants;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of Twitter activity 
 */
public class TwitterSearchActivityConfigPropsProvider extends DefaultConfigPropsProvider implements TwitterSearchActivityConfigProps, TwitterExpandedNameConstants {

	public TwitterSearchActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		String configValue = null;
        XiNode configNode = actReport.getActivity().getConfigParms();
		switch (propertyId) {
		case 11: 
			configValue = XiChild.getString(configNode, SEARCH_TYPE_EN);
			break;
				
		case 12:
			configValue = XiChild.getString(configNode, SEARCH_SUBTYPE_EN);
			break;
			
		case 13:
			configValue = XiChild.getString(configNode, OAUTH_RESOURCE_EN);
			break;
		
		// IDs other than 11 to 13 are answered by DefaultConfigPropsProvider, so the common
		// properties keep their base handling.
		default:
			configValue = super.getPropertyValueAsString(propertyId);
			break;
		}
		return configValue;
	}

}
