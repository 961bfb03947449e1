/*
 * Writes small older projects into a temporary folder, runs the migrator's command line on them
 * and checks the migrated processes and shared resources as text, with regular expressions. Rows
 * of name, older type, older configuration, new type and an expected piece feed process(), which
 * chains the activities between Start and End. project() writes that process beside vcrepo.dat and
 * the default variables, and registers the new project's folder with DesignerWorkspace. Each test
 * then writes the shared resources its activities point at, calls migrate() and reads files under
 * bw6/Orders. The plug-ins loaded in @BeforeAll must be in place before any migration, and
 * assertMigrated checks each row against the migrated process.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.palette.sp.design.get.GetSignature;
import com.tibco.bw.palette.twitter.design.twitterpublish.TwitterPublishSignature;
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The migrator's command line on an older project whose process holds an activity of several plug-in palettes: each
 * becomes its palette's activity with the original's configuration (not a rescue activity), as the palette's design
 * plug-in declares the signature of its activity type.
 */
class Bw6MigratorPalettesTest {

	/** Name, older resource type, older configuration, new activity type and a piece of the new configuration, by activity. */
	private static final String[][] ACTIVITIES = {
			{ "InsertOrder", "bw.MongoDBInsert", "<ConnectionReference>/Connections/Orders.sharedmongodb</ConnectionReference>"
					+ "<CollectionName>orders</CollectionName><WriteConcern>SAFE</WriteConcern><ContinueOnError>true</ContinueOnError>",
					"bw.mongodb.InsertDocument", "insertDocument CollectionName=\"orders\" ContinueOnError=\"true\" MongoDBConnection=\"MongoDBProperty\" WriteConcern=\"SAFE\"" },
			{ "GetCustomer", "bw.NetSuiteGetRecordActivity", "<Pro_Field_NSConnection>/Connections/NS.sharednetsuite</Pro_Field_NSConnection>"
					+ "<PRO_Field_Category>Lists</PRO_Field_Category><PRO_Field_SubCategory>Relationships</PRO_Field_SubCategory><PRO_Field_RecordType>Customer</PRO_Field_RecordType>",
					"bw.netsuite.GetRecord", "getRecord record=\"Customer\" recordCategory=\"Lists\" recordSubCategory=\"Relationships\"" },
			{ "FindAccounts", "bw.SalesforceQueryAllActivity", "<salesforceSharedConfig>/Connections/Sales.sharedsalesforce</salesforceSharedConfig>",
					"bw.salesforce.SalesforceQuery", "salesforceQuery salesforceConnection=\"salesforceConnectionResource\"" },
			{ "MapCustomer", "bw.CreateMappingActivity", "<showNonkeys>true</showNonkeys><relationshipRef>/ER/Customer.smartmapperermodel/Orders</relationshipRef>",
					"bw.smartmapper.CreateRelationshipInstance", "createRelationshipInstance relationship=\"relationshipProperty\" showNonkeys=\"true\"" },
			{ "GetHome", "bw.EJBHomeActivity", "<ConnectionReference>/Connections/Beans.sharedejbcon</ConnectionReference><BeanName>ejb/OrderHome</BeanName>"
					+ "<CacheHome>true</CacheHome><CacheRemote>true</CacheRemote><HomeInfo><className>com.acme.OrderHome</className><methodName>create</methodName>"
					+ "<methodReturn>com.acme.OrderService</methodReturn><methodParameter>java.lang.String</methodParameter></HomeInfo>",
					"bw.ejb.EJBHome", "eJBHome EJBGlobalInstance=\"EJBProperty\" cacheHome=\"true\" cacheStatelessRemote=\"true\" homeClassName=\"com.acme.OrderHome\" "
							+ "homeMethodName=\"create\" homemethodReturn=\"com.acme.OrderService\" jndiName=\"ejb/OrderHome\"[^>]*><homemethodParameter paramType=\"string\"/>" },
			{ "PlaceOrder", "bw.EJBRemoteActivity", "<HomeActivityName>Get Home</HomeActivityName><ReleaseRemote>true</ReleaseRemote><RemoteInfo>"
					+ "<className>com.acme.OrderService</className><methodName>place</methodName><methodParameter>java.lang.String</methodParameter></RemoteInfo>",
					"bw.ejb.EJBRemote", "eJBRemote [^>]*remoteClass=\"com.acme.OrderService\" remoteMethod=\"place\" [^>]*><\\w+ paramType=\"string\"/>" },
			{ "PutOrder", "bw.MqPutActivity", "<destination>ORDERS.IN</destination><connectionresource>/Connections/QM1.sharedmqcon</connectionresource>"
					+ "<multiMessage>Batch</multiMessage>", "bw.mq.put", "putConfig Connection=\"Connections_QM1\" Destination=\"ORDERS.IN\" FailIfQuiescing=\"false\" MultiMessageSupport=\"Batch\"" },
			{ "PutAlert", "bw.MqPutActivity", "<destination>ALERTS</destination><connectionresource>/Connections/QM1.sharedmqcon</connectionresource>"
					+ "<properties>/Resources/Alert Props.wmqprops</properties>", "bw.mq.put", "putConfig Connection=\"Connections_QM1[^\"]*\" Destination=\"ALERTS\" [^>]*Properties=\"PropertiesType\"" },
			{ "GetFile", "bw.SFTPGetActivityUI", "<SharedUserData>/Connections/Files.sharedsftp</SharedUserData><isBinary>true</isBinary><Overwrite>false</Overwrite>",
					"bw.sftp.SFTPGet", "sFTPGet binary=\"true\" sftpConnection=\"Connections_Files\"" },
			{ "ListFiles", "bw.SFTPDirActivityUI", "<SharedUserData>/Connections/Files.sharedsftp</SharedUserData><logout>true</logout><NLST>true</NLST>",
					"bw.sftp.SFTPDir", "sFTPDir nlst=\"true\" quitPostCommand=\"true\" sftpConnection=\"Connections_Files_1\"" },
			{ "Post", "bw.TwitterPublishActivity", "<PublishType>Tweet</PublishType><OAuthResource>/Connections/Twitter.sharedtwitterresource</OAuthResource>",
					"bw.twitter.TwitterPublish", "twitterPublish oAuth=\"OAuthProperty\" publishType=\"Tweet\"" },
			{ "PutFile", "bw.SFTPPutActivityUI", "<SharedUserData>/Connections/Files.sharedsftp</SharedUserData><useProcessData>true</useProcessData>"
					+ "<Append>true</Append><Timeout>45</Timeout>", "bw.sftp.SFTPPut", "sFTPPut append=\"true\" sftpConnection=\"Connections_Files_2\" timeout=\"45\" useProcessData=\"true\"" },
			{ "OpenSocket", "ae.activities.TCPOpenConnection", "<tcpConnection>/Connections/Socket.sharedtcp</tcpConnection><localHost>local.example</localHost>",
					"bw.tcp.TCPOpenConnection", "tCPOpenConnection localHost=\"local.example\" tcpConnection=\"Connections_Socket\"" },
			{ "SendLine", "ae.activities.TCPWrite", "<dataType>Text</dataType><Separator>SEPARATOR_CRLF</Separator><Encoding>UTF-8</Encoding>",
					"bw.tcp.WriteTCPData", "writeTCPData encoding=\"UTF-8\" separator=\"Carriage Return-Linefeed [^\"]*\" type=\"Text\"" },
			{ "ReadReply", "ae.activities.TCPRead", "<dataType>Binary</dataType><SeparatorBinary>SEPARATOR_NONE</SeparatorBinary><bytesToRead>64</bytesToRead><timeout>5000</timeout>",
					"bw.tcp.ReadTCPData", "readTCPData bytesToRead=\"64\" separator=\"No Separator\" timeout=\"5000\" type=\"Binary\"" },
			{ "WaitRequest", "ae.activities.TCPSignalIn", "<tcpConnection>/Connections/Socket.sharedtcp</tcpConnection><candidateEventKey>order</candidateEventKey>"
					+ "<eventTimeout>60000</eventTimeout><keepAlive>true</keepAlive>", "bw.tcp.WaitforTCPRequest",
					"waitforTCPRequest candidateEventKey=\"order\" eventTimeout=\"60000\" host=\"tcp.example\" keepAlive=\"true\" port=\"5400\"" },
			{ "CloseSocket", "ae.activities.TCPCloseConnection", "", "bw.tcp.TCPCloseConnection", "tCPCloseConnection xsi:type=\"tcpPalette:TCPCloseConnection\"" },
			{ "Notify", "bw.SendRequest", "<sharedB2BConfig>/Connections/Partners.bcsc</sharedB2BConfig><operationName>EZComm/Notify</operationName>"
					+ "<parsePayload>true</parsePayload><generateTranID>false</generateTranID><asyncRequest>false</asyncRequest><responseWaitTime>30</responseWaitTime>",
					"bw.bc.SendRequestNotification", "sendRequestNotification operationName=\"EZComm/Notify\" parseXmlPayload=\"true\" responseWaitTime=\"30\" serverDetails=\"bcResource\"" },
			{ "NotifyAnswer", "bw.ReceiveResponse", "<sharedB2BConfig>/Connections/Partners.bcsc</sharedB2BConfig><operationName>EZComm/Notify</operationName>"
					+ "<parsePayload>true</parsePayload><eventSmartidOK>true</eventSmartidOK><eventSmartidShared>false</eventSmartidShared><eventSmartid>orders</eventSmartid>",
					"bw.bc.ReceiveResponse", "receiveResponse operationName=\"EZComm/Notify\" parseXmlPayload=\"true\" serverDetails=\"bcResource[^\"]*\" smartRoutingId=\"orders\" useSmartRouting=\"true\"" },
			{ "TakeRequest", "bw.ResponderRequest", "<sharedB2BConfig>/Connections/Partners.bcsc</sharedB2BConfig><operationName>EZComm/Order</operationName>"
					+ "<parsePayload>true</parsePayload><eventSmartidOK>true</eventSmartidOK><eventSmartidShared>true</eventSmartidShared><eventSmartid>sales</eventSmartid>",
					"bw.bc.ReceiveRequestNotification", "receiveRequestNotification operationName=\"EZComm/Order\" parseXmlPayload=\"true\" serverDetails=\"bcResource[^\"]*\" sharedSmartId=\"true\" smartRoutingId=\"sales\" useSmartRouting=\"true\"" },
			{ "SendNote", "bw.SendMiscMsg", "<sharedB2BConfig>/Connections/Partners.bcsc</sharedB2BConfig><miscMsgName>StatusNote</miscMsgName>",
					"bw.bc.SendMiscMsg", "sendMiscMsg messageName=\"StatusNote\" serverDetails=\"bcResource[^\"]*\"" },
			{ "TakeNote", "bw.ReceiveMiscMsg", "<sharedB2BConfig>/Connections/Partners.bcsc</sharedB2BConfig><miscMsgName>StatusNote</miscMsgName>"
					+ "<eventSmartidOK>true</eventSmartidOK><eventSmartidShared>false</eventSmartidShared><eventSmartid>notes</eventSmartid>",
					"bw.bc.ReceiveMiscMsg", "receiveMiscMsg messageName=\"StatusNote\" serverDetails=\"bcResource[^\"]*\" smartRoutingId=\"notes\" useSmartRouting=\"true\"" },
			{ "GetOrder", "ae.activities.JMSQueueGetMessageActivity", "<connectionReference>/Connections/Orders.sharedjmscon</connectionReference>"
					+ "<destinationName>orders</destinationName><messageType>Text</messageType><ackMode>2</ackMode>", "bw.jms.getjms", "getJMSQueueMessage ackMode=\"Client\" [^>]*destinationName=\"orders\"" },
			{ "ReplyOrder", "ae.activities.ReplyToJMSActivity", "<replyFor>GetOrder</replyFor><messageType>Text</messageType><deliveryMode>1</deliveryMode><priority>6</priority>",
					"bw.jms.reply", "replyToJMSMessage deliveryMode=\"Non_Persistent\" [^>]*priority=\"6\" replyFor=\"GetOrder\"" },
			{ "RenderOrder", "ae.activities.RenderActivity", "<dataFormat>/Resources/OrderFormat.sharedparse</dataFormat>", "bw.parse.RenderData",
					"renderData dataFormat=\"dataFormatResource\"" } };

