/*
 * Ant task that, within one bundles folder, keeps only the highest-versioned jar or directory
 * bundle for each Bundle-SymbolicName and deletes the others. execute validates the attributes
 * and, when no link file is set, requires the folder to lie under tibcoHome. It then calls
 * scanBundles, which reads each entry's MANIFEST.MF and passes it to addBundle, and then
 * removeDuplicates, which deletes every entry except the head of each list. bundlesByName is the
 * state these steps share, so scanBundles must run before removeDuplicates.
 */
package com.tibco.bw.tools.install.task;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

/**
 * Ant task to delete duplicate bundles, keeping the highest
 * version of each bundle
 */
public class DeleteDuplicateBundles extends Task {
    private String tibcoHome = null;
    private String bwHome = null;
    private String bundlesFolder = null;
    private String linkFile = null;

    /**
     * Maps each symbolic name to its bundle entries. addBundle keeps the highest version at the
     * head of each list, and removeDuplicates deletes everything behind the head.
     */
    Map<String, LinkedList<BundleEntry>> bundlesByName = null;

    public void setTibcoHome(String value) {
        tibcoHome = value;
    }

    public void setBWHome(String value) {
        bwHome = value;
    }

    public void setBundlesFolder(String bundlesFolder) {
        this.bundlesFolder = bundlesFolder;
    }

    public void setLinkFile(String value) {
        linkFile = value;
    }

    public void execute() {

        // bwHome is only required here and logged below. linkFile is optional and only decides
        // whether the location check under tibcoHome runs.
        if (tibcoHome == null || bwHome == null || bundlesFolder == null) {
            throw new BuildException("Invalid arguments");
        }
        File f = new File(bundlesFolder);
        if (!f.exists()) {
            log("==>ERROR: Folder does not exist: " + bundlesFolder, Project.MSG_ERR);
            throw new BuildException("Folder does not exist: " + bundlesFolder);
        }
        if (!new File(tibcoHome).exists()) {
            log("==>ERROR: tibco.home does not exist: " + tibcoHome, Project.MSG_ERR);
            throw new BuildException("tibco.home does not exist: " + tibcoHome);
        }
        if (linkFile == null) {
            // If there is no link file, then ensure that we are
            // not trying to delete duplicate files outside of tibco home
            String sharedFolder = bundlesFolder.length() > tibcoHome.length()
                    ? bundlesFolder.substring(tibcoHome.length() + 1) : "";
            // Rebuilds the path as tibcoHome plus the part of bundlesFolder past tibcoHome's
            // length and a separator, then compares it with the folder. With tibcoHome /opt/t and
            // folder /opt/t/bw/shared, the suffix is bw/shared and the paths match. A folder such
            // as /var/x/bundles gives a different path and fails. A folder no longer than
            // tibcoHome yields an empty suffix.
            File f2 = new File(tibcoHome + "/" + sharedFolder);
            if (!f2.equals(f)) {
                log("==>ERROR: Attempting to delete bundles outside of tibco.home", Project.MSG_ERR);
                throw new BuildException("Attempting to delete bundles outside of tibco.home");
            }
        }
        log("==>TIBCO Home: " + tibcoHome, Project.MSG_INFO);
        log("==>BW Home: " + bwHome, Project.MSG_INFO);
        log("==>Folder to check for duplicate bundles/jars: " + bundlesFolder, Project.MSG_INFO);

        // Reset on each execute, so entries from an earlier run of the same task object do not
        // carry over into this deletion pass.
        bundlesByName = new HashMap<String, LinkedList<BundleEntry>>();

        scanBundles();
        removeDuplicates();
    }


    // Scan the folder containing bundles
    private void scanBundles() {
        // Any exception that escapes the per-entry handling ends the scan and is only logged, so
        // removeDuplicates still runs on the bundles gathered up to that point.
        try {
            log("==>INFO: Scanning bundles under: " + bundlesFolder, Project.MSG_INFO);
            File bundles = new File(bundlesFolder);
            File[] files = bundles.listFiles();
            for (File f : files) {
                String symbolicName = null;
                String bundleVersion = null;
                String name = f.getName();
                Manifest m = null;
                // Jars are read through JarFile. Directories count only if they hold
                // META-INF/MANIFEST.MF. Any other file is logged and skipped.
                if (name.endsWith(".jar")) {
                    try {
                        JarFile jar = new JarFile(f);
                        try {
                            m = jar.getManifest();
                        } finally {
                            // Closed in finally, so the jar is released whether or not getManifest
                            // succeeds, before removeDuplicates may try to delete it.
                            jar.close();
                        }
                    } catch (Throwable t) {
                        // A jar that cannot be opened leaves m null, so it is skipped rather than
                        // ending the scan.
                        log("==>WARN: Unable to get MANIFEST.MF from jar: " + name, Project.MSG_WARN);
                    }
                } else if (f.isDirectory()) {
                    File manifestFile = new File(f.getAbsolutePath() + "/META-INF/MANIFEST.MF");
                    if (manifestFile.exists()) {
                        FileInputStream in = null;
                        try {
                            in = new FileInputStream(manifestFile);
                            if (in != null) {
                                m = new Manifest(in);
                            }
                        } catch (Throwable t) {
                            log("==>WARN: Unable to get MANIFEST.MF from folder: " + name, Project.MSG_WARN);
                        } finally {
                            if (in != null) {
                                in.close();
                            }
                        }
                    } else {
                        log("==>WARN: Unknown folder : " + name, Project.MSG_WARN);
                    }
                } else {
                    log("==>WARN: Unknown file: " + name, Project.MSG_WARN);
                }

                if (m != null) {
                    Attributes attr = m.getMainAttributes();
                    symbolicName = attr.getValue("Bundle-SymbolicName");
                    bundleVersion = attr.getValue("Bundle-Version");
                    if (symbolicName != null) {
                        // Drops header directives. For example, "a.b.core;singleton:=true" becomes
                        // "a.b.core", so both forms group under one key.
                        int index = symbolicName.indexOf(";");
                        if (index != -1) {
                            symbolicName = symbolicName.substring(0, index);
                        }
                    } else {
                        log("==>WARN: Unable to get Bundle-SymbolicName: " + name, Project.MSG_WARN);
                    }
                }

                // If we were able to get bundle information from MANIFEST.MF
                // then create and add bundle entry. Otherwise, ignore bundle.
                if (symbolicName != null) {
                    Version v = null;
                    // A bundle without Bundle-Version is compared as version 0.0.0.
                    if (bundleVersion != null) {
                        v = new Version(bundleVersion);
                    } else {
                        v = new Version("0.0.0");
                    }
                    // removeDuplicates turns this URI back into a File to delete.
                    URI uri = f.toURI();
                    BundleEntry bundle = new BundleEntry();
                    bundle.symbolicName = symbolicName;
                    bundle.version = v;
                    bundle.location = uri;
                    addBundle(symbolicName, bundle);
                }
            }
        } catch (Throwable t) {
            log("==>ERROR: " + t.getMessage(), Project.MSG_ERR);
            log("==>ERROR: " + Utils.getStackTrace(t), Project.MSG_ERR);
        }
    }

