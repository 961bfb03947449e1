package com.tibco.bw.plugin.config.impl.general;

import com.tibco.bw.plugin.config.generalactivities.OnNotificationTimeoutConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the On Notification Timeout starter, under their ids' names:
 * whether it watches any notify configuration (ANY_NOTIFY_CONFIG), else the project path of the one it watches
 * (NOTIFY_CONFIG).
 */
public class OnNotificationTimeoutConfigPropsProvider extends DefaultConfigPropsProvider implements OnNotificationTimeoutConfigProps {

	public OnNotificationTimeoutConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId == NOTIFY_CONFIG) {
			return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName("notifyConfig")); //$NON-NLS-1$
		}
		return super.getPropertyValueAsString(propertyId);
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		if (propertyId == ANY_NOTIFY_CONFIG) {
			return XiChild.getBoolean(actReport.getActivity().getConfigParms(), ExpandedName.makeName("anyNotifyConfig"), false); //$NON-NLS-1$
		}
		return super.getPropertyValueAsBoolean(propertyId);
	}
}
