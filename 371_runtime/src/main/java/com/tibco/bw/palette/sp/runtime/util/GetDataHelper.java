/*
 * Builds the XML results of an SFTP get in three shapes, one per method: a list of files written
 * to local disk, one file returned as Base64 binary, or one file returned as text. Each method has
 * a fragment builder emit only an empty root element in the given namespace, then takes that root
 * back out of the document and appends unqualified children to it through the mutable model. Every
 * per-file record comes from createFileTransferElement, so all three shapes share the same
 * FileTransferred layout of Name and NumOfBytes.
 */
package com.tibco.bw.palette.sp.runtime.util;

import com.tibco.bw.palette.sp.model.helper.SFTPPaletteConstants;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPTransferType;

import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class GetDataHelper 
implements SFTPPaletteConstants {
	
   /**
    * Appends one FileTransferred element per entry of lstData, keeping list order; an empty list
    * yields a root with no children.
    */
   public static <N,A> N getGetActivityOutputForWriteToLocal(List<SFTPTransferType> lstData, 
		                                                     ProcessingContext<N> pcx,
		                                                     String namespace) {
	    N output= null; 
        MutableModel<N> model = pcx.getMutableContext().getModel();
        TypedContext<N,A> tc = pcx.getTypedContext(null);
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
	    builder.startDocument(null,"xml");
		// endDocument runs in finally so the document is closed even when startElement throws.
		try {
	      builder.startElement(namespace, "SFTPGetOutputFile", "");
		  builder.endElement();
	    } finally {
		  builder.endDocument();
		}
		
	    // Index 0 is the document node; its first child is the root element that receives the
	    // children and is returned.
	    output = builder.getNodes().get(0);		
		N firstChild = model.getFirstChild(output);
		NodeFactory<N> factory = model.getFactory(output);
		for (SFTPTransferType transferType : lstData) {
			N fileTransferedElement = createFileTransferElement(transferType.getFilename(),
					                                            transferType.getTransferSize(),
					                                            model, factory, tc);
		    model.appendChild(firstChild, fileTransferedElement);                  
		}
		return firstChild;
	}	   

   /**
    * Returns the root holding a BinaryData element followed by a FileTransferred element, whose
    * byte count is transferSize widened to long.
    */
   public static <N,A> N getGetActivityOutputBinaryType(byte[] data, String fileName, int transferSize,
		                                          ProcessingContext<N> pcx,
		                                          String namespace) {
	    N output= null; 
        MutableModel<N> model = pcx.getMutableContext().getModel();
        TypedContext<N,A> tc = pcx.getTypedContext(null);
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
	    builder.startDocument(null,"xml");
		try {
	      builder.startElement(namespace, "SFTPGetOutputBinary", "");
		  builder.endElement();
	    } finally {
		  builder.endDocument();
		}
		
	    output = builder.getNodes().get(0);		
		N firstChild = model.getFirstChild(output);
		NodeFactory<N> factory = model.getFactory(output);
		N binaryData = factory.createElement("", "BinaryData", "");
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		// The bytes become an xs:base64Binary atom, and its canonical lexical form, the Base64
		// text of the bytes, is stored as the element text.
		A atom = atomBridge.createBase64Binary(data);
		N valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(binaryData, valueNode);				
		model.appendChild(firstChild, binaryData);
		model.appendChild(firstChild, createFileTransferElement(fileName, transferSize, model, factory, tc));
		return firstChild;
	}	   

   /**
    * Same layout as the binary form, but the text goes into an ASCIIData element as given, with no
    * encoding step.
    */
   public static <N,A> N getGetActivityOutputAsciiType(String data, String fileName, int transferSize,
		                                         ProcessingContext<N> pcx,
		                                         String namespace) {
	    N output= null; 
       MutableModel<N> model = pcx.getMutableContext().getModel();
       TypedContext<N,A> tc = pcx.getTypedContext(null);
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
	    builder.startDocument(null,"xml");
		try {
	      builder.startElement(namespace, "SFTPGetOutputASCII", "");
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
		model.appendChild(firstChild, createFileTransferElement(fileName, transferSize, model, factory, tc));
		return firstChild;
	}	   
 
   /**
    * Builds a detached FileTransferred element with Name and NumOfBytes children, which the caller
    * must append. NumOfBytes holds the canonical xs:long text, e.g. a transfer of 1024 bytes gives
    * 1024.
    */
   private static <N,A> N createFileTransferElement(String fileName, long transferSize, 
		   MutableModel<N> model, NodeFactory<N> factory, TypedContext<N,A> tc) {	
	   N fileTransferredElement = factory.createElement("", "FileTransferred", "");
		N nameElement = factory.createElement("", "Name", "");
		N dirValue = factory.createText(fileName);
		model.appendChild(nameElement, dirValue);
		model.appendChild(fileTransferredElement, nameElement);
		N bytesElement = factory.createElement("", "NumOfBytes", "");
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		A atom = atomBridge.createLong(transferSize);
		N bytesValue = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(bytesElement, bytesValue);
		model.appendChild(fileTransferredElement, bytesElement);
		return fileTransferredElement;
   }	   
}
