// Stand-in for the older engine's type reference helper: resolving a reference needs the engine's schema loading,
// which is not here (see TypeReference).
package com.tibco.pe.util;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.model.TypeReference;
import com.tibco.xml.schema.SmParticleTerm;

public final class TypeReferenceUtils {

	private TypeReferenceUtils() {
	}

	public static SmParticleTerm resolveAndGetErrors(TypeReference reference, RepoAgent repoAgent, Object namespaceMapper,
			Object scopeProvider, Object wsNsProvider, java.util.List<?> errors) {
		try {
			return reference.resolveTerm(repoAgent, namespaceMapper, scopeProvider, wsNsProvider);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
