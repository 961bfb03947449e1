/*
 * Opens the migration wizard and the older migration dialog through their command handlers in a
 * started designer workbench and drives their widgets the way a user would. start builds every
 * fixture once in a class-wide temporary folder: an older project work/Orders with two processes,
 * an empty target folder bw6, and three side-by-side projects under three, where A's Loop process
 * calls itself. run posts a test's steps onto the display thread before the handler opens its
 * window, so the steps act inside that window; the select and check helpers fire the same
 * selection events a click sends. Each test then reads back the page, button and tree state, or
 * the files the migration writes.
 */
package com.tibco.bw.tools.migrator.v6.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.propertysection.Widgets;
import com.tibco.bw.tools.migrator.v6.Activator;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationLayoutContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;
import com.tibco.bw.tools.migrator.v6.wizard.pages.CompletionPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.ProcessSelectionPage;
import com.tibco.bw.tools.migrator.v6.wizard.pages.ProjectSelectionPage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The migration wizard as the designer's menu opens it (MigrateProjectWizardHandler, in the designer host with
 * the migrator's plug-in started) on a folder holding an older project (vcrepo.dat and two processes).
 */
@Tag("designer-platform")
class MigrationWizardTest {

	/**
	 * Being static, the folder is created once for the whole class, so start can fill it and every
	 * test shares the same fixtures.
	 */
	@TempDir
	static Path dir;

	static Display display;

	/** The open wizard's widgets (the handler makes a new context). */
	static MigrationLayoutContext layout;

	/**
	 * The plug-in descriptors are loaded last, after the workbench is started and the fixture
	 * files exist.
	 */
	@BeforeAll
	static void start() throws Exception {
		display = Display.getDefault();
		DesignerWorkbench.start(Activator.class, display);
		Path project = Files.createDirectories(dir.resolve("work/Orders/Processes"));
		// project is work/Orders/Processes, so resolveSibling places vcrepo.dat in work/Orders,
		// which marks that folder as a project.
		Files.writeString(project.resolveSibling("vcrepo.dat"), "RepoType=Local\n");
		for (String process : new String[] { "Main", "Sub" }) {
			// Each process runs Start, Log and End, joined by two always transitions; Log's name
			// is what the test later looks for in the migrated Main.bwp.
			Files.writeString(project.resolve(process + ".process"),
					"<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\"><pd:name>Processes/" + process
							+ ".process</pd:name><pd:startName>Start</pd:startName><pd:endName>End</pd:endName>"
							+ "<pd:activity name=\"Log\"><pd:type>com.tibco.pe.core.WriteToLogActivity</pd:type>"
							+ "<pd:resourceType>ae.activities.log</pd:resourceType><config><role>User</role></config></pd:activity>"
							+ "<pd:transition><pd:from>Start</pd:from><pd:to>Log</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
							+ "<pd:transition><pd:from>Log</pd:from><pd:to>End</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
							+ "</pd:ProcessDefinition>");
		}
		Files.createDirectories(dir.resolve("bw6"));
		// three projects side by side; A's process calls itself
		for (String name : new String[] { "A", "B", "C" }) {
			Files.writeString(Files.createDirectories(dir.resolve("three/" + name)).resolve("vcrepo.dat"), "RepoType=Local\n");
		}
		// Loop's single Call activity names /Processes/Loop.process, its own path, which is the
		// self-call that the hierarchy test shows.
		Files.writeString(Files.createDirectories(dir.resolve("three/A/Processes")).resolve("Loop.process"),
				"<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\"><pd:name>Processes/Loop.process</pd:name>"
						+ "<pd:startName>Start</pd:startName><pd:endName>End</pd:endName><pd:activity name=\"Call\">"
						+ "<pd:type>com.tibco.pe.core.CallProcessActivity</pd:type><pd:resourceType>ae.process.subprocess</pd:resourceType>"
						+ "<config><processName>/Processes/Loop.process</processName></config></pd:activity></pd:ProcessDefinition>");
		PaletteMigrators.load();
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/migrator/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/tools/migrator/v6/plugin.xml");
	}

	@AfterAll
	static void close() throws Exception {
		DesignerWorkbench.close();
	}

