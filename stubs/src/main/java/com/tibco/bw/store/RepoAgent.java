// Stand-in for the older engine's repository agent: one project folder, its objects and files.
package com.tibco.bw.store;

import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.objectrepo.vfile.VFileFactory;

import java.io.File;

public class RepoAgent {

	private final File root;

	private final ObjectProvider objectProvider;

	private final VFileFactory vFileFactory;

	public RepoAgent(File root) {
		this.root = root;
		this.objectProvider = new ObjectProvider(root);
		this.vFileFactory = new VFileFactory(root);
	}

	public ObjectProvider getObjectProvider() {
		return objectProvider;
	}

	public VFileFactory getVFileFactory() {
		return vFileFactory;
	}

	/** The absolute file path of a project-relative path, as its callers open it as a file. */
	public String getAbsoluteURIFromProjectRelativeURI(String path) {
		return new File(root, path).getAbsolutePath();
	}

	/** The project-relative path ("/a/b.xsd") of an absolute file path in the project; the path itself when it is outside. */
	public String getProjectRelativeURIFromAbsoluteURI(String path) {
		String base = root.getAbsolutePath().replace('\\', '/');
		String file = new File(path).getAbsolutePath().replace('\\', '/');
		return file.startsWith(base + "/") ? file.substring(base.length()) : path;
	}

	/** The file path of a project resource. */
	public String getRepoURI(String resourceName) {
		return new File(root, resourceName).getPath();
	}

	/** The project's name: its folder's name. */
	public String getProjectName() {
		return root.getAbsoluteFile().getName();
	}

	/**
	 * The global variables deployed for the project, as a document whose element holds one child
	 * a variable, named as it, with its value: here the project's default variables.
	 */
	public com.tibco.xml.datamodel.XiNode getDeployedVars(String projectId) {
		com.tibco.xml.datamodel.XiFactory f = com.tibco.xml.datamodel.XiFactoryFactory.newInstance();
		com.tibco.xml.datamodel.XiNode doc = f.createDocument();
		com.tibco.xml.datamodel.XiNode vars = doc.appendElement(com.tibco.xml.data.primitive.ExpandedName.makeName("globalVariables"));
		for (java.util.Map.Entry<String, String> v : objectProvider.getDefaultVars().entrySet()) {
			vars.appendElement(com.tibco.xml.data.primitive.ExpandedName.makeName(v.getKey()), v.getValue());
		}
		return doc;
	}
}
