// Stand-in for the WADL (2009/02) schema's XML binding: the resources element, its base URI and resources.
package net.java.dev.wadl.x2009.x02;

import java.util.List;

import org.w3c.dom.Element;

public interface ResourcesDocument {

	final class Resources {

		private final Element element;

		Resources(Element element) {
			this.element = element;
		}

		public String getBase() {
			return ApplicationDocument.Factory.attribute(element, "base");
		}

		public List<ResourceDocument.Resource> getResourceList() {
			return ApplicationDocument.Factory.children(element, "resource", ResourceDocument.Resource::new);
		}
	}
}
