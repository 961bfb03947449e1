/*
 * Represents one .substvar profile of a Module, read from a file on disk or from an entry inside
 * the module's jar. load parses it once and, for each globalVariable under the first
 * globalVariables element, copies value and modTime into the owning module's matching
 * ModuleProperty. The profile keeps no values of its own and reads them back through the module.
 */
package com.tibco.bw.thor.management.module.model;

import com.tibco.bw.thor.management.common.JarUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Profile {
	private String profileFileName;
	private File profileFile;
	private final String name;
	private final Module module;
	private boolean processed;

	/**
	 * Used for jar entries; profileFile stays null, which tells load to read profileFileName from
	 * the module jar.
	 */
	public Profile(String name, String profileFileName, Module module) throws Exception {
		this.name = name;
		this.profileFileName = profileFileName;
		this.module = module;
	}

	public Profile(String name, File profileFile, Module module) throws Exception {
		this.name = name;
		this.profileFile = profileFile;
		this.module = module;
	}
	
	void load() throws Exception{
		if (processed) {
			return;
		}
		// Set before parsing, so a later call returns at once even if the first one threw.
		processed = true;

		Document doc = null;
		if (profileFile != null) {
			doc = readXml(new FileInputStream(profileFile));
		} else {
			doc = readXml(JarUtils.getFileStreamForFile(module.getModuleFile(), profileFileName));
		}

		Element rootNode = doc.getDocumentElement();
		// getElementsByTagName searches all descendants; only the first match is used, and a
		// profile without one leaves properties unchanged.
		NodeList globalVariables = rootNode.getElementsByTagName("globalVariables");

		Node globalVariablesNode = globalVariables.item(0);
		if (globalVariablesNode == null || !(globalVariablesNode instanceof Element)) {
			return;
		}

		NodeList allGlobalVariables = ((Element) globalVariablesNode).getElementsByTagName("globalVariable");
		int length = allGlobalVariables.getLength();
		for (int counter = 0; counter < length; counter++) {
			Node node = allGlobalVariables.item(counter);
			if (node instanceof Element) {
				updateModuleProperty((Element) node);
			}

		}
	}

	private Document readXml(InputStream stream) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		try (InputStream in = stream) {
			Document doc = builder.parse(in);
			return doc;
		}
	}

	private void updateModuleProperty(Element globalVariable) throws Exception {
		Node nameNode = globalVariable.getElementsByTagName("name").item(0);
		String name = nameNode.getTextContent();
		Node valueNode = globalVariable.getElementsByTagName("value").item(0);
		String value = valueNode.getTextContent();
		Node typeNode = globalVariable.getElementsByTagName("type").item(0);
		typeNode.getTextContent();
		Node modTime = globalVariable.getElementsByTagName("modTime").item(0);
		// modTime must be a decimal long, else Long.valueOf throws NumberFormatException.
		Long modificationTime = Long.valueOf(modTime.getTextContent());
		ModuleProperty property = module.getModuleProperties().get(name);
		// An unknown name aborts the load; properties handled earlier in the loop keep their new
		// values.
		if (property == null) {
			throw new Exception("Profile [" + this.name + "] contains property [" + name
					+ "] that is not known to module " + module.getName());
		}

		// setValue stamps the current time, so setModtime must follow to keep the time recorded in
		// the profile.
		property.setValue(value);
		property.setModtime(modificationTime);
	}

	public LinkedHashMap<String, ModuleProperty> getModuleProperties() {
		return module.getModuleProperties();
	}

	public String getPropertyValue(String name) {
		// name must be a known module property; the value is whatever the last loaded profile put
		// in the shared map.
		return (module.getModuleProperties().get(name)).getValue();
	}

	public String getName() {
		return name;
	}
}
