/*
 * Holds one SchemaUpdateStrategy and forwards updateSchema to it, running whichever strategy it
 * was given.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.helper;

public class SchemaUpdateContex {
	SchemaUpdateStrategy schemaUpdateStrategy;
	
	public SchemaUpdateContex(SchemaUpdateStrategy schemaUpdateStrategy) {
		this.schemaUpdateStrategy = schemaUpdateStrategy;
	}
	
	public void updateSchema(){
		schemaUpdateStrategy.updateSchema();
	}
}
