/*
 * Abstract schema tree field for editing the wizard's input schema, supplying its contributed
 * actions and one label provider shared by every node.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.actions.SimpleSchemaRemoveElementAction;
import com.tibco.bw.design.field.actions.SimpleSchemaSelectElementAction;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.zion.common.component.xsdtree.action.AddAnonymousElementAction;
import com.tibco.zion.common.component.xsdtree.action.AddComplexElementAction;
import com.tibco.zion.common.component.xsdtree.action.AddReferenceElementAction;
import com.tibco.zion.common.component.xsdtree.action.AddSimpleAttributeAction;
import com.tibco.zion.common.component.xsdtree.action.AddSimpleElementAction;
import com.tibco.zion.common.component.xsdtree.action.AddWildcardAction;
import com.tibco.zion.common.component.xsdtree.action.XSDMoveAction;

import org.eclipse.jface.action.ContributionManager;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public abstract class InputEditorTree extends SimpleSchemaTreeField {

	/**
	 * Created on the first getLabelProvider call and reused after that.
	 */
	protected InputEditorLabelProvider labelProvider;
	
	/**
	 * Instantiates a new input editor tree.
	 * 
	 * @param parent
	 *            the parent
	 */
	public InputEditorTree(Composite parent) {
		super(parent);
	}

	/**
	 * Adds select, the element, attribute and wildcard add actions, up and down moves, and remove,
	 * in that order; a contribution manager lists items in the order they are added.
	 */
	protected void createStandardActions(ContributionManager manager, TreeViewer treeViewer) {
		SimpleSchemaSelectElementAction action = BWFieldFactory.getInstance().createSchemaSelectElementAction(
				treeViewer,
				Messages.InputEditorSelectElementAction_tooltip,
				this);
		// The schema creation strategy is passed to the select action only when the subclass
		// provides one; otherwise it is left unset on the action.
		if (getSchemaCreationStrategy() != null) {
			action.setSchemaCreationStrategy(getSchemaCreationStrategy());
		}
		manager.add(action);
		manager.add(new AddAnonymousElementAction(treeViewer));
		manager.add(new AddComplexElementAction(treeViewer));
		manager.add(new AddSimpleElementAction(treeViewer));
		manager.add(new AddReferenceElementAction(treeViewer));
		manager.add(new AddSimpleAttributeAction(treeViewer));
		manager.add(new AddWildcardAction(treeViewer));
		manager.add(new XSDMoveAction(treeViewer, SWT.UP));
		manager.add(new XSDMoveAction(treeViewer, SWT.DOWN));
		// Remove, like select, is built with this field as its owner, while the other actions need
		// only the tree viewer.
		SimpleSchemaRemoveElementAction removeAction = new SimpleSchemaRemoveElementAction(treeViewer,
				Messages.InputEditorRemoveElementAction_tooltip,
				this);
		manager.add(removeAction);
	}

	/**
	 * The element argument is ignored: every node shares one InputEditorLabelProvider.
	 */
	protected LabelProvider getLabelProvider(Object element) {
		if (this.labelProvider == null) {
			this.labelProvider = new InputEditorLabelProvider();
		}
		return this.labelProvider;
	}

}
