package com.tibco.bw.migration.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Where the REST service that a migrated dispatch-and-reply process offers goes: its endpoint path and package. */
class RestServiceMigrationRulesTest {

	@Test
	void endpointIsTheBaseAddressPathAndPackageTheProcessFolder() {
		assertEquals("/api/v1", MigrationUtils.getEndpointURI("http://localhost:9202/api/v1/"));
		assertEquals("", MigrationUtils.getEndpointURI("http://localhost:9202"));
		assertEquals("sub.folder", MigrationUtils.getProcessPackage("/sub/folder/"));
		assertEquals("", MigrationUtils.getProcessPackage("/Processes/"));
	}
}
