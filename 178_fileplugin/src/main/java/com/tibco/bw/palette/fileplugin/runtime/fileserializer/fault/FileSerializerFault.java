/*
 * Reports errors raised during activity execution as a fault whose element name is fixed to
 * FileSerializerException in the File Serializer exceptions namespace.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileserializer.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

/**
 * An instance of this class represents a FileSerializer Exception generated
 * during activity execution.
 * 
 */

public class FileSerializerFault extends ActivityFault {

	private static final long serialVersionUID = 1983182378585451256L;

	public <N> FileSerializerFault(ActivityContext<N> activityContext,
            String errorCode, String errorMessage) {
        super(activityContext, errorCode, errorMessage);
    }
    
    @Override
	public QName getFaultElementQName() {
		// Builds a new QName from the same namespace and local part on every call, so every
		// instance reports the same fault element.
		return new QName(
				"http://schemas.tibco.com/bw/plugins/fileserializer/8.0/FileSerializerExceptions",
				"FileSerializerException");
	}

}
