/*
 * Exercises the Marketo palette's design-time property sections and its XSD signatures in the
 * designer host. The section tests open each section with DesignerHost.open on an empty Shell. The
 * model object comes either from the package or from an anonymous BWAbstractModelHelper that
 * returns a prepared object. The tests then drive widgets and read the EMF model back. The
 * signature tests wrap a model object in a Configuration through configuration(), ask a signature
 * for its input, output or fault element, and flatten it with describe() into a bracketed tree of
 * names for one string comparison. The shell field is shared state: loops replace it, and close()
 * disposes whichever shell is current after each test.
 */
package com.tibco.bw.palette.marketorest.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.marketorest.design.delete.DeleteSignature;
import com.tibco.bw.palette.marketorest.design.imports.ImportsSignature;
import com.tibco.bw.palette.marketorest.design.upsert.UpsertSignature;
import com.tibco.bw.palette.marketorest.model.marketorest.CommonField;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;
import com.tibco.bw.palette.marketorest.design.delete.DeleteFieldSelectorSection;
import com.tibco.bw.palette.marketorest.design.delete.DeleteGeneralSection;
import com.tibco.bw.palette.marketorest.design.imports.ImportsGeneralSection;
import com.tibco.bw.palette.marketorest.design.retrieve.RetrieveFieldSelectorSection;
import com.tibco.bw.palette.marketorest.design.retrieve.RetrieveGeneralSection;
import com.tibco.bw.palette.marketorest.design.retrieve.RetrieveModelHelper;
import com.tibco.bw.palette.marketorest.design.retrieve.RetrieveSignature;
import com.tibco.bw.palette.marketorest.design.upsert.UpsertFieldSelectorSection;
import com.tibco.bw.palette.marketorest.design.upsert.UpsertGeneralSection;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestFactory;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.Retrieve;
import com.tibco.bw.palette.marketorest.model.marketorest.Upsert;
import com.tibco.bw.palette.marketorest.model.marketorest.Delete;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Marketo palette's general sections (238_design) in the designer host (under Xvfb in CI). */
class MarketoSectionsTest {

	/**
	 * One display serves every shell that the tests create.
	 */
	private final Display display = Display.getDefault();
	/**
	 * Not final, because the looping tests swap in a fresh shell for each section.
	 */
	private Shell shell = new Shell(display);

	@AfterEach
	void close() {
		// Disposes only the current shell; the loops dispose the ones they replaced before
		// creating new ones.
		shell.dispose();
	}

	@Test
	void everyGeneralSectionOpensOnItsActivitysModelObject() {
		for (AbstractBWTransactionalSection section : Arrays.asList(new RetrieveGeneralSection(), new UpsertGeneralSection(),
				new DeleteGeneralSection(), new ImportsGeneralSection())) {
			// Disposing the previous shell before opening the next section makes each section
			// build into an empty window.
			shell.dispose();
			shell = new Shell(display);
			// The message names the section, so a null model object points straight at the section
			// that failed.
			assertNotNull(DesignerHost.open(shell, section, MarketorestPackage.eINSTANCE), section.getClass().getSimpleName());
		}
	}

	/** The field selector sections, each on its activity's model object in a process of a project in the designer's workspace. */
	@Test
	void everyFieldSelectorSectionOpensOnItsActivitysModelObject(@TempDir Path dir) throws Exception {
		// createDirectories returns the Processes path, and getParent turns it into the project
		// root "marketo", which then already holds a Processes folder.
		File project = Files.createDirectories(dir.resolve("marketo").resolve("Processes")).getParent().toFile();
		DesignerWorkspace.project(project);
		// A LinkedHashMap keeps insertion order, so the sections open as Retrieve, Upsert, then
		// Delete, each paired with the EClass of its own activity.
		Map<AbstractBWTransactionalSection, EClass> sections = new LinkedHashMap<>();
		sections.put(new RetrieveFieldSelectorSection(), MarketorestPackage.Literals.RETRIEVE);
		sections.put(new UpsertFieldSelectorSection(), MarketorestPackage.Literals.UPSERT);
		sections.put(new DeleteFieldSelectorSection(), MarketorestPackage.Literals.DELETE);
		sections.forEach((section, eClass) -> {
			// A fresh shell is needed here too, because the check further down counts the shell's
			// children and would pass on widgets left over from the previous section.
			shell.dispose();
			shell = new Shell(display);
			EObject activity = MarketorestFactory.eINSTANCE.create(eClass);
			// Puts the activity into a .bwp resource under the project's Processes folder, inside
			// the editing domain's resource set, so the section finds it in a process of the
			// project.
			XMIResourceImpl file = new XMIResourceImpl(URI.createFileURI(new File(project, "Processes/main.bwp").getPath()));
			XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources().add(file);
			file.getContents().add(activity);
			// The helper hands the section the prepared activity instead of letting it create a
			// new instance.
			assertNotNull(DesignerHost.open(shell, section, new BWAbstractModelHelper() {
				@Override
				public EObject createInstance() {
					return activity;
				}
			}), section.getClass().getSimpleName());
			// A non-empty shell shows that the section actually built its controls on that
			// activity.
			assertTrue(shell.getChildren().length > 0, section.getClass().getSimpleName());
		});
	}

