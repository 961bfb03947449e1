/*
 * The test writes a process file with one variable, Since, marked as a property and given the XML
 * Schema dateTime QName as its sharedResourceType. It loads the file through the BPEL resource set
 * and wraps the process in a module that is adapted to an Application. After init, it checks the
 * property's class, type and value and the process's dependencies.
 */
package com.tibco.bw.frwk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.resource.BPELResource;
import org.eclipse.emf.common.util.URI;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tibco.bw.consul.integration.ConsulIntegratorTest;
import com.tibco.bw.core.model.process.resource.BWBPELResourceSetImpl;
import com.tibco.bw.thor.frwk.api.Property;
import com.tibco.bw.thor.runtime.api.ScalarProperty;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.bw.thor.runtime.model.Constituent;

/**
 * A process of a module as the engine initializes it after loading its file: each property variable that no
 * module property sources becomes a property of the process, typed as the designer saved it.
 */
class BWProcessImplTest {

	@TempDir
	Path dir;

	@Test
	void aDateTimePropertyIsAValueOfItsTypeAndNoSharedResource() throws Exception {
		Path file = dir.resolve("Orders.bwp");
		// The literal in from is the value that the property must carry, as the text the designer
		// saved.
		Files.writeString(file, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<bpws:process name=\"orders.Orders\" targetNamespace=\"http://xmlns.example.com/orders\"\n"
				+ "    xmlns:bpws=\"http://docs.oasis-open.org/wsbpel/2.0/process/executable\"\n"
				+ "    xmlns:sca-bpel=\"http://docs.oasis-open.org/ns/opencsa/sca-bpel/200801\"\n"
				+ "    xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n"
				+ "  <bpws:variables>\n"
				+ "    <bpws:variable name=\"Since\" type=\"xsd:dateTime\">\n"
				+ "      <sca-bpel:extensibilityAttributes property=\"yes\"/>\n"
				+ "      <sca-bpel:extensibilityAttributes sharedResourceType=\"{http://www.w3.org/2001/XMLSchema}dateTime\"/>\n"
				+ "      <bpws:from><bpws:literal>2026-01-31T10:00:00</bpws:literal></bpws:from>\n"
				+ "    </bpws:variable>\n"
				+ "  </bpws:variables>\n"
				+ "  <bpws:scope name=\"scope\"><bpws:flow name=\"flow\"/></bpws:scope>\n"
				+ "</bpws:process>\n");
		// Passing true loads the file when the resource is asked for, so getProcess reads the
		// parsed process.
		Process process = ((BPELResource) BWBPELResourceSetImpl.newResourceSet().getResource(URI.createURI(file.toUri().toString()), true))
				.getProcess();
		Constituent module = new Constituent("orders.module", "1.0.0", null, null, ConsulIntegratorTest.context().getBundle());
		// The module is adapted to an Application before the process is made from it.
		module.adapt(Application.class, new Application());
		BWProcessImpl impl = new BWProcessImpl(module, process.getName(), process, true);
		// Properties and dependencies are read only after init, which builds them from the
		// process's variables.
		impl.init();

		Property since = impl.getProperties().get("Since");
		assertTrue(since instanceof ScalarProperty, String.valueOf(since));
		// The type comes from the {namespace}local form in sharedResourceType, split into a QName.
		assertEquals(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"), since.getType());
		assertEquals("2026-01-31T10:00:00", since.getValue());
		// The process waits for no shared resource.
		assertTrue(impl.getDependencies().isEmpty(), String.valueOf(impl.getDependencies()));
	}
}
