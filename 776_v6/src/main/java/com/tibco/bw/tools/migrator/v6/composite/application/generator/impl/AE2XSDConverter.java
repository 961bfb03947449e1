/*
 * Converts the schema files found under a project folder into XSD files in an output folder.
 * convert walks the project tree recursively through scanProject. That scan feeds each file whose
 * canonical URI ends with one of the cache's interesting extensions into a TargetNamespaceCache.
 * The cache is then wrapped as a namespace provider and passed, with the output path, to
 * AE2XSD.EXPORTER. The cache is the only state shared between scanning and exporting, so the scan
 * has to finish before the export starts.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.io.uri.URI;
import com.tibco.xml.schema.SmNamespaceProvider;
import com.tibco.xml.schema.impl.SmNamespaceProviderImpl;
import com.tibco.xml.schema.parse.ae.AE2XSD;
import com.tibco.xml.tns.impl.TargetNamespaceCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.xml.sax.InputSource;

public class AE2XSDConverter {

    public void convert(IMigrationContext migrationContext,
            final String projectFolderPath,
            final String outputFolderPath) {

        File projectFolder = new File(projectFolderPath);
        File outputFolder = new File(outputFolderPath);

        try {
            TargetNamespaceCache tns = new TargetNamespaceCache();
            scanProject(projectFolder, tns.getInterestingExtensions(), tns);
            SmNamespaceProvider schemas = new SmNamespaceProviderImpl(tns);
            String outPath = outputFolder.getCanonicalPath();
            // mkdir creates only the final folder of the path, not any missing parent folders.
            outputFolder.mkdir();

            AE2XSD.EXPORTER.exportSchemas(outPath, tns, schemas);

        } catch (Throwable ex) {
            migrationContext.getLogger().error(ex.getLocalizedMessage(), ex);
        }
    }

    private static void scanProject(File dirOrFile, String[] exts,
            TargetNamespaceCache cache) throws IOException {
        if (dirOrFile.isDirectory()) {
            // A folder whose name starts with "." or is exactly "CVS" is skipped along with its
            // whole subtree.
            if (dirOrFile.getName().startsWith(".")
                    || dirOrFile.getName().equals("CVS")) {
                return;
            }
            String files[] = dirOrFile.list();
            // Sorting the child names makes files reach the cache in the same order on every
            // platform.
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) {
                File file = new File(dirOrFile, files[i]);
                scanProject(file, exts, cache);
            }
        } else {
            String fileName = getSystemID(dirOrFile);
            for (int i = 0; i < exts.length; i++) {
                // The break stops at the first matching extension, so each file is added to the
                // cache at most once.
                if (fileName.endsWith(exts[i])) {
                    InputSource is = getInputSource(dirOrFile, fileName);
                    cache.documentAddedOrChanged(is);
                    break;
                }
            }
        }
    }

    private static String getSystemID(File file) throws IOException {
        // The system ID is the full name of a URI built from the canonical file, so ".." segments
        // are resolved before extensions are matched.
        String fullName = new URI(file.getCanonicalFile()).getFullName();
        return fullName;
    }

    private static InputSource getInputSource(File file, String sysID)
            throws IOException {
        if (sysID == null) {
            sysID = getSystemID(file);
        }
        InputSource is = new InputSource(sysID);
        FileInputStream fis = new FileInputStream(file);
        // The file is read as UTF-8 whatever encoding it declares, because a SAX parser uses a
        // character stream set on an InputSource in preference to bytes.
        InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
        is.setCharacterStream(isr);
        return is;
    }

}
