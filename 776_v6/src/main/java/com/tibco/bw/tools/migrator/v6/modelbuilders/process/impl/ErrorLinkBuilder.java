/*
 * Turns a migrated link into an error link and builds the variables and the schema that carry
 * error data out of the link's source activity. build adds the link's extension attributes, calls
 * updateErrorLinkVariables, then tags the link type as ERROR. updateErrorLinkVariables makes sure
 * the process has a general error variable and an optional error variable, then creates a
 * per-activity variable typed by the root element that createFaultTypeSchema returns. That method
 * gathers fault element declarations from the activity report, from a call-process signature and,
 * for Invoke activities, from WSDL operation faults. It then builds a new schema whose root
 * element holds a choice of those faults, round-trips it through serialization and registers it
 * inline. The createVariable overloads all funnel into one method that names the variable, marks
 * it internal and attaches it to the process.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.core.design.model.bpelext.BWDTProcessResource;
import com.tibco.bw.core.design.model.bpelext.BWDTTypesSchemaLocatorAdapterFactory;
import com.tibco.bw.core.design.model.bpelext.BWExtensibleElementSerializer;
import com.tibco.bw.core.design.model.report.ActivityReport;
import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.model.xsdext.BWXSDImportImpl;
import com.tibco.bw.core.design.model.xsdext.XSDImportHelper;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureExtension;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureRegistry;
import com.tibco.bw.core.design.resource.builder.BWDOMBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.core.model.util.BWExtensionElementUtil;
import com.tibco.bw.core.model.util.BWExtensionFactory;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.generalactivities.design.callprocess.NativeCallProcessSignature;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.zion.common.internal.XSDValidation;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.eclipse.xsd.util.XSDSchemaBuildingTools;

/**
 * Holds no fields besides the shared INSTANCE, so all work is done on the models and context
 * passed into each call.
 */
public class ErrorLinkBuilder {

	/**
	 * Single shared instance; with no per-call state in the class, one object can serve every
	 * link.
	 */
	public static ErrorLinkBuilder INSTANCE = new ErrorLinkBuilder();

	/**
	 * The link's source activity is read inside updateErrorLinkVariables from the link's first
	 * Source, after the error-link extension attributes exist.
	 */
	public void build(IBw6MigrationContext migrationContext, Activity sourceActivity, Link link) {
		// Set and create necessary attributes
		BWProcessBuilder.INSTANCE.createErrorLinkExtensionAttributes(link);

		// Update Process In scope Error and optional error variables
		updateErrorLinkVariables(migrationContext, link);
		
		// Mark the link as an error link
		BWProcessBuilder.INSTANCE.setTibexAttribute(link, "tibex:linkType", "ERROR");
	}
	
	/**
	 * Only the first Source of the link gets the error marker as its condition; a null link, a
	 * null source list or an empty one leaves the link unchanged.
	 */
	protected void setErrorCondition(Link link) {
		if (link != null) {
			if (link.getSources() != null && !link.getSources().isEmpty()) {
				Source source = link.getSources().get(0);
				BWProcessBuilder.INSTANCE.setLinkCondition(source, "##error##", "##error##");
			}
		}
	}
	
