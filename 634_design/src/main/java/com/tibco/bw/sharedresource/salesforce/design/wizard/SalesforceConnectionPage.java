/*
 * Defines the Main page of the Salesforce connection shared-resource editor, registered under the
 * id salesforceconnection.main with the header Salesforce Connection.
 */
package com.tibco.bw.sharedresource.salesforce.design.wizard;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.salesforce.design.section.PersistenceSection;
import com.tibco.bw.sharedresource.salesforce.design.section.SalesforceConnectionConfigurationSection;
import com.tibco.bw.sharedresource.salesforce.design.section.SalesforceSSLSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class SalesforceConnectionPage extends AbstractBWSharedResourceFormPage {

	public SalesforceConnectionPage(final FormEditor editor) {
		super(editor, "salesforceconnection.main", "Main");
	}

	@Override
	protected void addSections(final Composite body) {
		// Sections are added in this order: connection settings, then SSL, then persistence; the
		// last two receive the managed form's ScrolledForm.
		addSectionControl(body, new SalesforceConnectionConfigurationSection());

		addSectionControl(body, new SalesforceSSLSection(getManagedForm().getForm()));
		addSectionControl(body, new PersistenceSection(getManagedForm().getForm()));
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "Salesforce Connection";
	}

}
