/*
 * Supplies a structured viewer with BPEL Variables, taken either from a process's properties or
 * from a ready-made list. Internal variables are dropped. When a type QName was given, only
 * variables whose property QName matches that type are kept.
 */
package com.tibco.bw.palette.odata.design.query.views;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Variable;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class CustomVariablesContentProvider implements IStructuredContentProvider {
	protected QName type;
	protected boolean isHotUpdate;

	CustomVariablesContentProvider(QName type, boolean isHotUpdate) {
		this.type = type;
		this.isHotUpdate = isHotUpdate;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		Object[] array = new Object[0];
		// A Process input is expanded through BWProcessHelper, and an ArrayList input is filtered
		// directly; any other input, including null, yields the empty array.
		if (inputElement instanceof org.eclipse.bpel.model.Process) {
			org.eclipse.bpel.model.Process bpelProcess = (org.eclipse.bpel.model.Process) inputElement;
			List<?> elementList = BWProcessHelper.INSTANCE.getProcessProperties(bpelProcess);
			return filterVariable(elementList.toArray(new Object[elementList.size()]));
		} else if (inputElement instanceof ArrayList<?>) {
			return filterVariable(((ArrayList<?>) inputElement).toArray());
		}
		return array;

	}

	protected Object[] filterVariable(Object[] list) {
		ArrayList<Variable> nList = new ArrayList<Variable>();
		// Non-Variable entries are skipped, and output order follows input order.
		for (Object vName : list) {
			if (vName instanceof Variable) {
				QName qName = BWProcessHelper.INSTANCE.getPropertyQName((Variable) vName);
				if (!BWProcessHelper.INSTANCE.isInternalVariable((Variable) vName)) {
					// With no type filter, every non-internal Variable is kept.
					if (type == null) {
						if (BWProcessHelper.INSTANCE.isVariable((Variable) vName)) {
							nList.add((Variable) vName);
						} else {
							nList.add((Variable) vName);
						}
					} else if (qName != null && BWProcessHelper.INSTANCE.equals(type, qName)) {
						nList.add((Variable) vName);
					}
				}
			}
		}
		return nList.toArray();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
