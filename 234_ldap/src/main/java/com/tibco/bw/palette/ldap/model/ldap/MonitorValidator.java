/*
 * Validates a monitor event source's configuration. Errors are reported through the context rather
 * than thrown, so every failing check adds its own error in a single pass. The checks for the
 * shared fields live here directly: parameter, base DN and object classes are required, then
 * either a sample entry or schema classes depending on the class source, then monitor attributes
 * when enabled. Apart from the parameter, a field counts as filled if a binding property name
 * exists for its attribute.
 */
package com.tibco.bw.palette.ldap.model.ldap;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

public class MonitorValidator implements EventSourceConfigurationValidator {

	public MonitorValidator() {
		super();
	}
	public void validateBWEventSourceConfiguration(EventSourceValidationContext aValidationContext)
			throws ValidationException {

		Object lInputModel = aValidationContext.getEventSourceConfigurationModel();
		// A model that is not an AbstractObject gets no checks at all.
		if (lInputModel instanceof AbstractObject) {
			AbstractObject lConfiguration = (AbstractObject) lInputModel;
			// The parameter is the only field whose check ignores bindings: a null or empty value
			// is always an error.
			if (lConfiguration.getParameter() == null || "".equalsIgnoreCase(lConfiguration.getParameter())) {
				aValidationContext.createError(LDAPValidateBundle.ValidationMessage_Mandatory.format
						(new Object[] { LDAPValidateBundle.ABSTRACTOBJECT_PARAMETER,
								aValidationContext.getEventSourceName() }), null,
						"BW-LDAP-Connection-100001", LdapPackage.Literals.ABSTRACT_OBJECT__PARAMETER);
			}

			if ((lConfiguration.getBasedn() == null || "".equalsIgnoreCase(lConfiguration.getBasedn()))
					&& aValidationContext.getAttributeBindingPropertyName(LdapPackage.Literals.ABSTRACT_OBJECT__BASEDN
							.getName()) == null) {
				aValidationContext.createError(LDAPValidateBundle.ValidationMessage_Mandatory.format
						(new Object[] { LDAPValidateBundle.ABSTRACTOBJECT_BASEDN,
								aValidationContext.getEventSourceName() }), null,
						"BW-LDAP-Connection-100001", LdapPackage.Literals.ABSTRACT_OBJECT__BASEDN);
			}

			if ((lConfiguration.getObjectclasses() == null || "".equalsIgnoreCase(lConfiguration.getObjectclasses()))
					&& aValidationContext.getAttributeBindingPropertyName(LdapPackage.Literals.ABSTRACT_OBJECT__OBJECTCLASSES
							.getName()) == null) {
				aValidationContext.createError(LDAPValidateBundle.ValidationMessage_Mandatory.format
						(new Object[] { LDAPValidateBundle.ABSTRACTOBJECT_OBJECTCLASSES,
								aValidationContext.getEventSourceName() }), null,
						"BW-LDAP-Connection-100001", LdapPackage.Literals.ABSTRACT_OBJECT__OBJECTCLASSES);
			}
			
			
			// Class source 0 requires a sample entry and 1 requires schema classes; any other
			// value skips both checks. For example, class source 1 with empty schema classes and
			// no binding produces one mandatory error on the schema classes field.
			if (lConfiguration.getClassfrom() == 0) {
				if (lConfiguration.getSampleentry() == null || lConfiguration.getSampleentry().isEmpty()){
					if (aValidationContext.getAttributeBindingPropertyName(LdapPackage.Literals.ABSTRACT_OBJECT__SAMPLEENTRY
							.getName()) == null) {
						aValidationContext.createError(LDAPValidateBundle.ValidationMessage_Mandatory.format
								(new Object[] { LDAPValidateBundle.ABSTRACTOBJECT_SAMPLEENTRY,
										aValidationContext.getEventSourceName() }), null,
										"BW-LDAP-Connection-100001", LdapPackage.Literals.ABSTRACT_OBJECT__SAMPLEENTRY);
					}
				}
			}else if (lConfiguration.getClassfrom() == 1) {
				if (lConfiguration.getSchemaClasses() == null || "".equalsIgnoreCase(lConfiguration.getSchemaClasses())){
					if (aValidationContext.getAttributeBindingPropertyName(LdapPackage.Literals.ABSTRACT_OBJECT__SCHEMA_CLASSES
							.getName()) == null) {
						aValidationContext.createError(LDAPValidateBundle.ValidationMessage_Mandatory.format
								(new Object[] { LDAPValidateBundle.ABSTRACTOBJECT_SCHEMACLASSES,
										aValidationContext.getEventSourceName() }), null,
										"BW-LDAP-Connection-100001", LdapPackage.Literals.ABSTRACT_OBJECT__SCHEMA_CLASSES);
					}
				}
			}
			
			// The model is read again as a Monitor to reach its own fields; the checks above used
			// only inherited ones.
			Monitor mLConfiguration = (Monitor)aValidationContext.getEventSourceConfigurationModel();
			// Empty monitor attributes only count as an error when the enable flag is set and the
			// field is not bound.
			if (mLConfiguration.isEnableMonitorAttributes() && (mLConfiguration.getMonitorAttributes() == null 
					|| ("".equalsIgnoreCase(mLConfiguration.getMonitorAttributes()))) && 
					aValidationContext.getAttributeBindingPropertyName(LdapPackage.Literals.MONITOR__MONITOR_ATTRIBUTES
							.getName()) == null) {

					// This case reports two errors: first a monitor-specific message with no field
					// attached, then the mandatory message attached to the monitor attributes
					// field.
					aValidationContext.createError(
							LDAPValidateBundle.ValidationMessage_Monitor.format(new Object[] {
									LDAPValidateBundle.MONITOR_MONITOR_ATTRIBUTES,
									aValidationContext.getEventSourceName()}), null, "BW-LDAP-Connection-100001"
						);

					aValidationContext.createError(
							LDAPValidateBundle.ValidationMessage_Mandatory.format(new Object[] {
									LDAPValidateBundle.MONITOR_MONITOR_ATTRIBUTES,
									aValidationContext.getEventSourceName()}), null, "BW-LDAP-Connection-100001",
									LdapPackage.Literals.MONITOR__MONITOR_ATTRIBUTES
						);
			}
		}
	}
}
