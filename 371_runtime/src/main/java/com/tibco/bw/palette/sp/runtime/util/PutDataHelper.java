/*
 * Builds the XML result of an SFTP put: an SFTPPutOutputFile root in the caller's namespace with
 * one unqualified FileTransferred element per uploaded file, each carrying its Name and
 * NumOfBytes.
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

public class PutDataHelper 
implements SFTPPaletteConstants {
	
   public static <N,A> N getPutActivityOutput(List<SFTPTransferType> lstData, 
		                                                     ProcessingContext<N> pcx,
		                                                     String namespace) {
	    N output= null; 
        MutableModel<N> model = pcx.getMutableContext().getModel();
        TypedContext<N,A> tc = pcx.getTypedContext(null);
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
	    builder.startDocument(null,"xml");
		// The finally closes the document even if opening the root element fails.
		try {
	      builder.startElement(namespace, "SFTPPutOutputFile", "");
		  builder.endElement();
	    } finally {
		  builder.endDocument();
		}
		
	    // Index 0 is the document node; the root element beneath it is what is filled and
	    // returned.
	    output = builder.getNodes().get(0);		
		N firstChild = model.getFirstChild(output);
		NodeFactory<N> factory = model.getFactory(output);
		// Records keep list order; an empty list leaves the root empty.
		for (SFTPTransferType transferType : lstData) {
			N fileTransferedElement = createFileTransferElement(transferType.getFilename(),
					                                            transferType.getTransferSize(),
					                                            model, factory, tc);
		    model.appendChild(firstChild, fileTransferedElement);                  
		}
		return firstChild;
	} 
   
   
 
   /**
    * Returns a detached element for the caller to append; the size goes through an xs:long atom,
    * so its text is the canonical decimal form, e.g. a size of 2048 gives 2048 with no sign or
    * leading zeros.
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
