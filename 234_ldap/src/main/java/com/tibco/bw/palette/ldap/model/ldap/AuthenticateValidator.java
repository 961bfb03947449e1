/*
 * Validates configurations with only the parameter and base DN checks of the base validator.
 */
package com.tibco.bw.palette.ldap.model.ldap;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityValidationContext;

public   class AuthenticateValidator extends AbstractObjectValidator
{
	/**
	 * Overrides the inherited method without calling it, so classfrom, sample entry, schema
	 * classes and object classes are not checked here.
	 */
	@Override
	public void validateBWActivityConfiguration(final ActivityValidationContext context) throws ValidationException
	{
		final Object object = context.getActivityConfigurationModel();
		if(object instanceof AbstractObject){
			AbstractObject abstractobject = (AbstractObject)object;
			if(abstractobject.getParameter() == null || "".equalsIgnoreCase(abstractobject.getParameter())){                    
			context.createError(LDAPValidateBundle.ValidationMessage_Mandatory.format(new Object[]{LDAPValidateBundle.ABSTRACTOBJECT_PARAMETER,context.getActivityName()}), null, 
					LDIFMessageCode.ValidationMessage_Mandatory, 
					LdapPackage.Literals.ABSTRACT_OBJECT__PARAMETER);
			}
			// As in the base validator, an empty base DN passes if the context reports a binding
			// property name for it.
			if( (abstractobject.getBasedn() == null || "".equalsIgnoreCase(abstractobject.getBasedn()) )
					&& context.getAttributeBindingPropertyName(LdapPackage.Literals.ABSTRACT_OBJECT__BASEDN.getName()) == null){                    
			context.createError(LDAPValidateBundle.ValidationMessage_Mandatory.format(new Object[]{LDAPValidateBundle.ABSTRACTOBJECT_BASEDN,context.getActivityName()}), null, 
					LDIFMessageCode.ValidationMessage_Mandatory, 
					LdapPackage.Literals.ABSTRACT_OBJECT__BASEDN);
			}
		}
	}
}
