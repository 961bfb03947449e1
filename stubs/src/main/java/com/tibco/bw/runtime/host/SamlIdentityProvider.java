// Stand-in for a SAML 2.0 identity provider's sign-in pages (IdP-initiated, HTTP-POST binding): a small working replacement.
package com.tibco.bw.runtime.host;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves a login form at /idp/login whose fields are named as the provider names them; a post with a
 * known user's password answers a page that posts the user's SAML response (its attribute of the
 * given name holds the user's values), any other post the form again.
 */
public class SamlIdentityProvider implements AutoCloseable {
    private final HttpServer server;
    private final String usernameField;
    private final String passwordField;
    private final String attributeName;
    private final Map<String, String> passwords = new ConcurrentHashMap<String, String>();
    private final Map<String, List<String>> values = new ConcurrentHashMap<String, List<String>>();

    /** Serves on the loopback address, on a free port. */
    public SamlIdentityProvider(String usernameField, String passwordField, String attributeName) throws IOException {
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.attributeName = attributeName;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/idp/", this::handle);
        server.start();
    }

    /** The sign-in URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/idp/login?RelayState=sp";
    }

    public void addUser(String username, String password, List<String> attributeValues) {
        passwords.put(username, password);
        values.put(username, attributeValues);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String page;
        if (exchange.getRequestMethod().equals("POST")) {
            Map<String, String> form = new HashMap<String, String>();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                form.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
            }
            String user = form.get(usernameField);
            if (user != null && passwords.containsKey(user) && passwords.get(user).equals(form.get(passwordField))) {
                // The auto-posting form always targets one fixed service-provider address, whereas
                // a SAML identity provider posts to the assertion consumer service URL registered
                // for the service provider.
                page = "<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"https://sp.example/saml\">"
                        + "<input type=\"hidden\" name=\"SAMLResponse\" value=\"" + Base64.getEncoder().encodeToString(
                                response(user).getBytes(StandardCharsets.UTF_8)).replace("+", "&#x2b;") + "\"/>"
                        + "<input type=\"hidden\" name=\"RelayState\" value=\"" + form.get("RelayState") + "\"/></form></body></html>";
            } else {
                page = login("The user name or password is incorrect.");
            }
        } else {
            page = login("");
        }
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String login(String error) {
        return "<html><body><p>" + error + "</p><form method=\"post\" action=\"/idp/login?RelayState=sp&amp;step=2\">"
                + "<input type=\"hidden\" name=\"RelayState\" value=\"sp\"/><input type=\"text\" name=\"" + usernameField + "\"/>"
                + "<input type=\"password\" name=\"" + passwordField + "\"/><input type=\"submit\" value=\"Sign in\"/></form></body></html>";
    }

    private String response(String user) {
        StringBuilder attribute = new StringBuilder();
        for (String value : values.get(user)) {
            attribute.append("<saml:AttributeValue>").append(value).append("</saml:AttributeValue>");
        }
        String now = Instant.now().toString();
        // Neither the response nor its assertion carries an XML signature, and the subject has no
        // bearer SubjectConfirmation and there is no AuthnStatement, all of which the SAML 2.0 Web
        // Browser SSO profile requires over the HTTP-POST binding.
        return "<samlp:Response xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\" xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\""
                + " ID=\"_" + UUID.randomUUID() + "\" Version=\"2.0\" IssueInstant=\"" + now + "\"><saml:Issuer>" + url() + "</saml:Issuer>"
                + "<samlp:Status><samlp:StatusCode Value=\"urn:oasis:names:tc:SAML:2.0:status:Success\"/></samlp:Status>"
                + "<saml:Assertion ID=\"_" + UUID.randomUUID() + "\" Version=\"2.0\" IssueInstant=\"" + now + "\"><saml:Subject><saml:NameID>"
                + user + "</saml:NameID></saml:Subject><saml:AttributeStatement><saml:Attribute Name=\"" + attributeName + "\">"
                + attribute + "</saml:Attribute></saml:AttributeStatement></saml:Assertion></samlp:Response>";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
