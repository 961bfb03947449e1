package com.tibco.bw.sharedresource.ldap.cloud.model.oauth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.sharedresource.ldap.cloud.model.helper.Messages;

import org.junit.jupiter.api.Test;

class TokenGenerationTest {

	@Test
	void aTokenRequestToAHostThatCannotBeFoundGivesNoTokenAndTheHostMessage() {
		TokenGeneration generation = new TokenGeneration();
		assertNull(generation.getAccessTokenFromUserCredentials("https://login.example.invalid/tenant/", "user", "password", "app", null, null));
		assertEquals(Messages.CLOUD_IDENTITY_INCORRECT_HOSTNAME_ERROR_MSG, generation.getErrorMessage());
	}
}
