// Stand-in for the designer's validation framework (com.tibco.xpd.validation): a validation provider's filter, which
// picks the workspace files whose models the provider validates.
package com.tibco.xpd.validation.provider;

import org.eclipse.core.resources.IFile;

public interface IFileFilter {

	/** Whether the file's model is validated. */
	boolean accept(IFile file);
}
