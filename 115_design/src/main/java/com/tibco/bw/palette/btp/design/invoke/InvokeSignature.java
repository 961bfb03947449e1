/*
 * Builds the input, output and fault schemas of the invoke activity from the service schema saved
 * in the workspace. getInputType and getOutputType both ask getMethodElementDeclaration for the
 * element that matches the configured service, API path and operation. Each then wraps that
 * element's type in a fresh qualified element in a namespace of its own. A null from that lookup
 * means the activity has no input or output. Faults come from the fixed plugin exception list.
 */
package com.tibco.bw.palette.btp.design.invoke;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.btp.design.exception.SAPBTPPluginException;
import com.tibco.bw.palette.btp.model.btppalette.BTPService;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

public class InvokeSignature extends BWActivitySignature implements SAPBTPConstants
{
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		List<XSDElementDeclaration> faultTypes = SAPBTPPluginException.getFaultTypes();
		return faultTypes;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		// Looks up the operation's "<path>_<operation>_Parameters" element; getOutputType does the
		// same lookup with the Response suffix.
		XSDElementDeclaration paramElemDecl = getMethodElementDeclaration(config, PARAMETERS);
		if (paramElemDecl !=  null) {
			// create input schema 
			Object[] nsvarargs = new Object[] {TARGET_NS,  config ,  INPUT};
			String namespace = createNamespace(nsvarargs);
			XSDSchema schema = XSDUtility.createSchema(namespace);
			schema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
			XSDUtility.addAnonymousComplexTypeElement(schema, INPUT_ELEMENT, XSDCompositor.SEQUENCE_LITERAL);
			XSDSchema compiledSchema = compileSchema(schema);
			XSDElementDeclaration inputElemDecl = compiledSchema.resolveElementDeclaration(INPUT_ELEMENT);

			// resolve parameter element type definition and set it on the input element
			XSDTypeDefinition typeDef = paramElemDecl.getTypeDefinition();
			if (typeDef != null) {
				XSDSchema importedSchema = typeDef.getSchema();
				createImport(config, compiledSchema, importedSchema);
				// The wrapper takes the parameter element's type, imported from the service
				// schema. With no type definition it keeps its empty anonymous sequence.
				inputElemDecl.setTypeDefinition(typeDef);
			}
			return inputElemDecl;
		}
		else return null;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		XSDElementDeclaration responseElemDecl = getMethodElementDeclaration(config, RESPONSE);
		if (responseElemDecl != null) {
			// create output schema
			Object [] nsvarargs = new Object[] { TARGET_NS, config, OUTPUT };
			String namespace = createNamespace(nsvarargs);
			XSDSchema schema = XSDUtility.createSchema(namespace);
			schema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
			XSDUtility.addAnonymousComplexTypeElement(schema,  OUTPUT_ELEMENT, XSDCompositor.SEQUENCE_LITERAL);
			XSDSchema compiledSchema = compileSchema(schema);
			XSDElementDeclaration outputElemDecl = compiledSchema.resolveElementDeclaration(OUTPUT_ELEMENT);

			// resolve response element type definition and set it on the output element
			XSDTypeDefinition typeDef = responseElemDecl.getTypeDefinition();
			if (typeDef != null) {
				XSDSchema importedSchema = typeDef.getSchema();
				createImport(config,compiledSchema, importedSchema);
				// As on the input side, the response type replaces the anonymous sequence only
				// when it exists.
				outputElemDecl.setTypeDefinition(typeDef);
			}
			return outputElemDecl;
		}
		else return null;
	}

	/**
	 * Finds the element for one side of the configured operation. The service schema's
	 * Paths_Element lists one child per API path, each path child holds one child per operation,
	 * and the operation holds the parameter and response elements.
	 */
	private XSDElementDeclaration getMethodElementDeclaration(Configuration config, String paramType) {
		BTPService model = (BTPService) getDefaultEMFConfigObject(config);
		XSDElementDeclaration paramElemDecl = null;
		// If any of service, API or operation is unset, the lookup ends with null.
		if (model.getService()==null||model.getApi()==null||model.getOperation()==null) return null;
		URI uri = EcoreUtil.getURI(model);
		if (uri.isPlatformResource() && uri.segmentCount()> 0) {
			// In a platform resource URI such as platform:/resource/MyProject/..., segment 0 is
			// "resource" and segment 1 is the project name.
			String currProjectName = uri.segment(1);
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject project = root.getProject(currProjectName);
			IFolder schemaFolder = ModelHelper.INSTANCE.getSchemasSpecialFolder(project, false);
			// The service schema is expected in the project's schemas special folder as
			// <service>.xsd.
			IFile serviceFile = schemaFolder.getFile(model.getService()+".xsd");
			XSDSchema schema = XSDUtility.getSchema(serviceFile);
			XSDElementDeclaration pathsElemDecl = schema.resolveElementDeclaration(PATHS);
			XSDElementDeclaration pathElemDecl = null;
			for (XSDElementDeclaration child : XSDUtility.getChildrenElements(pathsElemDecl)) {
				// A child's API path is the text of its first appinfo entry. The first child whose
				// text equals the model's API is used.
				Element appInfo = child.getAnnotation().getApplicationInformation().get(0);
				String pathName = appInfo.getTextContent();
				if (pathName.equals(model.getApi())) {
					pathElemDecl = child;
					break;
				}
			}
			if (pathElemDecl == null) return null;
			XSDElementDeclaration operationElemDecl = XSDUtility.getChildElement(pathElemDecl, model.getOperation());
			String pathElemName = pathElemDecl.getName();
			String methodName = model.getOperation();
			// For path element Orders, operation get and paramType Parameters, this gives
			// Orders_get_Parameters.
			String paramElemName = pathElemName + UNDERSCORE + methodName + UNDERSCORE +paramType;
			paramElemDecl = XSDUtility.getChildElement(operationElemDecl, paramElemName);
		}
		// Stays null when the model's URI is not a platform resource.
		return paramElemDecl;
	}
}
