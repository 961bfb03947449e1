// Stand-in for the engine's bundles: FrameworkUtil.getBundle of an activity that the host runs gives the host
// framework's system bundle, as the engine's gives the activity's palette bundle.
package com.tibco.bw.runtime.host;

import java.util.Optional;

import org.osgi.framework.Bundle;
import org.osgi.framework.connect.FrameworkUtilHelper;

public class HostFrameworkUtilHelper implements FrameworkUtilHelper {

    @Override
    public Optional<Bundle> getBundle(Class<?> classFromBundle) {
        // the palette's bundle also holds the classes of the packages under a hosted activity's package
        boolean inPalette = ActivityHost.HOSTED.stream()
                .anyMatch(hosted -> classFromBundle.getName().startsWith(hosted.getPackageName() + "."));
        if (!ActivityHost.HOSTED.contains(classFromBundle) && !inPalette) {
            return Optional.empty();
        }
        try {
            return Optional.of(ActivityHost.systemBundle());
        } catch (Exception e) {
            return Optional.empty();
        }
    }
}
