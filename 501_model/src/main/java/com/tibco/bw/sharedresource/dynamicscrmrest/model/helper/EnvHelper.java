/*
 * Finds installation directories from system properties and the file system. Each lookup builds on
 * the previous one: Java home gives TIBCO home, TIBCO home gives BW home (the first BWFlavor
 * folder that exists), BW home gives the palettes folder, and that gives the plugin home.
 * getPluginHome stores its computed path as a system property, so later calls return it without
 * searching again. Failing to find TIBCO or BW home throws RuntimeException.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.helper;

import java.io.File;
import java.util.Properties;

/**
 * EnvHelper class
 */
public class EnvHelper {
    private static final String key_plugin_home = "com.tibco.bw.palettes.dynamicscrm.plugin.home";

    /**
     * get the java home
     *
     * @return java home
     */
    public static String getJavaHome() {
        String javaHome = System.getProperty("java.home");
        return javaHome;
    }

    /**
     * Resolves the TIBCO home from the java home, the user directory or the
     * tibco.home / TIBCO_HOME system properties.
     *
     * @return tibco home
     */
    public static String getTibcoHome() {
        String javaHome = getJavaHome();
        // The marker must appear after index 0, and everything before it is returned. For example,
        // "/opt/tibco/tibcojre64/1.8" gives "/opt/tibco/".
        if (javaHome != null && javaHome.indexOf("tibcojre64") > 0) {
            String tibcoHome = javaHome.substring(0, javaHome.indexOf("tibcojre64"));
            return tibcoHome;
        } else {
            String userdir = System.getProperty("user.dir");
            if (null != userdir && userdir.contains("studio")) {
                // Everything before the first "studio" is kept, so "/opt/tibco/studio/4.0" gives
                // "/opt/tibco/".
                String tibcoHome = userdir.substring(0, userdir.indexOf("studio"));
                return tibcoHome;
            }
            // check tibco_home
            String specifiedHome = System.getProperty("tibco.home");
            if (specifiedHome != null && specifiedHome.length() > 0) {
                // Backslashes become forward slashes and a missing final "/" is appended, so
                // "C:\tibco" becomes "C:/tibco/".
                specifiedHome = specifiedHome.replaceAll("\\\\", "/");
                if (!specifiedHome.endsWith("/")) {
                    specifiedHome += "/";
                }
                return specifiedHome;
            } else {
                // TIBCO_HOME is read only when tibco.home is unset or empty, and gets the same
                // slash normalization and trailing "/".
                specifiedHome = System.getProperty("TIBCO_HOME");
                if (specifiedHome != null && specifiedHome.length() > 0) {
                    specifiedHome = specifiedHome.replaceAll("\\\\", "/");
                    if (!specifiedHome.endsWith("/")) {
                        specifiedHome += "/";
                    }
                    return specifiedHome;
                }
            }

        }
        // When no source gives a home, every system property and its value is printed to standard
        // output before the exception is thrown.
        Properties properties = System.getProperties();
        for (Object key : properties.keySet()) {
            System.out.println(key + " " + properties.getProperty(key + ""));
        }
        throw new RuntimeException("Cannot find the path of tibco home");
    }

    /**
     * bw home
     *
     * @return bw home
     */
    public static String getBWHome() {
        String tibcoHome = getTibcoHome();

        if (tibcoHome != null) {
            // The tibcojre64 and studio branches return whatever separator preceded the marker, so
            // a platform separator is appended only when neither slash ends the path.
            if (!tibcoHome.endsWith("/") && !tibcoHome.endsWith("\\")) {
                tibcoHome += File.separatorChar;
            }
            // Flavors are tried in enum declaration order, and the first folder that exists on
            // disk wins.
            for (BWFlavor bwFlavor : BWFlavor.values()) {
                String bwhome = tibcoHome + bwFlavor.getValue();
                if (new File(bwhome).exists()) {
                    return bwhome;
                }
            }

        }
        throw new RuntimeException("Cannot find the path of bw home or bwcloud home");
    }

    public static String getPalettesHome() {
        String bwHome = getBWHome();
        return bwHome + File.separatorChar + "palettes";
    }

    /**
     * plugin home
     *
     * @return plugin home
     */
    public static String getPluginHome() {
        String pluginHome = System.getProperty(key_plugin_home);
        // An empty property counts as unset. The built path ends with a separator and is saved
        // back into the property for later calls.
        if (null == pluginHome || pluginHome.length() == 0) {
            String palettesHome = getPalettesHome();
            pluginHome = palettesHome + File.separatorChar + "dynamicscrm" + File.separatorChar + "6.10"
                    + File.separatorChar;
            System.setProperty(key_plugin_home, pluginHome);
        }

        return pluginHome;
    }

}
