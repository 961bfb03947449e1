package com.tibco.bw.palette.tcp.model.tcpPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityValidationContext;

/**
 * Validator checking that the Read TCP Data configuration is set correctly.
 */
public class ReadTCPDataValidator extends CommonTCPValidator{

	/**
	 * The cast throws ClassCastException before any check runs if the model is not a ReadTCPData.
	 */
	public void validateBWActivityConfiguration(
			final ActivityValidationContext ctx) throws ValidationException {
		validateBWActivityConfiguration(ctx,(ReadTCPData)ctx.getActivityConfigurationModel());
	}



}
