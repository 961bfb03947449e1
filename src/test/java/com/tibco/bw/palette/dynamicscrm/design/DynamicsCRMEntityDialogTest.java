/*
 * Exercises a connector activity's design-time dialogs against a stub organization server. One
 * test picks an entity, one uses a wrong password and reads the error, and one marks an attribute
 * as output. A single server is started once for the class, seeded with one account record, and
 * stopped after all tests. Each test builds its own activity with inProcessWithConnection,
 * registers a once handler for the dialog it expects, presses a button on the shell, and then
 * awaits a change in the activity's model before asserting.
 */
package com.tibco.bw.palette.dynamicscrm.design;

import static com.tibco.bw.design.propertysection.Widgets.await;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.once;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.microsoft.dynamics.organization.OrganizationServer;
import com.microsoft.schemas.xrm._2011.contracts.AttributeCollection;
import com.microsoft.schemas.xrm._2011.contracts.Entity;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.dynamicscrm.design.retrievemultipleentity.RetrieveMultipleEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmFactory;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveMultipleEntity;
import com.tibco.bw.sharedresource.dynamicscrm.design.DynamicscrmUIPlugin;
import com.tibco.bw.sharedresource.dynamicscrm.model.business.ServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionFactory;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.datacontract.schemas._2004._07.system_collections.KeyValuePairOfstringanyType;

/**
 * The Dynamics CRM (SOAP) palette's entity picker (Fetch Entity) and attributes dialog (Build Schema): they list the entities and
 * attributes of the activity's connection, read from the organization service's replacement (stubs/), and what is picked
 * reaches the activity.
 */
class DynamicsCRMEntityDialogTest {

	/**
	 * Key of the system property that start points at the class's temp directory, with a trailing
	 * slash, and that stop clears.
	 */
	private static final String PLUGIN_HOME = "com.tibco.bw.palettes.dynamicscrm.plugin.home";

	/**
	 * Shared by all tests; its organization URL is put into every connection built by connection.
	 */
	private static OrganizationServer server;

	/**
	 * Static, so JUnit fills it once per class before start runs, which lets start use it.
	 */
	@TempDir
	static Path dir;

	private final Display display = Display.getDefault();

	/**
	 * A fresh shell for each test instance; it hosts the section and is the parent searched for
	 * dialogs, and close disposes it.
	 */
	private final Shell shell = new Shell(display);

	@BeforeAll
	static void start() throws Exception {
		// The stub accepts these credentials; connection uses the same user name, so only the
		// password passed there decides whether requests succeed.
		server = new OrganizationServer("CONTOSO\\crmadmin", "crm-pass");
		// the entity list's cache of the designer's plug-in
		System.setProperty(PLUGIN_HOME, dir + "/");
		// The one seeded record: this is why the picker lists exactly one entity and the
		// attributes dialog has something to list.
		Entity account = new Entity();
		account.setLogicalName("account");
		account.setAttributes(new AttributeCollection());
		for (String[] attribute : new String[][] { { "name", "Contoso" }, { "address1_city", "Oslo" } }) {
			KeyValuePairOfstringanyType value = new KeyValuePairOfstringanyType();
			value.setKey(attribute[0]);
			value.setValue(attribute[1]);
			account.getAttributes().getKeyValuePairOfstringanyType().add(value);
		}
		// Written through the same service factory the designer uses, with the accepted password,
		// so the record exists before any test runs.
		ServiceFactoryWrap.getOrganizationService(connection("crm-pass")).create(account);
	}

	@AfterAll
	static void stop() {
		System.clearProperty(PLUGIN_HOME);
		server.stop();
	}

	@AfterEach
	void close() {
		// Disposing the shell also disposes any dialog shells parented to it that a failed test
		// left open.
		shell.dispose();
	}

	/** The picker is a filtered selection dialog of the workbench: it needs the designer's platform running. */
	@Test
	@Tag("designer-platform")
	void fetchEntityListsTheServicesEntitiesAndThePickedOneReachesTheActivity() throws Exception {
		// Only this test starts the workbench; the other two work without it.
		DesignerWorkbench.start(DynamicscrmUIPlugin.class, display);
		DesignerWorkbench.activeWindow(shell);
		RetrieveMultipleEntity query = inProcessWithConnection("crm-pass", null);
		List<String> listed = new ArrayList<>();
		// the picker blocks the display's loop until it closes: it is worked from the loop, once its list is filled
		once(shell, open -> "Entity Selection Dialog".equals(open.getText()) && find(open, Table.class, t -> t.getItemCount() > 0) != null, picker -> {
			Table entities = find(picker, Table.class, t -> true);
			for (TableItem item : entities.getItems()) {
				listed.add(item.getText());
			}
			// The assertion below requires "account" to be the only entry, so this selects index
			// 0; setSelection sends no event, so the selection listener is notified by hand.
			entities.setSelection(listed.indexOf("account"));
			entities.notifyListeners(SWT.Selection, new Event());
			press(find(picker, Button.class, b -> "OK".equals(b.getText())));
		});
		press(find(shell, Button.class, b -> "Fetch Entity".equals(b.getText())));
		// The option is only written once the picker's OK is handled, so the test runs the display
		// until it is set.
		await(display, () -> query.getDynamicscrmEntityOption() != null);

		assertEquals(List.of("account"), listed);
		// The stored option has the form logical name followed by the name in parentheses.
		assertEquals("account(account)", query.getDynamicscrmEntityOption());
	}

