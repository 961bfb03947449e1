/*
 * Provides an authentication section that hands all its work to a shared security identity field.
 * createChildControl builds that field with labels from Messages and the user identity
 * configuration type, and initBindings forwards to the field's own bindings. initBindings must run
 * after createChildControl, because authenticationField stays null until then.
 */
package com.tibco.bw.sharedresource.odata.design.sections;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.sr.SecurityIdentityField;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.odata.model.helper.Messages;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class ODataConnectorSecuritySection extends AbstractBWSharedResourceSection {

	private ScrolledForm scrolledForm;
	private SecurityIdentityField authenticationField;
	
	public ODataConnectorSecuritySection() {
	}
	
	public ODataConnectorSecuritySection(ScrolledForm scrolledForm) {
		this.scrolledForm = scrolledForm;
	}

	@Override
	protected void createChildControl(FormToolkit toolkit,
			final Composite sectionComposite) {
		// scrolledForm is passed through and is null when the no-arg constructor was used. The
		// final string argument is handed to the factory unchanged.
		authenticationField = BWSRFieldFactory.createSecurityIdentityField(this, toolkit, sectionComposite, scrolledForm, Messages.ODATACONNECTION_OUTPUTIDENTITYPROVIDER_LABEL,
					Messages.ODATACONNECTION_ENABLEAUTHENTICATION_LABEL, SubjectPackage.USER_IDENTITY_CONFIGRATION_TYPE_QNAME, "userIdResource");	
	}

	@Override
	protected String getSectionHeaderLabel() {
		return Messages.ODATACONNECTION_AUTHENTICATION_LABEL;
	}

	@Override
	protected void initBindings() {
		authenticationField.initBindings();		
	}

}
