/*
 * Builds the editor section where a user sets how many times, and at what interval, an LDAP
 * connection reconnects at runtime, and ties both values to the edited connection model.
 * createChildControl creates two spinners, each wrapped in an integer binding field stored on the
 * instance. initBindings then binds those wrappers to the model's reconnection features, so it
 * needs createChildControl to have run first. The scrolled form passed in is only stored.
 */
package com.tibco.bw.sharedresource.ldap.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.ldap.model.helper.Messages;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class LDAPReconectionForRuntimeSection extends
		AbstractBWSharedResourceSection {

	 private ScrolledForm parentScrolledForm;
	 private Spinner reconnectionTimes = null;
	private SRAttributeBindingField reconnectionTimersAttribute;
	private Spinner reconnectionInterval = null;
    private SRAttributeBindingField reconnectionIntervalAttribute;
    
	public LDAPReconectionForRuntimeSection(
			ScrolledForm scrolledForm) {
		this.parentScrolledForm = scrolledForm;
	}

	@Override
	protected void createChildControl(FormToolkit toolkit,
			Composite sectionCompositeFromExternal) {
		// The inner composite fills the parent's width and copies its background so the section
		// blends with the surrounding form.
		GridData gdParent = new GridData(GridData.FILL_HORIZONTAL);
		Composite sectionComposite = new Composite(
				sectionCompositeFromExternal, SWT.FLAT);
		sectionComposite
				.setBackground(sectionCompositeFromExternal.getBackground());
		sectionComposite.setLayoutData(gdParent);
		// Two columns of unequal width.
		GridLayout gdLayout = new GridLayout(2, false);
		sectionComposite.setLayout(gdLayout);
		
		BWFieldFactory.getInstance();
		// The spinner is parented to the outer composite, while its label and binding field go
		// into the inner one.
		reconnectionTimes = BWFieldFactory.getInstance().createSpinner(sectionCompositeFromExternal, 1, SWT.BORDER);
		BWFieldFactory.getInstance().createLabel(sectionComposite,
				Messages.LDAPRECONNECTION_TIMES, true);
		// The binding field wraps the spinner and types the value as a primitive integer; this
		// wrapper, not the raw spinner, is what initBindings binds.
		reconnectionTimersAttribute = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite,
						reconnectionTimes,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		
		reconnectionInterval = BWFieldFactory.getInstance().createSpinner(sectionCompositeFromExternal, 1, SWT.BORDER);
		BWFieldFactory.getInstance().createLabel(sectionComposite,
				Messages.LDAPRECONNECTION_INTERVAL, true);
		reconnectionIntervalAttribute = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite,
						reconnectionInterval,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "LDAP Reconnection for Runtime Configuration";
	}

	@Override
	protected void initBindings() {
		
		// getInput() supplies the model object being edited; each binding field is tied to one
		// feature, with times and interval kept apart.
		getBindingManager().bind(reconnectionTimersAttribute, getInput(),
				LDAPConnectionPackage.Literals.LDAP_CONNECTION__RECONNECTION_TIMES);

		getBindingManager().bind(reconnectionIntervalAttribute, getInput(),
				LDAPConnectionPackage.Literals.LDAP_CONNECTION__RECONNECTION_INTERVAL);

	}

}
