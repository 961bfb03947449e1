/*
 * Sorts the attribute tables by logical name with String.compareTo times a fixed direction; the
 * two shared instances cover both orders and the private constructor allows no other.
 */
package com.tibco.bw.palette.dynamicscrm.design.business;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Orders the attribute tables of the attribute selection dialog by the attributes' logical names,
 * ascending or descending.
 */
public class EntityAttributeSelectionDialogSorter extends ViewerSorter {

	public static final EntityAttributeSelectionDialogSorter NAME_ASC = new EntityAttributeSelectionDialogSorter(1);

	public static final EntityAttributeSelectionDialogSorter NAME_DESC = new EntityAttributeSelectionDialogSorter(-1);

	private final int direction;

	private EntityAttributeSelectionDialogSorter(int direction) {
		this.direction = direction;
	}

	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		// An element that is not attribute metadata is compared by its string form.
		String name1 = e1 instanceof CRMEntityAttributesMetadata ? ((CRMEntityAttributesMetadata) e1).getLogicName() : String.valueOf(e1);
		String name2 = e2 instanceof CRMEntityAttributesMetadata ? ((CRMEntityAttributesMetadata) e2).getLogicName() : String.valueOf(e2);
		// For names a and b, compareTo gives -1, so NAME_ASC puts a first and NAME_DESC, getting
		// 1, puts b first; negating cannot overflow, as String.compareTo returns a character or
		// length difference.
		return direction * name1.compareTo(name2);
	}
}
