/*
 * Record of a named shared resource with a module name, a type QName and a name, and no setters.
 * Equality and hashing use only name and type. Records from different modules with the same type
 * and name are therefore equal and collapse in a HashSet, which lets lookup keys carry a
 * placeholder module name.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.migration.IBw6NamedSharedResourceRecord;

import javax.xml.namespace.QName;

public class BW6NamedSharedResourceRecord implements IBw6NamedSharedResourceRecord {

	private String moduleName;
	private QName resourceType;

	private String resourcePkgQname;

	public BW6NamedSharedResourceRecord(String moduleName, QName resourceType, String name) {
		this.moduleName = moduleName;
		this.resourceType = resourceType;
		this.resourcePkgQname = name;
	}

	public String getModuleName() {

		return moduleName;
	}

	@Override
	public int hashCode() {
		// Combines the name and type hashes with multiplier 31, treating null as 0, which keeps
		// the hash consistent with equals.
		int result = 1;
		result = 31 * result + (this.resourcePkgQname == null ? 0 : this.resourcePkgQname.hashCode());
		result = 31 * result + (this.resourceType == null ? 0 : this.resourceType.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// The exact class must match, so instances of a subclass never equal instances of this
		// class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		BW6NamedSharedResourceRecord other = (BW6NamedSharedResourceRecord) obj;
		if (this.resourcePkgQname == null) {
			if (other.resourcePkgQname != null) {
				return false;
			}
		} else if (!this.resourcePkgQname.equals(other.resourcePkgQname)) {
			return false;
		}
		if (this.resourceType == null) {
			if (other.resourceType != null) {
				return false;
			}
		} else if (!this.resourceType.equals(other.resourceType)) {
			return false;
		}
		return true;
	}

	@Override
	public QName getResourceType() {
		return resourceType;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[moduleName=");
		builder.append(this.moduleName);
		builder.append(", resourceType=");
		builder.append(this.resourceType);
		builder.append(", name=");
		builder.append(this.resourcePkgQname);
		builder.append("]");
		return builder.toString();
	}

	public String getName() {
		return resourcePkgQname;
	}

}
