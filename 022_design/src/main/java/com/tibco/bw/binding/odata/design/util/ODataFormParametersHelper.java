/*
 * Keeps an XML Schema of form parameters in step with the form-data parameters of OData REST
 * operations, and wires that schema into the operations' WSDL input messages. updateWSDLParts is
 * the main path. It finds or creates a root element for each operation inside a parameters schema
 * file per resource, rebuilds the root's children from the operation's parameter mappings, saves
 * the schema, and points the message's "form" part at the root element. The root element's QName
 * is stored on the operation's Parameters object, and a file parameter's content element QName is
 * stored on its parameter mapping, so later lookups go through those stored names. The three
 * protected mode flags choose between one nested element per file parameter and parallel sibling
 * content elements. The other public methods read or edit single parameter elements (required,
 * repeating, type, name) and save the schema resource themselves.
 */
package com.tibco.bw.binding.odata.design.util;

import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataBindingFactory;
import com.tibco.bw.binding.odata.ODataReferenceBinding;
import com.tibco.bw.binding.odata.ParameterMapping;
import com.tibco.bw.binding.odata.Parameters;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.builder.WsdlBuilder;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.odata.model.resource.PrimitiveTypes;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.component.xsdtree.impl.SimpleXsdConstant;
import com.tibco.zion.common.internal.WSDLBuilder;
import com.tibco.zion.common.internal.XSDBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Process;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xml.type.internal.DataValue;
import org.eclipse.gmf.runtime.common.core.util.StringUtil;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;

public class ODataFormParametersHelper {

	/**
	 * Shared, mutable default instance. Several methods below call getFormParameterElement, remove
	 * and createFormParameterElement through INSTANCE, so those calls run on the shared instance
	 * and its mode flags whichever instance started the work.
	 */
	public static ODataFormParametersHelper INSTANCE = new ODataFormParametersHelper();

	/**
	 * The two parallel-element flags are tested before useSingleXsdElement wherever a mode is
	 * chosen, so setting either one overrides the single-element default. With all three false,
	 * createFormParameterElement adds no element at all.
	 */
	protected boolean useMultiParallelXsdElementsWithChoice = false; // Generation of parallel XSD elements that
																	 // share the same behavior as <xsd:choice>

	protected boolean useMultiParallelXsdElements = false; // Generation of parallel XSD elements

	protected boolean useSingleXsdElement = true; // Single XSD element generation


