/*
 * Checks the designer side of four composite activities. Each general section, opened in the
 * designer host on its model object, must write the connection name typed into its property field
 * back to the model. Each signature must give the expected input name, output name and first
 * output child name, and the batch signature its three fault element names in order. types walks
 * the output type's contents to find the first element declaration, while configuration comes from
 * another test class.
 */
package com.tibco.bw.palette.salesforce.composite.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.tibco.bw.design.api.BWActivitySignature;

import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.salesforce.composite.design.compositebatch.CompositeBatchGeneralSection;
import com.tibco.bw.palette.salesforce.composite.design.compositebatch.CompositeBatchSignature;
import com.tibco.bw.palette.salesforce.composite.design.compositedep.CompositeDependentSignature;
import com.tibco.bw.palette.salesforce.composite.design.compositegraph.CompositeGraphSignature;
import com.tibco.bw.palette.salesforce.composite.design.compositetree.CompositeTreeSignature;
import com.tibco.bw.palette.salesforce.composite.design.compositedep.CompositeDependentGeneralSection;
import com.tibco.bw.palette.salesforce.composite.design.compositegraph.CompositeGraphGeneralSection;
import com.tibco.bw.palette.salesforce.composite.design.compositetree.CompositeTreeGeneralSection;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositeFactory;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/**
 * Opens the general sections of the Salesforce composite activities (batch, request, graph, tree)
 * in the designer host (under Xvfb in CI), each on its model object made by the composite
 * package's factory.
 */
class SalesforceCompositeSectionsTest {

	@Test
	void eachSectionTakesTheConnection() {
		// Each section gets a new shell that is disposed at the end of its pass, so the next
		// search cannot find widgets from an earlier section.
		for (SalesforceCompositeGeneralSection section : new SalesforceCompositeGeneralSection[] { new CompositeBatchGeneralSection(),
				new CompositeDependentGeneralSection(), new CompositeGraphGeneralSection(), new CompositeTreeGeneralSection() }) {
			Shell shell = new Shell(Display.getDefault());
			CompositeAbstract activity = (CompositeAbstract) DesignerHost.open(shell, section, SalesforcecompositePackage.eINSTANCE);
			// find picks the Text whose parent is a PropertyField; setting its text should update
			// the model's connection.
			find(shell, Text.class, t -> t.getParent() instanceof PropertyField).setText("sf");
			// The section's class name is the failure message, so a failure names which section
			// broke.
			assertEquals("sf", activity.getSalesforceConnection(), section.getClass().getSimpleName());
			shell.dispose();
		}
	}

	@Test
	void signaturesGiveTheRequestsTheResponsesAndTheCommonFaults() throws Exception {
		SalesforcecompositeFactory factory = SalesforcecompositeFactory.eINSTANCE;
		assertEquals("[SalesforceCompositeBatchInput, SalesforceCompositeBatchOutput, hasErrors]",
				types(new CompositeBatchSignature(), factory.createCompositeBatch()));
		assertEquals("[SalesforceCompositeInput, SalesforceCompositeOutput, compositeResponse]",
				types(new CompositeDependentSignature(), factory.createCompositeDependent()));
		assertEquals("[SalesforceCompositeGraphInput, SalesforceCompositeGraphOutput, graphs]",
				types(new CompositeGraphSignature(), factory.createCompositeGraph()));
		assertEquals("[SalesforceCompositeTreeInput, SalesforceCompositeTreeOutput, hasErrors]",
				types(new CompositeTreeSignature(), factory.createCompositeTree()));
		// Only the batch signature's faults are checked, and the order matters because List.equals
		// compares by position.
		List<String> faults = new CompositeBatchSignature().getFaultTypes(configuration(factory.createCompositeBatch()))
				.stream().map(XSDElementDeclaration::getName).collect(Collectors.toList());
		assertEquals(List.of("SalesforceRESTException", "SalesforceLoginException", "SalesforceConnectionNotFoundException"),
				faults);
	}

	/** The input's name, the output's name and the name of the output's first child. */
	private static String types(BWActivitySignature signature, EObject activity) throws Exception {
		// eAllContents walks the type definition depth first. The loop skips model groups and
		// particles until the first element declaration, and throws NoSuchElementException if
		// there is none.
		XSDElementDeclaration output = signature.getOutputType(configuration(activity));
		Iterator<EObject> contents = output.getTypeDefinition().eAllContents();
		EObject child = contents.next();
		while (!(child instanceof XSDElementDeclaration)) {
			child = contents.next();
		}
		// List.toString gives the bracketed, comma-separated form that the assertions compare
		// against.
		return List.of(signature.getInputType(configuration(activity)).getName(), output.getName(),
				((XSDElementDeclaration) child).getName()).toString();
	}
}
