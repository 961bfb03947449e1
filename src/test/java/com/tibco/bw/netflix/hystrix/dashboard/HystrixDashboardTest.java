/*
 * Starts one OSGi framework for the whole class and gives it an HTTP service from the Felix Jetty
 * bundle found on the class path. It then starts the dashboard's Activator on the system bundle's
 * context. The test runs a Hystrix command and reads the `/hystrix.stream` event stream until a
 * line with command metrics arrives. The port is picked before the framework starts and handed to
 * the HTTP service as its port property, so the server and the test's URL agree. The framework,
 * activator and port are static because setup and teardown run once around all tests. Teardown
 * stops the activator before the framework, while its bundle context is still active.
 */
package com.tibco.bw.netflix.hystrix.dashboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.netflix.hystrix.HystrixCommand;
import com.netflix.hystrix.HystrixCommandGroupKey;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/** The dashboard's bundle in an OSGi framework with the HTTP service: its stream sends the commands' metrics. */
class HystrixDashboardTest {

    private static Framework framework;
    private static Activator activator;
    private static int port;

    @BeforeAll
    static void startFramework() throws Exception {
        // Port 0 lets the operating system choose a free port. The socket is closed at once so the
        // HTTP service can bind that number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Map<String, String> config = new HashMap<String, String>();
        // The storage area is a fresh temporary directory. CLEAN_ONFIRSTINIT also empties it on
        // the first init, so no bundles are left over from earlier runs.
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("hystrix-dashboard").toString());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        // the servlet API and the HTTP service's interface come from the class path, as the dashboard's do
        config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "javax.servlet;version=3.1.0,javax.servlet.http;version=3.1.0,"
                + "javax.servlet.annotation;version=3.1.0,javax.servlet.descriptor;version=3.1.0,org.osgi.service.http;version=1.2.1");
        // Makes the system bundle offer the JavaServlet 3.1 contract over the class-path servlet
        // packages, so bundles that require that contract can resolve.
        config.put(Constants.FRAMEWORK_SYSTEMCAPABILITIES_EXTRA, "osgi.contract;osgi.contract=JavaServlet;version:Version=\"3.1\";"
                + "uses:=\"javax.servlet,javax.servlet.http,javax.servlet.annotation,javax.servlet.descriptor\"");
        config.put("org.osgi.service.http.port", String.valueOf(port));
        // Uses the first FrameworkFactory that ServiceLoader finds on the class path; with none,
        // next() throws NoSuchElementException.
        framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
        framework.start();
        // Only class-path entries whose path contains the Felix Jetty bundle's name are installed
        // and started. Without one, no HTTP service listens on the port.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (entry.contains("org.apache.felix.http.jetty")) {
                Bundle http = framework.getBundleContext().installBundle(new File(entry).toURI().toString());
                http.start();
            }
        }
        // The activator is called directly with the system bundle's context rather than installed
        // as a bundle of its own.
        activator = new Activator();
        activator.start(framework.getBundleContext());
    }

    @AfterAll
    static void stopFramework() throws Exception {
        activator.stop(framework.getBundleContext());
        framework.stop();
        // Waits at most 5000 ms for the framework to reach the stopped state.
        framework.waitForStop(5000);
    }

    @Test
    void theStreamSendsTheMetricsOfACommandThatRan() throws Exception {
        // execute() runs the command synchronously under the group key `orders`, so the command
        // has run before the stream is opened.
        String answer = new HystrixCommand<String>(HystrixCommandGroupKey.Factory.asKey("orders")) {
            protected String run() {
                return "done";
            }
        }.execute();
        assertEquals("done", answer);

        HttpURLConnection stream = (HttpURLConnection) new URL("http://localhost:" + port + "/hystrix.stream").openConnection();
        // An event stream does not end by itself. If no matching line comes within 5000 ms,
        // readLine throws a timeout and the test fails rather than hangs.
        stream.setReadTimeout(5000);
        assertEquals(200, stream.getResponseCode());
        assertTrue(stream.getContentType().startsWith("text/event-stream"), stream.getContentType());
        String metrics = null;
        try (BufferedReader lines = new BufferedReader(new InputStreamReader(stream.getInputStream(), StandardCharsets.UTF_8))) {
            // The loop ends at the first matching line, because metrics is checked before the next
            // read, or at the end of the stream.
            for (String line; metrics == null && (line = lines.readLine()) != null;) {
                // Only `data:` lines whose JSON has type HystrixCommand count; lines of any other
                // type are skipped.
                if (line.startsWith("data:") && line.contains("\"type\":\"HystrixCommand\"")) {
                    metrics = line;
                }
            }
        } finally {
            stream.disconnect();
        }
        // The message argument shows the line found, or null if none matched, when the group check
        // fails.
        assertTrue(metrics != null && metrics.contains("\"group\":\"orders\""), metrics);
    }
}
