/*
 * Opens the Dynamics CRM Web API palette's property sections on a real SWT shell through the
 * designer host and drives their widgets to check that values reach the activity's model object.
 * The dialog tests build the option set download action against a temporary project and watch for
 * the dialogs it opens. Each dialog handler is registered with once before the call that opens
 * that dialog. Other tests call the metadata utility, the entity search filter and the attribute
 * customizer directly, without any UI. All UI tests share the shell field, which the section loop
 * replaces and the cleanup disposes.
 */
package com.tibco.bw.palette.dynamicscrmrest.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.once;
import static com.tibco.bw.design.propertysection.Widgets.select;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.palette.dynamicscrmrest.design.actionentity.ActionEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.design.batchrequest.BatchRequestGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.design.batchrequest.TextPatternFilter;
import com.tibco.bw.palette.dynamicscrmrest.design.business.CustomizeAttributesUtil;
import com.tibco.bw.palette.dynamicscrmrest.design.deleteentity.DeleteEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.design.entityeventsource.EntityEventSourceGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.design.functionentity.FunctionEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.design.queryentity.QueryEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.design.queryentity.QueryEntityQuerySection;
import com.tibco.bw.palette.dynamicscrmrest.design.retrieveentity.RetrieveEntityAdvancedSection;
import com.tibco.bw.palette.dynamicscrmrest.design.retrieveentity.RetrieveEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.design.retrieveentity.RetrieveEntityModelHelper;
import com.tibco.bw.palette.dynamicscrmrest.design.tools.DownLoadPerEntityAction;
import com.tibco.bw.palette.dynamicscrmrest.design.tools.OlingoODataClientAPIUtility;
import com.tibco.bw.palette.dynamicscrmrest.design.updateentity.UpdateEntityAdvancedSection;
import com.tibco.bw.palette.dynamicscrmrest.design.updateentity.UpdateEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestFactory;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.Activator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.DynamicsCRMRestConstant;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.commons.api.edm.provider.CsdlProperty;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Dynamics CRM Web API palette's sections (143-147_design) in the designer host (under Xvfb in CI). */
class DynamicsCRMRestSectionsTest {

	/**
	 * One display serves every test; only the shell is made per test and per section.
	 */
	private final Display display = Display.getDefault();
	/**
	 * Not final because the section loop swaps in a fresh shell for each section; close disposes
	 * whichever shell is current at the end.
	 */
	private Shell shell = new Shell(display);

	@AfterEach
	void close() {
		// Disposes the shell set by the field initializer or, after the loop, the last one it
		// created.
		shell.dispose();
	}

