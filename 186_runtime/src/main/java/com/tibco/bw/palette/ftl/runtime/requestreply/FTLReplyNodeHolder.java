/*
 * Serializable wrapper that carries a reply node, possibly null, as the result given to the
 * completion notifier.
 */
package com.tibco.bw.palette.ftl.runtime.requestreply;

import java.io.Serializable;

public class FTLReplyNodeHolder<N> implements Serializable{
	
	private static final long serialVersionUID = 620L;
	
	private N mNode;
	
	public FTLReplyNodeHolder(N node){
		mNode = node;
	}
	
	public N getReplyNode(){
		return mNode;
	}

}
