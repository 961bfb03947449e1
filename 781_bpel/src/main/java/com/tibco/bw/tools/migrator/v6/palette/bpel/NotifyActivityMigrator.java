/*
 * Turns a 5.x Notify activity into a BW6 Notify extension element. migrateActivity creates the
 * instance, maps the shared configuration property to a shared resource name, then walks the 5.x
 * input bindings for key and timeout elements. Each value-of formula found there becomes a pair of
 * expressions: a design-time one and a runtime one. Along the way every formula's global variables
 * are registered against the 6.x process, so the context must be an IBw6MigrationContext.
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
import com.tibco.bx.bpelExtension.extensions.Notify;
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

public class NotifyActivityMigrator implements IBw5xInternalActivityTypeMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps activityConfigProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {

		Notify bw6Notify = createNotifyActivity(context.getLogger());
		
		// property 11 holds the shared configuration name
		String sharedConfigurationType = activityConfigProps.getPropertyValueAsString((byte) 11);
		// The shared resource name is set only when the property is present; otherwise the Notify
		// has none.
		if (sharedConfigurationType != null)
			bw6Notify.setSharedResourceName(WaitNotifyActivitiesMigratorUtils.migrateNotifyConfigType(context,
					sharedConfigurationType));

		// key, timeout set with design time formula and run time formula
		migrateConfigurationFields(context, activityReport, bw6Notify);

		return bw6Notify;
	}

	private Notify createNotifyActivity(ILogger logger) {

		logger.debug("Creating notify activity");

		// The registered model helper's createInstance is preferred; the plain factory is used
		// only when the extension has no helper.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(ExtensionsPackage.eINSTANCE.getNotify());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		Notify notify = null;
		if (activityModelHelper != null) {
			notify = (Notify) activityModelHelper.createInstance();
		} else {
			notify = ExtensionsFactory.eINSTANCE.createNotify();
		}

		return notify;
	}

	/**
	 * Walks two levels: each top-level child of the input template, then each of its children,
	 * which go to setExpression. Returns early when there is no template or it has no children.
	 */
	public void migrateConfigurationFields(IMigrationContext context, ActivityReport activityReport, Notify notify) {
		
		ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
        
        TemplateBinding tb = activityDefinition.getInputBinds();
    
        if (tb == null) {
            return;
        }
        
        Binding[] innerInputBindings = tb.getChildren();
        
        if (innerInputBindings == null || innerInputBindings.length <= 0) {
            return;
        }

    	for(Binding inputBinding: innerInputBindings){
    		
    		Binding[] childrenBindings = inputBinding.getChildren();
    		
    		// Input bindings without children contribute nothing and are skipped.
    		if(childrenBindings.length == 0){
    			continue;
    		}
    		
    		for(Binding binding: childrenBindings ) {
    			
    			setExpression(context, notify, binding);
    		}
    	}
	}

	/**
	 * Accepts an element binding directly or one nested in an if binding. For an if binding the
	 * last ElementBinding child wins, and binding is reassigned so its value-of children are read.
	 * Only names equal to key or timeout, ignoring case, are used. Each ValueOfBinding child calls
	 * setDesignExpression, so a later one replaces the expression an earlier one set.
	 */
	private void setExpression(IMigrationContext context, Notify notify, Binding binding) {
		ExpandedName expName = null;
		
		if(binding instanceof ElementBinding){
			expName = binding.getName();
		}else if(binding instanceof IfBinding){
			Binding[] children = binding.getChildren();
			for(Binding b: children){
				if(b instanceof ElementBinding){
					binding = b;
					expName = b.getName();
				}
			}
		}
		
		if(expName != null && (expName.getLocalName().equalsIgnoreCase("key") || expName.getLocalName().equalsIgnoreCase("timeout"))){
			Binding[] valueBindings = binding.getChildren();
    		for(Binding valueBinding : valueBindings){
    			if(valueBinding instanceof ValueOfBinding){
    				
    				ValueOfBinding valueOfBinding = (ValueOfBinding)valueBinding;
    				setDesignExpression(context, notify, valueOfBinding.getFormula(), expName.getLocalName());
    			}
    		}
		}
	}

	/**
	 * Parses the 5.x formula, registers its global variables, converts it to 6.x design XPath, and
	 * derives the runtime XPath from that. Both strings are formatted with the element name, then
	 * assigned to the key or timeout pair; any other name leaves the Notify unchanged.
	 */
	private void setDesignExpression(IMigrationContext context, Notify notify, String designTimeXPath, String elementName) {
		// create the design Expression
		Expr expr = Parser.parse(designTimeXPath);
        // The cast fails with ClassCastException for contexts that are not IBw6MigrationContext.
        GVToCPMapper mapper = new GVToCPMapper((IBw6MigrationContext)context);
        mapper.addGVsforExpr(designTimeXPath, ((IBw6MigrationContext)context).get6xProcess() );
		// The conversion uses the parsed expression, while the global-variable registration above
		// uses the raw 5.x text.
		designTimeXPath = Bw6MigratorUtils.convertXPathExpr(context,expr);
		// convert the 5.x expression into runtime expression
		String runTimeXPath = Bw6MigratorUtils.convertDesignTimeXPathExprToRuntime(context, designTimeXPath);

		
		// When no runtime conversion is produced, the runtime expression reuses the converted
		// design-time text.
		if(runTimeXPath == null){
			runTimeXPath = designTimeXPath;
		}
		
		DesignExpression designExpr = ExtensionsFactory.eINSTANCE.createDesignExpression();
		Expression expression = BPELFactory.eINSTANCE.createExpression();
		designTimeXPath = WaitNotifyActivitiesMigratorUtils
				.formatXPathString(designTimeXPath, elementName);
		expression.setBody(designTimeXPath);
		expression.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
		designExpr.setExpression(expression);

		Expression runtimeExpr = BPELFactory.eINSTANCE.createExpression();
		runtimeExpr.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");

		runTimeXPath = WaitNotifyActivitiesMigratorUtils.formatXPathString(runTimeXPath, elementName);
		
		runtimeExpr.setBody(runTimeXPath);

		// append expression
		if(elementName != null && elementName.equalsIgnoreCase("key")){
			// A key sets both the design and runtime expressions; a timeout sets the notification
			// timeout pair instead.
			notify.setKeyDesign(designExpr);
			notify.setKey(runtimeExpr);
		}else if(elementName != null && elementName.equalsIgnoreCase("timeout")){
			notify.setNotificationTimeoutDesign(designExpr);
			notify.setNotificationTimeout(runtimeExpr);
		}
		
	}
}
