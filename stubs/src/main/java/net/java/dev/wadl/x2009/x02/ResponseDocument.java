// Stand-in for the WADL (2009/02) schema's XML binding: a response, its status and its representations.
package net.java.dev.wadl.x2009.x02;

import java.util.List;

import org.w3c.dom.Element;

public interface ResponseDocument {

	final class Response {

		private final Element element;

		Response(Element element) {
			this.element = element;
		}

		/** The status codes as written (e.g. "200"), or null when none is given. */
		public String getStatus() {
			return ApplicationDocument.Factory.attribute(element, "status");
		}

		public List<RepresentationDocument.Representation> getRepresentationList() {
			return ApplicationDocument.Factory.children(element, "representation", RepresentationDocument.Representation::new);
		}
	}
}
