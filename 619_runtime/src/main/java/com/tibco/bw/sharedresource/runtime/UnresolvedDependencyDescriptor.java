/*
 * Holds a severity and a free-text reason that describe why a dependency could not be resolved; it
 * has no setters.
 */
package com.tibco.bw.sharedresource.runtime;

public class UnresolvedDependencyDescriptor {
	

    /**
     * This FATAL default is always replaced by the constructor's argument, even when that argument
     * is null.
     */
    private UnresolvedDependencySeverity severity = UnresolvedDependencySeverity.FATAL;
	private String reason;
	
	public UnresolvedDependencyDescriptor(UnresolvedDependencySeverity severity, String reason) {
		this.severity = severity;
		this.reason = reason;
	}

    public UnresolvedDependencySeverity getSeverity() {
        return severity;
    }

	/**
	 * Gets the value of reason
	 * 
	 * @return reason
	 */
	public String getReason() {
		return reason;
	}
	 
	 
    

}
