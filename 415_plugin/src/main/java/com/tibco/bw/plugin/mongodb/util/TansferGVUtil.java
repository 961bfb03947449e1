/*
 * Resolves global variable references in an activity's config node through the engine's repository
 * and returns the resolved node.
 */
package com.tibco.bw.plugin.mongodb.util;

import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.pe.core.Engine;
import com.tibco.pe.plugin.GlobalVariablesUtils;
import com.tibco.xml.datamodel.XiNode;

public class TansferGVUtil implements CommonConstants
{
	// Resolves global variable references in the config node against the engine's project repository
	public static XiNode tansferGVToValue(XiNode configNode)
	{
		// The repository agent is read from the engine each call, so this works only once the
		// engine has one in place.
		RepoAgent repoAgent = Engine.getRepoAgent();
		ObjectProvider op = repoAgent.getObjectProvider();
		// The project id is looked up through the object provider, using the agent's file factory,
		// and both are then passed on to the resolver.
		String projectId = op.getProjectId(repoAgent.getVFileFactory());
		
		// The resolved node is returned as the resolver gives it; callers should use this return
		// value rather than assume configNode itself was changed.
		return  GlobalVariablesUtils.resolveGlobalVariables(configNode,op, projectId);
	}
	
}
