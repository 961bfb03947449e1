package com.tibco.bw.binding.odata.design;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.binding.odata.design.explorer.ODataModelHelper;
import com.tibco.bw.binding.odata.design.explorer.ODataResourceTreeContentProvider;
import com.tibco.bw.binding.odata.design.explorer.ODataResourceTreeLabelProvider;
import com.tibco.bw.binding.odata.design.resource.ODataWorkingCopyFactory;
import com.tibco.bw.binding.odata.design.section.ODataBindingSection;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.design.section.ODataReferentialConstraintsDialog;
import com.tibco.bw.binding.odata.design.util.ODataSettings;
import com.tibco.bw.binding.odata.design.wizard.LinkODataSchemaDialog;
import com.tibco.bw.binding.odata.design.wizard.ODataServiceGeneralPage;
import com.tibco.bw.binding.odata.design.wizard.ODataServicePropertiesPage;
import com.tibco.bw.binding.odata.design.wizard.ODataServiceWizard;
import com.tibco.bw.binding.odata.design.wizard.SchemaConversionWizard;
import com.tibco.bw.binding.odata.design.wizard.SchemaConversionWizardPage;
import com.tibco.bw.binding.odata.EntityTypeRef;
import com.tibco.bw.binding.odata.ODataBindingFactory;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.design.section.ODataEntityTypeSection;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.resource.ODataResourceFactoryImpl;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.lang.reflect.Proxy;
import com.tibco.bw.binding.odata.design.dnd.DnDLocalEntitySetCreateServiceCommand;
import com.tibco.bw.binding.odata.design.dnd.DnDLocalEntitySetListener;
import com.tibco.bw.core.design.process.editor.diagram.edit.parts.ServicesCompartmentEditPart;
import com.tibco.bw.odata.model.EntitySet;
import java.util.List;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Process;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.workspace.CompositeEMFOperation;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.services.dnd.drop.IDropTargetEvent;
import org.eclipse.jface.util.LocalSelectionTransfer;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerColumn;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The OData binding's screens that the designer opens on a service's metadata document (the
 * test's sales.csdl, read as the workspace's working copy): the schema conversion wizard lists
 * its schemas with the XSD namespace that they get (a namespace typed in reaches the mapping), the schema link dialog and the
 * referential constraints dialog of one of its entity types open on it.
 */
class ODataBindingScreensTest {

	@TempDir
	static Path dir;

	/** The workspace's file of the metadata document, in the given project (or none). */
	static IFile csdl(IProject project) {
		XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("csdl", ODataResourceFactoryImpl.getInstance());
		return file(Path.of("src/test/resources/com/tibco/bw/odata/model/sales.csdl").toAbsolutePath(), project);
	}

