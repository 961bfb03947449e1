/*
 * Writes a profile's current module property values as an XML repository document with one
 * globalVariable element per property, in the map's insertion order. The output uses the name,
 * value, type and modTime tags that Profile.load reads back, plus the two settable flags.
 */
package com.tibco.bw.thor.management.module.serializer;

import com.tibco.bw.thor.management.common.QNameUtils;
import com.tibco.bw.thor.management.module.model.ModuleProperty;
import com.tibco.bw.thor.management.module.model.Profile;

import java.io.File;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ProfileSerializer {

	public static void serializeProfileToXml(Profile profile, String location) throws ParserConfigurationException, TransformerException {
		// location is taken as a directory; the output file is it plus the profile name, e.g. /tmp
		// and default.substvar give /tmp/default.substvar, with a separator added only if missing.
		if (! location.endsWith(File.separator)) {
			location += File.separator;
		}
		location += profile.getName();
		File outputFolder = new File(location);
		Collection<ModuleProperty> values = profile.getModuleProperties().values();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.newDocument();
		// The root carries the repository namespace, and xsi is declared as an ordinary attribute.
		Element repository = doc.createElementNS("http://www.tibco.com/xmlns/repo/types/2002", "repository");
		repository.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");

		Element globalVariables = doc.createElement("globalVariables");
		for (ModuleProperty moduleProperty : values) {
			String name = moduleProperty.getName();
			String type = QNameUtils.getSimpleTypefor(moduleProperty.getType(), false);
			String value = moduleProperty.getValue();
			
		    // create the globalVariable node

			Element globalVariable = doc.createElement("globalVariable");

			Element nameElt = doc.createElement("name");
			nameElt.appendChild(doc.createTextNode(name));
			globalVariable.appendChild(nameElt);

			Element valueElt = doc.createElement("value");
			valueElt.appendChild(doc.createTextNode(value));
			globalVariable.appendChild(valueElt);
			
			Element deployable = doc.createElement("deploymentSettable");
			deployable.appendChild(doc.createTextNode(String.valueOf(moduleProperty.isDeployable())));
			globalVariable.appendChild(deployable);
			
			Element serviceable = doc.createElement("serviceSettable");
			serviceable.appendChild(doc.createTextNode(String.valueOf(moduleProperty.isServiceable())));
			globalVariable.appendChild(serviceable);

			Element typeElt = doc.createElement("type");
			typeElt.appendChild(doc.createTextNode(type));
			globalVariable.appendChild(typeElt);
			
			Element modTime = doc.createElement("modTime");
			// modTime is written as decimal milliseconds so Long.valueOf in Profile.load can read
			// it back.
			modTime.appendChild(doc.createTextNode(String.valueOf(moduleProperty.getModtime())));
			globalVariable.appendChild(modTime);

			globalVariables.appendChild(globalVariable);

		}

		repository.appendChild(globalVariables);
		
		doc.appendChild(repository);
		
		DOMSource source = new DOMSource(doc);
		// A StreamResult on a File makes the transformer create or overwrite that file.
		StreamResult result = new StreamResult(outputFolder);

		TransformerFactory cybertron = TransformerFactory.newInstance();
		Transformer optimusPrime = cybertron.newTransformer();
		// The indent-amount key is the Xalan output property honoured by the JDK transformer; with
		// INDENT yes it nests elements by two spaces.
		optimusPrime.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		optimusPrime.setOutputProperty(OutputKeys.INDENT, "yes");
	
		optimusPrime.transform(source, result);
	}

}
