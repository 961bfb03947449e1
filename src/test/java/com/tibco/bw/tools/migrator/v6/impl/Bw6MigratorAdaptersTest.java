/*
 * Writes older projects into a temporary folder and runs Bw6Migrator.main on them. The projects
 * hold adapter configurations, AE schemas, global variables and an adapter2plugin.json of
 * settings, and the test also stubs the in-memory SAP system and a PeopleSoftServer where the
 * migration looks things up. The tests then match the written .bwp processes, shared resources,
 * schemas and MigrationReport.log with regular expressions built from the tables of activities,
 * mapped invokes, servers and replies. @BeforeAll loads the palette migrators and plugins and
 * swaps the SAP destination provider to the designer's, and @AfterAll swaps it back.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.conn.jco.AbapException;
import com.sap.conn.jco.AbapSystem;
import com.sap.conn.jco.JCoFunctionTemplate;
import com.sap.conn.jco.JCoListMetaData;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.JCoTable;
import com.sap.conn.jco.ext.DestinationDataProvider;
import com.sap.conn.jco.ext.Environment;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.sap.design.invokerequestresponse.InvokeRequestResponseSchema;
import com.tibco.bw.palette.sap.design.util.ResourceUtil;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.runtime.host.PeopleSoftServer;
import com.tibco.bw.sharedresource.sapconnection.design.sections.SAPDestinationDataProvider;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * The migrator's command line on an older project whose process holds generic adapter activities of several adapter
 * families, beside their adapters' configurations: each becomes the activity of the palette of the adapter whose
 * service it names, with a value of that adapter's configuration; one whose adapter no palette migrates is rescued.
 */
class Bw6MigratorAdaptersTest {

	/**
	 * These are the namespaces of the adapter files and AE schemas written below; each one is used
	 * in the file of its own family.
	 */
	private static final String FA = "http://www.tibco.com/xmlns/adapter/fa/2002";

	private static final String AE = "http://www.tibco.com/xmlns/aemeta/adapter/2002";

	private static final String TUX = "http://www.tibco.com/xmlns/adapter/adtuxedo/2002";

	private static final String PSFT = "http://www.tibco.com/xmlns/adapter/adpsft8/2002";

	private static final String ADB = "http://www.tibco.com/xmlns/adapter/ADB/2002";

	private static final String SBL = "http://www.tibco.com/xmlns/adapter/adsbl/2002";

	private static final String AE_TYPES = "http://www.tibco.com/xmlns/aemeta/types/2002";

	/**
	 * Name, older resource type, adapter service, new activity type and a piece of the new configuration, by activity (and, for
	 * some, more of its configuration and its input bindings).
	 */
	private static final String[][] ACTIVITIES = {
			{ "WriteOrders", "ae.aepalette.aePubActivity", "/Adapters/Files.adfiles#fileWriter.OrdersOut", "bw.fileplugin.fileserializer",
					"fileName=\"orders.txt\"" },
			{ "CallOrders", "ae.aepalette.aeOpClientReqActivity", "/Adapters/TuxOrders.adtuxedo#rpcClient./ORDERS", "bw.tux.RequestResponse",
					"tuxConnection=\"TuxOrders\"" },
			{ "PublishOrder", "ae.aepalette.aePubActivity", "/Adapters/TuxOrders.adtuxedo#publisher./NEWORDER", "bw.tux.RequestResponse",
					"serviceName=\"NEWORDER\" tuxConnection=\"TuxOrders\"", "", "<pd:inputBindings><ActivityInput><body><inputNEWORDER><ServiceName>"
							+ "<xsl:value-of xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" select=\"'NEWORDER'\"/></ServiceName></inputNEWORDER></body>"
							+ "</ActivityInput></pd:inputBindings>" },
			{ "CallR3", "ae.aepalette.aeOpClientReqActivity", "/Adapters/R3.adr3#r3Inbound", "bw.sap.InvokeRequestResponse",
					"connectionReference=\"Conn1\" operation=\"Z_ORDER_TOTAL\"[^>]*><internalConfig connRefName=\"Conn1\"",
					"<ae.aepalette.aeOpClientReqActivity.ops>Z_ORDER_TOTAL</ae.aepalette.aeOpClientReqActivity.ops><ae.aepalette.sharedProperties.outputMeta>"
							+ "/AESchemas/ae/SAPAdapter/R3/functionModules.aeschema#class.Z_ORDER_TOTAL</ae.aepalette.sharedProperties.outputMeta>" },
			{ "SyncPeople", "ae.aepalette.aePubActivity", "/Adapters/People.adpsft8#publisher.PERSON_SYNC", "bw.drarirex.IBRequest",
					"HttpURL=\"http://ps.example/PSIGW/HttpListeningConnector\"" },
			{ "GetPeople", "ae.aepalette.aeOpClientReqActivity", "/Adapters/PeopleCI.adpsft8#rpcServer.CI_PERSON", "bw.drarirex.CIRequestResponse",
					"Connection=\"Adapters_PeopleCI\"" },
			{ "SyncHR", "ae.aepalette.aePubActivity", "/Adapters/HR.adpsft8#publisher.HR_SYNC", "bw.drarirex.IBRequest", "HttpURL=\"http://hr.example/PSIGW\"" },
			{ "ReadOrder", "ae.aepalette.aeOpClientReqActivity", "/Adapters/OrdersDB.adb#server.GetOrder", "bw.adbplugin.datarequester",
					"adbpluginResource=\"Adapters_OrdersDB\" objectPicker=\"GetOrder\" operation=\"select\"", "<ae.aepalette.aeOpClientReqActivity.ops>select</ae.aepalette.aeOpClientReqActivity.ops><ae.aepalette.sharedProperties.outputMeta>"
							+ "/AESchemas/ae/ADB/OrdersDB.aeschema#class.GetOrder</ae.aepalette.sharedProperties.outputMeta>" },
			{ "ApproveOrder", "ae.aepalette.aePubActivity", "/Adapters/SblOrders.adsbl#subscriber.ApproveOrder", "bw.siebel.InvokeWorkflow",
					"wfName=\"Order Approval\"" },
			{ "ConfirmOrder", "ae.aepalette.aeOpClientReqActivity", "/Adapters/SblOrders.adsbl#server.ConfirmOrder", "bw.siebel.InvokeWorkflow",
					"wfName=\"Order Confirmation\"" },
			{ "SubmitOrder", "ae.aepalette.aeOpClientReqActivity", "/Adapters/SblOrders.adsbl#server.SubmitOrder", "bw.siebel.InvokeBusinessService",
					"requestSchemaRef=\"Schemas/SblOrders_submitOrder.xsd\"" },
			{ "PostIDoc", "ae.aepalette.aePubActivity", "/Adapters/R3.adr3#subscriber.OrdersIn", "bw.jms.send", "appPropertiesReference=\"OrderProps\" "
					+ "connectionReference=\"Connections_Orders\" deliveryMode=\"Non_Persistent\" destinationName=\"Orders.R3.idoc.in\" jmsExpiration=\"60000\"", "<transport><deliveryMode>NONPERSISTENT"
					+ "</deliveryMode><timeToLive>60000</timeToLive><jmsApplicationProperties>/Shared/OrderProps.sharedjmsapp</jmsApplicationProperties></transport>" },
			{ "MailOrders", "ae.aepalette.aePubActivity", "/Adapters/Mail.admail#publisher.Out", null, null } };

	/** By invoke that a mapper follows: its wrapper schema under Schemas, the wrapper's element and a reply of it. */
	private static final Map<String, String[]> MAPPED = Map.of(
			"CallR3", new String[] { "ae/SAPAdapter/R3/__caret_reply_caret_Z__ORDER__TOTAL_caret_Z__ORDER__TOTALWrapper.xsd", "aeRequestOutputTypeWrapper",
					"<w:aeRequestOutputTypeWrapper xmlns:w=\"http://www.tibco.com/xmlns/sap/Conn1/Z_ORDER_TOTAL-Mapper1\"><aeRequestOutputType>"
							+ "<r:__caret_reply_caret_Z__ORDER__TOTAL_caret_Z__ORDER__TOTAL xmlns:r=\"http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/SAPAdapter/R3/"
							+ "functionModules\"><TOTAL>12.50</TOTAL></r:__caret_reply_caret_Z__ORDER__TOTAL_caret_Z__ORDER__TOTAL></aeRequestOutputType>"
							+ "</w:aeRequestOutputTypeWrapper>" },
			"ReadOrder", new String[] { "ae/ADB/OrdersDB__caret_reply_caret_GetOrder_caret_selectWrapper.xsd", "OutputWrapper",
					"<w:OutputWrapper xmlns:w=\"http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/OrdersDB__caret_reply_caret_GetOrder_caret_selectWrapper\">"
							+ "<aeRequestOutputType><r:__caret_reply_caret_GetOrder_caret_select xmlns:r=\"http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/OrdersDB\">"
							+ "<rows><ORDER__ID>7</ORDER__ID><AMOUNT>9.5</AMOUNT></rows><rows><ORDER__ID>8</ORDER__ID></rows>"
							+ "</r:__caret_reply_caret_GetOrder_caret_select></aeRequestOutputType></w:OutputWrapper>" });