	/**
	 * The element that points a NetSuite activity at the NS connection; NS_RECORD, the search rows
	 * and the record listener all start their configuration with it, so the one NS.sharednetsuite
	 * file the NetSuite test writes serves every one of them.
	 */
	private static final String NS_CONNECTION = "<Pro_Field_NSConnection>/Connections/NS.sharednetsuite</Pro_Field_NSConnection>";

	/** A record's older configuration, and the new configuration's piece of it. */
	private static final String NS_RECORD = NS_CONNECTION + "<PRO_Field_Category>Lists</PRO_Field_Category><PRO_Field_SubCategory>Relationships</PRO_Field_SubCategory><PRO_Field_RecordType>Customer</PRO_Field_RecordType>";

	/**
	 * Starts with a space so that "addRecord" + NS_PIECE reads "addRecord record=...", and
	 * assertMigrated then strips the first word and its space. The rest is a regular expression
	 * matched literally, so the attributes must stay in the order the output gives them
	 * (alphabetical here), and [^\"]* lets the connection property's name carry a suffix.
	 */
	private static final String NS_PIECE = " record=\"Customer\" recordCategory=\"Lists\" recordSubCategory=\"Relationships\" sharedConnection=\"NetSuiteConnectionResource[^\"]*\"";

	/** Name, older resource type, older configuration, new activity type and a piece of the new configuration, by NetSuite activity. */
	private static final String[][] NETSUITE = {
			{ "AddCustomer", "bw.NetSuiteAddRecordActivity", NS_RECORD, "bw.netsuite.AddRecord", "addRecord" + NS_PIECE },
			{ "DeleteCustomer", "bw.NetSuiteDeleteRecordActivity", NS_RECORD, "bw.netsuite.DeleteRecord", "deleteRecord" + NS_PIECE },
			{ "GetAllCustomers", "bw.NetSuiteGetAllRecordActivity", NS_RECORD, "bw.netsuite.GetAllRecord", "getAllRecord" + NS_PIECE },
			{ "UpdateCustomer", "bw.NetSuiteUpdateRecordActivity", NS_RECORD, "bw.netsuite.UpdateRecord", "updateRecord" + NS_PIECE },
			{ "UpsertCustomer", "bw.NetSuiteUpsertRecordActivity", NS_RECORD, "bw.netsuite.UpsertRecord", "upsertRecord" + NS_PIECE },
			{ "FindCustomers", "bw.NetSuiteSearchRecordActivity", NS_CONNECTION + "<PRO_Field_RecordCategory>Lists</PRO_Field_RecordCategory><PRO_Field_RecordSubCategory>Relationships</PRO_Field_RecordSubCategory>"
					+ "<PRO_Field_SearchRecord>CustomerSearch</PRO_Field_SearchRecord><PRO_Field_PageSize>50</PRO_Field_PageSize><PRO_Field_RecordType>Customer</PRO_Field_RecordType>",
					"bw.netsuite.SearchRecord", "searchRecord pagesize=\"50\" recordCategory=\"Lists\" recordSubCategory=\"Relationships\" recordType=\"Customer\" searchRecord=\"CustomerSearch\" sharedConnection=\"NetSuiteConnectionResource[^\"]*\"" },
			{ "RunSearch", "bw.NetSuiteSavedSearchRecordActivity", NS_CONNECTION + "<PRO_Field_RecordCategory>Lists</PRO_Field_RecordCategory><PRO_Field_RecordSubCategory>Relationships</PRO_Field_RecordSubCategory>"
					+ "<PRO_Field_SearchRecord>CustomerSearch</PRO_Field_SearchRecord><PRO_Field_PageSize>%%PageSize%%</PRO_Field_PageSize><PRO_Field_SavedSearch>Big customers</PRO_Field_SavedSearch>",
					"bw.netsuite.InvokeSavedSearchRecord", "invokeSavedSearchRecord recordCategory=\"Lists\" recordSubCategory=\"Relationships\" savedSearches=\"Big customers\" searchRecord=\"CustomerSearch\" sharedConnection=\"NetSuiteConnectionResource[^\"]*\"" } };

