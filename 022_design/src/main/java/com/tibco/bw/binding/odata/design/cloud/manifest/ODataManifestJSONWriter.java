/*
 * Writes the JSON cloud manifest for a project, and adapts the inherited ManifestJSONWriter hooks
 * for OData projects. writeCloudManifestFile first checks that the product supports the
 * cloudAtmosphere feature, either directly or through a reflective per-project fallback. It then
 * builds the manifest.json path and writes name, description, version and type from the project's
 * plugin model and package unit. The remaining sections come from inherited writers.
 * getExternalVolumes and getEndpointName override base hooks to choose palette volumes and unique
 * endpoint names, and replaceManifestJSONWriterClass installs this writer into the base class's
 * INSTANCE field by reflection.
 */
package com.tibco.bw.binding.odata.design.cloud.manifest;

import com.tibco.schemas.tra.model.core.packaging.PackageUnit;
import com.tibco.zion.common.bundle.Directive;
import com.tibco.zion.common.product.inventory.ZionProductDescriptorRegistry;
import com.tibco.zion.dc.bundle.DCRequireCapability;
import com.tibco.zion.dc.cloud.manifest.ManifestJSONWriter;
import com.tibco.zion.dc.util.DeploymentConfigurationsHelper;
import com.tibco.zion.dc.util.DeploymentConfigurationsManifestHelper;
import com.tibco.zion.dc.util.ProductDescriptorRegistry;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.PluginRegistry;
import org.eclipse.pde.internal.core.ibundle.IBundle;

public class ODataManifestJSONWriter extends ManifestJSONWriter
{
    private static final String CLOUD_MANIFEST_FILE_NAME = "manifest";

    private static final String CLOUD_MANIFEST_FILE_JSON_EXT = "json"; 
    
    private static final String MANIFEST_TYPE_IPAAS = "ipaas";

    /**
     * Returns without writing anything when the feature is unsupported, no path results or the
     * project has no plugin model; otherwise it overwrites the file at that path. I/O failures are
     * only printed, so callers get no signal that the manifest is missing or incomplete.
     */
    @Override
    public void writeCloudManifestFile(IProject project, String outputPath )
    {
    	
        try
        {
			// If the registry call itself throws, the catch below falls back to the per-project
			// reflective check in supportsCloudFeature instead of giving up.
			if( !ProductDescriptorRegistry.INSTANCE.supports("cloudAtmosphere") )
			{
				return;
			}
		}
        catch (Exception e)
        {
			if( !this.supportsCloudFeature(project) )
			{
				return;
			}
		}
        
        // Repeats the same two-step feature check and yields null when the feature is off.
        String location = getNewCloudManifestAbsolutePath(outputPath, project);
        if (location == null )
        {
            return;
        }

        // Checked before the file is opened, so a project without a plugin model leaves no empty
        // manifest behind.
        IPluginBase pluginBase = getPluginBase(project);
        if ( pluginBase == null )
        {
            return;
        }

        // Try-with-resources closes the buffer, the UTF-8 writer and the stream even when a write
        // fails.
        try (FileOutputStream fileOS = new FileOutputStream(location);
             OutputStreamWriter outputSW = new OutputStreamWriter(fileOS, "utf-8");
             BufferedWriter writer = new BufferedWriter(outputSW))
        {
            String id = getID(project);
            String description = getDescription(project);
            String version = getVersion(project);
            String type = MANIFEST_TYPE_IPAAS;

            writer.write("{");
            writer.newLine();

            // write name:id
            writer.write("	\"name\" : \"" + id + "\",");
            writer.newLine();

            // write description
            if (description != null && !description.equals(""))
            {
                // write description
                writer.write("	\"description\" : \"" + description + "\",");
                writer.newLine();

            }

            // write version
            writer.write("	\"version\" : \"" + version + "\",");
            writer.newLine();

            // write type
            writer.write("	\"type\" : \"" + type + "\"");

            // write vpnconnection name
            writeVpnConnectionName(project,writer);

            // write properties
            writePropertiesSection(project, writer);

            // write external-volumes--volumes-from
            writeVolumesFromSection(project,writer);

            // write endpoints
            writeEndpointsSection(project,writer);

            // The type entry ends with no comma or newline, so whatever the section writers append
            // follows it directly; this newline separates the last written content from the
            // closing brace.
            writer.newLine();
            writer.write("}");
            writer.flush();
            writer.close();
        }
        catch (FileNotFoundException fnfex)
        {
            fnfex.printStackTrace();
        }
        catch (IOException io)
        {
            io.printStackTrace();
        }
    }

