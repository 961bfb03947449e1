// Stand-in for the WADL (2009/02) schema's XML binding: a WADL document read into its application, resources,
// methods, requests, responses, parameters and representations (only what the project reads), on the JDK's DOM.
package net.java.dev.wadl.x2009.x02;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface ApplicationDocument {

	String NAMESPACE = "http://wadl.dev.java.net/2009/02";

	Application getApplication();

	interface Application {
		List<ResourcesDocument.Resources> getResourcesList();
	}

	final class Factory {

		private Factory() {
		}

		/** The document of a WADL file; its root must be a WADL application. */
		public static ApplicationDocument parse(File file) throws Exception {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element root = factory.newDocumentBuilder().parse(file).getDocumentElement();
			if (!NAMESPACE.equals(root.getNamespaceURI()) || !"application".equals(root.getLocalName())) {
				throw new IllegalArgumentException(file + " is no WADL application");
			}
			Application application = () -> children(root, "resources", ResourcesDocument.Resources::new);
			return () -> application;
		}

		/** The WADL child elements of that name, in document order, each read by the maker. */
		static <T> List<T> children(Element parent, String localName, Function<Element, T> maker) {
			List<T> found = new ArrayList<T>();
			for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
				if (c instanceof Element && NAMESPACE.equals(c.getNamespaceURI()) && localName.equals(c.getLocalName())) {
					found.add(maker.apply((Element) c));
				}
			}
			return found;
		}

		/** The attribute's value, or null when the element has none. */
		static String attribute(Element element, String name) {
			return element.hasAttribute(name) ? element.getAttribute(name) : null;
		}
	}
}
