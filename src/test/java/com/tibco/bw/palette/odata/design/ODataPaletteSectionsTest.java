/*
 * Drives the OData palette's designer UI through SWT widgets found in the live widget tree, firing
 * the Selection events a click would send, and checks the resulting models and URI text. Section
 * tests open a property section on a fresh shell. URI builder tests open the builder without
 * blocking on the People.edmx test resource, which each test edits by string replacement to add
 * properties, an enum type or a function. inProcess places a model inside an in-memory process
 * whose property resolves to a shared OData connection, so the query section can find its
 * metadata. Helpers such as last, collect, choose, showTab and pickFilter are shared across tests,
 * and each test disposes or closes what it opens.
 */
package com.tibco.bw.palette.odata.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.elements;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.odata.client.MetaDataReader;
import com.tibco.bw.odata.client.v2.MetaDataReaderV2;
import com.tibco.bw.odata.client.v2.ODataUriModelImplV2;
import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.uri.ODataUriModelImpl;
import com.tibco.bw.palette.odata.design.editor.util.ODataColorProvider;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.DateTimeField;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.URIBuilder;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.URIBuilderV2;
import com.tibco.bw.palette.odata.design.views.EditableODataURI;
import com.tibco.bw.palette.odata.design.serverlistener.ServerListenerGeneralSection;
import com.tibco.bw.palette.odata.design.serverresponse.ServerResponseGeneralSection;
import com.tibco.bw.palette.odata.design.serverresponse.ServerResponseModelHelper;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.palette.odata.model.odata.ServerResponse;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.model.odata.ODataFactory;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.Test;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.palette.odata.design.modification.ModificationGeneralSection;
import com.tibco.bw.palette.odata.design.operations.OperationsModelHelper;
import com.tibco.bw.palette.odata.design.query.QueryGeneralSection;
import com.tibco.bw.palette.odata.model.odata.Query;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;

/**
 * The OData palette's Server Listener and Server Response sections (259_design) in the designer
 * host, under Xvfb in CI: a typed relative path and a picked reply method reach their models.
 */
class ODataPaletteSectionsTest {

	@Test
	void typedValuesReachTheServerListenerAndResponse() {
		Shell listenerShell = new Shell(Display.getDefault());
		ServerListener listener = (ServerListener) DesignerHost.open(listenerShell, new ServerListenerGeneralSection(),
				ODataPackage.eINSTANCE);
		// The relative path field is the text whose parent is an AttributeBindingField; setting
		// its text is enough for the model to change, with no selection event.
		find(listenerShell, Text.class, t -> t.getParent() instanceof AttributeBindingField).setText("/catalog");
		assertEquals("/catalog", listener.getHttpRelativePath());

		Shell responseShell = new Shell(Display.getDefault());
		ServerResponse response = (ServerResponse) DesignerHost.open(responseShell, new ServerResponseGeneralSection(),
				new ServerResponseModelHelper());
		// The reply method combo is the first one that lists POST.
		Combo method = find(responseShell, Combo.class, c -> c.indexOf("POST") >= 0);
		method.select(method.indexOf("POST"));
		// Combo.select fires no event in SWT, so the Selection a user's pick would send is posted
		// by hand.
		method.notifyListeners(SWT.Selection, null);
		assertEquals("POST", response.getReplyForHttpMethod());
		listenerShell.dispose();
		responseShell.dispose();
	}

