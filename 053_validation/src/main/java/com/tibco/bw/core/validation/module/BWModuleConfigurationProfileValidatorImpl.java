/*
 * Checks a module's configuration profiles against its composite and returns the problems found. A
 * null or empty profile list gives an empty result before the composite is even checked. Each
 * profile is checked for a property count equal to the composite's. Each variable's type is
 * compared with the type first seen for the same name in any earlier profile, through varTypeMap,
 * which is shared across the loop. Variable names get the NCName check only while the profile flag
 * is still set, which is true only for the first profile and only when the product version calls
 * for it.
 */
package com.tibco.bw.core.validation.module;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.core.validation.BWResourceValidationContextImpl;
import com.tibco.bw.core.validation.ValidationResultImpl;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.ResourceValidationContext;
import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.module.ModuleConfigurationProfileValidator;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BWModuleConfigurationProfileValidatorImpl implements
		ModuleConfigurationProfileValidator {

	/**
	 * Used without a null check in validateModuleProfileConfigurations, so the constructor must
	 * receive a non-null resolver.
	 */
	ReferencedResourceResolver referencedResourceLoader;
	
	public BWModuleConfigurationProfileValidatorImpl(ReferencedResourceResolver referencedResourceResolver){
		this.referencedResourceLoader = referencedResourceResolver;
	}
	
	/**
	 * @see com.tibco.bw.validation.module.ModuleConfigurationProfileValidator#validateModuleProfileConfigurations(List, Object)
	 */
	public ValidationResult validateModuleProfileConfigurations(
			List moduleProfileModels, Object compositeModel) throws ValidationException {
		
		// The empty check comes first, so a null composite with no profiles is not treated as an
		// error.
		if (moduleProfileModels == null || moduleProfileModels.isEmpty()){
			return new ValidationResultImpl();
		}
		else if (compositeModel == null){
			LocalizedMessage message =  new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[]{"composite", null});
			throw new ValidationException(message);
		}
		else if ( !(compositeModel instanceof Composite) ){
			LocalizedMessage message =  new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[]{"composite", "not valid com.tibco.amf.sca.model.composite.Composite."});
			throw new ValidationException(message);
		}
		
		Composite composite = (Composite)compositeModel;
		
		ResourceValidationContext context = new BWResourceValidationContextImpl(composite);
		
		// The version decides whether NCName checks apply at all.
		String productVersion = referencedResourceLoader.getProductVersionForProject(composite);
		boolean enforceNcNameCheck = BWCoreValidationHelper.enforceNcNameCheck(productVersion);
		
		Iterator listItr = moduleProfileModels.iterator();
		
		// Maps each variable name to the type literal it first had in any profile. Example:
		// profile dev declares port as Integer and profile prod declares it as String, so prod's
		// variable is reported with String as its type and Integer as the earlier one.
		Map<String,String> varTypeMap = new HashMap<String, String> ();		
		
		while(listItr.hasNext()){
			Object moduleProfileModel = listItr.next();
			// A non-profile element aborts the whole call with an exception, and any problems
			// already found in earlier profiles are lost.
			if(! (moduleProfileModel instanceof SubstitutionVariables) ){
				LocalizedMessage message =  new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[]{"module configuration profile", "not a valid com.tibco.neo.svar.svarmodel.SubstitutionVariables."});
				throw new ValidationException(message);
			}
			
			SubstitutionVariables vars = (SubstitutionVariables)moduleProfileModel;

			String profileName = null;
			
			// The profile name is the file name without its extension, for example "dev.substvar"
			// gives "dev". Any other resource leaves it null in the messages.
			if (vars.eResource() != null && vars.eResource().getURI() != null) {
				String fileName = vars.eResource().getURI().lastSegment();
				if (fileName != null && fileName.endsWith(".substvar")) {
					profileName = fileName.replace(".substvar", "");
				}
			}
							
			//Check that the property count matches the profile
			
			if ( composite.getProperties().size() != vars.getSubstitutionVariables().size()){
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_MODULE_PROFILE_CONFIGURATION_PROPERTY_NUMBER_MISMATCH_CONFIG_ERROR, new String[]{profileName, composite.getName()});
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			}
			
			Iterator<SubstitutionVariable> itr = vars.getSubstitutionVariables().iterator();
			while(itr.hasNext()){
				SubstitutionVariable var = itr.next();			
				// Variables without a type take no part in the type consistency check.
				if (var.getType() != null) {
					String typeName = varTypeMap.get(var.getName());
					
					if (typeName == null) {
						varTypeMap.put(var.getName(), var.getType().getLiteral());						
					} else if (!var.getType().getLiteral().equals(typeName)) {
						LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_MODULE_PROFILE_CONFIGURATION_PROPERTY_TYPE_MISMATCH_CONFIG_ERROR, new String[]{var.getType().getLiteral(), var.getName(), profileName, composite.getName(), typeName});
						context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), var);						
					}				
			    }
				
				if (enforceNcNameCheck) {
					String varName = var.getName();
					// Only the part after the last slash is checked, so "a/b/port" is tested as
					// "port". The message still shows the full name.
					if (varName.lastIndexOf("/") != -1) {
						varName = varName.substring(varName.lastIndexOf("/") + 1);
					}
					
					if (!BWCoreValidationHelper.isValidName(varName)) {
				    	LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_NCNAME_CONFIG_ERROR, new String [] {"ModuleProperty", var.getName(),"BusinessWorks Module", composite.getName()});
						context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()), var);
				    }
				}
				
			}
			
			// Property names are only checked in the first profile
			enforceNcNameCheck = false;
			
		}
		
		// Problems from all profiles end up in this one result.
		ValidationResult result = new ValidationResultImpl(context.getProblems());
		
		return result;
	}
}
