/*
 * Drives the SFTP plug-in's get and put activities through the calls the engine makes: a parsed
 * config element goes to setConfigParms with a RepoAgent, then the config errors, the selected
 * schema elements or an eval are checked. Only the last test needs a network. It starts an Apache
 * MINA SSHD server with an SFTP subsystem on loopback, writes the shared connection resource into
 * a temporary project folder, and runs a put through eval.
 */
package com.tibco.plugin.sp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.ConfigError;
import com.tibco.pe.plugin.ProcessContext;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.flavor.XSDL;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

class SFTPGetActivityTest {

	/**
	 * The parse result's first child is the wrapping config element, which setConfigParms
	 * receives, with a RepoAgent at the working directory.
	 */
	private static SFTPGetActivity configure(String config) throws Exception {
		XiNode node = new DefaultXiParser().parse(new InputSource(new StringReader("<config>" + config + "</config>")));
		SFTPGetActivity activity = new SFTPGetActivity();
		activity.setConfigParms(node.getFirstChild(), new RepoAgent(new File(".")), null);
		return activity;
	}

	/**
	 * Each child particle of the element's type becomes name:min..max, with n for
	 * SmParticle.UNBOUNDED, so a whole sequence, order and bounds included, compares as one list;
	 * an optional repeating FailedFiles gives FailedFiles:0..n.
	 */
	private static List<String> particles(SmElement element) {
		List<String> found = new ArrayList<String>();
		for (SmParticle p : element.getType().getParticles()) {
			found.add(p.getTerm().getName() + ":" + p.getMinOccurs() + ".." + (p.getMaxOccurs() == SmParticle.UNBOUNDED ? "n" : p.getMaxOccurs()));
		}
		return found;
	}

	/** The get activity's configuration picks its input and output elements of the SFTP event data schema. */
	@Test
	void configurationSelectsTheInputAndOutputOfTheEventDataSchema() throws Exception {
		SFTPGetActivity binary = configure("<SharedUserData>/SFTP.sharedsftp</SharedUserData><useProcessData>true</useProcessData><isBinary>true</isBinary>");
		assertNull(binary.getConfigErrors());
		assertEquals("SFTPGetOutputBinary", binary.getOutputClass().getName());
		// Finds the BinaryData child by name; get() throws if there is none, which fails the test,
		// and its type must then be base64Binary.
		SmElement data = (SmElement) binary.getOutputClass().getType().getParticles().stream()
				.filter(p -> p.getTerm().getName().equals("BinaryData")).findFirst().get().getTerm();
		assertEquals(XSDL.BASE64_BINARY, data.getType());

		SFTPGetActivity local = configure("<SharedUserData>/SFTP.sharedsftp</SharedUserData>");
		assertEquals("SFTPGetInputDataFile", local.getInputClass().getName());
		assertEquals("SFTPGetOutputFile", local.getOutputClass().getName());
		assertEquals(local.getConfigClass(), local.getConfigClass().getSchema().getComponent(SmSchema.ELEMENT, "SFTPConfigClass"));
		// Compared in order: the schema sequence must list these children in these positions, with
		// only the last three optional.
		assertEquals(List.of("SharedUserData:1..1", "Timeout:1..1", "isBinary:1..1", "Overwrite:1..1", "writeToLocalFile:0..1",
				"useProcessData:0..1", "compat20:0..1"), particles(local.getConfigClass()));
	}

	/** A configuration without its shared connection is a configuration error of the common code. */
	@Test
	void missingSharedConnectionIsAConfigurationError() throws Exception {
		// Only isBinary is given, so SharedUserData is missing; exactly one error is expected,
		// carrying the common code rather than an SFTP one.
		ConfigError[] errors = configure("<isBinary>true</isBinary>").getConfigErrors();
		assertEquals(1, errors.length);
		assertEquals("BW-COMMON-100004", errors[0].getCode());
	}

	/** A failed put lists the files that went and those that failed, in the schema's PutFilesException. */
	@Test
	void putFailureListsSuccessfulAndFailedFiles() {
		assertEquals(List.of("SuccessfulFiles:0..n", "FailedFiles:0..n"), particles(SFTPEventData.getSingleton().getPutErrorClass()));

		PutFilesException e = new PutFilesException("BW-SFTP-100033");
		e.addSuccessFile("a.txt");
		// The error text given to getFailedFile must come back as the Error child of the first
		// FailedFiles entry.
		e.addFailedFile(e.getFailedFile("b.txt", "permission denied"));
		// getData holds a PutFilesException element, so the lists are read from that child.
		XiNode data = XiChild.getChild(e.getData(), ExpandedName.makeName("PutFilesException"));
		assertEquals("a.txt", XiChild.getString(data, ExpandedName.makeName("SuccessfulFiles")));
		Iterator<XiNode> failed = XiChild.getIterator(data, ExpandedName.makeName("FailedFiles"));
		assertEquals("permission denied", XiChild.getString(failed.next(), ExpandedName.makeName("Error")));
		assertEquals("BW-SFTP-100033", e.getErrorCode());
	}

	/** A text put of a local file, run as the engine runs it, on Apache MINA SSHD's SFTP server on loopback. */
	@Test
	void aTextPutEndsTheLastLineOfAFileThatEndsInACarriageReturn(@TempDir Path project, @TempDir Path home) throws Exception {
		// Port 0 lets the system pick a free port, which getPort reports once the server has
		// started; the virtual file system is rooted at home, so remote /lines.txt is stored as
		// home/lines.txt.
		SshServer server = SshServer.setUpDefaultServer();
		server.setHost("127.0.0.1");
		server.setPort(0);
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		server.setPasswordAuthenticator((user, password, session) -> "orders".equals(user) && "s3cret".equals(password));
		server.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
		server.setFileSystemFactory(new VirtualFileSystemFactory(home));
		server.start();
		try {
			// the connection under the file type that the runtime registers for it (SFTPTransport.getSharedConnection)
			Files.writeString(project.resolve("SFTP.sharedSFTP"), "<resource><config><Host>127.0.0.1</Host><Port>" + server.getPort()
					+ "</Port><UserName>orders</UserName><Password>s3cret</Password><Timeout>5000</Timeout></config></resource>");
			// The content ends in a bare carriage return: pen LF ink CR. The expected remote text
			// is pen CR LF ink CR LF, so a text put must turn LF into CRLF and also end a last
			// line that ends in CR alone.
			Path local = Files.writeString(project.resolve("lines.txt"), "pen\nink\r");
			SFTPPutActivity put = new SFTPPutActivity();
			// The RepoAgent is rooted at the project folder that holds the resource written above;
			// logout is set true.
			put.setConfigParms(new DefaultXiParser().parse(new InputSource(new StringReader("<config><SharedUserData>/SFTP.sharedSFTP"
					+ "</SharedUserData><logout>true</logout></config>"))).getFirstChild(), new RepoAgent(project.toFile()), null);
			// the engine's process: its id and name, and no connection held
			ProcessContext process = (ProcessContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ProcessContext.class},
					(proxy, method, args) -> method.getName().equals("getId") ? 9L : method.getName().equals("getName") ? "Files" : null);
			put.eval(process, new DefaultXiParser().parse(new InputSource(new StringReader("<SFTPPutInputDataFile><LocalFileName>" + local
					+ "</LocalFileName><RemoteFileName>/lines.txt</RemoteFileName></SFTPPutInputDataFile>"))));
			assertEquals("pen\r\nink\r\n", Files.readString(home.resolve("lines.txt")));
		} finally {
			server.stop();
		}
	}
}
