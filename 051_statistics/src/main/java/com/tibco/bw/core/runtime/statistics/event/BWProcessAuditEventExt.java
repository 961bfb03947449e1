/*
 * Extends the process audit event with sub-process details: the calling activity id and the
 * sub-process instance id, name, version and template id. It keeps its own transient reference to
 * the process info, since the parent's field is private. Each getter casts that reference to
 * BxSubProcessInfo on first call and caches the result, following the same lazy pattern as the
 * parent's getters.
 */
package com.tibco.bw.core.runtime.statistics.event;

import com.tibco.bw.core.runtime.api.BWEventHelper;
import com.tibco.bw.runtime.event.State;
import com.tibco.bx.api.monitor.BxProcessInfo;
import com.tibco.bx.api.monitor.BxSubProcessInfo;

public class BWProcessAuditEventExt extends BWProcessAuditEvent {

    private static final long serialVersionUID = 3522361320172308911L;
    private String activityId;
    private String subProcessInstanceId;
    private String subProcessName;
    private String subProcessVersion;
    private String subProcessTemplateId;
    /**
     * Same object the parent received; transient, so it is null after deserialization and the
     * getters then return only cached values.
     */
    private transient BxProcessInfo bxProcessInfo;

    public BWProcessAuditEventExt(BxProcessInfo processInfo, BWEventHelper eventHelper, State state, String mainProcessName, String parentProcessName) {
        super(processInfo, eventHelper, state, mainProcessName, parentProcessName);
        this.bxProcessInfo = processInfo;
    }

    public String getActivityId() {
        if (null == activityId && null != this.bxProcessInfo) {
            // The cast requires the process info given to the constructor to be a
            // BxSubProcessInfo; any other type throws ClassCastException on the first call of any
            // of these getters.
            activityId = ((BxSubProcessInfo) this.bxProcessInfo).getActivityId();
        }
        return activityId;
    }

    public String getSubProcessInstanceId() {
        if (null == subProcessInstanceId && null != bxProcessInfo) {
            subProcessInstanceId = ((BxSubProcessInfo) bxProcessInfo).getSubProcessInstanceId();
        }
        return subProcessInstanceId;
    }

    public String getSubProcessName() {
        if (null == subProcessName && null != bxProcessInfo) {
            subProcessName = ((BxSubProcessInfo) bxProcessInfo).getSubProcessName();
        }
        return subProcessName;
    }

    public String getSubProcessVersion() {
        if (null == subProcessVersion && null != bxProcessInfo) {
            subProcessVersion = ((BxSubProcessInfo) bxProcessInfo).getSubProcessVersion();
        }
        return subProcessVersion;
    }

    public String getSubProcessTemplateId() {
        if (null == subProcessTemplateId && null != bxProcessInfo) {
            subProcessTemplateId = ((BxSubProcessInfo) bxProcessInfo).getSubProcessTemplateId();
        }
        return subProcessTemplateId;
    }

}
