/*
 * Defines the Server page, which the editor adds second. Its body holds a single server section,
 * and its header reads Siebel Connection.
 */
package com.tibco.bw.sharedresource.siebel.design.wizard.siebelconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.siebel.design.sections.SiebelServerSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class SiebelServerPage extends AbstractBWSharedResourceFormPage {


    public SiebelServerPage (final FormEditor editor) {
        super (editor, "siebelconnection.main", "Server");
    }

    
    

	@Override
	protected void addSections(final Composite body) {
        // Unlike the Advanced page sections, this section is built from the managed form's form,
        // so getManagedForm must already return a form when addSections runs.
        final SiebelServerSection siebelServerSection = new SiebelServerSection(this.getManagedForm().getForm());
        this.addSectionControl (body, siebelServerSection);
       
	}



	@Override
	protected String getSharedResourcePageHeader() {
		return "Siebel Connection";
	}

}
