// Stand-in for the Eclipse BPEL model's import resolver registry (not on Maven Central): the resolvers registered for
// an import type.
package org.eclipse.bpel.model.util;

import java.util.ArrayList;
import java.util.List;

public class ImportResolverRegistry {

	public static final ImportResolverRegistry INSTANCE = new ImportResolverRegistry();

	private final List<ImportResolver> resolvers = new ArrayList<>();

	public void registerResolver(ImportResolver resolver) {
		resolvers.add(resolver);
	}

	/** The resolvers of that import type, in a new array. */
	public ImportResolver[] getResolvers(String importType) {
		List<ImportResolver> found = new ArrayList<>();
		for (ImportResolver r : resolvers) {
			if (!(r instanceof TypedImportResolver) || ((TypedImportResolver) r).getImportType().equals(importType)) {
				found.add(r);
			}
		}
		return found.toArray(new ImportResolver[0]);
	}

	/** A resolver of one import type. */
	public interface TypedImportResolver extends ImportResolver {

		String getImportType();
	}
}
