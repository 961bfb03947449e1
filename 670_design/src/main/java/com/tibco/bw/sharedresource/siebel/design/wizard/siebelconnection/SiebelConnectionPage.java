/*
 * Supplies the "Configuration" tab of the Siebel Connection shared resource editor. The
 * constructor registers the page with the base form page under an id and a tab title. addSections
 * fills the page body with a single SiebelConnectionSection, and getSharedResourcePageHeader gives
 * the header text.
 */
package com.tibco.bw.sharedresource.siebel.design.wizard.siebelconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.siebel.design.sections.SiebelConnectionSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * The configuration page of the Siebel Connection shared resource editor.
 */
public class SiebelConnectionPage extends AbstractBWSharedResourceFormPage {

    /**
     * Constructor
     * 
     * @param editor the editor.
     */
    public SiebelConnectionPage(final FormEditor editor) {
        // SiebelTracePage passes the same id "siebelconnection.main", so the two pages differ only
        // in their tab titles.
        super(editor, "siebelconnection.main", "Configuration");
    }

    /**
     * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage#addSections(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected void addSections(final Composite body) {
    	SiebelConnectionSection siebelconnectionSection = new SiebelConnectionSection();
        addSectionControl(body, siebelconnectionSection);
    }

    @Override
    protected String getSharedResourcePageHeader() {
        return "Siebel Connection";
    }

}
