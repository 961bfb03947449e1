/*
 * Singleton typed-XML context backed by a TXDM processing context over XmlTreeNode trees rather
 * than Axiom.
 */
package com.tibco.bw.binding.soap.runtime.context;

import com.tibco.genxdm.bridge.txdm.TxdmProcessingContext;
import com.tibco.genxdm.bridge.txdm.datamodel.XmlTreeNode;

import org.genxdm.bridgekit.atoms.XmlAtom;

public class BWPreferredContext extends ContextContext<XmlTreeNode, XmlAtom> 
{
	private BWPreferredContext() 
	{
		context = new TxdmProcessingContext();
	}

	public static final BWPreferredContext INSTANCE = new BWPreferredContext();

}
