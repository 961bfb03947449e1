// Stand-in for the WADL (2009/02) schema's XML binding: a parameter, its name, type, style and whether it is required.
package net.java.dev.wadl.x2009.x02;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public interface ParamDocument {

	final class Param {

		private final Element element;

		Param(Element element) {
			this.element = element;
		}

		public String getName() {
			return ApplicationDocument.Factory.attribute(element, "name");
		}

		/** The parameter's type: its prefixed name resolved in the element's scope; xsd:string when none is given. */
		public QName getType() {
			String type = ApplicationDocument.Factory.attribute(element, "type");
			if (type == null) {
				return new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "string");
			}
			int colon = type.indexOf(':');
			String prefix = colon < 0 ? null : type.substring(0, colon);
			return new QName(element.lookupNamespaceURI(prefix), type.substring(colon + 1));
		}

		/** The style (template, matrix, query, header or plain), or null when none is given. */
		public String getStyle() {
			return ApplicationDocument.Factory.attribute(element, "style");
		}

		public boolean getRequired() {
			return Boolean.parseBoolean(ApplicationDocument.Factory.attribute(element, "required"));
		}
	}
}
