/*
 * Builds a migrated process in memory and runs CompositeGenerator on it. A WSDL text written to a
 * temporary file supplies the port types, and an EMF resource set with the bwp and wsdl factories
 * loads it. The process builders then add one partner link per port type before the generator
 * makes the composite. Each test varies the WSDL's transport or bindings and checks the names,
 * promotions and binding properties of the result.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Property;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.core.design.model.bpelext.VirtualRootHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessInlineWsdlBuilder;
import com.tibco.bw.core.model.process.resource.BWProcessResourceFactory;
import com.tibco.bw.it.model.BWComponentImplementation;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationArguments;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Process;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The composite of a migrated process that offers the port type OrderPT (bound in the WSDL service OrderService)
 * and calls BillingPT (bound by no service): its component, the component's service and reference, and the
 * promoted service and reference with their bindings.
 */
class CompositeGeneratorTest {

	private static final String NS = "http://xmlns.example.com/orders/wsdl";

	private static String wsdl(String transport) {
		// The transport string goes into the soap:binding, so one text serves both the HTTP and
		// the JMS tests. BillingPT is declared but left without a binding or service.
		return "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'"
				+ " xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:tns='" + NS + "' targetNamespace='" + NS + "'>"
				+ "<wsdl:message name='order'><wsdl:part name='id' type='xsd:string'/></wsdl:message>"
				+ "<wsdl:portType name='OrderPT'><wsdl:operation name='place'><wsdl:input message='tns:order'/></wsdl:operation></wsdl:portType>"
				+ "<wsdl:portType name='BillingPT'><wsdl:operation name='charge'><wsdl:input message='tns:order'/></wsdl:operation></wsdl:portType>"
				+ "<wsdl:binding name='OrderBinding' type='tns:OrderPT'><soap:binding style='document' transport='" + transport + "'/>"
				+ "<wsdl:operation name='place'><soap:operation soapAction='/place'/><wsdl:input><soap:body use='literal'/></wsdl:input></wsdl:operation></wsdl:binding>"
				+ "<wsdl:service name='OrderService'><wsdl:port name='OrderPort' binding='tns:OrderBinding'>"
				+ "<soap:address location='http://localhost:9090/orders/OrderService'/></wsdl:port></wsdl:service></wsdl:definitions>";
	}

	/** The process orders.Main, as the process builder makes its partner links: its own role for OrderPT, a partner's for BillingPT. */
	private static Composite composite(Path dir, String transport) throws Exception {
		return composite(dir, wsdl(transport), transport);
	}

	private static Composite composite(Path dir, String wsdl, String transport) throws Exception {
		ResourceSet resourceSet = new ResourceSetImpl();
		// The factories are keyed by file extension, so Orders.wsdl loads as a WSDL Definition and
		// the .bwp resource becomes a process resource.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
		Path file = Files.writeString(dir.resolve("Orders.wsdl"), wsdl);
		// getResource with true loads the file at once, and its first content is the definition.
		Definition definition = (Definition) resourceSet.getResource(URI.createFileURI(file.toString()), true).getContents().get(0);
		// The process resource is created only in memory. Its URI places the process under
		// Orders/Processes/orders, and the inline roles below are built against that URI.
		Resource resource = resourceSet.createResource(URI.createFileURI(dir.resolve("Orders/Processes/orders/Main.bwp").toString()));
		Process process = BWProcessBuilder.INSTANCE.createEmptyProcess("IT");
		resource.getContents().add(VirtualRootHelper.createVirtualRoot(process));
		process.setName("orders.Main");
		process.setTargetNamespace("http://xmlns.example.com/orders");
		for (String portType : List.of("OrderPT", "BillingPT")) {
			// OrderPT is built as the process's own role and becomes a service. BillingPT is built
			// as the partner's role and becomes a reference.
			boolean myRole = portType.equals("OrderPT");
			BWProcessBuilder.INSTANCE.createPartnerLink(process, BWProcessInlineWsdlBuilder.INSTANCE.buildSingleInlineRole(process,
					resource.getURI(), definition.getPortType(new QName(NS, portType)), myRole), myRole);
		}
		return new CompositeGenerator().generateComposite(new Bw6MigrationContext(new Bw6MigrationArguments()), process);
	}

	private static List<String> properties(PromotedService service, Binding binding) {
		// Each property is turned into name=value in the adjunct's order, so a List.of comparison
		// also checks order and count.
		return service.getBindingAdjunctFor(binding).getProperties().stream().map(p -> p.getName() + "=" + p.getSimpleValue()).toList();
	}

