/*
 * Builds one security identity field for SSL client configurations inside a section headed
 * Security. The field exists only after createChildControl runs, so getConfidentiality returns
 * null before then, and initBindings depends on createChildControl having run first because it
 * calls into the field.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.section;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.sr.SecurityIdentityField;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Security section of the Configuration page: the SSL client used for confidentiality, which the
 * system, tenant and environment sections enable or disable through getConfidentiality.
 */
public class S4SecuritySection extends AbstractBWSharedResourceSection {

	/**
	 * Null until createChildControl builds it; getConfidentiality hands out this same field
	 * object.
	 */
	private SecurityIdentityField confidentiality;

	/**
	 * Kept from construction so the field factory can be given the scrolled form when the controls
	 * are built.
	 */
	private ScrolledForm form;

	public S4SecuritySection(ScrolledForm form) {
		this.form = form;
	}

	public SecurityIdentityField getConfidentiality() {
		return confidentiality;
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		confidentiality = BWSRFieldFactory.createSecurityIdentityField(this, toolkit, parent, form, "SSL Client",
				"Confidentiality", SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME, "sslClientResource");
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Security";
	}

	@Override
	protected void initBindings() {
		// Throws NullPointerException if reached before createChildControl has created the field.
		confidentiality.initBindings();
	}
}
