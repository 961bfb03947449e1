/*
 * Holds the Insert activity's settings on top of the common UIFields. InsertReadUI fills it at
 * init, and InsertActivity reads the create-table flag and the new table name from it.
 */
package com.tibco.bw.palette.snowflake.runtime.insert;

import com.tibco.bw.palette.snowflake.runtime.common.UIFields;

public class InsertUIFields extends UIFields {
  /**
   * Always at least 1 once set by InsertReadUI, which rejects smaller values.
   */
  private int batchSize;

  private Boolean faultOnBatchFailure;

  private Boolean merge;

  private String mergeOnColumns;
  
  private Boolean createTableFromSchema;
  
  /**
   * Fully qualified db.schema.table name after overrides, or null when no new table name is
   * configured.
   */
  private String newTableName;

  public int getBatchSize() {
    return this.batchSize;
  }

  public void setBatchSize(int batchSize) {
    this.batchSize = batchSize;
  }

  public Boolean getFaultOnBatchFailure() {
    return this.faultOnBatchFailure;
  }

  public void setFaultOnBatchFailure(Boolean faultOnBatchFailure) {
    this.faultOnBatchFailure = faultOnBatchFailure;
  }

  public Boolean getMerge() {
    return this.merge;
  }

  public void setMerge(Boolean merge) {
    this.merge = merge;
  }

  public String getMergeOnColumns() {
    return this.mergeOnColumns;
  }

  public void setMergeOnColumns(String mergeOnColumns) {
    this.mergeOnColumns = mergeOnColumns;
  }

  public Boolean getCreateTableFromSchema() {
	return createTableFromSchema;
  }
    
  public void setCreateTableFromSchema(Boolean createTableFromSchema) {
	this.createTableFromSchema = createTableFromSchema;
  }
  
  public String getNewTableName() {
	return newTableName;
  }
    
  public void setNewTableName(String newTableName) {
	this.newTableName = newTableName;
  }
}
