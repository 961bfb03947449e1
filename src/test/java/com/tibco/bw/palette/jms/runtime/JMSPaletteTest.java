package com.tibco.bw.palette.jms.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.jms.shared.JMSCommonActivator;
import com.tibco.bw.palette.jms.runtime.getjms.GetJMSQueueMessageActivity;
import com.tibco.bw.palette.jms.runtime.send.JMSSendActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sr.jms.runtime.JMSSRBundleActivator;
import com.tibco.bw.sr.jms.runtime.msf.JMSConnectionManagedServiceFactory;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.activemq.broker.BrokerService;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The JMS palette's activities and event sources in the activity host, on a JMS connection that its
 * shared resource factory creates, against an ActiveMQ broker in the test's JVM.
 */
class JMSPaletteTest {

    private static BrokerService broker;
    private static String url;

    @TempDir
    Path dir;

    @BeforeAll
    static void startBroker() throws Exception {
        broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector("tcp://127.0.0.1:0");
        broker.start();
        url = broker.getTransportConnectors().get(0).getPublishableConnectString();
        // the framework holds the module's bundle, which the resource's descriptor names
        Bundle module = (Bundle) Proxy.newProxyInstance(JMSPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        new Activator().start((BundleContext) Proxy.newProxyInstance(JMSPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
    }

    @AfterAll
    static void stopBroker() throws Exception {
        broker.stop();
    }

    /** The JMS connection resource, made by its factory from the configuration that the engine gives it. */
    private static Map<String, Object> connection(String providerUrl, String style) throws Exception {
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "jmsConnection");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        config.put("factoryType", style);
        config.put("TYPE", "direct");
        config.put("providerURL", providerUrl);
        config.put("ufo", Boolean.FALSE);
        config.put("autoGenerateClientID", Boolean.TRUE);
        JMSConnectionManagedServiceFactory factory = new JMSConnectionManagedServiceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        ResourceDependencyHandler handler = factory.create(context);
        context.setDependencyHandler(handler);
        factory.start(context);
        return Collections.<String, Object>singletonMap("jmsConnection", handler.getResourceReferenceDescriptor().getResource());
    }

    private static String run(Map<String, Object> resources, Class<?> activity, String... args) throws Exception {
        List<String> all = new ArrayList<String>(Arrays.asList(activity.getName(),
                "--activator=" + JMSCommonActivator.class.getName(), "--activator=" + JMSSRBundleActivator.class.getName(),
                "--activator=" + com.tibco.bw.sr.jms.runtime.ems.client.Activator.class.getName()));
        all.addAll(Arrays.asList(args));
        return ActivityHost.run(resources, all.toArray(new String[0]));
    }

    private String input(String xml) throws Exception {
        return Files.writeString(Files.createTempFile(dir, "input", ".xml"), xml).toString();
    }

    @Test
    void aSentTextMessageIsTakenFromTheQueue() throws Exception {
        Map<String, Object> resources = connection(url, "queue");
        String sent = run(resources, JMSSendActivity.class, input("<input><Body>seven pens</Body></input>"),
                "connectionReference=jmsConnection", "messagingStyle=Queue", "destinationName=orders", "messageType=Text",
                "deliveryMode=Persistent", "priority=4", "jmsExpiration=0");
        assertTrue(sent.contains("<ns0:MessageID>ID:"), sent);
        String got = run(resources, GetJMSQueueMessageActivity.class, input("<input><timeout>5000</timeout></input>"),
                "connectionReference=jmsConnection", "destinationName=orders", "messageType=Text");
        assertTrue(got.contains("<Body>seven pens</Body>"), got);
    }
}
