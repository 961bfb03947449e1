/*
 * Keeps the XSD elements and WSDL parts that describe an OData binding's parameters in step with
 * the binding's ParameterMapping model objects. A mapping is traced through its EMF containers to
 * the binding and from there to the port type. That leads to the operation's input "parameters"
 * part, the input "httpHeaders" part or the output response-headers part, each pointing at an
 * element whose child particles each stand for one parameter. Update methods add missing children,
 * prune children that have no mapping, or rebuild whole header elements in the concept schema and
 * then rewire the WSDL part and the process imports to them. Setters change a child's name, simple
 * type or occurrence bounds, and saving goes through ODataUtil.saveResource, often behind a save
 * flag. The last group of methods converts between the editor's type literals and "type#format"
 * data-type strings.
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
import com.tibco.bw.binding.odata.design.util.ODataSettings.RestParameter;
import com.tibco.bw.binding.odata.impl.RestOperationImpl;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.builder.WsdlBuilder;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.internal.WSDLBuilder;
import com.tibco.zion.common.internal.XSDBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Process;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.util.XSDConstants;

public class ODataParametersHelper {

	/**
	 * Shared instance. The class keeps no other state, so its methods also reach one another
	 * through this field.
	 */
	public static ODataParametersHelper INSTANCE = new ODataParametersHelper();

	/**
	 * Makes the children of parametersElement match the binding-level mappings. It first adds a
	 * child for every mapping that getParameterElement cannot find, then removes every child whose
	 * name matches no mapping. The resource is saved only when something changed and saveXsd is
	 * true. When the binding has no Parameters object the map stays empty, so the pruning pass
	 * removes every element child.
	 */
	public void updatePartElement(ODataBinding binding, XSDElementDeclaration parametersElement, boolean saveXsd) {
		// Keyed by parameter name. Duplicate names collapse to one entry, which is harmless
		// because later only the presence of a key is checked.
		Map<String, ParameterMapping> parameterMap = new HashMap<String, ParameterMapping>();
		boolean changed = false;
		if (binding.getParameters() != null) {
			for (ParameterMapping parameter : binding.getParameters().getParameterMapping()) {
				parameterMap.put(parameter.getParameterName(), parameter);
			}

			for (ParameterMapping parameter : binding.getParameters().getParameterMapping()) {
				// getParameterElement searches the first "parameters" input part of the binding's
				// port type, which need not be the element passed in here.
				if (INSTANCE.getParameterElement(parameter) == null) {
					ODataSchemaHelper.INSTANCE.createParameter(parametersElement, parameter.getParameterName());
					changed = true;
				}
			}
		}

		// Removing a particle while iterating eContents would disturb the iteration, so each pass
		// removes at most one particle and then restarts. The loop stops after a pass that finds
		// nothing to remove. Example: with children a, b, c and mappings {b}, pass one removes a,
		// pass two removes c, and pass three changes nothing.
		boolean loop = true;
		// Requires an anonymous complex type with a term. A named type or an element without an
		// anonymous type definition fails with a NullPointerException here.
		XSDTerm term = parametersElement.getAnonymousTypeDefinition().getComplexType().getTerm();
		while (loop) {
			loop = false;
			for (EObject p : term.eContents()) {
				XSDParticle particle = (XSDParticle) p;
				if (particle.getContent() instanceof XSDElementDeclaration) {
					XSDElementDeclaration elem = (XSDElementDeclaration) particle.getContent();
					if (parameterMap.get(elem.getName()) == null) {
						// The particle's EMF container is the model group that lists it, so it is
						// removed from that group's contents.
						XSDModelGroup containerGroup = (XSDModelGroup) particle.eContainer();
						containerGroup.getContents().remove(particle);
						changed = true;
						loop = true;
						break;
					}
				}
			}
		}

		if (changed) {
			if (saveXsd)
				ODataUtil.INSTANCE.saveResource(parametersElement.eResource());
		}
	}

	/**
	 * Works in one of two modes, chosen by the element's name. A custom header element (any name
	 * other than "httpHeaders") gets a child added, with minOccurs 0 and maxOccurs 1, for each
	 * header mapping that the operation's part does not yet hold. For the default "httpHeaders"
	 * element, a custom element named after the port type and the operation is rebuilt from
	 * restParameters. The operation's header input part is then pointed at that element, and the
	 * process is made to import the element's schema.
	 */
	public void updateOperationPartHeadersElement(ODataBinding binding, XSDElementDeclaration parametersElement,
			Parameters parametersObj, String operationName, List<RestParameter> restParameters, XSDSchema conceptSchema,
			PortType portType) {
		Map<String, ParameterMapping> parameterMap = new HashMap<String, ParameterMapping>();
		boolean changed = false;
		if (parametersObj != null) {
			for (ParameterMapping parameter : parametersObj.getParameterMapping()) {
				// Only HEADER mappings enter the map; query, path and response-header mappings are
				// ignored throughout this method.
				if (ODataConstants.HEADER_PARAMETER.equals(parameter.getParameterType())) {
					parameterMap.put(parameter.getParameterName(), parameter);
				}
			}
			if (!"httpHeaders".equals(parametersElement.getName())) {
				for (ParameterMapping parameter : parametersObj.getParameterMapping()) {
					if (ODataConstants.HEADER_PARAMETER.equals(parameter.getParameterType()) && INSTANCE
							.getOperationParameterElement(binding, parameter, operationName) == null) {
						ODataSchemaHelper.INSTANCE.addNewHeaderParameter(parametersElement, parameter.getParameterName(), 0, 1,
								true);
						changed = true;
					}
				}
			} else {

				IProject project = BWResourceUtil.getProject(binding);
				// Example: port type "Orders" and operation "read" give the label "Read", so the
				// element name is "OrdersRead" followed by the header-suffix message text.
				String opName = getOperationFirstUpperCaseName(operationName);
				String currenParametertHeaderName = portType.getQName().getLocalPart() + opName
						+ Messages.ODataServiceBuilder_HeaderElementSuffix_text;
				// The parameter variable now holds the rebuilt element, so the final save at the
				// end of the method writes that element's resource rather than the resource of the
				// default element.
				parametersElement = recreateHeaderParameters_buildXSDElement_forOperationParameter(conceptSchema,
						currenParametertHeaderName, restParameters, operationName, project);
				// The concept schema is saved right after the rebuild, whether or not a matching
				// WSDL operation is found below.
				ODataUtil.INSTANCE.saveResource(conceptSchema.eResource());
				List<Object> operations = (List) portType.getEOperations();
				for (Object op : operations) {
					Operation operation = (Operation) op;
					String operationNamePortType = operation.getName();
					// The match ignores case, so an operation name of "read" also selects a WSDL
					// operation named "Read".
					if (!(operationName.equalsIgnoreCase(operationNamePortType)))
						continue;
					if (parametersElement != null) {
						createPortTypeHeaterParameters_buildWSDLPart(operation, ODataConstants.HTTP_HEADERS_PART_NAME,
								conceptSchema, parametersElement);

						if (parametersElement != null && conceptSchema != null) {
							Process process = BWProcessHelper.INSTANCE.getProcess(portType);
							if (process != null) {
								if (parametersElement != null) {
									// When the element is a proxy, the object that
									// RefactoringHelper reports as current replaces it. This
									// happens only if that object is a non-proxy
									// XSDElementDeclaration; otherwise the original is kept.
									if (parametersElement.eIsProxy()) {
										EObject resolvedXsdElement = RefactoringHelper.INSTANCE
												.getCurrentEObject(parametersElement);
										if (resolvedXsdElement instanceof XSDElementDeclaration) {
											if (!resolvedXsdElement.eIsProxy()) {
												parametersElement = (XSDElementDeclaration) resolvedXsdElement;
											}
										}
									}
								}

								BWProcessImportHandler importHandler = new BWProcessImportHandler(process);
								// The process imports the schema that holds the rebuilt element,
								// which is the concept schema it was added to.
								importHandler.ensureImported(parametersElement.getSchema());
								changed = true;
								// Only service bindings save the process here; for reference
								// bindings the import stays unsaved in this method.
								if (binding instanceof ODataServiceBinding) {
									ODataUtil.INSTANCE.saveResource(process.eResource());
								}

							}
						}

					}

				}

			}
		}

		// changed is set either by an added header child or by a process being found after the
		// rebuild. With no process, the rebuilt element is covered only by the earlier
		// concept-schema save.
		if (changed) {
			ODataUtil.INSTANCE.saveResource(parametersElement.eResource());

		}
	}

	/**
	 * Response-header counterpart of the request-header update. It keys on "httpResponseHeaders"
	 * and on RESPONSE_HEADER mappings, and it takes the rebuild branch also when parametersElement
	 * is null. The rebuilt element's name carries "Response" before the suffix, and the output
	 * part is wired through createResponseHeaderParts. In the rebuild branch changed is never set
	 * and the process is not saved, so only the concept-schema save persists that branch.
	 */
	public void updateOperationPartResponseHeadersElement(ODataBinding binding, XSDElementDeclaration parametersElement,
			Parameters parametersObj, String operationName, List<RestParameter> restParameters, XSDSchema conceptSchema,
			PortType portType) {
		boolean changed = false;
		if (parametersObj != null) {
			// A null element skips the add branch and goes straight to the rebuild, instead of
			// failing on getName.
			if (parametersElement != null && !"httpResponseHeaders".equals(parametersElement.getName())) {
				for (ParameterMapping parameter : parametersObj.getParameterMapping()) {
					if (ODataConstants.RESPONSE_HEADER_PARAMETER.equals(parameter.getParameterType()) && INSTANCE
							.getOperationParameterElement(binding, parameter, operationName) == null) {
						ODataSchemaHelper.INSTANCE.addNewHeaderParameter(parametersElement, parameter.getParameterName(), 0, 1,
								true);
						changed = true;
					}
				}
			} else {

				IProject project = BWResourceUtil.getProject(binding);
				String opName = getOperationFirstUpperCaseName(operationName);
				// Example: port type "Orders" and operation "read" give "OrdersReadResponse"
				// followed by the header-suffix text.
				String currenParametertHeaderName = portType.getQName().getLocalPart() + opName
						+ "Response" + Messages.ODataServiceBuilder_HeaderElementSuffix_text;
				parametersElement = recreateResponseHeaderParameters_buildXSDElement_forOperationParameter(conceptSchema,
						currenParametertHeaderName, restParameters, operationName, project);
				ODataUtil.INSTANCE.saveResource(conceptSchema.eResource());
				List<Object> operations = (List) portType.getEOperations();
				for (Object op : operations) {
					Operation operation = (Operation) op;
					String operationNamePortType = operation.getName();
					if (!(operationName.equalsIgnoreCase(operationNamePortType)))
						continue;
					if (parametersElement != null) {
						createResponseHeaderParts(operation, ODataConstants.HTTP_RESPONSE_HEADERS_PART_NAME,
								parametersElement);
						if (parametersElement != null && conceptSchema != null) {
							Process process = BWProcessHelper.INSTANCE.getProcess(portType);
							if (process != null) {
								if (parametersElement != null) {
									if (parametersElement.eIsProxy()) {
										EObject resolvedXsdElement = RefactoringHelper.INSTANCE
												.getCurrentEObject(parametersElement);
										if (resolvedXsdElement instanceof XSDElementDeclaration) {
											if (!resolvedXsdElement.eIsProxy()) {
												parametersElement = (XSDElementDeclaration) resolvedXsdElement;
											}
										}
									}
								}

								BWProcessImportHandler importHandler = new BWProcessImportHandler(process);
								importHandler.ensureImported(parametersElement.getSchema());
							}
						}

					}

				}

			}
		}

		// Only additions in the first branch set changed, so this save applies just to a custom
		// element that gained children.
		if (changed) {

			ODataUtil.INSTANCE.saveResource(parametersElement.eResource());
		}
	}

	/**
	 * Ensures the operation's input message has a part named partName, then points that part at
	 * parametersElement. A missing part is created, referring to the element's QName and tagged
	 * with the resource extension attribute. An existing part is kept and only its element
	 * declaration is replaced.
	 */
	public void createPortTypeHeaterParameters_buildWSDLPart(Operation operation, String partName,
			XSDSchema conceptSchema, XSDElementDeclaration parametersElement) {
		Part queryParametersPart = null;
		// Searches the values of the message's part map; the first part with a matching name is
		// used.
		for (Object p : operation.getEInput().getEMessage().getParts().values()) {
			if (((Part) p).getName().equals(partName)) {
				queryParametersPart = (Part) p;
				break;
			}
		}
		if (queryParametersPart == null) {
			QName elementQName = new QName(parametersElement.getTargetNamespace(), parametersElement.getName());
			queryParametersPart = WSDLBuilder.INSTANCE.createPart(operation.getEInput().getEMessage(), partName,
					elementQName, false);
			WSDLBuilder.INSTANCE.addExtensionAttribute(queryParametersPart, WSDLBuilder.TIBEX_ATTR_RESOURCE,
					"com.tibco.bw.odata");
		}

		// This also runs for an existing part, so that a part found above ends up referencing the
		// element object just built rather than one that was removed from the schema.
		queryParametersPart.setElementDeclaration(parametersElement);
	}

	/**
	 * Replaces rather than reuses the named input part. A part with that name is detached from its
	 * message first. queryParametersPart is never assigned in the search loop, so the creation
	 * branch always runs and every call leaves a freshly created part with the extension
	 * attribute, bound to parametersElement.
	 */
	public void recreatePortTypeHeaterParameters_buildWSDLPart(Operation operation, String partName,
			XSDSchema conceptSchema, XSDElementDeclaration parametersElement) {
		Part queryParametersPart = null;
		for (Object p : operation.getEInput().getEMessage().getParts().values()) {
			if (((Part) p).getName().equals(partName)) {
				// EcoreUtil.remove detaches the part from its container. The loop breaks at once
				// so that iteration does not continue over the changed collection.
				EcoreUtil.remove((Part)p);
				break;
			}
		}
		if (queryParametersPart == null) {
			QName elementQName = new QName(parametersElement.getTargetNamespace(), parametersElement.getName());
			queryParametersPart = WSDLBuilder.INSTANCE.createPart(operation.getEInput().getEMessage(), partName,
					elementQName, false);
			WSDLBuilder.INSTANCE.addExtensionAttribute(queryParametersPart, WSDLBuilder.TIBEX_ATTR_RESOURCE,
					"com.tibco.bw.odata");
		}

		queryParametersPart.setElementDeclaration(parametersElement);
	}

	/**
	 * Ensures the operation's output message has the response-headers part, then points it at the
	 * given element. The lookup uses partName, but a created part is always named
	 * HTTP_RESPONSE_HEADERS_PART_NAME. The one caller in this class passes that same constant.
	 * Creation goes through WsdlBuilder.createPart, which receives the element along with its
	 * QName, and the part is then tagged with the resource extension attribute.
	 */
	public void createResponseHeaderParts(Operation operation, String partName,
			XSDElementDeclaration httpResponseHeadersElement) {
		Part queryParametersPart = null;

		for (Object p : operation.getEOutput().getEMessage().getParts().values()) {
			if (((Part) p).getName().equals(partName)) {
				queryParametersPart = (Part) p;
				break;
			}
		}
		if (queryParametersPart == null) {
			QName elementQName = new QName(httpResponseHeadersElement.getTargetNamespace(),
					httpResponseHeadersElement.getName());
			Message message = operation.getEOutput().getEMessage();
			queryParametersPart = WsdlBuilder.INSTANCE.createPart(message, ODataConstants.HTTP_RESPONSE_HEADERS_PART_NAME,
					elementQName, httpResponseHeadersElement);
			WSDLBuilder.INSTANCE.addExtensionAttribute(queryParametersPart, WSDLBuilder.TIBEX_ATTR_RESOURCE,
					"com.tibco.bw.odata");
		}

		queryParametersPart.setElementDeclaration(httpResponseHeadersElement);
	}

	/**
	 * Rebuilds a request-header element in the concept schema. Any top-level element with the
	 * given name, together with its type, is dropped. A new element comes from ODataSchemaHelper,
	 * and the schema imports the REST schema when it can be loaded. A child is then added for each
	 * operation-level HEADER parameter belonging to operationName. Finally the element's complex
	 * type is marked as derived by extension.
	 */
	public XSDElementDeclaration recreateHeaderParameters_buildXSDElement_forOperationParameter(XSDSchema conceptSchema,
			String parametersElementName, List<RestParameter> parameters, String operationName, IProject project) {
		XSDElementDeclaration parametersElement = null;

		// The iterator walks getElementDeclarations, while removal goes through getContents. The
		// loop breaks right after removing, so the iterator is never advanced past a change.
		Iterator<XSDElementDeclaration> xsdElementItor = conceptSchema.getElementDeclarations().iterator();

		while (xsdElementItor.hasNext()) {
			XSDElementDeclaration xsdElement = xsdElementItor.next();
			if (xsdElement.getName().equals(parametersElementName)) {
				// The cast requires the old element to have a complex type. If that type is
				// anonymous it is not a member of the schema contents, and the second remove
				// simply finds nothing.
				XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) xsdElement.getTypeDefinition();
				conceptSchema.getContents().remove(xsdElement);
				conceptSchema.getContents().remove(type);
				break;
			}
		}

		// parametersElement is still null here, so this block runs on every call and a new element
		// is always built.
		if (parametersElement == null) {
			XSDSchema externalSchema = null;
			// Any failure to load the REST schema is swallowed; the element is still built, only
			// without the import.
			try {
				externalSchema = ODataSchemaHelper.INSTANCE.getRESTSchema(project);
			} catch (Exception e) {
			}

			parametersElement = ODataSchemaHelper.INSTANCE.createOperationHeaderElement(conceptSchema, parametersElementName, project);
			parametersElement.setName(parametersElementName);
			conceptSchema.getContents().add(parametersElement);

			if (externalSchema != null)
				XSDBuilder.INSTANCE.updateImports(conceptSchema, externalSchema);
		}

		for (RestParameter parameter : parameters) {
			if (parameter.isOperationParameter() && parameter.getType().equals(ODataConstants.HEADER_PARAMETER)) {
				
				boolean isRequired = parameter.isRequired();
				// Example: a required parameter becomes a 1..1 child, an optional one a 0..1
				// child; header children here never repeat.
				int minOccurs = isRequired ? 1 : 0;
				int maxOccurs = 1;

				String currOperationName = parameter.getOperationName();
				// Each RestParameter carries its own operation name, and only those equal to
				// operationName, ignoring case, are added. Headers of other operations in the same
				// list are skipped.
				if (operationName.equalsIgnoreCase(currOperationName)) {
					ODataSchemaHelper.INSTANCE.createHeaderParameter(parametersElement, parameter.getName(), minOccurs, maxOccurs, true);
				}
			}
		}
		((XSDComplexTypeDefinition) parametersElement.getTypeDefinition())
				.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
		return parametersElement;
	}

	/**
	 * Response-header counterpart of the header rebuild. It differs in two ways: it keeps only
	 * RESPONSE_HEADER parameters, and an array parameter gets maxOccurs -1. The element comes from
	 * createOperationResponseHeaderElement. The name-matching removal, the REST-schema import and
	 * the extension derivation follow the same steps as the request-header rebuild.
	 */
	private XSDElementDeclaration recreateResponseHeaderParameters_buildXSDElement_forOperationParameter(XSDSchema conceptSchema,
			String parametersElementName, List<RestParameter> parameters, String operationName, IProject project) {
		XSDElementDeclaration parametersElement = null;
		Iterator<XSDElementDeclaration> xsdElementItor = conceptSchema.getElementDeclarations().iterator();
		while (xsdElementItor.hasNext()) {
			XSDElementDeclaration xsdElement = xsdElementItor.next();
			if (xsdElement.getName().equals(parametersElementName)) {
				XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) xsdElement.getTypeDefinition();
				conceptSchema.getContents().remove(xsdElement);
				conceptSchema.getContents().remove(type);
				break;
			}
		}

		if (parametersElement == null) {
			XSDSchema externalSchema = null;
			try {
				externalSchema = ODataSchemaHelper.INSTANCE.getRESTSchema(project);
			} catch (Exception e) {
			}
			parametersElement = ODataSchemaHelper.INSTANCE.createOperationResponseHeaderElement(conceptSchema, parametersElementName,
					project);
			
			parametersElement.setName(parametersElementName);
			conceptSchema.getContents().add(parametersElement);

			if (externalSchema != null)
				XSDBuilder.INSTANCE.updateImports(conceptSchema, externalSchema);
		}

		for (RestParameter parameter : parameters) {
			if (parameter.isOperationParameter() && parameter.getType().equals(ODataConstants.RESPONSE_HEADER_PARAMETER)) {
				boolean isRequired = parameter.isRequired();
				int minOccurs = isRequired ? 1 : 0;
				int maxOccurs = 1;

				String currOperationName = parameter.getOperationName();
				if (operationName.equalsIgnoreCase(currOperationName)) {

					// -1 is the XSD particle's unbounded marker, so an array response header may
					// occur any number of times.
					if (parameter.isArray())
						maxOccurs = -1;
					ODataSchemaHelper.INSTANCE.createHeaderParameter(parametersElement, parameter.getName(), minOccurs, maxOccurs, true);
				}
			}
		}
		((XSDComplexTypeDefinition) parametersElement.getTypeDefinition())
				.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
		return parametersElement;
	}

	/**
	 * Has two paths, chosen by whether the operation already has a "parameters" input part.
	 * Without one, it returns null when there are no mappings; otherwise it builds a parameters
	 * element for the matching operation label and wires the WSDL operation to it. It also makes
	 * the process import the concept schema and returns portType. With a part, it adds missing
	 * children, prunes children with no mapping, and drops the part when no query or path mapping
	 * remains.
	 */
	public PortType updateOperationParametes(ODataBinding binding, String operationName, Parameters parametersObj,
			List<RestParameter> restParameters, XSDSchema conceptSchema, PortType portType, boolean saveWsdl,
			boolean saveXsd) {
		Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(portType, ODataConstants.PARAMETERS_PART_NAME,
				operationName);
		if (parameterPart == null) {
			// A null Parameters object or an empty mapping list means there is nothing to build,
			// and null is returned instead of the port type.
			if (parametersObj == null) {
				return null;
			} else if (parametersObj != null) {
				if (parametersObj.getParameterMapping().size() == 0)
					return null;
			}

			XSDElementDeclaration queryParametersElement = null;
			// At most one of the six label checks below matches operationName. Each builds "<port
			// type local name><Label><parameters suffix>", for example "OrdersQuery" plus the
			// suffix. The patch check compares against "patch" but uses "Patch" in the element
			// name.
			if ("Query".equalsIgnoreCase(operationName)) {
				String parametersElementName = portType.getQName().getLocalPart() + "Query"
						+ Messages.ODataServiceBuilder_ParametersElementSuffix_text;
				queryParametersElement = ODataServiceBuilder.INSTANCE
						.createPortTypeParameters_buildXSDElement_forOperationParameter(conceptSchema,
								parametersElementName, restParameters, "Query");

			}

			XSDElementDeclaration readParametersElement = null;
			if ("Read".equalsIgnoreCase(operationName)) {
				String parametersElementName = portType.getQName().getLocalPart() + "Read"
						+ Messages.ODataServiceBuilder_ParametersElementSuffix_text;
				readParametersElement = ODataServiceBuilder.INSTANCE
						.createPortTypeParameters_buildXSDElement_forOperationParameter(conceptSchema,
								parametersElementName, restParameters, "Read");

			}

			XSDElementDeclaration createParametersElement = null;
			if ("Create".equalsIgnoreCase(operationName)) {
				String parametersElementName = portType.getQName().getLocalPart() + "Create"
						+ Messages.ODataServiceBuilder_ParametersElementSuffix_text;
				createParametersElement = ODataServiceBuilder.INSTANCE
						.createPortTypeParameters_buildXSDElement_forOperationParameter(conceptSchema,
								parametersElementName, restParameters, "Create");

			}

			XSDElementDeclaration updateParametersElement = null;
			if ("Update".equalsIgnoreCase(operationName)) {
				String parametersElementName = portType.getQName().getLocalPart() + "Update"
						+ Messages.ODataServiceBuilder_ParametersElementSuffix_text;
				updateParametersElement = ODataServiceBuilder.INSTANCE
						.createPortTypeParameters_buildXSDElement_forOperationParameter(conceptSchema,
								parametersElementName, restParameters, "Update");
			}

			XSDElementDeclaration deleteParametersElement = null;
			if ("Delete".equalsIgnoreCase(operationName)) {
				String parametersElementName = portType.getQName().getLocalPart() + "Delete"
						+ Messages.ODataServiceBuilder_ParametersElementSuffix_text;
				deleteParametersElement = ODataServiceBuilder.INSTANCE
						.createPortTypeParameters_buildXSDElement_forOperationParameter(conceptSchema,
								parametersElementName, restParameters, "Delete");
			}

			XSDElementDeclaration patchParametersElement = null;
			if ("patch".equalsIgnoreCase(operationName)) {
				String parametersElementName = portType.getQName().getLocalPart() + "Patch"
						+ Messages.ODataServiceBuilder_ParametersElementSuffix_text;
				patchParametersElement = ODataServiceBuilder.INSTANCE
						.createPortTypeParameters_buildXSDElement_forOperationParameter(conceptSchema,
								parametersElementName, restParameters, "patch");
			}

			// The concept schema is saved only when saveXsd is set, before any WSDL wiring is
			// done.
			if (saveXsd) {
				ODataUtil.INSTANCE.saveResource(conceptSchema.eResource());
			}

			List<?> operations = portType.getEOperations();
			for (Object op : operations) {
				Operation operation = (Operation) op;
				String wsdlOperationName = operation.getName();
				// Each WSDL operation is wired only when the element for its label was built,
				// which at most one label can be in a call.
				if ("Query".equalsIgnoreCase(wsdlOperationName)) {
					if (queryParametersElement != null) {
						ODataServiceBuilder.INSTANCE.createPortTypeParameters_buildWSDLPart(operation,
								ODataConstants.PARAMETERS_PART_NAME, conceptSchema, queryParametersElement);
					}
				}

				if ("Read".equalsIgnoreCase(wsdlOperationName)) {
					if (readParametersElement != null) {
						ODataServiceBuilder.INSTANCE.createPortTypeParameters_buildWSDLPart(operation,
								ODataConstants.PARAMETERS_PART_NAME, conceptSchema, readParametersElement);
					}
				}

				if ("Create".equalsIgnoreCase(wsdlOperationName)) {
					if (createParametersElement != null) {
						ODataServiceBuilder.INSTANCE.createPortTypeParameters_buildWSDLPart(operation,
								ODataConstants.PARAMETERS_PART_NAME, conceptSchema, createParametersElement);
					}
				}

				if ("Update".equalsIgnoreCase(wsdlOperationName)) {
					if (updateParametersElement != null) {
						ODataServiceBuilder.INSTANCE.createPortTypeParameters_buildWSDLPart(operation,
								ODataConstants.PARAMETERS_PART_NAME, conceptSchema, updateParametersElement);
					}
				}
				if ("Delete".equalsIgnoreCase(wsdlOperationName)) {
					if (deleteParametersElement != null) {
						ODataServiceBuilder.INSTANCE.createPortTypeParameters_buildWSDLPart(operation,
								ODataConstants.PARAMETERS_PART_NAME, conceptSchema, deleteParametersElement);
					}
				}
				if ("patch".equalsIgnoreCase(wsdlOperationName)) {
					if (patchParametersElement != null) {
						ODataServiceBuilder.INSTANCE.createPortTypeParameters_buildWSDLPart(operation,
								ODataConstants.PARAMETERS_PART_NAME, conceptSchema, patchParametersElement);
					}
				}
			}

			// The query element is not part of this check. When only the Query element was built,
			// the method returns here and skips the proxy resolution and the process import below.
			if (readParametersElement == null && updateParametersElement == null && createParametersElement == null
					&& deleteParametersElement == null && patchParametersElement == null) {
				return portType;
			}

			// A proxy concept schema is swapped for its resolved current object, when that object
			// is a non-proxy XSDSchema, before it is imported.
			if (conceptSchema != null && conceptSchema.eIsProxy()) {
				EObject reslveedConceptSchema = RefactoringHelper.INSTANCE.getCurrentEObject(conceptSchema);
				if (reslveedConceptSchema instanceof XSDSchema) {
					if (!reslveedConceptSchema.eIsProxy()) {
						conceptSchema = (XSDSchema) reslveedConceptSchema;
					}
				}

			}

			if (conceptSchema != null) {
				Process process = BWProcessHelper.INSTANCE.getProcess(portType);
				if (process != null) {
					BWProcessImportHandler importHandler = new BWProcessImportHandler(process);
					importHandler.ensureImported(conceptSchema);
				}
			}
			return portType;
			
		}
		
		// From here on the part exists, and its element declaration is updated in place rather
		// than rebuilt.
		XSDElementDeclaration parametersElement = parameterPart.getElementDeclaration();
		Map<String, ParameterMapping> parameterMap = new HashMap<String, ParameterMapping>();
		boolean changed = false;
		if (parametersObj != null) {
			for (ParameterMapping parameter : parametersObj.getParameterMapping()) {
				parameterMap.put(parameter.getParameterName(), parameter);
			}

			for (ParameterMapping parameter : parametersObj.getParameterMapping()) {
				// changed is set for every mapping reported missing, including header,
				// response-header and form-data mappings for which no child is created. Such
				// mappings therefore still force the save below.
				if (INSTANCE.getOperationParameterElement(binding, parameter, operationName) == null) {
					if (!parameter.getParameterType().equalsIgnoreCase(ODataConstants.HEADER_PARAMETER)
							&& !parameter.getParameterType().equalsIgnoreCase(ODataConstants.RESPONSE_HEADER_PARAMETER)
							&& !parameter.getParameterType().equalsIgnoreCase(ODataConstants.FORM_DATA_PARAMETER))
						ODataSchemaHelper.INSTANCE.createParameter(parametersElement, parameter.getParameterName(), 0, 1,
								true);
					changed = true;
				}
			}
		}

		boolean loop = true;
		// The pruning compares against every mapping name of any type, so a header mapping with
		// the same name also keeps a child alive.
		XSDTerm term = parametersElement.getAnonymousTypeDefinition().getComplexType().getTerm();
		while (loop) {
			loop = false;
			for (EObject p : term.eContents()) {
				XSDParticle particle = (XSDParticle) p;
				if (particle.getContent() instanceof XSDElementDeclaration) {
					XSDElementDeclaration elem = (XSDElementDeclaration) particle.getContent();
					if (parameterMap.get(elem.getName()) == null) {
						XSDModelGroup containerGroup = (XSDModelGroup) particle.eContainer();
						containerGroup.getContents().remove(particle);
						changed = true;
						loop = true;
						break;
					}
				}
			}
		}

		if (changed) {

			ODataUtil.INSTANCE.saveResource(parametersElement.eResource());
		}
		// Path mappings count as well, so the parameters part stays while any query or path
		// mapping exists.
		boolean containQueryParameter = false;
		if (parametersObj != null) {
			for (ParameterMapping mapping : parametersObj.getParameterMapping()) {
				String parameterType = mapping.getParameterType();
				if (ODataConstants.QUERY_PARAMETER.equals(parameterType)
						|| ODataConstants.PATH_PARAMETER.equals(parameterType)) {
					containQueryParameter = true;
					break;
				}
			}
		}

		// Here the operation name must match exactly, unlike the case-insensitive matches
		// elsewhere in this method. The part is removed from the first matching operation's input
		// message, and the WSDL is saved only if saveWsdl is set.
		if (!containQueryParameter) {
			for (Object op : portType.getOperations()) {
				Operation operation = (Operation) op;
				if (operation.getName().equals(operationName)) {
					for (Object p : operation.getEInput().getEMessage().getParts().values()) {
						if (((Part) p).getName().equals(ODataConstants.PARAMETERS_PART_NAME)) {
							EcoreUtil.remove((Part) p);
							break;
						}
					}
				}
			}
			if (saveWsdl) {
				ODataUtil.INSTANCE.saveResource(portType.eResource());
				
			}
		}
		return portType;
	}

	/**
	 * Get the corresponding element of a rest parameter
	 */
	public XSDElementDeclaration getParameterElement(ParameterMapping parameter) {
		// A mapping's container is a Parameters object. Its container is either the binding
		// itself, for binding-level mappings, or a RestOperation whose container is the binding.
		ODataBinding binding = null;
		if (parameter.eContainer().eContainer() instanceof ODataBinding) {
			binding = (ODataBinding) parameter.eContainer().eContainer();
		} else {
			binding = (ODataBinding) parameter.eContainer().eContainer().eContainer();
		}
		PortType portType = ODataServiceBuilder.INSTANCE.getPortType(binding);
		// Takes the first input part named "parameters" found across the port type, not the part
		// of one chosen operation.
		Part parameterPart = ODataSchemaHelper.INSTANCE.getFirstInputPart(portType, ODataConstants.PARAMETERS_PART_NAME);
		XSDElementDeclaration element = null;
		if (parameterPart != null) {
			if (parameterPart.getElementDeclaration() != null) {
				XSDElementDeclaration parametersElement = parameterPart.getElementDeclaration();
				if (parametersElement == null)
					return null;
				else if (parametersElement.getAnonymousTypeDefinition() == null)
					return null;
				// Returns the first direct child element whose name equals the mapping's name, or
				// null when none matches.
				XSDTerm term = parametersElement.getAnonymousTypeDefinition().getComplexType().getTerm();
				for (EObject p : term.eContents()) {
					XSDParticle particle = (XSDParticle) p;
					if (particle.getContent() instanceof XSDElementDeclaration) {
						XSDElementDeclaration elem = (XSDElementDeclaration) particle.getContent();
						if (elem.getName().equals(parameter.getParameterName())) {
							element = elem;
							break;
						}
					}
				}
			}
		} else {
			return element;
		}
		return element;
	}

	/**
	 * Get the corresponding element of a rest parameter of the given operation
	 */
	public XSDElementDeclaration getOperationParameterElement(ODataBinding binding, ParameterMapping parameter,
			String operationName) {
		// The part to search depends on the mapping type: "parameters" for query, "httpHeaders"
		// for header, and the output response-headers part for response header. Any other type,
		// such as path, leaves the part null, and the method returns null.
		PortType portType = ODataServiceBuilder.INSTANCE.getPortType(binding);

		Part parameterPart = null;
		if (ODataConstants.QUERY_PARAMETER.equals(parameter.getParameterType())) {
			parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(portType, ODataConstants.PARAMETERS_PART_NAME,
					operationName);
		} else if (ODataConstants.HEADER_PARAMETER.equals(parameter.getParameterType())) {
			parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(portType, "httpHeaders", operationName);
		} else if (ODataConstants.RESPONSE_HEADER_PARAMETER.equals(parameter.getParameterType())) {
			parameterPart = ODataSchemaHelper.INSTANCE.getOperationOutPart(portType,
					ODataConstants.HTTP_RESPONSE_HEADERS_PART_NAME, operationName);
		}

		XSDElementDeclaration element = null;
		if (parameterPart != null) {
			if (parameterPart.getElementDeclaration() != null) {

				XSDElementDeclaration parametersElement = parameterPart.getElementDeclaration();
				if (parametersElement == null)
					return null;
				else if (parameter.getParameterType().equals(ODataConstants.QUERY_PARAMETER)
						&& parametersElement.getAnonymousTypeDefinition() == null)
					return null;
				else if ((ODataConstants.HEADER_PARAMETER.equals(parameter.getParameterType())
								|| ODataConstants.RESPONSE_HEADER_PARAMETER.equals(parameter.getParameterType()))
								&& parametersElement.getTypeDefinition() == null)
					return null;

				XSDTerm term = null;
				// Query elements sit directly as particles of the anonymous type's term.
				if (ODataConstants.QUERY_PARAMETER.equals(parameter.getParameterType())) {
					term = parametersElement.getAnonymousTypeDefinition().getComplexType().getTerm();
					for (EObject p : term.eContents()) {
						XSDParticle particle = (XSDParticle) p;
						if (particle.getContent() instanceof XSDElementDeclaration) {
							XSDElementDeclaration elem = (XSDElementDeclaration) particle.getContent();
							if (elem.getName().equals(parameter.getParameterName())) {
								element = elem;
								break;
							}
						}
					}
				}
				// Header elements sit one level deeper. The element's type has a model-group term,
				// whose particles hold model groups, which in turn list the header elements. The
				// break only leaves the inner list, so a same-named element in a later group would
				// replace an earlier match.
				if (ODataConstants.HEADER_PARAMETER.equals(parameter.getParameterType())
						|| ODataConstants.RESPONSE_HEADER_PARAMETER.equals(parameter.getParameterType())) {
					term = parametersElement.getType().getComplexType().getTerm();
					// The cast requires the type's term to be a model group; other term kinds
					// would fail here.
					XSDModelGroup modGroup = (XSDModelGroup) term;
					List<XSDParticle> particles = modGroup.getParticles();
					for (XSDParticle particle : particles) {
						if (particle.getContent() instanceof XSDModelGroup) {
							XSDModelGroup partContent = (XSDModelGroup) particle.getContent();
							List<XSDParticle> particlesElements = partContent.getContents();
							for (XSDParticle particleEle : particlesElements) {
								if (particleEle.getContent() instanceof XSDElementDeclaration) {
									XSDElementDeclaration elem = (XSDElementDeclaration) particleEle.getContent();
									if (elem.getName().equals(parameter.getParameterName())) {
										element = elem;
										break;
									}
								}
							}
						}
					}
					return element;
				}
			}
		} else {
			return element;
		}
		return element;
	}

	/**
	 * True only when the child's minOccurs is exactly 1; a missing child gives false.
	 */
	public boolean isParameterElementRequired(ParameterMapping parameter) {
		XSDElementDeclaration parameterElement = getParameterElement(parameter);
		if (parameterElement != null) {
			// The element's container is taken to be the particle that sets its occurrence bounds.
			XSDParticle particle = (XSDParticle) parameterElement.eContainer();
			if (particle.getMinOccurs() == 1) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Finds the binding from the mapping's containers: through a RestOperationImpl for
	 * operation-level mappings, or directly for binding-level ones. The child's minOccurs then
	 * decides the answer. When no child exists, the mapping's own required flag is returned
	 * instead.
	 */
	public boolean isParameterOperationElementRequired(ParameterMapping parameter, String operationName) {
		RestOperationImpl restOp = null;
		ODataBinding binding = null;

		if (parameter.eContainer().eContainer() instanceof RestOperationImpl) {
			restOp = (RestOperationImpl) parameter.eContainer().eContainer();
		}
		if (restOp != null) {
			binding = (ODataBinding) parameter.eContainer().eContainer().eContainer();
		}
		if (parameter.eContainer().eContainer() instanceof ODataBinding) {
			binding = (ODataBinding) parameter.eContainer().eContainer();
		}

		XSDElementDeclaration parameterElement = getOperationParameterElement(binding, parameter, operationName);
		if (parameterElement != null) {
			XSDParticle particle = (XSDParticle) parameterElement.eContainer();
			if (particle.getMinOccurs() == 1) {
				return true;
			} else {
				return false;
			}
		} else {
			return parameter.isRequired();
		}
	}

	/**
	 * Same container walk as isParameterOperationElementRequired. The child counts as repeating
	 * only when maxOccurs is -1 (unbounded). With no child, the mapping's isArray flag decides.
	 */
	public boolean isParameterOperationElementRepeating(ParameterMapping parameter, String operationName) {
		RestOperationImpl restOp = null;
		ODataBinding binding = null;
		if (parameter.eContainer().eContainer() instanceof RestOperationImpl) {
			restOp = (RestOperationImpl) parameter.eContainer().eContainer();
		}
		if (restOp != null) {
			binding = (ODataBinding) parameter.eContainer().eContainer().eContainer();
		}
		if (parameter.eContainer().eContainer() instanceof ODataBinding) {
			binding = (ODataBinding) parameter.eContainer().eContainer();
		}

		XSDElementDeclaration parameterElement = getOperationParameterElement(binding, parameter, operationName);
		if (parameterElement != null) {
			XSDParticle particle = (XSDParticle) parameterElement.eContainer();
			if (particle.getMaxOccurs() == -1) {
				return true;
			} else {
				return false;
			}
		} else {
			return parameter.isArray();
		}
	}

	/**
	 * Renames a binding-level parameter in three places: the mapping, the first "{old}" segment of
	 * the binding path, and the matching child in every operation's "parameters" element. Example:
	 * path "/orders/{id}", renamed from id to orderId, becomes "/orders/{orderId}". The cast here
	 * requires the Parameters object to sit directly in the binding.
	 */
	public void setParameterElementName(ParameterMapping parameter, String name, boolean saveXsd) {
		String oldName = parameter.getParameterName();
		parameter.setParameterName(name);
		ODataBinding binding = (ODataBinding) parameter.eContainer().eContainer();
		// replaceFirst treats its pattern as a regular expression, so the braces are escaped; only
		// the first occurrence in the path changes.
		String changedPath = binding.getPath().replaceFirst("\\{" + oldName + "\\}", "\\{" + name + "\\}");
		binding.setPath(changedPath);

		if (binding != null) {
			PortType portType = null;
			// The port type comes from the interface of the binding's container: a PromotedService
			// for service bindings, a Reference for reference bindings.
			if (binding instanceof ODataServiceBinding) {
				PromotedService promotedService = (PromotedService) binding.eContainer();
				portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) promotedService.getInterface());
			}
			if (binding instanceof ODataReferenceBinding) {
				Reference reference = (Reference) binding.eContainer();
				portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) reference.getInterface());
			}

			List<RestOperation> restOperations = binding.getOperation();
			for (RestOperation restOperation : restOperations) {
				Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(portType,
						ODataConstants.PARAMETERS_PART_NAME, restOperation.getOperationName());
				if (parameterPart != null) {
					if (parameterPart.getElementDeclaration() != null) {
						XSDElementDeclaration rootParameterElement = parameterPart.getElementDeclaration();
						// The child is found by the old name, because the mapping already carries
						// the new one.
						XSDElementDeclaration parameterElement = getParameterElement(rootParameterElement, oldName);
						if (parameterElement != null) {
							boolean isChanged = false;
							String oldElementName = parameterElement.getName();
							// Elements that already carry the new name are left untouched and not
							// saved.
							if (oldElementName == null || !oldElementName.equals(name)) {
								parameterElement.setName(name);
								isChanged = true;
							}
							if (isChanged && saveXsd) {
								ODataUtil.INSTANCE.saveResource(parameterElement.eResource());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Sets the child's type to the built-in simple type of that name in the XML Schema namespace,
	 * for example "int" to xs:int. Unlike the path and query setters, this one applies no password
	 * or binary mapping first.
	 */
	public void setParameterElementType(ParameterMapping parameter, String type, boolean saveXsd) {
		XSDElementDeclaration parameterElement = getParameterElement(parameter);
		// The new definition only serves as the object on which resolution is called, and the
		// resolved result replaces it.
		XSDSimpleTypeDefinition xsdType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		xsdType = xsdType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", type);
		if (parameterElement != null) {
			parameterElement.setTypeDefinition(xsdType);
			if (saveXsd) {
				ODataUtil.INSTANCE.saveResource(parameterElement.eResource());
			}
		}
	}

	/**
	 * Maps "password" and "binary_data_type" to "string" first. It then sets that type on the
	 * matching child of every operation's "parameters" element. The binding is found only for
	 * binding-level mappings; for a mapping held by an operation, binding stays null and nothing
	 * changes.
	 */
	public void setPathParameterElementType(ParameterMapping parameter, String type, boolean saveXsd) {
		type = checkPasswordAndBinaryDataType(type);
		ODataBinding binding = null;
		if (parameter.eContainer().eContainer() instanceof ODataBinding) {
			binding = (ODataBinding) parameter.eContainer().eContainer();
		}
		if (binding != null) {
			PortType portType = null;
			if (binding instanceof ODataServiceBinding) {
				PromotedService promotedService = (PromotedService) binding.eContainer();
				portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) promotedService.getInterface());
			}
			if (binding instanceof ODataReferenceBinding) {
				Reference reference = (Reference) binding.eContainer();
				portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) reference.getInterface());
			}

			List<RestOperation> restOperations = binding.getOperation();
			for (RestOperation restOperation : restOperations) {
				Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(portType,
						ODataConstants.PARAMETERS_PART_NAME, restOperation.getOperationName());
				if (parameterPart != null) {
					if (parameterPart.getElementDeclaration() != null) {
						XSDElementDeclaration rootParameterElement = parameterPart.getElementDeclaration();
						XSDElementDeclaration parameterElement = getParameterElement(rootParameterElement,
								parameter.getParameterName());
						if (parameterElement != null) {
							XSDSimpleTypeDefinition xsdType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
							xsdType = xsdType.resolveSimpleTypeDefinition(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001,
									type);
							parameterElement.setTypeDefinition(xsdType);
							if (saveXsd) {
								ODataUtil.INSTANCE.saveResource(parameterElement.eResource());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the type name of the mapping's child in the given operation's "parameters" element.
	 * It gives null when the part, its element or the child is missing, and also when the child's
	 * type is anonymous and so has no name.
	 */
	public String getQueryParameterElementName(ParameterMapping parameter, String operationName) {
		String typeName = null;
		ODataBinding binding = null;
		RestOperation restOperation = null;
		// The binding is reached through a RestOperation for operation-level mappings or directly
		// for binding-level ones.
		if (parameter.eContainer().eContainer() instanceof RestOperation) {
			restOperation = (RestOperation) parameter.eContainer().eContainer();
			if (restOperation != null) {
				binding = (ODataBinding) restOperation.eContainer();
			}
		} else if (parameter.eContainer().eContainer() instanceof ODataBinding) {
			binding = (ODataBinding) parameter.eContainer().eContainer();
		}

		PortType portType = null;
		if (binding instanceof ODataServiceBinding) {
			PromotedService promotedService = (PromotedService) binding.eContainer();
			portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) promotedService.getInterface());
		}
		if (binding instanceof ODataReferenceBinding) {
			Reference reference = (Reference) binding.eContainer();
			portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) reference.getInterface());
		}

		Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(portType,
				ODataConstants.PARAMETERS_PART_NAME, operationName);
		if (parameterPart != null) {
			if (parameterPart.getElementDeclaration() != null) {
				XSDElementDeclaration rootParameterElement = parameterPart.getElementDeclaration();
				XSDElementDeclaration parameterElement = getParameterElement(rootParameterElement,
						parameter.getParameterName());
				if (parameterElement != null) {
					typeName = parameterElement.getTypeDefinition().getName();
				}
			}
		}
		return typeName;

	}

	/**
	 * Same lookup as getQueryParameterElementName. The type literal is normalized by
	 * checkPasswordAndBinaryDataType and then resolved as a built-in XML Schema simple type on the
	 * child. The resource is saved only when saveXsd is set.
	 */
	public void setQueryParameterElementType(ParameterMapping parameter, String type, String operationName,
			boolean saveXsd) {
		type = checkPasswordAndBinaryDataType(type);
		ODataBinding binding = null;
		RestOperation restOperation = null;
		if (parameter.eContainer().eContainer() instanceof RestOperation) {
			restOperation = (RestOperation) parameter.eContainer().eContainer();
			if (restOperation != null) {
				binding = (ODataBinding) restOperation.eContainer();
			}
		} else if (parameter.eContainer().eContainer() instanceof ODataBinding) {
			binding = (ODataBinding) parameter.eContainer().eContainer();
		}

		PortType portType = null;
		if (binding instanceof ODataServiceBinding) {
			PromotedService promotedService = (PromotedService) binding.eContainer();
			portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) promotedService.getInterface());
		}
		if (binding instanceof ODataReferenceBinding) {
			Reference reference = (Reference) binding.eContainer();
			portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) reference.getInterface());
		}

		Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(portType,
				ODataConstants.PARAMETERS_PART_NAME, operationName);
		if (parameterPart != null) {
			if (parameterPart.getElementDeclaration() != null) {
				XSDElementDeclaration rootParameterElement = parameterPart.getElementDeclaration();
				XSDElementDeclaration parameterElement = getParameterElement(rootParameterElement,
						parameter.getParameterName());
				if (parameterElement != null) {
					XSDSimpleTypeDefinition xsdType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
					xsdType = xsdType.resolveSimpleTypeDefinition(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001, type);
					parameterElement.setTypeDefinition(xsdType);
					if (saveXsd) {
						ODataUtil.INSTANCE.saveResource(parameterElement.eResource());
					}
				}
			}
		}
	}

	/**
	 * Searches the child elements that XSDUtility reports for the root and returns the first whose
	 * name equals parameterName. A null root, a null child list or a null name gives null.
	 */
	public XSDElementDeclaration getParameterElement(XSDElementDeclaration parameterRootElement, String parameterName) {
		XSDElementDeclaration parameterElement = null;
		if (parameterRootElement != null) {
			List<XSDElementDeclaration> childrenElements = XSDUtility.getChildrenElements(parameterRootElement);
			if (childrenElements != null) {
				for (XSDElementDeclaration childElement : childrenElements) {
					if (parameterName != null && parameterName.equals(childElement.getName())) {
						parameterElement = childElement;
						break;
					}
				}
			}
		}
		return parameterElement;
	}

	/**
	 * minOccurs is set to 1 or 0 only when it differs from the wanted value. The mapping's
	 * required flag is updated even when no child element exists.
	 */
	public void setParameterElementRequired(ParameterMapping parameter, boolean isRequired, boolean autoSaveXsd) {
		XSDElementDeclaration parameterElement = getParameterElement(parameter);
		if (parameterElement != null) {
			XSDParticle particle = (XSDParticle) parameterElement.eContainer();
			boolean isChanged = false;
			if (isRequired && particle.getMinOccurs() != 1) {
				particle.setMinOccurs(1);
				isChanged = true;
			} else if (!isRequired && particle.getMinOccurs() != 0) {
				particle.setMinOccurs(0);
				isChanged = true;
			}

			if (isChanged && autoSaveXsd) {
				ODataUtil.INSTANCE.saveResource(parameterElement.eResource());
			}
		}
		parameter.setRequired(isRequired);
	}

	/**
	 * Requires the mapping to sit under a RestOperationImpl; a binding-level mapping fails the
	 * cast. The child is looked up by the mapping's current name, so the mapping must still carry
	 * the old name when this is called. The mapping itself is not renamed here.
	 */
	public void setOperationParameterElementName(ParameterMapping parameter, String name, boolean autoSaveXsd) {
		RestOperationImpl restOp = (RestOperationImpl) parameter.eContainer().eContainer();
		ODataBinding binding = (ODataBinding) parameter.eContainer().eContainer().eContainer();
		String operationName = restOp.getOperationName();
		XSDElementDeclaration parameterElement = getOperationParameterElement(binding, parameter, operationName);
		if (parameterElement != null) {
			boolean isChanged = false;
			String oldElementName = parameterElement.getName();
			if (oldElementName == null || !oldElementName.equals(name)) {
				parameterElement.setName(name);
				isChanged = true;
			}

			if (isChanged && autoSaveXsd) {
				ODataUtil.INSTANCE.saveResource(parameterElement.eResource());
			}
		}
	}

	/**
	 * Same as setParameterElementRequired, except that the child is the one
	 * getOperationParameterElement finds for the given operation.
	 */
	public void setOperationParameterElementRequired(ODataBinding binding, ParameterMapping parameter,
			String operationName, boolean isRequired, boolean autoSaveXsd) {
		XSDElementDeclaration parameterElement = getOperationParameterElement(binding, parameter, operationName);
		if (parameterElement != null) {
			XSDParticle particle = (XSDParticle) parameterElement.eContainer();
			boolean isChanged = false;
			if (isRequired && particle.getMinOccurs() != 1) {
				particle.setMinOccurs(1);
				isChanged = true;
			} else if (!isRequired && particle.getMinOccurs() != 0) {
				particle.setMinOccurs(0);
				isChanged = true;
			}

			if (isChanged && autoSaveXsd) {
				ODataUtil.INSTANCE.saveResource(parameterElement.eResource());
			}
		}
		parameter.setRequired(isRequired);
	}

	/**
	 * Switches only between unbounded and single. isRepeating true sets maxOccurs to -1 unless it
	 * already is. false resets -1 to 1 but leaves another bound, such as 3, unchanged. The
	 * mapping's array flag is not touched.
	 */
	public void setOperationParameterElementRepeating(ODataBinding binding, ParameterMapping parameter,
			String operationName, boolean isRepeating, boolean autoSaveXsd) {
		XSDElementDeclaration parameterElement = getOperationParameterElement(binding, parameter, operationName);
		if (parameterElement != null) {
			XSDParticle particle = (XSDParticle) parameterElement.eContainer();
			boolean isChanged = false;
			if (isRepeating && particle.getMaxOccurs() != -1) {
				particle.setMaxOccurs(-1);
				isChanged = true;
			} else if (!isRepeating && particle.getMaxOccurs() == -1) {
				particle.setMaxOccurs(1);
				isChanged = true;
			}

			if (isChanged && autoSaveXsd) {
				ODataUtil.INSTANCE.saveResource(parameterElement.eResource());
			}
		}
	}

	/**
	 * Removes the header mapping's element from the nested groups of the operation's "httpHeaders"
	 * element. The resource is saved right after each removal. Mappings of other types are
	 * ignored.
	 */
	public void removeHeaderParameter(ODataBinding binding, ParameterMapping parameter, String operationName) {
		PortType portType = ODataServiceBuilder.INSTANCE.getPortType(binding);

		Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(portType, "httpHeaders", operationName);
		if (parameterPart != null) {
			if (parameterPart.getElementDeclaration() != null) {

				XSDElementDeclaration currentParametersElement = parameterPart.getElementDeclaration();

				if (parameter.getParameterType().equals(ODataConstants.HEADER_PARAMETER)) {
					XSDTerm term = currentParametersElement.getType().getComplexType().getTerm();
					if (term instanceof XSDModelGroup) {
						XSDModelGroup modGroup = (XSDModelGroup) term;
						List<XSDParticle> particles = modGroup.getParticles();

						if (particles != null) {
							for (XSDParticle particle : particles) {
								if (particle.getContent() instanceof XSDModelGroup) {
									XSDModelGroup partContent = (XSDModelGroup) particle.getContent();
									List<XSDParticle> particlesElements = partContent.getContents();
									for (XSDParticle particleEle : particlesElements) {
										if (particleEle.getContent() instanceof XSDElementDeclaration) {
											XSDElementDeclaration elem = (XSDElementDeclaration) particleEle.getContent();
											if (elem.getName().equals(parameter.getParameterName())) {
												// After removing, the inner loop breaks at once so
												// it does not continue over the changed list; the
												// outer loop still visits later groups.
												partContent.getContents().remove(particleEle);
												ODataUtil.INSTANCE.saveResource(currentParametersElement.eResource());
												break;
											}
										}
									}
								}
							}
						}
					}
				}

			}
		}
	}

	/**
	 * Removes one header parameter, then checks whether parametersObj still lists any HEADER
	 * mapping. If so, the custom header element and the operation's header part are deleted, and a
	 * default part pointing at the REST schema's header element is created. Because binding is an
	 * ODataReferenceBinding, the first call resolves to the reference overload of
	 * removeHeaderParameter.
	 */
	public void removeWSDLOperationHeaderParameterParts(ODataReferenceBinding binding, PortType portType,
			String operationName, Parameters parametersObj, List<RestParameter> restParameters,
			ParameterMapping parameter, XSDSchema conceptSchema) {
		removeHeaderParameter(binding, parameter, operationName);

		boolean containCustomHeaderParameter = false;
		if (parametersObj != null) {
			for (ParameterMapping mapping : parametersObj.getParameterMapping()) {
				if (ODataConstants.HEADER_PARAMETER.equals(mapping.getParameterType())) {
					containCustomHeaderParameter = true;
					break;
				}
			}
		}

		if (containCustomHeaderParameter) {
			Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(portType,
					ODataConstants.HTTP_HEADERS_PART_NAME, operationName);
			// Requires the header part to exist; its element name is read before the part is
			// removed, so the matching schema element can be found.
			String currenParametertHeaderName = parameterPart.getElementDeclaration().getName();
			removeOperationHeaderParts(portType, true, operationName);
			removeCustomHeaderElemet(conceptSchema, currenParametertHeaderName);

			IProject project = BWResourceUtil.getProject(binding);
			List<Object> operations = portType.getOperations();
			for (Object op : operations) {
				Operation operation = (Operation) op;
				String operationNamePortType = operation.getName();
				if (!(operationName.equalsIgnoreCase(operationNamePortType)))
					continue;

				// The new part is named after the header element-name constant, and the resource
				// is saved for each matching operation.
				createDefualtHttpHeaderPart(project, operation, ODataConstants.HTTP_HEADERS_ELEMENT_NAME);
				ODataUtil.INSTANCE.saveResource(operation.eResource());
			}
		}
	}

	public void removeHeaderParameter(ODataReferenceBinding restReference, ParameterMapping parameter,
			String operationName) {
		// Reference-binding counterpart of removeHeaderParameter; the port type comes from
		// ODataReferenceBuilder. The particle list is used without a null check.
		PortType portType = ODataReferenceBuilder.INSTANCE.getPortType(restReference);

		Part parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(portType, "httpHeaders", operationName);
		if (parameterPart != null) {
			XSDElementDeclaration currentParametersElement = parameterPart.getElementDeclaration();
			if (currentParametersElement != null) {
				if (parameter.getParameterType().equals(ODataConstants.HEADER_PARAMETER)) {
					XSDTerm term = currentParametersElement.getType().getComplexType().getTerm();
					if (term instanceof XSDModelGroup) {
						XSDModelGroup modGroup = (XSDModelGroup) term;
						List<XSDParticle> particles = modGroup.getParticles();

						for (XSDParticle particle : particles) {
							if (particle.getContent() instanceof XSDModelGroup) {
								XSDModelGroup partContent = (XSDModelGroup) particle.getContent();
								List<XSDParticle> particlesElements = partContent.getContents();
								for (XSDParticle particleEle : particlesElements) {
									if (particleEle.getContent() instanceof XSDElementDeclaration) {
										XSDElementDeclaration elem = (XSDElementDeclaration) particleEle.getContent();
										if (elem.getName().equals(parameter.getParameterName())) {
											partContent.getContents().remove(particleEle);
											ODataUtil.INSTANCE.saveResource(currentParametersElement.eResource());
											break;
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Detaches the "httpHeaders" input part from every operation whose name matches exactly. The
	 * port type's resource is saved only when savePortType is set.
	 */
	public void removeOperationHeaderParts(PortType portType, boolean savePortType, String operationName) {
		for (Object op : portType.getOperations()) {
			Operation operation = (Operation) op;
			if (operation.getName().equals(operationName)) {
				for (Object p : operation.getEInput().getEMessage().getParts().values()) {
					if (((Part) p).getName().equals(ODataConstants.HTTP_HEADERS_PART_NAME)) {
						EcoreUtil.remove((Part) p);
						break;
					}
				}
			}
		}
		if (savePortType) {
			ODataUtil.INSTANCE.saveResource(portType.eResource());

		}
	}

	/**
	 * httpHeadersPart starts null, so this block always runs. If the REST schema cannot be loaded
	 * or has no header element, no part is created and nothing reports it.
	 */
	private void createDefualtHttpHeaderPart(IProject project, Operation operation, String partName) {
		Part httpHeadersPart = null;

		if (httpHeadersPart == null) {
			XSDSchema restSchema = null;
			try {
				restSchema = ODataSchemaHelper.INSTANCE.getRESTSchema(project);
			} catch (Exception e) {
			}
			XSDElementDeclaration httpHeadersElement = restSchema == null ? null
					: restSchema.resolveElementDeclaration(ODataConstants.HTTP_HEADERS_ELEMENT_NAME);
			if (httpHeadersElement != null) {
				QName elementQName = new QName(httpHeadersElement.getTargetNamespace(), httpHeadersElement.getName());
				httpHeadersPart = WSDLBuilder.INSTANCE.createPart(operation.getEInput().getEMessage(), partName,
						elementQName, false);
				WSDLBuilder.INSTANCE.addExtensionAttribute(httpHeadersPart, WSDLBuilder.TIBEX_ATTR_RESOURCE,
						"com.tibco.bw.odata");
			}

		}
	}

	/**
	 * Removes the first top-level element with the given name, together with its type, from the
	 * concept schema. The schema is saved only when such an element was found.
	 */
	private void removeCustomHeaderElemet(XSDSchema conceptSchema, String parametersElementName) {
		Iterator<XSDElementDeclaration> xsdElementItor = conceptSchema.getElementDeclarations().iterator();

		while (xsdElementItor.hasNext()) {
			XSDElementDeclaration xsdElement = xsdElementItor.next();
			if (xsdElement.getName().equals(parametersElementName)) {
				XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) xsdElement.getTypeDefinition();
				conceptSchema.getContents().remove(xsdElement);
				conceptSchema.getContents().remove(type);
				ODataUtil.INSTANCE.saveResource(conceptSchema.eResource());
				break;
			}
		}

	}

	/**
	 * Reference-binding overload of the request-header update. Missing headers are detected
	 * through getOperationHeaderParameterElement, and the schema saves depend on saveXsd. In the
	 * rebuild branch, the process imports the concept schema directly without resolving proxies,
	 * and the process is saved whenever one is found.
	 */
	public void updateOperationPartHeadersElement(ODataReferenceBinding restReferencebinding,
			XSDElementDeclaration parametersElement, Parameters parametersObj, String operationName,
			List<RestParameter> restParameters, XSDSchema conceptSchema, PortType portType, boolean saveXsd) {
		Map<String, ParameterMapping> parameterMap = new HashMap<String, ParameterMapping>();
		boolean changed = false;
		if (parametersObj != null) {
			for (ParameterMapping parameter : parametersObj.getParameterMapping()) {
				if (ODataConstants.HEADER_PARAMETER.equals(parameter.getParameterType())) {
					parameterMap.put(parameter.getParameterName(), parameter);
				}
			}

			// Same split as the service variant: a custom element only gains missing headers,
			// while the default "httpHeaders" element triggers the rebuild.
			if (!"httpHeaders".equals(parametersElement.getName())) {
				for (ParameterMapping parameter : parametersObj.getParameterMapping()) {
					if (parameter.getParameterType().equals(ODataConstants.HEADER_PARAMETER)
							&& getOperationHeaderParameterElement(restReferencebinding, parameter,
									operationName) == null) {
						ODataSchemaHelper.INSTANCE.addNewHeaderParameter(parametersElement,
								parameter.getParameterName(), 0, 1, true);
						changed = true;
					}
				}
			} else {

				IProject project = BWResourceUtil.getProject(restReferencebinding);
				String opName = getOperationFirstUpperCaseName(operationName);
				String currenParametertHeaderName = portType.getQName().getLocalPart() + opName
						+ Messages.ODataServiceBuilder_HeaderElementSuffix_text;
				parametersElement = recreateHeaderParameters_buildXSDElement_forOperationParameter(conceptSchema,
						currenParametertHeaderName, restParameters, operationName, project);

				if (saveXsd) {
					ODataUtil.INSTANCE.saveResource(conceptSchema.eResource());
				}

				List<Object> operations = portType.getOperations();
				for (Object op : operations) {
					Operation operation = (Operation) op;
					String operationNamePortType = operation.getName();
					if (!(operationName.equalsIgnoreCase(operationNamePortType)))
						continue;
					if (parametersElement != null) {
						createPortTypeHeaterParameters_buildWSDLPart(operation, ODataConstants.HTTP_HEADERS_PART_NAME,
								conceptSchema, parametersElement);
						if (parametersElement != null && conceptSchema != null) {
							Process process = BWProcessHelper.INSTANCE.getProcess(portType);
							if (process != null) {
								BWProcessImportHandler importHandler = new BWProcessImportHandler(process);
								importHandler.ensureImported(conceptSchema);
								ODataUtil.INSTANCE.saveResource(process.eResource());
								changed = true;
							}
						}

					}

				}

			}

		}
		// Both a change and saveXsd are needed for the final save.
		if (changed && saveXsd) {
			ODataUtil.INSTANCE.saveResource(parametersElement.eResource());
		}
	}

	/**
	 * Like getOperationParameterElement, but the port type comes from ODataReferenceBuilder and
	 * only query and header mappings are handled. Response-header and other types give null.
	 */
	public XSDElementDeclaration getOperationHeaderParameterElement(ODataBinding binding, ParameterMapping parameter,
			String operationName) {
		PortType portType = ODataReferenceBuilder.INSTANCE.getPortType(binding);

		Part parameterPart = null;
		if (ODataConstants.QUERY_PARAMETER.equals(parameter.getParameterType())) {
			parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(portType, ODataConstants.PARAMETERS_PART_NAME,
					operationName);
		} else if (ODataConstants.HEADER_PARAMETER.equals(parameter.getParameterType())) {
			parameterPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(portType, "httpHeaders", operationName);
		}

		XSDElementDeclaration element = null;
		if (parameterPart != null) {
			if (parameterPart.getElementDeclaration() != null) {

				XSDElementDeclaration parametersElement = parameterPart.getElementDeclaration();
				if (parametersElement == null)
					return null;
				else if (parameter.getParameterType().equals(ODataConstants.QUERY_PARAMETER)
						&& parametersElement.getAnonymousTypeDefinition() == null)
					return null;
				else if (parameter.getParameterType().equals(ODataConstants.HEADER_PARAMETER)
						&& parametersElement.getTypeDefinition() == null)
					return null;

				XSDTerm term = null;
				if (parameter.getParameterType().equals(ODataConstants.QUERY_PARAMETER)) {
					term = parametersElement.getAnonymousTypeDefinition().getComplexType().getTerm();

					for (EObject p : term.eContents()) {
						XSDParticle particle = (XSDParticle) p;
						if (particle.getContent() instanceof XSDElementDeclaration) {
							XSDElementDeclaration elem = (XSDElementDeclaration) particle.getContent();
							if (elem.getName().equals(parameter.getParameterName())) {
								element = elem;
								break;
							}
						}
					}
				}
				if (parameter.getParameterType().equals(ODataConstants.HEADER_PARAMETER)) {

					// Header elements are found two groups deep, as in
					// getOperationParameterElement.
					term = parametersElement.getType().getComplexType().getTerm();
					XSDModelGroup modGroup = (XSDModelGroup) term;
					List<XSDParticle> particles = modGroup.getParticles();
					for (XSDParticle particle : particles) {
						if (particle.getContent() instanceof XSDModelGroup) {
							XSDModelGroup partContent = (XSDModelGroup) particle.getContent();
							List<XSDParticle> particlesElements = partContent.getContents();
							for (XSDParticle particleEle : particlesElements) {
								if (particleEle.getContent() instanceof XSDElementDeclaration) {
									XSDElementDeclaration elem = (XSDElementDeclaration) particleEle.getContent();
									if (elem.getName().equals(parameter.getParameterName())) {
										element = elem;
										break;
									}
								}
							}
						}
					}
					return element;
				}
			}

		} else {
			return element;
		}
		return element;
	}

	/**
	 * Removes every direct child with the given name, one per pass, restarting the scan after each
	 * removal. Nothing is saved here; the caller must save the resource.
	 */
	public void removeParameterElement(XSDElementDeclaration parametersElement, String parameterName) {
		boolean loop = true;
		XSDTerm term = parametersElement.getAnonymousTypeDefinition().getComplexType().getTerm();
		while (loop) {
			loop = false;
			for (EObject p : term.eContents()) {
				XSDParticle particle = (XSDParticle) p;
				if (particle.getContent() instanceof XSDElementDeclaration) {
					XSDElementDeclaration elem = (XSDElementDeclaration) particle.getContent();
					if (elem.getName().equals(parameterName)) {
						XSDModelGroup containerGroup = (XSDModelGroup) particle.eContainer();
						containerGroup.getContents().remove(particle);
						loop = true;
						break;
					}
				}
			}
		}
	}

	/**
	 * Returns the existing header-parameter schema for this name, or creates one. Creation errors
	 * are printed and give null.
	 */
	public XSDSchema buildHeaderParameterSchema(EObject context, String restResourceName) {
		XSDSchema parameterSchema = getHeaderParameterSchema(context, restResourceName);
		if (parameterSchema == null) {
			try {
				parameterSchema = createHeaderParameterSchema(context, restResourceName);
			} catch (CoreException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return parameterSchema;
	}

	/**
	 * Creates a new schema file for header parameters in the context's project. The namespace is
	 * the default target namespace plus "/<name>/headerParameters"; for a default namespace D and
	 * name "Orders" that gives "D/Orders/headerParameters". The schema is saved as UTF-8 through a
	 * fresh resource set. It is then read back through its working copy, so the returned schema is
	 * the workspace-managed root rather than the object built here. A missing context, resource,
	 * project or working copy gives null.
	 */
	public XSDSchema createHeaderParameterSchema(EObject context, String restResourceName)
			throws CoreException, IOException {
		XSDSchema parameterSchema = null;
		if (context != null && context.eResource() != null) {
			IProject project = BWResourceUtil.getProject(context);

			if (project != null) {
				String schemaTargetNamespace;
				{
					schemaTargetNamespace = BWProcessHelper.INSTANCE.getDefaultTargetNamespace() + "/" + restResourceName
							+ "/headerParameters";
				}
				// The file is named after the resource plus "HeaderParameterSchema";
				// ODataServiceHelper decides the final path.
				String defaultFileName = restResourceName + "HeaderParameterSchema";
				IPath newFilePath = ODataServiceHelper.INSTANCE.getNewXSDSchemaFullPath(project, defaultFileName);
				IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(newFilePath);

				XSDSchema xsdSchema = XSDBuilder.INSTANCE.createSchema(newFile.getLocation().toString(),
						schemaTargetNamespace, "tns", null, null);

				// The schema namespace uses the "xs" prefix and the target namespace "tns".
				xsdSchema.setSchemaForSchemaQNamePrefix("xs");
				Map<String, String> qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
				// Adds a prefix mapping keyed by the extension-attribute constant to the resource
				// identifier string.
				qNamePrefixToNsMap.put(WSDLBuilder.TIBEX_ATTR_RESOURCE, "com.tibco.bw.odata");

				URI resourceURI = URI.createPlatformResourceURI(newFile.getFullPath().toString(), true);
				// A separate resource set is used only to write the file; the working copy below
				// supplies the object that is returned.
				Resource newResource = new ResourceSetImpl().createResource(resourceURI);

				newResource.getContents().add(xsdSchema);

				Map<Object, Object> options = new HashMap<Object, Object>();
				options.put("ENCODING", "UTF-8");
				newResource.save(options);
				WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(newFile);
				if (wc != null) {
					EObject rootElement = wc.getRootElement();
					if (rootElement instanceof XSDSchema) {
						parameterSchema = (XSDSchema) rootElement;
					}
				}
			}
		}
		return parameterSchema;
	}

	/**
	 * Finds a header-parameter schema by the same namespace formula that
	 * createHeaderParameterSchema uses. CacheServiceHelper supplies the candidates, and the first
	 * one in the same project as the context is returned.
	 */
	public XSDSchema getHeaderParameterSchema(EObject context, String restResourceName) {
		XSDSchema parameterSchema = null;
		if (context != null && context.eResource() != null) {
			IProject project = BWResourceUtil.getProject(context);
			if (project != null) {
				String schemaTargetNamespace;
				{
					schemaTargetNamespace = BWProcessHelper.INSTANCE.getDefaultTargetNamespace() + "/" + restResourceName
							+ "/headerParameters";
				}

				List<XSDSchema> resolvedSchemas = CacheServiceHelper.INSTANCE.getSchemas(context.eResource(),
						schemaTargetNamespace, false);
				if (resolvedSchemas != null) {
					for (XSDSchema resolvedSchema : resolvedSchemas) {
						IProject currProject = BWResourceUtil.getProject(resolvedSchema);
						if (project != null && project.equals(currProject)) {
							parameterSchema = resolvedSchema;
							break;
						}

					}
				}
			}
		}
		return parameterSchema;
	}

	/**
	 * Operation-level get-or-create, with the same error handling as the context overload.
	 */
	public XSDSchema buildHeaderParameterSchema(RestOperation restOperation) {
		XSDSchema parameterSchema = getHeaderParameterSchema(restOperation);
		if (parameterSchema == null) {
			try {
				parameterSchema = createHeaderParameterSchema(restOperation);
			} catch (CoreException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return parameterSchema;
	}

	/**
	 * Tries the binding's doc resource path first, with null treated as "", which gives a
	 * namespace ending "//headerParameters". If that finds nothing, it retries with the local name
	 * of the process behind the binding's port type.
	 */
	public XSDSchema getHeaderParameterSchema(RestOperation restOperation) {
		XSDSchema parameterSchema = null;
		if (restOperation != null && restOperation.eContainer() instanceof ODataBinding) {
			ODataBinding restBinding = (ODataBinding) restOperation.eContainer();
			String restResourceName = restBinding.getDocResourcePath();
			if (restResourceName == null) {
				restResourceName = "";
			}
			parameterSchema = getHeaderParameterSchema(restOperation, restResourceName);
			if (parameterSchema == null) {
				PortType portType = null;
				if (restBinding instanceof ODataServiceBinding) {
					portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) ((PromotedService) restBinding
							.eContainer()).getInterface());
				}
				if (restOperation.eContainer() instanceof ODataReferenceBinding) {
					portType = ODataReferenceBuilder.INSTANCE.getPortType(restBinding);
				}
				Process process = BWProcessHelper.INSTANCE.getProcess(portType);
				restResourceName = BWProcessHelper.INSTANCE.getProcessLocalName(process);
				parameterSchema = getHeaderParameterSchema(restOperation, restResourceName);
			}
		}
		return parameterSchema;
	}

	/**
	 * Creation uses only the doc resource path, not the process-name fallback that the lookup
	 * tries.
	 */
	public XSDSchema createHeaderParameterSchema(RestOperation restOperation) throws CoreException, IOException {
		XSDSchema parameterSchema = null;
		if (restOperation != null && restOperation.eContainer() instanceof ODataBinding) {
			ODataBinding restBinding = (ODataBinding) restOperation.eContainer();
			String restResourceName = restBinding.getDocResourcePath();
			if (restResourceName == null) {
				restResourceName = "";
			}
			parameterSchema = createHeaderParameterSchema(restOperation, restResourceName);
		}
		return parameterSchema;
	}

	/**
	 * Returns the type name of the mapping's header element when one is found. Otherwise it
	 * converts the mapping's data type, or uses "string" when that is null or empty. Example: no
	 * element and data type "integer#int64" give "integer". Only operation-level mappings can
	 * reach an element here.
	 */
	public String getHeaderParameterElementName(ParameterMapping parameter) {
		String typeName = null;
		ODataBinding binding = null;
		RestOperation restOperation = null;
		if (parameter.eContainer().eContainer() instanceof RestOperation) {
			restOperation = (RestOperation) parameter.eContainer().eContainer();
		}
		if (restOperation != null) {
			binding = (ODataBinding) restOperation.eContainer();
		}
		if (restOperation != null && binding != null) {
			XSDElementDeclaration parameterElement = getOperationParameterElement(binding, parameter,
					restOperation.getOperationName());
			if (parameterElement != null) {
				typeName = parameterElement.getTypeDefinition().getName();

			}

		}

		if (typeName == null) {
			if (parameter.getDataType() != null && !parameter.getDataType().equals("")) {
				typeName = convertSwaggerDataTypeToRestDataType(parameter.getDataType());
			} else {
				typeName = "string";
			}
		}
		return typeName;
	}

	/**
	 * Normalizes password and binary literals to "string", then sets that built-in XML Schema type
	 * on the operation-level header element. Binding-level mappings are left unchanged.
	 */
	public void setHeaderParameterElementType(ParameterMapping parameter, String type, boolean saveXsd) {
		type = checkPasswordAndBinaryDataType(type);
		ODataBinding binding = null;
		RestOperation restOperation = null;
		if (parameter.eContainer().eContainer() instanceof RestOperation) {
			restOperation = (RestOperation) parameter.eContainer().eContainer();
		}
		if (restOperation != null) {
			binding = (ODataBinding) restOperation.eContainer();
		}
		if (restOperation != null && binding != null) {
			XSDElementDeclaration parameterElement = getOperationParameterElement(binding, parameter,
					restOperation.getOperationName());
			if (parameterElement != null) {

				XSDSimpleTypeDefinition xsdType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
				xsdType = xsdType.resolveSimpleTypeDefinition(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001, type);
				parameterElement.setTypeDefinition(xsdType);
				if (saveXsd) {
					ODataUtil.INSTANCE.saveResource(parameterElement.eResource());
				}
			}
		}
	}

	/**
	 * Stores the editor's type literal on the mapping as a data-type string, ignoring case. "text"
	 * and "binary" become "file", with content type text/plain or application/octet-stream.
	 * "base64Binary" becomes "string#byte" and "binary_data_type" becomes "string#binary". All
	 * other literals go through convertRestDataTypeToSwaggerDataType, so "long" becomes
	 * "integer#int64".
	 */
	public void setParameterDataType(ParameterMapping parameter, String literalType) {
		if ("text".equalsIgnoreCase(literalType)) {
			parameter.setDataType("file");
			parameter.setContentType("text/plain");
		} else if ("binary".equalsIgnoreCase(literalType)) {
			parameter.setDataType("file");
			parameter.setContentType("application/octet-stream");
		} else if ("base64Binary".equalsIgnoreCase(literalType)) {
			parameter.setDataType("string#byte");
		} else if ("binary_data_type".equalsIgnoreCase(literalType)) {
			parameter.setDataType("string#binary");
		} else {
			String dataType = convertRestDataTypeToSwaggerDataType(literalType);
			parameter.setDataType(dataType);
		}

	}

	/**
	 * Case-insensitive lookup. Any unknown literal, including null, falls back to "string".
	 */
	public String convertRestDataTypeToSwaggerDataType(String restTypeLiteral) {
		String swaggerDataType = null;
		if ("string".equalsIgnoreCase(restTypeLiteral)) {
			swaggerDataType = "string";
		} else if ("integer".equalsIgnoreCase(restTypeLiteral)) {
			swaggerDataType = "integer#int32";
		} else if ("boolean".equalsIgnoreCase(restTypeLiteral)) {
			swaggerDataType = "boolean";
		} else if ("long".equalsIgnoreCase(restTypeLiteral)) {
			swaggerDataType = "integer#int64";
		} else if ("float".equalsIgnoreCase(restTypeLiteral)) {
			swaggerDataType = "number#float";
		} else if ("double".equalsIgnoreCase(restTypeLiteral)) {
			swaggerDataType = "number#double";
		} else if ("date".equalsIgnoreCase(restTypeLiteral)) {
			swaggerDataType = "string#date";
		} else if ("dateTime".equalsIgnoreCase(restTypeLiteral)) {
			swaggerDataType = "string#date-time";
		} else if ("password".equalsIgnoreCase(restTypeLiteral)) {
			swaggerDataType = "string#password";
		}
		if (swaggerDataType == null) {
			swaggerDataType = "string";
		}
		return swaggerDataType;
	}

	/**
	 * Not an exact inverse of the forward mapping. Both integer formats map to "integer" and
	 * "string#binary" maps to "string", so "long" round-trips to "integer". Unknown or null input
	 * gives "string".
	 */
	public String convertSwaggerDataTypeToRestDataType(String swaggerDataType) {
		String restDataTypr = null;
		if ("string".equalsIgnoreCase(swaggerDataType)) {
			restDataTypr = "string";
		} else if ("integer#int32".equalsIgnoreCase(swaggerDataType)) {
			restDataTypr = "integer";
		} else if ("boolean".equalsIgnoreCase(swaggerDataType)) {
			restDataTypr = "boolean";
		} else if ("integer#int64".equalsIgnoreCase(swaggerDataType)) {
			restDataTypr = "integer";
		} else if ("number#float".equalsIgnoreCase(swaggerDataType)) {
			restDataTypr = "float";
		} else if ("number#double".equalsIgnoreCase(swaggerDataType)) {
			restDataTypr = "double";
		} else if ("string#date".equalsIgnoreCase(swaggerDataType)) {
			restDataTypr = "date";
		} else if ("string#date-time".equalsIgnoreCase(swaggerDataType)) {
			restDataTypr = "dateTime";
		} else if ("string#password".equalsIgnoreCase(swaggerDataType)) {
			restDataTypr = "password";
		} else if ("string#byte".equalsIgnoreCase(swaggerDataType)) {
			restDataTypr = "base64Binary";
		} else if ("string#binary".equalsIgnoreCase(swaggerDataType)) {
			restDataTypr = "string";
		}
		if (restDataTypr == null) {
			restDataTypr = "string";
		}
		return restDataTypr;
	}

	/**
	 * Counts the path parameter names equal to parameterName, ignoring case, and reports a
	 * duplicate when there is more than one. Example: names [id, ID] and "id" give 2, so true. A
	 * blank name is never counted and gives false.
	 */
	public boolean isResourcePathParameterDuplicated(String parameterName, String path) {
		boolean isDuplicated = false;
		int numOfOc = 0;
		List<String> pathParameters = ODataUtil.getParameterNames(path);
		if (!parameterName.trim().equalsIgnoreCase("")) {
			for (String currentParameterName : pathParameters) {
				if (parameterName.equalsIgnoreCase(currentParameterName)) {
					numOfOc++;
				}
			}
		}
		if (numOfOc > 1) {
			isDuplicated = true;
		}
		return isDuplicated;

	}

	/**
	 * Maps an operation name, ignoring case, to the label used in element names, for example
	 * "PATCH" to "Patch". Unknown names give "", which makes the built element names lack a label.
	 */
	public String getOperationFirstUpperCaseName(String operationName) {
		String operationLabel = "";
		if ("Query".equalsIgnoreCase(operationName)) {
			operationLabel = "Query";
		} else if ("Read".equalsIgnoreCase(operationName)) {
			operationLabel = "Read";
		} else if ("Create".equalsIgnoreCase(operationName)) {
			operationLabel = "Create";
		} else if ("Update".equalsIgnoreCase(operationName)) {
			operationLabel = "Update";
		} else if ("Delete".equalsIgnoreCase(operationName)) {
			operationLabel = "Delete";
		} else if ("patch".equalsIgnoreCase(operationName)) {
			operationLabel = "Patch";
		}
		return operationLabel;
	}

	/**
	 * Exact, case-sensitive match. Only "password" and "binary_data_type" become "string"; any
	 * other value passes through unchanged.
	 */
	public String checkPasswordAndBinaryDataType(String type) {
		if ("password".equals(type)) {
			type = "string";
		} else if ("binary_data_type".equals(type)) {
			type = "string";
		}
		return type;
	}

	/**
	 * Rebuilds the operation's "parameters" element and part. It resolves a proxy concept schema,
	 * finds the port type by binding kind, and stamps the operation name on every operation-level
	 * parameter. It then builds "<port type><Label>Parameters" through ODataServiceBuilder and
	 * wires the matching WSDL operation to it. Finally the process imports the element's schema,
	 * and the WSDL and the schema are saved.
	 */
	public void recreateParametersPart(RestOperation restOp, List<RestParameter> restParams,
			XSDSchema conceptSchema) {
		if (conceptSchema != null && conceptSchema.eIsProxy()) {
			EObject reslveedConceptSchema = RefactoringHelper.INSTANCE.getCurrentEObject(conceptSchema);
			if (reslveedConceptSchema instanceof XSDSchema) {
				if (!reslveedConceptSchema.eIsProxy()) {
					conceptSchema = (XSDSchema) reslveedConceptSchema;
				}
			}

		}
		PortType portType = null;
		ODataBinding restBinding = (ODataBinding) restOp.eContainer();
		if (restBinding instanceof ODataServiceBinding) {
			portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) ((PromotedService) restBinding.eContainer())
					.getInterface());
		} else if (restBinding instanceof ODataReferenceBinding) {
			portType = ODataReferenceBuilder.INSTANCE.getPortType(restBinding);
		}
		boolean doSave = false;
		String operationName = restOp.getOperationName(); 
		String opName = getOperationFirstUpperCaseName(operationName);
		// The literal "Parameters" is used here instead of the message suffix used by
		// updateOperationParametes.
		String parametersElementName = portType.getQName().getLocalPart() + opName
				+ "Parameters";
		for (RestParameter restPar : restParams) {
			// Stamping the current operation name here makes every operation-level parameter match
			// it in the builder's per-operation filter.
			if (restPar.isOperationParameter) {
				restPar.setOperationName(operationName);
			}
		}
		XSDElementDeclaration parametersElement = ODataServiceBuilder.INSTANCE
				.createPortTypeParameters_buildXSDElement_forOperationParameter(conceptSchema, parametersElementName,
						restParams, operationName);

		List<Object> portTypeOperations = (List) portType.getEOperations();
		for (Object op : portTypeOperations) {

			Operation operation1 = (Operation) op;
			String operationNamePortType = operation1.getName();
			if (!(operationName.equalsIgnoreCase(operationNamePortType)))
				continue;
			if (parametersElement != null) {
				ODataServiceBuilder.INSTANCE.createPortTypeParameters_buildWSDLPart(operation1,
						ODataConstants.PARAMETERS_PART_NAME, conceptSchema, parametersElement);
				doSave = true;
				if (parametersElement != null && conceptSchema != null) {
					Process process = BWProcessHelper.INSTANCE.getProcess(portType);
					if (process != null) {
						if (parametersElement != null) {
							if (parametersElement.eIsProxy()) {
								EObject resolvedXsdElement = RefactoringHelper.INSTANCE
										.getCurrentEObject(parametersElement);
								if (resolvedXsdElement instanceof XSDElementDeclaration) {
									if (!resolvedXsdElement.eIsProxy()) {
										parametersElement = (XSDElementDeclaration) resolvedXsdElement;
									}
								}
							}
						}

						BWProcessImportHandler importHandler = new BWProcessImportHandler(process);
						importHandler.ensureImported(parametersElement.getSchema());
						doSave = true;
					}
				}

			}

		}

		// Both resources are saved only when a matching WSDL operation was wired to a non-null
		// element.
		if (doSave) {
			ODataUtil.INSTANCE.saveResource(portType.eResource());
			ODataUtil.INSTANCE.saveResource(conceptSchema.eResource());
		}
	}
}
