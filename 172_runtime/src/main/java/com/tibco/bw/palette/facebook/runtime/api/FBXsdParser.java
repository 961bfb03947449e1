/*
 * Loads the FQL XML schema that ships as a classpath resource and parses it into a schema object.
 * A shared instance, created on first use, caches the parsed schema for getFQLMutableSchema.
 * getFQLDefinedElement and getSmSchemaFromXsd parse the resource again on every call. A parse
 * failure is printed and yields null instead of an exception.
 */
package com.tibco.bw.palette.facebook.runtime.api;

import com.tibco.bw.palette.facebook.model.helper.FBDataConstant;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.SmSupport;
import com.tibco.xml.schema.impl.DefaultElement;
import com.tibco.xml.schema.parse.SmParseSupport;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.InputSource;

public class FBXsdParser implements FBDataConstant {
	private static FBXsdParser parser;
	private SmSchema fqlSchema;

	private static final String FQL_XSD_KEY = "com/tibco/bw/palette/facebook/runtime/api/FQL.xsd";

	/**
	 * Creates the shared instance on the first call and returns that same object on later calls.
	 */
	public static FBXsdParser getInstance() {
		if (parser == null) {
			parser = new FBXsdParser();
		}
		return parser;
	}

	public SmSchema getFQLMutableSchema() {
		// The schema is parsed once and then kept; if parsing returned null, the next call tries
		// again.
		if (fqlSchema == null) {
			fqlSchema = getSmSchemaFromXsd(FQL_XSD_KEY);
		}
		return fqlSchema;
	}

	/**
	 * Get all the defined elements in FQL schema.
	 * 
	 * @return the names of the elements
	 */
	public String[] getFQLDefinedElement() {

		List<String> elementNameList = new ArrayList<String>();
		Iterator<DefaultElement> it = null;
		// This parses the resource again rather than reusing the cached fqlSchema.
		SmSchema smSchemaFromXsd = getSmSchemaFromXsd(FQL_XSD_KEY);
		it = SmSupport.getElements(smSchemaFromXsd);// get all elements

		while (it.hasNext()) {
			elementNameList.add(it.next().getName());// get element name
		}
		return elementNameList.toArray(new String[] {});
	}

	public SmSchema getSmSchemaFromXsd(String xsdFile) {
		SmSchema smSchema = null;
		ClassLoader classLoader = this.getClass().getClassLoader();
		// The path is resolved through this class's loader; a missing resource gives a null
		// stream.
		InputStream inputStream = classLoader.getResourceAsStream(xsdFile);
		InputSource xsdSource = new InputSource(inputStream);
		try {
			if (xsdSource != null)
				smSchema = SmParseSupport.parseSchema(xsdSource);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return smSchema;
	}
}
