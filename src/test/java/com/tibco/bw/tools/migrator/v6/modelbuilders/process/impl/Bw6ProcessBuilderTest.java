/*
 * Checks that the generator turns one older process definition into a new BPEL process with the
 * expected flow, names and links. It also checks that an activity no migrator handles is rescued,
 * and where a group's start schema is placed. The shared migrate helper writes the older project
 * under a temporary folder and builds a migration context around it. It parses the same XML into a
 * ProcessModel and registers an empty process resource at the new path before asking the generator
 * to build the process. Palette plug-ins are loaded once before all tests so every migrator is
 * registered before any conversion.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.sca.model.composite.CompositeFactory;
import com.tibco.bw.core.design.model.bpelext.VirtualRootHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.palette.rescue.model.rescuePalette.Rescue;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.Bw6ProcessGenerator;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationArguments;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Scope;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * The process builder on an older process of a start, one Write to Log activity and an end, joined by
 * two transitions: the new process holds the activity in its main flow, with a link for each transition.
 */
class Bw6ProcessBuilderTest {

	/**
	 * Start at (20,60), Log at (160,60) and End at (300,60), joined Start to Log and Log to End,
	 * both with the condition type always. The name matches the path that migrate writes the file
	 * to, and the role element is what the rescue test expects to find in its report.
	 */
	private static final String PROCESS = "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\">"
			+ "<pd:name>Processes/orders/Main.process</pd:name><pd:startName>Start</pd:startName><pd:startX>20</pd:startX><pd:startY>60</pd:startY>"
			+ "<pd:endName>End</pd:endName><pd:endX>300</pd:endX><pd:endY>60</pd:endY>"
			+ "<pd:activity name=\"Log\"><pd:type>com.tibco.pe.core.WriteToLogActivity</pd:type><pd:resourceType>ae.activities.log</pd:resourceType>"
			+ "<pd:x>160</pd:x><pd:y>60</pd:y><config><role>User</role></config></pd:activity>"
			+ "<pd:transition><pd:from>Start</pd:from><pd:to>Log</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
			+ "<pd:transition><pd:from>Log</pd:from><pd:to>End</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
			+ "</pd:ProcessDefinition>";

	@BeforeAll
	static void plugins() {
		// The migrator registries are read once, so the plug-ins must be loaded before the first
		// process is built.
		PaletteMigrators.load();
	}

