// Stand-in for the designer's property sheet helper of critical section groups: the lock that a group's scope holds.
package com.tibco.bw.core.design.process.editor.ext.diagram.propertysheet;

import org.eclipse.bpel.model.Scope;

import com.tibco.bx.bpelExtension.extensions.CriticalSection;

public class GroupCriticalSectionHelper {

	public static final GroupCriticalSectionHelper INSTANCE = new GroupCriticalSectionHelper();

	/** The scope's lock, or null for a scope that is no critical section group. */
	public CriticalSection getCriticalSection(Scope scope) {
		for (Object element : scope.getEExtensibilityElements()) {
			if (element instanceof CriticalSection) {
				return (CriticalSection) element;
			}
		}
		return null;
	}
}
