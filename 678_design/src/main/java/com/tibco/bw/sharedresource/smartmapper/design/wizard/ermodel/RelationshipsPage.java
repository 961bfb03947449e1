/*
 * Form page showing the relationships tree of the ER model editor. The constructor creates the
 * detail block at once, so the getters can be called before any content exists. createFormContent
 * sets the header and hands layout to the block, and addSections adds nothing.
 */
package com.tibco.bw.sharedresource.smartmapper.design.wizard.ermodel;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.smartmapper.design.block.RelationshipsDetailBlock;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;

public class RelationshipsPage extends AbstractBWSharedResourceFormPage {

    private final RelationshipsDetailBlock relationshipsDetailBlock;

    public RelationshipsDetailBlock getRelationshipsDetailBlock() {
        return relationshipsDetailBlock;
    }

    public RelationshipsPage(FormEditor editor, String id, String title) {
        super(editor, id, title);
        // The block is created before any form content exists, so the page passes itself to it
        // here.
        relationshipsDetailBlock = new RelationshipsDetailBlock(this);
    }

    @Override
    protected void createFormContent(IManagedForm mgdForm) {
        getManagedForm().getForm().setText(getSharedResourcePageHeader());
        relationshipsDetailBlock.createContent(mgdForm);
    }

    @Override
    protected void addSections(Composite main) {

    }

    @Override
    public boolean isEditor() {
        return true;
    }

    @Override
    protected String getSharedResourcePageHeader() {
        return "Relationships";
    }

    public TreeViewer getTreeViewer() {
        return relationshipsDetailBlock.getTreeViewer();
    }

}
