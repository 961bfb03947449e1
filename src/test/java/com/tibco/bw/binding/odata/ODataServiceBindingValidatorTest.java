/*
 * Runs ODataServiceBindingValidator against a dynamic proxy of BindingValidationContext. The proxy
 * reports one binding, a process name and a service name, and it records the message of each
 * createError call. The test then compares the recorded messages, in call order, with the bundle's
 * localized texts filled in with the binding, service, process and offending value.
 */
package com.tibco.bw.binding.odata;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.binding.odata.resource.ResourceMessageBundle;
import com.tibco.bw.validation.module.binding.BindingValidationContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ODataServiceBindingValidatorTest {

	/**
	 * Messages are added in the order that createError is called, so the assertion also checks the
	 * order of the validator's checks.
	 */
	private final List<String> errors = new ArrayList<>();

	private BindingValidationContext context(ODataServiceBinding binding) {
		return (BindingValidationContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { BindingValidationContext.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getAllBindingConfigurations":
						return List.of(binding);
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

	/**
	 * Uses the text without its error code, the form in which the validator hands messages to
	 * createError.
	 */
	private static String text(BundleMessage message, String... args) {
		return new LocalizedMessage(message, args).getLocalizedMessageWithoutErrorCode();
	}

	@Test
	void reportsAPathWithoutSlashAndAConnectorWithNoSharedResource() throws Exception {
		ODataServiceBinding binding = ODataBindingFactory.eINSTANCE.createODataServiceBinding();
		binding.setName("orders");
		binding.setDocResourcePath("orders.edmx");
		// "odata" lacks a leading slash, which produces the invalid resource path error carrying
		// "odata".
		binding.setPrefixPath("odata");
		// The connector name resolves to no shared resource, which produces the not-found error
		// after the path error.
		binding.setConnector("HttpConnector");

		new ODataServiceBindingValidator().validateBindingConfiguration(context(binding));

		assertEquals(List.of(
				text(ResourceMessageBundle.ODATA_SERVICE_BT_SERVICE_RESOURCE_PATH_INVALID_ERROR, "orders", "OrdersService",
						"orders.Process", "odata"),
				text(ResourceMessageBundle.ODATA_SERVICE_BT_HTTP_CONNECTOR_NOT_FOUND_ERROR, "orders", "OrdersService",
						"orders.Process", "HttpConnector")), errors);
	}
}
