package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.change.helper;

/**
 * The context running a schema update strategy
 *
 */
public class SchemaUpdateContex {

    /**
     * The schema update strategy
     */
    SchemaUpdateStrategy   schemaUpdateStrategy;

    /**
     * Constructor method
     * 
     * @param schemaUpdateStrategy
     */
    public SchemaUpdateContex(SchemaUpdateStrategy schemaUpdateStrategy) {
        // The strategy must be set here, because updateSchema calls it without a check.
        this.schemaUpdateStrategy = schemaUpdateStrategy;
    }

    /**
     * Update schema
     */
    public void updateSchema() {
        // This only delegates; all schema changes are made by the strategy.
        schemaUpdateStrategy.updateSchema();        
    }
}
