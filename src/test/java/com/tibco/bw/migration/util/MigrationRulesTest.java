/*
 * Exercises the migration helpers on values from the older project. The tests read activity and
 * shared-resource configuration through config-prop providers and walk an older process's
 * transitions. They also make NCNames from paths, copy schema elements into XSD declarations, find
 * library files, and turn global-variable references into module or process properties.
 * bw.repo.dir is set once before all tests, so every test that reads the repository sees the
 * sample project. Tests that build new processes each use a fresh migration context and BPEL
 * process.
 */
package com.tibco.bw.migration.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.plugin.descr.impl.ActivityDescriptorImpl;
import com.tibco.bw.tools.migrator.BW5ConfigPropsProviderFactory;
import com.tibco.bw.tools.migrator.BW5SharedResourceConfigPropsProviderFactory;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * The rules that every migrator's step rests on: reading an older configuration's values (a global
 * variable stays unresolved), the activities that lead to an activity in an older process, the names
 * that the older project's paths get in the new project, and finding a project's libraries (DTLs) in
 * a folder.
 */
class MigrationRulesTest {

	/**
	 * Points bw.repo.dir at the sample project before any test reads the repository through
	 * Engine.
	 */
	@BeforeAll
	static void project() throws Exception {
		System.setProperty("bw.repo.dir", new File(MigrationRulesTest.class.getResource("/bw5project").toURI()).getPath());
	}

	@Test
	void aValueThatNamesAGlobalVariableGivesTheTypesDefault() throws Exception {
		// The activity configuration is parsed from inline XML; the document's first child,
		// config, becomes the activity's data model.
		XiNode doc = new DefaultXiParser().parse(new InputSource(new StringReader(
				"<config><PublishType>%%Kind%%</PublishType><OAuthResource>/Connections/Twitter.sharedtwitterresource</OAuthResource></config>")));
		ActivityReport report = new ActivityReport(new ProcessReport(Engine.getRepoAgent()), "Publish",
				"bw.TwitterPublishActivity", new DataModel(doc.getChildren().next()));
		ConfigProps publish = new ConfigPropsImpl(new BW5ConfigPropsProviderFactory().getProviderFor(new ActivityDescriptorImpl(report)));

		// The publish type holds a global-variable reference, so it comes back as the String
		// default, empty, not as the reference text. The resource path is returned as written.
		assertEquals("", PropertyUtils.getPropertyValue(null, publish, (byte) 11, String.class));
		assertEquals("/Connections/Twitter.sharedtwitterresource",
				PropertyUtils.getPropertyValue(null, publish, (byte) 12, String.class));
	}

	@Test
	void aSharedResourcesValuesComeAsTheTypeAsked() {
		// The provider reads the shared resource from the sample project by its repository path.
		ConfigProps sftp = new ConfigPropsImpl(new BW5SharedResourceConfigPropsProviderFactory().getProviderFor("/Connections/Files.sharedsftp"));

		// The same helper returns an Integer or a String according to the class it is given.
		assertEquals(Integer.valueOf(2222), PropertyUtils.getPropertyValue(null, sftp, (byte) 12, Integer.class));
		assertEquals("ftpuser", PropertyUtils.getPropertyValue(null, sftp, (byte) 13, String.class));
	}

	@Test
	void theActivitiesOnThePathsToAnActivityAreFound() {
		ProcessReport orders = new ProcessReport(Engine.getModel("/Processes/Orders.process"),
				MigrationRulesTest.class.getClassLoader(), Engine.getRepoAgent());

		// The result holds each activity on the paths from the start to the named one, without
		// that activity itself. Notify is reached only through Start and Query Orders. Start has
		// nothing before it, so its set is empty.
		assertEquals(Set.of("Start", "Query Orders", "Log", "Write File"), ActivityUtils.getActivityInPath(orders, "End"));
		assertEquals(Set.of("Start", "Query Orders"), ActivityUtils.getActivityInPath(orders, "Notify"));
		assertTrue(ActivityUtils.getActivityInPath(orders, "Start").isEmpty());
	}

	@Test
	void processPathsBecomeNCNames() {
		// A space becomes a hyphen. A folder that starts with a digit gets a leading T, and its
		// dot becomes an underscore.
		assertEquals("/Processes/Get-Orders.process", NCNameUtils.makeFilePathNCNameCompliant("/Processes/Get Orders.process"));
		assertEquals("/T1st_Step/Main.process", NCNameUtils.makeFilePathNCNameCompliant("/1st.Step/Main.process"));
		// The extension is dropped and the slash becomes a hyphen.
		assertEquals("Processes-Main", NCNameUtils.makeNCNameFromFileName("Processes/Main.process"));
		// The parentheses and the trailing space are removed, and the words are joined by one
		// hyphen.
		assertEquals("Order-Copy", NCNameUtils.makeNCName("Order (Copy) "));
	}

