/*
 * Kind of OData operation a listener event context is serving.
 */
package com.tibco.bw.palette.odata.server.runtime;

public enum ServerOperationRequest {
	entitySetRead,
	entityRead,
	entityWrite;
}
