// Stand-in for the designer's reference to a resource from another file of the workspace (the designer is not
// rebuilt): the file that holds the reference, and the model object in it that refers.
package com.tibco.amf.tools.composite.resources.refs;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

public class ElementReference {
	private final IFile sourceFile;
	private final EObject sourceEObject;

	public ElementReference(IFile sourceFile) {
		this(sourceFile, null);
	}

	public ElementReference(IFile sourceFile, EObject sourceEObject) {
		this.sourceFile = sourceFile;
		this.sourceEObject = sourceEObject;
	}

	public IFile getSourceFile() {
		return sourceFile;
	}

	public EObject getSourceEObject() {
		return sourceEObject;
	}
}
