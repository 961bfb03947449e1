/*
 * Maps string property ids 11 to 15 to children of the event-source activity's config parameters.
 * In order these are the WSDL path, keystore file, keystore password, client-auth flag and
 * trusted-certs folder. Any other id is deferred to the inherited provider. Each value is returned
 * exactly as stored in the parameters.
 */
package com.tibco.bw.plugin.config.impl.salesforce;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.v5.salesforce.config.OutboundActivityConfigProps;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class OutboundActivityConfigPropsProvider extends
		DefaultConfigPropsProvider implements OutboundActivityConfigProps {

	public OutboundActivityConfigPropsProvider(ActivityDescriptor descriptor) {
		super(descriptor);
	}

	private static final ExpandedName WSDL_PATH_EN = ExpandedName
			.makeName("wsdl");
	private static final ExpandedName KEYSTORE_FILE_EN = ExpandedName
			.makeName("keyStoreFile");
	private static final ExpandedName KEYSTORE_PASS_EN = ExpandedName
			.makeName("keyStorePass");
	private static final ExpandedName REQUIRES_CLIENT_EN = ExpandedName
			.makeName("requireClientAuth");
	private static final ExpandedName CLIENT_CERTS_EN = ExpandedName
			.makeName("trustedCertsFolder");

	@Override
	public String getPropertyValueAsString(byte prop) {
		String value = null;
		// The parameters are read fresh from the inherited actReport on each call, so the provider
		// keeps no copy of them.
		XiNode config = actReport.getActivity().getConfigParms();
		switch (prop) {
		case 11:
			value = XiChild.getString(config, WSDL_PATH_EN);
			break;
		case 12:
			value = XiChild.getString(config, KEYSTORE_FILE_EN);
			break;
		case 13:
			value = XiChild.getString(config, KEYSTORE_PASS_EN);
			break;
		case 14:
			// The client-auth flag is returned as its raw text and is not converted to a boolean
			// here.
			value = XiChild.getString(config, REQUIRES_CLIENT_EN);
			break;
		case 15:
			value = XiChild.getString(config, CLIENT_CERTS_EN);
			break;
		default:
			value = super.getPropertyValueAsString(prop);
			break;
		}
		return value;
	}

}