	/**
	 * Makes sure three variables exist for the link's source activity: the process-wide error
	 * variable, the process-wide optional error variable and one error variable for the activity.
	 */
	public void updateErrorLinkVariables(IBw6MigrationContext migrationContext, Link link) {
		// This method is used during the migration path 
		if (link != null) {
			// The process, the variable name and the fault schema are all derived from the first
			// source's activity.
			Activity sourceActivity = link.getSources().get(0).getActivity();
			Process process = BWProcessHelper.INSTANCE.getProcess(sourceActivity);
			String baseActivityName = sourceActivity.getName();
			// An unnamed activity falls back to its EMF class name, so the per-activity variable
			// name is still built from something.
			if(baseActivityName ==null){
				baseActivityName = sourceActivity.eClass().getName();
			}
			if (baseActivityName != null) {
				// Remove the space between each word
				baseActivityName = baseActivityName.replaceAll("\\s", "");
			}

			// The process-wide error variable is created once; later error links in the same
			// process find it and skip creation.
			Variable processErrorVariable = BWProcessHelper.INSTANCE.getProcessErrorVariable(process);
			if (processErrorVariable == null) {
				// Create Process Error Variable
				XSDElementDeclaration errorType = BWProcessHelper.INSTANCE.getProcessErrorReportType(process);
				processErrorVariable = createVariable(process, "_error", errorType, true);
			}

			Variable processOptionalErrorVariable = BWProcessHelper.INSTANCE.getProcessOptionalErrorVariable(process);
			// Same pattern as above, for the optional error report type.
			if (processOptionalErrorVariable == null) {
				// Create Optional Error Variable
				XSDElementDeclaration errorType = BWProcessHelper.INSTANCE.getProcessErrorReportTypeOptional(process);
				processOptionalErrorVariable = createVariable(process, "_errorOptional", errorType,  true);
			}

			String errorVariableName = "_error_" + baseActivityName;
			
			// The lookup is scoped to the source activity and uses the exact name built above.
			Variable errorVariable = BWProcessHelper.INSTANCE.getVariable(sourceActivity, errorVariableName);
			if (errorVariable == null) {
				// Create the fault type schema first
				XSDElementDeclaration errorElement = createFaultTypeSchema(migrationContext, sourceActivity);
				if (errorElement != null) {
					// Create Activity Error Variable
					createVariable(process, errorVariableName, errorElement, true);
				}
			}
		}
	}

	/**
	 * Same as the isInternal overload, but also types the variable by an element; a null element
	 * leaves it untyped.
	 */
	public Variable createVariable(Process process, String origVariableName, XSDElementDeclaration xsdElement, boolean isInternal) {
		Variable variable = createVariable(process, origVariableName, isInternal);
		if (xsdElement != null) {
			variable.setXSDElement(xsdElement);
		}
		return variable;
	}
	
	/**
	 * Always marks the variable internal and types it by a WSDL message instead of an element.
	 */
	public Variable createVariable(Process process, String origVariableName, Message message) {
		Variable variable = createVariable(process, origVariableName, true);
		variable.setMessageType(message);
		return variable;
	}
	
	/**
	 * Shared path for every createVariable overload: ensures a variables container exists, picks a
	 * unique name, optionally adds the internal marker, then adds the variable to both the model
	 * and the DOM.
	 */
	public Variable createVariable(Process process, String origVariableName, boolean isInternal) {
		// Creates the process's variables container on first use, so the add below has a list to
		// go into.
		if (process.getVariables() == null) {
			BWProcessBuilder.INSTANCE.createVariables(process);
		}
		Variable variable = BWProcessBuilder.INSTANCE.createEmptyVariable();

		// The requested name is only a base; the variable receives whatever name NameGenerator
		// returns as unique within the process.
		String variableName = NameGenerator.getUniqueVariableName(process, origVariableName, false, true);
		variable.setName(variableName);
		if (isInternal) {
	        // The serializer for the extension QName is registered before the extension element is
	        // added, so that element can be written out with the process.
	        BWDTProcessResource.registerSerializer(BWExtensionElementUtil.SCA_BPEL_QNAME, BWExtensibleElementSerializer.INSTANCE);
			variable.addExtensibilityElement(BWExtensionFactory.createBWExtensionElement("sca-bpel:internal", "true"));
		}

		// The variable joins the model list first, then its DOM element is built under the
		// variables container, which keeps the model and the DOM in step.
		process.getVariables().getChildren().add(variable);
		BWDOMBuilder.INSTANCE.buildBPELElement(process.getVariables(), variable);
		return variable;
	}
	
	/**
	 * Determine if the schema provided exists outside the process resource If
	 * the schema is external to the process, we will skip this schema in our
	 * error link compilation
	 * 
	 * @param inputSchema
	 * @param process
	 * @return true if the schema lives in a file or platform resource other than the process
	 */
	
