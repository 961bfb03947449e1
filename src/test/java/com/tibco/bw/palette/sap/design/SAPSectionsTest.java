/*
 * Opens every property section of the SAP palette in the designer host and drives a few of them
 * through their widgets, checking that what the user picks lands in the activity's model. The
 * activity each section edits comes back from DesignerHost.open, so the tests set or read its
 * features directly before and after pressing, clicking or choosing. The remaining tests leave the
 * UI: they rename a TID manager property through the model helpers, and they build activity
 * configurations to read the XSD input, output and fault types that the signatures derive. Each UI
 * test works in the class's shell, or in a child shell of it that it disposes again.
 */
package com.tibco.bw.palette.sap.design;

import static com.tibco.bw.design.propertysection.Widgets.checkBoxAfter;
import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.click;
import static com.tibco.bw.design.propertysection.Widgets.closingDialogs;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.sap.design.dynamicconnection.DynamicConnectionModelHelper;
import com.tibco.bw.palette.sap.design.dynamicconnection.DynamicConnectionSignature;
import com.tibco.bw.palette.sap.design.dynamicconnection.DynamicConnectionGeneralSection;
import com.tibco.bw.palette.sap.design.idocacknowledgment.IDocAcknowledgmentGeneralSection;
import com.tibco.bw.palette.sap.design.idocacknowledgment.IDocAcknowledgmentModelHelper;
import com.tibco.bw.palette.sap.design.idocacknowledgment.IDocAcknowledgmentSignature;
import com.tibco.bw.palette.sap.design.idocconfirmation.IDocConfirmationAdvancedSection;
import com.tibco.bw.palette.sap.design.idocconfirmation.IDocConfirmationGeneralSection;
import com.tibco.bw.palette.sap.design.idocconverter.IDocConverterGeneralSection;
import com.tibco.bw.palette.sap.design.idocconverter.IDocConverterSignature;
import com.tibco.bw.palette.sap.design.idoclistener.IDocListenerAdvancedSection;
import com.tibco.bw.palette.sap.design.idoclistener.IDocListenerGeneralSection;
import com.tibco.bw.palette.sap.design.idoclistener.IDocListenerModelHelper;
import com.tibco.bw.palette.sap.design.idocparser.IDocParserAdvancedSection;
import com.tibco.bw.palette.sap.design.idocparser.IDocParserGeneralSection;
import com.tibco.bw.palette.sap.design.idocreader.IDocReaderAdvancedSection;
import com.tibco.bw.palette.sap.design.idocreader.IDocReaderGeneralSection;
import com.tibco.bw.palette.sap.design.idocrenderer.IDocRendererAdvancedSection;
import com.tibco.bw.palette.sap.design.idocrenderer.IDocRendererGeneralSection;
import com.tibco.bw.palette.sap.design.idocrenderer.IDocRendererModelHelper;
import com.tibco.bw.palette.sap.design.idocrenderer.IDocRendererSignature;
import com.tibco.bw.palette.sap.design.invokerequestresponse.InvokeRequestResponseAdvancedSection;
import com.tibco.bw.palette.sap.design.invokerequestresponse.InvokeRequestResponseGeneralSection;
import com.tibco.bw.palette.sap.design.invokerequestresponse.InvokeRequestResponseModelHelper;
import com.tibco.bw.palette.sap.design.invokerequestresponse.InvokeRequestResponseSignature;
import com.tibco.bw.palette.sap.design.postidoc.PostIDocAdvancedSection;
import com.tibco.bw.palette.sap.design.postidoc.PostIDocGeneralSection;
import com.tibco.bw.palette.sap.design.postidoc.PostIDocModelHelper;
import com.tibco.bw.palette.sap.design.postidoc.PostIDocSignature;
import com.tibco.bw.palette.sap.design.requestresponseserver.RequestResponseServerAdvancedSection;
import com.tibco.bw.palette.sap.design.requestresponseserver.RequestResponseServerGeneralSection;
import com.tibco.bw.palette.sap.design.requestresponseserver.RequestResponseServerModelHelper;
import com.tibco.bw.palette.sap.design.respond2request.Respond2RequestGeneralSection;
import com.tibco.bw.palette.sap.model.sap.ConfirmationMode;
import com.tibco.bw.palette.sap.model.sap.IDocListener;
import com.tibco.bw.palette.sap.model.sap.PostIDoc;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the SAP palette's sections (RFC/BAPI and IDoc activities) in the designer host (under Xvfb in CI). */
class SAPSectionsTest {

