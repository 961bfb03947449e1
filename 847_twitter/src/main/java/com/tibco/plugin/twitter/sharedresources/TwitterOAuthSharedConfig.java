/*
 * Loads the XML stored for an OAuth shared resource from the BW repository as an XiNode, keeps its
 * "config" child and resolves global variable references in it before returning it.
 */
package com.tibco.plugin.twitter.sharedresources;

import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.GlobalVariablesUtils;
import com.tibco.pe.plugin.SharedConfiguration;
import com.tibco.plugin.twitter.TwitterPluginException;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;

public class TwitterOAuthSharedConfig extends SharedConfiguration {

    // Currently there is not any other additional configuration.
    public SmElement getConfigClass() {
        return null;
    }

    /**
     * The path's extension picks the factory used to load the object; any failure during the
     * lookup is rethrown as a TwitterPluginException with code BW-TW-100016.
     */
    public static XiNode getTwitterOAuthSharedResourceConfigNode(
            String referencePath, RepoAgent repoAgent)
            throws ActivityException {
        XiNode appProp;
        ObjectProvider objectProvider = repoAgent.getObjectProvider();

        // The text after the last dot, so "a/res.ext" gives "ext"; a path with no dot yields the
        // whole path, since lastIndexOf returns -1.
        String extension = referencePath.substring(referencePath.lastIndexOf('.') + 1);

        try {
            try {
                // Lets getObject load files with this extension as XiNode; a refused registration
                // is ignored.
                objectProvider.registerFactory(extension, XiNode.class.getName(), new SharedResourceObjectFactory(), true);
            } catch (NotAllowedException e) {
                // registration refused; continue with the lookup
            }
            appProp = (XiNode) objectProvider.getObject(repoAgent
                    .getRepoURI(referencePath), XiNode.class, false);
        } catch (Exception e) {
            throw new TwitterPluginException("BW-TW-100016", e.getMessage());
        }
        appProp = XiChild.getChild(appProp, ExpandedName.makeName("config"));
        final ObjectProvider op = repoAgent.getObjectProvider();
        final String projectId = op.getProjectId(repoAgent.getVFileFactory());
        // Global variable lookup is scoped by the project id taken from the repository's file
        // factory.
        appProp = GlobalVariablesUtils.resolveGlobalVariables(appProp, op, projectId);
        return appProp;
    }

}
