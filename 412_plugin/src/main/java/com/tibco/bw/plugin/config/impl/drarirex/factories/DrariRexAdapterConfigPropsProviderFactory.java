package com.tibco.bw.plugin.config.impl.drarirex.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.drarirex.DrariRexAdapterConfigPropsProvider;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.pe.core.Engine;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.xml.datamodel.XiNode;

public class DrariRexAdapterConfigPropsProviderFactory implements SharedResourceConfigPropsProviderFactory {

    /**
     * This key is used both to register the object factory and as this factory's provider type.
     */
    private static final String PROVIDER_TYPE = "adpsft8";

    public String getFactoryProviderType() {
        return PROVIDER_TYPE;
    }

    /**
     * Used with Shared resource implementation classes.
     * <p>
     * Registers the shared resource object factory for this provider type and returns a
     * provider for the named repository object, or null if the object cannot be loaded.
     */
    public ConfigPropsProvider getNewProvider(String objectName) {

        final RepoAgent repoAgent = Engine.getRepoAgent();
        //Register Factory
        try {
            // A NotAllowedException from registration is ignored, so the object lookup below still
            // runs.
            repoAgent.getObjectProvider().registerFactory(PROVIDER_TYPE, XiNode.class.getName(), new SharedResourceObjectFactory(), false);

        } catch (NotAllowedException e) {

        }

        XiNode repoNode = null;

        try {
            // A repository failure is only printed. The node stays null and the method returns
            // null.
            repoNode = (XiNode) repoAgent.getObjectProvider().getObject(objectName, XiNode.class, false);
        } catch (ObjectRepoException e) {
            e.printStackTrace();
        }

        if (repoNode != null) {
            return new DrariRexAdapterConfigPropsProvider(repoNode);
        }
        return null;
    }

}