	/** A project whose files lie in the test's folder. */
	static IProject project() {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class<?>[] { IProject.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getFile":
				return file(dir.resolve(args[0].toString().replace('/', '_')), (IProject) proxy);
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			default:
				return null;
			}
		});
	}

	/** A workspace file on the disk's file at that path. */
	static IFile file(Path path, IProject project) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getLocation":
				return new org.eclipse.core.runtime.Path(path.toString());
			case "getFullPath":
				return new org.eclipse.core.runtime.Path("/orders/" + path.getFileName());
			case "getName":
				return path.getFileName().toString();
			case "getFileExtension":
				return path.getFileName().toString().substring(path.getFileName().toString().lastIndexOf('.') + 1);
			case "getProject":
				return project;
			case "exists":
				return Files.exists(path);
			case "getContents":
				return Files.newInputStream(path);
			case "create":
			case "setContents":
				return Files.copy((InputStream) args[0], path, StandardCopyOption.REPLACE_EXISTING) < 0 ? null : null;
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			default:
				return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		});
	}

	@Test
	void theScreensOpenOnTheServicesMetadata() {
		Shell shell = new Shell(Display.getDefault());
		IFile file = csdl(null);

		SchemaConversionWizard wizard = new SchemaConversionWizard();
		wizard.init(null, new StructuredSelection(file));
		new WizardDialog(shell, wizard).create();
		SchemaConversionWizardPage page = (SchemaConversionWizardPage) wizard.getPages()[0];
		TreeItem[] schemas = ((Tree) ((Composite) page.getControl()).getChildren()[1]).getItems();
		assertEquals(1, schemas.length);
		assertEquals("Sales", schemas[0].getText(0));
		assertEquals(wizard.getSettings().getSchemaMappings().get(0).getXSDSchemaNamespace(), schemas[0].getText(1));
		// a namespace typed into the schema's cell reaches its mapping
		Tree tree = schemas[0].getParent();
		TreeViewer viewer = (TreeViewer) ((ViewerColumn) tree.getColumn(1).getData("org.eclipse.jface.columnViewer")).getViewer();
		viewer.editElement(schemas[0].getData(), 1);
		Text cell = (Text) java.util.Arrays.stream(tree.getChildren()).filter(Text.class::isInstance).findFirst().get();
		cell.setText("http://xmlns.example.com/sales");
		cell.notifyListeners(SWT.DefaultSelection, new Event());
		assertEquals("http://xmlns.example.com/sales", wizard.getSettings().getSchemaMappings().get(0).getXSDSchemaNamespace());
		assertEquals("http://xmlns.example.com/sales", schemas[0].getText(1));

		LinkODataSchemaDialog link = new LinkODataSchemaDialog(shell, csdl(project()));
		link.create();
		assertTrue(link.getShell().getChildren().length > 0);

		Edmx edmx = ODataModelHelper.INSTANCE.getEdmx(file);
		ODataReferentialConstraintsDialog constraints = new ODataReferentialConstraintsDialog(shell,
				edmx.getDataServices().getSchemas().get(0).getEntityTypes().get(0));
		constraints.create();
		assertEquals("Referential Constraints", constraints.getShell().getText());

		shell.dispose();
	}

	/** Renaming project A to B moves a file's URI into B and keeps a folder that is also named A. */
	@Test
	void aProjectRenameKeepsAFolderOfTheSameName() {
		IProject[] projects = java.util.stream.Stream.of("A", "B").map(name -> (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(),
				new Class<?>[] { IProject.class }, (proxy, method, args) -> "getName".equals(method.getName()) ? name : null)).toArray(IProject[]::new);
		assertEquals("platform:/resource/B/x/A/y.odata", com.tibco.bw.binding.odata.design.refactoring.ODataRefactoringHelper.INSTANCE.getTargetURI(projects[0], projects[1],
				org.eclipse.emf.common.util.URI.createPlatformResourceURI("/A/x/A/y.odata", true)).toString());
	}

	/**
	 * The entity type section of a service binding (on the entity type that its EDM file, the
	 * project's sales.csdl, holds under the binding's reference) shows the type, and a ticked Open
	 * Type reaches it; the operation and response sections open.
	 */
	@Test
	void theEntityTypeSectionEditsTheBindingsEntityType() throws Exception {
		Path project = Files.createDirectories(dir.resolve("sales"));
		Files.copy(Path.of("src/test/resources/com/tibco/bw/odata/model/sales.csdl"), project.resolve("sales.csdl"));
		DesignerWorkspace.project(project.toFile());
		csdl(null);
		ODataServiceBinding binding = ODataBindingFactory.eINSTANCE.createODataServiceBinding();
		binding.setEdmFileLocation("/sales/sales.csdl");
		EntityTypeRef ref = ODataBindingFactory.eINSTANCE.createEntityTypeRef();
		ref.setNamespace("Sales");
		ref.setName("Order");
		binding.setEntityTypeRef(ref);
		new ResourceImpl(org.eclipse.emf.common.util.URI.createPlatformResourceURI("/sales/Service.bwp", true)).getContents().add(binding);

		Shell shell = new Shell(Display.getDefault());
		ODataEntityTypeSection section = new ODataEntityTypeSection();
		section.createControls(shell);
		section.setInput(null, new StructuredSelection(ref));
		section.refresh();
		EntityType order = (EntityType) section.getInput();
		assertEquals("Order", order.getName());
		assertEquals("Order", com.tibco.bw.design.propertysection.Widgets.find(shell, Text.class, t -> "Order".equals(t.getText())).getText());
		Button openType = com.tibco.bw.design.propertysection.Widgets.find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		openType.setSelection(true);
		openType.notifyListeners(SWT.Selection, new Event());
		assertTrue(order.isOpenType());
		// its navigation property Customer, made a collection and then not, is a single Customer again
		Composite navigationArea = new Composite(shell, SWT.NONE);
		com.tibco.bw.binding.odata.design.section.ODataEntityTypeNavigationPropertiesSection navigation = new com.tibco.bw.binding.odata.design.section.ODataEntityTypeNavigationPropertiesSection();
		navigation.createControls(navigationArea);
		navigation.setInput(null, new StructuredSelection(ref));
		navigation.refresh();
		Button collection = com.tibco.bw.design.propertysection.Widgets.checkBoxAfter(navigationArea, "Collection:");
		collection.setSelection(true);
		collection.notifyListeners(SWT.Selection, new Event());
		assertTrue(order.getNavigationProperties().get(0).getType() instanceof com.tibco.bw.odata.model.CollectionEntityType);
		collection.setSelection(false);
		collection.notifyListeners(SWT.Selection, new Event());
		assertEquals("Customer", order.getNavigationProperties().get(0).getType().getName());
		assertFalse(order.getNavigationProperties().get(0).getType() instanceof com.tibco.bw.odata.model.CollectionEntityType);
		// the operation table and the operation's detail (request and response signatures, documentation) open
		com.tibco.bw.binding.odata.design.section.ODataOperationDetailSection detail = new com.tibco.bw.binding.odata.design.section.ODataOperationDetailSection();
		new com.tibco.bw.binding.odata.design.section.ODataOperationSection(detail).createControls(shell);
		detail.createControls(shell);
		new com.tibco.bw.binding.odata.design.section.ODataResponseSection().createControls(shell);
		shell.dispose();
	}

	@Test
	void thePropertiesPageAddsAPropertyAndWantsAKey() {
		ODataSettings settings = new ODataSettings();
		ODataServicePropertiesPage page = new ODataServicePropertiesPage() {
		};
		page.init(settings);
		assertEquals(Messages.ODataServicePropertiesPage_validation_emptyPropertiesList, page.getMessage());
		Shell shell = new Shell(Display.getDefault());
		page.createControl(shell);
		Button add = com.tibco.bw.design.propertysection.Widgets.find(shell, Button.class,
				b -> Messages.ODataServicePropertiesComposite_addButton_label.equals(b.getText()));
		add.notifyListeners(SWT.Selection, new Event());
		assertEquals(1, settings.getProperties().size());
		assertEquals(Messages.ODataServicePropertiesPage_validation_noPropertyKey, page.getMessage());
		assertFalse(page.isPageComplete());
		shell.dispose();
	}

	/** The properties of a dropped entity set's entity type are its own: the service's settings cannot rename them. */
	@Test
	void aDroppedEntityTypesPropertiesAreReadOnly() {
		EntityType order = ODataModelHelper.INSTANCE.getEdmx(csdl(null)).getDataServices().getSchemas().get(0).getEntityTypes().get(0);
		String name = order.getProperties().get(0).getName();
		ODataSettings settings = new ODataSettings();
		settings.generateEntityTypeProperties(order, true);
		org.junit.jupiter.api.Assertions.assertThrows(UnsupportedOperationException.class, () -> settings.getProperties().get(0).setName("renamed"));
		assertEquals(name, order.getProperties().get(0).getName());
	}

	/** A rebuild, which has no settings, leaves a service binding on its entity type and EDM file. */
	@Test
	void aRebuildKeepsTheServiceBindingsODataFile() {
		ODataServiceBinding binding = ODataBindingFactory.eINSTANCE.createODataServiceBinding();
		binding.setEdmFileLocation("/sales/sales.csdl");
		EntityTypeRef ref = ODataBindingFactory.eINSTANCE.createEntityTypeRef();
		ref.setName("Order");
		binding.setEntityTypeRef(ref);
		com.tibco.bw.binding.odata.design.util.ODataUtil.INSTANCE.saveODataFiles(null,
				org.eclipse.wst.wsdl.WSDLFactory.eINSTANCE.createPortType(), binding);
		assertEquals("/sales/sales.csdl", binding.getEdmFileLocation());
		assertEquals(ref, binding.getEntityTypeRef());
	}

	/** A form parameter's OData type gives its schema type: Int32 an int, Binary base64Binary, Guid a string. */
	@Test
	void aFormParametersODataTypeGivesItsSchemaType() {
		com.tibco.bw.binding.odata.design.util.ODataFormParametersHelper helper = com.tibco.bw.binding.odata.design.util.ODataFormParametersHelper.INSTANCE;
		assertEquals("int", helper.getXsdTypeFromODataDataType("Int32"));
		assertEquals("base64Binary", helper.getXsdTypeFromODataDataType("Binary"));
		assertEquals("string", helper.getXsdTypeFromODataDataType("Guid"));
	}

	@Test
	void theExplorerShowsTheServicesSchemasBelowItsFile() {
		ODataResourceTreeContentProvider tree = new ODataResourceTreeContentProvider();
		java.util.Set<Object> children = new java.util.HashSet<>();
		tree.getPipelinedChildren(csdl(null), children);
		Edmx edmx = (Edmx) children.iterator().next();
		Object dataServices = tree.getChildren(edmx)[0];
		ODataResourceTreeLabelProvider labels = new ODataResourceTreeLabelProvider();
		assertEquals("DataServices", labels.getText(dataServices));
		assertEquals("S:Sales", labels.getText(tree.getChildren(dataServices)[0]));
		assertTrue(tree.hasChildren(tree.getChildren(dataServices)[0]));
	}

	/** The designer's working copy of a metadata file, made by the factory of the plug-in's files, holds its Edmx. */
	@Test
	void theWorkingCopyFactoryReadsAMetadataFilesEdmx() {
		DesignerWorkspace.loadPlugin("com/tibco/bw/binding/odata/design/plugin.xml");
		ODataWorkingCopyFactory factory = new ODataWorkingCopyFactory();
		IFile file = file(Path.of("src/test/resources/com/tibco/bw/odata/model/sales.csdl").toAbsolutePath(), null);
		assertTrue(factory.isFactoryFor(file));
		assertFalse(factory.isFactoryFor(file(dir.resolve("Main.bwp"), null)));
		Edmx edmx = (Edmx) factory.getWorkingCopy(file).getRootElement();
		assertEquals("Sales", edmx.getDataServices().getSchemas().get(0).getNamespace());
	}

	/**
	 * The binding section of a service binding shows the client formats of its operations; a ticked
	 * format reaches every operation, and JSON stays when it would be the last one.
	 */
	@Test
	void theBindingSectionSetsTheOperationsClientFormats() {
		ODataServiceBinding binding = ODataBindingFactory.eINSTANCE.createODataServiceBinding();
		RestOperation operation = ODataBindingFactory.eINSTANCE.createRestOperation();
		operation.getClientFormat().add("json");
		binding.getOperation().add(operation);
		com.tibco.amf.sca.model.composite.CompositePackage composite = com.tibco.amf.sca.model.composite.CompositePackage.eINSTANCE;
		((com.tibco.amf.sca.model.composite.PromotedService) composite.getEFactoryInstance().create(composite.getPromotedService())).getBindings()
				.add(binding);
		Shell shell = new Shell(Display.getDefault());
		ODataBindingSection section = new ODataBindingSection();
		section.createControls(shell);
		section.setInput(null, new StructuredSelection(binding));
		section.refresh();
		Button json = com.tibco.bw.design.propertysection.Widgets.find(shell, Button.class, b -> Messages.ODataBindingSection_json_label.equals(b.getText()));
		Button xml = com.tibco.bw.design.propertysection.Widgets.find(shell, Button.class, b -> Messages.ODataBindingSection_xml_label.equals(b.getText()));
		assertTrue(json.getSelection());
		xml.setSelection(true);
		xml.notifyListeners(SWT.Selection, new Event());
		assertEquals(java.util.List.of("json", "xml"), operation.getClientFormat());
		json.setSelection(false);
		json.notifyListeners(SWT.Selection, new Event());
		xml.setSelection(false);
		xml.notifyListeners(SWT.Selection, new Event());
		assertEquals(java.util.List.of("json"), operation.getClientFormat());
		assertTrue(json.getSelection());
		// a reference binding whose operations differ in formats shows them fixed; the service binding's are free again
		com.tibco.bw.binding.odata.ODataReferenceBinding reference = ODataBindingFactory.eINSTANCE.createODataReferenceBinding();
		for (List<String> formats : List.of(List.of("json"), List.of("json", "xml"))) {
			RestOperation referenceOperation = ODataBindingFactory.eINSTANCE.createRestOperation();
			referenceOperation.getClientFormat().addAll(formats);
			reference.getOperation().add(referenceOperation);
		}
		com.tibco.amf.sca.model.componenttype.ComponentTypeFactory.eINSTANCE.createReference().getBindings().add(reference);
		section.setInput(null, new StructuredSelection(reference));
		section.refresh();
		assertTrue(xml.getSelection());
		assertFalse(xml.isEnabled());
		section.setInput(null, new StructuredSelection(binding));
		section.refresh();
		assertTrue(xml.isEnabled());
		shell.dispose();
	}

	/**
	 * The OData service wizard on a module with an .edmx file: its general page, on the file chosen,
	 * is complete once the entity set is new to that file and the
	 * entity type has a namespace (finish builds into the process diagram, which is not here).
	 */
	@Test
	void theServiceWizardsGeneralPageChecksTheEntitySetAgainstTheChosenODataFile() throws Exception {
		Path module = Files.createDirectories(dir.resolve("orders.module"));
		Files.copy(Path.of("src/test/resources/com/tibco/bw/odata/model/sales.csdl"), module.resolve("sales.edmx"));
		IProject project = DesignerWorkspace.project(module.toFile());
		XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("edmx", ODataResourceFactoryImpl.getInstance());
		ODataSettings settings = new ODataSettings();
		settings.init(new StructuredSelection(project));
		settings.setAction(ODataSettings.ACTION_NEW_RESOURCE);
		// the OData file as the General page's file dialog gives it (the dialog lists the project's files through a
		// workbench job; a running workbench would stay the first framework of the run, whose bundle entries the
		// binding runtimes' tests open)
		settings.setODataFile(project.getFile("sales.edmx"));
		Shell shell = new Shell(Display.getDefault());
		ODataServiceWizard wizard = new ODataServiceWizard();
		wizard.init(settings);
		new ODataServiceWizard.ODataServiceDialog(shell, wizard).create();
		ODataServiceGeneralPage page = (ODataServiceGeneralPage) wizard.getPage(ODataServiceGeneralPage.PAGE_NAME);
		Composite control = (Composite) page.getControl();
		Text entitySetName = (Text) control.getChildren()[7];
		entitySetName.setText("Orders");
		// the file already has an entity set "Orders"
		assertEquals(Messages.ODataServiceGeneralPage_validation_entitySetNameExist, page.getMessage());
		assertFalse(page.isPageComplete());
		entitySetName.setText("Invoices");
		assertEquals(Messages.ODataServiceGeneralPage_validation_emptyODataSchemaNamespace, page.getMessage());
		((Text) control.getChildren()[13]).setText("Sales");
		// the resource name is wanted too, a valid name without dots
		assertFalse(page.isPageComplete());
		Text resourceName = (Text) control.getChildren()[1];
		resourceName.setText("sales.v1");
		assertEquals(Messages.ODataServiceGeneralPage_invalidResourceName, page.getMessage());
		resourceName.setText("sales");
		assertTrue(page.isPageComplete());
		shell.dispose();
	}

	/**
	 * A metadata file dragged from the project explorer onto the process's services offers the drop
	 * command that makes a service of one of its entity sets; an empty drag is not taken.
	 */
	@Test
	void aDroppedMetadataFileOffersAServiceOfItsEntitySets() {
		Shell shell = new Shell(Display.getDefault());
		LocalSelectionTransfer transfer = LocalSelectionTransfer.getTransfer();
		transfer.setSelection(new StructuredSelection(csdl(null)));
		IDropTargetEvent event = () -> transfer.getSupportedTypes()[0];
		ServicesCompartmentEditPart services = new ServicesCompartmentEditPart() {
			protected IFigure createFigure() {
				return null;
			}

			protected void createEditPolicies() {
			}
		};
		DnDLocalEntitySetListener listener = new DnDLocalEntitySetListener();
		assertTrue(listener.isEnabled(event, services, new Point(10, 10)));
		Process process = BPELFactory.eINSTANCE.createProcess();
		new ResourceImpl(org.eclipse.emf.common.util.URI.createPlatformResourceURI("/sales/Service.bwp", true)).getContents().add(process);
		List<ICommand> commands = listener.getExecutableCommands(null, null, services, process);
		assertEquals(1, commands.size());
		assertEquals(com.tibco.bw.core.design.process.editor.diagram.part.Messages.DnD_CreateService, commands.get(0).getLabel());
		DnDLocalEntitySetCreateServiceCommand create = (DnDLocalEntitySetCreateServiceCommand) ((CompositeEMFOperation) commands
				.get(0)).iterator().next();
		assertEquals(List.of("Customers", "Orders"), create.getEntitySets().stream().map(EntitySet::getName).toList());
		transfer.setSelection(StructuredSelection.EMPTY);
		assertFalse(listener.isEnabled(event, services, new Point(10, 10)));
		shell.dispose();
	}

	/** A resource path prefix with a long word and a stray space is refused at once, and a valid one is taken. */
	@Test
	void aResourcePathWithALongWordAndASpaceIsRefusedAtOnce() {
		com.tibco.bw.binding.odata.design.util.ODataServiceHelper helper = com.tibco.bw.binding.odata.design.util.ODataServiceHelper.INSTANCE;
		org.junit.jupiter.api.Assertions.assertTimeoutPreemptively(java.time.Duration.ofSeconds(5),
				() -> assertFalse(helper.isValidResourcePath("/customerOrdersByRegionAndYear x")));
		assertTrue(helper.isValidResourcePath("/v1.0/orders/"));
	}

	/**
	 * The service's message parts come from the project's REST schema, which the first call copies into its Schemas
	 * folder; a later call reads that copy and brings in the response headers.
	 */
	@Test
	void theProjectsRestSchemaHoldsTheMessageParts() throws Exception {
		IProject project = DesignerWorkspace.project(Files.createDirectories(dir.resolve("rest.module")).toFile());
		com.tibco.bw.binding.odata.design.util.ODataSchemaHelper helper = com.tibco.bw.binding.odata.design.util.ODataSchemaHelper.INSTANCE;
		org.eclipse.xsd.XSDSchema schema = helper.getRESTSchema(project);
		assertTrue(Files.exists(dir.resolve("rest.module/Schemas/ODataSchema.xsd")));
		for (String part : List.of("messageBody", "httpHeaders", "statusLine", "httpResponseHeaders")) {
			assertEquals(schema, schema.resolveElementDeclaration(part).getSchema(), part);
		}
		assertEquals("httpTransportHeaders", helper.getHttpHeadersElement(project).getTypeDefinition().getName());
		assertEquals("httpTransportResponseHeaders",
				helper.getRESTSchema(project).resolveElementDeclaration("httpResponseHeaders").getTypeDefinition().getName());
	}
}
