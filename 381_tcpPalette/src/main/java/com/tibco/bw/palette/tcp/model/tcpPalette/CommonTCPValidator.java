/*
 * Reports configuration errors shared by the TCP read and write data activities: a missing data
 * type, and a user-defined separator option chosen without a separator. Each check treats a
 * property binding on the attribute as a set value, so an error is created only when both the
 * literal value and the binding are absent.
 */
package com.tibco.bw.palette.tcp.model.tcpPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public abstract class CommonTCPValidator implements
		ActivityConfigurationValidator {

	public static final String TEXT_UDF_SEPARATOR = "User-defined separator";
	public static final String BINARY_UDF_SEPARATOR = "User-defined binary separator (specify comma-separated byte values)";

	public void validateBWActivityConfiguration(ActivityValidationContext ctx, TCPData model) throws ValidationException {

		if (ModelUtils.isEmpty(model.getType())
				&& ModelUtils.isEmpty(ctx, TcpPalettePackage.Literals.TCP_DATA__TYPE)) {
			ctx.createError(TCPPaletteMessageBundle.TCP_TYPE_NOT_SPECIFIED
					.format(ctx.getActivityName()), null,
					MessageCode.TCP_TYPE_NOT_SPECIFIED);
		}
		
		String separator = model.getSeparator();
		
		// A null separator skips this check because equals is called on the constants, not on the
		// model value.
		if ((TEXT_UDF_SEPARATOR.equals(separator) || BINARY_UDF_SEPARATOR
				.equals(separator))
				&& ModelUtils.isEmpty(model.getUserDefinedSeparator())
				&& ModelUtils.isEmpty(ctx, TcpPalettePackage.Literals.TCP_DATA__USER_DEFINED_SEPARATOR)) {
			ctx.createError(TCPPaletteMessageBundle.TCP_UDF_SPERATOR_NOT_SPECIFIED
					.format(ctx.getActivityName()), null,
					MessageCode.TCP_UDF_SPERATOR_NOT_SPECIFIED);
		}

	}

}
