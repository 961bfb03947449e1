/*
 * Orders entity attribute metadata by logic name for a JFace viewer through two shared instances,
 * ascending and descending. The sign of sortType carries the direction, and its absolute value
 * picks the sort key.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;

import java.util.Map;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * 
 * This is the sorter for all the entity attributes used in entity attribute selection dialog. 
 *
 */
public class EntityAttributeSelectionDialogSorter extends ViewerSorter {
	
	private static final int NAME = 1;
	public static final EntityAttributeSelectionDialogSorter NAME_ASC;
	public static final EntityAttributeSelectionDialogSorter NAME_DESC;
	Map<String, CRMEntityAttributesMetadata> inputcustomizableCRMEntityAttributesMetadataMap;
	static {
		NAME_ASC = new EntityAttributeSelectionDialogSorter(NAME);
		NAME_DESC = new EntityAttributeSelectionDialogSorter(-NAME);

	}
	private int sortType;

	/**
	 * Private, so NAME_ASC and NAME_DESC are the only instances.
	 */
	private EntityAttributeSelectionDialogSorter(int sortType) {
		super();
		this.sortType = sortType;
	}


	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		switch (Math.abs(sortType)) {
		 
		case NAME: {
			CRMEntityAttributesMetadata metadata1 = (CRMEntityAttributesMetadata) e1;
			CRMEntityAttributesMetadata metadata2 = (CRMEntityAttributesMetadata) e2;
			String name1 = metadata1.getLogicName();
			String name2 = metadata2.getLogicName();
			// Example: "a" against "b" compares to -1, so NAME_ASC returns -1 and NAME_DESC
			// returns 1. Elements that are not CRMEntityAttributesMetadata, or that have null
			// logic names, make this throw.
			return sortType * name1.compareTo(name2);
		}
		default:
			return 0;
		}
	}


}
