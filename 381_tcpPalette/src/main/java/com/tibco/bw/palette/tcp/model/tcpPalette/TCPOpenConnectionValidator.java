/*
 * Reports an error on the open-connection activity when its TCP connection attribute has neither a
 * literal value nor a property binding.
 */
package com.tibco.bw.palette.tcp.model.tcpPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

/**
 * Validator checking that the TCP Open Connection configuration is set
 * correctly.
 */
public class TCPOpenConnectionValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext ctx) throws ValidationException {
		// The cast expects the context to hold a TCPOpenConnection model; any other type throws
		// ClassCastException.
		final TCPOpenConnection model = (TCPOpenConnection) ctx.getActivityConfigurationModel();

		// A bound property passes even if the literal is null or empty; only when both are missing
		// is the error created, formatted with the activity name.
		if(ModelUtils.isEmpty(model.getTcpConnection())
				&&ModelUtils.isEmpty(ctx, TcpPalettePackage.Literals.TCP_OPEN_CONNECTION__TCP_CONNECTION)){
			
			ctx.createError(TCPPaletteMessageBundle.TCP_CONNECTION_NOT_SPECIFIED
					.format(ctx.getActivityName()), null,
					MessageCode.TCP_CONNECTION_NOT_SPECIFIED);
		}
	}

}
