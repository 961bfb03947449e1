/*
 * Builds and owns one JCo server for a connection resource. The constructor turns the resource
 * properties into JCo server settings: connection count, gateway and SNC values, trace, startup
 * delay and an extra connection string. It checks that the program ID and gateway pair is not
 * already registered, publishes the settings to SAPServerDataProvider under the connection name,
 * then fetches the server from JCo by that name. The server borrows its function repository from
 * the resource's client connection and reports errors, exceptions and state changes to an
 * SAPServerListener. After construction, callers start, stop and resize the server through this
 * object.
 */
package com.tibco.bw.sharedresource.sapconnection.runtime.connection;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.server.JCoServer;
import com.sap.conn.jco.server.JCoServerFactory;
import com.sap.conn.jco.server.JCoServerState;
import com.tibco.bw.sharedresource.sapconnection.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionUtil;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SAPServerConnection implements SAPConstants
{
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    private JCoServer server = null;

    private SAPServerListener serverListener = null;

    private SAPConnectionResource connectionResource = null;

    private String name;

    /**
     * Kept as the text form of the count, and null means the default of one.
     */
    private String maxConnections;

    /**
     * Value handed to JCo as the maximum startup delay. It stays 60 when the property is missing
     * or not a number.
     */
    private int maxRetryInterval = 60;

    // Server Instance Fields
    private String programID;

    private String gatewayHost;

    private String gatewayService;

    // Secure Network Communication Fields
    private String snc_mode;

    private String snc_qop;

    private String snc_myname;

    private String snc_lib;

    // DIFFERENTIATING VALUES
    private boolean bDynamicPool = false;

    public SAPServerConnection(String connName, Properties props, SAPServerDataProvider sapDataProvider, SAPConnectionResource connectionResource,
            boolean bDynamicPool) throws Exception
    {
        name = connName;

        this.connectionResource = connectionResource;

        // Dynamic servers ignore the provider-wide connection count and get a startup delay of at
        // least one.
        this.bDynamicPool = bDynamicPool;

        // The provider-wide count wins only for static servers and only when positive. For
        // example, a provider value of 5 gives "5" for a static server. A dynamic server, or a
        // provider value of 0, uses the resource's maxConnections property instead, which may be
        // null.
        if ((sapDataProvider.getMaxConnections() > 0) && (!this.bDynamicPool))
        {
            maxConnections = String.valueOf(sapDataProvider.getMaxConnections());
        }
        else
        {
            maxConnections = props.getProperty(R3_MAX_CONNECTIONS);
        }

        Properties connectProperties = null;
        // Publishing null removes any settings already stored under this name, so no old entry is
        // left behind if validation fails below.
        sapDataProvider.changeProperties(name, connectProperties);
        connectProperties = new Properties();

        if (maxConnections != null)
        {
            connectProperties.setProperty("jco.server.connection_count", maxConnections);
        }
        else
        {
            connectProperties.setProperty("jco.server.connection_count", "1");
        }
        String strValue = props.getProperty(R3_SNC_MODE);
        String r3Type = props.getProperty(R3_TYPE);

        // Only "Default" and "SNC" fill in the gateway and program fields, and any other type
        // leaves them null. These fields must be set before validateServerConnection runs.
        if (r3Type.equals(CONN_TYPE_SERVER_DEFAULT))
        {
            createDefaultConnection(props, connectProperties);
        }
        else if (r3Type.equals(CONN_TYPE_SERVER_SNC))
        {
            createSNCConnection(props, connectProperties);
        }

        strValue = props.getProperty(R3_MAX_RETRY_INTERVAL);

        // Blank or non-numeric values keep the default of 60. Surrounding spaces are trimmed
        // before parsing.
        if ((strValue != null) && (!(strValue.trim().isEmpty())))
        {
            try
            {
                maxRetryInterval = Integer.parseInt(strValue.trim());
            }
            catch (Exception e)
            {

                // if error - default to current max retry interval value
            }
        }

        strValue = props.getProperty(R3_RFC_TRACE);

        if (strValue != null)
        {
            connectProperties.setProperty("jco.server.trace", strValue);
        }

        if (this.bDynamicPool)
        {
            // Dynamic: startup delay of at least 1
            if (maxRetryInterval < 1)
            {
                // Example: a dynamic server with interval 0 gets "1", and one with 30 gets "30".
                connectProperties.setProperty("jco.server.max_startup_delay", "1");
            }
            else
            {
                connectProperties.setProperty("jco.server.max_startup_delay", String.valueOf(maxRetryInterval));
            }
        }
        else
        { // Must be Static
            // A static server accepts zero as it is. Only negative values fall back to "60", so -5
            // gives "60".
            if (maxRetryInterval < 0)
            {
                connectProperties.setProperty("jco.server.max_startup_delay", "60");
            }
            else
            {
                connectProperties.setProperty("jco.server.max_startup_delay", String.valueOf(maxRetryInterval));
            }
        }

        strValue = props.getProperty(R3_SERVER_CONNECTION_STRING);

        // Runs after every other setting has been placed in connectProperties, passing false as
        // the utility's flag.
        SAPConnectionUtil.INSTANCE.loadConnectionString(connectProperties, strValue, false);

        // On a clash the settings are not published and no server is created, so server stays null
        // and the constructor returns normally.
        if (validateServerConnection())
        {
            connectProperties.setProperty("ACTION", "CREATE");

            // Must come before JCoServerFactory.getServer, because JCo looks up the server's
            // settings by this name through the registered provider.
            sapDataProvider.changeProperties(name, connectProperties);

            logger.info(RuntimeMessageBundle.MESSAGE_AER3_CREATE_SERVER_CONNECTION.format());

            String connectionCount = connectProperties.getProperty("jco.server.connection_count");
            logger.info(RuntimeMessageBundle.MESSAGE_AER3_CONNECTIONS_CREATED.format(new String[] { connectionCount }));

            try
            {
                server = JCoServerFactory.getServer(name);

                serverListener = new SAPServerListener(connectionResource, this);

                server.addServerErrorListener(serverListener);

                server.addServerExceptionListener(serverListener);

                server.addServerStateChangedListener(serverListener);

                // The client connection of the same resource must already hold a JCo destination,
                // whose repository supplies function metadata to the server.
                JCoDestination dest = (JCoDestination) connectionResource.getClientConnection().getContainedConnection();
                
                server.setRepository(dest.getRepository());

            }
            catch (JCoException e)
            {
                // Both JCo and unchecked failures are rewrapped as a plain Exception carrying the
                // connection name and the original message.
                throw new Exception(RuntimeMessageBundle.ERROR_AER3_INVALID_SERVER_CONNECTION.format(new String[] { name, e.getMessage() }));
            }
            catch (RuntimeException e)
            {
                throw new Exception(RuntimeMessageBundle.ERROR_AER3_INVALID_SERVER_CONNECTION.format(new String[] { name, e.getMessage() }));
            }
        }

    }

    /**
     * Validate the server connection to check if this configuration is unique.
     * 
     * @return true if the configuration is not already in use
     */
    private boolean validateServerConnection()
    {

        // Depends on programID, gatewayHost and gatewayService having been filled by the create
        // methods. When the resource reports that combination as already registered, it logs a
        // warning and returns false.
        boolean isValid = true;

        // Check if already in use
        if (connectionResource.isServerRegistered(programID, gatewayHost, gatewayService))
        {
            isValid = false;

            StringBuilder errMsg = new StringBuilder("Program ID: ");
            errMsg.append(programID).append(", ");
            errMsg.append("Gateway Host: ").append(gatewayHost).append(", ");
            errMsg.append("Gateway Service: ").append(gatewayService).append(" already in use");

            logger.warn(RuntimeMessageBundle.WARN_AER3_INVALID_SERVER_CONNECTION.format(new String[] { name, errMsg.toString() }));

        }

        return isValid;
    }

    /**
     * Load the properties for a Server Connection default configuration.
     * 
     * @param props
     *            Connection resource properties.
     * @param connectProperties
     *            Server specific properties.
     */
    private void createDefaultConnection(Properties props, Properties connectProperties)
    {

        // Each value is copied to its JCo key only when present, so missing properties are left
        // out rather than set empty.
        programID = props.getProperty(R3_PROGRAM_ID);

        gatewayHost = props.getProperty(R3_GATEWAY_HOST);

        gatewayService = props.getProperty(R3_GATEWAY_SERVICE);

        if (programID != null)
        {
            connectProperties.setProperty("jco.server.progid", programID);
        }

        if (gatewayHost != null)
        {
            connectProperties.setProperty("jco.server.gwhost", gatewayHost);
        }

        if (gatewayService != null)
        {
            connectProperties.setProperty("jco.server.gwserv", gatewayService);
        }

    }

    /**
     * Load the properties for a Server Connection supporting Secure Network Communications.
     * 
     * @param props
     *            Connection resource properties.
     * @param connectProperties
     *            Server specific properties.
     */
    private void createSNCConnection(Properties props, Properties connectProperties)
    {

        // Reads the same gateway fields as the default case plus the four SNC values, each copied
        // only when present.
        programID = props.getProperty(R3_PROGRAM_ID);

        gatewayHost = props.getProperty(R3_GATEWAY_HOST);

        gatewayService = props.getProperty(R3_GATEWAY_SERVICE);

        snc_mode = props.getProperty(R3_SNC_MODE);

        snc_qop = props.getProperty(R3_SNC_QOP);

        snc_myname = props.getProperty(R3_SNC_MYNAME);

        snc_lib = props.getProperty(R3_SNC_LIB);

        if (programID != null)
        {

            connectProperties.setProperty("jco.server.progid", programID);

        }

        if (gatewayHost != null)
        {
            connectProperties.setProperty("jco.server.gwhost", gatewayHost);
        }

        if (gatewayService != null)
        {
            connectProperties.setProperty("jco.server.gwserv", gatewayService);
        }

        if (snc_mode != null)
        {
            connectProperties.setProperty("jco.server.snc_mode", snc_mode);

        }

        if (snc_qop != null)
        {
            connectProperties.setProperty("jco.server.snc_qop", snc_qop);
        }

        if (snc_lib != null)
        {
            connectProperties.setProperty("jco.server.snc_lib", snc_lib);
        }

        if (snc_myname != null)
        {
            connectProperties.setProperty("jco.server.snc_myname", snc_myname);
        }

    }

    public Object getContainedConnection()
    {
        return server;
    }

    public String getName()
    {
        return this.name;
    }

    public String getGatewayHost()
    {
        return this.gatewayHost;
    }

    public String getGatewayService()
    {
        return this.gatewayService;
    }

    public String getProgramID()
    {
        return this.programID;
    }

    public int getConnectionCount()
    {
        // Mirrors the "1" default used when the count property was absent. A non-numeric stored
        // value throws NumberFormatException.
        return (maxConnections != null) ? Integer.parseInt(maxConnections) : 1;
    }

    public void setConnectionCount(int maxConnections, boolean bHawk) throws Exception
    {
        // Compares the request with the count the live server reports. An equal value, or one
        // outside 1 to 100, is only logged as an error and changes nothing. Example: with 2 live
        // connections, asking for 2 or 0 logs an error, while asking for 5 applies it and records
        // "5".
        int currConnection = server.getConnectionCount();

        if (currConnection == maxConnections)
        {
            logger.error(RuntimeMessageBundle.ERROR_AER3_SERVER_CONN_COUNT_ERROR.format(new String[] { this.gatewayHost, this.gatewayService,
                    this.programID, " connection count already set to " + maxConnections }));
        }
        else
        {
            if ((maxConnections < 1) || (maxConnections > 100))
            {
                logger.error(RuntimeMessageBundle.ERROR_AER3_SERVER_CONN_COUNT_ERROR
                        .format(new String[] { this.gatewayHost, this.gatewayService, this.programID, " server connection count must be between 1 and 100" }));
            }
            else
            {
                server.setConnectionCount(maxConnections);
                this.maxConnections = String.valueOf(maxConnections);
                logger.info(RuntimeMessageBundle.MESSAGE_AER3_SERVER_CONN_COUNT_SUCCESS.format(new String[] { this.gatewayHost, this.gatewayService,
                        this.programID, " connection count successfully set to " + maxConnections }));
            }
        }
    }

    public void stopServer()
    {
        // Acts only from ALIVE or STARTED; any other state is left alone.
        if ((server.getState() == JCoServerState.ALIVE) || (server.getState() == JCoServerState.STARTED))
        {
            server.stop();
        }
    }

    public void startServer()
    {
        // Starts only from DEAD or STOPPED, so a call on a server in any other state does nothing.
        if ((server.getState() == JCoServerState.DEAD) || (server.getState() == JCoServerState.STOPPED))
        {
            server.start();
        }
    }

    public int getMaxRetryInterval()
    {
        return this.maxRetryInterval;
    }

    public boolean isDynamicServer()
    {
        return this.bDynamicPool;
    }

}
