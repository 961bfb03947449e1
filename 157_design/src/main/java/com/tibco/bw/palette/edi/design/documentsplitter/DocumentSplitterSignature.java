/*
 * Declares that the document splitter activity has both an input and an output, and supplies their
 * element types and its fault types. Every getter ignores the configuration and delegates to a
 * static DocumentSplitterSchema method, so the signature is the same for every activity
 * configuration.
 */
package com.tibco.bw.palette.edi.design.documentsplitter;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class DocumentSplitterSignature extends BWActivitySignature
{
	public boolean hasInput()
	{
		return true;
	}

	public boolean hasOutput()
	{
		return true;
	}


	public XSDElementDeclaration getInputType(Configuration config)
	{
		XSDElementDeclaration inputType = null;

		inputType = DocumentSplitterSchema.getInputType();

		return inputType;
	}

	public XSDElementDeclaration getOutputType(Configuration config)
	{
		XSDElementDeclaration outPutType = null;

		outPutType = DocumentSplitterSchema.getOutputType();

		return outPutType;
	}

	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
	{
		List<XSDElementDeclaration> faultType = null;

		faultType = DocumentSplitterSchema.getFaultElements();
		return faultType;
	}
}
