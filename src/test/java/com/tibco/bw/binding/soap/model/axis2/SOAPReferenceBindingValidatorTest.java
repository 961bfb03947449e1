/*
 * Tests SOAPReferenceBindingValidator against a WSDL that is loaded from text through the Eclipse
 * WST WSDL resource factory. A dynamic-proxy BindingValidationContext hands the validator the
 * binding, the WSDL's first port type, and fixed process and reference names. The proxy also
 * records each createError message in errors. Each test builds a binding, runs the validator once,
 * and compares the full ordered list of messages, so the test checks both which rules fire and the
 * order in which they are reported.
 */
package com.tibco.bw.binding.soap.model.axis2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.validation.module.binding.BindingValidationContext;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.junit.jupiter.api.Test;

class SOAPReferenceBindingValidatorTest {

	/** A port type whose input mixes a part of a type with a part of an element, as does its fault. */
	static final String WSDL = "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:xs='http://www.w3.org/2001/XMLSchema'"
			+ " xmlns:tns='urn:stock' targetNamespace='urn:stock'>"
			+ "<wsdl:types><xs:schema targetNamespace='urn:stock'><xs:element name='Item' type='xs:string'/></xs:schema></wsdl:types>"
			+ "<wsdl:message name='lookup'><wsdl:part name='id' type='xs:string'/><wsdl:part name='item' element='tns:Item'/></wsdl:message>"
			+ "<wsdl:message name='found'><wsdl:part name='item' element='tns:Item'/></wsdl:message>"
			+ "<wsdl:message name='missing'><wsdl:part name='id' type='xs:string'/><wsdl:part name='item' element='tns:Item'/></wsdl:message>"
			+ "<wsdl:portType name='Stock'><wsdl:operation name='lookup'><wsdl:input message='tns:lookup'/>"
			+ "<wsdl:output message='tns:found'/><wsdl:fault name='missing' message='tns:missing'/></wsdl:operation></wsdl:portType>"
			+ "</wsdl:definitions>";

	/**
	 * JUnit Jupiter creates a new test instance for each test method by default, so this list
	 * starts empty in every test.
	 */
	private final List<String> errors = new ArrayList<>();

	private BindingValidationContext context(SOAPReferenceBinding binding) throws Exception {
		return context(binding, WSDL);
	}

	private BindingValidationContext context(SOAPReferenceBinding binding, String wsdlText) throws Exception {
		// The URI only names the resource; the content comes from the stream below, so no file is
		// read.
		Resource r = new WSDLResourceFactoryImpl().createResource(URI.createURI("stock.wsdl"));
		r.load(new ByteArrayInputStream(wsdlText.getBytes(StandardCharsets.UTF_8)), Collections.emptyMap());
		// The first root object is cast to Definition, and the cast fails if the text does not
		// load as a WSDL definition.
		Definition wsdl = (Definition) r.getContents().get(0);
		// Any context method not listed in the switch returns null. A proxy throws
		// NullPointerException when null comes back for a method with a primitive return type, so
		// a validator call of that kind would fail here.
		return (BindingValidationContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { BindingValidationContext.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getAllBindingConfigurations":
						return List.of(binding);
					case "getPortType":
						// The WSDL declares a single port type, Stock, so the first entry is the
						// one under test.
						return wsdl.getEPortTypes().get(0);
					case "getProcessName":
						return "orders.Process";
					case "getReferenceName":
						return "stock";
					case "createError":
						// The message text is taken from the first argument, and the validator
						// gets null back as the created error.
						errors.add((String) args[0]);
						return null;
					default:
						return null;
					}
				});
	}

	/**
	 * The BindingType is left with no style set, and the first test expects the document-style
	 * rule to apply in that case.
	 */
	private static SOAPReferenceBinding binding() {
		SOAPReferenceBinding binding = soapaxis2Factory.eINSTANCE.createSOAPReferenceBinding();
		binding.setName("stockRef");
		binding.setBindingType(soapaxis2Factory.eINSTANCE.createBindingType());
		return binding;
	}

	/**
	 * The lookup input mixes the typed part id with the element part item. The fault message does
	 * the same, yet each message appears once in the expected list. The endpoint stock/lookup has
	 * no scheme, so it is expected to be reported as a malformed URL.
	 */
	@Test
	void reportsADocumentMessageOfTypedAndMixedPartsAnUnknownHttpClientAndAMalformedEndpoint() throws Exception {
		SOAPReferenceBinding binding = binding();
		binding.setLocationURI("stock/lookup");
		HttpTransportConfiguration http = soapaxis2Factory.eINSTANCE.createHttpTransportConfiguration();
		http.setHttpClient("StockClient");
		http.setEndpointURI("stock/lookup");
		binding.setOutboundConfiguration(http);

		new SOAPReferenceBindingValidator().validateBindingConfiguration(context(binding));

		assertEquals(List.of(
				"SOAP reference binding stockRef of reference stock in process orders.Process: a message of the document style has several parts, of types.",
				"SOAP reference binding stockRef of reference stock in process orders.Process: a message mixes parts of elements and parts of types.",
				"SOAP reference binding stockRef of reference stock in process orders.Process: the HTTP client does not exist.",
				"SOAP reference binding stockRef of reference stock in process orders.Process: the endpoint URI is not a well-formed URL."),
				errors);
	}

	@Test
	void checksTheOutputOfANotificationOperationThatHasNoInput() throws Exception {
		// The replace leaves a one-way operation whose only output carries the mixed lookup
		// message. The same two part rules are still expected. No outbound configuration is set,
		// and no transport message is expected.
		String notification = WSDL.replace("<wsdl:input message='tns:lookup'/><wsdl:output message='tns:found'/>",
				"<wsdl:output message='tns:lookup'/>");

		new SOAPReferenceBindingValidator().validateBindingConfiguration(context(binding(), notification));

		assertEquals(List.of(
				"SOAP reference binding stockRef of reference stock in process orders.Process: a message of the document style has several parts, of types.",
				"SOAP reference binding stockRef of reference stock in process orders.Process: a message mixes parts of elements and parts of types."),
				errors);
	}

	@Test
	void reportsAJmsTransportWithoutConnectionOrDestinationAndNoDocumentRuleInRpcStyle() throws Exception {
		SOAPReferenceBinding binding = binding();
		// With rpc style, the rule against several typed parts is expected not to fire, while the
		// mixing rule still does.
		binding.getBindingType().setStyle("rpc");
		JMSOutboundTransportConfiguration jms = soapaxis2Factory.eINSTANCE.createJMSOutboundTransportConfiguration();
		// The empty destination is expected to count as no destination, just as the connection,
		// which is never set, counts as missing.
		jms.setDestination("");
		binding.setOutboundConfiguration(jms);

		new SOAPReferenceBindingValidator().validateBindingConfiguration(context(binding));

		assertEquals(List.of(
				"SOAP reference binding stockRef of reference stock in process orders.Process: a message mixes parts of elements and parts of types.",
				"SOAP reference binding stockRef of reference stock in process orders.Process: no JMS connection is configured.",
				"SOAP reference binding stockRef of reference stock in process orders.Process: no JMS destination is configured."),
				errors);
	}
}