	@Test
	void aWrongPasswordShowsTheServicesRefusalAndNoPicker() throws Exception {
		// The stub rejects this password; the resource name becomes "crm." plus this value,
		// separate from the other tests' resource.
		RetrieveMultipleEntity query = inProcessWithConnection("not-the-password", null);
		List<String> told = new ArrayList<>();
		// 401 is the HTTP unauthorized status; the handler matches any shell with a label showing
		// it.
		once(shell, open -> find(open, Label.class, l -> l.getText().contains("401")) != null, message -> {
			told.add(find(message, Label.class, l -> l.getText().contains("401")).getText());
			press(find(message, Button.class, b -> "OK".equals(b.getText())));
		});
		press(find(shell, Button.class, b -> "Fetch Entity".equals(b.getText())));
		await(display, () -> !told.isEmpty());

		// Exactly one message, and a null option shows that no entity was committed.
		assertEquals(1, told.size());
		assertEquals(null, query.getDynamicscrmEntityOption());
	}

	@Test
	void buildSchemasDialogListsTheEntitysAttributesAndTheCheckedOutputReachesTheActivity() throws Exception {
		// The entity is preset in the form Fetch Entity stores, so Build Schema can list
		// attributes directly.
		RetrieveMultipleEntity query = inProcessWithConnection("crm-pass", "account(account)");
		List<String> outputs = new ArrayList<>();
		// the dialog shows while it is being opened (its shell waits to be mapped): it is worked once its opening is done
		once(shell, open -> "Attributes Selection Dialog".equals(open.getText()), dialog -> display.timerExec(200, () -> {
			// The first table found is taken as the inputs table; the other table holds the output
			// attributes read below.
			Table inputs = find(dialog, Table.class, t -> true);
			for (TableItem item : find(dialog, Table.class, t -> t != inputs).getItems()) {
				outputs.add(item.getText());
				// Only address1_city ends up checked; every other output row is unchecked.
				item.setChecked("address1_city".equals(item.getText()));
			}
			press(find(dialog, Button.class, b -> "OK".equals(b.getText())));
		}));
		press(find(shell, Button.class, b -> "Build Schema".equals(b.getText())));
		// The key appears only after the dialog's OK result has been applied to the activity.
		await(display, () -> query.getEntitymetadatatamap().containsKey("address1_city"));

		// The list is alphabetical and includes accountid, which start never set.
		assertEquals(List.of("accountid", "address1_city", "name"), outputs);
		assertEquals(true, ((CRMEntityAttributesMetadata) query.getEntitymetadatatamap().get("address1_city")).isAsOutput());
		// The unchecked attribute gets no entry in the map at all.
		assertEquals(false, query.getEntitymetadatatamap().containsKey("name"));
	}

	/**
	 * Builds an on-premise, NTLM connection model to the stub's URL, with a 30 timeout; only the
	 * password varies.
	 */
	private static DynamicsCRMConnection connection(String password) {
		DynamicsCRMConnection connection = DynamicscrmconnectionFactory.eINSTANCE.createDynamicsCRMConnection();
		connection.setServerType("OnPremise");
		connection.setAuthType("NTLM");
		connection.setOrganizationService(server.organizationURL());
		connection.setUsername("CONTOSO\\crmadmin");
		connection.setPassword(password);
		connection.setTimeout(30);
		return connection;
	}

	/**
	 * A Retrieve Multiple activity in its process's file, in the designer's editing domain, whose connection property names a
	 * connection resource of the module (beside it in the resource set) with that password, on that entity (none yet: null);
	 * its general section open.
	 */
	private RetrieveMultipleEntity inProcessWithConnection(String password, String entity) throws Exception {
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		// The resource name carries the password, and the property created below refers to the
		// resource by this same name.
		resource.setName("crm." + password);
		resource.setConfiguration(connection(password));
		RetrieveMultipleEntity query = DynamicscrmFactory.eINSTANCE.createRetrieveMultipleEntity();
		query.setDynamicscrmConnection("dynamicsCRMConnection");
		query.setDynamicscrmEntityOption(entity);
		ModelHelper.INSTANCE.createProperty(query, "dynamicsCRMConnection", null, "crm." + password);
		ResourceSet files = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		XMIResourceImpl module = new XMIResourceImpl(URI.createFileURI(dir.resolve(password + ".dynamicsCRMConnection").toString()));
		module.getContents().add(resource);
		files.getResources().add(module);
		// createTempFile gives each call its own process file in the temp directory.
		XMIResourceImpl process = new XMIResourceImpl(URI.createFileURI(Files.createTempFile(dir, "crm", ".bwp").toString()));
		process.getContents().add(query);
		files.getResources().add(process);
		// Opens the general section on the shell with a model helper whose createInstance hands
		// back query; the returned object is cast to the activity type.
		return (RetrieveMultipleEntity) DesignerHost.open(shell, new RetrieveMultipleEntityGeneralSection(), new BWAbstractModelHelper() {
			@Override
			public EObject createInstance() {
				return query;
			}
		});
	}
}
