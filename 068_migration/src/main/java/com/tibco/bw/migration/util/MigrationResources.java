/*
 * Holds the lookup tables for one migration run: schema and WSDL lists, namespace-to-location
 * sets, a map from resource key to module details, and case-insensitive maps between bw6 and bw5
 * paths. Getters return the live collections, so callers fill them in place. Setters swap in whole
 * replacement collections.
 */
package com.tibco.bw.migration.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.emf.ecore.resource.Resource;

public class MigrationResources {

	public MigrationResources() {
		this.wsdlInlineNamespace2Location = wsdlInlineNamespace2Location;
	}

	private List<String> schemas = new ArrayList<String>();
	private List<String> wsdls = new ArrayList<String>();
	private Map<String, Set<String>> schemaNamespace2Location = new HashMap<String, Set<String>>();
	private Map<String, Set<String>> wsdlNamespace2Location = new HashMap<String, Set<String>>();
	private Map<String, Set<String>> wsdlInlineNamespace2Location = new HashMap<String, Set<String>>();
	private Map<String, ModuleResource> resource2Module = new HashMap<String, ModuleResource>();
	/**
	 * With CASE_INSENSITIVE_ORDER, keys that differ only in case share one entry. "Proc/A.bwp" and
	 * "proc/a.bwp" therefore map to a single value, and a later put replaces the value but keeps
	 * the first key's spelling.
	 */
	private Map<String, String> bw6Pathbw5Resource = new TreeMap<String, String>( String.CASE_INSENSITIVE_ORDER );
	private Map<String, String> bw5Pathbw6Resource = new TreeMap<String, String>( String.CASE_INSENSITIVE_ORDER );
	
    public List<String> getSchemas() {
		return schemas;
	}

	/**
	 * The list passed in replaces the default one and is not copied.
	 */
	public void setSchemas(List<String> schemas) {
		this.schemas = schemas;
	}

	public List<String> getWsdls() {
		return wsdls;
	}

	public void setWsdls(List<String> wsdls) {
		this.wsdls = wsdls;
	}

	public Map<String, Set<String>> getSchemaNamespace2Location() {
		return schemaNamespace2Location;
	}

	public void setSchemaNamespace2Location(
			Map<String, Set<String>> schemaNamespace2Location) {
		this.schemaNamespace2Location = schemaNamespace2Location;
	}

	public Map<String, Set<String>> getWsdlNamespace2Location() {
		return wsdlNamespace2Location;
	}

	public void setWsdlNamespace2Location(
			Map<String, Set<String>> wsdlNamespace2Location) {
		this.wsdlNamespace2Location = wsdlNamespace2Location;
	}
	public Map<String, Set<String>> getWsdlInlineNamespace2Location() {
		return wsdlInlineNamespace2Location;
	}
	

	public Map<String, ModuleResource> getResource2Module() {
		return resource2Module;
	}

	public void setResource2Module(Map<String, ModuleResource> resource2dtl) {
		this.resource2Module = resource2dtl;
	}

	public Map<String, String> getBw6Pathbw5Resource() {
		return bw6Pathbw5Resource;
	}

	public void setBw6Pathbw5Resource(Map<String, String> bw6Patrhbw5Resource) {
		// A replacement map keeps case-insensitive lookup only if the caller's map was built with
		// a case-insensitive comparator.
		this.bw6Pathbw5Resource = bw6Patrhbw5Resource;
	}

	public Map<String, String> getBw5Pathbw6Resource() {
		return bw5Pathbw6Resource;
	}

	public void setBw5Pathbw6Resource(Map<String, String> bw5Pathbw6Resource) {
		this.bw5Pathbw6Resource = bw5Pathbw6Resource;
	}

	public void setWsdlInlineNamespace2Location(
			Map<String, Set<String>> wsdlInlineNamespace2Location) {
		this.wsdlInlineNamespace2Location = wsdlInlineNamespace2Location;
	}

	/**
	 * Mutable record describing one resource: its source and target paths, dtl and shared module
	 * names, two flags and an EMF Resource.
	 */
	public static class ModuleResource{
		
		private String sourcePath;
		private String targetPath;
		private String dtlName;
		private String sharedModuleName;
		private boolean inSharedModule;
		private boolean doNotMigrate;
		private Resource resource;
		
		@Override
		public String toString(){
			// Prints only the sharedModule flag, the paths and the module name. dtlName,
			// doNotMigrate and the resource are left out.
			StringBuffer buffer = new StringBuffer();
			buffer.append("{");
			buffer.append("inSharedModule=" + inSharedModule);
			buffer.append(", sourcePath=" + sourcePath);
			buffer.append(", targetPath=" + targetPath);
			buffer.append(", sharedModuleName=" + sharedModuleName);
			buffer.append("}");
			return buffer.toString();
		}

		/**
		 * Leaves all strings and the resource null and both flags false.
		 */
		public ModuleResource(){}

		/**
		 * Sets every field except the resource, which must be supplied separately through
		 * setResource.
		 */
		public ModuleResource(String sourcePath, String targetPath,
				String dtlName, String sharedModuleName, boolean inSharedModule, boolean doNotMigrate) {
			super();
			this.sourcePath = sourcePath;
			this.targetPath = targetPath;
			this.dtlName = dtlName;
			this.sharedModuleName = sharedModuleName;
			this.inSharedModule = inSharedModule;
			this.doNotMigrate = doNotMigrate;
		}

		public String getSourcePath() {
			return sourcePath;
		}

		public void setSourcePath(String sourcePath) {
			this.sourcePath = sourcePath;
		}

		public String getTargetPath() {
			return targetPath;
		}

		public void setTargetPath(String targetPath) {
			this.targetPath = targetPath;
		}

		public String getDtlName() {
			return dtlName;
		}

		public void setDtlName(String dtlName) {
			this.dtlName = dtlName;
		}

		public String getSharedModuleName() {
			return sharedModuleName;
		}

		public void setSharedModuleName(String sharedModuleName) {
			this.sharedModuleName = sharedModuleName;
		}

		public boolean isInSharedModule() {
			return inSharedModule;
		}

		public void setInSharedModule(boolean inSharedModule) {
			this.inSharedModule = inSharedModule;
		}

		public boolean isDoNotMigrate() {
			return doNotMigrate;
		}

		public void setDoNotMigrate(boolean doNotMigrate) {
			this.doNotMigrate = doNotMigrate;
		}

		public Resource getResource() {
			return resource;
		}

		public void setResource(Resource res) {
			this.resource = res;
		}

	}
}
