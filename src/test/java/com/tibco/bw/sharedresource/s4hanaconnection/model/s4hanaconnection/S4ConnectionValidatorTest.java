package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

/** The SAP S/4HANA Cloud connection's checks, run on a connection made through the package's factory. */
class S4ConnectionValidatorTest {

	@Test
	void aProductionTenantWithNoUrlIsReportedWithItsFieldSectionAndConnection() throws Exception {
		S4Connection connection = S4hanaconnectionFactory.eINSTANCE.createS4Connection();
		connection.setTenantType("Production");
		connection.setTenantUserName("ops");
		connection.setTenantPassword("secret");
		List<String> errors = new ArrayList<>();
		// the designer's context: it hands the connection in and collects the errors
		SharedResourceValidationContext context = (SharedResourceValidationContext) Proxy.newProxyInstance(
				SharedResourceValidationContext.class.getClassLoader(), new Class<?>[] { SharedResourceValidationContext.class },
				(proxy, method, args) -> {
					if ("createError".equals(method.getName())) {
						errors.add((String) args[0]);
					}
					return "getSharedResourceModel".equals(method.getName()) ? connection : null;
				});
		new S4ConnectionValidator().validateSharedResourceConfiguration(context);
		assertEquals(List.of("URL in the Tenant section of SAP S/4HANA Cloud Connection must not be empty."), errors);
	}
}
