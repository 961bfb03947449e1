/*
 * Checks the bulk palette's item provider adapter factory. Adapting a model object to
 * IItemLabelProvider gives a provider whose text is the activity's display name plus its
 * connection. The same provider also answers as IItemPropertySource and is shared by every object
 * of the same class. A second test listens on the provider and checks which ViewerNotification
 * each kind of change raises: a plain attribute asks only for a label update, and a change to the
 * mapper asks only for a content refresh.
 */
package com.tibco.bw.palette.sfbulk.design.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.junit.jupiter.api.Test;

import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCloseJob;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkFactory;

/**
 * The bulk palette's item provider factory adapts an activity's model to its label and its
 * properties; one provider serves every activity of a kind.
 */
class SalesforceItemProviderAdapterFactoryTest {

	@Test
	void adaptsABulkActivityToItsLabel() {
		SalesforceItemProviderAdapterFactory factory = new SalesforceItemProviderAdapterFactory();
		SalesforceBulkOperation operation = SfbulkFactory.eINSTANCE.createSalesforceBulkOperation();
		operation.setSalesforceConnection("SalesforceConnection1");
		// The adapter is cast to IItemPropertySource further down as well, so this one provider
		// answers both label and property requests.
		IItemLabelProvider provider = (IItemLabelProvider) factory.adapt(operation, IItemLabelProvider.class);
		// The label is the display name, a space and the connection name; the close job below has
		// no connection set and gets the display name alone.
		assertEquals("Salesforce Bulk Operation SalesforceConnection1", provider.getText(operation));

		List<IItemPropertyDescriptor> properties = ((IItemPropertySource) provider).getPropertyDescriptors(operation);
		// The connection must be the first descriptor, while Batch Size only has to appear
		// somewhere, so reordering the other properties does not break this check.
		assertEquals("Salesforce Connection", properties.get(0).getDisplayName(operation));
		assertTrue(properties.stream().anyMatch(p -> "Batch Size".equals(p.getDisplayName(operation))));

		SalesforceCloseJob closeJob = SfbulkFactory.eINSTANCE.createSalesforceCloseJob();
		assertEquals("Salesforce Close Job", ((IItemLabelProvider) factory.adapt(closeJob, IItemLabelProvider.class)).getText(closeJob));
		SalesforceBulkOperation other = SfbulkFactory.eINSTANCE.createSalesforceBulkOperation();
		// assertSame: a second bulk operation gets the very same provider instance, not merely an
		// equal one.
		assertSame(provider, factory.adapt(other, IItemLabelProvider.class));
	}

	@Test
	void anAttributeRefreshesTheLabelAndTheMapperTheContent() {
		SalesforceBulkOperation operation = SfbulkFactory.eINSTANCE.createSalesforceBulkOperation();
		SalesforceBulkOperationItemProvider provider = (SalesforceBulkOperationItemProvider) new SalesforceItemProviderAdapterFactory()
				.adapt(operation, IItemLabelProvider.class);
		List<Notification> seen = new ArrayList<>();
		// seen::add records every notification the provider fires, in order, so index 0 below is
		// the first change and index 1 the second.
		provider.addListener(seen::add);

		operation.setObject("Account");
		ViewerNotification label = (ViewerNotification) seen.get(0);
		assertTrue(label.isLabelUpdate());
		assertFalse(label.isContentRefresh());

		// The mapper is a map feature: adding an entry changes the object's content rather than a
		// displayed attribute.
		operation.getMapper().put("Name", "AccountName");
		ViewerNotification content = (ViewerNotification) seen.get(1);
		assertTrue(content.isContentRefresh());
		assertFalse(content.isLabelUpdate());
	}
}
