/*
 * Runs the EJB palette's home, remote and EJB 3 remote activities in the activity host. They work
 * on a connection that the real EJB resource factory creates, with every lookup answered from the
 * static BOUND map through InMemoryNaming. startFramework loads the palette's model package and
 * starts the shared-resource activator on a proxy bundle context before any test runs. run builds
 * the connection settings, creates and starts the resource, runs the activity chain, and stops the
 * resource afterwards. Other tests drive EJBRemoteActivity directly with two proxy jobs, call the
 * example bean itself, and check the lookup fault and date conversion in both directions.
 */
package com.tibco.bw.palette.ejb.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import com.tibco.bw.palette.ejb.model.EJB.EJBFactory;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;
import com.tibco.bw.palette.ejb.model.EJB.EJBRemote;
import com.tibco.bw.palette.java.runtime.util.JavaSerializableResourceImpl;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.HostContext;
import com.tibco.bw.sharedresource.ejb.runtime.EJBResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import ejbs.EJBBeanExample;
import ejbs.EJBHomeExample;
import ejbs.EJBRemoteExample;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.ejb.EJBException;
import javax.ejb.EJBMetaData;
import javax.jms.JMSException;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Node;

/**
 * The EJB home activity in the activity host, on a connection that the EJB shared resource's
 * factory makes, whose context factory setting names this test's in-memory naming, where 001_ejbs's
 * example bean is registered behind its home.
 */
class EJBPaletteTest {

    /** The beans' homes by JNDI name. */
    static final Map<String, Object> BOUND = new ConcurrentHashMap<String, Object>();

    /** In-memory naming: a lookup answers what the test bound, or the name is not found. */
    public static class InMemoryNaming implements InitialContextFactory {
        @Override
        public Context getInitialContext(Hashtable<?, ?> environment) {
            // Every context this factory makes shares BOUND, so a name bound by a test is visible
            // to any lookup the palette or the bean makes.
            return (Context) Proxy.newProxyInstance(EJBPaletteTest.class.getClassLoader(), new Class<?>[] { Context.class },
                    (proxy, method, args) -> {
                        if (method.getName().equals("lookup")) {
                            // Names are compared as strings, so a Name argument matches through
                            // its toString. An unbound name throws NameNotFoundException, as a
                            // real naming service would.
                            Object bound = BOUND.get(String.valueOf(args[0]));
                            if (bound == null) {
                                throw new NameNotFoundException(String.valueOf(args[0]));
                            }
                            return bound;
                        }
                        // getEnvironment hands back the environment the factory was given; every
                        // other context method returns null.
                        return method.getName().equals("getEnvironment") ? environment : null;
                    });
        }
    }

    /** A bean's remote view whose method gives a date. */
    public interface Shipping {
        Date shippedAt(String order);
    }

    /** A bean's remote view whose method takes a date. */
    public interface Clock {
        long millisOf(Date at);
    }

    @TempDir
    Path dir;

