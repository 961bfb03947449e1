/*
 * Wraps a system-type string in an XML result: a namespaced Output element with a single
 * unqualified SystemType child carrying the string unchanged.
 */
package com.tibco.bw.palette.ftp.runtime.util;

import com.tibco.bw.palette.ftp.model.helper.FTPPaletteConstants;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SysTypeDataHelper implements FTPPaletteConstants {
	public static <N, A> N getSysTypeOutput(String sysType, ProcessingContext<N> pcx, String namespace) {
		N output = null;
		MutableModel<N> model = pcx.getMutableContext().getModel();
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(namespace, "Output", "");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		// The builder's first node is the document, so its first child is the Output element that
		// takes the SystemType child and is returned.
		output = builder.getNodes().get(0);
		N firstChild = model.getFirstChild(output);
		NodeFactory<N> factory = model.getFactory(output);

		N itemCount = factory.createElement("", "SystemType", "");
		N valueNode = factory.createText(sysType);
		model.appendChild(itemCount, valueNode);
		model.appendChild(firstChild, itemCount);


		return firstChild;

	}
}
