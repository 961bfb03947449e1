/*
 * Decides whether an OData file is handled by loading its Edmx model through the shared
 * ODataModelHelper, and answers whether that model holds any schema. The three-argument convert
 * first requires the Edmx to load and returns an error status otherwise. When a schema stream is
 * present, it pretty prints the text, falling back to a raw line copy, then creates or overwrites
 * the target XSD file, turning each failure into an error status.
 */
package com.tibco.bw.binding.odata.design.schemaconverter;

import com.tibco.bw.binding.odata.design.Activator;
import com.tibco.bw.binding.odata.design.explorer.ODataModelHelper;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ODataSchemaConverterImpl extends ODataSchemaConverter {

	/**
	 * Public, mutable list of file extensions, filled once by the static block when the class
	 * loads.
	 */
	public static List<String> EXTENSIONS_TO_ACCEPT = new ArrayList<String>();

	/**
	 * The name of this converter, returned by {@link #getName()}.
	 */
	public static String NAME = "OData_V4.0";

	static {
		EXTENSIONS_TO_ACCEPT.add("csdl");
		EXTENSIONS_TO_ACCEPT.add("edmx");
	}

	@Override
	public String getName() {
		// The registry keys converters by this value, so another converter returning the same name
		// replaces this one.
		return NAME;
	}

	@Override
	public boolean support(IFile odataFile) {

		// The Edmx is always parsed to determine whether the file is supported.
		Edmx edmx = ODataModelHelper.INSTANCE.getEdmx(odataFile);
		// Any model that loads counts as supported; a file the helper cannot load yields null and
		// so false.
		if (edmx != null) {
			return true;
		}

		return false;
	}

	/**
	 * Checks whether the provided OData file contains at least one schema.
	 * 
	 * @param odataFile
	 */
	@Override
	public boolean containsSchema(IFile odataFile) {
		Edmx edmx = ODataModelHelper.INSTANCE.getEdmx(odataFile);
		if (edmx != null) {
			DataServices dataservices = edmx.getDataServices();
			// A missing DataServices element and an empty schema list both count as having no
			// schema.
			if (dataservices != null && !dataservices.getSchemas().isEmpty()) {
				return true;
			}
		}

		return false;
	}

	@Override
	public InputStream convert(SchemaConversionSettings settings, IFile odataFile) throws IOException {
		InputStream is = null;

		ODataModelHelper.INSTANCE.getEdmx(odataFile);

		return is;
	}

	@Override
	public IStatus convert(SchemaConversionSettings settings, IFile odataFile, IFile xsdSchemaFile) {
		Edmx edmx = ODataModelHelper.INSTANCE.getEdmx(odataFile);
		if (edmx == null) {
			// Stops before any file is touched when the model cannot be loaded.
			return Activator.createErrorStatus("Cannot load Edmx.");
		}

		settings.getTargetNamespace();
		InputStream is = null;
		InputStream formattedIs = null;
		try {
			// An empty stream is not an error by itself: it fails only when the OData file does
			// declare schemas, and is OK when there is nothing to convert.
			if (is != null && is.available() == 0) {
				if (containsSchema(odataFile)) {
					return Activator.createErrorStatus("Cannot get XSD schema input stream.");
				} else {
					return Status.OK_STATUS;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return Activator.createErrorStatus(e.getMessage(), e);
		}

		try {
			if (is != null) {
				// The schema is pretty printed before saving the content to the xsdSchemaFile.
				String stringContents = null;
				try {
					stringContents = ODataUtil.INSTANCE.prettyPrintXML(is);
				} catch (Exception e) {
					e.printStackTrace();

					// If pretty printing throws, the stream text is copied line by line with CRLF
					// endings so the XSD is still written, unformatted.
					if (is != null) {
						StringBuilder contents = new StringBuilder();
						try {
							String line = null;

							BufferedReader reader = new BufferedReader(new InputStreamReader(is));

							while ((line = reader.readLine()) != null) {
								contents.append(line).append("\r\n");
							}
						} catch (IOException ee) {
							ee.printStackTrace();
							return Activator.createErrorStatus(ee.getMessage(), ee);
						}

						stringContents = contents.toString();
					}
					if (is != null) {
						try {
							is.close();
						} catch (IOException ee) {
							ee.printStackTrace();
						}
					}
				}

				// A null or empty result writes nothing and still ends in OK status.
				if (stringContents != null && !stringContents.isEmpty()) {
					formattedIs = new ByteArrayInputStream(
							stringContents.getBytes(ODataUtil.INSTANCE.getDefaultCharsets()));

					if (formattedIs != null) {
						// An existing file is overwritten with force and local history kept; a new
						// file needs its parent folders created first.
						if (xsdSchemaFile.exists()) {
							xsdSchemaFile.setContents(formattedIs, true, true, null);
						} else {
							ODataUtil.INSTANCE.ensureFolderExists(xsdSchemaFile);
							xsdSchemaFile.create(formattedIs, true, null);
						}
					}
				}
			}
		} catch (CoreException ce) {
			ce.printStackTrace();
			return Activator.createErrorStatus(ce.getMessage(), ce);
		} catch (Exception e) {
			e.printStackTrace();
			return Activator.createErrorStatus("XSD schema conversion error.", e);
		} finally {
			// Both streams are closed on every exit path, including the error return inside the
			// fallback read.
			if (formattedIs != null) {
				try {
					formattedIs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return Status.OK_STATUS;
	}
}
