/*
 * Checks an MQ connection shared resource and records an error on the validation context for each
 * required setting that is missing or out of range. The entry method casts the context's model to
 * MqConnection and runs the check that matches its Binding value. It then runs the pool check and
 * the security check. Text fields go through resolveValue, which accepts either a non-empty
 * literal or a non-empty substitution binding property name for the attribute. Numeric fields
 * consult the substitution binding only when the literal number is out of range. Each error
 * carries a bundle message, a code and the attribute it concerns.
 */
package com.tibco.bw.sharedresource.mqconnection.model.mqcon;

import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.emf.ecore.EAttribute;

public class MqConnectionValidator implements SharedResourceConfigurationValidator {

    public MqConnectionValidator() {

    }

    public void validateSharedResourceConfiguration(SharedResourceValidationContext sharedResourceValidationContext) {
        MqConnection mqConnection = (MqConnection)sharedResourceValidationContext.getSharedResourceModel();
        Binding binding = mqConnection.getBinding();
        // getBinding must return a non-null value here, because switching on a null enum throws
        // NullPointerException before any check runs.
        switch(binding) {
            case LOCAL:
                validateLocalBinding(sharedResourceValidationContext, mqConnection);
                break;
            case REMOTE:
                validateRemoteBinding(sharedResourceValidationContext, mqConnection);
                break;
            case CCT:
                validateCctBinding(sharedResourceValidationContext, mqConnection);
                break;
            default:
                break;
        }
        
        // These two checks run after the binding-specific one, whatever the binding is.
        validatePoolSettings(sharedResourceValidationContext, mqConnection);
        validateSecurity(sharedResourceValidationContext, mqConnection);
    }

    private void validateCctBinding(final SharedResourceValidationContext sharedResourceValidationContext, final MqConnection mqConnection) {
        // A CCT binding needs both a table URL and a queue manager name. Each missing value adds
        // its own error, so one pass can report both.
        String url = resolveValue(mqConnection.getCctUrl(), sharedResourceValidationContext, MqconPackage.Literals.MQ_CONNECTION__CCT_URL);
        if (url == null)
            sharedResourceValidationContext.createError(MqConnectionMessageBundle.CCT_NOT_SPECIFIED.format(), (String)null, "BW-MQ-100104", MqconPackage.Literals.MQ_CONNECTION__CCT_URL);
        
        String qname = resolveValue(mqConnection.getQueueManagerName(), sharedResourceValidationContext, MqconPackage.Literals.MQ_CONNECTION__QUEUE_MANAGER_NAME);
        if (qname == null)
            sharedResourceValidationContext.createError(MqConnectionMessageBundle.QMGRNAME_NOT_SPECIFIED.format(), (String)null, "BW-MQ-100103", MqconPackage.Literals.MQ_CONNECTION__QUEUE_MANAGER_NAME);
    }

    private void validateRemoteBinding(final SharedResourceValidationContext sharedResourceValidationContext, final MqConnection mqConnection) {
        String host = resolveValue(mqConnection.getHost(), sharedResourceValidationContext, MqconPackage.Literals.MQ_CONNECTION__HOST);
        if (host == null)
            sharedResourceValidationContext.createError(MqConnectionMessageBundle.HOST_NOT_SPECIFIED.format(), (String)null, "BW-MQ-100100", MqconPackage.Literals.MQ_CONNECTION__HOST);
            
        // The valid port range is 1 to 65535. A port of 0 or 70000 is an error only if the port
        // attribute also has no substitution binding.
        if (mqConnection.getPort() <= 0 || mqConnection.getPort() > 65535) {
            // Passing null makes resolveValue skip the literal test, so only a bound property name
            // can excuse the out-of-range number.
            String portString = resolveValue(null, sharedResourceValidationContext, MqconPackage.Literals.MQ_CONNECTION__PORT);
            if (portString == null)
                sharedResourceValidationContext.createError(MqConnectionMessageBundle.PORT_NOT_SPECIFIED.format(), (String)null, "BW-MQ-100101", MqconPackage.Literals.MQ_CONNECTION__PORT);
        }
        
        String channel = resolveValue(mqConnection.getServerChannel(), sharedResourceValidationContext, MqconPackage.Literals.MQ_CONNECTION__SERVER_CHANNEL);
        if (channel == null)
            sharedResourceValidationContext.createError(MqConnectionMessageBundle.SVRCHNL_NOT_SPECIFIED.format(), (String)null, "BW-MQ-100105", MqconPackage.Literals.MQ_CONNECTION__SERVER_CHANNEL);
    }

