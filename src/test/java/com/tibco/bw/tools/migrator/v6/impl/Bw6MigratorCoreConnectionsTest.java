/*
 * Runs the migrator end to end on small older projects that each test builds in a JUnit temporary
 * directory, then checks the files it writes under bw6/Orders. Each test builds a process with the
 * imported process and project helpers and writes shared resources into folders beside the
 * returned path. It then calls migrate on the directory, reads the migrated resources, processes
 * and sources back as text, and matches them with regular expressions. The plug-in registrations
 * in the @BeforeAll method serve every test and run before any migration. The last test also
 * starts the designer's platform before its own migrate call. Most assertions pass the file text
 * as their message, so a failure shows what was written.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import static com.tibco.bw.tools.migrator.v6.impl.Bw6MigratorPalettesTest.migrate;
import static com.tibco.bw.tools.migrator.v6.impl.Bw6MigratorPalettesTest.process;
import static com.tibco.bw.tools.migrator.v6.impl.Bw6MigratorPalettesTest.project;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jdt.internal.launching.LaunchingPlugin;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The migrator's command line on older projects of the core palettes' connections: the JDBC connections and the shared
 * variables, read by their configuration providers, become the palettes' resources with their values, and the SFTP,
 * EJB and Twitter activities' process properties name the resources that their connections become.
 */
class Bw6MigratorCoreConnectionsTest {

	/**
	 * Runs once for the class, before any test, so it must be static under JUnit's default
	 * per-method lifecycle.
	 */
	@BeforeAll
	static void plugins() {
		// Loads the palette migrators, then registers the plugin.xml declarations of the core
		// migrator, this migrator and the core designer, each given as a resource path.
		PaletteMigrators.load();
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/migrator/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/tools/migrator/v6/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/design/plugin.xml");
		// Ten palettes whose design plug-ins are registered; each name fills the path pattern, so
		// "jdbc" gives com/tibco/bw/palette/jdbc/design/plugin.xml.
		for (String palette : new String[] { "jdbc", "generalactivities", "sp", "ejb", "twitter", "jms", "mail", "xml", "http", "java" }) {
			DesignerWorkspace.loadPlugin("com/tibco/bw/palette/" + palette + "/design/plugin.xml");
		}
	}

	@Test
	void jdbcConnectionsBecomeJdbcResourcesThatTheQueriesPointAt(@TempDir Path dir) throws Exception {
		// Two JDBC query activities point at two different connections, so the process checks
		// below can find a separate process property for each; each row is name, type,
		// configuration and two empty strings.
		Path bw5 = project(dir, process("Main", new String[][] {
				{ "GetOrder", "ae.activities.JDBCQueryActivity", "<sharedResourceProperty>/Connections/Orders.sharedjdbc</sharedResourceProperty>"
						+ "<sqlStatement>select ID from ORDERS</sqlStatement>", "", "" },
				{ "GetInvoice", "ae.activities.JDBCQueryActivity", "<sharedResourceProperty>/Connections/Billing.sharedjdbc</sharedResourceProperty>"
						+ "<sqlStatement>select ID from INVOICES</sqlStatement>", "", "" } }));
		// The Connections folder sits beside the returned folder, which is where the activities'
		// /Connections/... references lead.
		Path connections = Files.createDirectories(bw5.resolve("../Connections"));
		// Orders gives every value literally, including a jdbc connection type, so each should
		// reappear as an attribute of the migrated resource.
		Files.writeString(connections.resolve("Orders.sharedjdbc"), "<BWSharedResource><name>Orders</name><config><jdbcConnectionType>jdbc</jdbcConnectionType>"
				+ "<jdbcDriver>org.postgresql.Driver</jdbcDriver><dbURL>jdbc:postgresql://localhost:1/orders</dbURL><maxConnections>7</maxConnections>"
				+ "<username>shop</username><password>secret</password><loginTimeout>20</loginTimeout></config></BWSharedResource>");
		// Billing has no connection type, and its URL is the %%BillingURL%% global variable
		// reference rather than a literal.
		Files.writeString(connections.resolve("Billing.sharedjdbc"), "<BWSharedResource><name>Billing</name><config>"
				+ "<jdbcDriver>org.postgresql.Driver</jdbcDriver><dbURL>%%BillingURL%%</dbURL><username>billing</username></config></BWSharedResource>");

		migrate(dir);

		// The migrated file keeps the shared resource's base name with a .jdbcResource extension,
		// and its name attribute joins folder and base with a dot, so Orders.sharedjdbc in
		// Connections gives Connections.Orders.
		String orders = Files.readString(dir.resolve("bw6/Orders/Connections/Orders.jdbcResource"));
		// (?s) lets each .* cross line breaks, and the pattern also fixes the attribute order, for
		// example maxConnections before username before password.
		assertTrue(orders.matches("(?s).*name=\"Connections.Orders\".*maxConnections=\"7\" username=\"shop\" password=\"secret\".*"
				+ "jdbcDriver=\"org.postgresql.Driver\" loginTimeout=\"20\" dbURL=\"jdbc:postgresql://localhost:1/orders\".*"), orders);
		// no connection type is a JDBC connection; a URL that a global variable gives is bound to its module property
		String billing = Files.readString(dir.resolve("bw6/Orders/Connections/Billing.jdbcResource"));
		// Only the binding is checked for the URL here; no dbURL attribute value is asserted for
		// Billing.
		assertTrue(billing.matches("(?s).*name=\"Connections.Billing\".*username=\"billing\".*jdbcDriver=\"org.postgresql.Driver\".*"
				+ "<substitutionBindings template=\"dbURL\" propName=\"BillingURL\"/>.*"), billing);
		String main = Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp"));
		// Each connection becomes a process variable whose name replaces the dot with an
		// underscore and whose literal is the resource name, and the query's
		// sharedResourceProperty names that variable; Orders gives Connections_Orders holding
		// Connections.Orders.
		for (String connection : new String[] { "Orders", "Billing" }) {
			assertTrue(main.contains("<variable name=\"Connections_" + connection + "\"><from><literal>Connections." + connection + "</literal>"), main);
			assertTrue(main.contains("sharedResourceProperty=\"Connections_" + connection + "\""), main);
		}
	}

