/*
 * Builds an in-memory model of a module stored either as an exploded directory or as a .jar file.
 * The constructor parses META-INF/module.bwm at once, records the root's xmlns prefixes and
 * creates one ModuleProperty per sca:property child, keyed by name in document order with a null
 * value and zero modtime. Profiles are found only on the first getProfile(String) call and cached,
 * and each one loaded writes its values into this single shared property map.
 */
package com.tibco.bw.thor.management.module.model;

import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.JarUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Module {
	private final String name;
	private final String version;
	private File moduleFile = null;
	private String defaultProfileName = null;
	private final LinkedHashMap<String, ModuleProperty> moduleProperties;
	private final Map<String, String> namespaces;
	private Map<String, Profile> profiles;

	public Module(String name, String version, File path, String defaultProfile) throws Exception {
		this.name = name;
		this.version = version;
		this.moduleFile = path;
		this.defaultProfileName = defaultProfile;
		moduleProperties = new LinkedHashMap<String, ModuleProperty>();
		namespaces = new HashMap<String, String>();
		loadModuleProperties();
	}

	/**
	 * Discovers profiles on first use, then parses the named one once; an unknown name returns
	 * null without error.
	 */
	public Profile getProfile(String profileName) throws Exception {
		loadProfiles();
		Profile p = profiles.get(profileName);
		if (p != null) {
			p.load();
		}
		return p;
	}
	
	/**
	 * A profile given by explicit file bypasses the cache and is named by its absolute path, so
	 * each call parses the file again.
	 */
	public Profile getProfile(File profileFile) throws Exception {
		Profile p = new Profile(profileFile.getAbsolutePath(), profileFile, this);
		p.load();
		return p;
	}


	File getModuleFile() {
		return moduleFile;
	}

	LinkedHashMap<String, ModuleProperty> getModuleProperties() {
		return this.moduleProperties;
	}

	private void loadProfiles() throws Exception {
		if (profiles != null) {
			return;
		}
		profiles = new HashMap<String, Profile>();
		// Only a regular file whose name ends in .jar, in any case, counts as compressed, e.g.
		// App.JAR; a directory is read from disk.
		boolean compressed = moduleFile.isFile() && moduleFile.getName().toLowerCase().endsWith(".jar");
		if (!compressed) {
			ArrayList<File> allFiles = new ArrayList<File>();
			// Each .substvar file found under META-INF is keyed by its bare file name, so a later
			// file with the same name replaces an earlier one.
			FileUtils.findAllFiles(new File(moduleFile, "META-INF"), ".substvar", allFiles);
			for (File file : allFiles) {
				String name = file.getName();
				Profile profile = new Profile(name, file, this);
				profiles.put(name, profile);
			}
			return;
		}

		ArrayList<String> allProfiles = JarUtils.getAllProfilesFromZipfile(moduleFile);
		for (String profileName : allProfiles) {
			// Jar entries are keyed by the text after the last slash, e.g.
			// META-INF/default.substvar becomes default.substvar, matching the default name
			// ModuleLoader derives.
			Profile profile = new Profile(profileName.substring(profileName.lastIndexOf("/") + 1), profileName, this);
			profiles.put(profile.getName(), profile);
		}
	}

	/**
	 * Relies on an earlier getProfile(String) call to fill the cache; the profile returned here is
	 * not loaded by this method.
	 */
	public Profile getDefaultProfile() {
		return profiles.get(defaultProfileName);
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getDefaultProfileName() {
		return defaultProfileName;
	}

	private void loadModuleProperties() throws Exception {
		boolean compressed = moduleFile.isFile() && moduleFile.getName().toLowerCase().endsWith(".jar");
		Document document = null;
		if (!compressed) {
			// file based module.
			File modulebwm = new File(moduleFile, "META-INF/module.bwm");
			document = readXml(new FileInputStream(modulebwm));
		} else {
			InputStream stream = JarUtils.getBWModuleFile(moduleFile);
			document = readXml(stream);
		}

		Element root = document.getDocumentElement();
		NamedNodeMap map = root.getAttributes();
		for (int i = 0; i < map.getLength(); i++) {
			Node node = map.item(i);
			if (node instanceof Attr) {
				String name = node.getNodeName();
				// Only prefixed declarations are kept, e.g. xmlns:xsd stores key xsd; a default
				// xmlns has no colon and is skipped.
				if (name.startsWith("xmlns:")) {
					String value = node.getNodeValue();
					name = name.substring(name.indexOf(":") + 1);
					namespaces.put(name, value);
				}

			}
		}

		NodeList list = root.getChildNodes();
		for (int j = 0; j < list.getLength(); j++) {
			Node node = list.item(j);
			if (node instanceof Element) {
				Element property = (Element) node;
				// Matches the literal qualified name, so only direct children written with the sca
				// prefix become properties.
				if ("sca:property".equals(property.getNodeName())) {
					String name = property.getAttribute("name");
					String typeWithPrefix = property.getAttribute("type");
					// The type is expected as prefix:local, e.g. xsd:string gives local name
					// string and prefix xsd, whose URI from the root declarations completes the
					// QName.
					String type = typeWithPrefix.substring(typeWithPrefix.lastIndexOf(":") + 1);
					String prefix = typeWithPrefix.substring(0, typeWithPrefix.indexOf(":"));
					String namespace = namespaces.get(prefix);
					QName qname = new QName(namespace, type);
					ModuleProperty mp = new ModuleProperty(name, null, qname, 0);
					moduleProperties.put(name, mp);
				}

			}

		}

	}

	private Document readXml(InputStream stream) throws SAXException, IOException, ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		try (InputStream in = stream) {
			Document document = builder.parse(in);
			return document;
		}
	}
}
