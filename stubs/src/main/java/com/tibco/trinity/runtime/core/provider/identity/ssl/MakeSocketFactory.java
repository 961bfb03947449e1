// Stand-in for the security runtime's socket-factory maker, which names a socket factory by a class that a library can load.
package com.tibco.trinity.runtime.core.provider.identity.ssl;

import javax.net.SocketFactory;

public class MakeSocketFactory {

    private static SocketFactory made;

    /** A loader that finds the caller's classes and the security runtime's: here both are on one class path. */
    public static ClassLoader getCombinedLoader(ClassLoader loader) {
        return loader;
    }

    /** The name of a class whose static getDefault() gives the factory (the last one made). */
    public static String makeSocketFactory(SocketFactory factory) {
        made = factory;
        return Made.class.getName();
    }

    public static class Made {
        public static SocketFactory getDefault() {
            return made;
        }
    }
}
