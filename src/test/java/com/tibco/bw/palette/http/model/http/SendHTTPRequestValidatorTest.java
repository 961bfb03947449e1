/*
 * Exercises two design-time validators without a designer by giving them dynamic proxies for their
 * validation contexts. Each proxy answers only the methods the validator needs and records the
 * code passed to createError in a list owned by the test instance. For Send HTTP Request, the
 * context supplies the activity model, one basic-credential-mapping policy and an HTTP client
 * configuration under the name "http.Client". That configuration carries an identity reference of
 * the subject type, and the tests compare the codes produced for three client versions. For the
 * HTTP receiver, a context path with a rejected character must give one code, and the validation
 * must end within five seconds.
 */
package com.tibco.bw.palette.http.model.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientFactory;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.policy.PolicyConfiguration;
import com.tibco.bw.validation.policy.PolicyType;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.bw.validation.process.EventSourceValidationContext;
import com.tibco.identity.IdentityFactory;
import com.tibco.identity.IdentityPackage;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.org.oasis.sca.SCAExtFactory;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;

/** Basic authentication on Send HTTP Request against the identities of its HTTP client resource; the HTTP receiver's path checks. */
class SendHTTPRequestValidatorTest {

	/**
	 * Each test instance has its own list; validate returns this same list, so codes from an
	 * earlier call in the same test would still be in it.
	 */
	private final List<String> codes = new ArrayList<>();

	private List<String> validate(HttpClientConfiguration client) throws ValidationException {
		SendHTTPRequest request = HttpFactory.eINSTANCE.createSendHTTPRequest();
		request.setHttpClientResource("http.Client");
		// The policy proxy answers getPolicyType with BASICCREDENTIALMAPPING and every other
		// method with null, which is enough for the validator to treat the activity as using basic
		// authentication.
		PolicyConfiguration basic = (PolicyConfiguration) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { PolicyConfiguration.class },
				(proxy, method, args) -> method.getName().equals("getPolicyType") ? PolicyType.BASICCREDENTIALMAPPING : null);
		ActivityValidationContext context = (ActivityValidationContext) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { ActivityValidationContext.class },
				(proxy, method, args) -> {
					// Only the methods named here get answers; any other call on the proxy,
					// including toString or equals, returns null.
					switch (method.getName()) {
						case "getActivityConfigurationModel": return request;
						case "getPolicyConfigurations": return List.of(basic);
						// The lookup matches the resource name set on the request above; any other
						// name returns null, as for a resource that cannot be found.
						case "getSharedResourceModel": return "http.Client".equals(args[0]) ? client : null;
						// createError's third argument is the error code recorded for the
						// assertions; the validator reports through this call, not through a
						// return value.
						case "createError": codes.add((String) args[2]); return null;
						default: return null;
					}
				});
		new SendHTTPRequestValidator().validateBWActivityConfiguration(context);
		return codes;
	}

	/** An HTTP client resource of that version, whose transport identities name a subject (user) resource. */
	private static HttpClientConfiguration client(String version) {
		HttpClientConfiguration client = HttpClientFactory.eINSTANCE.createHttpClientConfiguration();
		client.setHttpClientVersion(version);
		IdentityReferenceType subject = IdentityFactory.eINSTANCE.createIdentityReferenceType();
		subject.setURI("http.User");
		subject.setType(new QName("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject", "SubjectConfiguration"));
		Qualifier transport = SCAExtFactory.eINSTANCE.createQualifier();
		transport.setName("transport");
		// The subject reference goes into the qualifier's any-content feature map under the
		// Identity class's structural feature at index 6, which ties this setup to that model's
		// feature order.
		transport.getAny().add(IdentityPackage.eINSTANCE.getIdentity().getEStructuralFeature(6), subject);
		IntentMap intentMap = SCAExtFactory.eINSTANCE.createIntentMap();
		intentMap.getQualifier().add(transport);
		IdentitySet identities = SCAExtFactory.eINSTANCE.createIdentitySet();
		identities.getIntentMap().add(intentMap);
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		// Only the client is returned, so the identities are reachable only through the
		// NamedResource that holds the client as its configuration and owns the identity set.
		resource.setConfiguration(client);
		resource.getIdentitySet().add(identities);
		return client;
	}

	@Test
	void basicAuthenticationWithAUserIdentityOnAJettyClientIsAnError() throws ValidationException {
		// A Jetty client with a user identity gives one code, BW-HTTP-100004; a commons client
		// below gives a different one, BW-HTTP-100003.
		assertEquals(List.of("BW-HTTP-100004"), validate(client("jettyclient")));
	}

	/** A client whose version is unset is not a commons one: its user identity is checked as for any other client. */
	@Test
	void basicAuthenticationWithAUserIdentityOnAClientOfNoVersionIsAnError() throws ValidationException {
		assertEquals(List.of("BW-HTTP-100004"), validate(client(null)));
	}

	@Test
	void basicAuthenticationOnACommonsClientIsAnError() throws ValidationException {
		assertEquals(List.of("BW-HTTP-100003"), validate(client("commons")));
	}

	/** The HTTP receiver's path checks answer at once, also for a long path with one character that no path holds. */
	@Test
	void aReceiverPathWithAWrongCharacterIsAnError() {
		HTTPReceiver receiver = HttpFactory.eINSTANCE.createHTTPReceiver();
		// The endpoint URI "/new" passes, and only the context path's final "?" is rejected, so
		// exactly one code is expected.
		receiver.setContextPath("/customer-orders-of-the-northern-warehouse?");
		receiver.setEndpointUri("/new");
		EventSourceValidationContext context = (EventSourceValidationContext) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { EventSourceValidationContext.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
						case "getEventSourceConfigurationModel": return receiver;
						case "createError": codes.add((String) args[2]); return null;
						default: return null;
					}
				});
		// assertTimeoutPreemptively runs the validation on another thread and abandons it after
		// five seconds, so a check that runs long fails the test instead of hanging the build.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> new HTTPReceiverValidator().validateBWEventSourceConfiguration(context));
		assertEquals(List.of("BW-HTTP-100006"), codes);
	}
}
