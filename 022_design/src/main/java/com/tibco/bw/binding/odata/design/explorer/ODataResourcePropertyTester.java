package com.tibco.bw.binding.odata.design.explorer;

import com.tibco.xpd.resources.projectconfig.SpecialFolder;
import com.tibco.zion.project.asset.ZionProjectHelper;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/**
 * Property tester for WSDL special folders and OData (csdl/edmx) files.
 * 
 *
 */
public class ODataResourcePropertyTester extends PropertyTester {

	/**
	 * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object,
	 *      java.lang.String, java.lang.Object[], java.lang.Object)
	 *
	 * @param receiver
	 * @param property
	 * @param args
	 * @param expectedValue
	 * @return
	 */
	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		// The property, args and expectedValue parameters are ignored, so every property tested
		// here gets the same answer.
		if (receiver instanceof SpecialFolder) {
			if ("wsdl".equals(((SpecialFolder) receiver).getKind())) { //$NON-NLS-1$
				return true;
			}
		} else if (receiver instanceof IFolder) {
			SpecialFolder specialFolder = ZionProjectHelper.INSTANCE.getParentSpecialFolder((IFolder) receiver, "wsdl"); //$NON-NLS-1$
			if (specialFolder != null) {
				return true;
			}
		} else if (receiver instanceof IFile) {
			// A file without an extension yields null, which matches neither extension. The
			// comparison ignores case, so "EDMX" also matches.
			String fileExtension = ((IFile) receiver).getFileExtension();
			if ("csdl".equalsIgnoreCase(fileExtension) || "edmx".equalsIgnoreCase(fileExtension)) { //$NON-NLS-1$
				return true;
			}
		}

		
		return false;
	}

}
