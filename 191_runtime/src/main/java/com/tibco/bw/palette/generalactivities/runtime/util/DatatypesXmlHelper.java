package com.tibco.bw.palette.generalactivities.runtime.util;

import java.util.Iterator;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;

/**
 * Utility class for handling xml data events
 */
public class DatatypesXmlHelper {

	public static DatatypesXmlHelper INSTANCE = new DatatypesXmlHelper();

	/**
	 * Returns int value represented by the provided nodes
	 * @param tc TypedContext
	 * @param input input xml
	 * @param elementName expected first child element 
	 * @return int value
	 */
	public <N, A> int getIntegerValue(TypedContext<N, A> tc, N input,
			String elementName) {

		// -1 is returned when input is null, the element is absent, or its value does not cast to
		// int.
		int index = -1;
		TypedModel<N, A> model = tc.getModel();
		AtomBridge<A> bridge = tc.getAtomBridge();
		try {
			if (input != null) {
				N node = model.getFirstChildElementByName(input, null, elementName);
				if (node != null) {
					A atom = bridge.unwrapAtom(model.getValue(node));
					index = bridge.getInt(atom);
				}
			}
		} catch (AtomCastException e) {
			// Cast failures are printed and not rethrown, so the caller gets -1.
			e.printStackTrace();
		}
		return index;
	}

