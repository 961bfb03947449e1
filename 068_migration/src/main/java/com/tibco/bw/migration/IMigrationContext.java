/*
 * Defines the context that migration code receives: a logger, a progress monitor, arguments,
 * source and target directories, 5.x process reports, an EMF resource set, a RepoAgent, global
 * variables, statistics and the manifest. It also exposes keyed stores for schemas, WSDL
 * definitions, shared resources, composites of linked shared modules, HTTP client and SSL
 * resources and shared partner configurations. Many lookups have a matching add, put or set method
 * with the same key type, so values recorded through the context are read back by that key.
 */
package com.tibco.bw.migration;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDSchema;

public interface IMigrationContext {	
	
	/**
	 * Interface fields are implicitly public static final; this one holds a bare file name with no
	 * directory part.
	 */
	public static final String BW6_MIGRATION_CONF_FILE			= "bw6migration.ini";

	public abstract ILogger				getLogger();
	
	public abstract IProgressMonitor	getProgressMonitor();
	
	public abstract IMigrationArguments getArguments();
	
	public abstract String 				getSourceDir();
	
	public abstract String 				getSourceProjectDir();
	
	public abstract String 				getTargetProjectDir();
	
	public abstract ProcessReport		get5xProcessReport();
	
	/**
	 * Overload that picks one report by process name, passed as a String rather than as a QName,
	 * unlike the QName-keyed lookups further down.
	 */
	public abstract ProcessReport		get5xProcessReport(String processQName);
	
	public abstract ResourceSet			getResourceSet();
	
	public abstract RepoAgent			getRepoAgent();
	
	public abstract IBw5GlobalVariables	getGlobalVariables();
	
	public abstract IProjectMigrationStatsCollector getProjectMigrationStatsCollector();
	
	public abstract IManifest			getManifest();

	public abstract boolean isSingleXPATHFunctionGroupProject();

	public abstract String getXPATHFunctionJARsDir();

	public abstract void addXPathFunctionProjects(String xpathFileProjectName);

	public abstract HashSet<String> getXPathFunctionProjects();
	
	public abstract HashMap<String, String> getDTLSharedModuleMap();
	
	public abstract boolean		isMigrateAsSharedModule();
	
	/**
	 * Entries are keyed by the pair of resource type and name; the clazz argument fixes the return
	 * type T, while addResourceToVault takes a plain Object, so the compiler cannot check that the
	 * two agree.
	 */
	public abstract <T> T getResourceFromVault(EMigrationResourceType resourceType
						, String resourceName, Class<T> clazz);
	
	public abstract void addResourceToVault(EMigrationResourceType resourceType, String resourceName
						, Object resource);
	
	public abstract List<XSDSchema> getExternalSchemas(String string);

	/**
	 * Whole store of external schemas, keyed by String with a list per key, so one key can hold
	 * several schemas; the String overload above reads one such list.
	 */
	public abstract Map<String, List<XSDSchema>> getExternalSchemas();

	public abstract void addToExternalSchemas(String string, XSDSchema xsdSchema);
	
	public abstract List<XSDSchema> getInlineToExternalSchemas(String namespace);

	public abstract void addInlineToExternalSchemas(String namespace, XSDSchema xsdSchema);
	
	public abstract IBw5xContextResourceInlineSchemaRef getBw5xContextResourceInlineSchema(String name);

	public abstract void putBw5xContextResourceInlineSchema(IBw5xContextResourceInlineSchemaRef bw5xContextResourceInlineSchemaRef);
	
	public abstract Map<QName, Set<IBw6NamedSharedResourceRecord>> getDtlSharedResourceLoaded();	
	
	public abstract String getDtlBw6ProcesesDefnModuleName(QName qName);

	public abstract boolean isProcessPresentInSharedModule(QName qName);
	
	public abstract boolean isSharedModule();

	public abstract Set<String> getSharedModulesReferred();
	
	public abstract Set<String> getDtlXmlSchemaSetLoaded();

	/**
	 * The same method name appears twice with different results: this one returns a set of
	 * strings, while the String overload below returns one Definition, with the same key type as
	 * addDtlServiceDefinitionEntry.
	 */
	public abstract Set<String> getDtlWsdlDefinitionSetLoaded();

	public abstract void addDtlServiceDefinitionEntry(String name,
			Definition ioDef);

	public abstract Definition getDtlWsdlDefinitionSetLoaded(String sharedLoc);

	public abstract void addDtlSchemaDefinitionEntry(String inputLocation,
			XSDSchema root);

	public abstract XSDSchema getDtlSchemaDefinitionSetLoaded(String string);

	Composite getCompositeForLinkedSharedModule(String key);
	
	void addCompositeForLinkedSharedModule(String key, Composite value);
	
	public abstract Map<HttpClientResourceKey, NamedResource> getHttpClientMap();
	
	public abstract void setHttpClientMap(Map<HttpClientResourceKey, NamedResource> httpClientMap);

	public abstract Map<String, NamedResource> getSslResourceMap();
	
	public abstract void setSslResourceMap( Map<String, NamedResource> sslResourceMap);
	
	public abstract boolean isMappingFromVariableOfAnyElementType();
	
	public abstract void setMappingFromVariableOfAnyElementType(boolean mappingFromVariableOfAnyElementType);
	
	public abstract Map<String, XiNode> getSharedPartnerConfigResourceURIMap();
	
	public abstract void addSharedPartnerConfig(String bcName, XiNode sharedpartnerConfigXiNode);
	
}
