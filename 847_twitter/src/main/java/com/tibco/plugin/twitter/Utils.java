/*
 * Looks up an OAuth shared resource in the repository by its path and returns its configuration
 * node with global variables resolved. It registers a shared-resource object factory for the
 * resource type's first file extension, then fetches the resource through the repository's object
 * provider. It takes the configuration child from the resource's model data and resolves that node
 * for the current project. Repository failures surface as ObjectRepoException.
 */
package com.tibco.plugin.twitter;

import com.tibco.ae.designerapi.AEResourceUtils;
import com.tibco.ae.processapi.BWSharedResourceObjectFactory;
import com.tibco.ae.processapi.XiNodeActivityModel;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.pe.plugin.GlobalVariablesUtils;
import com.tibco.plugin.twitter.sharedresources.TwitterOAuthSharedResource;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class Utils {

    public static XiNode getTwitterOAuthSharedResourceConfigNode(String sharedResPath, RepoAgent repoAgent)
            throws ObjectRepoException {

        XiNode config;

        ObjectProvider provider = repoAgent.getObjectProvider();

        // Only the first extension returned for this type name is used for registration.
        String[] vfileExtn = AEResourceUtils.getVFileExtensionsForType("twitter.sharedresource.TwitterOAuthSharedResource", false);

        try {
            provider.registerFactory(vfileExtn[0],
                    TwitterOAuthSharedResource.class.getName(),
                    new BWSharedResourceObjectFactory(),
                    true);
        } catch (NotAllowedException nae) {
            // ignored
        }
        // The path is first turned into a repository URI, and the object returned is cast to the
        // shared-resource class.
        TwitterOAuthSharedResource sharedRes = (TwitterOAuthSharedResource) provider.getObject(
                repoAgent.getRepoURI(sharedResPath),
                TwitterOAuthSharedResource.class,
                false);

        XiNodeActivityModel model = (XiNodeActivityModel) sharedRes.getModel();
        config = model.getData();
        // Narrows the model data to the child named by Constants.CONFIG_NODE_NAME_EN; only this
        // node is resolved and returned.
        config = XiChild.getChild(config, Constants.CONFIG_NODE_NAME_EN);

        // Global variable references in the node are resolved against the project id obtained from
        // the agent's VFile factory.
        return GlobalVariablesUtils.resolveGlobalVariables(config, repoAgent.getObjectProvider(),
                repoAgent.getObjectProvider().getProjectId(repoAgent.getVFileFactory()));
    }
}
