/*
 * Schema tree field for FTL message types that fills the contribution manager with the editing
 * actions and takes its model input from the owning inline schema section. Subclasses provide
 * whatever the base class leaves abstract, including the schema creation strategy that the
 * select-type action uses.
 */
package com.tibco.bw.cloud.palette.ftl.design;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.actions.SimpleSchemaRemoveTypeAction;
import com.tibco.bw.design.field.actions.SimpleSchemaSelectTypeAction;
import com.tibco.bw.design.propertysection.AbstractInlineSchemaSection;
import com.tibco.zion.common.component.xsdtree.action.AddAnonymousElementAction;
import com.tibco.zion.common.component.xsdtree.action.AddSimpleElementAction;
import com.tibco.zion.common.component.xsdtree.action.XSDMoveAction;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.ContributionManager;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public abstract class FTLSimpleSchemaTreeField extends SimpleSchemaTreeField {

    /**
     * Owning property section. getContainerInput reads its current input on each call, so the
     * section must be set before the tree needs input.
     */
    private AbstractInlineSchemaSection inlineSchemaSection;

    /**
     * @param parent
     * @param inlineSchemaSection
     */
    public FTLSimpleSchemaTreeField(final Composite parent, final AbstractInlineSchemaSection inlineSchemaSection) {
        // The parent composite goes to the superclass; only the section is kept here.
        super(parent);
        this.inlineSchemaSection = inlineSchemaSection;
    }

    @Override
    public void createStandardActions(final ContributionManager manager, final TreeViewer treeViewer) {
        // The select-type action receives this field and gets the creation strategy next, so
        // "create new schema" in its dialog goes through the subclass's strategy.
        final SimpleSchemaSelectTypeAction selectTypeAction = BWFieldFactory.getInstance().createSchemaSelectTypeAction(treeViewer,
                Messages.FTL_Schema_Editor_SelectMessageType, this);
        selectTypeAction.setSchemaCreationStrategy(getSchemaCreationStrategy());
        // Actions appear in the order they are added: select type, add anonymous element, add
        // simple element, move up, move down, remove.
        manager.add(selectTypeAction);
        manager.add(new AddAnonymousElementAction(treeViewer));
        manager.add(new AddSimpleElementAction(treeViewer));
        // move up / move down
        manager.add(new XSDMoveAction(treeViewer, SWT.UP));
        manager.add(new XSDMoveAction(treeViewer, SWT.DOWN));
        manager.add(new SimpleSchemaRemoveTypeAction(treeViewer, Messages.FTL_Schema_Editor_Remove, this));
    }

    /* (non-Javadoc)
     * @see com.tibco.bw.design.field.SimpleSchemaTreeField#getContainerInput()
     */
    @Override
    public EObject getContainerInput() {
        // Not cached: each call returns whatever the section holds at that moment.
        return inlineSchemaSection.getInput();
    }
}
