/*
 * Handles the WSDL side of OData bindings in the designer. It resolves the port type for a model
 * element by walking up its containers, adds or removes the HTTP response headers part on a REST
 * operation's output message, and checks whether a WSDL definition already imports a given schema.
 * The header edits find the WSDL operation through ODataUtil and build the part with WsdlBuilder.
 * They save the WSDL resource directly only when no process owns the operation. One shared
 * INSTANCE is exposed, and the header methods synchronize on the object they are called on.
 */
package com.tibco.bw.binding.odata.design.util;

import com.tibco.amf.sca.model.componenttype.Reference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataReferenceBinding;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.ParameterMapping;
import com.tibco.bw.binding.odata.Parameters;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.builder.WsdlBuilder;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.core.model.bwbinding.BWBaseBinding;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.zion.common.internal.WSDLBuilder;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Process;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

@SuppressWarnings("restriction")
public class ODataReferenceBuilder {

	/**
	 * Namespace URI of WSDL 1.1 definitions.
	 */
	public static final String WSDL_11_NS = "http://schemas.xmlsoap.org/wsdl/";  //$NON-NLS-1$

	public static final String BWPROCESS_SPECIALFOLDER_KIND = "com.tibco.bw.process.folder"; //$NON-NLS-1$
	public static final String SERVICE_DESCRIPTORS_FOLDER_KIND = "wsdl"; //$NON-NLS-1$
	public static final String SCHEMAS_SPECIAL_FOLDER_KIND = "com.tibco.amx.zion.schema"; //$NON-NLS-1$
	/**
	 * These fault names match the same constants in ODataConstants.
	 */
	public static final String CLIENT_FAULT_MESSAGE_NAME = "4XXFault";
	public static final String SERVER_FAULT_MESSAGE_NAME = "5XXFault";
	public static final String CLIENT_FAULT_NAME = "clientFault";
	public static final String SERVER_FAULT_NAME = "serverFault";
	public static final String CLIENT_ERROR_ELEMENT_NAME = "client4XXError";
	public static final String SERVER_ERROR_ELEMENT_NAME = "server5XXError";
	public static final String SERVER_ERROR_PART_NAME = "serverError";

	public static String[] STRIP_CHARACTERS = new String[] { "`", "~", "!", "@",
			"#", "$", "%", "^", "*", "(", ")", "[", "]", "{", "}", "|", "\\",
			"'", "<", ">", "+", "=", "&", "?", ":", ";" };

	/**
	 * Shared instance. createOutputHttpHeaderParts resolves reference-binding port types through
	 * it.
	 */
	public static ODataReferenceBuilder INSTANCE = new ODataReferenceBuilder();

	public Invoke buildInvokeActivity(Process process, PartnerLink plink,
			PortType portType, Operation operation,
			GraphicalEditPart targetEditPart, Point location) {
		return null;
	}

	public ODataReferenceBinding buildReferenceBinding(ODataSettings settings,
			EntityType entityType, PartnerLink plink, PortType portType,
			String implementationPath, String hostUrl) {
		return null;
	}

	public Map<Object, Object> buildWsdl(Process process,
			IFile restInterfaceFile, EntityType entityType,
			Map<Object, Object> schemaResult, ODataSettings settings) {
		return null;
	}

	public PartnerLink buildReference(Process process, PortType portType) {
		return null;
	}

