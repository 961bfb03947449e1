/*
 * A form editor page with the id "siebelconnection.main" and the title "Client", which shows one
 * Siebel connection section under the header "Siebel Connection".
 */
package com.tibco.bw.sharedresource.siebel.design.wizard.siebelconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.siebel.design.sections.SiebelConnectionSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class SiebelConnectionPage extends AbstractBWSharedResourceFormPage {

	public SiebelConnectionPage(FormEditor editor) {
		super(editor, "siebelconnection.main","Client"); 
	}
	
	@Override
	protected void addSections(Composite body) {
		SiebelConnectionSection siebelconnectionSection = new SiebelConnectionSection();
		addSectionControl(body, siebelconnectionSection);

		
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "Siebel Connection";
	}
	
	
}
