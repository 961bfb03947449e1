/*
 * Drives the ServiceNow invoke's property section against a workspace project whose Service
 * Descriptors folder holds one table WSDL. Choosing that service in the section's first combo adds
 * the service's endpoint URI property to the project's composite. It also writes the table's HTTP
 * client resource and a keystore provider resource under Resources. For that test user.home points
 * at the temp directory, and it is restored after each test. The other tests check the partner
 * link label provider's Reference and Service suffixes, and that the model helper creates an
 * Invoke.
 */
package com.tibco.bw.palette.servicenow.design.wrapperinvoke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.design.propertysection.DesignerWorkspace;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.partnerlinktype.PartnerlinktypeFactory;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The ServiceNow invoke's section: choosing a table's module sets up the module's properties and shared resources. */
class WrapperInvokeGeneralSectionTest {

	/**
	 * The value is captured when the instance is built, and JUnit builds one instance per test, so
	 * each restore puts back the value from before that test.
	 */
	private final String home = System.getProperty("user.home");

	@BeforeAll
	static void registerWsdlResources() {
		// what the platform does for the WSDL plug-in
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent("wsdl", new WSDLResourceFactoryImpl());
	}

	@AfterEach
	void restoreHome() {
		System.setProperty("user.home", home);
	}

	@Test
	void choosingAModuleAddsItsPropertiesAndSharedResources(@TempDir Path dir) throws Exception {
		// Pointing the home directory at the temp directory keeps any use of it during this test
		// inside the temp directory.
		System.setProperty("user.home", dir.toString());
		// The descriptors folder is created first, and its parent, SnowApp, becomes the project
		// folder.
		File folder = Files.createDirectories(dir.resolve("SnowApp/Service Descriptors")).toFile().getParentFile();
		// This WSDL declares one service, ServiceNow_incident, which the combo should offer and
		// from which the property name and resource folder below are derived.
		Files.writeString(dir.resolve("SnowApp/Service Descriptors/incident.wsdl"), "<wsdl:definitions"
				+ " xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'"
				+ " xmlns:tns='http://www.service-now.com/incident' targetNamespace='http://www.service-now.com/incident'>"
				+ "<wsdl:message name='req'/><wsdl:portType name='ServiceNowSoap'><wsdl:operation name='get'>"
				+ "<wsdl:input message='tns:req'/></wsdl:operation></wsdl:portType>"
				+ "<wsdl:binding name='ServiceNowSoapBinding' type='tns:ServiceNowSoap'/><wsdl:service name='ServiceNow_incident'>"
				+ "<wsdl:port name='ServiceNowSoap' binding='tns:ServiceNowSoapBinding'>"
				+ "<soap:address location='https://dev1.service-now.com/incident.do?SOAP'/></wsdl:port></wsdl:service></wsdl:definitions>");
		IProject project = DesignerWorkspace.project(folder);
		XMIResourceImpl process = new XMIResourceImpl(URI.createPlatformResourceURI("/SnowApp/Processes/Incidents.bwp", true));
		// The invoke is placed in a process resource whose platform URI names the SnowApp project,
		// so the section can reach that project from its input.
		Invoke invoke = BPELFactory.eINSTANCE.createInvoke();
		// as the process file gives it
		invoke.setElement(javax.xml.parsers.DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().newDocument()
				.createElementNS(org.eclipse.bpel.model.BPELPackage.eNS_URI, "bpws:invoke"));
		invoke.setName("ServiceNowInvoke");
		process.getContents().add(invoke);
		Shell shell = new Shell(Display.getDefault());
		WrapperInvokeGeneralSection section = new WrapperInvokeGeneralSection();
		// Controls must exist before setInput, since the input fills the combos built here.
		section.createControls(shell);
		section.setInput(invoke);

		// The module chooser is the first combo in depth-first widget order.
		Combo modules = combos(shell)[0];
		// Comparing sets ignores the order of items; the placeholder and the one service are
		// expected.
		assertEquals(java.util.Set.of("---Select---", "ServiceNow_incident"), java.util.Set.of(modules.getItems()));
		modules.select(modules.indexOf("ServiceNow_incident"));
		// SWT's select does not send a Selection event, so the event is sent by hand to run the
		// section's handler.
		modules.notifyListeners(SWT.Selection, new Event());
		// The shell can go before the asserts, since they check only the project's model and
		// files.
		shell.dispose();

		// The property name follows SNOW/<service>/ENDPOINT_URI, here with ServiceNow_incident.
		assertTrue(BWEModel.of(project).getModule().getComposite().getProperties().stream().map(CompositeProperty::getName)
				.anyMatch("SNOW/ServiceNow_incident/ENDPOINT_URI"::equals));
		// The table folder is the service name lowercased, servicenow_incident.
		assertTrue(new File(folder, "Resources/snowapp/snow/servicenow_incident/HttpClientResource.httpClientResource").isFile());
		// The keystore provider sits at the snow level rather than in the table's folder.
		assertTrue(new File(folder, "Resources/snowapp/snow/KeystoreProviderResource.keystoreProviderResource").isFile());
	}

	@Test
	void labelsALinkWithItsOwnRoleAServiceAndAnyOtherAReference() {
		PartnerLink reference = BPELFactory.eINSTANCE.createPartnerLink();
		reference.setName("incident");
		PartnerLink service = BPELFactory.eINSTANCE.createPartnerLink();
		service.setName("events");
		Role role = PartnerlinktypeFactory.eINSTANCE.createRole();
		role.setName("provider");
		// Having its own role is what makes the link a service; the other link has none.
		service.setMyRole(role);

		// The label is the link's name followed by its kind in parentheses.
		assertEquals("incident (Reference)", WrapperInvokeLabelProvider.provider.getText(reference));
		assertEquals("events (Service)", WrapperInvokeLabelProvider.provider.getText(service));
	}

	@Test
	void theModelHelperCreatesANewInvoke() {
		assertTrue(new ServicenowInvokeModelHelper().createInstance() instanceof Invoke);
	}

	/**
	 * Recurses through nested composites in child order, so the combos come back in the order in
	 * which the widgets were created.
	 */
	private static Combo[] combos(org.eclipse.swt.widgets.Composite parent) {
		java.util.List<Combo> combos = new java.util.ArrayList<>();
		for (Control child : parent.getChildren()) {
			if (child instanceof Combo) {
				combos.add((Combo) child);
			} else if (child instanceof org.eclipse.swt.widgets.Composite) {
				combos.addAll(java.util.List.of(combos((org.eclipse.swt.widgets.Composite) child)));
			}
		}
		return combos.toArray(new Combo[0]);
	}
}
