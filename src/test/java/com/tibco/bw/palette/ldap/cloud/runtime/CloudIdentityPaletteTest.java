package com.tibco.bw.palette.ldap.cloud.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.ldap.cloud.runtime.crud.AzureADCrudActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.AzureADServer;
import com.tibco.bw.sharedresource.ldap.cloud.runtime.CloudIdentityConnectionResource;
import com.tibco.bw.sharedresource.ldap.cloud.runtime.CloudIdentityConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The cloud identity connection that CloudIdentityConnectionResourceFactory makes, signing in to a replacement of
 * Azure AD's token endpoint on HTTPS in the test's JVM (its key made by keytool), and the CRUD activity in the
 * activity host on a connection whose password the service refuses. The CRUD activity's user jobs call the Graph API
 * at its fixed address: they run in a JVM of their own whose host names point that address at this machine, where the
 * replacement answers the Graph API's user calls too, trusted through a trust store of the replacement's key.
 */
class CloudIdentityPaletteTest {

	/**
	 * Static so the BeforeAll method can use it; the key store, hosts file, job inputs and child
	 * JVM log all live here for the whole class.
	 */
	@TempDir
	static Path dir;

	/**
	 * Started once for all tests and closed after them.
	 */
	private static AzureADServer azure;
	/**
	 * Holds the JVM's original factory so stopService can put it back.
	 */
	private static SSLSocketFactory defaultFactory;

