package com.tibco.bw.sharedresource.hadoop.model.schema;

/**
 * A property of a column of a detail page's property table, for which the table may give a
 * field-name editor; the HCatalog tables give none.
 */
public class ASProperty {
}
