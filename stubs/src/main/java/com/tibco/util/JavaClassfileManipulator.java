// Stand-in for the older product's class file utility: only what the project calls, read with ASM.
package com.tibco.util;

import org.objectweb.asm.ClassReader;

public class JavaClassfileManipulator {

	/** The fully qualified name ("a.b.C") of the class that the class file defines. */
	public static String getClassNameFromBytecode(byte[] classData) {
		return new ClassReader(classData).getClassName().replace('/', '.');
	}
}