	@Test
	void twoSelectedUrlParametersMoveDownTogether() {
		Shell shell = new Shell(Display.getDefault());
		ServerListener listener = (ServerListener) DesignerHost.open(shell, new ServerListenerGeneralSection(), ODataPackage.eINSTANCE);
		// The URL parameter toolbar is told apart by its four items; item 0 adds a parameter and
		// item 3 moves the selected rows down.
		ToolBar actions = find(shell, ToolBar.class, b -> b.getItemCount() == 4);
		for (int i = 0; i < 3; i++) {
			actions.getItem(0).notifyListeners(SWT.Selection, new Event());
		}
		// The first table in the shell is taken. After three adds, the rows are Parameter1 to
		// Parameter3; moving rows 0 and 1 down together puts Parameter3 first and keeps the order
		// of the other two.
		find(shell, Table.class, t -> true).setSelection(new int[] { 0, 1 });
		actions.getItem(3).notifyListeners(SWT.Selection, new Event());
		assertEquals(List.of("Parameter3", "Parameter1", "Parameter2"),
				listener.getURLParameters().stream().map(p -> p.getParameterName()).collect(Collectors.toList()));
		shell.dispose();
	}

	/** The URI builder of an activity type ("0" query, "1:Update" modification, "2" operations) on the metadata, opened. */
	static URIBuilder openBuilder(String metadata, String activityType) throws Exception {
		// Always version 4; the connection model carries the same metadata that the URI model and
		// the reader are given.
		String version = ODataCommonConstants.VERSION4;
		ODataConnection connection = ODataFactory.eINSTANCE.createODataConnection();
		connection.setVersion(version);
		connection.setMetaData(metadata);
		URIBuilder builder = new URIBuilder(new Shell(Display.getDefault()), new ODataUriModelImpl(version, metadata, "/Persons"),
				MetaDataReader.createReader(version, metadata, metadata), connection, activityType, "/Persons");
		// With blocking off, open returns at once, so the test can drive the dialog on this thread
		// and must close it itself.
		builder.setBlockOnOpen(false);
		builder.open();
		return builder;
	}

	/** Chooses the tree's top item of that name, as a click does. */
	static void choose(URIBuilder builder, String name) {
		// The first tree in the builder's shell is the resource tree.
		Tree resources = find(builder.getShell(), Tree.class, t -> true);
		Event chosen = new Event();
		// The listener reads event.item, so it is set to the item as well as to the tree's
		// selection; get() throws if no top item has that name.
		chosen.item = Arrays.stream(resources.getItems()).filter(i -> name.equals(i.getText())).findFirst().get();
		resources.setSelection((TreeItem) chosen.item);
		resources.notifyListeners(SWT.Selection, chosen);
	}

	static String people() throws Exception {
		// Reads the test resource as UTF-8.
		return new String(ODataPaletteSectionsTest.class.getResourceAsStream("/odata/People.edmx").readAllBytes(), "UTF-8");
	}

	/** The last control of the builder's that fits (the builder makes its pages anew for each chosen object). */
	static <T extends Control> T last(URIBuilder builder, Class<T> type, Predicate<T> test) {
		List<T> found = new ArrayList<>();
		collect(builder.getShell(), type, test, found);
		// found.get throws IndexOutOfBoundsException when nothing fits.
		return found.get(found.size() - 1);
	}