	/**
	 * Return PortType of an WSDL element.
	 * 
	 * @param object the element to look up
	 * @return the port type, or null if none is found
	 */
	public PortType getPortType(EObject object) {
		if (object == null) {
			return null;
		}

		// Handles the simplest case first: the object sits directly inside a port type, as a WSDL
		// operation does.
		if (object.eContainer() instanceof org.eclipse.wst.wsdl.PortType) {
			return (PortType) object.eContainer();
		}

		Wsdl11Interface iFace = null;

		// Walks up from the object itself. It stops at the first ancestor whose container is a
		// PromotedService and takes that service's interface, which must be a WSDL 1.1 interface
		// for the cast to succeed.
		EObject parent = object;
		while (parent != null) {
			if (parent.eContainer() != null
					&& parent.eContainer() instanceof PromotedService) {
				iFace = (Wsdl11Interface) ((PromotedService) parent
						.eContainer()).getInterface();
				break;
			}
			parent = parent.eContainer();
		}
		// A promoted service found above takes precedence over the reference-binding path below.
		if (iFace != null) {
			return BWCompositeHelper.INSTANCE.getPortType(iFace);
		}

		// For a reference binding, the expected containment is binding inside Reference inside
		// BWBaseBinding. The base binding's grandparent is taken to be the PartnerLink whose port
		// type is returned.
		if (object instanceof ODataReferenceBinding) {
			ODataReferenceBinding restReferen = (ODataReferenceBinding) object;
			if (restReferen.eContainer() instanceof Reference) {
				Reference reference = (Reference) restReferen.eContainer();
				if (reference.eContainer() instanceof BWBaseBinding) {
					BWBaseBinding baseBinding = (BWBaseBinding) reference.eContainer();
					return BWProcessHelper.INSTANCE.getPortType((PartnerLink) baseBinding.eContainer().eContainer());
				}
			}
		}

		// Reached when no rule above applies, including a reference binding whose containers do
		// not match the expected chain.
		return null;
	}

	/**
	 * Adds an httpResponseHeaders part to the output message of the WSDL operation behind
	 * restOperation. Without custom response headers, the part refers to the generic element in
	 * the project's REST schema. With them, it refers to the operation-specific element in the
	 * header parameter schema. In both cases the method returns without change when the element
	 * cannot be found.
	 */
	public synchronized void createOutputHttpHeaderParts(
			RestOperation restOperation) {
		boolean hasCustomHeader = false;
		Parameters parameters = restOperation.getParameters();
		if (parameters !=null && parameters.getParameterMapping() != null) {
			List<ParameterMapping> parametersMapping = parameters
					.getParameterMapping();

			if (parametersMapping.size() > 0) {
				for (ParameterMapping parameter : parametersMapping) {
					// Any mapping whose type equals "ResponseHeader" ignoring case, such as
					// "responseheader", counts as a custom header.
					if (parameter
							.getParameterType()
							.equalsIgnoreCase(
									ODataConstants.RESPONSE_HEADER_PARAMETER)) {
						hasCustomHeader = true;
					}
				}
			}
		}

		if (!hasCustomHeader) {

			try {
				// getRESTSchema may throw CoreException. The catch below prints the stack trace
				// and no part is added.
				XSDSchema restSchema = ODataSchemaHelper.INSTANCE
						.getRESTSchema(BWResourceUtil.getProject(restOperation));
				XSDElementDeclaration httpHeadersElement = restSchema == null ? null
						: restSchema.resolveElementDeclaration(ODataConstants.HTTP_RESPONSE_HEADERS_ELEMENT_NAME);
				// Stops silently when either the schema or its httpResponseHeaders element is
				// missing.
				if (httpHeadersElement == null)
					return;
				QName elementQName = new QName(
						httpHeadersElement.getTargetNamespace(),
						httpHeadersElement.getName());

				org.eclipse.wst.wsdl.Operation operation = ODataUtil.INSTANCE
						.getOperation(restOperation);

				Message message = operation.getEOutput().getEMessage();
				Part httpHeadersPart = WsdlBuilder.INSTANCE.createPart(message,
						ODataConstants.HTTP_RESPONSE_HEADERS_PART_NAME,
						elementQName, httpHeadersElement);
				// Marks the new part with the resource attribute set to the binding type string,
				// the same value as ODataConstants.ODATA_BINDING_TYPE.
				WSDLBuilder.INSTANCE.addExtensionAttribute(httpHeadersPart,
						WSDLBuilder.TIBEX_ATTR_RESOURCE, "com.tibco.bw.odata");
				Process process = BWProcessHelper.INSTANCE
						.getProcess(operation);
				// The WSDL resource is saved here only when the operation does not belong to a
				// process. Otherwise the change is not saved by this method.
				if (process == null) {
					ODataUtil.INSTANCE.saveResource(operation.eResource());
				}

			} catch (CoreException ignore) {
				ignore.printStackTrace();
			}
		} else
		{
			// If the header schema is an unresolved proxy, it is replaced by the current object
			// only when that object is a non-proxy XSDSchema. Otherwise the proxy is kept.
			XSDSchema headerSchema = ODataParametersHelper.INSTANCE.buildHeaderParameterSchema(restOperation);
			if (headerSchema != null && headerSchema.eIsProxy()) {
				EObject reslveedConceptSchema = RefactoringHelper.INSTANCE
						.getCurrentEObject(headerSchema);
				if (reslveedConceptSchema instanceof XSDSchema && !reslveedConceptSchema.eIsProxy())
					headerSchema = (XSDSchema) reslveedConceptSchema;
			}
			String operationName = restOperation.getOperationName();
			// Normalizes the operation name to a fixed capitalization, so "patch" becomes "Patch".
			// Any name not listed leaves opName empty, so the element name has no operation
			// segment.
			String opName = "";
			if ("Query".equalsIgnoreCase(operationName))
				opName = "Query";
			else if ("Read".equalsIgnoreCase(operationName))
				opName = "Read";
			else if ("Create".equalsIgnoreCase(operationName))
				opName = "Create";
			else if ("Update".equalsIgnoreCase(operationName))
				opName = "Update";
			else if ("Delete".equalsIgnoreCase(operationName))
				opName = "Delete";
			else if ("patch".equalsIgnoreCase(operationName))
				opName = "Patch";
		
			// A service binding takes its port type from its promoted service's interface. A
			// reference binding resolves it through getPortType.
			PortType portType = null;
			ODataBinding restBinding = (ODataBinding) restOperation.eContainer();
			if(restBinding instanceof ODataServiceBinding)
			{
				portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface)((PromotedService) restBinding.eContainer()).getInterface());
			}
			if(restOperation.eContainer() instanceof ODataReferenceBinding)
			{
				portType = INSTANCE.getPortType(restBinding);
			}
			
