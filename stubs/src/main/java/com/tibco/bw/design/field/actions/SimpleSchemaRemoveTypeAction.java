// Stand-in for the designer's remove-type action of a schema tree field: the field edits no type any more.
package com.tibco.bw.design.field.actions;

import com.tibco.bw.design.field.SimpleSchemaTreeField;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

public class SimpleSchemaRemoveTypeAction extends Action {

	private final SimpleSchemaTreeField field;

	public SimpleSchemaRemoveTypeAction(TreeViewer viewer, String text, SimpleSchemaTreeField field) {
		super(text);
		this.field = field;
	}

	@Override
	public void run() {
		field.removeType();
	}
}
