/*
 * Holds the bulk load settings on top of the common UIFields values. BulkLoadReadUI.readUIFields
 * fills it from the palette model. BulkLoadActivity reads the create-table flag, new table name,
 * database, schema and column list from it. It only stores values and does no checking, so null,
 * empty and out-of-range values pass through as given.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload;

import com.tibco.bw.palette.snowflake.runtime.common.UIFields;

public class BulkLoadUIFields extends UIFields {
    /**
     * @return the merge
     */
    public Boolean getMerge() {
        return this.merge;
    }

    /**
     * @param merge the merge to set
     */
    public void setMerge(Boolean merge) {
        this.merge = merge;
    }

    /**
     * @return the mergeOnColumns
     */
    public String getMergeOnColumns() {
        return this.mergeOnColumns;
    }

    /**
     * @param mergeOnColumns the mergeOnColumns to set
     */
    public void setMergeOnColumns(String mergeOnColumns) {
        this.mergeOnColumns = mergeOnColumns;
    }

    private String stageType;

    private Boolean validationMode;

    private String namedStage;

    /**
     * Primitive, so it defaults to false and cannot hold null, unlike the boxed validationMode and
     * merge flags.
     */
    private boolean purgeStageFiles;

    private boolean compressData;

    private String onError;

    /**
     * Both skip-file limits are plain copies of the palette integers; zero is stored as zero and
     * not treated as unset here.
     */
    private int errorCountForSkipFile;

    private int errorPercentageForSkipFile;

    private String fileFormat;

    /**
     * When true, BulkLoadReadUI also fills a missing database and schema, and BulkLoadActivity
     * creates the table during init.
     */
    private Boolean createTableFromSchema;

    /**
     * Dotted database.schema.table name assembled by BulkLoadReadUI, or null when no new table
     * name is configured; BulkLoadActivity creates the table under this name.
     */
    private String newTableName;
    
    private Boolean merge;
    
    /**
     * Raw merge column text from the palette; it is neither split nor validated here.
     */
    private String mergeOnColumns;

    public String getStageType() {
        return this.stageType;
    }

    public void setStageType(String stageType) {
        this.stageType = stageType;
    }

    public Boolean getValidationMode() {
        return this.validationMode;
    }

    public void setValidationMode(Boolean validationMode) {
        this.validationMode = validationMode;
    }

    public String getNamedStage() {
        return this.namedStage;
    }

    public void setNamedStage(String namedStage) {
        this.namedStage = namedStage;
    }

    public boolean isPurgeStageFiles() {
        return this.purgeStageFiles;
    }

    public void setPurgeStageFiles(boolean purgeStageFiles) {
        this.purgeStageFiles = purgeStageFiles;
    }

    public String getOnError() {
        return this.onError;
    }

    public void setOnError(String onError) {
        this.onError = onError;
    }

    public int getErrorCountForSkipFile() {
        return this.errorCountForSkipFile;
    }

    public void setErrorCountForSkipFile(int errorCountForSkipFile) {
        this.errorCountForSkipFile = errorCountForSkipFile;
    }

    public int getErrorPercentageForSkipFile() {
        return this.errorPercentageForSkipFile;
    }

    public void setErrorPercentageForSkipFile(int errorPercentageForSkipFile) {
        this.errorPercentageForSkipFile = errorPercentageForSkipFile;
    }

    public String getFileFormat() {
        return this.fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public Boolean getCreateTableFromSchema() {
        return this.createTableFromSchema;
    }

    public void setCreateTableFromSchema(Boolean createTableFromSchema) {
        this.createTableFromSchema = createTableFromSchema;
    }

    public String getNewTableName() {
        return this.newTableName;
    }

    public void setNewTableName(String newTableName) {
        this.newTableName = newTableName;
    }

    /**
     * @return the compressData
     */
    public boolean isCompressData() {
        return this.compressData;
    }

    /**
     * @param compressData the compressData to set
     */
    public void setCompressData(boolean compressData) {
        this.compressData = compressData;
    }
}
