/*
 * Builds an XML authentication configuration in memory with a file location, one extra attribute
 * and a substitution binding that ties the fileLocation template to the module property UsersFile,
 * wraps it in a named resource, and checks what XMLConfigPropsProvider reads from it.
 */
package com.tibco.bw.sharedresource.trinity.authn.xml.model.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.trinity.authn.xml.XMLAuthFactory;
import com.tibco.bw.sharedresource.trinity.authn.xml.XMLConfiguration;
import com.tibco.bw.sharedresource.trinity.authn.xml.model.XMLConfigProps;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The XML authentication resource's properties as the runtime reads them: a bound file location gives its module property. */
class XMLConfigPropsProviderTest {

	@Test
	void aBoundFileLocationGivesItsModulePropertyAndAnUnboundListItsValues() {
		XMLConfiguration config = XMLAuthFactory.eINSTANCE.createXMLConfiguration();
		config.setFileLocation("/etc/users.xml");
		config.getExtraAttributes().add("email");
		SubstitutionBinding binding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
		binding.setTemplate("fileLocation");
		binding.setPropName("UsersFile");
		config.getSubstitutionBindings().add(binding);
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(config);
		List<String> references = new ArrayList<String>();
		Map<String, Object> meta = new HashMap<String, Object>();
		// The provider appends each bound template it reads to this list, so it starts empty and
		// is checked afterwards.
		meta.put("ModulePropertyReferences", references);

		XMLConfigPropsProvider provider = new XMLConfigPropsProvider("XMLConfiguration", meta, resource);

		// A bound property yields its module property name, while getPropertyValueAsString yields
		// the configured location itself.
		assertEquals("UsersFile", provider.getPropertyValue(XMLConfigProps.XML_CONFIGURATION__FILE_LOCATION));
		assertEquals(List.of("fileLocation"), references);
		assertEquals(List.of("email"), provider.getPropertyValue(XMLConfigProps.XML_CONFIGURATION__EXTRA_ATTRIBUTES));
		assertEquals("/etc/users.xml", provider.getPropertyValueAsString(XMLConfigProps.XML_CONFIGURATION__FILE_LOCATION));
	}
}