    @BeforeAll
    static void startFramework() throws Exception {
        // the palette's model package, which the activity's configuration names
        EJBPackage.eINSTANCE.getNsURI();
        // the framework holds the module's bundle, which the resource's descriptor names
        Bundle module = (Bundle) Proxy.newProxyInstance(EJBPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The activator gets a proxy context whose getBundles answers with the module bundle
        // alone; the connection's .bundle settings must match that bundle's name and version.
        new Activator().start((BundleContext) Proxy.newProxyInstance(EJBPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
    }

    /** A remote that calls a new example bean, as a container hands out for a bean's remote view. */
    static Object exampleRemote() {
        EJBBeanExample bean = new EJBBeanExample();
        // Every call on the proxy is dispatched by name and parameter types to the same method of
        // one bean instance, so the bean's state lasts across calls on a single remote.
        return Proxy.newProxyInstance(EJBPaletteTest.class.getClassLoader(), new Class<?>[] { EJBRemoteExample.class }, (remote, method, args) -> {
            try {
                return EJBBeanExample.class.getMethod(method.getName(), method.getParameterTypes()).invoke(bean, args);
            } catch (InvocationTargetException e) {
                // The bean's own exception is rethrown in place of the reflective wrapper, as it
                // would surface from a remote call.
                throw e.getCause();
            }
        });
    }

    /** A stateless session home whose create() hands out a remote calling a new example bean. */
    static Object exampleHome() {
        ClassLoader loader = EJBPaletteTest.class.getClassLoader();
        // Every is* query on the metadata answers true, and the others answer null.
        EJBMetaData metaData = (EJBMetaData) Proxy.newProxyInstance(loader, new Class<?>[] { EJBMetaData.class },
                (proxy, method, args) -> method.getName().startsWith("is") ? Boolean.TRUE : null);
        return Proxy.newProxyInstance(loader, new Class<?>[] { EJBHomeExample.class }, (home, homeMethod, homeArgs) -> {
            if (homeMethod.getName().equals("getEJBMetaData")) {
                return metaData;
            }
            // Every home method other than getEJBMetaData hands out a new remote, so each create
            // gets its own bean.
            return exampleRemote();
        });
    }

    /** Runs an activity on a connection that the EJB resource factory makes from these settings. */
    private String run(String property, String... args) throws Exception {
        // BOUND is static and shared by the tests, so the example home is bound again on each run.
        BOUND.put("ejb/Example", exampleHome());
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "ejbConnection");
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        // All settings are strings, as the factory reads them. contextFactory names
        // InMemoryNaming, so the connection's lookups resolve against BOUND.
        config.put("maxConnection", "2");
        config.put("connRetries", "0");
        config.put("retryInterval", "10");
        config.put("useJNDI", "false");
        config.put("contextFactory", InMemoryNaming.class.getName());
        config.put("contexturl", "memory:ejb");
        EJBResourceFactory factory = new EJBResourceFactory();
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        ResourceDependencyHandler handler = factory.create(context);
        context.setDependencyHandler(handler);
        // The handler is set on the context before the resource starts, and stop in the finally
        // block runs even when the activity fails.
        factory.start(context);
        try {
            // the activity, then its connection; a job's next activities (after --then) follow
            String[] all = new String[args.length + 2];
            all[0] = args[0];
            all[1] = property + "=ejbConnection";
            all[2] = "--wait=5000";
            System.arraycopy(args, 1, all, 3, args.length - 1);
            // The map key must equal the value given to the connection property above.
            return ActivityHost.run(Collections.<String, Object>singletonMap("ejbConnection", handler.getResourceReferenceDescriptor().getResource()), all);
        } finally {
            factory.stop(context);
        }
    }

    private String home(String jndiName) throws Exception {
        // Runs the home activity alone on an empty input, calling create on the example home and
        // declaring the example remote as the return type.
        return run("EJBGlobalInstance", EJBHomeActivity.class.getName(), Files.writeString(dir.resolve("in.xml"), "<input/>").toString(),
                "homeClassName=" + EJBHomeExample.class.getName(), "homeMethodName=create",
                "homemethodReturn=" + EJBRemoteExample.class.getName(), "jndiName=" + jndiName);
    }

    @Test
    void homeCreatesTheExampleBeansRemote() throws Exception {
        String out = home("ejb/Example");
        // the created remote is kept as a process resource; the output names its claim check
        assertTrue(out.matches("(?s).*<MethodReturnValue xmlns=\"\">.*Proxy.*[0-9a-f-]{36}</MethodReturnValue>.*"), out);
    }

    @Test
    void remoteCallsTheMethodOfTheRemoteThatTheHomeCreated() throws Exception {
        // The XMI declares one String parameter for the remote method, which the input's
        // Parameter1 fills.
        Path xmi = Files.writeString(dir.resolve("remote.xmi"), "<EJB:EJBRemote xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
                + " xmlns:EJB=\"http://ns.tibco.com/bw/palette/ejb\"><ejbRemotemethodParameter paramType=\"java.lang.String\"/></EJB:EJBRemote>");
        // one job: the home leaves the created remote's checkin object under its activity's name, where the remote finds it
        String out = run("EJBGlobalInstance", EJBHomeActivity.class.getName(), Files.writeString(dir.resolve("in.xml"), "<input/>").toString(),
                "homeClassName=" + EJBHomeExample.class.getName(), "homeMethodName=create",
                "homemethodReturn=" + EJBRemoteExample.class.getName(), "jndiName=ejb/Example",
                "--then", EJBRemoteActivity.class.getName(), xmi.toString(), "ejbHomeActivity=EJBHome",
                "remoteClass=" + EJBRemoteExample.class.getName(), "remoteMethod=tibcoEJB_WithPara", "ejbRemotemethodReturn=string",
                Files.writeString(dir.resolve("remote.xml"), "<MethodParameters><Parameter1>ink</Parameter1></MethodParameters>").toString());
        // tibcoEJB_WithPara gives back the text it is passed, so the input's value comes back as
        // the output.
        assertTrue(out.contains("<MethodReturnValue xmlns=\"\">ink</MethodReturnValue>"), out);
    }

    @Test
    void remoteCallsOfTwoJobsAtOnceEachGiveTheirObjectToTheirOwnJob() throws Exception {
        EJBRemote config = EJBFactory.eINSTANCE.createEJBRemote();
        // The remote looks up the checkin object in the job's resources under this home activity
        // name.
        config.setEjbHomeActivity("EJBHome");
        config.setRemoteClass(EJBRemoteExample.class.getName());
        config.setRemoteMethod("tibcoEJB_updateCataloguePrice");
        config.setEjbRemotemethodReturn("java.util.ArrayList");
        config.getEjbRemotemethodParameter().add(EJBFactory.eINSTANCE.createMethodParameter());
        config.getEjbRemotemethodParameter().get(0).setParamType("java.lang.String");
        EJBRemoteActivity<Node, Object> activity = new EJBRemoteActivity<Node, Object>();
        activity.activityConfig = config;
        // the engine's contexts: the activity's, and each job's own, where the home left the remote's checkin object
        Constructor<HostContext> context = HostContext.class.getDeclaredConstructor(String.class, String.class, String.class, Map.class);
        context.setAccessible(true);
        activity.setActivityContext(context.newInstance("EJBRemote", EJBRemoteActivity.class.getName(), "urn:ejb", new HashMap<String, Object>()));
        activity.init();
        Map<String, Map<String, Object>> resources = new HashMap<String, Map<String, Object>>();
        Map<String, ProcessContext<Node>> jobs = new HashMap<String, ProcessContext<Node>>();
        for (String job : List.of("a", "b")) {
            JavaSerializableResourceImpl checkin = new JavaSerializableResourceImpl();
            // Each job gets its own new example remote, held in a Java-serializable resource under
            // the home activity's name.
            checkin.setResource(new EJBPluginCheckinObjectForStatelessSessionBean(exampleRemote(), "ejb/Example", null, false));
            resources.put(job, new HashMap<String, Object>(Map.of("EJBHome", checkin)));
            HostContext host = context.newInstance("EJBRemote", "", "urn:ejb", resources.get(job));
            // The job proxy answers getJobId with the job's key and forwards every other call to
            // the host context, which holds that job's resource map.
            jobs.put(job, (ProcessContext<Node>) Proxy.newProxyInstance(EJBPaletteTest.class.getClassLoader(), new Class<?>[] { ProcessContext.class },
                    (proxy, method, args) -> method.getName().equals("getJobId") ? job : method.invoke(host, args)));
        }
        BlockingQueue<Serializable> ready = new LinkedBlockingQueue<Serializable>();
        AsyncActivityCompletionNotifier notifier = (AsyncActivityCompletionNotifier) Proxy.newProxyInstance(EJBPaletteTest.class.getClassLoader(),
                new Class<?>[] { AsyncActivityCompletionNotifier.class }, (proxy, method, args) -> ready.add((Serializable) args[0]));
        // Every controller call answers with the notifier, which queues the first argument it is
        // handed as the job's completed result.
        AsyncActivityController controller = (AsyncActivityController) Proxy.newProxyInstance(EJBPaletteTest.class.getClassLoader(),
                new Class<?>[] { AsyncActivityController.class }, (proxy, method, args) -> notifier);
        DocumentBuilderFactory documents = DocumentBuilderFactory.newInstance();
        documents.setNamespaceAware(true);
        Node input = documents.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(
                "<MethodParameters><Parameter1>2.00</Parameter1></MethodParameters>"))).getDocumentElement();
        try {
            // both jobs' calls are done before either job goes on
            activity.execute(input, jobs.get("a"), controller);
            // poll gives null if no result arrives within ten seconds.
            Serializable a = ready.poll(10, TimeUnit.SECONDS);
            activity.execute(input, jobs.get("b"), controller);
            Serializable b = ready.poll(10, TimeUnit.SECONDS);
            String aObject = activity.postExecute(a, jobs.get("a")).getTextContent();
            String bObject = activity.postExecute(b, jobs.get("b")).getTextContent();
            // each output's claim check names an object of its own job
            assertTrue(resources.get("a").containsKey(aObject) && !resources.get("a").containsKey(bObject), resources.toString());
            assertTrue(resources.get("b").containsKey(bObject), resources.toString());
        } finally {
            activity.destroy();
        }
    }

