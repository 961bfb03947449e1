package com.tibco.bw.palette.bigquery.design;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.bigquery.design.bulkdataloader.BulkDataLoaderSignature;
import com.tibco.bw.palette.bigquery.design.dataselector.DataSelectorSignature;
import com.tibco.bw.palette.bigquery.design.dataupdator.DataUpdatorSignature;
import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryFactory;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/** What the designer shows for the BigQuery activities on their default models. */
class BigQuerySignaturesTest {

	@Test
	void everyActivityDeclaresTheFaultsOfItsSchema() throws Exception {
		List<String> faults = List.of("BQException", "BQValidationException");
		assertEquals(faults, names(new BulkDataLoaderSignature().getFaultTypes(configuration(BigqueryFactory.eINSTANCE.createBulkDataLoader()))));
		assertEquals(faults, names(new DataSelectorSignature().getFaultTypes(configuration(BigqueryFactory.eINSTANCE.createDataSelector()))));
		assertEquals(faults, names(new DataUpdatorSignature().getFaultTypes(configuration(BigqueryFactory.eINSTANCE.createDataUpdator()))));
	}

	private static List<String> names(List<XSDElementDeclaration> elements) {
		return elements.stream().map(XSDElementDeclaration::getName).collect(Collectors.toList());
	}

	private static Configuration configuration(EObject activity) {
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(activity);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}
}
