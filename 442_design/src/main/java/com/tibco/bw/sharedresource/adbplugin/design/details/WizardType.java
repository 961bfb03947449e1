package com.tibco.bw.sharedresource.adbplugin.design.details;

/**
 * The <b>WizardType</b> enum specifies the type of wizard type for a table.
 */
public enum WizardType {
  /**
   * One constant per kind of table a wizard is opened for.
   */
  PARENT_TABLE,

  CHILD_TABLE,

  REFRENCE_TABLE

}
