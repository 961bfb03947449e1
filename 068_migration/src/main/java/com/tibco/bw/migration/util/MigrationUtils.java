package com.tibco.bw.migration.util;

import java.io.IOException;
import java.io.StringWriter;
import java.util.regex.Pattern;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.w3c.dom.Document;

/**
 * The migrators' common steps.
 */
public class MigrationUtils {

	private static final Pattern GLOBAL_VARIABLE_REFERENCE = Pattern.compile("%%[^%]+%%");

	/** Whether the value names a global variable (%%Name%%), whole or in part. */
	public static boolean isGlobalVariableReference(String value) {
		return value != null && GLOBAL_VARIABLE_REFERENCE.matcher(value).find();
	}

	/** The document as indented XML text. */
	public static String DOMtoString(Document doc) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(doc), new StreamResult(writer));
			return writer.toString();
		} catch (TransformerException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whether the machine runs a Unix-like system (anything but Windows). */
	public static boolean isUnixOS() {
		return !System.getProperty("os.name", "").toLowerCase().startsWith("windows");
	}

	/** Saves the resource. */
	public static void write(Resource resource) {
		try {
			resource.save(null);
		} catch (IOException e) {
			throw new IllegalStateException("cannot write " + resource.getURI(), e);
		}
	}

	/** Saves the resource that holds the object. */
	public static void write(EObject object) {
		write(object.eResource());
	}
}
