/*
 * Defines the single page of the connection resource editor: the constructor gives the base form
 * page its id and tab title, and addSections builds one connection section on this page's managed
 * form and adds it to the parent composite.
 */
package com.tibco.bw.sharedresource.pi.design.wizard.piserverconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.pi.design.sections.PIServerConnectionSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class PIServerConnectionPage extends AbstractBWSharedResourceFormPage {

	public PIServerConnectionPage(FormEditor editor) {
		super(editor, "piserverconnection.main", "RalvaRia PI System AF Connection");
	}

	@Override
	protected void addSections(Composite parent) {

		PIServerConnectionSection piserverconnectionSection = new PIServerConnectionSection(
				this.getManagedForm().getForm());
		this.addSectionControl(parent, piserverconnectionSection);

	}

	@Override
	protected String getSharedResourcePageHeader() {

		return "RalvaRia PI System AF Connection Editor";
	}

}
