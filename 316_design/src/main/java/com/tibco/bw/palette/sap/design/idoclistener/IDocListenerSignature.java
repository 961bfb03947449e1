/*
 * Describes the data shape of the IDoc listener activity: it takes no input and produces the
 * idocListenerStatusList element from IDocListenerSchema.
 */
package com.tibco.bw.palette.sap.design.idoclistener;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class IDocListenerSignature extends BWActivitySignature{
	
public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/idoclistener";
public boolean hasInput(){return false;}
@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) throws BWActivitySignatureUnknown {
		
		return IDocListenerSchema.INSTANCE.getOutputMessageElement();
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) throws BWActivitySignatureUnknown {
		
		// Declares no fault types; the result is null, not an empty list.
		return null;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) throws BWActivitySignatureUnknown {
	
		// Returning null here matches hasInput() returning false.
		return null;
	}

}
