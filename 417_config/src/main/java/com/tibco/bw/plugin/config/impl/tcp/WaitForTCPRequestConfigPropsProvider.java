package com.tibco.bw.plugin.config.impl.tcp;

import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;
import com.tibco.bw.plugin.config.tcp.WaitForTCPRequestConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the Wait for TCP Request activity, under the names of the TCP
 * palette's model: its candidate event key and event timeout, and, as the receiver, whether it keeps connections alive.
 */
public class WaitForTCPRequestConfigPropsProvider extends TCPReceiverConfigPropsProvider implements WaitForTCPRequestConfigProps {

	public WaitForTCPRequestConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId == CANDIDATE_EVENT_KEY || propertyId == EVENT_TIMEOUT) {
			TcpPalettePackage model = TcpPalettePackage.eINSTANCE;
			return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName((propertyId == CANDIDATE_EVENT_KEY
					? model.getWaitforTCPRequest_CandidateEventKey() : model.getWaitforTCPRequest_EventTimeout()).getName()));
		}
		return super.getPropertyValueAsString(propertyId);
	}
}
