/*
 * Declares the one operation each schema update strategy implements to apply its changes.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.helper;

public interface SchemaUpdateStrategy {
	
	public void updateSchema();
}