    /**
     * Add bundle to the list of bundles by symbolicName.
     * A bundle newer than the head of the list is put first,
     * any other bundle is appended, so the head is the highest version.
     *
     * Example:
     * 	 bundle objects are added in the following order:
     *    Bundle1
     *      - symbolicName = X
     *      - name = com.foo.j1; inst=solo
     *      - version = 1.2.2
     *    Bundle2
     *      - symbolicName = X
     *      - name = com.foo.j2; inst=solo
     *      - version = 1.2.3
     *    Bundle3
     *      - symbolicName = X
     *      - name = com.foo.j3; inst=solo
     *      - version = 1.3.3
     *    Bundle4
     *      - symbolicName = X
     *      - name = com.foo.j4; inst=solo
     *      - version = 1.2.0
     *
     * Resulting order of bundle versions for key X above
     *   1.3.3
     * 	 1.2.3
     *   1.2.2
     *   1.2.0
     */
    private void addBundle(String symbolicName, BundleEntry b) {
        // Only the head is compared, so the head is always the highest version seen so far; the
        // other entries keep insertion order. For example, adding 1.2.2, 1.2.0 and 1.2.1 gives
        // 1.2.2, 1.2.0, 1.2.1. removeDuplicates relies only on the head.
        if (bundlesByName.containsKey(symbolicName)) {
            LinkedList<BundleEntry> bundlesVersions = bundlesByName.get(symbolicName);
            BundleEntry be = bundlesVersions.getFirst();
            int comparison = b.version.compareTo(be.version);
            // An equal version goes to the tail, so among equal versions the one listFiles
            // returned first is kept.
            if (comparison > 0) {
                bundlesVersions.addFirst(b);
            } else {
                bundlesVersions.addLast(b);
            }
        } else {
            LinkedList<BundleEntry> bundlesVersions = new LinkedList<BundleEntry>();
            bundlesVersions.addFirst(b);
            bundlesByName.put(symbolicName, bundlesVersions);
        }
    }

    // Remove duplicate bundles
    private void removeDuplicates() {
        try {
            for (String key : bundlesByName.keySet()) {
                LinkedList<BundleEntry> bundleVersions = bundlesByName.get(key);
                if (bundleVersions.size() > 1) {
                    // Takes the head, the highest version, out of the list so it survives; every
                    // entry left in the list is then deleted.
                    bundleVersions.removeFirst();

                    int size = bundleVersions.size();
                    for (int i = 0; i < size; i++) {
                        BundleEntry bi = bundleVersions.get(i);
                        URI inst = bi.location;
                        File ff = new File(inst);
                        // Entries whose file or folder no longer exists are skipped without
                        // logging.
                        if (ff.exists()) {
                            boolean deleted = false;

                            if (ff.isDirectory()) {
                                if (deleteDir(ff)) {
                                    deleted = true;
                                }
                            } else {
                                if (ff.delete()) {
                                    deleted = true;
                                }
                            }

                            if (deleted) {
                                log("==>INFO: Deleted bundle: " + inst);
                            } else {
                                log("==>ERROR: Unable to delete bundle: " + inst);
                                // The first bundle that cannot be deleted aborts the whole pass.
                                // Bundles deleted before it stay deleted, and the catch below
                                // turns the failure into a BuildException.
                                throw new Exception("Unable to delete bundle: " + inst);
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            log("==>ERROR: " + t.getMessage(), Project.MSG_ERR);
            log("==>ERROR: " + Utils.getStackTrace(t), Project.MSG_ERR);
            throw new BuildException("Exception while deleting duplicate bundles : " + t.getMessage() +
                    ". Please ensure that all BW processes(bwappnode, bwadmin, ...) are stopped. Then try re-installing");
        }
    }

    // Recursively delete dir
    public boolean deleteDir(File dir) {
        // Children are deleted depth-first and their results are ignored. The return value comes
        // only from deleting dir itself, which fails if any child remains. Exceptions are logged
        // and reported as false.
        try {
            File[] files = dir.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDir(f);
                } else {
                    f.delete();
                }
            }
            return dir.delete();
        } catch (Throwable t) {
            log("==>ERROR: " + t.getMessage(), Project.MSG_ERR);
            log("==>ERROR: " + Utils.getStackTrace(t), Project.MSG_ERR);
        }
        return false;
    }
}
