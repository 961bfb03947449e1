/*
 * Runs the activity migrator that the registry holds under the type
 * ae.activities.XMLRendererActivity over an older Render XML activity whose input element is built
 * in memory. The migrate helper wraps the activity in a process report made from a minimal process
 * definition with a target namespace, points the context at a temporary new project and returns
 * the RenderXml model. The test checks the kept settings and the input element's qualified name.
 */
package com.tibco.bw.tools.migrator.v6.palette.xml.activities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.palette.xml.model.xmlPalette.RenderXml;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.plugin.xml.XMLRendererActivity;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.flavor.XSDL;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Path;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older Render XML activity, migrated by the migrator that the palette's plugin.xml declares for its type: the
 * new activity keeps its output style, encoding and input validation, and takes the element of its input.
 */
class RenderXmlActivityMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aRenderXmlKeepsItsStyleAndTakesItsInputElement(@TempDir Path dir) throws Exception {
		// The input is the element Order, typed as a plain string, in the namespace that the
		// assertion on the input QName expects.
		MutableSchema schema = SmFactory.newInstance().createMutableSchema();
		schema.setNamespace("http://orders.example/schema");
		RenderXml render = migrate(dir, MutableSupport.createElement(schema, "Order", XSDL.STRING));

		assertEquals("text UTF-8 true", render.getOutputStyle() + " " + render.getEncoding() + " " + render.isValidateInput());
		assertEquals(new QName("http://orders.example/schema", "Order"), render.getInputElementQName());
	}

	private static RenderXml migrate(Path dir, SmParticleTerm input) throws Exception {
		// The target namespace is distinct from the schema's namespace, so the input QName
		// assertion shows that the element keeps its own schema namespace.
		String process = "<pd:ProcessDefinition xmlns:pd='http://xmlns.tibco.com/bw/process/2003'>"
				+ "<pd:targetNamespace>http://orders.example/Orders</pd:targetNamespace></pd:ProcessDefinition>";
		ProcessReport report = new ProcessReport(new ProcessModel("/Processes/Orders.process",
				new DefaultXiParser().parse(new InputSource(new StringReader(process))).getChildren().next()), null, Engine.getRepoAgent());
		// Overriding getInputTerm gives the migrator the element passed in without configuring a
		// real activity.
		XMLRendererActivity activity = new XMLRendererActivity(null) {
			@Override
			public SmParticleTerm getInputTerm() {
				return input;
			}
		};
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setBw6ProjectDir(dir.toString());
		context.setResourceSet(new ResourceSetImpl());
		// The migrator is looked up by the activity's type string, which is also the type given in
		// the ActivityReport; the assertion expects the three config values back as output style,
		// encoding and input validation.
		return (RenderXml) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.XMLRendererActivity").migrateActivity(
				context, PaletteMigrators.configProps(Map.of((byte) 11, "text", (byte) 12, true, (byte) 15, "UTF-8")),
				new ActivityReport(report, "Render", "ae.activities.XMLRendererActivity", activity));
	}
}
