package com.tibco.bw.palette.amazonredshift.design;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.amazonredshift.design.bulkload.BulkLoadModelHelper;
import com.tibco.bw.palette.amazonredshift.design.bulkload.BulkLoadSignature;
import com.tibco.bw.palette.amazonredshift.design.datachangepoller.DataChangePollerModelHelper;
import com.tibco.bw.palette.amazonredshift.design.datachangepoller.DataChangePollerSignature;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/** What the designer shows for the Redshift activities on their default models. */
class RedshiftSignaturesTest {

	@Test
	void bulkLoadAndThePollerDeclareTheFaultsOfTheirSchema() throws Exception {
		List<String> faults = List.of("AmazonRedshiftSQLException", "AmazonRedshiftPluginException");
		assertEquals(faults, names(new BulkLoadSignature().getFaultTypes(configuration(new BulkLoadModelHelper().createInstance()))));
		assertEquals(faults, names(new DataChangePollerSignature()
				.getFaultTypes(configuration(new DataChangePollerModelHelper().createInstance()))));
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
