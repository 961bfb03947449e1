/*
 * Builds the SetContext model activity for a migrated Set Context activity and wires the enclosing
 * process to carry the context value. It turns the configured context resource path into a job
 * shared variable name and looks up that variable's schema element in the workspace project. It
 * then branches on the inherited isCallable flag. Both branches add an element context parameter
 * to the interface context of the process's first partner link, import the element's schema,
 * regenerate the context variables and add a process variable typed by the element.
 */
package com.tibco.bw.tools.migrator.v6.palette.service;

import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.core.model.internalactivities.ActivityContextDirection;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesFactory;
import com.tibco.bw.core.model.internalactivities.SetContext;
import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.ContextDirection;
import com.tibco.bx.bpelExtension.extensions.ElementContextParameter;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.InterfaceContext;
import com.tibco.pe.model.ActivityReport;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * This class is meant to migrate Set Context activities, both Callable and Non callable
 * 
 *
 */
public class SetContextActivityMigrator extends AbstractContextActivityMigrator {
	
		/**
		 * Method for migrating a Set Context activity
		 * @param migrationContext
		 * @param config
		 * @param activity
		 * @return the migrated Set Context activity
		 * @throws UnSupportedMigrationException
		 */
		public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps config, ActivityReport activity) throws UnSupportedMigrationException {
			
			initialize(migrationContext);
			
			SetContext v6ActivityContext = InternalactivitiesFactory.eINSTANCE.createSetContext();
			// The cast requires the context to also implement IMigrationContextExtension, which
			// supplies the process being built.
			IMigrationContextExtension migrationContextExt = (IMigrationContextExtension)migrationContext;
			
			String in = config.getPropertyValueAsString((byte) 11);
			
			RepoAgent repoAgnet = migrationContext.getRepoAgent();
			
			// Trace: /Shared/My Var.contextResource becomes Shared/My Var, then Shared.My Var,
			// then Shared.My-Var, and finally Shared-My-Var. Slashes, whitespace runs and dots all
			// end up as hyphens.
			String jsv = in.substring(1).replace(".contextResource", "").trim();//Doing a substring to get rid of leading forward slash
			//Check for dots or slashes and format them properly
			if (jsv.contains("/")){
				jsv = jsv.replace("/", ".");
			}
			jsv = jsv.replaceAll("\\s+","-");	
			if (jsv.contains(".")){
				jsv = jsv.replace(".","-");
			}
			// The variable and its schema element are resolved in the workspace project named by
			// the repository agent. xsdElementDef may be null, and every later use checks for that
			// first.
			String migratingprojectName = repoAgnet.getProjectName();
			IProject iProject = ResourcesPlugin.getWorkspace().getRoot().getProject(migratingprojectName);
			JobSharedVariable jsvo = BWJobSharedVariablesHelper.INSTANCE.getJobSharedVariable(iProject, jsv);
			XSDElementDeclaration xsdElementDef = BWJobSharedVariablesHelper.INSTANCE.getXSDSchemaElementDeclaration(jsvo);
			
			// Callable activities go through the fixed shared-context partner and use the variable
			// name as the operation. Other activities reuse the partner and first operation of the
			// process's own partner link.
			if (isCallable){
				v6ActivityContext.setPartnerName("__BW_6_Shared_Context_Service_");
				// When the project has no such variable, the element comes from the inherited
				// getXSDElement lookup. For a shared-module variable, the operation name takes the
				// //module//name form.
				if(xsdElementDef==null){
					xsdElementDef = (XSDElementDeclaration)getXSDElement(migrationContextExt,jsv);
					if (jsvSharedModule){
						jsv = new StringBuilder("//").append(smName).append("//").append(jsv).toString();//Shared module variables use the // format
					}
				}
				v6ActivityContext.setOperationName(jsv);
				// Only the first partner link, its first role and the first operation of that
				// role's port type are used.
				if (migrationContextExt.get6xProcess().getPartnerLinks() !=null){				
					PortType portType = migrationContextExt.get6xProcess().getPartnerLinks().getChildren().get(0).getPartnerLinkType().getRole().get(0).getPortType();
					Operation oper = portType.getEOperations().get(0);
					//Handle the Interface Parameter creation at this level				
					//Lets get the Parent process context
					PartnerLink parentProcessPartnerLink = 
							migrationContextExt.get6xProcess().getPartnerLinks().getChildren().get(0);
					InterfaceContext interfaceContext =
							BWProcessHelper.INSTANCE.getInterfaceContext(parentProcessPartnerLink);
					// The interface context is created and attached only when the partner link has
					// none, so a later Set Context activity adds its parameter to the existing
					// one.
					if (interfaceContext == null) {
						interfaceContext = ExtensionsFactory.eINSTANCE.createInterfaceContext();
						parentProcessPartnerLink.addExtensibilityElement(interfaceContext);
					}
					ElementContextParameter param = 
							ExtensionsFactory.eINSTANCE.createElementContextParameter();
					// The parameter name is generated by NameGenerator against this partner link,
					// with an empty prefix.
					String name = NameGenerator.getUniqueParameterName(parentProcessPartnerLink, "");
					param.setName(name);
					param.setDirection(ContextDirection.OUTPUT_LITERAL);
					// Without a resolved element, the parameter gets no context element and no
					// schema is imported for it.
					if (xsdElementDef !=null){
						String nameSpace = xsdElementDef.getTargetNamespace();
						String localName = xsdElementDef.getName();				
						QName refElement = new QName(nameSpace,localName);
						param.setContextElement(refElement);
					}
					// Ties the parameter to the port type's first operation only when that
					// operation has a name.
					if(oper.getName() != null) {
						param.getOperationNames().add(oper.getName());
					}					
					interfaceContext.getParameters().add(param);
					//Import the element's schema for the parameter
					BWProcessImportHandler importHandler = new BWProcessImportHandler(param);
					if (xsdElementDef !=null){
						importHandler.ensureImported(xsdElementDef);
					}					
					//Ensure that the parameter variables & activity context variables are added properly
					BWProcessBuilder.INSTANCE.createContextParameterVariables(parentProcessPartnerLink, param);
					// Context variables for the output direction are refreshed on the partner link
					// after the parameter's own variables are created.
					BWProcessBuilder.INSTANCE.updateActivityContextVariables(ContextDirection.OUTPUT_LITERAL, parentProcessPartnerLink);
				}
				if (xsdElementDef !=null){
					// Adds a process variable named after the activity and typed by the element's
					// URI.
					Bw6ProcessBuilderUtils.createVariableFromTypeRef(migrationContextExt, activity, activity.getName(), null, URI.createURI(xsdElementDef.getURI()));
				}
			}
			else{
				// The direction is OUTPUT by default. A reference binding on the partner link
				// switches both the activity and the parameter to the input direction.
				v6ActivityContext.setDirection(ActivityContextDirection.OUTPUT);
				if (migrationContextExt.get6xProcess().getPartnerLinks() !=null){				
					PortType portType = migrationContextExt.get6xProcess().getPartnerLinks().getChildren().get(0).getPartnerLinkType().getRole().get(0).getPortType();
					Operation oper = portType.getEOperations().get(0);
					v6ActivityContext.setOperationName(oper.getName());
					// Partner and operation names come from the process's first partner link. With
					// no partner links, they stay unset.
					v6ActivityContext.setPartnerName(migrationContextExt.get6xProcess().getPartnerLinks().getChildren().get(0).getName());
					//Handle the Interface Parameter creation at this level				
					//Lets get the Parent process context
					PartnerLink parentProcessPartnerLink = 
							migrationContextExt.get6xProcess().getPartnerLinks().getChildren().get(0);
					boolean isRefBinding = isReferenceBinding(parentProcessPartnerLink);
					if (isRefBinding){
						v6ActivityContext.setDirection(ActivityContextDirection.INPUT);
					}
					InterfaceContext interfaceContext =
							BWProcessHelper.INSTANCE.getInterfaceContext(parentProcessPartnerLink);
					if (interfaceContext == null) {
						interfaceContext = ExtensionsFactory.eINSTANCE.createInterfaceContext();
						parentProcessPartnerLink.addExtensibilityElement(interfaceContext);
					}
					ElementContextParameter param = 
							ExtensionsFactory.eINSTANCE.createElementContextParameter();
					String name = NameGenerator.getUniqueParameterName(parentProcessPartnerLink, "");
					param.setName(name);
					param.setDirection(isRefBinding ? ContextDirection.INPUT_LITERAL : ContextDirection.OUTPUT_LITERAL);
					if (xsdElementDef !=null){
						String nameSpace = xsdElementDef.getTargetNamespace();
						String localName = xsdElementDef.getName();				
						QName refElement = new QName(nameSpace,localName);
						param.setContextElement(refElement);
					}
					if(oper.getName() != null) {
						param.getOperationNames().add(oper.getName());
					}					
					interfaceContext.getParameters().add(param);
					//Import the element's schema for the parameter and the process
					BWProcessImportHandler importHandler = new BWProcessImportHandler(param);
					if (xsdElementDef !=null){
						importHandler.ensureImported(xsdElementDef);
						// Besides the parameter-level import, the process itself gets an XML
						// Schema import of the element's namespace. This import is skipped when
						// one without a location already exists.
						Import imp = BPELFactory.eINSTANCE.createImport();
						imp.setNamespace(xsdElementDef.getSchema().getTargetNamespace());
						imp.setImportType("http://www.w3.org/2001/XMLSchema");
						org.eclipse.bpel.model.Process process = migrationContextExt.get6xProcess();
						if (!Bw6ProcessBuilderUtils.importExistsWithoutLocation(((IBw6MigrationContext)migrationContext), process, imp)){
							process.getImports().add(imp);
						}
					}	
					//Ensure that the parameter variables & activity context variables are added properly
					BWProcessBuilder.INSTANCE.createContextParameterVariables(parentProcessPartnerLink, param);
					BWProcessBuilder.INSTANCE.updateActivityContextVariables(isRefBinding ? ContextDirection.INPUT_LITERAL : ContextDirection.OUTPUT_LITERAL, parentProcessPartnerLink);
				}
				if (xsdElementDef !=null){
					Bw6ProcessBuilderUtils.createVariableFromTypeRef(migrationContextExt, activity, activity.getName(), null, URI.createURI(xsdElementDef.getURI()));
				}
			}			
			return v6ActivityContext;
		}
}