			// Builds the element name from the port type's local name, the operation, "Response"
			// and the configured header suffix. For example, port type "Products" with operation
			// "read" gives "ProductsReadResponse" followed by the suffix.
			String currenParametertHeaderName =new StringBuilder(String.valueOf(portType.getQName().getLocalPart())).append(opName).append("Response").append(Messages.ODataServiceBuilder_HeaderElementSuffix_text).toString();
			XSDElementDeclaration httpHeadersElement = headerSchema == null ? null
					: headerSchema.resolveElementDeclaration(currenParametertHeaderName);
			
			
			
			// Resolves a proxy element the same way as the schema above, keeping the proxy when
			// resolution fails.
			if (httpHeadersElement != null && httpHeadersElement.eIsProxy()) {
				EObject resolvedXsdElement = RefactoringHelper.INSTANCE
						.getCurrentEObject(httpHeadersElement);
				if (resolvedXsdElement instanceof XSDElementDeclaration && !resolvedXsdElement.eIsProxy())
					httpHeadersElement = (XSDElementDeclaration) resolvedXsdElement;
				}
			
			if (httpHeadersElement == null)
				return;
			QName elementQName = new QName(
					httpHeadersElement.getTargetNamespace(),
					httpHeadersElement.getName());
			org.eclipse.wst.wsdl.Operation operation = ODataUtil.INSTANCE
					.getOperation(restOperation);

