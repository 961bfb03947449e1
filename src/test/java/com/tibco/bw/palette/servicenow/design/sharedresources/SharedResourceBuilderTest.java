/*
 * Checks that generating the HTTP client shared resource for the table "Incident", from an
 * activity held in a process of the SnowApp project, writes a JNDI named-resource file under the
 * project's Resources folder. The file's folder path and dotted name use the lowercased project
 * name, a snow segment and the lowercased table name. The test builds the project folder and
 * attaches the activity to a process resource addressed by a platform URI, then runs the builder.
 * It then loads the written file with a fresh resource set and inspects the policy set, the
 * identity set, the identity provider reference and the host substitution binding.
 */
package com.tibco.bw.palette.servicenow.design.sharedresources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The shared resources that a ServiceNow invoke gets in its project: the HTTP client with its policy and identity sets. */
class SharedResourceBuilderTest {

	@Test
	void makesTheTablesHttpClientWithItsPolicyAndIdentitySets(@TempDir Path dir) throws Exception {
		// The folder's name matches the project segment of the process URI below; the assertions
		// read the builder's output from inside this folder.
		File folder = Files.createDirectories(dir.resolve("SnowApp")).toFile();
		DesignerWorkspace.project(folder);
		XMIResourceImpl process = new XMIResourceImpl(URI.createPlatformResourceURI("/SnowApp/Processes/Incidents.bwp", true));
		// The activity is a bare annotation object; what matters to the test is where it sits,
		// inside a resource whose platform URI names the project.
		EObject activity = EcoreFactory.eINSTANCE.createEAnnotation();
		process.getContents().add(activity);

		// The table name "Incident" becomes the lowercased "incident" folder and name segment
		// checked below.
		SharedResourceBuilder.INSTANCE.generateHttpClientIntoProjectEx("Incident", activity);

		ResourceSetImpl set = new ResourceSetImpl();
		// Mapping the file's extension to the JNDI factory makes this set parse the file as a
		// named resource, independent of what the global registry holds.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("httpClientResource", new JndiResourceFactoryImpl());
		EObject root = set.getResource(URI.createFileURI(new File(folder,
				"Resources/snowapp/snow/incident/HttpClientResource.httpClientResource").getAbsolutePath()), true).getContents().get(0);
		// The loaded root may be either a document wrapping the named resource or the named
		// resource itself, so both shapes are unwrapped to the same object.
		NamedResource resource = root instanceof NamedResourceDocument ? ((NamedResourceDocument) root).getNamedResource() : (NamedResource) root;
		assertEquals("snowapp.snow.incident.HttpClientResource", resource.getName());
		assertEquals("HttpClientResourcePolicySet", resource.getPolicySet().get(0).getName());
		assertEquals("HttpClientResource", resource.getIdentitySet().get(0).getName());
		String saved = Files.readString(folder.toPath().resolve("Resources/snowapp/snow/incident/HttpClientResource.httpClientResource"));
		// The identity provider may be referenced at the snow level or at the table level, and
		// either reference passes; the file's text is the failure message.
		assertTrue(saved.contains("snowapp.snow.IdentityProvider") || saved.contains("snowapp.snow.incident.IdentityProvider"), saved);
		// The host of the TCP details is bound to the module property SNOW/HTTP_CLIENT_HOST
		// through its first substitution binding.
		assertEquals("SNOW/HTTP_CLIENT_HOST", ((HttpClientConfiguration) resource.getConfiguration()).getTcpDetails().getSubstitutionBindings().get(0).getPropName());
	}
}
