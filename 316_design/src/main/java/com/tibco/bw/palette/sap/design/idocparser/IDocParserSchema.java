/*
 * Loads the IDocParser output schema from a file path set at run time on the shared INSTANCE
 * singleton. setSchemaPath must be called before loadSchema, because getSchemaAsInputStream opens
 * that path. getOutputMessageElement resolves the ProcessOutput element declaration from the
 * loaded schema.
 */
package com.tibco.bw.palette.sap.design.idocparser;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class IDocParserSchema extends BWExtensionActivitySchema 
{
	/**
	 * Shared by every caller of INSTANCE, so setting it changes the file each later load reads; a
	 * null path makes new File throw NullPointerException.
	 */
	private String schemaPath=null;
	private String basicType=null;
	public static final IDocParserSchema INSTANCE = new IDocParserSchema();
	
    private IDocParserSchema()
    {
    }
	
	public void setBasicType(String type)
	{
		this.basicType=type;
	}
	
	
	public void setSchemaPath(String name)
	{
		this.schemaPath=name;
	}
	
	
    @Override
	protected InputStream getSchemaAsInputStream()
	{
		// If the file is missing, the stack trace is printed and an unchecked exception carrying the cause is thrown.
		FileInputStream in=null;
		try {
			File file =new File(schemaPath);
			in = new FileInputStream(file); 
		} catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new IllegalStateException("Schema file not found: " + schemaPath, e);
		}
		return in;
	}
	
	
	
	public XSDElementDeclaration getOutputMessageElement()
	{
		XSDSchema schema = IDocParserSchema.INSTANCE.loadSchema();
		XSDElementDeclaration xsdElementDeclaration = schema.resolveElementDeclaration("ProcessOutput");
		return xsdElementDeclaration;
	}
}
