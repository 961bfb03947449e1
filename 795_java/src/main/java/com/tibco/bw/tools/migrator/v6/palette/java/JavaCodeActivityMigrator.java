/*
 * Turns a BW5.x Java Code activity into a BW6 JavaMethod model. It reads the embedded source,
 * package name and file name from the activity's config XiNode. It then updates the source for
 * BW6, registers the global variables the source uses, and writes it into the project as a Java
 * class. The returned JavaMethod points at that class's "invoke" method and carries IN and OUT
 * parameters built from two ConfigProps parameter lists.
 */
package com.tibco.bw.tools.migrator.v6.palette.java;

import com.tibco.bw.migration.IBw5xJavaActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.JavaPaletteMigrationUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.java.model.java.JavaActivityParameter;
import com.tibco.bw.palette.java.model.java.JavaFactory;
import com.tibco.bw.palette.java.model.java.JavaMethod;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.GVToCPMapper;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.plugin.java.JavaActivity;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.JavaModelException;

/**
 * The Class JavaCodeActivityMigrator migrates BW5.x Java Code activity to BW6 Java activity.
 * 
 */
public class JavaCodeActivityMigrator
    implements IBw5xJavaActivityTypeMigrator {

    /**
     * The method name and return type set on the BW6 JavaMethod, followed by the names of the
     * config children read from the activity.
     */
    private static final String INVOKE_METHOD="invoke";
    private static final String INVOKE_METHOD_RETURN_TYPE="void";
    private static final String FILE_NAME_TAG = "fileName";
    private static final String FULL_SOURCE_TAG = "fullsource";
    private static final String PACKAGE_NAME_TAG = "packageName";
    /**
     * Index 0 is applied to parameters from list 12 and index 1 to those from list 13.
     */
    public static final String[] INOUT_OPTIONS = {"IN","OUT" };
    public static final String STRING_ELEMENT ="string";
    public static final String[] CARDINALITY_OPTIONS = 	{ "Optional",
															      "Required",
															      "Repeating" 
														};
  
    public JavaCodeActivityMigrator() {
    
    }

    @Override
    public boolean changeProjectNatureToJava() {
        return true;
    }

    @Override
    public EObject migrateActivity(IMigrationContext migrationContext,
    		ConfigProps configProps,
                                   ActivityReport activityReport) throws UnSupportedMigrationException {
    	
    	ILogger logger = migrationContext.getLogger();
    	String activityName = configProps.getPropertyValueAsString((byte)0);
        String logMsg = MessageFormat.format(Messages.getString("JavaCodeActivityMigrator.javaCodeActivity.migration.task.name.message"), activityName);
        logger.debug(logMsg);
        
        JavaMethod javaMethod;

        // The cast through Object lets this compile; if the activity is not a JavaActivity, a
        // ClassCastException is still thrown at run time.
        JavaActivity javaActivity = (JavaActivity) (Object) activityReport.getActivity();
      
        XiNode configParams = javaActivity.getConfigParms();
        // now find our fullsource xinode
        XiNode javaSrcXiNode = XiChild.getChild(configParams, ExpandedName.makeName(FULL_SOURCE_TAG));
        String javaSrc = javaSrcXiNode.getStringValue();
        // Only non-null source is rewritten and scanned for global variables.
        if(javaSrc != null){
        	// replaceFirst takes a regular expression and changes only the first match. Here '.'
        	// matches any character, and ".*;" in the import patterns runs to the last ';' on that
        	// line.
        	javaSrc = javaSrc.replaceFirst("com.tibco.plugin.java.JavaProcessStarter", "com.tibco.bw.palette.shared.java.JavaProcessStarter"); //$NON-NLS-1$ //$NON-NLS-2$
        	javaSrc = javaSrc.replaceFirst("import com.tibco.xml.xdata.*;", ""); //$NON-NLS-1$ //$NON-NLS-2$
        	javaSrc = javaSrc.replaceFirst("import com.tibco.xml.schema.*;", ""); //$NON-NLS-1$ //$NON-NLS-2$
        	javaSrc = javaSrc.replaceFirst("import com.tibco.xml.schema.build.*;", ""); //$NON-NLS-1$ //$NON-NLS-2$
    
        	// add the GVs used by the java code
        	GVToCPMapper mapper = new GVToCPMapper((IBw6MigrationContext)migrationContext);
        	// The rewritten source is scanned, so GV references are collected from the code that
        	// will actually be written.
        	mapper.addGVsforJavaCode(javaSrc);
        }
        
        XiNode javaPackageXiNode =  XiChild.getChild(configParams, ExpandedName.makeName(PACKAGE_NAME_TAG));
        String pakcageName = javaPackageXiNode.getStringValue();
        
        XiNode fileNameXiNode =  XiChild.getChild(configParams, ExpandedName.makeName(FILE_NAME_TAG));
        String fileName = fileNameXiNode.getStringValue();
        
        try {
			// Write failures are logged but not rethrown, so a JavaMethod is still returned that
			// names the class.
			JavaPaletteMigrationUtils.writeJavaClass(migrationContext,javaSrc,pakcageName,fileName);
		} catch (IOException e) {
			logger.error(e.getLocalizedMessage(), e);
		} catch (JavaModelException e) {
			logger.error(e.getLocalizedMessage(), e);
		}
        
        javaMethod = JavaFactory.eINSTANCE.createJavaMethod();
        javaMethod.setIsMultipleOutput(true);
        // For package "a.b" and file "Foo", the class name becomes "a.b.Foo".
        javaMethod.setClassName(pakcageName+"."+fileName);
        javaMethod.setMethodName(INVOKE_METHOD);
        javaMethod.setMethodReturn(INVOKE_METHOD_RETURN_TYPE);
       
        
        //Get configProps for InParam
        List<Param> iplist = null;
        try {
			// If reading the list throws, it is printed and iplist stays null, so no IN parameters
			// are added.
			iplist = configProps.getPropertyValueAsParamList((byte)12);
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        if (iplist != null) {
        	// Each Param becomes one IN parameter, kept in list order. Its data type and
        	// cardinality are converted by JavaPaletteMigrationUtils.
        	for (Param ip : iplist) {
        		JavaActivityParameter inParameter = JavaFactory.eINSTANCE.createJavaActivityParameter();
        		inParameter.setParameterName(ip.getName());
	    		inParameter.setParameterType(INOUT_OPTIONS[0]);
        		inParameter.setParameterDataType(JavaPaletteMigrationUtils.getTypeAsString(ip.getType()));
        		inParameter.setParameterCardinality(JavaPaletteMigrationUtils.getParamCardinality(ip));
        		javaMethod.getJavaActivityParameter().add(inParameter);
        	}
        }
        
      //Get configProps for OutParam
        List<Param> oplist = null;
        try {
			// Handled the same way as the input list. OUT parameters are appended after all IN
			// parameters in the same collection.
			oplist = configProps.getPropertyValueAsParamList((byte)13);
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        if (oplist != null) {
        	for (Param op : oplist) {
        		JavaActivityParameter opParameter = JavaFactory.eINSTANCE.createJavaActivityParameter();
        		opParameter.setParameterName(op.getName());
        		opParameter.setParameterType(INOUT_OPTIONS[1]);
        		opParameter.setParameterDataType(JavaPaletteMigrationUtils.getTypeAsString(op.getType()));
        		opParameter.setParameterCardinality(JavaPaletteMigrationUtils.getParamCardinality(op));
        		javaMethod.getJavaActivityParameter().add(opParameter);
        	}
        }
    
        // Registers the BW6 Java palette and runtime packages as imports for the migrated project.
        MigrationUtils.addPackageImports(migrationContext,
				new String[] { "com.tibco.bw.palette.java.runtime", //$NON-NLS-1$
						"com.tibco.bw.runtime" }); //$NON-NLS-1$
        return javaMethod;

    }
  
}
