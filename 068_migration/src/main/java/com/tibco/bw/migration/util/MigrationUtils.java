package com.tibco.bw.migration.util;

import java.io.IOException;
import java.io.InputStream;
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

import com.tibco.pe.model.ProcessReport;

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

	/** Whether the process is one that others call: it has no process starter. */
	public static boolean isSubprocess(ProcessReport processReport) {
		return processReport.getProcessModel() != null && processReport.getProcessModel().getProcessStarter() == null;
	}

	/** Writes the stream's bytes to the file at that path, making its folder where it is missing; closes the stream. */
	public static void copyFile(InputStream in, String path) throws IOException {
		java.nio.file.Path target = java.nio.file.Paths.get(path);
		if (target.getParent() != null) {
			java.nio.file.Files.createDirectories(target.getParent());
		}
		try (InputStream s = in) {
			java.nio.file.Files.copy(s, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
