/*
 * Builds the single form page of the Salesforce connection shared-resource editor, stacking a
 * connection configuration section above an SSL section under the header "Salesforce Connection".
 */
package com.tibco.bw.sharedresource.salesforce.design.wizard;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.salesforce.design.section.SalesforceConnectionConfigurationSection;
import com.tibco.bw.sharedresource.salesforce.design.section.SalesforceSSLSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class SalesforceConnectionPage extends AbstractBWSharedResourceFormPage {
	public SalesforceConnectionPage(FormEditor editor) {
		// Passes this page's id and the "Main" tab label to the base form page.
		super(editor, "salesforceconnection.main", "Main");
	}

	/**
	 * Sections appear in the order added, so connection settings come before SSL settings; only
	 * the SSL section is given the managed form's form.
	 */
	protected void addSections(Composite body) {
		addSectionControl(body, new SalesforceConnectionConfigurationSection());

		addSectionControl(body, new SalesforceSSLSection(getManagedForm()
				.getForm()));
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "Salesforce Connection";
	}
}
