// Stand-in for the older designer's own document class: the project document with its modified (touched) flag.
package com.tibco.ae.tools.designer;

import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.DesignerResourceStore;
import com.tibco.bw.store.RepoAgent;

public class AEDocument extends DesignerDocument {

	private boolean touched;

	public AEDocument(DesignerResourceStore resourceStore, RepoAgent repoAgent) {
		super(resourceStore, repoAgent);
	}

	public boolean isTouched() {
		return touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}
}
