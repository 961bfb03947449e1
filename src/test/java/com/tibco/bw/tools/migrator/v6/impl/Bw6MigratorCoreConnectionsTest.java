package com.tibco.bw.tools.migrator.v6.impl;

import static com.tibco.bw.tools.migrator.v6.impl.Bw6MigratorPalettesTest.migrate;
import static com.tibco.bw.tools.migrator.v6.impl.Bw6MigratorPalettesTest.process;
import static com.tibco.bw.tools.migrator.v6.impl.Bw6MigratorPalettesTest.project;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The migrator's command line on older projects of the core palettes' connections: the JDBC connections and the shared
 * variables, read by their configuration providers, become the palettes' resources with their values, and the SFTP,
 * EJB and Twitter activities' process properties name the resources that their connections become.
 */
class Bw6MigratorCoreConnectionsTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/migrator/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/tools/migrator/v6/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/design/plugin.xml");
		for (String palette : new String[] { "jdbc", "generalactivities", "sp", "ejb", "twitter" }) {
			DesignerWorkspace.loadPlugin("com/tibco/bw/palette/" + palette + "/design/plugin.xml");
		}
	}

	@Test
	void jdbcConnectionsBecomeJdbcResourcesThatTheQueriesPointAt(@TempDir Path dir) throws Exception {
		Path bw5 = project(dir, process("Main", new String[][] {
				{ "GetOrder", "ae.activities.JDBCQueryActivity", "<sharedResourceProperty>/Connections/Orders.sharedjdbc</sharedResourceProperty>"
						+ "<sqlStatement>select ID from ORDERS</sqlStatement>", "", "" },
				{ "GetInvoice", "ae.activities.JDBCQueryActivity", "<sharedResourceProperty>/Connections/Billing.sharedjdbc</sharedResourceProperty>"
						+ "<sqlStatement>select ID from INVOICES</sqlStatement>", "", "" } }));
		Path connections = Files.createDirectories(bw5.resolve("../Connections"));
		Files.writeString(connections.resolve("Orders.sharedjdbc"), "<BWSharedResource><name>Orders</name><config><jdbcConnectionType>jdbc</jdbcConnectionType>"
				+ "<jdbcDriver>org.postgresql.Driver</jdbcDriver><dbURL>jdbc:postgresql://localhost:1/orders</dbURL><maxConnections>7</maxConnections>"
				+ "<username>shop</username><password>secret</password><loginTimeout>20</loginTimeout></config></BWSharedResource>");
		Files.writeString(connections.resolve("Billing.sharedjdbc"), "<BWSharedResource><name>Billing</name><config>"
				+ "<jdbcDriver>org.postgresql.Driver</jdbcDriver><dbURL>%%BillingURL%%</dbURL><username>billing</username></config></BWSharedResource>");

		migrate(dir);

		String orders = Files.readString(dir.resolve("bw6/Orders/Connections/Orders.jdbcResource"));
		assertTrue(orders.matches("(?s).*name=\"Connections.Orders\".*maxConnections=\"7\" username=\"shop\" password=\"secret\".*"
				+ "jdbcDriver=\"org.postgresql.Driver\" loginTimeout=\"20\" dbURL=\"jdbc:postgresql://localhost:1/orders\".*"), orders);
		// no connection type is a JDBC connection; a URL that a global variable gives is bound to its module property
		String billing = Files.readString(dir.resolve("bw6/Orders/Connections/Billing.jdbcResource"));
		assertTrue(billing.matches("(?s).*name=\"Connections.Billing\".*username=\"billing\".*jdbcDriver=\"org.postgresql.Driver\".*"
				+ "<substitutionBindings template=\"dbURL\" propName=\"BillingURL\"/>.*"), billing);
		String main = Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp"));
		for (String connection : new String[] { "Orders", "Billing" }) {
			assertTrue(main.contains("<variable name=\"Connections_" + connection + "\"><from><literal>Connections." + connection + "</literal>"), main);
			assertTrue(main.contains("sharedResourceProperty=\"Connections_" + connection + "\""), main);
		}
	}

	@Test
	void sharedVariablesBecomeModuleSharedVariablesWithTheirSchemas(@TempDir Path dir) throws Exception {
		Path bw5 = project(dir, process("Main", new String[0][]));
		Path shared = Files.createDirectories(bw5.resolve("../Shared"));
		String schema = "<xsdString><xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><xsd:element name=\"Orders\"><xsd:complexType><xsd:sequence>"
				+ "<xsd:element name=\"count\" type=\"xsd:int\"/></xsd:sequence></xsd:complexType></xsd:element></xsd:schema></xsdString>";
		Files.writeString(shared.resolve("Order Count.sharedvariable"), "<BWSharedResource><name>Order Count</name><config>" + schema
				+ "<persistent>true</persistent><initialValue>byData</initialValue><buildValue>&lt;Orders&gt;&lt;count&gt;5&lt;/count&gt;&lt;/Orders&gt;</buildValue>"
				+ "</config></BWSharedResource>");
		Files.writeString(shared.resolve("Last.sharedvariable"), "<BWSharedResource><name>Last</name><config>" + schema.replace("Orders", "Last")
				+ "<initialValue>byRef</initialValue><selectValue>/Shared/last.xml</selectValue></config></BWSharedResource>");
		Files.writeString(shared.resolve("last.xml"), "<Last><count>9</count></Last>");

		migrate(dir);

		Path bw6 = dir.resolve("bw6/Orders");
		String variables = Files.readString(bw6.resolve("SharedVariables/ModuleSharedVariables.msv"));
		String count = namespace(Files.readString(bw6.resolve("Shared/Order-Count.xsd")));
		assertTrue(variables.matches("(?s).*<msv:ModuleSharedVariable initialValueMode=\"literal\">\\s*<name>Shared.Order-Count</name>\\s*<type>\\{"
				+ Pattern.quote(count) + "\\}Orders</type>\\s*<initialValue>&lt;Orders xmlns=&quot;" + Pattern.quote(count)
				+ "&quot;>&lt;count xmlns=&quot;&quot;>5&lt;/count>&lt;/Orders></initialValue>\\s*<persistenceMode>true</persistenceMode>.*"), variables);
		// a value by reference: its file, rewritten in the namespace of the variable's schema
		String last = namespace(Files.readString(bw6.resolve("Shared/Last.xsd")));
		assertTrue(variables.matches("(?s).*<msv:ModuleSharedVariable initialValueMode=\"textfile\">\\s*<name>Shared.Last</name>\\s*<type>\\{"
				+ Pattern.quote(last) + "\\}Last</type>\\s*<initialValue>/Shared/last.xml</initialValue>.*"), variables);
		assertTrue(Files.readString(bw6.resolve("Shared/last.xml")).startsWith("<Last xmlns=\"" + last + "\"><count xmlns=\"\">9</count></Last>"));
	}

	@Test
	void sftpEjbAndTwitterPropertiesNameTheMigratedConnections(@TempDir Path dir) throws Exception {
		String ejbHome = "<BeanName>ejb/OrderHome</BeanName><HomeInfo><className>com.acme.OrderHome</className><methodName>create</methodName></HomeInfo>";
		Path bw5 = project(dir, process("Main", new String[][] {
				{ "GetFile", "bw.SFTPGetActivityUI", "<SharedUserData>/Connections/Drop.sharedsftp</SharedUserData>", "", "" },
				{ "PutFile", "bw.SFTPPutActivityUI", "<SharedUserData>/Connections/Drop.Box.sharedsftp</SharedUserData>", "", "" },
				{ "GetHome", "bw.EJBHomeActivity", "<ConnectionReference>/Connections/Beans.sharedejbcon</ConnectionReference>" + ejbHome, "", "" },
				{ "GetOldHome", "bw.EJBHomeActivity", "<ConnectionReference>/Connections/Old.Beans.sharedejbcon</ConnectionReference>" + ejbHome, "", "" },
				{ "Post", "bw.TwitterPublishActivity", "<PublishType>Tweet</PublishType><OAuthResource>/Connections/Twitter.sharedtwitterresource</OAuthResource>", "", "" },
				{ "ReadTimeline", "bw.TwitterQueryActivity", "<QueryType>Timeline</QueryType><Timeline>HomeTimeline</Timeline>"
						+ "<OAuthResource>/Connections/Team.Twitter.sharedtwitterresource</OAuthResource>", "", "" } }));
		Path connections = Files.createDirectories(bw5.resolve("../Connections"));
		String[][] resources = { { "Drop.sharedsftp", "Drop.sftpResource", "Connections.Drop" }, { "Drop.Box.sharedsftp", "Drop_Box.sftpResource", "Connections.Drop_Box" },
				{ "Beans.sharedejbcon", "Beans.ejbResource", "Connections.Beans" }, { "Old.Beans.sharedejbcon", "Old_Beans.ejbResource", "Connections.Old_Beans" },
				{ "Twitter.sharedtwitterresource", "Twitter.oauthResource", "Connections.Twitter" },
				{ "Team.Twitter.sharedtwitterresource", "Team_Twitter.oauthResource", "Connections.Team_Twitter" } };
		for (String[] resource : resources) {
			Files.writeString(connections.resolve(resource[0]), "<BWSharedResource><name>" + resource[0] + "</name><config><Host>sftp.example</Host>"
					+ "<ProviderUrl>t3://appserver:7001</ProviderUrl><consumerKey>ck-123</consumerKey></config></BWSharedResource>");
		}

		migrate(dir);

		String main = Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp"));
		for (String[] resource : resources) {
			String migrated = Files.readString(dir.resolve("bw6/Orders/Connections/" + resource[1]));
			assertTrue(migrated.contains(" name=\"" + resource[2] + "\""), migrated);
			assertTrue(main.contains("<literal>" + resource[2] + "</literal>"), resource[2] + " in " + main);
		}
	}

	/** The target namespace of that schema, one of the module's shared variables'. */
	private static String namespace(String schema) {
		String namespace = schema.replaceAll("(?s).*targetNamespace=\"([^\"]*)\".*", "$1");
		assertTrue(namespace.startsWith("http://tns.tibco.com/bw/model/core/moduleSV/"), schema);
		return namespace;
	}
}
