/*
 * Builds an XML result for a list of directory names. The result is a namespaced Output element
 * holding an ItemCount with the number of names, followed by one DirectoryItems element per name
 * in list order. A fragment builder creates the empty root, and the model's node factory then
 * appends the unqualified children to it.
 */
package com.tibco.bw.palette.ftp.runtime.util;

import com.tibco.bw.palette.ftp.model.helper.FTPPaletteConstants;

import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class DirDataHelper implements FTPPaletteConstants {
	/**
	 * Returns the Output element itself, not the document around it; for ["a", "b"] it holds
	 * ItemCount "2", then DirectoryItems "a" and "b". The list must be non-null, since its size is
	 * read and it is iterated.
	 */
	public static <N, A> N getDirOutput(List<String> directories, ProcessingContext<N> pcx, String namespace) {
		N output = null;
		MutableModel<N> model = pcx.getMutableContext().getModel();
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(namespace, "Output", "");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		// The builder's first node is the document, so its first child is the Output element that
		// the children attach to.
		output = builder.getNodes().get(0);
		N firstChild = model.getFirstChild(output);
		NodeFactory<N> factory = model.getFactory(output);

		N itemCount = factory.createElement("", "ItemCount", "");
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		A atom = atomBridge.createInt(directories.size());
		N valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(itemCount, valueNode);
		model.appendChild(firstChild, itemCount);

		for (String directory:directories) {

			N dirElement = factory.createElement("", "DirectoryItems", "");
			N dirValue = factory.createText(directory);
			model.appendChild(dirElement, dirValue);
			model.appendChild(firstChild, dirElement);
		}
		return firstChild;

	}
}