	/**
	 * Walks the tree depth-first in pre-order: a match is added before its own descendants, and
	 * every composite is searched whether or not it matched.
	 */
	static <T extends Control> void collect(Composite root, Class<T> type, Predicate<T> test, List<T> found) {
		for (Control child : root.getChildren()) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				found.add(type.cast(child));
			}
			if (child instanceof Composite) {
				collect((Composite) child, type, test, found);
			}
		}
	}

	static void showTab(URIBuilder builder, String name) {
		// The last tab folder found belongs to the page built most recently.
		CTabFolder tabs = last(builder, CTabFolder.class, t -> true);
		tabs.setSelection(Arrays.stream(tabs.getItems()).filter(i -> name.equals(i.getText())).findFirst().get());
	}

	@Test
	void theUriBuilderBuildsTheQueryFromTheChosenEntitySetTypedFilterCheckedColumnAndTop() throws Exception {
		URIBuilder builder = openBuilder(people(), "0");
		choose(builder, "Persons");
		showTab(builder, "Filters");
		// The filter combos are found by the value stored under the data key "mark": 0 for the
		// property and 1 for the operation.
		Combo property = last(builder, Combo.class, c -> Integer.valueOf(0).equals(c.getData("mark")));
		property.select(property.indexOf("Name"));
		property.notifyListeners(SWT.Selection, new Event());
		Combo operation = last(builder, Combo.class, c -> Integer.valueOf(1).equals(c.getData("mark")));
		operation.select(operation.indexOf("equals"));
		operation.notifyListeners(SWT.Selection, new Event());
		// The value text is the one whose grandparent is the operation combo's parent.
		last(builder, Text.class, t -> t.getParent().getParent() == operation.getParent()).setText("Ann");
		last(builder, Button.class, b -> "Add".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		showTab(builder, "Columns");
		// The Columns tree is the visible one with check boxes; earlier pages may leave other
		// trees behind.
		Tree columns = last(builder, Tree.class, t -> (t.getStyle() & SWT.CHECK) != 0 && t.isVisible());
		Event check = new Event();
		check.item = Arrays.stream(columns.getItems()).filter(i -> "Name".equals(i.getText())).findFirst().get();
		// setChecked fires no event, so a Selection with detail CHECK is sent, as a click on the
		// box would send.
		check.detail = SWT.CHECK;
		((TreeItem) check.item).setChecked(true);
		columns.notifyListeners(SWT.Selection, check);
		// The top field is found by the data key "type".
		last(builder, Text.class, t -> "top".equals(t.getData("type"))).setText("5");
		// The query options come out in a fixed order, $top, then $filter, then $select, whatever
		// order they were entered in.
		assertEquals("/Persons?$top=5&$filter=Name eq 'Ann'&$select=Name", builder.getOdataUriViewer().getTextWidget().getText());
		builder.close();
	}

	/** Picks the property and the operation on the builder's Filters tab, as clicks do; returns the operation field. */
	static Combo pickFilter(URIBuilder builder, String propertyName, String operationName) {
		showTab(builder, "Filters");
		Combo property = last(builder, Combo.class, c -> Integer.valueOf(0).equals(c.getData("mark")));
		property.select(property.indexOf(propertyName));
		property.notifyListeners(SWT.Selection, new Event());
		Combo operation = last(builder, Combo.class, c -> Integer.valueOf(1).equals(c.getData("mark")));
		operation.select(operation.indexOf(operationName));
		operation.notifyListeners(SWT.Selection, new Event());
		return operation;
	}

	/** A backslash typed in a filter value stays, and a date and time typed with one space between is the one filtered on. */
	@Test
	void theUriBuilderFiltersOnTheTypedBackslashAndDateTime() throws Exception {
		// Born, typed as a DateTimeOffset, is inserted right after the Name property.
		URIBuilder builder = openBuilder(people().replace("<Property Name=\"Name\" Type=\"Edm.String\"/>",
				"<Property Name=\"Name\" Type=\"Edm.String\"/><Property Name=\"Born\" Type=\"Edm.DateTimeOffset\"/>"), "0");
		choose(builder, "Persons");
		Combo operation = pickFilter(builder, "Name", "equals");
		// The Java literal holds one backslash, so the field receives C:\temp.
		last(builder, Text.class, t -> t.getParent().getParent() == operation.getParent()).setText("C:\\temp");
		last(builder, Button.class, b -> "Add".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		pickFilter(builder, "Born", "Date equals");
		// The date uses slashes and a single space before the time.
		last(builder, Text.class, t -> t.getParent() instanceof DateTimeField).setText("2024/01/02 10:00:00");
		last(builder, Button.class, b -> "Add".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		// The expected value is the typed wall time read in the system zone and written in UTC;
		// for example, 10:00 in a zone at +01:00 becomes 09:00.
		String born = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC)
				.format(LocalDateTime.of(2024, 1, 2, 10, 0).atZone(ZoneId.systemDefault()));
		String uri = builder.getOdataUriViewer().getTextWidget().getText();
		// Pattern.quote makes the $, ? and backslash literal, and the unquoted tail accepts any
		// three-digit milliseconds before the Z.
		assertTrue(uri.matches(Pattern.quote("/Persons?$filter=Name eq 'C:\\temp' and Born eq " + born) + "\\.\\d{3}Z"), uri);
		builder.close();
	}

	/** An enum member picked and added is filtered on as a literal of its enum type. */
	@Test
	void theUriBuilderFiltersOnThePickedEnumMemberAsALiteralOfItsType() throws Exception {
		// The property's type Demo.People.Color refers to the enum type that is inserted before
		// the EntityContainer, which relies on the schema namespace being Demo.People.
		URIBuilder builder = openBuilder(people().replace("<Property Name=\"Name\" Type=\"Edm.String\"/>",
				"<Property Name=\"Name\" Type=\"Edm.String\"/><Property Name=\"Color\" Type=\"Demo.People.Color\"/>").replace("<EntityContainer",
				"<EnumType Name=\"Color\"><Member Name=\"Red\" Value=\"0\"/><Member Name=\"Blue\" Value=\"1\"/></EnumType><EntityContainer"), "0");
		choose(builder, "Persons");
		pickFilter(builder, "Color", "equals");
		// The member combo is the last one that lists Blue.
		Combo members = last(builder, Combo.class, c -> c.indexOf("Blue") >= 0);
		members.select(members.indexOf("Blue"));
		members.notifyListeners(SWT.Selection, new Event());
		last(builder, Button.class, b -> "Add".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		// The picked member is written as a literal of its qualified enum type, with the member
		// name in quotes.
		assertEquals("/Persons?$filter=Color eq Demo.People.Color'Blue'", builder.getOdataUriViewer().getTextWidget().getText());
		builder.close();
	}

	/** A saved query reopened: each property once in order and columns, even where one name starts another; a new order row adds nothing. */
	@Test
	void theUriBuilderReopensASavedQueryWithItsOrderAndColumnsEachOnce() throws Exception {
		// NameFull is added so that one property name, Name, is the start of another.
		String metadata = people().replace("<Property Name=\"Name\" Type=\"Edm.String\"/>",
				"<Property Name=\"Name\" Type=\"Edm.String\"/><Property Name=\"NameFull\" Type=\"Edm.String\"/>");
		String version = ODataCommonConstants.VERSION4;
		// The saved URI repeats Name in $select and orders by the longer name.
		String saved = "/Persons?$select=Name,Name&$orderby=NameFull desc";
		ODataConnection connection = ODataFactory.eINSTANCE.createODataConnection();
		connection.setVersion(version);
		connection.setMetaData(metadata);
		// Built by hand rather than through openBuilder, because the saved URI, not /Persons, must
		// be both the model's URI and the initial text.
		URIBuilder builder = new URIBuilder(new Shell(Display.getDefault()), new ODataUriModelImpl(version, metadata, saved),
				MetaDataReader.createReader(version, metadata, metadata), connection, "0", saved);
		builder.setBlockOnOpen(false);
		builder.open();
		showTab(builder, "Orders");
		CTabFolder tabs = last(builder, CTabFolder.class, t -> true);
		// Item 0 of the Orders page's toolbar adds an empty order row, which must leave the URI
		// unchanged.
		find((Composite) tabs.getSelection().getControl(), ToolBar.class, b -> true).getItem(0).notifyListeners(SWT.Selection, new Event());
		last(builder, Text.class, t -> "top".equals(t.getData("type"))).setText("5");
		// The duplicate Name collapses to one, the order on NameFull is kept whole, and $top is
		// placed first.
		assertEquals("/Persons?$top=5&$orderby=NameFull desc&$select=Name", builder.getOdataUriViewer().getTextWidget().getText());
		builder.close();
	}

	@Test
	void theModificationAndOperationBuildersAddressTheChosenEntityAndFunction() throws Exception {
		URIBuilder update = openBuilder(people(), "1:Update");
		choose(update, "Persons");
		// An update addresses a single entity, with the @ID placeholder for its key.
		assertEquals("/Persons(@ID)", update.getOdataUriViewer().getTextWidget().getText());
		update.close();

		// The function is declared before the container, and its import, inside the container, is
		// the item the tree shows.
		String functions = people().replace("<EntityContainer Name=\"Container\">",
				"<Function Name=\"Oldest\"><Parameter Name=\"count\" Type=\"Edm.Int32\" Nullable=\"false\"/>"
						+ "<ReturnType Type=\"Collection(Demo.People.Person)\"/></Function><EntityContainer Name=\"Container\">"
						+ "<FunctionImport Name=\"OldestPersons\" Function=\"Demo.People.Oldest\" EntitySet=\"Persons\"/>");
		URIBuilder operations = openBuilder(functions, "2");
		choose(operations, "OldestPersons");
		// The parameter shows as the @count placeholder until a value is typed; the typed value 3
		// then replaces it.
		assertEquals("/OldestPersons(count=@count)", operations.getOdataUriViewer().getTextWidget().getText());
		find(operations.getShell(), Text.class, t -> "count".equals(t.getData("paramName"))).setText("3");
		assertEquals("/OldestPersons(count=3)", operations.getOdataUriViewer().getTextWidget().getText());
		operations.close();
	}

	@Test
	void theVersion2UriBuilderBuildsTheQueryFromTheChosenEntitySetAndTypedTop() throws Exception {
		// Inline version 2 metadata using the older edmx and edm namespaces, with one entity set.
		String metadata = "<edmx:Edmx Version=\"1.0\" xmlns:edmx=\"http://schemas.microsoft.com/ado/2007/06/edmx\">"
				+ "<edmx:DataServices m:DataServiceVersion=\"2.0\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\">"
				+ "<Schema Namespace=\"Demo\" xmlns=\"http://schemas.microsoft.com/ado/2008/09/edm\">"
				+ "<EntityType Name=\"Person\"><Key><PropertyRef Name=\"ID\"/></Key><Property Name=\"ID\" Type=\"Edm.Int32\" Nullable=\"false\"/>"
				+ "<Property Name=\"Name\" Type=\"Edm.String\"/></EntityType><EntityContainer Name=\"Container\" m:IsDefaultEntityContainer=\"true\">"
				+ "<EntitySet Name=\"Persons\" EntityType=\"Demo.Person\"/></EntityContainer></Schema></edmx:DataServices></edmx:Edmx>";
		String version = ODataCommonConstants.VERSION2;
		ODataConnection connection = ODataFactory.eINSTANCE.createODataConnection();
		connection.setVersion(version);
		connection.setMetaData(metadata);
		// The version 2 builder takes one more argument than the version 4 one, passed here as
		// null.
		URIBuilderV2 builder = new URIBuilderV2(new Shell(Display.getDefault()), new ODataUriModelImplV2(version, metadata, "/Persons"),
				MetaDataReaderV2.createReader(version, metadata, metadata), connection, "0", "/Persons", null);
		builder.setBlockOnOpen(false);
		builder.open();
		Tree resources = find(builder.getShell(), Tree.class, t -> true);
		Event chosen = new Event();
		// The only entity set is the tree's first item, so it is picked by index rather than by
		// name.
		chosen.item = resources.getItem(0);
		resources.setSelection(resources.getItem(0));
		resources.notifyListeners(SWT.Selection, chosen);
		find(builder.getShell(), Text.class, t -> "top".equals(t.getData("type"))).setText("5");
		assertEquals("/Persons?$top=5", builder.getOdataUriViewer().getTextWidget().getText());
		builder.close();
	}

	@Test
	void theVersion2FilterKeepsBackslashesOfATypedValue() {
		// The names fill {0} and {1}; both backslashes of the value, the inner one and the
		// trailing one, are kept.
		assertEquals("Path eq 'C:\\temp\\'", ODataOperationsV2.format("{0} eq '{1}'", new String[] { "Path", "C:\\temp\\" }, new Boolean[] { false, true }));
	}

	@Test
	void theUriFieldColoursTheQuotedValueOfATypedFilter() {
		Shell shell = new Shell(Display.getDefault());
		EditableODataURI field = new EditableODataURI(new XpdFormToolkit(new FormColors(Display.getDefault())), shell);
		StyledText text = field.getViewer().getTextWidget();
		String uri = "/Persons?$filter=Name eq 'Ann'";
		// Text set on the widget must reach the viewer's document unchanged.
		text.setText(uri);
		assertEquals(uri, field.getViewer().getDocument().get());
		// The style at the opening quote of the value is checked, so the quotes themselves must
		// carry the string colour.
		assertEquals(ODataColorProvider.STRING, text.getStyleRangeAtOffset(uri.indexOf("'Ann'")).foreground.getRGB());
		shell.dispose();
	}

	/**
	 * The model object of an activity in a process whose property odataConn names the shared resource
	 * odata.People (an OData connection on the metadata), read beside the process.
	 */
	static <T extends org.eclipse.emf.ecore.EObject> T inProcess(T model, String metadata) {
		// Everything stays in memory; the two resources share this set, so the property's value
		// can be resolved to the named resource.
		ResourceSet set = new ResourceSetImpl();
		Process process = BPELFactory.eINSTANCE.createProcess();
		process.setVariables(BPELFactory.eINSTANCE.createVariables());
		Variable property = BWProcessBuilder.INSTANCE.createProperty(process, "odataConn");
		process.getVariables().getChildren().add(property);
		// Typing the property as a shared resource and initialising it to the resource's name is
		// what links the activity to the connection.
		BWProcessBuilder.INSTANCE.setPropertyType(property, ODataCommonSection.SHAREDRESOURCE_QNAME.toString(), false);
		BWProcessBuilder.INSTANCE.setPropertyInitialization(property, "odata.People");
		ActivityExtension activity = ExtensionsFactory.eINSTANCE.createActivityExtension();
		process.setActivity(activity);
		// The model is placed in the activity's config, so it is contained in the process.
		activity.getConfig().add(model);
		XMIResourceImpl processFile = new XMIResourceImpl(org.eclipse.emf.common.util.URI.createURI("Main.bwp"));
		processFile.getContents().add(process);
		set.getResources().add(processFile);
		ODataConnection connection = ODataFactory.eINSTANCE.createODataConnection();
		connection.setVersion(ODataCommonConstants.VERSION4);
		connection.setMetaData(metadata);
		// The signature is set to the metadata as well.
		connection.setSignature(metadata);
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setName("odata.People");
		resource.setConfiguration(connection);
		XMIResourceImpl resourceFile = new XMIResourceImpl(org.eclipse.emf.common.util.URI.createURI("People.odataResource"));
		resourceFile.getContents().add(resource);
		set.getResources().add(resourceFile);
		return model;
	}

	@Test
	void theQuerySectionTakesTheChosenConnectionAndTheBuildersQueryOnTheChosenEntitySet() throws Exception {
		Query query = inProcess(com.tibco.bw.palette.odata.model.odata.ODataFactory.eINSTANCE.createQuery(), people());
		Shell shell = new Shell(Display.getDefault());
		QueryGeneralSection section = new QueryGeneralSection();
		section.createControls(shell);
		section.setInput(query);
		// The connection combo lists the process property by its name.
		Combo connections = find(shell, Combo.class, c -> c.indexOf("odataConn") >= 0);
		connections.select(connections.indexOf("odataConn"));
		connections.notifyListeners(SWT.Selection, new Event());
		assertEquals("odataConn", query.getODataConnection());

		// the builder opens on the connection's metadata: Persons chosen, top 5, OK
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				Shell builderShell = Arrays.stream(Display.getDefault().getShells()).filter(s -> s.getData() instanceof URIBuilder).findFirst().orElse(null);
				if (builderShell == null) {
					Display.getDefault().asyncExec(this);
					return;
				}
				URIBuilder builder = (URIBuilder) builderShell.getData();
				choose(builder, "Persons");
				last(builder, Text.class, t -> "top".equals(t.getData("type"))).setText("5");
				// OK closes the dialog, which lets the Build URI click below return.
				find(builderShell, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
			}
		});
		find(shell, Button.class, b -> "Build URI".equals(b.getData("name"))).notifyListeners(SWT.Selection, new Event());
		// the model keeps the URI encoded, the field shows it decoded
		assertEquals("/Persons?%24top=5", query.getODataURI());
		assertEquals("/Persons?$top=5", find(shell, StyledText.class, t -> true).getText());
		shell.dispose();
	}

	/** A resource chosen for the property where its earlier one resolved to none counts as a change, so its metadata is read. */
	@Test
	void aConnectionChosenWhereTheEarlierResolvedToNoneIsReadAnew() throws Exception {
		Query query = inProcess(com.tibco.bw.palette.odata.model.odata.ODataFactory.eINSTANCE.createQuery(), people());
		query.setODataConnection("odataConn");
		Shell shell = new Shell(Display.getDefault());
		QueryGeneralSection section = new QueryGeneralSection();
		section.createControls(shell);
		section.setInput(query);
		ODataConnection chosen = ODataFactory.eINSTANCE.createODataConnection();
		chosen.setUrl("http://localhost/odata");
		// The earlier connection resolved to null and the new one has a URL, so the check must
		// report a change.
		assertTrue(section.needSynchronizedWithSR(null, chosen));
		shell.dispose();
	}

	@Test
	void theModificationSectionsUriIsOnlyBuiltNotTyped() {
		Shell shell = new Shell(Display.getDefault());
		new ModificationGeneralSection().createControls(shell);
		// The URI field is read-only, so only the builder can set it.
		assertEquals(false, find(shell, StyledText.class, t -> true).getEditable());
		shell.dispose();
	}

	/** The query, modification and operations activities' fault is the client's ODataException, with its inner error. */
	@Test
	void theClientActivitiesFaultIsTheODataExceptionThatTheRuntimeRaises() {
		com.tibco.bw.palette.odata.model.odata.ODataFactory activities = com.tibco.bw.palette.odata.model.odata.ODataFactory.eINSTANCE;
		// Each row pairs an activity's signature with a fresh model of that activity.
		for (Object[] activity : new Object[][] {
				{ new com.tibco.bw.palette.odata.design.query.QuerySignature(), activities.createQuery() },
				{ new com.tibco.bw.palette.odata.design.modification.ModificationSignature(), activities.createModification() },
				{ new com.tibco.bw.palette.odata.design.operations.OperationsSignature(), new OperationsModelHelper().createInstance() } }) {
			// configuration and elements come from the FTL signatures test.
			List<org.eclipse.xsd.XSDElementDeclaration> faults = ((ODataCommonSignature) activity[0]).getFaultTypes(configuration((org.eclipse.emf.ecore.EObject) activity[1]));
			// Exactly one fault, qualified by the client exception namespace, with these child
			// elements in this order.
			assertEquals(1, faults.size());
			assertEquals("{http://www.tibco.com/namespaces/tnt/plugins/odata/client/exception}ODataException",
					"{" + faults.get(0).getTargetNamespace() + "}" + faults.get(0).getName());
			assertEquals(List.of("msg", "msgCode", "innerError", "message", "type", "stacktrace"), elements(faults.get(0)));
		}
	}
}