	/** The framework's module bundle, which the connection's descriptor names. */
	static void startFramework() throws Exception {
		// A dynamic proxy implementing Bundle answers only getSymbolicName and getVersion, and
		// returns null for every other method. Its values match the .bundle.name and
		// .bundle.version entries that connection puts in the configuration.
		Bundle module = (Bundle) Proxy.newProxyInstance(CloudIdentityPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "directory.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The Activator is started with a proxy context whose getBundles returns that single
		// module. Every other context method returns null.
		new Activator().start((BundleContext) Proxy.newProxyInstance(CloudIdentityPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
	}

	@BeforeAll
	static void startService() throws Exception {
		startFramework();
		// keytool runs inside the temp directory, so azure.p12 is written there. The subject
		// alternative names cover both host names the clients contact, and merging stderr into
		// stdout puts any keytool error into the assert message.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "azure",
				"-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,dns:graph.microsoft.com",
				"-storetype", "PKCS12", "-keystore", "azure.p12", "-storepass", "azure4pw").directory(dir.toFile())
				.redirectErrorStream(true).start();
		// All output is read before waitFor, so keytool cannot block on a full pipe; the text
		// becomes the failure message if the exit code is not 0.
		String out = new String(keytool.getInputStream().readAllBytes());
		assertEquals(0, keytool.waitFor(), out);
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(dir.resolve("azure.p12").toFile())) {
			store.load(in, "azure4pw".toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, "azure4pw".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The certificate is self-signed, so the same store acts as its own trust anchor.
		trust.init(store);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
		// The server knows one app id and a single user with one password; the tests sign in as
		// that user.
		azure = new AzureADServer(tls, "app-7", Map.of("ann@orders.test", "pens4ann"));
		// the sign-in library connects with the JVM's default HTTPS socket factory
		defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
	}

	@AfterAll
	static void stopService() {
		// Restoring the factory keeps this class's trust setting from reaching later test classes
		// in the same JVM.
		HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
		azure.close();
	}

	private static CloudIdentityConnectionResource connection(String password) throws Exception {
		return connection(azure.getAuthority(), password);
	}

	private static CloudIdentityConnectionResource connection(String authority, String password) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		// The dot-prefixed keys carry the resource's name and owning bundle. The others are the
		// connection's settings, the password being the only value the tests vary.
		config.put(".name", "cloudConnection");
		config.put("cloudIdentityType", "Azure Active Directory");
		config.put("authorizationUrl", authority);
		config.put("username", "ann@orders.test");
		config.put("password", password);
		config.put("appId", "app-7");
		config.put(".bundle.name", "directory.module");
		config.put(".bundle.version", "1.0.0");
		CloudIdentityConnectionResourceFactory factory = new CloudIdentityConnectionResourceFactory();
		// The factory returns a descriptor, and the connection resource itself is taken from its
		// resource reference.
		return (CloudIdentityConnectionResource) factory.create(new BWSharedResourceContext(config,
				new BWSharedResourceLogger(config, factory.getClass()))).getResourceReferenceDescriptor().getResource();
	}

	@Test
	void theConnectionSignsInAndHoldsTheTokenTheServiceIssued() throws Exception {
		CloudIdentityConnectionResource connection = connection("pens4ann");
		// An empty string means validation succeeded. userOf maps the held token back to its user,
		// which proves the token is the one the server issued for this sign-in.
		assertEquals("", connection.validateAndRefershToken("job-1", "Users", "Create User", "main"));
		assertEquals("ann@orders.test", azure.userOf(connection.getAccessToken()));
	}

	@Test
	void aRefusedPasswordIsThePluginFault() throws Exception {
		// The activity runs on a connection whose password the server refuses. The input file path
		// and settings are passed as arguments, and the result comes back as text.
		String fault = ActivityHost.run(Map.of("cloudConnection", connection("wrong")), AzureADCrudActivity.class.getName(),
				Files.writeString(dir.resolve("in.xml"), "<ActivityInput><user><displayName>Ann Clerk</displayName></user></ActivityInput>")
						.toString(), "CloudConnection=cloudConnection", "SelectResource=User", "SelectOperation=Create");
		// A refused sign-in must surface as the plugin's own fault type carrying the service's
		// message, not as the service's fault.
		assertTrue(fault.startsWith("fault LDAPCloudPluginExceptionFault:") && fault.contains("The password is incorrect"), fault);
	}

	/**
	 * The CRUD activity's jobs in a JVM whose host names file points the Graph API's address at this machine: each line
	 * read (OPERATION INPUT.xml) runs the activity on the connection that signs in at the authority, and its output
	 * comes back on a line of its own.
	 */
	public static class Jobs {
		public static void main(String[] args) throws Exception {
			// Keeps the real stdout for the output lines before it is redirected below.
			PrintStream out = System.out;
			// the activity's log stays off the lines that carry the outputs
			System.setOut(System.err);
			startFramework();
			// args[0] is the authority to sign in at, and args[1] is the module directory passed
			// to each run.
			Map<String, Object> resources = Map.of("cloudConnection", connection(args[0], "pens4ann"));
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				// Splitting at the first space only, so the input path keeps any spaces; job[0] is
				// the operation and job[1] the input file.
				String[] job = line.split(" ", 2);
				String output = ActivityHost.run(resources, AzureADCrudActivity.class.getName(), job[1], "--module=" + args[1],
						"CloudConnection=cloudConnection", "SelectResource=User", "SelectOperation=" + job[0]);
				// Newlines become spaces, so each output takes exactly one line and the parent's
				// single readLine gets all of it.
				out.println("output " + output.replace('\n', ' '));
				out.flush();
			}
		}
	}

	@Test
	void aUserIsCreatedInTheDirectoryThenDeletedAndAnUnknownUsersDeleteIsTheServicesFault() throws Exception {
		azure.serveGraph(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443));
		// With jdk.net.hosts.file the child JVM resolves names only from this file. So besides the
		// Graph host it lists localhost and this machine's own name, letting those still resolve.
		Path hosts = Files.writeString(dir.resolve("hosts"), "127.0.0.1 graph.microsoft.com localhost "
				+ InetAddress.getLocalHost().getHostName() + "\n");
		// the module's user schema, as the design makes it from the Graph API's metadata
		Path schema = dir.resolve("module/Schemas/.Ldap/User/InputCreateUserResource.xsd");
		Files.createDirectories(schema.getParent());
		Files.writeString(schema, "<schema xmlns='http://www.w3.org/2001/XMLSchema' elementFormDefault='unqualified'"
				+ " xmlns:tns='http://www.tibco.com/xmlns/ldap/cloud/userresource/input/create'"
				+ " targetNamespace='http://www.tibco.com/xmlns/ldap/cloud/userresource/input/create'>"
				+ "<element name='ActivityInput' type='tns:ActivityInputType'/><complexType name='ActivityInputType'><sequence>"
				+ "<element name='user' type='tns:userType' minOccurs='1' maxOccurs='1'/></sequence></complexType>"
				+ "<complexType name='userType'><sequence><element name='accountEnabled' type='boolean' minOccurs='1' maxOccurs='1'/>"
				+ "<element name='displayName' type='string' minOccurs='1' maxOccurs='1'/>"
				+ "<element name='id' type='string' minOccurs='0' maxOccurs='1'/>"
				+ "<element name='mailNickname' type='string' minOccurs='1' maxOccurs='1'/>"
				+ "<element name='passwordProfile' type='tns:passwordProfile.Type' minOccurs='1' maxOccurs='1'/>"
				+ "<element name='userPrincipalName' type='string' minOccurs='1' maxOccurs='1'/></sequence></complexType>"
				+ "<complexType name='passwordProfile.Type'><sequence>"
				+ "<element name='forceChangePasswordNextSignIn' type='boolean' minOccurs='0' maxOccurs='1'/>"
				+ "<element name='password' type='string' minOccurs='0' maxOccurs='1'/></sequence></complexType></schema>");
		// The child JVM gets the same class path, the hosts file, and the test key store as its
		// default trust store. Its stderr, which also carries the activity's log, goes to
		// jobs.log.
		Process jobs = new ProcessBuilder(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Djdk.net.hosts.file=" + hosts, "-Djavax.net.ssl.trustStore=" + dir.resolve("azure.p12"),
				"-Djavax.net.ssl.trustStorePassword=azure4pw", "-Djavax.net.ssl.trustStoreType=PKCS12",
				"-cp", System.getProperty("java.class.path"), Jobs.class.getName(), azure.getAuthority(), dir.resolve("module").toString()))
				.redirectError(dir.resolve("jobs.log").toFile()).start();
		// The writer and reader are closed when the block ends, and the finally block then stops
		// the child JVM.
		try (Writer toJobs = new java.io.OutputStreamWriter(jobs.getOutputStream());
				BufferedReader fromJobs = new BufferedReader(new InputStreamReader(jobs.getInputStream()))) {
			String created = job(toJobs, fromJobs, "Create", "<user><accountEnabled>true</accountEnabled><displayName>Bo Clerk</displayName>"
					+ "<mailNickname>bo</mailNickname><passwordProfile><password>Ink4bo!x</password></passwordProfile>"
					+ "<userPrincipalName>bo@orders.test</userPrincipalName></user>");
			// Takes the text of the first id element, allowing attributes such as a namespace on
			// the tag.
			Matcher id = Pattern.compile("<id[^>]*>([^<]+)</id>").matcher(created);
			assertTrue(id.find(), created);
			assertEquals("Bo Clerk", azure.user(id.group(1)).getString("displayName"));
			assertEquals("bo@orders.test", azure.user(id.group(1)).getString("userPrincipalName"));

			String deleted = job(toJobs, fromJobs, "Delete", "<user><id>" + id.group(1) + "</id></user>");
			// The Delete output must contain an element whose value is true.
			assertTrue(deleted.contains(">true<"), deleted);
			// After the delete, the server must hold no user under the principal name.
			assertEquals(null, azure.user("bo@orders.test"));

			// Deleting the same user again, now by principal name, must return the service's own
			// fault naming the missing resource.
			String unknown = job(toJobs, fromJobs, "Delete", "<user><userPrincipalName>bo@orders.test</userPrincipalName></user>");
			assertTrue(unknown.startsWith("fault AzureADExceptionFault:") && unknown.contains("Resource 'bo@orders.test' does not exist"),
					unknown);
		} finally {
			// Waiting after destroy ensures the child has ended before the temp directory is
			// removed.
			jobs.destroy();
			jobs.waitFor();
		}
	}

	/** Hands the jobs' JVM an input and returns the activity's output. */
	private String job(Writer toJobs, BufferedReader fromJobs, String operation, String user) throws Exception {
		// A new temp file per job, so each input has its own path and earlier inputs are never
		// overwritten.
		Path input = Files.createTempFile(dir, "user", ".xml");
		Files.writeString(input, "<ActivityInput>" + user + "</ActivityInput>");
		toJobs.write(operation + " " + input + "\n");
		toJobs.flush();
		String line = fromJobs.readLine();
		// A null line means the child closed its stdout, so it has exited. Its log is put into the
		// error to show why.
		if (line == null) {
			throw new AssertionError("the jobs' JVM ended: " + Files.readString(dir.resolve("jobs.log")));
		}
		// Strips the marker prefix the Jobs loop adds, leaving only the activity's output.
		return line.substring("output ".length());
	}
}
