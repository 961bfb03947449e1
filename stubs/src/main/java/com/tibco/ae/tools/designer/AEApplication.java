// Stand-in for the older designer application: the project's object provider (the designer is not here).
package com.tibco.ae.tools.designer;

import com.tibco.objectrepo.object.ObjectProvider;

public class AEApplication {

	private final ObjectProvider objectProvider;

	public AEApplication(ObjectProvider objectProvider) {
		this.objectProvider = objectProvider;
	}

	public ObjectProvider getObjectProvider() {
		return objectProvider;
	}

	/** The running designer: here one over the engine's repository (-Dbw.repo.dir). */
	public static AEApplication getApplication() {
		return new AEApplication(com.tibco.pe.core.Engine.getRepoAgent().getObjectProvider());
	}

	/** The document open in the designer: the repository's project. */
	public com.tibco.ae.designerapi.DesignerDocument getActiveDocument() {
		return new com.tibco.ae.designerapi.DesignerDocument(new com.tibco.ae.designerapi.DesignerResourceStore(),
				com.tibco.pe.core.Engine.getRepoAgent());
	}
}