	/** Runs a command's handler; the steps run in the window that it opens (its shell), which they close. */
	static void run(AbstractHandler handler, Consumer<Shell> steps) throws Exception {
		// The lambda cannot assign a local variable, so a failure raised by the steps is kept in
		// this one-slot array and rethrown once the handler returns.
		Throwable[] failure = new Throwable[1];
		Shell host = new Shell(display);
		// asyncExec only queues the block, and it runs once the handler's window spins the
		// display's event loop, by which time that window is open under host.
		display.asyncExec(() -> {
			layout = MigrationLayoutContext.INSTANCE;
			// The handler's window is found as the shell whose parent is host; get throws if no
			// such shell is open.
			Shell window = java.util.Arrays.stream(display.getShells()).filter(open -> open.getParent() == host).findFirst().get();
			try {
				steps.accept(window);
			} catch (Throwable e) {
				failure[0] = e;
			}
			// Closing only after no Migration job remains, and after a further half second, keeps
			// the window open until a migration the steps started has finished.
			spin(() -> Job.getJobManager().find("Migration").length == 0);
			// the ended migration's listeners set the wizard's buttons on this thread
			long settled = System.currentTimeMillis() + 500;
			spin(() -> System.currentTimeMillis() > settled);
			// The window is closed whether or not the steps failed, so a failing test still lets
			// the handler return.
			window.close();
		});
		DesignerHost.execute(handler, host);
		host.dispose();
		// Wrapping the kept Throwable in an AssertionError fails the test on its own thread with
		// the original cause attached.
		if (failure[0] != null) {
			throw new AssertionError(failure[0]);
		}
	}

