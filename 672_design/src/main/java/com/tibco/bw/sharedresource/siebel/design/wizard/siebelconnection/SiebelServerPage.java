/*
 * A form editor page titled "Server" that uses the same page id and header as the Client page and
 * adds a server section followed by a Kafka section.
 */
package com.tibco.bw.sharedresource.siebel.design.wizard.siebelconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.siebel.design.sections.SiebelKafkaSection;
import com.tibco.bw.sharedresource.siebel.design.sections.SiebelServerSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class SiebelServerPage extends AbstractBWSharedResourceFormPage {

	public SiebelServerPage(FormEditor editor) {
		super(editor, "siebelconnection.main","Server"); 
	}
	
	@Override
	protected void addSections(Composite body) {
		
		// The server section is given this page's managed form, so the page's form has to exist
		// when addSections runs; the Kafka section needs no arguments.
		SiebelServerSection siebelServerSection = new SiebelServerSection(this.getManagedForm().getForm());
		addSectionControl(body, siebelServerSection);
		
		SiebelKafkaSection siebelKafkaSection = new SiebelKafkaSection();
		addSectionControl(body, siebelKafkaSection);
		
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "Siebel Connection";
	}
	
	
}
