/*
 * Builds a named resource of an XMLConfiguration with one reference and two identity sets. It
 * saves the resource as a document file and loads it back through a new JNDI resource. It then
 * flattens what was read with EMFToPropertyBagConverter. The result maps "." plus the type QName
 * string to a list of property maps. The checks read the first map for the name, the reference's
 * value and type, and the identity references.
 */
package com.tibco.bw.configuration.converter.sharedresource;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.sharedresource.trinity.authn.xml.XMLAuthFactory;
import com.tibco.bw.sharedresource.trinity.authn.xml.XMLConfiguration;
import com.tibco.identity.IdentityFactory;
import com.tibco.identity.IdentityPackage;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.org.oasis.sca.SCAExtFactory;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A shared-resource file as the runtime reads it: saved and loaded through the JNDI resource
 * factory, then flattened into its property map with its references and SSL identities.
 */
class EMFToPropertyBagConverterTest {
	private static final QName TYPE = new QName("http://ns.example/auth", "XMLConfiguration");
	private static final QName SSL = new QName("http://ns.example/sslclient", "SSLClientConfiguration");

	@Test
	void aSavedResourceGivesItsReferencesAndOnlyTheConfidentialityIdentities(@TempDir Path dir) throws Exception {
		XMLConfiguration config = XMLAuthFactory.eINSTANCE.createXMLConfiguration();
		config.setFileLocation("/etc/users.xml");
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setName("auth.Users");
		resource.setType(TYPE);
		resource.setConfiguration(config);
		NamedResourceReference reference = JndiFactory.eINSTANCE.createNamedResourceReference();
		reference.setKey("keystore");
		reference.setType(SSL);
		reference.setValue("auth.Keys");
		resource.getReferences().add(reference);
		// Two identity sets differ only in their intent: confidentiality, with prefix sca_ext, and
		// integrity, with none. The assertions expect only the confidentiality set's identity to
		// come through.
		resource.getIdentitySet().add(identitySet(new QName("http://www.tibco.com/ns/sca/201311", "confidentiality", "sca_ext"), "auth.Ssl"));
		resource.getIdentitySet().add(identitySet(new QName("http://www.tibco.com/ns/sca/201311", "integrity"), "auth.Other"));
		NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
		document.setNamedResource(resource);
		URI uri = URI.createFileURI(dir.resolve("Users.authResource").toString());
		ResourceSetImpl saving = new ResourceSetImpl();
		// Mapping the authResource extension makes createResource use the JNDI factory for this
		// file's URI.
		saving.getResourceFactoryRegistry().getExtensionToFactoryMap().put("authResource", new JndiResourceFactoryImpl());
		Resource file = saving.createResource(uri);
		file.getContents().add(document);
		file.save(Collections.emptyMap());

		// Loaded through a new resource, not the saving resource set, so the converter works on
		// what was read back from the file.
		Resource loaded = new JndiResourceFactoryImpl().createResource(uri);
		loaded.load(Collections.emptyMap());
		NamedResource read = ((NamedResourceDocument) loaded.getContents().get(0)).getNamedResource();
		Map<String, List<Map<String, Object>>> bags = new EMFToPropertyBagConverter().convert(read);

		// The first property map under the key "." plus TYPE's string form.
		Map<String, Object> properties = bags.get("." + TYPE).get(0);
		assertEquals("auth.Users", properties.get(".name"));
		// A reference is flattened under .resourceref, then its key, then value or type; here the
		// key is keystore.
		assertEquals("auth.Keys", properties.get(".resourceref.keystore.value"));
		assertEquals(SSL.toString(), properties.get(".resourceref.keystore.type"));
		@SuppressWarnings("unchecked")
		List<String[]> identities = (List<String[]>) properties.get(".identityReferences");
		assertEquals(1, identities.size());
		assertArrayEquals(new String[] { SSL.toString(), "auth.Ssl" }, identities.get(0));
	}

	/** An identity set as the migration builds one: a transport qualifier holding one SSL client identity. */
	private static IdentitySet identitySet(QName intent, String sslResource) {
		IdentityReferenceType identity = IdentityFactory.eINSTANCE.createIdentityReferenceType();
		// The identity points at the SSL resource by URI and carries the SSL client type.
		identity.setURI(sslResource);
		identity.setType(SSL);
		Qualifier qualifier = SCAExtFactory.eINSTANCE.createQualifier();
		qualifier.setName("transport");
		// The identity goes into the qualifier's feature map under a structural feature of the
		// identity class picked by index.
		qualifier.getAny().add(IdentityPackage.eINSTANCE.getIdentity().getEStructuralFeature(6), identity);
		IntentMap intentMap = SCAExtFactory.eINSTANCE.createIntentMap();
		intentMap.setProvides(intent);
		intentMap.getQualifier().add(qualifier);
		IdentitySet set = SCAExtFactory.eINSTANCE.createIdentitySet();
		set.setName("identities");
		// The set holds one intent map, which provides the given intent and holds the transport
		// qualifier.
		set.getIntentMap().add(intentMap);
		return set;
	}
}
