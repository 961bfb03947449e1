/*
 * Supplies the converter's schema as a single shared instance, read from the bundled
 * /schema/SAPSchema.xsd unless setSchemaPath has set a file path. From that schema it resolves the
 * input element IDocConverterInput, the output element ProcessOutput and the fault element
 * SAPPluginException. The path is state on the singleton, so it applies to every later load until
 * changed.
 */
package com.tibco.bw.palette.sap.design.idocconverter;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class IDocConverterSchema extends BWExtensionActivitySchema {

	/**
	 * Null selects the bundled resource; shared by all callers of INSTANCE.
	 */
	private String schemaPath = null;
	private final static String SCHEMA_RESOURCE = "/schema/SAPSchema.xsd"; //$NON-NLS-1$

	private final static String[] faultElementNames = { "SAPPluginException" };

	public final static IDocConverterSchema INSTANCE = new IDocConverterSchema();

	private IDocConverterSchema() {
		super();
	}

	public void setSchemaPath(String schemaPath) {
		this.schemaPath = schemaPath;
	}

	public XSDElementDeclaration getInputMessageElement() {
		XSDSchema schema = INSTANCE.loadSchema();
		XSDElementDeclaration element = schema
				.resolveElementDeclaration("IDocConverterInput");//$NON-NLS-1$
		return element;
	}

	public XSDElementDeclaration getOutputMessageElement() {
		XSDSchema schema = INSTANCE.loadSchema();
		XSDElementDeclaration element = schema
				.resolveElementDeclaration("ProcessOutput");//$NON-NLS-1$
		return element;
	}

	/**
	 * Returns an empty list when the schema cannot be loaded and skips fault names that do not
	 * resolve.
	 */
	public static List<XSDElementDeclaration> getSAPPluginFaultTypes() {
		List<XSDElementDeclaration> result = new ArrayList<XSDElementDeclaration>();

		XSDSchema schema = INSTANCE.loadSchema();
		if (schema == null) {
			return result;
		} else {
			for (String faultElement : faultElementNames) {
				XSDElementDeclaration element = schema
						.resolveElementDeclaration(faultElement);
				if (null != element) {
					result.add(element);
				}
			}

			return result;
		}
	}

	@Override
	protected InputStream getSchemaAsInputStream() {
		// A missing file prints the stack trace and returns null.
		if(schemaPath == null){
			return this.getClass().getResourceAsStream(SCHEMA_RESOURCE);
		}
		else{
			FileInputStream fis = null;
			try {
				File file = new File(schemaPath);
				fis = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			
			return fis;
		}
		
	}

}
