package com.tibco.bw.palette.ejb.helper;

import javax.rmi.CORBA.Stub;

import org.omg.CORBA.portable.ObjectImpl;

/**
 * Loads the RMI-IIOP stub of a home interface for a CORBA reference that cannot be narrowed: the
 * stub class "_Name_Stub" beside the interface takes over the reference's delegate.
 */
public class WebSphereHelper {

	public static Object loadStub(org.omg.CORBA.Object reference, Class<?> homeInterface) {
		String name = homeInterface.getName();
		int dot = name.lastIndexOf('.');
		String stubName = name.substring(0, dot + 1) + "_" + name.substring(dot + 1) + "_Stub";
		try {
			Stub stub = (Stub) Class.forName(stubName, true, homeInterface.getClassLoader()).getDeclaredConstructor().newInstance();
			stub._set_delegate(((ObjectImpl) reference)._get_delegate());
			return stub;
		} catch (ReflectiveOperationException e) {
			throw new ClassCastException("No stub " + stubName + " for " + name + ": " + e);
		}
	}
}
