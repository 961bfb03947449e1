/*
 * Loads the OData metadata model from a local file through Apache Olingo and keeps it in a static
 * field shared by all callers. Once the model is loaded, later calls to getSchema return it
 * whatever path they pass.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.apache.olingo.client.api.ODataClient;
import org.apache.olingo.client.core.ODataClientFactory;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmFunction;
import org.apache.olingo.commons.api.edm.EdmSchema;

public class OlingoClient {

    public static Edm edm = null;

    public static Edm getSchema(String targetPath) throws FileNotFoundException {
        // With no cached model and a null or empty path, nothing is read and null is returned. A
        // missing file throws FileNotFoundException before the try block is reached.
        if (edm == null && (targetPath != null && !targetPath.equals(""))) {
            ODataClient client = ODataClientFactory.getClient();
            File metadata = new File(targetPath);
            FileInputStream fileStream = new FileInputStream(metadata);

            try {
                edm = client.getReader().readMetadata(fileStream);
            } finally {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    // nothing more to release
                }
            }
        }
        return edm;
    }

    public static List<EdmFunction> getFunctionList(Edm edm) {
        List<EdmSchema> schemas = edm.getSchemas();
        // Lists the functions of the first schema only.
        return schemas.get(0).getFunctions();
    }

    public static void getFunctiondetails(Edm edm) {
        edm.getSchemas();
    }

}
