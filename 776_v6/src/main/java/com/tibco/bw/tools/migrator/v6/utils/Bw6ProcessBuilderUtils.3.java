package com.tibco.bw.tools.migrator.v6.utils;
import com.tibco.bw.core.design.model.xsdext.BWXSDFactoryImpl;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bx.bpelExtension.extensions.ProcessInterface;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.schema.SmException;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.pde.internal.core.project.PDEProject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Static helpers for migrated processes. They compute schema file URIs from the source process
 * path and build variables and WSDL messages bound to those schemas.
 */
public class Bw6ProcessBuilderUtils {

	/**
	 * Input schema path is "<process path>/<process>/<group>/<activity>/Input.xsd"-style. The
	 * process and group names are made file-path NCName compliant. For shared modules, an absent
	 * file falls back to the input declared by the shared .bwp.
	 */
	public static URI getActivityInputSchemaUri(IMigrationContext context, ProcessReport groupReport, ActivityReport activityReport, String projectName, boolean inSM){
		URI inputSchemaUrl = null;
		ProcessReport processReport = context.get5xProcessReport();
		String processPath = ""; //$NON-NLS-1$

		processPath = getProjectRelativePath(context.getSourceProjectDir(), projectName, processReport);
		String processName = NCNameUtils.makeFilePathNCNameCompliant(MigrationUtils.getProcessName(processReport));
		String groupName = NCNameUtils.makeFilePathNCNameCompliant(MigrationUtils.getGroupName(groupReport));
		String schemaLocation = createLocationForActivitySchemaForStartEnd(context, processPath, processName, groupName, activityReport.getName(), "Input.xsd", projectName); //$NON-NLS-1$

		// Look up the module resource of the process in the Resource 2 Module mapping
		MigrationResources resources = (MigrationResources)((IBw6MigrationContext)context).getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
		MigrationResources.ModuleResource resource = (MigrationResources.ModuleResource)resources.getResource2Module().get(processReport.getProcessModel().getName());
		// If the schema file doesn't exist and the process is in a shared module, take the input location from the shared process
		if(!new File(schemaLocation).exists() && inSM){
			// parse the bwp file for the input location
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();
			IProject sharedProject = root.getProject(projectName);
			String processAbsolutePath = processPath + File.separator + processName + ".bwp"; //$NON-NLS-1$
			IFile file = PDEProject.getBundleRelativeFile(sharedProject, new Path(processAbsolutePath));		
			org.eclipse.bpel.model.Process sharedProcess = Bw6MigratorUtils.loadProcess(file);
			ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(sharedProcess);
			// Takes the text between the first "{" and the first "}" of the interface input, so
			// the input must contain both braces in that order. For example, "{/P/a.xsd}Root"
			// yields "/P/a.xsd".
			String relativeSchemaocation = pInterface.getInput().substring(pInterface.getInput().indexOf("{")+1,pInterface.getInput().indexOf("}"));
			// No separator is added, so the extracted location must begin with one. For example,
			// parent "/ws" plus "/P/a.xsd" gives "/ws/P/a.xsd".
			schemaLocation = new File(context.getTargetProjectDir()).getParent().toString() + relativeSchemaocation;
		} 
		inputSchemaUrl = URI.createFileURI(schemaLocation);

		return inputSchemaUrl;
	}

	/**
	 * Uses the repository agent's project name and has no shared-module fallback.
	 */
	public static URI getActivityOutputSchemaUri(IMigrationContext context, ProcessReport groupReport, ActivityReport activityReport){
		URI inputSchemaUrl = null;
		ProcessReport processReport = context.get5xProcessReport();
		String processPath = ""; //$NON-NLS-1$

		processPath = getProjectRelativePath(context.getSourceProjectDir(), context.getRepoAgent().getProjectName(), processReport);
		String processName = NCNameUtils.makeFilePathNCNameCompliant(MigrationUtils.getProcessName(processReport));
		String groupName = NCNameUtils.makeFilePathNCNameCompliant(MigrationUtils.getGroupName(groupReport));
		String schemaLocation = createLocationForActivitySchema(context, processPath, processName, groupName, activityReport.getName(), "Output.xsd"); //$NON-NLS-1$
		inputSchemaUrl = URI.createFileURI(schemaLocation);

		return inputSchemaUrl;
	}

