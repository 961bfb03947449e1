/*
 * Applies the receiver's host and port checks to the wait-for-request event source and reports
 * each missing or invalid setting as a separate error carrying the event source name. The model's
 * candidate event key and event timeout are not examined.
 */
package com.tibco.bw.palette.tcp.model.tcpPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

/**
 * Validator checking that the Wait for TCP Request host and port are set
 * correctly.
 */
public class WaitforTCPRequestValidator implements EventSourceConfigurationValidator {

	public void validateBWEventSourceConfiguration(EventSourceValidationContext ctx) throws ValidationException {
		// The cast relies on the context holding a WaitforTCPRequest; only its inherited
		// connection attributes are checked.
		final WaitforTCPRequest model = (WaitforTCPRequest) ctx.getEventSourceConfigurationModel();
		
		if(ModelUtils.isEmpty(model.getHost())&&
				ModelUtils.isEmpty(ctx, TcpPalettePackage.Literals.TCP_CONNECTION_PROPS__HOST)){
			ctx.createError(TCPPaletteMessageBundle.TCP_HOST_NOT_SPECIFIED
					.format(ctx.getEventSourceName()), null,
					MessageCode.TCP_HOST_NOT_SPECIFIED);
		}
	
		// An unbound port of 0 or below, for instance 0, yields TCP_INVALID_PORT.
		if(ModelUtils.isInValid(model.getPort())&&
				ModelUtils.isEmpty(ctx, TcpPalettePackage.Literals.TCP_CONNECTION_PROPS__PORT)){
			ctx.createError(TCPPaletteMessageBundle.TCP_INVALID_PORT
					.format(ctx.getEventSourceName()), null,
					MessageCode.TCP_INVALID_PORT);
		}

	}

}
