// Stand-in for the older designer application: the project's object provider (the designer is not here).
package com.tibco.ae.tools.designer;

import com.tibco.objectrepo.object.ObjectProvider;

public class AEApplication {

	private final ObjectProvider objectProvider;

	public AEApplication(ObjectProvider objectProvider) {
		this.objectProvider = objectProvider;
	}

	public ObjectProvider getObjectProvider() {
		return objectProvider;
	}
}
