// Stand-in for the designer's deployment configuration: a module project's bundle manifest and its application
// packaging (neither is kept apart from the project's files here).
package com.tibco.zion.dc.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundlePluginModel;
import org.eclipse.pde.internal.core.ibundle.IBundle;

import com.tibco.schemas.tra.model.core.packaging.PackageUnit;

public class DeploymentConfigurationsHelper {

	public static final DeploymentConfigurationsHelper INSTANCE = new DeploymentConfigurationsHelper();

	/** The bundle of the project's manifest, or null when it has none. */
	public IBundle getBundle(IProject project) {
		if (!project.getFile("META-INF/MANIFEST.MF").exists()) {
			return null;
		}
		WorkspaceBundlePluginModel model = new WorkspaceBundlePluginModel(project.getFile("META-INF/MANIFEST.MF"), null);
		model.load();
		return model.getBundleModel() == null ? null : model.getBundleModel().getBundle();
	}

	/** The application projects that package the module: the designer's application projects are not here, so none. */
	public java.util.List<IProject> getApplications(IProject module) {
		return new java.util.ArrayList<IProject>();
	}

	/** Whether the project is an application project (one holding a packaging): none is here. */
	public boolean isApplication(IProject project) {
		return getPackageUnit(project) != null;
	}

	/** The application's packaging lives in the designer's application project, which is not here. */
	public PackageUnit getPackageUnit(IProject project) {
		return null;
	}
}