	/**
	 * The whole older configuration of every Salesforce row: a reference to the Sales connection
	 * that the Salesforce test writes under Connections.
	 */
	private static final String SF_CONNECTION = "<salesforceSharedConfig>/Connections/Sales.sharedsalesforce</salesforceSharedConfig>";

	/**
	 * Built like NS_PIECE: a leading space to join the configuration class's name, and [^\"]* so
	 * that each activity's connection property may have its own suffix.
	 */
	private static final String SF_PIECE = " salesforceConnection=\"salesforceConnectionResource[^\"]*\"";

	/** Name, older resource type, older configuration, new activity type and a piece of the new configuration, by Salesforce activity. */
	private static final String[][] SALESFORCE = {
			{ "CreateAccount", "bw.SalesforceCreateAllActivity", SF_CONNECTION, "bw.salesforce.SalesforceCreate", "salesforceCreate" + SF_PIECE },
			{ "DeleteAccount", "bw.SalesforceDeleteAllActivity", SF_CONNECTION, "bw.salesforce.SalesforceDelete", "salesforceDelete" + SF_PIECE },
			{ "Login", "bw.SalesforceGetSessionActivity", SF_CONNECTION, "bw.salesforce.SalesforceGetSession", "salesforceGetSession" + SF_PIECE },
			{ "ReadAccount", "bw.SalesforceRetrieveAllActivity", SF_CONNECTION, "bw.salesforce.SalesforceRetrieve", "salesforceRetrieve" + SF_PIECE },
			{ "UpdateAccount", "bw.SalesforceUpdateAllActivity", SF_CONNECTION, "bw.salesforce.SalesforceUpdate", "salesforceUpdate" + SF_PIECE },
			{ "UpsertAccount", "bw.SalesforceUpsertAllActivity", SF_CONNECTION, "bw.salesforce.SalesforceUpsert", "salesforceUpsert" + SF_PIECE } };

	/**
	 * Runs once before any test of the class, so each migration below finds the core migrator, the
	 * v6 migrator and every palette's design plug-in already loaded.
	 */
	@BeforeAll
	static void plugins() {
		// Loads the palettes' migrators before the plug-in descriptors are read.
		PaletteMigrators.load();
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/migrator/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/tools/migrator/v6/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/design/plugin.xml");
		// Each name becomes a path of the form com/tibco/bw/palette/<name>/design/plugin.xml; "sp"
		// gives the descriptor of the package that GetSignature, used by the fault test at the
		// end, comes from.
		for (String palette : new String[] { "mongodb", "netsuite", "salesforce", "smartmapper", "ejb", "mq", "sp", "twitter", "bc", "tcp", "jms", "parse" }) {
			DesignerWorkspace.loadPlugin("com/tibco/bw/palette/" + palette + "/design/plugin.xml");
		}
	}