	@Test
	void onlyADatePatternGlobalVariableIsTakenForADateFormat() {
		// A date pattern is accepted, while a host name, a number and null are not; null gives
		// false rather than an exception.
		assertTrue(MigrationUtils.isDateTimeFormat("yyyy-MM-dd'T'HH:mm:ss"));
		assertFalse(MigrationUtils.isDateTimeFormat("localhost"));
		assertFalse(MigrationUtils.isDateTimeFormat("8080"));
		assertFalse(MigrationUtils.isDateTimeFormat(null));
	}

	@Test
	void anOlderElementsChildrenAndTheirBoundsAreCopiedIntoTheNewElement() {
		// Builds an older-schema type with a required Accept string and a repeating X-Trace int,
		// and an empty XSD element to copy it into.
		MutableSchema schema = SmFactory.newInstance().createMutableSchema();
		MutableType headers = MutableSupport.createType(schema, "HeadersType");
		MutableSupport.addRequiredLocalElement(headers, "Accept", XSDL.STRING);
		MutableSupport.addRepeatingLocalElement(headers, "X-Trace", XSDL.INT);
		XSDElementDeclaration target = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		target.setName("Headers");

		// The copy gives the target an anonymous complex type whose content particle holds a model
		// group. The casts below fail if that shape differs.
		MigrationUtils.copySmElementToXSDElemDecl(null, MutableSupport.createElement(schema, "Headers", headers), target);

		XSDModelGroup sequence = (XSDModelGroup) ((XSDParticle) ((XSDComplexTypeDefinition) target.getAnonymousTypeDefinition()).getContent()).getContent();
		XSDParticle accept = sequence.getContents().get(0);
		XSDParticle trace = sequence.getContents().get(1);
		assertEquals("Accept", ((XSDElementDeclaration) accept.getContent()).getName());
		assertEquals("string", ((XSDElementDeclaration) accept.getContent()).getTypeDefinition().getName());
		// The required element keeps a minimum of one and the repeating one gets an unbounded
		// maximum. The built-in types are carried over by name.
		assertEquals(1, accept.getMinOccurs());
		assertEquals("int", ((XSDElementDeclaration) trace.getContent()).getTypeDefinition().getName());
		assertEquals(XSDParticle.UNBOUNDED, trace.getMaxOccurs());
	}

	@Test
	void librariesAreFoundAtAnyDepthInAnyCase(@TempDir Path dir) throws Exception {
		// The libraries sit at two depths, one with an upper-case extension, and the text file
		// must be left out.
		Files.createDirectories(dir.resolve("a/b"));
		Files.write(dir.resolve("a/Common.projlib"), new byte[0]);
		Files.write(dir.resolve("a/b/Util.PROJLIB"), new byte[0]);
		Files.write(dir.resolve("a/readme.txt"), new byte[0]);

		// The extension is matched regardless of case, and the results come in the order Common,
		// then Util.
		List<String> libs = FileUtils.getEntitiesfromLocation(dir.toString(), "projlib");
		assertEquals(2, libs.size());
		assertTrue(libs.get(0).endsWith("Common.projlib") && libs.get(1).endsWith("Util.PROJLIB"), libs.toString());
		// A folder that does not exist gives an empty list rather than an error.
		assertTrue(FileUtils.getEntitiesfromLocation(dir.resolve("none").toString(), "projlib").isEmpty());
	}

	@Test
	void aGlobalVariableOfASharedResourceBecomesItsModulePropertyBinding() {
		// Both the keystore's URL and its password are global-variable references.
		KeystoreConfiguration keystore = (KeystoreConfiguration) SecurityMigrationUtils
				.buildKeyStoreCredentialProvider("JKS", "%%Sec/Url%%", "%%Sec/Password%%").getConfiguration();
		EAttribute password = KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystorePassword();

		// After the three calls one binding is left, for the last reference. It names the
		// attribute and the variable without its percent signs.
		MigrationUtils.setModuleProperty(null, keystore, password, "/P/Res/Sec.keystoreProviderResource", null, "%%Sec/Old%%");
		MigrationUtils.setModuleProperty(null, keystore, password, "/P/Res/Sec.keystoreProviderResource", null, "%%Sec/Password%%");
		MigrationUtils.setModuleProperty(null, keystore, password, "plain");

		assertEquals(1, keystore.getSubstitutionBindings().size());
		assertEquals("keystorePassword", keystore.getSubstitutionBindings().get(0).getTemplate());
		assertEquals("Sec/Password", keystore.getSubstitutionBindings().get(0).getPropName());
	}

