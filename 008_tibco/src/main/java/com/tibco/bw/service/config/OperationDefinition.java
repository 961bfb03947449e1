package com.tibco.bw.service.config;

public interface OperationDefinition {

		/**
		 * The values getMep is compared against. Use these constants rather than literals.
		 */
		public static final int MEP_REQUEST_RESPONSE = 0;
		public static final int MEP_ONE_WAY = 1;
		public static final int MEP_OUT_ONLY = 2;
	
	/**
	 * @return The name of the operation.
	 */
	public String getName();

	/**
	 * @return The Message Exchange Pattern of the operation.
	 */
	public int getMep();
	
}
