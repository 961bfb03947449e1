// Stand-in for the JD Edwards connector client's source of business function specifications.
package com.jdedwards.system.connector.dynamic.spec.source;

import com.jdedwards.system.connector.dynamic.spec.SpecFailureException;

public interface BSFNSpecSource {

	BSFNMethod getBSFNMethod(String name) throws SpecFailureException;
}