	/** A Delete of an object that no field list is loaded for keeps its fields when the field table is resized. */
	@Test
	void aDeletesFieldsStayThroughAResizeWhenItsObjectLoadsNoFields() {
		Delete delete = MarketorestFactory.eINSTANCE.createDelete();
		delete.setObjects("Campaigns");
		delete.setMarketoConnection("MarketoConnection");
		// One checked integer field "id"; the test expects this single record to survive.
		delete.getTableField().add(field("id", "integer", "true"));
		// Gives the activity a MarketoConnection property with the type name marketo.MarketoRest,
		// matching the connection name set above.
		ModelHelper.INSTANCE.createProperty(delete, "MarketoConnection", null, "marketo.MarketoRest");
		DesignerHost.open(shell, new DeleteFieldSelectorSection(), new BWAbstractModelHelper() {
			@Override
			public EObject createInstance() {
				return delete;
			}
		});
		// The predicate accepts any match, so the first ObjectTableField is taken; resizing it to
		// 600 by 400 lays the table out again, and afterwards the count must still be 1.
		find(shell, DeleteFieldSelectorSection.ObjectTableField.class, f -> true).setSize(600, 400);
		assertEquals(1, delete.getTableField().size());
	}

	@Test
	void aChosenObjectTypeReachesTheRetrieve() {
		// RetrieveModelHelper creates the Retrieve, and open returns that same object, so the test
		// can read what the section writes into it.
		Retrieve retrieve = (Retrieve) DesignerHost.open(shell, new RetrieveGeneralSection(), new RetrieveModelHelper());
		// comboWith finds the combo that lists "Campaigns", and choose selects that item so the
		// section's listener runs.
		choose(comboWith(shell, "Campaigns"), "Campaigns");
		assertEquals("Campaigns", retrieve.getObjects());
	}

	/** Opening a saved List activity is no change of its object type: its chosen fields stay. */
	@Test
	void openingASavedRetrieveKeepsItsFields() {
		Retrieve saved = MarketorestFactory.eINSTANCE.createRetrieve();
		saved.setObjects("List");
		saved.getTableField().add(field("name", "string", "true"));
		DesignerHost.open(shell, new RetrieveGeneralSection(), new BWAbstractModelHelper() {
			@Override
			public EObject createInstance() {
				return saved;
			}
		});
		// Opening the section alone must leave the saved field list at its single record.
		assertEquals(1, saved.getTableField().size());
	}

	/** Multiple Leads: the default lead fields, then the checked fields with their types; a checked default is not repeated. */
	@Test
	void upsertsInputHoldsTheDefaultAndCheckedLeadFields() {
		Upsert upsert = MarketorestFactory.eINSTANCE.createUpsert();
		upsert.setObjects("Leads");
		upsert.setOperations("Multiple Leads");
		// Of the four fields only title is unchecked. Email is checked, but the expected input
		// already starts with the default email, so it appears only once.
		Configuration config = configuration(upsert, field("company", "string", "true"), field("birthday", "datetime", "true"),
				field("Email", "string", "true"), field("title", "string", "false"));
		UpsertSignature signature = new UpsertSignature();
		// The input list is the default lead fields email, firstName and postalCode, then the
		// checked company and birthday. title is missing because it is unchecked, and Email adds
		// no second entry.
		assertEquals("CreateMultipleLeadsRequest[action, lookupField, input[email, firstName, postalCode, company, birthday], asyncProcessing, partitionName]",
				describe(signature.getInputType(config)));
		// Index 2 of the request's children is the input element, and index 4 inside it is
		// birthday, the fifth entry in the list above.
		XSDElementDeclaration birthday = (XSDElementDeclaration) children(children(signature.getInputType(config)).get(2)).get(4).getContent();
		// The model's data type "datetime" comes out as the XSD type dateTime.
		assertEquals("dateTime", birthday.getTypeDefinition().getName());
		assertEquals("CreateMultipleLeadsResponse", signature.getOutputType(config).getName());
		// The fault types are compared by name and in this exact order.
		assertEquals(List.of("MarketoException", "MarketoPluginException", "MarketoConnectionException"),
				signature.getFaultTypes(config).stream().map(XSDElementDeclaration::getName).collect(Collectors.toList()));
		assertEquals("MarketoException[msg, msgCode]", describe(signature.getFaultTypes(config).get(0)));
	}

