package com.tibco.bw.thor.management.transport;

import java.util.Map;
import java.util.Properties;

/**
 * Client side of the BW admin transport.
 */
public interface BWAdminClient {

    /**
     * Initial the connection.
     * 
     * @param props
     *            the connection properties
     */
    public void initConnection(Properties props) throws Exception;

    /**
     * Destroy the connection.
     */
    public void destroyConnection() throws Exception;

    /**
     * Invoke the remote method synchronously.
     * 
     * @param method
     *            the remote method name
     * @param data
     *            the request
     * @return the response
     * @throws Exception
     */
    public Map<String, Object> syncInvokeRemoteMethod(String method, Map<String, Object> data) throws Exception;

    /**
     * Invoke the remote method asynchronously.
     * 
     * @param method
     *            the remote method name
     * @param data
     *            the request
     * @return the response
     * @throws Exception
     */
    public Map<String, Object> asyncInvokeRemoteMethod(String method, Map<String, Object> data) throws Exception;
    
    /**
     * Sending a ping message to the remote agent and wait
     * @param agentName
     * @throws Exception
     */
    public void pingRemoteAgent(String agentName) throws Exception;
}
