/*
 * Converts six list-valued metadata and contract types to and from a single string. Each print
 * method reads only the first list value, and each parse method builds a new instance that holds
 * exactly the given string. The pairs share one pattern and no state, so a round trip keeps only
 * the first value: a list of "A" and "B" prints as "A" and parses back to a one-item list.
 */
package com.tibco.bw.sharedresource.xrm.datatype;

import com.microsoft.schemas.crm._2011.contracts.AccessRights;
import com.microsoft.schemas.crm._2011.contracts.RibbonLocationFilters;
import com.microsoft.schemas.xrm._2011.metadata.EntityFilters;
import com.microsoft.schemas.xrm._2011.metadata.OwnershipTypes;
import com.microsoft.schemas.xrm._2011.metadata.SecurityTypes;
import com.microsoft.schemas.xrm._2011.metadata.query.DeletedMetadataFilters;

public class DataTypeAdapter {
	public static String printOwnershipTypes (OwnershipTypes v) {
		// A null argument and an empty list both print as the empty string, so the two cases look
		// the same after printing; the cast assumes the list holds strings.
		if (v!= null && v.getValue().size() > 0) {
			return (String) v.getValue().get(0);
		} else {
			return "";
		}
	}

	public static OwnershipTypes parseOwnershipTypes(String v) {
		OwnershipTypes o = new OwnershipTypes();
		// The string is added as is, with no splitting or checking, so parsing the empty string
		// that print returns gives a one-item list holding the empty string rather than an empty
		// list.
		o.getValue().add(v);
		return o;
	}

	public static String printAccessRights(AccessRights v) {
		if (v!= null && v.getValue().size() > 0) {
			return (String) v.getValue().get(0);
		} else {
			return "";
		}

	}

	public static AccessRights parseAccessRights(String v) {
		AccessRights o = new AccessRights();
		o.getValue().add(v);
		return o;
	}

	public static String printEntityFilters(EntityFilters v) {
		if (v!= null && v.getValue().size() > 0) {
			return (String) v.getValue().get(0);
		} else {
			return "";
		}

	}

	public static EntityFilters parseEntityFilters(String v) {
		EntityFilters o = new EntityFilters();
		o.getValue().add(v);
		return o;
	}

	public static String printSecurityTypes(SecurityTypes v) {
		if (v!= null && v.getValue().size() > 0) {
			return (String) v.getValue().get(0);
		} else {
			return "";
		}
	}

	public static SecurityTypes parseSecurityTypes(String v) {
		SecurityTypes o = new SecurityTypes();
		o.getValue().add(v);
		return o;
	}

	public static String printDeletedMetadataFilters(DeletedMetadataFilters v) {
		if (v!= null && v.getValue().size() > 0) {
			return (String) v.getValue().get(0);
		} else {
			return "";
		}
	}

	public static DeletedMetadataFilters parseDeletedMetadataFilters(
			String v) {
		DeletedMetadataFilters o = new DeletedMetadataFilters();
		o.getValue().add(v);
		return o;
	}

	public static String printRibbonLocationFilters(RibbonLocationFilters v) {
		if (v!= null && v.getValue().size() > 0) {
			return (String) v.getValue().get(0);
		} else {
			return "";
		}
	}

	public static RibbonLocationFilters parseRibbonLocationFilters(String v) {
		RibbonLocationFilters o = new RibbonLocationFilters();
		o.getValue().add(v);
		return o;
	}
}
