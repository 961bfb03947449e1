package com.tibco.bw.core.validation.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.core.validation.ValidationResultImpl;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationEditionValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;
import com.tibco.bw.validation.sharedresource.SharedResourceValidator;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This validator validates the shared resource descriptor model.
 */
public class BWSharedResourceValidator implements SharedResourceValidator {

	// Resource Loader
	private ReferencedResourceResolver resourceLoader = null;
	/**
	 * Stays null until setEditionIDs is called. Edition-specific validation is skipped while it is
	 * null or empty.
	 */
	private List<String> editionIDs = null;
	
	/**
	 * No arguments, sets resource loader as null
	 */
	public BWSharedResourceValidator() {}
	
	/**
	 * Creates a validator that resolves referenced resources with the given loader.
	 */
	public BWSharedResourceValidator(ReferencedResourceResolver resourceLoader) {
		this.resourceLoader = resourceLoader;
	}
		
	public void setEditionIDs(List<String> editionIDs) {
		this.editionIDs = editionIDs;
	}

	/**
	 * This method validates the descriptor model of a shared resource.
	 * The passed model must not be null and it must be a valid EObject.
	 * otherwise ValidationException is thrown back to the plugin host.
	 * 
	 * @param sharedResourceModel
	 *            - the shared resource descriptor model
	 * @return the validation result to indicate success or failure
	 * @exception ValidationException
	 *                if any error occurred
	 */
	public ValidationResult validateSharedResource(Object sharedResourceModel) throws ValidationException {
		if (sharedResourceModel == null) {
			LocalizedMessage localizedMessage = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[]{"shared resource", null});
			throw new ValidationException(localizedMessage);
		}

		if (!(sharedResourceModel instanceof EObject)) {
			LocalizedMessage localizedMessage = new LocalizedMessage(ResourcesMessageBundle.BW_CODINGERR_VALIDATION_MODEL_ERROR, new String[]{"shared resource", "not valid org.eclipse.emf.ecore.EObject"});
			throw new ValidationException(localizedMessage);
		}

		// The loader must be set before any reference is resolved. With the no-argument
		// constructor it stays null, so every reference with a value is reported as not found.
		SharedResourceValidationContext context = new BWSharedResourceValidationContextImpl((EObject) sharedResourceModel);
		context.setReferencedResourceLoader(resourceLoader);
		
		// check reference resource for missing reference, package name and validate schema version
		EObject srModel = (EObject) context.getSharedResourceModel();
		// When the container is not a NamedResource, the package and reference checks are skipped.
		// The schema and configuration checks still run.
		if(srModel.eContainer() instanceof NamedResource)
        {
    		final NamedResource namedResource = (NamedResource) srModel.eContainer();
    		
    		String resName = namedResource.getName();
    		if(resName != null && resName.contains(".")) {    			
    			// Example: name "a.b.Conn" gives package "a/b". Path "Resources/a/b/Conn.x" is cut
    			// to "Resources/a/b", which ends with "a/b". A name without a dot gets no package
    			// check.
    			String pckname = resName.substring(0, resName.lastIndexOf("."));
    			pckname = pckname.replace(".", "/");
    			
    			// The folder of the resource must match its package name; skipped when the path is unknown
    			String resPath = context.getResourcePath();
    			if(resPath != null && ! resPath.isEmpty()) {
    				resPath = resPath.substring(0, resPath.lastIndexOf("/"));
        			// The match must start at a folder boundary, so a folder such as "xa/b" does not
        			// match package "a/b".
        			if (! (resPath.equals(pckname) || resPath.endsWith("/" + pckname))) {
        				LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_BW_SHAREDRESOURCE_PACKAGE_MISMATCH_ERROR, new String[]{resName});
                        context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), "Not Available", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
        			}
    			}
    		}
    		
    		// References with a null or empty value are not checked.
    		for( final NamedResourceReference referencedRes: namedResource.getReferences())
    		{
    			String refResName = referencedRes.getValue();    			
    			if(refResName != null && !refResName.isEmpty()) {
	    			// check for missing referenced shared resource file
	    			Object referencedResourceModel = context.getReferencedSharedResourceModel(referencedRes.getKey());
	                // Only the first unresolved reference is reported. Remaining references, the
	                // schema check and the configuration validators are skipped.
	                if(referencedResourceModel == null) {
	                    LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_SR_REFERENCED_RESOURCE_NOT_FOUND_ERROR, new String[]{refResName, resName});
	                    context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), "Not Available", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
	                    // return immediately in order to avoid resolving unresolved reference
	                    return new ValidationResultImpl(context.getProblems());
	                }
    			}
    		}
        }

		//Schema support validation
		final Iterator<EObject> itrRefs = srModel.eCrossReferences().iterator();
		while(itrRefs.hasNext()){
			EObject ref = itrRefs.next();
			XSDSchema schema = null;
			if(ref instanceof XSDElementDeclaration) {
				XSDElementDeclaration element = (XSDElementDeclaration)ref;
				schema = element.getSchema();
			} else if (ref instanceof XSDTypeDefinition) {
				XSDTypeDefinition type = (XSDTypeDefinition)ref;
				schema = type.getSchema();
			}
			if(schema != null){
				//Only support XMLSchema 2001
				String schemaNS = schema.getSchemaForSchemaNamespace();
				if("http://www.w3.org/2000/10/XMLSchema".equals(schemaNS) == true){
					LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_BW_SCHEMA_NOT_SUPPORTED_ERROR, new String[]{schema.getTargetNamespace(), schemaNS});
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), ResourcesMessageBundle.BW_VALIDATION_BW_SCHEMA_NOT_SUPPORTED_ERROR_RESOLUTION.format("http://www.w3.org/2001/XMLSchema"), BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
				}
			}
		}
		// Validate SR
		SharedResourceConfigurationValidator validator = (SharedResourceConfigurationValidator) BWCoreValidationHelper.loadValidator(srModel);
		// With no validator registered for this model, only the generic required-configuration
		// check is applied.
		if (validator == null) {
            if (BWCoreValidationHelper.isValidSharedResourceEObject(context) == false) {
            	LocalizedMessage lmsg = new LocalizedMessage(ResourcesMessageBundle.BW_VALIDATION_BW_SHAREDRESOURCE_REQUIRED_CONFIG_MISSING_ERROR, new String[]{context.getResourcePath()});
                context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), "Not Available", BWCoreValidationHelper.getErrorCode(lmsg.getBundleMessage()));
            }
		} else {
		    validator.validateSharedResourceConfiguration(context);
		}	
		//after SR validation is done, we're handling the edition specific validation for SR
		SharedResourceConfigurationEditionValidator validatorForEdition = (SharedResourceConfigurationEditionValidator) BWCoreValidationHelper.loadValidatorForEdition(srModel);
		// Runs after configuration validation whether or not that found errors. It needs both an
		// edition validator and at least one edition ID.
		if (validatorForEdition != null && editionIDs != null && editionIDs.size() > 0) {
			validatorForEdition.validateSharedResourceConfigurationForEdition(context, editionIDs);
		}

		return new ValidationResultImpl(context.getProblems());
	}

}
