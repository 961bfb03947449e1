/*
 * Mutable holder for the identifiers of one binding. It composes hierarchical name strings from
 * them on every call, so setters change later results. bindingType, epFlow and operatioName are
 * stored but unused by the name builders.
 */
package com.tibco.bw.palette.salesforce.runtime.policy;

public class BindingData {

    private String partnerLinkName;
    private String bindingName;
    private String applicationName;
    private String applicationVersion;
    private String processName;
    private String bindingType;
    private String epFlow;
    private String operatioName;

    /**
     * Arguments are stored as given; nulls are allowed and appear as "null" in composed names.
     */
    public BindingData(final String partnerLinkName, final String bindingName, final String applicationName, final String applicationVersion, final String processName, final String bindingType,
                       final String epFlow, final String operatioName) {
        this.partnerLinkName = partnerLinkName;
        this.bindingName = bindingName;
        this.applicationName = applicationName;
        this.applicationVersion = applicationVersion;
        this.processName = processName;
        this.bindingType = bindingType;
        this.epFlow = epFlow;
        this.operatioName = operatioName;
    }

   /**
    * Joins process and partner link: processName "p.Main" and partnerLinkName "Sf" give
    * "process:p.Main/Sf".
    */
   public String constructPromotedName() {
    	
        return new StringBuilder().append("process:").append(getProcessName()).append("/").append(getPartnerLinkName()).toString();
    }

    /**
     * Prefixes the promoted name with application and version and appends the binding name. "app",
     * "1.0" and binding "b" with the example above give "app:1.0/process:p.Main/Sf/b".
     */
    public String constructBindingName() {
      
        return new StringBuilder().append(getApplicationName()).append(":").append(getApplicationVersion()).append("/").append(constructPromotedName()).append("/").append(getBindingName()).toString();
    }

    public String getPartnerLinkName() {
        return partnerLinkName;
    }

    public void setPartnerLinkName(final String partnerLinkName) {
        this.partnerLinkName = partnerLinkName;
    }

    public String getBindingName() {
        return bindingName;
    }

    public void setBindingName(final String bindingName) {
        this.bindingName = bindingName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(final String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(final String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public String getBindingType() {
        return bindingType;
    }

    public void setBindingType(final String bindingType) {
        this.bindingType = bindingType;
    }

    public String getEpFlow() {
        return epFlow;
    }

    public void setEpFlow(final String epFlow) {
        this.epFlow = epFlow;
    }

    public String getOperatioName() {
        return operatioName;
    }

    public void setOperatioName(final String operatioName) {
        this.operatioName = operatioName;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(final String processName) {
        this.processName = processName;
    }
}
