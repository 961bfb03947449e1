// Stand-in for the designer's binding manager implementation: the binding manager as it is.
package com.tibco.bw.design.internal.base;

import com.tibco.bw.design.propertysection.BWBindingManager;

public class BWBindingManagerImpl extends BWBindingManager {
}
