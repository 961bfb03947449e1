/*
 * Reads the insert activity's settings: it takes the common fields from ReadUI, then adds the
 * import statement flag, import file type, batch size and fault-on-batch-failure flag, and rejects
 * any batch size that is not positive.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.insert;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbInsert;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ReadUI;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.saphanadb.jdbc.runtime.JdbcResource;

public class InsertReadUI<N> extends ReadUI<N> {

    public InsertReadUI(JdbcResource jdbcResource, SapHanaDbInsert insertActivityConfig, ActivityContext<N> activityContext, String operation) {
        super(jdbcResource, insertActivityConfig, activityContext, operation);
    }

    @Override
    public InsertUIFields readUIFields() throws SapHanaDatabaseJdbcPluginException {
        // The cast relies on the base reader returning an InsertUIFields object for this
        // configuration.
        InsertUIFields sapHanaDbJdbcFields = (InsertUIFields) super.readUIFields();
        // Read specific UI fields
        boolean useImportFromStmt = ((SapHanaDbInsert) sapHanaDbJdbcPalette).isUseImportFromStmt();
        sapHanaDbJdbcFields.setUseImportFromStmt(useImportFromStmt);

        String importFileType = ((SapHanaDbInsert) sapHanaDbJdbcPalette).getImportFileType();
        sapHanaDbJdbcFields.setImportFileType(importFileType);

        int batchSize = ((SapHanaDbInsert) sapHanaDbJdbcPalette).getBatchSize();
        // Validate the batchSize
        if (batchSize <= 0) {
            Object[] param = new Object[] { activityContext.getActivityName(), batchSize };
            JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.INVALID_BATCHSIZE, param);
            throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.INVALID_BATCHSIZE.getErrorCode(), RuntimeMessageBundle.INVALID_BATCHSIZE.format(param), true);
        }
        // This point is reached only when the batch size is 1 or more.
        sapHanaDbJdbcFields.setBatchSize(batchSize);

        boolean faultOnBatchFailure = ((SapHanaDbInsert) sapHanaDbJdbcPalette).isFaultOnBatchFailure();
        sapHanaDbJdbcFields.setFaultOnBatchFailure(faultOnBatchFailure);

        return sapHanaDbJdbcFields;
    }
}
