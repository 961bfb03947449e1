package com.tibco.bw.interceptor.runtime;

/**
 * Custom exception for interceptor.
 */
public abstract class EndpointInterceptorException extends Exception {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Code and details are untyped. Neither constructor sets them, so they stay null unless a
	 * setter is called, and readers must handle null.
	 */
	private Object code;

    private Object details;

    /**
     * Keeps the underlying cause for chained stack traces.
     */
    public EndpointInterceptorException(String errorMsg, Throwable ex) {
        super(errorMsg, ex);
    }

    public EndpointInterceptorException(String errorMsg) {
        super(errorMsg);
    }

    /**
     * Get code
     *
     * @return object
     */
    public Object getCode() {
        return code;
    }

    /**
     * Set code
     *
     * @param code
     */
    public void setCode(Object code) {
        this.code = code;
    }

    /**
     * Get details
     *
     * @return Details
     */
    public Object getDetails() {
        return details;
    }

    /**
     * Set details
     *
     * @param details
     */
    public void setDetails(Object details) {
        this.details = details;
    }

}
