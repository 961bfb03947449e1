package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.BWEventHelper;
import com.tibco.bw.runtime.event.ActivityAuditEvent;
import com.tibco.bw.runtime.event.ActivityInputDataException;
import com.tibco.bw.runtime.event.ActivityOutputDataException;
import com.tibco.bx.api.BxAuditHelper;

/** The statistics' access to an activity execution's data, through the engine's audit helper. */
public class BWEventHelperImpl implements BWEventHelper {

    private final BxAuditHelper mAuditHelper;

    public BWEventHelperImpl(BxAuditHelper auditHelper) {
        mAuditHelper = auditHelper;
    }

    public String[] getActivityInputDataSerialized(ActivityAuditEvent activityAuditEvent) throws ActivityInputDataException {
        return mAuditHelper.getTaskInput(activityAuditEvent.getActivityExecutionId());
    }

    public String[] getActivityOutputDataSerialized(ActivityAuditEvent activityAuditEvent) throws ActivityOutputDataException {
        return mAuditHelper.getTaskOutput(activityAuditEvent.getActivityExecutionId());
    }

    public String[] getActivityFaultDataSerialized(ActivityAuditEvent activityAuditEvent) throws ActivityOutputDataException {
        return mAuditHelper.getTaskFault(activityAuditEvent.getActivityExecutionId());
    }

    public Throwable getProcessInstanceFaultCause(Exception exception) {
        return mAuditHelper.getFaultCause(exception);
    }
}
