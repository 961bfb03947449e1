// Stand-in for the JD Edwards connector client's specifications of a signed-on session: the
// business functions that the in-memory server holds (Connector.addBusinessFunction).
package com.jdedwards.system.connector.dynamic.spec.source;

import com.jdedwards.system.connector.dynamic.Connector;
import com.jdedwards.system.connector.dynamic.spec.SpecFailureException;

import java.util.Map;
import java.util.function.UnaryOperator;

public class OneworldBSFNSpecSource implements BSFNSpecSource {

	private final int accessNo;

	public OneworldBSFNSpecSource(int accessNo) throws SpecFailureException {
		if (!Connector.getInstance().isLoggedIn(accessNo))
			throw new SpecFailureException("Session " + accessNo + " is not signed on");
		this.accessNo = accessNo;
	}

	@Override
	public BSFNMethod getBSFNMethod(String name) throws SpecFailureException {
		UnaryOperator<Map<String, Object>> function = Connector.getInstance().getBusinessFunction(name);
		if (function == null)
			throw new SpecFailureException("No specification for business function " + name);
		return new BSFNMethod(name, function);
	}
}
