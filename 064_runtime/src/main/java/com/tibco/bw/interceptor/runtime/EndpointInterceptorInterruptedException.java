package com.tibco.bw.interceptor.runtime;

/**
 * Interceptor interruption exception class. This class can be used by the interceptor 
 * implementation to throw an exception to interrupt the current request processing. 
 */
public class EndpointInterceptorInterruptedException extends Exception {

	private static final long serialVersionUID = 6254846496235746300L;
	
	/**
	 * Checked and separate from EndpointInterceptorException, so callers can catch an interruption
	 * apart from interceptor errors.
	 */
	public EndpointInterceptorInterruptedException(String errorMsg){
		super(errorMsg);
	}
}
