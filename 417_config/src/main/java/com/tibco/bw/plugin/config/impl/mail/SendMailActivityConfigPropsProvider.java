package com.tibco.bw.plugin.config.impl.mail;

import com.tibco.bw.palette.mail.model.mail.MailPackage;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.mail.SendMailConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Provides the values of configuration properties of the Send Mail activity (SendMailConfigProps), under their ids'
 * names: its SMTP server (host, as host:port), whether it authenticates (authenticate) with its username and
 * password, its SSL settings (useSSL, strongCipherSuites, trustedCertificatesFolder, identity); and whether it takes
 * addresses that are not RFC 822's under the mail palette's model name (allowNonRFC822EmailIDs).
 */
public class SendMailActivityConfigPropsProvider extends DefaultConfigPropsProvider implements SendMailConfigProps {

	public SendMailActivityConfigPropsProvider(ActivityDescriptor activityDescriptor) {
		super(activityDescriptor);
	}

	private static String name(byte propertyId) {
		switch (propertyId) {
		case HOST: return "host"; //$NON-NLS-1$
		case AUTHENTICATE: return "authenticate"; //$NON-NLS-1$
		case USERNAME: return "username"; //$NON-NLS-1$
		case PASSWORD: return "password"; //$NON-NLS-1$
		case NON_STANDARD_EMAIL_IDS: return MailPackage.eINSTANCE.getSendMail_AllowNonRFC822EmailIDs().getName();
		case USE_SSL: return "useSSL"; //$NON-NLS-1$
		case STRONG_CIPHER_SUITES: return "strongCipherSuites"; //$NON-NLS-1$
		case TRUSTED_CERTIFICATES_FOLDER: return "trustedCertificatesFolder"; //$NON-NLS-1$
		case IDENTITY: return "identity"; //$NON-NLS-1$
		default: return null;
		}
	}

	public String getPropertyValueAsString(byte propertyId) {
		if (name(propertyId) == null) {
			return super.getPropertyValueAsString(propertyId);
		}
		return XiChild.getString(actReport.getActivity().getConfigParms(), ExpandedName.makeName(name(propertyId)));
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		if (name(propertyId) == null) {
			return super.getPropertyValueAsBoolean(propertyId);
		}
		return XiChild.getBoolean(actReport.getActivity().getConfigParms(), ExpandedName.makeName(name(propertyId)), false);
	}
}
