package com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.validation.sharedresource.BWSharedResourceValidator;
import com.tibco.bw.validation.Problem;

/** The SAP SaaS connection's checks, run on a connection made through the package's factory. */
class SapSaasConnectionValidatorTest {

	@Test
	void aSandboxConnectionWithNoHubUrlIsReportedWithItsFieldSectionAndResource() throws Exception {
		SapSaasConnection connection = SapSaasConnectionFactory.eINSTANCE.createSapSaasConnection();
		connection.setHubUserName("ops");
		connection.setHubPassword("secret");
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setName("Orders");
		resource.setConfiguration(connection);
		// as the designer validates a shared resource: its validator is found by the model's class name
		List<Problem> errors = new BWSharedResourceValidator().validateSharedResource(connection).getErrorProblems();
		assertEquals(List.of("URL in the Repository section of Orders must not be empty."),
				errors.stream().map(problem -> problem.getAttribute(Problem.MESSAGE)).collect(Collectors.toList()));
	}
}
