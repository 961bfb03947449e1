package com.tibco.bw.sharedresource.drarirex.design.schema.pages;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.peoplesoft.design.schema.pages.DrariRexSchemaPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * This class implements a form editor page which shows <b>Schemas</b> details
 * for DrariRex Shared Resource.
 * 
 */
public class DrariRexSchemaEditorPage extends AbstractBWSharedResourceFormPage {

    /**
     * The delegate is created with this page so it can build into this page's managed form. It is
     * created once per editor page.
     */
    private DrariRexSchemaPage drarirexSchemaPage = new DrariRexSchemaPage(this);

    /**
     * Instantiates a new drarirex Schema editor page.
     * 
     * @param editor
     *            the editor
     */
    public DrariRexSchemaEditorPage(FormEditor editor) {
        // "peoplesoftschema.main" is the page id and "Schema" is its title.
        super(editor, "peoplesoftschema.main", "Schema");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage
     * #addSections(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected void addSections(Composite parent) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.sharedresource.common.design.sr.
     * AbstractBWSharedResourceFormPage#getSharedResourcePageHeader()
     */
    @Override
    protected String getSharedResourcePageHeader() {
        return "Schema Editor";
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage
     * #createFormContent(org.eclipse.ui.forms.IManagedForm)
     */
    @Override
    protected void createFormContent(IManagedForm managedForm) {
        // All content is built by DrariRexSchemaPage, which is why addSections adds nothing.
        drarirexSchemaPage.createContent(managedForm);
    }

}
