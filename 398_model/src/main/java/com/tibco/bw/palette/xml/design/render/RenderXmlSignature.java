package com.tibco.bw.palette.xml.design.render;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.xml.design.parse.ParseXmlSignature;
import com.tibco.bw.palette.xml.model.xmlPalette.RenderXml;

import java.util.Collections;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the Render XML activity, as its runtime reads and writes it: its input is the element that it is
 * configured to render (none while it names none); its output the rendered document, as text (xmlString) or, for the
 * binary style, as bytes (xmlBytes); its fault a render error.
 */
public class RenderXmlSignature extends BWActivitySignature {

	public static final String NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/renderxml"; //$NON-NLS-1$

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		RenderXml renderXml = (RenderXml) getDefaultEMFConfigObject(configuration);
		if (renderXml == null || renderXml.getInputElement() != null) {
			return renderXml == null ? null : renderXml.getInputElement();
		}
		return ModelHelper.INSTANCE.getXSDElementByQName(renderXml, renderXml.getInputElementQName());
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		RenderXml renderXml = (RenderXml) getDefaultEMFConfigObject(configuration);
		boolean binary = renderXml != null && "binary".equalsIgnoreCase(renderXml.getOutputStyle()); //$NON-NLS-1$
		XSDSchema schema = XSDUtility.createSchema(NAMESPACE);
		String name = binary ? "xmlBytes" : "xmlString"; //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(schema, name, binary ? "xsd:base64Binary" : "xsd:string"); //$NON-NLS-1$ //$NON-NLS-2$
		return compileSchema(schema).resolveElementDeclaration(name);
	}

	/** The render error: its message and code. */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(ParseXmlSignature.FAULTS_NAMESPACE);
		XSDModelGroup content = XSDUtility.addComplexTypeElement(schema, "XMLRenderException", "XMLRenderExceptionType", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(content, "msg", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(content, "msgCode", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		return Collections.singletonList(compileSchema(schema).resolveElementDeclaration("XMLRenderException")); //$NON-NLS-1$
	}
}
