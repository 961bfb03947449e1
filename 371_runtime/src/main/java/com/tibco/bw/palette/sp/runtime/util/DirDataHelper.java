/*
 * Builds the XML result of a directory listing: an Output root in the caller's namespace holding
 * an ItemCount with the list size, then one unqualified DirectoryItems element per name in list
 * order.
 */
package com.tibco.bw.palette.sp.runtime.util;

import com.tibco.bw.palette.sp.model.helper.SFTPPaletteConstants;

import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class DirDataHelper 
implements SFTPPaletteConstants {

   public static <N,A> N getDirOutput(List<String> directories, ProcessingContext<N> pcx, String namespace) {
	    N output= null; 
        MutableModel<N> model = pcx.getMutableContext().getModel();
        TypedContext<N,A> tc = pcx.getTypedContext(null);
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
	    builder.startDocument(null,"xml");
		// endDocument sits in finally so the document is closed even when startElement throws; the
		// exception still propagates.
		try {
	      builder.startElement(namespace, "Output", "");
		  builder.endElement();
	    } finally {
		  builder.endDocument();
		}
		
	    // Index 0 is the document node; its first child is the Output root, which is filled and
	    // returned in place of the document.
	    output = builder.getNodes().get(0);		
		N firstChild = model.getFirstChild(output);
		NodeFactory<N> factory = model.getFactory(output);
		N itemCount = factory.createElement("", "ItemCount", "");
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		// The count goes through an int atom to get its canonical text, e.g. three directories
		// give 3, and an empty list gives 0 with no DirectoryItems.
		A atom = atomBridge.createInt(directories.size());
		N valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(itemCount, valueNode);				
		model.appendChild(firstChild, itemCount);
		for (String directory: directories) {
			N dirElement = factory.createElement("", "DirectoryItems", "");
			N dirValue = factory.createText(directory);
			model.appendChild(dirElement, dirValue);
			model.appendChild(firstChild, dirElement);
		}
		return firstChild;
	}	    
}
