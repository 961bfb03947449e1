/*
 * Checks the bulk 2.0 item provider's label for a query: the display name alone while no
 * connection is set, then the display name, a space and the connection name once one is.
 */
package com.tibco.bw.palette.sfbulk2.design.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.junit.jupiter.api.Test;

import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Factory;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery;

/**
 * The bulk 2.0 palette's item provider factory adapts an activity's model to its label.
 */
class Sfbulk2ItemProviderAdapterFactoryTest {

	@Test
	void adaptsABulk2ActivityToItsLabel() {
		Sfbulk2ItemProviderAdapterFactory factory = new Sfbulk2ItemProviderAdapterFactory();
		SfbulkIngestBulkQuery query = Sfbulk2Factory.eINSTANCE.createSfbulkIngestBulkQuery();
		IItemLabelProvider provider = (IItemLabelProvider) factory.adapt(query, IItemLabelProvider.class);
		assertEquals("Salesforce Bulk 2.0 Query", provider.getText(query));
		// The same provider is asked again after the change, so the text is built on each getText
		// call, not cached.
		query.setSalesforceConnection("Conn");
		assertEquals("Salesforce Bulk 2.0 Query Conn", provider.getText(query));
	}
}
