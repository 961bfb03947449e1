/*
 * Carries process-instance attributes as plain mutable fields with getters and setters:
 * application, module and process names and identifiers, parent identifiers, domain, appspace and
 * appnode names, start and end dates, a search string, timestamps and durations, a state and an
 * activity-data flag. The nested builder creates one instance up front and copies into it, through
 * the matching setter, each value that passes its check. build then hands back that same instance.
 * Fields that no builder call touches keep their Java defaults: null for strings and the state, 0
 * for the longs, and false for the flag.
 */
package com.tibco.bw.thor.management.stats.query;

import com.tibco.bw.thor.management.stats.model.ProcessInstance.ProcessInstanceStates;

public class ProcessInstanceQuery {

    /**
     * Held as a primitive, so an unset timestamp reads as 0 and cannot be told apart from an
     * explicit 0; the same holds for the four process-instance time fields below.
     */
    private long timestamp;

    private String applicationName;

    private String applicationVersion;

    private String moduleName;

    private String moduleVersion;

    private String componentProcessName;

    private String processInstanceJobId;

    private String parentProcessName;

    private String parentProcessInstanceId;

    private String processName;

    private String processInstanceId;

    private long processInstanceStartTime;

    private long processInstanceEndTime;

    /**
     * Stored independently of the start and end times; nothing in this class derives it from them
     * or checks it against end minus start.
     */
    private long processInstanceDurationTime;

    private long processInstanceEvalTime;

    /**
     * Null until a state is supplied; the builder skips null states, so once set it cannot be
     * cleared through the builder, only through the setter.
     */
    private ProcessInstanceStates processInstanceState;

    private String domainName;

    private String appspaceName;

    private String appnodeName;

    private String processInstanceUID;

    /**
     * Read through hasActivityData rather than a get-style accessor; it stays false unless some
     * caller passes true.
     */
    private boolean activityData = false;

    /**
     * Kept as a raw string with no parsing or format check in this class; null means no start date
     * was supplied, and endDate works the same way.
     */
    private String startDate = null;

	private String activityExecutionId;

	private String searchString;
    
   
	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	private String endDate = null;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleVersion() {
        return moduleVersion;
    }

