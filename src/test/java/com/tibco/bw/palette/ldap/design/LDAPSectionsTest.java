/*
 * Drives the LDAP palette's property sections and activity signatures through design-time tests.
 * Two tests open each of the nine general and nine advanced sections in a child window of one
 * shell, type into the first Text field found, and check that the value reaches the activity
 * model. A third test checks that each signature declares exactly one LDAPException fault. The
 * browse tests link a Monitor activity to an in-memory directory through a module property and a
 * named connection resource, then press the section's browse buttons, while answer, press,
 * chooseEntry and choose play the user's part in the dialogs those buttons open.
 */
package com.tibco.bw.palette.ldap.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.once;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.children;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.palette.ldap.design.authenticate.AuthenticateModelHelper;
import com.tibco.bw.palette.ldap.design.authenticate.AuthenticateSignature;
import com.tibco.bw.palette.ldap.design.delete.DeleteModelHelper;
import com.tibco.bw.palette.ldap.design.delete.DeleteSignature;
import com.tibco.bw.palette.ldap.design.insert.InsertModelHelper;
import com.tibco.bw.palette.ldap.design.insert.InsertSignature;
import com.tibco.bw.palette.ldap.design.ldif.LdifModelHelper;
import com.tibco.bw.palette.ldap.design.ldif.LdifSignature;
import com.tibco.bw.palette.ldap.design.lookup.LookupModelHelper;
import com.tibco.bw.palette.ldap.design.lookup.LookupSignature;
import com.tibco.bw.palette.ldap.design.modifydn.ModifyDNModelHelper;
import com.tibco.bw.palette.ldap.design.modifydn.ModifyDNSignature;
import com.tibco.bw.palette.ldap.design.monitor.MonitorModelHelper;
import com.tibco.bw.palette.ldap.design.monitor.MonitorSignature;
import com.tibco.bw.palette.ldap.design.search.SearchModelHelper;
import com.tibco.bw.palette.ldap.design.search.SearchSignature;
import com.tibco.bw.palette.ldap.design.update.UpdateModelHelper;
import com.tibco.bw.palette.ldap.design.update.UpdateSignature;
import com.tibco.bw.palette.ldap.design.authenticate.AuthenticateAdvancedSection;
import com.tibco.bw.palette.ldap.design.authenticate.AuthenticateGeneralSection;
import com.tibco.bw.palette.ldap.design.delete.DeleteAdvancedSection;
import com.tibco.bw.palette.ldap.design.delete.DeleteGeneralSection;
import com.tibco.bw.palette.ldap.design.insert.InsertAdvancedSection;
import com.tibco.bw.palette.ldap.design.insert.InsertGeneralSection;
import com.tibco.bw.palette.ldap.design.ldif.LdifAdvancedSection;
import com.tibco.bw.palette.ldap.design.ldif.LdifGeneralSection;
import com.tibco.bw.palette.ldap.design.lookup.LookupAdvancedSection;
import com.tibco.bw.palette.ldap.design.lookup.LookupGeneralSection;
import com.tibco.bw.palette.ldap.design.modifydn.ModifyDNAdvancedSection;
import com.tibco.bw.palette.ldap.design.modifydn.ModifyDNGeneralSection;
import com.tibco.bw.palette.ldap.design.monitor.MonitorAdvancedSection;
import com.tibco.bw.palette.ldap.design.monitor.MonitorGeneralSection;
import com.tibco.bw.palette.ldap.design.search.SearchAdvancedSection;
import com.tibco.bw.palette.ldap.design.search.SearchGeneralSection;
import com.tibco.bw.palette.ldap.design.update.UpdateAdvancedSection;
import com.tibco.bw.palette.ldap.design.update.UpdateGeneralSection;
import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.Monitor;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnection;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionFactory;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.tibco.bw.palette.ldap.model.ldap.Search;

import java.util.ArrayList;
import java.util.List;

import java.util.Map;
import java.util.function.Consumer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the LDAP palette's sections in the designer host (under Xvfb in CI) on objects of the LDAP package's factory. */
class LDAPSectionsTest {

