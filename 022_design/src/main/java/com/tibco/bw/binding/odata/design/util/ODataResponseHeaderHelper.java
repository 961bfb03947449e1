/*
 * Keeps the HTTP response headers part of a REST operation's WSDL output message, and the header
 * child elements under that part's schema element, in step with the operation's parameter
 * mappings. createOutputHttpHeaderParts picks the part's element in one of two ways. If any
 * mapping is a response header, it uses a per-operation element from the schema that
 * ODataParametersHelper builds; otherwise it uses the shared element of the project's REST schema.
 * It then adds the part to the output message and saves the WSDL. createResponseHeaderXSDElement
 * finds or creates that part and adds one child element for a mapping,
 * removeResponseHeaderXSDElement deletes such a child by name, and removeOutputHttpHeaderParts
 * drops the part itself.
 */
package com.tibco.bw.binding.odata.design.util;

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
import com.tibco.bw.core.design.resource.builder.WsdlBuilder;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.zion.common.internal.WSDLBuilder;

import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The Class ODataResponseHeaderHelper.
 */
public class ODataResponseHeaderHelper {

	/** The instance. */
	public static ODataResponseHeaderHelper INSTANCE = new ODataResponseHeaderHelper();

	/**
	 * Creates the output http header parts.
	 *
	 * @param restOperation the rest operation
	 * @return the part
	 */
	public Part createOutputHttpHeaderParts(RestOperation restOperation)
	{
		// Stays null on every path that finds no element, and is the value returned in that case.
		Part httpHeadersPart = null;

		// Set when at least one mapping's parameter type equals the response header constant,
		// ignoring case; it decides which schema supplies the part's element.
		boolean hasCustomHeader = false;
		Parameters parameters = restOperation.getParameters();

		if (parameters != null && parameters.getParameterMapping() != null) {
			List<ParameterMapping> parametersMapping = parameters.getParameterMapping();

			if (parametersMapping.size() > 0) {
				for (ParameterMapping parameter : parametersMapping) {
					if (ODataConstants.RESPONSE_HEADER_PARAMETER.equalsIgnoreCase(parameter.getParameterType())) {
						hasCustomHeader = true;;
					}
				}
			}
		}

		// With no response header mapping, for example only query parameters, the generic headers
		// element from the project's REST schema is used.
		if (!hasCustomHeader) {
			// Get REST Schema
			try {
				// A CoreException anywhere in this block is printed and swallowed, so the method
				// returns whatever part was made before it, which is null if the schema lookup
				// failed.
				XSDSchema restSchema = ODataSchemaHelper.INSTANCE.getRESTSchema(BWResourceUtil.getProject(restOperation));
				// A missing schema or a missing element ends the call with null, before anything
				// is added to the WSDL.
				XSDElementDeclaration httpHeadersElement = restSchema == null ? null : restSchema.resolveElementDeclaration(ODataConstants.HTTP_RESPONSE_HEADERS_ELEMENT_NAME);
				if (httpHeadersElement == null) {
					return null;
				}
				QName elementQName = new QName(httpHeadersElement.getTargetNamespace(), httpHeadersElement.getName());

				// Create the http headers part
				Operation operation = ODataUtil.INSTANCE.getOperation(restOperation);
				// The part goes into the output message of the WSDL operation that matches this
				// REST operation.
				Message message = operation.getEOutput().getEMessage();
				httpHeadersPart = WsdlBuilder.INSTANCE.createPart(message, ODataConstants.HTTP_RESPONSE_HEADERS_PART_NAME, elementQName, httpHeadersElement);
				// Marks the new part with the resource extension attribute "com.tibco.bw.odata",
				// the same way as in the other branch.
				WSDLBuilder.INSTANCE.addExtensionAttribute(httpHeadersPart, WSDLBuilder.TIBEX_ATTR_RESOURCE, "com.tibco.bw.odata");

				// save WSDL
				ODataUtil.INSTANCE.saveResource(operation.eResource());
			} catch (CoreException ignore) {
				ignore.printStackTrace();
			}

		} else {
			// The built schema can be an unresolved proxy; RefactoringHelper supplies the current
			// object, and the proxy is kept if that object is not a resolved schema.
			XSDSchema headerSchema = ODataParametersHelper.INSTANCE.buildHeaderParameterSchema(restOperation);

			if (headerSchema != null && headerSchema.eIsProxy()) {
				EObject reslveedConceptSchema = RefactoringHelper.INSTANCE.getCurrentEObject(headerSchema);

				if (reslveedConceptSchema instanceof XSDSchema && !reslveedConceptSchema.eIsProxy()) {
					headerSchema = (XSDSchema) reslveedConceptSchema;
				}
			}

			String operationName = restOperation.getOperationName();
			String opName = ODataParametersHelper.INSTANCE.getOperationFirstUpperCaseName(operationName);

			// The element name is the port type's local name, then opName, then "Response", then
			// the header suffix text; for port type Books and opName GetBook it starts with
			// BooksGetBookResponse.
			String currenParametertHeaderName = new StringBuilder(String.valueOf(getPortType(restOperation).getQName().getLocalPart())).append(opName).append("Response").append(Messages.ODataServiceBuilder_HeaderElementSuffix_text).toString();

			XSDElementDeclaration httpHeadersElement = headerSchema == null ? null : headerSchema.resolveElementDeclaration(currenParametertHeaderName);

			// The found element can also be a proxy and is resolved the same way as the schema
			// above.
			if (httpHeadersElement != null && httpHeadersElement.eIsProxy()) {
				EObject resolvedXsdElement = RefactoringHelper.INSTANCE.getCurrentEObject(httpHeadersElement);
				if (resolvedXsdElement instanceof XSDElementDeclaration && !resolvedXsdElement.eIsProxy()) {
					httpHeadersElement = (XSDElementDeclaration) resolvedXsdElement;
				}
			}

			// No element with the derived name means no part is created and the WSDL is left
			// unchanged.
			if (httpHeadersElement == null) {
				return null;
			}

			QName elementQName = new QName(httpHeadersElement.getTargetNamespace(), httpHeadersElement.getName());

			// Create the http headers part
			Operation operation = ODataUtil.INSTANCE.getOperation(restOperation);
			Message message = operation.getEOutput().getEMessage();
			httpHeadersPart = WsdlBuilder.INSTANCE.createPart(message, ODataConstants.HTTP_RESPONSE_HEADERS_PART_NAME, elementQName, httpHeadersElement);
			WSDLBuilder.INSTANCE.addExtensionAttribute(httpHeadersPart, WSDLBuilder.TIBEX_ATTR_RESOURCE, "com.tibco.bw.odata");
			// Sets the element declaration on the part directly after createPart.
			httpHeadersPart.setElementDeclaration(httpHeadersElement);

			// save WSDL
			ODataUtil.INSTANCE.saveResource(operation.eResource());
		}

		return httpHeadersPart;
	}

