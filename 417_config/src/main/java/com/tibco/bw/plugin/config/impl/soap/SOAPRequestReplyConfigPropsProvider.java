package com.tibco.bw.plugin.config.impl.soap;

import com.tibco.bw.migration.MigrationConstants;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.soap.SOAPRequestReplyConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the SOAP Request Reply activity: the port of its service (PORT), under
 * the name that its older configuration gives it.
 */
public class SOAPRequestReplyConfigPropsProvider extends DefaultConfigPropsProvider implements SOAPRequestReplyConfigProps {

	public SOAPRequestReplyConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (propertyId == PORT) {
			return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName(MigrationConstants.SOAP_SEND_RECEIVE_SERVICE_PORT_CONFIG_TAG));
		}
		return super.getPropertyValueAsString(propertyId);
	}
}
