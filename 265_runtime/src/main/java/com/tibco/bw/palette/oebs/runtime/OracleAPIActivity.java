/*
 * Binds the standard Oracle PL/SQL API activity to its configuration and the shared connection.
 * Through overrides, it picks the helper, configuration, connection and log type that the base API
 * activity uses.
 */
package com.tibco.bw.palette.oebs.runtime;

import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.OracleAPI;
import com.tibco.bw.palette.oebs.runtime.base.BaseAPIActivity;
import com.tibco.bw.palette.oebs.runtime.log.OracleEBSLogRecord;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSPLSQLAPIUtil;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.oebs.runtime.OEBSConnectionResource;

public class OracleAPIActivity<N> extends BaseAPIActivity<N> {

    @Property
    public OracleAPI activityConfig;

    @Property(name = "sharedConnection")
    public OEBSConnectionResource sharedResource;

    /**
     * Returns a fresh OracleEBSPLSQLAPIUtil on each call, given the inherited logutil. The custom
     * API activity swaps in the OracleEBSCustomPLSQLAPIUtil subtype at this same point.
     */
    @Override
    public OracleEBSPLSQLAPIUtil getUtil() {
        return new OracleEBSPLSQLAPIUtil(this.logutil);
    }

    @Override
    protected BaseAPI getActivityConfig() {
        return this.activityConfig;
    }

    @Override
    public OEBSConnectionResource getSharedResourceConnection() {
        return sharedResource;
    }

    @Override
    public String getLogType() {
        return OracleEBSLogRecord.TYPE_PLSQLAPI;
    }
}
