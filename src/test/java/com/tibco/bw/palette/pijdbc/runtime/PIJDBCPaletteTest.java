package com.tibco.bw.palette.pijdbc.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField;
import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation;
import com.tibco.bw.palette.pijdbc.model.pijdbc.OperationType;
import com.tibco.bw.palette.pijdbc.model.pijdbc.Outputschema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcFactory;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.pijdbc.runtime.PIAPIResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The PI JDBC palette's query in the activity host, on the connection that PIAPIResourceFactory
 * makes: the PI driver's stand-in hands its jdbc:pisql: connection on to the PostgreSQL database
 * that BW_TEST_POSTGRESQL_URL names (skipped when unset), which holds the PI points; and the assets
 * hierarchy's element and attribute searches there, on the AF database's tables.
 */
class PIJDBCPaletteTest {

	private static final PijdbcFactory PALETTE = PijdbcFactory.eINSTANCE;

	private static final String SCHEMA = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'"
			+ " targetNamespace='http://ns.tibco.com/bw/palette/pijdbc/points' elementFormDefault='unqualified'>"
			+ "<xs:element name='root'><xs:complexType><xs:sequence>"
			+ "<xs:element name='mxsd_root'><xs:complexType><xs:choice>"
			+ "<xs:element name='output' minOccurs='0' maxOccurs='unbounded'><xs:complexType><xs:sequence>"
			+ "<xs:element name='tag' type='xs:string' minOccurs='0'/><xs:element name='pointtypex' type='xs:string' minOccurs='0'/>"
			+ "</xs:sequence></xs:complexType></xs:element></xs:choice></xs:complexType></xs:element>"
			+ "<xs:element name='exsd_root'><xs:complexType><xs:sequence><xs:element name='Host' type='xs:string'/>"
			+ "<xs:element name='Server' type='xs:string'/></xs:sequence></xs:complexType></xs:element>"
			+ "</xs:sequence></xs:complexType></xs:element></xs:schema>";

	private static final String DROP_AF = "drop table if exists ElementHierarchy, Element, ElementAttribute;"
			+ " drop schema if exists \"Data\" cascade";

	@TempDir
	static Path dir;

	private static String url;

	@BeforeAll
	static void points() throws Exception {
		url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		System.setProperty("pi.handon.url", url);
		sql("drop view if exists pipoint", "drop schema if exists pipoint cascade", "create schema pipoint",
				"create table pipoint.pipoint2 (tag varchar(80), pointtypex varchar(20), digitalset varchar(40))",
				"create view pipoint as select * from pipoint.pipoint2",
				"insert into pipoint.pipoint2 values ('boiler.temp', 'float32', null), ('boiler.state', 'digital', 'modes'),"
						+ " ('mill.speed', 'int32', null)");
		// the AF database's element hierarchy and attributes, as the assets hierarchy's PI SQL names them
		sql(DROP_AF, "create table ElementHierarchy (ElementID varchar(8), Name varchar(40), Path varchar(200))",
				"create table Element (ID varchar(8), ElementTemplateID varchar(8))",
				"create table ElementAttribute (ID varchar(8), Name varchar(40), ElementID varchar(8), ValueType varchar(20))",
				"create schema \"Data\"", "create table \"Data\".\"Snapshot\" (ElementAttributeID varchar(8), value varchar(40))",
				"insert into ElementHierarchy values ('e1', 'Plant', '\\'), ('e2', 'Boiler', '\\Plant\\'), ('e3', 'Mill', '\\Plant\\'),"
						+ " ('e4', 'Burner', '\\Plant\\Boiler\\')",
				"insert into Element values ('e1', null), ('e2', 't1'), ('e3', null), ('e4', null)",
				"insert into ElementAttribute values ('a1', 'Temperature', 'e2', 'Double'), ('a2', 'Pressure', 'e2', 'Double'),"
						+ " ('a3', 'Speed', 'e3', 'Int32')",
				"insert into \"Data\".\"Snapshot\" values ('a1', '81.5'), ('a2', '2.1'), ('a3', '1200')");
	}

	@AfterAll
	static void dropThePoints() throws Exception {
		if (url != null) {
			sql("drop view if exists pipoint", "drop schema if exists pipoint cascade", DROP_AF);
		}
	}

