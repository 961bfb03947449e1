/*
 * A form page of the shared resource editor that shows one FTLRealmServerConnectionSection under a
 * fixed header. The constructor passes the page id and title to the base class. The base class
 * calls addSections with the parent composite to build the content.
 */
package com.tibco.bw.sharedresource.ftl.design.wizard;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.ftl.design.sections.FTLRealmServerConnectionSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class FTLRealmServerConnectionPage extends AbstractBWSharedResourceFormPage {

    /**
     * Constructor for FTLRealmServerConnectionPage.
     * 
     * @param editor
     */
    public FTLRealmServerConnectionPage(FormEditor editor) {
        super(editor, "ftlrealmserverconnection.main", "ftlrealmserverconnection");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage#addSections()
     */
    @Override
    protected void addSections(Composite parent) {
        // The section is the page's only content; the base class handles its layout.
        addSectionControl(parent, new FTLRealmServerConnectionSection());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage#getSharedResourcePageHeader()
     */
    @Override
    protected String getSharedResourcePageHeader() {
        return "FTL Realm Server Connection";
    }

}