	/**
	 * Under dir, Orders is the older project and workspace the target, and the new project sits at
	 * workspace/Orders. Returns whatever buildProcess yields.
	 */
	static Process migrate(Path dir, String processXml) throws Exception {
		Path bw5 = Files.createDirectories(dir.resolve("Orders"));
		Path target = Files.createDirectories(dir.resolve("workspace"));
		// The file's relative path, Processes/orders/Main.process, is the same one the
		// ProcessModel and the pd:name element use.
		Files.writeString(Files.createDirectories(bw5.resolve("Processes/orders")).resolve("Main.process"), processXml);
		Bw6MigrationArguments arguments = new Bw6MigrationArguments();
		arguments.setTargetProjectDir(target.toString());
		Bw6MigrationContext context = new Bw6MigrationContext(arguments);
		context.setSourceDir(bw5.toString());
		context.setBw5ProjectDir(bw5.toString());
		context.setBw6ProjectDir(target.resolve("Orders").toString());
		context.setRepoAgent(new RepoAgent(bw5.toFile()));
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());
		context.addResourceToVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), new MigrationResources());
		// The wizard context is a shared instance, so it is reset to keep one test's state out of
		// the next.
		MigrationWizardContext.INSTANCE.reset();
		context.setMigrationWizardContext(MigrationWizardContext.INSTANCE);
		// getChildren().next() takes the parsed document's first child, the ProcessDefinition
		// element, as the model's root.
		ProcessModel model = new ProcessModel("/Processes/orders/Main.process",
				new DefaultXiParser().parse(new InputSource(new StringReader(processXml))).getChildren().next(),
				bw5.resolve("Processes/orders/Main.process").toString());

		// The generator's first pass leaves an empty process for each older one, which the builder fills.
		context.getResourceSet().createResource(URI.createFileURI(target.resolve("Orders/Processes/orders/Main.bwp").toString()))
				.getContents().add(VirtualRootHelper.createVirtualRoot(BWProcessBuilder.INSTANCE.createEmptyProcess("IT")));
		// A fresh empty composite is passed in, and the report wraps the same model and repository
		// agent as the context.
		return new Bw6ProcessGenerator().buildProcess(context, context.getRepoAgent(), CompositeFactory.eINSTANCE.createComposite(),
				model, new ProcessReport(model, null, context.getRepoAgent(), 1));
	}

	@Test
	void aStartAnActivityAndAnEndBecomeAFlowWithItsLinks(@TempDir Path dir) throws Exception {
		Process process = migrate(dir, PROCESS);

		assertNotNull(process);
		// The expected name is the path below Processes, folder and file joined by a dot and the
		// extension dropped.
		assertEquals("orders.Main", process.getName());
		// The process's activity must be a Scope holding a Flow; any other shape fails here with a
		// ClassCastException.
		Flow flow = (Flow) ((Scope) process.getActivity()).getActivity();
		List<Activity> activities = flow.getActivities();
		// The start and end become activities too, kept in the order Start, Log, End.
		assertEquals(List.of("Start", "Log", "End"), activities.stream().map(Activity::getName).toList());
		assertTrue(activities.get(0) instanceof ReceiveEvent);
		// Each link is named after its transition as from-to.
		assertEquals(List.of("Start-to-Log", "Log-to-End"), flow.getLinks().getChildren().stream().map(Link::getName).toList());
		// Each link appears in its from-activity's sources and its to-activity's targets, as the
		// next three checks confirm for both links.
		assertEquals("Start-to-Log", activities.get(0).getSources().getChildren().get(0).getLinkName());
		assertEquals("Start-to-Log", activities.get(1).getTargets().getChildren().get(0).getLinkName());
		assertEquals("Log-to-End", activities.get(1).getSources().getChildren().get(0).getLinkName());
		assertEquals("Log-to-End", activities.get(2).getTargets().getChildren().get(0).getLinkName());
	}

	/** An activity of a type that no palette migrates becomes a rescue activity whose report keeps its type and configuration. */
	@Test
	void anActivityThatNoMigratorKnowsIsRescued(@TempDir Path dir) throws Exception {
		// Both the type class and the resource type are swapped; the report is expected to name
		// the resource type, acme.legacy.
		Process process = migrate(dir, PROCESS.replace("com.tibco.pe.core.WriteToLogActivity", "com.acme.LegacyActivity")
				.replace("ae.activities.log", "acme.legacy"));

		// Index 1, because Start is at index 0 of the flow.
		Activity rescued = ((Flow) ((Scope) process.getActivity()).getActivity()).getActivities().get(1);
		assertEquals("Log", rescued.getName());
		List<Rescue> rescues = new ArrayList<Rescue>();
		// eAllContents walks every nested object, so the Rescue is found however deep it sits;
		// exactly one is expected.
		rescued.eAllContents().forEachRemaining(o -> {
			if (o instanceof Rescue) {
				rescues.add((Rescue) o);
			}
		});
		assertEquals(1, rescues.size());
		String report = rescues.get(0).getRescueReport();
		// The report text is passed as the failure message so a mismatch shows what was produced.
		assertTrue(report.startsWith("Activity Type : acme.legacy"), report);
		assertTrue(report.contains("<role>User</role>"), report);
	}

	/** The schema of a start or end in a group lies in the project's folder, as that of the process's own does. */
	@Test
	void theSchemaOfAStartInAGroupLiesInTheProjectsFolder() {
		Bw6MigrationContext context = new Bw6MigrationContext(new Bw6MigrationArguments());
		context.setBw6ProjectDir("/w/Orders");

		// Traced: "/w/Orders" plus "/Processes" plus "/Group-Start-Input.xsd". The process name
		// Main does not appear, and the project name Orders is not added again.
		assertEquals("/w/Orders/Processes/Group-Start-Input.xsd", Bw6ProcessBuilderUtils.createLocationForActivitySchemaForStartEnd(context,
				"/Processes", "Main", "Group", "Start", "Input.xsd", "Orders"));
	}
}
