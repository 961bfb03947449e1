package com.tibco.bw.palette.tcp.model.tcpPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityValidationContext;

/**
 * Validator checking that the Write TCP Data configuration is set correctly.
 */
public class WriteTCPDataValidator extends CommonTCPValidator{

	/**
	 * The cast fails for any model that is not a WriteTCPData; after it, only the shared TCPData
	 * checks run.
	 */
	public void validateBWActivityConfiguration(
			final ActivityValidationContext ctx) throws ValidationException {

		validateBWActivityConfiguration(ctx,(WriteTCPData)ctx.getActivityConfigurationModel());
	}


}
