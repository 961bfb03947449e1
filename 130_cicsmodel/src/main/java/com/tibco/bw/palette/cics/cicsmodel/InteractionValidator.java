/*
 * Checks an interaction activity's settings after the inherited checks and reports each problem
 * through the validation context. For data-area responses it caps the return-area and commarea
 * sizes. When no size or offset attribute is bound to a property, it also checks that the commarea
 * left after the offset can hold the return area. For container communication it requires an input
 * container name, plus an output one for data-area responses, unless that attribute is
 * property-bound.
 */
package com.tibco.bw.palette.cics.cicsmodel;

import com.tibco.bw.palette.cics.cicsmodel.helper.CicsConstants;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class InteractionValidator extends BaseInteractionValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		super.validateBWActivityConfiguration(context);
		// The cast requires the context model to be an InteractionConfig; any other model type
		// throws ClassCastException.
		InteractionConfig modelObj = (InteractionConfig)context.getModel();

		if (ResponsType.DATA_AREA == modelObj.getRespType()) {
			if (DataCommunicationType.VARIABLE_LENGTH_COMMAREA.equals(modelObj.getCommunicationType())) {
				// A size equal to the 32500 limit passes; only larger values are rejected.
				if (modelObj.getReturnAreaSize() > CicsConstants.RETURN_AREASIZE_COMMAREA_MAX) {
					context.createError(CicsMessageBundle.RETURNAREA_TOO_LARGE.format(), null, MessageCode.RETURNAREA_TOO_LARGE);
				}
				if (modelObj.getComareaSize() > CicsConstants.RETURN_AREASIZE_COMMAREA_MAX) {
					context.createError(CicsMessageBundle.COMMAREA_TOO_LARGE.format(), null, MessageCode.COMMAREA_TOO_LARGE);
				}

				// The cross-field check compares the literal model values, so it runs only when
				// none of the three attributes is bound to a property.
				if (null == context.getAttributeBindingPropertyName(CicsmodelPackage.eINSTANCE.getInteractionConfig_ReturnAreaSize().getName())
						&& null == context.getAttributeBindingPropertyName(CicsmodelPackage.eINSTANCE.getInteractionConfig_ComareaSize().getName())
						&& null == context.getAttributeBindingPropertyName(CicsmodelPackage.eINSTANCE.getInteractionConfig_ComareaOffset().getName())) {
					// Example: commarea size 100 and offset 30 leave 70, so a return area of 80 is
					// an error while 70 passes.
					if (modelObj.getComareaSize() - modelObj.getComareaOffset() < modelObj.getReturnAreaSize()) {
						context.createError(CicsMessageBundle.OFFSET_TOO_LARGE.format(), null, MessageCode.OFFSET_TOO_LARGE);
					}
				}
			} else if (DataCommunicationType.COMMAREA.equals(modelObj.getCommunicationType())) {
				if (ResponsType.DATA_AREA == modelObj.getRespType()) {
					if (modelObj.getReturnAreaSize() > CicsConstants.RETURN_AREASIZE_COMMAREA_MAX) {
						context.createError(CicsMessageBundle.RETURNAREA_TOO_LARGE.format(), null, MessageCode.RETURNAREA_TOO_LARGE);
					}
				}
			}
		}

		if (DataCommunicationType.CONTAINER.equals(modelObj.getCommunicationType())) {
			// A null or empty container name counts as missing.
			if (null == context.getAttributeBindingPropertyName(CicsmodelPackage.eINSTANCE.getInteractionConfig_ContainerIn().getName())
					&& (null == modelObj.getContainerIn() || modelObj.getContainerIn().isEmpty())) {
				context.createError(CicsMessageBundle.CONTAINERIN_NOT_SPECIFIED.format(), null, MessageCode.CONTAINERIN_NOT_SPECIFIED);
			}
			if (null == context.getAttributeBindingPropertyName(CicsmodelPackage.eINSTANCE.getInteractionConfig_ContainerOut().getName())
					&& (null == modelObj.getContainerOut() || modelObj.getContainerOut().isEmpty())
					&& ResponsType.DATA_AREA == modelObj.getRespType()) {
				context.createError(CicsMessageBundle.CONTAINEROUT_NOT_SPECIFIED.format(), null, MessageCode.CONTAINEROUT_NOT_SPECIFIED);
			}
		}
	}

}
