// Stand-in for the designer's select-element action of a schema tree field: the designer offers the module's elements or
// a new schema; here the action makes the new schema through the field's strategy and selects its element.
package com.tibco.bw.design.field.actions;

import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.dialogs.SchemaCreationStrategy;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.xsd.XSDNamedComponent;

public class SimpleSchemaSelectElementAction extends Action {

	private final SimpleSchemaTreeField field;
	private SchemaCreationStrategy strategy;

	public SimpleSchemaSelectElementAction(TreeViewer viewer, String text, SimpleSchemaTreeField field) {
		super(text);
		this.field = field;
		this.strategy = field.getSchemaCreationStrategy();
	}

	public void setSchemaCreationStrategy(SchemaCreationStrategy strategy) {
		this.strategy = strategy;
	}

	/** An element that the strategy refuses is not selected. */
	@Override
	public void run() {
		XSDNamedComponent component = strategy.getSchemaEditorInput(strategy.createSchema());
		if (component != null && strategy.validateSchemaNamedComponent(component, false).isOK()) {
			field.selectType(component);
		}
	}
}
