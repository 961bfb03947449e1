/*
 * Mutable holder pairing the string effdtNode with a node of type N to append, exposed through
 * getters and setters with no further logic.
 */
package com.tibco.bw.palette.drarirex.runtime.cieventreceiver;

public class PublishCurrentRecordObjects<N> {


	private String effdtNode;
	private N nodeToAppend;
	
	public PublishCurrentRecordObjects(String effdtNode, N nodeToAppend){
		this.effdtNode = effdtNode;
		this.nodeToAppend = nodeToAppend;
		
	}
	
	public String getEffdtNode() {
		return effdtNode;
	}
	public void setEffdtNode(String effdtNode) {
		this.effdtNode = effdtNode;
	}
	public N getNodeToAppend() {
		return nodeToAppend;
	}
	public void setNodeToAppend(N nodeToAppend) {
		this.nodeToAppend = nodeToAppend;
	}
	
}
