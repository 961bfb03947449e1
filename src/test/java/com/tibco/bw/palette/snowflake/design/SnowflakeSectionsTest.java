/*
 * Opens the Snowflake palette's query, insert, update, delete and bulk load sections through
 * DesignerHost.open, which builds a section in a shell and returns the model object it edits.
 * startPlugin starts the palette's design plug-in once, on a BundleContext proxy that answers
 * every call with null, before any section is built. One test checks that each section opens on an
 * instance of its activity's model class. The others change one widget, or open an insert with a
 * batch size already set, and check the returned object, so a value that stays in the widget
 * fails.
 */
package com.tibco.bw.palette.snowflake.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.snowflake.design.bulkload.BulkLoadAdvancedSection;
import com.tibco.bw.palette.snowflake.design.bulkload.BulkLoadGeneralSection;
import com.tibco.bw.palette.snowflake.design.bulkload.BulkLoadSQLBuilderSection;
import com.tibco.bw.palette.snowflake.design.delete.DeleteAdvancedSection;
import com.tibco.bw.palette.snowflake.design.delete.DeleteGeneralSection;
import com.tibco.bw.palette.snowflake.design.insert.InsertAdvancedSection;
import com.tibco.bw.palette.snowflake.design.insert.InsertGeneralSection;
import com.tibco.bw.palette.snowflake.design.query.QueryAdvancedSection;
import com.tibco.bw.palette.snowflake.design.query.QueryDatabasePropertySection;
import com.tibco.bw.palette.snowflake.design.query.QueryGeneralSection;
import com.tibco.bw.palette.snowflake.design.update.UpdateAdvancedSection;
import com.tibco.bw.palette.snowflake.design.update.UpdateGeneralSection;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepaletteFactory;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.field.AttributeBindingField;

import java.lang.reflect.Proxy;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;

/** Opens the Snowflake palette's sections in the designer host (under Xvfb in CI). */
class SnowflakeSectionsTest {

	/**
	 * Parent of the windows that everySectionOpensOnItsActivity opens, and host of the section in
	 * every other test; disposed after each test.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	/** The designer starts the palette's design plug-in, whose images the column tables show. */
	@BeforeAll
	static void startPlugin() throws Exception {
		// Creates the display on this thread before the plug-in starts, since the plug-in's images
		// need one.
		Display.getDefault();
		new SnowflakeUIPlugin().start((BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, args) -> null));
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void everySectionOpensOnItsActivity() {
		// Index i of sections is checked against index i of models, so the two arrays must keep
		// the same length and order.
		AbstractBWTransactionalSection[] sections = { new QueryGeneralSection(), new QueryAdvancedSection(),
				new InsertGeneralSection(), new UpdateGeneralSection(),
				new UpdateAdvancedSection(), new DeleteGeneralSection(), new DeleteAdvancedSection(),
				new BulkLoadGeneralSection(), new BulkLoadAdvancedSection(), new BulkLoadSQLBuilderSection(), new InsertAdvancedSection() };
		Class<?>[] models = { SnowflakeQuery.class, SnowflakeQuery.class, SnowflakeInsert.class,
				SnowflakeUpdate.class, SnowflakeUpdate.class, SnowflakeDelete.class, SnowflakeDelete.class,
				SnowflakeBulkLoad.class, SnowflakeBulkLoad.class, SnowflakeBulkLoad.class, SnowflakeInsert.class };
		for (int i = 0; i < sections.length; i++) {
			// A child window per section, disposed after its check, so each section is built in a
			// window of its own. The section's simple name is the message if the check fails.
			Shell window = new Shell(shell);
			assertInstanceOf(models[i], DesignerHost.open(window, sections[i], SnowflakepalettePackage.eINSTANCE),
					sections[i].getClass().getSimpleName());
			window.dispose();
		}
	}