	/**
	 * Updates the parts of the specified WSDL PortType based on the specified REST binding object.
	 */
	public boolean updateWSDLParts(ODataBinding restBinding, PortType portType) {
		// Pairs each REST operation with a WSDL operation of the same name, ignoring case, and
		// delegates to the per-operation overload. Returns true if any pair reported a change.
		// Null arguments give false.
		if ((restBinding != null) && (portType != null)) {
			boolean isWsdlChanged = false;
			List<RestOperation> restOperations = restBinding.getOperation();
			for (RestOperation restOperation : restOperations) {
				String restOperationName = restOperation.getOperationName();
				Operation wsdlOperation = null;
				EList<?> operations = portType.getEOperations();
				for (Object obj : operations) {
					Operation currWsdlOperation = (Operation)obj;
					// The first WSDL operation whose name matches wins. A REST operation with a
					// null name matches nothing and is skipped.
					if ((restOperationName != null) &&
							restOperationName.equalsIgnoreCase(currWsdlOperation.getName())) {
						wsdlOperation = currWsdlOperation;
						break;
					}
				}
				if (wsdlOperation != null) {
					// A failure while updating one operation is printed and the loop carries on
					// with the next one, so one bad operation does not stop the others from being
					// updated.
					try {
						boolean changed = updateWSDLParts(restOperation, wsdlOperation);
						if (changed) {
							isWsdlChanged = true;
						}
					} catch (CoreException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return isWsdlChanged;
		}
		return false;
	}


	/**
	 * Updates the parts of the specified WSDL Operation based on the specified REST operation object.
	 */
	public boolean updateWSDLParts(RestOperation restOperation, Operation wsdlOperation)
			throws CoreException, IOException {
		// The WSDL operation needs an input whose message is set. The enclosing definition of that
		// message is where the namespace prefix and schema import are added further down.
		if ((restOperation != null) && (wsdlOperation != null) && (wsdlOperation.getEInput() != null)) {
			Message message = wsdlOperation.getEInput().getEMessage();
			if (message == null) {
				return false;
			}
			Definition definition = message.getEnclosingDefinition();
			boolean isWsdlChanged = false;
			List<String> requestFormats = restOperation.getClientRequestFormat();
			// The format list is matched by exact entry, so only "form" or "FORM" turns on form
			// handling. A list holding "Form" leaves the WSDL untouched and returns false.
			boolean isForm = (requestFormats.contains("form") || requestFormats.contains("FORM"));
			if (!isForm) {
				return isWsdlChanged;
			}
			Part itemPart = null;
			Part formPart = null;
			List<?> parts = message.getEParts();
			// Looks for existing parts named "item" and "form", ignoring case. If several parts
			// share one of these names, the last one seen is kept.
			for (Object obj : parts) {
				Part currPart = (Part)obj;
				if ("item".equalsIgnoreCase(currPart.getName())) {
					itemPart = currPart;
				}
				else if ("form".equalsIgnoreCase(currPart.getName())) {
					formPart = currPart;
				}
			}
			boolean isXsdChanged = false;
			// Get-or-create: the lookup uses the stored or derived QName, and creation also
			// records the new QName on the operation. A newly created root counts as an XSD
			// change, so the schema gets saved even when no parameters follow.
			XSDElementDeclaration formRootElement = getFormRootElement(restOperation);
			if (formRootElement == null) {
				formRootElement = createFormRootElement(restOperation);
				if (formRootElement != null) {
					isXsdChanged = true;
				}
			}
			if (formRootElement != null) {
				Parameters parametersObj = restOperation.getParameters();
				if (parametersObj != null) {
					// Rebuilds the root's children from scratch. Any element removed or added sets
					// the change flag that decides whether the schema file is written.
					boolean isChanged = updateXSDFormParameterElements(formRootElement, parametersObj);
					if (isChanged) {
						isXsdChanged = true;
					}
				}
				// The schema is written in UTF-8 only when something changed. A save failure is
				// printed and the WSDL update still goes ahead with the in-memory element.
				if (isXsdChanged) {
					Resource xsdResource = formRootElement.eResource();
					if (xsdResource != null) {
						try {
							Map<Object, Object> options = new HashMap<Object, Object>();
								options.put(XMLResource.OPTION_ENCODING, "UTF-8");
							xsdResource.save(options);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// After a save the element reference may be a proxy. It is swapped for the current
				// resolved object only when that object is a real, non-proxy element declaration,
				// so the part below is bound to a live declaration.
				if ((formRootElement != null) && formRootElement.eIsProxy()) {
					EObject resolvedXsdElement = RefactoringHelper.INSTANCE.getCurrentEObject(formRootElement);
					if ((resolvedXsdElement instanceof XSDElementDeclaration) &&
							(! resolvedXsdElement.eIsProxy())) {
						formRootElement = (XSDElementDeclaration)resolvedXsdElement;
					}
				}
			}
			if (formRootElement != null) {
				XSDSchema parameterSchema = formRootElement.getSchema();
				if (parameterSchema != null) {
					// Makes the WSDL definition import the parameters schema, and when the
					// definition belongs to a BW process, makes that process import it too, so the
					// element referenced by the part can be resolved.
					WSDLBuilder.INSTANCE.updateImports(definition, parameterSchema);
					Process process = BWProcessHelper.INSTANCE.getProcess(definition);
					if (process != null) {
						new BWProcessImportHandler(process).ensureImported(parameterSchema);
					}
				}
				// The schema's own target namespace is preferred over the element's. It is
				// declared under the prefix "formParam" only when it is non-empty. The same
				// namespace plus the root's local name forms the part's element QName.
				String xsdTargetNamespace = (parameterSchema != null) ?
						parameterSchema.getTargetNamespace() : formRootElement.getTargetNamespace();
				if ((xsdTargetNamespace != null) && (! xsdTargetNamespace.isEmpty())) {
					definition.addNamespace("formParam", xsdTargetNamespace);
				}
				QName formRootElementQName = new QName(xsdTargetNamespace, formRootElement.getName());
				// Three cases, in order: an existing "form" part is retargeted and any "item" part
				// is dropped; otherwise an "item" part is renamed to "form" and retargeted;
				// otherwise a new "form" part is created. Clearing the type fields first makes the
				// part refer to the element declaration rather than a type.
				if (formPart != null) {
					formPart.setTypeName(null);
					formPart.setTypeDefinition(null);
					formPart.setTypeName(null);
					formPart.setElementName(formRootElementQName);
					formPart.setElementDeclaration(formRootElement);
					if (itemPart != null) {
						message.getEParts().remove(itemPart);
					}
					isWsdlChanged = true;
				}
				else if (itemPart != null) {
					itemPart.setName("form");
					itemPart.setTypeName(null);
					itemPart.setTypeDefinition(null);
					itemPart.setTypeName(null);
					itemPart.setElementName(formRootElementQName);
					itemPart.setElementDeclaration(formRootElement);
					isWsdlChanged = true;
				}
				else {
					// Creation is delegated to WsdlBuilder, which adds the new part to the
					// message.
					formPart = WsdlBuilder.INSTANCE.createPart(message, "form", formRootElementQName, formRootElement);
					isWsdlChanged = true;
				}
			}
			// The result is true whenever a root element was available, because the part is
			// rebound every time, even when the binding was already identical.
			return isWsdlChanged;
		}
		return false;
	}


	/**
	 * Rebuilds the child elements of the specified XSD root element for the specified list of REST form
	 * parameters. Returns <em>true</em> if the XSD was changed.
	 */
	public boolean updateXSDFormParameterElements(XSDElementDeclaration formRootElement,
			Parameters parametersObj) {
		if ((formRootElement != null) && (parametersObj != null)) {
			boolean isXsdChanged = false;
			// Clear-then-rebuild: every current child of the root is detached first (without
			// saving), so parameters that were renamed or deleted leave no stale elements behind.
			// The caller is responsible for saving.
			List<XSDElementDeclaration> childrenElements = XSDUtility.getChildrenElements(formRootElement);
			Iterator<XSDElementDeclaration> iterator = childrenElements.iterator();
			while (iterator.hasNext()) {
				  XSDElementDeclaration childElement = iterator.next();
				  boolean isRemoved = remove(childElement, false);
				  if (isRemoved) {
					  isXsdChanged = true;
				  }
			}
			// Children are recreated in the order of the parameter mappings. Only mappings whose
			// type is "formData", ignoring case, produce elements. Any other parameter type is
			// ignored here.
			List<ParameterMapping> restParameters = parametersObj.getParameterMapping();
			for (ParameterMapping restParameter : restParameters) {
				String paramType = restParameter.getParameterType();
				String dataType = restParameter.getDataType();
				if ("formData".equalsIgnoreCase(paramType)) {
					try {
						XSDElementDeclaration formParameterElement = createFormParameterElement(restParameter);
						if (formParameterElement != null) {
							isXsdChanged = true;
						}
					} catch (CoreException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// In the parallel modes, a file parameter also gets a sibling content element.
					// In single-element mode, createFormParameterElement has already nested that
					// content inside the parameter's own element.
					if (useMultiParallelXsdElementsWithChoice || useMultiParallelXsdElements) {
						boolean isFile = "file".equalsIgnoreCase(dataType);
						if (isFile) {
							try {
								XSDElementDeclaration formParameterContentElement = createFormParameterContentElement(restParameter);
								if (formParameterContentElement != null) {
									isXsdChanged = true;
								}
							} catch (CoreException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			return isXsdChanged;
		}
		return false;
	}


	/**
	 * Creates and returns the parameters XSD schema for the specified REST operation object.
	 */
	public XSDSchema buildParameterSchema(RestOperation restOperation) {
		// Get-or-create for the parameters schema. A creation failure is printed and null is
		// returned, so callers must handle null.
		XSDSchema parameterSchema = getParameterSchema(restOperation);
		if (parameterSchema == null) {
			try {
				parameterSchema = createParameterSchema(restOperation);
			} catch (CoreException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return parameterSchema;
	}


	/**
	 * Creates and returns the parameters XSD schema based on the specified path in the specified context.
	 */
	public XSDSchema buildParameterSchema(EObject context, String restResourceName) {
		// Same get-or-create as the overload above, but for a given context object and resource
		// name. Failures are printed and give null.
		XSDSchema parameterSchema = getParameterSchema(context, restResourceName);
		if (parameterSchema == null) {
			try {
				parameterSchema = createParameterSchema(context, restResourceName);
			} catch (CoreException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return parameterSchema;
	}


	/**
	 * Returns the parameters XSD schema for the specified REST operation object - considers <em>context</em>.
	 */
	public XSDSchema getParameterSchema(RestOperation restOperation) {
		XSDSchema parameterSchema = null;
		// The resource name comes from the binding's document resource path. Null becomes "", so
		// the namespace then has an empty middle segment, for example "<default
		// namespace>//parameters".
		if ((restOperation != null) && (restOperation.eContainer() instanceof ODataBinding)) {
			ODataBinding restBinding = (ODataBinding)restOperation.eContainer();
			String restResourceName = restBinding.getDocResourcePath();
			if (restResourceName == null) {
				restResourceName = "";
			}
			// The operation itself is passed on as the EObject context, so the schema is looked up
			// relative to the operation's resource and project.
			parameterSchema = getParameterSchema(restOperation, restResourceName);
		}
		return parameterSchema;
	}


	/**
	 * Returns the parameters XSD schema based on the specified path in the specified context.
	 */
	public XSDSchema getParameterSchema(EObject context, String restResourceName) {
		XSDSchema parameterSchema = null;
		if ((context != null) && (context.eResource() != null)) {
			IProject project = BWResourceUtil.getProject(context);
			if (project != null) {
				// The namespace is derived as default namespace + "/" + resource name +
				// "/parameters". For a resource named Books that is "<default
				// namespace>/Books/parameters". createParameterSchema and getFormRootElement build
				// the same string, which is what lets them find each other's output.
				String schemaTargetNamespace = BWProcessHelper.INSTANCE.getDefaultTargetNamespace() +
						"/" + restResourceName + "/parameters";
				List<XSDSchema> resolvedSchemas = CacheServiceHelper.INSTANCE.
						getSchemas(context.eResource(), schemaTargetNamespace, false);
				if (resolvedSchemas != null) {
					// The cache can return schemas with this namespace from several projects. Only
					// the first one that lives in the context's own project is accepted.
					for (XSDSchema resolvedSchema : resolvedSchemas) {
						IProject currProject = BWResourceUtil.getProject(resolvedSchema);
						if ((project != null) && project.equals(currProject)) {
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
	 * Creates and returns the parameters XSD schema for the specified REST operation object.
	 */
	public XSDSchema createParameterSchema(RestOperation restOperation) throws CoreException, IOException {
		XSDSchema parameterSchema = null;
		if ((restOperation != null) && (restOperation.eContainer() instanceof ODataBinding)) {
			ODataBinding restBinding = (ODataBinding)restOperation.eContainer();
			String restResourceName = restBinding.getDocResourcePath();
			if (restResourceName == null) {
				restResourceName = "";
			}
			parameterSchema = createParameterSchema(restOperation, restResourceName);
		}
		return parameterSchema;
	}


	/**
	 * Creates and returns the parameters XSD schema based on the specified path in the specified context.
	 */
	public XSDSchema createParameterSchema(EObject context, String restResourceName)
			throws CoreException, IOException {
		XSDSchema parameterSchema = null;
		if ((context != null) && (context.eResource() != null)) {
			IProject project = BWResourceUtil.getProject(context);
			if (project != null) {
				String schemaTargetNamespace = BWProcessHelper.INSTANCE.getDefaultTargetNamespace() +
						"/" + restResourceName + "/parameters";
				// For a resource named Books the base file name is "BooksParameterSchema".
				// ODataServiceHelper turns it into a full workspace path for a new schema file.
				String defaultFileName = restResourceName + "ParameterSchema";
				IPath newFilePath = ODataServiceHelper.INSTANCE.getNewXSDSchemaFullPath(project, defaultFileName);
				IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(newFilePath);
				// Element form is qualified, and the prefix "tns" is bound to the target
				// namespace. The schema-for-schema prefix is then set to "xs", and one more prefix
				// is mapped to "com.tibco.bw.odata".
				XSDSchema xsdSchema = XSDBuilder.INSTANCE.createSchema(newFile.getLocation().toString(),
						schemaTargetNamespace, "tns", XSDForm.QUALIFIED_LITERAL, null);
				xsdSchema.setSchemaForSchemaQNamePrefix("xs");
				Map<String, String> qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
				qNamePrefixToNsMap.put(WSDLBuilder.TIBEX_ATTR_RESOURCE, "com.tibco.bw.odata");
				URI resourceURI = URI.createPlatformResourceURI(newFile.getFullPath().toString(), true);
				// The schema is written through a fresh resource set so the file exists on disk
				// before the workspace working copy is requested for it.
				Resource newResource = new ResourceSetImpl().createResource(resourceURI);
				newResource.getContents().add(xsdSchema);
				Map<Object, Object> options = new HashMap<Object, Object>();
					options.put(XMLResource.OPTION_ENCODING, "UTF-8");
				newResource.save(options);
				// Returns the root of the file's working copy rather than the schema object just
				// saved, so later edits go to the workspace-managed model. If no working copy or
				// no schema root is available, null is returned even though the file was written.
				WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(newFile);
				if (wc != null) {
					EObject rootElement = wc.getRootElement();
					if (rootElement instanceof XSDSchema) {
						parameterSchema = (XSDSchema)rootElement;
					}
				}
			}
		}
		return parameterSchema;
	}


	/**
	 * Returns the XSD form root element for the specified REST operation object. Only XSD
	 * elements in the parameters schema and in the same project as the BW REST binding are returned.
	 */
	public XSDElementDeclaration getFormRootElement(RestOperation restOperation) {
		XSDElementDeclaration formRootElement = null;
		IProject project = BWResourceUtil.getProject(restOperation);
		// Returns null unless the operation sits directly inside an ODataBinding and belongs to a
		// project. The element name is derived from the binding path and HTTP method exactly as in
		// createFormRootElement.
		if ((project != null) && (restOperation != null) && (restOperation.eContainer() instanceof ODataBinding)) {
			ODataBinding restBinding = (ODataBinding)restOperation.eContainer();
			String basePath = restBinding.getBasePath();
			String restResourceName = restBinding.getDocResourcePath(); // path to the resource file/model
			String apiPathName = restBinding.getPath(); // Resource path, e.g., /store/{userID}
			String httpMethod = restOperation.getHttpMethod();
			if (httpMethod == null) {
				httpMethod = "";
			}
			// Methods longer than one character are title-cased, for example "post" becomes
			// "Post". A one-character or empty method is kept as it is.
			if (httpMethod.length() > 1) {
				httpMethod = httpMethod.substring(0, 1).toUpperCase() + httpMethod.substring(1).toLowerCase();
			}
			if (restResourceName == null) {
				restResourceName = "";
			}
			if (apiPathName == null) {
				apiPathName = "";
			}
			// For reference bindings, a leading base path is cut off when the path is strictly
			// longer than it. For example, path "/api/store" with base "/api" becomes "/store",
			// while path "/api" stays "/api".
			if ((restBinding instanceof ODataReferenceBinding) && (basePath != null)) {
				if ((apiPathName.length() > basePath.length()) && apiPathName.startsWith(basePath)) {
					apiPathName = apiPathName.substring(basePath.length());
				}
			}
			// Worked example: "/store/{userID}" loses its leading slash, then its braces, giving
			// "store/userID". The slash then becomes a dash, giving "store-userID", and with
			// method "Post" the root name is "store-userIDPostForm". A path of just "/" gives
			// "PostForm".
			if (apiPathName.equals("/")) {
				apiPathName = "";
			}
			else {
				if (apiPathName.startsWith("/")) {
					apiPathName = apiPathName.substring(1);
				}
				if (apiPathName.endsWith("/")) {
					apiPathName = apiPathName.substring(0, apiPathName.lastIndexOf("/"));
				}
				if (apiPathName.contains("{")) {
					apiPathName = StringUtil.replaceAll(apiPathName, "{", "" , true);
				}
				if (apiPathName.contains("}")) {
					apiPathName = StringUtil.replaceAll(apiPathName, "}", "", true);
				}
				if (apiPathName.contains("?")) {
					apiPathName = StringUtil.replaceAll(apiPathName, "?", "", true);
				}
				if (apiPathName.contains("=")) {
					apiPathName = StringUtil.replaceAll(apiPathName, "=", "", true);
				}
				if (apiPathName.contains("&")) {
					apiPathName = StringUtil.replaceAll(apiPathName, "&", "", true);
				}
				// An XML element name cannot start with a digit, so a path such as "2fa" gets
				// REST_FORM_PARAMETER_PREFIX in front of it.
				if (!apiPathName.isEmpty() && Character.isDigit(apiPathName.charAt(0))) { // Check if the first character of string is digit
					apiPathName = ODataConstants.REST_FORM_PARAMETER_PREFIX + apiPathName;
				}
				apiPathName = StringUtil.replaceAll(apiPathName, "/", "-", true);
			}
			QName formElementQName = null;
			Parameters parametersObj = restOperation.getParameters();
			if (parametersObj != null) {
				// A QName already stored on the Parameters object takes precedence. The derived
				// namespace and name are used only when nothing has been stored yet.
				formElementQName = parametersObj.getFormElement();
			}
			if (formElementQName == null) {
				String schemaTargetNamespace = BWProcessHelper.INSTANCE.getDefaultTargetNamespace() +
						"/" + restResourceName + "/parameters";
				String formRootElementLocalName = apiPathName + httpMethod + "Form";
				formElementQName = new QName(schemaTargetNamespace, formRootElementLocalName);
			}
			XSDElementDeclaration resolvedXSDElement = CacheServiceHelper.INSTANCE.resolveXSDElement(restOperation, formElementQName, null);
			// An element found by the cache is returned only if it is resolved (not a proxy) and
			// lives in the same project as the operation. Otherwise the result is null and callers
			// create a new root.
			if ((resolvedXSDElement != null) && (! resolvedXSDElement.eIsProxy())) {
				IProject currProject = BWResourceUtil.getProject(resolvedXSDElement);
				if ((project != null) && project.equals(currProject)) {
					formRootElement = resolvedXSDElement;
				}
			}
		}
		return formRootElement;
	}


	/**
	 * Creates and returns the parameters XSD root element for the specified REST operation object.
	 */
	public XSDElementDeclaration createFormRootElement(RestOperation restOperation)
			throws CoreException, IOException {
		XSDElementDeclaration formRootElement = null;
		IProject project = BWResourceUtil.getProject(restOperation);
		if ((project != null) && (restOperation != null) && (restOperation.eContainer() instanceof ODataBinding)) {
			ODataBinding restBinding = (ODataBinding)restOperation.eContainer();
			// Make sure the REST operation has parameters object
			Parameters parametersObj = restOperation.getParameters();
			// Ensures that a Parameters object exists, because the new root's QName is stored
			// there at the end. This change to the REST model happens even if no schema can be
			// created later.
			if (parametersObj == null) {
				parametersObj = ODataBindingFactory.eINSTANCE.createParameters();
				restOperation.setParameters(parametersObj);
			}
			String basePath = restBinding.getBasePath();
			String restResourceName = restBinding.getDocResourcePath(); // path to the resource file/model
			String apiPathName = restBinding.getPath(); // Resource path, e.g., /store/{userID}
			String httpMethod = restOperation.getHttpMethod();
			if (httpMethod == null) {
				httpMethod = "";
			}
			if (httpMethod.length() > 1) {
				httpMethod = httpMethod.substring(0, 1).toUpperCase() + httpMethod.substring(1).toLowerCase();
			}
			if (restResourceName == null) {
				restResourceName = "";
			}
			if (apiPathName == null) {
				apiPathName = "";
			}
			if ((restBinding instanceof ODataReferenceBinding) && (basePath != null)) {
				if ((apiPathName.length() > basePath.length()) && apiPathName.startsWith(basePath)) {
					apiPathName = apiPathName.substring(basePath.length());
				}
			}
			// The same steps as in getFormRootElement, with the slash-to-dash step done first. The
			// replacements touch different characters, so both orders give the same name, and a
			// later lookup finds the element created here.
			if (apiPathName.equals("/")) {
				apiPathName = "";
			}
			else {
				if (apiPathName.startsWith("/")) {
					apiPathName = apiPathName.substring(1);
				}
				if (apiPathName.endsWith("/")) {
					apiPathName = apiPathName.substring(0, apiPathName.lastIndexOf("/"));
				}
				if (apiPathName.contains("/")) {
					apiPathName = StringUtil.replaceAll(apiPathName, "/", "-", true);
				}
				if (apiPathName.contains("{")) {
					apiPathName = StringUtil.replaceAll(apiPathName, "{", "" , true);
				}
				if (apiPathName.contains("}")) {
					apiPathName = StringUtil.replaceAll(apiPathName, "}", "", true);
				}
				if (apiPathName.contains("?")) {
					apiPathName = StringUtil.replaceAll(apiPathName, "?", "", true);
				}
				if (apiPathName.contains("=")) {
					apiPathName = StringUtil.replaceAll(apiPathName, "=", "", true);
				}
				if (apiPathName.contains("&")) {
					apiPathName = StringUtil.replaceAll(apiPathName, "&", "", true);
				}
				if (!apiPathName.isEmpty() && Character.isDigit(apiPathName.charAt(0))) { // Check if the first character of string is digit
					apiPathName = ODataConstants.REST_FORM_PARAMETER_PREFIX + apiPathName;
				}
			}
			String formRootElementName = apiPathName + httpMethod + "Form";
			XSDSchema parameterSchema = getParameterSchema(restOperation);
			if (parameterSchema == null) {
				parameterSchema = createParameterSchema(restOperation);
			}
			if (parameterSchema != null) {
				// The root gets an anonymous complex type holding an empty sequence. Parameter
				// elements are appended to that sequence later. The element is added to the
				// schema's contents but not saved here.
				formRootElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
				formRootElement.setTargetNamespace(parameterSchema.getTargetNamespace());
				formRootElement.setName(formRootElementName);
				XSDComplexTypeDefinition anonymousComplexType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
				anonymousComplexType.setTargetNamespace(parameterSchema.getTargetNamespace());
				XSDParticle modelGroupParticle = XSDFactory.eINSTANCE.createXSDParticle();
				XSDModelGroup modelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
				modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
				modelGroupParticle.setContent(modelGroup);
				anonymousComplexType.setContent(modelGroupParticle);
				anonymousComplexType.setContentType(modelGroupParticle);
				formRootElement.setAnonymousTypeDefinition(anonymousComplexType);
				parameterSchema.getContents().add(formRootElement);
			}
		}
		// Records the new root's QName on the operation, so getFormRootElement later resolves it
		// by that stored name.
		if (formRootElement != null) {
			updateRestOperationFormElementQName(restOperation, formRootElement);
		}
		return formRootElement;
	}


	/**
	 * Updates the REST operation object with the specified XSD form root element. Returns <em>true</em> if
	 * <em>formRootElement</em> is not null and the value of the associated REST operation object's form element property is changed.
	 */
	public boolean updateRestOperationFormElementQName(RestOperation restOperation,
			XSDElementDeclaration formRootElement) {
		if ((restOperation != null) && (formRootElement != null)) {
			QName oldFormElementQName = null;
			Parameters parametersObj = restOperation.getParameters();
			if (parametersObj != null) {
				oldFormElementQName = parametersObj.getFormElement();
			}
			String newTargetNamespace = formRootElement.getTargetNamespace();
			String newLocalName = formRootElement.getName();
			QName newFormElementQName = new QName(newTargetNamespace, newLocalName);
			// Returns true only when the stored QName was absent or differed. A Parameters object
			// is created on demand so the QName always has somewhere to go.
			if ((oldFormElementQName == null) || (! oldFormElementQName.equals(newFormElementQName))) {
				if (parametersObj == null) {
					parametersObj = ODataBindingFactory.eINSTANCE.createParameters();
					restOperation.setParameters(parametersObj);
				}
				parametersObj.setFormElement(newFormElementQName);
				return true;
			}
		}
		return false;
	}


	/**
	 * Returns the BW REST parameter's associated XSD form parameter element.
	 * The returned XSD element is located in the same project as the BW REST parameter.
	 */
	public XSDElementDeclaration getFormParameterElement(ParameterMapping restParameter) {
		// Throws IllegalArgumentException for a null parameter or for one whose type is not
		// "formData" (case ignored).
		checkFormParameter(restParameter);
		XSDElementDeclaration formParameterElement = null;
		if ((restParameter != null) && (restParameter.eContainer() instanceof Parameters) &&
				(restParameter.eContainer().eContainer() instanceof RestOperation)) {
			RestOperation restOperation = (RestOperation)restParameter.eContainer().eContainer();
			String paramName = restParameter.getParameterName();
			XSDElementDeclaration formRootElement = getFormRootElement(restOperation);
			if (formRootElement != null) {
				List<XSDElementDeclaration> childrenElements = XSDUtility.getChildrenElements(formRootElement);
				if (childrenElements != null) {
					Iterator<XSDElementDeclaration> iterator = childrenElements.iterator();
					while (iterator.hasNext()) {
						  XSDElementDeclaration childElement = iterator.next();
						  // Children are matched by exact, case-sensitive name. If two children
						  // share the name, the first one is returned. A parameter with a null
						  // name never matches.
						  if ((paramName != null) && paramName.equals(childElement.getName())) {
							  formParameterElement = childElement;
							  break;
						  }
					}
				}
			}
		}
		return formParameterElement;
	}


	/**
	 * Creates and returns the BW REST parameter's associated XSD form parameter element in
	 * the XSD root element for the specified REST operation object.
	 */
	public XSDElementDeclaration createFormParameterElement(ParameterMapping restParameter)
			throws CoreException, IOException {
		checkFormParameter(restParameter);
		XSDElementDeclaration formParameterElement = null;
		if ((restParameter != null) && (restParameter.eContainer() instanceof Parameters) &&
				(restParameter.eContainer().eContainer() instanceof RestOperation)) {
					String paramName = restParameter.getParameterName();
					String dataType = restParameter.getDataType();
					String contentType = restParameter.getContentType();
					RestOperation restOperation = (RestOperation)restParameter.eContainer().eContainer();
					// Creating a parameter element also creates the operation's root element, and
					// its schema file, when they do not exist yet.
					XSDElementDeclaration formRootElement = getFormRootElement(restOperation);
					if (formRootElement == null) {
						formRootElement = createFormRootElement(restOperation);
					}
					if (formRootElement != null) {
						XSDModelGroup modelGroup = getContentModelGroup(formRootElement);
						if (modelGroup != null) {
							String xsdElementName = paramName;
							// A parameter without a name gets the element name "formData".
							if (xsdElementName == null) {
								xsdElementName = "formData";
							}
							String xsdTypeName = getXsdTypeFromODataDataType(dataType);
							// Required parameters get minOccurs 1, otherwise 0. Array parameters
							// get maxOccurs -1, which is unbounded in the XSD model, otherwise 1.
							int minOccurs = (restParameter.isRequired()) ? 1 : 0;
							int maxOccurs = 1;
							if (restParameter.isArray()) {
								maxOccurs = -1;
							}
							// In the parallel modes every parameter, file or not, becomes a plain
							// simple-type element. The separate content element is added by
							// createFormParameterContentElement.
							if (useMultiParallelXsdElementsWithChoice || useMultiParallelXsdElements) {
								formParameterElement = XSDUtility.
										addSimpleTypeElement(modelGroup, xsdElementName, xsdTypeName, minOccurs, maxOccurs);
							}
							else if (useSingleXsdElement) {
								String type = null;
								String format = null;
								// The data type is split at the first "#" into type and format.
								// "file#string" gives type "file" and format "string". "#string"
								// gives no type and format "string". "file" has no "#", so the
								// type stays null and the whole string is used in the file test
								// below.
								if ((dataType != null) && (! dataType.trim().isEmpty())) {
									int index = dataType.indexOf("#");
									if (index == 0) { // -> Proceed with default data type
										if (index < (dataType.length() - 1)) { // -> data format split location is within string range
											format = dataType.substring(index + 1);
										}
									}
									else if (index > 0) { // -> Separator found
										type = dataType.substring(0, index);
										if (index < (dataType.length() - 1)) { // -> data format split location is within string range
											format = dataType.substring(index + 1);
										}
									}
								}
								// With the type from the split, or else the whole data type,
								// "file" (case ignored) selects the nested structure. So "file"
								// and "file#binary" are files, and "#binary" is not.
								boolean isFile = false;
								if (type != null) {
									isFile = "file".equalsIgnoreCase(type);
								}
								else {
									isFile = "file".equalsIgnoreCase(dataType);
								}
								if (isFile) {
									// A file parameter becomes an element with an anonymous
									// sequence holding an optional string "filename" and an
									// optional "content" element, both in the root element's
									// namespace.
									String targetNamespace = formRootElement.getTargetNamespace();
									XSDParticle formParameterElementParticle = XSDFactory.eINSTANCE.createXSDParticle();
									formParameterElementParticle.setMinOccurs(minOccurs);
									formParameterElementParticle.setMaxOccurs(maxOccurs);
									formParameterElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
									formParameterElement.setTargetNamespace(targetNamespace);
									formParameterElement.setName(xsdElementName);
									XSDComplexTypeDefinition anonymousComplexType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
									anonymousComplexType.setTargetNamespace(targetNamespace);
									XSDParticle modelGroupParticle = XSDFactory.eINSTANCE.createXSDParticle();
									XSDModelGroup innerModelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
									innerModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
									String filenameXsdElementName = "filename";
									String filenameXsdTypeName = "string";
									int filenameMinOccurs = 0;
									int filenameMaxOccurs = 1;
									addSimpleTypeElement(innerModelGroup, targetNamespace, filenameXsdElementName,
											filenameXsdTypeName, filenameMinOccurs, filenameMaxOccurs);
									String contentXsdElementName = "content";
									String contentXsdTypeName = getXsdTypeFromContentType(contentType, "base64Binary");
									// The content type chosen from the parameter's MIME content
									// type (default base64Binary) is overridden to string when the
									// data type's format part is exactly "string".
									if (format!=null && format.equals("string")) {
										contentXsdTypeName = "string";
									}
									
									int contentMinOccurs = 0;
									int contentMaxOccurs = 1;
									XSDElementDeclaration contentElement = addSimpleTypeElement(innerModelGroup,
											targetNamespace, contentXsdElementName, contentXsdTypeName, contentMinOccurs, contentMaxOccurs);
									// Stores the content element's QName on the parameter. The
									// element is built with the root's namespace set explicitly,
									// so the stored QName is complete even before the element is
									// attached.
									if (contentElement != null) {
										updateFormParameterContentElement(restParameter, contentElement);
									}
									modelGroupParticle.setContent(innerModelGroup);
									anonymousComplexType.setContent(modelGroupParticle);
									anonymousComplexType.setContentType(modelGroupParticle);
									formParameterElement.setAnonymousTypeDefinition(anonymousComplexType);
									formParameterElementParticle.setContent(formParameterElement);
									// The new particle is appended to the end of the root's
									// sequence without looking for an existing element of the same
									// name, so calling this twice yields two same-named elements.
									// Nothing is saved here.
									modelGroup.getContents().add(formParameterElementParticle);
								}
								else {
									formParameterElement = XSDUtility.
											addSimpleTypeElement(modelGroup, xsdElementName, xsdTypeName, minOccurs, maxOccurs);
								}
							}
						}
					}
		}
		return formParameterElement;
	}


	/**
	 * Returns the BW REST parameter's associated XSD form parameter's content element.
	 * The returned XSD element is located in the same project as the BW REST parameter.
	 */
	public XSDElementDeclaration getFormParameterContentElement(ParameterMapping restParameter) {
		// Throws unless the parameter is a non-null form-data parameter of file type. Returns null
		// when the parameter has no stored content element QName, because nothing else tells it
		// which element to look for.
		checkFormParameterForFile(restParameter);
		XSDElementDeclaration formParameterContentElement = null;
		IProject project = BWResourceUtil.getProject(restParameter);
		if (project != null) {
			QName contentElementQName = restParameter.getContentElement();
			if (contentElementQName != null) {
				String contentElementName = contentElementQName.getLocalPart();
				// In the parallel modes the content element is a sibling under the root. A blank
				// stored local name falls back to parameter name + "Content", for example
				// "photoContent".
				if (useMultiParallelXsdElementsWithChoice || useMultiParallelXsdElements) {
					if ((contentElementName == null) || contentElementName.trim().isEmpty()) {
						contentElementName = restParameter.getParameterName() + "Content";
					}
					RestOperation restOperation = null;
					if ((restParameter.eContainer() instanceof Parameters) &&
							(restParameter.eContainer().eContainer() instanceof RestOperation)) {
						restOperation = (RestOperation)restParameter.eContainer().eContainer();
					}
					XSDElementDeclaration formRootElement = null;
					if (restOperation != null) {
						formRootElement = getFormRootElement(restOperation);
					}
					if (formRootElement != null) {
						List<XSDElementDeclaration> childrenElements = XSDUtility.getChildrenElements(formRootElement);
						if (childrenElements != null) {
							Iterator<XSDElementDeclaration> iterator = childrenElements.iterator();
							while (iterator.hasNext()) {
								  XSDElementDeclaration childElement = iterator.next();
								  if (contentElementName.equals(childElement.getName())) {
									  formParameterContentElement = childElement;
									  break;
								  }
							}
						}
					}
				}
				else if (useSingleXsdElement) {
					// In single-element mode the content element is nested in the parameter's own
					// element. A blank stored local name falls back to "content", and only the
					// direct particles of that element's sequence are searched.
					if ((contentElementName == null) || contentElementName.trim().isEmpty()) {
						contentElementName = "content";
					}
					XSDElementDeclaration formParameterElement = getFormParameterElement(restParameter);
					if (formParameterElement != null) {
						XSDModelGroup modelGroup = getContentModelGroup(formParameterElement);
						if (modelGroup != null) {
							for (XSDParticle particle : modelGroup.getContents()) {
								XSDParticleContent particleContent = particle.getContent();
								if (particleContent instanceof XSDElementDeclaration) {
									XSDElementDeclaration childElement = (XSDElementDeclaration)particleContent;
									if (contentElementName.equals(childElement.getName())) {
										formParameterContentElement = childElement;
										break;
									}
								}
							}
						}
					}
				}
			}
		}
		return formParameterContentElement;
	}


	/**
	 * Creates and returns the BW REST parameter's associated XSD form parameter's content element in
	 * the XSD root element for the specified REST operation object.
	 */
	public XSDElementDeclaration createFormParameterContentElement(ParameterMapping restParameter)
			throws CoreException, IOException {
		checkFormParameterForFile(restParameter);
		XSDElementDeclaration formParameterContentElement = null;
		if ((restParameter != null) && (restParameter.eContainer() instanceof Parameters) &&
				(restParameter.eContainer().eContainer() instanceof RestOperation)) {
					String paramName = restParameter.getParameterName();
					String contentType = restParameter.getContentType();
					RestOperation restOperation = (RestOperation)restParameter.eContainer().eContainer();
					XSDElementDeclaration formRootElement = getFormRootElement(restOperation);
					if (formRootElement == null) {
						formRootElement = createFormRootElement(restOperation);
					}
					// The schema's target namespace is preferred over the root element's own one
					// for the new content element.
					String targetNamespace = (formRootElement.getSchema() != null) ?
							formRootElement.getSchema().getTargetNamespace() : formRootElement.getTargetNamespace();
					int minOccurs = 0;
					int maxOccurs = 1;
					// Choice mode adds the sibling "<name>Content" with a choice of optional
					// binaryContent (base64Binary), textContent (string) and fileName (string).
					// For example, a parameter "photo" gets "photoContent". A null name gives just
					// "Content".
					if (useMultiParallelXsdElementsWithChoice) {
						String xsdElementName = paramName;
						if (xsdElementName == null) {
							xsdElementName = "";
						}
						xsdElementName += "Content";
						XSDModelGroup modelGroup = getContentModelGroup(formRootElement);
						if (modelGroup != null) {
							XSDParticle contentElementParticle = XSDFactory.eINSTANCE.createXSDParticle();
							contentElementParticle.setMinOccurs(minOccurs);
							contentElementParticle.setMaxOccurs(maxOccurs);
							XSDElementDeclaration contentElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
							contentElement.setTargetNamespace(targetNamespace);
							contentElement.setName(xsdElementName);
							XSDComplexTypeDefinition anonymousComplexType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
							anonymousComplexType.setTargetNamespace(targetNamespace);
							XSDParticle modelGroupParticle = XSDFactory.eINSTANCE.createXSDParticle();
							XSDModelGroup innerModelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
							innerModelGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);
							String choiceXsdElementName = "binaryContent";
							String choiceXsdTypeName = "base64Binary";
							int choiceMinOccurs = 0;
							int choiceMaxOccurs = 1;
							addSimpleTypeElement(innerModelGroup, targetNamespace, choiceXsdElementName,
									choiceXsdTypeName, choiceMinOccurs, choiceMaxOccurs);
							choiceXsdElementName = "textContent";
							choiceXsdTypeName = "string";
							choiceMinOccurs = 0;
							choiceMaxOccurs = 1;
							addSimpleTypeElement(innerModelGroup, targetNamespace, choiceXsdElementName,
									choiceXsdTypeName, choiceMinOccurs, choiceMaxOccurs);
							choiceXsdElementName = "fileName";
							choiceXsdTypeName = "string";
							choiceMinOccurs = 0;
							choiceMaxOccurs = 1;
							addSimpleTypeElement(innerModelGroup, targetNamespace, choiceXsdElementName,
									choiceXsdTypeName, choiceMinOccurs, choiceMaxOccurs);
							modelGroupParticle.setContent(innerModelGroup);
							anonymousComplexType.setContent(modelGroupParticle);
							anonymousComplexType.setContentType(modelGroupParticle);
							contentElement.setAnonymousTypeDefinition(anonymousComplexType);
							contentElementParticle.setContent(contentElement);
							formParameterContentElement = contentElement;
							modelGroup.getContents().add(contentElementParticle);
						}
					}
					else if (useMultiParallelXsdElements) {
						// Parallel mode adds a simple sibling "<name>Content" whose type comes
						// from the MIME content type, defaulting to base64Binary. Both branches of
						// the type test produce the same name.
						String xsdTypeName = getXsdTypeFromContentType(contentType,
								"base64Binary");
						String xsdElementName = paramName;
						if (xsdElementName == null) {
							xsdElementName = "";
						}
						if ("base64Binary".equalsIgnoreCase(xsdTypeName)) {
							xsdElementName += "Content";
						}
						else { // string
							xsdElementName += "Content"; // -> text element
						}
						XSDModelGroup modelGroup = getContentModelGroup(formRootElement);
						if (modelGroup != null) {
							formParameterContentElement = XSDUtility.
									addSimpleTypeElement(modelGroup, xsdElementName, xsdTypeName, minOccurs, maxOccurs);
						}
					}
		}
		// In single-element mode neither branch runs, so null is returned and nothing is recorded.
		// Otherwise the new element's QName is stored on the parameter.
		if (formParameterContentElement != null) {
			updateFormParameterContentElement(restParameter, formParameterContentElement);
		}
		return formParameterContentElement;
	}


	/**
	 * Updates the specified REST parameter object with the specified XSD form parameter element. Returns
	 * <em>true</em> if <em>formParameterContentElement</em> is not null and the value of the associated
	 * REST parameter object's content element property is changed.
	 */
	public boolean updateFormParameterContentElement(ParameterMapping restParameter,
			XSDElementDeclaration formParameterContentElement) {
		checkFormParameterForFile(restParameter);
		if ((restParameter != null) && (formParameterContentElement != null)) {
			QName oldContentElementQName = restParameter.getContentElement();
			String newTargetNamespace = formParameterContentElement.getTargetNamespace();
			String newLocalName = formParameterContentElement.getName();
			QName newContentElementQName = new QName(newTargetNamespace, newLocalName);
			// Returns true only when the stored content QName was absent or differed from the
			// element's namespace and local name.
			if ((oldContentElementQName == null) || (! oldContentElementQName.equals(newContentElementQName))) {
				restParameter.setContentElement(newContentElementQName);
				return true;
			}
		}
		return false;
	}


	/**
	 * Ensures that <em>restParameter</em> is a form data parameter.
	 */
	protected void checkFormParameter(final ParameterMapping restParameter) {
		if (restParameter == null) {
			throw new IllegalArgumentException("restParameter is null");
		}
		String parameterType = restParameter.getParameterType();
		// The type test ignores case, so "FORMDATA" passes.
		if (! "formData".equalsIgnoreCase(parameterType)) {
			throw new IllegalArgumentException("restParameter's parameter type is not 'formData'");
		}
	}


	/**
	 * Ensures that <em>restParameter</em> is a form data parameter of the file data type.
	 */
	protected void checkFormParameterForFile(final ParameterMapping restParameter) {
		if (restParameter == null) {
			throw new IllegalArgumentException("restParameter is null");
		}
		String parameterType = restParameter.getParameterType();
		if (! "formData".equalsIgnoreCase(parameterType)) {
			throw new IllegalArgumentException("restParameter's parameter type is not 'formData'");
		}
		String type = null;
		// Applies the same split as createFormParameterElement. "file", "FILE" and "file#xml"
		// pass. "#binary" fails, because with no type before "#" the whole string is compared with
		// "file". "string#x" fails as well.
		String dataType = restParameter.getDataType(); // file file#binary file#xml
		if ((dataType != null) && (! dataType.trim().isEmpty())) {
			int index = dataType.indexOf("#");
			if (index == 0) { // -> Proceed with default data type
				if (index < (dataType.length() - 1)) { // -> data format split location is within string range
					String format = dataType.substring(index + 1);
				}
			}
			else if (index > 0) { // -> Separator found
				type = dataType.substring(0, index);
				if (index < (dataType.length() - 1)) { // -> data format split location is within string range
					String format = dataType.substring(index + 1);
				}
			}
		}
		if (type != null) {
			dataType = type;
		}
		if (! "file".equalsIgnoreCase(dataType)) {
			throw new IllegalArgumentException("restParameter's data type is not 'file'");
		}
	}


	/**
	 * Finds and returns the specified content type's related XSD type or the specified default
	 * XSD type if the related XSD type cannot be found.
	 */
	protected String getXsdTypeFromContentType(String contentType, String defaultXsdType) {
		String xsdType = null;
		// The content type is compared, ignoring case, with each MimeType constant's name. The
		// first match is used, and any exception during the scan is swallowed, leaving no match.
		if (contentType != null) {
			MimeType mimeType = null;
			try {
				for (MimeType currMimeType : MimeType.values()) {
					String currContentType = currMimeType.getName();
					if (contentType.equalsIgnoreCase(currContentType)) {
						mimeType = currMimeType;
						break;
					}
				}
			}
			catch (Exception e) {
			}
			// Only TEXT_PLAIN maps to string. The listed document and archive types map to
			// base64Binary. Any other matched constant leaves the result unset, so the default
			// applies.
			if (mimeType != null) {
				switch (mimeType) {
				case TEXT_PLAIN:
					xsdType = "string";
					break;
				case APPLICATION_MSWORD:
					xsdType = "base64Binary";
					break;
				case APPLICATION_OCTET_STREAM:
					xsdType = "base64Binary";
					break;
				case APPLICATION_PDF:
					xsdType = "base64Binary";
					break;
				case APPLICATION_ZIP:
					xsdType = "base64Binary";
					break;
				case APPLICATION_JAVA_ARCHIVE:
					xsdType = "base64Binary";
					break;
				}
			}
		}
		// An unmatched or null content type yields the default. A null default itself becomes
		// base64Binary, so the result is never null.
		if (xsdType == null) {
			if (defaultXsdType == null) {
				defaultXsdType = "base64Binary";
			}
			xsdType = defaultXsdType;
		}
		return xsdType;
	}


	/**
	 * Finds the specified OData type and returns the related XML Schema type.
	 */
	public String getXsdTypeFromODataDataType(String dataType) {
		String xsdType = null;
		String type = null;
		// The part before "#" is taken as the OData type name. "Int32#long" gives "Int32",
		// "boolean" gives "boolean", and "#long" or a blank string gives no type, which becomes
		// "string" below.
		if ((dataType != null) && (! dataType.trim().isEmpty())) { // e.g., boolean, int32#long, dateTime#default
			int index = dataType.indexOf("#");
			if (index == 0) { // -> Proceed with default data type
				if (index < (dataType.length() - 1)) { // -> data format split location is within string range
					String format = dataType.substring(index + 1);
				}
			}
			else if (index > 0) { // -> Separator found
				type = dataType.substring(0, index);
				if (index < (dataType.length() - 1)) { // -> data format split location is within string range
					String format = dataType.substring(index + 1);
				}
			}
			else {
				type = dataType;
			}
		}
		if (type == null) {
			type = "string";
		}
		PrimitiveTypes primitiveType = null;
		// A name that matches no constant, ignoring case, is mapped to "string".
		try {
			for (PrimitiveTypes currType : PrimitiveTypes.values()) {
				if (currType.name().equalsIgnoreCase(type)) {
					primitiveType = currType;
					break;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Guid and Stream map to string, Byte to unsignedByte, SByte to byte, Single to float and
		// DateTimeOffset to dateTime. For example, "int64" matches Int64 (case ignored) and gives
		// "long".
		if (primitiveType != null) {
			switch (primitiveType) {
			case Binary:
				xsdType = "base64Binary";
				break;
			case Boolean:
				xsdType = "boolean";
				break;
			case Byte:
				xsdType = "unsignedByte";
				break;
			case Date:
				xsdType = "date";
				break;
			case DateTimeOffset:
				xsdType = "dateTime";
				break;
			case Decimal:
				xsdType = "decimal";
				break;
			case Double:
				xsdType = "double";
				break;
			case Duration:
				xsdType = "duration";
				break;
			case Guid:
				xsdType = "string";
				break;
			case Int16:
				xsdType = "short";
				break;
			case Int32:
				xsdType = "int";
				break;
			case Int64:
				xsdType = "long";
				break;
			case SByte:
				xsdType = "byte";
				break;
			case Single:
				xsdType = "float";
				break;
			case String:
			case Stream:
				xsdType = "string";
				break;
			case TimeOfDay:
				xsdType = "time";
				break;
			}
		}
		if (xsdType == null) {
			xsdType = "string";
		}
		return xsdType;
	}
	/**
	 * Maps a type name, split at "#" the same way as above, onto the common primitive types:
	 * INTEGER gives int, BOOLEAN gives boolean, and every other known constant gives string.
	 */
	public String getXsdTypeFrom(String dataType) {
		String xsdType = null;
		String type = null;
		if ((dataType != null) && (! dataType.trim().isEmpty())) { // e.g., boolean, int32#long, dateTime#default
			int index = dataType.indexOf("#");
			if (index == 0) { // -> Proceed with default data type
				if (index < (dataType.length() - 1)) { // -> data format split location is within string range
					String format = dataType.substring(index + 1);
				}
			}
			else if (index > 0) { // -> Separator found
				type = dataType.substring(0, index);
				if (index < (dataType.length() - 1)) { // -> data format split location is within string range
					String format = dataType.substring(index + 1);
				}
			}
			else {
				type = dataType;
			}
		}
		if (type == null) {
			type = "string";
		}
		SimpleXsdConstant.CommonPrimitiveType primitiveType = null;
		try {
			// Looks the constant up by its upper-cased exact name. An unknown name such as
			// "decimal" throws, the exception is printed, and the method then returns null, since
			// this variant has no string fallback.
			primitiveType = SimpleXsdConstant.CommonPrimitiveType.valueOf(type.toUpperCase());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		if (primitiveType != null) {
			switch (primitiveType) {
			case INTEGER:
				xsdType = "int";
				break;
			case BOOLEAN:
				xsdType = "boolean";
				break;
			case STRING:
			default:
				xsdType = "string";
				break;
			}
		}
		return xsdType;
	}

	/**
	 * Returns the content model group for the specified form element.
	 */
	protected XSDModelGroup getContentModelGroup(XSDElementDeclaration xsdElement) {
		// Prefers the element's anonymous type over a named type. Only a complex type whose
		// content particle holds a model group yields a result. Simple-typed elements, and complex
		// types with simple or empty content, give null.
		XSDModelGroup modelGroup = null;
		if (xsdElement != null) {
			XSDComplexTypeDefinition complexType = null;
			if (xsdElement.getAnonymousTypeDefinition() instanceof XSDComplexTypeDefinition) {
				complexType = (XSDComplexTypeDefinition)xsdElement.getAnonymousTypeDefinition();
			}
			else if (xsdElement.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				complexType = (XSDComplexTypeDefinition)xsdElement.getTypeDefinition();
			}
			if ((complexType != null) && (complexType.getComplexType() != null)) {
				XSDTerm term = complexType.getComplexType().getTerm();
				if (term instanceof XSDModelGroup) {
					modelGroup = (XSDModelGroup)term;
				}
			}
		}
		return modelGroup;
	}
	/**
	 * Adds a form element for a simple XSD type child member into the specified parent model group
	 * and returns the element declaration.
	 */
	protected XSDElementDeclaration addSimpleTypeElement(XSDModelGroup parentModelGroup,
			String targetNamespace, String elementName, String simpleTypeName, int minOccurs, int maxOccurs) {
		// Unlike the XSDUtility variant, this sets the element's namespace explicitly, which the
		// elements built here need because they are not yet attached to a schema. If the type name
		// does not resolve, the element is added without a type.
		XSDParticle elementParticle = XSDFactory.eINSTANCE.createXSDParticle();
		elementParticle.setMinOccurs(minOccurs);
		elementParticle.setMaxOccurs(maxOccurs);
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		element.setTargetNamespace(targetNamespace);
		element.setName(elementName);
		XSDSimpleTypeDefinition simpleType = XSDUtility.getSimpleTypeDefinition(simpleTypeName);
		if (simpleType != null) {
			element.setTypeDefinition(simpleType);
		}
		elementParticle.setContent(element);
		parentModelGroup.getContents().add(elementParticle);
		return element;
	}


	/**
	 * Deletes the specified XSD element from its current XSD model group.
	 * The method also deletes the parent particle element if it is the immediate parent!
	 */
	protected boolean remove(XSDElementDeclaration xsdElement, boolean autoSave) {
		// Handles two kinds of container. An element inside a particle of a model group is removed
		// together with its particle, so its occurrence settings go with it. A top-level element
		// is removed from the schema's declarations. Any other container gives false. With
		// autoSave the affected resource is written after removal.
		boolean isRemoved = false;
		if (xsdElement != null) {
			if (xsdElement.eContainer() instanceof XSDParticle) {
				XSDParticle particle = (XSDParticle)xsdElement.eContainer();
				if (particle.eContainer() instanceof XSDModelGroup) {
					XSDModelGroup containerGroup = (XSDModelGroup)particle.eContainer();
					containerGroup.getContents().remove(particle);
					isRemoved = true;
					if (autoSave) {
						ODataUtil.INSTANCE.saveResource(containerGroup.eResource());
					}
				}
			}
			else if (xsdElement.eContainer() instanceof XSDSchema) {
				XSDSchema xsdSchema = (XSDSchema)xsdElement.eContainer();
				xsdSchema.getElementDeclarations().remove(xsdElement);
				isRemoved = true;
				if (autoSave) {
					ODataUtil.INSTANCE.saveResource(xsdSchema.eResource());
				}
			}
		}
		return isRemoved;
	}



	/**
	 * Sets the necessary values in the specified XSD form parameter element to indicate
	 * if <em>parameter</em> is required or optional.
	 */
	public void setFormParameterRequiered(ParameterMapping parameter, boolean isRequired, boolean autoSaveXsd) {

		// Throws for a parameter that is not form data, because getFormParameterElement checks it.
		// When the element exists, its minOccurs is set to 1 for required and to 0 for optional.
		XSDElementDeclaration parameterElement = getFormParameterElement(parameter);

		if(parameterElement!=null){
			// Relies on the element sitting directly in a particle, which is how every parameter
			// element built in this class is attached.
			XSDParticle particle = (XSDParticle) parameterElement.eContainer();

			boolean isChanged = false;
			if (isRequired && (particle.getMinOccurs() != 1)) {
				particle.setMinOccurs(1);
				isChanged = true;
			}
			else if (!isRequired && (particle.getMinOccurs() != 0)) {
				particle.setMinOccurs(0);
				isChanged = true;
			}
			if (isChanged && autoSaveXsd) { 
				ODataUtil.INSTANCE.saveResource(parameterElement.eResource());
			}
		}
		// The parameter's own required flag is updated even when no XSD element was found, so the
		// model and schema can differ until the schema is rebuilt.
		parameter.setRequired(isRequired);
	}

	/**
	 * Sets the necessary values in the specified XSD form parameter element to indicate
	 * if <em>parameter</em> is repeating or not.
	 */
	public void setFormParameterRepeating(ParameterMapping parameter, boolean isRepeating, boolean autoSaveXsd) {
		// Repeating sets maxOccurs to -1 (unbounded). Turning it off resets only a -1 to 1, so any
		// other bound is left alone. The parameter's own array flag is not changed here.
		XSDElementDeclaration parameterElement = getFormParameterElement(parameter);
		if(parameterElement!=null){
			XSDParticle particle = (XSDParticle) parameterElement.eContainer();

			boolean isChanged = false;
			if (isRepeating && (particle.getMaxOccurs() != -1)) {
				particle.setMaxOccurs(-1);
				isChanged = true;
			}
			else if (! isRepeating && (particle.getMaxOccurs() == -1)) {
				particle.setMaxOccurs(1);
				isChanged = true;
			}
			if (isChanged && autoSaveXsd) {
				ODataUtil.INSTANCE.saveResource(parameterElement.eResource());
			}
		}
	}

	public boolean isFormParameterRequired(ParameterMapping parameter){
		XSDElementDeclaration parameterElement = getFormParameterElement(parameter);
		if(parameterElement==null){
			return false;
		}

		XSDParticle particle = (XSDParticle) parameterElement.eContainer();

		// Only a minOccurs of exactly 1 counts as required. A missing element, or a minOccurs of 0
		// or 2, gives false.
		if(particle.getMinOccurs()==1){
			return true;
		}
		return false;
	}

	public boolean isFormParameterRepeating(ParameterMapping parameter){
		XSDElementDeclaration parameterElement = getFormParameterElement(parameter);
		if(parameterElement!=null){
			XSDParticle particle = (XSDParticle) parameterElement.eContainer();
			// Only an unbounded maxOccurs (-1) counts as repeating. A bound such as 5 gives false.
			if(particle.getMaxOccurs()==-1){
				return true;
			}
			return false;
		}
		return false;
	}

	public void setFormParameterElementType(ParameterMapping parameter, String type) {
		// we need to check if type passed as pass or binary_data.
		type = checkPasswordAndBinaryDataType(type);
		// The operation comes from the parameter's Parameters to RestOperation container chain and
		// is used to tell URL-encoded forms from multipart forms.
		RestOperation restOperation = getRestOperation(parameter);
		//The x-www-form-urlencoded forms use the type attribute to define the URL-encoded value (which is used as the content-type). 
		//For multipart forms ( multipart/form-data), the topmost form element does not contain the type attribute, while the form parameter elements nested below it contain the type attribute.
		if(restOperation.getClientRequestType().equals(ODataConstants.X_WWW_FORM_URLENCODED)){
			// The type name is resolved in the XML Schema namespace and applied directly, so after
			// the password/binary_data_type normalization it must be a built-in name such as "int"
			// or "string". The schema is saved immediately.
			XSDElementDeclaration parameterElement = INSTANCE.getFormParameterElement(parameter);
			XSDSimpleTypeDefinition xsdType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
			xsdType = xsdType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", type);
			parameterElement.setTypeDefinition(xsdType);
			ODataUtil.INSTANCE.saveResource(parameterElement.eResource());
		}else{ 
			//for files an XSD structure with a content element is used
			boolean hasContent=false;
			String typeS = "";

			// In multipart forms, "binary" and "text" describe a file whose content element
			// carries the type: base64Binary for binary and string for text. Any other name
			// retypes the parameter element itself.
			if("binary".equals(type)||"text".equals(type)){
				hasContent=true;
				if("binary".equals(type)){
					typeS = "base64Binary";
				}else{
					typeS = "string";
				}
			}

			if(hasContent){
				XSDElementDeclaration formParameterElement = getFormParameterElement(parameter);
				if (formParameterElement!= null) {
				// An existing "content" child is simply retyped and saved, leaving the rest of the
				// file structure unchanged.
				XSDElementDeclaration formParameterContent = getFormXsdElement(formParameterElement,"content");
				if(formParameterContent != null) {
					//update the type of the existing content element
					XSDSimpleTypeDefinition xsdType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
					xsdType = xsdType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", typeS);
					formParameterContent.setTypeDefinition(xsdType);
					ODataUtil.INSTANCE.saveResource(formParameterContent.eResource());
				}else{
					//there is no content element yet, so the form parameter element is recreated
					INSTANCE.remove(formParameterElement,true);
					// Without a content child, the element is removed (and saved) and rebuilt by
					// createFormParameterElement. The new shape follows the parameter's data type,
					// not the type argument. Only for text is the new content element then set to
					// string, while binary keeps the type createFormParameterElement chose.
					try {
						XSDElementDeclaration newFormParameterElement = INSTANCE.createFormParameterElement(parameter);
						ODataUtil.INSTANCE.saveResource(newFormParameterElement.eResource());
						if("string".equals(typeS)){
							//we need to create the structure
							formParameterContent = getFormXsdElement(newFormParameterElement,"content");

							if (formParameterContent != null) {
								// The content element may be a proxy after the save. It is swapped
								// for the resolved current object before it is retyped, and the
								// save goes through its schema's resource.
								if((formParameterContent != null) && formParameterContent.eIsProxy()) {
									EObject resolvedXsdElement = RefactoringHelper.INSTANCE.getCurrentEObject(formParameterContent);
									if((resolvedXsdElement instanceof XSDElementDeclaration) &&
											(! resolvedXsdElement.eIsProxy())) {
										formParameterContent = (XSDElementDeclaration)resolvedXsdElement;
									}
								}
								XSDSimpleTypeDefinition xsdType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
								xsdType = xsdType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", typeS);
								formParameterContent.setTypeDefinition(xsdType);
								ODataUtil.INSTANCE.saveResource(formParameterContent.getSchema().eResource());
							}

						}
					} catch (CoreException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
				} 

			}else{
				// For any other type, an element that still has a content child is rebuilt from
				// the parameter's data type. This turns it back into a plain element when the data
				// type is no longer "file".
				XSDElementDeclaration formParameterElement = INSTANCE.getFormParameterElement(parameter);
				XSDElementDeclaration parameterContentElemet = getFormXsdElement(formParameterElement,"content");
				if(parameterContentElemet != null) {
					INSTANCE.remove(formParameterElement,true);
					try {
						XSDElementDeclaration newFormParameterElement = INSTANCE.createFormParameterElement(parameter);
						ODataUtil.INSTANCE.saveResource(newFormParameterElement.eResource());
					} catch (CoreException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}else{
					// Without a content child, the existing element is retyped in place by
					// built-in XML Schema type name and saved.
					XSDSimpleTypeDefinition xsdType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
					xsdType = xsdType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", type);
					formParameterElement.setTypeDefinition(xsdType);
					ODataUtil.INSTANCE.saveResource(formParameterElement.eResource());
				}
			}

		}
	}

	/**
	 * Sets the specified new form parameter element name for <em>parameter</em>.
	 */
	public void setFormParameterElementName(ParameterMapping parameter, String newName) {
		// Renames only the XSD element and saves it. Lookups match on the parameter's own name, so
		// the parameter must carry the same name for the element to be found again.
		XSDElementDeclaration parameterElement = getFormParameterElement(parameter);
		if (parameterElement != null) {
			parameterElement.setName(newName);
			ODataUtil.INSTANCE.saveResource(parameterElement.eResource());
		}
	}

	/**
	 * Same exact-name search as the ParameterMapping overload, but without the form-data check. A
	 * null name or missing root gives null instead of an exception.
	 */
	public XSDElementDeclaration getFormParameterElement(String parameterName, RestOperation restOperation) {
		XSDElementDeclaration formParameterElement = null;
			XSDElementDeclaration formRootElement = getFormRootElement(restOperation);
			if (formRootElement != null) {
				List<XSDElementDeclaration> childrenElements = XSDUtility.getChildrenElements(formRootElement);
				if (childrenElements != null) {
					Iterator<XSDElementDeclaration> iterator = childrenElements.iterator();
					while (iterator.hasNext()) {
						  XSDElementDeclaration childElement = iterator.next();
						  if ((parameterName != null) && parameterName.equals(childElement.getName())) {
							  formParameterElement = childElement;
							  break;
						  }
					}
				}
			}
		return formParameterElement;
	}

	/**
	 * Returns null unless the parameter sits in a Parameters object that itself sits in a
	 * RestOperation.
	 */
	public RestOperation getRestOperation(ParameterMapping restParameter) {
		RestOperation restOperation = null;
		if((restParameter!=null)&&(restParameter.eContainer() instanceof Parameters) &&
				(restParameter.eContainer().eContainer() instanceof RestOperation)){
			restOperation = (RestOperation)restParameter.eContainer().eContainer();
		}
		return restOperation;
	}

	/**
	 * Removes the parameter's element from the root's sequence and saves the schema. A missing
	 * element is ignored.
	 */
	public void removeFormParameterElement(ParameterMapping parameter) {
		XSDElementDeclaration parameterElement = getFormParameterElement(parameter);
		if (parameterElement != null) {
			remove(parameterElement, true);
		}
	}

	public String getFormPararameterElemenmtTypeName(ParameterMapping parameter){
		String typeName = null;
		RestOperation restOperation = getRestOperation(parameter);
		// URL-encoded forms report the element's own type name. In multipart forms, a "content"
		// child marks a file and gives "binary" for base64Binary or "string" for anything else.
		// Otherwise the element's own type name is returned.
		if(restOperation.getClientRequestType().equals(ODataConstants.X_WWW_FORM_URLENCODED)){
			XSDElementDeclaration parameterElement = INSTANCE.getFormParameterElement(parameter);
			if(parameterElement!=null){
				typeName = parameterElement.getTypeDefinition().getName();
			}
		}else{
			XSDElementDeclaration parameterElement = INSTANCE.getFormParameterElement(parameter);

			//check if we have content element to know if is binary
			XSDElementDeclaration formParameterContentElement =INSTANCE.getFormXsdElement(parameterElement, "content")  ;

			if(formParameterContentElement!=null){
				//we are having file type
				String elementType = formParameterContentElement.getTypeDefinition().getName();

				if(elementType.equals("base64Binary")){
					typeName="binary";
				}else{
					typeName = "string";
				}
			}else{
				if(parameterElement!=null){
					typeName = parameterElement.getTypeDefinition().getName();
				}
			}

		}
	return typeName;
	 
	}

	/**
	 * Returns the first child element of the given element whose name equals the given one
	 * exactly. A null element or name gives null.
	 */
	public XSDElementDeclaration getFormXsdElement(XSDElementDeclaration rootElement,String parameterName) {
		XSDElementDeclaration element = null;
			if (rootElement != null) {
				List<XSDElementDeclaration> childrenElements = XSDUtility.getChildrenElements(rootElement);
				if (childrenElements != null) {
					Iterator<XSDElementDeclaration> iterator = childrenElements.iterator();
					while (iterator.hasNext()) {
						  XSDElementDeclaration childElement = iterator.next();
						  if ((parameterName != null) && parameterName.equals(childElement.getName())) {
							  element = childElement;
							  break;
						  }
					}
				}
			}
		return element;
	}

	/**
	 * True as soon as one form-data parameter has a data type of exactly "file". Both comparisons
	 * are case-sensitive, so "file#binary" or "File" do not count.
	 */
	public boolean isComplexTypeInRestOperationFormParameters(RestOperation operation){
		Parameters parameters = operation.getParameters();
		if(parameters!=null){
			Iterator<ParameterMapping> iterator = parameters.getParameterMapping().iterator();
			while (iterator.hasNext()) {
				ParameterMapping parameterMapping = iterator.next();
				if(parameterMapping.getParameterType().equals(ODataConstants.FORM_DATA_PARAMETER)){
					if(parameterMapping.getDataType().equals("file")){

						//we cannot check if it has a content element because the binary could be fill element and we dont do
						//content element.

						return true;
					}
				}
			}
		}

		return false;
	}

	//test method
	public static void main(String args[]) {
	// Prints every MimeType name together with the XSD type chosen for it. With a null default,
	// names that map to nothing show base64Binary.
	String[][] contentTypeToXsdTypeArray;
	MimeType[] mimeTypes = MimeType.values();
	int size = mimeTypes.length;
	contentTypeToXsdTypeArray = new String[size][2];
	for (int i=0; i<size; i++) {
		MimeType mimeType = mimeTypes[i];
		String contentType = mimeType.getName();
		contentTypeToXsdTypeArray[i] = new String[] {contentType, ""};
	}

	for (String[] contentTypeToXsdType : contentTypeToXsdTypeArray) {
		contentTypeToXsdType[1] = INSTANCE.getXsdTypeFromContentType(contentTypeToXsdType[0], null);
	}

	for (String[] contentTypeToXsdType : contentTypeToXsdTypeArray) {
		System.out.println(contentTypeToXsdType[0] + " -> " + contentTypeToXsdType[1]);
	}
}

	public boolean validateElementName(String parameterElementName) {
		// Any whitespace character, anywhere in the name, rejects it before the NCName check. For
		// example, "my param" fails here, while "2x" and "a:b" fail the NCName rule.
		Pattern whitespace = Pattern.compile("\\s");
		if(whitespace.matcher(parameterElementName).find()){
			return false;
		}
		// Check NCName
		return DataValue.XMLChar.isValidNCName(parameterElementName);
	}
	
	/**
	 * Removes every form-data parameter, both from the schema and from the operation. The type is
	 * compared ignoring case.
	 */
	public void removeFormParamters(RestOperation operation) {
		Parameters parameters = operation.getParameters();
		if (parameters != null && parameters.getParameterMapping() != null) {
			List<ParameterMapping> parametersMapping = parameters.getParameterMapping();
			if (parametersMapping.size() > 0) {
				// Matches are collected first, so the mapping list is not changed while it is
				// being iterated.
				List<ParameterMapping> parametersToRemove = new ArrayList<ParameterMapping>();
				for (ParameterMapping parameter : parametersMapping) {
					if (ODataConstants.FORM_DATA_PARAMETER.equalsIgnoreCase(parameter.getParameterType())) {
						parametersToRemove.add(parameter);						
					}
				}
				if (parametersToRemove.size() > 0) {
					for (ParameterMapping mapping : parametersToRemove) {
						// XSD elements are removed, each with its own save, before the mappings
						// leave the model. Finding an element needs the parameter's container
						// chain up to its operation, which would be gone after removal.
						removeFormParameterElement(mapping);
					}
					operation.getParameters().getParameterMapping().removeAll(parametersToRemove);
				}
			}
		}
	}

	/**
	 * Maps "password" and "binary_data_type" to "string" and returns any other value unchanged,
	 * including null.
	 */
	public String checkPasswordAndBinaryDataType(String type){
		if("password".equals(type)){
			type = "string";
		}else{
			if("binary_data_type".equals(type)){
				type = "string";
			}
		}
		
		return type;
	}
}
