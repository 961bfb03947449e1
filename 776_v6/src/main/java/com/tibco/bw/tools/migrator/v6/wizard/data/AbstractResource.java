package com.tibco.bw.tools.migrator.v6.wizard.data;

import java.util.ArrayList;
import java.util.List;

import com.tibco.bw.tools.migrator.v6.utils.ProcessInputOutput;

/**
 * A node of the tree of an older project's resources that the migration wizard shows and the
 * migrator walks: the project root, its folders, processes and service agents. The children hold
 * every node found; the display children only those the selection pages show.
 */
public abstract class AbstractResource {

	private String name;

	private String displayName;

	private String path;

	private String modelName;

	private boolean existsInStudio;

	private ProcessInputOutput processIO;

	private AbstractResource parentResource;

	private RootResource rootResource;

	private final List<AbstractResource> children = new ArrayList<AbstractResource>();

	private final List<AbstractResource> displayChildren = new ArrayList<AbstractResource>();

	public abstract ResourceType getType();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/** The resource's URI in the older project (a process's "/Folder/Name.process"). */
	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public boolean isExistsInStudio() {
		return existsInStudio;
	}

	public void setExistsInStudio(boolean existsInStudio) {
		this.existsInStudio = existsInStudio;
	}

	public ProcessInputOutput getProcessIO() {
		return processIO;
	}

	public void setProcessIO(ProcessInputOutput processIO) {
		this.processIO = processIO;
	}

	public AbstractResource getParentResource() {
		return parentResource;
	}

	public void setParentResource(AbstractResource parentResource) {
		this.parentResource = parentResource;
	}

	public RootResource getRootResource() {
		return rootResource;
	}

	public void setRootResource(RootResource rootResource) {
		this.rootResource = rootResource;
	}

	public List<AbstractResource> getChildren() {
		return children;
	}

	public List<AbstractResource> getDisplayChildren() {
		return displayChildren;
	}
}