	/**
	 * JUnit makes a new instance of the class for each test, so each test gets its own top-level
	 * shell; every section window and dialog in that test opens under it.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		// Disposing the shell also disposes the child shells that the section tests open under it,
		// so no section window outlives its test.
		shell.dispose();
	}

	@Test
	void generalSectionsTakeTheConnection() {
		for (AbstractBWTransactionalSection section : List.of(new SearchGeneralSection(), new InsertGeneralSection(),
				new UpdateGeneralSection(), new DeleteGeneralSection(), new LookupGeneralSection(), new ModifyDNGeneralSection(),
				new AuthenticateGeneralSection(), new LdifGeneralSection(), new MonitorGeneralSection())) {
			// Each section opens in its own child window, so the find below searches only that
			// section's widgets and not those of sections opened earlier in the loop.
			Shell window = new Shell(shell);
			// open hands back the activity object that the section edits; the cast to
			// AbstractObject lets one loop read the field on all nine activity types.
			AbstractObject activity = (AbstractObject) DesignerHost.open(window, section, LdapPackage.eINSTANCE);
			// The predicate accepts any Text, so this types into the first Text that find reaches,
			// and the test relies on that being the connection field in each general section;
			// SWT's setText raises a Modify event, which is the only route by which the value can
			// reach the model here.
			find(window, Text.class, t -> true).setText("directoryProperty");
			assertEquals("directoryProperty", activity.getParameter(), section.getClass().getSimpleName());
		}
	}

	@Test
	void advancedSectionsTakeTheBaseDN() {
		for (AbstractBWTransactionalSection section : List.of(new SearchAdvancedSection(), new InsertAdvancedSection(),
				new UpdateAdvancedSection(), new DeleteAdvancedSection(), new LookupAdvancedSection(), new ModifyDNAdvancedSection(),
				new AuthenticateAdvancedSection(), new LdifAdvancedSection(), new MonitorAdvancedSection())) {
			Shell window = new Shell(shell);
			AbstractObject activity = (AbstractObject) DesignerHost.open(window, section, LdapPackage.eINSTANCE);
			// Works as in the general sections, but here the first Text in each advanced section
			// must be the base DN field.
			find(window, Text.class, t -> true).setText("dc=orders,dc=test");
			assertEquals("dc=orders,dc=test", activity.getBasedn(), section.getClass().getSimpleName());
		}
	}

	@Test
	void everyActivityFaultsWithTheLDAPExceptionThatTheRuntimeRaises() {
		// Nine signature and helper pairs, near the ten that Map.of accepts; the iteration order
		// of forEach over this map is unspecified, so each failure message names its own
		// signature.
		Map<BWActivitySignature, BWAbstractModelHelper> activities = Map.of(new SearchSignature(), new SearchModelHelper(),
				new InsertSignature(), new InsertModelHelper(), new UpdateSignature(), new UpdateModelHelper(),
				new DeleteSignature(), new DeleteModelHelper(), new LookupSignature(), new LookupModelHelper(),
				new ModifyDNSignature(), new ModifyDNModelHelper(), new AuthenticateSignature(), new AuthenticateModelHelper(),
				new LdifSignature(), new LdifModelHelper(), new MonitorSignature(), new MonitorModelHelper());
		activities.forEach((signature, helper) -> {
			// Each helper makes a new activity object, which the imported configuration helper
			// wraps as the input that getFaultTypes reads.
			List<XSDElementDeclaration> faults = signature.getFaultTypes(configuration(helper.createInstance()));
			assertEquals(1, faults.size(), signature.getClass().getSimpleName());
			// The fault is written as {namespace}name, so a wrong namespace and a wrong local name
			// fail the same single comparison.
			assertEquals("{http://schemas.tibco.com/bw/plugins/ldap/7.1/ldapExceptions}LDAPException",
					"{" + faults.get(0).getTargetNamespace() + "}" + faults.get(0).getName());
			// children lists the fault element's child element names in order, so the list must be
			// exactly msg followed by msgCode.
			assertEquals(List.of("msg", "msgCode"), children(faults.get(0)));
		});
	}

	/** Once the window of that title opens, works it as the user does, then presses its OK. */
	private void answer(String title, Consumer<Shell> user) {
		// Callers set this up before pressing the button that opens the dialog, because the dialog
		// is worked from inside that press and the assertions after the press read what OK stored.
		once(shell, dialog -> title.equals(dialog.getText()), dialog -> {
			user.accept(dialog);
			// OK is pressed only after the user step, so the dialog hands back the selection that
			// step made.
			press(dialog, "OK", 0);
		});
	}

