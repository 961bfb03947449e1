/*
 * Builds and caches one process-wide BWAdminClient. A call to getInstance(props) picks an
 * implementation from bw.admin.mode and bw.agent.technology.type, runs its initConnection and
 * stores it, and later calls with properties return that cached client. The no-argument
 * getInstance only reads the cache and fails until a client exists. Null properties are the
 * exception: each such call stores a fresh mock-data client.
 */
package com.tibco.bw.thor.management.transport;

import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.as.client.BWASAdminClient;
import com.tibco.bw.thor.management.transport.ems.client.BWEMSAdminClient;
import com.tibco.bw.thor.management.transport.ftl.client.BWFTLAdminClient;
import com.tibco.bw.thor.management.transport.local.client.BWLocalAdminClient;
import com.tibco.bw.thor.management.transport.mock.client.BWMockDataAdminClient;
import com.tibco.bw.thor.management.transport.rest.client.BWRestAdminClient;

import java.util.Properties;

public class BWAdminClientFactory {

    /**
     * volatile, so the unsynchronized read in getInstance() sees a client that was stored inside
     * the synchronized block.
     */
    private static volatile BWAdminClient instance = null;

    private BWAdminClientFactory() {

    }

    /**
     * initConnection runs before the assignment in the caller, so if it throws, instance stays
     * unchanged and the exception propagates.
     */
    private static BWAdminClient init(BWAdminClient client, Properties props) throws Exception {
        client.initConnection(props);
        return client;
    }

    /**
     * Get the instance of BWAdminClient.
     * 
     * @param props
     * @return
     */
    public static BWAdminClient getInstance(Properties props) throws Exception {
        synchronized (BWAdminClientFactory.class) {
            if (props != null) {
                String techType = (String) props.get("bw.agent.technology.type");
                String adminMode = (String) props.get("bw.admin.mode");
                // Only the first matching call creates a client, and later properties are ignored
                // even when they name another technology. If no value matches, instance stays null
                // and null is returned.
                if (instance == null) {
                    // Local admin mode is checked first, so mode "local" with type "dbftl" yields
                    // the local client.
                    if ("local".equalsIgnoreCase(adminMode)) {
                        instance = init(new BWLocalAdminClient(), props);
                    } else if ("rest".equalsIgnoreCase(techType)) {
                        instance = init(new BWRestAdminClient(), props);
                    } else if ("activespaces".equalsIgnoreCase(techType)) {
                        instance = init(new BWASAdminClient(), props);
                    } else if ("dbems".equalsIgnoreCase(techType)) {
                        instance = init(new BWEMSAdminClient(), props);
                    } else if ("dbftl".equalsIgnoreCase(techType)) {
                        instance = init(new BWFTLAdminClient(), props);
                    } else if ("mockdata".equalsIgnoreCase(techType)) {
                        // The mock-data client is built straight from the data manager and does
                        // not pass through init, so initConnection is never called on it.
                        BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance();
                        instance = new BWMockDataAdminClient(adm);
                    }
                }
            } else {
                // Unlike the branch above there is no null check, so each call with null
                // properties replaces any cached client.
                BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance();
                instance = new BWMockDataAdminClient(adm);
            }

        }
        return instance;

    }

    /**
     * Throws IllegalStateException until a getInstance(props) call has stored a client.
     */
    public static BWAdminClient getInstance() throws Exception {
        if (instance == null) {
            throw new IllegalStateException("not initialized");
        }
        return instance;
    }

}
