// Stand-in for the WADL (2009/02) schema's XML binding: a method, its id, HTTP method name, request and responses.
package net.java.dev.wadl.x2009.x02;

import java.util.List;

import org.w3c.dom.Element;

public interface MethodDocument {

	final class Method {

		private final Element element;

		Method(Element element) {
			this.element = element;
		}

		public String getId() {
			return ApplicationDocument.Factory.attribute(element, "id");
		}

		public String getName() {
			return ApplicationDocument.Factory.attribute(element, "name");
		}

		/** The method's request, or null when it has none. */
		public RequestDocument.Request getRequest() {
			List<RequestDocument.Request> requests = ApplicationDocument.Factory.children(element, "request", RequestDocument.Request::new);
			return requests.isEmpty() ? null : requests.get(0);
		}

		public List<ResponseDocument.Response> getResponseList() {
			return ApplicationDocument.Factory.children(element, "response", ResponseDocument.Response::new);
		}
	}
}
