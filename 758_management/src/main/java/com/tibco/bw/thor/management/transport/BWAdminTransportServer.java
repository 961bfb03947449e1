package com.tibco.bw.thor.management.transport;

import java.util.Properties;

/**
 * The server side BW Admin
 *
 */
public interface BWAdminTransportServer {

    /**
     * Initialize the server side transport.
     * @param props the transport related configuration properties, such as connection parameters
     */
    public void initConnection(Properties props) throws Exception;
    
    /**
     * Destroy the server side transport.
     */
    public void destroyConnection();
    
}
