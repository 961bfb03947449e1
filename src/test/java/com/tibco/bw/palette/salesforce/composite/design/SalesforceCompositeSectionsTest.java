package com.tibco.bw.palette.salesforce.composite.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.salesforce.composite.design.compositebatch.CompositeBatchGeneralSection;
import com.tibco.bw.palette.salesforce.composite.design.compositedep.CompositeDependentGeneralSection;
import com.tibco.bw.palette.salesforce.composite.design.compositegraph.CompositeGraphGeneralSection;
import com.tibco.bw.palette.salesforce.composite.design.compositetree.CompositeTreeGeneralSection;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/**
 * Opens the general sections of the Salesforce composite activities (batch, request, graph, tree)
 * in the designer host (under Xvfb in CI), each on its model object made by the composite
 * package's factory.
 */
class SalesforceCompositeSectionsTest {

	@Test
	void eachSectionTakesTheConnection() {
		for (SalesforceCompositeGeneralSection section : new SalesforceCompositeGeneralSection[] { new CompositeBatchGeneralSection(),
				new CompositeDependentGeneralSection(), new CompositeGraphGeneralSection(), new CompositeTreeGeneralSection() }) {
			Shell shell = new Shell(Display.getDefault());
			CompositeAbstract activity = (CompositeAbstract) DesignerHost.open(shell, section, SalesforcecompositePackage.eINSTANCE);
			find(shell, Text.class, t -> t.getParent() instanceof PropertyField).setText("sf");
			assertEquals("sf", activity.getSalesforceConnection(), section.getClass().getSimpleName());
			shell.dispose();
		}
	}
}