	@Test
	void sharedVariablesBecomeModuleSharedVariablesWithTheirSchemas(@TempDir Path dir) throws Exception {
		// An empty activity table gives a process with no activities, so only the shared variables
		// are migrated here.
		Path bw5 = project(dir, process("Main", new String[0][]));
		Path shared = Files.createDirectories(bw5.resolve("../Shared"));
		// One schema serves both variables; the copy used for Last replaces every Orders with
		// Last, so the element names differ.
		String schema = "<xsdString><xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><xsd:element name=\"Orders\"><xsd:complexType><xsd:sequence>"
				+ "<xsd:element name=\"count\" type=\"xsd:int\"/></xsd:sequence></xsd:complexType></xsd:element></xsd:schema></xsdString>";
		// The space in "Order Count" turns into a hyphen in the migrated names
		// (Shared.Order-Count, Order-Count.xsd); this variable is persistent and takes its value
		// by data, given as escaped XML.
		Files.writeString(shared.resolve("Order Count.sharedvariable"), "<BWSharedResource><name>Order Count</name><config>" + schema
				+ "<persistent>true</persistent><initialValue>byData</initialValue><buildValue>&lt;Orders&gt;&lt;count&gt;5&lt;/count&gt;&lt;/Orders&gt;</buildValue>"
				+ "</config></BWSharedResource>");
		// Last takes its value by reference, naming the project file written on the next line.
		Files.writeString(shared.resolve("Last.sharedvariable"), "<BWSharedResource><name>Last</name><config>" + schema.replace("Orders", "Last")
				+ "<initialValue>byRef</initialValue><selectValue>/Shared/last.xml</selectValue></config></BWSharedResource>");
		Files.writeString(shared.resolve("last.xml"), "<Last><count>9</count></Last>");

		migrate(dir);

		Path bw6 = dir.resolve("bw6/Orders");
		// Both variables land in the single ModuleSharedVariables.msv file.
		String variables = Files.readString(bw6.resolve("SharedVariables/ModuleSharedVariables.msv"));
		// The generated schema's namespace is read back rather than fixed, and the expected type
		// and initial value are built from it.
		String count = namespace(Files.readString(bw6.resolve("Shared/Order-Count.xsd")));
		// By-data becomes literal mode, the type is the QName {namespace}Orders with braces
		// escaped, and the escaped value puts the root in the schema's namespace and the child in
		// the empty namespace; Pattern.quote keeps the namespace's dots literal, and persistent
		// true becomes persistenceMode true.
		assertTrue(variables.matches("(?s).*<msv:ModuleSharedVariable initialValueMode=\"literal\">\\s*<name>Shared.Order-Count</name>\\s*<type>\\{"
				+ Pattern.quote(count) + "\\}Orders</type>\\s*<initialValue>&lt;Orders xmlns=&quot;" + Pattern.quote(count)
				+ "&quot;>&lt;count xmlns=&quot;&quot;>5&lt;/count>&lt;/Orders></initialValue>\\s*<persistenceMode>true</persistenceMode>.*"), variables);
		// a value by reference: its file, rewritten in the namespace of the variable's schema
		String last = namespace(Files.readString(bw6.resolve("Shared/Last.xsd")));
		// By-reference becomes textfile mode, and the initial value keeps the project path of the
		// value file.
		assertTrue(variables.matches("(?s).*<msv:ModuleSharedVariable initialValueMode=\"textfile\">\\s*<name>Shared.Last</name>\\s*<type>\\{"
				+ Pattern.quote(last) + "\\}Last</type>\\s*<initialValue>/Shared/last.xml</initialValue>.*"), variables);
		// startsWith checks only the opening of the rewritten file, up to the closing root tag.
		assertTrue(Files.readString(bw6.resolve("Shared/last.xml")).startsWith("<Last xmlns=\"" + last + "\"><count xmlns=\"\">9</count></Last>"));
	}

