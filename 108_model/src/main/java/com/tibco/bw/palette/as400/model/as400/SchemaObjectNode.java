/*
 * A schema entry that holds further entries, kept in the order of its child list.
 */
package com.tibco.bw.palette.as400.model.as400;

import org.eclipse.emf.common.util.EList;

/** The model object '<em><b>SchemaObjectNode</b></em>'. */
public interface SchemaObjectNode extends SchemaObjectMetadata {
	EList<SchemaObjectMetadata> getChild();
}
