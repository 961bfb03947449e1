/*
 * Starts an in-memory Siebel object manager once for the class, registers a user and an Order
 * Service on it, and starts the shared-resource Activator with a BundleContext proxy whose only
 * bundle matches the module the resource config names. outboundPool builds a config map, wraps it
 * in a BWSharedResourceContext, lets SiebelConnectionResourceFactory create the resource, and
 * takes the outbound pool keyed by connect string and user. The tests take data beans from that
 * pool and check sign-in and a service call, the bad-password code, the replacement of a released
 * bean that fails its live check, and the error when no server answers. The server is shared
 * across tests: services added stay registered, and the last test stops and restarts it.
 */
package com.tibco.bw.sharedresource.siebel.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.siebel.data.SiebelPropertySet;
import com.tibco.bw.runtime.host.SiebelServer;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The Siebel connection that the shared resource's factory makes: its outbound pool signs data beans in to an
 * in-memory object manager through the Siebel data bean's stand-in, and they call its business services.
 */
class SiebelConnectionResourceTest {

    /**
     * The connect string joins transport, encryption, compression, host and port, enterprise
     * server and object manager; it must agree with the matching entries in outboundPool because
     * the pool's key is built from it.
     */
    private static final String CONNECT = "siebel.TCPIP.None.None://localhost:2321/SBA_82/EAIObjMgr_enu";

    /**
     * Static and shared by all tests; the last test replaces it by stopping it and starting a new
     * one.
     */
    private static SiebelServer server;

    @BeforeAll
    static void startObjectManager() throws Exception {
        // The server listens on the address in the connect string.
        server = SiebelServer.start(CONNECT);
        server.addUser("SADMIN", "secret");
        // The handler writes Status as the method name, a space and the OrderId: method Query with
        // OrderId 7 gives "Query 7"; returning true reports the call as handled.
        server.addService("Order Service", (method, input, output) -> {
            output.setProperty("Status", method + " " + input.getProperty("OrderId"));
            return true;
        });
        // the framework holds the module's bundle, which the resource's descriptor names
        Bundle module = (Bundle) Proxy.newProxyInstance(SiebelConnectionResourceTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // Both proxies answer only the named methods and return null for every other call, so a
        // call with a primitive return type would fail with NullPointerException.
        new Activator().start((BundleContext) Proxy.newProxyInstance(SiebelConnectionResourceTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
    }

    @AfterAll
    static void stopObjectManager() {
        // Stops whichever server is current, including the one the last test starts again.
        server.stop();
    }

    /**
     * Each call creates a new resource through the factory, so every test gets a pool of its own
     * from the same settings.
     */
    private static SiebelConnectionPool outboundPool(String user, String password) throws Exception {
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "siebelConnection");
        // The bundle name and version must match what the proxy bundle reports, or the resource's
        // descriptor names no module.
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put("host", "localhost:2321");
        config.put("enterpriseServer", "SBA_82");
        config.put("objectManager", "EAIObjMgr_enu");
        config.put("loginUser", user);
        config.put("loginPassword", password);
        config.put("retryCount", 1);
        config.put("retryInterval", 10);
        config.put("connectionPoolSize", 1);
        config.put("numberOfConnToSiebel", 2);
        config.put("dataBeanExpiration", 60);
        config.put("transport", "TCPIP");
        config.put("encryption", "None");
        config.put("compression", "None");
        config.put("encoding", "enu-English (American)");
        BWSharedResourceContext context = new BWSharedResourceContext(config,
                new BWSharedResourceLogger(config, SiebelConnectionResourceFactory.class));
        SiebelConnectionResource resource = (SiebelConnectionResource) new SiebelConnectionResourceFactory().create(context)
                .getResourceReferenceDescriptor().getResource();
        // The key is the connect string, a slash, the user and #Outbound; any other user or
        // connect string finds no pool, and get returns null.
        return resource.getConnManager().getOutboundPools().get(CONNECT + "/" + user + "#Outbound");
    }

    @Test
    void aPooledDataBeanSignsInAndCallsABusinessService() throws Exception {
        SiebelDataBean bean = outboundPool("SADMIN", "secret").getConnection();
        SiebelPropertySet input = bean.newPropertySet();
        input.setProperty("OrderId", "7");
        SiebelPropertySet output = bean.newPropertySet();
        // invokeMethod returns the handler's true, and the handler has filled output by then.
        assertTrue(bean.getService("Order Service").invokeMethod("Query", input, output));
        assertEquals("Query 7", output.getProperty("Status"));
    }

    @Test
    void aWrongPasswordIsNotRetried() throws Exception {
        SiebelConnectionPool pool = outboundPool("SADMIN", "guess");
        SiebelException fault = assertThrows(SiebelException.class, pool::getConnection);
        // The fault carries the server's bad-login code.
        assertEquals(SiebelServer.BAD_LOGIN, fault.getErrorCode());
    }

    @Test
    void aFreeBeanThatFailsItsLiveCheckIsLoggedOffAndAFreshOneHandedOut() throws Exception {
        // The agent service answers false to every call; it stays registered for later tests until
        // the server is restarted.
        server.addService("EAI TIBCO HTTP Agent", (method, input, output) -> false);
        SiebelConnectionPool pool = outboundPool("SADMIN", "secret");
        SiebelDataBean dead = pool.getConnection();
        // Releasing makes the bean free, so the next getConnection runs the live check on it.
        pool.releaseConnection(dead);
        assertNotSame(dead, pool.getConnection());
        // The released bean was logged off, so a call on it fails with the not-signed-in code.
        assertEquals(SiebelServer.NOT_SIGNED_IN, assertThrows(SiebelException.class, () -> dead.getService("Order Service")).getErrorCode());
    }

    @Test
    void aLoginThatKeepsFailingIsReportedInsteadOfPoolingABeanThatIsNotSignedIn() throws Exception {
        SiebelConnectionPool pool = outboundPool("SADMIN", "secret");
        // The pool is made while the server is up and the server is stopped after, so only the
        // later sign-in fails.
        server.stop();
        try {
            assertEquals(SiebelServer.NO_SERVER, assertThrows(SiebelException.class, pool::getConnection).getErrorCode());
        } finally {
            // Restarting also starts the Activator again and registers the user and Order Service
            // anew, but not the agent service added earlier.
            startObjectManager();
        }
    }
}
