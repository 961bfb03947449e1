/*
 * Reads the timer starter's settings from the activity's configuration parameters under
 * TimerEventSource's element names. Ids 11, 13 and 14 are answered as text and 12 as a boolean;
 * every other id goes to the default provider.
 */
package com.tibco.bw.plugin.config.impl.general;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.plugin.timer.TimerEventSource;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the timer process starter: 11 its start time,
 * 12 whether it runs once, 13 its time interval and 14 the interval's unit.
 */
public class TimerEventSourceConfigPropsProvider extends DefaultConfigPropsProvider {

	public TimerEventSourceConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		XiNode configNode = actReport.getActivity().getConfigParms();
		switch (propertyId) {
		case 11:
			return XiChild.getString(configNode, TimerEventSource.START_TIME);
		case 13:
			return XiChild.getString(configNode, TimerEventSource.INTERVAL);
		case 14:
			return XiChild.getString(configNode, TimerEventSource.INTERVAL_UNIT);
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		// Boolean.parseBoolean gives true only for "true" in any letter case, so a missing
		// element, an empty one or any other text reads as false.
		if (propertyId == 12) {
			return Boolean.parseBoolean(XiChild.getString(actReport.getActivity().getConfigParms(), TimerEventSource.RUN_ONCE));
		}
		return super.getPropertyValueAsBoolean(propertyId);
	}
}
