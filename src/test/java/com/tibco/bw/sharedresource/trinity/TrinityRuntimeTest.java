/*
 * Starts an OSGi framework from the first FrameworkFactory on the class path, runs each resource
 * bundle's activator against its context, and builds PKCS12 stores with the JDK's keytool and an
 * in-memory LDAP directory with a plain and an SSL listener, all held in static fields that every
 * test shares. Each test makes resources through their own factories with the start helper, which
 * creates a resource, binds its references by reflection and only then starts it. Trust, SSL and
 * authentication resources are chained on key store or other resources through references from the
 * reference helper. Results are checked either on the resource objects or through the services the
 * resources register in the framework, found by their name property. The Kerberos and JDBC tests
 * bring up their own servers, the latter only when an environment variable names a database.
 */
package com.tibco.bw.sharedresource.trinity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.sharedresource.common.runtime.util.Identity;
import com.tibco.bw.sharedresource.common.runtime.util.TrinityException;
import com.tibco.bw.sharedresource.common.runtime.util.TrinityUtil;
import com.tibco.bw.runtime.host.JdbcDriverDataSourceFactory;
import com.tibco.bw.sharedresource.jdbc.runtime.JDBCSRManagedServiceFactory;
import com.tibco.bw.sharedresource.jdbc.runtime.connectionpool.BWDataSource;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.trinity.authn.jdbc.runtime.JDBCAuthenticationResource;
import com.tibco.bw.sharedresource.trinity.authn.jdbc.runtime.JDBCAuthenticationResourceActivator;
import com.tibco.bw.sharedresource.trinity.authn.jdbc.runtime.JDBCAuthenticationResourceFactory;
import com.tibco.bw.sharedresource.trinity.authn.kerberos.runtime.KerberosAuthenticationResource;
import com.tibco.bw.sharedresource.trinity.authn.kerberos.runtime.KerberosAuthenticationResourceActivator;
import com.tibco.bw.sharedresource.trinity.authn.kerberos.runtime.KerberosAuthenticationResourceFactory;
import com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPAuthenticationPackage;
import com.tibco.bw.sharedresource.trinity.authn.ldap.runtime.LDAPAuthenticationResource;
import com.tibco.bw.sharedresource.trinity.authn.ldap.runtime.LDAPAuthenticationResourceActivator;
import com.tibco.bw.sharedresource.trinity.authn.ldap.runtime.LDAPAuthenticationResourceFactory;
import com.tibco.bw.sharedresource.trinity.authn.wss.runtime.WSSAuthenticationResource;
import com.tibco.bw.sharedresource.trinity.authn.wss.runtime.WSSAuthenticationResourceActivator;
import com.tibco.bw.sharedresource.trinity.authn.wss.runtime.WSSAuthenticationResourceFactory;
import com.tibco.bw.sharedresource.trinity.authn.x509.runtime.X509AuthenticationResource;
import com.tibco.bw.sharedresource.trinity.authn.x509.runtime.X509AuthenticationResourceActivator;
import com.tibco.bw.sharedresource.trinity.authn.x509.runtime.X509AuthenticationResourceFactory;
import com.tibco.bw.sharedresource.trinity.authn.xml.XMLAuthPackage;
import com.tibco.bw.sharedresource.trinity.authn.xml.runtime.XMLAuthenticationResource;
import com.tibco.bw.sharedresource.trinity.authn.xml.runtime.XMLAuthenticationResourceActivator;
import com.tibco.bw.sharedresource.trinity.authn.xml.runtime.XMLAuthenticationResourceFactory;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;
import com.tibco.bw.sharedresource.trinity.credential.keystore.runtime.KeyStoreResourceActivator;
import com.tibco.bw.sharedresource.trinity.credential.keystore.runtime.KeyStoreResourceFactory;
import com.tibco.bw.sharedresource.trinity.credential.password.runtime.PasswordResource;
import com.tibco.bw.sharedresource.trinity.credential.password.runtime.PasswordResourceActivator;
import com.tibco.bw.sharedresource.trinity.credential.password.runtime.PasswordResourceFactory;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.identity.subject.runtime.SubjectResourceActivator;
import com.tibco.bw.sharedresource.trinity.identity.subject.runtime.SubjectResourceFactory;
import com.tibco.bw.sharedresource.trinity.identity.trust.runtime.TrustResourceActivator;
import com.tibco.bw.sharedresource.trinity.identity.trust.runtime.TrustResourceFactory;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResourceActivator;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResourceFactory;
import com.tibco.bw.sharedresource.trinity.ssl.server.runtime.SSLServerResource;
import com.tibco.bw.sharedresource.trinity.ssl.server.runtime.SSLServerResourceActivator;
import com.tibco.bw.sharedresource.trinity.ssl.server.runtime.SSLServerResourceFactory;
import com.tibco.trinity.authn.kerberos.KerberosPackage;
import com.tibco.trinity.credential.password.PasswordCredentialPackage;
import com.tibco.trinity.runtime.common.UsernamePasswordCredential;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConnection;
import com.tibco.trinity.runtime.core.provider.credential.CredentialConnection;
import com.tibco.trinity.runtime.core.provider.identity.IdentitySubject;
import com.tibco.trinity.runtime.core.provider.identity.IdentityTrust;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.util.ssl.KeyStoreKeyManager;
import com.unboundid.util.ssl.SSLUtil;
import org.apache.kerby.kerberos.kerb.server.SimpleKdcServer;
import org.apache.kerby.util.NetworkUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Principal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.security.UnrecoverableKeyException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.ServiceLoader;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.sql.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The security runtime's resources, made by their own factories in an OSGi framework (Equinox) where
 * the security runtime's bundle and the resources' bundles are started: key stores that keytool made,
 * the trust, subject and SSL resources on them, and the LDAP authentication provider against
 * UnboundID's in-memory directory server.
 */
