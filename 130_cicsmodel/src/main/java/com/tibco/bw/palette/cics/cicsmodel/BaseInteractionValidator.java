/*
 * Checks an activity's InteractionConfig during validation and records errors through the
 * validation context; subclasses inherit these checks unchanged. A field counts as supplied if it
 * has a value or is bound to a property, so a bound field skips every check. The cast requires the
 * model to be an InteractionConfig, otherwise it throws ClassCastException.
 */
package com.tibco.bw.palette.cics.cicsmodel;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public abstract class BaseInteractionValidator implements ActivityConfigurationValidator {

    @Override
    public void validateBWActivityConfiguration(final ActivityValidationContext cfgCtx) {
        final InteractionConfig model = (InteractionConfig) cfgCtx.getModel();
        // Only null fails here; an empty region string passes.
        if ((model.getRegion() == null) && (cfgCtx.getAttributeBindingPropertyName(CicsmodelPackage.eINSTANCE.getInteractionConfig_Region()
                .getName()) == null)){
            cfgCtx.createError(CicsMessageBundle.INVALID_CONNECTION.format(), null, "BW-CP-100200"); //$NON-NLS-1$
        }
        
        // A null or empty program name without a binding gives error BW-CP-100201.
        if (((((model.getProgramName() == null) || model.getProgramName().isEmpty())) && (cfgCtx.getAttributeBindingPropertyName(CicsmodelPackage.eINSTANCE.getInteractionConfig_ProgramName()
        		.getName()) == null))) {
        		cfgCtx.createError(CicsMessageBundle.INVALID_PROGRAM.format(), null, "BW-CP-100201"); //$NON-NLS-1$
        }
        
        // A name longer than eight characters, such as the nine-character PAYROLL01, raises the
        // same code. Empty and over-long cannot both hold, so at most one program error is raised.
        if (model.getProgramName() != null && model.getProgramName().length() > 8 && (cfgCtx.getAttributeBindingPropertyName(CicsmodelPackage.eINSTANCE
                        .getInteractionConfig_ProgramName().getName()) == null)) {
            cfgCtx.createError(CicsMessageBundle.INVALID_PROGRAM.format(), null, "BW-CP-100201"); //$NON-NLS-1$
        }
    }
    
}
