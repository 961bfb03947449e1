/*
 * Opens the Hadoop palette's property sections on a real SWT shell and checks that widgets and
 * table actions write through to the activity models. `DesignerHost.open` builds the section on
 * the shell with the model made by the given helper and returns that model. Tests then either call
 * the table actions directly or find widgets with `find` and change them. They compare the model's
 * values before and after.
 */
package com.tibco.bw.palette.hadoop.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.hadoop.design.hive.HiveAdvancedSection;
import com.tibco.bw.palette.hadoop.design.hive.HiveGeneralSection;
import com.tibco.bw.palette.hadoop.design.hive.HiveModelHelper;
import com.tibco.bw.palette.hadoop.design.mapreduce.MapReduceAdvancedSection;
import com.tibco.bw.palette.hadoop.design.mapreduce.MapReduceGeneralSection;
import com.tibco.bw.palette.hadoop.design.mapreduce.MapReduceModelHelper;
import com.tibco.bw.palette.hadoop.design.pig.PigGeneralSection;
import com.tibco.bw.palette.hadoop.design.pig.PigModelHelper;
import com.tibco.bw.palette.hadoop.design.section.table.action.HiveDefineAddAction;
import com.tibco.bw.palette.hadoop.design.section.table.action.MapreduceDefineAddAction;
import com.tibco.bw.palette.hadoop.design.section.table.action.MapreduceDefineUpAction;
import com.tibco.bw.palette.hadoop.design.waitforjobcompletion.WaitForJobCompletionAdvancedSection;
import com.tibco.bw.palette.hadoop.design.waitforjobcompletion.WaitForJobCompletionGeneralSection;
import com.tibco.bw.palette.hadoop.design.waitforjobcompletion.WaitForJobCompletionModelHelper;
import com.tibco.bw.palette.hadoop.model.hadoop.Hive;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyValueProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.MapReduce;
import com.tibco.bw.palette.hadoop.model.hadoop.Pig;
import com.tibco.bw.palette.hadoop.model.hadoop.WaitForJobCompletion;

/** Opens the Hadoop palette's sections that are in the build in the designer host (under Xvfb in CI). */
class HadoopSectionsTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own shell, disposed
	 * in `close`.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void defineRowsAreAddedAndMovedUpOnTheMapReduceModel() {
		MapReduceAdvancedSection section = new MapReduceAdvancedSection();
		// The viewer's input is the model's define list itself, so rows the actions add show in
		// the list the assertions read.
		MapReduce mapReduce = (MapReduce) DesignerHost.open(shell, section, new MapReduceModelHelper());
		TableViewer viewer = new TableViewer(shell);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setInput(mapReduce.getDefine());

		// Two adds give two rows; a new row starts with an empty key.
		new MapreduceDefineAddAction(viewer, "Add", null, "", section).run();
		new MapreduceDefineAddAction(viewer, "Add", null, "", section).run();
		assertEquals(2, mapReduce.getDefine().size());
		KeyValueProperty second = mapReduce.getDefine().get(1);
		assertEquals("", second.getKey());

		// Moving the second row up puts that same object at index 0.
		new MapreduceDefineUpAction(viewer, "Up", null, "", section).upAction(second);
		assertSame(second, mapReduce.getDefine().get(0));
	}

	@Test
	void hiveSectionOpensAndItsDefineActionAddsARow() {
		HiveAdvancedSection hiveSection = new HiveAdvancedSection();
		Hive hive = (Hive) DesignerHost.open(shell, hiveSection, new HiveModelHelper());
		// The viewer has no input, so the one row in `hive.getDefine()` can only have come through
		// the section's model.
		new HiveDefineAddAction(new TableViewer(shell), "Add", null, "", hiveSection).run();
		assertEquals(1, hive.getDefine().size());

		// The section's top composite is the shell's first child and lays out its widgets in two
		// columns.
		assertEquals(2, ((GridLayout) ((Composite) shell.getChildren()[0]).getLayout()).numColumns);
	}

	@Test
	void typedHiveScriptReachesTheHiveModel() {
		Hive hive = (Hive) DesignerHost.open(shell, new HiveGeneralSection(), new HiveModelHelper());
		// `t -> true` takes the first styled text found, the script editor.
		find(shell, StyledText.class, t -> true).setText("SELECT name FROM orders");
		assertEquals("SELECT name FROM orders", hive.getHiveEditor());
	}

	@Test
	void typedIntervalReachesTheWaitForJobCompletionModel() {
		WaitForJobCompletion wait = (WaitForJobCompletion) DesignerHost.open(shell,
				new WaitForJobCompletionGeneralSection(), new WaitForJobCompletionModelHelper());
		// The new model's timeout default is 1200000; the interval field is found by its default
		// text "5000".
		assertEquals("1200000", wait.getTimeout());
		find(shell, Text.class, t -> "5000".equals(t.getText())).setText("2000");
		assertEquals("2000", wait.getInterval());
		// Changing the interval leaves the timeout as it was.
		assertEquals("1200000", wait.getTimeout());
	}

	@Test
	void aTypedPigScriptReachesThePigModelAndTickingFileBasedHidesTheEditor() {
		Pig pig = (Pig) DesignerHost.open(shell, new PigGeneralSection(), new PigModelHelper());
		StyledText script = find(shell, StyledText.class, t -> true);
		script.setText("orders = LOAD 'orders';");
		assertEquals("orders = LOAD 'orders';", pig.getPigEditor());
		Button fileBased = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		// A programmatic `setSelection` sends no Selection event in SWT, so the next line fires
		// one for the section's listener.
		fileBased.setSelection(true);
		fileBased.notifyListeners(SWT.Selection, new Event());
		assertTrue(pig.isIsFileBase());
		// `isVisible` is false once the file-based box is ticked, because the section hides the
		// script editor.
		assertFalse(script.isVisible());
	}

	@Test
	void theWaitForJobCompletionAdvancedSectionOpensEmptyOnItsActivity() {
		assertTrue(DesignerHost.open(shell, new WaitForJobCompletionAdvancedSection(), new WaitForJobCompletionModelHelper()) instanceof WaitForJobCompletion);
		// This section adds no widgets to its composite.
		assertEquals(0, ((Composite) shell.getChildren()[0]).getChildren().length);
	}

	@Test
	void theMapReduceJarShowsAndTickingStreamingShowsTheMapperInsteadOfTheJar() {
		MapReduce mapReduce = (MapReduce) DesignerHost.open(shell, new MapReduceGeneralSection(), new MapReduceModelHelper());
		// Setting the jar name on the model fills the text field, so the binding also runs from
		// model to widget.
		mapReduce.setJarName("wordcount.jar");
		assertTrue(find(shell, Text.class, t -> "wordcount.jar".equals(t.getText())) != null);
		// The first check box in the section is the streaming option.
		Button streaming = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		streaming.setSelection(true);
		streaming.notifyListeners(SWT.Selection, new Event());
		assertTrue(mapReduce.isIsStreaming());
		// The labels are found by the start of their message text; `getVisible` reads each label's
		// own visibility flag.
		assertTrue(find(shell, Label.class, l -> l.getText().startsWith(Messages.MAPREDUCE_MAPPER)).getVisible());
		assertFalse(find(shell, Label.class, l -> l.getText().startsWith(Messages.MAPREDUCE_JARNAME)).getVisible());
	}
}