	/** The AE schema of the SAP function Z_ORDER_TOTAL. */
	private static final String SAP_FUNCTIONS = "<Repository xmlns:ae=\"" + AE_TYPES + "\"><ae:rpcClass name=\"Z_ORDER_TOTAL\"><ae:operation><ae:name>"
			+ "Z_ORDER_TOTAL</ae:name><ae:parameter><ae:name>QUANTITY</ae:name><ae:direction>in</ae:direction><ae:parameterType>#scalar.i4</ae:parameterType>"
			+ "</ae:parameter><ae:parameter><ae:name>TOTAL</ae:name><ae:direction>out</ae:direction><ae:parameterType>#scalar.fixed</ae:parameterType>"
			+ "</ae:parameter></ae:operation></ae:rpcClass></Repository>";

	/**
	 * By process that a request-response server starts: its name, the server's adapter service, the new server's type and a piece of its
	 * configuration, a piece of its reply's (and, for the SAP server, whose mapper takes its name, more of its configuration).
	 */
	private static final String[][] SERVERS = {
			{ "People", "/Adapters/People.adpsft8#rpcClient.PERSON_GET.VERSION_1", "bw.drarirex.IBEventInvocation",
					"Connection=\"Adapters_People\" HttpPort=\"8085\" Schema=\"PERSON_GET.VERSION_1\" publishCurrentRecord=\"true\"",
					"activityTypeID=\"bw.drarirex.ReplyToIBEvent\">.*Connection=\"Adapters_People\" Schema=\"PERSON_GET.VERSION_1\" replyFor=\"People\" "
							+ "sharedResourceUUID=\"" },
			{ "R3Total", "/Adapters/R3.adr3#r3Outbound.Z_ORDER_TOTAL", "bw.sap.RequestResponseServer", "connectionReference=\"Conn1\" operation=\"Z_ORDER_TOTAL\"",
					"activityTypeID=\"bw.sap.Respond2Request\">.*replyFor=\"R3Total-New\" schemaPath=\"/Orders/Schemas/.SAP/Conn1/functionModules/Z_ORDER_TOTAL.xsd\"",
					"<ae.aepalette.sharedProperties.outputMeta>/AESchemas/ae/SAPAdapter/R3/functionModules.aeschema#class.Z_ORDER_TOTAL"
							+ "</ae.aepalette.sharedProperties.outputMeta>" },
			{ "SblOrder", "/Adapters/SblOrders.adsbl#server.GetOrder", "bw.rescue.activity", "rescueReport=\"Activity Type : ae.aepalette.aeRRServer",
					"activityTypeID=\"bw.siebel.ReplyToSiebelEvent\">.*replyFor=\"SblOrder\"" } };

	/**
	 * By process that a request-response server starts: its reply's older input mapping and the migrated one, which the reply's palette's
	 * binding fixer makes of it.
	 */
	private static final Map<String, String[]> REPLIES = Map.of(
			"People", new String[] { "<ActivityInput><__caret_PSOFTRPCCLIENTPERSON__GET_caret_ibEvent><outboundMessage><OpCode><xsl:value-of select=\"'U'\"/>"
					+ "</OpCode></outboundMessage></__caret_PSOFTRPCCLIENTPERSON__GET_caret_ibEvent></ActivityInput>", "<xsl:param name=\"People\"/>.*<(\\w+):"
					+ "ActivityInput-Reply xmlns:\\1=\"http://www.tibco.com/xmlns/drarirex/ReplyActivity/Input\"[^>]*><UniqueData><xsl:value-of select=\"\\$People/"
					+ "UniqueData\"/></UniqueData><body><PERSON_GET><OpCode><xsl:value-of select=\"&#34;U&#34;\"/></OpCode></PERSON_GET></body></\\1:ActivityInput-Reply>" },
			"R3Total", new String[] { "<ActivityInput><__caret_reply_caret_Z__ORDER__TOTAL><TOTAL><xsl:value-of select=\"12.5\"/></TOTAL>"
					+ "</__caret_reply_caret_Z__ORDER__TOTAL></ActivityInput>", "<ProcessStarterResponse[^>]*><RfcResponse><TOTAL><xsl:value-of select=\"12.5\"/>"
					+ "</TOTAL></RfcResponse></ProcessStarterResponse>" },
			"SblOrder", new String[] { "<ActivityInput><__caret_reply_caret_GetOrder><advisoryDoc><Data><xsl:value-of select=\"'shipped'\"/></Data>"
					+ "</advisoryDoc></__caret_reply_caret_GetOrder></ActivityInput>", "<xsl:param name=\"SblOrder\"/>.*<(\\w+):ActivityInput xmlns:\\1="
					+ "\"http://www.tibco.com/xmlns/siebel/ReplyActivity/Input\"[^>]*><UniqueData><xsl:value-of select=\"\\$SblOrder/UniqueData\"/></UniqueData>"
					+ "<Data><xsl:value-of select=\"&#34;shipped&#34;\"/></Data></\\1:ActivityInput>" });

	@BeforeAll
	static void plugins() {
		// The palette migrators load first. Then come the plugin.xml of the core migrator, the v6
		// migrator and core design, and of each palette whose activity types the tables expect:
		// file, tux, sap, drarirex, adb, siebel and jms.
		PaletteMigrators.load();
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/migrator/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/tools/migrator/v6/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/fileplugin/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/tux/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/sap/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/drarirex/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/adbplugin/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/siebel/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/jms/design/plugin.xml");
		// the migrator reaches SAP through the designer's destinations, not the engine's that SAP runtime tests register
		Environment.unregisterDestinationDataProvider(RUNTIME.get());
		// The runtime provider is unregistered before the designer's is registered, and
		// engineAgain undoes this in the same order, so this class never has both registered at
		// once.
		Environment.registerDestinationDataProvider(SAPDestinationDataProvider.getDestinationDataProvider());
	}

	/**
	 * A supplier rather than a value, so each use asks the runtime class for its provider at that
	 * moment. The static field is set when the class initialises, so it is ready before plugins
	 * runs even though it is declared after it.
	 */
	private static final java.util.function.Supplier<DestinationDataProvider> RUNTIME =
			com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPDestinationDataProvider::getDestinationDataProvider;

	@AfterAll
	static void engineAgain() {
		// Puts the runtime provider back after all tests, so test classes that run later in the
		// same JVM find it registered again.
		Environment.unregisterDestinationDataProvider(SAPDestinationDataProvider.getDestinationDataProvider());
		Environment.registerDestinationDataProvider(RUNTIME.get());
	}

