package com.tibco.bw.utils.genxdm.extras.schema;

import java.util.Map;

import org.genxdm.typed.TypedContext;
import org.genxdm.typed.ValidationHandler;
import org.genxdm.xs.exceptions.SchemaException;
import org.genxdm.xs.exceptions.SchemaExceptionHandler;

/**
 * Defines a validator that validates a sequence of nodes by a schema.
 */
public interface SequenceValidator
{

	/**
	 * Validate the given sequence of nodes by the given schema exception handler.
	 *
	 * @param inputSequence
	 *            The input sequence.
	 * @param sourceContext
	 *            The TypedContext.
	 * @param validator
	 *            The ValidationHandler.
	 * @param schemaExceptionHandler
	 *            The SchemaExceptionCatcher.
	 * @return The validated nodes.
	 */
	public <N, A> Iterable<N> validate(Iterable<N> inputSequence, TypedContext<N, A> sourceContext, ValidationHandler<A> validator, SchemaExceptionHandler schemaExceptionHandler);

	/**
	 * Return the {@link Map Map} of validation results.
	 *
	 * @return {@link Map Map} of validation results.
	 */
	public Map<Object, Iterable<SchemaException>> getValidationResultsAndReset();

}
