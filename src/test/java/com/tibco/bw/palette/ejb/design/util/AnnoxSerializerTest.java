/*
 * Runs AnnoxSerializer on small bean classes against a proxy IProject whose files resolve into a
 * temporary folder. It then parses the written .ann.xml descriptors with a namespace-aware DOM
 * parser and checks their elements. generate maps the project's platform URI onto the temporary
 * folder only for the duration of the call, and removes the mapping afterwards so that it does not
 * leak into other tests. The bean classes cover a class that holds another class, a class that
 * holds its own type, and an array property.
 */
package com.tibco.bw.palette.ejb.design.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The EJB palette's annox descriptors of a class: AnnoxClassParser's model, saved by AnnoxSerializer. */
class AnnoxSerializerTest {

	/**
	 * Held by Account, so its descriptor is written next to Account's.
	 */
	public static class Address {
		private String city;
		public String getCity() { return city; }
		public void setCity(String city) { this.city = city; }
	}

	public static class Account {
		private String name;
		private int age;
		private Address address;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getAge() { return age; }
		public void setAge(int age) { this.age = age; }
		public Address getAddress() { return address; }
		public void setAddress(Address address) { this.address = address; }
	}

	/**
	 * Refers to its own type; the test expects a single descriptor that lists the manager
	 * property.
	 */
	public static class Employee {
		private Employee manager;
		public Employee getManager() { return manager; }
		public void setManager(Employee manager) { this.manager = manager; }
	}

	public static class Team {
		private String[] members;
		public String[] getMembers() { return members; }
		public void setMembers(String[] members) { this.members = members; }
	}

	@TempDir
	Path dir;

	@Test
	void writesTheDescriptorsOfAClassAndOfTheClassItHolds() throws Exception {
		generate(Account.class);
		// Descriptors are written under .annoxfiles, in the folder path of the class's package.
		Path folder = dir.resolve(".annoxfiles/com/tibco/bw/palette/ejb/design/util");
		String namespace = "www.tibco.com/plugin/ejb/xmlSchema/" + Account.class.getName();

		Element account = root(folder.resolve("Account.ann.xml"));
		assertEquals("class", account.getLocalName());
		assertEquals("Account", account.getAttribute("name"));
		assertEquals("FIELD", child(account, "XmlAccessorType").getAttribute("value"));
		// Properties are listed in alphabetical order, not in declaration order: name, age,
		// address becomes address age name.
		assertEquals("address age name", child(account, "XmlType").getAttribute("propOrder"));
		assertEquals(namespace, child(account, "XmlRootElement").getAttribute("namespace"));
		NodeList fields = account.getElementsByTagNameNS("http://annox.dev.java.net", "field");
		assertEquals(3, fields.getLength());
		// The field elements follow the same order, so index 1 is age and index 2 is address.
		Element age = (Element) fields.item(1);
		assertEquals("age", age.getAttribute("name"));
		// The XmlElement name is the property name with its first letter in upper case.
		assertEquals("Age", child(age, "XmlElement").getAttribute("name"));
		assertEquals("int", child(age, "XmlElement").getAttribute("type"));
		// getAttribute gives an empty string for an attribute that is absent or empty, so this
		// holds when the Address field carries no type.
		assertEquals("", child((Element) fields.item(2), "XmlElement").getAttribute("type"));

		Element address = root(folder.resolve("Address.ann.xml"));
		assertEquals("city", child(address, "XmlType").getAttribute("propOrder"));
		Element schema = child(root(folder.resolve("package-info.ann.xml")), "XmlSchema");
		assertEquals(namespace, schema.getAttribute("namespace"));
		assertEquals("QUALIFIED", schema.getAttribute("elementFormDefault"));
		// The descriptor also exists under bin, in the same package path.
		assertTrue(Files.exists(dir.resolve("bin/com/tibco/bw/palette/ejb/design/util/Account.ann.xml")));
	}

	@Test
	void aClassThatHoldsItsOwnTypeIsWrittenOnce() throws Exception {
		generate(Employee.class);
		Element employee = root(dir.resolve(".annoxfiles/com/tibco/bw/palette/ejb/design/util/Employee.ann.xml"));
		assertEquals("manager", child(employee, "XmlType").getAttribute("propOrder"));
	}

	@Test
	void anArrayPropertyIsWritten() throws Exception {
		generate(Team.class);
		Element team = root(dir.resolve(".annoxfiles/com/tibco/bw/palette/ejb/design/util/Team.ann.xml"));
		assertEquals("members", child(team, "XmlType").getAttribute("propOrder"));
	}

	private void generate(Class<?> cls) {
		URI workspace = URI.createPlatformResourceURI("/orders/", false);
		// URI_MAP is global: it turns the project's platform URI into the temporary folder, so the
		// serializer's EMF writes land on disk there. The finally block removes the entry even
		// when generation throws.
		URIConverter.URI_MAP.put(workspace, URI.createFileURI(dir + "/"));
		try {
			new AnnoxSerializer(project()).generateAnnoxDescriptor(cls);
		} finally {
			URIConverter.URI_MAP.remove(workspace);
		}
	}

	private static Element child(Element parent, String name) {
		// Annotation elements live in this namespace, while class and field elements are looked up
		// in the base annox namespace.
		return (Element) parent.getElementsByTagNameNS("http://annox.dev.java.net/javax.xml.bind.annotation", name).item(0);
	}

	private static Element root(Path file) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without namespace awareness, getLocalName returns null and the NS lookups find nothing.
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(file.toFile()).getDocumentElement();
	}

	/** A project whose resources lie in the test's folder. */
	private IProject project() {
		// Only getFile is answered; every other IProject method returns null.
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class<?>[] { IProject.class },
				(proxy, method, args) -> "getFile".equals(method.getName()) ? resource(IFile.class, (String) args[0]) : null);
	}

	/**
	 * Each resource maps its project-relative path into dir. getParent cuts the path at the last
	 * slash and returns null at the top. exists checks the disk, and create makes the directories,
	 * so the serializer can create folders that are missing.
	 */
	private Object resource(Class<?> type, String path) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getFullPath":
				// For example, the path a/b/X.ann.xml gives the full path /orders/a/b/X.ann.xml,
				// and its parent is the folder a/b.
				return new org.eclipse.core.runtime.Path("/orders/" + path);
			case "getParent":
				return path.contains("/") ? resource(IFolder.class, path.substring(0, path.lastIndexOf('/'))) : null;
			case "exists":
				return Files.exists(dir.resolve(path));
			case "create":
				Files.createDirectories(dir.resolve(path));
				return null;
			default:
				return null;
			}
		});
	}
}
