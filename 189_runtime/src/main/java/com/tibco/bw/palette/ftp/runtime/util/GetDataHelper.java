/*
 * Builds three XML result shapes. One lists files as FileTransferred records under
 * FTPGetOutputFile. The other two carry content, either Base64-encoded as BinaryData or as plain
 * ASCIIData text, each followed by one FileTransferred record. Every method creates an empty
 * namespaced root through a fragment builder, appends unqualified children through the model's
 * node factory and returns the root element. The shared record builder writes the file name and
 * byte count as Name and NumOfBytes.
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

public class GetDataHelper implements FTPPaletteConstants {


	/**
	 * Emits one FileTransferred child per list entry in list order; an empty list yields an
	 * FTPGetOutputFile element with no children.
	 */
	public static <N,A> N getGetActivityOutputForWriteToLocal(List<FTPTransferType> lstData, ProcessingContext<N> pcx,String namespace) {

		N output = null;
		MutableModel<N> model = pcx.getMutableContext().getModel();
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(namespace, "FTPGetOutputFile", "");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		// The first built node is the document, whose first child is the root element that gets
		// the records and is returned.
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
	 * Child order is fixed: BinaryData comes first, then the FileTransferred record for the given
	 * name and size.
	 */
	public static <N,A> N getGetActivityOutputBinaryType(byte[] data, String fileName, int transferSize, ProcessingContext<N> pcx,String namespace) {

		N output = null;
		MutableModel<N> model = pcx.getMutableContext().getModel();
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(namespace, "FTPGetOutputBinary", "");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		output = builder.getNodes().get(0);
		N firstChild = model.getFirstChild(output);
		NodeFactory<N> factory = model.getFactory(output);

		N binaryData = factory.createElement("", "BinaryData", "");
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		// The bytes become an xs:base64Binary atom, and its canonical form is the Base64 text
		// stored in the element.
		A atom = atomBridge.createBase64Binary(data);
		N valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(binaryData, valueNode);
		model.appendChild(firstChild, binaryData);

		model.appendChild(firstChild,
				createFileTransferElement(fileName, transferSize, model, factory, tc));

		return firstChild;

	}

	/**
	 * Same layout as the binary variant, except the text is stored as given, without encoding,
	 * under ASCIIData.
	 */
	public static <N,A> N getGetActivityOutputAsciiType(String data, String fileName, int transferSize, ProcessingContext<N> pcx, String namespace) {

		N output = null;
		MutableModel<N> model = pcx.getMutableContext().getModel();
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(namespace, "FTPGetOutputASCII", "");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		output = builder.getNodes().get(0);
		N firstChild = model.getFirstChild(output);
		NodeFactory<N> factory = model.getFactory(output);

		N binaryData = factory.createElement("", "ASCIIData", "");
		N valueNode = factory.createText(data);
		model.appendChild(binaryData, valueNode);
		model.appendChild(firstChild, binaryData);

		model.appendChild(firstChild,
				createFileTransferElement(fileName, transferSize, model, factory, tc));

		return firstChild;

	}

	/**
	 * Builds a detached FileTransferred element that the caller must append. NumOfBytes goes
	 * through an int atom's canonical form, so a size of 1024 is written as "1024" and a negative
	 * value keeps its sign.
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
