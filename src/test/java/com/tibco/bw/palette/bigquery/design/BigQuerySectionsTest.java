package com.tibco.bw.palette.bigquery.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.bigquery.design.bulkdataloader.BulkDataLoaderAdvancedSection;
import com.tibco.bw.palette.bigquery.design.bulkdataloader.BulkDataLoaderGeneralSection;
import com.tibco.bw.palette.bigquery.design.dataselector.DataSelectorAdvancedSection;
import com.tibco.bw.palette.bigquery.design.dataselector.DataSelectorGeneralSection;
import com.tibco.bw.palette.bigquery.design.dataupdator.DataUpdatorAdvancedSection;
import com.tibco.bw.palette.bigquery.design.dataupdator.DataUpdatorGeneralSection;
import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.DataUpdator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the BigQuery palette's sections in the designer host (under Xvfb in CI). */
class BigQuerySectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void everySectionOpensOnItsActivity() {
		AbstractBWTransactionalSection[] sections = { new DataSelectorGeneralSection(), new DataSelectorAdvancedSection(),
				new DataUpdatorGeneralSection(), new DataUpdatorAdvancedSection(), new BulkDataLoaderGeneralSection(),
				new BulkDataLoaderAdvancedSection() };
		for (AbstractBWTransactionalSection section : sections) {
			Shell window = new Shell(shell);
			EObject model = DesignerHost.open(window, section, BigqueryPackage.eINSTANCE);
			assertNotNull(model, section.getClass().getSimpleName());
			assertEquals(section.getClass().getSimpleName().replaceAll("(General|Advanced)Section$", ""), model.eClass().getName());
			window.dispose();
		}
	}

	@Test
	void theDataSetNameTypedReachesTheUpdater() {
		DataUpdator updator = (DataUpdator) DesignerHost.open(shell, new DataUpdatorAdvancedSection(), BigqueryPackage.eINSTANCE);
		find(shell, Text.class, t -> true).setText("sales_eu");

		assertEquals("sales_eu", updator.getOverrideDataSetName());
	}
}
