/*
 * Makes a form page whose body is an ApplicationsDetailBlock. The constructor creates the block
 * once. createFormContent titles the form with the page header and has the block fill the managed
 * form. getTreeViewer hands the block's tree viewer to callers. addSections is empty, so the base
 * class adds no sections here.
 */
package com.tibco.bw.sharedresource.smartmapper.design.wizard.ermodel;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.smartmapper.design.block.ApplicationsDetailBlock;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Form page listing applications. All of its content comes from the applications detail block.
 */
public class ApplicationsPage extends AbstractBWSharedResourceFormPage {

    private final ApplicationsDetailBlock applicationsDetailBlock;

    public ApplicationsDetailBlock getApplicationsDetailBlock() {
        return applicationsDetailBlock;
    }

    public ApplicationsPage(FormEditor editor, String id, String title) {
        super(editor, id, title);
        // The block exists from construction on, so getApplicationsDetailBlock returns this one
        // instance for the page's whole life.
        applicationsDetailBlock = new ApplicationsDetailBlock(this);
    }

    @Override
    protected void createFormContent(IManagedForm mgdForm) {
        // The title comes from getSharedResourcePageHeader, so changing that method changes the
        // form's heading.
        getManagedForm().getForm().setText(getSharedResourcePageHeader());
        applicationsDetailBlock.createContent(mgdForm);
    }

    @Override
    protected void addSections(Composite main) {
    }

    @Override
    protected String getSharedResourcePageHeader() {
        return "Applications";
    }

    public TreeViewer getTreeViewer() {
        return applicationsDetailBlock.getTreeViewer();
    }
}
