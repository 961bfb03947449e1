/*
 * Checks that the endpoint descriptor lists exactly one endpoint for a project holding one Siebel
 * connection and one HTTP connection. The save helper builds each shared-resource document in
 * memory and writes it under the project's Resources/orders folder before getEndpoints is called.
 * The expected name, port and path are traced back to the values that save writes for the Siebel
 * file.
 */
package com.tibco.bw.palette.siebel.design.endpoint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.zion.common.endpoint.EndpointConfiguration;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Siebel connections of a project, as the designer's endpoint view lists them. */
class SiebelEndpointDescriptorTest {

	@Test
	void listsAnHttpEndpointForEachSiebelConnectionOnly(@TempDir Path dir) throws Exception {
		// The folder is named Orders, but the resource names come only from save's lowercase
		// "orders." prefix, so the expected endpoint name is "orders.crm".
		File project = dir.resolve("Orders").toFile();
		// Port 8095 is the value that the single endpoint must report at the port assertion, so it
		// is what ties the endpoint to this file.
		save(project, "crm.siebelconnectionResource", SiebelEndpointDescriptor.SIEBEL_CONNECTION_QNAME, 8095);
		// Same kind of document with a different type QName and port 80; it must not show up among
		// the endpoints.
		save(project, "other.httpConnResource", new QName("http://ns.tibco.com/bw/sharedresource/http", "HttpConnection"), 80);

		List<EndpointConfiguration> endpoints = new SiebelEndpointDescriptor().getEndpoints(DesignerWorkspace.project(project));

		// One endpoint and not two: the HTTP connection's document is skipped on its type.
		assertEquals(1, endpoints.size());
		assertEquals("orders.crm", endpoints.get(0).getName());
		assertEquals(8095, endpoints.get(0).getPort());
		// The path is "/" even though no path is set anywhere in save.
		assertEquals("/", endpoints.get(0).getPath());
	}

	private static void save(File project, String file, QName type, int port) throws Exception {
		SiebelSharedConfig config = SiebelFactory.eINSTANCE.createSiebelSharedConfig();
		config.setSiebelPort(port);
		NamedResource named = JndiFactory.eINSTANCE.createNamedResource();
		// The resource name is the file name up to its first dot, with "orders." in front:
		// "crm.siebelconnectionResource" gives "orders.crm".
		named.setName("orders." + file.substring(0, file.indexOf('.')));
		named.setType(type);
		named.setConfiguration(config);
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(named);
		Resource resource = new JndiResourceFactoryImpl()
				.createResource(URI.createFileURI(new File(project, "Resources/orders/" + file).getAbsolutePath()));
		// The resource joins a resource set before anything is added or saved.
		new ResourceSetImpl().getResources().add(resource);
		// The document, not the bare NamedResource, becomes the root of the saved file.
		resource.getContents().add(named.eContainer());
		// Saving with null options writes the file at the absolute file URI built above.
		resource.save(null);
	}
}
