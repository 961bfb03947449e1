// Stand-in for the older process engine: only its repository agent, on the project folder that
// -Dbw.repo.dir names (the working folder by default).
package com.tibco.pe.core;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.model.ProcessModel;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.xml.sax.InputSource;

public final class Engine {

	/** The engine's properties, once it has loaded them: none here, the engine is not. */
	public static EngineProperties props;

	private static RepoAgent repoAgent;

	private static String repoDir;

	private Engine() {
	}

	public static synchronized RepoAgent getRepoAgent() {
		String dir = System.getProperty("bw.repo.dir", ".");
		if (repoAgent == null || !dir.equals(repoDir)) {
			repoAgent = new RepoAgent(new File(dir));
			repoDir = dir;
		}
		return repoAgent;
	}

	/** Forgets the repository agent and the properties: the next call reads the project anew. */
	static synchronized void reset() {
		repoAgent = null;
		repoDir = null;
		props = null;
	}

	/**
	 * The model of the project's process at that path ("/Processes/Main.process"), read from its file;
	 * null when the project has no such process or its file is not a process definition.
	 */
	public static ProcessModel getModel(String uri) {
		File file = new File(getRepoAgent().getAbsoluteURIFromProjectRelativeURI(uri));
		if (!file.isFile()) {
			return null;
		}
		try (InputStream in = new FileInputStream(file)) {
			XiNode doc = new DefaultXiParser().parse(new InputSource(in));
			XiNode definition = doc.getFirstChild();
			if (definition == null || !"ProcessDefinition".equals(definition.getName().getLocalName())) {
				return null;
			}
			return new ProcessModel(uri, definition, file.getAbsolutePath());
		} catch (Exception e) {
			return null;
		}
	}

	/** The models of every process of the project (its *.process files), in path order. */
	public static java.util.Vector<ProcessModel> getModels() {
		java.util.Vector<ProcessModel> models = new java.util.Vector<ProcessModel>();
		java.nio.file.Path root = new File(getRepoAgent().getAbsoluteURIFromProjectRelativeURI("/")).toPath();
		try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(root)) {
			files.filter(p -> p.toString().endsWith(".process")).sorted().forEach(p -> {
				ProcessModel m = getModel("/" + root.relativize(p).toString().replace(File.separatorChar, '/'));
				if (m != null) {
					models.add(m);
				}
			});
		} catch (java.io.IOException e) {
			throw new IllegalStateException("cannot read the project " + root, e);
		}
		return models;
	}

	/** The engine's properties, read by name. */
	public static class EngineProperties extends Properties {

		private static final long serialVersionUID = 1L;

		public String getString(String key) {
			return getProperty(key);
		}
	}
}
