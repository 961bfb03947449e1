/*
 * Defines the editor page for the client side of an SAP connection shared resource. The
 * constructor registers the page under its id and tab title. addSections places one client
 * connection section on the page, built on the managed form's scrolled form, under the SAP
 * Connection header.
 */
package com.tibco.bw.sharedresource.sapconnection.design.wizard.sapconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.sapconnection.design.sections.SAPClientConnectionSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class SAPClientConnectionPage extends AbstractBWSharedResourceFormPage {
	public SAPClientConnectionPage(FormEditor editor) {
		super(editor, "sapclientconnection.main", //$NON-NLS-1$
				"Client Connection Configuration"); //$NON-NLS-1$
	}

	// Adds the client connection section to the page.
	protected void addSections(Composite parent) {
		ScrolledForm form = getManagedForm().getForm();

		addSectionControl(parent, new SAPClientConnectionSection(
				form));
	}

	protected String getSharedResourcePageHeader() {
		return "SAP Connection";
	}
}