	/**
	 * The system's IDoc type list and the IDoc type ORDERS05: a header segment, mandatory and once, and items with their
	 * quantity, each segment with its field.
	 */
	private static void idocTypes() {
		// IDOCTYPES_LIST_WITH_MESSAGES takes two CHAR 4 imports and answers two tables, one for
		// basic types and one for extension types. Its handler fills one basic row, ORDERS05, and
		// leaves the extension table empty.
		JCoListMetaData lists = new JCoListMetaData("IMPORT");
		lists.add("PI_APPLREL", JCoMetaData.TYPE_CHAR, 4).add("PI_RELEASE", JCoMetaData.TYPE_CHAR, 4);
		JCoListMetaData types = new JCoListMetaData("TABLES");
		types.add("PT_IDOCTYPES", JCoMetaData.TYPE_TABLE, new JCoMetaData("EDIBASIC").add("IDOCTYP", JCoMetaData.TYPE_CHAR, 30)
				.add("DESCRP", JCoMetaData.TYPE_CHAR, 60)).add("PT_EXTTYPES", JCoMetaData.TYPE_TABLE, new JCoMetaData("EDIEXT")
						.add("IDOCTYP", JCoMetaData.TYPE_CHAR, 30).add("CIMTYP", JCoMetaData.TYPE_CHAR, 30).add("DESCRP", JCoMetaData.TYPE_CHAR, 60));
		AbapSystem.addFunction(new JCoFunctionTemplate("IDOCTYPES_LIST_WITH_MESSAGES", lists, null, null, types), f -> {
			JCoTable basic = f.getTableParameterList().getTable("PT_IDOCTYPES");
			basic.appendRow();
			basic.setValue("IDOCTYP", "ORDERS05");
			basic.setValue("DESCRP", "Purchasing/Sales");
		});
		JCoListMetaData read = new JCoListMetaData("IMPORT");
		// IDOCTYPE_READ_COMPLETE takes the type, the extension type and the release. Its segment
		// table has twelve CHAR columns and its field table has six.
		read.add("PI_IDOCTYP", JCoMetaData.TYPE_CHAR, 30).add("PI_CIMTYP", JCoMetaData.TYPE_CHAR, 30).add("PI_RELEASE", JCoMetaData.TYPE_CHAR, 4);
		JCoMetaData segment = new JCoMetaData("EDISEGMENT");
		for (String field : new String[] { "NR", "PARPNO", "SEGMENTTYP", "SEGMENTDEF", "DESCRP", "PARFLG", "MUSTFL", "OCCMIN", "OCCMAX", "GRP_MUSTFL",
				"GRP_OCCMIN", "GRP_OCCMAX" }) {
			segment.add(field, JCoMetaData.TYPE_CHAR, 30);
		}
		JCoMetaData field = new JCoMetaData("EDIFIELD").add("SEGMENTTYP", JCoMetaData.TYPE_CHAR, 30).add("FIELDNAME", JCoMetaData.TYPE_CHAR, 30)
				.add("INTLEN", JCoMetaData.TYPE_INT, 0).add("EXTLEN", JCoMetaData.TYPE_INT, 0).add("DESCRP", JCoMetaData.TYPE_CHAR, 60)
				.add("DATATYPE", JCoMetaData.TYPE_CHAR, 4);
		JCoListMetaData idoc = new JCoListMetaData("TABLES");
		idoc.add("PT_SEGMENTS", JCoMetaData.TYPE_TABLE, segment).add("PT_FIELDS", JCoMetaData.TYPE_TABLE, field);
		// Each row has ten columns. The first nine fill NR through OCCMAX in order, and the last
		// is that segment's single field name. Worked: E1EDK01 gets MUSTFL X and occurrences 1 to
		// 1, a mandatory single header, with field BELNR; E1EDP01 gets a blank MUSTFL and 0 to
		// 999999, with field MENGE.
		String[][] segments = { { "0001", "0000", "E1EDK01", "E2EDK01005", "Header", " ", "X", "1", "1", "BELNR" },
				{ "0002", "0000", "E1EDP01", "E2EDP01007", "Item", " ", " ", "0", "999999", "MENGE" } };
		AbapSystem.addFunction(new JCoFunctionTemplate("IDOCTYPE_READ_COMPLETE", read, null, null, idoc), f -> {
			// Any other type raises SEGMENT_UNKNOWN, so a lookup under a wrong name fails instead
			// of answering empty tables.
			if (!"ORDERS05".equals(f.getImportParameterList().getString("PI_IDOCTYP"))) {
				throw new AbapException("SEGMENT_UNKNOWN", "No IDoc type " + f.getImportParameterList().getString("PI_IDOCTYP"));
			}
			JCoTable rows = f.getTableParameterList().getTable("PT_SEGMENTS");
			JCoTable fields = f.getTableParameterList().getTable("PT_FIELDS");
			for (String[] row : segments) {
				rows.appendRow();
				// i stops before 9, so the three GRP_ columns of each segment row stay unset.
				for (int i = 0; i < 9; i++) {
					rows.setValue(segment.getName(i), row[i]);
				}
				fields.appendRow();
				fields.setValue("SEGMENTTYP", row[2]);
				fields.setValue("FIELDNAME", row[9]);
				fields.setValue("INTLEN", 35);
				fields.setValue("EXTLEN", 35);
				fields.setValue("DATATYPE", "CHAR");
			}
		});
	}

