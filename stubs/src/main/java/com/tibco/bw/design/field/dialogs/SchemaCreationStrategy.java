// Stand-in for the designer's schema creation strategy: how an activity's schema tree field makes a new schema for
// the message type it edits, and which components of a schema it accepts.
package com.tibco.bw.design.field.dialogs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

public interface SchemaCreationStrategy {

	XSDSchema createSchema();

	IStatus validateSchemaNamedComponent(XSDNamedComponent namedComponent, boolean skipReferenceField);

	String getDefaultResourceName();

	/** The tree's standard actions, as SimpleXsdTree's flags. */
	int getSchemaTreeStandardActions();

	/** The component of a new schema that the tree edits. */
	XSDNamedComponent getSchemaEditorInput(Object data);
}
