/*
 * Starts a SamlIdentityProvider that is told its user and password form field names and the role
 * attribute, adds users with role values, and signs in through
 * GenericIdpAuthHandler.generateSAMLAssertion. The returned assertion is Base64; it is decoded and
 * parsed with the SAMLService singleton to read the role values back. The tests also cover a wrong
 * password, an Idp kind whose form fields do not match the provider, and pages that are not SAML
 * responses.
 */
package com.tibco.bw.auth.saml2.idpimpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.tibco.bw.auth.saml2.IdpAuthHandler;
import com.tibco.bw.auth.saml2.IdpEnum;
import com.tibco.bw.auth.saml2.SAMLException;
import com.tibco.bw.auth.saml2.SAMLService;
import com.tibco.bw.runtime.host.SamlIdentityProvider;

/**
 * Signing in at an identity provider as the cloud storage connections do: the handler posts the user's
 * name and password in the provider's form, and the role attribute is read from the SAML response.
 */
public class GenericIdpAuthHandlerTest {

	/**
	 * The same attribute name both configures the provider and is used to read the roles back.
	 */
	static final String ROLE = "https://aws.amazon.com/SAML/Attributes/Role";

	@Test
	void aKnownUserGetsTheResponseWithItsRolesAndAWrongPasswordNone() throws Exception {
		try (SamlIdentityProvider idp = new SamlIdentityProvider("j_username", "j_password", ROLE)) {
			// One value that contains a comma is read back as a single list element, so the role
			// pair is not split at the comma.
			idp.addUser("ann", "s3cret", List.of("arn:aws:iam::1:role/Reader,arn:aws:iam::1:saml-provider/Corp"));
			IdpAuthHandler handler = new GenericIdpAuthHandler();
			// The Idp is looked up by name here and given as an enum constant below; a NO_PROXY
			// proxy and a null proxy both reach the provider.
			String assertion = handler.generateSAMLAssertion(IdpEnum.getIdpByName("Shibboleth"), idp.url(), "ann", "s3cret", false, false,
					Proxy.NO_PROXY, null, null, null);
			SAMLService saml = SAMLService.getInstance();
			String response = new String(Base64.getDecoder().decode(assertion), StandardCharsets.UTF_8);
			assertEquals(List.of("arn:aws:iam::1:role/Reader,arn:aws:iam::1:saml-provider/Corp"),
					saml.getRoleAttributeValues(saml.parseSAMLResponse(response), ROLE));
			// An attribute that the response lacks gives an empty list, not an exception.
			assertEquals(List.of(), saml.getRoleAttributeValues(saml.parseSAMLResponse(response), "Email"));

			SAMLException refused = assertThrows(SAMLException.class, () -> handler.generateSAMLAssertion(IdpEnum.Idp.Shibboleth, idp.url(),
					"ann", "wrong", false, false, null, null, null, null));
			// The refusal message names the user whose sign-in returned no SAML response.
			assertTrue(refused.getMessage().contains("gave no SAML response for user ann"), refused.getMessage());
		}
	}

	@Test
	void theProvidersFormFieldsDecideTheSignIn() throws Exception {
		// These are the field names that PingFederate posts, so the PingFederate sign-in succeeds
		// while the ADFS one, posting other field names, is refused.
		try (SamlIdentityProvider idp = new SamlIdentityProvider("pf.username", "pf.pass", ROLE)) {
			idp.addUser("bob", "pw", List.of("r1", "r2"));
			SAMLService saml = SAMLService.getInstance();
			String assertion = new GenericIdpAuthHandler().generateSAMLAssertion(IdpEnum.Idp.PingFederate, idp.url(), "bob", "pw", false,
					false, null, null, null, null);
			assertEquals(List.of("r1", "r2"), saml.getRoleAttributeValues(
					saml.parseSAMLResponse(new String(Base64.getDecoder().decode(assertion), StandardCharsets.UTF_8)), ROLE));
			assertThrows(SAMLException.class, () -> new GenericIdpAuthHandler().generateSAMLAssertion(IdpEnum.Idp.ADFS, idp.url(), "bob",
					"pw", false, false, null, null, null, null));
		}
	}

	@Test
	void aPageThatIsNoSamlResponseIsRefused() {
		// Both an HTML page and text that is not XML are refused as SAML responses.
		assertThrows(SAMLException.class, () -> SAMLService.getInstance().parseSAMLResponse("<html><body>Sign in</body></html>"));
		assertThrows(SAMLException.class, () -> SAMLService.getInstance().parseSAMLResponse("not xml"));
	}
}
