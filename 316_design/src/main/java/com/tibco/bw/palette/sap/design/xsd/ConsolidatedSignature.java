/*
 * Adapts any BWActivitySignature to the single type that the wrapping helpers accept. The three
 * type lookups are passed straight to the delegate. compileSchema and createImport are forwarded
 * only for particular SAP signature classes. For any other delegate, compileSchema returns null
 * and createImport does nothing.
 */
package com.tibco.bw.palette.sap.design.xsd;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.design.idocrenderer.IDocRendererSignature;
import com.tibco.bw.palette.sap.design.invokerequestresponse.InvokeRequestResponseSignature;
import com.tibco.bw.palette.sap.design.postidoc.PostIDocSignature;
import com.tibco.bw.palette.sap.design.requestresponseserver.RequestResponseServerSignature;
import com.tibco.bw.palette.sap.design.respond2request.Respond2RequestSignature;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ConsolidatedSignature extends BWActivitySignature{
	private BWActivitySignature delegate = null;
	public ConsolidatedSignature(BWActivitySignature bwSignature){
		this.delegate = bwSignature;
	}
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		return delegate.getFaultTypes(config);
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		return delegate.getInputType(config);
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		return delegate.getOutputType(config);
	}

	@Override
	public XSDSchema compileSchema(XSDSchema xsdSchema){
		// The classes are tested in this order and the first match handles the call. Any other
		// delegate yields null, so callers that resolve elements from the result need one of these
		// five delegate types.
		if (delegate instanceof InvokeRequestResponseSignature) {
			return ((InvokeRequestResponseSignature) delegate).compileSchema(xsdSchema);
		}else if(delegate instanceof RequestResponseServerSignature) {
			return ((RequestResponseServerSignature) delegate).compileSchema(xsdSchema);
		}else if(delegate instanceof Respond2RequestSignature) {
			return ((Respond2RequestSignature) delegate).compileSchema(xsdSchema);
		}else if(delegate instanceof PostIDocSignature) {
			return ((PostIDocSignature) delegate).compileSchema(xsdSchema);
		}else if(delegate instanceof IDocRendererSignature) {
			return ((IDocRendererSignature) delegate).compileSchema(xsdSchema);
		}
		return null;
		
	}
	
	@Override
	public void createImport(Configuration config, XSDSchema wrapperSchema,	XSDSchema targetSchema) {
        // Only an InvokeRequestResponseSignature delegate receives the call, and it gets null
        // where the configuration would go; no other delegate adds an import.
        if(delegate instanceof InvokeRequestResponseSignature) {
        	((InvokeRequestResponseSignature) delegate).createImport(null, wrapperSchema, targetSchema);
        }
		
	}

}
