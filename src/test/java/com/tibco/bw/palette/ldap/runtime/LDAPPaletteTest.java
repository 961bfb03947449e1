/*
 * Runs each LDAP activity and the monitor event source end to end against one directory server
 * shared by all tests, checking both the text the run returns and the entries left in the server.
 * The server starts once with an edited schema, an extra bind identity and a change log. Most
 * tests go through runOn, which builds a connection resource from a configuration map, starts it,
 * hands it to the activity host under the name that the activity's parameter points at, and stops
 * it after the run. Tests that add entries use names of their own, so they do not depend on one
 * another or on the order they run in.
 */
package com.tibco.bw.palette.ldap.runtime;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.ldap.runtime.LDAPConnectionResource;
import com.tibco.bw.sharedresource.ldap.runtime.LDAPConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.security.ObfuscationEngine;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.schema.Schema;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The LDAP palette's activities in the activity host, on the connection that the LDAP connection
 * resource's factory makes, against UnboundID's in-memory directory server on loopback.
 */
class LDAPPaletteTest {

	/**
	 * Static because the BeforeAll and AfterAll hooks are static; one server lives for the whole
	 * class.
	 */
	static InMemoryDirectoryServer server;

	/**
	 * A new directory for each test, holding the input files and the LDIF files that the runs read
	 * and write.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void startServer() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(LDAPPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "people.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// Activator.start gets a context whose getBundles returns just the module bundle; this
		// runs once, before any test builds a resource.
		new Activator().start((BundleContext) Proxy.newProxyInstance(LDAPPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=orders,dc=test");
		// Adds a bind identity that exists only in the server's configuration and not as an entry;
		// runOn signs in as it.
		config.addAdditionalBindCredentials("cn=admin,dc=orders,dc=test", "s3cret");
		// A non-zero maximum turns on the server's change log, which then keeps the latest 100
		// changes; the monitor test reads new entries from it.
		config.setMaxChangeLogEntries(100);
		// the change log's target DNs match by substring, as in the directory that the monitor's filter is written for
		Entry schema = Schema.getDefaultStandardSchema().getSchemaEntry().duplicate();
		for (String type : schema.getAttributeValues("attributeTypes")) {
			if (type.contains("NAME 'targetDN'")) {
				// The old definition is removed before the rewritten one is added, so the schema
				// holds one targetDN type; the rewrite changes its equality rule, adds a substring
				// rule and swaps the last numeric part of one identifier in the same string.
				schema.removeAttributeValue("attributeTypes", type);
				schema.addAttribute("attributeTypes", type.replace("EQUALITY distinguishedNameMatch",
						"EQUALITY caseIgnoreMatch SUBSTR caseIgnoreSubstringsMatch").replace("121.1.12", "121.1.15"));
			}
		}
		// The edited schema and the listener are set on the configuration before the server is
		// built from it.
		config.setSchema(new Schema(schema));
		// Listens on the loopback address only; port 0 lets the system pick a free port, which
		// getListenPort reports, and null means no custom server socket factory.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		server = new InMemoryDirectoryServer(config);
		// The base entry, the people branch and one user entry with a stored userPassword, which
		// the search, lookup and authenticate tests read.
		server.add("dn: dc=orders,dc=test", "objectClass: top", "objectClass: domain", "dc: orders");
		server.add("dn: ou=people,dc=orders,dc=test", "objectClass: top", "objectClass: organizationalUnit", "ou: people");
		server.add("dn: uid=ann,ou=people,dc=orders,dc=test", "objectClass: top", "objectClass: person",
				"objectClass: inetOrgPerson", "uid: ann", "cn: Ann Clerk", "sn: Clerk", "userPassword: pens4ann");
		// Entries are added before listening starts, so they are in place before any client
		// connects.
		server.startListening();
	}

	@AfterAll
	static void stopServer() {
		server.shutDown(true);
	}

	/** Runs an activity on a connection that the resource factory creates and starts, signing in with this password. */
	private String runAs(String password, String activity, String input, String... attributes) throws Exception {
		// Others is the server type that most tests use; only the monitor test picks another.
		return runOn("Others", password, activity, input, attributes);
	}