    @Test
    void theExampleBeanDeletesOnlyTheGivenCatalog() {
        EJBBeanExample bean = new EJBBeanExample();
        bean.tibcoEJB_addCatalogue("pen001", "waterball001", "Germany", "2.50");
        // Both adds share one list, and the returned list reflects the later delete: two records
        // are added, pen001 is removed, and one record is left, ink002.
        java.util.List<?> records = bean.tibcoEJB_addCatalogue("ink002", "blue002", "France", "1.20");
        bean.tibcoEJB_deleteCataloguePrice("pen001");
        assertEquals(1, records.size());
        assertEquals("ink002", ((Map<?, ?>) records.get(0)).get("CatalogID"));
    }

    @Test
    void theExampleBeanPublishesAsTheUserThatTheSettingsName() {
        ClassLoader loader = EJBPaletteTest.class.getClassLoader();
        List<Object> signIn = new CopyOnWriteArrayList<Object>();
        BOUND.put("TopicConnectionFactory", Proxy.newProxyInstance(loader, new Class<?>[] { TopicConnectionFactory.class },
                (proxy, method, args) -> {
                    // The connection factory records every argument of whatever call it gets and
                    // then fails, so signIn keeps the credentials the bean passed.
                    signIn.addAll(List.of(args));
                    throw new JMSException("no broker");
                }));
        BOUND.put("myTopic", Proxy.newProxyInstance(loader, new Class<?>[] { Topic.class }, (proxy, method, args) -> null));
        // The bean builds its own InitialContext, which reads the factory class from the system
        // properties. All three properties are cleared in finally so that other tests see none of
        // them.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, InMemoryNaming.class.getName());
        System.setProperty("ejbs.publish.username", "publisher");
        System.setProperty("ejbs.publish.password", "ink");
        try {
            // The factory's JMSException reaches the caller as an EJBException.
            assertThrows(EJBException.class, () -> new EJBBeanExample().tibcoEJB_PublishMsg("pen"));
        } finally {
            System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
            System.clearProperty("ejbs.publish.username");
            System.clearProperty("ejbs.publish.password");
        }
        assertEquals(List.of("publisher", "ink"), signIn);
    }

