package com.tibco.bw.plugin.config.impl.http;

import com.tibco.bw.palette.http.model.http.HttpPackage;
import com.tibco.bw.plugin.config.http.SendHTTPResponseConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the Send HTTP Response activity (SendHTTPResponseConfigProps'
 * ids), under the names of the HTTP palette's model of it: the request that it answers, and whether it flushes the
 * response and closes the connection.
 */
public class SendHTTPResponseActivityConfigPropsProvider extends DefaultConfigPropsProvider implements SendHTTPResponseConfigProps {

	private static final HttpPackage HTTP = HttpPackage.eINSTANCE;

	public SendHTTPResponseActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	private XiNode getConfig() {
		return actReport.getActivity().getConfigParms();
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId == REPLY_FOR) {
			return XiChild.getString(getConfig(), ExpandedName.makeName(HTTP.getSendHTTPResponse_ReplyFor().getName()));
		}
		return super.getPropertyValueAsString(propertyId);
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		switch (propertyId) {
		case FLUSH_RESPONSE:
			return XiChild.getBoolean(getConfig(), ExpandedName.makeName(HTTP.getSendHTTPResponse_FlushResponse().getName()), false);
		case CLOSE_CONNECTION:
			return XiChild.getBoolean(getConfig(), ExpandedName.makeName(HTTP.getSendHTTPResponse_CloseConnection().getName()), false);
		default:
			return super.getPropertyValueAsBoolean(propertyId);
		}
	}
}