	/**
	 * Returns String representation  of the data represented by provided nodes
	 * @param tc TypedContext
	 * @param input input xml
	 * @param elementName expected first child element 
	 * @return String value
	 */
	public <N, A> String getStringValue(TypedContext<N, A> tc, N input,
			String elementName) {

		// null is returned when input is null, the element is absent, or the cast fails.
		String value = null;
		TypedModel<N, A> model = tc.getModel();
		AtomBridge<A> bridge = tc.getAtomBridge();

		try {
			if (input != null) {
				N node = model.getFirstChildElementByName(input, null, elementName);
				if (node != null) {
					A atom = bridge.unwrapAtom(model.getValue(node));
					value = bridge.getString(atom);
				}
			}
		} catch (AtomCastException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Constructs a xml with an empty root element.
	 * @param pc ProcessingContext
	 * @return xml with empty root element
	 */
	public <N> N constructEmptyOutput(ProcessingContext<N> pc) {
		final MutableModel<N> model = pc.getMutableContext().getModel();
		final FragmentBuilder<N> builder = pc.newFragmentBuilder();

		// endDocument sits in finally so the builder is closed even if startElement throws.
		builder.startDocument(null, "xml");
		try {
			builder.startElement("http://com.tibco.com/datatypes/bwlist/empty",
					"Empty", "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		// builder.getNode() is the document, so its first child is the Empty root element.
		N output = model.getFirstChild(builder.getNode());
		return output;
	}

	/**
	 * Constructs a xml with for expected root element.
	 * @param pcx ProcessingContext
	 * @param outputType output element
	 * @return xml with root element
	 */
	public <N> N constructRootOutput(ProcessingContext<N> pcx,
			ElementDefinition outputType) {

		Model<N> model = pcx.getModel();
		final FragmentBuilder<N> builder = pcx.newFragmentBuilder();

		// Builds an empty root named after outputType; callers then append children to it.
		builder.startDocument(null, "xml");
		try {
			builder.startElement(outputType.getTargetNamespace(),
					outputType.getLocalName(), "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		// The first child of the built document is the root element, not the document itself.
		N output = model.getFirstChild(builder.getNode());
		return output;
	}
	
	/**
	 * Append a list identifier 
	 * @param tc TypedContext
	 * @param elementName element name of list identifier
	 * @param elementValue element value of list identifier
	 * @param rootNode root node to which the list identifier is to be appended.
	 * @return the root node
	 */
	public <N, A> N appendListIdentifier(TypedContext<N, A> tc , String elementName ,String elementValue ,N rootNode){
		ProcessingContext<N> pcx = tc.getProcessingContext();	
		MutableModel<N> model = pcx.getMutableContext().getModel();
		AtomBridge<A> bridge = tc.getAtomBridge();
		
		A atom = bridge.createString(elementValue);
		NodeFactory<N> factory = model.getFactory(rootNode);
		// The child element has no namespace and no prefix.
		N node = factory.createElement("", elementName, "");
		
		// The text is the canonical form of the string atom.
		N nodeValue = factory.createText(bridge.getC14NForm(atom));
		
		model.appendChild(node, nodeValue);
		// rootNode is changed in place, and that same node is returned.
		model.appendChild(rootNode, node);
		return rootNode;
	}

	/**
	 * Constructs integer output
	 * @param tc TypedContext
	 * @param elemnetName output element name
	 * @param value output element value 
	 * @param outputType element definition of output
	 * @return element contains output value
	 */
	public <N, A> N constructIntegerOutput(TypedContext<N, A> tc,
			String elemnetName, int value, ElementDefinition outputType) {

		ProcessingContext<N> pcx = tc.getProcessingContext();
		MutableModel<N> model = pcx.getMutableContext()
				.getModel();
		AtomBridge<A> bridge = tc.getAtomBridge();
		N output = constructRootOutput(pcx, outputType);

		// The int is written in canonical lexical form. For example, 5 becomes
		// <elemnetName>5</elemnetName> under the root.
		A atom = bridge.createInt(value);
		NodeFactory<N> factory = model.getFactory(output);
		N node = factory.createElement("", elemnetName, "");
		N nodeValue = factory.createText(bridge.getC14NForm(atom));

		model.appendChild(node, nodeValue);
		model.appendChild(output, node);
		return output;
	}

	/**
	 * Constructs output for element
	 * @param pc ProcessingContext
	 * @param output output result
	 * @param outputType ElementDefinition of output
	 * @return element contains output result
	 */
	public <N> N constructElementOutput(ProcessingContext<N> pc, N output,
			ElementDefinition outputType) {

		final MutableModel<N> model = pc.getMutableContext().getModel();
		N rootNode = constructRootOutput(pc, outputType);
		// output becomes the only child of a newly built root.
		model.appendChild(rootNode, output);
		return rootNode;
	}

	/**
	 * Constructs output for an iterator
	 * @param pc ProcessingContext
	 * @param list list of output node
	 * @param outputType ElementDefinition of output
	 * @return element contains output result
	 */
	public <N> N constructIteratorOutput(ProcessingContext<N> pc, List<N> list,
			ElementDefinition outputType) {

		final MutableModel<N> model = pc.getMutableContext().getModel();
		N rootNode = constructRootOutput(pc, outputType);

		// Nodes are appended in list order. An empty list leaves the root empty.
		Iterator<N> nodeItr = list.iterator();
		while (nodeItr.hasNext()) {
			model.appendChild(rootNode, nodeItr.next());
		}
		return rootNode;
	}

	/**
	 * Constructs String output
	 * @param tc TypedContext
	 * @param elemnetName output element name
	 * @param elementValue output element value to be constructed
	 * @param outputType ElementDefinition of output
	 * @return output nodes containing the value
	 */
	public <N, A> N constructStringOutput(TypedContext<N, A> tc,
			String elemnetName, String elementValue, ElementDefinition outputType) {
		ProcessingContext<N> pcx = tc.getProcessingContext();
		MutableModel<N> model = pcx.getMutableContext()
				.getModel();
		AtomBridge<A> bridge = tc.getAtomBridge();
		N output = constructRootOutput(pcx, outputType);

		A atom = bridge.createString(elementValue);
		NodeFactory<N> factory = model.getFactory(output);
		N node = factory.createElement("", elemnetName, "");
		N nodeValue = factory.createText(bridge.getC14NForm(atom));

		model.appendChild(node, nodeValue);
		model.appendChild(output, node);
		return output;
	}

	public <N, A> N constructBooleanOutput(TypedContext<N, A> tc,
			String elemnetName, boolean value, ElementDefinition outputType) {

		ProcessingContext<N> pcx = tc.getProcessingContext();
		MutableModel<N> model = pcx.getMutableContext()
				.getModel();
		AtomBridge<A> bridge = tc.getAtomBridge();
		N output = constructRootOutput(pcx, outputType);

		// Written in canonical xs:boolean form, "true" or "false".
		A atom = bridge.createBoolean(value);
		NodeFactory<N> factory = model.getFactory(output);
		N node = factory.createElement("", elemnetName, "");
		N nodeValue = factory.createText(bridge.getC14NForm(atom));

		model.appendChild(node, nodeValue);
		model.appendChild(output, node);
		return output;
	}
	
	/**
	 * Returns the last child of input, or null when input is null or has no children.
	 */
	public <N, A> N getNode(TypedContext<N, A> tc, N input, String elementName){

		TypedModel<N, A> model = tc.getModel();
		N node;
		if (input != null) {
			node = model.getLastChild(input);
			if(node != null)
				return node;
		}
		return null;
	}
}
