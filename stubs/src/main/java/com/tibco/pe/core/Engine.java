// Stand-in for the older process engine: only its repository agent, on the project folder that
// -Dbw.repo.dir names (the working folder by default).
package com.tibco.pe.core;

import com.tibco.bw.store.RepoAgent;

import java.io.File;
import java.util.Properties;

public final class Engine {

	/** The engine's properties, once it has loaded them: none here, the engine is not. */
	public static Properties props;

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
}
