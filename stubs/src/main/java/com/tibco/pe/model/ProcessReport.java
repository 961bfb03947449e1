// Stand-in for the older engine's process report: the process's repository and scopes. Schema
// scopes and namespace mapping need the engine, which is not here: they are null.
package com.tibco.pe.model;

import com.tibco.bw.store.RepoAgent;

public class ProcessReport {

	private final RepoAgent repoAgent;

	public ProcessReport(RepoAgent repoAgent) {
		this.repoAgent = repoAgent;
	}

	public RepoAgent getRepoAgent() {
		return repoAgent;
	}

	public Object getNamespaceMapper() {
		return null;
	}

	public Object getProcessScopeProvider() {
		return null;
	}

	public Object getProcessScopeWsNsProvider() {
		return null;
	}
}
