// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.extension;

import com.tibco.bw.montr.service.WSService;

import java.util.ArrayList;
import java.util.List;

import org.osgi.framework.BundleContext;

/**
 * A bundle's monitoring extensions: added to the registry when the bundle starts; the services among them that
 * start by themselves are started in the bundle's context, and stopped with it.
 */
public abstract class AbstractExtensions {

    private final List<Extension> extensions = new ArrayList<Extension>();

    public abstract void addExtensions();

    protected void addExtension(Extension extension) {
        extensions.add(extension);
    }

    public void start(BundleContext context) throws Exception {
        addExtensions();
        for (Extension extension : extensions) {
            ExtensionRegistry.getInstance().addExtension(extension);
            for (InterfaceRef ref : extension.getInterfaces()) {
                if (ref.isAutoStart() && ref.getType() == WSService.class) {
                    ((WSService) extension.getSingleInstance(WSService.class)).start(context);
                }
            }
        }
    }

    public void stop(BundleContext context) throws Exception {
        for (Extension extension : extensions) {
            for (InterfaceRef ref : extension.getInterfaces()) {
                if (ref.isAutoStart() && ref.getType() == WSService.class) {
                    ((WSService) extension.getSingleInstance(WSService.class)).stop(context);
                }
            }
            ExtensionRegistry.getInstance().removeExtension(extension);
        }
        extensions.clear();
    }
}