	/**
	 * One process of every activity in ACTIVITIES, plus the shared resources and the TCP listener
	 * process they reference, migrated in a single run.
	 */
	@Test
	void eachPalettesActivityBecomesThePalettesActivityWithItsConfiguration(@TempDir Path dir) throws Exception {
		// The rows are chained Start, InsertOrder, GetCustomer and so on to End; the returned path
		// is the older project's Processes folder, so "../" below reaches the project's root.
		Path bw5 = project(dir, process("Main", ACTIVITIES));
		// Creates the Resources folder as well as the data format that RenderOrder's dataFormat
		// names; the MQ properties file at 308 is written into this folder without creating it, so
		// this write must come first.
		Files.writeString(Files.createDirectories(bw5.resolve("../Resources")).resolve("OrderFormat.sharedparse"), "<BWSharedResource><name>OrderFormat</name>"
				+ "<config><formatType>Delimited</formatType><DataFormat><xsd:element xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" name=\"Order\" type=\"xsd:string\"/>"
				+ "</DataFormat></config></BWSharedResource>");
		// Creates the Connections folder; the SFTP, TCP and EJB files below are written into it
		// without creating it, so they rely on this line running first.
		Files.writeString(Files.createDirectories(bw5.resolve("../Connections")).resolve("Web.sharedhttp"), "<BWSharedResource><name>Web</name><config>"
				+ "<host>shop.example</host><port>8181</port><connectionProperties><name>uriEncoding</name><value>UTF-8</value></connectionProperties>"
				+ "</config></BWSharedResource>");
		// The one SFTP connection that GetFile, ListFiles and PutFile share; their expected pieces
		// name it Connections_Files, Connections_Files_1 and Connections_Files_2, one property per
		// activity in process order.
		Files.writeString(bw5.resolve("../Connections/Files.sharedsftp"), "<BWSharedResource><name>Files</name><config><Host>sftp.example</Host>"
				+ "<Port>2222</Port><UserName>orders</UserName><Timeout>40</Timeout></config></BWSharedResource>");
		// The TCP connection of OpenSocket, WaitRequest and the listener; its host and port are
		// what WaitRequest's expected piece and the Listen process show as plain values.
		Files.writeString(bw5.resolve("../Connections/Socket.sharedtcp"), "<BWSharedResource><name>Socket</name><config><Host>tcp.example</Host>"
				+ "<Port>5400</Port></config></BWSharedResource>");
		// A second process, which a TCP event source on the same connection starts, so a starter's
		// migration is checked beside the activities'.
		Files.writeString(bw5.resolve("Listen.process"), starter("Listen", "Receive", "ae.activities.TCPEventSource",
				"<tcpConnection>/Connections/Socket.sharedtcp</tcpConnection><keepAlive>true</keepAlive>"));
		// The EJB connection that GetHome's ConnectionReference names; each of its values appears
		// under a new attribute name in the assertion at 325.
		Files.writeString(bw5.resolve("../Connections/Beans.sharedejbcon"), "<BWSharedResource><name>Beans</name><config><ContextFactory>"
				+ "weblogic.jndi.WLInitialContextFactory</ContextFactory><ProviderUrl>t3://appserver:7001</ProviderUrl><UserName>admin</UserName>"
				+ "<UserPassword>secret</UserPassword><ConnectionPoolSize>8</ConnectionPoolSize><ConnectionRetry>3</ConnectionRetry>"
				+ "<UseSharedJndiConfig>false</UseSharedJndiConfig></config></BWSharedResource>");
		// A file name with a space in it; the migrated schema is checked as Alert-Props.xsd, so
		// the space becomes a hyphen in both the file name and the namespace.
		Files.writeString(bw5.resolve("../Resources/Alert Props.wmqprops"), "<BWSharedResource><name>Alert Props</name><config><properties>"
				+ "<row><propertyname>Severity</propertyname><propertytype>int</propertytype><propertycardinality>required</propertycardinality></row>"
				+ "<row><propertyname>Origin</propertyname><propertytype>string</propertytype><propertycardinality>optional</propertycardinality></row>"
				+ "</properties></config></BWSharedResource>");

		// Runs the command line once; every assertion below reads what this single run wrote.
		migrate(dir);

		// the HTTP connection, under the name that an HTTP receiver's property of it holds
		String connection = Files.readString(dir.resolve("bw6/Orders/Connections/Web.httpConnResource"));
		// (?s) lets . cross line breaks, and String.matches must cover the whole file, hence the
		// leading and trailing .*; the . in "Connections.Web" matches any one character, so the
		// separator in the resource name is left open.
		assertTrue(connection.matches("(?s).*name=\"Connections.Web\".*host=\"shop.example\".*port=\"8181\".*uriEncoding=\"UTF-8\".*"), connection);
		// the older SFTP and TCP connections, with their values (a TCP one no provider read stopped the resources after it)
		String sftp = Files.readString(dir.resolve("bw6/Orders/Connections/Files.sftpResource"));
		// The older Host, Port, UserName and Timeout must come out in this order as the new
		// attributes host, port, userName and timeout.
		assertTrue(sftp.matches("(?s).*name=\"Connections.Files\".*host=\"sftp.example\" port=\"2222\" userName=\"orders\" timeout=\"40\".*"), sftp);
		// Read after the SFTP file, in the order the migrator writes the connections.
		String tcp = Files.readString(dir.resolve("bw6/Orders/Connections/Socket.tcpResource"));
		// The TCP resource keeps the older host and port.
		assertTrue(tcp.matches("(?s).*name=\"Connections.Socket\".*host=\"tcp.example\" port=\"5400\".*"), tcp);
		// the EJB connection, under the name that the EJB Home's property of it holds
		String ejb = Files.readString(dir.resolve("bw6/Orders/Connections/Beans.ejbResource"));
		// Maps ContextFactory, ProviderUrl, UserName, UserPassword, ConnectionPoolSize and
		// ConnectionRetry to the new attributes, in that order.
		assertTrue(ejb.matches("(?s).*name=\"Connections.Beans\".*contextFactory=\"weblogic.jndi.WLInitialContextFactory\" contexturl=\"t3://appserver:7001\" "
				+ "username=\"admin\" password=\"secret\" maxConnection=\"8\" connRetries=\"3\".*"), ejb);
		// the MQ message properties, as the schema of their PropertiesType, in the namespace of the file's name
		String properties = Files.readString(dir.resolve("bw6/Orders/Resources/Alert-Props.xsd"));
		// Each row of the older table becomes an element of PropertiesType: "required" gives
		// minOccurs="1" and "optional" gives minOccurs="0", and propertytype int becomes xsd:int.
		assertTrue(properties.matches("(?s).*targetNamespace=\"http://ns.tibco.com/bwmq/appProp/Alert-Props\".*<xsd:complexType name=\"PropertiesType\">.*"
				+ "maxOccurs=\"1\" minOccurs=\"1\" name=\"Severity\" type=\"xsd:int\".*maxOccurs=\"1\" minOccurs=\"0\" name=\"Origin\" type=\"xsd:string\".*"), properties);
		// The migrated Main process, read once for the import check and for assertMigrated.
		String migrated = Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp"));
		// the process imports it, for the MQ put's PropertiesType
		assertTrue(migrated.contains("<import importType=\"http://www.w3.org/2001/XMLSchema\" location=\"../Resources/Alert-Props.xsd\" "
				+ "namespace=\"http://ns.tibco.com/bwmq/appProp/Alert-Props\"/>"), migrated);
		// Checks each of the ACTIVITIES rows in this process and that no rescue activity was
		// written.
		assertMigrated(migrated, ACTIVITIES);
		// the TCP receiver starts its process, with its connection's host and port, plain values that bind no module property
		String listen = Files.readString(dir.resolve("bw6/Orders/Processes/Listen.bwp"));
		// \\w+ leaves the receiveEvent's namespace prefix open; host and port come from
		// Socket.sharedtcp and keepAlive from the starter's own configuration.
		assertTrue(listen.matches("(?s).*<\\w+:receiveEvent name=\"Receive\".*eventSourceID=\"bw.tcp.TCPReceiver\"><eventSourceConfig[^>]*>.*"
				+ "<value host=\"tcp.example\" keepAlive=\"true\" port=\"5400\".*"), listen);
		// WaitRequest stays an activity inside Main, not a starter, unlike the TCP receiver of
		// Listen.
		assertTrue(migrated.contains("activityTypeID=\"bw.tcp.WaitforTCPRequest\"><activityConfig"), migrated);
	}

