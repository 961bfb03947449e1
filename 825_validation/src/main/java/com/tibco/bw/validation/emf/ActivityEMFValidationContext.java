package com.tibco.bw.validation.emf;

import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.bw.validation.process.EventSourceValidationContext;

/**
 * This interface serves a base for providing context for both a BW Activity Validator as well as a Event Source Validator
 */
public interface ActivityEMFValidationContext extends ActivityValidationContext, EventSourceValidationContext {

}
