/*
 * Drives the Web API palette's General sections in a designer host against an in-process
 * WebApiServer that the sign-in reaches over TLS, using a key pair made with keytool.
 * inProcessWithConnection puts a connection resource and the activity into the editing domain's
 * resource set and opens a section on the activity. Each test then registers a handler with once
 * for the dialog it expects, presses a section button, and waits with await while the display runs
 * until the model or a recorded list changes. Because a dialog blocks the display loop, handlers
 * run from inside the loop, and some defer their work by timerExec until the dialog has finished
 * opening. Tests tagged designer-platform first start the workbench, since their pickers need it.
 */
package com.tibco.bw.palette.dynamicscrmrest.design;

import static com.tibco.bw.design.propertysection.Widgets.await;
import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.once;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.microsoft.dynamics.webapi.WebApiServer;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.ActionEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.design.deleteentity.DeleteEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.design.queryentity.QueryEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.design.retrieveentity.RetrieveEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CrmBaseEntityNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DeleteEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestFactory;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.Activator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionFactory;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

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
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Dynamics CRM Web API palette's dialogs that read the service's metadata (entities, attributes, actions), opened by their
 * sections' buttons on an activity whose connection reaches the Web API replacement (stubs/), whose sign-in the library reaches
 * over TLS; what is picked reaches the activity.
 */
class DynamicsCRMRestEntityDialogTest {

	/**
	 * Points the library's sign-in at the server's authority host; set in start and cleared in
	 * stop.
	 */
	private static final String AUTHORITY = "com.tibco.bw.palette.dynamicscrmrest.authorityhost";

	private static final String PLUGIN_HOME = "com.tibco.bw.palettes.dynamicscrm.plugin.home";

	private static WebApiServer server;

	/**
	 * The JVM-wide default socket factory from before start, put back in stop.
	 */
	private static SSLSocketFactory defaultTls;

	@TempDir
	static Path dir;

	private final Display display = Display.getDefault();

	/**
	 * Not final: the FetchXML schema test disposes it and makes a new one mid-test, and close
	 * disposes whichever shell is current.
	 */
	private Shell shell = new Shell(display);

