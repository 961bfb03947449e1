/*
 * Turns parsed SAP shared-configuration nodes into lists of ConfigProps for three kinds of
 * connection resources. The constructor keeps four node lists. For ids 15 and 16,
 * getPropertyValueAsConfigPropsList walks the connection managers and resolves each manager's
 * client or server pool reference by name against the matching list. It then copies that node's
 * child values into a string map and wraps a ClientConnectionConfigPropsProvider or
 * ServerConnectionConfigPropsProvider. For id 17 it only records each manager's pool names in a
 * ConnectionManagerConfigPropsProvider. The lookup helpers share one rule: split the reference on
 * '#', strip a fixed prefix from the second part, and match the rest against a node's name
 * attribute.
 */
package com.tibco.bw.plugin.config.impl.sap;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.tools.migrator.v6.palette.sap.sharedresource.configprops.R3LoaderConfigProps;
import com.tibco.bw.plugin.sap.util.SAPBW5MigrationConstants;
import com.tibco.bw.plugin.sap.util.SAPExpandedNameConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.nodes.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class R3LoaderConfigPropsProvider implements ConfigPropsProvider,R3LoaderConfigProps,CommonConstants{

	private XiNode sharedConfig=null;
	private List<XiNode> connectionManagers=null;
	private List<XiNode> clientConnections=null;
	private List<XiNode> serverConnections=null;
	private List<XiNode> clients=null;
	
	/**
	 * The lists are stored as given, not copied, so later changes by the caller are visible here.
	 * Each list must be non-null before an id that iterates it is requested: connectionManagers
	 * for 15, 16 and 17, clientConnections and clients for 15, and serverConnections for 16.
	 */
	public R3LoaderConfigPropsProvider(List<XiNode> connectionManagers,List<XiNode> clientConnections,List<XiNode> serverConnections,List<XiNode> clients) {
		
		this.connectionManagers = connectionManagers;
		this.clientConnections = clientConnections;
		this.serverConnections = serverConnections;
		this.clients = clients;
		
	}

	@Override
	public String getPropertyValueAsString(byte propId) {
		String proValue = null;
		// Only ids 0 and 1 are defined, read as the name and description children of sharedConfig.
		// Any other id throws IllegalArgumentException instead of returning null.
		switch (propId) {
		case 0: {
			proValue = XiChild.getString(sharedConfig, NAME_EN);
			break;
		}
		case 1: {
			proValue = XiChild.getString(sharedConfig, DESCRIPTION_EN);
			break;
		}
		
		default:
			throw new IllegalArgumentException("The property[" + propId + "] is not defined for type string");
		}
		return proValue;
	}
	
	/**
	 * Resolves a manager's client pool reference to the matching node of clientConnections. For
	 * "a#clientConnectionPool.Pool1", parts[1] is "clientConnectionPool.Pool1" and removing the
	 * prefix leaves "Pool1", which is compared with each node's name attribute; the first match
	 * wins. replace removes that text wherever it occurs, not only at the start. The method
	 * returns null when there is no client pool child or no name matches. A reference without '#'
	 * makes parts[1] throw ArrayIndexOutOfBoundsException.
	 */
	private XiNode getClientConnectionNode(XiNode connManager){
		
		String clientConnDetails = getXiNodeValue(connManager, SAPBW5MigrationConstants.CLIENT_POOL_EXP_NAME);
		
		if(clientConnDetails != null){
			String[] parts = clientConnDetails.split("#");
			String clientConnName = parts[1].replace("clientConnectionPool.", "");
			
			Iterator<XiNode> iterator = clientConnections.iterator();
			while(iterator.hasNext()){
				XiNode clientConn = iterator.next();
				// Each entry must be an Element; otherwise the cast throws ClassCastException.
				Element elem = (Element)clientConn;
				String connName = elem.getAttributeStringValue(ExpandedName.makeName("name"));
				
				if(connName.equals(clientConnName)){
					return clientConn;
				}
			}
			
		}
		return null;
	}
	
	/**
	 * Same lookup as getClientConnectionNode, but against serverConnections with the
	 * "serverConnectionPool." prefix. Returns null when there is no server pool reference or no
	 * name matches.
	 */
	private XiNode getServerConnectionNode(XiNode connManager){
		
		String serverConnDetails = getXiNodeValue(connManager, SAPBW5MigrationConstants.SERVER_POOL_EXP_NAME);
		
		if(serverConnDetails != null){
			String[] parts = serverConnDetails.split("#");
			String serverConnName = parts[1].replace("serverConnectionPool.", "");
			
			Iterator<XiNode> iterator = serverConnections.iterator();
			while(iterator.hasNext()){
				XiNode serverConn = iterator.next();
				Element elem = (Element)serverConn;
				String connName = elem.getAttributeStringValue(ExpandedName.makeName("name"));
				
				if(connName.equals(serverConnName)){
					return serverConn;
				}
			}	
		}
		return null;
	}
	
	/**
	 * Resolves the default client reference, for example "x#client.C1", to the node named "C1" in
	 * clients. A null reference skips the search and returns null.
	 */
	private XiNode getClientNode(String defaultClientValue){
		
			if(defaultClientValue == null){
				return null;
			}
	
			String[] parts = defaultClientValue.split("#");
			String clientConnName = parts[1].replace("client.", "");
			
			Iterator<XiNode> iterator = clients.iterator();
			while(iterator.hasNext()){
				XiNode client = iterator.next();
				Element elem = (Element)client;
				String connName = elem.getAttributeStringValue(ExpandedName.makeName("name"));
				
				if(connName.equals(clientConnName)){
					return client;
				}
			}	
		
		return null;
	}
	
	/**
	 * Returns the string content of the named child through XiChild.getString. Callers treat a
	 * null result as an absent reference.
	 */
	private String getXiNodeValue(XiNode xiNode, ExpandedName expandedName){
		
		String nodeValue = null;
		nodeValue = XiChild.getString(xiNode, expandedName);
		
		return nodeValue;
	}

	/**
	 * Boolean, single ConfigProps and Param list properties are not supported for any id; each of
	 * these getters throws IllegalArgumentException naming the id.
	 */
	@Override
	public boolean getPropertyValueAsBoolean(byte property) {
		throw new IllegalArgumentException("The property[" + property + "] is not defined for type boolean");
	}

	@Override
	public ConfigProps getPropertyValueAsConfigProps(byte property) {
		throw new IllegalArgumentException("The property[" + property + "] is not defined for type ConfigProps");
	}

	@Override
	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte property) {
		// Never returns null; ids other than 15, 16 and 17 return this list empty.
		List<ConfigProps> retVal = new ArrayList<ConfigProps>();
		
		// Id 15 adds one client connection entry per manager whose client pool reference resolves.
		// Managers without one add nothing, and two managers naming the same pool yield two
		// entries.
		if(property == 15){
			for(int i=0; i<connectionManagers.size(); i++){
				XiNode connManager = connectionManagers.get(i);
				XiNode clientConnNode = getClientConnectionNode(connManager);
				
				if(clientConnNode != null){
					Element elem = (Element)clientConnNode;
					String clientConnPoolName = elem.getAttributeStringValue(ExpandedName.makeName("name"));
					
					// A fresh map is built per connection. Its keys must match those read by the
					// ClientConnectionConfigPropsProvider constructor, and any key not put here
					// stays null there.
					Map<String, String> propertiesMap = new HashMap<String, String>();
					
					String useSAPRFCIniValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.XUSESAPRFCINI);
					propertiesMap.put("useSAPRFCIni", useSAPRFCIniValue);
					
					String useSNCValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.XUSE_SNC);
					propertiesMap.put("useSNC", useSNCValue);
					
					String useLoadBalancingValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.XUSE_LOADBALANCING);
					propertiesMap.put("useLoadBalancing", useLoadBalancingValue);

					// SNC takes precedence over load balancing: a useSNC of "1" picks
					// CLIENT_CONN_TYPES[2] even when useLoadBalancing is also "1". Only the exact
					// string "1" counts; a missing or different value falls through to the next
					// check and ends at CLIENT_CONN_TYPES[0].
					if(useSNCValue != null && useSNCValue.equals("1")){
						propertiesMap.put("connType", SAPBW5MigrationConstants.CLIENT_CONN_TYPES[2]);
					}else if(useLoadBalancingValue != null && useLoadBalancingValue.equals("1")){
						propertiesMap.put("connType", SAPBW5MigrationConstants.CLIENT_CONN_TYPES[1]);
					}else{
						propertiesMap.put("connType", SAPBW5MigrationConstants.CLIENT_CONN_TYPES[0]);
					}
					
					String bStopOnRetryFailValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.XB_STOP_ON_RETRY_FAIL);
					propertiesMap.put("bStopOnRetryFail", bStopOnRetryFailValue);
					
					String maxAttemptsBeforeSuspendValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.XMAX_ATTEMPT_BEFORE_SUSPEND);
					propertiesMap.put("maxAttemptsBeforeSuspend", maxAttemptsBeforeSuspendValue);
					
					String maxAttemptsValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.XMAX_ATTEMPTS);
					propertiesMap.put("maxAttempts", maxAttemptsValue);
					
					String retryIntervalValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.XRETRY_INTERVAL);
					propertiesMap.put("retryInterval", retryIntervalValue);
					
					String maxConnectionsValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.XMAX_CONNECTIONS);
					propertiesMap.put("maxConnections", maxConnectionsValue);
					
					String maxRetryIntervalValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.XMAX_RETRY_INTERVAL);
					propertiesMap.put("maxRetryInterval", maxRetryIntervalValue);
					
					String systemNumberValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.XSYSTEM_NO);
					propertiesMap.put("systemNumber", systemNumberValue);
					
					String appServerValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.XAPPSERVER);
					propertiesMap.put("appServer", appServerValue);
					
					// Not stored in the map; it only selects the client node whose values are
					// added below.
					String defaultClientValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.XDEFAULT_CLIENT);
					
					
					String sncModeValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.SNC_MODE);
					propertiesMap.put("sncMode", sncModeValue);
					
					String sncPartnerNameValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.SNC_PARTNER_NAME);
					propertiesMap.put("sncPartnerName", sncPartnerNameValue);
					
					String sncQOPValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.SNC_QOP);
					propertiesMap.put("sncQOP", sncQOPValue);
					
					String sncLibValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.SNC_LIB);
					propertiesMap.put("sncLib", sncLibValue);
					
					String groupNameValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.GROUP_LOGON);
					propertiesMap.put("groupName", groupNameValue);
					
					String systemNameValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.SYS_NAME);
					propertiesMap.put("systemName", systemNameValue);
					
					String msgServerValue = XiChild.getString(clientConnNode, SAPExpandedNameConstants.MSG_SERVER);
					propertiesMap.put("msgServer", msgServerValue);
					
					String connectionLess = XiChild.getString(clientConnNode, SAPExpandedNameConstants.XCONNECTION_LESS);
					propertiesMap.put("isConnectionless", connectionLess);
					
					XiNode clientNode = getClientNode(defaultClientValue);
					
					// When the default client does not resolve, number, rfcTrace, language,
					// userName, password, codePage and useSAPGUI are never put, so the client
					// provider returns null for them.
					if(clientNode != null){
						String clientNo = XiChild.getString(clientNode, SAPExpandedNameConstants.XCLIENT_NO);
						propertiesMap.put("number", clientNo);
						
						String rfcTrace = XiChild.getString(clientNode, SAPExpandedNameConstants.XRFC_TRACE);
						propertiesMap.put("rfcTrace", rfcTrace);
						
						String language = XiChild.getString(clientNode, SAPExpandedNameConstants.XLANGUAGE);
						propertiesMap.put("language", language);
						
						String userName = XiChild.getString(clientNode, SAPExpandedNameConstants.XUSER_NAME);
						propertiesMap.put("userName", userName);
						
						String password = XiChild.getString(clientNode, SAPExpandedNameConstants.XPASSWORD);
						propertiesMap.put("password", password);
						
						String codePage = XiChild.getString(clientNode, SAPExpandedNameConstants.XCODE_PAGE);
						propertiesMap.put("codePage", codePage);
						
						String useSAPGUI = XiChild.getString(clientNode, SAPExpandedNameConstants.XUSE_SAP_GUI);
						propertiesMap.put("useSAPGUI", useSAPGUI);
					}
					
					retVal.add(new ConfigPropsImpl(new ClientConnectionConfigPropsProvider(clientConnPoolName,propertiesMap)));
					
				}
			}
			return retVal;
		}else if(property == 16){
			for(int i=0; i<connectionManagers.size(); i++){
				XiNode connManager = connectionManagers.get(i);
				XiNode serverConnNode = getServerConnectionNode(connManager);
				
				if(serverConnNode != null){
					Element elem = (Element)serverConnNode;
					String serverConnPoolName = elem.getAttributeStringValue(ExpandedName.makeName("name"));
					
					Map<String, String> propertiesMap = new HashMap<String, String>();
					
					// Keys such as timerRef, gatewayService, programID, gatewayHost and sncMyName
					// appear only in this server map, not in the client map.
					String timerRefValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.XTIMER_REF);
					propertiesMap.put("timerRef", timerRefValue);
					
					String useSAPRFCIniValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.XUSESAPRFCINI);
					propertiesMap.put("useSAPRFCIni", useSAPRFCIniValue);
					
					String useSNCValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.XUSE_SNC);
					propertiesMap.put("useSNC", useSNCValue);
					
					// There are only two server types: a useSNC of exactly "1" selects
					// SERVER_CONN_TYPES[1], and anything else, including a missing value, selects
					// index 0.
					if(useSNCValue != null && useSNCValue.equals("1")){
						propertiesMap.put("serverConnType", SAPBW5MigrationConstants.SERVER_CONN_TYPES[1]);
					}else{
						propertiesMap.put("serverConnType", SAPBW5MigrationConstants.SERVER_CONN_TYPES[0]);
					}
					
					
					String bStopOnRetryFailValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.XB_STOP_ON_RETRY_FAIL);
					propertiesMap.put("bStopOnRetryFail", bStopOnRetryFailValue);
					
					String maxAttemptsBeforeSuspendValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.XMAX_ATTEMPT_BEFORE_SUSPEND);
					propertiesMap.put("maxAttemptsBeforeSuspend", maxAttemptsBeforeSuspendValue);
					
					String maxAttemptsValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.XMAX_ATTEMPTS);
					propertiesMap.put("maxAttempts", maxAttemptsValue);
					
					String retryIntervalValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.XRETRY_INTERVAL);
					propertiesMap.put("retryInterval", retryIntervalValue);
					
					String maxConnectionsValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.XMAX_CONNECTIONS);
					propertiesMap.put("maxConnections", maxConnectionsValue);
					
					String maxRetryIntervalValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.XMAX_RETRY_INTERVAL);
					propertiesMap.put("maxRetryInterval", maxRetryIntervalValue);
					
					String gatewayServiceValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.XGATEWAY_SERVICE);
					propertiesMap.put("gatewayService", gatewayServiceValue);
					
					String rfcTraceValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.XRFC_TRACE);
					propertiesMap.put("rfcTrace", rfcTraceValue);
					
					String programIDValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.XPROGRAM_ID);
					propertiesMap.put("programID", programIDValue);
					
					String gatewayHostValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.XGATEWAY_HOST);
					propertiesMap.put("gatewayHost", gatewayHostValue);
					
					String sncModeValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.SNC_MODE);
					propertiesMap.put("sncMode", sncModeValue);
					
					String sncMyNameValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.SNC_MY_NAME);
					propertiesMap.put("sncMyName", sncMyNameValue);
					
					String sncQOPValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.SNC_QOP);
					propertiesMap.put("sncQOP", sncQOPValue);
					
					String sncLibValue = XiChild.getString(serverConnNode, SAPExpandedNameConstants.SNC_LIB);
					propertiesMap.put("sncLib", sncLibValue);
					
					retVal.add(new ConfigPropsImpl(new ServerConnectionConfigPropsProvider(serverConnPoolName, propertiesMap)));
				}
			}
			return retVal;
		}else if(property == 17){
			for(int i=0; i<connectionManagers.size(); i++){
				XiNode connManager = connectionManagers.get(i);
				
				Element elem = (Element)connManager;
				String connManagerName = elem.getAttributeStringValue(ExpandedName.makeName("name"));
				
				String serverPoolDetails = getXiNodeValue(connManager, SAPBW5MigrationConstants.SERVER_POOL_EXP_NAME);
				String clientPoolDetails = getXiNodeValue(connManager, SAPBW5MigrationConstants.CLIENT_POOL_EXP_NAME);
				
				String serverConnPoolName = null;
				String clientConnPoolName = null;
				
				if(serverPoolDetails != null){
					String[] parts = serverPoolDetails.split("#");
					serverConnPoolName = parts[1].replace("serverConnectionPool.", "");
				}
				
				if(clientPoolDetails != null){
					String[] parts = clientPoolDetails.split("#");
					clientConnPoolName = parts[1].replace("clientConnectionPool.", "");
				}
				retVal.add(new ConfigPropsImpl(new ConnectionManagerConfigPropsProvider(connManagerName, clientConnPoolName, serverConnPoolName)));
				
			}
			return retVal;
		}
		// Reached for any id other than 15, 16 and 17, returning the empty list.
		return retVal;
	}

	@Override
	public List<Param> getPropertyValueAsParamList(byte propId) {
		throw new IllegalArgumentException("The property [" + propId + " ] is not defined for type List<Param>");
	}

}
