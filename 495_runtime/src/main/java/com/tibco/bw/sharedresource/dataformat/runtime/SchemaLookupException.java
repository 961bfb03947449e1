package com.tibco.bw.sharedresource.dataformat.runtime;

/**
 * Checked exception raised by getSchemaElement when the schema cache cannot be read or yields no
 * schema list.
 */
public class SchemaLookupException extends Exception {
			   public SchemaLookupException() {
		   }
		   /**
		    * Exception to indicate errors in schema lookup .
		    * @param message messageString
		    * @param cause Throwable
		    */
		public SchemaLookupException(String message, Throwable cause) {
		      super(message, cause);
		   }

		/**
		 * Exception to indicate errors in schema lookup .
		 * @param message messageString
		 */
		public SchemaLookupException(String message) {
		      super(message);
		   }

		/**
		 * Exception to indicate errors in schema lookup .
		 * @param cause Throwable
		 */
		public SchemaLookupException(Throwable cause) {
		      super(cause);
		   }
}
