package com.tibco.bw.sharedresource.netsuite.design.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.netsuite.design.sections.NetSuiteConnectionSection;
import com.tibco.bw.sharedresource.netsuite.design.wizard.netsuiteconnection.NetSuiteConnectionScrolledForm;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * The NetSuite connection's page: its one section, which reflows the page's form through the
 * connection's scrolled form when the authentication type shows or hides its fields.
 */
public class NetSuiteConnectionPage extends AbstractBWSharedResourceFormPage {

	public NetSuiteConnectionPage(FormEditor editor) {
		super(editor, "netsuiteconnection.main", "Main");
	}

	@Override
	protected void addSections(Composite body) {
		addSectionControl(body, new NetSuiteConnectionSection(new NetSuiteConnectionScrolledForm(getManagedForm().getForm())));
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "NetSuite Connection";
	}
}
