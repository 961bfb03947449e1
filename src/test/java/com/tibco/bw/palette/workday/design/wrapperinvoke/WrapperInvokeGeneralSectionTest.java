/*
 * Drives the invoke property section and the Get WSDL command against a temporary user home and
 * project folder. The first test builds a BPEL process with one invoke and lays the generic invoke
 * section, then WrapperInvokeGeneralSection, on one shell. It then picks a module in the first
 * combo and checks what that choice leaves in the invoke, the project's composite properties, the
 * shared resource files and the policy. The second test serves the WSDL from a local HttpServer
 * and runs ExecuteGetWSDL through proxies of the workbench window, the selection service and the
 * project, scripting its dialogs with whenShown. Both tests point user.home at their temporary
 * directory, and restoreHome puts the saved value back after each one.
 */
package com.tibco.bw.palette.workday.design.wrapperinvoke;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.whenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.palette.bpel.design.invoke.InvokeGeneralPropertySection;
import com.tibco.bw.core.model.policy.util.PolicyResourceFactoryImpl;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.palette.servicenow.design.wrapperinvoke.CustomBWProcessBuilder;
import com.tibco.bw.palette.workday.design.utils.PolicyUtils;
import com.tibco.bw.palette.workday.design.wsdl.downloadtools.DownloadWSDLToolProperties;
import com.tibco.bw.palette.workday.design.wsdl.downloadtools.ExecuteGetWSDL;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.Process;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.ISources;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Workday invoke's section: choosing a module sets up its properties, shared resources, policy and partner link. */
class WrapperInvokeGeneralSectionTest {

	/**
	 * Read when the test instance is created, before any test changes the property, so restoreHome
	 * can reset user.home to it.
	 */
	private final String home = System.getProperty("user.home");

	/** The Human_Resources service's WSDL, as Workday publishes it (its definitions on the first line, its version fixed). */
	private static final String WSDL = "<wsdl:definitions"
			+ " xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'"
			+ " xmlns:wd='urn:com.workday/bsvc' xmlns:tns='urn:com.workday/bsvc' targetNamespace='urn:com.workday/bsvc'"
			+ " name='Human_Resources' wd:fixed='v35.0'><wsdl:message name='req'/>"
			+ "<wsdl:portType name='Human_ResourcesPort'><wsdl:operation name='Get_Workers'><wsdl:input message='tns:req'/></wsdl:operation>"
			+ "<wsdl:operation name='Put_Location'><wsdl:input message='tns:req'/></wsdl:operation></wsdl:portType>"
			+ "<wsdl:binding name='Human_ResourcesBinding' type='tns:Human_ResourcesPort'/><wsdl:service name='Human_ResourcesService'>"
			+ "<wsdl:port name='Human_Resources' binding='tns:Human_ResourcesBinding'>"
			+ "<soap:address location='https://wd2-impl-services1.workday.com/ccx/service/acme/Human_Resources/v35.0'/>"
			+ "</wsdl:port></wsdl:service></wsdl:definitions>";

	/**
	 * Runs once before all tests. putIfAbsent keeps any factory that is already registered for
	 * these extensions, and otherwise makes .wsdl and .policy files load through the WSDL and
	 * policy resource factories.
	 */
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
		// Creates the Service Descriptors folder and takes its parent, WdayApp, as the project
		// folder; the WSDL placed there is the only module the section can offer.
		File folder = Files.createDirectories(dir.resolve("WdayApp/Service Descriptors")).toFile().getParentFile();
		Files.writeString(dir.resolve("WdayApp/Service Descriptors/Human_Resources.wsdl"), WSDL);
		// DesignerWorkspace.project turns the folder into an IProject, which the later assertions
		// read for composite properties, resource files and the policy.
		IProject project = DesignerWorkspace.project(folder);
		// The resource's platform URI names the WdayApp project, the same name as the folder
		// created above.
		XMIResourceImpl resource = new XMIResourceImpl(URI.createPlatformResourceURI("/WdayApp/Processes/Workers.bwp", true));
		Process process = BPELFactory.eINSTANCE.createProcess();
		Invoke invoke = BPELFactory.eINSTANCE.createInvoke();
		// as the process file gives it
		invoke.setElement(javax.xml.parsers.DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().newDocument()
				.createElementNS(org.eclipse.bpel.model.BPELPackage.eNS_URI, "bpws:invoke"));
		invoke.setName("WorkdayInvoke");
		process.setActivity(invoke);
		resource.getContents().add(process);
		// Both sections share one shell, the generic invoke section first, and each gets the same
		// invoke as its input.
		Shell shell = new Shell(Display.getDefault());
		// the invoke's general tab: the invoke's own section, then the Workday one
		InvokeGeneralPropertySection invokeSection = new InvokeGeneralPropertySection();
		invokeSection.createControls(shell);
		invokeSection.setInput(invoke);
		WrapperInvokeGeneralSection section = new WrapperInvokeGeneralSection();
		section.createControls(shell);
		section.setInput(invoke);
		java.util.List<String> shown = new java.util.ArrayList<>();
		// Polls every 100 ms while the shell is alive. Any open shell whose data is a
		// MessageDialog has its title recorded in shown and is closed, so no dialog can block the
		// test. Once the shell is disposed the timer stops rescheduling itself. The final check
		// that shown is empty proves that choosing the module opened no message.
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

