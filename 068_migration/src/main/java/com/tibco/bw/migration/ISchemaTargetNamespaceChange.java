package com.tibco.bw.migration;

/**
 * This interface represents change information with respect to a 
 * schema definitions target namespace change.  
 *
 */
public interface ISchemaTargetNamespaceChange {
	
	/**
	 * Provides old target namespace w.r.t unmigrated schema definition.
	 * @return -- Old target namespace.
	 */
	String getBw5xTargetNamespace();
	
	/**
	 * Provides new migrated target namespace w.r.t migrated schema definition.
	 * @return -- New migrated target namespace.
	 */
	String getBw6xTargetNamespace();
}
