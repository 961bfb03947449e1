// Stand-in for the WADL (2009/02) schema's XML binding: a response and its representations.
package net.java.dev.wadl.x2009.x02;

import java.util.List;

import org.w3c.dom.Element;

public interface ResponseDocument {

	final class Response {

		private final Element element;

		Response(Element element) {
			this.element = element;
		}

		public List<RepresentationDocument.Representation> getRepresentationList() {
			return ApplicationDocument.Factory.children(element, "representation", RepresentationDocument.Representation::new);
		}
	}
}
