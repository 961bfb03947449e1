/*
 * Covers the design side of Consume Ariba Data. It opens the general section in an SWT shell and
 * types a service name, reads the fault types from the signature, and converts a small inline
 * Swagger 2.0 document into XSD with CatalogContentSchemaHelper. The texts method collects text
 * boxes depth-first in child order and skips those placed directly inside a PropertyField. That
 * makes index 0 the section's first free-standing text box. The signature test borrows
 * FTLSignaturesTest.configuration to wrap a fresh model instance.
 */
package com.tibco.bw.palette.ariba.design;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ariba.design.consumearibadata.ConsumeAribaDataGeneralSection;
import com.tibco.bw.palette.ariba.design.consumearibadata.ConsumeAribaDataModelHelper;
import com.tibco.bw.palette.ariba.design.consumearibadata.ConsumeAribaDataSignature;
import com.tibco.bw.palette.ariba.design.util.CatalogContentSchemaHelper;
import com.tibco.bw.palette.ariba.model.ariba.ConsumeAribaData;

import io.swagger.parser.SwaggerParser;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.junit.jupiter.api.Test;

/** Opens the Ariba activity's section in the designer host (under Xvfb in CI). */
class AribaSectionsTest {

	@Test
	void theTypedServiceNameReachesTheModelObject() {
		Shell shell = new Shell(Display.getDefault());
		// Here DesignerHost.open takes the model helper, not a package, and returns the model
		// object the section edits.
		ConsumeAribaData model = (ConsumeAribaData) DesignerHost.open(shell, new ConsumeAribaDataGeneralSection(), new ConsumeAribaDataModelHelper());
		// the section's first text box after the connection's field is the API (service) name
		texts(shell).get(0).setText("PurchaseOrders");
		assertEquals("PurchaseOrders", model.getServiceName());
		shell.dispose();
	}

	private static List<Text> texts(Composite parent) {
		List<Text> texts = new ArrayList<Text>();
		for (Control child : parent.getChildren()) {
			// The test is on the parent, so text boxes that sit directly in a PropertyField are
			// skipped, while composites nested inside one are still searched.
			if (child instanceof Text && !(parent instanceof PropertyField)) {
				texts.add((Text) child);
			} else if (child instanceof Composite) {
				// The recursion appends each composite's texts at its own place, so the list keeps
				// the widgets' child order.
				texts.addAll(texts((Composite) child));
			}
		}
		return texts;
	}

	/** A fresh Consume Ariba Data activity offers the system and plug-in faults. */
	@Test
	void theSignatureGivesTheSystemAndPluginFaults() {
		Configuration configuration = configuration(new ConsumeAribaDataModelHelper().createInstance());
		// List equality is ordered, so the system fault must come before the plug-in fault.
		assertEquals(List.of("SAPAribaSystemException", "SAPAribaPluginException"), new ConsumeAribaDataSignature().getFaultTypes(configuration)
				.stream().map(XSDElementDeclaration::getName).collect(Collectors.toList()));
	}

	/** A catalog-content operation that answers an array of items gets one Output, and the items' definition. */
	@Test
	void anArrayResponseGivesOneOutputAndItsItemsDefinition() {
		// One path, /A_Product, whose GET answers 200 with an array of #/definitions/Item; Item is
		// an object with a single string property, Name.
		String api = "{\"swagger\":\"2.0\",\"info\":{\"title\":\"c\",\"version\":\"1\"},\"paths\":{\"/A_Product\":{\"get\":{\"responses\":"
				+ "{\"200\":{\"description\":\"OK\",\"schema\":{\"type\":\"array\",\"items\":{\"$ref\":\"#/definitions/Item\"}}}}}}},"
				+ "\"definitions\":{\"Item\":{\"type\":\"object\",\"properties\":{\"Name\":{\"type\":\"string\"}}}}}";
		XSDSchema schema = XSDUtility.createSchema("urn:catalog");
		// root is the sequence inside the operation's element, and the converter adds the
		// operation's outputs to it.
		XSDModelGroup root = XSDUtility.addComplexTypeElement(schema, "A_Product_GET_Operation", "A_Product_GET_Operation", XSDCompositor.SEQUENCE_LITERAL);
		CatalogContentSchemaHelper.convertSwagger20API(schema, root, new SwaggerParser().parse(api), "A_Product_GET_Operation", null, List.of());

		// An array response still gives a single entry in the sequence, not one per item.
		assertEquals(1, root.getContents().size());
		// The referenced definition becomes a global element named Item in the schema.
		assertTrue(schema.getElementDeclarations().stream().anyMatch(element -> element.getName().equals("Item")));
	}
}