	/**
	 * A process of each NetSuite activity on a connection, and one that a record listener over SSL starts: each becomes the
	 * palette's with its record (a saved search's page size, a global variable, bound to its module property), the connection
	 * the palette's with its login and endpoint, the listener's HTTP connector, keystore and SSL server the resources of its
	 * host, port and keystore.
	 */
	@Test
	void netSuitesActivitiesListenerAndConnectionKeepTheirValues(@TempDir Path dir) throws Exception {
		// Main chains the seven NetSuite rows, each on NS_CONNECTION.
		Path bw5 = project(dir, process("Main", NETSUITE));
		// The listener's hostname, port and keystore settings become the generated HTTP connector,
		// keystore provider and SSL server resources checked at 382 to 387.
		Files.writeString(bw5.resolve("Listen.process"), starter("Listen", "CustomerChanged", "bw.NetSuiteRecordListenerActivity", NS_CONNECTION
				+ "<recListener_record_category>Lists</recListener_record_category><recListener_record_sub_category>Relationships</recListener_record_sub_category>"
				+ "<recListener_record>Customer</recListener_record><netSuiteEventType>edit</netSuiteEventType><hostname>listener.example</hostname><port>8099</port>"
				+ "<httpusername>ns</httpusername><httppassword>hook</httppassword><usedSSL>true</usedSSL><keyStoreFile>/certs/listener.jks</keyStoreFile>"
				+ "<keyStorePassword>store</keyStorePassword>"));
		// The NetSuite connection's values, with property_version naming the endpoint version that
		// the WSDL folder set just below must hold.
		Files.writeString(Files.createDirectories(bw5.resolve("../Connections")).resolve("NS.sharednetsuite"), "<BWSharedResource><name>NS</name><config>"
				+ "<property_email>ops@example.com</property_email><property_pwd>pw</property_pwd><property_account>ACCT42</property_account>"
				+ "<property_role>3</property_role><property_version>NetSuitePort_2019_1</property_version><property_endpoint>https://ns.example/services</property_endpoint>"
				+ "<property_session_num>4</property_session_num></config></BWSharedResource>");
		// the endpoint versions installed: the folders of the WSDL directory
		System.setProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH, Files.createDirectories(dir.resolve("wsdl/v2019_1_0")).getParent().toString());
		// The finally block clears the schema root property even when the migration throws, so no
		// later test in the same JVM sees this test's folder.
		try {
			migrate(dir);
		} finally {
			System.clearProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH);
		}

		// The migrated Main, read for its rows and for the page size's binding.
		String main = Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp"));
		// The NetSuite rows, including RunSearch, whose page size is the %%PageSize%% variable
		// rather than a literal.
		assertMigrated(main, NETSUITE);
		// the saved search's page size, a global variable, is bound to the process property of its module property
		assertTrue(main.matches("(?s).*<variable name=\"PageSize\" type=\"xsd:int\"/>.*name=\"RunSearch\".*<attributeBindings [^>]*bindingType=\"moduleProperty\" "
				+ "eAttributeName=\"pageSize\" processProperty=\"PageSize\"/>.*"), main);
		// The connection keeps the older file's name under Connections.
		String connection = Files.readString(dir.resolve("bw6/Orders/Connections/NS.netsuiteConnectionResource"));
		// Maps the older property_* elements to loginEmail, loginPassword, loginAccount,
		// loginRole, endpointVersion, endpointURL and sessionCount, in that order.
		assertTrue(connection.matches("(?s).*name=\"Connections.NS\".*loginEmail=\"ops@example.com\" loginPassword=\"pw\" loginAccount=\"ACCT42\" loginRole=\"3\" "
				+ "endpointVersion=\"NetSuitePort_2019_1\" endpointURL=\"https://ns.example/services\" sessionCount=\"4\".*"), connection);
		// The listener's process, started by the migrated record listener.
		String listen = Files.readString(dir.resolve("bw6/Orders/Processes/Listen.bwp"));
		// isEdit="true" comes from the older netSuiteEventType "edit"; httpRelativePath is not in
		// the older configuration at all, yet the migrated value is a fixed servlet path.
		assertTrue(listen.matches("(?s).*<\\w+:receiveEvent name=\"CustomerChanged\"[^>]*>.*eventSourceID=\"bw.netsuite.RecordListener\">.*<value httpPassword=\"hook\" "
				+ "httpRelativePath=\"/netsuiteServlet/\" httpUserName=\"ns\" httpconnection=\"httpConnectorProperty\" isEdit=\"true\" record=\"Customer\" "
				+ "recordCategory=\"Lists\" recordSubCategory=\"Relationships\" sharedConnection=\"NetSuiteConnectionResource\".*"), listen);
		// The resources the listener generates go under the new project's Resources folder rather
		// than Connections.
		Path resources = dir.resolve("bw6/Orders/Resources");
		// The HTTP connector takes the listener's hostname and port, and useSSL from usedSSL.
		String connector = Files.readString(resources.resolve("httpConnectorResource.httpConnResource"));
		// All three values come from the starter's hostname, port and usedSSL elements.
		assertTrue(connector.matches("(?s).*host=\"listener.example\" port=\"8099\" useSSL=\"true\".*"), connector);
		// The keystore provider holds the older keyStoreFile path and keyStorePassword.
		String keystore = Files.readString(resources.resolve("KeystoreProviderResource.keystoreProviderResource"));
		// Both values are taken unchanged from the listener's configuration.
		assertTrue(keystore.matches("(?s).*keystoreURL=\"/certs/listener.jks\" keystorePassword=\"store\".*"), keystore);
		// The SSL server resource, checked for its link to the keystore provider.
		String ssl = Files.readString(resources.resolve("SSLServerResource.sslServerResource"));
		// The SSL server names the keystore provider by its resource name, which ties the two
		// generated files together.
		assertTrue(ssl.matches("(?s).*key=\"identityStoreServiceProvider\" value=\"KeystoreProviderResource\".*"), ssl);
	}

	/**
	 * A process of each Salesforce activity on a connection, and one that an outbound message listener starts: each becomes
	 * the palette's on the connection, the connection the palette's with its server, password, session timeout, the project's
	 * WSDL and its user, a global variable, bound to its module property; the listener's HTTP connector the resource of the host
	 * and port of its WSDL's service.
	 */
	@Test
	void salesforcesActivitiesListenerAndConnectionKeepTheirValues(@TempDir Path dir) throws Exception {
		// Main chains the six Salesforce rows, each of which carries only SF_CONNECTION.
		Path bw5 = project(dir, process("Main", SALESFORCE));
		// The outbound message listener names the project's WSDL, which the next lines write under
		// Resources.
		Files.writeString(bw5.resolve("Listen.process"), starter("Listen", "AccountChanged", "bw.SalesforceEventSourceActivity",
				"<wsdl>/Resources/outbound.wsdl</wsdl>"));
		// Copies a WSDL from the test classpath and inserts port 8443 into the listener's address,
		// so that the port checked at 420 can only have come from this WSDL.
		try (InputStream wsdl = Bw6MigratorPalettesTest.class.getResourceAsStream("/com/tibco/bw/palette/salesforce/runtime/outbound.wsdl")) {
			// Creates the Resources folder while writing the edited WSDL as UTF-8.
			Files.writeString(Files.createDirectories(bw5.resolve("../Resources")).resolve("outbound.wsdl"),
					new String(wsdl.readAllBytes(), StandardCharsets.UTF_8).replace("//listener.example/", "//listener.example:8443/"));
		}
		// UserName is the %%SFUser%% global variable, which project() defines; the other values
		// are literals.
		Files.writeString(Files.createDirectories(bw5.resolve("../Connections")).resolve("Sales.sharedsalesforce"), "<BWSharedResource><name>Sales</name><config>"
				+ "<ServerURL>https://login.example/services/Soap/u/40.0</ServerURL><UserName>%%SFUser%%</UserName><Password>s3cret</Password>"
				+ "<sessionTimeout>30</sessionTimeout></config></BWSharedResource>");

		// Runs migrate(), which also fails the test if the Salesforce WSDL question was asked.
		migrate(dir);

		// Checks the six Salesforce rows and that no rescue activity was written.
		assertMigrated(Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp")), SALESFORCE);
		// The connection file keeps the older name under Connections, with the .salesforceconn
		// extension.
		String connection = Files.readString(dir.resolve("bw6/Orders/Connections/Sales.salesforceconn"));
		// wsdlFilePath comes from the project's salesforce.wsdl variable, not from the connection
		// file; the user becomes a substitution binding to SFUser, not the literal value.
		assertTrue(connection.matches("(?s).*name=\"Connections.Sales\".*wsdlFilePath=\"/Schemas/enterprise.wsdl\" serverURL=\"https://login.example/services/Soap/u/40.0\" "
				+ "password=\"s3cret\" sessionTimeout=\"30\">\\s*<substitutionBindings template=\"userName\" propName=\"SFUser\"/>.*"), connection);
		// The listener's migrated process.
		String listen = Files.readString(dir.resolve("bw6/Orders/Processes/Listen.bwp"));
		// The WSDL's text is stored in the event source's configuration, so wsdlContentString must
		// hold a piece of the WSDL's service.
		assertTrue(listen.matches("(?s).*<\\w+:receiveEvent name=\"AccountChanged\"[^>]*>.*eventSourceID=\"bw.salesforce.SalesforceOutboundListener\">.*<value "
				+ "httpConnection=\"httpConnectorProperty\" outboundWsdl=\"/Resources/outbound.wsdl\" wsdlContentString=\"[^\"]*NotificationService.*"), listen);
		// The listener's property names the generated connector with its folder prefix,
		// salesforceResources.
		assertTrue(listen.contains("<variable name=\"httpConnectorProperty\"><from><literal>salesforceResources.httpConnectorResource</literal></from></variable>"), listen);
		// The generated connector lives in a salesforceResources subfolder of Resources.
		String connector = Files.readString(dir.resolve("bw6/Orders/Resources/salesforceResources/httpConnectorResource.httpConnResource"));
		// The host and the 8443 port come from the address edited into the WSDL at 402.
		assertTrue(connector.matches("(?s).*name=\"salesforceResources.httpConnectorResource\".*host=\"listener.example\" port=\"8443\".*"), connector);
	}

	/** MongoDB's activities, beside the insert: name, older resource type, older configuration, new type and a piece of the new configuration. */
	private static final String[][] MONGODB = {
			{ "Connect", "bw.MongoDBGetConnection", "<ConnectionReference>/Connections/Orders.sharedmongodb</ConnectionReference>",
					"bw.mongodb.GetMongoDBConnection", "getMongoDBConnection MongoDBConnection=\"MongoDBProperty\\w*\"" },
			{ "Ping", "bw.MongoDBCommand", "<ConnectionReference>/Connections/Orders.sharedmongodb</ConnectionReference><ReadPreference>secondary</ReadPreference>",
					"bw.mongodb.DataBaseCommand", "dataBaseCommand MongoDBConnection=\"MongoDBProperty\\w*\" ReadPreference=\"secondary\"" },
			{ "Totals", "bw.MongoDBMapReduce", "<ConnectionReference>/Connections/Orders.sharedmongodb</ConnectionReference><CollectionName>orders</CollectionName>"
					+ "<ReadPreference>nearest</ReadPreference><MapFunction>function() { emit(this.cust, this.total); }</MapFunction>"
					+ "<ReduceFunction>function(k, v) { return Array.sum(v); }</ReduceFunction><FinalizeFunction>function(k, v) { return v; }</FinalizeFunction>",
					"bw.mongodb.MapReduce", "mapReduce CollectionName=\"orders\" FinalizeFunction=\"function\\(k, v\\) \\{ return v; \\}\" MapFunction=\"function\\(\\) "
							+ "\\{ emit\\(this.cust, this.total\\); \\}\" MongoDBConnection=\"MongoDBProperty\\w*\" ReadPreference=\"nearest\" ReduceFunction=\"function\\(k, v\\) "
							+ "\\{ return Array.sum\\(v\\); \\}\"" },
			{ "FindFiles", "bw.MongoDBQuery", "<ConnectionReference>/Connections/Orders.sharedmongodb</ConnectionReference><CollectionName>invoices</CollectionName>"
					+ "<QueryType>FindOne</QueryType><ReadPreference>primary</ReadPreference><FileQueryType>Metadata</FileQueryType><IsGridFS>true</IsGridFS>",
					"bw.mongodb.QueryDocument", "queryDocument CollectionName=\"invoices\" [^>]*FileQueryType=\"Metadata\" IsGridFS=\"true\" "
							+ "MongoDBConnection=\"MongoDBProperty\\w*\" QueryType=\"FindOne\" ReadPreference=\"primary\"" },
			{ "Purge", "bw.MongoDBRemove", "<ConnectionReference>/Connections/Orders.sharedmongodb</ConnectionReference><CollectionName>carts</CollectionName>"
					+ "<WriteConcern>MAJORITY</WriteConcern><ContinueOnError>true</ContinueOnError><IsGridFS>true</IsGridFS>",
					"bw.mongodb.RemoveDocument", "removeDocument CollectionName=\"carts\" ContinueOnError=\"true\" IsGridFS=\"true\" MongoDBConnection=\"MongoDBProperty\\w*\" WriteConcern=\"MAJORITY\"" },
			{ "Ship", "bw.MongoDBUpdate", "<ConnectionReference>/Connections/Orders.sharedmongodb</ConnectionReference><CollectionName>orders</CollectionName>"
					+ "<WriteConcern>JOURNALED</WriteConcern><ContinueOnError>true</ContinueOnError>",
					"bw.mongodb.UpdateDocument", "updateDocument CollectionName=\"orders\" ContinueOnError=\"true\" MongoDBConnection=\"MongoDBProperty\\w*\" WriteConcern=\"JOURNALED\"" },
			{ "MonthTotals", "bw.MongoDBMapReduce", "<ConnectionReference>/Connections/Orders.sharedmongodb</ConnectionReference><CollectionName>%%Month%%</CollectionName>",
					"bw.mongodb.MapReduce", "mapReduce MongoDBConnection=\"MongoDBProperty\\w*\" xsi" } };

	/**
	 * The MongoDB rows beside the insert, one of them with a collection named by a global
	 * variable.
	 */
	@Test
	void theMongoDBActivitiesAndTheirConnectionKeepTheirConfiguration(@TempDir Path dir) throws Exception {
		// Main chains the seven MONGODB rows on the Orders connection.
		Path bw5 = project(dir, process("Main", MONGODB));
		// Creates the Connections folder with the MongoDB connection that every row references;
		// several older element names differ from the new attribute names checked at 466.
		Files.writeString(Files.createDirectories(bw5.resolve("../Connections")).resolve("Orders.sharedmongodb"), "<BWSharedResource><name>Orders</name><config><PlainURL>false</PlainURL>"
				+ "<HostPort>db.example:27017</HostPort><DatabaseName>shop</DatabaseName><ConnectTimeout>1500</ConnectTimeout><SocketTimeout>2500</SocketTimeout>"
				+ "<serverSelectionTimeout>3500</serverSelectionTimeout><MaxWaitTime>4500</MaxWaitTime><MaxPoolSize>12</MaxPoolSize>"
				+ "<Authentication>SCRAM-SHA-1</Authentication><Username>shopper</Username><Password>secret</Password></config></BWSharedResource>");

		// One migration for the whole process and its connection.
		migrate(dir);

		// Read once for the rows, the connection property and the binding.
		String migrated = Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp"));
		// The rows' MongoDBProperty\\w* leaves room for each activity's property to carry a
		// suffix.
		assertMigrated(migrated, MONGODB);
		// The process variable's literal is the connection's resource name, Connections.Orders.
		assertTrue(migrated.contains("<variable name=\"MongoDBProperty\"><from><literal>Connections.Orders</literal>"), migrated);
		// a collection that a global variable names is bound to the process property of its module property
		assertTrue(Pattern.compile("name=\"MonthTotals\".*?<attributeBindings [^>]*eAttributeName=\"CollectionName\" processProperty=\"Month\"/>")
				.matcher(migrated).find() && migrated.contains("<variable name=\"Month\" type=\"xsd:string\"/>"), migrated);
		// The connection file keeps the older name under Connections.
		String connection = Files.readString(dir.resolve("bw6/Orders/Connections/Orders.mongodbconnectionResource"));
		// Only the name is checked here; the values are checked one by one below, in any order.
		assertTrue(connection.matches("(?s).*name=\"Connections.Orders\".*"), connection);
		// serverSelectionTimeout is expected as ServerSelectTimeout and Authentication as
		// CredentialType; the other seven keep their older names.
		for (String value : new String[] { "HostPort=\"db.example:27017\"", "DatabaseName=\"shop\"", "ConnectTimeout=\"1500\"", "SocketTimeout=\"2500\"",
				"ServerSelectTimeout=\"3500\"", "MaxWaitTime=\"4500\"", "MaxPoolSize=\"12\"", "CredentialType=\"SCRAM-SHA-1\"", "Username=\"shopper\"" }) {
			// contains, not a regular expression, so each expected value is compared literally.
			assertTrue(connection.contains(value), value + " in " + connection);
		}
	}

	/** Twitter's query and search, beside the publish: name, older resource type, older configuration, new type and a piece of the new configuration. */
	private static final String[][] TWITTER = {
			{ "ReadTimeline", "bw.TwitterQueryActivity", "<QueryType>Timeline</QueryType><Timeline>HomeTimeline</Timeline>"
					+ "<OAuthResource>/Connections/Twitter.sharedtwitterresource</OAuthResource>", "bw.twitter.TwitterQuery",
					"twitterQuery oAuth=\"OAuthProperty\\w*\" querySubType=\"HomeTimeline\" queryType=\"Timeline\"" },
			{ "FindTweets", "bw.TwitterSearchActivity", "<SearchType>Tweets</SearchType><SubType>Popular</SubType>"
					+ "<OAuthResource>/Connections/Twitter.sharedtwitterresource</OAuthResource>", "bw.twitter.TwitterSearch",
					"twitterSearch oAuth=\"OAuthProperty\\w*\" searchSubType=\"Popular\" searchType=\"Tweets\"" } };

	/**
	 * Twitter's query and search rows, plus two stream listener processes of different stream
	 * types.
	 */
	@Test
	void theTwitterActivitiesAndTheirOAuthResourceKeepTheirConfiguration(@TempDir Path dir) throws Exception {
		// Main chains the two TWITTER rows.
		Path bw5 = project(dir, process("Main", TWITTER));
		// Creates the Connections folder with the OAuth resource that every Twitter activity and
		// starter names.
		Files.writeString(Files.createDirectories(bw5.resolve("../Connections")).resolve("Twitter.sharedtwitterresource"), "<BWSharedResource><name>Twitter</name>"
				+ "<config><consumerKey>ck-123</consumerKey><consumerSecret>cs-234</consumerSecret><accessToken>at-456</accessToken><accessTokenSecret>as-567"
				+ "</accessTokenSecret></config></BWSharedResource>");
		// The same OAuth reference is appended to both stream starters' configurations.
		String oAuth = "<OAuthResource>/Connections/Twitter.sharedtwitterresource</OAuthResource>";
		// A filter stream: location becomes locations in the migrated configuration, and follow,
		// track and the closing limit keep their values.
		Files.writeString(bw5.resolve("Filter.process"), starter("Filter", "Stream", "bw.TwitterStreamListenerActivity", "<StreamType>FilterStream</StreamType>"
				+ "<StreamSubType>Status</StreamSubType><StreamClosingLimit>100</StreamClosingLimit><track>orders</track><follow>42</follow>"
				+ "<location>-122,36,-121,38</location>" + oAuth));
		// A user stream with replies, started under the same starter name as the filter stream but
		// in a process of its own.
		Files.writeString(bw5.resolve("Mine.process"), starter("Mine", "Stream", "bw.TwitterStreamListenerActivity",
				"<StreamType>UserStream</StreamType><track>shop</track><replies>true</replies>" + oAuth));

		// One migration for Main and both stream processes.
		migrate(dir);

		// The migrated Main, read for its rows and its OAuth property.
		String migrated = Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp"));
		// Checks the query and search rows and that no rescue activity was written.
		assertMigrated(migrated, TWITTER);
		// The OAuth property's literal is the resource's name under Connections.
		assertTrue(migrated.contains("<variable name=\"OAuthProperty\"><from><literal>Connections.Twitter</literal>"), migrated);
		// The filter stream's migrated process.
		String filter = Files.readString(dir.resolve("bw6/Orders/Processes/Filter.bwp"));
		// The attributes must appear in this alphabetical order, so a new attribute between two of
		// them would break the match.
		assertTrue(Pattern.compile("eventSourceID=\"bw.twitter.TwitterStreamListener\">.*follow=\"42\" locations=\"-122,36,-121,38\" oAuth=\"OAuthProperty\" "
				+ "streamClosingLimit=\"100\" streamSubType=\"Status\" streamType=\"FilterStream\" track=\"orders\"").matcher(filter).find(), filter);
		// a user stream keeps whether it takes replies, and no filter
		String mine = Files.readString(dir.resolve("bw6/Orders/Processes/Mine.bwp"));
		// Expected without track-filter values such as follow or locations, with replies kept.
		assertTrue(Pattern.compile("eventSourceID=\"bw.twitter.TwitterStreamListener\">.*oAuth=\"OAuthProperty\" replies=\"true\" streamType=\"UserStream\" "
				+ "track=\"shop\"").matcher(mine).find(), mine);
		// The OAuth resource's migrated file.
		String oauth = Files.readString(dir.resolve("bw6/Orders/Connections/Twitter.oauthResource"));
		// The resource keeps its older name under Connections.
		assertTrue(oauth.matches("(?s).*name=\"Connections.Twitter\".*"), oauth);
		// Each key and token is checked literally and in any order.
		for (String value : new String[] { "consumerKey=\"ck-123\"", "consumerSecret=\"cs-234\"", "accessToken=\"at-456\"", "accessTokenSecret=\"as-567\"" }) {
			assertTrue(oauth.contains(value), value + " in " + oauth);
		}
	}

	/** The older project Orders of that main process, with the project's salesforce.wsdl; its Processes folder. */
	static Path project(Path dir, String main) throws Exception {
		// The older project lives in bw5/Orders, with its processes in Processes; the migrator's
		// command line is given bw5 as its source.
		Path bw5 = Files.createDirectories(dir.resolve("bw5/Orders/Processes"));
		// Marks the folder as a local repository project, which every test's older project needs.
		Files.writeString(bw5.resolve("../vcrepo.dat"), "RepoType=Local\n");
		// The process passed in is always written as Main.process.
		Files.writeString(bw5.resolve("Main.process"), main);
		// Four global variables, each with a user above: salesforce.wsdl for the Salesforce
		// connection's WSDL path, PageSize for RunSearch, SFUser for the Salesforce user and Month
		// for MonthTotals's collection.
		Files.writeString(Files.createDirectories(bw5.resolve("../defaultVars")).resolve("defaultVars.substvar"),
				"<repository xmlns=\"http://www.tibco.com/xmlns/repo/types/2002\"><globalVariables><globalVariable><name>salesforce.wsdl</name>"
						+ "<value>/Schemas/enterprise.wsdl</value></globalVariable><globalVariable><name>PageSize</name><value>25</value></globalVariable>"
						+ "<globalVariable><name>SFUser</name><value>sfuser</value></globalVariable>"
						+ "<globalVariable><name>Month</name><value>orders_12</value></globalVariable></globalVariables></repository>");
		// Registers the new project's folder bw6/Orders with DesignerWorkspace before the
		// migration, which writes its output there.
		DesignerWorkspace.project(dir.resolve("bw6/Orders").toFile());
		// Returning Processes means callers reach the project root with "../"; for example,
		// "../Connections" resolves to bw5/Orders/Connections once Processes exists.
		return bw5;
	}

	/** A process of those activities, one after the other. */
	static String process(String name, String[][] activities) {
		// Start sits at x 20 and End at x 900, and every activity is placed at 100, 60.
		StringBuilder process = new StringBuilder("<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\">"
				+ "<pd:name>Processes/" + name + ".process</pd:name><pd:startName>Start</pd:startName><pd:startX>20</pd:startX><pd:startY>60</pd:startY>"
				+ "<pd:endName>End</pd:endName><pd:endX>900</pd:endX><pd:endY>60</pd:endY>");
		// The name of the last node written, so that each transition links it to the next one.
		String previous = "Start";
		// For rows A and B this writes Start→A, A→B and then, at 539, B→End.
		for (String[] activity : activities) {
			// The older type is written as both pd:type and pd:resourceType, and the third column
			// goes into config unchanged, so it must already be well-formed XML.
			process.append("<pd:activity name=\"" + activity[0] + "\"><pd:type>" + activity[1] + "</pd:type><pd:resourceType>" + activity[1]
					+ "</pd:resourceType><pd:x>100</pd:x><pd:y>60</pd:y><config>" + activity[2] + "</config></pd:activity>");
			// Appends the transition from the node before this activity.
			process.append(transition(previous, activity[0]));
			// Advances to this activity for the next row's transition.
			previous = activity[0];
		}
		// With no rows the result is a single Start→End transition.
		return process.append(transition(previous, "End") + "</pd:ProcessDefinition>").toString();
	}

	/** A process that a starter of that type and configuration starts. */
	private static String starter(String name, String starter, String type, String config) {
		// The starter replaces the start node, so the only transition runs from the starter's name
		// to End.
		return "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\"><pd:name>Processes/" + name + ".process</pd:name>"
				+ "<pd:starter name=\"" + starter + "\"><pd:type>" + type + "</pd:type><pd:resourceType>" + type + "</pd:resourceType><pd:x>20</pd:x><pd:y>60</pd:y>"
				+ "<config>" + config + "</config></pd:starter><pd:endName>End</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY>"
				+ transition(starter, "End") + "</pd:ProcessDefinition>";
	}

	/**
	 * Every transition is unconditional.
	 */
	private static String transition(String from, String to) {
		// Builds the transition with conditionType always.
		return "<pd:transition><pd:from>" + from + "</pd:from><pd:to>" + to + "</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>";
	}

	/** The command line on the folder bw5 into bw6. */
	static void migrate(Path dir) {
		// the Salesforce signature finds the WSDL that the migrated activity set (the project's salesforce.wsdl), and asks
		// no question: a question asked is closed (answered no) and counted
		Display display = Display.getDefault();
		// A one-element array so that the anonymous Runnable can set the flag while the local
		// variable itself stays effectively final.
		boolean[] asked = { false };
		// SWT timer runnables run on the display's thread only while events are dispatched, as a
		// modal dialog's own loop does, so the check fires while a question waits.
		Runnable answerNo = new Runnable() {
			// Closes any dialog with the Salesforce question's title and counts it.
			public void run() {
				// Looks at every shell open on the display.
				for (Shell shell : display.getShells()) {
					// Matches the dialog by its exact title.
					if ("No Salesforce WSDL imported".equals(shell.getText())) {
						// Records that the question was asked, so the assertion at 577 fails.
						asked[0] = true;
						// Closing it is taken as the answer no.
						shell.close();
					}
				}
				// Re-arms itself every 100 ms, so the polling lasts as long as the migration runs.
				display.timerExec(100, this);
			}
		};
		// First arming of the timer before the migration starts.
		display.timerExec(100, answerNo);
		// The finally block stops the poller even if the migration throws.
		try {
			// -projectDir names the target folder bw6; the last argument is the older workspace
			// bw5.
			Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), dir.resolve("bw5").toString() });
		} finally {
			// A negative delay cancels the pending timer, so no poller outlives this call into
			// later tests.
			display.timerExec(-1, answerNo);
		}
		// Checked after the run, so a question that was closed and answered no still fails the
		// test.
		assertFalse(asked[0], "the Salesforce signature asked for a WSDL");
	}

	/** Each activity of the migrated process is its palette's (no rescue), with the piece of its configuration. */
	private static void assertMigrated(String migrated, String[][] activities) {
		// One rescue report anywhere in the file fails the whole table at once.
		assertFalse(migrated.contains("rescueReport"), migrated);
		// For InsertOrder the piece "insertDocument CollectionName=..." becomes "<value
		// CollectionName=..." after activityTypeID="bw.mongodb.InsertDocument">, searched only
		// within that activity's extension.
		for (String[] activity : activities) {
			// The back-reference \\1 makes the closing tag use the same prefix as the opening one,
			// and the reluctant .*? stops at the first closing tag, so the group holds only the
			// named activity.
			Matcher extension = Pattern.compile("<(\\w+):activityExtension [^>]*name=\"" + activity[0] + "\"[^>]*>.*?</\\1:activityExtension>").matcher(migrated);
			// Fails with the whole process as its message when the named activity has no
			// extension.
			assertTrue(extension.find(), migrated);
			// the piece, its first word (the name of the configuration's class) aside, on the configuration's value
			assertTrue(Pattern.compile("activityTypeID=\"" + Pattern.quote(activity[3]) + "\">.*<value " + activity[4].replaceFirst("^\\w+ ", ""))
					.matcher(extension.group()).find(),
					extension.group());
		}
	}

	/** The faults that the process builder declares for an SFTP get and a Twitter publish: their runtime faults' elements. */
	@Test
	void theSftpAndTwitterActivitiesDeclareTheirRuntimeFaults() {
		// assertEquals on a List compares in order, so the four exceptions must be declared in
		// exactly this order.
		assertEquals(List.of("{http://tns.vendor.example/bw/palette/sp/exception}GetFilesException",
				"{http://tns.vendor.example/bw/palette/sp/exception}ConnectionErrorException",
				"{http://tns.vendor.example/bw/palette/sp/exception}CommandExecutionException",
				"{http://tns.vendor.example/bw/palette/sp/exception}ConnectionTimeoutException"), faults(new GetSignature()));
		// The namespace shared by the three Twitter faults.
		String twitter = "{http://schemas.tibco.com/bw/plugins/twitter/TwitterExceptions}";
		// The publish activity's three faults, in declaration order.
		assertEquals(List.of(twitter + "TwitterPluginException", twitter + "TwitterAPIException", twitter + "TwitterConnectionException"),
				faults(new TwitterPublishSignature()));
	}

	/**
	 * Wraps the palette's signature in the migrator's activity type signature, with no second
	 * argument, and reads the faults that signature declares.
	 */
	private static List<String> faults(BWActivitySignature signature) {
		// Writes each fault as {namespace}name, so that both its namespace and its local name are
		// compared.
		return new Bw6ActivityTypeSignature(signature, null).getActivityFaultElementDecls().stream()
				.map(fault -> "{" + fault.getTargetNamespace() + "}" + fault.getName()).toList();
	}
}