	@BeforeAll
	static void start() throws Exception {
		Path store = dir.resolve("signin.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "signin", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
		// A nonzero exit means the store was not written, so the loading below would fail.
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The same store is the trust store, so the self-signed certificate is its own trust
		// anchor.
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		server = new WebApiServer("crm-client", "crm-secret", tls);
		defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
		// Replaces the default for every HttpsURLConnection in the JVM, so the library's sign-in
		// calls trust the server.
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		System.setProperty(AUTHORITY, server.authorityHost());
		// the entity list's cache of the designer's plug-in
		System.setProperty(PLUGIN_HOME, dir + "/");
		// Three entities, each with its entity set name; the pickers wait for a list of exactly
		// three items.
		server.define("account", "accounts");
		server.define("contact", "contacts");
		server.define("lead", "leads");
	}

	@AfterAll
	static void stop() {
		// Undoes each global change from start before the server stops.
		System.clearProperty(AUTHORITY);
		System.clearProperty(PLUGIN_HOME);
		HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
		server.stop();
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	/** The picker is a filtered selection dialog of the workbench: it needs the designer's platform running. */
	@Test
	@Tag("designer-platform")
	void fetchEntityListsTheServicesEntitiesAndThePickedOneReachesTheActivity() throws Exception {
		// The workbench is started with the shared resource plug-in's Activator and the shell is
		// made its active window, which the filtered selection dialog needs.
		DesignerWorkbench.start(Activator.class, display);
		DesignerWorkbench.activeWindow(shell);
		RetrieveEntity retrieve = inProcessWithConnection("crm-secret", null);
		List<String> listed = new ArrayList<>();
		// the picker blocks the display's loop until it closes: it is worked from the loop, once its list is filled
		once(shell, open -> "Entity Selection Dialog".equals(open.getText()) && find(open, Table.class, t -> t.getItemCount() == 3) != null, picker -> {
			Table entities = find(picker, Table.class, t -> true);
			for (TableItem item : entities.getItems()) {
				listed.add(item.getText());
			}
			// indexOf gives contact's row; the Selection event is sent by hand because
			// setSelection fires none.
			entities.setSelection(listed.indexOf("contact"));
			entities.notifyListeners(SWT.Selection, new Event());
			press(find(picker, Button.class, b -> "OK".equals(b.getText())));
		});
		// The handler is registered before this press because the picker blocks the loop once it
		// opens.
		press(find(shell, Button.class, b -> "Fetch Entity".equals(b.getText())));
		// The entity set name is the value the test waits on.
		await(display, () -> retrieve.getDynamicscrmRestEntitySetName() != null);

		assertEquals(List.of("account", "contact", "lead"), listed);
		// The picked entity is stored as its name followed by the same name in parentheses, with
		// its set name beside it.
		assertEquals("contact(contact)", retrieve.getDynamicscrmRestEntityOption());
		assertEquals("contacts", retrieve.getDynamicscrmRestEntitySetName());
	}

	/** The action picker (a filtered selection dialog too) lists the actions of the service's CSDL document. */
	@Test
	@Tag("designer-platform")
	void fetchActionListsTheServicesActionsAndThePickedOneReachesTheActivity() throws Exception {
		DesignerWorkbench.start(Activator.class, display);
		DesignerWorkbench.activeWindow(shell);
		ActionEntity action = (ActionEntity) inProcessWithConnection("crm-secret", null, DynamicscrmrestFactory.eINSTANCE.createActionEntity(),
				new ActionEntityGeneralSection());
		List<String> listed = new ArrayList<>();
		// Any non-empty list will do here, since the service offers one action.
		once(shell, open -> "Action Selection Dialog".equals(open.getText()) && find(open, Table.class, t -> t.getItemCount() > 0) != null, picker -> {
			Table actions = find(picker, Table.class, t -> true);
			for (TableItem item : actions.getItems()) {
				listed.add(item.getText());
			}
			actions.setSelection(listed.indexOf("QualifyLead"));
			actions.notifyListeners(SWT.Selection, new Event());
			press(find(picker, Button.class, b -> "OK".equals(b.getText())));
		});
		press(find(shell, Button.class, b -> "Fetch Action".equals(b.getText())));
		await(display, () -> "QualifyLead".equals(action.getName()));

		assertEquals(List.of("QualifyLead"), listed);
		// QualifyLead is bound, and its entity is stored as lead.
		assertEquals(true, action.isIsBound());
		assertEquals("lead", action.getDynamicscrmRestEntityOption());
	}

	/**
	 * Delete's Fetch Entity clears the property of the entity before; its Select Property lists the attributes of the picked
	 * entity that a delete may clear (a filtered selection dialog too), and the picked one reaches the activity.
	 */
	@Test
	@Tag("designer-platform")
	void deletesSelectPropertyListsTheEntitysAttributesAndThePickedOneReachesTheActivity() throws Exception {
		DesignerWorkbench.start(Activator.class, display);
		DesignerWorkbench.activeWindow(shell);
		String id = UUID.randomUUID().toString();
		// Seeds an account with the fields accountid, name and city.
		server.records("accounts").put(id, new JSONObject().put("accountid", id).put("name", "Contoso").put("city", "Oslo"));
		DeleteEntity delete = DynamicscrmrestFactory.eINSTANCE.createDeleteEntity();
		// A preset property lets the test see Fetch Entity clear it to an empty string.
		delete.setDynamicscrmRestPropertyName("fullname");
		inProcessWithConnection("crm-secret", null, delete, new DeleteEntityGeneralSection());
		once(shell, open -> "Entity Selection Dialog".equals(open.getText()) && find(open, Table.class, t -> t.getItemCount() == 3) != null, picker -> {
			Table entities = find(picker, Table.class, t -> true);
			// Row 0 is account, as the assertion below confirms.
			entities.setSelection(0);
			entities.notifyListeners(SWT.Selection, new Event());
			press(find(picker, Button.class, b -> "OK".equals(b.getText())));
		});
		press(find(shell, Button.class, b -> "Fetch Entity".equals(b.getText())));
		// Waits for the cleared property, which shows that Fetch Entity has finished.
		await(display, () -> "".equals(delete.getDynamicscrmRestPropertyName()));
		assertEquals("account(account)", delete.getDynamicscrmRestEntityOption());

		List<String> listed = new ArrayList<>();
		// Waits until both attributes that may be cleared are listed.
		once(shell, open -> "Attribute Selection Dialog".equals(open.getText()) && find(open, Table.class, t -> t.getItemCount() == 2) != null, picker -> {
			Table attributes = find(picker, Table.class, t -> true);
			for (TableItem item : attributes.getItems()) {
				listed.add(item.getText());
			}
			attributes.setSelection(listed.indexOf("city"));
			attributes.notifyListeners(SWT.Selection, new Event());
			press(find(picker, Button.class, b -> "OK".equals(b.getText())));
		});
		press(find(shell, Button.class, b -> "Select Property".equals(b.getText())));
		// The picked attribute name is written to the delete's property.
		await(display, () -> "city".equals(delete.getDynamicscrmRestPropertyName()));

		// its key, which a delete may not clear, is not offered
		assertEquals(List.of("city", "name"), listed);
	}

	/**
	 * The action's Build Schema shows its entity-typed parameters; an entity of the one chosen, picked in its list, opens by Add
	 * the attributes dialog of that entity, with the entity's attributes from the service (Add is refused with none picked).
	 */
	@Test
	void actionsBuildSchemaAddsTheAttributesCheckedInTheEntitysDialog() throws Exception {
		ActionEntity qualify = DynamicscrmrestFactory.eINSTANCE.createActionEntity();
		qualify.setName("QualifyLead");
		qualify.setIsBound(true);
		qualify.setDynamicscrmRestEntitySetName("lead");
		// the entities that its CRM base entity dialog chose for the collection it returns
		for (String parameter : List.of("CRMBaseEntityFlag", "output$QualifyLeadResponse")) {
			CrmBaseEntityNode node = DynamicscrmrestFactory.eINSTANCE.createCrmBaseEntityNode();
			node.setCollection(true);
			node.setParamiotype("output");
			node.getEntitytypes().addAll(List.of("account", "contact"));
			qualify.getCrmBaseEntityIOParamsMap().put(parameter, node);
		}
		// The lead entity option is passed with the connection.
		inProcessWithConnection("crm-secret", "lead", qualify, new ActionEntityGeneralSection());
		List<String> told = new ArrayList<>();
		List<String> attributes = new ArrayList<>();
		// The builder is the window holding an Add button; its work waits 200 ms so that it has
		// finished opening.
		once(shell, open -> find(open, Button.class, b -> "Add".equals(b.getText())) != null, builder -> display.timerExec(200, () -> {
			// Chooses the output direction first and then the response parameter, which fills the
			// entity table.
			choose(comboWith(builder, "OUTPUT"), "OUTPUT");
			choose(comboWith(builder, "QualifyLeadResponse"), "QualifyLeadResponse");
			// The two entities of the parameter's node.
			Table entities = find(builder, Table.class, t -> t.getItemCount() == 2);
			Button add = find(builder, Button.class, b -> "Add".equals(b.getText()));
			// Each once is registered before the press that opens its dialog, because that press
			// blocks: the first Add, with no row picked, brings this warning.
			once(shell, open -> "No Entity Selected".equals(open.getText()), warning -> {
				told.add(warning.getText());
				press(find(warning, Button.class, b -> "OK".equals(b.getText())));
				// After the warning, row 0 (account) is picked and Add is pressed again, which
				// opens the attributes dialog handled below.
				entities.setSelection(0);
				once(shell, open -> "Attributes Selection Dialog".equals(open.getText()), dialog -> display.timerExec(200, () -> {
					for (TableItem item : find(dialog, Table.class, t -> true).getItems()) {
						attributes.add(item.getText());
						// Only accountid is checked; every listed name is recorded.
						item.setChecked("accountid".equals(item.getText()));
					}
					press(find(dialog, Button.class, b -> "OK".equals(b.getText())));
					// Closing the builder ends the chain, and the test's wait ends with the
					// recorded attributes.
					builder.close();
				}));
				press(add);
			});
			press(add);
		}));
		// Only the visible Build Schema is pressed, since the section may hold another, hidden
		// button with the same text.
		press(find(shell, Button.class, b -> "Build Schema".equals(b.getText()) && b.getVisible()));
		await(display, () -> !attributes.isEmpty());

		assertEquals(List.of("No Entity Selected"), told);
		// the account's attributes of the service's metadata: its key at least
		assertTrue(attributes.contains("accountid"), attributes.toString());
	}

	@Test
	void aWrongSecretShowsTheSignInsRefusalAndNoPicker() throws Exception {
		// The resource is named after this secret, so it does not clash with the resources of
		// tests that use the right one.
		RetrieveEntity retrieve = inProcessWithConnection("not-the-secret", null);
		List<String> told = new ArrayList<>();
		// The refusal is matched by its label text, not by its window title.
		once(shell, open -> find(open, Label.class, l -> l.getText().contains("Invalid credentials on the connection")) != null, message -> {
			told.add(message.getText());
			press(find(message, Button.class, b -> "OK".equals(b.getText())));
		});
		press(find(shell, Button.class, b -> "Fetch Entity".equals(b.getText())));
		await(display, () -> !told.isEmpty());

		// No entity was passed and none was picked, so the option stays null.
		assertEquals(null, retrieve.getDynamicscrmRestEntityOption());
	}

	/** Fetch Action refused by the sign-in closes its progress bar once the refusal is told. */
	@Test
	void aWrongSecretOnFetchActionClosesItsProgressBar() throws Exception {
		inProcessWithConnection("not-the-secret", null, DynamicscrmrestFactory.eINSTANCE.createActionEntity(), new ActionEntityGeneralSection());
		List<String> told = new ArrayList<>();
		// Registered before the press so that the refusal's message box is caught.
		tell(told);
		press(find(shell, Button.class, b -> "Fetch Action".equals(b.getText())));
		// Waits until the refusal is told and no progress bar is left open.
		await(display, () -> !told.isEmpty() && progressBars() == 0);

		assertEquals(1, told.size());
		assertEquals(0, progressBars());
	}

	private long progressBars() {
		// Counts visible windows titled Progress Bar.
		return Arrays.stream(display.getShells()).filter(open -> open.isVisible() && "Progress Bar".equals(open.getText())).count();
	}

	@Test
	void buildSchemasDialogListsTheEntitysAttributesAndTheCheckedOutputReachesTheActivity() throws Exception {
		String id = UUID.randomUUID().toString();
		server.records("accounts").put(id, new JSONObject().put("accountid", id).put("name", "Contoso").put("city", "Oslo"));
		// The entity is preset, so Build Schema opens straight on the account's attributes.
		RetrieveEntity retrieve = inProcessWithConnection("crm-secret", "account(account)");
		List<String> outputs = new ArrayList<>();
		// the dialog shows while it is being opened (its shell waits to be mapped): it is worked once its opening is done
		once(shell, open -> "Attributes Selection Dialog".equals(open.getText()), dialog -> display.timerExec(200, () -> {
			Table inputs = find(dialog, Table.class, t -> true);
			// The first table found is the inputs table; any other table is taken as the outputs
			// list.
			for (TableItem item : find(dialog, Table.class, t -> t != inputs).getItems()) {
				outputs.add(item.getText());
				item.setChecked("city".equals(item.getText()));
			}
			press(find(dialog, Button.class, b -> "OK".equals(b.getText())));
		}));
		press(find(shell, Button.class, b -> "Build Schema".equals(b.getText())));
		await(display, () -> retrieve.getEntitymetadatamap().containsKey("city"));

		assertEquals(List.of("accountid", "city", "name"), outputs);
		// Only the checked attribute enters the map, marked as output; the unchecked name is
		// absent.
		assertEquals(true, retrieve.getEntitymetadatamap().get("city").isAsOutput());
		assertEquals(false, retrieve.getEntitymetadatamap().containsKey("name"));
	}

	/** The query's dynamic FetchXML takes one entity of several: OK with none checked is refused with the dialog's message. */
	@Test
	void dynamicFetchXmlsEntityDialogRefusesNoEntityAndTheCheckedOneReachesTheQuery() throws Exception {
		QueryEntity fetchXml = DynamicscrmrestFactory.eINSTANCE.createQueryEntity();
		fetchXml.setMode("FetchXML");
		fetchXml.setDynamicfetchxml(true);
		QueryEntity query = (QueryEntity) inProcessWithConnection("crm-secret", null, fetchXml, new QueryEntityGeneralSection());
		List<String> told = new ArrayList<>();
		// This dialog's title uses a lowercase "dialog", unlike the other pickers.
		once(shell, open -> "Entity Selection dialog".equals(open.getText()) && find(open, Table.class, t -> t.getItemCount() == 3) != null,
				dialog -> display.timerExec(200, () -> {
					// Registered before the first OK, which with nothing checked brings this
					// message; contact is then checked and OK pressed again.
					once(shell, open -> find(open, Label.class, l -> l.getText().startsWith("Please select atleast one entity")) != null, message -> {
						told.add(find(message, Label.class, l -> l.getText().startsWith("Please select")).getText());
						press(find(message, Button.class, b -> "OK".equals(b.getText())));
					});
					Button ok = find(dialog, Button.class, b -> "OK".equals(b.getText()));
					press(ok);
					for (TableItem item : find(dialog, Table.class, t -> true).getItems()) {
						item.setChecked("contact".equals(item.getText()));
					}
					press(ok);
				}));
		press(find(shell, Button.class, b -> "Fetch Entity".equals(b.getText()) && b.getVisible()));
		await(display, () -> query.getDynamicscrmRestEntitySetName() != null);

		// The message came once, for the OK with nothing checked.
		assertEquals(1, told.size());
		assertEquals("contact(contact)", query.getDynamicscrmRestEntityOption());
		assertEquals("contacts", query.getDynamicscrmRestEntitySetName());
	}

	/** Its attributes dialog lists the chosen entity's attributes, once the entity is selected in it (as it is when shown). */
	@Test
	void dynamicFetchXmlsAttributesDialogListsTheEntitysAttributesAndTheCheckedOneReachesTheQuery() throws Exception {
		String id = UUID.randomUUID().toString();
		// Seeds a contact whose fields are the attributes that the dialog should list.
		server.records("contacts").put(id, new JSONObject().put("contactid", id).put("fullname", "Ada Lovelace").put("emailaddress1", "ada@example.com"));
		QueryEntity fetchXml = DynamicscrmrestFactory.eINSTANCE.createQueryEntity();
		fetchXml.setMode("FetchXML");
		fetchXml.setDynamicfetchxml(true);
		QueryEntity query = (QueryEntity) inProcessWithConnection("crm-secret", "contact(contact)", fetchXml, new QueryEntityGeneralSection());
		List<String> attributes = new ArrayList<>();
		once(shell, open -> "Attributes Selection Dialog".equals(open.getText()), dialog -> display.timerExec(200, () -> {
			Table entities = find(dialog, Table.class, t -> true);
			// When the dialog shows no selection, row 0 is selected and the event carries the
			// item, since the dialog's listener reads the selected entity from it.
			if (entities.getSelectionCount() == 0) {
				entities.setSelection(0);
				Event selected = new Event();
				selected.item = entities.getItem(0);
				entities.notifyListeners(SWT.Selection, selected);
			}
			// the selected entity's attributes, from the service
			once(shell, open -> open == dialog && find(dialog, Table.class, t -> t != entities && t.getItemCount() > 0) != null, filled -> {
				for (TableItem item : find(dialog, Table.class, t -> t != entities).getItems()) {
					attributes.add(item.getText());
					item.setChecked("fullname".equals(item.getText()));
				}
				press(find(dialog, Button.class, b -> "OK".equals(b.getText())));
			});
		}));
		press(find(shell, Button.class, b -> "Build Schema".equals(b.getText()) && b.getVisible()));
		// the query's runtime reads each entity's attributes from its multi-entity metadata
		await(display, () -> query.getMultiEntityMetadata().containsKey("contact"));

		// Compared as sets, so the listing order is not part of the check.
		assertEquals(Set.of("contactid", "emailaddress1", "fullname"), Set.copyOf(attributes));
		// Only the checked attribute is kept under the contact's entry.
		assertEquals(Set.of("fullname"), query.getMultiEntityMetadata().get("contact").keySet());
	}

	/** A FetchXML query's Build Schema lists its entities and builds the output of the attributes that it names; malformed FetchXML is told. */
	@Test
	void fetchXmlsBuildSchemaDialogListsItsEntitiesAndTheirNamedAttributesReachTheQuery() throws Exception {
		String account = UUID.randomUUID().toString();
		server.records("accounts").put(account, new JSONObject().put("accountid", account).put("name", "Contoso").put("city", "Oslo"));
		String contact = UUID.randomUUID().toString();
		server.records("contacts").put(contact, new JSONObject().put("contactid", contact).put("fullname", "Ada").put("emailaddress1", "ada@example.com"));
		// An account base entity with a contact link entity, each naming one attribute.
		QueryEntity query = fetchXmlQuery("<fetch><entity name='account'><attribute name='name'/>"
				+ "<link-entity name='contact' from='parentcustomerid' to='accountid' alias='c'><attribute name='fullname'/></link-entity></entity></fetch>");
		List<String> entities = new ArrayList<>();
		List<String> told = new ArrayList<>();
		once(shell, open -> "Build Schema Dialog".equals(open.getText()), dialog -> display.timerExec(200, () -> {
			for (TableItem item : find(dialog, Table.class, t -> true).getItems()) {
				entities.add(item.getText());
			}
			// Registered inside the dialog's handler, before its OK, so the result message that
			// follows is caught.
			tell(told);
			press(find(dialog, Button.class, b -> "OK".equals(b.getText())));
		}));
		press(find(shell, Button.class, b -> "Build Schema".equals(b.getText()) && b.getVisible()));
		await(display, () -> !told.isEmpty());

		assertEquals(List.of("account", "contact"), entities);
		assertEquals(List.of("Output schema successfully generated."), told);
		// The base entity set comes from the service's definition of account.
		assertEquals("accounts", query.getFetchXmlBaseEntitySetName());
		// The entity's primary id, accountid, is added to the attribute that the fetch names.
		assertEquals(Set.of("accountid", "name"), query.getFetchXmlBaseAttributesListMetadata().keySet());
		// One entry for the one link entity.
		assertEquals(1, query.getFetchXmlLinkAttributesListMetadata().size());

		// A fresh shell gives the second query its own section; close disposes this new one.
		shell.dispose();
		shell = new Shell(display);
		// Unclosed FetchXML: no Build Schema Dialog handler is set, and the parse error is
		// expected directly as a message.
		fetchXmlQuery("<fetch><entity name='account'>");
		told.clear();
		tell(told);
		press(find(shell, Button.class, b -> "Build Schema".equals(b.getText()) && b.getVisible()));
		await(display, () -> !told.isEmpty());
		// The XML parser's message is passed on in what the user is told.
		assertEquals(true, told.get(0).contains("XML document structures must start and end within the same entity"), told.toString());
	}

	/** A fetch whose aggregate attribute is false is no aggregate query: its entity's primary id stays in the output. */
	@Test
	void aFetchWithAggregateFalseKeepsItsEntitysPrimaryId() throws Exception {
		String account = UUID.randomUUID().toString();
		server.records("accounts").put(account, new JSONObject().put("accountid", account).put("name", "Contoso").put("city", "Oslo"));
		QueryEntity query = fetchXmlQuery("<fetch aggregate='false'><entity name='account'><attribute name='name'/></entity></fetch>");
		List<String> told = new ArrayList<>();
		once(shell, open -> "Build Schema Dialog".equals(open.getText()), dialog -> display.timerExec(200, () -> {
			tell(told);
			press(find(dialog, Button.class, b -> "OK".equals(b.getText())));
		}));
		press(find(shell, Button.class, b -> "Build Schema".equals(b.getText()) && b.getVisible()));
		await(display, () -> !told.isEmpty());

		assertEquals(List.of("Output schema successfully generated."), told);
		// aggregate='false' is read as a non-aggregate fetch, and the primary id stays among the
		// base attributes.
		assertEquals(false, query.isFetchXmlIsAggregate());
		assertEquals(Set.of("accountid", "name"), query.getFetchXmlBaseAttributesListMetadata().keySet());
	}

	/** A FetchXML (not dynamic) query of that FetchXML, its general section open. */
	private QueryEntity fetchXmlQuery(String fetchXml) throws Exception {
		QueryEntity query = DynamicscrmrestFactory.eINSTANCE.createQueryEntity();
		query.setMode("FetchXML");
		query.setFetchxmlinput(fetchXml);
		return (QueryEntity) inProcessWithConnection("crm-secret", null, query, new QueryEntityGeneralSection());
	}

	/** Notes the text of the next message box (a window with an OK button and no table) and closes it. */
	private void tell(List<String> told) {
		// A window with an OK button and no table counts as a message box, which tells it apart
		// from the pickers.
		once(shell, open -> find(open, Button.class, b -> "OK".equals(b.getText())) != null && find(open, Table.class, t -> true) == null,
				message -> {
					// Records the text of the first non-empty label.
					told.add(find(message, Label.class, l -> !l.getText().isEmpty()).getText());
					press(find(message, Button.class, b -> "OK".equals(b.getText())));
				});
	}

	/**
	 * A Retrieve activity in its process's file, in the designer's editing domain, whose connection property names a connection
	 * resource of the module (beside it in the resource set) that signs in with that secret, on that entity (none yet: null);
	 * its general section open.
	 */
	private RetrieveEntity inProcessWithConnection(String secret, String entity) throws Exception {
		// Passes a new Retrieve activity and its General section to the general overload.
		return (RetrieveEntity) inProcessWithConnection(secret, entity, DynamicscrmrestFactory.eINSTANCE.createRetrieveEntity(),
				new RetrieveEntityGeneralSection());
	}

	/** The activity, so made, with that section open on it. */
	private AbstractDynamicsCRMRestObject inProcessWithConnection(String secret, String entity, AbstractDynamicsCRMRestObject activity,
			AbstractBWTransactionalSection section) throws Exception {
		DynamicCRMRestConnection connection = DynamiccrmrestconnectionFactory.eINSTANCE.createDynamicCRMRestConnection();
		// An online connection with OAuth client credentials at the server's service root; only
		// the secret differs between tests.
		connection.setServerType("Online");
		connection.setAuthType("OAuth");
		connection.setGrantType("Client Credentials");
		connection.setServiceRootURL(server.serviceRootURL());
		connection.setTenantID("contoso");
		connection.setClientID("crm-client");
		connection.setClientSecret(secret);
		connection.setTimeout(60);
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		// Naming the resource after the secret gives each secret its own resource and file.
		resource.setName("crm." + secret);
		resource.setConfiguration(connection);
		activity.setDynamicscrmRestConnection("dynamicsCRMRestConnection");
		activity.setDynamicscrmRestEntityOption(entity);
		// Sets the activity's connection property to the resource's name, which is how the
		// designer finds the connection.
		ModelHelper.INSTANCE.createProperty(activity, "dynamicsCRMRestConnection", null, "crm." + secret);
		// The editing domain's resource set holds both files, so the designer can resolve the
		// connection resource from beside the process.
		ResourceSet files = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		XMIResourceImpl module = new XMIResourceImpl(URI.createFileURI(dir.resolve(secret + ".dynamicscrmRestResource").toString()));
		module.getContents().add(resource);
		files.getResources().add(module);
		// A fresh temp file for each call, so each process file has its own URI.
		XMIResourceImpl process = new XMIResourceImpl(URI.createFileURI(Files.createTempFile(dir, "crm", ".bwp").toString()));
		process.getContents().add(activity);
		files.getResources().add(process);
		// The model helper hands over the prepared activity as the instance, so the section edits
		// it, and it is returned to the test.
		return (AbstractDynamicsCRMRestObject) DesignerHost.open(shell, section, new BWAbstractModelHelper() {
			@Override
			public EObject createInstance() {
				return activity;
			}
		});
	}
}
