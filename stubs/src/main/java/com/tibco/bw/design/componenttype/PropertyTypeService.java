// Stand-in for the designer's property type service: what edits a process property of each type
// (for a shared resource type, a cell editor that picks a resource of that type).
package com.tibco.bw.design.componenttype;

public class PropertyTypeService {

	/** A property type and the editor of its values. */
	public static class PropertyTypeDescriptor {

		private final Object cellEditor;

		public PropertyTypeDescriptor(Object cellEditor) {
			this.cellEditor = cellEditor;
		}

		public Object getCellEditor() {
			return cellEditor;
		}
	}
}