	/**
	 * Spins the display's event loop until the condition holds or 20 seconds have passed; on
	 * timeout it returns without failing, leaving the next assertion to report the problem.
	 */
	static void spin(BooleanSupplier done) {
		for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			if (!display.readAndDispatch()) {
				// sleep blocks until an event arrives, so a no-op timer 20 ms ahead wakes the loop
				// to recheck the condition even when nothing else happens.
				display.timerExec(20, () -> {
				});
				display.sleep();
			}
		}
	}

	/**
	 * setSelection alone sends no event in SWT, so the Selection notification is fired by hand to
	 * make the widget's listeners react as they would to a click.
	 */
	static void select(Button button, boolean selected) {
		button.setSelection(selected);
		button.notifyListeners(SWT.Selection, new Event());
	}

	/** Ticks or unticks a tree's item as a click on its check box does. */
	static void check(TreeItem item, boolean checked) {
		item.setChecked(checked);
		Event check = new Event();
		check.item = item;
		check.detail = SWT.CHECK;
		// A tree reports a check-box click as a Selection event whose detail is SWT.CHECK and
		// whose item is the ticked item, which is what the tree's listeners look for.
		item.getParent().notifyListeners(SWT.Selection, check);
	}

	/**
	 * Flattens a tree depth first, each item's text before its children's, so a project with two
	 * processes reads Orders, /Processes/Main, /Processes/Sub.
	 */
	static List<String> labels(TreeItem[] items) {
		List<String> labels = new ArrayList<>();
		for (TreeItem item : items) {
			labels.add(item.getText());
			labels.addAll(labels(item.getItems()));
		}
		return labels;
	}

	/** A folder without a project keeps the configuration page from going on, with the validator's message. */
	@Test
	void aFolderWithoutAProjectIsRefused() throws Exception {
		Path empty = Files.createDirectories(dir.resolve("empty"));
		run(new MigrateProjectWizardHandler(), dialog -> {
			// The single-project button is cleared before the multi-project one is set, as a
			// user's switch between the two would leave them.
			select(layout.getMigrationConfigSingleProjectButton(), false);
			select(layout.getMigrationConfigMultiProjectButton(), true);
			layout.getMigrationConfigBw6ProjectLocationTxt().setText(dir.resolve("bw6").toString());
			layout.getMigrationConfigBw5ProjectLocationTxt().setText(empty.toString());
			assertEquals("The selected directory doesnt have a valid BusinessWorks Project. Please select a directory with one or more"
					+ " BusinessWorks project.", layout.getConfigurationPage().getErrorMessage());
			assertFalse(layout.getNextButton().isEnabled());
			// Emptying the target location replaces the message about the source folder with the
			// one for an invalid directory.
			layout.getMigrationConfigBw6ProjectLocationTxt().setText("");
			assertEquals("Selected directory is not a valid directory. Please select a valid location",
					layout.getConfigurationPage().getErrorMessage());
		});
	}

	@Test
	void theWizardTakesTheProjectItsProcessesAndMigratesThem() throws Exception {
		String work = dir.resolve("work").toString();
		String orders = dir.resolve("work/Orders").toString();
		String target = dir.resolve("bw6").toString();
		// The workspace's Orders project is set to the target folder bw6/Orders, where the files
		// checked after the run are read.
		DesignerWorkspace.project(dir.resolve("bw6/Orders").toFile());
		run(new MigrateProjectWizardHandler(), dialog -> {
			// several projects: the folder holding them, then the project selection page lists them
			select(layout.getMigrationConfigSingleProjectButton(), false);
			select(layout.getMigrationConfigMultiProjectButton(), true);
			layout.getMigrationConfigBw6ProjectLocationTxt().setText(target);
			layout.getMigrationConfigBw5ProjectLocationTxt().setText(work);
			assertEquals(null, layout.getConfigurationPage().getErrorMessage());
			assertEquals("Select Projects", layout.getNextButton().getText());
			select(layout.getNextButton(), true);
			assertTrue(layout.getWizardDialog().getCurrentPage() instanceof ProjectSelectionPage);
			// The first tree item's children are the projects found under work, each labelled with
			// its name and its folder in brackets.
			assertEquals(List.of("Orders (" + orders + ")"), labels(layout.getProjectSelectionTreeViewer().getTree().getItems()[0].getItems()));
			select(layout.getPreviousButton(), true);

			// one project with its processes selected: the process selection page shows them
			select(layout.getMigrationConfigMultiProjectButton(), false);
			select(layout.getMigrationConfigSingleProjectButton(), true);
			select(layout.getMigrationConfigMigrateSelective(), true);
			layout.getMigrationConfigBw5ProjectLocationTxt().setText(orders);
			assertEquals("Select Processes", layout.getNextButton().getText());
			select(layout.getNextButton(), true);
			assertTrue(layout.getWizardDialog().getCurrentPage() instanceof ProcessSelectionPage);
			// The process tree is filled after the page shows, so the loop waits for its first
			// item before reading the labels.
			spin(() -> layout.getProcessSelectionTreeViewer().getTree().getItemCount() > 0);
			assertEquals(List.of("Orders", "/Processes/Main", "/Processes/Sub"), labels(layout.getProcessSelectionTreeViewer().getTree().getItems()));

			// the main process ticked, Migrate Project runs the migration on the completion page
			TreeItem main = layout.getProcessSelectionTreeViewer().getTree().getItems()[0].getItems()[0];
			// Main is ticked here the way the check helper does it, firing a CHECK selection event
			// on the tree.
			main.setChecked(true);
			Event check = new Event();
			check.item = main;
			check.detail = SWT.CHECK;
			layout.getProcessSelectionTreeViewer().getTree().notifyListeners(SWT.Selection, check);
			assertTrue(layout.getNextButton().isEnabled());
			select(layout.getNextButton(), true);
			assertTrue(layout.getWizardDialog().getCurrentPage() instanceof CompletionPage);
			// Waiting for the Migration job keeps the project-list assertion and the file checks
			// after run from running before the migration is done.
			spin(() -> Job.getJobManager().find("Migration").length == 0);
			assertEquals(List.of(orders), MigrationWizardContext.INSTANCE.getBw5MultiProjects());
		});
		// the new project holds the ticked process only
		assertTrue(Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp")).contains("name=\"Log\""));
		// Sub was never ticked, so no Sub.bwp is expected in the new project.
		assertFalse(Files.exists(dir.resolve("bw6/Orders/Processes/Sub.bwp")));
		assertTrue(Files.readString(dir.resolve("bw6/Orders/META-INF/MANIFEST.MF")).contains("Bundle-SymbolicName: Orders"));
	}

	/** The older dialog (MigrateProjectHandler): the folder's project is listed, and ticked it can be migrated. */
	@Test
	void theOlderDialogListsTheFoldersProject() throws Exception {
		// the workspace's project of that name is the target's, not made yet
		DesignerWorkspace.project(dir.resolve("old/Orders").toFile());
		run(new com.tibco.bw.tools.migrator.v6.dialog.MigrateProjectHandler(), dialog -> {
			// The first Text that Widgets.find returns is used as the source folder, and any other
			// Text as the target.
			Text source = Widgets.find(dialog, Text.class, t -> true);
			source.setText(dir.resolve("work").toString());
			Widgets.find(dialog, Text.class, t -> t != source).setText(dir.resolve("old").toString());
			Tree tree = Widgets.find(dialog, Tree.class, t -> true);
			assertEquals(List.of("Orders (" + dir.resolve("work/Orders") + ")"), labels(tree.getItems()[0].getItems()));
			Button migrate = Widgets.find(dialog, Button.class, b -> "Migrate".equals(b.getText()));
			// Migrate stays disabled until an item in the tree is ticked.
			assertFalse(migrate.isEnabled());
			tree.getItems()[0].setChecked(true);
			Event check = new Event();
			check.item = tree.getItems()[0];
			check.detail = SWT.CHECK;
			tree.notifyListeners(SWT.Selection, check);
			assertTrue(migrate.isEnabled());
		});
	}

	/** Of three projects, two ticked one by one: unticking one leaves the other to migrate, in the wizard and in the older dialog. */
	@Test
	void theProjectLeftTickedCanStillBeMigrated() throws Exception {
		run(new MigrateProjectWizardHandler(), dialog -> {
			select(layout.getMigrationConfigSingleProjectButton(), false);
			select(layout.getMigrationConfigMultiProjectButton(), true);
			layout.getMigrationConfigBw6ProjectLocationTxt().setText(dir.resolve("bw6").toString());
			layout.getMigrationConfigBw5ProjectLocationTxt().setText(dir.resolve("three").toString());
			select(layout.getNextButton(), true);
			// Untick the first of two ticked projects: Next must stay enabled, because the second
			// is still ticked.
			TreeItem[] projects = layout.getProjectSelectionTreeViewer().getTree().getItems()[0].getItems();
			check(projects[0], true);
			check(projects[1], true);
			check(projects[0], false);
			assertTrue(layout.getNextButton().isEnabled());
		});
		run(new com.tibco.bw.tools.migrator.v6.dialog.MigrateProjectHandler(), dialog -> {
			Text source = Widgets.find(dialog, Text.class, t -> true);
			source.setText(dir.resolve("three").toString());
			Widgets.find(dialog, Text.class, t -> t != source).setText(dir.resolve("old").toString());
			TreeItem[] projects = Widgets.find(dialog, Tree.class, t -> true).getItems()[0].getItems();
			check(projects[0], true);
			check(projects[1], true);
			// The same tick, tick, untick sequence in the older dialog must leave its Migrate
			// button enabled.
			check(projects[0], false);
			assertTrue(Widgets.find(dialog, Button.class, b -> "Migrate".equals(b.getText())).isEnabled());
		});
	}

	/** A process that calls itself: its linked process hierarchy shows the call once. */
	@Test
	void theHierarchyOfAProcessThatCallsItselfIsShown() throws Exception {
		List<String> shown = new ArrayList<>();
		run(new MigrateProjectWizardHandler(), dialog -> {
			select(layout.getMigrationConfigMultiProjectButton(), false);
			select(layout.getMigrationConfigSingleProjectButton(), true);
			select(layout.getMigrationConfigMigrateSelective(), true);
			layout.getMigrationConfigBw6ProjectLocationTxt().setText(dir.resolve("bw6").toString());
			layout.getMigrationConfigBw5ProjectLocationTxt().setText(dir.resolve("three/A").toString());
			select(layout.getNextButton(), true);
			spin(() -> layout.getProcessSelectionTreeViewer().getTree().getItemCount() > 0);
			check(layout.getProcessSelectionTreeViewer().getTree().getItems()[0].getItems()[0], true);
			// The watch for the Linked Processes window is set up before the button is pressed,
			// since pressing it opens that window; the watcher collects its tree's labels and
			// closes it.
			Widgets.once(dialog, open -> "Linked Processes".equals(open.getText()), hierarchy -> {
				shown.addAll(labels(Widgets.find(hierarchy, Tree.class, t -> true).getItems()));
				hierarchy.close();
			});
			select(Widgets.find(dialog, Button.class, b -> "Show Linked Process Hierarchy".equals(b.getText())), true);
		});
		// Loop appears once as the selected process and once as its static call to itself, with no
		// further repetition of the call.
		assertEquals(List.of("/Processes/Loop.process(selected)", "/Processes/Loop.process(static)"), shown);
	}
}
