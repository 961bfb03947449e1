/*
 * Serializable carrier that passes a reply node, possibly null, through the notifier to
 * postExecute.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.requestreply;

import java.io.Serializable;

public class FTLReplyNodeHolder<N> implements Serializable {
	private final static long serialVersionUID = 620L;
	private N mNode;

	public FTLReplyNodeHolder(N node) {
		mNode = node;
	}

	public N getReplyNode() {
		return mNode;
	}
}
