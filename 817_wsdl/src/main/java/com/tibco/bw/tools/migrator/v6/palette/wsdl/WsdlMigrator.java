/*
 * Migrates a WSDL shared file into a BW6 project: the source bytes are copied to the target path,
 * the copy is loaded through the context's EMF resource set, and relative wsdl:import locations
 * plus xsd:import and xsd:include schemaLocations are rewritten, then saved. A location is
 * rewritten only when it resolves to a resource the migration vault records as living in a shared
 * module other than the current project. migrateAndWriteResource runs the steps in order, since
 * the later steps load the target copy by file URI. Failures are logged rather than rethrown.
 */
package com.tibco.bw.tools.migrator.v6.palette.wsdl;

import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw5xSharedFileMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.sharedlibrary.ImportVFileStream;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

public class WsdlMigrator implements IBw5xSharedFileMigrator 
{

	public WsdlMigrator() {
	}

	@Override
	public void migrateAndWriteResource(IMigrationContext context,
			String bw6targetFileURI, VFile vFile)
			throws UnSupportedMigrationException 
			{
		
		InputStream in = null;
		
		InputStream nsIn = null;

		try 
		{
			// Imported library entries supply their own stream; any other file is opened from disk
			// at its full URI.
			if(vFile instanceof ImportVFileStream){
				in = ((ImportVFileStream)vFile).getInputStream();
				nsIn = ((ImportVFileStream)vFile).getInputStream();
			}else{
				File file = new File(vFile.getFullURI());
				in = new FileInputStream(file);
				nsIn = new FileInputStream(file);
			}

			// The copy must happen first, because the next two steps load the WSDL from the target
			// path, not the source.
			MigrationUtils.copyFile(in, bw6targetFileURI);
			
			// The project-relative URI is passed here (not the full URI) because relative
			// locations are resolved against the BW5 source root plus these segments.
			updSchemaLocForImportIncludes(context, vFile.getURI(), bw6targetFileURI);
			
			loadWsdl(context, vFile.getFullURI(),bw6targetFileURI);

			// Reached only if copying, rewriting and loading all finished without an exception.
			context.getProjectMigrationStatsCollector().addMigratedWSDL(vFile.getURI());

		} catch (Exception e) 
		{
			ILogger logger = context.getLogger();
			logger.error(e.getLocalizedMessage(), e);
		}
		finally{
			// Both streams are closed in one try, so a failure closing the first skips closing the
			// second and is only logged.
			try {
				if(nsIn != null && nsIn instanceof Closeable){
					nsIn.close();
				}
				if(in != null && in instanceof Closeable){
					in.close();
				}
			} catch (Exception e) {
				context.getLogger().error("Failed to close open input steam "+e.toString());
			}

		}

	}
	
	private void loadWsdl(IMigrationContext migrationContext, 
			String bw5xSrcFileURI, String bw6targetFileURI)
	{
		ResourceSet resourceSet = migrationContext.getResourceSet();
		// Passing true loads the target into the resource set if it is not there already.
		resourceSet.getResource(URI.createFileURI(bw6targetFileURI), true);
		
	}

	@SuppressWarnings("unchecked")
	private void updSchemaLocForImportIncludes(final IMigrationContext context, 
			final String bw5xSrcFileURI,final String bw6targetFileURI)
	{
		
		// Both roots are file URIs so they can be prefixed to segments and later converted to
		// java.nio paths.
		URI bw5SrcRootURI = URI.createFileURI(context.getSourceDir());
		URI bw6SrcRootURI = URI.createFileURI(((IBw6MigrationContext)context).getProject().getLocation().toString());
	
		URI bw5SourceFileURI = URI.createURI(bw5xSrcFileURI);
		URI bw6TargetFileURI = URI.createFileURI(bw6targetFileURI);
		
		ResourceSet resourceSet = ((IBw6MigrationContext)context).getResourceSet();
		// Loads the freshly copied target, so edits below change the BW6 copy and never the
		// source.
		Resource res = resourceSet.getResource(URI.createFileURI(bw6targetFileURI), true);
		
		// Only a WSDL Definition root is rewritten and saved; any other content leaves the copied
		// file as it is.
		if(!res.getContents().isEmpty() && res.getContents().get(0) instanceof Definition)
		{
			
			final Definition wsdldef = (Definition)res.getContents().get(0);
			final String tns = wsdldef.getTargetNamespace();

			if (wsdldef != null)
			{
				if (wsdldef.getImports() != null)
				{
					// Each map value is a list of Import objects, hence the cast per entry.
					final Iterator<?> defImp = wsdldef.getImports().values().iterator();

					while(defImp.hasNext())
					{
						List<Import> impList = (List<Import>)defImp.next();

						for (int i = 0; i < impList.size(); i++){

							final Import wsdlImport = impList.get(i); 

							if(wsdlImport != null && wsdlImport.getLocationURI()!= null){

								URI importLocURI = URI.createURI(wsdlImport.getLocationURI());
								
								URI importLocURINew = 
										deriveNewRelativeURILocation(context, importLocURI, bw5SrcRootURI,
												 bw6SrcRootURI, bw5SourceFileURI, bw6TargetFileURI,
												 wsdlImport.getNamespaceURI());
								wsdlImport.setLocationURI(importLocURINew.toString());
							}
						}
					}
				}

				if (wsdldef.getETypes() != null){
					List<XSDSchema> xsdSchemas = wsdldef.getETypes().getSchemas();							

					for (XSDSchema xsdSchema : xsdSchemas) {
						if (xsdSchema != null)
						{
							for (final XSDSchemaContent component: xsdSchema.getContents())
							{
								if (component instanceof XSDImport) 
								{
									final XSDImport importInfo = (XSDImport) component;

									if(importInfo.getSchemaLocation() != null)
									{
										URI schemaLocationURI = URI.createURI(importInfo.getSchemaLocation());
										
										URI newSchemaLocationURI = 
												deriveNewRelativeURILocation(context, schemaLocationURI, bw5SrcRootURI,
														 bw6SrcRootURI, bw5SourceFileURI, bw6TargetFileURI,
														 importInfo.getNamespace());
										
										importInfo.setSchemaLocation(newSchemaLocationURI.toString());

									}
								}
								if (component instanceof XSDInclude) 
								{
									final XSDInclude includeInfo = (XSDInclude) component;
									if(includeInfo.getSchemaLocation() != null){

										URI schemaLocationURI = URI.createURI(includeInfo.getSchemaLocation());
										
										// An include has no namespace of its own, so the WSDL
										// target namespace is passed; it only appears in log
										// messages.
										URI newSchemaLocationURI = 
												deriveNewRelativeURILocation(context, schemaLocationURI, bw5SrcRootURI,
														 bw6SrcRootURI, bw5SourceFileURI, bw6TargetFileURI,tns);
										
										includeInfo.setSchemaLocation(newSchemaLocationURI.toString());

									}
								}
							}
						}
					}
				}
			}
			
			// Saves the target even when no location changed.
			MigrationUtils.write(res);

		}
		
	}
	
