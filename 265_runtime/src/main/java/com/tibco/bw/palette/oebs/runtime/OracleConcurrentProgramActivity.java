/*
 * Binds the standard Oracle concurrent program activity to its configuration and the shared
 * connection. Its overrides of the base concurrent program activity name its log type and the
 * database function used to submit requests. It also implements OracleEBSDataConstants, so that
 * interface's constants are usable here without qualification.
 */
package com.tibco.bw.palette.oebs.runtime;

import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.OracleConcurrentProgram;
import com.tibco.bw.palette.oebs.runtime.base.BaseConcurrentProgramActivity;
import com.tibco.bw.palette.oebs.runtime.log.OracleEBSLogRecord;
import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.oebs.runtime.OEBSConnectionResource;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class OracleConcurrentProgramActivity<N> extends BaseConcurrentProgramActivity<N> implements
		OracleEBSDataConstants {

	@Property
	public OracleConcurrentProgram activityConfig;

	protected ConcurrentProgramInfo concurrentProgramInfo;

	@Property(name = "sharedConnection")
	public OEBSConnectionResource sharedResource;

	private ExecutorService threadPool = null;
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<>();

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
		return OracleEBSLogRecord.TYPE_CP;
	}

	@Override
	public String getSubmitRequestFunctionName() {
		// Package-qualified PL/SQL function. Only the package differs from the custom concurrent
		// program activity's TIB_BW_EBS_CUSTOM_PKG.SUBMIT_REQUEST, so both submit through a
		// function of the same name.
		return "TIB_BW_EBS_PKG.SUBMIT_REQUEST";
	}

}
