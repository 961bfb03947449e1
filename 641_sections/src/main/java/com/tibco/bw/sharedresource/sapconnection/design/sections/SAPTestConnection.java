/*
 * Builds a JCo destination from the given properties and pings it in the constructor, so
 * construction succeeds only if the SAP system answers. getConnection then returns the pinged
 * destination, registered under a fixed name.
 */
package com.tibco.bw.sharedresource.sapconnection.design.sections;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;

import java.util.Properties;

public class SAPTestConnection {
	private JCoDestination destination = null;

	private SAPDestinationDataProvider dataProvider = null;

	private String destinationName = "SAPTest";

	public SAPTestConnection(Properties props) throws JCoException, Error {
		dataProvider = SAPDestinationDataProvider.getDestinationDataProvider();
		dataProvider.changeProperties(destinationName, props);
		destination = JCoDestinationManager.getDestination(destinationName);
		destination.ping();
	}

	public JCoDestination getConnection() {
		return this.destination;
	}

}
