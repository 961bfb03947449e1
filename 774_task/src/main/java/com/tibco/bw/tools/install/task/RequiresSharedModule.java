/*
 * Ant condition that reads the manifest at manifestFile and is true only when its main
 * Require-Capability header contains the text "com.tibco.bw.module;".
 */
package com.tibco.bw.tools.install.task;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.condition.Condition;

public class RequiresSharedModule implements Condition {

    private String manifestFile;

    public void setManifestFile(String manifestFile) {
        this.manifestFile = manifestFile;
    }

    public boolean eval() throws BuildException {
        boolean eval = false;
        Manifest m = null;
        File f = new File(manifestFile);
        // A missing file, or one that cannot be parsed, leaves eval false instead of failing the
        // build.
        if (f.exists()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(manifestFile);
                if (in != null) {
                    m = new Manifest(in);
                }
            } catch (Throwable t) {
                System.out.println("==>WARN: Unable to read MANIFEST.MF: " + manifestFile);
            } finally {
                if (in != null) {                
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            if (m != null) {                
                Attributes attr = m.getMainAttributes();
                String rcap = attr.getValue("Require-Capability");
                // A plain substring test on the whole header, so the capability may sit anywhere
                // among several clauses. Because of the trailing semicolon, the namespace written
                // with nothing after it does not match.
                if (rcap != null && rcap.contains("com.tibco.bw.module;")) {
                    eval = true;
                }
            }
        }
        return eval;
    }
}
