/*
 * Reads the bulk load settings for the activity. The base reader builds the fields object and this
 * class copies each bulk-load setting from the SnowflakeBulkLoad palette model onto it. It then
 * rebuilds the new table name as database.schema.table, letting the palette's database and schema
 * replace those parts when they are non-null. With create-table-from-schema set, it also fills an
 * empty database or schema from the same sources.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad;
import com.tibco.bw.palette.snowflake.runtime.common.ReadUI;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.snowflake.runtime.JdbcResource;

public class BulkLoadReadUI<N> extends ReadUI<N> {

    public BulkLoadReadUI(final JdbcResource jdbcResource, final SnowflakeBulkLoad snowflakeBulkLoad, final ActivityContext<N> activityContext, final String operation) {
        super(jdbcResource, snowflakeBulkLoad, activityContext, operation);
    }

    @Override
    public BulkLoadUIFields readUIFields() throws SnowflakePluginException {
        // The cast relies on the base reader returning a BulkLoadUIFields instance for this
        // activity.
        final BulkLoadUIFields bulkloadUiFields = (BulkLoadUIFields) super.readUIFields();

        final String stageType = ((SnowflakeBulkLoad) this.palette).getStageType();
        bulkloadUiFields.setStageType(stageType);

        final String fileFormat = ((SnowflakeBulkLoad) this.palette).getFileFormat();
        bulkloadUiFields.setFileFormat(fileFormat);

        final Boolean validationMode = ((SnowflakeBulkLoad) this.palette).getValidationMode();
        bulkloadUiFields.setValidationMode(validationMode);

        final String namedStage = ((SnowflakeBulkLoad) this.palette).getNamedStage();
        bulkloadUiFields.setNamedStage(namedStage);

        final Boolean purgeStageFiles = ((SnowflakeBulkLoad) this.palette).getPurgeStageFiles();
        bulkloadUiFields.setPurgeStageFiles(purgeStageFiles);

        final Boolean compressData = ((SnowflakeBulkLoad) this.palette).getCompressData();
        bulkloadUiFields.setCompressData(compressData);

        final String onError = ((SnowflakeBulkLoad) this.palette).getOnError();
        bulkloadUiFields.setOnError(onError);

        final int errorCountForSkipFile = ((SnowflakeBulkLoad) this.palette).getErrorCountForSkipFile();
        bulkloadUiFields.setErrorCountForSkipFile(errorCountForSkipFile);

        final int errorPercentageForSkipFile = ((SnowflakeBulkLoad) this.palette).getErrorPercentageForSkipFile();
        bulkloadUiFields.setErrorPercentageForSkipFile(errorPercentageForSkipFile);

        final Boolean createTableFromSchema = ((SnowflakeBulkLoad) this.palette).isCreateTableFromSchema();
        bulkloadUiFields.setCreateTableFromSchema(createTableFromSchema);

        final Boolean merge = ((SnowflakeBulkLoad) this.palette).isMerge();
        bulkloadUiFields.setMerge(merge);

        final String mergeOnColumns = ((SnowflakeBulkLoad) this.palette).getMergeOnColumns();
        bulkloadUiFields.setMergeOnColumns(mergeOnColumns);

        // The new table name is taken as database.schema.table. The dot sits in a character class
        // so the split is on a literal dot rather than any character, giving parts [0], [1] and
        // [2].
        final String newTableName = ((SnowflakeBulkLoad) this.palette).getNewTableName();

        String[] fullyQualifiedEntity = null;
        if ((newTableName != null) && !(newTableName.isEmpty())) {
            fullyQualifiedEntity = newTableName.split("[.]");
        }
        final String overrideDb = ((SnowflakeBulkLoad) this.palette).getDatabase();
        final String overrideSchema = ((SnowflakeBulkLoad) this.palette).getSchema();

        // Each part uses the override when it is non-null and otherwise the matching part of the
        // configured name. For example, DB1.SCH1.T1 with database override DB2 and schema override
        // null gives DB2.SCH1.T1. An empty override is still non-null, so it replaces its part.
        String updatedTableName = null;
        if (overrideDb != null) {
            updatedTableName = overrideDb + ".";
        }
        else {
            if (fullyQualifiedEntity != null) {
                updatedTableName = fullyQualifiedEntity[0] + ".";
            }
        }
        if (overrideSchema != null) {
            updatedTableName = updatedTableName + overrideSchema + ".";
        }
        else {
            if (fullyQualifiedEntity != null) {
                updatedTableName = updatedTableName + fullyQualifiedEntity[1] + ".";
            }
        }
        if (fullyQualifiedEntity != null) {
            updatedTableName = updatedTableName + fullyQualifiedEntity[2];
        }

        // Without a configured new table name, whatever the override branches built is discarded
        // and the field stays null.
        bulkloadUiFields.setNewTableName(fullyQualifiedEntity != null ? updatedTableName : null);

        // Only for create-table-from-schema, a database or schema the base reader left null or
        // empty is filled. The palette override is preferred, then the matching part of the new
        // table name. If neither exists, the value stays as the base reader set it.
        if (bulkloadUiFields.getCreateTableFromSchema()) {
            if ((bulkloadUiFields.getDatabase() == null) || (bulkloadUiFields.getDatabase().isEmpty())) {
                if (((SnowflakeBulkLoad) this.palette).getDatabase() != null) {
                    bulkloadUiFields.setDatabase(((SnowflakeBulkLoad) this.palette).getDatabase());
                }
                else if (fullyQualifiedEntity != null) {
                    bulkloadUiFields.setDatabase(fullyQualifiedEntity[0]);
                }
            }
            if (bulkloadUiFields.getSchema() == null || bulkloadUiFields.getSchema().isEmpty()) {
                if (((SnowflakeBulkLoad) this.palette).getSchema() != null) {
                    bulkloadUiFields.setSchema(((SnowflakeBulkLoad) this.palette).getSchema());
                }
                else if (fullyQualifiedEntity != null) {
                    bulkloadUiFields.setSchema(fullyQualifiedEntity[1]);
                }
            }
        }
        return bulkloadUiFields;
    }
}
