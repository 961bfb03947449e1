// Stand-in for the JD Edwards connector client's call of a business function: its parameter
// values in, the function's values out.
package com.jdedwards.system.connector.dynamic.callmethod;

import com.jdedwards.system.connector.dynamic.OneworldTransaction;
import com.jdedwards.system.connector.dynamic.ServerFailureException;

import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

public class ExecutableMethod {

	private final String name;
	private final UnaryOperator<Map<String, Object>> function;
	private Map<String, Object> values = new HashMap<String, Object>();

	public ExecutableMethod(String name, UnaryOperator<Map<String, Object>> function) {
		this.name = name;
		this.function = function;
	}

	public void resetValues() {
		values = new HashMap<String, Object>();
	}

	@SuppressWarnings("unchecked")
	public void setValues(Map values) {
		if (values != null)
			this.values.putAll(values);
	}

	public Map getValues() {
		return values;
	}

	public void execute(OneworldTransaction transaction) throws ServerFailureException {
		Map<String, Object> result;
		try {
			// Runs an in-memory function on a copy of the values, instead of calling the
			// enterprise server as the real connector does.
			result = function.apply(new HashMap<String, Object>(values));
		} catch (RuntimeException e) {
			throw new ServerFailureException("Business function " + name + " failed: " + e.getMessage());
		}
		values.putAll(result);
		transaction.record(result);
	}
}
