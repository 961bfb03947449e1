/*
 * Wraps a directory name in an XML result: a namespaced Output element with a single unqualified
 * CurrentDirectory child that holds the given text unchanged.
 */
package com.tibco.bw.palette.ftp.runtime.util;

import com.tibco.bw.palette.ftp.model.helper.FTPPaletteConstants;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class GetDefaultDirDataHelper implements FTPPaletteConstants {
	public static <N, A> N getDefaultDirOutput(String currentDirectory, ProcessingContext<N> pcx, String namespace) {
		N output = null;
		MutableModel<N> model = pcx.getMutableContext().getModel();
		pcx.getTypedContext(null);
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(namespace, "Output", "");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		// The document is the builder's first node; its first child is the Output element that
		// receives the CurrentDirectory child and is returned.
		output = builder.getNodes().get(0);
		N firstChild = model.getFirstChild(output);
		NodeFactory<N> factory = model.getFactory(output);

		N itemCount = factory.createElement("", "CurrentDirectory", "");
		N valueNode = factory.createText(currentDirectory);
		model.appendChild(itemCount, valueNode);
		model.appendChild(firstChild, itemCount);


		return firstChild;

	}
}
