package com.tibco.bw.palette.sfbulk.model.sfbulk;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class SalesforceBulkQueryValidator implements ActivityConfigurationValidator {

    /**
     * Returns without reading the context, so query configurations never raise ValidationException
     * here.
     */
    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext activityValidationContext) throws ValidationException {
  }

}