	@Test
	void aProcessThatOffersAServiceOverHttpGetsItsComponentServiceReferenceAndBindings(@TempDir Path dir) throws Exception {
		Composite composite = composite(dir, "http://schemas.xmlsoap.org/soap/http");

		assertEquals("Main", composite.getName());
		assertEquals("http://xmlns.example.com/orders/composite", composite.getTargetNamespace());
		Component component = composite.getComponents().get(0);
		assertEquals("orders.Main", component.getName());
		assertEquals("Main", ((BWComponentImplementation) component.getImplementation()).getProcessName());
		assertEquals("OrderPT", component.getServices().get(0).getName());
		// The interface names the port type as namespace#wsdl.porttype(OrderPT).
		assertEquals(NS + "#wsdl.porttype(OrderPT)", ((Wsdl11Interface) component.getServices().get(0).getInterface()).getPortTypeName());

		PromotedService service = composite.getServices().get(0);
		// The promoted service takes the WSDL service's name, OrderService. Its promotion value is
		// component name, slash, service name: orders.Main/OrderPT.
		assertEquals("OrderService", service.getName());
		assertSame(component.getServices().get(0), service.getPromotion());
		assertEquals("orders.Main/OrderPT", service.getPromotionValue());
		// The virtualization binding comes first, so the SOAP binding is at index 1. Its name is
		// the port name plus SHttp here, and the port name plus SJMS in the next test.
		assertEquals(List.of("Virtualization", "OrderPortSHttp"), service.getBindings().stream().map(Binding::getName).toList());
		SOAPServiceBinding soap = (SOAPServiceBinding) service.getBindings().get(1);
		assertEquals("HTTP", soap.getTransportBindingType());
		assertEquals("place", soap.getOperationConfiguration().get(0).getOperationName());
		// Over HTTP the single adjunct property names a connector after the port,
		// httpConnectorOrderPort.
		assertEquals(List.of("HttpInboundConnectionConfig=httpConnectorOrderPort"), properties(service, soap));

		PromotedReference reference = composite.getReferences().get(0);
		assertEquals("BillingPT", reference.getName());
		assertEquals("orders.Main/BillingPT", reference.getPromotionsValue());
		assertSame(component.getReferences().get(0), reference.getPromotions().get(0));
		// The reference's target is read through EMF reflection by feature name, and it equals the
		// partner port type's name.
		assertEquals("BillingPT", component.getReferences().get(0).eGet(component.getReferences().get(0).eClass().getEStructuralFeature("target")));
	}

	@Test
	void aPortOverSoapJmsGetsAJmsBindingWhosePropertiesNameTheServiceAndPort(@TempDir Path dir) throws Exception {
		PromotedService service = composite(dir, "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS").getServices().get(0);

		SOAPServiceBinding soap = (SOAPServiceBinding) service.getBindings().get(1);
		assertEquals("OrderPortSJMS", soap.getName());
		assertEquals("JMS", soap.getTransportBindingType());
		// Each JMS value joins the service and port names. OrderService + OrderPort + ServiceConf
		// gives OrderServiceOrderPortServiceConf; the other two end in ServiceDestConf and
		// Service.
		assertEquals(List.of("JmsInboundConnectionFactoryConfig=OrderServiceOrderPortServiceConf",
				"JmsInboundDestinationConfig=OrderServiceOrderPortServiceDestConf", "JmsOutboundConnectionFactory=OrderServiceOrderPortService"),
				properties(service, soap));
		Property factory = service.getBindingAdjunctFor(soap).getProperties().get(0);
		// The first property is typed by the qualified name of the JMS connection factory
		// configuration.
		assertEquals(new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/jms", "JMSConnectionFactoryConfiguration"), factory.getType());
	}

	/** The partner's port over SOAP/JMS, of an operation without input: the reference's operation configures only its output. */
	@Test
	void aPartnersPortOverSoapJmsConfiguresOnlyTheMessagesOfTheOperation(@TempDir Path dir) throws Exception {
		String jms = "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS";
		// The first replace turns charge's input into an output. The second replace appends a JMS
		// binding and a service for BillingPT before the closing tag, which occurs once, so the
		// partner's port now has a binding.
		String wsdl = wsdl(jms).replace("name='charge'><wsdl:input", "name='charge'><wsdl:output").replace("</wsdl:definitions>",
				"<wsdl:binding name='BillingBinding' type='tns:BillingPT'><soap:binding style='document' transport='" + jms + "'/>"
				+ "<wsdl:operation name='charge'><soap:operation soapAction='/charge'/><wsdl:output><soap:body use='literal'/></wsdl:output>"
				+ "</wsdl:operation></wsdl:binding><wsdl:service name='BillingService'>"
				+ "<wsdl:port name='BillingPort' binding='tns:BillingBinding'><soap:address location='http://localhost:9090/billing'/></wsdl:port>"
				+ "</wsdl:service></wsdl:definitions>");

		PromotedReference reference = composite(dir, wsdl, jms).getReferences().get(0);

		// The reference's single binding is the SOAP one, and it takes the port's name,
		// BillingPort, with no transport suffix.
		SOAPReferenceBinding soap = (SOAPReferenceBinding) reference.getBindings().get(0);
		assertEquals("BillingPort", soap.getName());
		// One direction is listed per message the binding declares, so the output alone gives one
		// entry.
		assertEquals(List.of(MessageDirection.OUTPUT_LITERAL), soap.getOperationConfiguration().get(0).getMessageConfiguration().stream()
				.map(SOAPMessageConfiguration::getMessageDirection).toList());
	}
}