	/** Lead by Id: the id in, the lead's default fields and the checked ones out. */
	@Test
	void retrievesLeadOutputHoldsTheDefaultAndCheckedFields() {
		Retrieve retrieve = MarketorestFactory.eINSTANCE.createRetrieve();
		retrieve.setObjects("Leads");
		retrieve.setOperations("Lead by Id");
		Configuration config = configuration(retrieve, field("company", "string", "true"));
		RetrieveSignature signature = new RetrieveSignature();
		assertEquals("GetLeadByIdRequest[id]", describe(signature.getInputType(config)));
		// The result element lists every name in LEAD_BY_ID_DEFAULT_LIST in order, then the one
		// checked field, company.
		assertEquals("GetLeadByIdResponse[requestId, success, nextPageToken, moreResult, result["
				+ String.join(", ", RetrieveActivityConstants.LEAD_BY_ID_DEFAULT_LIST) + ", company]]", describe(signature.getOutputType(config)));
	}

	@Test
	void deletesInputNamesTheCheckedFieldsOfTheObject() {
		Delete delete = MarketorestFactory.eINSTANCE.createDelete();
		delete.setObjects("Company");
		Configuration config = configuration(delete, field("externalCompanyId", "string", "true"));
		DeleteSignature signature = new DeleteSignature();
		// For a Company, the input element holds exactly the checked field, externalCompanyId,
		// after the deleteBy element.
		assertEquals("DeleteCompanyObjectsRequest[deleteBy, input[externalCompanyId]]", describe(signature.getInputType(config)));
		assertEquals("DeleteCompanyObjectsResponse", signature.getOutputType(config).getName());
	}

	@Test
	void importsTakesAFileAndAnswersItsBatch() {
		// No fields are passed, so configuration() leaves the Imports model as it is.
		Configuration config = configuration(MarketorestFactory.eINSTANCE.createImports());
		ImportsSignature signature = new ImportsSignature();
		assertEquals("ImportLeadRequest[format, lookupField, listId, partitionName, file]", describe(signature.getInputType(config)));
		assertEquals("ImportLeadResponse[requestId, success, result[batchId, importId, status]]", describe(signature.getOutputType(config)));
	}

	/**
	 * The checked flag is a string, "true" or "false", not a boolean.
	 */
	private static TableRecord field(String name, String dataType, String checked) {
		TableRecord record = MarketorestFactory.eINSTANCE.createTableRecord();
		record.setObjectName(name);
		record.setDataType(dataType);
		record.setIsChecked(checked);
		return record;
	}

	private static Configuration configuration(EObject model, TableRecord... fields) {
		// The cast to CommonField happens only when fields are given, so a call with no fields,
		// like the Imports one, makes no cast.
		if (fields.length > 0) {
			((CommonField) model).getTableField().addAll(List.of(fields));
		}
		// The signatures read the model object through the Configuration's single EMFProperty.
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(model);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	private static List<XSDParticle> children(Object element) {
		// Accepts either a particle or an element declaration, and unwraps a particle to the
		// declaration it holds.
		XSDElementDeclaration declaration = (XSDElementDeclaration) (element instanceof XSDParticle ? ((XSDParticle) element).getContent() : element);
		if (declaration.getTypeDefinition().getComplexType() == null) {
			// A simple-typed element has no complex type, so it counts as a leaf with no children.
			return List.of();
		}
		// The complex type's content is cast to a model group, and its particles are the element's
		// children in schema order.
		return ((XSDModelGroup) declaration.getTypeDefinition().getComplexType().getContent()).getContents();
	}

	/** The element's name and, for a complex type, its children's, nested. */
	private static String describe(Object element) {
		XSDElementDeclaration declaration = (XSDElementDeclaration) (element instanceof XSDParticle ? ((XSDParticle) element).getContent() : element);
		List<XSDParticle> children = children(declaration);
		// A leaf gives just its name. Otherwise List.toString of the children's descriptions is
		// appended, so a request with one child id reads "GetLeadByIdRequest[id]", and deeper
		// levels nest the same way.
		return declaration.getName() + (children.isEmpty() ? "" : children.stream().map(MarketoSectionsTest::describe).collect(Collectors.toList()).toString());
	}
}
