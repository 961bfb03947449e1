/*
 * Checks the host and port of a TCP receiver event source, each passing if it has a usable literal
 * or a property binding. The two checks are independent, so a configuration lacking both gets two
 * separate errors.
 */
package com.tibco.bw.palette.tcp.model.tcpPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

/**
 * Validator checking that the TCP Receiver host and port are set correctly.
 */
public class TCPReceiverValidator implements EventSourceConfigurationValidator {

	public void validateBWEventSourceConfiguration(EventSourceValidationContext ctx) throws ValidationException {
		final TCPReceiver model = (TCPReceiver) ctx.getEventSourceConfigurationModel();

		// Host fails only when it is null or empty and also unbound.
		if(ModelUtils.isEmpty(model.getHost())&&
				ModelUtils.isEmpty(ctx, TcpPalettePackage.Literals.TCP_CONNECTION_PROPS__HOST)){
			ctx.createError(TCPPaletteMessageBundle.TCP_HOST_NOT_SPECIFIED
					.format(ctx.getEventSourceName()), null,
					MessageCode.TCP_HOST_NOT_SPECIFIED);
		}
	
		// isInValid rejects zero and negative values, so a port of 0 or -1 errors unless the port
		// attribute is bound.
		if(ModelUtils.isInValid(model.getPort())&&
				ModelUtils.isEmpty(ctx, TcpPalettePackage.Literals.TCP_CONNECTION_PROPS__PORT)){
			// Formatted with the event source name rather than an activity name.
			ctx.createError(TCPPaletteMessageBundle.TCP_INVALID_PORT
					.format(ctx.getEventSourceName()), null,
					MessageCode.TCP_INVALID_PORT);
		}

	}

}