	/**
	 * Returns the original URI for absolute locations, for resources not found in the vault, for
	 * resources in the current project or a non-shared module, and after any exception.
	 */
	private URI deriveNewRelativeURILocation(IMigrationContext context,
			URI schemaLocationURI, URI bw5SrcRootURI,
			URI bw6SrcRootURI, URI bw5SourceFileURI,
			URI bw6TargetFileURI, String tns)
	{	
		if(schemaLocationURI!=null &&
				schemaLocationURI.isRelative())
		{	
			try {
				URI newRelativeURI = schemaLocationURI.resolve(bw5SrcRootURI.appendSegments(bw5SourceFileURI.segments()), true);

				// Stripping the root and then the leading slash yields the vault key, xsd/B.xsd in
				// the example above.
				String newpath = newRelativeURI.toString().replace(bw5SrcRootURI.toString(),"");

				if(newpath.startsWith("/"))
					newpath=newpath.substring(1);

				newRelativeURI = bw5SrcRootURI.appendSegments (
						URI.createURI(newpath).toString().split("/"));

				System.out.println("Searching resource "+newpath);
				
				MigrationResources mRes = ((IBw6MigrationContext)context).getResourceFromVault(
						EMigrationResourceType.MIGRATION_RESOURCES, 
						EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);

				// The key must match the vault's source-root-relative path exactly, so a case or
				// separator difference means no rewrite.
				MigrationResources.ModuleResource resource=mRes.getResource2Module().get(newpath);

				if(resource!=null && resource.isInSharedModule() &&
						!((IBw6MigrationContext)context).getProject().
								getName().equals(resource.getSharedModuleName()))
				{
					// The resource's BW6 location is made relative to the project root, for
					// example ../Shared/Resources/b.xsd.
					newRelativeURI = URI.createFileURI(resource.getTargetPath());

					java.nio.file.Path
					pathAbsolute = Paths.get(java.net.URI.create(newRelativeURI.toString()));
					java.nio.file.Path
					pathBase = Paths.get(java.net.URI.create(bw6SrcRootURI.toString()));
					java.nio.file.Path 
					pathRelative = pathBase.relativize(pathAbsolute);

					// Backslashes from Windows paths are turned into URI separators.
					newRelativeURI = URI.createURI(pathRelative.toString().replace('\\', '/'));
					
					java.nio.file.Path
					bw6projectpath = Paths.get(java.net.URI.create(bw6SrcRootURI.toString()));
					java.nio.file.Path
					bw6targetpath = Paths.get(java.net.URI.create(bw6TargetFileURI.toString()));

					// Relativizing from the file itself counts the file name as a directory, so
					// target /ws/P/Resources/a.wsdl against project /ws/P gives ../.., two parts.
					pathRelative = bw6targetpath.relativize(bw6projectpath);

					URI newRelativeURI2 = URI.createURI(pathRelative.toString().replace('\\', '/'));
					
					//For no. of '..'
					for(int i=1;i<newRelativeURI2.toString().split("/").length;i++)
						newRelativeURI = URI.createURI("..").appendSegments (
								newRelativeURI.toString().split("/"));

					context.getLogger().info("WSDL file="+bw6TargetFileURI.toString()+
							" updated schemaLocation="+schemaLocationURI.toString()+
							" -> "+newRelativeURI.toString()+" [namespace="+tns+"]");
					
					return newRelativeURI;
				}
			} catch (Exception e) {
				// Logged without the exception; the original location is then returned unchanged.
				context.getLogger().error("Failed to change wsdl import location "+
						"for definition file :"+bw6TargetFileURI.toString()+
						" tns="+tns+" location="+schemaLocationURI.toString());
			} 
		}
		return schemaLocationURI;
	}

}
