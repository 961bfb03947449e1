package com.tibco.bw.plugin.config.impl.general;

import com.tibco.bw.plugin.config.generalactivities.ReceiveNotificationConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the Notify, Wait for Notification and Receive Notification
 * activities, under their ids' names: the project path of their notify configuration (SHARED_CONFIGURATION), and the key
 * that a Receive Notification waits for (KEY; Notify and Wait map theirs from the input).
 */
public class WaitNotifyActivityConfigPropsProvider extends DefaultConfigPropsProvider implements ReceiveNotificationConfigProps {

	public WaitNotifyActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case SHARED_CONFIGURATION:
			return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName("sharedConfiguration")); //$NON-NLS-1$
		case KEY:
			return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName("key")); //$NON-NLS-1$
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}
}