    private void validateLocalBinding(final SharedResourceValidationContext sharedResourceValidationContext, final MqConnection mqConnection) {
        // Local binding has no settings to check.
    }

    private void validatePoolSettings(final SharedResourceValidationContext sharedResourceValidationContext, final MqConnection mqConnection) {
        // With pooling disabled, the pool limits are ignored even if they are zero or negative.
        if (!mqConnection.isPoolEnabled())
            return;
        
        // The pool maximum must be 1 to 1024. The maximum number of unused connections below must
        // be 1 to 512. Both use the same substitution-binding excuse as the port.
        if (mqConnection.getPoolMax() <= 0 || mqConnection.getPoolMax() > 1024) {
            String poolMaxString = resolveValue(null, sharedResourceValidationContext, MqconPackage.Literals.MQ_CONNECTION__POOL_MAX);
            if (poolMaxString == null)
                sharedResourceValidationContext.createError(MqConnectionMessageBundle.POOLMAX_INVALID.format(), (String)null, "BW-MQ-100106", MqconPackage.Literals.MQ_CONNECTION__POOL_MAX);
        }
        
        if (mqConnection.getPoolMaxUnused() <= 0 || mqConnection.getPoolMaxUnused() > 512) {
            String possMaxUnusedString = resolveValue(null, sharedResourceValidationContext, MqconPackage.Literals.MQ_CONNECTION__POOL_MAX_UNUSED);
            if (possMaxUnusedString == null)
                sharedResourceValidationContext.createError(MqConnectionMessageBundle.POOLMAXUNUSED_INVALID.format(), (String)null, "BW-MQ-100107", MqconPackage.Literals.MQ_CONNECTION__POOL_MAX_UNUSED);
        }
        
        // An int cannot exceed Integer.MAX_VALUE, so in effect only a timeout of zero or below
        // fails this test.
        if (mqConnection.getPoolTimeout() <= 0 || mqConnection.getPoolTimeout() > Integer.MAX_VALUE) {
            String poolTimeoutString = resolveValue(null, sharedResourceValidationContext, MqconPackage.Literals.MQ_CONNECTION__POOL_TIMEOUT);
            if (poolTimeoutString == null)
                sharedResourceValidationContext.createError(MqConnectionMessageBundle.POOLTIMEOUT_INVALID.format(), (String)null, "BW-MQ-100108", MqconPackage.Literals.MQ_CONNECTION__POOL_TIMEOUT);
        }
    }

    private void validateSecurity(final SharedResourceValidationContext sharedResourceValidationContext, final MqConnection mqConnection) {
        // Security settings are not checked.
    }
    
    /**
     * Returns the field value if it is non-empty. Otherwise it returns the substitution binding
     * property name for the attribute's name if that is non-empty, and null in every other case. A
     * null field and an empty field are both treated as missing.
     */
    private String resolveValue(final String fieldValue, final SharedResourceValidationContext ctx, final EAttribute attr) {
        if (fieldValue != null && fieldValue.length() > 0)
            return fieldValue;
        
        // This is the name of the bound property, not its resolved value. Callers only test the
        // result for null.
        String nameValue = ctx.getSubstitutionBindingPropertyName(attr.getName());
        if (nameValue != null && nameValue.length() > 0)
            return nameValue;
        
        return null;
    }
}
