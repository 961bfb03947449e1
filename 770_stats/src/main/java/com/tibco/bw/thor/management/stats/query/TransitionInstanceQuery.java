/*
 * Carries attributes of a transition instance as mutable fields with getters and setters:
 * application and module names and versions, component process, process name and instance id,
 * transition name, domain, appspace and appnode names, a UID and a timestamp. The nested builder
 * owns one instance and copies each non-null argument into it through the matching setter. build
 * returns that same instance. Fields left untouched keep their defaults: null for strings and 0
 * for the timestamp.
 */
package com.tibco.bw.thor.management.stats.query;

public class TransitionInstanceQuery {

    /**
     * Primitive, so an unset timestamp reads as 0, exactly like an explicit 0.
     */
    private long timestamp;

    /**
     * Read and written only through getProcessInstanceUID and setProcessInstanceUID; no accessor
     * carries this field's own name, so callers must use those methods to reach it.
     */
    private String transitionInstanceUID;

    private String applicationName;

    private String applicationVersion;

    private String moduleName;

    private String moduleVersion;

    private String componentProcessName;

    private String processName;

    private String processInstanceId;

    private String transitionName;

    private String domainName;

    private String appspaceName;

    private String appnodeName;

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

    public String getTransitionName() {
        return transitionName;
    }

    public void setTransitionName(String transitionName) {
        this.transitionName = transitionName;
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

    /**
     * Returns transitionInstanceUID, the value stored by setProcessInstanceUID or by the builder's
     * withProcessInstanceUID.
     */
    public String getProcessInstanceUID() {
        return transitionInstanceUID;
    }

    public void setProcessInstanceUID(String transitionInstanceUID) {
        this.transitionInstanceUID = transitionInstanceUID;
    }


    /**
     * Holds a single query object created with the builder, so each with method mutates it in
     * place and returns the builder for chaining. Null arguments are skipped, so a later null
     * never clears an earlier value: withTransitionName("T").withTransitionName(null) leaves
     * transitionName as "T".
     */
    public static class TransitionInstanceQueryBuilder {

        private final TransitionInstanceQuery pQuery = new TransitionInstanceQuery();

        /**
         * Sole entry point, because the constructor is private; each call begins with a new query
         * whose strings are null and whose timestamp is 0.
         */
        public static TransitionInstanceQueryBuilder newQuery() {
            return new TransitionInstanceQueryBuilder();
        }

        private TransitionInstanceQueryBuilder() {
        }

        public TransitionInstanceQueryBuilder withDomainName(String domainName) {
            if (domainName != null) {
                pQuery.setDomainName(domainName);
            }
            return this;
        }

        /**
         * Writes the transitionInstanceUID field by way of setProcessInstanceUID.
         */
        public TransitionInstanceQueryBuilder withProcessInstanceUID(String pUID) {
            if (pUID != null) {
                pQuery.setProcessInstanceUID(pUID);
            }
            return this;
        }

        public TransitionInstanceQueryBuilder withAppSpaceName(String appSpaceName) {
            if (appSpaceName != null) {
                pQuery.setAppspaceName(appSpaceName);
            }
            return this;
        }

        public TransitionInstanceQueryBuilder withAppNodeName(String appNodeName) {
            if (appNodeName != null) {
                pQuery.setAppnodeName(appNodeName);
            }
            return this;
        }

        public TransitionInstanceQueryBuilder withApplicationName(String appName) {
            if (appName != null) {
                pQuery.setApplicationName(appName);
            }
            return this;
        }

        public TransitionInstanceQueryBuilder withAppVersion(String appVersion) {
            if (appVersion != null) {
                pQuery.setApplicationVersion(appVersion);
            }
            return this;
        }

        public TransitionInstanceQueryBuilder withModuleName(String moduleName) {
            if (moduleName != null) {
                pQuery.setModuleName(moduleName);
            }
            return this;
        }

        public TransitionInstanceQueryBuilder withComponentProcessName(String cPN) {
            if (cPN != null) {
                pQuery.setComponentProcessName(cPN);
            }
            return this;
        }

        public TransitionInstanceQueryBuilder withModuleVersion(String mVersion) {
            if (mVersion != null) {
                pQuery.setModuleVersion(mVersion);
            }
            return this;
        }

        public TransitionInstanceQueryBuilder withProcessName(String pName) {
            if (pName != null) {
                pQuery.setProcessName(pName);
            }
            return this;
        }

        public TransitionInstanceQueryBuilder withProcessInstanceId(String pId) {
            if (pId != null) {
                pQuery.setProcessInstanceId(pId);
            }
            return this;
        }

        public TransitionInstanceQueryBuilder withTransitionName(String transitionName) {
            if (transitionName != null) {
                pQuery.setTransitionName(transitionName);
            }
            return this;
        }

        public TransitionInstanceQueryBuilder withTimeStamp(long timeSt) {
            if (timeSt >= Long.MIN_VALUE && timeSt <= Long.MAX_VALUE) {
                pQuery.setTimestamp(timeSt);
            }
            return this;
        }


        /**
         * Hands out the builder's own instance rather than a copy. Calls made on the builder after
         * build still change the returned query, and repeated build calls return the same object.
         */
        public TransitionInstanceQuery build() {
            return pQuery;
        }
    }
}
