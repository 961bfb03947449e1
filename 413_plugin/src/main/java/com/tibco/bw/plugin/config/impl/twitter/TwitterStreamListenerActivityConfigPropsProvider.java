/*
 * Resolves property IDs of a stream listener activity from its configuration XML node. String IDs
 * 11 to 17 each read one child element: stream type, subtype, OAuth resource, connection closing
 * limit, track, follow and location. Other string IDs go to DefaultConfigPropsProvider, and a
 * separate boolean lookup handles ID 18.
 */
package com.tibco.bw.plugin.config.impl.twitter;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.twitter.TwitterStreamListenerActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.twitter.util.TwitterExpandedNameConstants;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of Twitter activity 
 */
public class TwitterStreamListenerActivityConfigPropsProvider extends DefaultConfigPropsProvider implements TwitterStreamListenerActivityConfigProps, TwitterExpandedNameConstants {

	public TwitterStreamListenerActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		String configValue = null;
        XiNode configNode = actReport.getActivity().getConfigParms();
		switch (propertyId) {
		case 11: 
			configValue = XiChild.getString(configNode, STREAM_TYPE_EN);
			break;
				
		case 12:
			configValue = XiChild.getString(configNode, STREAM_SUBTYPE_EN);
			break;
			
		case 13:
			configValue = XiChild.getString(configNode, OAUTH_RESOURCE_EN);
			break;
		
		case 14:
			// The closing limit is returned as the element's raw string, unparsed, like every
			// other value in this method.
			configValue = XiChild.getString(configNode, CONNECTION_CLOSING_LIMIT_EN);
			break;
			
		case 15:
			configValue = XiChild.getString(configNode, STREAM_TRACK_EN);
			break;
			
		case 16:
			configValue = XiChild.getString(configNode, STREAM_FOLLOW_EN);
			break;
			
		case 17:
			configValue = XiChild.getString(configNode, STREAM_LOCATION_EN);
			break;
			
		default:
			configValue = super.getPropertyValueAsString(propertyId);
			break;
		}
		return configValue;
	}
	
	/**
	 * Only ID 18 is answered here. It reads STREAM_REPLIES_EN and passes false as the fallback to
	 * XiChild.getBoolean. Any other ID returns false directly and does not consult the superclass.
	 */
	public boolean getPropertyValueAsBoolean(byte propertyId) {
		XiNode configNode = actReport.getActivity().getConfigParms();

		switch (propertyId) {
			case 18:
				return XiChild.getBoolean(configNode, STREAM_REPLIES_EN, false);
			default:
				return false;
		}
	}

}
