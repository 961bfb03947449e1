package com.tibco.bw.sharedresource.sapconnection.design.sections;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;

import java.util.Properties;

/**
 * Tests a connection by pinging a JCo destination with a fixed name whose properties are replaced
 * on every test.
 */
public class SAPTestConnection {
	
		private JCoDestination destination=null;
	    private SAPDestinationDataProvider dataProvider = null;
	    private String destinationName="SAPTest";
	    
	    /** 
	     * SAPTestConnection : "Test connection" functionality
	     * 	
		 * @param props
		 * 		Passes onto the destinationDataprovider for "Test connection" with property values 
		 */
	    public SAPTestConnection(Properties props) throws JCoException,Error{
	    	dataProvider = SAPDestinationDataProvider.getDestinationDataProvider();
	    	// The properties must be registered under the destination name before the destination
	    	// manager looks that name up.
	    	dataProvider.changeProperties(destinationName, props);
	        destination = JCoDestinationManager.getDestination(destinationName);
			// ping throws if the system cannot be reached, so a constructed instance means the
			// ping succeeded.
			destination.ping();
	    }
	    /**
	     * Function  : getConnection
	     *  
		 * @return destination object
		 * 		Function to return the destination object and helps in determining connection status
		 */
		public JCoDestination getConnection(){
			return destination;
		}
}