	/**
	 * Finds the WSDL port type from the operation's container. A service binding goes through its
	 * promoted service's WSDL 1.1 interface, and a reference binding goes through
	 * ODataReferenceBuilder. Any other container leaves the result null.
	 */
	private PortType getPortType(RestOperation restOperation) {
		ODataBinding restBinding = (ODataBinding) restOperation.eContainer();
		PortType portType = null;

		if (restBinding instanceof ODataServiceBinding) {
			portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface)((PromotedService)restBinding.eContainer()).getInterface());
		}

		if (restOperation.eContainer() instanceof ODataReferenceBinding) {
			portType = ODataReferenceBuilder.INSTANCE.getPortType(restBinding);
		}

		return portType;
	}

	/**
	 * Removes the output http header parts.
	 *
	 * @param restOperation the rest operation
	 */
	public void removeOutputHttpHeaderParts(RestOperation restOperation) 
	{
		// Removes only the first part named with the response headers part name, then saves the
		// WSDL even when no part matched.
		Message message = ODataUtil.INSTANCE.getOperation(restOperation).getEOutput().getEMessage();

		for (@SuppressWarnings("rawtypes")
		Iterator it = message.getParts().values().iterator(); it.hasNext();) {
			Part p = (Part)it.next();
			if (p.getName().equals(ODataConstants.HTTP_RESPONSE_HEADERS_PART_NAME)) {
				EcoreUtil.remove(p);
				// Stopping right after the removal keeps the iterator from advancing over the
				// changed map.
				break;
			}
		}

		// save WSDL
		Operation operation = ODataUtil.INSTANCE.getOperation(restOperation);
		ODataUtil.INSTANCE.saveResource(operation.eResource());
	}


	/**
	 * Creates the response header xsd element.
	 *
	 * @param portType the port type
	 * @param restOperation the rest operation
	 * @param paramMapping The Parameter mapping object
	 * @param saveXsd Boolean value to specify whether the xsd schema needs to be saved
	 */
	public XSDElementDeclaration createResponseHeaderXSDElement(PortType portType, RestOperation restOperation,ParameterMapping paramMapping,boolean saveXsd) {

		// Any null argument makes the call return null without touching the WSDL or the schema.
		if (portType != null && restOperation != null && paramMapping != null) {
			XSDElementDeclaration responseHeaderXsdElement = null;
			String operationName = restOperation.getOperationName();

			// Looks up an existing headers part by name in the output of the port type's operation
			// with this operation name.
			Part httpResponseHeadersPart = ODataSchemaHelper.INSTANCE.getOperationOutPart(portType, ODataConstants.HTTP_RESPONSE_HEADERS_PART_NAME, operationName);

			// createOutputHttpHeaderParts also saves the WSDL, and it may still return null, in
			// which case nothing is added.
			if (httpResponseHeadersPart == null) {
				// Can not get the out put header part , it might be missing. Create the part  and use it.
				httpResponseHeadersPart = createOutputHttpHeaderParts(restOperation);
			}

			if (httpResponseHeadersPart != null) {
				XSDElementDeclaration httpResponseHeadersXSDElement = httpResponseHeadersPart.getElementDeclaration();

				if (httpResponseHeadersXSDElement != null) {
					// The bounds come from the mapping: required gives minOccurs 1, and array
					// gives maxOccurs unbounded. A required single header is therefore 1..1, and
					// an optional array is 0..unbounded.
					int minOccurs = 0;
					int maxOccurs = 1;

					if (paramMapping.isRequired()) {
						minOccurs = 1;
					}
					if (paramMapping.isArray()) {
						maxOccurs = XSDParticle.UNBOUNDED;
					}

					responseHeaderXsdElement = ODataSchemaHelper.INSTANCE.addNewHeaderParameter(httpResponseHeadersXSDElement, paramMapping.getParameterName(), minOccurs, maxOccurs,true);


					// The schema resource is saved only when saveXsd is set and an element was
					// actually added.
					if (responseHeaderXsdElement != null && saveXsd) {
						ODataUtil.INSTANCE.saveResource(httpResponseHeadersXSDElement.eResource());
					}

				}
			}

			return responseHeaderXsdElement;

		}
		return null;
	}

	/**
	 * Removes the response header xsd element.
	 *
	 * @param portType the port type
	 * @param restOperation the rest operation
	 * @param paramMapping the param mapping
	 * @param saveXsd Boolean value to specify whether the xsd schema needs to be saved
	 */
	public boolean removeResponseHeaderXSDElement(PortType portType, RestOperation restOperation,ParameterMapping paramMapping,boolean saveXsd) {

		// Returns false for any null argument; unlike the create method, this one never creates a
		// missing part.
		if (portType != null && restOperation != null && paramMapping != null) {
			boolean isRemoved = false;
			String operationName = restOperation.getOperationName();
			String responseHeaderName = paramMapping.getParameterName();


			Part httpResponseHeadersPart = ODataSchemaHelper.INSTANCE.getOperationOutPart(portType, ODataConstants.HTTP_RESPONSE_HEADERS_PART_NAME, operationName);

			if (httpResponseHeadersPart != null) {
				XSDElementDeclaration httpResponseHeadersXSDElement = httpResponseHeadersPart.getElementDeclaration();

				if (httpResponseHeadersXSDElement != null) {
					// Walks the element's complex type in two levels: the top model group, then
					// each nested model group inside it. Only element particles in those nested
					// groups are compared with the header name.
					XSDTypeDefinition type = httpResponseHeadersXSDElement.getType();

					XSDTerm term = type.getComplexType().getTerm();
					if (term instanceof XSDModelGroup) {
						XSDModelGroup modelGroup = (XSDModelGroup) term;
						List<XSDParticle> particles = modelGroup.getParticles();
						for (XSDParticle particle : particles) {
							if (particle.getContent() instanceof XSDModelGroup) {
								XSDModelGroup contentModelGroup = (XSDModelGroup) particle.getContent();
								List<XSDParticle> contentParticles = contentModelGroup.getContents();
								for (XSDParticle xsdElementParticle : contentParticles) {

									if (xsdElementParticle.getContent() instanceof XSDElementDeclaration) {
										XSDElementDeclaration xsdElement = (XSDElementDeclaration) xsdElementParticle.getContent();
										if (responseHeaderName != null && responseHeaderName.equals(xsdElement.getName())) {
											// The break ends only the scan of this nested group.
											// Later nested groups are still scanned, and a
											// same-named element there is removed too.
											contentModelGroup.getContents().remove(xsdElementParticle);
											isRemoved = true;
											break;
										}

									}

								}
							}

						}
					}
					// Saves only when something was removed and saveXsd is set.
					if (isRemoved && saveXsd) {
						ODataUtil.INSTANCE.saveResource(httpResponseHeadersXSDElement.eResource());
					}

				}
			}


			return isRemoved;

		}
		return false;
	}
	

}
