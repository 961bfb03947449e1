/*
 * Converts a BW5 end activity into the BW6 BPEL model in one of two forms. The first is a
 * "bw.internal.end" extension activity placed in a flow and bound to an input variable typed by
 * the process's recorded Output element. The second is a Reply tied to the process port type and
 * operation. The extension path reads the per-process element map from the migration context and
 * the migration resources from its vault. It sets the process interface output, adds schema
 * imports relative to the process location, and records each Fault element as a process error with
 * its own import.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.internalactivities.End;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesFactory;
import com.tibco.bw.core.model.util.BWExtensionFactory;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IEndActivityConverter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ProcessError;
import com.tibco.bx.bpelExtension.extensions.ProcessInterface;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Holds no state, so each convert call builds a new activity from its arguments and the migration
 * context.
 */
public class EndActivityConverter implements
		IEndActivityConverter {


	/**
	 * A new End model object is handed to buildVariable, which wraps it in an extension activity
	 * inside the given flow; the wrapper is returned, not the End.
	 */
	@Override
	public Activity convert(IBw6MigrationContext migrationContext,
			ProcessReport bw5gProcessReport,
			ActivityReport activity, Flow flow) {
		Process p = migrationContext.get6xProcess();
		org.eclipse.bpel.model.Activity bxActivity = null;

		End end = InternalactivitiesFactory.eINSTANCE.createEnd();
		bxActivity = buildVariable(migrationContext, p, activity, end, flow);
		return bxActivity;
	}

	/**
	 * Reply form of the end activity; this overload only builds the Reply and adds it to no flow.
	 */
	@Override
	public Activity convert(IBw6MigrationContext context, ProcessReport groupReport,
			ActivityReport activityReport, PortType processPortType,
			Operation processOperation) {
		return buildReplyActivity(context,groupReport,activityReport, processPortType,
				processOperation);
	
	}

	private org.eclipse.bpel.model.Activity buildReplyActivity(
			IBw6MigrationContext context, ProcessReport groupReport, ActivityReport activityReport,
			PortType processPortType, Operation processOperation) {
		
		org.eclipse.bpel.model.Reply bxRplyActivity = BWProcessBuilder.
											INSTANCE.createEmptyReply(true);
		bxRplyActivity.setName(activityReport.getName());

		// set partner link
		Process p = context.get6xProcess();
		// Without both a port type and an operation, the Reply is returned with only its name set.
		if (processPortType != null && processOperation != null) {
			PartnerLink partnerLink = setPartnerLink(bxRplyActivity, p, processPortType);

			// set operation
			bxRplyActivity.setOperation(processOperation);
		}
		return bxRplyActivity;
	}
	
	private PartnerLink setPartnerLink(Reply bxRplyActivity, Process p, PortType processPortType) {
		QName portTypeQNm = processPortType.getQName();
		// A port type without a QName leaves the Reply without a partner link and yields null.
		if (portTypeQNm != null) {

			// get partner link
			PartnerLink partnerLink = MigrationUtils.getPartnerLink(
					p.getPartnerLinks(), p.getName()
							+ portTypeQNm.getLocalPart());
			// The link is looked up by process name followed by the port type's local part, e.g.
			// process "Main" and local part "Svc" look up "MainSvc"; the lookup result is set as
			// returned.
			bxRplyActivity.setPartnerLink(partnerLink);
			return partnerLink;
		}
		return null;
	}

	/**
	 * Build BW6x End Activity
	 * 
	 * @param migrationContext
	 * @param process
	 * @param activity
	 * @param endActivity
	 * @param flow
	 * @return org.eclipse.bpel.model.Activity
	 */
	private org.eclipse.bpel.model.Activity buildVariable(
			IBw6MigrationContext migrationContext, Process process,
			ActivityReport activity, End endActivity, Flow flow) {

		ActivityExtension bxActivity;
		// The mangled name becomes the activity name, and the input variable name at 125 is
		// derived from that activity.
		String manipulatedBw5gActivityName = OutputBindingRunner
				.mangleActivityName(activity.getName());
		bxActivity = buildBxActivity(migrationContext.getLogger(), flow,
				manipulatedBw5gActivityName, "bw.internal.end", endActivity);

		String inName = BWProcessHelper.INSTANCE.getInputVariableName(bxActivity);

		ExtensibleElement bxScope = migrationContext.getActivityScope();
		MigrationResources resources = 
				 migrationContext.getResourceFromVault( 
				 EMigrationResourceType.MIGRATION_RESOURCES,
				 EMigrationResourceType.MIGRATION_RESOURCES.toString(), 
				 MigrationResources.class);
		// res is null when the migration resources hold no module entry for the BW5 process name;
		// it is only read below behind a null check.
		MigrationResources.ModuleResource res = resources.getResource2Module().
				get(migrationContext.get5xProcessReport().getName());

		// inside a catch block, reuse the already existing input variable
		if (migrationContext.isInCatchBlock()
				&& Bw6ProcessBuilderUtils.variableExists(migrationContext.getActivityScope(),inName)) {
			bxActivity.setInputVariable(inName);
		}

		// Runs only when the scope lacks the variable, so an existing variable, including the
		// reused catch-block one, is neither recreated nor retyped. A missing map level below
		// leaves the activity without an input variable.
		if (!Bw6ProcessBuilderUtils.variableExists(migrationContext.getActivityScope(),inName)) {
		
			
			// Keyed by process name, then by "Output", "Input" or "Fault", then by element key;
			// the single Output element sits under "ONLY_ONE_IN_MAP".
			Map<String,Map<String,Map<String,XSDElementDeclaration>>> proc2XsdElemMap =
					migrationContext.getSubprocess2XsdElement();
			if(proc2XsdElemMap!=null && !proc2XsdElemMap.isEmpty()){
				Map<String,Map<String,XSDElementDeclaration>> xsdElemMap =proc2XsdElemMap.get(process.getName());
				if(xsdElemMap !=null && !xsdElemMap.isEmpty()){
					Map<String,XSDElementDeclaration> elems = xsdElemMap.get("Output");
					if (elems  !=null && !elems.isEmpty() && elems.get("ONLY_ONE_IN_MAP") !=null) {
						XSDElementDeclaration xsdElem = elems.get("ONLY_ONE_IN_MAP");
						if(xsdElem.getName() ==null) xsdElem.setName(" ");
						try{
							// A failure while updating schema imports is logged and the variable
							// is still created.
							Bw6MigratorUtils.updateSchemaTypeDefinitionImports(migrationContext,
									process,xsdElem.getTargetNamespace(), xsdElem);
						}catch(Exception ex){
							migrationContext.getLogger().error(ex.getMessage(),ex);
						}
						// create variable
						Variable inputVariable = BWProcessBuilder.
								INSTANCE.createVariable(process, inName, true);
						// Marks the variable as an "out" parameter of the process.
						inputVariable.addExtensibilityElement(
								BWExtensionFactory.createBWExtensionElement(
										"tibex:parameter", "out"));
						inputVariable.setXSDElement(xsdElem);

						// The activity scope is expected to be either the process itself or a
						// Scope; the variable then also goes into the process variables.
						if (bxScope instanceof Process)
							((Process) bxScope).getVariables().getChildren().add(
									inputVariable);
						else
							((Scope) bxScope).getVariables().getChildren().add(
									inputVariable);

						// Add variable into process
						process.getVariables().getChildren().add(inputVariable);

						bxActivity.setInputVariable(inName);

						

						ProcessInterface pInterface = BWProcessHelper.
								INSTANCE.getProcessInterface(process);
						String output=null;
						// Output is written as "{namespace}name", e.g. namespace "urn:a" and name
						// "Out" give "{urn:a}Out"; with no namespace, only the bare name is used.
						if(xsdElem.getTargetNamespace() != null){
							output = "{"+xsdElem.getTargetNamespace()+"}"+xsdElem.getName();
						}else
						output=xsdElem.getName();
						pInterface.setOutput(output);
						
					
						XSDSchema xsdSchema = xsdElem.getSchema();
						// An import is attempted only when both the module's target path and the
						// schema location are known.
						String processURI = res !=null?res.getTargetPath():null;
						String schemaURI = xsdSchema !=null?xsdSchema.getSchemaLocation():null;
						if(processURI!=null && schemaURI !=null){
							// A schema location of "*.xsd" is resolved through the inline-WSDL
							// namespace map and imported as WSDL. Only the first entry of the
							// location set is used.
							if(schemaURI.equals("*.xsd")){
								Set<String> set = 
										resources.getWsdlInlineNamespace2Location().get(
										xsdElem.getSchema().getTargetNamespace());
								if(set !=null && set.size()>0){

								schemaURI = set.iterator().next();
								processURI =
										URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
								schemaURI =
										URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
								// Both paths are stripped of the platform file scheme and
								// URI-decoded first, so the relative path compares plain file
								// paths.
								String relUri = FileUtils.getRelativePath(
										schemaURI, processURI);
								MigrationUtils.addImport(process,xsdSchema.getTargetNamespace(),
										relUri,"http://schemas.xmlsoap.org/wsdl/");


							}else{
								// With no inline-WSDL entry, the schema namespace map is tried and
								// the import is typed as XML Schema; an empty or missing set adds
								// no import.
								set = resources.getSchemaNamespace2Location().get(xsdElem.getSchema().getTargetNamespace());
								if(set !=null && set.size()>0){
									schemaURI = set.iterator().next();
									 processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
									schemaURI =URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
									String relUri = FileUtils.getRelativePath(schemaURI, processURI);
									MigrationUtils.addImport(process,xsdSchema.getTargetNamespace(),
											relUri,"http://www.w3.org/2001/XMLSchema");
								}
							}
								
							}else{
								 // Any other schema location is made relative to the module target
								 // path directly.
								 processURI = URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(processURI));
								schemaURI =URI.decode(FileUtils.stripPlatformFileUriSchemeFromPath(schemaURI));
								String relUri = FileUtils.getRelativePath(schemaURI, processURI);
								MigrationUtils.addImport(process,xsdSchema.getTargetNamespace(),
										relUri,"http://www.w3.org/2001/XMLSchema");
							}
							
						}
					}
				
					// Fault elements are handled whether or not an Output element was found.
					elems = xsdElemMap.get("Fault");
					if (elems !=null && !elems.isEmpty()) {

						ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);
						// Add process errors
						EList<ProcessError> errors = pInterface.getErrors();
						for (XSDElementDeclaration fault : elems.values()) {
							// Faults whose name matches an existing process error are skipped, so
							// running the conversion twice adds no duplicate errors.
							if(isErrorExist(errors,fault)){
								continue;
							}
							ProcessError error = ExtensionsFactory.eINSTANCE.createProcessError();
							error.setName(fault.getName());
							// The error reference uses the same "{namespace}name" form as the
							// output.
							error.setError("{" + fault.getTargetNamespace()+ "}"
									+ fault.getName());
							errors.add(error);
							
							XSDSchema xsdSchema = fault.getSchema();
							String fileLocation = "";
							String targetNamespace = null;

							// A fault with no schema is still recorded as an error but gets no
							// import.
							if (xsdSchema == null) {
								targetNamespace = fault.getTargetNamespace();
								continue;
							}else{
								targetNamespace = xsdSchema.getTargetNamespace();	
							}
							
							// A null schema location or an unresolved proxy schema adds no import.
							if (xsdSchema.getSchemaLocation() == null || xsdSchema.eIsProxy()) {
								// no schema location to import from
							} else {
							
								if (xsdSchema.getSchemaLocation().equals("*.xsd")) {
									String bw6ProcessPath = migrationContext.getProcessMigrationContext().getProcessPath().toString();
									 // Here fileLocation starts empty, so it stays empty, and the
									 // steps below reduce to a namespace-only XML Schema import
									 // added unless importExists reports one.
									 fileLocation = fileLocation ==null && !fileLocation.equalsIgnoreCase("*.xsd")?
											FileUtils.getRelativePath(xsdSchema.getSchemaLocation(),
													bw6ProcessPath):fileLocation;
											if(!MigrationUtils.importExists(process, targetNamespace,
													fileLocation,"http://www.w3.org/2001/XMLSchema")){
												boolean isInline = fileLocation!=null || fileLocation.equalsIgnoreCase("*.xsd");
												if(isInline)
													MigrationUtils.addImport(process,targetNamespace, "http://www.w3.org/2001/XMLSchema");
												else
										MigrationUtils.addImport(process,targetNamespace, fileLocation, "http://www.w3.org/2001/XMLSchema");
									}		
								} else {
									// The import location is relative to the BW6 process resource
									// URI; if the fault's containing resource cannot be reached,
									// the schema location is used instead.
									String bw6ProcessPath = migrationContext.get6xProcess().eResource().getURI().toString();
									try{
										fileLocation = FileUtils.getRelativePath(fault.eContainer().eResource().getURI().toString(),
												bw6ProcessPath);
									}catch(Exception e){
										fileLocation = FileUtils.getRelativePath(xsdSchema.getSchemaLocation(), bw6ProcessPath);
									}
									MigrationUtils.addImport(process,targetNamespace, fileLocation, "http://www.w3.org/2001/XMLSchema");									
								}
							}

						}
					}
				}
			}
		}
		return bxActivity;
	}
	
	/**
	 * Matches by element name only, so two faults with the same name in different namespaces count
	 * as one error.
	 */
	private boolean isErrorExist(EList<ProcessError> errors, XSDElementDeclaration fault){
		for(ProcessError error: errors){
			if(fault.getName().equals(error.getName())) return true;
		}
		
		return false;
	}

	/**
	 * Build generic BW activity
	 * 
	 * @param logger
	 * @param flow
	 * @param activityName
	 * @param bw6ActivityTypeId
	 * @param bw6Act
	 * @return ActivityExtension
	 */
	private ActivityExtension buildBxActivity(ILogger logger, Flow flow,
			String activityName, String bw6ActivityTypeId, EObject bw6Act) {
		// The extension activity gets its name before the flow check, which is what it is compared
		// by.
		ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE
				.createActivityExtension();
		bxActivity.setName(activityName);
		// Added to the flow only when the flow check finds no matching activity, so repeat
		// conversion does not add a second copy.
		if (!Bw6ProcessBuilderUtils.flowActivityExists(flow, bxActivity))
			flow.getActivities().add(bxActivity);

		// A failure while configuring the BW6 activity is logged, and the activity is still
		// returned in whatever state it reached.
		try {
			BWProcessBuilder.INSTANCE.createBxActivity(activityName,
					bw6Act.eClass(), bw6ActivityTypeId, bxActivity, bw6Act);
		} catch (Exception ex) {
			logger.error(ex.getLocalizedMessage(), ex);
		}
		return bxActivity;
	}
	
}
