package com.tibco.bw.thor.management.common;

import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.domain.BWProcess;
import com.tibco.bw.thor.management.model.domain.BWReference;
import com.tibco.bw.thor.management.model.domain.BWService;
import com.tibco.bw.thor.management.model.domain.Module;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.neo.exception.BaseException;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import javax.xml.parsers.DocumentBuilderFactory;

import org.osgi.framework.Version;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An application archive (EAR): a zip whose manifest names the application (Bundle-SymbolicName,
 * Bundle-Version, TIBCO-BW-Application or TIBCO-BW-SharedModule, TIBCO-BW-ConfigProfile) and that
 * holds the module jars and the application profiles (*.substvar). Everything is read once, here.
 */
public class BWEarFile {

	private final File file;
	private Attributes manifest;
	private final Collection<Module> modules = new ArrayList<Module>();
	private final Collection<String> profiles = new ArrayList<String>();
	private final Map<String, Collection<Property>> properties = new LinkedHashMap<String, Collection<Property>>();

	public BWEarFile(String location) throws BaseException {
		file = new File(location);
		try (JarFile jar = new JarFile(file)) {
			Manifest mf = jar.getManifest();
			if (mf == null || mf.getMainAttributes().getValue("Bundle-SymbolicName") == null) {
				throw new BaseException(CommonMessageBundle.FU_NORM_ERROR.format(location, "no application manifest"));
			}
			manifest = mf.getMainAttributes();
			for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				String name = entry.getName();
				if (name.endsWith(".jar")) {
					try (JarInputStream in = new JarInputStream(jar.getInputStream(entry))) {
						Manifest moduleManifest = in.getManifest();
						if (moduleManifest != null) {
							Module module = new Module();
							module.setName(moduleManifest.getMainAttributes().getValue("Bundle-SymbolicName"));
							module.setVersion(moduleManifest.getMainAttributes().getValue("Bundle-Version"));
							modules.add(module);
						}
					}
				} else if (name.endsWith(".substvar")) {
					String profile = name.substring(name.lastIndexOf('/') + 1);
					profiles.add(profile);
					try (InputStream in = jar.getInputStream(entry)) {
						properties.put(profile, readProfile(in));
					}
				}
			}
		} catch (BaseException e) {
			throw e;
		} catch (Exception e) {
			throw new BaseException(CommonMessageBundle.FU_NORM_ERROR.format(location, e.getMessage()), e);
		}
		// The properties of the application as it runs by default: those of its default profile.
		Collection<Property> defaults = properties.get(getDefaultProfileName());
		properties.put("", defaults != null ? defaults : new ArrayList<Property>());
	}

	/** The global variables of a profile: name and value. */
	private static Collection<Property> readProfile(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = factory.newDocumentBuilder().parse(in);
		Collection<Property> result = new ArrayList<Property>();
		NodeList vars = doc.getElementsByTagNameNS("*", "globalVariable");
		for (int i = 0; i < vars.getLength(); i++) {
			Element var = (Element) vars.item(i);
			result.add(new Property(child(var, "name"), child(var, "value")));
		}
		return result;
	}

	private static String child(Element parent, String name) {
		NodeList nodes = parent.getElementsByTagNameNS("*", name);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}

	public File getFile() {
		return file;
	}

	public String getManifestValue(String header) {
		return manifest.getValue(header);
	}

	public String getApplicationName() {
		return manifest.getValue("Bundle-SymbolicName");
	}

	/** major.minor of Bundle-Version: "1.2.3.qualifier" gives "1.2". */
	public String getApplicationVersion() {
		Version v = new Version(getEarVersion());
		return v.getMajor() + "." + v.getMinor();
	}

	public String getEarVersion() {
		return manifest.getValue("Bundle-Version");
	}

	public String getDescription() {
		return manifest.getValue("Bundle-Description");
	}

	public boolean isApplication() {
		return manifest.getValue("TIBCO-BW-Application") != null;
	}

	public String getEarType() {
		return isApplication() ? "application" : "sharedmodule";
	}

	/** Last path segment of TIBCO-BW-ConfigProfile, or null. */
	public String getDefaultProfileName() {
		String header = manifest.getValue("TIBCO-BW-ConfigProfile");
		return header == null ? null : header.substring(header.lastIndexOf('/') + 1);
	}

	public Collection<String> getProfiles() {
		return profiles;
	}

	/** Properties by profile name; the key "" holds those of the default profile. */
	public Map<String, Collection<Property>> getProperties() {
		return properties;
	}

	public Collection<Module> getModules() {
		return modules;
	}

	public Collection<BWComponent> getComponents() {
		return new ArrayList<BWComponent>();
	}

	public Collection<BWProcess> getProcesses() {
		return new ArrayList<BWProcess>();
	}

	public Collection<BWService> getServices() {
		return new ArrayList<BWService>();
	}

	public Collection<BWReference> getReferences() {
		return new ArrayList<BWReference>();
	}
}
