/*
 * Holds shared, mutable static state: two integer start positions and a writer-mode flag, read and
 * set through static accessors or directly, since the fields are public.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.details;

public class SchemaConst {
	/**
	 * Both start at 0, and one value is shared by all code that uses this class.
	 */
	public static int oldStart = 0, newStart = 0;
	/**
	 * Stays true until setWriterClassic(false) changes it.
	 */
	public static boolean isWriterClassic = true;

	public static boolean isWriterClassic() {
		return isWriterClassic;
	}

	public static void setWriterClassic(boolean isWriterClassic) {
		SchemaConst.isWriterClassic = isWriterClassic;
	}

	public static int getOldStart() {
		return oldStart;
	}

	public static void setOldStart(int oldStart) {
		SchemaConst.oldStart = oldStart;
	}

	public static int getNewStart() {
		return newStart;
	}

	public static void setNewStart(int newStart) {
		SchemaConst.newStart = newStart;
	}
}
