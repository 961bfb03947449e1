/*
 * Exercises the resource's token check using a token injected through tokenSetter, never a real
 * sign-in. A token expiring well beyond the five-minute margin is reused. A token closer to expiry
 * sends the resource back to the authorization URL, whose reserved .invalid host cannot resolve,
 * and the returned message tells the kinds of failure apart. An empty string from the check means
 * the token is still usable.
 */
package com.tibco.bw.sharedresource.ldap.cloud.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.sharedresource.ldap.cloud.model.helper.Messages;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class CloudIdentityConnectionResourceTest {

	@Test
	void aTokenIsKeptUntilFiveMinutesBeforeItsExpiryThenRequestedAgainAndAFailureNamesTheCause() {
		CloudIdentityConnectionResource resource = new CloudIdentityConnectionResource();
		resource.setLogger(new BWSharedResourceLogger(Collections.<String, Object>emptyMap(), CloudIdentityConnectionResource.class));
		resource.setAuthorizationURL("https://login.example.invalid/tenant/");
		resource.setUsername("user");
		resource.setPassword("password");
		resource.setAppId("app");

		// Expiry is ten minutes ahead, beyond the five-minute margin, so the check returns an
		// empty message and the stored token stays.
		resource.tokenSetter("token", System.currentTimeMillis() + 10 * 60 * 1000L, "refresh");
		assertEquals("", resource.validateAndRefershToken("job", "process", "activity", "thread"));
		assertEquals("token", resource.getAccessToken());

		// Four minutes ahead falls inside the margin, so a refresh is attempted. It fails on the
		// host, which gives the host-name message, and the old token is left in place.
		resource.tokenSetter("token", System.currentTimeMillis() + 4 * 60 * 1000L, "refresh");
		assertEquals(Messages.CLOUD_IDENTITY_INCORRECT_HOSTNAME_ERROR_MSG, resource.validateAndRefershToken("job", "process", "activity", "thread"));
		assertEquals("token", resource.getAccessToken());
	}

	@Test
	void aMalformedAuthorizationUrlIsReportedWhenAnExpiredTokenIsRefreshed() {
		CloudIdentityConnectionResource resource = new CloudIdentityConnectionResource();
		resource.setLogger(new BWSharedResourceLogger(Collections.<String, Object>emptyMap(), CloudIdentityConnectionResource.class));
		// Without a scheme this URL is malformed, so the message should start with the
		// unknown-error text rather than the host-name one.
		resource.setAuthorizationURL("login.example.invalid/tenant/");
		resource.setUsername("user");
		resource.setPassword("password");
		resource.setAppId("app");
		// An expiry equal to now is already inside the margin, which forces a refresh.
		resource.tokenSetter("token", System.currentTimeMillis(), "refresh");
		assertTrue(resource.validateAndRefershToken("job", "process", "activity", "thread").startsWith(Messages.CLOUD_IDENTITY_UNKNOWN_ERROR_MSG));
	}
}