    public void setModuleVersion(String moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public String getComponentProcessName() {
        return componentProcessName;
    }

    public void setComponentProcessName(String componentProcessName) {
        this.componentProcessName = componentProcessName;
    }

    public String getProcessInstanceJobId() {
        return processInstanceJobId;
    }

    public void setProcessInstanceJobId(String processInstanceJobId) {
        this.processInstanceJobId = processInstanceJobId;
    }

    public String getParentProcessName() {
        return parentProcessName;
    }

    public void setParentProcessName(String parentProcessName) {
        this.parentProcessName = parentProcessName;
    }

    public String getParentProcessInstanceId() {
        return parentProcessInstanceId;
    }

    public void setParentProcessInstanceId(String parentProcessInstanceId) {
        this.parentProcessInstanceId = parentProcessInstanceId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public long getProcessInstanceStartTime() {
        return processInstanceStartTime;
    }

    public void setProcessInstanceStartTime(long processInstanceStartTime) {
        this.processInstanceStartTime = processInstanceStartTime;
    }

    public long getProcessInstanceEndTime() {
        return processInstanceEndTime;
    }

    public void setProcessInstanceEndTime(long processInstanceEndTime) {
        this.processInstanceEndTime = processInstanceEndTime;
    }

    public long getProcessInstanceDurationTime() {
        return processInstanceDurationTime;
    }

    public void setProcessInstanceDurationTime(long processInstanceDurationTime) {
        this.processInstanceDurationTime = processInstanceDurationTime;
    }

    public long getProcessInstanceEvalTime() {
        return processInstanceEvalTime;
    }

    public void setProcessInstanceEvalTime(long processInstanceEvalTime) {
        this.processInstanceEvalTime = processInstanceEvalTime;
    }

    public ProcessInstanceStates getProcessInstanceState() {
        return processInstanceState;
    }

    public void setProcessInstanceState(ProcessInstanceStates processInstanceState) {
        this.processInstanceState = processInstanceState;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getAppspaceName() {
        return appspaceName;
    }

    public void setAppspaceName(String appspaceName) {
        this.appspaceName = appspaceName;
    }

    public String getAppnodeName() {
        return appnodeName;
    }

    public void setAppnodeName(String appnodeName) {
        this.appnodeName = appnodeName;
    }

    public boolean hasActivityData() {
        return activityData;
    }

    public void setActivityData(boolean activityData) {
        this.activityData = activityData;
    }

    public String getProcessInstanceUID() {
        return processInstanceUID;
    }

    public void setProcessInstanceUID(String processInstanceUID) {
        this.processInstanceUID = processInstanceUID;
    }

	public String getActivityExecutionId() {
		return activityExecutionId;
	}

	public void setActivityExecutionId(String activityExecutionId) {
		this.activityExecutionId = activityExecutionId;
	}


    /**
     * Wraps a single ProcessInstanceQuery created together with the builder, so every with method
     * writes, when it writes at all, into that one object and returns the builder for chaining. A
     * null argument leaves the field untouched rather than clearing it:
     * withProcessName("A").withProcessName(null) still yields processName "A".
     */
    public static class ProcessInstanceQueryBuilder {

        private final ProcessInstanceQuery pQuery = new ProcessInstanceQuery();

        /**
         * The only way to obtain a builder, since the constructor is private; each call starts
         * from a fresh query whose fields all hold their defaults.
         */
        public static ProcessInstanceQueryBuilder newQuery() {
            return new ProcessInstanceQueryBuilder();
        }

        private ProcessInstanceQueryBuilder() {
        }

        public ProcessInstanceQueryBuilder withDomainName(String domainName) {
            if (domainName != null) {
                pQuery.setDomainName(domainName);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withStartDate(String startDate) {
            if (startDate != null) {
                pQuery.setStartDate(startDate);
            }
            return this;
        }

        
        public ProcessInstanceQueryBuilder withEndDate(String endDate) {
            if (endDate != null) {
                pQuery.setEndDate(endDate);
            }
            return this;
        }

        /**
         * Stores into processInstanceUID, which no other builder method writes.
         */
        public ProcessInstanceQueryBuilder withProcessInstanceUID(String pUID) {
            if (pUID != null) {
                pQuery.setProcessInstanceUID(pUID);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withAppSpaceName(String appSpaceName) {
            if (appSpaceName != null) {
                pQuery.setAppspaceName(appSpaceName);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withAppNodeName(String appNodeName) {
            if (appNodeName != null) {
                pQuery.setAppnodeName(appNodeName);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withApplicationName(String appName) {
            if (appName != null) {
                pQuery.setApplicationName(appName);
            }
            return this;
        }
        
        /**
         * The string is copied exactly as given, with no trimming or escaping in this class.
         */
        public ProcessInstanceQueryBuilder withSearchString(String searchString) {
            if (searchString != null) {
                pQuery.setSearchString(searchString);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withAppVersion(String appVersion) {
            if (appVersion != null) {
                pQuery.setApplicationVersion(appVersion);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withModuleName(String moduleName) {
            if (moduleName != null) {
                pQuery.setModuleName(moduleName);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withComponentProcessName(String cPN) {
            if (cPN != null) {
                pQuery.setComponentProcessName(cPN);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withModuleVersion(String mVersion) {
            if (mVersion != null) {
                pQuery.setModuleVersion(mVersion);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withProcessName(String pName) {
            if (pName != null) {
                pQuery.setProcessName(pName);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withParentProcessName(String parentProcessName) {
            if (parentProcessName != null) {
                pQuery.setParentProcessName(parentProcessName);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withParentProcessInstanceId(String pPID) {
            if (pPID != null) {
                pQuery.setParentProcessInstanceId(pPID);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withProcessInstanceId(String pId) {
            if (pId != null) {
                pQuery.setProcessInstanceId(pId);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withProcessInstanceJobId(String pJId) {
            if (pJId != null) {
                pQuery.setProcessInstanceJobId(pJId);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withTimeStamp(long timeSt) {
            if (timeSt >= Long.MIN_VALUE && timeSt <= Long.MAX_VALUE) {
                pQuery.setTimestamp(timeSt);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withProcessInstanceStartTime(long startTime) {
            if (startTime >= Long.MIN_VALUE && startTime <= Long.MAX_VALUE) {
                pQuery.setProcessInstanceStartTime(startTime);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withProcessInstanceDurationTime(long dT) {
            if (dT >= Long.MIN_VALUE && dT <= Long.MAX_VALUE) {
                pQuery.setProcessInstanceDurationTime(dT);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withProcessInstanceEvalTime(long evalT) {
            if (evalT >= Long.MIN_VALUE && evalT <= Long.MAX_VALUE) {
                pQuery.setProcessInstanceEvalTime(evalT);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withProcessInstanceEndTime(long eT) {
            if (eT >= Long.MIN_VALUE && eT <= Long.MAX_VALUE) {
                pQuery.setProcessInstanceEndTime(eT);
            }
            return this;
        }

        public ProcessInstanceQueryBuilder withProcessInstanceState(ProcessInstanceStates pSt) {
            if (pSt != null) {
                pQuery.setProcessInstanceState(pSt);
            }
            return this;
        }

        /**
         * Only true is written. Passing false leaves the flag as it already is, which is false
         * unless an earlier call passed true, so the flag cannot be switched back off through the
         * builder.
         */
        public ProcessInstanceQueryBuilder withActivityInstanceData(boolean aID) {
            if (aID) {
                pQuery.setActivityData(aID);
            }
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy. Calling build twice yields the same
         * object, and any with call made after build changes the query already handed out.
         */
        public ProcessInstanceQuery build() {
            return pQuery;
        }
    }

	public String getSearchString() {
		return searchString;
	}

	/**
	 * Unlike withSearchString, this setter accepts null and can therefore clear a value set
	 * earlier; the other plain setters behave the same way.
	 */
	public void setSearchString(String searchString) {
		this.searchString = searchString;
	}
}
