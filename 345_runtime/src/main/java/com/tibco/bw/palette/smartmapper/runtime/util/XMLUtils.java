/*
 * Static helpers for GenXDM node trees: they read the string value of a node or of a named child,
 * get the mutable model from a process or processing context, and build unqualified elements that
 * each hold one text node. createElement builds a detached element, and appendChildElement
 * attaches it to a parent.
 */
package com.tibco.bw.palette.smartmapper.runtime.util;

import com.tibco.bw.runtime.ProcessContext;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * @exclude
 */
public class XMLUtils {

	public static <N> String getNodeValue(Model<N> model, N input) {
		return model.getStringValue(input);
	}
	
	public static <N> String getChildNodeValue(Model<N> model, N input, String localName) {
		N childNode = model.getFirstChildElementByName(input, null, localName);
		// Only the first matching child element is read; null means no child has that local name.
		if (childNode == null) {
			return null;
		}
		return model.getStringValue(childNode);
	}

	public static 
	<N> MutableModel<N> getModel(ProcessContext<N> processContext) { 
		// Both overloads end in the processing context's mutable model.
		return getModel(processContext.getXMLProcessingContext());
	}

	public static
	<N> MutableModel<N> getModel(ProcessingContext<N> processingContext) {
		return processingContext.getMutableContext().getModel();
	}

	/**
	 * Create an Element Node with a child Text Node holding the given value.
	 * Returns the Newly created Element Node.
	 */
	public static<N> N createElement(final NodeFactory<N> nodeFactory,
			final MutableModel<N> model, 
			final String elementName,
			final String textNodeValue) {

		// Empty namespace URI and prefix make the element unqualified.
		N childElementNode = nodeFactory.createElement("", elementName, "");
		N childTextNode = nodeFactory.createText(textNodeValue);
		model.appendChild(childElementNode, childTextNode);
		return childElementNode;
	}

	/**
	 * Create an Element Node and Text Node and associating it with respective parent node
	 */
	public static<N> void appendChildElement(final NodeFactory<N> nodeFactory,
			final MutableModel<N> model, 
			final N targetParentElement, 
			final String childElementName,
			final String childElementText) {

		// The element is completed with its text before being appended after any existing children
		// of the parent.
		model.appendChild(targetParentElement, XMLUtils.createElement(nodeFactory, model, childElementName, childElementText));
	}

}
