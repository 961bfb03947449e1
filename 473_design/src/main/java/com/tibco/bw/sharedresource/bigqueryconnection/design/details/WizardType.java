package com.tibco.bw.sharedresource.bigqueryconnection.design.details;

/**
 * The kind of table that the select-table wizard is opened for: a top table of the selector or
 * updator, or a child table of the one selected in its tree.
 */
public enum WizardType {

	PARENT_TABLE,

	CHILD_TABLE
}
