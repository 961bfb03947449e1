/*
 * Builds an XML result for a list of transferred files. It is a namespaced FTPPutOutputFile
 * element with one FileTransferred record per entry, each giving a Name and a NumOfBytes. The root
 * comes from a fragment builder, and the records are created through the model's node factory and
 * appended in list order.
 */
package com.tibco.bw.palette.ftp.runtime.util;

import com.tibco.bw.palette.ftp.model.helper.FTPPaletteConstants;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPTransferType;

import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class PutDataHelper implements FTPPaletteConstants {


	/**
	 * Returns the root element rather than its document; an empty list gives a root with no
	 * children.
	 */
	public static <N,A> N getPutActivityOutput(List<FTPTransferType> lstData, ProcessingContext<N> pcx,String namespace) {

		N output = null;
		MutableModel<N> model = pcx.getMutableContext().getModel();
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(namespace, "FTPPutOutputFile", "");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		output = builder.getNodes().get(0);
		N firstChild = model.getFirstChild(output);
		NodeFactory<N> factory = model.getFactory(output);

		for (FTPTransferType transferType : lstData) {
		
			N fileTransferedElement = createFileTransferElement(transferType.getFilename(), transferType.getTransferSize(), model, factory, tc);
			model.appendChild(firstChild, fileTransferedElement);
		}

		return firstChild;
	}

	/**
	 * The record is built detached and returned for the caller to append; the byte count is
	 * written as the canonical text of an int atom, so 2048 becomes "2048".
	 */
	private static <N,A> N createFileTransferElement(String fileName, int transferSize, MutableModel<N> model, NodeFactory<N> factory,
			TypedContext<N, A> tc) {
		N fileTransferredElement = factory.createElement("", "FileTransferred", "");
		N nameElement = factory.createElement("", "Name", "");
		N dirValue = factory.createText(fileName);
		model.appendChild(nameElement, dirValue);
		model.appendChild(fileTransferredElement, nameElement);

		N bytesElement = factory.createElement("", "NumOfBytes", "");
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		A atom = atomBridge.createInt(transferSize);
		N bytesValue = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(bytesElement, bytesValue);
		model.appendChild(fileTransferredElement, bytesElement);
		return fileTransferredElement;
	}

}
