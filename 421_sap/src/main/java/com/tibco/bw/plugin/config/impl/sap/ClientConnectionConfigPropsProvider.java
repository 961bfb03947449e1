/*
 * Holds the settings of one SAP client connection pool as strings and returns them by numeric
 * property id. The constructor reads each value once from a map keyed by setting names, and
 * getPropertyValueAsString maps ids 11 to 40 onto those fields. The other typed getters return
 * false or null for every id. R3LoaderConfigPropsProvider builds one instance for each resolved
 * client connection and wraps it in ConfigPropsImpl.
 */
package com.tibco.bw.plugin.config.impl.sap;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.tools.migrator.v6.palette.sap.sharedresource.configprops.ServerConnectionConfigProps;

import java.util.List;
import java.util.Map;

public class ClientConnectionConfigPropsProvider implements ConfigPropsProvider, ServerConnectionConfigProps{
	
	/**
	 * Every field starts null and stays null unless the constructor finds its key in the map;
	 * nothing writes the fields after construction.
	 */
	String useSAPRFCIni=null;
	String useSNC=null;
	String useLoadBalancing=null;
	String bStopOnRetryFail=null;
	String maxAttemptsBeforeSuspend=null;
	String maxAttempts=null;
	String retryInterval=null;
	String maxConnections=null;
	String maxRetryInterval=null;
	String systemNo=null;
	String appserver=null;
	String clientNo=null;
	String language=null;
	String username=null;
	String password=null; 
	String rfcTrace=null;
	String clientConnectionPoolName=null;
	String connType=null;
	String sncMode=null;
	String sncPartnerName=null;
	String sncQOP=null;
	String sncLib=null;
	String groupName=null;
	String systemName=null;
	String msgServer=null;
	String codePage=null;
	String useSAPGUI=null;
	String isConnectionless=null;
	
	
	/**
	 * The pool name comes as a separate argument rather than from the map. Several map keys differ
	 * from the field names: "systemNumber" fills systemNo, "appServer" fills appserver, "number"
	 * fills clientNo and "userName" fills username. A caller that uses the field name as the key
	 * leaves that field null. A null map throws NullPointerException at the first get.
	 */
	public ClientConnectionConfigPropsProvider(String clientConnectionPoolName,Map<String, String> propertiesUtil) {
		this.clientConnectionPoolName=clientConnectionPoolName;
		useSAPRFCIni=propertiesUtil.get("useSAPRFCIni");
		useSNC=propertiesUtil.get("useSNC");
		useLoadBalancing=propertiesUtil.get("useLoadBalancing");
		bStopOnRetryFail=propertiesUtil.get("bStopOnRetryFail");
		maxAttemptsBeforeSuspend=propertiesUtil.get("maxAttemptsBeforeSuspend");
		maxAttempts=propertiesUtil.get("maxAttempts");
		retryInterval=propertiesUtil.get("retryInterval");
		maxConnections=propertiesUtil.get("maxConnections");
		maxRetryInterval=propertiesUtil.get("maxRetryInterval");
		systemNo=propertiesUtil.get("systemNumber");
		rfcTrace=propertiesUtil.get("rfcTrace");
		appserver=propertiesUtil.get("appServer");
		clientNo=propertiesUtil.get("number");
		language=propertiesUtil.get("language");
		username=propertiesUtil.get("userName");
		password=propertiesUtil.get("password");
		connType=propertiesUtil.get("connType");
		codePage=propertiesUtil.get("codePage");
		useSAPGUI=propertiesUtil.get("useSAPGUI");
		sncMode=propertiesUtil.get("sncMode");
		sncPartnerName=propertiesUtil.get("sncPartnerName");
		sncQOP=propertiesUtil.get("sncQOP");
		sncLib=propertiesUtil.get("sncLib");
		groupName=propertiesUtil.get("groupName");
		systemName=propertiesUtil.get("systemName");
		msgServer=propertiesUtil.get("msgServer");
		isConnectionless=propertiesUtil.get("isConnectionless");
		
	}

	/**
	 * Every non-string getter ignores the id and returns false or null, so this provider serves
	 * strings only.
	 */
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

	@Override
	public String getPropertyValueAsString(byte property) {
		String retVal=null;
		// Ids 23 and 28 have no case, so they reach the default and return null, like any id
		// outside 11 to 40. Id 29 returns the pool name passed to the constructor, not a map
		// value.
		switch (property) {
		case 11: {
			retVal=useSAPRFCIni;
			break;
		}
		case 12: {
			retVal=useSNC;
			break;
		}
		case 13: {
			retVal=useLoadBalancing;
			break;
		}
		case 14: {
			retVal=bStopOnRetryFail;
			break;
		}
		case 15: {
			retVal=maxAttemptsBeforeSuspend;
			break;
		}
		case 16: {
			retVal=maxAttempts;
			break;
		}
		case 17: {
			retVal=retryInterval;
			break;
		}
		case 18: {
			retVal=maxConnections;
			break;
		}
		case 19: {
			retVal=maxRetryInterval;
			break;
		}
		case 20: {
			retVal=systemNo;
			break;
		}
		case 21:{
			retVal=appserver;
			break;
		}
		case 22: {
			retVal=rfcTrace;
			break;
		}
		case 24: {
			retVal=useSAPGUI;
			break;
		}
		case 25: {
			retVal=username;
			break;
		}
		case 26: {
			retVal=language;
			break;
		}
		case 27: {
			retVal=password;
			break;
		}
		case 29: {
			retVal=clientConnectionPoolName;
			break;
		}
		case 30: {
			retVal=connType;
			break;
		}
		case 31: {
			retVal=clientNo;
			break;
		}
		case 32: {
			retVal=sncMode;
			break;
		}
		case 33: {
			retVal=sncPartnerName;
			break;
		}
		case 34: {
			retVal=sncQOP;
			break;
		}
		case 35: {
			retVal=sncLib;
			break;
		}
		case 36: {
			retVal=systemName;
			break;
		}
		case 37: {
			retVal=msgServer;
			break;
		}
		case 38: {
			retVal=groupName;
			break;
		}		
		case 39:{
			retVal=codePage;
			break;
		}
		case 40: {
			retVal=isConnectionless;
			break;
		}
		default:
			break;
		}
		
		return retVal;
	}

}
