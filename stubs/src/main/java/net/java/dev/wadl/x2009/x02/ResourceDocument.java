// Stand-in for the WADL (2009/02) schema's XML binding: a resource, its id, path, child resources and methods.
package net.java.dev.wadl.x2009.x02;

import java.util.List;

import org.w3c.dom.Element;

public interface ResourceDocument {

	final class Resource {

		private final Element element;

		Resource(Element element) {
			this.element = element;
		}

		public String getId() {
			return ApplicationDocument.Factory.attribute(element, "id");
		}

		public String getPath() {
			return ApplicationDocument.Factory.attribute(element, "path");
		}

		public List<Resource> getResourceList() {
			return ApplicationDocument.Factory.children(element, "resource", Resource::new);
		}

		public List<MethodDocument.Method> getMethodList() {
			return ApplicationDocument.Factory.children(element, "method", MethodDocument.Method::new);
		}
	}
}
