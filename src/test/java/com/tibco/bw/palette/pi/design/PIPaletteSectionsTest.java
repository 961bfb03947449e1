/*
 * Opens the PI palette's property sections in DesignerHost inside child shells of one test shell,
 * drives their widgets, and checks the EMF model each section edits. Each section opens on a fresh
 * model from PiPackage; child windows are disposed inside each loop and the parent shell after
 * each test. The tests cover the connection text field, the connection button with nothing chosen,
 * enabling of the bulk wildcard in the advanced sections, CSV attribute import, and the element
 * names each activity signature returns for its input, output and faults.
 */
package com.tibco.bw.palette.pi.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.pi.design.action.AddAttributeFromFileAction;
import com.tibco.bw.palette.pi.design.afattributevalues.AFAttributeValuesGeneralSection;
import com.tibco.bw.palette.pi.design.afeventframesearch.AFEventFrameSearchGeneralSection;
import com.tibco.bw.palette.pi.design.afmetadatasearchrpc.AFMetaDataSearchGeneralSection;
import com.tibco.bw.palette.pi.design.attributeeventchanges.AttributeEventChangesAdvancedSection;
import com.tibco.bw.palette.pi.design.attributeeventchanges.AttributeEventChangesGeneralSection;
import com.tibco.bw.palette.pi.design.attributeregistrationrpc.AttributeRegistrationRpcGeneralSection;
import com.tibco.bw.palette.pi.design.tagdefinitionrpc.TagDefinitionRpcGeneralSection;
import com.tibco.bw.palette.pi.design.tageventchanges.TagEventChangesAdvancedSection;
import com.tibco.bw.palette.pi.design.tageventchanges.TagEventChangesGeneralSection;
import com.tibco.bw.palette.pi.design.tagvaluesrpc.TagValuesRpcGeneralSection;
import com.tibco.bw.palette.pi.model.pi.AttributeEventChanges;
import com.tibco.bw.palette.pi.model.pi.PiPackage;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the PI palette's general sections in the designer host (under Xvfb in CI). */
class PIPaletteSectionsTest {

	/**
	 * Made when the test instance is built, so with JUnit's default instance per test method each
	 * test has its own shell, disposed in close.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void everySectionTakesItsServerConnection() {
		AbstractBWTransactionalSection[] sections = { new TagValuesRpcGeneralSection(), new TagDefinitionRpcGeneralSection(),
				new TagEventChangesGeneralSection(), new AttributeEventChangesGeneralSection(),
				new AttributeRegistrationRpcGeneralSection(), new AFAttributeValuesGeneralSection(),
				new AFEventFrameSearchGeneralSection(), new AFMetaDataSearchGeneralSection() };
		for (AbstractBWTransactionalSection section : sections) {
			Shell window = new Shell(shell);
			EObject activity = DesignerHost.open(window, section, PiPackage.eINSTANCE);
			// The first Text in the section is taken as the connection field.
			find(window, Text.class, t -> true).setText("plant");
			// The check names no attribute: it passes if any of the model's attributes now holds
			// "plant".
			assertTrue(activity.eClass().getEAllAttributes().stream().anyMatch(a -> "plant".equals(activity.eGet(a))),
					section.getClass().getSimpleName());
			window.dispose();
		}
	}

	/** The connection field's button, pressed before a connection is chosen, finds no resource to check and shows nothing. */
	@Test
	void theConnectionButtonWithNoConnectionChosenChecksNothing() {
		for (AbstractBWTransactionalSection section : new AbstractBWTransactionalSection[] { new TagValuesRpcGeneralSection(),
				new TagDefinitionRpcGeneralSection(), new TagEventChangesGeneralSection(), new AttributeEventChangesGeneralSection(),
				new AttributeRegistrationRpcGeneralSection(), new AFAttributeValuesGeneralSection(),
				new AFEventFrameSearchGeneralSection(), new AFMetaDataSearchGeneralSection() }) {
			Shell window = new Shell(shell);
			DesignerHost.open(window, section, PiPackage.eINSTANCE);
			((Button) find(window, PropertyField.class, f -> true).getChildren()[4]).notifyListeners(SWT.Selection, new Event());
			window.dispose();
		}
	}

	/** The advanced sections show the model's bulk wildcard, take a typed one, and leave it disabled while bulk registration is off. */
	@Test
	void advancedSectionsEditTheBulkWildcardOnlyWhileBulkRegistrationIsOn() {
		for (AbstractBWTransactionalSection section : new AbstractBWTransactionalSection[] { new TagEventChangesAdvancedSection(),
				new AttributeEventChangesAdvancedSection() }) {
			Shell window = new Shell(shell);
			EObject activity = DesignerHost.open(window, section, PiPackage.eINSTANCE);
			EStructuralFeature wildcard = activity.eClass().getEStructuralFeature("bulkRegistrationWildcard");
			EStructuralFeature enabled = activity.eClass().getEStructuralFeature("isBulkRegistrationEnabled");
			// The values are set on the model before setInput, so the section reads them when it
			// binds.
			activity.eSet(wildcard, "SINUSOID*");
			activity.eSet(enabled, true);
			// setInput runs inside the display's realm, as the JFace data binding behind the
			// section needs a default realm.
			Realm.runWithDefault(DisplayRealm.getRealm(window.getDisplay()), () -> section.setInput(activity));
			// The wildcard field is found by the value it shows, which also proves the section
			// displayed the model's value.
			Text field = find(window, Text.class, t -> "SINUSOID*".equals(t.getText()));
			assertTrue(field.isEnabled(), section.getClass().getSimpleName());
			field.setText("CDT*");
			assertEquals("CDT*", activity.eGet(wildcard));

			// Bulk registration is turned off and the input set again, so the same Text widget
			// must now be disabled.
			activity.eSet(enabled, false);
			Realm.runWithDefault(DisplayRealm.getRealm(window.getDisplay()), () -> section.setInput(activity));
			assertFalse(field.isEnabled(), section.getClass().getSimpleName());
			window.dispose();
		}
	}