    /**
     * Gives outputPath, the platform separator and manifest.json, e.g. /out becomes
     * /out/manifest.json on Unix; null tells the caller not to write a manifest.
     */
    private String getNewCloudManifestAbsolutePath(String outputPath, IProject project)
    {
        try
        {
			if ( ! ProductDescriptorRegistry.INSTANCE.supports("cloudAtmosphere") )
			{
				return null;
			}
			
			 return outputPath + File.separator + CLOUD_MANIFEST_FILE_NAME + "." + CLOUD_MANIFEST_FILE_JSON_EXT;
		}
        catch (Exception e)
        {
			if( this.supportsCloudFeature(project) )
			{
				return outputPath + File.separator + CLOUD_MANIFEST_FILE_NAME + "." + CLOUD_MANIFEST_FILE_JSON_EXT;
			}
		}
        
        return null;
    }

	/**
	 * Looks up anyEditionsupports(String, Object) by reflection and invokes it on the registry
	 * with the feature name and the project. A missing method, a failed invocation or a
	 * non-Boolean result, including null, all yield false.
	 */
	protected boolean supportsCloudFeature(IProject project)
	{
		try
		{
			Method targetMethod = ProductDescriptorRegistry.class.getMethod("anyEditionsupports", String.class, Object.class);
			if ( targetMethod == null )
			{
				return false;
			}
			
			Object value = targetMethod.invoke(ProductDescriptorRegistry.INSTANCE, "cloudAtmosphere", project);
			
			if ( ! ( value instanceof Boolean ))
			{
				return false;
			}
			
			return ((Boolean)value).booleanValue();
		}
		catch (NoSuchMethodException | IllegalAccessException  | IllegalArgumentException | InvocationTargetException e)
		{
			// do nothing
		}
		
		return false;
	}
    
    /**
     * Null when PDE has no plugin model for the project, which callers treat as nothing to write.
     */
    private IPluginBase getPluginBase(IProject project)
    {
        IPluginModelBase model =  PluginRegistry.findModel(project);
        IPluginBase pluginBase = model == null ? null : model.getPluginBase();
        return pluginBase;
    }


    /**
     * get project id
     * 
     * @param project
     * @return
     */
    private String getID(IProject project)
    {
        IPluginBase pluginBase = getPluginBase(project);
        if (pluginBase != null)
        {
            String id = pluginBase.getId();
            return id;
        }
        return null;
    }

    /**
     * get project description
     * 
     * @param project
     * @return
     */
    private String getDescription(IProject project)
    {
        // Starts empty, so a missing package unit or description still yields an empty string,
        // which writeCloudManifestFile treats as omit the description.
        String description = "";
        PackageUnit packageUnit = DeploymentConfigurationsHelper.INSTANCE.getPackageUnit(project);
        if (packageUnit != null && packageUnit.getDescription() != null)
        {
            description = packageUnit.getDescription();
        }
        
        // Flattens line breaks so the value stays on one JSON line: CR is dropped and LF becomes a
        // space, so a CR LF pair between two words ends as a single space.
        description = description.replaceAll("\r", "");
        description = description.replaceAll("\n", " ");
        // escape for use inside a JSON string value
        description = description.replace("\\", "\\\\").replace("\"", "\\\"");

        // Backslashes were doubled before quotes were escaped, so the backslash added before each
        // quote is not doubled again; for example a"b\c has become a\"b\\c.
        return description;
    }

    /**
     * Keeps only major.minor of the bundle version: 1.2.3.qualifier gives 1.2, while a
     * single-segment version such as 1 is returned unchanged.
     */
    private String getVersion(IProject project)
    {
        IPluginBase pluginBase = getPluginBase(project);
        if (pluginBase == null)
        {
            return null;
        }
        String fullVersion = pluginBase.getVersion();
        String[] segments = fullVersion.split("\\.");

        if (segments.length >= 2)
        {
            return segments[0] + "." + segments[1];
        }

        return fullVersion;
    }