	/** As runAs, on a server of this type. */
	private String runOn(String serverType, String password, String activity, String input, String... attributes) throws Exception {
		// .name must be ldapConnection, the name under which the resource is handed to the
		// activity host below.
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "ldapConnection");
		config.put(".bundle.name", "people.module");
		config.put(".bundle.version", "1.0.0");
		config.put("serverType", serverType);
		config.put("serverName", "127.0.0.1");
		// The port goes in as the string form of the listen port, not as an Integer.
		config.put("ldapPort", String.valueOf(server.getListenPort()));
		// Simple authentication without a secure channel, signing in as the identity added to the
		// server's configuration.
		config.put("authenticationMode", "Simple");
		config.put("confidentialEnabled", false);
		config.put("username", "cn=admin,dc=orders,dc=test");
		config.put("userPassword", ObfuscationEngine.encrypt(password.toCharArray()));
		// A single reconnection attempt at a short interval keeps a failed sign-in from retrying
		// for long.
		config.put("reconnectionTimes", 1);
		config.put("reconnectionInterval", 10);
		LDAPConnectionResourceFactory factory = new LDAPConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// The handler that create returns is stored on the context before start, and the resource
		// the run uses is later read from that same handler.
		ResourceDependencyHandler handler = factory.create(context);
		context.setDependencyHandler(handler);
		factory.start(context);
		// Four fixed arguments come first and the caller's attributes follow: with two attributes
		// the array holds six, and they land at indexes 4 and 5.
		String[] args = new String[attributes.length + 4];
		args[0] = activity;
		// The input is wrapped in an input element and written to input.xml in the test's
		// directory; each run overwrites the file, so a second run in the same test reads its own
		// input.
		args[1] = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
		// Binds the activity's parameter to ldapConnection, the key of the resource map given to
		// ActivityHost.run.
		args[2] = "parameter=ldapConnection";
		// the activities run on a worker thread; a busy machine gets time (the run ends when they do)
		args[3] = "--wait=120000";
		System.arraycopy(attributes, 0, args, 4, attributes.length);
		try {
			// The returned string is the run's output, or, as the tests match it, text that starts
			// with fault and the fault's name when the activity fails.
			return ActivityHost.run(Collections.<String, Object>singletonMap("ldapConnection",
					handler.getResourceReferenceDescriptor().getResource()), args);
		} finally {
			// The resource is stopped even when the run throws, so each call's resource ends with
			// the call.
			factory.stop(context);
		}
	}

	private String run(String activity, String input, String... attributes) throws Exception {
		// Signs in with the password that the server's configuration holds for the bind identity.
		return runAs("s3cret", activity, input, attributes);
	}

	private static final String PEOPLE = "ou=people,dc=orders,dc=test";

	@Test
	void searchFindsTheEntriesOfTheFilter() throws Exception {
		// The DN is the search base and SearchCondition the LDAP filter; the output puts each
		// entry in an Item with its DN, and the attributes of the listed object class go under an
		// element named for that class.
		String out = run(SearchActivity.class.getName(), "<DN>" + PEOPLE + "</DN><SearchCondition>(uid=ann)</SearchCondition>",
				"basedn=dc=orders,dc=test", "objectclasses=person");
		assertTrue(out.contains("<Item><DN>uid=ann," + PEOPLE + "</DN><person><cn><item>Ann Clerk</item></cn>"), out);
	}

	@Test
	void createAddsTheEntry() throws Exception {
		String out = run(CreateActivity.class.getName(), "<DN>uid=bob," + PEOPLE + "</DN><cn>Bob Buyer</cn><sn>Buyer</sn>",
				"basedn=dc=orders,dc=test", "objectclasses=inetOrgPerson.person.top");
		assertTrue(out.contains("<Result>true</Result>"), out);
		assertTrue(server.getEntry("uid=bob," + PEOPLE).hasObjectClass("inetOrgPerson"), out);
		// the same entry again is refused
		String again = run(CreateActivity.class.getName(), "<DN>uid=bob," + PEOPLE + "</DN><cn>Bob Buyer</cn><sn>Buyer</sn>",
				"basedn=dc=orders,dc=test", "objectclasses=inetOrgPerson.person.top");
		// A refused add reports false in the output rather than raising a fault.
		assertTrue(again.contains("<Result>false</Result>"), again);
	}

	@Test
	void updateReplacesAnAttribute() throws Exception {
		// The entry to change is added straight to the server under a name no other test uses, and
		// the result is checked in the server rather than in the output.
		server.add("dn: cn=Cy," + PEOPLE, "objectClass: top", "objectClass: person", "cn: Cy", "sn: Old");
		// LDAP_MOD_REPLACE swaps the whole sn value, Old, for New.
		String out = run(UpdateActivity.class.getName(), "<DN>cn=Cy," + PEOPLE + "</DN><ModifyType>LDAP_MOD_REPLACE</ModifyType><sn>New</sn>",
				"basedn=dc=orders,dc=test", "objectclasses=person");
		assertTrue("New".equals(server.getEntry("cn=Cy," + PEOPLE).getAttributeValue("sn")), out);
	}

	@Test
	void deleteRemovesTheEntry() throws Exception {
		server.add("dn: cn=Dee," + PEOPLE, "objectClass: top", "objectClass: person", "cn: Dee", "sn: D");
		String out = run(DeleteActivity.class.getName(), "<DN>cn=Dee," + PEOPLE + "</DN>", "basedn=dc=orders,dc=test", "objectclasses=person");
		assertTrue(server.getEntry("cn=Dee," + PEOPLE) == null, out);
	}

	@Test
	void lookupReadsTheEntry() throws Exception {
		String out = run(LookupActivity.class.getName(), "<DN>uid=ann," + PEOPLE + "</DN>", "basedn=dc=orders,dc=test", "objectclasses=person");
		// A DN with no entry gives Result false rather than a fault.
		String unknown = run(LookupActivity.class.getName(), "<DN>uid=nobody," + PEOPLE + "</DN>", "basedn=dc=orders,dc=test",
				"objectclasses=person");
		assertTrue(out.contains("<Result>true</Result>"), out);
		assertTrue(unknown.contains("<Result>false</Result>"), unknown);
	}

	@Test
	void modifyDNRenamesTheEntry() throws Exception {
		server.add("dn: cn=Eve," + PEOPLE, "objectClass: top", "objectClass: person", "cn: Eve", "sn: E");
		// The new DN differs only in its RDN, so the entry stays under the same parent.
		String out = run(ModifyDNActivity.class.getName(), "<DN>cn=Eve," + PEOPLE + "</DN><NewDN>cn=Eva," + PEOPLE + "</NewDN>",
				"basedn=dc=orders,dc=test", "objectclasses=person");
		assertTrue(server.getEntry("cn=Eva," + PEOPLE) != null && server.getEntry("cn=Eve," + PEOPLE) == null, out);
	}

	@Test
	void authenticateChecksTheUsersPassword() throws Exception {
		String out = run(AuthenticateActivity.class.getName(), "<DN>uid=ann," + PEOPLE + "</DN><Password>pens4ann</Password>",
				"basedn=dc=orders,dc=test", "objectclasses=person");
		// A wrong user password gives false rather than a fault, unlike a wrong password for the
		// connection itself.
		String wrong = run(AuthenticateActivity.class.getName(), "<DN>uid=ann," + PEOPLE + "</DN><Password>nope</Password>",
				"basedn=dc=orders,dc=test", "objectclasses=person");
		assertTrue(out.contains("<Result>true</Result>"), out);
		assertTrue(wrong.contains("<Result>false</Result>"), wrong);
	}

	@Test
	void ldifImportAppliesTheFile() throws Exception {
		// An LDIF change record with changetype add, written to the test's directory.
		Path ldif = Files.writeString(dir.resolve("in.ldif"), "version: 1\n\ndn: cn=Fay," + PEOPLE
				+ "\nchangetype: add\nobjectClass: top\nobjectClass: person\ncn: Fay\nsn: F\n");
		// With exportOrImport=true the activity reads the file named by filename and applies it to
		// the directory.
		String out = run(LdifActivity.class.getName(), "<DN>" + PEOPLE + "</DN>", "basedn=dc=orders,dc=test", "exportOrImport=true",
				"filename=" + ldif);
		assertTrue(server.getEntry("cn=Fay," + PEOPLE) != null, out);
	}

	@Test
	void ldifExportWritesTheEntries() throws Exception {
		Path ldif = dir.resolve("out.ldif");
		// With exportOrImport=false the activity writes the input's entries to the file named by
		// filename.
		String out = run(LdifActivity.class.getName(), "<Entry><OpCode>LDAP_ADD</OpCode><DN>uid=gus," + PEOPLE
				+ "</DN><Attributes><cn><item>Gus</item></cn></Attributes></Entry>", "basedn=dc=orders,dc=test", "exportOrImport=false",
				"filename=" + ldif);
		// The file must hold the change type, DN and attribute on consecutive lines joined by the
		// platform's line separator, with DN in upper case.
		assertTrue(Files.readString(ldif).contains("changetype: add" + System.lineSeparator() + "DN: uid=gus," + PEOPLE
				+ System.lineSeparator() + "cn: Gus"), out);
	}

	@Test
	void ldifExportWritesARenameAfterAnEntryWithAttributes() throws Exception {
		Path ldif = dir.resolve("two.ldif");
		// An add with attributes followed by a rename of the same entry, both exported to one
		// file.
		String out = run(LdifActivity.class.getName(), "<Entry><OpCode>LDAP_ADD</OpCode><DN>uid=hu," + PEOPLE
				+ "</DN><Attributes><cn><item>Hu</item></cn></Attributes></Entry><Entry><OpCode>LDAP_MODIFYDN</OpCode><DN>uid=hu,"
				+ PEOPLE + "</DN><NewDN>uid=hugo," + PEOPLE + "</NewDN></Entry>", "basedn=dc=orders,dc=test", "exportOrImport=false",
				"filename=" + ldif);
		// The rename must appear as a modrdn record with its DN and NewDN lines.
		assertTrue(Files.readString(ldif).contains("changetype: modrdn" + System.lineSeparator() + "DN: uid=hu," + PEOPLE
				+ System.lineSeparator() + "NewDN: uid=hugo," + PEOPLE), out);
	}

	@Test
	void searchGivesABinaryValueInBase64() throws Exception {
		String out = run(SearchActivity.class.getName(), "<DN>" + PEOPLE + "</DN><SearchCondition>(uid=ann)</SearchCondition>",
				"basedn=dc=orders,dc=test", "objectclasses=person");
		// userPassword is binary to the client: its value "pens4ann" comes out in base64
		assertTrue(out.contains("<userPassword><item>cGVuczRhbm4=</item></userPassword>"), out);
	}

	@Test
	void anEmptyPasswordAuthenticatesOnlyAUserWhosePasswordIsEmpty() throws Exception {
		// The userPassword attribute is stored with an empty value.
		server.add("dn: cn=Jo," + PEOPLE, "objectClass: top", "objectClass: person", "cn: Jo", "sn: J", "userPassword:");
		String empty = run(AuthenticateActivity.class.getName(), "<DN>cn=Jo," + PEOPLE + "</DN><Password></Password>",
				"basedn=dc=orders,dc=test", "objectclasses=person");
		// The same empty password, tried against a user who has a password set.
		String set = run(AuthenticateActivity.class.getName(), "<DN>uid=ann," + PEOPLE + "</DN><Password></Password>",
				"basedn=dc=orders,dc=test", "objectclasses=person");
		assertTrue(empty.contains("<Result>true</Result>"), empty);
		assertTrue(set.contains("<Result>false</Result>"), set);
	}

	@Test
	void aWrongPasswordGivesTheConnectionFault() throws Exception {
		// Only the connection's own password is wrong, so the connection cannot sign in and the
		// activity ends with the LDAP exception fault.
		String out = runAs("wrong", SearchActivity.class.getName(), "<DN>" + PEOPLE + "</DN><SearchCondition>(uid=ann)</SearchCondition>",
				"basedn=dc=orders,dc=test", "objectclasses=person");
		assertTrue(out.startsWith("fault LDAPExceptionFault"), out);
	}

	@Test
	void monitorRaisesAnEventForAChangeInTheChangeLog() throws Exception {
		// user.home points at the test's directory during the run and is restored in the finally,
		// so anything the monitor keeps under the home directory stays in this test's directory.
		String home = System.getProperty("user.home");
		System.setProperty("user.home", dir.toString());
		// an entry a second, until the listener, which starts from the last change it finds, has seen one
		AtomicBoolean listening = new AtomicBoolean(true);
		// Adds a new person entry each second, named Hal0, Hal1 and so on, until the flag is
		// cleared; an error ends the thread with an IllegalStateException.
		Thread change = new Thread(() -> {
			try {
				for (int i = 0; listening.get(); i++) {
					Thread.sleep(1000);
					server.add("dn: cn=Hal" + i + "," + PEOPLE, "objectClass: top", "objectClass: person", "cn: Hal" + i, "sn: H");
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		change.start();
		try {
			// A different server type from the other tests; the run polls every 500, asks for one
			// event, and passes a wait of 60000 after the 120000 that runOn puts first.
			String out = runOn("Oracle Internet Directory", "s3cret", MonitorEventSource.class.getName(), "", "basedn=dc=orders,dc=test",
					"objectclasses=person", "interval=500", "--events=1", "--wait=60000");
			// (?s) lets .* cross line breaks, and \1 forces the number in the cn value to equal
			// the one in the DN: cn=Hal3 must come with Hal3 as its cn item, whatever number the
			// first change seen carries.
			assertTrue(out.matches("(?s).*<Item><OpCode>LDAP_ADD</OpCode><DN>cn=Hal(\\d+)," + PEOPLE + "</DN><person><cn><item>Hal\\1</item></cn>.*"), out);
		} finally {
			// Clearing the flag ends the adding loop after its current sleep, and join waits for
			// the thread before user.home is restored.
			listening.set(false);
			change.join();
			System.setProperty("user.home", home);
		}
	}

	@Test
	void withLoadBalancingAConnectionWhoseRebindIsRefusedEndsTheRetries() throws Exception {
		// A user of its own, whose password is changed below.
		server.add("dn: cn=Ivy," + PEOPLE, "objectClass: top", "objectClass: person", "cn: Ivy", "sn: I", "userPassword: pens4ivy");
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "ldapConnection");
		config.put(".bundle.name", "people.module");
		config.put(".bundle.version", "1.0.0");
		config.put("serverName", "127.0.0.1");
		config.put("ldapPort", String.valueOf(server.getListenPort()));
		config.put("authenticationMode", "Simple");
		config.put("confidentialEnabled", false);
		// Unlike runOn, the resource binds as this user and sets no server type.
		config.put("username", "cn=Ivy," + PEOPLE);
		config.put("userPassword", ObfuscationEngine.encrypt("pens4ivy".toCharArray()));
		config.put("reconnectionTimes", 1);
		config.put("reconnectionInterval", 10);
		LDAPConnectionResourceFactory factory = new LDAPConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		ResourceDependencyHandler handler = factory.create(context);
		context.setDependencyHandler(handler);
		factory.start(context);
		// A first connection is fetched and given back, so the resource holds a connection that
		// was handed out and returned before the password changes.
		LDAPConnectionResource resource = (LDAPConnectionResource) handler.getResourceReferenceDescriptor().getResource();
		resource.releaseConnection(resource.getLdapConnection());
		// each connection handed out is bound anew, which the directory now refuses
		server.modify("dn: cn=Ivy," + PEOPLE, "changetype: modify", "replace: userPassword", "userPassword: changed");
		// The system property set here is cleared in the finally, so later tests do not see it.
		System.setProperty("tibco.ldap.bondConnection2request", "true");
		try {
			// getLdapConnection runs on another thread and fails the test if it takes more than 30
			// seconds; with the rebind refused it must stop retrying and return null.
			assertNull(assertTimeoutPreemptively(Duration.ofSeconds(30), resource::getLdapConnection));
		} finally {
			System.clearProperty("tibco.ldap.bondConnection2request");
			factory.stop(context);
			// Deletes the user, so the shared server is left without it.
			server.delete("cn=Ivy," + PEOPLE);
		}
	}
}
