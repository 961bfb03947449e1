/*
 * Runs the HTTP palette's Send HTTP Request activity through ActivityHost against a Jetty server
 * started once in this JVM. Shared resources are built by hand, as the engine would: a factory
 * creates each resource from a configuration map, references are bound through the descriptor's
 * bind methods, and the client's driver factory is handed to the host under the name "httpClient".
 * The server echoes the method, URI, query and body, requires basic credentials under /private and
 * answers 503 on /busy. Each test then checks the reply text or the fault line the host returns.
 * Before any test, the shared-resource runtime's activator is started with a proxied bundle
 * context listing one bundle, whose name and version match the .bundle.name and .bundle.version
 * that every configuration carries. One test adds a second Jetty server as a forwarding proxy that
 * requires its own credentials.
 */
package com.tibco.bw.palette.http.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.interceptor.runtime.http.client.HttpClientEndpointInterceptor;
import com.tibco.bw.palette.http.runtime.activities.SendHTTPRequestActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientDriverFactory;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientResourceFactory;
import com.tibco.bw.sharedresource.http.runtime.proxy.HTTPProxyResourceFactory;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.trinity.identity.subject.runtime.SubjectResourceFactory;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The HTTP palette's activities in the activity host, against a Jetty server in the test's JVM; the
 * send goes through the HTTP client resource that its factory makes, signing in with the identity
 * subject resource that its own factory makes.
 */
class HTTPPaletteTest {

    private static Server server;
    /**
     * The connector is given no port, so it binds to a free one; the actual number is known only
     * after start and is read back then.
     */
    private static int port;

    @TempDir
    Path dir;

