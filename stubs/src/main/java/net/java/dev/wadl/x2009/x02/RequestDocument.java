// Stand-in for the WADL (2009/02) schema's XML binding: a request, its parameters and representations.
package net.java.dev.wadl.x2009.x02;

import java.util.List;

import org.w3c.dom.Element;

public interface RequestDocument {

	final class Request {

		private final Element element;

		Request(Element element) {
			this.element = element;
		}

		public List<ParamDocument.Param> getParamList() {
			return ApplicationDocument.Factory.children(element, "param", ParamDocument.Param::new);
		}

		public List<RepresentationDocument.Representation> getRepresentationList() {
			return ApplicationDocument.Factory.children(element, "representation", RepresentationDocument.Representation::new);
		}
	}
}
