/*
 * Picks the AQ connection class from the multi-consumer flag, a topic when the flag is set and a
 * queue otherwise, and links the connection back to these parameters.
 */
package com.tibco.bw.palette.oebs.runtime.conn;

import com.tibco.bw.palette.oebs.runtime.OracleEBSDataConstants;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSLogUtil;

import java.io.Serializable;

public class OracleEBSConfigurationParametersInRuntime extends
		OracleEBSConfigurationParameters implements OracleEBSDataConstants,Serializable{
	public OracleEBSAQConnection getAQConnectionInRuntime(OracleEBSLogUtil logutil){
		OracleEBSAQConnection connection;
		if (isMultiConsumer()) {
			connection = new OracleEBSAQTopicConnection(logutil);
		} else {
			connection = new OracleEBSAQQueueConnection(logutil);
		}
		// initialize and reConnection read all their settings through this link.
		connection.setParameters(this);
		return connection;
	}
}
