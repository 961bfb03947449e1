/*
 * Holds the schema type local name that marks an element as an sObject.
 */
package com.tibco.bw.palette.salesforce.rest.util;

public class SfbulkConstants {
    public static final String SCHEMA_TYPE_NAME = "sObject";
}
