/*
 * Builds the configuration page from four stacked sections: tenant, authentication, OAuth and
 * advanced. The authentication section is given this page and the configuration object of the
 * working copy's root resource. It calls hideOAuthSection or showOAuthSection as the chosen
 * authentication type changes. Both toggles do nothing until addSections has stored the OAuth
 * section.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.page;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.oerpconnection.design.IOERPConnectionConstants;
import com.tibco.bw.sharedresource.oerpconnection.design.section.AdvancedSection;
import com.tibco.bw.sharedresource.oerpconnection.design.section.AuthenticationSection;
import com.tibco.bw.sharedresource.oerpconnection.design.section.OAuthenticationSection;
import com.tibco.bw.sharedresource.oerpconnection.design.section.TenantSection;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class ConfigurationPage extends AbstractBWSharedResourceFormPage implements IOERPConnectionConstants {

	private ScrolledForm form;

	private OAuthenticationSection oAuthSection;

	public ConfigurationPage(FormEditor editor) {
		super(editor, "oerpconnection.cofiguration.main", "Configuration");

	}

	/**
	 * Sub classes may implement and override this method to add there own
	 * sections
	 */
	@Override
	protected void addSections(Composite body) {
		// Stored in a field because the toggle methods reflow this same form later.
		form = getManagedForm().getForm();

		TenantSection tenantSection = new TenantSection(form, this);
		addSectionControl(body, tenantSection);
		
		AuthenticationSection authSection = new AuthenticationSection(form, this, getSectionInput());
		addSectionControl(body, authSection);

		// Kept in a field so the toggle methods can reach it; it is set only here.
		oAuthSection = new OAuthenticationSection(form, this);
		addSectionControl(body, oAuthSection);
		
		AdvancedSection advSection = new AdvancedSection(form);
		addSectionControl(body, advSection);

	}

	protected String getSharedResourcePageHeader() {
		return "Oracle Fusion Cloud Apps Connection";
	}

	/**
	 * Hide the OAuth 2.0 Section
	 */
	public void hideOAuthSection() {
		if (oAuthSection != null) {
			Section section = oAuthSection.getSection();
			if (section != null) {
				GridData gridData = (GridData) section.getLayoutData();
				// Setting exclude makes the grid layout give the hidden section no space, so after
				// the reflow the sections below move up instead of leaving a gap. The cast assumes
				// the section's layout data is GridData.
				gridData.exclude = true;
				section.setVisible(false);
				form.reflow(true);
			}
		}
	}

	public void showOAuthSection() {
		if (oAuthSection != null) {
			Section section = oAuthSection.getSection();
			if (section != null) {
				GridData gridData = (GridData) section.getLayoutData();
				gridData.exclude = false;
				section.setVisible(true);
				form.reflow(true);
			}
		}
	}
	
	public ScrolledForm getForm() {
		return form;
	}

	public void setForm(ScrolledForm form) {
		this.form = form;
	}
	
	public EObject getSectionInput()
	{
		WorkingCopy wc = getWorkingCopy();
		// Casts the working copy's root element to NamedResource; the configuration it returns is
		// the object the authentication section writes the type into.
		NamedResource namedResource = (NamedResource) wc.getRootElement();
		
		return namedResource.getConfiguration();
	}

}
