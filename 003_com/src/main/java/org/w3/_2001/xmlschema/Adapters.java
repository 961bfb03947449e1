/*
 * Groups JAXB XmlAdapter classes that convert six metadata and contract types to and from XML
 * text. Each class passes every unmarshal call to a DataTypeAdapter parse method and every marshal
 * call to the matching print method. None of them holds state.
 */
package org.w3._2001.xmlschema;

import com.microsoft.schemas.crm._2011.contracts.AccessRights;
import com.microsoft.schemas.crm._2011.contracts.RibbonLocationFilters;
import com.microsoft.schemas.xrm._2011.metadata.EntityFilters;
import com.microsoft.schemas.xrm._2011.metadata.OwnershipTypes;
import com.microsoft.schemas.xrm._2011.metadata.SecurityTypes;
import com.microsoft.schemas.xrm._2011.metadata.query.DeletedMetadataFilters;
import com.tibco.bw.sharedresource.xrm.datatype.DataTypeAdapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapters {

	/**
	 * Maps OwnershipTypes through parseOwnershipTypes and printOwnershipTypes.
	 */
	public static class Adapter3 extends XmlAdapter<String, OwnershipTypes> {

		@Override
		public OwnershipTypes unmarshal(String value) {
			return DataTypeAdapter.parseOwnershipTypes(value);
		}

		@Override
		public String marshal(OwnershipTypes value) {
			return DataTypeAdapter.printOwnershipTypes(value);
		}

	}

	/**
	 * Maps AccessRights through parseAccessRights and printAccessRights.
	 */
	public static class Adapter4 extends XmlAdapter<String, AccessRights> {

		@Override
		public AccessRights unmarshal(String value) {
			return DataTypeAdapter.parseAccessRights(value);
		}

		@Override
		public String marshal(AccessRights value) {
			return DataTypeAdapter.printAccessRights(value);
		}

	}

	/**
	 * Maps EntityFilters through parseEntityFilters and printEntityFilters.
	 */
	public static class Adapter5 extends XmlAdapter<String, EntityFilters> {

		@Override
		public EntityFilters unmarshal(String value) {
			return DataTypeAdapter.parseEntityFilters(value);
		}

		@Override
		public String marshal(EntityFilters value) {
			return DataTypeAdapter.printEntityFilters(value);
		}

	}

	/**
	 * Maps SecurityTypes through parseSecurityTypes and printSecurityTypes.
	 */
	public static class Adapter6 extends XmlAdapter<String, SecurityTypes> {

		@Override
		public SecurityTypes unmarshal(String value) {
			return DataTypeAdapter.parseSecurityTypes(value);
		}

		@Override
		public String marshal(SecurityTypes value) {
			return DataTypeAdapter.printSecurityTypes(value);
		}

	}

	/**
	 * Maps DeletedMetadataFilters through parseDeletedMetadataFilters and
	 * printDeletedMetadataFilters.
	 */
	public static class Adapter7 extends XmlAdapter<String, DeletedMetadataFilters> {

		@Override
		public DeletedMetadataFilters unmarshal(String value) {
			return DataTypeAdapter.parseDeletedMetadataFilters(value);
		}

		@Override
		public String marshal(DeletedMetadataFilters value) {
			return DataTypeAdapter.printDeletedMetadataFilters(value);
		}

	}

	/**
	 * Maps RibbonLocationFilters through parseRibbonLocationFilters and
	 * printRibbonLocationFilters.
	 */
	public static class Adapter8 extends XmlAdapter<String, RibbonLocationFilters> {

		@Override
		public RibbonLocationFilters unmarshal(String value) {
			return DataTypeAdapter.parseRibbonLocationFilters(value);
		}

		@Override
		public String marshal(RibbonLocationFilters value) {
			return DataTypeAdapter.printRibbonLocationFilters(value);
		}

	}
}