	/**
	 * A fresh shell per test, since JUnit makes one instance of the class per test method; child
	 * windows are parented to it.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		// Disposing the parent shell also disposes any child window a failed assertion left open.
		shell.dispose();
	}

	@Test
	void everySectionOpensOnItsActivity() {
		// One instance of each section, general and advanced, so a section that cannot open on its
		// own activity fails by its class name.
		AbstractBWTransactionalSection[] sections = { new InvokeRequestResponseGeneralSection(),
				new InvokeRequestResponseAdvancedSection(), new RequestResponseServerGeneralSection(),
				new RequestResponseServerAdvancedSection(), new Respond2RequestGeneralSection(), new DynamicConnectionGeneralSection(),
				new PostIDocGeneralSection(), new PostIDocAdvancedSection(), new IDocListenerGeneralSection(),
				new IDocListenerAdvancedSection(), new IDocReaderGeneralSection(), new IDocReaderAdvancedSection(),
				new IDocParserGeneralSection(), new IDocParserAdvancedSection(), new IDocRendererGeneralSection(),
				new IDocRendererAdvancedSection(), new IDocConverterGeneralSection(), new IDocConfirmationGeneralSection(),
				new IDocConfirmationAdvancedSection(), new IDocAcknowledgmentGeneralSection() };
		for (AbstractBWTransactionalSection section : sections) {
			// A separate child window per section, so one section's widgets never share a parent
			// with the next one's.
			Shell window = new Shell(shell);
			// DesignerHost.open returns the activity that the section edits; null means the
			// section did not open, and the message names the section.
			assertNotNull(DesignerHost.open(window, section, SapPackage.eINSTANCE), section.getClass().getSimpleName());
			window.dispose();
		}
	}

	@Test
	void theModesChosenForPostingAnIDocReachItsActivity() {
		// The cast relies on DesignerHost.open handing back the PostIDoc that the advanced section
		// was opened on.
		PostIDoc postIDoc = (PostIDoc) DesignerHost.open(shell, new PostIDocAdvancedSection(), SapPackage.eINSTANCE);
		// The combos are found by the value they show first ("tRFC" and "None"), so these lookups
		// depend on those defaults being in place when the section opens.
		choose(comboWith(shell, "tRFC"), "qRFC");
		choose(comboWith(shell, "None"), "JMS");
		// Both values are joined into one string, so a single assertion reports both fields when
		// either is wrong, e.g. "qRFC JMS" when the choices reached the model.
		assertEquals("qRFC " + ConfirmationMode.JMS, postIDoc.getIDocMode() + " " + postIDoc.getIdocConfirmationMode());
	}

	@Test
	void rawFormatClearsTheFetchedIDocOfAPost() {
		PostIDoc postIDoc = (PostIDoc) DesignerHost.open(shell, new PostIDocGeneralSection(), SapPackage.eINSTANCE);
		// A schema name is set first, so the check proves the raw format checkbox clears a fetched
		// IDoc and does not just leave an empty one empty.
		postIDoc.setIDocSchemaName("ORDERS05");
		// The checkbox is located by the label that follows it, taken from the palette's message
		// text.
		click(checkBoxAfter(shell, Messages.POSTIDOC_RECEIVE_RAW_FORMAT));
		assertNull(postIDoc.getIDocSchemaName());
	}

	@Test
	void fetchOnAConnectionWhoseResourceIsGoneAsksForOne() {
		// Only the general sections that carry a Fetch button that needs a SAP connection.
		AbstractBWTransactionalSection[] sections = { new RequestResponseServerGeneralSection(),
				new InvokeRequestResponseGeneralSection(), new PostIDocGeneralSection(), new IDocReaderGeneralSection(),
				new IDocConverterGeneralSection(), new IDocRendererGeneralSection() };
		for (AbstractBWTransactionalSection section : sections) {
			Shell window = new Shell(shell);
			EObject activity = DesignerHost.open(window, section, SapPackage.eINSTANCE);
			// Some activities keep the connection in a feature named connectionReference and
			// others in one named sapConnection, so the lookup tries the first and falls back to
			// the second.
			EStructuralFeature connection = activity.eClass().getEStructuralFeature("connectionReference");
			// The feature is set to the name of a module property, not to a resource.
			activity.eSet(connection != null ? connection : activity.eClass().getEStructuralFeature("sapConnection"), "sapConnection");
			// The property of that name points at a shared resource named "Renamed", which the
			// host does not have, so Fetch finds no connection resource behind it.
			ModelHelper.INSTANCE.createProperty(activity, "sapConnection", RequestResponseServerGeneralSection.SHAREDRESOURCE_QNAME, "Renamed");
			// The first button whose text starts with "Fetch", whatever the rest of its label is
			// in a given section.
			Button fetch = find(window, Button.class, b -> b.getText().startsWith("Fetch"));
			// closingDialogs presses Fetch and returns the text of the dialog it closes, which
			// must be the request to configure a connection; the section's name tells which one
			// failed.
			assertEquals("Please configure the activity with a SAP Connection Shared Resource",
					closingDialogs(window, () -> press(fetch)), section.getClass().getSimpleName());
			window.dispose();
		}
	}

	@Test
	void renamingAPropertyMovesTheTIDManagerReference() {
		// Plain model objects made by the factory, with no designer host, because the helpers
		// change the model directly.
		IDocListener listener = SapFactory.eINSTANCE.createIDocListener();
		listener.setTidManager("tidManager");
		// Renaming the property "tidManager" to "orderTIDs" must move the activity's reference
		// along, since it held the old name.
		new IDocListenerModelHelper().notifyPropertyChanged(listener, "tidManager", "orderTIDs");
		RequestResponseServer server = SapFactory.eINSTANCE.createRequestResponseServer();
		server.setTidManager("tidManager");
		new RequestResponseServerModelHelper().notifyPropertyChanged(server, "tidManager", "orderTIDs");
		// Both results in one string: "orderTIDs orderTIDs" when both helpers moved the reference.
		assertEquals("orderTIDs orderTIDs", listener.getTidManager() + " " + server.getTidManager());
	}

	@Test
	void freshActivitiesGetTheirDefaultTypesAndFaults() throws Exception {
		// A new instance from the model helper, so the test checks the defaults a fresh activity
		// gets and not values set here.
		Configuration invoke = configuration(new InvokeRequestResponseModelHelper().createInstance());
		InvokeRequestResponseSignature invokeSignature = new InvokeRequestResponseSignature();
		// describe gives the element's name followed by the element names inside its type, here
		// the two children sessionID and timeout.
		assertEquals("RequestInputType[sessionID, timeout]", describe(invokeSignature.getInputType(invoke)));
		assertEquals("RequestOutputType[sessionID, CPIC_ID]", describe(invokeSignature.getOutputType(invoke)));
		assertEquals(List.of("SAPPluginException"), names(invokeSignature.getFaultTypes(invoke)));
		Configuration ack = configuration(new IDocAcknowledgmentModelHelper().createInstance());
		// The acknowledgment input nests item inside statusList and its fields inside item;
		// describe's depth-first walk lists item before them.
		assertEquals("statusList[item, idocNumber, idocStatus, statusCode, msgType, client, senderPort, senderPartnerNumber,"
				+ " receiverPort, receiverPartnerNumber, successMsg, errorMsg]", describe(new IDocAcknowledgmentSignature().getInputType(ack)));
		assertEquals("IDocAckOutput[TID]", describe(new IDocAcknowledgmentSignature().getOutputType(ack)));
		assertEquals(List.of("SAPPluginException"), names(new IDocAcknowledgmentSignature().getFaultTypes(ack)));
		// Only the name of the dynamic connection's input type is checked, not its children.
		Configuration dynamic = configuration(new DynamicConnectionModelHelper().createInstance());
		assertEquals("RequestInputType", new DynamicConnectionSignature().getInputType(dynamic).getName());
		assertEquals("RequestInput[sessionID]", describe(new PostIDocSignature().getInputType(configuration(new PostIDocModelHelper().createInstance()))));
		// The empty brackets show that the renderer's input type declares no elements at all for a
		// fresh activity.
		assertEquals("IDocRendererInput[]", describe(new IDocRendererSignature().getInputType(configuration(new IDocRendererModelHelper().createInstance()))));
		// The converter comes straight from the factory rather than from a model helper, and only
		// its output type's name is checked.
		assertEquals("IDocConverterOutput", new IDocConverterSignature().getOutputType(configuration(SapFactory.eINSTANCE.createIDocConverter())).getName());
	}

	/**
	 * Wraps an activity in a Configuration as the value of its single EMFProperty, the form in
	 * which the signatures take it.
	 */
	private static Configuration configuration(EObject activity) {
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(activity);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	/**
	 * The element names in list order, so a fault list compares as List.of("SAPPluginException").
	 */
	private static List<String> names(List<XSDElementDeclaration> elements) {
		return elements.stream().map(XSDElementDeclaration::getName).collect(Collectors.toList());
	}

	/** The element's name and the names of the elements declared inside its type, in order. */
	private static String describe(XSDElementDeclaration element) {
		// Stays empty when the type declares no elements, which makes the result end in "[]".
		List<String> children = new ArrayList<>();
		// eAllContents walks the type's whole containment tree depth-first, so nested declarations
		// come after the declaration that holds them, and any non-element content is skipped.
		for (Iterator<EObject> contents = element.getTypeDefinition().eAllContents(); contents.hasNext();) {
			EObject content = contents.next();
			if (content instanceof XSDElementDeclaration) {
				children.add(((XSDElementDeclaration) content).getName());
			}
		}
		// String concatenation uses the list's toString, giving for example "IDocAckOutput" +
		// "[TID]".
		return element.getName() + children;
	}
}
