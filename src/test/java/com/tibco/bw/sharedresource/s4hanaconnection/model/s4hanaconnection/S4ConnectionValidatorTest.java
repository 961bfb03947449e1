package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.tibco.bw.core.validation.sharedresource.BWSharedResourceValidator;
import com.tibco.bw.validation.Problem;

/** The SAP S/4HANA Cloud connection's checks, run on a connection made through the package's factory. */
class S4ConnectionValidatorTest {

	@Test
	void aProductionTenantWithNoUrlIsReportedWithItsFieldSectionAndConnection() throws Exception {
		S4Connection connection = S4hanaconnectionFactory.eINSTANCE.createS4Connection();
		connection.setTenantType("Production");
		connection.setTenantUserName("ops");
		connection.setTenantPassword("secret");
		// as the designer validates a shared resource: its validator is found by the model's class name
		List<Problem> errors = new BWSharedResourceValidator().validateSharedResource(connection).getErrorProblems();
		assertEquals(List.of("URL in the Tenant section of SAP S/4HANA Cloud Connection must not be empty."),
				errors.stream().map(problem -> problem.getAttribute(Problem.MESSAGE)).collect(Collectors.toList()));
	}
}
