/*
 * Attaches the connection's item provider as an adapter on a freshly created model object, records
 * every notification it forwards to its listeners, and checks what kind each one is. Each of the
 * three scalar setters yields one viewer notification that updates the label without refreshing
 * content, while adding a database yields no notification of that label-only kind.
 */
package com.tibco.bw.sharedresource.hadoop.design.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.junit.jupiter.api.Test;

import com.tibco.bw.sharedresource.hadoop.model.hadoop.HCatalogConnection;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopFactory;

/**
 * The HCatalog connection's item provider on the shared resource's model: a change of the URL, the
 * user name or the HDFS connection refreshes only the label; a change of the databases does not.
 */
class HCatalogConnectionItemProviderTest {

	@Test
	void connectionFieldsRefreshTheLabelOnly() {
		HCatalogConnection connection = HadoopFactory.eINSTANCE.createHCatalogConnection();
		HCatalogConnectionItemProvider provider = new HCatalogConnectionItemProvider(new ComposedAdapterFactory());
		// The provider only hears model changes once it is in the object's adapter list; the
		// listener added next then receives whatever it forwards.
		connection.eAdapters().add(provider);
		List<Notification> seen = new ArrayList<>();
		provider.addListener(seen::add);

		connection.setHCatalogURL("http://localhost:50111");
		connection.setUserName("hive");
		connection.setHDFSConnection("hdfsconnection");
		// Three setters give three notifications, one per changed feature.
		assertEquals(3, seen.size());
		for (Notification n : seen) {
			ViewerNotification v = (ViewerNotification) n;
			assertTrue(v.isLabelUpdate());
			assertFalse(v.isContentRefresh());
		}
		assertEquals("http://localhost:50111", connection.getHCatalogURL());

		seen.clear();
		connection.getDatabases().add(HadoopFactory.eINSTANCE.createDatabase());
		// A list add may still forward a content refresh; this check only rules out a label-only
		// update.
		assertTrue(seen.stream().noneMatch(n -> n instanceof ViewerNotification && ((ViewerNotification) n).isLabelUpdate()
				&& !((ViewerNotification) n).isContentRefresh()));
	}
}
