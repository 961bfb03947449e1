/*
 * Defines the connection settings for a PI server and an AF server as one JNA Structure. Its ten
 * fields are laid out in the order getFieldOrder returns, so the same object can be passed as
 * PIServerParams to the PINative calls.
 */
package com.tibco.bw.sharedresource.pi.model.util;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class PIServerInfo {

	/**
	 * Implementing Structure.ByReference makes this struct embed as a pointer when it is a field
	 * of another Structure.
	 */
	public static class PIServerParams extends Structure implements Structure.ByReference {
		/**
		 * Every field is initialized with the same argument 256, so a default-constructed struct
		 * has all ten fields set to non-null values.
		 */
		public StringByReference serverID = new StringByReference(256);
		public StringByReference userName = new StringByReference(256);
		public StringByReference passWord = new StringByReference(256);
		public StringByReference testPoint = new StringByReference(256);
		public StringByReference scurityType = new StringByReference(256);
		public StringByReference afServerID = new StringByReference(256);
		public StringByReference afUserName = new StringByReference(256);
		public StringByReference afPassWord = new StringByReference(256);
		public StringByReference afSecurityType = new StringByReference(256);
		public StringByReference afDatabaseName = new StringByReference(256);

		public PIServerParams() {
		}

		/**
		 * Wraps native memory that already holds the struct, and read() copies it into the Java
		 * fields at once.
		 */
		public PIServerParams(Pointer pointer) {
			super(pointer);
			read();
		}

		/**
		 * JNA lays out fields in exactly this order and requires every public field to be listed,
		 * with the scurityType spelling as declared.
		 */
		protected List<String> getFieldOrder() {

			return Arrays.asList("serverID", "userName", "passWord", "testPoint", "scurityType", "afServerID",
					"afUserName", "afPassWord", "afSecurityType", "afDatabaseName");
		}

	}
}
