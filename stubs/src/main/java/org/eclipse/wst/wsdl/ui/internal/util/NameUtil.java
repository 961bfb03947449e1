// Stand-in for the WSDL editor's name utilities (not on Maven Central): names that are unique among their siblings.
package org.eclipse.wst.wsdl.ui.internal.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

public class NameUtil {

	/** The name, or the name with the first number after it that the names do not hold. */
	public static String getUniqueNameHelper(String name, Collection<String> names) {
		String unique = name;
		for (int i = 1; names != null && names.contains(unique); i++) {
			unique = name + i;
		}
		return unique;
	}

	public static String buildUniqueFaultName(Operation operation, String name) {
		List<String> names = new ArrayList<String>();
		for (Fault fault : operation.getEFaults()) {
			names.add(fault.getName());
		}
		return getUniqueNameHelper(name, names);
	}

	public static String buildUniqueOperationName(PortType portType, String name) {
		List<String> names = new ArrayList<String>();
		for (Operation operation : portType.getEOperations()) {
			names.add(operation.getName());
		}
		return getUniqueNameHelper(name, names);
	}
}
