package com.tibco.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <code>ExtensionLoader</code> is a generic utility object which is initialized with
 * a path (list of locations separated by the platform path separator).  Each location
 * is either a JAR file or a directory to search.
 * <p>
 * Extension resources found in the search path hold a class name on their first line;
 * these classes are loaded and returned to the caller.
 */

public class ExtensionLoader {
    /**
     * Holds every registered search location; the constructor and addToSearchPath both feed it.
     */
    private ExtensionResourceLoader resourceLoader = new ExtensionResourceLoader();

    /**
     * Entries are split on the platform path separator, so "a.jar:plugins" on Unix registers the
     * JAR and the directory separately.
     */
    public ExtensionLoader(String palettePath) {
        String[] paths = StringUtilities.split(palettePath, File.pathSeparator);
        for (int i = 0; i < paths.length; i++) {
            addToSearchPath(paths[i]);
        }
    }

    /**
     * Lookup order: palettePath, then designer.palette.path, then the directories of
     * java.class.path.
     */
    public static ExtensionLoader createWithPalettePath() {
        String palettePath = System.getProperty("palettePath");
        if (palettePath == null) {
            palettePath = System.getProperty("designer.palette.path");
            if (palettePath == null) {
                palettePath = classPathToDirectories(System.getProperty("java.class.path"));
                if (palettePath == null) {
                    throw new RuntimeException("System property palettePath not defined to load extensions!");
                }
            }
        }
        return new ExtensionLoader(palettePath);
    }

    /**
     * Builds a search path from the class path: each JAR is replaced by its directory, other
     * entries are kept as they are. "/x/lib/a.jar:/x/lib/b.jar:/x/classes" gives "/x/lib" and
     * "/x/classes". The set merges duplicates and keeps no fixed order.
     */
    private static String classPathToDirectories(String classPath) {
        Set directories = new HashSet();
        String[] cpe = StringUtilities.split(classPath, File.pathSeparator);

        for (int i = 0; i < cpe.length; i++) {
            // The ".jar" check ignores letter case.
            if (cpe[i].toLowerCase().endsWith(".jar")) {
                int finalSlash = cpe[i].lastIndexOf(File.separatorChar);
                // a JAR without a directory part lives in the current directory
                directories.add(finalSlash >= 0 ? cpe[i].substring(0, finalSlash) : ".");
            } else {
                directories.add(cpe[i]);
            }
        }

        Iterator iter = directories.iterator();
        StringBuffer finalPath = new StringBuffer();
        if (iter.hasNext()) {
            finalPath.append((String) iter.next());
            while (iter.hasNext()) {
                finalPath.append(File.pathSeparator);
                finalPath.append((String) iter.next());
            }
        }
        return finalPath.toString();
    }

    /**
     * A JAR gets a helper of its own. A directory gets helpers for its JARs and is also searched
     * directly.
     */
    public void addToSearchPath(String path) {
        if (path.toLowerCase().endsWith(".jar")) {
            JarExtensionLoadHelper.registerJarHelperForFile(path, this.resourceLoader);
        } else {
            JarExtensionLoadHelper.registerJarHelpersForDirectory(path, this.resourceLoader, false);
            this.resourceLoader.addToSearchPath(path);
        }
    }

    public Class[] loadExtensions(String resourceName) throws Exception {
        List list = loadFileExtensions(resourceName);
        return (Class[]) list.toArray(new Class[list.size()]);
    }

    /**
     * Loads the extension classes named by the resources matching the resource
     * identifier.  The first line of each resource is taken as a class name.
     * 
     * @param resourceName name of resource (fileURL) to load
     * @return List of extension Classes
     *
     * @throws Exception if the resources in the search path cannot be looked up.
     */
    protected List loadFileExtensions(String resourceName) throws Exception {
        // The two lists below stay index-aligned, so the i-th class name is always paired with the
        // resource it was read from.
        String[] urls = this.resourceLoader.getResourcesInPath(resourceName);
        int numUrls = urls.length;

        List contentsRead = new ArrayList(numUrls);
        List loaders = new ArrayList(numUrls);
        for (int i = 0; i < numUrls; i++) {
            try {
                InputStream stream = this.resourceLoader.getResourceAsStream(urls[i]);
                BufferedReader inStream = new BufferedReader(new InputStreamReader(stream));
                // Only the first line is read, and it is trimmed before use.
                String line = inStream.readLine();
                // A missing or empty first line skips that resource, leaving both lists unchanged.
                if ((line == null) || (line.length() == 0)) {
                    System.out.println("Bad Resource file at " + urls[i]);
                } else {
                    contentsRead.add(line.trim());
                    loaders.add(urls[i]);
                }
                inStream.close();
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return loadClasses(contentsRead, loaders);
    }

    private List loadClasses(List classesOrInterfaceNames, List resourceLoaders) {
        List classes = new ArrayList();
        String classOrInterfaceName = null;
        ClassLoader classLoader = null;
        Class theClass = null;
        int numUrls = classesOrInterfaceNames.size();
        for (int i = 0; i < numUrls; i++) {
            try {
                Object classOrInterfaceObject = classesOrInterfaceNames.get(i);
                if (classOrInterfaceObject instanceof String) {
                    classOrInterfaceName = (String) classOrInterfaceObject;
                    String resLoaderString = (String) resourceLoaders.get(i);
                    if ((resLoaderString != null) && (resLoaderString.length() > 0)) {
                        // The class is loaded through the loader that owns the resource. If there
                        // is none, Class.forName uses this class's loader.
                        classLoader = this.resourceLoader.getClassLoaderForResource(resLoaderString, null);
                        if (classLoader != null) {
                            theClass = classLoader.loadClass(classOrInterfaceName);
                        } else {
                            theClass = Class.forName(classOrInterfaceName);
                        }
                    } else {
                        theClass = Class.forName(classOrInterfaceName);
                    }
                }
                classes.add(theClass);
            } catch (Exception e) {
            	System.err.print("Error loading extension: " + classOrInterfaceName);
            	System.err.println(" " + e);
                e.printStackTrace();
            }
        }
        return classes;
    }
}
