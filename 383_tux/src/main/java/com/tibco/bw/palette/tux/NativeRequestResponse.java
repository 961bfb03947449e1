/*
 * Wraps a native synchronous request/reply call; the native side signals an error code by invoking
 * callback, which rethrows it as an exception.
 */
package com.tibco.bw.palette.tux;

import java.util.List;

public class NativeRequestResponse {
	
	static {
        System.loadLibrary("tibtco");
    }

	//to be called from JNI code
	private void callback(int errorCode) throws TuxNativeException{
		throw new TuxNativeException(String.valueOf(errorCode));
	}

	public native List syncInvoke(List requestList, long[] destFieldIds, String wsnAddress, String serviceName) throws TuxNativeException;
}
