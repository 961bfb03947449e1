package com.tibco.bw.palette.salesforce.design.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * A Salesforce object of the metadata, with its fields, as the old and the new metadata are
 * compared: its category says where it stands (SalesforceMetadata.OLD, NEW or BOTH), and same
 * whether it is unchanged.
 */
public class SalesforceMetaObject {

	private int category = 0;
	private boolean same = false;
	private String name = null;
	private final List<SalesforceMetaField> fields = new ArrayList<SalesforceMetaField>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public boolean isSame() {
		return same;
	}

	public void setSame(boolean same) {
		this.same = same;
	}

	public List<SalesforceMetaField> getFields() {
		return fields;
	}

	public void addField(SalesforceMetaField field) {
		fields.add(field);
	}

	/** The field of that name; null when the object has none. */
	public SalesforceMetaField getField(String name) {
		for (SalesforceMetaField field : fields) {
			if (field.getName().equals(name)) {
				return field;
			}
		}
		return null;
	}

	/** The comparison's tree shows the object by its name. */
	@Override
	public String toString() {
		return getName();
	}
}