	/** Presses the button of that text, the nth of them (from 0). */
	private static void press(Composite window, String text, int n) {
		List<Button> buttons = new ArrayList<Button>();
		// List.add always returns true, so the predicate is false for every button; find therefore
		// never stops early, and each button with that text is collected in the order find visits
		// it, which is the order n indexes. An n past the last match throws
		// IndexOutOfBoundsException.
		find(window, Button.class, b -> text.equals(b.getText()) && !buttons.add(b));
		// The button is enabled before the Selection event is sent, so the press goes through
		// whatever enabled state the section left the button in.
		buttons.get(n).setEnabled(true);
		// notifyListeners runs the Selection listeners at once on this thread, with an empty
		// Event, in place of a click.
		buttons.get(n).notifyListeners(SWT.Selection, new Event());
	}

	private static void chooseEntry(Shell dialog) {
		// Takes the first child of the tree's first top-level item; with the directories these
		// tests set up, that child is the first naming context the server lists.
		Tree tree = find(dialog, Tree.class, t -> true);
		tree.setSelection(tree.getItem(0).getItem(0));
	}

	private static void choose(Shell dialog, String item) {
		// Selects the item in the first SWT List found and raises Selection so the dialog sees the
		// choice, then presses the first > button; the browse test's assertions show that this
		// puts the item among the chosen ones.
		org.eclipse.swt.widgets.List items = find(dialog, org.eclipse.swt.widgets.List.class, l -> true);
		items.setSelection(items.indexOf(item));
		items.notifyListeners(SWT.Selection, new Event());
		press(dialog, ">", 0);
	}

	@Test
	void theBrowseDialogsReadTheDirectoryOfTheActivitysConnection() throws Exception {
		// One naming context, on port 0 so the system picks a free port, which is read back below
		// with getListenPort.
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=orders,dc=test");
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
		InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
		// The base entry is added before the server starts listening, so the browse dialog finds
		// it on its first read.
		server.add("dn: dc=orders,dc=test", "objectClass: top", "objectClass: domain", "dc: orders");
		server.startListening();
		try {
			// The section opens on the test shell itself, so the press calls below find its Browse
			// buttons by searching that shell.
			Monitor monitor = (Monitor) DesignerHost.open(shell, new MonitorAdvancedSection(), LdapPackage.eINSTANCE);
			// the process that holds the activity, its property naming the connection, and the connection's resource
			ResourceSet project = new ResourceSetImpl();
			project.getResources().add(new ResourceImpl(URI.createURI("Processes/Orders.bwp")));
			project.getResources().get(0).getContents().add(monitor);
			LDAPConnection connection = LDAPConnectionFactory.eINSTANCE.createLDAPConnection();
			// Anonymous access to the in-memory server on localhost at its chosen port, with the
			// port stored as a string.
			connection.setServerType("otherLDAPServer");
			connection.setServerName("localhost");
			connection.setLdapPort(String.valueOf(server.getListenPort()));
			connection.setAuthenticationMode("Anonymous");
			NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
			resource.setName("orders.Directory");
			resource.setConfiguration(connection);
			project.getResources().add(new ResourceImpl(URI.createURI("Resources/Directory.ldapResource")));
			project.getResources().get(1).getContents().add(resource);
			// The property's value is the named resource's name, and the activity's parameter is
			// the property's name, so the connection is reached by name in two steps; the three
			// strings must agree.
			ModelHelper.INSTANCE.createProperty(monitor, "directoryProperty", null, "orders.Directory");
			monitor.setParameter("directoryProperty");

			answer("Select Base DN...", LDAPSectionsTest::chooseEntry);
			// Two buttons share this label; the first one fills the base DN.
			press(shell, "Browse DIT...", 0);
			assertEquals("dc=orders,dc=test", monitor.getBasedn());

			answer("Select Sample Entry for Schema...", LDAPSectionsTest::chooseEntry);
			// The second Browse DIT button picks the sample entry, and picking it also fills the
			// object classes from that entry, here the domain entry added above.
			press(shell, "Browse DIT...", 1);
			assertEquals("dc=orders,dc=test", monitor.getSampleentry());
			assertTrue(monitor.getObjectclasses().contains("domain"), monitor.getObjectclasses());

			answer("Select Object Classes for Schema...", dialog -> choose(dialog, "person"));
			// Choosing person in the schema dialog sets the schema classes and replaces the object
			// classes taken from the sample entry, which then hold only person.
			press(shell, "Browse Schema...", 0);
			assertEquals("person", monitor.getSchemaClasses());
			assertEquals("person", monitor.getObjectclasses());

			answer("Select Attributes...", dialog -> choose(dialog, "sn"));
			press(shell, "Browse Attribute...", 0);
			assertEquals("sn", monitor.getMonitorAttributes());
		} finally {
			// shutDown(true) also closes open client connections; being in the finally, it stops
			// the server and frees its port even when an assertion fails.
			server.shutDown(true);
		}
	}

