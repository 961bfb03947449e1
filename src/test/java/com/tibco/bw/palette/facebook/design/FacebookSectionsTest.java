/*
 * Opens each of the palette's design sections in a designer host and checks that typed text, combo
 * choices and ticks in the column-picker dialog reach the model object returned by
 * DesignerHost.open. The dialog tests press "Pick Columns" and work the dialog's table through the
 * check helper, then confirm with OK or close the window. The signature tests read output and
 * fault schemas from fresh model instances and flatten each output element with the output helper.
 * One test depends on call order, reading one signature's schema before another's.
 */
package com.tibco.bw.palette.facebook.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.closingDialogs;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.dialogs;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.facebook.design.delete.DeleteGeneralSection;
import com.tibco.bw.palette.facebook.design.delete.DeleteModelHelper;
import com.tibco.bw.palette.facebook.design.fqlquery.FQLQueryGeneralSection;
import com.tibco.bw.palette.facebook.design.fqlquery.FQLQueryModelHelper;
import com.tibco.bw.palette.facebook.design.graphquery.GraphQueryGeneralSection;
import com.tibco.bw.palette.facebook.design.graphquery.GraphQueryModelHelper;
import com.tibco.bw.palette.facebook.design.graphquery.GraphQuerySignature;
import com.tibco.bw.palette.facebook.design.publish.PublishGeneralSection;
import com.tibco.bw.palette.facebook.design.publish.PublishModelHelper;
import com.tibco.bw.palette.facebook.design.realtimelistener.RealTimeListenerAdvancedSection;
import com.tibco.bw.palette.facebook.design.realtimelistener.RealTimeListenerGeneralSection;
import com.tibco.bw.palette.facebook.design.realtimelistener.RealTimeListenerModelHelper;
import com.tibco.bw.palette.facebook.design.search.SearchGeneralSection;
import com.tibco.bw.palette.facebook.design.search.SearchModelHelper;
import com.tibco.bw.palette.facebook.design.search.SearchSignature;
import com.tibco.bw.palette.facebook.model.facebook.FQLQuery;
import com.tibco.bw.palette.facebook.model.facebook.GraphQuery;
import com.tibco.bw.palette.facebook.model.facebook.RealTimeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Facebook palette's sections in the designer host (under Xvfb in CI). */
class FacebookSectionsTest {