	@Test
	void sftpEjbAndTwitterPropertiesNameTheMigratedConnections(@TempDir Path dir) throws Exception {
		// The home interface configuration is shared by both EJB activities.
		String ejbHome = "<BeanName>ejb/OrderHome</BeanName><HomeInfo><className>com.acme.OrderHome</className><methodName>create</methodName></HomeInfo>";
		// Each connection kind is referenced twice, once by a plain name and once by a name with a
		// dot in its base (Drop.Box, Old.Beans, Team.Twitter).
		Path bw5 = project(dir, process("Main", new String[][] {
				{ "GetFile", "bw.SFTPGetActivityUI", "<SharedUserData>/Connections/Drop.sharedsftp</SharedUserData>", "", "" },
				{ "PutFile", "bw.SFTPPutActivityUI", "<SharedUserData>/Connections/Drop.Box.sharedsftp</SharedUserData>", "", "" },
				{ "GetHome", "bw.EJBHomeActivity", "<ConnectionReference>/Connections/Beans.sharedejbcon</ConnectionReference>" + ejbHome, "", "" },
				{ "GetOldHome", "bw.EJBHomeActivity", "<ConnectionReference>/Connections/Old.Beans.sharedejbcon</ConnectionReference>" + ejbHome, "", "" },
				{ "Post", "bw.TwitterPublishActivity", "<PublishType>Tweet</PublishType><OAuthResource>/Connections/Twitter.sharedtwitterresource</OAuthResource>", "", "" },
				{ "ReadTimeline", "bw.TwitterQueryActivity", "<QueryType>Timeline</QueryType><Timeline>HomeTimeline</Timeline>"
						+ "<OAuthResource>/Connections/Team.Twitter.sharedtwitterresource</OAuthResource>", "", "" } }));
		Path connections = Files.createDirectories(bw5.resolve("../Connections"));
		// Columns are the shared resource file, the expected migrated file and the expected
		// resource name; dots inside the base name become underscores, so Drop.Box.sharedsftp
		// gives Drop_Box.sftpResource named Connections.Drop_Box.
		String[][] resources = { { "Drop.sharedsftp", "Drop.sftpResource", "Connections.Drop" }, { "Drop.Box.sharedsftp", "Drop_Box.sftpResource", "Connections.Drop_Box" },
				{ "Beans.sharedejbcon", "Beans.ejbResource", "Connections.Beans" }, { "Old.Beans.sharedejbcon", "Old_Beans.ejbResource", "Connections.Old_Beans" },
				{ "Twitter.sharedtwitterresource", "Twitter.oauthResource", "Connections.Twitter" },
				{ "Team.Twitter.sharedtwitterresource", "Team_Twitter.oauthResource", "Connections.Team_Twitter" } };
		for (String[] resource : resources) {
			// Every resource gets the same mixed configuration and its file name as its name; only
			// names are asserted afterwards, not these values.
			Files.writeString(connections.resolve(resource[0]), "<BWSharedResource><name>" + resource[0] + "</name><config><Host>sftp.example</Host>"
					+ "<ProviderUrl>t3://appserver:7001</ProviderUrl><consumerKey>ck-123</consumerKey></config></BWSharedResource>");
		}

		migrate(dir);

		String main = Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp"));
		for (String[] resource : resources) {
			String migrated = Files.readString(dir.resolve("bw6/Orders/Connections/" + resource[1]));
			assertTrue(migrated.contains(" name=\"" + resource[2] + "\""), migrated);
			// The closing literal tag keeps Connections.Drop from also matching inside
			// Connections.Drop_Box.
			assertTrue(main.contains("<literal>" + resource[2] + "</literal>"), resource[2] + " in " + main);
		}
	}

