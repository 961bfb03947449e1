/*
 * Provides a single shared schema object for the RequestResponseServer activity that loads its XSD
 * from a file path set at run time and looks up the RfcRequest element in it. setSchemaPath must
 * be called before any schema load, since getSchemaAsInputStream opens whatever path is stored at
 * that moment.
 */
package com.tibco.bw.palette.sap.design.requestresponseserver;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class RequestResponseServerSchema extends BWExtensionActivitySchema {

    private String schemaPath;

    /**
     * Single shared instance, since the constructor is private and the path is held on this
     * object.
     */
    public static final RequestResponseServerSchema INSTANCE = new RequestResponseServerSchema();

    private RequestResponseServerSchema() {
        super();
    }

    public void setSchemaPath(String schemaPath) {
        this.schemaPath = schemaPath;

    }

    // Gets the request schema.
    public XSDElementDeclaration getOutputMessageElement() {
        // Resolves the RfcRequest element from the schema at the currently set path.
        XSDSchema mainSchema = INSTANCE.loadSchema();
        return mainSchema.resolveElementDeclaration("RfcRequest");
    }

    @Override
    protected InputStream getSchemaAsInputStream() {
        FileInputStream inStraem = null;
        try {
            // With no path set, new File throws a NullPointerException; a missing file is rethrown
            // as IllegalStateException with the path in the message.
            File file = new File(schemaPath);
            inStraem = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException("Schema file not found: " + schemaPath, e);
        }

        return inStraem;
    }
}
