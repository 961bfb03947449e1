/*
 * Validates process properties and process variables, writing errors and warnings into a
 * ProcessValidationContext supplied by the caller. A property is checked by where its value comes
 * from: a literal, a module property found among the module profile's substitution variables, or a
 * "//"-prefixed name that refers to another workspace project. Properties that name shared
 * resources are resolved through a ReferencedResourceResolver. A variable is checked for a
 * declared type, element or message that resolves to a loaded schema or definition.
 */
package com.tibco.bw.core.validation.emf;

import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bw.validation.process.ProcessValidationContext;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;

import org.eclipse.bpel.model.From;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class VariableValidator {
	/**
	 * Expects the context's model to be a Process and its module profile, when present, to be
	 * SubstitutionVariables; otherwise the casts below fail.
	 */
	public void validateProcessPropertyConfiguration(ProcessValidationContext context, Variable processVar) throws ValidationException {
		boolean isPrivateProperty = BWCoreValidationHelper.isPrivateProperty(processVar);
		
		Process model = (Process) context.getModel();
		SubstitutionVariables sVars = (SubstitutionVariables)context.getModuleProfileModel();
		From from = processVar.getFrom();
		
		if (from == null || from.getLiteral() == null) {
			// the value is not a literal
			
			// 1. if this is a private property without a module property, then create error message.
			String modulePropertyName = BWCoreValidationHelper.getSourcedModulePropertyName(processVar);
			// With no sourced module property, a private property yields an error and a public one
			// only a warning. Unlike the errors, the warning is created without the variable as
			// its target.
			if (modulePropertyName == null) {
				if(isPrivateProperty) { 
					LocalizedMessage lmsg  = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PRIVATE_PROPERTY_CONFIG_ERROR,new String[]{processVar.getName(),model.getName()});
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), processVar);
				} else {
					LocalizedMessage lmsg  = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PUBLIC_PROPERTY_CONFIG_WARNING,new String[]{processVar.getName(),model.getName()});
					context.createWarning(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
				}
			} else {
			// 2. if the project parameter name is not found in SVar profile, then there will
			//    be an error message for it be left without a value.
				
				if (sVars != null) {
					// Without a module profile none of the module-property checks run. Names
					// without "//" are local and must match a substitution variable in the
					// profile.
					if(!modulePropertyName.contains("//")){
						SubstitutionVariable sVar = BWCoreValidationHelper.findSVar(sVars,modulePropertyName);
						if (sVar == null) {
							LocalizedMessage lmsg  = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROPERTY_UNRESOLVED_MODULE_PROPERTY_ERROR,new String[]{"process",processVar.getName(),"process",model.getName(),modulePropertyName});
							context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), processVar);
						}	else {
							// For a shared-resource property, the substitution variable's default
							// value is used as the resource reference. If no resolver is
							// available, the check is skipped silently.
							if (BWCoreValidationHelper.isSharedResourceProperty(processVar)) {					
								ReferencedResourceResolver resolver = BWCoreValidationHelper.getResolver(model.getElement());
								if (resolver != null) {
									Object srModel = resolver.resolveSharedResourceModel(model,sVar.getDefaultValue());
									if (srModel == null) {
										LocalizedMessage lmsg  = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROPERTY_UNRESOLVED_SR_ERROR,new String[]{processVar.getName(),model.getName(),sVar.getDefaultValue()});
										context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), processVar);
									}
								}
							}
						}
					} else if (modulePropertyName.contains("//")&&modulePropertyName.indexOf("/",2)!=-1){
						String projectNameFromMP =modulePropertyName.substring(2,modulePropertyName.indexOf("/",2));
						if(!existProjectInWorkspace(projectNameFromMP)){
							LocalizedMessage lmsg  = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROPERTY_UNRESOLVED_EXTERNAL_MODULE_PROPERTY_NO_PROJECT_ERROR,new String[]{"process",processVar.getName(),"process",model.getName(),modulePropertyName,projectNameFromMP});
							context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), processVar);							
						}
					}
				}
			}
		} else {
			// With a literal value, only shared-resource properties need checking, and the literal
			// itself is the resource reference passed to the resolver.
			if (BWCoreValidationHelper.isSharedResourceProperty(processVar)) {
				String propertyValue = from.getLiteral();
				if (propertyValue != null) {
					ReferencedResourceResolver resolver = BWCoreValidationHelper.getResolver(model.getElement());
					if (resolver != null) {
						Object srModel = resolver.resolveSharedResourceModel(model,propertyValue);
						if (srModel == null) {
							LocalizedMessage lmsg  = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROPERTY_UNRESOLVED_SR_ERROR,new String[]{processVar.getName(),model.getName(),propertyValue});
							context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), processVar);
						}
					}
				}	
			}
				
		} 
		
		// Runs after either branch, so a property can get both a value-source problem and a
		// missing-type error. The type-name message argument is null because no type exists.
		if (processVar.getType() == null && processVar.getXSDElement() == null && processVar.getMessageType() == null ) {
			LocalizedMessage lmsg  = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROPERTY_VARIABLE_NO_TYPE_ERROR,new String[]{"property",processVar.getName(),null,model.getName()});
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), ResourcesMessageBundle.BW_VALIDATION_PROPERTY_VARIABLE_NO_TYPE_ERROR_RESOLUTION.format(), BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), processVar);

		} 
		
	}
	
	/**
	 * Checks whether a project with the given name exists in the current workspace.
	 * @param projectName
	 */
	public boolean existProjectInWorkspace(String projectName){
		// Compares names with equals, so the match is exact and case-sensitive; every call scans
		// all projects in the workspace root.
		IProject[] projects=ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for(IProject project:projects){
			if(project.getName().equals(projectName))
				return true;
		}
		return false;
	}
	
	public void validateProcessVariableConfiguration(ProcessValidationContext context,Variable processVar) throws ValidationException {
		boolean isInvalid = false;
		
		Process model = (Process) context.getModel();
		XSDTypeDefinition type = processVar.getType();
		XSDElementDeclaration elementDecl = processVar.getXSDElement();
		Message message = processVar.getMessageType();
		String typeQName = null;
		// With no type of any kind the method reports it and returns, so the resolution checks
		// below never see a fully empty declaration.
		if (type == null && elementDecl == null && message == null ) {
			LocalizedMessage lmsg  = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROPERTY_VARIABLE_NO_TYPE_ERROR,new String[]{"variable",processVar.getName(),null,model.getName()});
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), ResourcesMessageBundle.BW_VALIDATION_PROPERTY_VARIABLE_NO_TYPE_ERROR_RESOLUTION.format(), BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), processVar);
			return;
		} else {
			// Only the first non-null of type, element and message, in that order, is examined. A
			// proxy is a reference that was never loaded, and a missing schema or enclosing
			// definition means the declaration is detached. Either way the declared QName is kept
			// for the error message.
			if (type != null) {
				if (type.eIsProxy() || type.getSchema() == null) {
					isInvalid = true;
					typeQName = type.getQName();
				}	
				
			} else if (elementDecl != null) {
				if (elementDecl.eIsProxy() || elementDecl.getSchema() == null) {
					isInvalid = true;
					typeQName = elementDecl.getQName();
				}
				
			} else if (message != null) {
				if (message.eIsProxy() || message.getEnclosingDefinition() == null) {
					isInvalid = true;
					typeQName = message.getQName().toString();
				}
			}
			
			if(isInvalid) {
				LocalizedMessage lmsg  = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROPERTY_VARIABLE_UNRESOLVED_TYPE_ERROR,new String[]{"variable",processVar.getName(),typeQName,model.getName()});
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),ResourcesMessageBundle.BW_VALIDATION_PROPERTY_VARIABLE_UNRESOLVED_TYPE_ERROR_RESOLUTION.format(),BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), processVar);
			}
		} 		
		
	}
	/**
	 *  Validates the process property configuration for an external module property.
	 */
	public void validateProcessPropertyConfigurationForExternalMP(ProcessValidationContext context, Variable processVar,String projectName) throws ValidationException {		
		// Only the sourced-value case is handled: a literal value leaves nothing to check, and a
		// missing module profile skips the lookup.
		Process model = (Process) context.getModel();
		SubstitutionVariables sVars = (SubstitutionVariables)context.getModuleProfileModel();
		From from = processVar.getFrom();		
		if (from == null || from.getLiteral() == null) {
			String  modulePropertyName = BWCoreValidationHelper.getSourcedModulePropertyName(processVar);
			// 2. if the project parameter name is not found in SVar profile, then there will
			//    be an error message for it be left without a value.
			if (sVars != null) {
				// The name must contain "//" + projectName + "//", for example "//proj//name" for
				// project "proj"; other names, including local ones, are ignored here.
				if(modulePropertyName != null && modulePropertyName.contains("//"+projectName+"//")){
					// The external prefix is stripped so the profile lookup uses the bare property
					// name.
					modulePropertyName=getExternalPropertyName(modulePropertyName);
					SubstitutionVariable sVar = BWCoreValidationHelper.findSVar(sVars,modulePropertyName);
					if (sVar == null) {
						LocalizedMessage lmsg  = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_PROPERTY_UNRESOLVED_EXTERNAL_MODULE_PROPERTY_ERROR,new String[]{"process",processVar.getName(),"process",model.getName(),modulePropertyName,projectName});
						context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), processVar);
					}	
				}
			}
		} 
	}
	/**
	 * generate external property name from propertyNameComposedName
	 */
	private String getExternalPropertyName(String propertyNameComposedName){	
		// A "///" separator is tried first, and the text from two characters after its last
		// occurrence is kept; otherwise the last "//" is used. For "//proj//name" there is no
		// "///", and the last "//" is at 6, so substring(8) gives "name". A separator found only
		// at position 0, or not at all, yields the empty string.
		int lastIndex=propertyNameComposedName.lastIndexOf("///");
		String propName="";
		if(lastIndex>0){
			propName=propertyNameComposedName.substring(lastIndex+2);
		} else{
			lastIndex=propertyNameComposedName.lastIndexOf("//");
			if(lastIndex>0){
				propName=propertyNameComposedName.substring(lastIndex+2);
			}
		}		
		return propName;
	}
}