	@Test
	void theBrowseDITDialogsGiveTheDNOfAnEntryInAContextListedBeforeAContextOfManyParts() throws Exception {
		// Two naming contexts, listed with the one-part context first.
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=orders", "dc=shop,dc=test");
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
		InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
		server.add("dn: o=orders", "objectClass: top", "objectClass: organization", "o: orders");
		server.add("dn: dc=shop,dc=test", "objectClass: top", "objectClass: domain", "dc: shop");
		// An entry under the second context whose own RDN equals the first context's DN; a base DN
		// built by joining the chosen entry with the wrong context would read
		// o=orders,dc=shop,dc=test, which names a real entry here, so only the comparison with
		// o=orders catches it.
		server.add("dn: o=orders,dc=shop,dc=test", "objectClass: top", "objectClass: organization", "o: orders");
		server.startListening();
		try {
			Monitor monitor = (Monitor) DesignerHost.open(shell, new MonitorAdvancedSection(), LdapPackage.eINSTANCE);
			ResourceSet project = new ResourceSetImpl();
			project.getResources().add(new ResourceImpl(URI.createURI("Processes/Orders.bwp")));
			project.getResources().get(0).getContents().add(monitor);
			LDAPConnection connection = LDAPConnectionFactory.eINSTANCE.createLDAPConnection();
			connection.setServerType("otherLDAPServer");
			connection.setServerName("localhost");
			connection.setLdapPort(String.valueOf(server.getListenPort()));
			connection.setAuthenticationMode("Anonymous");
			NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
			resource.setName("orders.Directory");
			resource.setConfiguration(connection);
			project.getResources().add(new ResourceImpl(URI.createURI("Resources/Directory.ldapResource")));
			project.getResources().get(1).getContents().add(resource);
			ModelHelper.INSTANCE.createProperty(monitor, "directoryProperty", null, "orders.Directory");
			monitor.setParameter("directoryProperty");

			// the first context listed, o=orders, is chosen: the other context stays out of its DN
			answer("Select Base DN...", LDAPSectionsTest::chooseEntry);
			press(shell, "Browse DIT...", 0);
			assertEquals("o=orders", monitor.getBasedn());
			answer("Select Sample Entry for Schema...", LDAPSectionsTest::chooseEntry);
			press(shell, "Browse DIT...", 1);
			// The sample-entry dialog takes the same first child and must give the same one-part
			// DN.
			assertEquals("o=orders", monitor.getSampleentry());
		} finally {
			server.shutDown(true);
		}
	}
}
