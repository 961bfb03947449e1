package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.change.helper;

/**
 * The schema update strategy
 *
 */
public interface SchemaUpdateStrategy {
    /**
     * Update the schema
     */
    void updateSchema();
}
