package com.tibco.bw.sharedresource.ftl.design.sections;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.sun.net.httpserver.HttpServer;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionResult;
import com.tibco.bw.sharedresource.ftl.design.wizard.FTLRealmServerConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrFactory;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the realm server connection editor in the designer host (under Xvfb in CI) on an object of the ftlsr factory. */
class FTLRealmServerConnectionSectionTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theRealmServerUrlTypedInTheEditorReachesTheResource() {
		FTLRealmServerConnection resource = (FTLRealmServerConnection) DesignerHost.open(shell,
				new FTLRealmServerConnectionSharedResourceEditor(), FtlsrPackage.eINSTANCE);
		assertNotNull(find(shell, Label.class, l -> l.getText().startsWith("Realm Server URL")));
		find(shell, Text.class, t -> true).setText("http://localhost:8080");
		assertEquals("http://localhost:8080", resource.getRealmServerURL());
	}

	@Test
	void browsingAServerThatAnswersWithoutJsonReportsAFailure() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			byte[] page = "<html><body>Welcome</body></html>".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		try {
			FTLRealmServerConnection connection = FtlsrFactory.eINSTANCE.createFTLRealmServerConnection();
			connection.setRealmServerURL("http://localhost:" + server.getAddress().getPort());
			FTLRealmConnectionInfo info = new FTLRealmConnectionInfo();
			info.substituteProperties(connection);
			// The Browse button lists the realm's applications this way; a reply that is not JSON
			// must come back as a failure whose reason the section can show.
			FTLRealmConnectionResult result = FTLRealmConfig.INSTANCE.getApplications(info, null);
			assertFalse(result.getStatus());
			assertNotNull(result.getReason());
		} finally {
			server.stop(0);
		}
	}
}
