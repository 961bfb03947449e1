/*
 * Exposes checkpoint details of a recoverable process through the runtime API by forwarding
 * identity, module and deployment-unit getters to the wrapped checkpoint info. The only value
 * computed here is the status string, fixed once in the constructor from the recover flag.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.BWRecoverableProcessInfo;
import com.tibco.bx.api.management.BxCheckpointInfo;

/**
 * Concrete implementation of {@link BWRecoverableProcessInfo} interface
 */

public class BWRecoverableProcessInfoImpl implements BWRecoverableProcessInfo {

	private BxCheckpointInfo mBxCheckpointInfo;
	/**
	 * Assigned only by setStatus during construction, so it never changes afterwards.
	 */
	private String status;
	private final String FAULTED = "faulted"; 
	private final String INTERRUPTED = "interrupted";

	public BWRecoverableProcessInfoImpl(BxCheckpointInfo checkpointInfo,
			boolean recover) {
		mBxCheckpointInfo = checkpointInfo;
		// Must run here because there is no public setter; the status would otherwise stay null.
		setStatus(recover);
	}

	@Override
	public String getProcessId() {
		return mBxCheckpointInfo.getProcessId();
	}

	@Override
	public String getApplicationName() {
		return mBxCheckpointInfo.getApplicationName();
	}

	@Override
	public String getApplicationVersion() {
		return mBxCheckpointInfo.getApplicationVersion();
	}
	
	@Override
	public String getOwnerModuleName() {
		return mBxCheckpointInfo.getOwnerModuleName();
	}

	@Override
	public String getOwnerModuleVersion() {
		return mBxCheckpointInfo.getOwnerModuleVersion();
	}
	

	@Override
	public String getDeploymentUnitName() {
		return mBxCheckpointInfo.getDeploymentUnitName();
	}


	@Override
	public String getDeploymentUnitVersion() {
		return mBxCheckpointInfo.getDeploymentUnitVersion();
	}
	

	@Override
	public String getModuleName() {
		return mBxCheckpointInfo.getModuleName();
	}

	@Override
	public String getModuleVersion() {
		return mBxCheckpointInfo.getModuleVersion();
	}

	@Override
	public String getProcessName() {
		return mBxCheckpointInfo.getProcessName();
	}

	/**
	 * The duplicate key recorded in the checkpoint, forwarded unchanged.
	 */
	@Override
	public String getDupKey() {
		return mBxCheckpointInfo.getDupKey();
	}

	@Override
	public String getStatus() {
		return status;
	}

	private void setStatus(boolean recover) {
		// Example: recover true yields "faulted", false yields "interrupted".
		if (recover) {
			status = FAULTED;
		} else {
			status = INTERRUPTED;
		}

	}
}
