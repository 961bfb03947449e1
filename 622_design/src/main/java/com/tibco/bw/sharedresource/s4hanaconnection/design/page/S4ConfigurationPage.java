/*
 * Configuration tab of the connection editor: stacks a repository section above a tenant section
 * on the managed form's body and titles the page from TITLE_CONFIGURATION.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.section.S4RepositorySection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.section.S4TenantSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class S4ConfigurationPage extends AbstractBWSharedResourceFormPage implements S4Constants {

	public S4ConfigurationPage(FormEditor editor) {
		// Page id and tab label; the editor adds this page first, so it is the leftmost tab.
		super(editor, "s4cofiguration.main", "Configuration");
	}

	@Override
	protected void addSections(Composite body) {
		ScrolledForm form=getManagedForm().getForm();

		// Sections appear in the order added; each receives the scrolled form, and the repository
		// section reflows it after building its fields.
		S4RepositorySection repoSection=new S4RepositorySection(form);
		addSectionControl(body,repoSection);
		
		S4TenantSection tenantSection=new S4TenantSection(form);
		addSectionControl(body,tenantSection);
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return TITLE_CONFIGURATION;
	}

}
