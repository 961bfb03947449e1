/*
 * Supplies the one form page of the shared resource editor. The superclass constructor registers
 * the page under a fixed id and title, and addSections fills it with a single section built around
 * this page's scrolled form.
 */
package com.tibco.bw.sharedresource.saptidmanager.design.wizard.saptidmanager;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.saptidmanager.design.sections.SAPTIDmanagerSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class SAPTIDmanagerPage extends AbstractBWSharedResourceFormPage {

	public SAPTIDmanagerPage(FormEditor editor) {
		super(editor, "saptidmanager.main",
				"SAP TIDManager");
	}

	@Override
	protected void addSections(Composite composite) {
		// The section gets the scrolled form of this page's managed form, so this method depends
		// on that managed form being available when it runs.
		final ScrolledForm form = this.getManagedForm().getForm();
		this.addSectionControl(composite, new SAPTIDmanagerSection(form));
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "SAP TIDManager";
	}
}