	@Test
	void aGlobalVariableOfAnActivityBecomesOneProcessPropertyThatItsModulePropertyGives() {
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		Process process = BPELFactory.eINSTANCE.createProcess();
		context.setBw6Process(process);
		// An attribute from the Ecore metamodel serves as the configured attribute.
		EAttribute port = EcorePackage.Literals.ETYPED_ELEMENT__LOWER_BOUND;

		// A second call with the same reference must not add another process property. The
		// property's name turns the slash into a hyphen, and its value is the variable path with a
		// leading slash.
		ProcessProperty property = MigrationUtils.getProcessPropertyForGlobalVariable(context, "%%HTTP/Port%%", port);
		MigrationUtils.getProcessPropertyForGlobalVariable(context, "%%HTTP/Port%%", port);

		assertEquals("HTTP-Port", property.getName());
		List<Variable> properties = BWProcessHelper.INSTANCE.getProcessProperties(process);
		assertEquals(1, properties.size());
		assertEquals("/HTTP/Port", BWProcessHelper.INSTANCE.getProcessPropertyValue(null, properties.get(0)));
	}

	@Test
	void aSharedResourceReferenceGivesAProcessPropertyOfItsQualifiedName() {
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		Process process = BPELFactory.eINSTANCE.createProcess();
		context.setBw6Process(process);
		// A shared-resource path with a space in its folder and a dot inside its file name.
		String reference = "/Shared Resources/JDBC.Connection.sharedjdbc";
		QName jdbc = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/jdbc", "JdbcDataSource");
		String name = MigrationUtils.createProcPropNameFromSharResRef(reference);

		// The value joins the folder and file name with a dot, and the name joins them with an
		// underscore; both turn the space into a hyphen and the inner dot into an underscore. A
		// second property of the same name gets the suffix _1, so the process ends up with two.
		ProcessProperty first = MigrationUtils.createProcessProperty(context, name, jdbc, MigrationUtils.createProcPropValueFromSharResRef(reference));
		ProcessProperty second = MigrationUtils.createProcessProperty(context, name, jdbc, "Other");

		assertEquals("Shared-Resources.JDBC_Connection", first.getDefaultValue());
		assertEquals("Shared-Resources_JDBC_Connection", first.getName());
		assertEquals(first.getName() + "_1", second.getName());
		// The property's variable is found by name and carries the JDBC type QName given at
		// creation.
		assertEquals(jdbc, BWProcessHelper.INSTANCE.getPropertyQName(MigrationUtils.getVariable(context, first.getName())));
		assertEquals(2, BWProcessHelper.INSTANCE.getProcessProperties(process).size());
	}

	@Test
	void aServiceAgentOfTheServicePaletteIsReadAsItsDefinition(@TempDir Path dir) throws Exception {
		// This file's resource type is service.definition and its configuration has a namespace;
		// the other file is a Java global service agent.
		Path service = dir.resolve("Orders.serviceagent");
		Files.writeString(service, "<serviceagent><resourceType>service.definition</resourceType>"
				+ "<config><namespace>urn:orders</namespace></config></serviceagent>");
		Path java = dir.resolve("Global.serviceagent");
		Files.writeString(java, "<serviceagent><resourceType>ae.shared.JavaGlobalServiceAgent</resourceType></serviceagent>");

		assertTrue(MigrationUtils.isServiceAgent(service.toString()));
		assertFalse(MigrationUtils.isServiceAgent(java.toString()));
		// A missing file gives false rather than an error.
		assertFalse(MigrationUtils.isServiceAgent(dir.resolve("Missing.serviceagent").toString()));
		// The service agent becomes a ServiceDefinition named after its file without the
		// extension, keeping the configured namespace; the other kind gives null.
		com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition definition =
				(com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition) MigrationUtils.createBWSharedResource(null, service.toString());
		assertEquals("Orders", definition.getName());
		assertEquals("urn:orders", com.tibco.xml.datamodel.helpers.XiChild.getString(definition.getConfiguration(),
				com.tibco.xml.data.primitive.ExpandedName.makeName("namespace")));
		assertEquals(null, MigrationUtils.createBWSharedResource(null, java.toString()));
	}
}
