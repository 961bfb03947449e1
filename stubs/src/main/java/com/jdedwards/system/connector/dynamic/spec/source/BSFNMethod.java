// Stand-in for the JD Edwards connector client's business function specification.
package com.jdedwards.system.connector.dynamic.spec.source;

import com.jdedwards.system.connector.dynamic.callmethod.ExecutableMethod;

import java.util.Map;
import java.util.function.UnaryOperator;

public class BSFNMethod {

	private final String name;
	private final UnaryOperator<Map<String, Object>> function;

	BSFNMethod(String name, UnaryOperator<Map<String, Object>> function) {
		this.name = name;
		this.function = function;
	}

	public ExecutableMethod createExecutable() {
		return new ExecutableMethod(name, function);
	}
}
