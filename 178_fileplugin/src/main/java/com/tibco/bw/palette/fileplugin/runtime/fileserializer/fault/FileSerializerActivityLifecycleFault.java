/*
 * Wraps errors raised during activity initialization as a lifecycle fault that carries an error
 * code, a message and, optionally, the underlying cause.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileserializer.fault;

import com.tibco.bw.runtime.ActivityLifecycleFault;

public class FileSerializerActivityLifecycleFault extends ActivityLifecycleFault {

	private static final long serialVersionUID = -4739382840924449099L;

	public FileSerializerActivityLifecycleFault(String errorCode,
                String errorMessage, Throwable cause) {
        super(errorCode, errorMessage, cause);
    }

    public FileSerializerActivityLifecycleFault(String errorCode,
    		String errorMessage) {
        super(errorCode, errorMessage);
    }

}
