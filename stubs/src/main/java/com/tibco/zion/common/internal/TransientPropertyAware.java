// Stand-in for the designer's transient property holder: a model object that keeps properties for the session only.
// The schemas read here are the XSD library's own, which hold none.
package com.tibco.zion.common.internal;

public interface TransientPropertyAware {

	void setTransientProperty(String key, Object value);
}
