/*
 * Checks DynamicsCRMConnectionValidator.validate on one connection changed step by step: a service
 * URL with user and password passes for the test-connection purpose, an out-of-range proxy port
 * then throws with error code "100" naming Proxy Port, and a non-HTTP service URL fails the
 * build-schema purpose naming Organization Service.
 */
package com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.sharedresource.dynamicscrm.model.exception.DynamicsCRMException;

import org.junit.jupiter.api.Test;

/** The connection check that runs before a test connection: each purpose checks its own fields. */
class DynamicsCRMConnectionValidatorTest {

	@Test
	void testConnectionNamesTheFirstInvalidFieldAndPassesAValidConnection() throws Exception {
		DynamicsCRMConnection connection = DynamicscrmconnectionFactory.eINSTANCE.createDynamicsCRMConnection();
		connection.setOrganizationService("https://crm.example.test/XRMServices/2011/Organization.svc");
		connection.setUsername("user");
		connection.setPassword("secret");
		assertTrue(DynamicsCRMConnectionValidator.validate(connection, "testconnectionpurpose"));

		connection.setUseproxy(true);
		connection.setProxyserver("localhost");
		// 70000 is above 65535, the largest TCP port.
		connection.setProxyport(70000);
		DynamicsCRMException e = assertThrows(DynamicsCRMException.class,
				() -> DynamicsCRMConnectionValidator.validate(connection, "testconnectionpurpose"));
		assertEquals("100", e.getErrorCode());
		assertTrue(e.getMessage().contains("Proxy Port"), e.getMessage());

		// The bad proxy port is still set here, yet for this purpose the message must name the
		// organization service.
		connection.setOrganizationService("ftp://crm.example.test");
		e = assertThrows(DynamicsCRMException.class, () -> DynamicsCRMConnectionValidator.validate(connection, "buildschemapurpose"));
		assertTrue(e.getMessage().contains("Organization Service"), e.getMessage());
	}
}
