/*
 * Checks a module's manifest attributes and returns every problem found as one validation result,
 * throwing only when the attribute map itself is null. All problems go into one validation context
 * built from the same attributes. The module must carry the application-module header, the
 * shared-module header or the plain BusinessWorks header. Unless the module is flagged as an
 * external shared module, its bundle version must end in ".qualifier". A version without it is
 * reported as an error or a warning, chosen by a workspace preference.
 */
package com.tibco.bw.core.validation.module;

import com.tibco.bw.core.validation.ValidationResultImpl;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.module.ModuleConfigValidationContext;
import com.tibco.bw.validation.module.ModuleMetadataValidator;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

// Validates the BusinessWorks headers and the bundle version of a module manifest
public class BWModuleMetadataValidatorImpl implements ModuleMetadataValidator {
	
	// Constants
	private static final String TIBCO_BW_HEADER = "TIBCO-BW";
	private static final String TIBCO_BW_APPMODULE_HEADER = "TIBCO-BW-ApplicationModule";
	private static final String TIBCO_BW_SHAREDMODULE_HEADER = "TIBCO-BW-SharedModule";
	private static final String BUNDLE_SYMBOLIC_NAME = "Bundle-SymbolicName";
	private static final String MANIFEST_BUNDLE_VERSION_HEADER = "Bundle-Version";
	private static final String COM_TIBCO_BW_CORE_DESIGN_RESOURCE = "com.tibco.bw.core.design.resource";

	public ValidationResult validateMetadata(Map<String, String> metaDataAttributes) throws ValidationException {
		if (metaDataAttributes == null) {
			LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[] { "metadata map", null });
			throw new ValidationException(message);
		}
		
		// The context collects the problems reported below, and its problem list becomes the
		// returned result.
		ModuleConfigValidationContext context  = new BWModuleConfigValidationContextImpl(metaDataAttributes);
		
		// The application-module header is read first, and the shared-module header only when it
		// is absent, so either one is enough.
		String header = metaDataAttributes.get(TIBCO_BW_APPMODULE_HEADER);
		
		if(header == null)
			header = metaDataAttributes.get(TIBCO_BW_SHAREDMODULE_HEADER);
		// The header error is raised only when all three BusinessWorks headers are missing. A
		// manifest with just the plain header passes this check.
		if(header ==null){
			if(metaDataAttributes.get(TIBCO_BW_HEADER) == null){
				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_MODULE_MEATADATA_HEADER_CONFIG_ERROR, 
						new String[] { metaDataAttributes.get(BUNDLE_SYMBOLIC_NAME), TIBCO_BW_APPMODULE_HEADER, TIBCO_BW_SHAREDMODULE_HEADER } );
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			}
		}
		
	
	   String moduleVersion = "";
	   // Boolean.parseBoolean returns false for null and for any text but a case-insensitive
	   // "true", so a missing flag still runs the version check.
	   boolean isExternalSM=Boolean.parseBoolean(metaDataAttributes.get("isExternalSharedModule"));
	   if(isExternalSM==false){
		   moduleVersion = metaDataAttributes.get(MANIFEST_BUNDLE_VERSION_HEADER);	
		   IEclipsePreferences ip = InstanceScope.INSTANCE.getNode(COM_TIBCO_BW_CORE_DESIGN_RESOURCE);
		   // An unset preference counts as "error". Any stored value other than "error" or
		   // "warning" reports nothing for the version.
		   String preferenceVersion = ip.get("tibco.preference.bw.core.design.resource.validatation.ignoreerrors", "error");
		
		   // A missing version is skipped. For example, "1.0.0.qualifier" passes, while "1.0.0" is
		   // reported at the preference's level.
		   if (moduleVersion != null && !moduleVersion.endsWith(".qualifier")) {
			  if (preferenceVersion.equals("error")) {
					LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_MODULE_VERSION_CONFIG_ERROR, 
							new String[] { metaDataAttributes.get(BUNDLE_SYMBOLIC_NAME) } );
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			  } else if (preferenceVersion.equals("warning")) {
				    LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_MODULE_VERSION_CONFIG_WARNING, new String[] { metaDataAttributes.get(BUNDLE_SYMBOLIC_NAME) });
					context.createWarning(lmsg.getLocalizedMessageWithoutErrorCode(), null, BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
			 }
		   }
		}
		
	
		
		// When every check passes, the result carries the context's problems with no error or
		// warning added.
		return new ValidationResultImpl(context.getProblems());
	}

}
