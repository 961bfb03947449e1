package com.tibco.bw.palette.bigquery.design;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.children;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bigquery.design.bulkdataloader.BulkDataLoaderSignature;
import com.tibco.bw.palette.bigquery.design.dataselector.DataSelectorSignature;
import com.tibco.bw.palette.bigquery.design.dataupdator.DataUpdatorSignature;
import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryFactory;
import com.tibco.bw.palette.bigquery.model.bigquery.BulkDataLoader;
import com.tibco.bw.palette.bigquery.model.bigquery.DataSelector;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** What the designer shows for the BigQuery activities on their default models. */
class BigQuerySignaturesTest {

	@Test
	void everyActivityDeclaresTheFaultsOfItsSchema() throws Exception {
		List<String> faults = List.of("BQException", "BQValidationException");
		assertEquals(faults, names(new BulkDataLoaderSignature().getFaultTypes(configuration(BigqueryFactory.eINSTANCE.createBulkDataLoader()))));
		assertEquals(faults, names(new DataSelectorSignature().getFaultTypes(configuration(BigqueryFactory.eINSTANCE.createDataSelector()))));
		assertEquals(faults, names(new DataUpdatorSignature().getFaultTypes(configuration(BigqueryFactory.eINSTANCE.createDataUpdator()))));
	}

	@Test
	void theBulkLoaderOutputIsNamedAfterItsTableOnceOneIsSet() throws Exception {
		BulkDataLoader loader = BigqueryFactory.eINSTANCE.createBulkDataLoader();
		assertNull(new BulkDataLoaderSignature().getOutputType(configuration(loader)));
		loader.setDataTableName("sales");
		assertEquals(List.of("sales"), children(new BulkDataLoaderSignature().getOutputType(configuration(loader))));
	}

	@Test
	void theDataSelectorCopiesItsSchemaIntoTheProjectOnceAnObjectIsPicked(@TempDir Path dir) throws Exception {
		Files.createDirectories(dir.resolve("Shop/Schemas"));
		DesignerWorkspace.project(dir.resolve("Shop").toFile());
		DataSelector selector = BigqueryFactory.eINSTANCE.createDataSelector();
		selector.setObjectPicker("orders");
		Configuration config = configuration(selector);
		ResourceImpl process = new ResourceImpl(URI.createPlatformResourceURI("/Shop/Processes/Select.bwp", true));
		new ResourceSetImpl().getResources().add(process);
		process.getContents().add(config);

		DataSelectorSignature signature = new DataSelectorSignature();
		assertEquals(List.of("SQL__STRING", "BINDS"), children(signature.getInputType(config), "body", "SQL__REQUEST", "STATEMENTS", "item"));
		assertEquals(List.of("SQL", "RETURNVALUES", "ERROR__DESC", "STATUS"), children(signature.getOutputType(config), "body", "SQL__RETURN"));
		assertTrue(Files.exists(dir.resolve("Shop/Schemas/.BigQuery/DataSelector/DataSelector.xsd")));
	}
}
