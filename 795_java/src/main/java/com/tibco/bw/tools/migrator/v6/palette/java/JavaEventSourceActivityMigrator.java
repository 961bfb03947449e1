/*
 * Turns a BW5.x Java event source activity into a BW6 JavaEventSource model. When the config's
 * externalClass flag is "true", it writes a stub com.tibco.plugin.java.JavaProcessStarter that
 * extends the BW6 shared starter and uses the configured selector class name. Otherwise, it
 * rewrites the embedded source and writes it under its configured package and file name. In both
 * cases it then sets the method name from property 18. If property 12 is non-empty, it creates a
 * process property for the Java global instance and links it.
 */
package com.tibco.bw.tools.migrator.v6.palette.java;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xJavaActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.JavaPaletteMigrationUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.java.model.java.JavaEventSource;
import com.tibco.bw.palette.java.model.java.JavaFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.java.design.JavaGlobalInstanceConstants;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.IOException;
import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.JavaModelException;

public class JavaEventSourceActivityMigrator
    implements IBw5xJavaActivityTypeMigrator {


    private static final String FILE_NAME_TAG = "fileName";
    private static final String FULL_SOURCE_TAG = "fullsource";
    private static final String PACKAGE_NAME_TAG = "packageName";

    /**
     * Joins the lines of the generated stub source.
     */
    public static final String NEWLINE = "\n";



    public JavaEventSourceActivityMigrator() {

    }

  
    @Override
    public boolean changeProjectNatureToJava() {
        return true;
    }



    @Override
    public EObject migrateActivity(IMigrationContext context,
                                   ConfigProps configProps,
                                   ActivityReport activityReport) throws UnSupportedMigrationException{
        ILogger logger = context.getLogger();
        String activityName = configProps.getPropertyValueAsString((byte)0);
        String logMsg = MessageFormat.format(Messages.getString("JavaEventSourceActivityMigrator.javaEventSourceActivity.migration.task.name.message"), activityName);
        logger.debug(logMsg);

        JavaEventSource javaEventSource = JavaFactory.eINSTANCE.createJavaEventSource();

        // Fully qualified because the simple name JavaEventSource refers to the imported BW6 model
        // type. The cast through Object compiles, but it still fails at run time if the activity
        // is another type.
        com.tibco.plugin.java.JavaEventSource javaEventSrc = (com.tibco.plugin.java.JavaEventSource) (Object) activityReport.getActivity();

        XiNode configParams = javaEventSrc.getConfigParms();
        // now find our fullsource xinode
        XiNode javaSrcXiNode = XiChild.getChild(configParams, ExpandedName.makeName(FULL_SOURCE_TAG));
        // Read before the branch. The external-class branch then replaces it with the generated
        // stub.
        String javaSrc = javaSrcXiNode.getStringValue();
        XiNode useExternalClassXiNode = XiChild.getChild(configParams, ExpandedName.makeName("externalClass"));

        // A missing externalClass node, or any value other than exactly "true", takes the
        // embedded-source branch.
        if (useExternalClassXiNode != null && useExternalClassXiNode.getStringValue().equals("true")) {
        	// The stub is an empty abstract class with the BW5 starter's fully qualified name that
        	// extends the BW6 shared starter. This lets an external class written against the old
        	// name keep compiling.
        	StringBuffer javaCode = new StringBuffer();
        	javaCode.append("package com.tibco.plugin.java;"+NEWLINE);
        	javaCode.append("public abstract  class JavaProcessStarter extends com.tibco.bw.palette.shared.java."+"JavaProcessStarter {"+NEWLINE);
        	javaCode.append(NEWLINE+"}"+NEWLINE);
        	javaSrc = javaCode.toString();
        	XiNode selectorClassNameXiNode =  XiChild.getChild(configParams, ExpandedName.makeName("SelectorClassName"));
        	// The class name is nested under SelectorClassName/className and is used unchanged.
        	XiNode classNameXiNode = XiChild.getChild(selectorClassNameXiNode, ExpandedName.makeName("className"));
        	String className = classNameXiNode.getStringValue();
        	javaEventSource.setClassName(className);
        	  
			
			try {
				// The stub always goes to the fixed package com.tibco.plugin.java with name
				// JavaProcessStarter. A write failure is only logged.
				JavaPaletteMigrationUtils.writeJavaClass(context,javaSrc,"com.tibco.plugin.java","JavaProcessStarter");
			} catch (IOException e) {
				logger.error(e.getLocalizedMessage(), e);
			} catch (JavaModelException e) {
				logger.error(e.getLocalizedMessage(), e);
			}

        }else{
            // Only the first reference to the BW5 starter is renamed; the source is otherwise
            // written as stored.
            javaSrc = javaSrc.replaceFirst("com.tibco.plugin.java.JavaProcessStarter", //$NON-NLS-1$
                    "com.tibco.bw.palette.shared.java.JavaProcessStarter"); //$NON-NLS-1$

            XiNode javaPackageXiNode =  XiChild.getChild(configParams, ExpandedName.makeName(PACKAGE_NAME_TAG));
            String pakcageName = javaPackageXiNode.getStringValue();

            XiNode fileNameXiNode =  XiChild.getChild(configParams, ExpandedName.makeName(FILE_NAME_TAG));
            String fileName = fileNameXiNode.getStringValue();
            // For package "a.b" and file "Foo", the class name becomes "a.b.Foo". It is set before
            // writing, so it holds even if the write fails.
            javaEventSource.setClassName(pakcageName+"."+fileName);   
            try {
                JavaPaletteMigrationUtils.writeJavaClass(context,javaSrc,pakcageName,fileName);
            } catch (IOException e) {
                logger.error(e.getLocalizedMessage(), e);
            } catch (JavaModelException e) {
                logger.error(e.getLocalizedMessage(), e);
            }


        }  

        MigrationUtils.addPackageImports(context, new String[] { "com.tibco.bw.runtime" }); 
        // The method name comes from property 18 in both branches.
        javaEventSource.setMethodName(configProps.getPropertyValueAsString((byte)18));
        
        String javaGlobalInstance = configProps.getPropertyValueAsString((byte)12);
        // A null or empty value leaves the event source without a global instance link.
        if(javaGlobalInstance != null && !javaGlobalInstance.equals("")) {//$NON-NLS-1$
          	linkResource(javaEventSource, configProps, javaGlobalInstance, context);
       }

        return javaEventSource;

    }


    /**
     * Creates a process property named "javaGlobalInstanceProperty" typed by the Java global
     * instance QName. Its value is derived from the resource path, and the event source stores the
     * property's name. The parameter javaMethod is the event source being built.
     */
    private void linkResource(JavaEventSource javaMethod,ConfigProps configProps,String javaGlobalInstance,
            IMigrationContext  context){    
            String javaGlobalInstanceValue = javaGlobalInstance ;
     
        // strip the folder path and the file extension from the resource path
        if(javaGlobalInstanceValue != null && javaGlobalInstanceValue.indexOf("/") !=-1 && javaGlobalInstanceValue.lastIndexOf('.') > javaGlobalInstanceValue.lastIndexOf('/'))//$NON-NLS-1$
        {
            // For "/shared/Inst.res", the result is "Inst".
            javaGlobalInstanceValue = javaGlobalInstance.substring(javaGlobalInstance.lastIndexOf('/')+1, javaGlobalInstance.lastIndexOf('.'));
        }
        
    	 // The stripped name is made NCName-compliant before it is used as the property value.
    	 ProcessProperty processProperty = MigrationUtils.createProcessProperty(context, "javaGlobalInstanceProperty",JavaGlobalInstanceConstants.JAVA_GLOBAL_INSTANCE_QNAME,NCNameUtils.makeNCNameCompliant(javaGlobalInstanceValue));
         javaMethod.setJavaGlobalInstance(processProperty.getName());
    }

}