	/** Each section on its activity's model object, in its process's file in the designer's editing domain. */
	@Test
	void everySectionOpensOnItsActivitysModelObject() {
		// A LinkedHashMap opens the sections in the order listed here. The keys are distinct
		// section instances, so two sections may share one EClass.
		Map<AbstractBWTransactionalSection, EClass> sections = new LinkedHashMap<>();
		sections.put(new RetrieveEntityGeneralSection(), DynamicscrmrestPackage.Literals.RETRIEVE_ENTITY);
		sections.put(new RetrieveEntityAdvancedSection(), DynamicscrmrestPackage.Literals.RETRIEVE_ENTITY);
		sections.put(new UpdateEntityGeneralSection(), DynamicscrmrestPackage.Literals.UPDATE_ENTITY);
		sections.put(new UpdateEntityAdvancedSection(), DynamicscrmrestPackage.Literals.UPDATE_ENTITY);
		sections.put(new DeleteEntityGeneralSection(), DynamicscrmrestPackage.Literals.DELETE_ENTITY);
		sections.put(new QueryEntityGeneralSection(), DynamicscrmrestPackage.Literals.QUERY_ENTITY);
		sections.put(new QueryEntityQuerySection(), DynamicscrmrestPackage.Literals.QUERY_ENTITY);
		sections.put(new ActionEntityGeneralSection(), DynamicscrmrestPackage.Literals.ACTION_ENTITY);
		sections.put(new FunctionEntityGeneralSection(), DynamicscrmrestPackage.Literals.FUNCTION_ENTITY);
		sections.put(new BatchRequestGeneralSection(), DynamicscrmrestPackage.Literals.BATCH_REQUEST);
		sections.put(new EntityEventSourceGeneralSection(), DynamicscrmrestPackage.Literals.ENTITY_EVENT_SOURCE);
		sections.forEach((section, eClass) -> {
			// Gives each section an empty shell, so the child count below sees only the controls
			// of the section just opened.
			shell.dispose();
			shell = new Shell(display);
			// The activity is created from its EClass by the package factory and placed in a
			// process file before the section binds to it; open hands back that object.
			EObject model = DesignerHost.open(shell, section, inProcessFile(DynamicscrmrestFactory.eINSTANCE.create(eClass)));
			// Uses the section's class name as the failure message, so a section that builds no
			// controls is named in the report.
			assertTrue(shell.getChildren().length > 0, section.getClass().getSimpleName());
			if (section instanceof QueryEntityQuerySection) {
				// the query's restriction defaults to the first option once its query section shows it
				assertEquals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[0], ((QueryEntity) model).getRestrictionOption());
			}
		});
	}

	/** A model helper that gives the activity in its process's file, in the designer's editing domain. */
	private static BWAbstractModelHelper inProcessFile(EObject activity) {
		// Each call to createInstance makes a new temporary .bwp file as an XMI resource and adds
		// it to the designer's editing domain resource set. The given activity becomes that file's
		// content, so the section edits an object that belongs to a resource in that domain.
		return new BWAbstractModelHelper() {
			@Override
			public EObject createInstance() {
				try {
					XMIResourceImpl file = new XMIResourceImpl(URI.createFileURI(Files.createTempFile("crm", ".bwp").toString()));
					XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources().add(file);
					file.getContents().add(activity);
				} catch (IOException e) {
					// createInstance cannot declare IOException, so a failure to create the file
					// is rethrown unchecked.
					throw new UncheckedIOException(e);
				}
				// Returns the same instance that was passed in, so the test's model variable is
				// the object the section edits.
				return activity;
			}
		};
	}

	@Test
	void theRetrieveSectionOpensOnItsModelHelpersObjectAndAnEntityEnablesBuildSchema() {
		// The section's own model helper supplies the object here, not inProcessFile.
		RetrieveEntity retrieve = (RetrieveEntity) DesignerHost.open(shell, new RetrieveEntityGeneralSection(),
				new RetrieveEntityModelHelper());
		Button buildSchema = find(shell, Button.class, b -> "Build Schema".equals(b.getText()));
		// With no entity chosen yet, Build Schema starts disabled.
		assertEquals(false, buildSchema.getEnabled());
		// Only the model is changed; the text field and the button state below must follow from
		// it.
		retrieve.setDynamicscrmRestEntityOption("account");
		assertEquals("account", find(shell, Text.class, t -> "account".equals(t.getText())).getText());
		assertTrue(buildSchema.getEnabled());
	}

	@Test
	void theQuerysDynamicFetchXmlBoxReachesTheQuery() {
		// The package is passed where the other tests pass a model helper, and the object returned
		// is cast to the query activity.
		QueryEntity query = (QueryEntity) DesignerHost.open(shell, new QueryEntityGeneralSection(), DynamicscrmrestPackage.eINSTANCE);
		// The checkbox has no text of its own, so it is found as the control made right after its
		// label.
		Button dynamic = (Button) nextTo(find(shell, Label.class, l -> l.getText().startsWith("Use DynamicFetchXML")));
		dynamic.setSelection(true);
		// In SWT, setSelection alone sends no Selection event, so the event is fired by hand to
		// run the section's listener.
		dynamic.notifyListeners(SWT.Selection, new Event());
		assertTrue(query.isDynamicfetchxml());
	}

	@Test
	void theEventSourcesRelativePathReachesIt() {
		EntityEventSource source = (EntityEventSource) DesignerHost.open(shell, new EntityEventSourceGeneralSection(),
				DynamicscrmrestPackage.eINSTANCE);
		// The control beside the label is a composite; the first Text inside it is the path field.
		Text path = find((Composite) nextTo(find(shell, Label.class, l -> l.getText().startsWith("Relative Path"))), Text.class, t -> true);
		// In SWT, Text.setText raises a Modify event, so no explicit notify is needed, unlike the
		// checkbox.
		path.setText("/crm/events");
		assertEquals("/crm/events", source.getHttpRelativePath());
	}

	/** Download Option Set per entity, the project's tool, opens on the project selected; its connection is picked in the workbench's navigator. */
	@Test
	void theOptionSetDownloadOpensFromItsActionAndWaitsForAConnection(@TempDir Path dir) throws IOException {
		DownLoadPerEntityAction action = optionSetAction(dir);
		// Filled inside the dialog handler in the order Fetch Entity, Download, Browse, matching
		// the expected list.
		List<Boolean> enabled = new ArrayList<>();
		once(shell, open -> "Download Optionset Metadata".equals(open.getText()), dialog -> {
			for (String button : List.of("Fetch Entity", "Download Option Set per entity", "Browse")) {
				enabled.add(find(dialog, Button.class, b -> button.equals(b.getText())).getEnabled());
			}
			// Closing the dialog lets action.run return so the assertion can run.
			dialog.close();
		});
		action.run(null);
		// no connection picked yet: neither fetch nor download runs, only Browse (the connection's picker) does
		assertEquals(List.of(false, false, true), enabled);
	}

	/** The per-entity download on the project CrmApp of that folder, selected in the workbench's navigator. */
	private DownLoadPerEntityAction optionSetAction(Path dir) throws IOException {
		DownLoadPerEntityAction action = new DownLoadPerEntityAction();
		// createDirectories returns the new CrmApp folder, which becomes a project and the
		// action's selection.
		action.selectionChanged(null, new StructuredSelection(DesignerWorkspace.project(Files.createDirectories(dir.resolve("CrmApp")).toFile())));
		// Proxy site whose getShell returns the test shell, so the action's dialogs open on the
		// shell that once watches. Every other method returns null.
		IWorkbenchPartSite site = (IWorkbenchPartSite) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IWorkbenchPartSite.class },
				(proxy, method, args) -> "getShell".equals(method.getName()) ? shell : null);
		// Proxy part that only answers getSite, with the site above.
		action.setActivePart(null, (IWorkbenchPart) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IWorkbenchPart.class },
				(proxy, method, args) -> "getSite".equals(method.getName()) ? site : null));
		return action;
	}

	/**
	 * Browse picks the connection in the designer's navigator tree, which shows the project's folders that hold a
	 * connection and the connections only; OK waits for a connection, and the one picked enables the entity fetch.
	 */
	@Test
	@Tag("designer-platform")
	void theOptionSetDownloadsBrowsePicksAConnectionInTheNavigator(@TempDir Path dir) throws Exception {
		// Starts the designer workbench for the shared resource plugin and makes the test shell
		// its active window before the navigator is needed.
		DesignerWorkbench.start(Activator.class, shell.getDisplay());
		DesignerWorkbench.activeWindow(shell);
		Path resources = Files.createDirectories(dir.resolve("CrmApp/Resources"));
		// An empty connection file sits beside notes.txt, which is not a connection, and Processes
		// holds no connection. These give the tree entries it should hide.
		Files.writeString(resources.resolve("Crm.dynamicscrmRestResource"), "");
		Files.writeString(resources.resolve("notes.txt"), "");
		Files.createDirectories(dir.resolve("CrmApp/Processes"));
		DownLoadPerEntityAction action = optionSetAction(dir);
		List<Object> seen = new ArrayList<>();
		once(shell, open -> "Download Optionset Metadata".equals(open.getText()), download -> {
			// A nested handler for the connection picker, which Browse opens from inside the
			// download dialog.
			once(download, open -> "Select DCRM REST Connection".equals(open.getText()), select -> {
				Button ok = find(select, Button.class, b -> "OK".equals(b.getText()));
				seen.add(ok.getEnabled());
				TreeItem project = Arrays.stream(find(select, Tree.class, t -> true).getItems()).filter(i -> "CrmApp".equals(i.getText())).findFirst().get();
				// With the filtering described above, this gives "CrmApp 1 Resources 1". Processes
				// is hidden because it holds no connection, and notes.txt is hidden inside
				// Resources.
				seen.add(project.getText() + " " + project.getItemCount() + " " + project.getItem(0).getText() + " " + project.getItem(0).getItemCount());
				// Picks the one item under Resources, the Crm connection file.
				select(project.getItem(0).getItem(0));
				seen.add(ok.getEnabled());
				ok.notifyListeners(SWT.Selection, new Event());
			});
			// Clicked only after the picker's handler is registered, since clicking Browse is what
			// opens the picker.
			find(download, Button.class, b -> "Browse".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
			seen.add(find(download, Text.class, t -> "Crm.dynamicscrmRestResource".equals(t.getText())) != null);
			seen.add(find(download, Button.class, b -> "Fetch Entity".equals(b.getText())).getEnabled());
			download.close();
		});
		action.run(null);
		// The values read: OK off before a pick, the tree summary, OK on after the pick, the file
		// name in the text, and Fetch Entity enabled.
		assertEquals(List.of(false, "CrmApp 1 Resources 1", true, true, true), seen);
	}

	/** A type of the service's metadata that declares no properties of its own lists those of its base type. */
	@Test
	void aTypeWithoutPropertiesOfItsOwnListsThoseItInherits(@TempDir Path dir) throws Exception {
		// ShippingAddress declares no property and names its base type through the schema alias
		// mscrm, not the full namespace.
		Path metadata = Files.writeString(dir.resolve("Dynamics-CRM-Rest-CSDLMetadata.xml"),
				"<edmx:Edmx xmlns:edmx=\"http://docs.oasis-open.org/odata/ns/edmx\" Version=\"4.0\"><edmx:DataServices>"
						+ "<Schema xmlns=\"http://docs.oasis-open.org/odata/ns/edm\" Namespace=\"Microsoft.Dynamics.CRM\" Alias=\"mscrm\">"
						+ "<ComplexType Name=\"Address\"><Property Name=\"City\" Type=\"Edm.String\"/></ComplexType>"
						+ "<ComplexType Name=\"ShippingAddress\" BaseType=\"mscrm.Address\"/></Schema></edmx:DataServices></edmx:Edmx>");
		// The calls below take no metadata argument and read what is loaded here, so this call
		// must come first.
		OlingoODataClientAPIUtility.initializeMetadata(metadata.toString());
		List<String> names = new ArrayList<>();
		// Resolving mscrm.Address through the alias yields City, the only property in the
		// metadata.
		for (CsdlProperty property : OlingoODataClientAPIUtility.getAllProperties(OlingoODataClientAPIUtility.getComplexTypeByName("ShippingAddress"))) {
			names.add(property.getName());
		}
		assertEquals(List.of("City"), names);
	}

	/** The entity search of the batch request and multi-entity dialogs takes a bracket as it is typed. */
	@Test
	void theEntitySearchTakesABracketAsTyped() {
		TextPatternFilter filter = new TextPatternFilter();
		// An unmatched bracket; read as regex syntax this pattern would not compile.
		filter.setSearchText("Account (");
		// The viewer and parent arguments are null; only the element text is matched. "Account
		// (account)" contains the typed text and "Contact (contact)" does not.
		assertEquals(List.of(true, false), List.of(filter.select(null, null, "Account (account)"), filter.select(null, null, "Contact (contact)")));
	}

	/** A Create activity's attributes dialog offers an entity-name attribute whose metadata names no attribute it belongs to. */
	@Test
	void createsAttributesDialogOffersAnEntityNameAttributeWithoutAttributeOf() {
		// An entity-name attribute that is valid for create and has no AttributeOf value set.
		CRMEntityAttributesMetadata ownerType = DynamicscrmrestFactory.eINSTANCE.createCRMEntityAttributesMetadata();
		ownerType.setLogicName("owneridtype");
		ownerType.setCRMType(AttributeTypeCode.ENTITYNAME.value());
		ownerType.setValidForCreate(true);
		// Map.of is immutable, so the one-entry map is copied into a mutable LinkedHashMap before
		// it is handed to the customizer of a new Create activity.
		CustomizeAttributesUtil customizing = new CustomizeAttributesUtil(new LinkedHashMap<>(Map.of("owneridtype", ownerType)),
				DynamicscrmrestFactory.eINSTANCE.createCreateEntity());
		customizing.customize();
		// The input map must keep owneridtype as its only key after customize.
		assertEquals(List.of("owneridtype"), new ArrayList<>(customizing.getInputcustomizableCRMEntityAttributesMetadataMap().keySet()));
	}

	/** The control made after the label, beside it in the section's grid. */
	private static org.eclipse.swt.widgets.Control nextTo(Label label) {
		org.eclipse.swt.widgets.Control[] siblings = label.getParent().getChildren();
		// Relies on the label's control being created right after it in the same parent; a label
		// that is the parent's last child would index past the array.
		return siblings[Arrays.asList(siblings).indexOf(label) + 1];
	}
}
