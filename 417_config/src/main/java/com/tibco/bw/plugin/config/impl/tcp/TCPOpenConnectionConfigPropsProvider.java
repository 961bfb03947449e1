package com.tibco.bw.plugin.config.impl.tcp;

import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.tcp.TCPOpenConnectionConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the TCP Open Connection activity, under the names of the TCP
 * palette's model: the TCP connection it opens (the older shared resource's path) and the local host.
 */
public class TCPOpenConnectionConfigPropsProvider extends DefaultConfigPropsProvider implements TCPOpenConnectionConfigProps {

	public TCPOpenConnectionConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId == TCP_CONNECTION || propertyId == LOCAL_HOST) {
			TcpPalettePackage model = TcpPalettePackage.eINSTANCE;
			return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName((propertyId == TCP_CONNECTION
					? model.getTCPOpenConnection_TcpConnection() : model.getTCPOpenConnection_LocalHost()).getName()));
		}
		return super.getPropertyValueAsString(propertyId);
	}
}
