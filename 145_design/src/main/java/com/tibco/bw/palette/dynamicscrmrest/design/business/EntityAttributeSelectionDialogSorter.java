/*
 * Orders entity or attribute rows in a JFace viewer alphabetically by logical name, through two
 * shared instances: NAME_ASC for ascending and NAME_DESC for descending.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;

import java.util.Map;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class EntityAttributeSelectionDialogSorter extends ViewerSorter {
	
	   /**
	    * The sign of sortType carries the direction: NAME_ASC holds 1 and NAME_DESC holds -1, and
	    * the private constructor keeps those the only two values.
	    */
	   private static final int NAME    = 1;
	   public static final EntityAttributeSelectionDialogSorter NAME_ASC     = new EntityAttributeSelectionDialogSorter(NAME);
	   public static final EntityAttributeSelectionDialogSorter NAME_DESC    = new EntityAttributeSelectionDialogSorter(-NAME);
	   Map<String, CRMEntityAttributesMetadata>  inputcustomizableCRMEntityAttributesMetadataMap ;

	   private int sortType;
	 
	   private EntityAttributeSelectionDialogSorter(int sortType) {
	     this.sortType = sortType;
	   }
	 
	   @Override
	   public int compare(Viewer viewer, Object e1, Object e2) {
		   
		   String name1 = null;
		   String name2 = null;
		   // Names are read only when both elements are metadata entries or both are CRMEntity
		   // objects; compareTo is case-sensitive, so ascending puts "Zeta" before "alpha".
		   if(e1 instanceof CRMEntityAttributesMetadata && e2 instanceof CRMEntityAttributesMetadata){
		   name1 = ((CRMEntityAttributesMetadata) e1).getLogicName();
		   name2 = ((CRMEntityAttributesMetadata) e2).getLogicName();
		   }else if(e1 instanceof CRMEntity && e2 instanceof CRMEntity){
			   name1 = ((CRMEntity) e1).getLogicalName();
			   name2 = ((CRMEntity) e2).getLogicalName();
		   }
	     int result = 0;
	 
	     switch (sortType) {
	     case NAME:
	       result = name1.compareTo(name2);
	       break;
	     case -NAME:
	       result = name2.compareTo(name1);
	       break;
	     }
	 
	     return result;
	   }
	 
	

}