	/**
	 * A new Shell for each test, since JUnit 5 creates a test instance per method. It is disposed
	 * after every test.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void everySectionOpens() {
		// All six sections open one after another in the same shell, and each open must return a
		// model. Publish uses the helper's shared INSTANCE; the others get a new helper.
		assertNotNull(DesignerHost.open(shell, new DeleteGeneralSection(), new DeleteModelHelper()));
		assertNotNull(DesignerHost.open(shell, new GraphQueryGeneralSection(), new GraphQueryModelHelper()));
		assertNotNull(DesignerHost.open(shell, new PublishGeneralSection(), PublishModelHelper.INSTANCE));
		assertNotNull(DesignerHost.open(shell, new SearchGeneralSection(), new SearchModelHelper()));
		assertNotNull(DesignerHost.open(shell, new RealTimeListenerGeneralSection(), new RealTimeListenerModelHelper()));
		assertNotNull(DesignerHost.open(shell, new RealTimeListenerAdvancedSection(), new RealTimeListenerModelHelper()));
	}

	@Test
	void typedColumnsReachTheQuery() {
		FQLQuery query = (FQLQuery) DesignerHost.open(shell, new FQLQueryGeneralSection(), new FQLQueryModelHelper());
		// Takes an enabled, editable Text, so the field cannot be one the section has locked.
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable()).setText("name,uid");

		assertEquals("name,uid", query.getColumns());
	}

	@Test
	void pickedColumnsReachTheQuery() {
		FQLQuery query = (FQLQuery) DesignerHost.open(shell, new FQLQueryGeneralSection(), new FQLQueryModelHelper());
		// the table's columns, from the design's FQL schema
		choose(comboWith(shell, "stream"), "user");
		dialogs(() -> press(find(shell, Button.class, b -> "Pick Columns".equals(b.getText()))), dialog -> {
			check(dialog, "name");
			check(dialog, "uid");
		}, "OK");

		// Name was ticked before uid, yet the expected value lists uid first, so the stored order
		// does not follow the order of the ticks.
		assertEquals("uid,name", query.getColumns());
	}

	@Test
	void closingTheColumnPickerKeepsTheColumns() {
		FQLQuery query = (FQLQuery) DesignerHost.open(shell, new FQLQueryGeneralSection(), new FQLQueryModelHelper());
		choose(comboWith(shell, "stream"), "user");
		// Columns typed before the picker opens must survive the dialog being closed without OK.
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable()).setText("name,uid");
		// the window's close button (or Escape), not Cancel
		closingDialogs(shell, () -> press(find(shell, Button.class, b -> "Pick Columns".equals(b.getText()))));

		assertEquals("name,uid", query.getColumns());
	}

	@Test
	void pickedFieldsReachTheListener() {
		RealTimeListener listener = (RealTimeListener) DesignerHost.open(shell, new RealTimeListenerGeneralSection(),
				new RealTimeListenerModelHelper());
		// a User's connections and fields, each a tab
		choose(comboWith(shell, "Page"), "User");
		dialogs(() -> press(find(shell, Button.class, b -> "Pick Columns".equals(b.getText()))), dialog -> {
			check(dialog, "feed");
			check(dialog, "email");
		}, "OK");

		assertEquals("feed,email", listener.getFields());
	}

	@Test
	void readSignaturesGiveTheObjectsTheRuntimeWritesAndThePalettesFaults() {
		GraphQuery friends = (GraphQuery) new GraphQueryModelHelper().createInstance();
		friends.setQueryConnection(true);
		friends.setCollectionName("Friends");
		// A default GraphQuery output is "result [user]". Turning on the connection query with
		// collection "Friends" adds totalCount ahead of user.
		assertEquals("result [user]", output(new GraphQuerySignature().getOutputType(configuration(new GraphQueryModelHelper().createInstance()))));
		assertEquals("result [totalCount, user]", output(new GraphQuerySignature().getOutputType(configuration(friends))));
		assertEquals("result [user]", output(new SearchSignature().getOutputType(configuration(new SearchModelHelper().createInstance()))));
		// The fault names are expected in this exact order, so the comparison is against an
		// ordered list.
		assertEquals(List.of("FBPluginException", "FBConnectionException", "FBOauthException"), new GraphQuerySignature()
				.getFaultTypes(configuration(friends)).stream().map(XSDElementDeclaration::getName).collect(Collectors.toList()));
	}

	@Test
	void aConnectionQueryWithoutACollectionHasNoOutputAfterAnotherSchemaWasRead() {
		// This Search schema read only has to happen before the GraphQuery call. After it, a
		// connection query with no collection name must have a null output type.
		new SearchSignature().getOutputType(configuration(new SearchModelHelper().createInstance()));
		GraphQuery query = (GraphQuery) new GraphQueryModelHelper().createInstance();
		query.setQueryConnection(true);

		assertNull(new GraphQuerySignature().getOutputType(configuration(query)));
	}

	/** The element's name and the names of the elements that its type declares directly. */
	private static String output(XSDElementDeclaration element) {
		List<String> children = new ArrayList<>();
		// Walks three levels of contained EMF objects: the type's children, then their groups,
		// then each group's entries. The first contained object of each entry is taken as an
		// element declaration, whose name is collected. For example, the default GraphQuery output
		// gives "result [user]".
		element.getTypeDefinition().eContents().forEach(particle -> particle.eContents().forEach(group -> group.eContents()
				.forEach(child -> children.add(((XSDElementDeclaration) child.eContents().get(0)).getName()))));
		return element.getName() + " " + children;
	}

	/** Ticks the dialog's row of that column name. */
	private static void check(Shell dialog, String column) {
		// The one-slot array lets the lambda store the row it finds, since a lambda can only
		// capture effectively final variables.
		TableItem[] row = new TableItem[1];
		find(dialog, Table.class, table -> {
			for (TableItem item : table.getItems()) {
				// Column index 1 holds the column name. The loop does not stop at a match, so if a
				// name appears twice the last matching row wins.
				if (column.equals(item.getText(1))) {
					row[0] = item;
				}
			}
			// The predicate accepts a table once a row has been found. If no table has the name,
			// row[0] stays null and the setChecked call below throws.
			return row[0] != null;
		});
		// TableItem.setChecked sends no selection event; only the checked state of the row
		// changes.
		row[0].setChecked(true);
	}
}
