/*
 * Checks an LDAP activity's configuration for required values and reports each missing one through
 * the validation context. The context supplies the configuration model, and only an AbstractObject
 * is checked. Its parameter must be non-empty. The base DN, one field chosen by classfrom and the
 * object classes must each be non-empty or have a binding property name in the context. Each
 * failed check raises its own error built from the shared mandatory message, the field's label and
 * the activity name, tied to the matching model feature.
 */
package com.tibco.bw.palette.ldap.model.ldap;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public   class AbstractObjectValidator implements ActivityConfigurationValidator
{
	public void validateBWActivityConfiguration(final ActivityValidationContext context) throws ValidationException
	{
		final Object object = context.getActivityConfigurationModel();
		if(object instanceof AbstractObject){
			AbstractObject abstractobject = (AbstractObject)object;
			// The parameter has no binding exemption: a null or empty value always yields an
			// error, unlike the checks below.
			if(abstractobject.getParameter() == null || "".equalsIgnoreCase(abstractobject.getParameter())){                    
			context.createError(LDAPValidateBundle.ValidationMessage_Mandatory.format(new Object[]{LDAPValidateBundle.ABSTRACTOBJECT_PARAMETER,context.getActivityName()}), null, 
					LDIFMessageCode.ValidationMessage_Mandatory, 
					LdapPackage.Literals.ABSTRACT_OBJECT__PARAMETER);
			}

			// An empty base DN still passes when the context returns a binding property name for
			// that feature; both conditions must hold for the error.
			if( (abstractobject.getBasedn() == null || "".equalsIgnoreCase(abstractobject.getBasedn()) )
					&& context.getAttributeBindingPropertyName(LdapPackage.Literals.ABSTRACT_OBJECT__BASEDN.getName()) == null){                    
			context.createError(LDAPValidateBundle.ValidationMessage_Mandatory.format(new Object[]{LDAPValidateBundle.ABSTRACTOBJECT_BASEDN,context.getActivityName()}), null, 
					LDIFMessageCode.ValidationMessage_Mandatory, 
					LdapPackage.Literals.ABSTRACT_OBJECT__BASEDN);
			}
			// Classfrom picks which field is required: 0 requires the sample entry and 1 the
			// schema classes. Any other value is an error unless classfrom itself has a binding;
			// for example, classfrom 2 with no binding reports the classfrom label.
			if(abstractobject.getClassfrom()==0)
			{
				if((abstractobject.getSampleentry() == null || "".equalsIgnoreCase(abstractobject.getSampleentry()))
						&& context.getAttributeBindingPropertyName(LdapPackage.Literals.ABSTRACT_OBJECT__SAMPLEENTRY.getName()) == null){                    
				context.createError(LDAPValidateBundle.ValidationMessage_Mandatory.format(new Object[]{LDAPValidateBundle.ABSTRACTOBJECT_SAMPLEENTRY,context.getActivityName()}), null, 
						LDIFMessageCode.ValidationMessage_Mandatory, 
						LdapPackage.Literals.ABSTRACT_OBJECT__SAMPLEENTRY);
				}
			}
			else if(abstractobject.getClassfrom()==1)
			{
				if((abstractobject.getSchemaClasses() == null || "".equalsIgnoreCase(abstractobject.getSchemaClasses()))
						&& context.getAttributeBindingPropertyName(LdapPackage.Literals.ABSTRACT_OBJECT__SCHEMA_CLASSES.getName()) == null){                    
				context.createError(LDAPValidateBundle.ValidationMessage_Mandatory.format(new Object[]{LDAPValidateBundle.ABSTRACTOBJECT_SCHEMACLASSES,context.getActivityName()}), null, 
						LDIFMessageCode.ValidationMessage_Mandatory, 
						LdapPackage.Literals.ABSTRACT_OBJECT__SCHEMA_CLASSES);
				}
			}else{
				if(context.getAttributeBindingPropertyName(LdapPackage.Literals.ABSTRACT_OBJECT__CLASSFROM.getName()) == null){                    
					context.createError(LDAPValidateBundle.ValidationMessage_Mandatory.format(new Object[]{LDAPValidateBundle.ABSTRACTOBJECT_CLASSFROM,context.getActivityName()}), null, 
							LDIFMessageCode.ValidationMessage_Mandatory, 
							LdapPackage.Literals.ABSTRACT_OBJECT__CLASSFROM);
					}
			}
			// The object classes are checked whatever value classfrom holds.
			if( (abstractobject.getObjectclasses() == null || "".equalsIgnoreCase(abstractobject.getObjectclasses()))
					&& context.getAttributeBindingPropertyName(LdapPackage.Literals.ABSTRACT_OBJECT__OBJECTCLASSES.getName()) == null){                    
			context.createError(LDAPValidateBundle.ValidationMessage_Mandatory.format(new Object[]{LDAPValidateBundle.ABSTRACTOBJECT_OBJECTCLASSES,context.getActivityName()}), null, 
					LDIFMessageCode.ValidationMessage_Mandatory, 
					LdapPackage.Literals.ABSTRACT_OBJECT__OBJECTCLASSES);
			}
		}
	}
}