    /**
     * Collects volume names from the requirements of the referenced projects' bundles, in
     * first-seen order and without duplicates. A binding-model requirement filtered on
     * com.tibco.bw.odata contributes bw.odata, and a palette requirement contributes its filter
     * value unless it is a core palette. Projects without a bundle or requirements add nothing.
     */
    @Override
    protected String[] getExternalVolumes(IProject[] refProjects)
    {
        List<String> externalVolumes = new ArrayList<String>();
        
        List<String> corePalettes = ZionProductDescriptorRegistry.INSTANCE.getCorePalettesList();
        
        for ( IProject project : refProjects )
        {
            IBundle projectBundle = DeploymentConfigurationsHelper.INSTANCE.getBundle(project);
            if ( projectBundle != null )
            {
                List<DCRequireCapability> requiredPlugins = DeploymentConfigurationsManifestHelper.INSTANCE.getRequireCapabilities(projectBundle);
                if ( requiredPlugins != null && requiredPlugins.size() > 0 )
                {
                    // find the one that match the plugin provide package to add add external-volumes
                    for ( DCRequireCapability reqPlugin : requiredPlugins )
                    {
                        String pluginNamespace = reqPlugin.getNamespace();
                        boolean ignore = true;
                        
                        // Binding-model requirements never reach the palette logic below: a match
                        // adds bw.odata once, and any other binding is skipped by the continue.
                        if ( pluginNamespace != null && pluginNamespace.equals("com.tibco.bw.binding.model") )
                        {
                            Directive d = reqPlugin.getDirective("filter");
                            String value = DeploymentConfigurationsManifestHelper.INSTANCE.getDirectiveValue(d);                            
                            if ( value.equals("com.tibco.bw.odata") )
                            {
                                if ( ! externalVolumes.contains("bw.odata") )
                                {
                                    externalVolumes.add("bw.odata");
                                }
                            }
                            continue;
                        }
                        else if ( pluginNamespace != null && pluginNamespace.equals("com.tibco.bw.palette") )
                        {
                            ignore = false;
                        }

                        // Requirements in any other namespace, or with a null namespace, are
                        // skipped.
                        if ( ignore )
                        {
                            continue;
                        }
                        
                        Directive d = reqPlugin.getDirective("filter");
                        String value = DeploymentConfigurationsManifestHelper.INSTANCE.getDirectiveValue(d);
                        
                        // ignore core palette
                        if ( corePalettes.contains(value) )
                        {
                            continue;
                        }
                        
                        // add product palettes
                        if ( ! externalVolumes.contains(value) )
                        {
                            externalVolumes.add(value);
                        }                        
                    }
                }
            }
        }
        
        return externalVolumes.toArray(new String[externalVolumes.size()]);
    }
    
    /**
     * Appends a counter when value is already taken and records the chosen name in names, so the
     * caller must pass a mutable list. For example, if names holds only api, the result is api1
     * and names then holds both.
     */
    @Override
    protected String getEndpointName(String value, List<String> names)
    {
        boolean exist = true;
        String endpointName = value;
        
        if ( names.contains(endpointName) )
        {
            int index = 1;
            do
            {
                endpointName = endpointName + index;
                index++;
                
                if ( ! names.contains(endpointName) )
                {
                    exist = false;
                }
            }
            while (exist);
        }
        
        names.add(endpointName);
        return endpointName;
    }

    /**
     * Replace the "INSTANCE" field of the class "ManifestJSONWriter"
     */
    public static void replaceManifestJSONWriterClass()
    {
        // Takes the runtime class of the current shared instance and overwrites that class's
        // declared INSTANCE field with a new ODataManifestJSONWriter. When that class is
        // ManifestJSONWriter itself, later reads of ManifestJSONWriter.INSTANCE return this
        // writer.
        Class<? extends ManifestJSONWriter> clazz = ManifestJSONWriter.INSTANCE.getClass();
        
        try
        {
            Field instanceField = clazz.getDeclaredField("INSTANCE");
            if ( instanceField != null )
            {
                // Reflection failures are only printed, which leaves the previous instance in
                // place.
                instanceField.setAccessible(true);
                
                instanceField.set(ManifestJSONWriter.INSTANCE, new ODataManifestJSONWriter() );
            }
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }
}
