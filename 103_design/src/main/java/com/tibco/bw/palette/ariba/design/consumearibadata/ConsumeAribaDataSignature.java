/*
 * Supplies the activity's input, output and fault schemas to the designer. Input and output both
 * go through getXsdElementDeclaration. It reads the model's connection reference, service and
 * operation, then resolves the element operation_Parameters or operation_Responses from the
 * service's XSD under Schemas/.sapsaasconnection/SAPAriba. For the catalogcontent service it first
 * scans CATALOGCONTENT.xsd for service and field names, and for output it may instead build and
 * compile an inline response schema. The fields carry that scan and the inline flag from one call
 * to the next.
 */
package com.tibco.bw.palette.ariba.design.consumearibadata;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ariba.design.util.AribaXsdUtil;
import com.tibco.bw.palette.ariba.design.util.CatalogContentSchemaHelper;
import com.tibco.bw.palette.ariba.model.ariba.ConsumeAribaData;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConsumeAribaDataSignature extends BWActivitySignature{
	/**
	 * Set after an inline catalog output schema is built; while it is true, later output calls
	 * skip the inline branch. Only a resolution through the shared resource's relative schema
	 * location clears it.
	 */
	private boolean isInlineSchemaGenerated = false;
	/**
	 * Element names under DynamicFieldsServices in CATALOGCONTENT.xsd; null until a scan runs,
	 * then rebuilt on each call that reaches the scan.
	 */
	private List<String> catalogContentServicesList = null;
	/**
	 * Entries of the form name/type or name/type_array from MapStringToObject; for example,
	 * element price of type xsd:decimal with maxOccurs 1 gives price/decimal.
	 */
	private List<String> catalogContentFieldsList = null;
	public ConsumeAribaDataSignature() {
		
	}
	
	@Override
	public XSDSchema compileSchema(XSDSchema schema) {
		return super.compileSchema(schema);
	}
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {			
		// Faults do not depend on the configuration, so every configuration gets the same list.
		return ConsumeAribaDataFaultSchema.INSTANCE.getFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config)
			throws BWActivitySignatureUnknown {		
		return getXsdElementDeclaration(config, true);
	}

	/**
	 * isInputType chooses the _Parameters or _Responses suffix. Returns null when the
	 * configuration holds no ConsumeAribaData or when the service, operation or connection is
	 * missing.
	 */
	private XSDElementDeclaration getXsdElementDeclaration(Configuration config, boolean isInputType) {
		EObject object = getDefaultEMFConfigObject(config);
		if (object instanceof ConsumeAribaData) {
			ConsumeAribaData activityModel = (ConsumeAribaData) object;
			String sr = activityModel.getConnectionReference();
	  		EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
			// The result is null when the reference names no shared resource, and the cast passes
			// that null through.
			SapSaasConnection sapSaasConnection = (SapSaasConnection) connectionModel;
			String serviceName = activityModel.getServiceName();
			String apiService = null;
			if(activityModel.getOperation() != null ) {
				 apiService = activityModel.getOperation();
				 // Keeps the operation up to and including its last underscore, so getItems_v1
				 // becomes getItems_. With no underscore, lastIndexOf gives -1 and the result is
				 // empty. This prefix is later looked up among the scanned service names.
				 apiService = apiService.substring(0, apiService.lastIndexOf("_")+1);
				URI uri = EcoreUtil.getURI(object);
				// The scan runs only for models stored as workspace platform resources that have a
				// service name.
				if (uri.isPlatformResource() && uri.segmentCount() > 0 && serviceName != null) {
					String catalogFileName = new StringBuilder(".").append(serviceName.toLowerCase()).toString();
					// The service name is lowercased and prefixed with a dot before comparing, so
					// only catalogcontent in any letter case matches.
					if (".catalogcontent".equals(catalogFileName)) {
						// Both lists are replaced on each scan, dropping results from earlier
						// calls.
						catalogContentServicesList =  new ArrayList<String>();
						catalogContentFieldsList = new ArrayList<String>();
						IFile ifile = null;
						Resource baseResource = connectionModel != null ? connectionModel.eResource() : null;
						if (baseResource != null) {
							URI baseURI = baseResource.getURI();
							// Segment 0 of a platform resource URI is "resource" and segment 1 is
							// the project name.
							String projectName = baseURI.segment(1);
							sapSaasConnection.getUid();
							String schemaPath = new StringBuilder(String.valueOf(projectName)).append("/Schemas/.sapsaasconnection/SAPAriba/").append("CATALOGCONTENT.xsd").toString();
							// For example,
							// Proj/Schemas/.sapsaasconnection/SAPAriba/CATALOGCONTENT.xsd becomes
							// a platform resource URI in project Proj.
							URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
							ifile = BWResourceUtil.getIFile(schemaURI);
						}
						// When the file is absent both lists stay empty, so the inline output
						// branch below cannot match.
						if(ifile != null && ifile.exists()) {
							XSDSchema schema = AribaXsdUtil.loadXSDSchema(ifile);
							XSDComplexTypeDefinition complexTypeDef = schema.resolveComplexTypeDefinition("DynamicFieldsServices");
							NodeList nList = null;
							if (complexTypeDef != null && complexTypeDef.getComplexType() != null) {
								// Walks the DOM children of the content's element and keeps only
								// nodes literally named xsd:element, so elements written with
								// another prefix are not collected.
								nList = complexTypeDef.getComplexType().getContent().getElement().getChildNodes();
								if (nList != null) {
									for (int i = 0; i < nList.getLength(); i++) {
										if ("xsd:element".equals(nList.item(i).getNodeName())) {
											NamedNodeMap n = nList.item(i).getAttributes();
											Node node = n.getNamedItem("name");
											catalogContentServicesList.add(node.getNodeValue());
										}
			
									}
								}
							}
							complexTypeDef = schema.resolveComplexTypeDefinition("MapStringToObject");
							if (complexTypeDef != null && complexTypeDef.getComplexType() != null) {
								nList = complexTypeDef.getComplexType().getContent().getElement().getChildNodes();
								if (nList != null) {
									String item = null;
									for (int i = 0; i < nList.getLength(); i++) {
										if ("xsd:element".equals(nList.item(i).getNodeName())) {
											NamedNodeMap elementNodeMap = nList.item(i).getAttributes();
											Node maxOccurNode = elementNodeMap.getNamedItem("maxOccurs");
											Node nameNode = elementNodeMap.getNamedItem("name");
											Node typeNode = elementNodeMap.getNamedItem("type");
											// Drops the prefix from the type attribute, so
											// xsd:string gives string.
											String type = typeNode.getNodeValue().split(":")[1];
											// Only maxOccurs exactly "1" gives a single value; any
											// other value, such as unbounded, gets the _array
											// suffix.
											if (maxOccurNode.getNodeValue().equals("1")) {
												item = new StringBuilder(String.valueOf(nameNode.getNodeValue())).append("/")
														.append(type).toString();
											} else {
												item = new StringBuilder(String.valueOf(nameNode.getNodeValue())).append("/")
														.append(type).append("_array").toString();
											}
											catalogContentFieldsList.add(item);
										}
		
									}
								}
							}
						}	
					}
				}
			}
			
			// The inline schema branch applies only to output; input always resolves from a
			// service XSD below.
			if (!isInputType) {
				if (serviceName != null && serviceName.toLowerCase().equals("catalogcontent")) {
					if (isInlineSchemaGenerated == false) {
						if (catalogContentServicesList != null) {
							// Because the scan runs earlier in this same call for catalogcontent,
							// the check uses the current content of the schema file.
							if (catalogContentServicesList.contains(apiService)) {
								if (catalogContentFieldsList != null) {
									if (activityModel.getOperation() != null ) {
										String connectionString = activityModel.getConnectionReference();
										String selectedFields = activityModel.getSelectFields();
										// With no selected fields, all scanned field names are
										// joined by commas: entries a/string and b/int give "a,b".
										if (selectedFields == null) {
											if (catalogContentFieldsList != null && !catalogContentFieldsList.isEmpty()) {
												StringBuilder sb = new StringBuilder();
												for (String fieldWithType : catalogContentFieldsList) {
													String field = fieldWithType.split("/")[0];
													sb.append(field);
													sb.append(",");
												}
												selectedFields = sb.toString();
												if(selectedFields.endsWith(",")) {}
												// Removes the trailing comma that the loop appends
												// after the last field.
												selectedFields = selectedFields.substring(0, selectedFields.length() - 1);
											}
										}
										
										// Credentials start from the connection named by the
										// reference, and module property bindings on the
										// connection then override them.
										EObject obj =  ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, connectionString);
										SapSaasConnection saasConnection = (SapSaasConnection) obj;
										String userName = saasConnection.getHubUserName();
										String password = saasConnection.getHubPassword();
										EList<SubstitutionBinding> moduleProperties = sapSaasConnection.getSubstitutionBindings();
										// A binding whose template names the hub user or hub
										// password field replaces that credential with the value
										// of its module property.
										for (SubstitutionBinding property : moduleProperties) {
											String propName = property.getPropName();
											String templateName = property.getTemplate();
											if(templateName.equals(SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_USER_NAME.getName())) {
												userName = ModelHelper.INSTANCE.getModulePropertyValue(sapSaasConnection, propName);
											}else if (templateName.equals(SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_PASSWORD.getName())) {
												password = ModelHelper.INSTANCE.getModulePropertyValue(sapSaasConnection, propName);
											}
										}							
										// For example, operation getItems_v1 gives the element
										// name getItems_v1_Responses, which is looked up in the
										// built schema.
										String operationName = new StringBuilder(activityModel.getOperation()).append("_Responses").toString();
										// The fixed CATALOGCONTENT namespace base, the response
										// name and the configuration are passed together to
										// createNamespace.
										String namespace = createNamespace(new Object[] {"http://www.tibco.com/xmlns/sapsaasconnection/SAPAriba/CATALOGCONTENT", operationName, config});					
										XSDSchema catalogContentOutputSchema = CatalogContentSchemaHelper.getCatalogContentAPIOutputSchema(userName, password, namespace, serviceName, operationName, selectedFields, catalogContentFieldsList);
										// The built schema is compiled before its response element
										// is resolved.
										catalogContentOutputSchema = compileSchema(catalogContentOutputSchema);
										XSDElementDeclaration catalogContentOutputType = catalogContentOutputSchema.resolveElementDeclaration(operationName);	
										// Set before returning, so later output calls fall through
										// to the file-based lookup until that lookup clears the
										// flag.
										isInlineSchemaGenerated = true;
										return catalogContentOutputType;
									}
								}
							}
						}
					} 
				}
			}
			
			String operationName = activityModel.getOperation();
			String connectionString = activityModel.getConnectionReference();
			// If any of the three values is missing, no type can be resolved.
			if (serviceName == null || operationName == null || connectionString == null) {
				return null;
			}
			EObject obj =  ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, connectionString);
			
			// When the reference resolves to no shared resource, the XSD is loaded directly from
			// this project's Schemas/.sapsaasconnection/SAPAriba/<service>.xsd, and the inline
			// flag is left untouched.
			if(obj == null)
			{
			IProject project =  BWResourceUtil.getProject(activityModel);
			IFolder schemaFolder = project.getFolder("Schemas/.sapsaasconnection/SAPAriba");
			IFile ifile = schemaFolder.getFile(new StringBuilder(serviceName).append(".xsd").toString());
			XSDSchema xsdSchema = AribaXsdUtil.loadXSDSchema(ifile);
			String elementName = null;
			if (isInputType) {
				elementName = new StringBuilder(operationName).append("_Parameters").toString();
			} else {
				elementName = new StringBuilder(operationName).append("_Responses").toString();
			}
			XSDElementDeclaration elementDeclaration = xsdSchema.resolveElementDeclaration(elementName);
			return elementDeclaration;
			}
			
			// Otherwise the schema path is built in the shared resource's project and then made
			// relative to the shared resource's own file.
			Resource baseResource = obj.eResource();
			if (baseResource != null) {
				URI baseURI = baseResource.getURI(); 
				String projectName = baseURI.segment(1);
				String schemaPath = new StringBuilder(String.valueOf(projectName)).append("/Schemas/.sapsaasconnection/SAPAriba/").append(serviceName).append(".xsd").toString();
				URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
				String relativeLocation = null;
				if(baseURI != null && schemaURI != null) {
					// deresolve gives a location relative to baseURI, such as a ../ path up to the
					// Schemas folder, and getSchema resolves that location from baseResource.
					URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
					if (relativeURI != null) {
						relativeLocation = relativeURI.toString();
					}
				}
				if(relativeLocation != null) {
					XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
					String elementName = null;
					if (isInputType) {
						elementName = new StringBuilder(operationName).append("_Parameters").toString();
					} else {
						elementName = new StringBuilder(operationName).append("_Responses").toString();
					}
					XSDElementDeclaration elementDeclaration = xsdSchema.resolveElementDeclaration(elementName);
					// Clearing the flag here lets the next output call build the inline schema
					// again.
					isInlineSchemaGenerated = false;
					return elementDeclaration;
				}
			}
		}
		// Also reached when the shared resource has no containing resource or no relative location
		// could be formed.
		return null;
	}

	
	/**
	 * Loads an XSD through a fresh ResourceSet from the file's workspace path; any exception is
	 * printed and null is returned.
	 */
	public XSDSchema loadXSDSchema(IFile xsdFile) {
		
		try {
			ResourceSet resourceSet = new ResourceSetImpl();
			XSDResourceImpl xsdResource = (XSDResourceImpl) resourceSet.getResource(URI.createURI("platform:/resource" + xsdFile.getFullPath()), true);
			XSDSchema xsdSchema = xsdResource.getSchema();
			return xsdSchema;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}			
	}

	
	@Override
	public XSDElementDeclaration getOutputType(Configuration config)
			throws BWActivitySignatureUnknown {	
		return getXsdElementDeclaration(config, false);
	}

	/**
	 * Input, output and fault are declared as present regardless of configuration.
	 */
	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

}
