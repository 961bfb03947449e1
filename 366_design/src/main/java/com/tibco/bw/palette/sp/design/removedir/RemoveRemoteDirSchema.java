/*
 * Loads the input XML schema of the remove-remote-directory activity from a classpath resource and
 * hands back its element named Input.
 */
package com.tibco.bw.palette.sp.design.removedir;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class RemoveRemoteDirSchema extends BWExtensionActivitySchema {
    protected static final String SCHEMA_FILE_PATH = "/schema/removeRemoteDir.xsd";
    protected static final String TYPE_ELEMENT_NAME = "Input";
    protected static XSDSchema pluginSchema = null;
    public static final RemoveRemoteDirSchema INSTANCE = new RemoveRemoteDirSchema();

    protected InputStream getSchemaAsInputStream() {
        // The leading slash makes the path absolute from the classpath root, and a missing
        // resource yields a null stream.
        InputStream stream = getClass().getResourceAsStream(SCHEMA_FILE_PATH);
        return stream;
    }
    
    public XSDElementDeclaration getInputType(){		
		// Loads through the shared INSTANCE rather than through this object.
		XSDSchema xsd = INSTANCE.loadSchema();
		return xsd.resolveElementDeclaration(TYPE_ELEMENT_NAME);
	}

}
