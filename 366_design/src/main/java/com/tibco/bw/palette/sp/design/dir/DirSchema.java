/*
 * Loads the Dir activity's fixed XML schema from a classpath resource and hands out its Input and
 * Output element declarations. DirSignature returns these, so the Dir types do not depend on the
 * activity's configuration.
 */
package com.tibco.bw.palette.sp.design.dir;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class DirSchema extends BWExtensionActivitySchema {

    protected static final String SCHEMA_FILE_PATH = "/schema/dir.xsd";
    protected static final String INPUT_TYPE_ELEMENT_NAME = "Input";
    protected static final String OUTPUT_TYPE_ELEMENT_NAME  = "Output";

    protected static XSDSchema pluginSchema = null;

    public static final DirSchema INSTANCE = new DirSchema();

    @Override
    protected InputStream getSchemaAsInputStream() {
        // The leading slash makes the resource path absolute on the classpath instead of relative
        // to this class's package.
        return getClass().getResourceAsStream(SCHEMA_FILE_PATH);
    }

    public XSDElementDeclaration getInputType() {
        // Goes through the shared INSTANCE rather than this, so every caller resolves against the
        // same loaded schema.
        return INSTANCE.loadSchema().resolveElementDeclaration(INPUT_TYPE_ELEMENT_NAME);
    }
    
    public XSDElementDeclaration getOutputType() {
        return INSTANCE.loadSchema().resolveElementDeclaration(OUTPUT_TYPE_ELEMENT_NAME);
    }

}
