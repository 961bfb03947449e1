/*
 * Locates the BW home directory and its config subfolder. The home comes from the BW_HOME system
 * property, or else from the environment variable. It is cached in a static field after the first
 * successful lookup.
 */
package com.tibco.bw.binding.rest.runtime.reference;

import java.nio.file.Path;
import java.nio.file.Paths;

public class KerberosUtils {

	static Path getConfigurationPath(Path bwHome) {
		return bwHome.resolve(CONFIG_FOLDER);
	}
	
    static final Path getBW6Home(){
        if (bwHome == null) {
            String bw6Loc = System.getProperty(BW6_HOME);
            if (bw6Loc == null) {
                bw6Loc = System.getenv(BW6_HOME);
                if (bw6Loc == null) {
                    throw new RuntimeException("$" + BW6_HOME + " is not set");
                }
            }
            bwHome = Paths.get(bw6Loc);
        }
        return bwHome;
    }
    
    private static Path bwHome;
    public static final String BW6_HOME = "BW_HOME";
    public static final String CONFIG_FOLDER = "config";

	
	
}
