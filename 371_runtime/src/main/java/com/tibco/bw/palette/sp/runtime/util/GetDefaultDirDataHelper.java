/*
 * Builds the XML result that reports the remote default directory: an Output root in the caller's
 * namespace with a single unqualified CurrentDirectory child holding the given path as text.
 */
package com.tibco.bw.palette.sp.runtime.util;

import com.tibco.bw.palette.sp.model.helper.SFTPPaletteConstants;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class GetDefaultDirDataHelper 
implements SFTPPaletteConstants {
    
   public static <N,A> N getDefaultDirOutput(String currentDirectory, ProcessingContext<N> pcx, String namespace) {
	    N output= null; 
        MutableModel<N> model = pcx.getMutableContext().getModel();
        pcx.getTypedContext(null);
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
	    builder.startDocument(null,"xml");
		try {
	      builder.startElement(namespace, "Output", "");
		  builder.endElement();
	    } finally {
		  builder.endDocument();
		}
		
	    // The builder's first node is the document; the Output element beneath it is what gets
	    // filled and returned.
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
