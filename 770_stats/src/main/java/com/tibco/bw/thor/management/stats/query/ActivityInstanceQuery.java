/*
 * Describes a filter over activity instances. Callers get one through the nested
 * ActivityInstanceQueryBuilder: each with-method sets one property and returns the builder for
 * chaining, and build() hands back the query. Every with-method ignores null, so passing null
 * never clears a value set earlier, whereas the query's own setters overwrite with null. The state
 * filter uses ActivityInstance's enum.
 */
package com.tibco.bw.thor.management.stats.query;

import com.tibco.bw.thor.management.stats.model.ActivityInstance.ActivityInstanceStates;

/** Query on activity instance statistics; fields left null do not filter. */
public class ActivityInstanceQuery {

    private String domainName;

    private String appspaceName;

    private String appnodeName;

    private String applicationName;

    private String applicationVersion;

    private String processName;

    private String processInstanceId;

    /**
     * ActivityInstance has no field of this name. The query only stores it alongside
     * processInstanceId.
     */
    private String processInstanceUID;

    private ActivityInstanceStates activityInstanceState;

    /**
     * The query only holds the text; it does no matching itself.
     */
    private String searchString;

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

    public String getProcessInstanceUID() {
        return processInstanceUID;
    }

    public void setProcessInstanceUID(String processInstanceUID) {
        this.processInstanceUID = processInstanceUID;
    }

    public ActivityInstanceStates getActivityInstanceState() {
        return activityInstanceState;
    }

    public void setActivityInstanceState(ActivityInstanceStates activityInstanceState) {
        this.activityInstanceState = activityInstanceState;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    /**
     * Builds a single query step by step. Its with-methods differ from the plain setters only in
     * skipping null arguments.
     */
    public static class ActivityInstanceQueryBuilder {

        /**
         * One query per builder, and build() returns this object itself, not a copy. Calling a
         * with-method after build() therefore changes the query already returned, and calling
         * build() twice returns the same object.
         */
        private final ActivityInstanceQuery aQuery = new ActivityInstanceQuery();

        /**
         * The only way to get a builder, since the constructor is private; each call starts a
         * fresh, empty query.
         */
        public static ActivityInstanceQueryBuilder newQuery() {
            return new ActivityInstanceQueryBuilder();
        }

        private ActivityInstanceQueryBuilder() {
        }

        public ActivityInstanceQueryBuilder withDomainName(String domainName) {
            // Skipping null keeps any earlier value. For example,
            // withDomainName("d1").withDomainName(null) leaves the domain name as "d1"; to clear
            // it, call setDomainName(null) on the built query.
            if (domainName != null) {
                aQuery.setDomainName(domainName);
            }
            return this;
        }

        public ActivityInstanceQueryBuilder withAppSpaceName(String appspaceName) {
            if (appspaceName != null) {
                aQuery.setAppspaceName(appspaceName);
            }
            return this;
        }

        public ActivityInstanceQueryBuilder withAppNodeName(String appnodeName) {
            if (appnodeName != null) {
                aQuery.setAppnodeName(appnodeName);
            }
            return this;
        }

        public ActivityInstanceQueryBuilder withApplicationName(String applicationName) {
            if (applicationName != null) {
                aQuery.setApplicationName(applicationName);
            }
            return this;
        }

        public ActivityInstanceQueryBuilder withAppVersion(String applicationVersion) {
            if (applicationVersion != null) {
                aQuery.setApplicationVersion(applicationVersion);
            }
            return this;
        }

        public ActivityInstanceQueryBuilder withProcessName(String processName) {
            if (processName != null) {
                aQuery.setProcessName(processName);
            }
            return this;
        }

        public ActivityInstanceQueryBuilder withProcessInstanceId(String processInstanceId) {
            if (processInstanceId != null) {
                aQuery.setProcessInstanceId(processInstanceId);
            }
            return this;
        }

        public ActivityInstanceQueryBuilder withProcessInstanceUID(String processInstanceUID) {
            if (processInstanceUID != null) {
                aQuery.setProcessInstanceUID(processInstanceUID);
            }
            return this;
        }

        public ActivityInstanceQueryBuilder withActivityInstanceState(ActivityInstanceStates activityInstanceState) {
            // A null state leaves the state filter unset, so every state, STARTED through OTHER,
            // stays selectable.
            if (activityInstanceState != null) {
                aQuery.setActivityInstanceState(activityInstanceState);
            }
            return this;
        }

        public ActivityInstanceQueryBuilder withSearchString(String searchString) {
            // Only null is skipped. An empty string is stored as given and reaches the query as
            // set.
            if (searchString != null) {
                aQuery.setSearchString(searchString);
            }
            return this;
        }

        /**
         * Returns the shared instance with whatever properties were set. If no with-method was
         * called, every field is null.
         */
        public ActivityInstanceQuery build() {
            return aQuery;
        }
    }
}
