// Stand-in for the designer's cloud manifest writer: the sections of a module's manifest.json that a binding's writer
// does not write itself. The cloud edition is not supported here, so no manifest is written by default.
package com.tibco.zion.dc.cloud.manifest;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ManifestJSONWriter {

	/** The writer in use; a binding may put its own in place. */
	public static ManifestJSONWriter INSTANCE = new ManifestJSONWriter();

	public void writeCloudManifestFile(IProject project, String outputPath) {
	}

	protected void writeVpnConnectionName(IProject project, BufferedWriter writer) throws IOException {
	}

	protected void writePropertiesSection(IProject project, BufferedWriter writer) throws IOException {
	}

	/** The volumes of the modules that the project references. */
	protected void writeVolumesFromSection(IProject project, BufferedWriter writer) throws IOException {
		IProject[] referenced;
		try {
			referenced = project.getReferencedProjects();
		} catch (CoreException e) {
			referenced = new IProject[0];
		}
		String[] volumes = getExternalVolumes(referenced);
		writer.write(",");
		writer.newLine();
		writer.write("\t\"volumesFrom\" : [");
		for (int i = 0; i < volumes.length; i++) {
			writer.write((i == 0 ? "\"" : ", \"") + volumes[i] + "\"");
		}
		writer.write("]");
		writer.newLine();
	}

	protected void writeEndpointsSection(IProject project, BufferedWriter writer) throws IOException {
	}

	protected String[] getExternalVolumes(IProject[] referencedProjects) {
		return new String[0];
	}

	protected String getEndpointName(String value, List<String> names) {
		return value;
	}
}
