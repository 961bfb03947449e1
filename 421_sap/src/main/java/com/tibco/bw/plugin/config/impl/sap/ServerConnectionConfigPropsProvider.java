/*
 * Answers a server connection pool's settings as strings by mapping each byte property code to one
 * key of the supplied map. SERVER_CONN_NAME is the exception: it returns the pool name, which is
 * held apart from the map. The other accessors carry no data. The boolean accessor always returns
 * false, and the props and list accessors return null. Every setting, flags included, must
 * therefore be read as a string.
 */
package com.tibco.bw.plugin.config.impl.sap;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.tools.migrator.v6.palette.sap.sharedresource.configprops.ServerConnectionConfigProps;

import java.util.List;
import java.util.Map;

/**
 * Read-only view of one server connection pool, built from a string map, as the client pool's is.
 */
public class ServerConnectionConfigPropsProvider implements ConfigPropsProvider, ServerConnectionConfigProps {

	private final String serverConnectionPoolName;

	/**
	 * The map is held by the reference that was passed in, so later changes the caller makes to it
	 * show in every lookup.
	 */
	private final Map<String, String> properties;

	public ServerConnectionConfigPropsProvider(String serverConnectionPoolName, Map<String, String> properties) {
		this.serverConnectionPoolName = serverConnectionPoolName;
		this.properties = properties;
	}

	@Override
	public String getPropertyValueAsString(byte property) {
		// A missing key and an unknown code both give null. A code that matches no case falls to
		// default, and a known code whose key the map lacks gets null from get. Keys must match
		// exactly, case included, for example "sncQOP" and "programID".
		switch (property) {
		case TIMER_REF:
			return properties.get("timerRef");
		case USE_SAP_RFC_INI:
			return properties.get("useSAPRFCIni");
		case USE_SNC:
			return properties.get("useSNC");
		case BSTOP_ON_RETRY_FAIL:
			return properties.get("bStopOnRetryFail");
		case MAX_ATTEMPTS_BEFORE_SUSPEND:
			return properties.get("maxAttemptsBeforeSuspend");
		case MAX_ATTEMPTS:
			return properties.get("maxAttempts");
		case RETRY_INTERVAL:
			return properties.get("retryInterval");
		case MAX_CONNECTIONS:
			return properties.get("maxConnections");
		case MAX_RETRY_INTERVAL:
			return properties.get("maxRetryInterval");
		case GATEWAY_SERVICE:
			return properties.get("gatewayService");
		case RFC_TRACE:
			return properties.get("rfcTrace");
		case PROGRAM_ID:
			return properties.get("programID");
		case GATEWAY_HOST:
			return properties.get("gatewayHost");
		case SERVER_CONN_NAME:
			return serverConnectionPoolName;
		case SERVER_CONN_TYPE:
			return properties.get("serverConnType");
		case SNC_MODE:
			return properties.get("sncMode");
		case SNC_MY_NAME:
			return properties.get("sncMyName");
		case SNC_QOP:
			return properties.get("sncQOP");
		case SNC_LIB:
			return properties.get("sncLib");
		default:
			return null;
		}
	}

	@Override
	public boolean getPropertyValueAsBoolean(byte property) {
		return false;
	}

	@Override
	public ConfigProps getPropertyValueAsConfigProps(byte property) {
		return null;
	}

	@Override
	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte property) {
		return null;
	}

	@Override
	public List<Param> getPropertyValueAsParamList(byte property) {
		return null;
	}
}
