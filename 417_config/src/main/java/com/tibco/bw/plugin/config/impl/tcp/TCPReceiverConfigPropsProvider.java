package com.tibco.bw.plugin.config.impl.tcp;

import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.tcp.TCPReceiverConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the TCP Receiver process starter, under the names of the TCP
 * palette's model: whether it keeps its clients' connections alive (its host and port are its TCP connection's).
 */
public class TCPReceiverConfigPropsProvider extends DefaultConfigPropsProvider implements TCPReceiverConfigProps {

	public TCPReceiverConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		if (propertyId == KEEP_ALIVE) {
			return XiChild.getBoolean(actReport.getActivity().getConfigParms(),
					ExpandedName.makeName(TcpPalettePackage.eINSTANCE.getTCPConnectionProps_KeepAlive().getName()), false);
		}
		return super.getPropertyValueAsBoolean(propertyId);
	}
}
