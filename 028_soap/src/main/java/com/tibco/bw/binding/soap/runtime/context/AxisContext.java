/*
 * Singleton typed-XML context over Axiom trees, built with the same OM factory that
 * SoapMessageConverter uses, so it handles message nodes directly.
 */
package com.tibco.bw.binding.soap.runtime.context;

import com.tibco.bw.binding.soap.runtime.message.SoapMessageConverter;

import org.genxdm.bridge.axiom.AxiomProcessingContext;
import org.genxdm.bridgekit.atoms.XmlAtom;

public class AxisContext extends ContextContext<Object, XmlAtom> 
{
	private AxisContext() 
	{
		context = new AxiomProcessingContext(SoapMessageConverter.getOMFactory());
	}

	public static final AxisContext INSTANCE = new AxisContext();

}
