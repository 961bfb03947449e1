/*
 * Writes the generated schema for a service to a file, and maps a stored service node name back to
 * an entity set in an OData model. saveServiceSchema builds the schema document through
 * Odata2Schema and pretty-prints it to rawFile, printing and swallowing I/O errors.
 * getRawServiceNode returns a ServiceParameter that always holds the normalized node name, plus
 * the matching entity set name and key flag when a set matches.
 */
package com.tibco.bw.palette.successfactors.design.refactoring.participant;

import com.tibco.bw.sharedresource.sapsaasconnection.design.odata.Odata2Schema;
import com.tibco.bw.sharedresource.sapsaasconnection.design.service.Service;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.jdom2.Document;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class ODataAPIManager {
	public void saveServiceSchema(String uid, Service service, Document document, File rawFile, String basePath, String serviceVersion, boolean useSystemType ) {
		
		Document serviceSchema = createServiceSchema(uid, service, document);

		XMLOutputter xout = new XMLOutputter(Format.getPrettyFormat());
		Path path = rawFile.toPath();
		Writer out = null;
		try {
			out = Files.newBufferedWriter(path);
		} catch (IOException e) {
			e.printStackTrace();
			// If the writer cannot be opened, nothing is written and no file handle is left open.
			return;
		}
		
		try {
			xout.output(serviceSchema, out);
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private Document createServiceSchema(String uid, Service service, Document document) {
		
		Odata2Schema odataSchema = new Odata2Schema();
		Document serviceSchema = odataSchema.downloadODataService(uid, service, document);
		return serviceSchema;
	}

	public ServiceParameter getRawServiceNode(Edm edm, String existingServiceNode, String rootServiceNode) {
		
		// Restores underscores that were stripped from the root node. For example, root "A_B" and
		// stored node "AB_Key_" become "A_B_Key_".
		if (existingServiceNode.contains(rootServiceNode.replace("_", ""))) {
			existingServiceNode = existingServiceNode.replace(rootServiceNode.replace("_", ""),
					rootServiceNode);
		}
		
		ServiceParameter parameter = new ServiceParameter();
		parameter.setExistingServiceNode(existingServiceNode);

		try {
			EdmEntityContainer container = edm.getDefaultEntityContainer();
			for (EdmEntitySet set : container.getEntitySets()) {
				String rawServiceNode = set.getName();
				String name = rawServiceNode;
				// trailing underscore separates the set name from the key parameters
				name += "_";
				// The first form is the set name plus "_", so set "Orders" matches the stored node
				// "Orders_".
				if (name.equals(existingServiceNode)) {
					parameter.setRawServiceNode(rawServiceNode);
					return parameter;
				} else {
					// check for key
					StringBuffer buf = new StringBuffer();
					// The second form appends each key property name, with "_" replaced by
					// "UNDERSCORE" and followed by "_". For example, keys "Id" and "sub_no" give
					// "Orders_Id_subUNDERSCOREno_", and a match on this form sets useKey.
					for (String keyPropertyName : set.getEntityType().getKeyPropertyNames()) {
						keyPropertyName = keyPropertyName.replace("_", "UNDERSCORE");
						buf.append(keyPropertyName).append("_");
					}
					name += buf.toString();
					if (name.equals(existingServiceNode)) {
						parameter.setRawServiceNode(rawServiceNode);
						parameter.setUseKey(true);
						return parameter;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// When no set matches, or an exception occurs, only the existing node name is filled in.
		return parameter;
	}
}
