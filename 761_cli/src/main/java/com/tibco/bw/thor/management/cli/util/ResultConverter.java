package com.tibco.bw.thor.management.cli.util;

import com.tibco.bw.thor.management.cli.commands.Result;

import org.apache.felix.service.command.Converter;

/**
 * Converter that wraps values requested as {@link Result} in a successful result
 * and formats {@link Result} objects as an empty string, so they produce no output.
 */
public class ResultConverter implements Converter {
	@Override
	public Object convert(final Class<?> desiredType, final Object in) throws Exception {
		if (desiredType != null && desiredType.equals(Result.class)) {
			// The incoming value becomes the payload with exit code 0.
			return new Result(0, in);
		}
		// Null tells the shell this converter cannot produce the requested type.
		return null;
	}

	@Override
	public CharSequence format(final Object target, final int level, final Converter escape) throws Exception {
		if (target != null && target instanceof Result) {
			return "";
		}
		// Null leaves formatting of anything other than a Result to the shell's default.
		return null;
	}
}
