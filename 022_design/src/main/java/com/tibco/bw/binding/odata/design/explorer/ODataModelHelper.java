package com.tibco.bw.binding.odata.design.explorer;

import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

/**
 *
 * Provides helper APIs to interact with the OData model.
 *
 *
 */
public class ODataModelHelper {

	/** Single instance */
	public static ODataModelHelper INSTANCE = new ODataModelHelper();

	/**
	 * Returns the EDMX root of the specified file.
	 *
	 * @param file
	 * @return
	 */
	public Edmx getEdmx(IFile file) {
		// Returns null for a null file, for a file without a working copy, or when the root
		// element is not an Edmx.
		Edmx edmx = null;
		if (file != null) {
			final WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(file);
			if (wc != null) {
				final EObject rootElement = wc.getRootElement();
				if (rootElement instanceof Edmx) {
					edmx = (Edmx) rootElement;
				}
			}
		}
		

		return edmx;
	}

	/**
	 * Returns true if the EDMX data services of the file contain at least one schema.
	 *
	 *
	 * @param file
	 * @return
	 */
	public boolean containsSchema(IFile file) {
		Edmx edmx = getEdmx(file);
		if (edmx != null) {
			DataServices dataServices = edmx.getDataServices();
			// Missing data services, a null schema list and an empty schema list all count as
			// containing no schema.
			if (dataServices != null && dataServices.getSchemas() != null && !dataServices.getSchemas().isEmpty()) {
				return true;
			}
		}
	
		return false;
	}

}
