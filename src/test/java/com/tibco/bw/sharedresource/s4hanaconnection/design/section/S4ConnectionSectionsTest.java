/*
 * Builds the connection's designer sections in a bare SWT shell through DesignerHost, on
 * connection objects made with the model's factory, and checks that widget changes reach the
 * model. The first test wires the configuration sections to each other, opens the security and
 * OAuth sections before the ones that depend on them, and then drives the environment section's
 * radio buttons. Some tests point the schema section or the connection test at a local HTTP
 * server: the gateway service for the catalogue, or a server that always answers 500. The wizard
 * test clicks Finish from a display timer, because WizardDialog.open blocks in its event loop. The
 * last test needs the designer platform tag and a workbench.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.section;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.closingDialogs;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.select;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.bw.palette.s4hana.runtime.GatewayODataService;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4ConnectionUIPlugin;
import com.tibco.bw.sharedresource.s4hanaconnection.design.TestResult;
import com.tibco.bw.sharedresource.s4hanaconnection.design.util.HttpUtil;
import com.tibco.bw.sharedresource.s4hanaconnection.design.editor.S4ConnectionEditor;
import com.tibco.bw.sharedresource.s4hanaconnection.design.wizard.S4ConnectionWizard;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionFactory;
import com.tibco.security.ObfuscationEngine;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.swt.layout.FillLayout;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/**
 * The S/4HANA connection's configuration sections, wired as its configuration page wires them, and its
 * business-events section, in the designer host (under Xvfb in CI).
 */
class S4ConnectionSectionsTest {