		// combos searches the container depth-first, so index 0 is the module combo and index 2 is
		// the operation combo, in the order the section creates them.
		Combo modules = combos(section.getContainer())[0];
		// The module list holds the placeholder plus one entry per WSDL in Service Descriptors,
		// here only Human_Resources. Sets are compared because the order is not part of the check.
		assertEquals(java.util.Set.of("---Select---", "Human_Resources"), java.util.Set.of(modules.getItems()));
		modules.select(modules.indexOf("Human_Resources"));
		// select on its own fires no listener, so the Selection event is sent by hand to run the
		// section's handling of a module choice.
		modules.notifyListeners(SWT.Selection, new Event());
		Combo operations = combos(section.getContainer())[2];
		// The operation combo lists the operations of the module's port type in the order the WSDL
		// declares them.
		assertEquals(java.util.List.of("Get_Workers", "Put_Location"), java.util.List.of(operations.getItems()));
		// Disposing the shell also ends the dialog-closing timer on its next tick.
		shell.dispose();

		// The chosen module is stored on the invoke as its modulename property.
		assertEquals("Human_Resources", CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(invoke, "modulename"));
		// The module's composite properties are named under WDAY/<module>/; the USERNAME entry is
		// checked as a sample of them.
		assertTrue(BWEModel.of(project).getModule().getComposite().getProperties().stream().map(CompositeProperty::getName)
				.anyMatch("WDAY/Human_Resources/USERNAME"::equals));
		// The HTTP client resource sits under the lower-cased project name, and the identity
		// provider sits one level deeper, under the lower-cased module name.
		assertTrue(new File(folder, "Resources/wdayapp/wday/HttpClientResource.httpClientResource").isFile());
		assertTrue(new File(folder, "Resources/wdayapp/wday/human_resources/IdentityProvider.userIdResource").isFile());
		// the WssConsumer policy names the module's identity provider, read back from its file
		assertTrue(PolicyUtils.getIdentityProvider(project, "Human_Resources"));
		// the partner link of the module's port type, on its first operation, with no error shown
		assertEquals("Human_ResourcesPort", invoke.getPartnerLink().getPartnerRole().getPortType().getQName().getLocalPart());
		// The operation is read through its EMF feature by name, and it must be the first
		// operation the combo lists.
		assertEquals("Get_Workers", invoke.eGet(invoke.eClass().getEStructuralFeature("operation")));
		assertEquals(java.util.List.of(), shown);
	}

	@Test
	void getWsdlDownloadsTheServicesWsdlIntoTheProjectsServiceDescriptorsAndAnUnknownServiceFails(@TempDir Path dir) throws Exception {
		// Pointing user.home here keeps any file the command writes there, such as temp.wsdl,
		// inside the temporary directory where the test can check it.
		System.setProperty("user.home", dir.toString());
		// the tenant's web services: Human_Resources is published, any other service is not found
		HttpServer tenant = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		tenant.createContext("/ccx/service/acme/", exchange -> {
			// Only the exact path of the published service answers 200 with the WSDL; any other
			// path under the context gets 404 and a plain text body.
			boolean published = "/ccx/service/acme/Human_Resources/v35.0".equals(exchange.getRequestURI().getPath());
			byte[] body = (published ? WSDL : "Not Found").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(published ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		tenant.start();
		// The project folder is the parent of its WSDL folder, whose name comes from
		// BWPRO_WSDL_FOLDER_NAME.
		Path project = Files.createDirectories(dir.resolve("WdayApp/" + DownloadWSDLToolProperties.BWPRO_WSDL_FOLDER_NAME)).getParent();
		String service = "http://127.0.0.1:" + tenant.getAddress().getPort() + "/ccx/service/acme/";
		Shell shell = new Shell(Display.getDefault());
		java.util.List<Object> seen = new java.util.ArrayList<>();
		try {
			getWsdl(shell, project, service + "Human_Resources/v35.0?wsdl", seen);
			// seen records, in order: OK disabled for the relative text, OK enabled for the full
			// URL, the project's refresh, and then the success label text.
			assertEquals(java.util.List.of(false, true, "refreshLocal", DownloadWSDLToolProperties.MSG_TIP_DOWNLOAD_SUCCESS), seen);
			// The saved file's name joins the service name and the version with an underscore and
			// ends in .wsdl. Its content must equal the served WSDL exactly.
			assertEquals(WSDL, Files.readString(project.resolve(DownloadWSDLToolProperties.BWPRO_WSDL_FOLDER_NAME + "/Human_Resources_v35.0.wsdl")));
			// The temporary download file in the redirected home must be gone once the download is
			// done.
			assertFalse(new File(dir.toFile(), "temp.wsdl").exists());
			seen.clear();
			getWsdl(shell, project, service + "Payroll/v35.0?wsdl", seen);
			// For a service that is not published, the 404 leads to the failure message, and no
			// refreshLocal is recorded.
			assertEquals(java.util.List.of(false, true, DownloadWSDLToolProperties.MSG_FAIL_DOWNLOAD_OTHER), seen);
		} finally {
			shell.dispose();
			// stop(0) shuts the server down without waiting for open exchanges.
			tenant.stop(0);
		}
	}

	/** Runs Get WSDL on the project as its menu does: types the URL (a non-URL first), confirms, and notes the outcome's message and the project's refresh. */
	private static void getWsdl(Shell shell, Path folder, String url, java.util.List<Object> seen) throws Exception {
		// All dialog handlers are registered before execute runs. The nested whenShown calls each
		// wait for the next dialog with the download title: first the confirmation, then the
		// result dialog, whose label starting with Download is recorded.
		whenShown(shell, DownloadWSDLToolProperties.DIALOG_TITLE_GET_WSDL, "OK", dialog -> {
			Text text = find(dialog, Text.class, t -> true);
			Button ok = find(dialog, Button.class, b -> "OK".equals(b.getText()));
			// Relative text is typed first and must leave OK disabled; the full URL typed next
			// must enable it.
			text.setText("Human_Resources/v35.0?wsdl");
			seen.add(ok.getEnabled());
			text.setText(url);
			seen.add(ok.getEnabled());
			String title = DownloadWSDLToolProperties.DIALOG_TITLE_DWONLOAD_WSDL;
			whenShown(shell, title, "OK", confirm -> whenShown(shell, title, "OK",
					done -> seen.add(find(done, Label.class, l -> l.getText().startsWith("Download")).getText()), true), true);
		}, true);
		// Only refreshLocal is recorded; getLocation returns the project folder as a platform
		// Path, and every other method answers null.
		IProject project = proxy(IProject.class, (name, args) -> {
			if ("refreshLocal".equals(name)) {
				seen.add(name);
			}
			return "getLocation".equals(name) ? new org.eclipse.core.runtime.Path(folder.toString()) : null;
		});
		// The selection holds just the project proxy, which is the project the command works on.
		ISelectionService selections = proxy(ISelectionService.class,
				(name, args) -> "getSelection".equals(name) ? new StructuredSelection(project) : null);
		IWorkbenchWindow window = proxy(IWorkbenchWindow.class, (name, args) -> "getSelectionService".equals(name) ? selections
				: "getShell".equals(name) ? shell : null);
		// The command takes the active workbench window from the event's application context, so
		// the window proxy is stored under that variable name.
		EvaluationContext context = new EvaluationContext(null, shell);
		context.addVariable(ISources.ACTIVE_WORKBENCH_WINDOW_NAME, window);
		new ExecuteGetWSDL().execute(new ExecutionEvent(null, java.util.Collections.emptyMap(), null, context));
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, java.util.function.BiFunction<String, Object[], Object> answer) {
		// equals and hashCode use identity, and getProject returns the proxy itself; every other
		// call goes to answer with the method name and arguments.
		return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (self, method, args) ->
				"equals".equals(method.getName()) ? self == args[0] : "hashCode".equals(method.getName()) ? System.identityHashCode(self)
						: "getProject".equals(method.getName()) ? self : answer.apply(method.getName(), args));
	}

	/**
	 * Walks nested composites depth-first and returns the combos in the order their parents list
	 * them as children.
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
