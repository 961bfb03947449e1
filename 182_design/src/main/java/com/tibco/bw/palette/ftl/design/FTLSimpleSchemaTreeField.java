package com.tibco.bw.palette.ftl.design;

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

/**
 * Schema tree field for FTL message editors. It fills the tree's contribution manager with type
 * selection, element editing, move and remove actions. It takes its container input from the
 * owning inline schema section. It is abstract, so each concrete field supplies the rest.
 */
public abstract class FTLSimpleSchemaTreeField extends SimpleSchemaTreeField {

	  /**
	   * Set once in the constructor and read by getContainerInput; a null section passed in fails
	   * only when getContainerInput runs, not at construction.
	   */
	  private AbstractInlineSchemaSection inlineSchemaSection;

	  public FTLSimpleSchemaTreeField(Composite parent,
	    AbstractInlineSchemaSection abstractInlineSchemaSection) {
	    super(parent);
	    inlineSchemaSection = abstractInlineSchemaSection;
	  }

	  /**
	   * Actions are added in the order they should appear. The select-type action is given this
	   * field's schema creation strategy before it is added, so the schemas it creates follow that
	   * strategy.
	   */
	  public void createStandardActions(ContributionManager manager,
	    TreeViewer viewer) {

	    SimpleSchemaSelectTypeAction selectTypeAction = BWFieldFactory
	      .getInstance().createSchemaSelectTypeAction(viewer,
	        Messages.FTL_Schema_Editor_SelectMessageType, this);

	    selectTypeAction.setSchemaCreationStrategy(getSchemaCreationStrategy());

	    manager.add(selectTypeAction);
	    manager.add(new AddAnonymousElementAction(viewer));
	    manager.add(new AddSimpleElementAction(viewer));
	    // move up
	    manager.add(new XSDMoveAction(viewer, SWT.UP));
	    // move down
	    manager.add(new XSDMoveAction(viewer, SWT.DOWN));
	    // Remove goes in last, after the two move actions, which differ only in their SWT.UP and
	    // SWT.DOWN direction.
	    manager.add(new SimpleSchemaRemoveTypeAction(viewer, Messages.FTL_Schema_Editor_Remove, this));
	  }

	  public EObject getContainerInput() {
	    return inlineSchemaSection.getInput();
	  }
	}
