package com.tibco.bw.migration;

/**
 * This interface represents the schema component change representation:
 * the XPATH expressions locating the component w.r.t its schema definition
 * before and after migration.
 */
public interface ISchemaComponentChange {
	
	/**
	 * Provides original location w.r.t old unmigrated schema definition.
	 * @return -- ISchemaComponentLocationXPathExpr representing
	 * location of old unmigrated schema component.
	 */
	ISchemaComponentLocationXPathExpr getBw5xSchemaComponentLocationXPathExpr();
		
	/**
	 * Provides migrated location w.r.t new migrated schema definition.
	 * @return -- ISchemaComponentLocationXPathExpr object representing 
	 * location of new migrated schema component.
	 */
	ISchemaComponentLocationXPathExpr getBw6xSchemaComponentLocationXPathExpr();
}
