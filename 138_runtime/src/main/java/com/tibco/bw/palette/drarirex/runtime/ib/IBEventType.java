/*
 * Tells which of the two shared queues a received message goes to.
 */
package com.tibco.bw.palette.drarirex.runtime.ib;

public enum IBEventType {
	IB_PUBLICATION_EVENT, IB_INVOCATION_EVENT;

}