	private static void sql(String... statements) throws Exception {
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
			for (String statement : statements) {
				s.execute(statement);
			}
		}
	}

	/** The PI JDBC connection, made by its factory, under the name "pi". */
	private static Map<String, Object> connection() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(PIJDBCPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "plant.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		new Activator().start((BundleContext) Proxy.newProxyInstance(PIJDBCPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "pi");
		config.put(".bundle.name", "plant.module");
		config.put(".bundle.version", "1.0.0");
		config.put("host", "pidas.plant.test");
		config.put("server", "plant1");
		config.put("user", "postgres");
		config.put("password", "s3cret");
		config.put("serverType", "PI Data Archive");
		PIAPIResourceFactory factory = new PIAPIResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		ResourceDependencyHandler handler = factory.create(context);
		return Collections.<String, Object>singletonMap("pi", handler.getResourceReferenceDescriptor().getResource());
	}

	private static DynamicField field(String id, String value) {
		DynamicField field = PALETTE.createDynamicField();
		field.setFieldID(id);
		field.setFieldValue(value);
		return field;
	}

	/** A point name query (tag definition) whose output has these columns. */
	private static String run(String input, String... columns) throws Exception {
		com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery query = PALETTE.createInvokePIAPI();
		query.setServerCon("pi");
		query.setWildcards(false);
		DynamicOperation operation = PALETTE.createDynamicOperation();
		operation.setOperationtype(OperationType.GET_TAG_DEFINITION);
		for (String column : columns) {
			Outputschema output = PALETTE.createOutputschema();
			output.getField().add(field(column, column));
			output.getField().add(field(column, "true"));
			operation.getOutputs().add(output);
		}
		query.setOperation(operation);
		Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("query.xmi").toString()));
		resource.getContents().add(query);
		resource.save(null);
		Files.writeString(dir.resolve("points.xsd"), SCHEMA);
		return ActivityHost.run(connection(), JDBCQuery.class.getName(), dir.resolve("query.xmi").toString(),
				Files.writeString(dir.resolve("input.xml"), input).toString(), "--output-schema=" + dir.resolve("points.xsd") + "#root");
	}

	@Test
	void thePointNameQueryGivesThePointsOfTheTags() throws Exception {
		String out = run("<input><Tag><tag>boiler.temp</tag><tag>mill.speed</tag></Tag></input>", "tag", "pointtypex");
		assertTrue(out.contains("<output><tag>boiler.temp</tag><pointtypex>float32</pointtypex></output>")
				&& out.contains("<output><tag>mill.speed</tag><pointtypex>int32</pointtypex></output>") && !out.contains("boiler.state"), out);
		assertTrue(out.contains("<exsd_root><Host>pidas.plant.test</Host><Server>plant1</Server></exsd_root>"), out);
	}

	@Test
	void aColumnThatThePointsLackGivesTheActivitysFault() throws Exception {
		String out = run("<input><Tag><tag>boiler.temp</tag></Tag></input>", "tag", "zone");
		assertTrue(out.startsWith("fault PijdbcActivityFault") && out.contains("zone"), out);
	}

	/** The assets hierarchy's search (searchElements, searchAttributes) on this input, with the user's password. */
	private static String search(String operation, String input, String password) throws Exception {
		com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy search = PALETTE.createJDBCAFAssetsHierarchy();
		search.setServerCon("pi");
		search.setOperation(operation);
		Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("search.xmi").toString()));
		resource.getContents().add(search);
		resource.save(null);
		Map<String, Object> connection = connection();
		((com.tibco.bw.sharedresource.pijdbc.runtime.PIAPIResource) connection.get("pi")).setPassword(password);
		String schema = Path.of(JDBCAFAssetsHierarchy.class.getResource("/schema/JdbcAfAssetsHierarchyOutput.xsd").toURI()).toString();
		return ActivityHost.run(connection, JDBCAFAssetsHierarchy.class.getName(), dir.resolve("search.xmi").toString(),
				Files.writeString(dir.resolve("search.xml"), input).toString(), "--output-schema=" + schema + "#" + operation.replace("search", "jdbcSearch") + "_output");
	}

	@Test
	void theAssetsHierarchyFindsTheElementsUnderARootAndTheAttributesOfAnElement() throws Exception {
		String out = search("searchElements", "<input><elementSearchRoot>Plant</elementSearchRoot><fetchAllDescendants>true</fetchAllDescendants></input>", "s3cret");
		assertTrue(out.contains("<elementCount>3</elementCount><elementList><element><value>Boiler</value><element><value>Burner</value></element>"
				+ "</element><element><value>Mill</value></element></elementList>"), out);
		out = search("searchAttributes", "<input><elementName>Boiler</elementName></input>", "s3cret");
		assertTrue(out.contains("<attributeCount>2</attributeCount>")
				&& out.contains("<attributeName>Temperature</attributeName><attributeValue>81.5</attributeValue><elementName>Boiler</elementName>"
						+ "<elementPath>\\Plant\\Boiler</elementPath>")
				&& out.contains("<attributeName>Pressure</attributeName><attributeValue>2.1</attributeValue>") && !out.contains("Speed"), out);
	}

	@Test
	void anUnknownRootFindsNoElementAndAMissingPasswordGivesTheActivitysFault() throws Exception {
		String out = search("searchElements", "<input><elementSearchRoot>Quarry</elementSearchRoot></input>", "s3cret");
		assertTrue(out.contains("<elementCount>0</elementCount><elementList/>"), out);
		out = search("searchElements", "<input><elementSearchRoot>Plant</elementSearchRoot></input>", " ");
		assertTrue(out.startsWith("fault PijdbcActivityFault") && out.contains("Password is missing"), out);
	}
}