	@Test
	void eachAdapterActivityBecomesItsAdaptersPaletteActivityAndAnUnknownAdaptersARescue(@TempDir Path dir) throws Exception {
		// The main process chains every row of ACTIVITIES from Start to End with
		// always-transitions, all drawn at one point. Each row gives the name, the older resource
		// type, the adapter service, the expected new type and a regex piece; index 5 adds config
		// and index 6 adds input bindings.
		StringBuilder process = new StringBuilder("<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\">"
				+ "<pd:name>Processes/Main.process</pd:name><pd:startName>Start</pd:startName><pd:startX>20</pd:startX><pd:startY>60</pd:startY>"
				+ "<pd:endName>End</pd:endName><pd:endX>900</pd:endX><pd:endY>60</pd:endY>");
		// previous starts at Start, the name that pd:startName gives.
		String previous = "Start";
		for (String[] activity : ACTIVITIES) {
			// Every activity has the publisher's pd:type, so only resourceType and the adapter
			// service tell them apart. A five-column row adds nothing. PublishOrder's empty index
			// 5 is there only so that its index 6 can add input bindings after the config.
			process.append("<pd:activity name=\"" + activity[0] + "\"><pd:type>com.tibco.plugin.ae.AEPublisherActivity</pd:type><pd:resourceType>"
					+ activity[1] + "</pd:resourceType><pd:x>100</pd:x><pd:y>60</pd:y><config><ae.aepalette.sharedProperties.adapterService>"
					+ activity[2] + "</ae.aepalette.sharedProperties.adapterService>" + (activity.length > 5 ? activity[5] : "") + "</config>"
					+ (activity.length > 6 ? activity[6] : "") + "</pd:activity>");
			process.append("<pd:transition><pd:from>" + previous + "</pd:from><pd:to>" + activity[0] + "</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>");
			// previous carries the last name forward so the next transition starts from it. The
			// closing transition then runs from MailOrders, the last row, to End.
			previous = activity[0];
		}
		process.append("<pd:transition><pd:from>" + previous + "</pd:from><pd:to>End</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
				+ "</pd:ProcessDefinition>");
		// The older project lives at bw5/Orders with Processes inside it. Each ../ path below
		// resolves from Processes to the project root, so the adapters land in
		// bw5/Orders/Adapters.
		Path bw5 = Files.createDirectories(dir.resolve("bw5/Orders/Processes"));
		Files.writeString(bw5.resolve("../vcrepo.dat"), "RepoType=Local\n");
		Files.writeString(bw5.resolve("Main.process"), process);
		// The file adapter has a writer, OrdersOut, which WriteOrders names, and a reader,
		// OrdersIn, which Poll.process's subscriber names. readyDirectory holds %%OutDir%%, the
		// variable set in defaultVars further down.
		Files.writeString(Files.createDirectories(bw5.resolve("../Adapters")).resolve("Files.adfiles"), "<Repository><fa:adapter xmlns:fa=\"" + FA
				+ "\"><fa:fileWriter><fa:name>OrdersOut</fa:name><fa:fileGenerator><fa:fileName>orders.txt</fa:fileName><fa:creationMode>message"
				+ "</fa:creationMode><fa:period>30</fa:period><fa:outputCreationMode>append</fa:outputCreationMode><fa:readyDirectory>%%OutDir%%"
				+ "</fa:readyDirectory></fa:fileGenerator>"
				+ "<fa:fileEncoding>UTF-8</fa:fileEncoding><fa:eol>unix</fa:eol><fa:processorEvent><fa:wire2native><fa:native>Order.Line</fa:native>"
				+ "</fa:wire2native></fa:processorEvent></fa:fileWriter><fa:fileReader><fa:name>OrdersIn</fa:name><fa:fileScanner><fa:inputDirectory>/data/in"
				+ "</fa:inputDirectory><fa:pollingInterval>15</fa:pollingInterval><fa:recognitionMethod>extension</fa:recognitionMethod><fa:filePrefix>orders"
				+ "</fa:filePrefix><fa:fileExtension>csv</fa:fileExtension><fa:wipDirectory>/data/wip</fa:wipDirectory><fa:postProcessing>move</fa:postProcessing>"
				+ "<fa:doneDirectory>/data/done</fa:doneDirectory><fa:postTimestamp>true</fa:postTimestamp></fa:fileScanner><fa:isDeltaRun>false</fa:isDeltaRun>"
				+ "<fa:fileEncoding>LATIN_1</fa:fileEncoding><fa:eol>system</fa:eol><fa:collectorEvent><fa:collect><fa:name>Order.Line</fa:name></fa:collect>"
				+ "</fa:collectorEvent></fa:fileReader></fa:adapter></Repository>");
		// a process that the file adapter's subscriber starts
		Files.writeString(bw5.resolve("Poll.process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\"><pd:name>"
				+ "Processes/Poll.process</pd:name><pd:starter name=\"OrderFile\"><pd:type>com.tibco.plugin.ae.AESubscriberActivity</pd:type>"
				+ "<pd:resourceType>ae.aepalette.aeSubscription</pd:resourceType><pd:x>20</pd:x><pd:y>60</pd:y><config><ae.aepalette.sharedProperties."
				+ "adapterService>/Adapters/Files.adfiles#fileReader.OrdersIn</ae.aepalette.sharedProperties.adapterService></config></pd:starter>"
				+ "<pd:endName>End</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY>"
				+ "<pd:transition><pd:from>OrderFile</pd:from><pd:to>End</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
				+ "</pd:ProcessDefinition>");
		// TuxOrders has three services: an rpc server ORDERS for CallOrders, a publisher NEWORDER
		// for PublishOrder, and a subscriber ORDEREVT, whose event ORDER_EVT the TuxEvents starter
		// must receive. The user and password here are expected on the migrated connection.
		Files.writeString(bw5.resolve("../Adapters/TuxOrders.adtuxedo"), "<Repository><tux:adapter xmlns:tux=\"" + TUX + "\"><ae:instanceId"
				+ " xmlns:ae=\"http://www.tibco.com/xmlns/aemeta/adapter/2002\">TuxOrders</ae:instanceId><tux:connection><tux:userName>orders</tux:userName>"
				+ "<tux:userPassword>s3cret</tux:userPassword></tux:connection><tux:services><tux:server><tux:type>"
				+ "tuxedo.service.rpcserver</tux:type><tux:name>ORDERS</tux:name><tux:requestSchemaReferenceFile>orders_in.h</tux:requestSchemaReferenceFile>"
				+ "<tux:replySchemaReferenceFile>orders_out.h</tux:replySchemaReferenceFile></tux:server><tux:server><tux:type>tuxedo.service.publisher</tux:type>"
				+ "<tux:name>NEWORDER</tux:name><tux:requestSchemaReferenceFile>neworder.h</tux:requestSchemaReferenceFile></tux:server><tux:server><tux:type>"
				+ "tuxedo.service.subscriber</tux:type><tux:name>ORDEREVT</tux:name><tux:eventName>ORDER_EVT</tux:eventName><tux:requestSchemaReferenceFile>"
				+ "orderevt.h</tux:requestSchemaReferenceFile></tux:server></tux:services></tux:adapter></Repository>");
		// a process that the Tuxedo adapter's subscriber starts
		Files.writeString(bw5.resolve("TuxEvents.process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\"><pd:name>"
				+ "Processes/TuxEvents.process</pd:name><pd:starter name=\"OrderEvent\"><pd:type>com.tibco.plugin.ae.AESubscriberActivity</pd:type>"
				+ "<pd:resourceType>ae.aepalette.aeSubscription</pd:resourceType><pd:x>20</pd:x><pd:y>60</pd:y><config><ae.aepalette.sharedProperties."
				+ "adapterService>/Adapters/TuxOrders.adtuxedo#subscriber./ORDEREVT</ae.aepalette.sharedProperties.adapterService></config></pd:starter>"
				+ "<pd:endName>End</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY>"
				+ "<pd:transition><pd:from>OrderEvent</pd:from><pd:to>End</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
				+ "</pd:ProcessDefinition>");
		// the R3 adapter's connection reaches the in-memory SAP system, whose function module the invoke calls
		Files.writeString(bw5.resolve("../Adapters/R3.adr3"), "<Repository><sap:r3Inbound xmlns:sap=\"http://www.tibco.com/xmlns/adapter/SAPAdapter/2002\">"
				+ "<sap:connectionRef>/Adapters/R3.adr3#connectionManager.Conn1</sap:connectionRef></sap:r3Inbound><connectionManager name=\"Conn1\">"
				+ "<clientConnectionPoolRef>/Adapters/R3.adr3#clientConnectionPool.Pool1</clientConnectionPoolRef></connectionManager>"
				+ "<clientConnectionPool name=\"Pool1\"><appServer>localhost</appServer><systemNumber>00</systemNumber><defaultClient>/Adapters/R3.adr3"
				+ "#client.C100</defaultClient></clientConnectionPool><client name=\"C100\"><number>100</number><userName>MIGRATOR</userName>"
				+ "<password>secret</password></client><sap:outBoundDeployment xmlns:sap=\"http://www.tibco.com/xmlns/adapter/SAPAdapter/2002\"><sap:idoc>"
				+ "<sap:serviceName>OrdersOut</sap:serviceName><sap:name>ORDERS05</sap:name><sap:publishMode>explode</sap:publishMode></sap:idoc>"
				+ "</sap:outBoundDeployment><sap:inBoundDeployment xmlns:sap=\"http://www.tibco.com/xmlns/adapter/SAPAdapter/2002\"><sap:idoc><sap:serviceName>"
				+ "OrdersIn</sap:serviceName><sap:name>ORDERS05</sap:name><sap:designer_ConsumerRef>x.InConsumer</sap:designer_ConsumerRef></sap:idoc>"
				+ "</sap:inBoundDeployment><s:jmsConsumer xmlns:s=\"http://www.tibco.com/xmlns/aemeta/services/2002\" name=\"InConsumer\"><s:destination>"
				+ "Orders.R3.idoc.in</s:destination></s:jmsConsumer></Repository>");
		// The in-memory system accepts client 100, user MIGRATOR and password secret, which is the
		// logon that client C100 of R3.adr3 holds.
		AbapSystem.addUser("100", "MIGRATOR", "secret");
		// Z_ORDER_TOTAL gets only metadata, an int QUANTITY in and a BCD TOTAL out, and a handler
		// that does nothing. The test later reads TOTAL back from the invoke's schema.
		JCoListMetaData imports = new JCoListMetaData("IMPORT");
		imports.add("QUANTITY", JCoMetaData.TYPE_INT, 0);
		JCoListMetaData exports = new JCoListMetaData("EXPORT");
		exports.add("TOTAL", JCoMetaData.TYPE_BCD, 0);
		AbapSystem.addFunction(new JCoFunctionTemplate("Z_ORDER_TOTAL", imports, exports, null, null), f -> {});
		// The IDoc functions back the R3 adapter's ORDERS05 services: OrdersOut, which
		// IDocs.process subscribes to, and OrdersIn, which PostIDoc publishes to.
		idocTypes();
		// People.adpsft8 has a subscriber message, PERSON_SYNC, that SyncPeople sends to at its
		// HTTP URL. It also has a publisher message, PERSON_CHANGED, on port 8086, that
		// PeopleEvents.process receives.
		Files.writeString(bw5.resolve("../Adapters/People.adpsft8"), "<Repository><ps:adapter xmlns:ps=\"" + PSFT + "\"><ps:componentInterfaces/>"
				+ "<ps:messages><ps:msg><name>PERSON_SYNC</name><type>ps.msg.subscriber</type><schemaReference>/AESchemas/People.aeschema#class.PERSON.SYNC"
				+ "</schemaReference><subscriberHttpUrl>http://ps.example/PSIGW/HttpListeningConnector</subscriberHttpUrl><requestingNode>BW</requestingNode><nodePassword>secret</nodePassword>"
				+ "</ps:msg><ps:msg><name>PERSON_CHANGED</name><type>ps.msg.publisher</type><schemaReference>/AESchemas/People.aeschema#class.PERSON.CHANGED"
				+ "</schemaReference><subscriberHttpPort>8086</subscriberHttpPort><pubCurrRecd>true</pubCurrRecd></ps:msg></ps:messages></ps:adapter></Repository>");
		// PeopleCI.adpsft8 has only a component interface, CI_PERSON, which GetPeople calls.
		Files.writeString(bw5.resolve("../Adapters/PeopleCI.adpsft8"), "<Repository><ps:adapter xmlns:ps=\"" + PSFT + "\"><ps:componentInterfaces><ps:ci>"
				+ "<name>CI_PERSON</name><type>ps.ci.rpcserver</type><schemaReference>/AESchemas/People.aeschema#class.CI.PERSON</schemaReference></ps:ci>"
				+ "</ps:componentInterfaces></ps:adapter></Repository>");
		// an adapter with both component interfaces and messages: its messages are searched too
		Files.writeString(bw5.resolve("../Adapters/HR.adpsft8"), "<Repository><ps:adapter xmlns:ps=\"" + PSFT + "\"><ps:componentInterfaces><ps:ci><name>CI_HR</name>"
				+ "<type>ps.ci.subscriber</type></ps:ci></ps:componentInterfaces><ps:messages><ps:msg><name>HR_SYNC</name><type>ps.msg.subscriber</type>"
				+ "<schemaReference>/AESchemas/People.aeschema#class.HR.SYNC</schemaReference><subscriberHttpUrl>http://hr.example/PSIGW</subscriberHttpUrl><requestingNode>BW</requestingNode><nodePassword>secret</nodePassword>"
				+ "</ps:msg></ps:messages></ps:adapter></Repository>");
		// The schema file that the messages refer to exists but holds no classes.
		Files.writeString(Files.createDirectories(bw5.resolve("../AESchemas")).resolve("People.aeschema"), "<Repository/>");
		// OrdersDB.adb has one server operation, GetOrder, in RPC mode, which ReadOrder requests.
		// The expected shared resource is named Adapters.OrdersDB after the file's path.
		Files.writeString(bw5.resolve("../Adapters/OrdersDB.adb"), "<Repository><adb:adapter xmlns:adb=\"" + ADB + "\" name=\"OrdersDB\">"
				+ "<ae:designer xmlns:ae=\"http://www.tibco.com/xmlns/aemeta/adapter/2002\"><ae:vendor>80</ae:vendor></ae:designer><adb:activedb>"
				+ "<adb:defaultDataSource><adb:runtimeUrl>jdbc:mysql://db.example:3306/orders</adb:runtimeUrl><adb:runtimeDriver>com.mysql.jdbc.Driver"
				+ "</adb:runtimeDriver><adb:runtimeUser>scott</adb:runtimeUser></adb:defaultDataSource></adb:activedb><adb:operations><adb:server>"
				+ "<adb:name>GetOrder</adb:name><adb:serverMode>serverRPC</adb:serverMode><adb:maxRows>50</adb:maxRows></adb:server></adb:operations>"
				+ "</adb:adapter></Repository>");
		// Under the designer element each operation names its resource type, and under events the
		// lower-case entry of the same name holds its workflow or business service. ApproveOrder
		// and ConfirmOrder name workflows, SubmitOrder names a business service with its request
		// schema, and OrderChanged is the publisher that Listen.process receives.
		Files.writeString(bw5.resolve("../Adapters/SblOrders.adsbl"), "<Repository><sbl:adapter xmlns:sbl=\"" + SBL + "\" xmlns:ae=\"" + AE + "\"><ae:instanceId>"
				+ "SblOrders</ae:instanceId><ae:designer><orderChanged><name>OrderChanged</name><resourceType>siebel.operation.publisher.bypassiebeldb"
				+ "</resourceType></orderChanged><approveOrder><name>ApproveOrder</name><resourceType>siebel.operation.subscriber.workflow"
				+ "</resourceType></approveOrder><confirmOrder><name>ConfirmOrder</name><resourceType>siebel.operation.rpcserver.set.workflow"
				+ "</resourceType></confirmOrder><submitOrder><name>SubmitOrder</name><resourceType>siebel.operation.rpcserver.bservice</resourceType><classReference>"
				+ "/AESchemas/ae/siebel/SblOrders/submitOrder.aeschema#class.submitOrder</classReference></submitOrder></ae:designer><sbl:events><submitOrder><name>"
				+ "submitOrder</name><BusinessService>Order Service</BusinessService><MethodName>Submit</MethodName><Request_WSPACE_Schema>/AESchemas/ae/siebel/"
				+ "SblOrders/submitOrder</Request_WSPACE_Schema></submitOrder><approveOrder><name>approveOrder</name><SiebelWorkflowProcess>Order Approval"
				+ "</SiebelWorkflowProcess></approveOrder><confirmOrder><name>confirmOrder</name>"
				+ "<SiebelWorkflowProcess>Order Confirmation</SiebelWorkflowProcess></confirmOrder><orderChanged><name>orderChanged</name><XMLPublish>true</XMLPublish></orderChanged></sbl:events><sbl:siebel><host>siebel.example:2321</host><enterpriseserver>SBA_82"
				+ "</enterpriseserver><objectmanager>EAIObjMgr_enu</objectmanager></sbl:siebel></sbl:adapter></Repository>");
		// the Siebel business service's request: a priority and three integration objects, each with its fields; Account's first is a child object
		StringBuilder request = new StringBuilder("<Repository xmlns:ae=\"" + AE_TYPES + "\"><ae:class name=\"submitOrder\">");
		// An entry starting with IO^ closes the class being written and opens a class of that
		// name; any other entry becomes an attribute of the open class. Worked: Priority, Order,
		// Contact and Account belong to submitOrder. Order, Contact and Account are typed as the
		// classes IO^Order and so on, Address as a sequence of IO^Address, and the rest as
		// strings. Street falls into IO^Address.
		for (String field : new String[] { "Priority", "Order", "Contact", "Account", "IO^Order", "OrderNumber", "Status", "IO^Contact", "FirstName", "LastName",
				"IO^Account", "Address", "IO^Address", "Street" }) {
			request.append(field.startsWith("IO^") ? "</ae:class><ae:class name=\"" + field + "\">" : "<ae:attribute><ae:name>" + field + "</ae:name><ae:attributeType>"
					+ (field.equals("Address") ? "/AESchemas/ae/siebel/SblOrders/submitOrder.aeschema#sequence.sequence[IO^Address]"
							: field.matches("Order|Contact|Account") ? "/AESchemas/ae/siebel/SblOrders/submitOrder.aeschema#class.IO^" + field : "/AESchemas/ae.aeschema#scalar.string")
					+ "</ae:attributeType></ae:attribute>");
		}
		// The text appended after the loop closes the last class opened, IO^Address.
		Files.writeString(Files.createDirectories(bw5.resolve("../AESchemas/ae/siebel/SblOrders")).resolve("submitOrder.aeschema"), request + "</ae:class></Repository>");
		// a schema of the project's own, which the new module's schemas folder (that the PeopleSoft schemas go in) holds
		Files.writeString(Files.createDirectories(bw5.resolve("../Schemas")).resolve("Orders.xsd"),
				"<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:orders\"/>");
		// a process that a Siebel adapter's subscriber starts
		Files.writeString(bw5.resolve("Listen.process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\"><pd:name>"
				+ "Processes/Listen.process</pd:name><pd:starter name=\"OrderChanged\"><pd:type>com.tibco.plugin.ae.AESubscriberActivity</pd:type>"
				+ "<pd:resourceType>ae.aepalette.aeSubscription</pd:resourceType><pd:x>20</pd:x><pd:y>60</pd:y><config><ae.aepalette.sharedProperties."
				+ "adapterService>/Adapters/SblOrders.adsbl#publisher.OrderChanged</ae.aepalette.sharedProperties.adapterService><sequencingKey>"
				+ "'orders'</sequencingKey></config></pd:starter>"
				+ "<pd:endName>End</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY>"
				+ "<pd:transition><pd:from>OrderChanged</pd:from><pd:to>End</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
				+ "</pd:ProcessDefinition>");
		// a process that a PeopleSoft adapter's subscriber starts
		Files.writeString(bw5.resolve("PeopleEvents.process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\"><pd:name>"
				+ "Processes/PeopleEvents.process</pd:name><pd:starter name=\"PersonChanged\"><pd:type>com.tibco.plugin.ae.AESubscriberActivity</pd:type>"
				+ "<pd:resourceType>ae.aepalette.aeSubscription</pd:resourceType><pd:x>20</pd:x><pd:y>60</pd:y><config><ae.aepalette.sharedProperties."
				+ "adapterService>/Adapters/People.adpsft8#publisher.PERSON_CHANGED</ae.aepalette.sharedProperties.adapterService></config></pd:starter>"
				+ "<pd:endName>End</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY>"
				+ "<pd:transition><pd:from>PersonChanged</pd:from><pd:to>End</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
				+ "</pd:ProcessDefinition>");
		// a process that the R3 adapter's IDoc subscriber starts, in a project that has a JMS connection of its own
		Files.writeString(bw5.resolve("IDocs.process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\"><pd:name>"
				+ "Processes/IDocs.process</pd:name><pd:starter name=\"OrderIDoc\"><pd:type>com.tibco.plugin.ae.AESubscriberActivity</pd:type>"
				+ "<pd:resourceType>ae.aepalette.aeSubscription</pd:resourceType><pd:x>20</pd:x><pd:y>60</pd:y><config><ae.aepalette.sharedProperties."
				+ "adapterService>/Adapters/R3.adr3#publisher.OrdersOut</ae.aepalette.sharedProperties.adapterService></config></pd:starter>"
				+ "<pd:endName>End</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY>"
				+ "<pd:transition><pd:from>OrderIDoc</pd:from><pd:to>End</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
				+ "</pd:ProcessDefinition>");
		// An empty JMS connection of the project's own, which PostIDoc and the IDoc processes are
		// expected to use as Connections_Orders.
		Files.writeString(Files.createDirectories(bw5.resolve("../Connections")).resolve("Orders.sharedjmscon"), "<Repository/>");
		// Defines OutDir as /data/out, the value that the writer's ready directory is expected to
		// bind to.
		Files.writeString(Files.createDirectories(bw5.resolve("../defaultVars")).resolve("defaultVars.substvar"), "<repository xmlns=\"http://www.tibco.com/"
				+ "xmlns/repo/types/2002\"><globalVariables><globalVariable><name>OutDir</name><value>/data/out</value></globalVariable></globalVariables></repository>");
		// the AE schemas of the SAP function and of the database adapter's service, whose replies the invokes' mappers map
		Files.writeString(Files.createDirectories(bw5.resolve("../AESchemas/ae/SAPAdapter/R3")).resolve("functionModules.aeschema"), SAP_FUNCTIONS);
		// ORDERS_ROW has ORDER_ID and AMOUNT. GetOrder's select takes ORDER_ID and answers rows, a
		// sequence of ORDERS_ROW, which matches the repeated rows elements of MAPPED's sample
		// reply.
		Files.writeString(Files.createDirectories(bw5.resolve("../AESchemas/ae/ADB")).resolve("OrdersDB.aeschema"), "<Repository xmlns:ae=\"" + AE_TYPES
				+ "\"><ae:class name=\"ORDERS_ROW\"><ae:attribute><ae:name>ORDER_ID</ae:name><ae:attributeType>#scalar.i4</ae:attributeType></ae:attribute>"
				+ "<ae:attribute><ae:name>AMOUNT</ae:name><ae:attributeType>#scalar.r8</ae:attributeType></ae:attribute></ae:class><ae:sequence name=\"sequence"
				+ "[ORDERS_ROW]\"><ae:elementType>/AESchemas/ae/ADB/OrdersDB.aeschema#class.ORDERS_ROW</ae:elementType></ae:sequence><ae:rpcClass name=\"GetOrder\">"
				+ "<ae:operation><ae:name>select</ae:name><ae:parameter><ae:name>ORDER_ID</ae:name><ae:direction>in</ae:direction><ae:parameterType>#scalar.i4"
				+ "</ae:parameterType></ae:parameter><ae:parameter><ae:name>rows</ae:name><ae:direction>out</ae:direction><ae:parameterType>/AESchemas/ae/ADB/"
				+ "OrdersDB.aeschema#sequence.sequence[ORDERS_ROW]</ae:parameterType></ae:parameter></ae:operation></ae:rpcClass></Repository>");
		// The file turns on the mapper for the sap and adb palettes' activities, and gives the tux
		// connection its server address, thread count and security level. The later checks on
		// CallR3, ReadOrder and TuxOrders.tuxconnectionResource expect these settings.
		Files.writeString(bw5.resolve("../adapter2plugin.json"), "{\"adapter2plugin\":{\"plugin\":{\"bwpluginsap\":{\"activity\":{\"mapperEnabled\":"
				+ "\"true\"}},\"bwpluginadb\":{\"activity\":{\"isMapperEnabled\":\"true\"}},\"bwpluginTuxedo\":{\"sharedresource\":{\"tuxedoConnection\":{"
				+ "\"joltServerAddress\":\"//tux.example:9010\",\"numberOfThread\":\"4\",\"securityLevel\":\"USER_AUTH\"}}}}}}");
		// The new project's folder is registered with the designer workspace before the migration
		// writes into it.
		DesignerWorkspace.project(dir.resolve("bw6/Orders").toFile());

		// -projectDir names the output root, bw6, and the last argument is the older workspace,
		// bw5.
		Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), dir.resolve("bw5").toString() });

		// Both outputs are read once, and every row of ACTIVITIES is checked against them.
		String migrated = Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp"));
		String report = Files.readString(dir.resolve("bw6/MigrationReport.log"));
		for (String[] activity : ACTIVITIES) {
			// an invoke whose reply a mapper maps leaves its name to the mapper
			String name = activity[0] + (MAPPED.containsKey(activity[0]) ? "-New" : "");
			// Without DOTALL, .*? stops at a line break, so the extension from its start tag to
			// the close tag of the same prefix, tied by \1, has to be found within one line.
			Matcher extension = Pattern.compile("<(\\w+):activityExtension [^>]*name=\"" + name + "\"[^>]*>.*?</\\1:activityExtension>").matcher(migrated);
			assertTrue(extension.find(), migrated);
			if (activity[3] != null) {
				// activity[4] goes into the pattern unquoted, so it is a regex piece. CallR3's
				// [^>]*> crosses the rest of the start tag into internalConfig. PostIDoc's piece
				// expects the jmsConsumer destination Orders.R3.idoc.in, the project's own
				// connection, and deliveryMode NONPERSISTENT as Non_Persistent.
				assertTrue(Pattern.compile("activityTypeID=\"" + Pattern.quote(activity[3]) + "\">.*" + activity[4]).matcher(extension.group()).find(),
						extension.group());
				// Each migrated activity is named in the report together with its process.
				assertTrue(report.contains("activity " + activity[0] + " of process /Processes/Main.process"), report);
			} else {
				// no palette migrates a mail adapter's publisher: the rescue keeps its type and its configuration
				assertTrue(extension.group().contains("rescueReport=\"Activity Type : ae.aepalette.aePubActivity")
						&& extension.group().contains("/Adapters/Mail.admail#publisher.Out"), extension.group());
				// The rescued activity is not named in the report at all.
				assertFalse(report.contains("activity " + activity[0]), report);
			}
		}
		// each mapper follows its invoke, from the wrapper of the reply of the AE schema converted under Schemas/ae, which a reply validates against
		for (Map.Entry<String, String[]> mapped : MAPPED.entrySet()) {
			String name = mapped.getKey();
			// The mapper keeps the invoke's old name and is the target of a link named
			// old-NewToold, for example CallR3-NewToCallR3. It maps into the wrapper element that
			// MAPPED gives.
			assertTrue(Pattern.compile("<(\\w+):activityExtension [^>]*name=\"" + name + "\"[^>]*><targets><target linkName=\"" + name + "-NewTo" + name
					+ "\"/>.*?activityTypeID=\"bw.generalactivities.mapper\">.*?inputQName=\"" + mapped.getValue()[1] + "\"").matcher(migrated).find(), migrated);
			// The process imports the wrapper schema by a path relative to Processes: ../Schemas
			// plus the path in MAPPED.
			assertTrue(migrated.contains("location=\"../Schemas/" + mapped.getValue()[0] + "\""), migrated);
			// Validating the sample reply shows that the written wrapper schema loads and takes a
			// reply of the operation's shape. CallR3's sample carries TOTAL 12.50, and ReadOrder's
			// carries two rows, the second without AMOUNT.
			SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(dir.resolve("bw6/Orders/Schemas").resolve(mapped.getValue()[0]).toFile())
					.newValidator().validate(new StreamSource(new StringReader(mapped.getValue()[2])));
		}
		// the Siebel business service's request schema loads, with each integration object's fields
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(dir.resolve("bw6/Orders/Schemas/SblOrders_submitOrder.xsd").toFile()).newValidator()
				.validate(new StreamSource(new StringReader("<r:ActivityInput xmlns:r=\"http://www.tibco.com/xmlns/siebel/SblOrders_submitOrder\"><Priority>high</Priority>"
						+ "<SiebelMessage><Order><item><OrderNumber>7</OrderNumber><Status>Open</Status></item></Order><Contact><item><FirstName>Ann</FirstName>"
						+ "<LastName>Lee</LastName></item></Contact><Account><Address><item><Street>Main</Street></item></Address></Account></SiebelMessage></r:ActivityInput>")));
		// the SAP invoke's signature finds the function's schema where the migration wrote it, in the project's folder (not
		// under the workspace's folder): its reply holds the function's export
		Matcher schemaPath = Pattern.compile("operation=\"Z_ORDER_TOTAL\" schemaPath=\"([^\"]+)\"").matcher(migrated);
		// The schema path is captured from the invoke's attributes exactly as the migration wrote
		// it.
		assertTrue(schemaPath.find(), migrated);
		InvokeRequestResponse invoke = SapFactory.eINSTANCE.createInvokeRequestResponse();
		// The invoke is put in a resource at the project's platform URI so that
		// ResourceUtil.getAbsolutePath resolves the captured path against the project Orders.
		new ResourceImpl(URI.createPlatformResourceURI("/Orders/Processes/Main.bwp", false)).getContents().add(invoke);
		InvokeRequestResponseSchema.INSTANCE.setSchemaPath(ResourceUtil.getAbsolutePath(invoke, schemaPath.group(1)));
		XSDElementDeclaration reply = InvokeRequestResponseSchema.INSTANCE.getInputMessageElement();
		// The signature's input message element is the function's reply, so it must hold TOTAL,
		// the export declared on Z_ORDER_TOTAL above.
		assertTrue(XSDUtility.getChildrenElements(reply).stream().anyMatch(e -> e.getName().equals("TOTAL")), String.valueOf(reply));
		// the Data Requester refers to the database adapter's configuration under its whole name, which holds its requester
		assertTrue(migrated.contains("<variable name=\"Adapters_OrdersDB\"><from><literal>Adapters.OrdersDB</literal>"), migrated);
		// The requester's uuid links the resource and the activity. It is captured from the
		// .adbResource and must reappear on the Data Requester together with its object and
		// operation.
		String adb = Files.readString(dir.resolve("bw6/Orders/Adapters/OrdersDB.adbResource"));
		Matcher requester = Pattern.compile("<dbRequester name=\"GetOrder\" uuid=\"([^\"]+)\" mode=\"RPC\"/>").matcher(adb);
		assertTrue(requester.find(), adb);
		assertTrue(migrated.contains("objectPicker=\"GetOrder\" operation=\"select\" uuid=\"" + requester.group(1) + "\""), migrated);
		// the file adapter publisher's second pass binds its output directory to the global variable's property
		assertTrue(migrated.contains("<variable name=\"OutDir\"><from><literal>/data/out</literal>"), migrated);
		// the file adapter's subscriber starts its process as a File Parser with its reader's settings (and the palette's
		// defaults where the reader has none), on the adapter's configuration, which the migration writes beside it
		String poll = Files.readString(dir.resolve("bw6/Orders/Processes/Poll.bwp"));
		// The expected values map the reader's settings: LATIN_1 becomes ISO8859-1, system eol
		// becomes System, extension recognition with a prefix becomes By prefix + extension, and
		// move becomes Move to. The + is escaped, and the attributes have to appear in this order.
		assertTrue(Pattern.compile("eventSourceID=\"bw.fileplugin.fileparser\">.*SharedSchemaResource=\"Adapters_Files\" addTimeStamp=\"true\" "
				+ "bw6Created=\"false\" completionDirectory=\"/data/done\" .*endOfLine=\"System\" fileContentEncoding=\"ISO8859-1\" .*fileExtension=\"csv\" "
				+ "filePrefix=\"orders\" .*inputDirectory=\"/data/in\" .*jobOutputGeneration=\"Record By Record\" numberOfRecords=\"1\" .*pollingInterval=\"15\" "
				+ "postProcessing=\"Move to\" recognitionMethod=\"By prefix \\+ extension\" .*workingDirectory=\"/data/wip\"").matcher(poll).find(), poll);
		assertTrue(poll.contains("<variable name=\"Adapters_Files\"><from><literal>Adapters.Files</literal>"), poll);
		String files = Files.readString(dir.resolve("bw6/Orders/Adapters/Files.filesResource"));
		// The file adapter's configuration is written as Files.filesResource, named by the dotted
		// path Adapters.Files, which the process variable also carries.
		assertTrue(files.contains("name=\"Adapters.Files\""), files);
		// the Tuxedo adapter's subscriber starts its process as a Tuxedo Receive Notification of its service's event, on the adapter's connection
		String tuxEvents = Files.readString(dir.resolve("bw6/Orders/Processes/TuxEvents.bwp"));
		// The service ORDEREVT's event name, ORDER_EVT, becomes eventName, on the connection named
		// after the instance id TuxOrders.
		assertTrue(Pattern.compile("eventSourceID=\"bw.tux.ReceiveNotification\">.*eventName=\"ORDER_EVT\" tuxConnection=\"TuxOrders\"").matcher(tuxEvents).find(),
				tuxEvents);
		// the Tuxedo connection takes adapter2plugin.json's values, and under USER_AUTH the adapter's user and password, which the file leaves out
		String tuxConnection = Files.readString(dir.resolve("bw6/Orders/Adapters/TuxOrders.tuxconnectionResource"));
		// serverAddr, threadNum and securityLevel come from adapter2plugin.json, and userName
		// orders and userPassword s3cret come from the adapter's connection element.
		assertTrue(tuxConnection.contains("serverAddr=\"//tux.example:9010\" threadNum=\"4\" securityLevel=\"USER_AUTH\" userName=\"orders\" "
				+ "userPassword=\"s3cret\""), tuxConnection);
		// the Siebel subscriber starts its process as the Siebel palette's event process on the event that its service names
		String listen = Files.readString(dir.resolve("bw6/Orders/Processes/Listen.bwp"));
		// bsEventName is the lower-case events entry orderChanged, not OrderChanged, the designer
		// name that the service uses.
		assertTrue(Pattern.compile("eventSourceID=\"bw.siebel.SiebelEventProcess\">.*bsEventName=\"orderChanged\"").matcher(listen).find(), listen);
		// its second pass sets the subscriber's sequencing key on the event process
		assertTrue(listen.contains("text=\"'orders'\""), listen);
		// the PeopleSoft adapter's subscriber starts its process as the IB Event Receiver of the message that its service names
		String people = Files.readString(dir.resolve("bw6/Orders/Processes/PeopleEvents.bwp"));
		// HttpPort 8086 is PERSON_CHANGED's subscriberHttpPort, and its pubCurrRecd true becomes
		// publishCurrentRecord.
		assertTrue(Pattern.compile("eventSourceID=\"bw.drarirex.IBEventReceiver\">.*Connection=\"Adapters_People\" HttpPort=\"8086\"[^>]* "
				+ "publishCurrentRecord=\"true\"").matcher(people).find(), people);
		// the R3 adapter's IDoc subscriber starts its process as the IDoc Parser of the IDoc type that its service publishes, on the
		// connection's queue, with the JMS connection that the project's own migrates to; the type's schema holds the system's segments and fields
		String idocs = Files.readString(dir.resolve("bw6/Orders/Processes/IDocs.bwp"));
		// The destination is Orders.Conn1.idoc.receive, not the jmsConsumer destination
		// Orders.R3.idoc.in from the adapter file. The selector picks IDoc type ORDERS05 with an
		// empty extension type.
		assertTrue(Pattern.compile("eventSourceID=\"bw.sap.IDocParser\">.*connectionReference=\"Conn1\" destination=\"Orders.Conn1.idoc.receive\" "
				+ "idocName=\"ORDERS05\" jmsConnection=\"Connections_Orders\" messageSelector=\"SAPIDOC_IDOCTYP='ORDERS05' AND SAPIDOC_CIMTYP=''\"")
				.matcher(idocs).find(), idocs);
		// The IDoc schema lands under Schemas/.SAP/Conn1/IDocs and holds the item segment E1EDP01
		// and its field MENGE, which only IDOCTYPE_READ_COMPLETE's answer supplies.
		String idocSchema = Files.readString(dir.resolve("bw6/Orders/Schemas/.SAP/Conn1/IDocs/ORDERS05.xsd"));
		assertTrue(idocSchema.contains("r3:segmentType=\"E1EDP01\"") && idocSchema.contains("name=\"MENGE\""), idocSchema);
		// the connection's IDoc Listener process receives the IDocs onto that queue, through the adapter's connection and a TID manager
		String idocListener = Files.readString(dir.resolve("bw6/Orders/Processes/Common-IDoc-Listener-Conn1.bwp"));
		// The listener shares the parser's destination and JMS connection and names the TID
		// manager SAPTIDManager-Conn1, whose resource file is written at the project root.
		assertTrue(Pattern.compile("eventSourceID=\"bw.sap.IDocListener\">.*connectionReference=\"Conn1\" destination=\"Orders.Conn1.idoc.receive\" "
				+ "jmsConnection=\"Connections_Orders\" tidManager=\"SAPTIDManager-Conn1\"").matcher(idocListener).find(), idocListener);
		assertTrue(Files.exists(dir.resolve("bw6/Orders/SAPTIDManager-Conn1.saptidmanagerResource")));
		String connection = Files.readString(dir.resolve("bw6/Orders/Adapters/Conn1.sapconnectionResource"));
		// The connection resource takes the client number, user, application server and system
		// number along the chain connectionManager Conn1, pool Pool1, client C100.
		assertTrue(Pattern.compile("client=\"100\" userName=\"MIGRATOR\" .*appServer=\"localhost\" systemNumber=\"00\"").matcher(connection).find(), connection);
	}

	/**
	 * A process that each adapter's request-response server starts and whose respond-to-request answers it (the reply names no adapter
	 * service: it takes its server's): the server becomes its adapter palette's server on the adapter's connection, and the reply its reply to
	 * that server; the Siebel server, whose migrator builds no activity, stays a rescue.
	 */
	@Test
	void eachRequestResponseServerAndItsReplyBecomeItsAdaptersPalettesServerAndReply(@TempDir Path dir) throws Exception {
		// The project holds one process per row of SERVERS. Each has a request-response starter
		// named after the row with its adapter service, and an activity Reply whose input bindings
		// are the row's older mapping from REPLIES.
		Path bw5 = Files.createDirectories(dir.resolve("bw5/Orders/Processes"));
		Files.writeString(bw5.resolve("../vcrepo.dat"), "RepoType=Local\n");
		for (String[] server : SERVERS) {
			// Every starter and reply carries ops Z_ORDER_TOTAL, whichever adapter it serves, and
			// the reply names no adapter service. Index 5, present only for R3Total, adds the
			// output meta to the starter's config.
			Files.writeString(bw5.resolve(server[0] + ".process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\" xmlns:xsl="
					+ "\"http://www.w3.org/1999/XSL/Transform\"><pd:name>Processes/" + server[0] + ".process</pd:name><pd:starter name=\"" + server[0]
					+ "\"><pd:resourceType>ae.aepalette.aeRRServer</pd:resourceType><pd:x>20</pd:x><pd:y>60</pd:y><config><ae.aepalette.sharedProperties."
					+ "adapterService>" + server[1] + "</ae.aepalette.sharedProperties.adapterService>"
					+ "<ae.aepalette.aeOpClientReqActivity.ops>Z_ORDER_TOTAL</ae.aepalette.aeOpClientReqActivity.ops>" + (server.length > 5 ? server[5] : "")
					+ "</config></pd:starter><pd:endName>End"
					+ "</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY><pd:activity name=\"Reply\"><pd:resourceType>ae.aepalette.aeOpServerReplyActivity"
					+ "</pd:resourceType><pd:x>150</pd:x><pd:y>60</pd:y><config><ae.aepalette.aeOpClientReqActivity.ops>Z_ORDER_TOTAL</ae.aepalette."
					+ "aeOpClientReqActivity.ops></config><pd:inputBindings>" + REPLIES.get(server[0])[0] + "</pd:inputBindings></pd:activity><pd:transition>"
					+ "<pd:from>" + server[0] + "</pd:from><pd:to>Reply</pd:to><pd:conditionType>always</pd:conditionType></pd:transition><pd:transition>"
					+ "<pd:from>Reply</pd:from><pd:to>End</pd:to><pd:conditionType>always"
					+ "</pd:conditionType></pd:transition></pd:ProcessDefinition>");
		}
		// The adapter's rpc client message PERSON_GET.VERSION_1 listens on HTTP port 8085, the
		// HttpPort expected on the new event invocation.
		Files.writeString(Files.createDirectories(bw5.resolve("../Adapters")).resolve("People.adpsft8"), "<Repository><ps:adapter xmlns:ps=\"" + PSFT
				+ "\"><ps:componentInterfaces/><ps:messages><ps:msg><name>PERSON_GET.VERSION_1</name><type>ps.msg.rpcclient</type><schemaReference>/AESchemas/"
				+ "People.aeschema#class.PERSON.GET</schemaReference><subscriberHttpPort>8085</subscriberHttpPort><pubCurrRecd>true</pubCurrRecd></ps:msg>"
				+ "</ps:messages></ps:adapter></Repository>");
		// As in the other test, the schema file that the message refers to exists but holds no
		// classes.
		Files.writeString(Files.createDirectories(bw5.resolve("../AESchemas")).resolve("People.aeschema"), "<Repository/>");
		// the R3 adapter's connection reaches the in-memory SAP system, whose function module the server serves
		Files.writeString(bw5.resolve("../Adapters/R3.adr3"), "<Repository><sap:r3Inbound xmlns:sap=\"http://www.tibco.com/xmlns/adapter/SAPAdapter/2002\">"
				+ "<sap:connectionRef>/Adapters/R3.adr3#connectionManager.Conn1</sap:connectionRef></sap:r3Inbound><connectionManager name=\"Conn1\">"
				+ "<clientConnectionPoolRef>/Adapters/R3.adr3#clientConnectionPool.Pool1</clientConnectionPoolRef></connectionManager>"
				+ "<clientConnectionPool name=\"Pool1\"><appServer>localhost</appServer><systemNumber>00</systemNumber><defaultClient>/Adapters/R3.adr3"
				+ "#client.C100</defaultClient></clientConnectionPool><client name=\"C100\"><number>100</number><userName>MIGRATOR</userName>"
				+ "<password>secret</password></client></Repository>");
		// Registers the same logon and Z_ORDER_TOTAL metadata as the first test, so this test does
		// not depend on that one having run.
		AbapSystem.addUser("100", "MIGRATOR", "secret");
		JCoListMetaData imports = new JCoListMetaData("IMPORT");
		imports.add("QUANTITY", JCoMetaData.TYPE_INT, 0);
		JCoListMetaData exports = new JCoListMetaData("EXPORT");
		exports.add("TOTAL", JCoMetaData.TYPE_BCD, 0);
		AbapSystem.addFunction(new JCoFunctionTemplate("Z_ORDER_TOTAL", imports, exports, null, null), f -> {});
		// The adsbl file holds only the instance id and server settings and no operations; its
		// server GetOrder is expected to stay a rescue.
		Files.writeString(bw5.resolve("../Adapters/SblOrders.adsbl"), "<Repository><sbl:adapter xmlns:sbl=\"" + SBL + "\" xmlns:ae=\"" + AE + "\"><ae:instanceId>"
				+ "SblOrders</ae:instanceId><sbl:siebel><host>siebel.example:2321</host><enterpriseserver>SBA_82</enterpriseserver><objectmanager>"
				+ "EAIObjMgr_enu</objectmanager></sbl:siebel></sbl:adapter></Repository>");
		Files.createDirectories(bw5.resolve("../Schemas"));
		// the PeopleSoft application server that the connection names serves the message's record and its field
		PeopleSoftServer people = PeopleSoftServer.start("//ps-orders.example:9000");
		people.addUser("PS", "s3cret");
		// TIB_MSGREC_CI maps message PERSON_GET, version VERSION_1, to record PERSON with no
		// parent (--). TIB_MSGDET_CI gives PERSON the field NAME. PERSON_GET and VERSION_1 are the
		// two halves of the adapter's message name PERSON_GET.VERSION_1.
		people.addComponent("TIB_MSGREC_CI", List.of("MSGNAME", "APMSGVER", "PRNTRECNAME"), "RECNAME")
				.addRow(Map.of("MSGNAME", "PERSON_GET", "APMSGVER", "VERSION_1", "PRNTRECNAME", "--", "RECNAME", "PERSON"));
		people.addComponent("TIB_MSGDET_CI", List.of("TIB_MSGNAME", "TIB_APMSGVER", "TIB_RECDNAME"), "TIB_FLDALIAS", "TIB_FLDTYPE")
				.addRow(Map.of("TIB_MSGNAME", "PERSON_GET", "TIB_APMSGVER", "VERSION_1", "TIB_RECDNAME", "PERSON", "TIB_FLDALIAS", "NAME", "TIB_FLDTYPE", 0));
		Files.writeString(Files.createDirectories(bw5.resolve("../AESchemas/ae/SAPAdapter/R3")).resolve("functionModules.aeschema"), SAP_FUNCTIONS);
		// Only the connection settings are given here, under the drarirexConnection shared
		// resource.
		Files.writeString(bw5.resolve("../adapter2plugin.json"), "{\"adapter2plugin\":{\"plugin\":{\"bwpluginpeoplesoft\":{\"sharedresource\":{"
				+ "\"drarirexConnection\":{\"ApplicationServer\":\"//ps-orders.example:9000\",\"LoginName\":\"PS\",\"Password\":\"s3cret\"}}}}}}");
		DesignerWorkspace.project(dir.resolve("bw6/Orders").toFile());

		// The finally block stops the server whether the migration or an assertion fails, so its
		// address does not stay taken.
		try {
			Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), dir.resolve("bw5").toString() });

			for (String[] server : SERVERS) {
				String process = Files.readString(dir.resolve("bw6/Orders/Processes/" + server[0] + ".bwp"));
				// Only R3Total, the six-column row, expects -New on its starter, because its
				// mapper takes the old name. server[2] is the new starter type and server[3] a
				// regex piece of its config.
				assertTrue(Pattern.compile("<(\\w+):receiveEvent name=\"" + server[0] + (server.length > 5 ? "-New" : "") + "\"[^>]*>.*?eventSourceID=\"" + server[2]
						+ "\">.*?" + server[3] + ".*?</\\1:receiveEvent>").matcher(process).find(), process);
				// server[4] is matched inside the reply's extension. For R3Total it expects
				// replyFor R3Total-New and the function's schema under
				// /Orders/Schemas/.SAP/Conn1/functionModules.
				assertTrue(Pattern.compile("<(\\w+):activityExtension [^>]*name=\"Reply\"[^>]*>.*?" + server[4] + ".*?</\\1:activityExtension>").matcher(process).find(),
						process);
				// the reply's input mapping is the one that its palette's binding fixer makes of the older one
				String binding = DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder().parse(new InputSource(new StringReader(process)))
						.getElementsByTagNameNS("http://www.tibco.com/bpel/2007/extensions", "inputBinding").item(0).getAttributes()
						.getNamedItem("expression").getNodeValue().replaceAll("\\s+", " ").replace("> <", "><");
				// The expression is read from the first inputBinding element after namespace-aware
				// parsing. Whitespace runs are then collapsed and a space between tags is dropped,
				// so a newline and indent between > and < vanish and REPLIES' patterns can be
				// written on one line. Those patterns tie the prefix through \1 and expect the
				// string literal's quotes written as &#34;.
				assertTrue(Pattern.compile(REPLIES.get(server[0])[1]).matcher(binding).find(), binding);
			}
			// the SAP server leaves its name to the mapper of its request's wrapper, which follows it
			String r3 = Files.readString(dir.resolve("bw6/Orders/Processes/R3Total.bwp"));
			// The mapper named R3Total follows R3Total-New through the link R3Total-NewToR3Total
			// and maps into ProcessStarterOutputWrapper.
			assertTrue(Pattern.compile("<(\\w+):activityExtension [^>]*name=\"R3Total\"[^>]*><targets><target linkName=\"R3Total-NewToR3Total\"/>.*?activityTypeID="
					+ "\"bw.generalactivities.mapper\">.*?inputQName=\"ProcessStarterOutputWrapper\"").matcher(r3).find(), r3);
			String report = Files.readString(dir.resolve("bw6/MigrationReport.log"));
			// The People reply is named in the report as a migrated activity of its process.
			assertTrue(report.contains("activity Reply of process /Processes/People.process"), report);
		} finally {
			people.stop();
		}
	}
}
