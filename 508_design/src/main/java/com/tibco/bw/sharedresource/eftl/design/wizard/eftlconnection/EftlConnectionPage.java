/*
 * Builds the only form page of the eFTL connection editor: the constructor hands the page id and
 * tab title to the base form page, and addSections places a single EftlConnectionSection on the
 * form shown under the "eFTL Connector" header.
 */
package com.tibco.bw.sharedresource.eftl.design.wizard.eftlconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.eftl.design.sections.EftlConnectionSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class EftlConnectionPage extends AbstractBWSharedResourceFormPage {


	public EftlConnectionPage(FormEditor formEditor) {
		super(formEditor, "eFTL Connection.main", "eFTL Connection");
	}

	@Override
	protected void addSections(Composite form) {
		EftlConnectionSection eftlconnectionSection = new EftlConnectionSection();
		
		addSectionControl(form, eftlconnectionSection);
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "eFTL Connector";
	}
}
