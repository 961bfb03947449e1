/*
 * Makes a form page whose body is a StoragesDetailBlock, created once in the constructor.
 * createFormContent titles the form with the page header and has the block fill the managed form.
 * getTreeViewer exposes the block's tree viewer. The empty addSections adds nothing.
 */
package com.tibco.bw.sharedresource.smartmapper.design.wizard.ermodel;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.smartmapper.design.block.StoragesDetailBlock;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Form page listing storages. All of its content comes from the storages detail block.
 */
public class StoragesPage extends AbstractBWSharedResourceFormPage {

    private final StoragesDetailBlock storagesDetailBlock;

    public StoragesDetailBlock getStoragesDetailBlock() {
        return storagesDetailBlock;
    }

    public StoragesPage(FormEditor editor, String id, String title) {
        super(editor, id, title);
        storagesDetailBlock = new StoragesDetailBlock(this);
    }

    @Override
    protected void createFormContent(IManagedForm mgdForm) {
        getManagedForm().getForm().setText(getSharedResourcePageHeader());
        storagesDetailBlock.createContent(mgdForm);
    }

    @Override
    protected void addSections(Composite main) {
    }

    @Override
    protected String getSharedResourcePageHeader() {
        return "Storages";
    }

    public TreeViewer getTreeViewer() {
        // Callers reach the storages tree through the page without holding the block itself.
        return storagesDetailBlock.getTreeViewer();
    }
}
