/*
 * Adds the schema imports and typed variables that a migrated BW6 process needs when an activity
 * refers to a shared variable. Subclasses call updateImports with the variable name and a
 * job-or-module flag. For a module variable it finds the variable in a workspace project and
 * points the import handler at the 6.x process through setProcessHandler. It then imports the
 * variable's element schema with ensureImported and creates a process variable typed by that
 * element. For a job variable it reads the namespace of the encoded type name with
 * getTypeNamespace and adds an XSD import directly. The inherited fields fBPELResource and
 * importManager are the shared state: setProcessHandler writes them and ensureImported reads them,
 * so the handler must be set first.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.design.project.core.util.BWModuleSharedVariablesHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;
import com.tibco.bw.migration.IBw5xInternalActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.pe.model.ActivityReport;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.resource.BPELResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Abstract importer class for read/write shared variable migrators.
 */
public abstract class AbstractSharedVariableActivityMigrator extends BWProcessImportHandler implements IBw5xInternalActivityTypeMigrator {

    /**
     * Decides whether a schema component needs an import in the current process and, if so, hands
     * off to the base class's two-argument ensureImported. An import is made only when the
     * namespace is not the XML Schema namespace, both the process and the component's resource
     * have URIs, and the URI kinds pair as platform/platform, file/file or file process with
     * platform component. A platform process with a file component gets no import. Any exception
     * is printed and swallowed, so a failed import does not stop migration.
     */
    @Override
    public void ensureImported(final EObject externalEObject) {
        try {
            if (externalEObject != null) {

                final Resource externalResource = externalEObject.eResource();
                // A missing namespace becomes the empty string, so components with no target
                // namespace can still be imported.
                String namespace = getNamespace(externalEObject);
                if (namespace == null) {
                    namespace = ""; //$NON-NLS-1$
                }
                URI processURI = null;
                URI externalResourceURI = null;
                // fBPELResource stays null until setProcessHandler has run; in that case
                // processURI stays null and no import is made.
                if (fBPELResource != null) {
                    processURI = fBPELResource.getURI();
                }
                if (externalResource != null) {
                    externalResourceURI = externalResource.getURI();
                }
                boolean createImport = false;

                if (namespace != null) {
                    if (!"http://www.w3.org/2001/XMLSchema".equals(namespace) && processURI != null && externalResourceURI  != null) { //$NON-NLS-1$
                        // check if the URIs are compatible..
                        // we need to create an import for platform based URI's, else
                        // we can continue to use the existing relative paths
                        if (processURI.isPlatformResource() && externalResourceURI.isPlatformResource()) {
                            createImport = true;
                        } else if (processURI.isFile() && externalResourceURI.isFile()) {
                            createImport = true;
                        } else if (processURI.isFile() && externalResourceURI.isPlatformResource()) {
                            createImport = true;
                        }

                    }
                }
                if (createImport) {

                    ensureImported(externalEObject, namespace);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    
    /**
     * Binds the inherited import state to the given process by setting fBPELResource and a new
     * imports manager. If the process is null or is not held in a BPELResource, both fields keep
     * whatever an earlier call set.
     */
    protected void setProcessHandler(org.eclipse.bpel.model.Process process) {
        if (process != null && process.eResource() instanceof BPELResource) {

            fBPELResource = (BPELResource) process.eResource();
            importManager = new BWProcessImportHandler.WsdlImportsManager(this, process);
        }
    }

    /**
     * Imports the schema of the shared variable an activity refers to into the BW6 process. For a
     * module variable it looks the variable up, imports its element declaration and creates a
     * process variable named after the activity, typed by that element's URI. When no element is
     * found, nothing changes. For a job variable it adds an XSD import for its type's namespace,
     * and any failure while adding that import is ignored.
     */
    protected void updateImports(IMigrationContext context, ActivityReport activityReport, String msvName , boolean isJobSharedVariable) {
        RepoAgent repoAgent = context.getRepoAgent();
        IMigrationContextExtension migrationContextExt = (IMigrationContextExtension)context;
        if(!isJobSharedVariable){
            ModuleSharedVariable moduleSharedVariable = null;
            // When shared modules are mapped and the name contains "//", the name encodes both
            // project and variable. For example, "x//ModA//Counter" splits into
            // ["x","ModA","Counter"], so Counter is looked up in project ModA. Otherwise the name
            // is looked up in the migrated project named by the repo agent.
            if(!context.getDTLSharedModuleMap().isEmpty() && msvName.contains("//")){ //$NON-NLS-1$
                String msvloc[] = msvName.split("//"); //$NON-NLS-1$
                String projectName = msvloc[1];
                msvName = msvloc[2];
                moduleSharedVariable = BWModuleSharedVariablesHelper.INSTANCE.getModuleSharedVariable(ResourcesPlugin.getWorkspace().getRoot().getProject(projectName), msvName);
            }
            else{
                moduleSharedVariable = BWModuleSharedVariablesHelper.INSTANCE.getModuleSharedVariable(ResourcesPlugin.getWorkspace().getRoot().getProject(repoAgent.getProjectName()), msvName);
            }
            XSDElementDeclaration xsdElement = Bw6ProcessBuilderUtils.getXSDSchemaElementDeclaration(moduleSharedVariable);
            if(xsdElement != null){
                // The handler must point at the 6.x process before ensureImported runs, because
                // ensureImported reads the process URI from it.
                this.setProcessHandler(BWProcessHelper.INSTANCE.getProcess(migrationContextExt.get6xProcess()));
                ensureImported(xsdElement);
                Bw6ProcessBuilderUtils.createVariableFromTypeRef(migrationContextExt, activityReport, activityReport.getName(), null, URI.createURI(xsdElement.getURI()));
            }

        }
        else{
            JobSharedVariable jobSharedVariable = BWJobSharedVariablesHelper.INSTANCE.getJobSharedVariable(((IMigrationContextExtension)context).getProject(), msvName);
            if(jobSharedVariable != null){
                String namespace=getTypeNamespace(jobSharedVariable.getType());
                // The namespace is null only when the type name itself is null; an empty namespace
                // still leads to an addImport call.
                if (namespace!=null){
                    try {
                        MigrationUtils.addImport(BWProcessHelper.INSTANCE.getProcess(migrationContextExt.get6xProcess()), namespace, "http://www.w3.org/2001/XMLSchema");//$NON-NLS-1$
                    }
                    catch (Exception e){}
                }
            }
        }

    }
    /**
     * Returns the namespace of an encoded (namespace-qualified) variable type name.
     * @param encodedName
     * @return String URI - null if the name is null, empty if the name is blank.
     */
    public String getTypeNamespace(String encodedName) 
    {
        String namespace=null;
        if (encodedName==null)
            return namespace;
        if (encodedName.trim().equals(""))
            return "";
        // QName.valueOf reads the "{namespace}local" form, so "{urn:orders}Order" yields
        // "urn:orders", while a name without braces such as "Order" yields the empty string.
        QName qname=QName.valueOf(encodedName);
        namespace=qname.getNamespaceURI();
        return namespace;

    }

}
