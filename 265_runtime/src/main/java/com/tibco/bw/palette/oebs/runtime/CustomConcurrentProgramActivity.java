/*
 * Binds a custom concurrent program activity to its configuration and to the shared connection
 * resource. Its overrides of the base concurrent program activity report which configuration,
 * connection, log type and database function it uses. The rest of its behaviour comes from that
 * base class.
 */
package com.tibco.bw.palette.oebs.runtime;

import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.CustomConcurrentProgram;
import com.tibco.bw.palette.oebs.runtime.base.BaseConcurrentProgramActivity;
import com.tibco.bw.palette.oebs.runtime.log.OracleEBSLogRecord;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.oebs.runtime.OEBSConnectionResource;

public class CustomConcurrentProgramActivity<N> extends BaseConcurrentProgramActivity<N> {

    @Property
    public CustomConcurrentProgram activityConfig;

    @Property(name = "sharedConnection")
    public OEBSConnectionResource sharedResource;

    @Override
    protected BaseConcurrentProgram getActivityConfig() {
        return this.activityConfig;
    }

    @Override
    protected OEBSConnectionResource getSharedResource() {
        return this.sharedResource;
    }

    @Override
    public String getLogType() {
        return OracleEBSLogRecord.TYPE_CUSTOM_CP;
    }

    /**
     * Package-qualified PL/SQL function name. The Oracle concurrent program activity returns the
     * same function under TIB_BW_EBS_PKG instead.
     */
    @Override
    public String getSubmitRequestFunctionName() {
        return "TIB_BW_EBS_CUSTOM_PKG.SUBMIT_REQUEST";
    }
}
