// Stand-in for the older designer's helper that makes a resource's errors of message codes.
package com.tibco.ae.processapi;

import com.tibco.ae.designerapi.AEResource;
import com.tibco.ae.designerapi.DesignerError;
import com.tibco.sdk.MMessageBundle;

public final class DesignerErrorsHelperBW {

	private DesignerErrorsHelperBW() {
	}

	public static DesignerError createDesignerError(AEResource resource, String code, Object... args) {
		return new DesignerError(resource, MMessageBundle.getMessage(code, args));
	}
}
