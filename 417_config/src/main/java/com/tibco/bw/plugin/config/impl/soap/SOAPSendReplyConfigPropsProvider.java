package com.tibco.bw.plugin.config.impl.soap;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.soap.SOAPSendReplyConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the SOAP Send Reply activity: the SOAP event source whose request it
 * answers (REPLY_TO), under the name that its older configuration gives it.
 */
public class SOAPSendReplyConfigPropsProvider extends DefaultConfigPropsProvider implements SOAPSendReplyConfigProps {

	public SOAPSendReplyConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId == REPLY_TO) {
			return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName("replyTo")); //$NON-NLS-1$
		}
		return super.getPropertyValueAsString(propertyId);
	}
}
