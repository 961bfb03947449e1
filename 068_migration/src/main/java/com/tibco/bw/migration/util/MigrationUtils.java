package com.tibco.bw.migration.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import com.tibco.bw.core.model.bwext.AttributeBindable;
import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BwextFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.emf.ecore.resource.Resource;
import org.w3c.dom.Document;

import com.tibco.pe.model.ProcessReport;

/**
 * Helpers that migrations share: global variable references ("%%Name%%") and what they become
 * (module properties bound to an activity's attribute), and the schema's simple types.
 */
public class MigrationUtils {

	private static final String GV_MARK = "%%";

	/** Whether the value is one whole global variable reference, "%%Name%%". */
	public static boolean isGlobalVariableReference(String value) {
		return value != null && value.length() > 2 * GV_MARK.length() && value.startsWith(GV_MARK)
				&& value.endsWith(GV_MARK);
	}

	/** The name inside a reference, "%%Group/Name%%" gives "Group/Name"; any other value is given back as it is. */
	public static String getGlobalVariableName(String value) {
		return isGlobalVariableReference(value)
				? value.substring(GV_MARK.length(), value.length() - GV_MARK.length())
				: value;
	}

	/** The built-in simple type of the schema namespace with that name. */
	public static XSDSimpleTypeDefinition getXSDSimpleTypeDefinition(String type) {
		return XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition()
				.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", type);
	}

	/**
	 * Binds the activity's attribute to a property: the activity's attribute named attributeName
	 * takes its value from the process property propertyName (bindingType "moduleProperty" or
	 * "processProperty"). An existing binding of that attribute is replaced.
	 */
	public static void createAttributeBinding(EObject activity, String attributeName, String bindingType,
			String propertyName) {
		if (!(activity instanceof AttributeBindable)) {
			return;
		}
		AttributeBindable bindable = (AttributeBindable) activity;
		bindable.getAttributeBindings().removeIf(b -> attributeName.equals(b.getEAttributeName()));
		AttributeBinding binding = BwextFactory.eINSTANCE.createAttributeBinding();
		binding.setEAttributeName(attributeName);
		binding.setBindingType(bindingType);
		binding.setProcessProperty(propertyName);
		bindable.getAttributeBindings().add(binding);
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
