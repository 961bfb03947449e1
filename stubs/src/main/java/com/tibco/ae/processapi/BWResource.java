// Stand-in for the older designer's base of a process resource (activities and shared resources).
package com.tibco.ae.processapi;

import com.tibco.ae.designerapi.AEResource;
import com.tibco.ae.designerapi.DesignerDocument;

public abstract class BWResource extends AEResource {

	/** Sets up the buttons under the resource's forms: none of its own. */
	public void initFormGroup() {
	}

	/** Adds a button under the resource's forms; pressing it sends the command to buttonPressed. */
	public void addButton(String label, String command) {
		getConfigFormGroup().addLeftButton(label, command);
	}

	/** Called when the resource is added to a project document. */
	public void didAddToDocument(DesignerDocument doc) {
		setDesignerDocument(doc);
	}

	/** Writes the resource to its project file; one no longer in a project cannot be written. */
	public void updateVFile() throws Exception {
		if (getDesignerDocument() == null) {
			throw new IllegalStateException(getURI() + " is in no project");
		}
	}
}
