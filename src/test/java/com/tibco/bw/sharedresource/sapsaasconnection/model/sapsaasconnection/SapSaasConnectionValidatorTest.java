package com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

/** The SAP SaaS connection's checks, run on a connection made through the package's factory. */
class SapSaasConnectionValidatorTest {

	@Test
	void aSandboxConnectionWithNoHubUrlIsReportedWithItsFieldSectionAndResource() throws Exception {
		SapSaasConnection connection = SapSaasConnectionFactory.eINSTANCE.createSapSaasConnection();
		connection.setHubUserName("ops");
		connection.setHubPassword("secret");
		List<String> errors = new ArrayList<>();
		// the designer's context: it hands the connection and its name in and collects the errors
		SharedResourceValidationContext context = (SharedResourceValidationContext) Proxy.newProxyInstance(
				SharedResourceValidationContext.class.getClassLoader(), new Class<?>[] { SharedResourceValidationContext.class },
				(proxy, method, args) -> {
					if ("createError".equals(method.getName())) {
						errors.add((String) args[0]);
					}
					return "getSharedResourceModel".equals(method.getName()) ? connection
							: "getSharedResourceName".equals(method.getName()) ? "Orders" : null;
				});
		new SapSaasConnectionValidator().validateSharedResourceConfiguration(context);
		assertEquals(List.of("URL in the Repository section of Orders must not be empty."), errors);
	}
}
