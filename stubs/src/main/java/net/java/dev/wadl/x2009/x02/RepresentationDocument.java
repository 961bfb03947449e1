// Stand-in for the WADL (2009/02) schema's XML binding: a representation and its media type.
package net.java.dev.wadl.x2009.x02;

import org.w3c.dom.Element;

public interface RepresentationDocument {

	final class Representation {

		private final Element element;

		Representation(Element element) {
			this.element = element;
		}

		public String getMediaType() {
			return ApplicationDocument.Factory.attribute(element, "mediaType");
		}
	}
}