	/**
	 * A fresh shell for each test; it is disposed after each one, and child shells opened on it
	 * are disposed with it.
	 */
	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void choosingThePrivateSystemReachesTheConnectionAndATypedHostNameToo() {
		ScrolledForm form = new FormToolkit(display).createScrolledForm(shell);
		S4SystemSection system = new S4SystemSection(form);
		S4RepositorySection repository = new S4RepositorySection(form);
		S4TenantSection tenant = new S4TenantSection(form);
		S4SecuritySection security = new S4SecuritySection(form);
		S4OAuthSection oauth = new S4OAuthSection(form);
		// The environment section gets the repository, tenant, system, security and OAuth
		// sections, which it shows or hides when the system type changes.
		S4EnvironmentSection environment = new S4EnvironmentSection(form, repository, tenant, system, security, oauth);
		// The tenant and system sections also need the security and OAuth sections, so they are
		// wired before any section is opened.
		tenant.setSecuritySection(security);
		tenant.setOauthSection(oauth);
		system.setSecuritySection(security);
		system.setOauthSection(oauth);
		S4Connection connection = S4hanaconnectionFactory.eINSTANCE.createS4Connection();
		// in the page's order of bindings: the security and OAuth sections that the others enable or disable first
		DesignerHost.open(new Shell(shell), security, connection);
		DesignerHost.open(new Shell(shell), oauth, connection);
		// The repository, tenant and system sections each get their own child shell, so the
		// environment section can lay out and toggle each one separately.
		Shell repositoryShell = new Shell(shell);
		DesignerHost.open(repositoryShell, repository, connection);
		Shell tenantShell = new Shell(shell);
		DesignerHost.open(tenantShell, tenant, connection);
		Shell systemShell = new Shell(shell);
		DesignerHost.open(systemShell, system, connection);
		// the page lays its sections out in a grid, which the environment section shows and hides them in
		inGrid(repositoryShell, repository.getSection());
		inGrid(tenantShell, tenant.getSection());
		inGrid(systemShell, system.getSection());
		Shell environmentShell = new Shell(shell);
		DesignerHost.open(environmentShell, environment, connection);

		// The radio button is found by its data value, which is the system type written to the
		// connection, not by its label.
		Button privateSystem = find(environmentShell, Button.class, b -> "On-Premise/Private Cloud".equals(b.getData()));
		// as a click on a radio button does: its siblings are cleared
		for (Control sibling : privateSystem.getParent().getChildren()) {
			((Button) sibling).setSelection(sibling == privateSystem);
		}
		// setSelection fires no event, so a Selection event is sent by hand to run the section's
		// listener.
		privateSystem.notifyListeners(SWT.Selection, new Event());
		assertEquals("On-Premise/Private Cloud", connection.getSystemType());

		// At this point the host field is the system section's first enabled, editable and empty
		// text.
		find(systemShell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText("s4.example.com");
		assertEquals("s4.example.com", connection.getPrivateHostName());
	}

	@Test
	void choosingADatabaseDriverWritesItsUrlTemplateToTheConnection() {
		S4Connection connection = S4hanaconnectionFactory.eINSTANCE.createS4Connection();
		DesignerHost.open(shell, new S4BusinessEventsSection(new FormToolkit(display).createScrolledForm(shell)), connection);
		// Picking the driver also fills in the URL template checked below.
		choose(comboWith(shell, "org.postgresql.Driver"), "org.postgresql.Driver");
		assertEquals("org.postgresql.Driver", connection.getDbDriver());
		assertEquals("jdbc:postgresql://<servername>:<portnumber>/<dbname>", connection.getDbURL());
	}

	@Test
	void theSchemaSectionShowsTheServicesTreeAndItsButtons() {
		DesignerHost.open(shell, new S4SchemaSection(new FormToolkit(display).createScrolledForm(shell)),
				S4hanaconnectionFactory.eINSTANCE.createS4Connection());
		Tree services = find(shell, Tree.class, t -> true);
		assertEquals("[API, Type, Version, Description, Service]",
				Arrays.toString(Arrays.stream(services.getColumns()).map(TreeColumn::getText).toArray()));
		assertNotNull(find(shell, Button.class, b -> "Download APIs".equals(b.getText())));
		assertNotNull(find(shell, Button.class, b -> "Refresh APIs".equals(b.getText())));
	}

	@Test
	void theSchemaSectionListsTheGatewaysCatalogueAndAPickedServiceShowsItsEntitySets() throws Exception {
		// A local gateway that accepts these credentials; the connection below uses its port and
		// the same user name and password.
		GatewayODataService gateway = new GatewayODataService(null, "CB_USER", "Welcome1");
		try {
			S4Connection connection = S4hanaconnectionFactory.eINSTANCE.createS4Connection();
			connection.setSystemType("On-Premise/Private Cloud");
			connection.setPrivateHostName("http://127.0.0.1");
			connection.setPrivatePort(String.valueOf(gateway.port()));
			connection.setPrivateRequestURI("/sap/opu/odata/");
			connection.setPrivateUserName("CB_USER");
			// Stored encrypted, as the designer saves a password.
			connection.setPrivatePassword(ObfuscationEngine.encrypt("Welcome1".toCharArray()));
			S4SchemaSection section = new S4SchemaSection(new FormToolkit(display).createScrolledForm(shell));
			DesignerHost.open(shell, section, connection);
			// as the editor does when its schema page is chosen
			assertEquals("", closingDialogs(shell, section::loadServices));
			Tree services = find(shell, Tree.class, t -> true);
			// Columns 0, 2 and 3 are API, Version and Description: one line per service in the
			// gateway's catalogue, in tree order.
			assertEquals("[API_PRODUCT_SRV 1 Products, C_BEHQUEUEDATA_CDS 1 Business event queue]", Arrays.toString(Arrays.stream(services.getItems())
					.map(i -> i.getText(0) + " " + i.getText(2) + " " + i.getText(3)).toArray()));

			// a picked service shows its entity sets, read from its metadata
			TreeItem products = services.getItem(0);
			// Selecting the first service loads its metadata and adds its entity sets as child
			// items.
			assertEquals("", closingDialogs(shell, () -> select(products)));
			// Column 4, Service, holds the entity set's name.
			assertEquals("[A_Product]", Arrays.toString(Arrays.stream(products.getItems()).map(i -> i.getText(4)).toArray()));
		} finally {
			gateway.stop();
		}
	}

	@Test
	void aPasswordGivenInPlainTextSignsTheSchemaSectionIn() throws Exception {
		GatewayODataService gateway = new GatewayODataService(null, "CB_USER", "Welcome1");
		try {
			S4Connection connection = S4hanaconnectionFactory.eINSTANCE.createS4Connection();
			connection.setSystemType("On-Premise/Private Cloud");
			connection.setPrivateHostName("http://127.0.0.1");
			connection.setPrivatePort(String.valueOf(gateway.port()));
			connection.setPrivateRequestURI("/sap/opu/odata/");
			connection.setPrivateUserName("CB_USER");
			// as a module property may give it: without the encryption prefix
			connection.setPrivatePassword("Welcome1");
			S4SchemaSection section = new S4SchemaSection(new FormToolkit(display).createScrolledForm(shell));
			DesignerHost.open(shell, section, connection);
			assertEquals("", closingDialogs(shell, section::loadServices));
			// Both catalogue services are listed, so the plain-text password also signed in.
			assertEquals(2, find(shell, Tree.class, t -> true).getItemCount());
		} finally {
			gateway.stop();
		}
	}

	@Test
	void theSystemsConnectionTestReportsAServerErrorAsAFailure() throws Exception {
		// Port 0 lets the system choose a free port, which is read back from the server's address
		// below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Every request gets status 500 with no body; a length of -1 means no response body is
			// sent.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		try {
			S4Connection connection = S4hanaconnectionFactory.eINSTANCE.createS4Connection();
			connection.setPrivateHostName("http://127.0.0.1");
			connection.setPrivatePort(String.valueOf(server.getAddress().getPort()));
			connection.setPrivateRequestURI("/sap/opu/odata/");
			connection.setPrivateUserName("CB_USER");
			connection.setPrivatePassword(ObfuscationEngine.encrypt("Welcome1".toCharArray()));
			// Here the connection test is called directly, with no section; only the connection's
			// private host, port, path and credentials are set.
			TestResult result = HttpUtil.testConnection(connection);
			assertFalse(result.isSuccess());
			// The message must mention the status code; the second argument shows the whole
			// message if it does not.
			assertTrue(result.getErrorMessage().contains("500"), result.getErrorMessage());
		} finally {
			server.stop(0);
		}
	}