	/**
	 * The command line on an older project of a process of an activity of each older type of the general, HTTP, Java,
	 * JDBC, JMS, mail and XML palettes that a design signature migrates, with its input mapping, on a JDBC and a JMS
	 * connection, a process that a Java Event Source starts, an FTP connection and JMS application properties: each
	 * becomes its palette's activity or event source with its values and its mapping, each resource its palette's.
	 */
	@Test
	void olderCorePaletteActivitiesAndResourcesBecomeThePalettes(@TempDir Path dir) throws Exception {
		// One JDBC fragment is reused by the three JDBC activities below, all on the Orders
		// connection.
		String jdbc = "<sharedResourceProperty>/Connections/Orders.sharedjdbc</sharedResourceProperty>";
		// One JMS fragment is shared by the three JMS activities, giving each the same connection,
		// message type, delivery mode, expiration and priority.
		String jms = "<connectionReference>/Connections/Bus.sharedjmscon</connectionReference><messageType>Text</messageType><deliveryMode>2</deliveryMode>"
				+ "<jmsExpiration>5000</jmsExpiration><priority>7</priority>";
		// The fragment ends in select= so each mapping appends a quoted XPath; "<xsl:value-of" +
		// xsl + "\"7\"/>" gives an xsl:value-of selecting 7.
		String xsl = " xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" select=";
		// The Order element schema configures both the mapper and the XML renderer.
		String order = "<element><xsd:element xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" name=\"Order\"><xsd:complexType><xsd:sequence>"
				+ "<xsd:element name=\"id\" type=\"xsd:int\"/></xsd:sequence></xsd:complexType></xsd:element></element>";
		String javaClass = "com.tibco.bw.palette.java.runtime.Order";
		// A null mapping means the activity is written with no inputBindings element.
		String[][] activities = { // name, type, configuration, input mapping
				{ "MapOrder", "com.tibco.plugin.mapper.MapperActivity", order, "<Order><id><xsl:value-of" + xsl + "\"7\"/></id></Order>" },
				{ "WaitRequest", "httppalette.httpSignalIn", "<httpConnection>/Connections/Web.sharedhttp</httpConnection><candidateEventKey>$MapOrder/Order/id"
						+ "</candidateEventKey><eventTimeout>30</eventTimeout><defaultEncoding>UTF-8</defaultEncoding>", null },
				{ "Respond", "httppalette.httpWebResponse", "<replyFor>WaitRequest</replyFor><flushResponse>true</flushResponse><closeConnection>true</closeConnection>",
						"<ResponseActivityInput><asciiContent><xsl:value-of" + xsl + "\"'done'\"/></asciiContent></ResponseActivityInput>" },
				{ "Label", "com.tibco.plugin.java.JavaMethodActivity", "<className>" + javaClass + "</className><methodName>label</methodName><MethodInfo>"
						+ "<methodReturn>Ljava.lang.String;</methodReturn><methodParameter><paramType>java.lang.String</paramType></methodParameter><methodParameter>"
						+ "<paramType>int</paramType></methodParameter></MethodInfo>", "<JavaMethodActivityInput><MethodParameters><Parameter1><xsl:value-of" + xsl + "\"'pen'\"/></Parameter1>"
						+ "</MethodParameters></JavaMethodActivityInput>" },
				{ "Tally", "com.tibco.plugin.java.JavaActivity", "<fileName>Tally</fileName><packageName>orders</packageName><fullsource>package orders; public class "
						+ "Tally { public int count; public int total; public void invoke() { total = count + 1; } }</fullsource><javaActivityParameter><parameterName>count"
						+ "</parameterName><parameterType>IN</parameterType><parameterDataType>int</parameterDataType><parameterCardinality>Required</parameterCardinality>"
						+ "</javaActivityParameter><javaActivityParameter><parameterName>total</parameterName><parameterType>OUT</parameterType><parameterDataType>int"
						+ "</parameterDataType></javaActivityParameter>", "<javaCodeActivityInput><count><xsl:value-of" + xsl + "\"3\"/></count></javaCodeActivityInput>" },
				{ "OrderXml", "com.tibco.plugin.java.JavaToXmlActivity", "<className>" + javaClass + "</className><constructDeclaredClass>true</constructDeclaredClass>"
						+ "<cacheDeclaredClass>true</cacheDeclaredClass>", null },
				{ "CallTotal", "ae.activities.JDBCCallActivity", jdbc + "<schema>SHOP</schema><catalogOrPackage>BILLING</catalogOrPackage><procedureOrFunctionName>"
						+ "ORDER_TOTAL</procedureOrFunctionName><timeout>30</timeout><maxRows>10</maxRows><parameterTypes><parameter><colName>ORDER_ID</colName>"
						+ "<colType>1</colType><dataType>4</dataType><typeName>INTEGER</typeName></parameter><parameter><colName>TOTAL</colName><colType>4</colType>"
						+ "<dataType>3</dataType><typeName>DECIMAL</typeName></parameter></parameterTypes>",
						"<JDBCCallActivityInput><inputSet><ORDER_ID><xsl:value-of" + xsl + "\"7\"/></ORDER_ID></inputSet></JDBCCallActivityInput>" },
				{ "ClearCarts", "ae.activities.JDBCGeneralActivity", jdbc + "<timeout>20</timeout><maxRows>50</maxRows>",
						"<jdbcGeneralActivityInput><statement><xsl:value-of" + xsl + "\"'delete from CARTS'\"/></statement></jdbcGeneralActivityInput>" },
				{ "ShipOrder", "ae.activities.JDBCUpdateActivity", jdbc + "<sqlStatement>update ORDERS set STATE = ? where ID = ?</sqlStatement><timeout>15</timeout>"
						+ "<parameterTypes><parameter><colName>STATE</colName><dataType>12</dataType></parameter><parameter><colName>ID</colName><dataType>4</dataType>"
						+ "</parameter></parameterTypes>", "<jdbcUpdateActivityInput><STATE><xsl:value-of" + xsl + "\"'shipped'\"/></STATE></jdbcUpdateActivityInput>" },
				{ "AskStock", "ae.activities.JMSQueueRequestReplyActivity", jms + "<destinationName>stock.ask</destinationName><jmsType>ask</jmsType>"
						+ "<appProps>/Shared/Order Props.sharedjmsapp</appProps>", "<ActivityInput><Body><xsl:value-of" + xsl + "\"'sku-1'\"/></Body></ActivityInput>" },
				{ "AskPrice", "ae.activities.JMSTopicRequestReplyActivity", jms + "<destinationName>price.ask</destinationName>",
						"<ActivityInput><Body><xsl:value-of" + xsl + "\"'sku-2'\"/></Body></ActivityInput>" },
				{ "Announce", "ae.activities.JMSTopicPublishActivity", jms + "<destinationName>orders.news</destinationName>",
						"<ActivityInput><Body><xsl:value-of" + xsl + "\"'order 7 shipped'\"/></Body></ActivityInput>" },
				{ "Notify", "ae.activities.MailActivityResource", "<host>smtp.example:2525</host><authenticate>true</authenticate><username>mailer</username>"
						+ "<password>pw-1</password><allowNonRFC822EmailIDs>true</allowNonRFC822EmailIDs>", "<mailActivityInput><from><xsl:value-of" + xsl
						+ "\"'shop@example.com'\"/></from><subject><xsl:value-of" + xsl + "\"'Order 7'\"/></subject></mailActivityInput>" },
				{ "RenderOrder", "com.tibco.plugin.xml.XMLRendererActivity", "<outputStyle>text</outputStyle><validateInput>true</validateInput>"
						+ "<encoding>ISO-8859-1</encoding>" + order, "<Order><id><xsl:value-of" + xsl + "\"7\"/></id></Order>" } };
		StringBuilder main = new StringBuilder(process("Main", new String[0][]).replaceFirst("<pd:transition>.*", "")
				.replace("<pd:startName>", "<pd:targetNamespace>http://xmlns.example.com/Main</pd:targetNamespace><pd:startName>"));
		// Chains the transitions Start, MapOrder, WaitRequest and so on through RenderOrder; the
		// link to End is appended afterwards.
		String previous = "Start";
		for (String[] activity : activities) {
			// Java activities keep their type, and types with a com.tibco.plugin.<word>. prefix
			// get ae.activities. instead; MapperActivity's type gives
			// ae.activities.MapperActivity, while httppalette and ae.activities types don't match
			// and stay as they are.
			String resourceType = activity[1].endsWith(".JavaActivity") ? activity[1] : activity[1].replaceFirst("com\\.tibco\\.plugin\\.\\w+\\.", "ae.activities.");
			// All activities share one position; only configuration, bindings and transitions
			// matter to the migration checks.
			main.append("<pd:activity name=\"" + activity[0] + "\"><pd:type>" + activity[1] + "</pd:type><pd:resourceType>" + resourceType + "</pd:resourceType>"
					+ "<pd:x>100</pd:x><pd:y>60</pd:y><config>" + activity[2] + "</config>"
					+ (activity[3] == null ? "" : "<pd:inputBindings>" + activity[3] + "</pd:inputBindings>") + "</pd:activity>"
					+ "<pd:transition><pd:from>" + previous + "</pd:from><pd:to>" + activity[0] + "</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>");
			previous = activity[0];
		}
		// Adds the last transition to End and closes the process definition before the project is
		// written.
		Path bw5 = project(dir, main.append("<pd:transition><pd:from>" + previous + "</pd:from><pd:to>End</pd:to><pd:conditionType>always</pd:conditionType>"
				+ "</pd:transition></pd:ProcessDefinition>").toString());
		Path connections = Files.createDirectories(bw5.resolve("../Connections"));
		// This Orders connection carries only a driver and a URL.
		Files.writeString(connections.resolve("Orders.sharedjdbc"), "<BWSharedResource><name>Orders</name><config><jdbcDriver>org.postgresql.Driver</jdbcDriver>"
				+ "<dbURL>jdbc:postgresql://localhost:1/orders</dbURL></config></BWSharedResource>");
		Files.writeString(connections.resolve("Bus.sharedjmscon"), "<BWSharedResource><name>Bus</name><config><providerUrl>tcp://localhost:7222</providerUrl>"
				+ "<userName>bus</userName></config></BWSharedResource>");
		// No activity references the FTP connection, yet its migrated resource is expected further
		// down.
		Files.writeString(connections.resolve("Files.sharedftp"), "<BWSharedResource><name>Files</name><config><host>ftp.example</host><port>2121</port>"
				+ "<userName>orders</userName><password>ftp-pw</password><mode>Binary</mode><timeout>45</timeout></config></BWSharedResource>");
		// The application properties sit in Shared under a name with a space and hold two rows, a
		// required string and an optional boolean.
		Files.writeString(Files.createDirectories(bw5.resolve("../Shared")).resolve("Order Props.sharedjmsapp"), "<BWSharedResource><name>Order Props</name><config>"
				+ "<AppProps><row><PropertyName>Region</PropertyName><PropertyType>string</PropertyType><Cardinality>required</Cardinality></row>"
				+ "<row><PropertyName>Rush</PropertyName><PropertyType>boolean</PropertyType><Cardinality>optional</Cardinality></row></AppProps>"
				+ "</config></BWSharedResource>");

		// A second process is started by a Java Event Source whose source file and method name
		// should carry over.
		Files.writeString(bw5.resolve("Other.process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\"><pd:name>Processes/Other.process"
				+ "</pd:name><pd:starter name=\"Produce\"><pd:type>com.tibco.plugin.java.JavaEventSource</pd:type><pd:resourceType>com.tibco.plugin.java.JavaEventSource"
				+ "</pd:resourceType><pd:x>20</pd:x><pd:y>60</pd:y><config><fileName>Producer</fileName><packageName>orders</packageName><fullsource>package orders; "
				+ "public class Producer extends com.tibco.plugin.java.JavaProcessStarter { }</fullsource><methodName>start</methodName></config></pd:starter>"
				+ "<pd:endName>End</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY><pd:transition><pd:from>Produce</pd:from><pd:to>End</pd:to>"
				+ "<pd:conditionType>always</pd:conditionType></pd:transition></pd:ProcessDefinition>");

		// the designer's platform, without a workbench, as its command line runs the migrator: JDT's core and launching
		// plug-ins (a Java activity's migration makes the project a Java project) and the declarations that they read
		for (String id : new String[] { "org.eclipse.core.filesystem", "org.eclipse.core.filebuffers", "org.eclipse.jdt.launching" }) {
			// These are registered by plug-in id, unlike the resource paths used in the @BeforeAll
			// method.
			DesignerWorkspace.loadPlugin(id);
		}
		// Starts the platform only in this test, after its plug-ins are registered and before the
		// migration that needs them.
		DesignerWorkbench.start(LaunchingPlugin.class, null);
		migrate(dir);

		// Unescaping &lt;, &gt; and &#34; lets the expected patterns be written with plain angle
		// brackets and quotes.
		String migrated = Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp")).replace("&lt;", "<").replace("&gt;", ">").replace("&#34;", "\"");
		// The text "rescue" must appear nowhere in the migrated process.
		assertFalse(migrated.contains("rescue"), migrated);
		// The configuration piece must follow "<value " with attributes in alphabetical order, and
		// a null mapping means no input binding is checked.
		String[][] expected = { // name, palette type, piece of the configuration, piece of the input mapping
				{ "MapOrder", "bw.generalactivities.mapper", "inputQName=\"[^\"]*Order\"", "Order xmlns:\\w+=\"http://xmlns.example.com/Main/MapOrder\".*<id>.*\"7\"" },
				{ "WaitRequest", "bw.http.WaitForHTTPRequest", "candidateEventKey=\"\\$MapOrder/Order/id\" defaultEncoding=\"UTF-8\" eventTimeout=\"30\" "
						+ "httpConnection=\"Connections_Web\"", null },
				{ "Respond", "bw.http.SendHTTPResponse", "closeConnection=\"true\" flushResponse=\"true\" replyFor=\"WaitRequest\"",
						"ResponseActivityInput xmlns:\\w+=\"http://tns.tibco.com/bw/activity/sendhttpresponse/xsd/input\".*asciiContent.*done" },
				{ "Label", "bw.java.JavaMethod", "className=\"" + javaClass + "\" isStaticMethod=\"true\" methodName=\"label\" methodReturn=\"String\"",
						"JavaMethodActivityInput xmlns:\\w+=\"http://tns.tibco.com/bw/activity/javamethod/xsd/input\".*MethodParameters.*Parameter1.*pen" },
				{ "Tally", "bw.java.JavaMethod", "className=\"orders.Tally\" isMultipleOutput=\"true\" methodName=\"invoke\" methodReturn=\"void\".*parameterName=\"count\"",
						"JavaMethodActivityInput xmlns:\\w+=\"http://tns.tibco.com/bw/activity/javamethod/xsd/input\".*count.*\"3\"" },
				{ "OrderXml", "bw.java.JavaToXML", "cacheDeclaredClass=\"true\" className=\"" + javaClass + "\" constructDeclaredClass=\"true\"", null },
				{ "CallTotal", "bw.jdbc.JDBCCallProcedure", "catalogOrPackage=\"BILLING\" maxRows=\"10\" procedureOrFunctionName=\"ORDER_TOTAL\" schema=\"SHOP\" "
						+ "sharedResourceProperty=\"Connections_Orders\" timeout=\"30\".*DataTypeDisplayValue=\"INTEGER\" ParameterName=\"ORDER_ID\" "
						+ "ProcedureParamterType=\"1\".*ParameterName=\"TOTAL\" ProcedureParamterType=\"4\"", "JDBCCallActivityInput.*inputSet.*ORDER_ID.*7" },
				{ "ClearCarts", "bw.jdbc.SQLDirect", "maxRows=\"50\" sharedResourceProperty=\"Connections_Orders\" timeout=\"20\"", "ActivityInputType.*statement.*delete from CARTS" },
				{ "ShipOrder", "bw.jdbc.JDBCUpdate", "sharedResourceProperty=\"Connections_Orders\" sqlStatement=\"update ORDERS set STATE = \\? where ID = \\?\" timeout=\"15\".*ParameterName=\"STATE\"",
						"jdbcUpdateActivityInput.*STATE.*shipped" },
				{ "AskStock", "bw.jms.requestreply", "appProps=\"OrderProps\" connectionReference=\"Connections_Bus\" destinationName=\"stock.ask\" jmsExpiration=\"5000\" "
						+ "jmsType=\"ask\" messagingStyle=\"Queue\" priority=\"7\"", "ActivityInput.*Body.*sku-1" },
				{ "AskPrice", "bw.jms.requestreply", "connectionReference=\"Connections_Bus\" destinationName=\"price.ask\".*messagingStyle=\"Topic\"", "ActivityInput.*Body.*sku-2" },
				{ "Announce", "bw.jms.send", "connectionReference=\"Connections_Bus\" destinationName=\"orders.news\" jmsExpiration=\"5000\" messagingStyle=\"Topic\" "
						+ "priority=\"7\"", "ActivityInput.*Body.*order 7 shipped" },
				{ "Notify", "bw.mail.SendMail", "allowNonRFC822EmailIDs=\"true\" smtpProperty=\"Main-Notify-SMTPResource\"", "mailActivityInput.*from.*shop@example.com" },
				{ "RenderOrder", "bw.xml.RenderXml", "encoding=\"ISO-8859-1\" inputElementQName=\"[^\"]*Order\" outputStyle=\"text\" validateInput=\"true\"",
						"Order xmlns:\\w+=\"http://xmlns.example.com/Main\".*<id>.*\"7\"" } };
		for (String[] activity : expected) {
			// The reluctant .*? stops at the first closing activityExtension of any prefix after
			// the activity's name, so each check stays within that activity; without DOTALL the
			// span cannot cross a line break.
			Matcher extension = Pattern.compile("name=\"" + activity[0] + "\".*?</\\w+:activityExtension>").matcher(migrated);
			// find() runs first, and && skips group() when it fails, which keeps group() from
			// throwing IllegalStateException.
			assertTrue(extension.find() && Pattern.compile("activityTypeID=\"" + activity[1] + "\">.*<value " + activity[2]
					+ (activity[3] == null ? "" : ".*inputBinding expression=.*" + activity[3])).matcher(extension.group()).find(), activity[0] + " in " + migrated);
		}
		// The Java activity's source is written under src in the folder of its package, orders.
		assertTrue(Files.readString(dir.resolve("bw6/Orders/src/orders/Tally.java")).contains("total = count + 1"));
		String other = Files.readString(dir.resolve("bw6/Orders/Processes/Other.bwp"));
		// The Java Event Source starter becomes a receiveEvent whose className joins package and
		// file name, giving orders.Producer.
		assertTrue(other.matches("(?s).*<\\w+:receiveEvent name=\"Produce\"[^>]*>.*eventSourceID=\"bw.java.JavaEventSource\">.*<value className=\"orders.Producer\" "
				+ "methodName=\"start\" .*"), other);
		assertTrue(Files.readString(dir.resolve("bw6/Orders/src/orders/Producer.java")).contains("class Producer"));
		// The mail activity's settings become a process-level SMTP resource named from process,
		// activity and kind, and smtp.example:2525 is split into host and port.
		String smtp = Files.readString(dir.resolve("bw6/Orders/Processes/Main-Notify-SMTPResource.smtpResource"));
		assertTrue(smtp.matches("(?s).*<tcpDetails host=\"smtp.example\" port=\"2525\"/>\\s*<userCredentials username=\"mailer\" password=\"pw-1\"/>.*"), smtp);
		String ftp = Files.readString(dir.resolve("bw6/Orders/Connections/Files.ftpResource"));
		// The FTP values must appear as attributes in this order, after the Connections.Files
		// name.
		assertTrue(ftp.contains("name=\"Connections.Files\"") && ftp.contains(" host=\"ftp.example\" port=\"2121\" userName=\"orders\" password=\"ftp-pw\" "
				+ "mode=\"Binary\" timeout=\"45\""), ftp);
		String properties = Files.readString(dir.resolve("bw6/Orders/Shared/Order-Props.xsd"));
		// The file name keeps a hyphen (Order-Props) while the namespace and type drop the space
		// (OrderProps), matching appProps="OrderProps" on AskStock; required gives minOccurs 1 and
		// optional gives 0.
		assertTrue(properties.matches("(?s).*targetNamespace=\"http://ns.tibco.com/jms/appProp/OrderProps\".*<xsd:complexType name=\"OrderProps\">.*"
				+ "minOccurs=\"1\" name=\"Region\" type=\"xsd:string\".*minOccurs=\"0\" name=\"Rush\" type=\"xsd:boolean\".*"), properties);
	}

	/** The target namespace of that schema, one of the module's shared variables'. */
	private static String namespace(String schema) {
		// With DOTALL and a greedy leading .*, this captures the value of the last targetNamespace
		// attribute; if there is none, the regex doesn't match and the whole schema comes back,
		// which the next check then rejects.
		String namespace = schema.replaceAll("(?s).*targetNamespace=\"([^\"]*)\".*", "$1");
		// Module shared variable schemas are expected under this namespace prefix; the schema text
		// is the failure message.
		assertTrue(namespace.startsWith("http://tns.tibco.com/bw/model/core/moduleSV/"), schema);
		return namespace;
	}
}
