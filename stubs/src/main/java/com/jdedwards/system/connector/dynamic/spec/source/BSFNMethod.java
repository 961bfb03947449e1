// Stand-in for the JD Edwards connector client's business function specification.
package com.jdedwards.system.connector.dynamic.spec.source;

import com.jdedwards.system.connector.dynamic.Connector;
import com.jdedwards.system.connector.dynamic.callmethod.ExecutableMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

public class BSFNMethod {

	private final String name;
	private final UnaryOperator<Map<String, Object>> function;

	BSFNMethod(String name, UnaryOperator<Map<String, Object>> function) {
		this.name = name;
		this.function = function;
	}

	/** The parameters of the business function's specification, in order. */
	public BSFNParameter[] getParameters() {
		List<BSFNParameter> list = new ArrayList<BSFNParameter>();
		for (Map.Entry<String, String> parameter : Connector.getInstance().getBusinessFunctionParameters(name).entrySet()) {
			list.add(new BSFNParameter(parameter.getKey(), parameter.getValue()));
		}
		return list.toArray(new BSFNParameter[0]);
	}

	public ExecutableMethod createExecutable() {
		return new ExecutableMethod(name, function);
	}
}
