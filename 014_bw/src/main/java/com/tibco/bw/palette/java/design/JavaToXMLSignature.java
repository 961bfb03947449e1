package com.tibco.bw.palette.java.design;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.java.model.java.JavaToXML;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the Java To XML activity, as its runtime reads and writes it: its input is the reference of the
 * object to convert, under its class's name, unless the activity constructs the object itself; its output
 * (JavaToXmlActivityOutput) the object's element, of the class's simple name in the namespace of the class's schema;
 * its fault the conversion's.
 */
public class JavaToXMLSignature extends JavaMethodSignature {

	/** The namespace of a class's schema, as the runtime names it (JavaToXMLActivity.packageToNamespace). */
	private static final String CLASS_NAMESPACE = "www.tibco.com/plugin/java/xmlSchema"; //$NON-NLS-1$

	@Override
	protected String getTargetNamespacePrefix() {
		return "http://tns.tibco.com/bw/activity/javatoxml/xsd"; //$NON-NLS-1$
	}

	/** Its own input root, as its output's (JavaToXmlActivityOutput), not the Java Method's. */
	@Override
	public String getInputTypeRootName() {
		return "JavaToXmlActivityInput"; //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		JavaToXML toXml = (JavaToXML) getDefaultEMFConfigObject(configuration);
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "input")); //$NON-NLS-1$
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, getInputTypeRootName(), getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		if (toXml != null && toXml.getClassName() != null && !toXml.isConstructDeclaredClass()) {
			XSDUtility.addSimpleTypeElement(input, toXml.getClassName(), "string", 1, 1); //$NON-NLS-1$
		}
		return compileSchema(schema).resolveElementDeclaration(getInputTypeRootName());
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		JavaToXML toXml = (JavaToXML) getDefaultEMFConfigObject(configuration);
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "output")); //$NON-NLS-1$
		XSDModelGroup output = XSDUtility.addComplexTypeElement(schema, "JavaToXmlActivityOutput", "JavaToXmlActivityOutput", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		if (toXml != null && toXml.getClassName() != null) {
			String className = toXml.getClassName();
			XSDSchema classSchema = compileSchema(XSDUtility.createSchema(CLASS_NAMESPACE + "/" + className)); //$NON-NLS-1$
			XSDElementDeclaration object = XSDUtility.addSimpleTypeElement(classSchema, className.substring(className.lastIndexOf('.') + 1), "xsd:anyType"); //$NON-NLS-1$
			createImport(configuration, schema, classSchema);
			XSDUtility.addReferenceElement(output, object, 1, 1, 0);
		}
		return compileSchema(schema).resolveElementDeclaration("JavaToXmlActivityOutput"); //$NON-NLS-1$
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		List<XSDElementDeclaration> types = new ArrayList<XSDElementDeclaration>();
		types.add(fault("JavaToXMLConversionException", "conversionError")); //$NON-NLS-1$ //$NON-NLS-2$
		return types;
	}
}