	public static URI getProcessErrorSchemaUri(IMigrationContext context, String faultSchemaName){
		URI inputSchemaUrl = null;
		ProcessReport processReport = context.get5xProcessReport();
		String processName = NCNameUtils.makeFilePathNCNameCompliant(MigrationUtils.getProcessName(processReport));
		String processPath = ""; //$NON-NLS-1$

		processPath = getProjectRelativePath(context.getSourceProjectDir(), context.getRepoAgent().getProjectName(), processReport);
		// Example: faultSchemaName "Timeout" gives "Fault-Timeout.xsd". Path and name use plain
		// NCName conversion, not the file-path variant.
		String schemaLocation = createLocationForErrorSchema(context, NCNameUtils.makeNCNameCompliant(processPath), NCNameUtils.makeNCNameCompliant(processName), "Fault-" + faultSchemaName + "." + "xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		inputSchemaUrl = URI.createFileURI(schemaLocation);

		return inputSchemaUrl;
	}

	public static URI getGenerateErrorSchemaUri(IMigrationContext context, String faultSchemaName){
		URI inputSchemaUrl = null;
		ProcessReport processReport = context.get5xProcessReport();
		String processPath = ""; //$NON-NLS-1$

		processPath = getProjectRelativePath(context.getSourceProjectDir(), context.getRepoAgent().getProjectName(), processReport);
		// Here the process name is used as returned, without NCName conversion.
		String processName = MigrationUtils.getProcessName(processReport);
		String schemaLocation = createLocationForGenerateErrorActivityInputSchema(context, processPath, processName,faultSchemaName + "." + "xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		inputSchemaUrl = URI.createFileURI(schemaLocation);

		return inputSchemaUrl;
	}

	public static URI getErrorSchemaUri(IMigrationContext context){
		URI inputSchemaUrl = null;
		ProcessReport processReport = context.get5xProcessReport();
		String processPath = ""; //$NON-NLS-1$

		processPath = getProjectRelativePath(context.getSourceProjectDir(), context.getRepoAgent().getProjectName(), processReport);
		String processName = MigrationUtils.getProcessName(processReport);
		String schemaLocation = createLocationForGenerateErrorActivityInputSchema(context, processPath, processName, "_error.xsd"); //$NON-NLS-1$
		inputSchemaUrl = URI.createFileURI(schemaLocation);

		return inputSchemaUrl;
	}

	/**
	 * Creates the variable on the activity's scope and binds it to an error element. The element
	 * comes from the per-process cache if present; otherwise from the written or loaded error
	 * schema; otherwise from the first external schema of the term's namespace that declares it.
	 */
	public static Variable createGenerateErrorVariable(IBw6MigrationContext context, ProcessReport groupReport, ActivityReport activityReport,
			String variableName, SmParticleTerm inputTerm, SmParticleTerm errorTerm, URI schemaUri, String faultName, String faultSchemaName){
		Variable variable = null;
		ExtensibleElement scope = context.getActivityScope();
		// Top-level activities get a process variable, others a variable of the enclosing Scope.
		if (scope instanceof org.eclipse.bpel.model.Process) {
			variable = BWProcessBuilder.INSTANCE.createVariable((org.eclipse.bpel.model.Process)scope, variableName, true);
		} else {
			variable = BWProcessBuilder.INSTANCE.createVariable((Scope)scope, variableName, true);
		}
		org.eclipse.bpel.model.Process process = context.get6xProcess();
		XSDElementDeclaration xsdElement = null;
		// Keyed by process name, then direction ("Fault"), then fault schema name. A hit skips
		// writing and loading the error schema.
		Map<String, Map<String, XSDElementDeclaration>> direction2Element = (Map) context.getSubprocess2XsdElement().get(process.getName());
		if(direction2Element != null && errorTerm != null) {
			Map<String, XSDElementDeclaration> mapElements = direction2Element.get("Fault");
			String elementName = errorTerm.getName();
			if(mapElements != null && !mapElements.isEmpty()) {
				xsdElement = mapElements.get(faultSchemaName);
			}
		}
		if (xsdElement == null) {
			ResourceSet resourceSet = context.getResourceSet();
			Resource schemaResource = null;
			// The schemas written here act as the fallback, looked up by the same URI, when
			// loading schemaUri fails or yields no contents.
			Map<URI, XSDSchema> errorSchemas = writeErrorSchemas((IBw6MigrationContext) context, groupReport, activityReport);
			try {
				schemaResource = resourceSet.getResource(schemaUri, true);
			} catch (Exception ex) {
				// A load failure is only logged. The method goes on with the fallback map.
				context.getLogger().error(ex.getMessage());
			}
			XSDSchema errorSchema = null;
			if (schemaResource != null) {
				EList<EObject> contents = schemaResource.getContents();
				if (contents.size() > 0 ) {
					errorSchema = (XSDSchema)contents.get(0);
				} else {
					errorSchema = errorSchemas.get(schemaUri);
				}
			}else{
				errorSchema = errorSchemas.get(schemaUri);
			}

			if (errorSchema != null) {
				Resource resource = errorSchema.eResource();
				URI errorSchemaURI = resource.getURI();				
				// The import location is only the file's last segment, e.g. "Fault-X.xsd" for
				// ".../Fault-X.xsd".
				MigrationUtils.addImport(process, errorSchema.getTargetNamespace(),
						errorSchemaURI.lastSegment(), "http://www.w3.org/2001/XMLSchema");

				// Set Variable XSD element
				if (errorTerm != null) {
					XSDElementDeclaration elem = errorSchema.resolveElementDeclaration(errorTerm.getName());
					variable.setXSDElement(elem);
				}
			} else {
				if (errorTerm != null) {
					SmSchema smErrorSchema = errorTerm.getSchema();
					String errorSchemaNS = null;

					if (smErrorSchema != null) {
						errorSchemaNS = smErrorSchema.getNamespaceURI();
						if (errorSchemaNS != null) {
							List<XSDSchema> bw6Schemas = (List<XSDSchema>) context.getExternalSchemas(errorSchemaNS);
							if (bw6Schemas != null && bw6Schemas.size() > 0) {
								// Use the first external schema that declares the error element
								for (XSDSchema schema : bw6Schemas) {
									xsdElement = schema.resolveElementDeclaration(errorTerm.getName());
									// Elements that resolve without an owning schema are skipped.
									if (xsdElement != null && xsdElement.getSchema() != null) {
										variable.setXSDElement(xsdElement);
										break;
									}
								}
							}
						}
					}
				}
			}
		}else{
			// An import is added only when the schema has a location and the module resource has a
			// target path.
			XSDSchema errorSchema = xsdElement.getSchema();
			String fileLocation = null;
			String targetNamespace = null;
			if(errorSchema == null) {
				targetNamespace = xsdElement.getTargetNamespace();
			} else {
				targetNamespace = errorSchema.getTargetNamespace();
				if(errorSchema.getSchemaLocation() != null) {
					MigrationResources resources = (MigrationResources) context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
					MigrationResources.ModuleResource res = (MigrationResources.ModuleResource) resources.getResource2Module().get(context.get5xProcessReport().getName());
					String processURI = res != null ? res.getTargetPath() : null;
					String schemaURI = errorSchema != null ? errorSchema.getSchemaLocation() : null;
					if(processURI != null && schemaURI != null) {
						// A "*.xsd" proxy or a WSDL location names no usable schema file. The real
						// location comes from the namespace maps: WSDL-inline locations are tried
						// first, then plain schema locations. Only the first entry of the set is
						// used.
						if((schemaURI.equals("*.xsd") && errorSchema.eIsProxy())|| schemaURI.endsWith("wsdl")) {
							Set<String> set = (Set) resources.getWsdlInlineNamespace2Location().get(xsdElement.getSchema().getTargetNamespace());
							if(set != null && set.size() > 0) {
								schemaURI = set.iterator().next();
								// Both paths have the platform scheme stripped and are decoded, so
								// the relative path is computed between plain file paths.
								processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
								schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));

								String relUri = FileUtils.getRelativePath(schemaURI, processURI);
								MigrationUtils.addImport(process, errorSchema.getTargetNamespace(), relUri, "http://schemas.xmlsoap.org/wsdl/");
							} else {
								set = (Set) resources.getSchemaNamespace2Location().get(xsdElement.getSchema().getTargetNamespace());
								if(set != null && set.size() > 0) {
									schemaURI = set.iterator().next();
									processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
									schemaURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));

									String relUri = FileUtils.getRelativePath(schemaURI, processURI);
									MigrationUtils.addImport(process, errorSchema.getTargetNamespace(), relUri, "http://www.w3.org/2001/XMLSchema");
								}
							}

						} else if(!schemaURI.equals("*.xsd")){
							String bw6ProcessPath = context.getProcessMigrationContext().getProcessPath().toString();
							fileLocation = FileUtils.getRelativePath(errorSchema.getSchemaLocation(), bw6ProcessPath);
							MigrationUtils.addImport(process, targetNamespace, fileLocation, "http://www.w3.org/2001/XMLSchema");
							MigrationUtils.convertFileToPlatformURI(context, xsdElement.getSchema());
						}
					}
				}
			}
			// The cached element is always set here, even when no import was added.
			variable.setXSDElement(xsdElement);
		}
		return variable;
	}

	public static Message buildProcessOperationMessage(IBw6MigrationContext context, ProcessReport processReport, Definition definition, Operation operation, ActivityReport activityReport, SmParticleTerm smParticleTerm, String messageName, String messageNsUri, String namespacePrefix, String schemaLocation, boolean saveSchemaFile){

		Message message = WSDLFactory.eINSTANCE.createMessage();
		
		// Example: messageName "Start" gives message "Start-Msg" and part "Start-Msg-Part".
		message.setQName(new QName(definition.getTargetNamespace(), messageName + "-" + "Msg")); //$NON-NLS-1$ //$NON-NLS-2$
		// Added before the schema is built, so on SmException or IOException the message stays in
		// the definition with no part.
		definition.addMessage(message);
		
		if (smParticleTerm != null) {
			try {
				URI schemaUri = URI.createFileURI(schemaLocation);
				SmSchema smSchema = smParticleTerm.getSchema();
				XSDSchema xsdSchema = buildSchema(context, processReport, schemaUri, smSchema, messageNsUri, saveSchemaFile, smParticleTerm.getName());

				if (xsdSchema != null) {
					// update() runs before the schema is wrapped into the WSDL types.
					xsdSchema.update();
					// Create schema extensibility element so we can add the schema to the WSDL
					XSDSchemaExtensibilityElement schemaElem = WSDLFactory.eINSTANCE.createXSDSchemaExtensibilityElement();
					schemaElem.setEnclosingDefinition(definition);
					schemaElem.setSchema(xsdSchema);
					javax.wsdl.Types types = definition.getTypes();

					// Types are created on first use and reused afterwards.
					if (types==null) {
						types = WSDLFactory.eINSTANCE.createTypes();
						definition.setTypes(types);
					}

					types.getExtensibilityElements().add(schemaElem);

					String termName = smParticleTerm.getName();
					// An empty or null term name is looked up as "bogusroot".
					if (termName == null || termName.equals("")) { //$NON-NLS-1$
						termName = "bogusroot"; //$NON-NLS-1$
					}

					XSDElementDeclaration elem = xsdSchema.resolveElementDeclaration(xsdSchema.getTargetNamespace(), termName);
					Part part = WSDLFactory.eINSTANCE.createPart();
					part.setName(messageName + "-" + "Msg" + "-" + "Part"); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
					try {
						part.setElementName(new QName(elem.getTargetNamespace(), elem.getName()));
						part.setElementDeclaration(elem);
					} catch (Exception ex) {
						context.getLogger().error(ex.getMessage(), ex);
					}
					definition.addNamespace(namespacePrefix, elem.getTargetNamespace());
					message.addPart(part);
				}

			} catch (SmException smEx) {
				context.getLogger().error(smEx.getLocalizedMessage(), smEx);
			} catch (IOException ioEx) {
				context.getLogger().error(ioEx.getLocalizedMessage(), ioEx);
			}
		}

		return message;
	}

	public static Message buildProcessOperationGenerateErrorFaultMessage(IBw6MigrationContext context, ProcessReport processReport, Definition definition, Operation operation, ActivityReport activityReport, SmParticleTerm term, String messageName, String messageNsUri, String namespacePrefix, String schemaLocation, Message errorMessage){

		Message message = WSDLFactory.eINSTANCE.createMessage();

		// Relies on the part naming used by buildProcessOperationMessage. For example, message
		// "Start-Msg" has part "Start-Msg-Part".
		Part errorMsgPart = (Part) errorMessage.getPart(errorMessage.getQName().getLocalPart() + "-" + "Part");
		XSDElementDeclaration errorElemDecl = errorMsgPart.getElementDeclaration();
		XSDSchema errorSchema = errorElemDecl.getSchema();
		XSDSchema generateErrorSchema = createGenerateErrorXSDSchema(context, messageNsUri);
		if (generateErrorSchema != null) {
			generateErrorSchema.update();
			if(errorSchema != null){
				XSDImport errorSchemaImport = BWXSDFactoryImpl.eINSTANCE.createXSDImport();
				errorSchemaImport.setNamespace(errorSchema.getTargetNamespace());
				// Inserted at index 0 because XML Schema requires imports to come before the other
				// top-level components.
				generateErrorSchema.getContents().add(0,errorSchemaImport);
				XSDComplexTypeDefinition dataType = (XSDComplexTypeDefinition) generateErrorSchema.resolveTypeDefinition("dataType");
				if (term != null) {
					String termName = term.getName();
					if (termName == null || termName.equals("")) { //$NON-NLS-1$
						termName = "bogusroot"; //$NON-NLS-1$
					}

					// Point the element particles of dataType at the root element of the error schema
					XSDElementDeclaration rootElem = errorSchema.resolveElementDeclaration(termName);
					// The template's dataType content is expected to be a particle wrapping a
					// model group.
					XSDParticle rootElemContent = (XSDParticle) dataType.getContent();
					XSDModelGroup xsdModelGroup = (XSDModelGroup) rootElemContent.getContent();
					EList<XSDParticle> particles = xsdModelGroup.getContents();
					for(XSDParticle particle : particles) {
						XSDParticleContent particleContent = particle.getContent();
						if(particleContent instanceof XSDElementDeclaration){
							XSDElementDeclaration elemDecl = (XSDElementDeclaration) particleContent;
							// Every element particle of dataType is redirected to the error
							// schema's root element.
							elemDecl.setResolvedElementDeclaration(rootElem);
						}
					}
				}
			}
			// Create schema extensibility element so we can add the schema to the WSDL
			XSDSchemaExtensibilityElement schemaElem = WSDLFactory.eINSTANCE.createXSDSchemaExtensibilityElement();
			schemaElem.setEnclosingDefinition(definition);
			schemaElem.setSchema(generateErrorSchema);
			javax.wsdl.Types types = definition.getTypes();
			if (types == null) {
				types = WSDLFactory.eINSTANCE.createTypes();
				definition.setTypes(types);
			}

			types.getExtensibilityElements().add(schemaElem);

			message.setQName(new QName(definition.getTargetNamespace(), messageName + "-" + "Msg")); //$NON-NLS-1$ //$NON-NLS-2$

			String termName = term != null ? term.getName() : null;
			if (termName == null || termName.equals("")) { //$NON-NLS-1$
				termName = "bogusroot"; //$NON-NLS-1$
			}

			// The part always points at the template's "Fault" element, whatever the term is.
			XSDElementDeclaration elem = generateErrorSchema.resolveElementDeclaration(generateErrorSchema.getTargetNamespace(), "Fault"); 
			Part part = WSDLFactory.eINSTANCE.createPart();
			part.setName(messageName + "-" + "Msg" + "-" + "Part"); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
			try {
				part.setElementName(new QName(elem.getTargetNamespace(), elem.getName()));
				part.setElementDeclaration(elem);
			} catch (Exception ex) {
				context.getLogger().error(ex.getMessage(), ex);
			}
			definition.addNamespace(namespacePrefix, elem.getTargetNamespace());
			message.addPart(part);
			// Unlike buildProcessOperationMessage, the message is added only when the template
			// schema loaded. Otherwise an empty, unnamed message is returned.
			definition.addMessage(message);
		}
		return message;
	}

	private static XSDSchema createGenerateErrorXSDSchema(IBw6MigrationContext context, String targetNamespace) {
		// The template is loaded at the "GenerateError.xsd" URI for this process.
		URI schemaUri = getGenerateErrorSchemaUri(context, "GenerateError");
		InputStream is = Bw6ProcessBuilderUtils.class.getResourceAsStream("/Schema/GenerateErrorSchema.xsd"); //$NON-NLS-1$
		XSDResourceImpl resource = new XSDResourceImpl();
		resource.setURI(schemaUri);

		try {
			resource.load(is, new HashMap<Object, Object>());
		} catch (IOException e) {
			e.printStackTrace();
		}
		XSDSchema schema = resource.getSchema();
		// The template's namespace is replaced by the caller's. "tns" is remapped so the
		// template's tns-qualified references resolve in the new namespace.
		schema.setTargetNamespace(targetNamespace);
		schema.getQNamePrefixToNamespaceMap().put("tns", targetNamespace);
		// update() re-resolves the components after the namespace change.
		schema.update();
		return schema;
	}    

	public static XSDSchema createErrorSchema(IMigrationContext context) {
		URI schemaUri = getErrorSchemaUri(context);
		// The bundled template is loaded at the "_error.xsd" URI. It is not retargeted, so it
		// keeps its own namespace.
		InputStream is = Bw6ProcessBuilderUtils.class.getResourceAsStream("/schema/_error.xsd"); //$NON-NLS-1$
		XSDResourceImpl resource = new XSDResourceImpl();
		resource.setURI(schemaUri);

		try {
			resource.load(is, new HashMap<Object, Object>());
		} catch (IOException e) {
			e.printStackTrace();
		}
		XSDSchema schema = resource.getSchema();
		schema.update();
		return schema;
	}    
}
