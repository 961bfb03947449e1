/*
 * Main form page of the HCatalog connection editor, under the id hcatalogconnection.main;
 * addSections places a single HCatalogConnectionSection in the page body.
 */
package com.tibco.bw.sharedresource.hadoop.design.wizard.hcatalogconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.hadoop.design.sections.HCatalogConnectionSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class HCatalogConnectionPage extends AbstractBWSharedResourceFormPage {
	
    public HCatalogConnectionPage(FormEditor editor) {
        super(editor, "hcatalogconnection.main", "HcatalogConnection");
    }
    
    protected void addSections(Composite body) {
        HCatalogConnectionSection hcatalogconnectionSection = new HCatalogConnectionSection();
        // The base page adds the section's controls to the page body.
        addSectionControl(body, hcatalogconnectionSection);
    }

    @Override
    protected String getSharedResourcePageHeader() {
        return "HcatalogConnection Editor";
    }
}
