package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans;

/**
 * Settings of one requester (server) read from the adapter configuration: its name, mode (RPC or request reply) and custom operation flag.
 */
public class DBRequesterProps {

	private String nodeName;
	private String nodeDescription;
	private String mode;
	private boolean useCustOpt;

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getNodeDescription() {
		return nodeDescription;
	}

	public void setNodeDescription(String nodeDescription) {
		this.nodeDescription = nodeDescription;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public boolean isUseCustOpt() {
		return useCustOpt;
	}

	public void setUseCustOpt(boolean useCustOpt) {
		this.useCustOpt = useCustOpt;
	}
}
