/*
 * Turns a 5.x internal wait-for-notification activity into a 6.x WaitForNotification model object.
 * migrateActivity creates the object, may set its shared resource from a configuration property,
 * and then walks the input bindings of the activity definition. Each element binding, found
 * directly or inside an if binding, has its value-of formulas converted into a design-time and a
 * runtime XPath expression. Those expressions are stored as the key or the activity timeout,
 * depending on the element's local name, and other names change nothing on the object.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xInternalActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.GVToCPMapper;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.bpel.utils.WaitNotifyActivitiesMigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bx.bpelExtension.extensions.DesignExpression;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;
import com.tibco.bx.bpelExtension.extensions.WaitForNotification;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Expression;
import org.eclipse.emf.ecore.EObject;

/**
 * Migrates the BW internal Wait For Notification activity.
 */

public class WFNActivityMigrator implements IBw5xInternalActivityTypeMigrator {
	

	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		
		WaitForNotification bw6WFN = createWFNActivity(migrationContext.getLogger());		
        // Property index 11 is read as a string. When it is null, the shared resource name stays
        // unset; otherwise the value goes through the notify configuration mapping before it is
        // stored.
        String sharedConfigurationType = configProps.getPropertyValueAsString((byte) 11);
        if (sharedConfigurationType != null)
          bw6WFN.setSharedResourceName(WaitNotifyActivitiesMigratorUtils.migrateNotifyConfigType(migrationContext, sharedConfigurationType));
        // The key and timeout expressions come from the activity report's input bindings, not from
        // configProps.
        migrateConfigurationFields(migrationContext, activityReport, bw6WFN);
        return bw6WFN;

	}
	
	
	  /**
	   * Prefers the model helper registered for the WaitForNotification class, so the instance is
	   * created as the registry defines it, and falls back to the plain EMF factory when the
	   * extension has no helper.
	   */
	  private WaitForNotification createWFNActivity(ILogger logger)
	  {
	    logger.debug("Creating wait for notification activity");
	    BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(ExtensionsPackage.eINSTANCE.getWaitForNotification());

	    BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
	    WaitForNotification wfn = null;
	    if (activityModelHelper != null){

	       wfn = (WaitForNotification) activityModelHelper.createInstance();
	    }
	    else
	    {
	      wfn = ExtensionsFactory.eINSTANCE.createWaitForNotification();
	    }
	    return wfn;
	  }

	  /**
	   * Reads the input template of the activity definition and visits the second level of the
	   * binding tree: each top-level child is opened, and every binding beneath it is passed to
	   * setExpression. A null template or an empty child array skips the walk and leaves key and
	   * timeout unset.
	   */
	  public void migrateConfigurationFields(IMigrationContext migrationContext, ActivityReport activityReport, WaitForNotification wfn)
	  {
	    ActivityDefinition activityDefinition = activityReport.getActivityDefinition();

	    TemplateBinding tb = activityDefinition.getInputBinds();
	    if (tb != null)
	    {
	      Binding[] inputBindings = tb.getChildren();

	      if ((inputBindings != null) && (inputBindings.length > 0))
	      {
	        for (Binding inputBinding : inputBindings)
	        {
	          Binding[] childrenBindings = inputBinding.getChildren();
	          // Top-level bindings with no children contribute nothing.
	          if (childrenBindings.length != 0)
	          {

	            for (Binding binding : childrenBindings)
	            {

	              setExpression(migrationContext, wfn, binding);
	            }
	          }
	        }
	      }
	    }
	  }

	  /**
	   * Resolves the element that a binding targets and forwards each value-of formula under it.
	   * An ElementBinding is used directly. For an IfBinding, its ElementBinding children are
	   * searched, and when several exist the last one wins, because both binding and expName are
	   * overwritten on each match. Any other binding type leaves expName null and is ignored.
	   */
	  private void setExpression(IMigrationContext migrationContext, WaitForNotification notify, Binding binding)
	  {
	    ExpandedName expName = null;

	    if ((binding instanceof ElementBinding))
	    {

	      expName = binding.getName();
	    }
	    else if ((binding instanceof IfBinding))
	    {
	      // Use the element binding nested inside the if binding
	      Binding[] children;
	      int length = (children = binding.getChildren()).length;
	      for (int i = 0; i < length; i++) { Binding b = children[i];
	        if ((b instanceof ElementBinding))
	        {
	          binding = b;
	          expName = b.getName();
	        }
	      }
	     
	    }

	    if (expName != null)
	    {
	    	// At this point binding refers to the element binding, even when that binding was
	    	// found inside an if binding, so its children hold the value-of formulas.
	    	Binding[] valueBindings = binding.getChildren();
		   
		    int i = valueBindings.length; for (int j = 0; j < i; j++) { Binding valueBinding = valueBindings[j];
		    // Only ValueOfBinding children carry a formula. Each one triggers a separate
		    // setDesignExpression call, so when key has two formulas the second replaces the
		    // first.
		    if ((valueBinding instanceof ValueOfBinding)) {
			      ValueOfBinding valueOfBinding = (ValueOfBinding)valueBinding;
			  
		    setDesignExpression(migrationContext, notify, valueOfBinding.getFormula(), expName.getLocalName());
	      }
	    }
	  }
	  }
	  
	  


	  /**
	   * Builds a design-time and runtime expression pair from one formula and stores both on the
	   * activity according to the element name.
	   */
	  private void setDesignExpression(IMigrationContext migrationContext, WaitForNotification wfn, String designTimeXPath, String elementName)
	  {
		  // The raw formula and the 6.x process are handed to GVToCPMapper before parsing. Both
		  // casts require the context to be an IBw6MigrationContext, otherwise a
		  // ClassCastException is thrown.
		  GVToCPMapper mapper = new GVToCPMapper((IBw6MigrationContext)migrationContext);
			mapper.addGVsforExpr(designTimeXPath, ((IBw6MigrationContext)migrationContext).get6xProcess());
		
		// The formula is parsed and rewritten into the 6.x design-time form; the runtime form is
		// then derived from that result, not from the original formula.
		Expr expr = Parser.parse(designTimeXPath);
		designTimeXPath = Bw6MigratorUtils.convertXPathExpr(migrationContext, expr);
	   
		String runTimeXPath = Bw6MigratorUtils.convertDesignTimeXPathExprToRuntime(migrationContext, designTimeXPath);
	    // When the runtime conversion returns null, the design-time XPath is reused unchanged as
	    // the runtime body.
	    if (runTimeXPath == null)
	    {
	      runTimeXPath = designTimeXPath;
	    }
	    
	    
	    
	    DesignExpression designExpr = ExtensionsFactory.eINSTANCE.createDesignExpression();
        Expression expression = BPELFactory.eINSTANCE.createExpression();
        // Both bodies go through formatXPathString with the same element name, so the design and
        // runtime texts are shaped alike.
        designTimeXPath = WaitNotifyActivitiesMigratorUtils.formatXPathString(designTimeXPath, elementName);
        expression.setBody(designTimeXPath);
        // The URN names the WS-BPEL XPath 2.0 expression language; only the design expression has
        // it set here.
        expression.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
        designExpr.setExpression(expression);

        Expression runtimeExpr = BPELFactory.eINSTANCE.createExpression();
        runTimeXPath = WaitNotifyActivitiesMigratorUtils.formatXPathString(runTimeXPath, elementName);
        runtimeExpr.setBody(runTimeXPath);
        
        
        
	    // Matching ignores case, so an element named Key or TIMEOUT still selects its branch.
	    // Design and runtime expressions are always set as a pair, and any other name builds both
	    // expressions but stores neither.
	    if ((elementName != null) && (elementName.equalsIgnoreCase("key")))
	    {
	    	wfn.setKeyDesign(designExpr);
	    	wfn.setKey(runtimeExpr);
	    }

	    else if ((elementName != null) && (elementName.equalsIgnoreCase("timeout")))
	    {
	       wfn.setActivityTimeoutDesign(designExpr);
	       wfn.setActivityTimeout(runtimeExpr);
	    }
	   
	    
	  }

}