	private static Section sectionOf(Control control) {
		// Walks up the parent chain to the nearest enclosing Section.
		return control instanceof Section ? (Section) control : sectionOf(control.getParent());
	}

	private static void inGrid(Shell shell, Section section) {
		// The shell gets a grid layout and the section fills it horizontally, as on the page.
		shell.setLayout(new GridLayout());
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	@Test
	void theWizardMakesAConnectionWithItsOwnIdOnTheHub() {
		// its editor registers with the running workbench's window, which the host has not: the wizard alone
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
		S4ConnectionWizard wizard = new S4ConnectionWizard();
		// open blocks until the timer clicks Finish; the result must be OK.
		assertEquals(Window.OK, new WizardDialog(shell, wizard).open());
		S4Connection connection = (S4Connection) wizard.getModel();
		assertEquals("S4hanaconnectionResource.s4hanaconnectionResource", wizard.getFileName());
		assertEquals("https://api.sap.com 8", connection.getHubUrl() + " " + connection.getThreadNum());
		assertEquals(36, connection.getConnectionId().length());
	}

	@Test
	@Tag("designer-platform")
	void theEditorOnThePlatformShowsAPrivateSystemsHostAndChoosingPublicHidesTheSystemSection() throws Exception {
		// Starts a workbench for the plugin and makes the test shell its active window, so the
		// editor can register with it.
		DesignerWorkbench.start(S4ConnectionUIPlugin.class, display);
		DesignerWorkbench.activeWindow(shell);
		S4Connection connection = S4hanaconnectionFactory.eINSTANCE.createS4Connection();
		connection.setSystemType("On-Premise/Private Cloud");
		connection.setPrivateHostName("s4.example.com");
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(connection);
		// The connection is put into a named resource inside a document before the editor opens
		// it.
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(resource);
		shell.setLayout(new FillLayout());
		new S4ConnectionEditor().open(shell, connection);
		shell.layout(true, true);

		Text host = find(shell, Text.class, t -> "s4.example.com".equals(t.getText()));
		// The host text's section is visible for a private system.
		assertTrue(sectionOf(host).getVisible());
		host.setText("s4.internal.example.com");
		assertEquals("s4.internal.example.com", connection.getPrivateHostName());
		// the schema page's services and the business-events page's database driver are there too
		assertNotNull(find(shell, Button.class, b -> "Download APIs".equals(b.getText())));
		choose(comboWith(shell, "org.postgresql.Driver"), "org.postgresql.Driver");
		assertEquals("org.postgresql.Driver", connection.getDbDriver());

		Button publicSystem = find(shell, Button.class, b -> "Public".equals(b.getData()));
		// The radio group is cleared as a click would clear it, and then the listener is fired.
		for (Control sibling : publicSystem.getParent().getChildren()) {
			((Button) sibling).setSelection(sibling == publicSystem);
		}
		publicSystem.notifyListeners(SWT.Selection, new Event());
		assertEquals("Public", connection.getSystemType());
		// With "Public" chosen, the environment section hides the section that holds the host
		// field.
		assertFalse(sectionOf(host).getVisible());
	}
}
