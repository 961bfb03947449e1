/*
 * Provides the PostIDoc activity's input, output and fault element declarations from one XSD
 * through a shared singleton. Every lookup loads the schema on INSTANCE, and the overridden stream
 * hook chooses its source: the bundled classpath resource when schemaPath is null, otherwise the
 * file at that path. The path stays on the singleton between calls, so callers set it before each
 * lookup.
 */
package com.tibco.bw.palette.sap.design.postidoc;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * This class is responsible for creating the input and output messages
 * for the PostIDoc activity.
 */
public class PostIDocSchema extends BWExtensionActivitySchema {
    
    /**
     * Absolute schema file path; null selects the bundled resource.
     */
    private String schemaPath = null;
    private String basicType = null;
    
    private static final String SCHEMA_RESOURCE = "/schema/SAPSchema.xsd";
    private static final String[] FAULT_NAMES = { "SAPPluginException" };

    public static final PostIDocSchema INSTANCE = new PostIDocSchema();
    
    /**
     * Private constructor, singleton
     */
    private PostIDocSchema() {
        
    }
    
    public void setBasicType(final String basicType) {
        this.basicType = basicType;
    }
    
    public void setSchemaPath(final String schemaPath) {
        this.schemaPath = schemaPath;
    }
    
    /**
     * Returns null when the schema fails to load; the output lookup below does the same.
     */
    public static XSDElementDeclaration getInputMessageElement() {
        XSDSchema schema = INSTANCE.loadSchema();
        XSDElementDeclaration decl = schema != null ? schema.resolveElementDeclaration("ProcessInput") : null;
        return decl;
    }
    
    public XSDElementDeclaration getOutputMessageElement() {
        XSDSchema schema = INSTANCE.loadSchema();
        XSDElementDeclaration decl = schema != null ? schema.resolveElementDeclaration("postIDocStatusList") : null;
        return decl;
    }
    
    /**
     * Only names that resolve are added, and the list is empty when the schema fails to load.
     */
    public static List<XSDElementDeclaration> getSAPPluginFaultTypes() {
        List<XSDElementDeclaration> types = new ArrayList<XSDElementDeclaration>();
        
        XSDSchema schema = INSTANCE.loadSchema();
        
        if (schema != null) {
            for (String faultName : FAULT_NAMES) {
                XSDElementDeclaration decl = schema.resolveElementDeclaration(faultName);
                
                if(decl != null) {
                    types.add(decl);
                }
            }
        }
        
        return types;
    }
    
    @Override
    protected InputStream getSchemaAsInputStream() {
        if(schemaPath == null) {
            return getClass().getResourceAsStream(SCHEMA_RESOURCE);
        }
        
        FileInputStream fis = null;
        
        try {
            File file = new File(schemaPath);
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            // A missing file is only printed, so the method returns null as the stream.
            e.printStackTrace();
        }
        
        return fis;
    }
}
