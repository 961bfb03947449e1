// Stand-in for the designer's reference to a resource from another file of the workspace (the designer is not
// rebuilt): the file that holds the reference.
package com.tibco.amf.tools.composite.resources.refs;

import org.eclipse.core.resources.IFile;

public class ElementReference {
	private final IFile sourceFile;

	public ElementReference(IFile sourceFile) {
		this.sourceFile = sourceFile;
	}

	public IFile getSourceFile() {
		return sourceFile;
	}
}