    @BeforeAll
    static void startServer() throws Exception {
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        // answers with what it was sent; /private wants clerk's basic credentials, /busy answers 503
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
                String authorization = request.getHeader("Authorization");
                // The expected header is "Basic " plus the Base64 of user:password in UTF-8; a
                // missing or different header gets 401 with a WWW-Authenticate challenge, so a
                // client that sends credentials only after a challenge can retry.
                if (request.getRequestURI().startsWith("/private") && !("Basic "
                        + Base64.getEncoder().encodeToString("clerk:s3cret".getBytes(StandardCharsets.UTF_8))).equals(authorization)) {
                    response.setHeader("WWW-Authenticate", "Basic realm=\"orders\"");
                    response.sendError(401);
                    return;
                }
                // This is an exact match, so only /busy answers 503, not paths below it.
                if (request.getRequestURI().equals("/busy")) {
                    response.sendError(503);
                    return;
                }
                // The reply is "method URI[?query] body". POST /orders with body "seven pens"
                // gives "POST /orders seven pens", and a GET with no body leaves a trailing space
                // that the assertions include.
                String body = new String(request.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                response.setContentType("text/plain");
                response.getWriter().print(request.getMethod() + " " + request.getRequestURI()
                        + (request.getQueryString() != null ? "?" + request.getQueryString() : "") + " " + body);
            }
        }), "/*");
        server.setHandler(context);
        server.start();
        // getLocalPort gives the port actually bound, valid only now that the server has started.
        port = connector.getLocalPort();
        // The bundle proxy answers only getSymbolicName and getVersion, with the same values each
        // configuration map carries in .bundle.name and .bundle.version; every other method
        // returns null.
        Bundle module = (Bundle) Proxy.newProxyInstance(HTTPPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The activator is started with a BundleContext proxy whose getBundles returns only that
        // one bundle; all other context calls return null.
        new com.tibco.bw.sharedresource.runtime.Activator().start((BundleContext) Proxy.newProxyInstance(HTTPPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.stop();
    }

    private static Map<String, Object> configuration(String name) {
        // .name is the resource's name, which create's filter match and the returned reference's
        // getName both use; the two bundle keys tie the resource to the proxied bundle.
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", name);
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        return config;
    }

    /**
     * The resource that its factory creates; each reference given is bound, before the start, by the bind method of the
     * descriptor's dependency whose filter names it, as the engine binds them.
     */
    private static ResourceReference create(SharedResourceFactory factory, Map<String, Object> config, boolean start,
            ResourceReference... references) throws Exception {
        // factory.create needs the context first, and the handler it returns is set back on the
        // context before any bind or start, so both see the handler.
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        ResourceDependencyHandler handler = factory.create(context);
        context.setDependencyHandler(handler);
        // This descriptor's resource is the object whose bind methods are invoked and which the
        // returned reference hands out.
        Object resource = handler.getResourceReferenceDescriptor().getResource();
        for (ResourceReference reference : references) {
            for (ResourceDependencyDescriptor dependency : handler.getResourceReferenceDescriptor().getReferences()) {
                // The match is an exact string: a reference named "proxy" binds only to a
                // dependency whose filter reads "(.name=proxy)". A reference that matches no
                // dependency is skipped, and one that matches several is bound to each.
                if (("(.name=" + reference.getName() + ")").equals(dependency.getTargetFilter())) {
                    // The bind method is looked up by its name with a single ResourceReference
                    // parameter; if it is absent, getMethod throws NoSuchMethodException and the
                    // test fails.
                    resource.getClass().getMethod(dependency.getBindMethod(), ResourceReference.class).invoke(resource, reference);
                }
            }
        }
        // Subject resources are created with start false; the client and proxy resources pass true
        // so their factories start them.
        if (start) {
            factory.start(context);
        }
        // The reference is a proxy that answers getResource with the created object and getName
        // with the configured .name; every other method returns null.
        return (ResourceReference) Proxy.newProxyInstance(HTTPPaletteTest.class.getClassLoader(), new Class<?>[] { ResourceReference.class },
                (proxy, method, args) -> method.getName().equals("getResource") ? resource
                        : method.getName().equals("getName") ? config.get(".name") : null);
    }

    /**
     * The HTTP client resource, made by its factory and activated as its descriptor names ("start");
     * with a user, bound to the identity subject resource that SubjectResourceFactory makes (not
     * started: starting registers the credential with the security runtime's providers, not here).
     */
    private static Map<String, Object> httpClient(String client, String user, String password,
            HttpClientEndpointInterceptor... interceptors) throws Exception {
        // Without a proxy resource, no proxy key is set and create binds nothing.
        return httpClient(client, null, user, password, interceptors);
    }

    /** The HTTP client resource as above, its proxy reference naming the HTTP proxy resource given, which it binds. */
    private static Map<String, Object> httpClient(String client, ResourceReference proxy, String user, String password,
            HttpClientEndpointInterceptor... interceptors) throws Exception {
        Map<String, Object> config = configuration("httpClient");
        config.put("host", "127.0.0.1");
        // The resource points at the echo server; a request can still name another host and port
        // in its input, as the unreachable-server test does.
        config.put("port", Integer.valueOf(port));
        config.put("httpClientVersion", client);
        config.put("maxTotalConnections", Integer.valueOf(200));
        config.put("maxTotalConnectionsPerHost", Integer.valueOf(20));
        config.put("cookiePolicy", "BEST_MATCH");
        config.put("httpProtocolVersion", "HTTP1");
        // Each identity reference pairs the subject type's qualified name with the subject
        // resource's name, which is the name the subject configuration gets below.
        ArrayList<String[]> identities = new ArrayList<String[]>();
        if (user != null) {
            identities.add(new String[] { "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject}SubjectConfiguration", "clerk" });
        }
        config.put(".identityReferences", identities);
        // Empty unless a proxy is given, so create then binds nothing.
        ResourceReference[] references = {};
        if (proxy != null) {
            // The value must equal the proxy reference's name so that create's "(.name=...)"
            // filter match finds the dependency this key declares.
            config.put(".resourceref.proxyConfigurationName.value", proxy.getName());
            references = new ResourceReference[] { proxy };
        }
        // create runs the client factory's start, and the driver factory's own start follows
        // before interceptors or an identity are added.
        HTTPClientDriverFactory driverFactory = (HTTPClientDriverFactory) create(new HTTPClientResourceFactory(), config, true, references).getResource();
        driverFactory.start();
        for (HttpClientEndpointInterceptor interceptor : interceptors) {
            driverFactory.addClientInterceptor(interceptor);
        }
        if (user != null) {
            Map<String, Object> subject = configuration("clerk");
            subject.put("username", user);
            subject.put("userpassword", password);
            // The subject is created unstarted and given straight to bindIdentityResource rather
            // than through create's references.
            driverFactory.bindIdentityResource(create(new SubjectResourceFactory(), subject, false));
        }
        // The key "httpClient" is what the activity's httpClientResource=httpClient attribute
        // looks up.
        return Collections.<String, Object>singletonMap("httpClient", driverFactory);
    }

    private String input(String xml) throws Exception {
        // createTempFile gives a distinct file on each call, so several runs in one test do not
        // overwrite one another's input.
        return Files.writeString(Files.createTempFile(dir, "input", ".xml"), xml).toString();
    }

    @Test
    void aRequestIsSentAndItsReplyRead() throws Exception {
        String reply = ActivityHost.run(httpClient("commons", null, null), SendHTTPRequestActivity.class.getName(),
                input("<input><Method>POST</Method><RequestURI>/orders</RequestURI><PostData>seven pens</PostData></input>"),
                "httpClientResource=httpClient", "--output-element=Headers");
        // The echoed body in asciiContent proves the method, URI and body all reached the server
        // unchanged.
        assertTrue(reply.contains("<statusCode>200</statusCode>") && reply.contains("<asciiContent xmlns=\"\">POST /orders seven pens</asciiContent>"), reply);
    }

    @Test
    void theJettyClientSendsTheRequest() throws Exception {
        String reply = ActivityHost.run(httpClient("jettyclient", null, null), SendHTTPRequestActivity.class.getName(),
                input("<input><Method>PUT</Method><RequestURI>/orders/7</RequestURI><PostData>eight pens</PostData></input>"),
                "httpClientResource=httpClient", "--output-element=Headers");
        assertTrue(reply.contains("<asciiContent xmlns=\"\">PUT /orders/7 eight pens</asciiContent>"), reply);
    }

    /** The Jetty client sends every pair of the query string, each with its whole value. */
    @Test
    void theJettyClientSendsEveryQueryPair() throws Exception {
        // The escaped &amp; becomes one "&" in the query string sent; each pair is checked on its
        // own, since their order is not asserted.
        String reply = ActivityHost.run(httpClient("jettyclient", null, null), SendHTTPRequestActivity.class.getName(),
                input("<input><Method>GET</Method><RequestURI>/bins</RequestURI><QueryString>crate=12&amp;bay=4</QueryString></input>"),
                "httpClientResource=httpClient", "--output-element=Headers");
        assertTrue(reply.contains("GET /bins?") && reply.contains("crate=12") && reply.contains("bay=4"), reply);
    }

    /** An error status through the Jetty client gives the same faults, with their status codes, as through the other client. */
    @Test
    void theJettyClientsErrorStatusesGiveTheirFaults() throws Exception {
        // A wrong password is refused with 401, which becomes HttpClientException; the 503 from
        // /busy below becomes HttpServerException.
        String refused = ActivityHost.run(httpClient("jettyclient", "clerk", "wrong"), SendHTTPRequestActivity.class.getName(),
                input("<input><Method>GET</Method><RequestURI>/private/orders</RequestURI></input>"), "httpClientResource=httpClient", "--output-element=Headers");
        assertTrue(refused.startsWith("fault HttpClientException: The HTTP server answered with client error status 401."), refused);
        String busy = ActivityHost.run(httpClient("jettyclient", null, null), SendHTTPRequestActivity.class.getName(),
                input("<input><Method>GET</Method><RequestURI>/busy</RequestURI></input>"), "httpClientResource=httpClient", "--output-element=Headers");
        assertTrue(busy.startsWith("fault HttpServerException: The HTTP server answered with server error status 503."), busy);
    }

    /** A body with a multipart content type goes out as the part named "main" of a multipart PATCH, through either client. */
    @Test
    void aMultipartPatchSendsItsBodyAsTheMainPart() throws Exception {
        // Each client gets its own resource; the multipart body begins with a boundary line, so
        // the echo shows "--" straight after the URI.
        for (String client : new String[] { "jettyclient", "commons" }) {
            String reply = ActivityHost.run(httpClient(client, null, null), SendHTTPRequestActivity.class.getName(),
                    input("<input><Method>PATCH</Method><RequestURI>/orders</RequestURI><PostData>seven pens</PostData>"
                            + "<Headers><Content-Type>multipart/form-data</Content-Type></Headers></input>"),
                    "httpClientResource=httpClient", "--output-element=Headers");
            assertTrue(reply.contains("PATCH /orders --") && reply.contains("name=\"main\"") && reply.contains("seven pens"), reply);
        }
    }

    /** A wrong password gets the server's 401, which the activity gives as its client fault. */
    @Test
    void theIdentitysCredentialsSignTheRequestIn() throws Exception {
        String reply = ActivityHost.run(httpClient("commons", "clerk", "s3cret"), SendHTTPRequestActivity.class.getName(),
                input("<input><Method>GET</Method><RequestURI>/private/orders</RequestURI></input>"), "httpClientResource=httpClient", "--output-element=Headers");
        // The trailing space before the closing tag is the empty body of the GET in the echo.
        assertTrue(reply.contains("<asciiContent xmlns=\"\">GET /private/orders </asciiContent>"), reply);
        String refused = ActivityHost.run(httpClient("commons", "clerk", "wrong"), SendHTTPRequestActivity.class.getName(),
                input("<input><Method>GET</Method><RequestURI>/private/orders</RequestURI></input>"), "httpClientResource=httpClient", "--output-element=Headers");
        assertTrue(refused.startsWith("fault HttpClientException: The HTTP server answered with client error status 401."), refused);
    }

    /** The client endpoint interceptors that the engine binds to the client resource see each request going out and its reply. */
    @Test
    void theClientsInterceptorsSeeTheRequestAndItsReply() throws Exception {
        List<String> seen = new ArrayList<String>();
        // The lambda implements HttpClientEndpointInterceptor. It records the flow and the request
        // URI when a request is present, otherwise the response's status code, so exactly two
        // calls in this order give outFlow for /orders/7, then inFlow with 200.
        String reply = ActivityHost.run(httpClient("commons", null, null, context -> seen.add(context.getFlow() + " "
                + (context.getHttpClientRequest() != null ? context.getHttpClientRequest().getRequestLine().getUri() : context.getHttpClientResponse().getStatusLine().getStatusCode()))),
                SendHTTPRequestActivity.class.getName(), input("<input><Method>GET</Method><RequestURI>/orders/7</RequestURI></input>"),
                "httpClientResource=httpClient", "--output-element=Headers");
        assertTrue(reply.contains("<asciiContent xmlns=\"\">GET /orders/7 </asciiContent>"), reply);
        assertEquals(List.of("outFlow /orders/7", "inFlow 200"), seen);
    }

    /**
     * Send HTTP Request through the HTTP proxy resource that HTTPProxyResourceFactory makes (proxyHost, proxyPort, the identity
     * subject of its .identityReferences for proxy authentication): a small forwarding proxy in the test hands the request to
     * the server; a wrong proxy password gets the proxy's 407, the activity's client fault.
     */
    @Test
    void aRequestGoesThroughTheProxyResource() throws Exception {
        // The proxy servlet adds entries on Jetty's threads while the test thread reads the list,
        // hence a thread-safe list.
        List<String> forwarded = new CopyOnWriteArrayList<String>();
        Server proxy = new Server();
        ServerConnector connector = new ServerConnector(proxy);
        connector.setHost("127.0.0.1");
        proxy.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
                // The proxy checks Proxy-Authorization, not Authorization; a mismatch gets 407
                // with a Proxy-Authenticate challenge and is never forwarded.
                if (!("Basic " + Base64.getEncoder().encodeToString("porter:pr0xy".getBytes(StandardCharsets.UTF_8)))
                        .equals(request.getHeader("Proxy-Authorization"))) {
                    response.setHeader("Proxy-Authenticate", "Basic realm=\"proxy\"");
                    response.sendError(407);
                    return;
                }
                // For a request sent through a proxy, getRequestURL is the absolute URL the client
                // put in its request line, which is the echo server's address.
                forwarded.add(request.getMethod() + " " + request.getRequestURL());
                HttpURLConnection http = (HttpURLConnection) new URL(request.getRequestURL().toString()).openConnection();
                http.setRequestMethod(request.getMethod());
                byte[] body = request.getInputStream().readAllBytes();
                // setDoOutput is set only when there is a body, because HttpURLConnection turns a
                // GET with output enabled into a POST.
                if (body.length > 0) {
                    http.setDoOutput(true);
                    http.getOutputStream().write(body);
                }
                // Status, content type and body are copied back, so the client sees the echo
                // server's reply as if sent directly.
                response.setStatus(http.getResponseCode());
                response.setContentType(http.getContentType());
                response.getOutputStream().write(http.getInputStream().readAllBytes());
            }
        }), "/*");
        proxy.setHandler(context);
        proxy.start();
        try {
            // each client reaches the proxy in its own way; the wrong password is refused before anything is forwarded
            for (String[] run : new String[][] { { "commons", "pr0xy" }, { "jettyclient", "pr0xy" }, { "commons", "wrong" } }) {
                Map<String, Object> porter = configuration("porter");
                porter.put("username", "porter");
                porter.put("userpassword", run[1]);
                Map<String, Object> config = configuration("proxy");
                config.put("proxyHost", "127.0.0.1");
                config.put("proxyPort", Integer.valueOf(connector.getLocalPort()));
                // .identityReferences names the subject resource "porter", whose reference create
                // binds through the filter "(.name=porter)".
                config.put(".identityReferences", new ArrayList<String[]>(List.<String[]>of(new String[] {
                        "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject}SubjectConfiguration", "porter" })));
                // A new subject and proxy resource are built for each run, so each run's password
                // takes effect.
                ResourceReference proxyResource = create(new HTTPProxyResourceFactory(), config, true,
                        create(new SubjectResourceFactory(), porter, false));
                String reply = ActivityHost.run(httpClient(run[0], proxyResource, null, null), SendHTTPRequestActivity.class.getName(),
                        input("<input><Method>POST</Method><RequestURI>/orders</RequestURI><PostData>seven pens</PostData></input>"),
                        "httpClientResource=httpClient", "--output-element=Headers");
                // The correct proxy password yields the echoed POST; the wrong one yields the
                // proxy's 407 as HttpClientException.
                assertTrue(run[1].equals("pr0xy") ? reply.contains("<asciiContent xmlns=\"\">POST /orders seven pens</asciiContent>")
                        : reply.startsWith("fault HttpClientException: The HTTP server answered with client error status 407."), reply);
            }
            String seen = "POST http://127.0.0.1:" + port + "/orders";
            // Exactly two forwards are expected, from the two runs with the correct password; the
            // refused run adds none.
            assertEquals(List.of(seen, seen), forwarded);
        } finally {
            // The proxy is stopped in finally, so a failed assertion does not leave its port
            // bound.
            proxy.stop();
        }
    }

    /** A request to a port where no server listens fails with the activity's own fault. */
    @Test
    void aServerThatCannotBeReachedGivesAFault() throws Exception {
        int closed;
        // Port 0 binds a free loopback port; closing the socket right after leaves that port with
        // no listener for the request below.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        // Host and Port in the input take the place of the resource's host and port for this
        // request.
        String reply = ActivityHost.run(httpClient("commons", null, null), SendHTTPRequestActivity.class.getName(),
                input("<input><Host>127.0.0.1</Host><Port>" + closed + "</Port><Method>GET</Method><RequestURI>/orders</RequestURI></input>"),
                "httpClientResource=httpClient", "--output-element=Headers");
        // Failing to connect gives HttpCommunicationException, distinct from the faults for HTTP
        // error statuses.
        assertTrue(reply.startsWith("fault HttpCommunicationException: The HTTP request could not be sent."), reply);
    }
}
