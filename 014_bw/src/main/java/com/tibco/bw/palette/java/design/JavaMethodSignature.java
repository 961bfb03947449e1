package com.tibco.bw.palette.java.design;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.java.model.java.JavaActivityParameter;
import com.tibco.bw.palette.java.model.java.JavaMethod;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * The signature of the Java Method activity, as its runtime reads and writes it: its input holds the method's
 * parameters (MethodParameters, Parameter1 to N, or their own names for a new activity) and, for a method of an
 * object that it neither constructs, caches nor takes from a global instance, the reference of that object under the
 * class's name; its output the method's return value. A migrated Java Code activity (multiple output) reads its IN
 * parameters and writes its OUT parameters under their names. Its fault is the invocation's.
 */
public class JavaMethodSignature extends BWActivitySignature {

	public static final String FAULTS_NAMESPACE = "http://www.example.org/JavaExceptions"; //$NON-NLS-1$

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
		return "http://tns.tibco.com/bw/activity/javamethod/xsd"; //$NON-NLS-1$
	}

	/** The root of the Java activity's input, as the migrator's Java Code schema change names it. */
	@Override
	public String getInputTypeRootName() {
		return "JavaMethodActivityInput"; //$NON-NLS-1$
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		JavaMethod method = (JavaMethod) getDefaultEMFConfigObject(configuration);
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "input")); //$NON-NLS-1$
		XSDModelGroup input = XSDUtility.addComplexTypeElement(schema, getInputTypeRootName(), getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		if (method != null && method.isIsMultipleOutput()) {
			addParameters(input, method, "IN"); //$NON-NLS-1$
		} else if (method != null) {
			if (!method.getMethodParameter().isEmpty()) {
				XSDModelGroup parameters = XSDUtility.addComplexTypeElement(input, "MethodParameters", "MethodParameters", 1, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
				for (int i = 0; i < method.getMethodParameter().size(); i++) {
					String name = method.isIsNew() ? method.getMethodParameter().get(i).getParamName() : "Parameter" + (i + 1); //$NON-NLS-1$
					XSDUtility.addSimpleTypeElement(parameters, name, xsdType(method.getMethodParameter().get(i).getParamType()), 0, 1);
				}
			}
			boolean ownObject = method.isIsStaticMethod() || method.isIsConstructor() || method.isCacheDeclaredClass()
					|| method.isConstructDeclaredClass() || (method.getJavaGlobalInstance() != null && !method.getJavaGlobalInstance().isEmpty());
			if (!ownObject && method.getClassName() != null) {
				XSDUtility.addSimpleTypeElement(input, method.getClassName(), "string", 1, 1); //$NON-NLS-1$
			}
		}
		return compileSchema(schema).resolveElementDeclaration(getInputTypeRootName());
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		JavaMethod method = (JavaMethod) getDefaultEMFConfigObject(configuration);
		XSDSchema schema = XSDUtility.createSchema(getTargetNameSpace(configuration, "output")); //$NON-NLS-1$
		XSDModelGroup output = XSDUtility.addComplexTypeElement(schema, getOutputTypeRootName(), getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		if (method != null && method.isIsMultipleOutput()) {
			addParameters(output, method, "OUT"); //$NON-NLS-1$
		} else if (method != null && method.getMethodReturn() != null && !"void".equals(method.getMethodReturn())) { //$NON-NLS-1$
			XSDUtility.addSimpleTypeElement(output, "MethodReturnValue", xsdType(method.getMethodReturn()), 0, 1); //$NON-NLS-1$
		}
		return compileSchema(schema).resolveElementDeclaration(getOutputTypeRootName());
	}

	/** The parameters of that direction (IN or OUT), each under its name: required once, repeating, or optional. */
	private static void addParameters(XSDModelGroup group, JavaMethod method, String direction) {
		for (JavaActivityParameter parameter : method.getJavaActivityParameter()) {
			if (direction.equals(parameter.getParameterType())) {
				String cardinality = parameter.getParameterCardinality();
				XSDUtility.addSimpleTypeElement(group, parameter.getParameterName(), xsdType(parameter.getParameterDataType()),
						"Required".equals(cardinality) ? 1 : 0, "Repeating".equals(cardinality) ? -1 : 1); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	/** The schema type of a Java type as the runtime converts it; an object travels as its reference, a string. */
	static String xsdType(String javaType) {
		String type = javaType == null ? "" : javaType.replace("java.lang.", "").toLowerCase(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		switch (type) {
		case "boolean": case "byte": case "short": case "int": case "long": case "float": case "double": case "date": case "datetime": //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			return "datetime".equals(type) ? "dateTime" : type; //$NON-NLS-1$ //$NON-NLS-2$
		case "integer": //$NON-NLS-1$
			return "int"; //$NON-NLS-1$
		case "binary": case "byte[]": //$NON-NLS-1$ //$NON-NLS-2$
			return "base64Binary"; //$NON-NLS-1$
		default:
			return "string"; //$NON-NLS-1$
		}
	}

	/** The invocation's fault: the method, the class of the exception that it threw, and its message. */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		List<XSDElementDeclaration> types = new ArrayList<XSDElementDeclaration>();
		types.add(fault("InvocationException", "methodName", "exceptionClassName", "exceptionMessage")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		return types;
	}

	/** A fault element of the palette's faults' namespace, holding its message, its code and the given strings. */
	XSDElementDeclaration fault(String name, String... children) {
		XSDSchema schema = XSDUtility.createSchema(FAULTS_NAMESPACE);
		XSDModelGroup content = XSDUtility.addComplexTypeElement(schema, name, name + "Type", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
		XSDUtility.addSimpleTypeElement(content, "msg", "string", 1, 1); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(content, "msgCode", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
		for (String child : children) {
			XSDUtility.addSimpleTypeElement(content, child, "string", 0, 1); //$NON-NLS-1$
		}
		return compileSchema(schema).resolveElementDeclaration(name);
	}
}