    @Test
    void unknownJndiNameGivesTheLookupFault() throws Exception {
        // A logback list appender on the root logger captures the palette's log events. It is
        // detached in finally so that it does not collect other tests' logging.
        Logger root = (Logger) LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME);
        ListAppender<ILoggingEvent> appender = new ListAppender<ILoggingEvent>();
        appender.start();
        root.addAppender(appender);
        String out;
        try {
            // Nothing is bound under this name, so the lookup throws NameNotFoundException.
            out = home("ejb/Missing");
        } finally {
            root.detachAppender(appender);
        }
        // The host's output begins with fault and carries the missing name.
        assertTrue(out.startsWith("fault") && out.contains("ejb/Missing"), out);
        // the palette's error line shows its text, not the bare key
        assertTrue(appender.list.stream().anyMatch(e -> e.getLevel() == Level.ERROR
                && e.getFormattedMessage().endsWith(": JNDI error: EJBHomeExecutor is running")), out);
    }

    @Test
    void ejb3RemoteCallsTheBeansMethodWithTheInput() throws Exception {
        // An EJB 3 lookup yields the remote itself, with no home in between.
        BOUND.put("ejb/Example3", exampleRemote());
        Path xmi = Files.writeString(dir.resolve("remote.xmi"), "<EJB:EJB3Remote xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
                + " xmlns:EJB=\"http://ns.tibco.com/bw/palette/ejb\"><ejb3RemotemethodParameter paramType=\"java.lang.String\"/></EJB:EJB3Remote>");
        String out = run("EJB3GlobalInstance", EJB3RemoteActivity.class.getName(), xmi.toString(), "ejb3jndiName=ejb/Example3",
                "ejb3RemoteClass=" + EJBRemoteExample.class.getName(), "ejb3RemoteMethod=tibcoEJB_WithPara", "ejb3RemotemethodReturn=string",
                Files.writeString(dir.resolve("in.xml"), "<MethodParameters><Parameter1>pen</Parameter1></MethodParameters>").toString());
        assertTrue(out.contains("<MethodReturnValue xmlns=\"\">pen</MethodReturnValue>"), out);
    }

    @Test
    void ejb3RemoteGivesTheInstantOfADateThatTheMethodReturns() throws Exception {
        Instant shipped = Instant.parse("2026-12-16T21:05:30.250Z");
        // A lambda serves as the remote and returns a Date built from the fixed instant.
        BOUND.put("ejb/Shipping", (Shipping) order -> Date.from(shipped));
        Path xmi = Files.writeString(dir.resolve("remote.xmi"), "<EJB:EJB3Remote xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
                + " xmlns:EJB=\"http://ns.tibco.com/bw/palette/ejb\"><ejb3RemotemethodParameter paramType=\"java.lang.String\"/></EJB:EJB3Remote>");
        String out = run("EJB3GlobalInstance", EJB3RemoteActivity.class.getName(), xmi.toString(), "ejb3jndiName=ejb/Shipping",
                "ejb3RemoteClass=" + Shipping.class.getName(), "ejb3RemoteMethod=shippedAt", "ejb3RemotemethodReturn=date",
                Files.writeString(dir.resolve("in.xml"), "<MethodParameters><Parameter1>order 8</Parameter1></MethodParameters>").toString());
        // the date's text is the method's instant, whatever the JVM's zone
        assertEquals(shipped, OffsetDateTime.parse(out.replaceAll("(?s).*<MethodReturnValue xmlns=\"\">([^<]*)<.*", "$1")).toInstant(), out);
    }

    @Test
    void ejb3RemoteHandsTheFractionalSecondsOfADateToTheMethod() throws Exception {
        // The method returns the milliseconds within the second, so an input whose fraction is
        // .250 gives 250 only if the fraction survives the conversion to Date.
        BOUND.put("ejb/Clock", (Clock) at -> at.getTime() % 1000);
        Path xmi = Files.writeString(dir.resolve("remote.xmi"), "<EJB:EJB3Remote xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
                + " xmlns:EJB=\"http://ns.tibco.com/bw/palette/ejb\"><ejb3RemotemethodParameter paramType=\"date\"/></EJB:EJB3Remote>");
        String out = run("EJB3GlobalInstance", EJB3RemoteActivity.class.getName(), xmi.toString(), "ejb3jndiName=ejb/Clock",
                "ejb3RemoteClass=" + Clock.class.getName(), "ejb3RemoteMethod=millisOf", "ejb3RemotemethodReturn=long",
                Files.writeString(dir.resolve("in.xml"), "<MethodParameters><Parameter1>2026-12-16T21:05:30.250</Parameter1></MethodParameters>").toString());
        assertTrue(out.contains("<MethodReturnValue xmlns=\"\">250</MethodReturnValue>"), out);
    }
}
