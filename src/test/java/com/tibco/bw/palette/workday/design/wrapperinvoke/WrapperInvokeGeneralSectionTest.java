package com.tibco.bw.palette.workday.design.wrapperinvoke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.palette.bpel.design.invoke.InvokeGeneralPropertySection;
import com.tibco.bw.core.model.policy.util.PolicyResourceFactoryImpl;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.palette.servicenow.design.wrapperinvoke.CustomBWProcessBuilder;
import com.tibco.bw.palette.workday.design.utils.PolicyUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.Process;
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
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Workday invoke's section: choosing a module sets up its properties, shared resources, policy and partner link. */
class WrapperInvokeGeneralSectionTest {

	private final String home = System.getProperty("user.home");

	@BeforeAll
	static void registerResources() {
		// what the platform does for the WSDL and policy plug-ins
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent("wsdl", new WSDLResourceFactoryImpl());
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent("policy", new PolicyResourceFactoryImpl());
	}

	@AfterEach
	void restoreHome() {
		System.setProperty("user.home", home);
	}

	@Test
	void choosingAModuleAddsItsPropertiesSharedResourcesPolicyAndPartnerLink(@TempDir Path dir) throws Exception {
		System.setProperty("user.home", dir.toString());
		File folder = Files.createDirectories(dir.resolve("WdayApp/Service Descriptors")).toFile().getParentFile();
		Files.writeString(dir.resolve("WdayApp/Service Descriptors/Human_Resources.wsdl"), "<wsdl:definitions"
				+ " xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'"
				+ " xmlns:wd='urn:com.workday/bsvc' xmlns:tns='urn:com.workday/bsvc' targetNamespace='urn:com.workday/bsvc'"
				+ " name='Human_Resources' wd:fixed='v35.0'><wsdl:message name='req'/>"
				+ "<wsdl:portType name='Human_ResourcesPort'><wsdl:operation name='Get_Workers'><wsdl:input message='tns:req'/></wsdl:operation>"
				+ "<wsdl:operation name='Put_Location'><wsdl:input message='tns:req'/></wsdl:operation></wsdl:portType>"
				+ "<wsdl:binding name='Human_ResourcesBinding' type='tns:Human_ResourcesPort'/><wsdl:service name='Human_ResourcesService'>"
				+ "<wsdl:port name='Human_Resources' binding='tns:Human_ResourcesBinding'>"
				+ "<soap:address location='https://wd2-impl-services1.workday.com/ccx/service/acme/Human_Resources/v35.0'/>"
				+ "</wsdl:port></wsdl:service></wsdl:definitions>");
		IProject project = DesignerWorkspace.project(folder);
		XMIResourceImpl resource = new XMIResourceImpl(URI.createPlatformResourceURI("/WdayApp/Processes/Workers.bwp", true));
		Process process = BPELFactory.eINSTANCE.createProcess();
		Invoke invoke = BPELFactory.eINSTANCE.createInvoke();
		// as the process file gives it
		invoke.setElement(javax.xml.parsers.DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().newDocument()
				.createElementNS(org.eclipse.bpel.model.BPELPackage.eNS_URI, "bpws:invoke"));
		invoke.setName("WorkdayInvoke");
		process.setActivity(invoke);
		resource.getContents().add(process);
		Shell shell = new Shell(Display.getDefault());
		// the invoke's general tab: the invoke's own section, then the Workday one
		InvokeGeneralPropertySection invokeSection = new InvokeGeneralPropertySection();
		invokeSection.createControls(shell);
		invokeSection.setInput(invoke);
		WrapperInvokeGeneralSection section = new WrapperInvokeGeneralSection();
		section.createControls(shell);
		section.setInput(invoke);
		java.util.List<String> shown = new java.util.ArrayList<>();
		Display.getDefault().timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : shell.isDisposed() ? new Shell[0] : Display.getDefault().getShells()) {
					if (dialog.getData() instanceof org.eclipse.jface.dialogs.MessageDialog) {
						shown.add(dialog.getText());
						dialog.close();
					}
				}
				if (!shell.isDisposed()) {
					Display.getDefault().timerExec(100, this);
				}
			}
		});

		Combo modules = combos(section.getContainer())[0];
		assertEquals(java.util.Set.of("---Select---", "Human_Resources"), java.util.Set.of(modules.getItems()));
		modules.select(modules.indexOf("Human_Resources"));
		modules.notifyListeners(SWT.Selection, new Event());
		Combo operations = combos(section.getContainer())[2];
		assertEquals(java.util.List.of("Get_Workers", "Put_Location"), java.util.List.of(operations.getItems()));
		shell.dispose();

		assertEquals("Human_Resources", CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(invoke, "modulename"));
		assertTrue(BWEModel.of(project).getModule().getComposite().getProperties().stream().map(CompositeProperty::getName)
				.anyMatch("WDAY/Human_Resources/USERNAME"::equals));
		assertTrue(new File(folder, "Resources/wdayapp/wday/HttpClientResource.httpClientResource").isFile());
		assertTrue(new File(folder, "Resources/wdayapp/wday/human_resources/IdentityProvider.userIdResource").isFile());
		// the WssConsumer policy names the module's identity provider, read back from its file
		assertTrue(PolicyUtils.getIdentityProvider(project, "Human_Resources"));
		// the partner link of the module's port type, on its first operation, with no error shown
		assertEquals("Human_ResourcesPort", ((PortType) invoke.getPartnerLink().getPartnerRole().getPortType()).getQName().getLocalPart());
		assertEquals("Get_Workers", invoke.eGet(invoke.eClass().getEStructuralFeature("operation")));
		assertEquals(java.util.List.of(), shown);
	}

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
