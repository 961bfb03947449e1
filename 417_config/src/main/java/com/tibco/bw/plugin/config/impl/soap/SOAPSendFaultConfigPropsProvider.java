package com.tibco.bw.plugin.config.impl.soap;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.soap.SOAPSendFaultConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the SOAP Send Fault activity, under the names that its older
 * configuration gives them: the SOAP event source whose request it answers (REPLY_TO) and the fault it sends, one that
 * the operation declares or <Default> (FAULT_DETAILS).
 */
public class SOAPSendFaultConfigPropsProvider extends DefaultConfigPropsProvider implements SOAPSendFaultConfigProps {

	public SOAPSendFaultConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		switch (propertyId) {
		case REPLY_TO:
			return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName("replyTo")); //$NON-NLS-1$
		case FAULT_DETAILS:
			return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName("faultDetails")); //$NON-NLS-1$
		default:
			return super.getPropertyValueAsString(propertyId);
		}
	}
}
