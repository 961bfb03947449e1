// Stand-in for the process engine's model of a process's interface (the engine is not here): the process file's
// tibex:ProcessInterface element, whose input and output attributes name the process's input and output
// elements as {namespace}name.
package com.tibco.bx.bpelExtension.extensions;

import org.w3c.dom.Element;

public class ProcessInterface {

	private final Element element;

	public ProcessInterface(Element element) {
		this.element = element;
	}

	public String getInput() {
		return element.hasAttribute("input") ? element.getAttribute("input") : null;
	}

	public void setInput(String input) {
		element.setAttribute("input", input);
	}

	public String getOutput() {
		return element.hasAttribute("output") ? element.getAttribute("output") : null;
	}

	public void setOutput(String output) {
		element.setAttribute("output", output);
	}

	/** The errors that the interface declares (its tibex:error children); one added to the list is added to the element. */
	public org.eclipse.emf.common.util.EList<ProcessError> getErrors() {
		org.eclipse.emf.common.util.BasicEList<ProcessError> errors = new org.eclipse.emf.common.util.BasicEList<ProcessError>() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void didAdd(int index, ProcessError error) {
				if (error.eContainer() == null && error.eResource() == null && !declares(element, error)) {
					Element child = element.getOwnerDocument().createElementNS(ExtensionsPackage.eNS_URI, "tibex:error");
					child.setAttribute("name", error.getName());
					child.setAttribute("error", error.getError());
					element.appendChild(child);
				}
			}
		};
		org.w3c.dom.NodeList children = element.getElementsByTagNameNS(ExtensionsPackage.eNS_URI, "error");
		for (int i = 0; i < children.getLength(); i++) {
			Element child = (Element) children.item(i);
			ProcessError error = ExtensionsFactory.eINSTANCE.createProcessError();
			error.setName(child.getAttribute("name"));
			error.setError(child.getAttribute("error"));
			errors.addUnique(error);
		}
		return errors;
	}

	private static boolean declares(Element element, ProcessError error) {
		org.w3c.dom.NodeList children = element.getElementsByTagNameNS(ExtensionsPackage.eNS_URI, "error");
		for (int i = 0; i < children.getLength(); i++) {
			if (String.valueOf(error.getName()).equals(((Element) children.item(i)).getAttribute("name"))) {
				return true;
			}
		}
		return false;
	}
}
