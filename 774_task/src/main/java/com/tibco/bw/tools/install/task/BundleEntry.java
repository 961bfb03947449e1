package com.tibco.bw.tools.install.task;

import java.net.URI;

/**
 * Represents an entry in the list of bundles
 */
class BundleEntry {
    // This is the bundle's symbolic name read from MANIFEST.MF
    String symbolicName;

    // This is the bundle version read from MANIFEST.MF
    Version version;

    // This is the name of the bundle.
    String name;

    // Refer to the location of the bundle which can be
    // a file or directory
    URI location;

    boolean flagged = false;

    boolean checked = false;
}
