/*
 * Reads the manifest of the archive named by the first argument and prints its application marker,
 * name, version and optional profile. Any failure prints to standard error and exits with status
 * 1; success exits with 0.
 */
package com.tibco.bw.thor.admin.tools;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class Main {

    public Main() {
        super();
    }

    public static void main(String[] args) {

        if (args.length == 0) {
            System.err.println("Provide ear file argument!");
            System.exit(1);
        }

        Path earfile = Paths.get(args[0]);
        // Directories and missing paths also fail this check.
        if (!Files.isRegularFile(earfile)) {
            System.err.println("Provide ear file argument!");
            System.exit(1);
        }

        try (JarFile jarfile = new JarFile(args[0])) {
            Manifest manifest = jarfile.getManifest();
            // getManifest returns null when the archive has no manifest entry.
            if (manifest == null) {
                System.err.println("Not a valid EAR file");
                System.exit(1);
            }
            if (manifest.getMainAttributes().getValue("TIBCO-BW-Application") != null) {
                System.out.println("BW Application");
            }

            // A missing name or version prints as null, since getValue returns null for absent
            // keys.
            System.out.println("Name   : " + manifest.getMainAttributes().getValue("Bundle-SymbolicName"));

            System.out.println("Version: " + manifest.getMainAttributes().getValue("Bundle-Version"));

            if (manifest.getMainAttributes().getValue("TIBCO-BW-ConfigProfile") != null) {
                System.out.println("Profile: " + manifest.getMainAttributes().getValue("TIBCO-BW-ConfigProfile"));
            }

        } catch (Exception ex) {
            // Also reached when the file is not a readable zip archive.
            System.err.println("Can't read EAR file, " + ex);
            System.exit(1);
        }

        System.exit(0);
    }

}