	/** Merging inserts row by row: ticking Merge sets the batch size to 1, and the process file is saved. */
	@Test
	void mergeTickedSetsTheInsertsBatchSizeToOne() {
		SnowflakeInsert insert = (SnowflakeInsert) DesignerHost.open(shell, new InsertAdvancedSection(), SnowflakepalettePackage.eINSTANCE);
		// Takes a check box that is not a child of an AttributeBindingField. SWT.CHECK is a style
		// bit, hence the mask rather than an equality test.
		Button merge = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0 && !(b.getParent() instanceof AttributeBindingField));
		merge.setSelection(true);
		// setSelection alone sends no Selection event in SWT, so the event is sent by hand to
		// reach the section's listener.
		merge.notifyListeners(SWT.Selection, new Event());

		assertEquals(true, insert.isMerge());
		assertEquals(1, insert.getBatchSize());
		assertEquals(false, insert.eResource().isModified());
	}

	/** Opening the advanced section of an insert that does not merge keeps the batch size chosen for it. */
	@Test
	void openingAnInsertThatDoesNotMergeKeepsItsBatchSize() {
		// A helper whose instance already has batch size 500, instead of the package's default
		// instance, so a reset on opening would show.
		SnowflakeInsert insert = (SnowflakeInsert) DesignerHost.open(shell, new InsertAdvancedSection(), new BWAbstractModelHelper() {
			@Override
			public EObject createInstance() {
				SnowflakeInsert chosen = SnowflakepaletteFactory.eINSTANCE.createSnowflakeInsert();
				chosen.setBatchSize(500);
				return chosen;
			}
		});

		assertEquals(500, insert.getBatchSize());
	}

	@Test
	void theDatabaseTypedReachesTheQuery() {
		SnowflakeQuery query = (SnowflakeQuery) DesignerHost.open(shell, new QueryAdvancedSection(),
				SnowflakepalettePackage.eINSTANCE);
		// The predicate accepts every Text, so the database is typed into whichever Text field
		// find returns first.
		find(shell, Text.class, t -> true).setText("ORDERS_DB");

		assertEquals("ORDERS_DB", query.getDatabase());
	}

	/** The SQL builder section's source viewer: the statement typed reaches the query. */
	@Test
	void theStatementTypedInTheSQLBuilderSectionReachesTheQuery() {
		SnowflakeQuery query = (SnowflakeQuery) DesignerHost.open(shell, new QueryDatabasePropertySection(),
				SnowflakepalettePackage.eINSTANCE);
		StyledText text = find(shell, StyledText.class, t -> true);
		text.setText("SELECT ID, NAME FROM ORDERS WHERE ID = ?");
		// Besides setting the text, a KeyUp event is sent as a keystroke would send one.
		text.notifyListeners(SWT.KeyUp, new Event());
		// The loop dispatches pending UI events, sleeping when there are none, until the statement
		// reaches the query or 3000 ms have passed. If it never arrives, the assertion below fails
		// on null.
		long end = System.currentTimeMillis() + 3000;
		while (query.getSqlStatement() == null && System.currentTimeMillis() < end) {
			if (!Display.getDefault().readAndDispatch()) {
				Display.getDefault().sleep();
			}
		}
		assertEquals("SELECT ID, NAME FROM ORDERS WHERE ID = ?", query.getSqlStatement());
	}

	@Test
	void theOnErrorChosenReachesTheBulkLoadAsTheRuntimeReadsIt() {
		SnowflakeBulkLoad load = (SnowflakeBulkLoad) DesignerHost.open(shell, new BulkLoadAdvancedSection(),
				SnowflakepalettePackage.eINSTANCE);
		// The literal SKIP_FILE_<num> is both looked up and chosen, and the model must hold
		// exactly that text.
		choose(comboWith(shell, "SKIP_FILE_<num>"), "SKIP_FILE_<num>");

		assertEquals("SKIP_FILE_<num>", load.getOnError());
	}
}
