/*
 * Binds a custom PL/SQL API activity to its configuration and the shared connection. Through
 * overrides, it picks the helper, configuration, connection and log type that the base API
 * activity works with.
 */
package com.tibco.bw.palette.oebs.runtime;

import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.CustomeAPI;
import com.tibco.bw.palette.oebs.runtime.base.BaseAPIActivity;
import com.tibco.bw.palette.oebs.runtime.log.OracleEBSLogRecord;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSCustomPLSQLAPIUtil;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSPLSQLAPIUtil;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.oebs.runtime.OEBSConnectionResource;

public class CustomeAPIActivity<N> extends BaseAPIActivity<N> {

    @Property
    public CustomeAPI activityConfig;

    @Property(name = "sharedConnection")
    public OEBSConnectionResource sharedResource;

    /**
     * Builds a new OracleEBSCustomPLSQLAPIUtil on every call, passing the inherited logutil, so no
     * helper instance is shared between calls. The Oracle API activity returns the plain
     * OracleEBSPLSQLAPIUtil at this same point.
     */
    @Override
    public OracleEBSPLSQLAPIUtil getUtil() {
        return new OracleEBSCustomPLSQLAPIUtil(this.logutil);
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
        return OracleEBSLogRecord.TYPE_CUSTOM_PLSQLAPI;
    }
}
