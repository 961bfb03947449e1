package com.tibco.bw.tools.migrator.v6.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.palette.sp.design.get.GetSignature;
import com.tibco.bw.palette.twitter.design.twitterpublish.TwitterPublishSignature;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;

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
			{ "Post", "bw.TwitterPublishActivity", "<PublishType>Tweet</PublishType><OAuthResource>/Connections/Twitter.sharedtwitterresource</OAuthResource>",
					"bw.twitter.TwitterPublish", "twitterPublish oAuth=\"OAuthProperty\" publishType=\"Tweet\"" },
			{ "PutFile", "bw.SFTPPutActivityUI", "<SharedUserData>/Connections/Files.sharedsftp</SharedUserData><useProcessData>true</useProcessData>"
					+ "<Append>true</Append><Timeout>45</Timeout>", "bw.sftp.SFTPPut", "sFTPPut append=\"true\" sftpConnection=\"Connections_Files_1\" timeout=\"45\" useProcessData=\"true\"" },
			{ "SendLine", "ae.activities.TCPWrite", "<dataType>Text</dataType><Separator>SEPARATOR_CRLF</Separator><Encoding>UTF-8</Encoding>",
					"bw.tcp.WriteTCPData", "writeTCPData encoding=\"UTF-8\" separator=\"Carriage Return-Linefeed [^\"]*\" type=\"Text\"" },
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

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/migrator/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/tools/migrator/v6/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/design/plugin.xml");
		for (String palette : new String[] { "mongodb", "netsuite", "salesforce", "smartmapper", "ejb", "mq", "sp", "twitter", "bc", "tcp", "jms", "parse" }) {
			DesignerWorkspace.loadPlugin("com/tibco/bw/palette/" + palette + "/design/plugin.xml");
		}
	}

	@Test
	void eachPalettesActivityBecomesThePalettesActivityWithItsConfiguration(@TempDir Path dir) throws Exception {
		StringBuilder process = new StringBuilder("<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\">"
				+ "<pd:name>Processes/Main.process</pd:name><pd:startName>Start</pd:startName><pd:startX>20</pd:startX><pd:startY>60</pd:startY>"
				+ "<pd:endName>End</pd:endName><pd:endX>900</pd:endX><pd:endY>60</pd:endY>");
		String previous = "Start";
		for (String[] activity : ACTIVITIES) {
			process.append("<pd:activity name=\"" + activity[0] + "\"><pd:type>" + activity[1] + "</pd:type><pd:resourceType>" + activity[1]
					+ "</pd:resourceType><pd:x>100</pd:x><pd:y>60</pd:y><config>" + activity[2] + "</config></pd:activity>");
			process.append("<pd:transition><pd:from>" + previous + "</pd:from><pd:to>" + activity[0] + "</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>");
			previous = activity[0];
		}
		process.append("<pd:transition><pd:from>" + previous + "</pd:from><pd:to>End</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
				+ "</pd:ProcessDefinition>");
		Path bw5 = Files.createDirectories(dir.resolve("bw5/Orders/Processes"));
		Files.writeString(bw5.resolve("../vcrepo.dat"), "RepoType=Local\n");
		Files.writeString(bw5.resolve("Main.process"), process);
		Files.writeString(Files.createDirectories(bw5.resolve("../defaultVars")).resolve("defaultVars.substvar"),
				"<repository xmlns=\"http://www.tibco.com/xmlns/repo/types/2002\"><globalVariables><globalVariable><name>salesforce.wsdl</name>"
						+ "<value>/Schemas/enterprise.wsdl</value></globalVariable></globalVariables></repository>");
		Files.writeString(Files.createDirectories(bw5.resolve("../Resources")).resolve("OrderFormat.sharedparse"), "<BWSharedResource><name>OrderFormat</name>"
				+ "<config><formatType>Delimited</formatType><DataFormat><xsd:element xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" name=\"Order\" type=\"xsd:string\"/>"
				+ "</DataFormat></config></BWSharedResource>");
		Files.writeString(Files.createDirectories(bw5.resolve("../Connections")).resolve("Web.sharedhttp"), "<BWSharedResource><name>Web</name><config>"
				+ "<host>shop.example</host><port>8181</port><connectionProperties><name>uriEncoding</name><value>UTF-8</value></connectionProperties>"
				+ "</config></BWSharedResource>");
		Files.writeString(bw5.resolve("../Connections/Beans.sharedejbcon"), "<BWSharedResource><name>Beans</name><config><ContextFactory>"
				+ "weblogic.jndi.WLInitialContextFactory</ContextFactory><ProviderUrl>t3://appserver:7001</ProviderUrl><UserName>admin</UserName>"
				+ "<UserPassword>secret</UserPassword><ConnectionPoolSize>8</ConnectionPoolSize><ConnectionRetry>3</ConnectionRetry>"
				+ "<UseSharedJndiConfig>false</UseSharedJndiConfig></config></BWSharedResource>");
		Files.writeString(bw5.resolve("../Resources/Alert Props.wmqprops"), "<BWSharedResource><name>Alert Props</name><config><properties>"
				+ "<row><propertyname>Severity</propertyname><propertytype>int</propertytype><propertycardinality>required</propertycardinality></row>"
				+ "<row><propertyname>Origin</propertyname><propertytype>string</propertytype><propertycardinality>optional</propertycardinality></row>"
				+ "</properties></config></BWSharedResource>");
		DesignerWorkspace.project(dir.resolve("bw6/Orders").toFile());

		// the Salesforce signature finds the WSDL that the migrated activity set (the project's salesforce.wsdl), and asks
		// no question: a question asked is closed (answered no) and counted
		Display display = Display.getDefault();
		boolean[] asked = { false };
		Runnable answerNo = new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if ("No Salesforce WSDL imported".equals(shell.getText())) {
						asked[0] = true;
						shell.close();
					}
				}
				display.timerExec(100, this);
			}
		};
		display.timerExec(100, answerNo);
		try {
			Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), dir.resolve("bw5").toString() });
		} finally {
			display.timerExec(-1, answerNo);
		}
		assertFalse(asked[0], "the Salesforce signature asked for a WSDL");

		// the HTTP connection, under the name that an HTTP receiver's property of it holds
		String connection = Files.readString(dir.resolve("bw6/Orders/Connections/Web.httpConnResource"));
		assertTrue(connection.matches("(?s).*name=\"Connections.Web\".*host=\"shop.example\".*port=\"8181\".*uriEncoding=\"UTF-8\".*"), connection);
		// the EJB connection, under the name that the EJB Home's property of it holds
		String ejb = Files.readString(dir.resolve("bw6/Orders/Connections/Beans.ejbResource"));
		assertTrue(ejb.matches("(?s).*name=\"Connections.Beans\".*contextFactory=\"weblogic.jndi.WLInitialContextFactory\" contexturl=\"t3://appserver:7001\" "
				+ "username=\"admin\" password=\"secret\" maxConnection=\"8\" connRetries=\"3\".*"), ejb);
		// the MQ message properties, as the schema of their PropertiesType, in the namespace of the file's name
		String properties = Files.readString(dir.resolve("bw6/Orders/Resources/Alert-Props.xsd"));
		assertTrue(properties.matches("(?s).*targetNamespace=\"http://ns.tibco.com/bwmq/appProp/Alert-Props\".*<xsd:complexType name=\"PropertiesType\">.*"
				+ "maxOccurs=\"1\" minOccurs=\"1\" name=\"Severity\" type=\"xsd:int\".*maxOccurs=\"1\" minOccurs=\"0\" name=\"Origin\" type=\"xsd:string\".*"), properties);
		String migrated = Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp"));
		assertFalse(migrated.contains("rescueReport"), migrated);
		// the process imports it, for the MQ put's PropertiesType
		assertTrue(migrated.contains("<import importType=\"http://www.w3.org/2001/XMLSchema\" location=\"../Resources/Alert-Props.xsd\" "
				+ "namespace=\"http://ns.tibco.com/bwmq/appProp/Alert-Props\"/>"), migrated);
		for (String[] activity : ACTIVITIES) {
			Matcher extension = Pattern.compile("<(\\w+):activityExtension [^>]*name=\"" + activity[0] + "\"[^>]*>.*?</\\1:activityExtension>").matcher(migrated);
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
		assertEquals(List.of("{http://tns.vendor.example/bw/palette/sp/exception}GetFilesException",
				"{http://tns.vendor.example/bw/palette/sp/exception}ConnectionErrorException",
				"{http://tns.vendor.example/bw/palette/sp/exception}CommandExecutionException",
				"{http://tns.vendor.example/bw/palette/sp/exception}ConnectionTimeoutException"), faults(new GetSignature()));
		String twitter = "{http://schemas.tibco.com/bw/plugins/twitter/TwitterExceptions}";
		assertEquals(List.of(twitter + "TwitterPluginException", twitter + "TwitterAPIException", twitter + "TwitterConnectionException"),
				faults(new TwitterPublishSignature()));
	}

	private static List<String> faults(BWActivitySignature signature) {
		return new Bw6ActivityTypeSignature(signature, null).getActivityFaultElementDecls().stream()
				.map(fault -> "{" + fault.getTargetNamespace() + "}" + fault.getName()).toList();
	}
}
