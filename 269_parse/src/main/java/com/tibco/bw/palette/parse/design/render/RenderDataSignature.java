package com.tibco.bw.palette.parse.design.render;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the Render Data activity: it writes the rows of its data format (its input) as text (its output).
 */
public class RenderDataSignature extends BWActivitySignature {

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	/** The rows of the data format, as strings until the data format's own schema is imported (its root element). */
	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(createNamespace("http://tns.tibco.com/bw/activity/render/xsd/", configuration, "input"));
		XSDModelGroup root = XSDUtility.addComplexTypeElement(schema, getInputTypeRootName(), getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		XSDModelGroup rows = XSDUtility.addComplexTypeElement(root, "Rows", "Rows", 1, 1, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(rows, "root", "string", 0, -1);
		return compileSchema(schema).resolveElementDeclaration(getInputTypeRootName());
	}
}
