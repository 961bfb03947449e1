/*
 * Builds an older project folder holding a PEM certificate made with the running JDK's keytool,
 * and a newer project folder to write into. The FTP migrator for "sharedftp" is then run through
 * the shared resource migrator registry. The migration context links the two folders: the older
 * project root is where the certificate folder is resolved, and the newer one is where outputs
 * land. The test reads back the connection file, the SSL client file and the JKS trust store, all
 * written beside the resource path in the newer project's Connections folder.
 */
package com.tibco.bw.tools.migrator.v6.palette.ftp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.InputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older FTP connection with SSL, migrated by the migrator that the palette's plugin.xml declares for its
 * file extension: the new connection keeps host, port and user, and names an SSL client resource, written
 * beside it, whose trust store holds the certificates of the older trusted certificates folder and which,
 * strong cipher suites not asked for, allows all ciphers.
 */
class FTPMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void anSSLConnectionKeepsItsServerAndTrustsTheOlderCertificates(@TempDir Path dir) throws Exception {
		// The certificate folder is created under dir/Orders, and its parent becomes the older
		// project root, so ca.pem ends up at Orders/Certificates/ca.pem.
		Path bw5 = Files.createDirectories(dir.resolve("Orders/Certificates")).getParent();
		// dir/Orders6 is the newer project root, and all outputs are expected in its Connections
		// folder.
		Path bw6 = Files.createDirectories(dir.resolve("Orders6/Connections"));
		// Taking keytool from java.home runs the tool of the JDK that runs the test, not whatever
		// is on the PATH.
		String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
		// Makes a key pair with a self-signed certificate under alias "ca" in a store kept outside
		// both projects.
		run(keytool, "-genkeypair", "-alias", "ca", "-keyalg", "RSA", "-dname", "CN=ftp.example", "-keystore",
				dir.resolve("ca.p12").toString(), "-storepass", "changeit");
		// -rfc writes the certificate as PEM text into the older project's certificate folder.
		run(keytool, "-exportcert", "-rfc", "-alias", "ca", "-keystore", dir.resolve("ca.p12").toString(), "-storepass",
				"changeit", "-file", bw5.resolve("Certificates/ca.pem").toString());
		// The connection file is later expected to hold the strings "ftp.example", "990" and
		// "orders" taken from these values.
		Map<Byte, Object> values = Map.of((byte) 11, "ftp.example", (byte) 12, "990", (byte) 13, "orders", (byte) 18, true,
				(byte) 19, "/Certificates");
		ConfigProps props = PaletteMigrators.configProps(values);
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw5ProjectDir(bw5.toString());
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());

		// The qualified name "Connections.Files" is the prefix of the names of the generated
		// resources checked below, such as "Connections.FilesSSLClient".
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("sharedftp").migrateAndWriteResource(context,
				bw6.resolve("Files.sharedftp").toString(), "Files", "Files", "Connections.Files", props,
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource><description>Orders files</description></resource>"))));

		// The connection is written next to the given path, with its extension changed from
		// .sharedftp to .ftpResource.
		String connection = Files.readString(bw6.resolve("Files.ftpResource"));
		assertTrue(connection.contains("ftp.example") && connection.contains("990") && connection.contains("orders"), connection);
		assertTrue(connection.contains("Connections.FilesSSLClient"), connection);
		String ssl = Files.readString(bw6.resolve("FilesSSLClient.sslClientResource"));
		assertTrue(ssl.contains("AllCiphers") && ssl.contains("Connections.FilesTrustStore"), ssl);
		// The trust store is opened as JKS with an empty password.
		KeyStore trust = KeyStore.getInstance("JKS");
		try (InputStream in = Files.newInputStream(bw6.resolve("FilesTrustStore.jks"))) {
			trust.load(in, new char[0]);
		}
		// The single alias is the certificate's file name "ca.pem", not the alias "ca" used when
		// it was generated.
		assertEquals(List.of("ca.pem"), java.util.Collections.list(trust.aliases()));
	}

	private static void run(String... command) throws Exception {
		// Waits for keytool to finish and requires exit code 0, so a failed tool run stops the
		// test here rather than later at a missing file. inheritIO sends keytool's output to the
		// test log.
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
	}
}
