package com.tibco.bw.palette.xml.design.parse;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.xml.model.helper.XMLModelConstants;
import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the Parse XML activity, as its runtime reads it: its input is the XML text, the encoded bytes
 * (with the encoding to force) or, for the dynamic style, either of them; its output the element that the activity
 * parses into; its faults a parse error and an unsupported encoding.
 */
public class ParseXmlSignature extends BWActivitySignature {

	public static final String FAULTS_NAMESPACE = "http://schemas.tibco.com/bw/plugins/xml/5.0/xmlExceptions"; //$NON-NLS-1$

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
	protected String getTargetNamespacePrefix() {
		return "http://www.tibco.com/namespaces/tnt/plugins/parsexml"; //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		ParseXml parseXml = (ParseXml) getDefaultEMFConfigObject(configuration);
		String style = parseXml == null ? null : parseXml.getInputStyle();
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "input")); //$NON-NLS-1$
		String name;
		if (XMLModelConstants.INSTYLE_TEXT.equals(style)) {
			name = "xmlString"; //$NON-NLS-1$
			XSDUtility.addSimpleTypeElement(schema, name, "xsd:string"); //$NON-NLS-1$
		} else if (XMLModelConstants.INSTYLE_BINARY.equals(style)) {
			name = "xmlBinary"; //$NON-NLS-1$
			addBinary(XSDUtility.addComplexTypeElement(schema, name, name, XSDCompositor.SEQUENCE_LITERAL));
		} else {
			name = getInputTypeRootName();
			XSDModelGroup choice = XSDUtility.addComplexTypeElement(schema, name, name, XSDCompositor.CHOICE_LITERAL);
			XSDUtility.addSimpleTypeElement(choice, "xmlString", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
			addBinary(XSDUtility.addComplexTypeElement(choice, "xmlBinary", "xmlBinary", 1, 1, XSDCompositor.SEQUENCE_LITERAL)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return compileSchema(schema).resolveElementDeclaration(name);
	}

	private void addBinary(XSDModelGroup binary) {
		XSDUtility.addSimpleTypeElement(binary, "bytes", "base64Binary", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(binary, "forceEncoding", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The element that the activity is configured to parse into; none while it names none. */
	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		ParseXml parseXml = (ParseXml) getDefaultEMFConfigObject(configuration);
		return parseXml == null ? null : parseXml.getOutputElement();
	}

	/** Each fault holds its message and code; the encoding fault the encoding too. */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		XSDSchema schema = XSDUtility.createSchema(FAULTS_NAMESPACE);
		for (String fault : new String[] { "XMLParseException", "UnsupportedEncodingException" }) { //$NON-NLS-1$ //$NON-NLS-2$
			XSDModelGroup content = XSDUtility.addComplexTypeElement(schema, fault, fault + "Type", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
			XSDUtility.addSimpleTypeElement(content, "msg", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
			XSDUtility.addSimpleTypeElement(content, "msgCode", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
			if (fault.startsWith("Unsupported")) { //$NON-NLS-1$
				XSDUtility.addSimpleTypeElement(content, "encoding", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		compileSchema(schema);
		List<XSDElementDeclaration> types = new ArrayList<XSDElementDeclaration>();
		types.add(schema.resolveElementDeclaration("XMLParseException")); //$NON-NLS-1$
		types.add(schema.resolveElementDeclaration("UnsupportedEncodingException")); //$NON-NLS-1$
		return types;
	}
}
