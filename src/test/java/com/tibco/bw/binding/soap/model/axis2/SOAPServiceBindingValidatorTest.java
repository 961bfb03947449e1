package com.tibco.bw.binding.soap.model.axis2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.binding.soap.resource.ResourceMessageBundle;
import com.tibco.bw.validation.module.binding.BindingValidationContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.junit.jupiter.api.Test;

class SOAPServiceBindingValidatorTest {

	private final List<String> errors = new ArrayList<>();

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

	private static String text(BundleMessage message, String... args) {
		return new LocalizedMessage(message, args).getLocalizedMessageWithoutErrorCode();
	}

	@Test
	void reportsAnOperationThatTheWsdlLacksAndAMissingTransport() throws Exception {
		PortType portType = WSDLFactory.eINSTANCE.createPortType();
		Operation getOrder = WSDLFactory.eINSTANCE.createOperation();
		getOrder.setName("getOrder");
		portType.addOperation(getOrder);
		SOAPServiceBinding binding = soapaxis2Factory.eINSTANCE.createSOAPServiceBinding();
		binding.setName("orders");
		for (String name : new String[] { "getOrder", "cancelOrder" }) {
			SOAPOperationConfiguration operation = soapaxis2Factory.eINSTANCE.createSOAPOperationConfiguration();
			operation.setOperationName(name);
			binding.getOperationConfiguration().add(operation);
		}

		new SOAPServiceBindingValidator().validateBindingConfiguration(context(binding, portType));

		assertEquals(List.of(
				text(ResourceMessageBundle.SOAP_SERVICE_BT_OPERATION_NOT_FOUND, "orders", "OrdersService", "orders.Process",
						"cancelOrder"),
				text(ResourceMessageBundle.SOAP_SERVICE_BT_TRANSPORT_TYPE_NOT_CONFIGURED, "orders", "OrdersService",
						"orders.Process")), errors);
	}
}
