// Stand-in for the Eclipse BPEL validator (not on Maven Central): holds the model query that validators use.
package org.eclipse.bpel.validator.helpers;

import org.eclipse.bpel.validator.ModelQuery;

public final class ModelQueryImpl {

	private static ModelQuery modelQuery = new ModelQuery();

	private ModelQueryImpl() {
	}

	public static void register(ModelQuery query) {
		modelQuery = query;
	}

	public static ModelQuery getModelQuery() {
		return modelQuery;
	}
}
