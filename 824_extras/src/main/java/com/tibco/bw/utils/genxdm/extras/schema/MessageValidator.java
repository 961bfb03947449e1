package com.tibco.bw.utils.genxdm.extras.schema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.genxdm.exceptions.GenXDMException;
import org.genxdm.exceptions.PreCondition;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.ValidationHandler;
import org.genxdm.xs.exceptions.SchemaException;
import org.genxdm.xs.exceptions.SchemaExceptionCatcher;
import org.genxdm.xs.exceptions.SchemaExceptionHandler;

/**
 * A validator that validates a sequence of nodes by one or more message schemas
 */
public final class MessageValidator
{

	/**
	 * Validates an input sequence
	 *
	 * @param inputSequence
	 *            The input sequence
	 * @param parsingContext
	 *            The TypeContext to use for parsing
	 * @param validator
	 *            The validation handler to use
	 * @return Iterable object of parsed nodes.
	 */
	public <N, A> Iterable<N> validate(Iterable<N> inputSequence, TypedContext<N, A> parsingContext, ValidationHandler<A> validator, SchemaExceptionHandler schemaExceptionHandler)
	{
		PreCondition.assertNotNull(inputSequence, "input sequence");
		PreCondition.assertNotNull(parsingContext, "context");
		PreCondition.assertNotNull(validator, "validator");

		// Results from any earlier call are dropped here, so read them with
		// getValidationResultsAndReset() before validating again.
		validationResults.clear();

		int index = 0;
		List<N> nodes = new ArrayList<N>();
		for (N node : inputSequence)
		{
			// Every item must be an element. The first non-element aborts the whole call, and
			// nothing is returned for the elements already validated.
			if (!parsingContext.getModel().isElement(node))
				throw new GenXDMException("Cannot validate: node at index " + index + " is a(n) " + parsingContext.getModel().getNodeKind(node));

			// Without a caller handler, each node gets its own catcher so its errors can be
			// recorded separately.
			SchemaExceptionHandler schemaExceptionCollector = schemaExceptionHandler != null ? schemaExceptionHandler : new SchemaExceptionCatcher();

			// set the schema exception handler, for validation
			validator.setSchemaExceptionHandler(schemaExceptionCollector);

			// create the validating element
			N validatingElement = parsingContext.validate(node, validator, null);
			nodes.add(validatingElement);

			// Map the caught schema exceptions by the id of the validated node.
			if (schemaExceptionHandler == null)
				validationResults.put(parsingContext.getModel().getNodeId(validatingElement), (List<SchemaException>) schemaExceptionCollector);
			index++;
		}
		return nodes;
	}

	/**
	 * A direct mapping from node ids to schema exceptions
	 */
	private final Map<Object, Iterable<SchemaException>> validationResults = new HashMap<Object, Iterable<SchemaException>>();

	/**
	 * Fetches the validation results and resets
	 *
	 * @return The validation results
	 */
	public Map<Object, Iterable<SchemaException>> getValidationResultsAndReset()
	{
		// A copy is returned, so the caller's map is unaffected by the clear() and by later
		// validations.
		Map<Object, Iterable<SchemaException> > map = new HashMap<Object, Iterable<SchemaException> >();

		map.putAll(validationResults);
		validationResults.clear();

		return map;
	}

}
