// Stand-in for the older engine's repository object factory: makes an object from a stored file.
package com.tibco.objectrepo.object;

import java.io.InputStream;

public interface ObjectFactory {

	Object createObject(InputStream in) throws Exception;
}
