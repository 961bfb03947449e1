/*
 * Exercises the connection's configuration, reconnect and schema sections, its two fetch dialogs
 * and its wizard, against PeopleSoftServer instances started on local ports. Each test that needs
 * a server starts one on its own port and registers user PS with password s3cret. The server is
 * stopped in a finally block, so a failure does not leave the port bound. Fetch dialogs are opened
 * without blocking, so the test can fill the filter, press Fetch, read the listed elements and
 * then close the dialog. The schema and wizard tests place the configuration in an in-memory
 * resource. An editor subclass hands that resource's working copy to the page.
 */
package com.tibco.bw.sharedresource.drarirex.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.runtime.host.PeopleSoftServer;
import com.tibco.bw.sharedresource.drarirex.design.schema.dialog.FetchComponentInterfaceDialog;
import com.tibco.bw.sharedresource.drarirex.design.schema.dialog.FetchIntegrationBrokerDialog;
import com.tibco.bw.sharedresource.drarirex.design.schema.pages.DrariRexSchemaEditorPage;
import com.tibco.bw.sharedresource.drarirex.design.sections.DrariRexConfigurationSection;
import com.tibco.bw.sharedresource.drarirex.design.sections.DrariRexReconnectSection;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.peoplesoft.design.PeopleSoftUIPlugin;
import com.tibco.bw.sharedresource.peoplesoft.design.schema.pages.DrariRexSchemaPage;
import com.tibco.bw.sharedresource.peoplesoft.design.wizard.peoplesoftconfiguration.DrariRexConfigurationPage;
import com.tibco.bw.sharedresource.peoplesoft.design.wizard.peoplesoftconfiguration.DrariRexConfigurationSharedResourceEditor;
import com.tibco.bw.sharedresource.peoplesoft.design.wizard.peoplesoftconfiguration.DrariRexConfigurationWizard;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.FilteredList;
import org.eclipse.ui.forms.ManagedForm;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the PeopleSoft connection's sections in the designer host (under Xvfb in CI). */
class PeopleSoftConnectionSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	/** Clicks Test Connection for the sign-in and answers the label's text. */
	private String testConnection(String password) throws Exception {
		// Builds a configuration aimed at the server on port 9034, with user PS and the given
		// password stored encrypted.
		DrariRexConfiguration configuration = DrariRexFactory.eINSTANCE.createDrariRexConfiguration();
		configuration.setApplicationServerName("//127.0.0.1:9034");
		configuration.setLoginName("PS");
		configuration.setPassword(ObfuscationEngine.encrypt(password.toCharArray()));
		return testConnection(configuration);
	}

	private String testConnection(DrariRexConfiguration configuration) throws Exception {
		// Each call uses a new child shell of the test shell, so a second call in the same test
		// does not find the first call's widgets. SWT disposes the child shell together with its
		// parent.
		Shell page = new Shell(shell);
		DesignerHost.open(page, new DrariRexConfigurationSection(), configuration);
		Button test = find(page, Button.class, b -> "Test Connection".equals(b.getText()));
		test.notifyListeners(SWT.Selection, new Event());
		// The status label is found by text containing onnect, which matches both Connected and
		// connection messages, or containing incorrect, which marks a rejected sign-in.
		return find(page, Label.class, l -> l.getText().contains("onnect") || l.getText().contains("incorrect")).getText();
	}

	@Test
	void testConnectionSignsInAtTheApplicationServerAndAWrongPasswordIsReported() throws Exception {
		// Port 9034 matches the server name that testConnection(String) sets.
		PeopleSoftServer server = PeopleSoftServer.start("//127.0.0.1:9034");
		server.addUser("PS", "s3cret");
		try {
			assertEquals("Connected to DrariRex Server successfully.", testConnection("s3cret"));
			// The same user with a different password must produce the incorrect-login message
			// rather than an exception.
			assertEquals("Login Name or Password is incorrect.", testConnection("wrong"));
		} finally {
			server.stop();
		}
	}

	@Test
	void testConnectionTakesTheServerOfTheModulePropertyThatTheEmptyFieldIsBoundTo() throws Exception {
		PeopleSoftServer server = PeopleSoftServer.start("//127.0.0.1:9037");
		server.addUser("PS", "s3cret");
		try {
			DrariRexConfiguration configuration = DrariRexFactory.eINSTANCE.createDrariRexConfiguration();
			// The server field is left empty. The substitution binding below ties its
			// applicationServerName template to the property PeopleSoftServer.
			configuration.setApplicationServerName("");
			configuration.setLoginName("PS");
			configuration.setPassword(ObfuscationEngine.encrypt("s3cret".toCharArray()));
			SubstitutionBinding binding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
			binding.setTemplate("applicationServerName");
			binding.setPropName("PeopleSoftServer");
			configuration.getSubstitutionBindings().add(binding);
			// Creates the module property that the binding names, with the live server's address
			// as its value, so Test Connection can only reach the server through the property.
			ModelHelper.INSTANCE.createProperty(configuration, "PeopleSoftServer", null, "//127.0.0.1:9037");
			assertEquals("Connected to DrariRex Server successfully.", testConnection(configuration));
		} finally {
			server.stop();
		}
	}

	@Test
	void theReconnectSectionOpensOnTheConnection() {
		// Opened on a new object of the package; the test only requires a non-null result.
		assertNotNull(DesignerHost.open(shell, new DrariRexReconnectSection(), DrariRexPackage.eINSTANCE));
	}

	@Test
	void fetchIntegrationBrokerListsTheMessageVersionsOfTheFilter() throws Exception {
		PeopleSoftServer server = PeopleSoftServer.start("//127.0.0.1:9035");
		server.addUser("PS", "s3cret");
		// Component TIB_MSGVER_CI with the columns MSGNAME and APMSGVER. The two ORDER_SYNC rows
		// and one CUSTOMER_SYNC row let the filter's effect show.
		PeopleSoftServer.Component versions = server.addComponent("TIB_MSGVER_CI", List.of("MSGNAME", "APMSGVER"));
		versions.addRow(Map.of("MSGNAME", "ORDER_SYNC", "APMSGVER", "VERSION_1"));
		versions.addRow(Map.of("MSGNAME", "ORDER_SYNC", "APMSGVER", "VERSION_2"));
		versions.addRow(Map.of("MSGNAME", "CUSTOMER_SYNC", "APMSGVER", "VERSION_1"));
		DrariRexConfiguration configuration = DrariRexFactory.eINSTANCE.createDrariRexConfiguration();
		configuration.setApplicationServerName("//127.0.0.1:9035");
		configuration.setLoginName("PS");
		configuration.setPassword(ObfuscationEngine.encrypt("s3cret".toCharArray()));
		FetchIntegrationBrokerDialog dialog = new FetchIntegrationBrokerDialog(shell, configuration);
		// With blocking off, open returns at once, so the test can drive the dialog's widgets
		// itself.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			// The bordered Text is taken as the filter field.
			find(dialog.getShell(), Text.class, t -> (t.getStyle() & SWT.BORDER) != 0).setText("ORDER");
			find(dialog.getShell(), Button.class, b -> "Fetch".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
			// the list's elements (the designer's UI job fills its table from them)
			FilteredList list = find(dialog.getShell(), FilteredList.class, l -> true);
			List<Object> listed = new java.util.ArrayList<>();
			// getFoldedElements(i) gives the elements folded into row i and null past the last
			// row, so the loop collects every listed element in row order.
			for (int i = 0; list.getFoldedElements(i) != null; i++) {
				listed.addAll(Arrays.asList(list.getFoldedElements(i)));
			}
			// The filter ORDER keeps only the two ORDER_SYNC rows, each listed as message name, a
			// dot, then version.
			assertEquals(List.of("ORDER_SYNC.VERSION_1", "ORDER_SYNC.VERSION_2"), listed);
		} finally {
			dialog.close();
			server.stop();
		}
	}

	@Test
	void fetchComponentInterfaceListsTheComponentInterfacesOfTheFilter() throws Exception {
		PeopleSoftServer server = PeopleSoftServer.start("//127.0.0.1:9036");
		server.addUser("PS", "s3cret");
		// The filter CUSTOMER matches two of the three names. The expected list has
		// CUSTOMER_ADDR_CI before CUSTOMER_CI, although the rows were added in the opposite order.
		PeopleSoftServer.Component interfaces = server.addComponent("TIB_CI_COMPINTFC", List.of("BCNAME"));
		interfaces.addRow(Map.of("BCNAME", "CUSTOMER_CI"));
		interfaces.addRow(Map.of("BCNAME", "CUSTOMER_ADDR_CI"));
		interfaces.addRow(Map.of("BCNAME", "ORDER_CI"));
		DrariRexConfiguration configuration = DrariRexFactory.eINSTANCE.createDrariRexConfiguration();
		configuration.setApplicationServerName("//127.0.0.1:9036");
		configuration.setLoginName("PS");
		configuration.setPassword(ObfuscationEngine.encrypt("s3cret".toCharArray()));
		FetchComponentInterfaceDialog dialog = new FetchComponentInterfaceDialog(shell, configuration);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			find(dialog.getShell(), Text.class, t -> (t.getStyle() & SWT.BORDER) != 0).setText("CUSTOMER");
			find(dialog.getShell(), Button.class, b -> "Fetch".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
			FilteredList list = find(dialog.getShell(), FilteredList.class, l -> true);
			List<Object> listed = new java.util.ArrayList<>();
			for (int i = 0; list.getFoldedElements(i) != null; i++) {
				listed.addAll(Arrays.asList(list.getFoldedElements(i)));
			}
			assertEquals(List.of("CUSTOMER_ADDR_CI", "CUSTOMER_CI"), listed);
		} finally {
			dialog.close();
			server.stop();
		}
	}

	@Test
	void removeCiOnTheSchemaPageTakesTheSelectedComponentInterfaceOutOfTheConnection() throws Exception {
		// Starts the UI plugin with a BundleContext proxy on which every method answers null.
		new PeopleSoftUIPlugin().start((org.osgi.framework.BundleContext) java.lang.reflect.Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { org.osgi.framework.BundleContext.class }, (proxy, method, args) -> null));
		DrariRexConfiguration configuration = DrariRexFactory.eINSTANCE.createDrariRexConfiguration();
		configuration.setSchema(DrariRexFactory.eINSTANCE.createDrariRexSchema());
		DrariRexIntegration integration = DrariRexFactory.eINSTANCE.createDrariRexIntegration();
		configuration.getSchema().setDrariRexIntegration(integration);
		// the tree's group of component interfaces, and one of them
		ComponentInterface group = DrariRexFactory.eINSTANCE.createComponentInterface();
		group.setName("Component Interfaces");
		// The group node is flagged as a dummy; the unit beside it is the real entry expected to
		// be removed.
		group.setDummyNode(true);
		ComponentInterface unit = DrariRexFactory.eINSTANCE.createComponentInterface();
		unit.setCiName("CI_BARG_UNIT_TBL");
		integration.getComponentInterface().addAll(List.of(group, unit));
		NamedResource named = JndiFactory.eINSTANCE.createNamedResource();
		named.setConfiguration(configuration);
		// The configuration sits in a named resource, which sits in a named resource document.
		// That document, named.eContainer(), is the root added to the resource.
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(named);
		XMIResourceImpl resource = new XMIResourceImpl(URI.createURI("memory:/hr.drariRexResource"));
		// Registers the in-memory resource in the resource set of the XpdResourcesPlugin editing
		// domain.
		XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources().add(resource);
		resource.getContents().add(named.eContainer());
		WorkingCopy workingCopy = new WorkingCopy(resource);
		// The editor answers the working copy over the in-memory resource, so the schema page
		// edits that resource.
		DrariRexConfigurationSharedResourceEditor editor = new DrariRexConfigurationSharedResourceEditor() {
			@Override
			protected WorkingCopy getWorkingCopy() {
				return workingCopy;
			}
		};
		ManagedForm form = new ManagedForm(shell);
		new DrariRexSchemaPage(new DrariRexSchemaEditorPage(editor)).createContent(form, form.getForm().getBody());
		Tree tree = find(shell, Tree.class, t -> t.getItemCount() > 0);
		// Selects the first child of the tree's first item, the unit expected under the group
		// node.
		tree.setSelection(tree.getItem(0).getItem(0));
		find(shell, Button.class, b -> "Remove CI".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		// Only the group node may remain, which shows that Remove CI took out exactly the selected
		// unit.
		assertEquals(List.of(group), integration.getComponentInterface());
	}

	/** Presses the wizard dialog's Finish as soon as it shows. */
	private void finishTheWizard() {
		Display display = shell.getDisplay();
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					// Skips the test shell and presses the Finish button of the first other shell
					// that has one.
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				// Polls again every 100 ms until the wizard dialog shows.
				display.timerExec(100, this);
			}
		});
	}

	@Test
	void theWizardsConnectionShowsTheServerTemplateOnTheConnectionPageAndTakesATypedServer() throws Exception {
		finishTheWizard();
		DrariRexConfigurationWizard wizard = new DrariRexConfigurationWizard();
		// The dialog returns OK only if the timer armed by finishTheWizard pressed Finish.
		assertEquals(Window.OK, new WizardDialog(shell, wizard).open());
		// The wizard's default file name must carry the resource extension.
		assertEquals("DrariRexConfiguration.drariRexResource", wizard.getFileName());
		DrariRexConfiguration configuration = (DrariRexConfiguration) wizard.getModel();
		NamedResource named = JndiFactory.eINSTANCE.createNamedResource();
		named.setConfiguration(configuration);
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(named);
		XMIResourceImpl resource = new XMIResourceImpl(URI.createURI("memory:/new.drariRexResource"));
		resource.getContents().add(named.eContainer());
		WorkingCopy workingCopy = new WorkingCopy(resource);
		// DesignerHost gets a supplier that builds the connection page on an editor. For
		// WorkingCopy, that editor's getAdapter answers the in-memory copy, and it defers every
		// other class to the default lookup.
		DesignerHost.open(shell, () -> new DrariRexConfigurationPage(new DrariRexConfigurationSharedResourceEditor() {
			@Override
			public Object getAdapter(Class adapter) {
				return adapter == WorkingCopy.class ? workingCopy : super.getAdapter(adapter);
			}
		}));
		// A new connection's server field shows the template <host>:<port>, which is used to find
		// it. Typing a server there must reach the model.
		find(shell, Text.class, t -> "<host>:<port>".equals(t.getText())).setText("//127.0.0.1:9034");
		assertEquals("//127.0.0.1:9034", configuration.getApplicationServerName());
	}
}
