/*
 * Defines the main form page of the OEBS connection editor, registered under the id
 * "oebsconnection.main" with the tab title "OEBS Connection". The page body holds a single
 * OEBSConnectionSection, and the base page frames it with a fixed header text.
 */
package com.tibco.bw.sharedresource.oebs.design.wizard.oebsconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.oebs.design.sections.OEBSConnectionSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * The main page of the OEBS connection Editor.
 */
public class OEBSConnectionPage extends AbstractBWSharedResourceFormPage {

      
    public OEBSConnectionPage(FormEditor editor) {
		super(editor, "oebsconnection.main", "OEBS Connection");
	}

     @Override
     protected void addSections(Composite body) {
             // A new section instance is created each time the base page builds its body, and
             // addSectionControl attaches it to that body composite.
             OEBSConnectionSection oebsconnectionSection = new OEBSConnectionSection();           
             addSectionControl(body, oebsconnectionSection);
     }

    @Override
    protected String getSharedResourcePageHeader() {
        return "OEBS Connection Editor"; 
    }



}
