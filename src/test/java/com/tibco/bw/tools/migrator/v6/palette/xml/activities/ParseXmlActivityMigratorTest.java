/*
 * Runs the activity migrator that the registry holds for com.tibco.plugin.xml.XMLParseActivity
 * over an older Parse XML activity whose output element comes from a schema built in memory. The
 * activity sits in a process report made from a minimal process definition, and the migration
 * writes into a temporary new project. The test then checks both the returned ParseXml model and
 * the schema file written for it.
 */
package com.tibco.bw.tools.migrator.v6.palette.xml.activities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.plugin.xml.XMLParseActivity;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older Parse XML activity, migrated by the migrator that the palette's plugin.xml declares for its class: the
 * new activity keeps its input style and output validation, and its output element, whose schema is written to a
 * schema file of the activity's own beside the process.
 */
class ParseXmlActivityMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aParseXmlKeepsItsStyleAndWritesItsOutputSchema(@TempDir Path dir) throws Exception {
		// The schema holds the element Order, whose type OrderType has one required local string
		// element id; both names are checked in the written file.
		MutableSchema schema = SmFactory.newInstance().createMutableSchema();
		schema.setNamespace("http://orders.example/schema");
		MutableType type = MutableSupport.createType(schema, "OrderType");
		MutableSupport.addRequiredLocalElement(type, "id", XSDL.STRING);
		SmParticleTerm output = MutableSupport.createElement(schema, "Order", type);
		// The parsed definition's root element becomes the process model under the path
		// /Processes/Orders.process, and that path decides where the activity's schema is written.
		String process = "<pd:ProcessDefinition xmlns:pd='http://xmlns.tibco.com/bw/process/2003'/>";
		ProcessReport report = new ProcessReport(new ProcessModel("/Processes/Orders.process",
				new DefaultXiParser().parse(new InputSource(new StringReader(process))).getChildren().next()), null, Engine.getRepoAgent());
		// Overriding getOutputTerm hands the migrator the built Order element without configuring
		// a real activity.
		XMLParseActivity activity = new XMLParseActivity(null) {
			@Override
			public SmParticleTerm getOutputTerm() {
				return output;
			}
		};
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setBw6ProjectDir(dir.toString());
		context.setResourceSet(new ResourceSetImpl());

		// The config props map byte keys to values, and the assertion below expects the values
		// given, "text" and true, back as the input style and output validation.
		ParseXml parse = (ParseXml) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("com.tibco.plugin.xml.XMLParseActivity")
				.migrateActivity(context, PaletteMigrators.configProps(Map.of((byte) 11, "text", (byte) 12, true)),
						new ActivityReport(report, "Parse", "com.tibco.plugin.xml.XMLParseActivity", activity));

		assertEquals("text true", parse.getInputStyle() + " " + parse.isValidateOutput());
		assertEquals(new QName("http://orders.example/schema", "Order"), parse.getOutputElementQName());
		// Worked name: the folder Processes, the process name Orders, an underscore and the
		// activity name Parse give Processes/Orders_Parse.xsd.
		String written = Files.readString(dir.resolve("Processes/Orders_Parse.xsd"));
		assertTrue(written.contains("name=\"Order\"") && written.contains("name=\"id\""), written);
	}
}
