package com.tibco.bw.plugin.config.impl.tcp;

import com.tibco.bw.palette.tcp.runtime.primitive.TCPPluginConstants;
import com.tibco.bw.plugin.config.tcp.ReadTCPDataConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the Read TCP Data activity: those it shares with Write TCP Data,
 * and the number of bytes to read and the timeout, under the field names that the TCP palette gives them.
 */
public class ReadTCPDataConfigPropsProvider extends WriteTCPDataConfigPropsProvider implements ReadTCPDataConfigProps {

	public ReadTCPDataConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId == BYTES_TO_READ || propertyId == TIMEOUT) {
			return XiChild.getString(actReport.getActivity().getConfigParms(),
					ExpandedName.makeName(propertyId == BYTES_TO_READ ? TCPPluginConstants.BYTES_TO_READ : TCPPluginConstants.TIMEOUT));
		}
		return super.getPropertyValueAsString(propertyId);
	}
}
