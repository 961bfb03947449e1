// Stand-in for the designer's copy of the platform's filtered selection dialog: its content provider and items
// filter, which the schema element pickers fill and hand on (the platform's own are protected to its dialogs).
package com.tibco.zion.common.dialog;

public abstract class FilteredItemsSelectionDialog {

	/** Takes the items that a dialog lists. */
	public static abstract class AbstractContentProvider {

		public abstract void add(Object item, ItemsFilter itemsFilter);
	}

	/** The pattern typed into a dialog, which its content provider matches items against. */
	public static abstract class ItemsFilter {
	}
}
