/*
 * Turns a list of strings into XML: a namespaced Output element with one unqualified CommandItems
 * child per string, in list order.
 */
package com.tibco.bw.palette.ftp.runtime.util;

import com.tibco.bw.palette.ftp.model.helper.FTPPaletteConstants;

import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class QuoteDataHelper implements FTPPaletteConstants {
	/**
	 * An empty list gives an Output element with no children; the root element, not its document,
	 * is returned.
	 */
	public static <N, A> N getQuoteOutput(List<String> result, ProcessingContext<N> pcx, String namespace) {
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
		output = builder.getNodes().get(0);
		N firstChild = model.getFirstChild(output);
		NodeFactory<N> factory = model.getFactory(output);

		// Each string stays a separate element, so a two-entry list yields two CommandItems.
		for (String cmdItem:result) {

			N dirElement = factory.createElement("", "CommandItems", "");
			N dirValue = factory.createText(cmdItem);
			model.appendChild(dirElement, dirValue);
			model.appendChild(firstChild, dirElement);
		}
		return firstChild;

	}

}
