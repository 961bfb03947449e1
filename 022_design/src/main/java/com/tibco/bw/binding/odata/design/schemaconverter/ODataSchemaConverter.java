package com.tibco.bw.binding.odata.design.schemaconverter;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;

/**
 * Converters are registered by getName(), so each needs a distinct name; a later one with the same
 * name replaces the earlier.
 */
public abstract class ODataSchemaConverter {

	public abstract String getName();

	public abstract boolean support(IFile odataFile);

	/**
	 * Checks whether the provided OData file contains at least one schema.
	 * 
	 * @param odataFile
	 */
	public abstract boolean containsSchema(IFile odataFile);

	/**
	 * Writes the converted schema into xsdSchemaFile and reports failure as an error status rather
	 * than by throwing.
	 */
	public abstract IStatus convert(SchemaConversionSettings settings, IFile jsonFile, IFile xsdSchemaFile);

	public abstract InputStream convert(SchemaConversionSettings settings, IFile jsonFile) throws IOException;
}
