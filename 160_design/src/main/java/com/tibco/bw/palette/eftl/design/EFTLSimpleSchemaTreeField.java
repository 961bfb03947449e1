/*
 * Base schema-tree field for EFTL activity editors. It fills the tree's contribution manager with
 * select-type, add-element, move and remove actions, and it keeps the owning inline schema section
 * so callers can reach the model object being edited. The select-type action takes whatever
 * getSchemaCreationStrategy() returns at the moment the actions are built.
 */
package com.tibco.bw.palette.eftl.design;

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

public abstract class EFTLSimpleSchemaTreeField extends SimpleSchemaTreeField {

	/**
	 * The owning section, set once in the constructor and used only by getContainerInput.
	 */
	private AbstractInlineSchemaSection inputEditorSection;
    
    public EFTLSimpleSchemaTreeField(Composite parent, AbstractInlineSchemaSection section) {
        super(parent);
        inputEditorSection = section;
    }
    
    @Override
    public void createStandardActions(ContributionManager manager, final TreeViewer viewer)
    {
    	SimpleSchemaSelectTypeAction selectTypeAction = BWFieldFactory.getInstance().createSchemaSelectTypeAction(viewer,Messages.EFTL_Schema_Editor_SelectMessageType,this);
        // Gives the select action the same strategy as the field itself, so that when
        // EFTLSchemaCreationStrategy is installed, types chosen or created through this action go
        // through its validation.
        selectTypeAction.setSchemaCreationStrategy(getSchemaCreationStrategy());
        manager.add(selectTypeAction);
        // These actions match the flags that
        // EFTLSchemaCreationStrategy.getSchemaTreeStandardActions reports: anonymous element,
        // simple element, move up, move down and remove.
        manager.add(new AddAnonymousElementAction(viewer));
        manager.add(new AddSimpleElementAction(viewer));
        // move up
        manager.add(new XSDMoveAction(viewer, SWT.UP));
        // move down
        manager.add(new XSDMoveAction(viewer, SWT.DOWN));
        
        SimpleSchemaRemoveTypeAction removeTypeAction = new SimpleSchemaRemoveTypeAction(viewer,Messages.EFTL_Schema_Editor_Remove,this);
        manager.add(removeTypeAction);
        
    }

    /**
     * Asks the section for its input on every call instead of keeping a copy from construction, so
     * the result follows whatever the section is currently editing.
     */
    public EObject getContainerInput()
    {
        return inputEditorSection.getInput();
    }

}
