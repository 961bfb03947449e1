/*
 * Carries the three names that describe one SAP connection manager and returns them by property
 * id: the manager's own name and the names of the client and server connection pools it
 * references. R3LoaderConfigPropsProvider creates one instance per connection manager for property
 * 17.
 */
package com.tibco.bw.plugin.config.impl.sap;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.tools.migrator.v6.palette.sap.sharedresource.configprops.ConnectionManagerConfigProps;

import java.util.List;

public class ConnectionManagerConfigPropsProvider implements ConfigPropsProvider,ConnectionManagerConfigProps{

	String clientconnectionName;
	String serverconnectionName;
	String connectionName;
	public ConnectionManagerConfigPropsProvider(String connectionName, String clientconnectionName,
			String serverconnectionName) {
		this.connectionName=connectionName;
		this.clientconnectionName=clientconnectionName;
		this.serverconnectionName=serverconnectionName;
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

	@Override
	public String getPropertyValueAsString(byte property) {
          String retVal=null;
		// Id 11 yields the server pool name, 12 the client pool name and 13 the manager name. Any
		// other id returns null, and a pool name is also null when the manager had no such
		// reference.
		switch (property) {
		case 11: {
			retVal=serverconnectionName;
			break;
		}
		case 12: {
			retVal=clientconnectionName;
			break;
		}
		case 13: {
			retVal=connectionName;
			break;
		}
		default:
			break;
		}
		
		return retVal;
	}

}
