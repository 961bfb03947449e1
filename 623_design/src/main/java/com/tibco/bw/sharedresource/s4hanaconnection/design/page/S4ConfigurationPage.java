/*
 * Builds the Configuration page of the connection editor from six form sections and wires them to
 * each other. The environment section receives the other sections so it can show or hide them when
 * the system type changes. It is kept in a field so the editor can ask it to re-check references.
 * The tenant and system sections are given the security and OAuth sections after all sections have
 * been added.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.section.S4EnvironmentSection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.section.S4OAuthSection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.section.S4RepositorySection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.section.S4SecuritySection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.section.S4SystemSection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.section.S4TenantSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class S4ConfigurationPage extends AbstractBWSharedResourceFormPage implements S4Constants {

	/**
	 * Set only in addSections, so refreshEnvironmentSection needs the page body to have been built
	 * first.
	 */
	private S4EnvironmentSection environmentSection = null;

	public S4ConfigurationPage(FormEditor editor) {
		super(editor, "s4cofiguration.main", "Configuration");
	}

	@Override
	protected void addSections(Composite body) {
		ScrolledForm form=getManagedForm().getForm();
		S4SystemSection system = new S4SystemSection(form);
		S4RepositorySection repository = new S4RepositorySection(form);
		S4TenantSection systemTenant = new S4TenantSection(form);
		S4SecuritySection s4Security = new S4SecuritySection(form);
		S4OAuthSection s4OAuthSection = new S4OAuthSection(form);
		// Receives the other sections before any of them is added, because its radio choice
		// toggles their visibility.
		environmentSection = new S4EnvironmentSection(form, repository, systemTenant, system, s4Security, s4OAuthSection);
		// The add order sets the on-page order: environment first, then system, repository,
		// tenant, security and OAuth.
		addSectionControl(body, environmentSection);
		addSectionControl(body, system);
		addSectionControl(body, repository);
		addSectionControl(body, systemTenant);
		addSectionControl(body, s4Security);
		addSectionControl(body, s4OAuthSection);
		
		systemTenant.setSecuritySection(s4Security);
		systemTenant.setOauthSection(s4OAuthSection);
		system.setSecuritySection(s4Security);
		system.setOauthSection(s4OAuthSection);
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "SAP S/4HANA Cloud Configuration";
	}
	
	/**
	 * Called by the editor's part listener when the editor is activated with this page showing.
	 */
	public void refreshEnvironmentSection(){
		environmentSection.checkReference();
	}
}
