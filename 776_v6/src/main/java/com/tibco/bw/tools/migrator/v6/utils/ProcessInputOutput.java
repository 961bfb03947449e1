/*
 * Pairs an input and an output schema string as a value object usable as a hash key, and declares
 * a nested Tree type holding a string and a list of child Trees.
 */
package com.tibco.bw.tools.migrator.v6.utils;

import java.util.LinkedList;
import java.util.List;

public class ProcessInputOutput {
	private final String inputSchema;
	private final String outputSchema;

	public ProcessInputOutput(String inputSchema, String outputSchema) {
		this.inputSchema = inputSchema;
		this.outputSchema = outputSchema;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((inputSchema == null) ? 0 : inputSchema.hashCode());
		result = prime * result + ((outputSchema == null) ? 0 : outputSchema.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ProcessInputOutput))
			return false;
		ProcessInputOutput other = (ProcessInputOutput) obj;
		// Both schemas must be non-null and equal on each side, so an instance with either schema
		// null equals only itself, though hashCode maps a null schema to 0.
		if (  inputSchema != null && other.inputSchema != null && inputSchema.equals(other.inputSchema)
				&& outputSchema != null && other.outputSchema != null && outputSchema.equals(other.outputSchema)) {
			return true;
		}
		return false;
	}

	public static class Tree {

		private List<Tree> leaves = new LinkedList<Tree>();
		private Tree parent = null;
		private String data;
		
		public Tree(String data) {
			this.data = data;
		}

		public void addLeaf(String data) {
			
		}
		
	}

}