			// From here on the steps are the same as in the generic branch: create the part, tag
			// it, then save only when no process owns the operation.
			Message message = operation.getEOutput().getEMessage();
			Part httpHeadersPart = WsdlBuilder.INSTANCE.createPart(message,
					ODataConstants.HTTP_RESPONSE_HEADERS_PART_NAME,
					elementQName, httpHeadersElement);
			WSDLBuilder.INSTANCE.addExtensionAttribute(httpHeadersPart,
					WSDLBuilder.TIBEX_ATTR_RESOURCE, "com.tibco.bw.odata");
			Process process = BWProcessHelper.INSTANCE
					.getProcess(operation);
			if (process == null) {
				ODataUtil.INSTANCE.saveResource(operation.eResource());
			}
		}
	}

	/**
	 * Removes the first output-message part named httpResponseHeaders, if there is one. The loop
	 * stops after that first match, so at most one part is removed. When no such part exists,
	 * nothing changes but the save check still runs.
	 */
	public synchronized void removeOutputHttpHeaderParts(
			RestOperation restOperation) {
		org.eclipse.wst.wsdl.Operation operation = ODataUtil.INSTANCE
				.getOperation(restOperation);

		Message message = operation.getEOutput().getEMessage();

		for (Object p : (message.getParts().values())) {
			if (((org.eclipse.wst.wsdl.Part) p).getName().equals(
					ODataConstants.HTTP_RESPONSE_HEADERS_PART_NAME)) {
				EcoreUtil.remove(((org.eclipse.wst.wsdl.Part) p));
				break;
			}
		}
		// Looks up the operation again after the removal, and then decides whether to save its
		// WSDL resource directly.
		operation = ODataUtil.INSTANCE.getOperation(restOperation);
		Process process = BWProcessHelper.INSTANCE.getProcess(operation);
		if (process == null) {
			ODataUtil.INSTANCE.saveResource(operation.eResource());
		}
	}
	
	
	  /**
		 * Finds out if the given schema, or its namespace, is already imported
		 * by the WSDL definition.
		 * 
		 * @param definition the WSDL definition
		 * @param externalXSDSchema the schema to look for
		 * @return true if a matching import exists
		 */
		public boolean importNamespaceExists(Definition definition,
				XSDSchema externalXSDSchema) {
			boolean importNamespaceExists = false;

			// return false immediately if anything is null.
			if (definition == null || externalXSDSchema == null)
				return importNamespaceExists;

			EList<?> wsdlImports = definition.getEImports();
			// return false immediately if the definition has no imports
			if (wsdlImports == null)
				return importNamespaceExists;

			// Entries that are not WSDL Import objects are skipped.
			Iterator<?> iterator = wsdlImports.iterator();
			Object tmpObject = null;
			Import wsdlImport = null;
			XSDSchema importedSchema = null;
			while (iterator.hasNext()) {
				tmpObject = iterator.next();
				if (tmpObject instanceof Import) {
					wsdlImport = (Import) tmpObject;
					importedSchema = wsdlImport.getESchema();
					// Matches first on the loaded schema, by identity or by RefactoringHelper
					// equivalence. An import whose schema is not loaded can still match on
					// namespace below.
					if (importedSchema != null
							&& (importedSchema == externalXSDSchema || RefactoringHelper.INSTANCE
									.equivalent(importedSchema, externalXSDSchema))) {
						importNamespaceExists = true;
						break;
					}

					// otherwise compare the namespaces.
					String importNamespace = wsdlImport.getNamespaceURI();
					String remoteSchemaNamespace = externalXSDSchema
							.getTargetNamespace();
					// For example, an import with namespace "urn:a" matches a schema whose target
					// namespace is "urn:a". A schema with a null target namespace never matches
					// here, because equals(null) is false.
					if (importNamespace != null
							&& importNamespace.equals(remoteSchemaNamespace)) {
						importNamespaceExists = true;
						break;
					}
				}
			}
			return importNamespaceExists;
		}


}
