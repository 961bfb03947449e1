/*
 * Loads a BW5 project folder from the test resources and checks what
 * NetSuiteSchemaServiceFactory's schema service reads from it: its category list, its schema
 * version, the schema files in a category and the record types in a file.
 */
package com.tibco.plugin.netsuite.schema;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.store.RepoAgent;

import java.io.File;

import org.junit.jupiter.api.Test;

class NetSuiteSchemaServiceFactoryTest {

	/** The project's NetSuiteResources/schema folder: its categories, version and record types. */
	@Test
	void projectSchemaServiceListsTheRecordTypesOfASchemaFile() throws Exception {
		// The path is relative to the working directory, so the test must run from the module
		// root.
		RepoAgent repoAgent = new RepoAgent(new File("src/test/resources/bw5project"));
		INetSuiteSchemaService service = NetSuiteSchemaServiceFactory.getNSSchemaService(repoAgent);
		assertArrayEquals(new String[] {"lists"}, service.getSchemaCategories());
		assertEquals("v2019_1", service.getSchemaVersion());
		assertArrayEquals(new String[] {"relationships"}, service.getSchemaFileNames("lists"));
		// Both record types are expected, in this order.
		assertArrayEquals(new String[] {"Customer", "Partner"}, service.getRecordTypes("lists", "relationships"));
	}
}
