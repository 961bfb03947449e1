package com.tibco.bw.palette.siebel.runtime.utils;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionPoolManager;

/**
 * The data beans of a Siebel connection's pools, which the connection's factory made: an event
 * source or activity of a project borrows one for each event and hands it back.
 */
public class JDBHolder {
	public static final String PERIOD = ".";
	public static final String CONNECT_STRING_SEPERATOR = "/";
	public static final String SIEBEL = "siebel.";

	private final SiebelSharedConfig config;
	private final SiebelLogger logger;
	private final String projectName;
	private boolean isAlive = false;

	public JDBHolder(SiebelSharedConfig config, SiebelLogger logger, String projectName) {
		this.config = config;
		this.logger = logger;
		this.projectName = projectName;
	}

	/** The connect string of the connection, as its factory names its pools. */
	private String connectString() {
		StringBuilder connString = new StringBuilder(SIEBEL).append(config.getTransport().getName()).append(PERIOD)
				.append(config.getEncryption().getName()).append(PERIOD).append(config.getCompression().getName())
				.append("://").append(config.getHost()).append(CONNECT_STRING_SEPERATOR).append(config.getEnterpriseServer())
				.append(CONNECT_STRING_SEPERATOR).append(config.getObjectManager());
		if (config.getSiebelServer() != null && config.getSiebelServer().length() != 0) {
			connString.append(CONNECT_STRING_SEPERATOR).append(config.getSiebelServer());
		}
		return connString.toString();
	}

	public String computeInboundPoolName() {
		return connectString() + CONNECT_STRING_SEPERATOR + config.getLoginUser() + "#Inbound";
	}

	public String computeOutboundPoolName() {
		return connectString() + CONNECT_STRING_SEPERATOR + config.getLoginUser() + "#Outbound";
	}

	/** A data bean of the pool, signed in; {@link #isAlive()} is false when the pool has none to give. */
	public SiebelDataBean connect(String poolName) throws SiebelException {
		SiebelDataBean dataBean = SiebelConnectionPoolManager.getInstance().getConnection(poolName, projectName);
		isAlive = dataBean != null;
		return dataBean;
	}

	/** Hands the data bean back to its pool. */
	public void disconnect(String poolName, SiebelDataBean dataBean) throws SiebelException {
		if (dataBean != null) {
			SiebelConnectionPoolManager.getInstance().releaseConnection(poolName, dataBean);
		}
	}

	public boolean traceOn(SiebelDataBean dataBean) {
		try {
			return dataBean.traceOn(config.getTraceFile());
		} catch (SiebelException e) {
			logger.debug(e.getMessage());
			return false;
		}
	}

	public boolean traceOff(SiebelDataBean dataBean) {
		try {
			return dataBean != null && dataBean.traceOff();
		} catch (SiebelException e) {
			logger.debug(e.getMessage());
			return false;
		}
	}

	public boolean isAlive() {
		return isAlive;
	}
}