	private boolean isExternalSchema (XSDSchema inputSchema, Process process){
		if (inputSchema != null){
			// Getting resource of inputSchema
			Resource inputElemResource = inputSchema.eResource();
			Resource processResource = process.eResource();
			if (inputElemResource != null && processResource != null){
				// Getting resource URI
				URI inputElemResURI = inputElemResource.getURI();
				URI processResURI = processResource.getURI();
				if (inputElemResURI != null && processResURI != null){
					// To check if the resource is either from location or platform plugin
					if((inputElemResURI.isFile() && !inputElemResURI.toString().equals("*.xsd")) || inputElemResURI.isPlatformResource()){
						// If it is either location or plugin, we need to evaluate if it is different from process
						if (!processResURI.equals(inputElemResURI)){
							// If it is different then we have to skip it in our compilation  
							return true;
						}						
					}
				}
			}
		}
		// A null schema, a missing resource or URI, and any other URI kind all end here, so the
		// schema is treated as local.
		return false;
	}

	/**
	 * Returns the root element of a newly built error schema for the activity, or null when no
	 * fault elements are found or an IOException occurs. It collects fault elements, makes local
	 * fault schemas inline in the process types, adds imports for the rest, builds a root element
	 * over a choice of the faults, then reloads the schema and registers it.
	 */
	private XSDElementDeclaration createFaultTypeSchema(IBw6MigrationContext migrationContext, Activity activity) {
		Configuration baseConfig = BWProcessHelper.INSTANCE.getConfigModel(activity);
		Collection<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
		
		// Processes the activity's report in the migration context before the report is read back
		// on the next line.
		Bw6MigratorUtils.processReportImplemented(migrationContext, activity);
		ActivityReport baseActivityReport = ProcessReportUtils.getActivityReport(activity);
		if (baseActivityReport != null) {
			Collection<XSDElementDeclaration> baseActivityFaultTypes = baseActivityReport.getFaultTypes();
			if (baseActivityFaultTypes != null && !baseActivityFaultTypes.isEmpty()) {
				faultTypeElements.addAll(baseActivityFaultTypes);
			}
		}
		
		// in case of call process where the signature is created at runtime.
		BWActivitySignatureExtension activitySignExtension = BWActivitySignatureRegistry.INSTANCE.getExtension(activity);
		// Call-process activities also take faults from a migration signature built on the
		// context; these are appended to the report's faults, and an element appearing in both
		// sources stays in the list twice.
		if(activitySignExtension != null && activitySignExtension.getActivitySignature() != null && activitySignExtension.getActivitySignature() instanceof NativeCallProcessSignature){
			Configuration configuration = BWProcessHelper.INSTANCE.getConfigModel(activity);
			MigratorNativeCallProcessSignature sign = new MigratorNativeCallProcessSignature(migrationContext);
			List<XSDElementDeclaration> faults = sign.getFaultTypes(configuration);
			faultTypeElements.addAll(faults);
		}
		// With no fault elements from either source, the whole schema step is skipped and the
		// method returns null.
		if (faultTypeElements != null && !faultTypeElements.isEmpty()) {
			// Collects the distinct schemas of the fault elements in first-seen order; elements
			// with no schema contribute nothing.
			List<XSDSchema> faultTypeSchemas = new ArrayList<XSDSchema>();
			for (XSDElementDeclaration faultTypeElement : faultTypeElements) {
				XSDSchema faultTypeSchema = faultTypeElement.getSchema();
				if (faultTypeSchema != null && !faultTypeSchemas.contains(faultTypeSchema)) {
					faultTypeSchemas.add(faultTypeSchema);
				}
			}
			// The new schema's namespace is built from the error-link handler namespace and the
			// activity's configuration.
			String namespace = ModelHelper.INSTANCE.createNamespace(BWExtensionElementUtil.ERROR_LINK_HANDLER_NS, baseConfig);
			Types types = null;
			URI processURI = null;

			Process process = BWProcessHelper.INSTANCE.getProcess(activity);
			if (process != null) {
				if (process.eResource() != null){
					processURI = process.eResource().getURI();
				}
				types = BWProcessHelper.INSTANCE.getBxTypes(process, false);
			}
				//Set imported schemas
				try {
					// Each local fault schema whose target namespace has no inline schema yet is
					// added to the process types, so at most one inline schema per namespace is
					// added; external schemas are left to imports.
					if (types != null) {
						for (XSDSchema faultTypeSchema : faultTypeSchemas) {
							if (isExternalSchema(faultTypeSchema, process)){
								continue;
							}
							XSDSchema inlineSchema = BWProcessHelper.INSTANCE.getInlineSchema(types, faultTypeSchema.getTargetNamespace());
							if (inlineSchema == null) {
								types.getSchemas().add(faultTypeSchema);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			
			// For Invoke, the schemas of WSDL fault parts are gathered as well; a part's element
			// wins over its type. Built-in XML namespaces and namespaces already imported as XSD
			// or WSDL are skipped. Because this runs after the inline step, these schemas only
			// lead to imports.
			if (activity instanceof Invoke) {
				Invoke invoke = (Invoke) activity;
				Operation operation = invoke.getOperation();
				if (operation != null) {
					@SuppressWarnings("unchecked")
					List<Fault> faults = operation.getEFaults();
					for (Fault fault : faults) {
						Message faultMessage = fault.getEMessage();
						if (faultMessage == null) {
							continue;
						}
						List<Part> parts = faultMessage.getEParts();
						if (parts != null && !parts.isEmpty()) {
							for (Part part : parts) {
								XSDSchema faultTypeSchema = null;
								XSDElementDeclaration partXSDElement = part.getElementDeclaration();
								XSDTypeDefinition partXSDType = part.getTypeDefinition();
								
								if (partXSDElement != null) {
									faultTypeSchema = partXSDElement.getSchema();
								} else if (partXSDType != null) {
									faultTypeSchema = partXSDType.getSchema();
								}
								if (faultTypeSchema != null && !faultTypeSchemas.contains(faultTypeSchema)) {
									String ns = faultTypeSchema.getTargetNamespace();
									if (!XSDValidation.INSTANCE.isXMLBuildInNamespace(ns) && !MigrationUtils.importExists(migrationContext, faultTypeSchema.getTargetNamespace(), "http://www.w3.org/2001/XMLSchema")
											&& !MigrationUtils.importExists(migrationContext, faultTypeSchema.getTargetNamespace(), "http://schemas.xmlsoap.org/wsdl/")) {
										faultTypeSchemas.add(faultTypeSchema);
									}
								}
							}
						}
					}
				}
			}
			
			try {
				XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
				XSDSchema xsdSchema = xsdFactory.createXSDSchema();

				xsdSchema.setTargetNamespace(namespace);
				// Local elements in the new schema are unqualified; the schema prefix and "tns"
				// are mapped so references to both namespaces serialize with prefixes.
				xsdSchema.setElementFormDefault(XSDForm.UNQUALIFIED_LITERAL);

				Map qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
				qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
				qNamePrefixToNsMap.put("tns", namespace);

				for (XSDSchema faultTypeSchema : faultTypeSchemas) {
					String ns = faultTypeSchema.getTargetNamespace();
					// A schema without a target namespace cannot be imported, and one not loaded
					// in a resource has no location, so both are skipped.
					if (ns == null || "".equals(ns.trim())){
						continue;
					}
					Resource resource = faultTypeSchema.eResource();
					if (resource == null) {
						continue;
					}
					// The primitives namespace is imported at process level rather than inside the
					// new schema.
					if (isBwPrimitiveNamespace(ns)) {
						addProcessImport(migrationContext, ns);
					} else {
						// The check is against imports already on the process; when none exists as
						// XSD or WSDL, an xsd:import is inserted at index 0 so imports stay ahead
						// of the elements added later.
						if (!MigrationUtils.importExists(process, faultTypeSchema.getTargetNamespace(), "http://www.w3.org/2001/XMLSchema")
								&& !MigrationUtils.importExists(process, faultTypeSchema.getTargetNamespace(), "http://schemas.xmlsoap.org/wsdl/")) {
							XSDImport importSchema = xsdFactory.createXSDImport();
							importSchema.setNamespace(faultTypeSchema.getTargetNamespace());
							setImportLocation(migrationContext, process, faultTypeSchema,importSchema, xsdSchema);
								xsdSchema.getContents().add(0, importSchema);
						}
					}
				}

				// The root element and its named complex type share the new namespace; the type's
				// content is a choice, so an error value holds one of the listed faults.
				XSDElementDeclaration rootElement = xsdFactory.createXSDElementDeclaration();
				rootElement.setName(BWExtensionElementUtil.ERROR_LINK_HANDLER_ROOT_ELEMENT_NAME);
				rootElement.setTargetNamespace(namespace);

				XSDComplexTypeDefinition rootElementType = xsdFactory.createXSDComplexTypeDefinition();
				rootElementType.setName(BWExtensionElementUtil.ERROR_LINK_HANDLER_ROOT_TYPE_NAME);
				rootElementType.setTargetNamespace(namespace);

				XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
				XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
				modelGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);

				for (XSDElementDeclaration faultTypeElement : faultTypeElements) {
					XSDParticle childElementParticle = xsdFactory.createXSDParticle();
					// Each branch from the report or signature is optional and single (0..1).
					childElementParticle.setMinOccurs(0);
					childElementParticle.setMaxOccurs(1);

					XSDElementDeclaration childElement = xsdFactory.createXSDElementDeclaration();
					// Each branch is a reference to the existing fault element rather than a copy,
					// so the fault's own schema must be imported or inline.
					childElement.setResolvedElementDeclaration(faultTypeElement);
					childElementParticle.setContent(childElement);

					modelGroup.getContents().add(childElementParticle);
				}

				if (activity instanceof Invoke) {
					Invoke invoke =  (Invoke) activity;
					Operation operation = invoke.getOperation();
					if (operation != null) {
						boolean showFaultPartName = false;
						boolean showFaultPartWithSimpleType = false;
						List<XSDElementDeclaration> encounteredXsdElements = new ArrayList<XSDElementDeclaration>();

						@SuppressWarnings("unchecked")
						List<Fault> faults = operation.getEFaults();
						for (Fault fault : faults) {
							Message faultMessage = fault.getEMessage();
							if (faultMessage == null) {
								continue;
							}
							List<Part> parts = faultMessage.getEParts();
							if (parts != null && !parts.isEmpty()) {
								for (Part part : parts) {
									XSDElementDeclaration partXSDElement = part.getElementDeclaration();
									XSDTypeDefinition partXSDType = part.getTypeDefinition();

									if (partXSDElement != null) {
										boolean exist = false;
										// A part whose element is equivalent to one already placed
										// from the report or signature is skipped, so the choice
										// does not list it twice.
										for(XSDElementDeclaration faultTypeElement : faultTypeElements){
											if(RefactoringHelper.INSTANCE.equivalent(faultTypeElement, partXSDElement)){
												exist = true;
												break;
											}
										}
										if(exist){
											//This part is already we have added in the loop above.
											continue;
										}

										if (showFaultPartName) {
											XSDParticle partElementParticle = xsdFactory.createXSDParticle();
											partElementParticle.setMinOccurs(1);
											partElementParticle.setMaxOccurs(1);

											XSDElementDeclaration partElement = xsdFactory.createXSDElementDeclaration();
											partElement.setTargetNamespace(namespace);
											partElement.setName(part.getName());

											XSDComplexTypeDefinition anonymousComplexType = xsdFactory.createXSDComplexTypeDefinition();
											anonymousComplexType.setTargetNamespace(namespace);

											XSDParticle innerModelGroupParticle = xsdFactory.createXSDParticle();
											XSDModelGroup innerModelGroup = xsdFactory.createXSDModelGroup();
											innerModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

											XSDParticle faultElementParticle = xsdFactory.createXSDParticle();
											faultElementParticle.setMinOccurs(1);
											faultElementParticle.setMaxOccurs(1);

											XSDElementDeclaration faultRefElement = xsdFactory.createXSDElementDeclaration();
											faultRefElement.setResolvedElementDeclaration(partXSDElement);
											faultElementParticle.setContent(faultRefElement);

											innerModelGroup.getContents().add(faultElementParticle);
											innerModelGroupParticle.setContent(innerModelGroup);

											anonymousComplexType.setContent(innerModelGroupParticle);
											anonymousComplexType.setContentType(innerModelGroupParticle);

											partElement.setAnonymousTypeDefinition(anonymousComplexType);
											partElementParticle.setContent(partElement);
											modelGroup.getContents().add(partElementParticle);
										} else {
											// An element shared by several fault messages is
											// referenced once; encounteredXsdElements tracks
											// elements across all faults of the operation.
											if (!encounteredXsdElements.contains(partXSDElement)) {
												encounteredXsdElements.add(partXSDElement);
												XSDParticle partElementParticle = xsdFactory.createXSDParticle();
												partElementParticle.setMinOccurs(1);
												partElementParticle.setMaxOccurs(1);

												XSDElementDeclaration partChildElement = xsdFactory.createXSDElementDeclaration();
												partChildElement.setResolvedElementDeclaration(partXSDElement);
												partElementParticle.setContent(partChildElement);

												modelGroup.getContents().add(partElementParticle);
											}
										}
									} else {
										if (partXSDType != null && showFaultPartWithSimpleType) {
											XSDParticle partElementParticle = xsdFactory.createXSDParticle();
											partElementParticle.setMinOccurs(1);
											partElementParticle.setMaxOccurs(1);

											XSDElementDeclaration partChildElement = xsdFactory.createXSDElementDeclaration();
											partChildElement.setName(part.getName());
											partChildElement.setTypeDefinition(partXSDType);
											partElementParticle.setContent(partChildElement);

											modelGroup.getContents().add(partElementParticle);
										}
									}
								}
							}
						}
					}
				}

				// The group is wired into the type and the type into the root element before both
				// are added as top-level components, element first.
				modelGroupParticle.setContent(modelGroup);
				rootElementType.setContent(modelGroupParticle);
				rootElementType.setContentType(modelGroupParticle);
				rootElement.setTypeDefinition(rootElementType);

				xsdSchema.getContents().add(rootElement);
				xsdSchema.getContents().add(rootElementType);
				
				// compileSchema puts xsdSchema into a resource, which the save below needs,
				// because a freshly created schema has no eResource.
				compileSchema(xsdSchema, processURI);

				//Create temporary schema resource
				
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				// Saving to bytes and loading into the migration resource set gives a schema whose
				// references resolve in the same set as the process.
				xsdSchema.eResource().save(output, null);
				// store in temp
				ResourceSet resourceSet = migrationContext.getResourceSet();
				
				String schemaURI = process.eResource().getURI().toString();
				// The schema resource URI is the process URI with ".xsd" appended; for example,
				// .../Main.bwp becomes .../Main.bwp.xsd.
				XSDResourceImpl schemaResource = (XSDResourceImpl)resourceSet.createResource(URI.createURI(schemaURI+".xsd"));
				Map options = new HashMap();
		        options.put("ENCODING", "UTF-8");
			    // The bytes are decoded as UTF-8, which matches the ENCODING option passed to
			    // load.
			    URIConverter.ReadableInputStream urs = new URIConverter.ReadableInputStream(output.toString(StandardCharsets.UTF_8),"UTF-8");
			    schemaResource.load(urs, options);
			    XSDSchema loadedSchema = null;
			    
			    if( schemaResource != null )
		        {
		            EList<EObject> contents = schemaResource.getContents();
		            if( contents.size() > 0 )
		            {
		                loadedSchema = (XSDSchema) contents.get(0);
		            }
		        }

				// The root element is looked up by local name in the reloaded schema, and its
				// target namespace is the one set on the built schema.
				XSDElementDeclaration compiledRootElement = loadedSchema.resolveElementDeclaration(BWExtensionElementUtil.ERROR_LINK_HANDLER_ROOT_ELEMENT_NAME);
				// The reloaded schema is added inline only when its namespace is not already
				// imported as XSD or WSDL.
				if (!MigrationUtils.importExists(migrationContext, compiledRootElement.getTargetNamespace(), "http://www.w3.org/2001/XMLSchema")
						&& !MigrationUtils.importExists(migrationContext, compiledRootElement.getTargetNamespace(), "http://schemas.xmlsoap.org/wsdl/")) {
					MigrationUtils.addInlineSchema(migrationContext, compiledRootElement);
				}
				// The returned element belongs to the reloaded schema, not to the in-memory one
				// built above.
				return compiledRootElement;
			} catch (IOException e) {
				// An IOException from saving or loading is printed, and the method falls through
				// to return null.
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	/*
	 * This will add the import schema schema location for specified files
	 */
	private void setImportLocation (IBw6MigrationContext context, Process process, XSDSchema faultTypeSchema, XSDImport schemaImport, XSDSchema containingSchema){
		
		// The base for the relative path is the target path of the module entry keyed by the 5.x
		// process report's name, and it is null when no entry exists.
		MigrationResources resources = context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(),MigrationResources.class);
		MigrationResources.ModuleResource res = resources.getResource2Module().get(context.get5xProcessReport().getName());
		String processURI = (res != null) ? res.getTargetPath() : null;
		String schemaLoc = null;
		schemaLoc = faultTypeSchema.getSchemaLocation();
		// The "*.xsd" placeholder has no real location, so the import is left without a
		// schemaLocation.
		if("*.xsd".equals(schemaLoc)){
			return;
		}
		if (schemaLoc != null && !schemaLoc.isEmpty()) {
			String schemaURI = schemaLoc;
			
			// Both paths lose their platform or file scheme and are URL-decoded before the
			// relative path is formed; for example, %20 becomes a space.
			processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
			schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
			String relUri = FileUtils.getRelativePath(schemaURI,	processURI);
			schemaImport.setSchemaLocation(relUri);
			// Marks the import so its location is used; the cast requires the factory to have
			// produced a BWXSDImportImpl.
			XSDImportHelper.setShouldUseLocation((BWXSDImportImpl)schemaImport, true);
		}
		
	}
	
	private void addProcessImport(IBw6MigrationContext context, String namespace) {
		if (namespace == null)
			return;

		// Only the first external schema for the namespace is used; an empty list means no import
		// is added.
		List<XSDSchema> schemas = context.getExternalSchemas(namespace);

		if (schemas.size() == 0)
			return;

		MigrationResources resources = context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(),MigrationResources.class);
		MigrationResources.ModuleResource res = resources.getResource2Module().get(context.get5xProcessReport().getName());
		String processURI = (res != null) ? res.getTargetPath() : null;
		String schemaLoc = null;

		schemaLoc = schemas.get(0).getSchemaLocation();

		if (schemaLoc != null && !schemaLoc.isEmpty()) {
			// For the placeholder location, the namespace is looked up first among recorded
			// WSDL-inline namespaces, which gives a WSDL import, then among plain schema
			// locations, which gives an XSD import. The first entry of the matching set is used,
			// and no import is added if neither set has one.
			if(schemaLoc.equals("*.xsd")){
				Set<String> set = resources.getWsdlInlineNamespace2Location().get(namespace);
				if(set!=null && set.size()>0){
					String schemaURI = set.iterator().next();
					processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
					schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
					String relUri = FileUtils.getRelativePath(schemaURI, processURI);
					MigrationUtils.addImport(context.get6xProcess(), namespace, relUri, "http://schemas.xmlsoap.org/wsdl/");
				}else{
					Set<String> set2 = resources.getSchemaNamespace2Location().get(namespace);
					if(set2!=null && set2.size()>0){
						String schemaURI = set2.iterator().next();
						processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
						schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
						String relUri = FileUtils.getRelativePath(schemaURI, processURI);
						MigrationUtils.addImport(context.get6xProcess(), namespace, relUri, "http://www.w3.org/2001/XMLSchema");
					}
				}
			}else{
				String schemaURI = schemaLoc;
				
				processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
				schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
				String relUri = FileUtils.getRelativePath(schemaURI,	processURI);
				String importType = "http://www.w3.org/2001/XMLSchema";
				// The import type follows the file extension: a relative path ending in ".wsdl"
				// gives a WSDL import, and anything else gives an XSD import.
				if(relUri.endsWith(".wsdl")){
					importType="http://schemas.xmlsoap.org/wsdl/";
				}
				MigrationUtils.addImport(context.get6xProcess(), namespace, relUri, importType);
			}
		}
	}
	
	/**
	 * Case-insensitive match against the single primitives namespace; null is never treated as
	 * primitive.
	 */
	private boolean isBwPrimitiveNamespace (String ns){
		if (ns == null) return false;
		
		if (ns.equalsIgnoreCase("http://www.tibco.com/bw/primitives")){
			return true;
		}
		return false;
	}
	
	/**
	 * Round-trips the schema: saves it to bytes under the "*.xsd" placeholder URI, then loads
	 * those bytes into a fresh resource set that has the types locator factory and uses the
	 * process URI, so references resolve as seen from the process. Any failure is printed and null
	 * is returned.
	 */
	private XSDSchema compileSchema(XSDSchema schema, URI processURI) {
		XSDSchema compiledSchema = null;
		try {
			ResourceSet saveResourceSet = new ResourceSetImpl();
			XSDResourceImpl saveResource = (XSDResourceImpl) saveResourceSet.createResource(URI
					.createURI("*.xsd"));

			// After this add, the schema has a resource, which createFaultTypeSchema relies on
			// when it saves the schema again.
			saveResource.getContents().add(schema);
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			Map options = new HashMap();
			saveResource.save(outputStream, options);
			byte[] bytes = outputStream.toByteArray();
			
			ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
			
			ResourceSet loadResourceSet = new ResourceSetImpl();
			
			// adapter factory for embedded types
		      addAdapterFactory(loadResourceSet);
			XSDResourceImpl loadResource = (XSDResourceImpl) loadResourceSet
					.createResource(URI.createURI("*.xsd"));
			// The URI is switched to the process URI before loading, so relative schema locations
			// are resolved from the process's location.
			loadResource.setURI(processURI);
			loadResource.load(inputStream, options);

			compiledSchema = (XSDSchema) loadResource.getContents().get(0);
		} catch (Exception bad) {
			bad.printStackTrace();
		}
		
		return compiledSchema;
	}
	
	/**
	 * Inserts a types-schema locator factory at the front of the resource set's list so it is
	 * asked first. It is inserted only if no such factory is present, so repeated calls never
	 * stack duplicates.
	 */
	private void addAdapterFactory(ResourceSet resourceSet){
	      // setup an adapter factory to embed the content of types in schema
	      boolean foundLocator = false;
	      EList<AdapterFactory> factories = resourceSet.getAdapterFactories();
	      for (org.eclipse.emf.common.notify.AdapterFactory factory :factories)
	      {
	         if (factory instanceof BWDTTypesSchemaLocatorAdapterFactory)
	         {
	            foundLocator = true;
	            break;
	         }
	      }
	      if (!foundLocator)
	      {
	         factories.add(0, (org.eclipse.emf.common.notify.AdapterFactory) new BWDTTypesSchemaLocatorAdapterFactory());   
	      }
	   	}

}
