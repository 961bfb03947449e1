// Stand-in for the older designer's open project document: its resource store, project repository and reusable views (the designer is not here).
package com.tibco.ae.designerapi;

import com.tibco.ae.tools.designer.AEApplication;
import com.tibco.bw.store.RepoAgent;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

public class DesignerDocument {

	private final DesignerResourceStore resourceStore;

	private final RepoAgent repoAgent;

	private final Map<String, Object> reusableViews = new HashMap<String, Object>();

	public DesignerDocument(DesignerResourceStore resourceStore, RepoAgent repoAgent) {
		this.resourceStore = resourceStore;
		this.repoAgent = repoAgent;
	}

	public DesignerResourceStore getResourceStore() {
		return resourceStore;
	}

	public RepoAgent getRepoAgent() {
		return repoAgent;
	}

	public AEApplication getApplication() {
		return new AEApplication(repoAgent.getObjectProvider());
	}

	/** The designer's window: none without a designer. */
	public Frame getFrame() {
		return null;
	}

	/** The view kept under that name, or null. */
	public Object getReusableView(String name) {
		return reusableViews.get(name);
	}

	void addReusableView(String name, Object view) {
		reusableViews.put(name, view);
	}

	/** Shows the error log's errors; nothing to show them in here. */
	public void checkForErrors() {
	}

	/** The project's root folder, named as the project. */
	public RootFolder getRootFolder() {
		RootFolder root = new RootFolder(repoAgent == null ? null : repoAgent.getProjectName(), resourceStore);
		root.document = this;
		return root;
	}

	/** Writes the open resources: they are written to their files as they change here. */
	public void save() {
	}

	/** Shows the resource again in the designer's tree: none here. */
	public void reselectResource(RootFolder resource) {
	}
}