class TrinityRuntimeTest {

	/**
	 * Static, so JUnit creates it once before the setup runs; it holds the framework's storage,
	 * the keytool stores and certificate files, the users files and the KDC's work folder.
	 */
	@TempDir
	static Path dir;

	/**
	 * Started once in start and stopped in stop; tests search its bundle context for the services
	 * that resources register under their names.
	 */
	static Framework framework;
	/**
	 * Listens on two loopback ports that the system picks, named ldap and ldaps; tests read them
	 * back with getListenPort.
	 */
	static InMemoryDirectoryServer directory;
	/**
	 * PKCS12 store whose server entry has a key and a self-signed certificate for localhost, used
	 * by the SSL server resource and the LDAPS listener.
	 */
	static File serverStore;
	/**
	 * Holds only the server's exported certificate, so clients built on it trust the server.
	 */
	static File trustStore;
	/**
	 * Holds an unrelated key pair and not the server's certificate, so a client built on it must
	 * fail the handshake.
	 */
	static File otherTrustStore;

	@BeforeAll
	static void start() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, dir.resolve("framework").toString());
		// A class path without any FrameworkFactory makes next throw NoSuchElementException here.
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		// Each activator is started directly with the framework's own context, so every service
		// they register lands in the one context that the tests later search.
		for (BundleActivator activator : new BundleActivator[] { new com.tibco.bw.sharedresource.runtime.Activator(),
				new com.tibco.trinity.runtime.core.connector.Activator(), new KeyStoreResourceActivator(),
				new TrustResourceActivator(), new SubjectResourceActivator(), new SSLClientResourceActivator(),
				new SSLServerResourceActivator(), new LDAPAuthenticationResourceActivator(),
				new XMLAuthenticationResourceActivator(), new PasswordResourceActivator(), new X509AuthenticationResourceActivator(),
				new WSSAuthenticationResourceActivator(), new JDBCAuthenticationResourceActivator(), new KerberosAuthenticationResourceActivator(),
				new com.tibco.bw.sharedresource.jdbc.runtime.internal.Activator() }) {
			activator.start(context);
		}
		// the server's key and its certificate in a trust store; another trust store that does not hold it
		serverStore = keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
				"-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
				"-keystore", "server.p12", "-storepass", "store4pw");
		// The returned store is ignored here; only the certificate file it writes matters, read by
		// the import below.
		keytool("-exportcert", "-alias", "server", "-keystore", "server.p12", "-storepass", "store4pw", "-file", "server.cer");
		// -noprompt makes keytool import without asking whether to trust the certificate, which
		// would otherwise wait for input.
		trustStore = keytool("-importcert", "-noprompt", "-alias", "server", "-file", "server.cer", "-storetype", "PKCS12",
				"-keystore", "trust.p12", "-storepass", "trust4pw");
		// Made with its own key pair, so it never contains the server's certificate.
		otherTrustStore = keytool("-genkeypair", "-alias", "other", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
				"-dname", "CN=other", "-storetype", "PKCS12", "-keystore", "other.p12", "-storepass", "other4pw");

		// The base DN; every entry added below must sit under it.
		InMemoryDirectoryServerConfig ldap = new InMemoryDirectoryServerConfig("dc=orders,dc=test");
		// An extra bind DN and password that exist only in the server's configuration, not as an
		// entry; the search test uses them as the LDAP resource's administrator.
		ldap.addAdditionalBindCredentials("cn=admin,dc=orders,dc=test", "s3cret");
		// Port 0 lets the system choose a free port for each listener; the LDAPS listener presents
		// the key under alias server from the server store, so clients must trust that certificate
		// to connect.
		ldap.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null),
				InMemoryListenerConfig.createLDAPSConfig("ldaps", InetAddress.getLoopbackAddress(), 0, new SSLUtil(
						new KeyStoreKeyManager(serverStore, "store4pw".toCharArray(), "PKCS12", "server"), null).createSSLServerSocketFactory(), null));
		directory = new InMemoryDirectoryServer(ldap);
		directory.add("dn: dc=orders,dc=test", "objectClass: top", "objectClass: domain", "dc: orders");
		directory.add("dn: ou=people,dc=orders,dc=test", "objectClass: top", "objectClass: organizationalUnit", "ou: people");
		// The one user the LDAP tests sign in; its userPassword is what a simple bind to its DN is
		// checked against.
		directory.add("dn: uid=ann,ou=people,dc=orders,dc=test", "objectClass: top", "objectClass: person",
				"objectClass: inetOrgPerson", "uid: ann", "cn: Ann Clerk", "sn: Clerk", "userPassword: pens4ann");
		// Opens both listeners; getListenPort only gives their real ports after this.
		directory.startListening();
	}

	@AfterAll
	static void stop() throws Exception {
		// true also closes connections that are still open.
		directory.shutDown(true);
		framework.stop();
		// Waits up to ten seconds for the framework to finish stopping; the result is not checked.
		framework.waitForStop(10000);
	}

	/** The store that the last argument after -keystore names, made by the JDK's keytool in the test's folder. */
	private static File keytool(String... args) throws Exception {
		String[] command = new String[args.length + 1];
		// Uses the keytool of the running JDK, so the stores it writes are ones this JVM can read.
		command[0] = System.getProperty("java.home") + "/bin/keytool";
		System.arraycopy(args, 0, command, 1, args.length);
		// Runs in the temporary folder so relative file names in args land there; error output is
		// merged into standard output so one read drains both.
		Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
		// Reads until keytool closes its output, before waitFor, so a full pipe cannot stall the
		// process.
		String out = new String(process.getInputStream().readAllBytes());
		// A nonzero exit fails the test with keytool's own output as the message.
		assertEquals(0, process.waitFor(), out);
		// Stops one short of the end because -keystore needs a following value; for "-keystore",
		// "trust.p12" it returns the file trust.p12 in the temporary folder.
		for (int i = 0; i < args.length - 1; i++) {
			if (args[i].equals("-keystore")) {
				return dir.resolve(args[i + 1]).toFile();
			}
		}
		// Only reached when no -keystore option is given; every call in this class gives one.
		return null;
	}

	/** The settings of a resource of this application, with its name. */
	private static Map<String, Object> config(String name) {
		Map<String, Object> config = new HashMap<String, Object>();
		// Services that the resources register carry this name, which the lookups by (name=...)
		// filter on.
		config.put(".name", name);
		// The framework's own symbolic name and version stand in for the bundle that deploys the
		// resources.
		config.put(".bundle.name", framework.getSymbolicName());
		config.put(".bundle.version", framework.getVersion().toString());
		config.put(".deployment.name", "orders.application");
		config.put(".deployment.version", "1.0");
		return config;
	}

	/** A resource that its factory creates and starts, its references (bind method, resource) bound first, as the engine binds them. */
	private static Object start(SharedResourceFactory factory, Map<String, Object> config, Object... references) throws Exception {
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// The handler that create returns goes on the context before any binding or start call.
		ResourceDependencyHandler handler = factory.create(context);
		context.setDependencyHandler(handler);
		// The resource exists once create returns but is not started yet, which is why its
		// references can be bound here first.
		Object resource = handler.getResourceReferenceDescriptor().getResource();
		// references alternate a bind method's name and its ResourceReference, e.g.
		// ("bindTrustKeyStoreResource", store) calls resource.bindTrustKeyStoreResource(store); an
		// odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < references.length; i += 2) {
			// getMethod finds only public methods, inherited ones included, that take exactly one
			// ResourceReference; any other name throws NoSuchMethodException.
			resource.getClass().getMethod((String) references[i], ResourceReference.class).invoke(resource, references[i + 1]);
		}
		// A SharedResourceLifeCycleFault from create or start reaches the caller unchanged; the
		// wrong-password test relies on that.
		factory.start(context);
		return resource;
	}

	/** The reference to a started resource, as the engine hands it to the resources that name it. */
	private static ResourceReference reference(String name, Object resource) {
		// Only the name and the resource are filled in; the ID is 0 and the type and configuration
		// are null.
		return new ResourceReference() {
			public long getID() {
				return 0;
			}

			public String getName() {
				return name;
			}

			public String getType() {
				return null;
			}

			public Object getResource() {
				return resource;
			}

			public Map<String, ?> getConfiguration() {
				return null;
			}
		};
	}

	private static ResourceReference keyStore(String name, File store, String password) throws Exception {
		Map<String, Object> config = config(name);
		// The setting keys are the model's feature names as they stand, not lowercased as the
		// subject settings are.
		KeystorePackage model = KeystorePackage.eINSTANCE;
		config.put(model.getKeystoreConfiguration_KeystoreURL().getName(), store.getAbsolutePath());
		config.put(model.getKeystoreConfiguration_KeystoreType().getName(), "PKCS12");
		config.put(model.getKeystoreConfiguration_KeystorePassword().getName(), password);
		// The store resource is started before its reference is returned, so dependents bind a
		// started resource.
		return reference(name, start(new KeyStoreResourceFactory(), config));
	}

	private static SSLServerResource sslServer() throws Exception {
		Map<String, Object> config = config("sslServer");
		// The alias keytool gave the server key; keytool's PKCS12 stores protect the key with the
		// store password, so the same password is given here.
		config.put("keyAlias", "server");
		config.put("keyPassword", "store4pw");
		// The client resources also ask for TLSv1.2, so both ends of the handshake agree.
		config.put("sslProtocol", "TLSv1.2");
		return (SSLServerResource) start(new SSLServerResourceFactory(), config,
				"bindIdentityKeyStoreResource", keyStore("serverStore", serverStore, "store4pw"));
	}

	private static SSLClientResource sslClient(String name, File trust, String password) throws Exception {
		Map<String, Object> config = config(name);
		config.put("sslProtocol", "TLSv1.2");
		return (SSLClientResource) start(new SSLClientResourceFactory(), config,
				"bindTrustKeyStoreResource", keyStore(name + "Trust", trust, password));
	}

	/** Answers one line over SSL on the server resource's context, and returns what the client read. */
	private static String exchange(com.tibco.trinity.runtime.base.provider.identity.IdentityTrust server,
			com.tibco.trinity.runtime.base.provider.identity.IdentityTrust client) throws Exception {
		// Port 0 on the loopback address picks a free port, and a backlog of one is enough for the
		// single client.
		try (SSLServerSocket listener = (SSLServerSocket) server.getSSLContext().getServerSocketFactory().createServerSocket(0, 1,
				InetAddress.getLoopbackAddress())) {
			// Accepts on its own thread because the client's handshake below blocks until the
			// server side takes part.
			Thread answer = new Thread(() -> {
				try (SSLSocket socket = (SSLSocket) listener.accept(); OutputStream out = socket.getOutputStream()) {
					// Closing the socket when the try ends lets the client's read see the end of
					// the stream.
					out.write("pens\n".getBytes());
				} catch (Exception e) {
					// the client refused the handshake
				}
			});
			answer.start();
			// Connects by the name localhost, which the certificate's subject alternative name
			// covers.
			try (SSLSocket socket = (SSLSocket) client.getSSLContext().getSocketFactory().createSocket("localhost", listener.getLocalPort());
					InputStream in = socket.getInputStream()) {
				// An explicit handshake makes an untrusted server fail here with an SSLException
				// before any read.
				socket.startHandshake();
				// The client resource's verifier must also accept localhost for the server
				// certificate of this session.
				assertTrue(client.getHostnameVerifier().verify("localhost", socket.getSession()));
				// readAllBytes returns once the server closes its socket; trim drops the newline,
				// leaving pens.
				return new String(in.readAllBytes()).trim();
			} finally {
				// Waits up to five seconds for the accepting thread, also when the handshake
				// failed, before the listener is closed.
				answer.join(5000);
			}
		}
	}

	@Test
	void keyStoreResourceRefusesAWrongPassword() throws Exception {
		SharedResourceLifeCycleFault fault = assertThrows(SharedResourceLifeCycleFault.class,
				() -> keyStore("badStore", serverStore, "wrong"));
		// String.valueOf turns a null message into the text null, so a missing message fails the
		// assertion instead of throwing.
		assertTrue(String.valueOf(fault.getCause().getMessage()).contains("password"), String.valueOf(fault.getCause()));
	}

	@Test
	void sslClientTrustsTheServerOfItsTrustStore() throws Exception {
		SSLServerResource server = sslServer();
		SSLClientResource client = sslClient("sslClient", trustStore, "trust4pw");
		// The line only arrives if the client accepted the key that the server resource presents
		// from the server store.
		assertEquals("pens", exchange(server.getIdentityTrust(), client.getIdentityTrust()));
		// The imported certificate sits in the client's trust store under the alias given at
		// import.
		assertNotNull(client.getIdentityTrust().getTrustStore().getCertificate("server"));
	}

	@Test
	void sslClientRefusesAServerThatItsTrustStoreDoesNotHold() throws Exception {
		SSLServerResource server = sslServer();
		SSLClientResource client = sslClient("strangerClient", otherTrustStore, "other4pw");
		// The other store has no certificate of the server, so the client's handshake must throw.
		assertThrows(SSLException.class, () -> exchange(server.getIdentityTrust(), client.getIdentityTrust()));
	}

	@Test
	void trustResourceIsFoundByItsJndiName() throws Exception {
		Map<String, Object> config = config("trust");
		start(new TrustResourceFactory(), config, "bindTrustKeyStoreResource", keyStore("trustStore", trustStore, "trust4pw"));
		// The filter matches the connection factory service whose name property is the name the
		// trust resource was configured with.
		IdentityTrust trust = TrinityUtil.getIdentityTrust(
				"osgi:(&(objectclass=com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory)(name=trust))");
		assertNotNull(trust.getTrustStore().getCertificate("server"));
		// A name that no resource registered makes the lookup throw TrinityException rather than
		// return null.
		assertThrows(TrinityException.class, () -> TrinityUtil.getIdentityTrust(
				"osgi:(&(objectclass=com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory)(name=noSuchTrust))"));
	}

	@Test
	void subjectHandsOnTheCredentialOfItsUser() throws Exception {
		Map<String, Object> config = config("mailUser");
		// The subject's setting keys are the model's feature names lowercased.
		config.put(SubjectPackage.eINSTANCE.getSubjectConfiguration_Username().getName().toLowerCase(), "clerk");
		config.put(SubjectPackage.eINSTANCE.getSubjectConfiguration_Userpassword().getName().toLowerCase(), "pens4clerk");
		start(new SubjectResourceFactory(), config);
		BundleContext context = framework.getBundleContext();
		// Found by interface name and the resource's name; getAllServiceReferences returns null
		// when nothing matches, so a missing service fails here with a NullPointerException.
		IdentitySubject subject = (IdentitySubject) context.getService(context.getAllServiceReferences(
				"com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection", "(name=mailUser)")[0]);
		Identity identity = TrinityUtil.getIdentity(subject);
		assertEquals("clerk", identity.getUsername());
		assertEquals("pens4clerk", identity.getPassword());
	}

	@Test
	void passwordResourceKeepsItsUsersPasswordUnderItsProtection() throws Exception {
		Map<String, Object> config = config("clerkPassword");
		// The token map pairs a user name with its password, separated by a comma.
		config.put(PasswordCredentialPackage.eINSTANCE.getPasswordCredentialConfiguration_TokenMap().getName(), "clerk,pens4clerk");
		// The protection parameter is the password that the credential store's keys are recovered
		// with.
		config.put(PasswordCredentialPackage.eINSTANCE.getPasswordCredentialConfiguration_ProtectionParameter().getName(), "guard");
		start(new PasswordResourceFactory(), config);
		BundleContext context = framework.getBundleContext();
		KeyStore store = ((CredentialConnection) context.getService(context.getAllServiceReferences(
				CredentialConnection.class.getName(), "(name=clerkPassword)")[0])).getCredentialStore();
		// The key stored under the user's name, recovered with the protection parameter, is a
		// credential holding that user's password.
		assertEquals("pens4clerk", new String(((UsernamePasswordCredential) store.getKey("clerk", "guard".toCharArray())).getPassword()));
		// Any other protection password fails to recover the key.
		assertThrows(UnrecoverableKeyException.class, () -> store.getKey("clerk", "wrong".toCharArray()));
	}

	@Test
	void aStoppedPasswordResourceWithdrawsAllItsConnections() throws Exception {
		Map<String, Object> config = config("stoppedPassword");
		config.put(PasswordCredentialPackage.eINSTANCE.getPasswordCredentialConfiguration_TokenMap().getName(), "clerk,pens4clerk");
		config.put(PasswordCredentialPackage.eINSTANCE.getPasswordCredentialConfiguration_ProtectionParameter().getName(), "guard");
		((PasswordResource) start(new PasswordResourceFactory(), config)).stop();
		// getAllServiceReferences returns null when no service matches, so null means every
		// connection under this name is gone.
		assertNull(framework.getBundleContext().getAllServiceReferences(CredentialConnection.class.getName(), "(name=stoppedPassword)"));
	}

	/** An LDAP authentication resource on the directory's listener that finds its users by this setting and value. */
	private static LDAPAuthenticationResource ldap(String name, String url, String key, String value, Object... references) throws Exception {
		Map<String, Object> config = config(name);
		LDAPAuthenticationPackage model = LDAPAuthenticationPackage.eINSTANCE;
		config.put(model.getLDAPConfiguration_ServerURL().getName(), url);
		config.put(model.getLDAPConfiguration_SearchTimeOut().getName(), 5000);
		config.put(model.getLDAPConfiguration_ConnectionPools().getName(), 0);
		config.put(model.getLDAPConfiguration_GroupSearchScopeSubtree().getName(), true);
		config.put(model.getLDAPConfiguration_UserSearchScopeSubtree().getName(), true);
		// Users are searched from the people unit, which holds the directory's only user, with
		// subtree scope.
		config.put(model.getLDAPConfiguration_UserSearchBaseDN().getName(), "ou=people,dc=orders,dc=test");
		// Each caller passes either the user DN template or the user search expression here.
		config.put(key, value);
		// The same alternating bind method and reference pairs as start takes.
		return (LDAPAuthenticationResource) start(new LDAPAuthenticationResourceFactory(), config, references);
	}

	@Test
	void ldapSignsInTheUserOfTheDNTemplateAndRefusesAWrongPassword() throws Exception {
		// Plain LDAP on the listener's port; the template puts the login name in place of {0},
		// giving the user's full DN to bind with.
		LDAPAuthenticationResource ldap = ldap("ldapAuth", "ldap://127.0.0.1:" + directory.getListenPort("ldap"), LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserDNTemplate().getName(),
				"uid={0},ou=people,dc=orders,dc=test");
		ldap.login("ann", "pens4ann");
		assertThrows(LoginException.class, () -> ldap.login("ann", "wrong"));
		// An empty password must also fail, so an unauthenticated simple bind is not taken as a
		// successful login.
		assertThrows(LoginException.class, () -> ldap.login("ann", ""));
		ldap.stop();
	}

	@Test
	void ldapFindsTheUserAsTheAdministratorOfItsIdentityResource() throws Exception {
		Map<String, Object> config = config("ldapAdmin");
		// The administrator DN and password given to the directory as extra bind credentials at
		// setup.
		config.put(SubjectPackage.eINSTANCE.getSubjectConfiguration_Username().getName().toLowerCase(), "cn=admin,dc=orders,dc=test");
		config.put(SubjectPackage.eINSTANCE.getSubjectConfiguration_Userpassword().getName().toLowerCase(), "s3cret");
		Object admin = start(new SubjectResourceFactory(), config);
		// The filter (uid={0}) gets the login name in place of {0}; the subject resource holding
		// the administrator's credentials is bound as the identity resource.
		LDAPAuthenticationResource ldap = ldap("ldapSearch", "ldap://127.0.0.1:" + directory.getListenPort("ldap"),
				LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserSearchExpression().getName(), "(uid={0})",
				"bindIdentityResource", reference("ldapAdmin", admin));
		ldap.login("ann", "pens4ann");
		// No entry has that uid, so no user is found and the login fails.
		assertThrows(LoginException.class, () -> ldap.login("bob", "pens4ann"));
	}

	@Test
	void ldapSignsInOverSSLOnTheTrustOfItsSSLClient() throws Exception {
		String template = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserDNTemplate().getName();
		// ldaps by host name localhost, which the server certificate names; the SSL client built
		// on the trust store is bound as its SSL client resource.
		LDAPAuthenticationResource ldap = ldap("ldapsAuth", "ldaps://localhost:" + directory.getListenPort("ldaps"), template,
				"uid={0},ou=people,dc=orders,dc=test", "bindSSLClientResource", reference("ldapsClient",
						sslClient("ldapsClient", trustStore, "trust4pw")));
		ldap.login("ann", "pens4ann");
	}

	@Test
	void xmlAuthenticationChecksTheUsersOfItsFile() throws Exception {
		// One user with its password as attributes of a user element.
		Path users = Files.writeString(dir.resolve("users.xml"), "<users><user name=\"ann\" password=\"pens4ann\"/></users>");
		Map<String, Object> config = config("xmlAuth");
		config.put(XMLAuthPackage.eINSTANCE.getXMLConfiguration_FileLocation().getName(), users.toString());
		XMLAuthenticationResource xml = (XMLAuthenticationResource) start(new XMLAuthenticationResourceFactory(), config);
		xml.login("ann", "pens4ann");
		assertThrows(LoginException.class, () -> xml.login("ann", "wrong"));
	}

	/** The principal that the authentication connection, which the resource of this name registered, gives the user. */
	private static Principal signIn(String name, String user, String credential) throws Exception {
		BundleContext context = framework.getBundleContext();
		// Authenticates through the AuthNConnection service registered under the resource's name;
		// a missing service fails with a NullPointerException at index 0.
		return ((AuthNConnection) context.getService(context.getAllServiceReferences(AuthNConnection.class.getName(),
				"(name=" + name + ")")[0])).authenticate(user, credential.toCharArray());
	}

	@Test
	void x509SignsInTheHolderOfACertificateThatItsTrustResourceHolds() throws Exception {
		// The trust resource on the trust store is bound as the X.509 resource's signature
		// validation service.
		Object trust = start(new TrustResourceFactory(), config("x509Trust"), "bindTrustKeyStoreResource",
				keyStore("x509TrustStore", trustStore, "trust4pw"));
		X509AuthenticationResource x509 = (X509AuthenticationResource) start(new X509AuthenticationResourceFactory(),
				config("x509Auth"), "bindSignatureValidationService", reference("x509Trust", trust));
		// -rfc writes the certificates as PEM text, which login takes as the credential string.
		keytool("-exportcert", "-rfc", "-alias", "server", "-keystore", "server.p12", "-storepass", "store4pw", "-file", "server.pem");
		keytool("-exportcert", "-rfc", "-alias", "other", "-keystore", "other.p12", "-storepass", "other4pw", "-file", "other.pem");
		String server = Files.readString(dir.resolve("server.pem"));
		x509.login("localhost", server);
		// The principal's name is the certificate's subject DN.
		assertEquals("CN=localhost", signIn("x509Auth", "localhost", server).getName());
		// The other certificate is not in the trust resource's store, so its login fails.
		assertThrows(FailedLoginException.class, () -> x509.login("other", Files.readString(dir.resolve("other.pem"))));
	}

	@Test
	void wssChecksAUsernameTokenWithItsValidationService() throws Exception {
		Path users = Files.writeString(dir.resolve("wssUsers.xml"), "<users><user name=\"bob\" password=\"pens4bob\"/></users>");
		Map<String, Object> config = config("wssUsers");
		config.put(XMLAuthPackage.eINSTANCE.getXMLConfiguration_FileLocation().getName(), users.toString());
		// An XML authentication resource on its own users file is bound as the username token
		// validation service.
		Object validation = start(new XMLAuthenticationResourceFactory(), config);
		WSSAuthenticationResource wss = (WSSAuthenticationResource) start(new WSSAuthenticationResourceFactory(), config("wssAuth"),
				"bindUsernameTokenValidationService", reference("wssUsers", validation));
		wss.login("bob", "pens4bob");
		assertEquals("CN=bob", signIn("wssAuth", "bob", "pens4bob").getName());
		assertThrows(FailedLoginException.class, () -> wss.login("bob", "wrong"));
	}

	/** The Kerberos realm on the key distribution center (Apache Kerby's) that the test starts on this machine. */
	@Test
	void kerberosSignsInAPrincipalOfItsKdcAndRefusesAWrongPassword() throws Exception {
		SimpleKdcServer kdc = new SimpleKdcServer();
		kdc.setWorkDir(Files.createDirectories(dir.resolve("kdc")).toFile());
		kdc.setKdcHost("localhost");
		kdc.setKdcRealm("ORDERS.TEST");
		// One free port serves the KDC over both TCP and UDP.
		int port = NetworkUtil.getServerPort();
		kdc.setKdcTcpPort(port);
		kdc.setAllowUdp(true);
		kdc.setKdcUdpPort(port);
		// init prepares the KDC in its work folder before start.
		kdc.init();
		kdc.start();
		try {
			kdc.createPrincipal("ann@ORDERS.TEST", "pens4ann");
			Map<String, Object> config = config("kerberosAuth");
			config.put(KerberosPackage.eINSTANCE.getKerberosConfiguration_Realm().getName(), "ORDERS.TEST");
			// The KDC setting is host:port, e.g. localhost:60088 when the free port is 60088.
			config.put(KerberosPackage.eINSTANCE.getKerberosConfiguration_KDC().getName(), "localhost:" + port);
			KerberosAuthenticationResource kerberos = (KerberosAuthenticationResource) start(new KerberosAuthenticationResourceFactory(), config);
			kerberos.login("ann", "pens4ann");
			assertEquals("ann@ORDERS.TEST", signIn("kerberosAuth", "ann", "pens4ann").getName());
			LoginException refused = assertThrows(LoginException.class, () -> kerberos.login("ann", "wrong"));
			// The KDC refuses the wrong password as a pre-authentication failure, whose name the
			// exception message carries.
			assertTrue(refused.getMessage().contains("PREAUTH_FAILED"), refused.getMessage());
			kerberos.stop();
		} finally {
			// Stops the KDC even when an assertion above fails.
			kdc.stop();
		}
	}

	/**
	 * The JDBC realm on the users of a table in the PostgreSQL database that BW_TEST_POSTGRESQL_URL names (user postgres;
	 * skipped when it is unset), through the JDBC resource that its factory makes, registered under its name as the engine does.
	 */
	@Test
	void jdbcRealmSignsInAUserOfItsDatabase() throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		// Skips the test rather than failing it when no database URL is set.
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		// Creates the users table and its one row before any resource starts; this connection is
		// closed when the setup is done.
		try (Connection db = DriverManager.getConnection(url, "postgres", "")) {
			db.createStatement().execute("CREATE TABLE users (username varchar(64) PRIMARY KEY, password varchar(64))");
			db.createStatement().execute("INSERT INTO users VALUES ('ann', 'pens4ann')");
		}
		// The finally below drops the table whatever happens, so a later run can create it again.
		try {
			Map<String, Object> config = config("realmDB");
			config.put("jdbcDriver", "org.postgresql.Driver");
			config.put("dbURL", url);
			config.put("userName", "postgres");
			config.put("password", "");
			config.put("maxConnections", 2);
			config.put("loginTimeout", 5);
			// Built by hand instead of with start, because the data source factory must be set
			// between create and start.
			JDBCSRManagedServiceFactory factory = new JDBCSRManagedServiceFactory();
			BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
			context.setDependencyHandler(factory.create(context));
			// The data source is the shared resource instance that the context holds once the
			// handler is set.
			BWDataSource database = (BWDataSource) context.getSharedResourceInstance();
			database.setJdbcDataSourceFactory(new JdbcDriverDataSourceFactory("org.postgresql.Driver"));
			factory.start(context);
			// Registered as a DataSource service under the name realmDB, the name that the realm's
			// resource ref setting gives.
			Hashtable<String, Object> properties = new Hashtable<String, Object>();
			properties.put(".name", "realmDB");
			framework.getBundleContext().registerService(DataSource.class, database, properties);
			Map<String, Object> realm = config("jdbcAuth");
			realm.put(".resourceref.jdbcResource.value", "realmDB");
			JDBCAuthenticationResource jdbc = (JDBCAuthenticationResource) start(new JDBCAuthenticationResourceFactory(), realm,
					"bindJdbcSharedResource", reference("realmDB", database));
			jdbc.login("ann", "pens4ann");
			assertEquals("CN=ann", signIn("jdbcAuth", "ann", "pens4ann").getName());
			assertThrows(FailedLoginException.class, () -> jdbc.login("ann", "wrong"));
		} finally {
			// the database is shared with the agent's schema test, which finds only the agent's tables there
			try (Connection db = DriverManager.getConnection(url, "postgres", "")) {
				db.createStatement().execute("DROP TABLE users");
			}
		}
	}
}
