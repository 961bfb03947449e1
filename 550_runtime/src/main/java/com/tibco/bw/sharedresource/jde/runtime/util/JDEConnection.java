package com.tibco.bw.sharedresource.jde.runtime.util;

import com.jdedwards.system.connector.dynamic.Connector;
import com.tibco.bw.sharedresource.jde.runtime.JDEConnectionResource;
import com.tibco.bw.sharedresource.jde.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;

public class JDEConnection extends JDEConnectionPool {

    /**
     * One pool per class loader. Every call to init overwrites its settings.
     */
    private static JDEConnection instance = null;

    private JDEConnectionResource jdeConnectSource;

    /**
     * Singleton pattern for JDEConnection
     * 
     * @return JDEConnection instance
     */
    public static JDEConnection getInstance() {
        if (instance == null) {
            instance = new JDEConnection();
        }
        return instance;
    }

    /**
     * initilize the parameters of the connection, used when creating
     * connections pool, which calls makeNewConnection(). the parameters
     * need to pass before the connection is being created
     * 
     * @param jdeConnectSource,
     *            logger
     */
    public void init(JDEConnectionResource jdeConnectSource, SharedResourceLogger logger) {
        this.jdeConnectSource = jdeConnectSource;
        // These setters take int, so a null Integer from the resource throws NullPointerException
        // here.
        this.setMaxConnNum(jdeConnectSource.getMaxConnectionNum());
        this.setRetryCount(jdeConnectSource.getReconnectionNum());
        this.setRetryinterval(jdeConnectSource.getReconnInterval());
        this.setLogger(logger);
    }

    public JDEConnection() {
    }

    /**
     * Method to call createJDEConnection to create new connection
     * 
     * @return accessNo one JDE connection, return allocated access No
     * 
     */

    @Override
    public int makeNewConnection() throws Exception {

        // Runs on the pool's background thread. A thrown exception is stored by run as
        // lastException.
        return createJDEConnection(jdeConnectSource);

    }

    /**
     * Method to create one JDE connection
     * 
     * @return accessNo one JDE connection, return allocated access No
     * 
     */
    private int createJDEConnection(JDEConnectionResource jdeConnectSource) throws Exception {
        // This starting value is always replaced by the result of login.
        int accessNo = 1783820785;
        // Set on every attempt, before the connector is fetched and login is called. The property
        // is JVM-wide.
        System.setProperty("config_file", jdeConnectSource.getConfigFile());
        this.getLogger().debug(RuntimeMessageBundle.DEBUG_BEGIN_JDECONNECTION);
        // connecting to JDE
        Connector conn = Connector.getInstance();
        // logging in JDE
        accessNo = conn.login(jdeConnectSource.getUser(), jdeConnectSource.getPassword(), jdeConnectSource.getEnvironment());
        this.getLogger().debug(RuntimeMessageBundle.DEBUG_END_JDECONNECTION, String.valueOf(accessNo));
        return accessNo;
    }
}