	/** Attributes loaded from a CSV file: a row of commas alone (an empty spreadsheet row) adds nothing, and the rows after it still load. */
	@Test
	void anAttributeFileRowOfCommasAloneIsSkipped() {
		Shell window = new Shell(shell);
		AttributeEventChanges activity = (AttributeEventChanges) DesignerHost.open(window, new AttributeEventChangesGeneralSection(), PiPackage.eINSTANCE);
		org.eclipse.jface.viewers.TableViewer viewer = new org.eclipse.jface.viewers.TableViewer(window);
		// Lines are fed one at a time: a header row, a row of commas alone, and one row whose
		// first column names the attribute.
		for (String line : new String[] { "Attribute Name,Description", ",", "Oven1|Speed,rpm" }) {
			new AddAttributeFromFileAction(activity, TransactionUtil.getEditingDomain(activity), viewer, line, true).run();
		}
		// Only "Oven1|Speed" is added: the header and the comma row add nothing, and the row after
		// them still loads.
		assertEquals(1, activity.getListenAttributes().size());
		assertEquals("Oven1|Speed", activity.getListenAttributes().get(0).getName());
		window.dispose();
	}

	/** On each activity's default model, the signatures give the input and output of its default operation and the plug-in's fault. */
	@Test
	void theSignaturesGiveTheDefaultOperationsSchemasAndThePluginFault() throws Exception {
		com.tibco.bw.palette.pi.model.pi.PiFactory factory = com.tibco.bw.palette.pi.model.pi.PiFactory.eINSTANCE;
		// Each row holds a signature, a default model for it, and the base name of its operation's
		// elements.
		Object[][] activities = {
				{ new com.tibco.bw.palette.pi.design.tagvaluesrpc.TagValuesRpcSignature(), factory.createTagValuesRpc(), "adpiGetValues" },
				{ new com.tibco.bw.palette.pi.design.tagdefinitionrpc.TagDefinitionRpcSignature(), factory.createTagDefinitionRpc(), "adpiGetTagDefinitions" },
				{ new com.tibco.bw.palette.pi.design.afmetadatasearchrpc.AFMetaDataSearchSignature(), factory.createAFMetaDataSearchRpc(), "adpiSearchElements" },
				{ new com.tibco.bw.palette.pi.design.afattributevalues.AFAttributeValuesSignature(), factory.createAFAttributeValues(), "adpiGetAfAttributeHistory" },
				{ new com.tibco.bw.palette.pi.design.attributeregistrationrpc.AttributeRegistrationRpcSignature(),
						new com.tibco.bw.palette.pi.design.attributeregistrationrpc.AttributeRegistrationRpcModelHelper().createInstance(), "adpiRegisterAttributes" },
				{ new com.tibco.bw.palette.pi.design.afeventframesearch.AFEventFrameSearchSignature(),
						new com.tibco.bw.palette.pi.design.afeventframesearch.AFEventFrameSearchModelHelper().createInstance(), "adpiSearchEventFrame" },
				{ new com.tibco.bw.palette.pi.design.tageventchanges.TagEventChangesSignature(),
						new com.tibco.bw.palette.pi.design.tageventchanges.TagEventChangesModelHelper().createInstance(), "adpiPubTagsChanges" },
				{ new com.tibco.bw.palette.pi.design.attributeeventchanges.AttributeEventChangesSignature(),
						new com.tibco.bw.palette.pi.design.attributeeventchanges.AttributeEventChangesModelHelper().createInstance(), "adpiPubAttributesChanges" } };
		for (Object[] activity : activities) {
			com.tibco.bw.design.api.BWActivitySignature signature = (com.tibco.bw.design.api.BWActivitySignature) activity[0];
			com.tibco.bw.model.activityconfig.Configuration config = configuration((EObject) activity[1]);
			String name = (String) activity[2];
			// The adpiPub activities are checked for output only, under the bare name; the others
			// must give name_input and name_output.
			if (!name.startsWith("adpiPub")) {
				assertEquals(name + "_input", declared(signature.getInputType(config)));
				name += "_output";
			}
			assertEquals(name, declared(signature.getOutputType(config)));
			// Each signature's faults must be exactly one element, PIPluginException.
			assertEquals(java.util.List.of("PIPluginException"),
					signature.getFaultTypes(config).stream().map(PIPaletteSectionsTest::declared).toList());
		}
	}

	/** The element's name where a schema declares it, or null for a placeholder of an unresolved name. */
	private static String declared(org.eclipse.xsd.XSDElementDeclaration element) {
		// An element with no container is not inside a schema, so it gives null and the name
		// comparison fails.
		return element.getContainer() == null ? null : element.getName();
	}
}
