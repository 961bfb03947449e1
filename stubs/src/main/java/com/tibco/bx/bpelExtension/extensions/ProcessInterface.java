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
}
