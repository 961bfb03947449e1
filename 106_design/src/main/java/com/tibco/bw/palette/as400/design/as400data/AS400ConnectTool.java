/*
 * Holds one process-wide AS400ConnModel that the select dialog reads when loading objects;
 * getInstance creates the holder lazily, and syncInit rechecks null under its lock so only one
 * instance is made.
 */
package com.tibco.bw.palette.as400.design.as400data;

public class AS400ConnectTool {
	private static AS400ConnectTool instance = null;
	private AS400ConnModel connModel;

	private AS400ConnectTool() {

	}

	private static synchronized void syncInit() {
		if (instance == null) {
			instance = new AS400ConnectTool();

		}
	}

	public static AS400ConnectTool getInstance() {
		if (instance == null) {
			syncInit();
		}
		return instance;
	}

	public AS400ConnModel getConnModel() {
		return connModel;
	}

	public void setConnModel(AS400ConnModel connModel) {
		this.connModel = connModel;
	}
}
