/*
 * Tests SOAPServiceBindingValidator with a port type built in memory through WSDLFactory, so no
 * WSDL text is parsed. The proxy context works like the reference test's, but it answers
 * getServiceName, which names the service in each message. The test checks the full ordered list
 * of recorded errors.
 */
package com.tibco.bw.binding.soap.model.axis2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.validation.module.binding.BindingValidationContext;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.junit.jupiter.api.Test;

class SOAPServiceBindingValidatorTest {

	/**
	 * A new test instance per test method means this list starts empty for each test.
	 */
	private final List<String> errors = new ArrayList<>();

	/**
	 * Context methods that are not listed return null, so only the binding, the port type, the two
	 * names and createError are given.
	 */
	private BindingValidationContext context(SOAPServiceBinding binding, PortType portType) {
		return (BindingValidationContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { BindingValidationContext.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getAllBindingConfigurations":
						return List.of(binding);
					case "getPortType":
						return portType;
					case "getProcessName":
						return "orders.Process";
					case "getServiceName":
						return "OrdersService";
					case "createError":
						errors.add((String) args[0]);
						return null;
					default:
						return null;
					}
				});
	}

	@Test
	void reportsAnOperationThatTheWsdlLacksAndAMissingTransport() throws Exception {
		PortType portType = WSDLFactory.eINSTANCE.createPortType();
		Operation getOrder = WSDLFactory.eINSTANCE.createOperation();
		getOrder.setName("getOrder");
		portType.addOperation(getOrder);
		SOAPServiceBinding binding = soapaxis2Factory.eINSTANCE.createSOAPServiceBinding();
		binding.setName("orders");
		// getOrder matches the port type's only operation, while cancelOrder does not. No
		// transport is ever set, so its message is expected after the operation message.
		for (String name : new String[] { "getOrder", "cancelOrder" }) {
			SOAPOperationConfiguration operation = soapaxis2Factory.eINSTANCE.createSOAPOperationConfiguration();
			operation.setOperationName(name);
			binding.getOperationConfiguration().add(operation);
		}

		new SOAPServiceBindingValidator().validateBindingConfiguration(context(binding, portType));

		assertEquals(List.of(
				"SOAP service binding orders of service OrdersService in process orders.Process: operation cancelOrder is not an operation of the port type of the WSDL.",
				"SOAP service binding orders of service OrdersService in process orders.Process: no transport is configured."),
				errors);
	}
}
