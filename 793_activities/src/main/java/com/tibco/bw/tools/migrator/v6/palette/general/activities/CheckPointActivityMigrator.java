/*
 * Builds a BW6 Checkpoint model from a BW5 Checkpoint activity and carries over its duplicate-key
 * mapping. migrateActivity creates the model through the registered model helper or the EMF
 * factory. migrateDuplicateKeyMapping then walks the BW5 input bindings to find the XPath that fed
 * the duplicate key. Each XPath found goes through the String overload of
 * setDuplicateKeyExpression, which converts it to BW6 design-time and runtime forms and stores
 * both on the checkpoint, wrapped in string(). Each call overwrites both expressions, so when
 * several key formulas are found, the last one in binding order wins.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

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
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bx.bpelExtension.extensions.Checkpoint;
import com.tibco.bx.bpelExtension.extensions.DesignExpression;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;

import java.text.MessageFormat;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Expression;
import org.eclipse.emf.ecore.EObject;

public class CheckPointActivityMigrator implements IBw5xInternalActivityTypeMigrator {

    /**
     * {@inheritDoc}
     */
    @Override
    public EObject migrateActivity(IMigrationContext context, ConfigProps aConfigProps, ActivityReport activityReport)
            throws UnSupportedMigrationException {

        // Property 0 is used only to name the activity in the log message.
        String activityName = aConfigProps.getPropertyValueAsString((byte) 0);
        ILogger logger = context.getLogger();
        String logMsg = MessageFormat.format(
                Messages.getString("CheckpointActivityMigrator.checkpointActivity.migration.task.name.message"), activityName); //$NON-NLS-1$
        logger.debug(logMsg);

        // Create a BW6 Checkpoint activity Model
        Checkpoint model = createCheckpointActivity(logger);

        // Migrate the duplicate key mapping
        migrateDuplicateKeyMapping(context, activityReport, model);

        return model;
    }

    /**
     * Create the Checkpoint model instance
     * 
     * @param logger
     *            A migration logger.
     * @return The Checkpoint instance.
     */
    private Checkpoint createCheckpointActivity(ILogger logger) {

        // Same creation pattern as the other general-activity migrators: the registered model
        // helper's createInstance when a helper exists, otherwise the plain Extensions factory.
        ExtensionsFactory factory = ExtensionsFactory.eINSTANCE;
        // Create the instance Checkpoint model using the model factory
        BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(ExtensionsPackage.eINSTANCE
                .getCheckpoint());
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();

        Checkpoint checkpointModel = null;

        if (activityModelHelper != null) {
            checkpointModel = (Checkpoint) modelExtension.getModelHelper().createInstance();
        } else {
            checkpointModel = factory.createCheckpoint();
        }
        String logMsg = Messages.getString("CheckpointActivityMigrator.checkpointActivity.migration.subtask.createCheckpoint.message"); //$NON-NLS-1$
        logger.debug(logMsg);

        return checkpointModel;
    }

    /**
     * Migrate the checkpoint activity duplicate key mapping
     * 
     * @param migrationContext
     *            The migration context
     * @param activityReport
     *            The BW5 activity report
     * @param checkpoint
     *            The BW6 checkpoint activity model
     */
    public void migrateDuplicateKeyMapping(IMigrationContext migrationContext, ActivityReport activityReport, Checkpoint checkpoint) {
        // With no input template binding, the checkpoint is returned without duplicate-key
        // expressions. Each top-level binding is handled by kind. A ForEachBinding with a formula
        // passes that formula straight to the String overload. Any other binding, including a
        // ForEachBinding whose formula is null, has its children searched by the Binding overload.
        // Example: bindings [ForEach "$k", Element -> Element duplicateKey -> ValueOf "$a/id"]
        // first set the key from "$k", then overwrite it with "$a/id".
        ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
        TemplateBinding tb = activityDefinition.getInputBinds();
        if (tb != null) {
        Binding[] inputBindings = tb.getChildren();
        if ((inputBindings != null) && (inputBindings.length > 0)) {

            for (Binding inputBinding : inputBindings) {

                String forEachFormula = null;

                if (inputBinding instanceof ForEachBinding) {
                    forEachFormula = inputBinding.getFormula();
                }

                if (forEachFormula == null) {

                    Binding[] dupKeyBindings = inputBinding.getChildren();

                    // A childless binding holds no key mapping, so it is skipped.
                    if (dupKeyBindings.length == 0) {

                        continue;
                    }

                   

                    for (Binding dupKeyBinding : dupKeyBindings) {

                        // Set the duplicate key expression into the checkpoint model from the duplicate key template binding(s)
                        setDuplicateKeyExpression(migrationContext, checkpoint, dupKeyBinding);
                    }
                } else {

                    // Set the duplicate key expression from the Formula value
                    setDuplicateKeyExpression(migrationContext, checkpoint, forEachFormula);
                }
               
                    }
            }
        }

    }

    /**
     * Set the checkpoint "duplicateKey" property with the binding value expression
     * 
     * @param migrationContext
     *            The migration context
     * @param checkpoint
     *            The BW6 checkpoint model
     * @param aDupKeyBinding
     *            The binding binding to the "duplicateKey" property
     */
    private void setDuplicateKeyExpression(IMigrationContext migrationContext, Checkpoint checkpoint, Binding aDupKeyBinding) {

        // Searches one binding subtree for the duplicate key. An ElementBinding whose local name
        // matches duplicateKey, ignoring case, contributes the formula of each direct
        // ValueOfBinding child. Any other ElementBinding, or one with no name, ends the search on
        // that branch. Bindings that are not ElementBindings are descended into recursively, so a
        // key nested under wrapper bindings is still found.
        ExpandedName dupKeyExpandedName = aDupKeyBinding.getName();

       
        if (aDupKeyBinding instanceof ElementBinding) {
        
            if ((dupKeyExpandedName != null) && dupKeyExpandedName.getLocalName().equalsIgnoreCase("duplicateKey")) {
                Binding[] valueBindings = aDupKeyBinding.getChildren();
            
                for (Binding valueBinding : valueBindings) {
                    if (valueBinding instanceof ValueOfBinding) {
                       
                        ValueOfBinding valueOfBinding = (ValueOfBinding) valueBinding;
                        setDuplicateKeyExpression(migrationContext, checkpoint, valueOfBinding.getFormula());
                       
                    }
                }
            }
        } else {

            Binding[] childBindings = aDupKeyBinding.getChildren();
           
            for (Binding childBinding : childBindings) {
                setDuplicateKeyExpression(migrationContext, checkpoint, childBinding);
            }
        }

    }
    
    /**
     * Wraps an XPath in an XPath string() call so it evaluates to a string value, for example
     * "$Start/id" becomes "string($Start/id)".
     */
    private String addStringCast(String aXPath) 
    {
        StringBuilder sb = new StringBuilder("string("); //$NON-NLS-1$
        sb.append(aXPath).append(")"); //$NON-NLS-1$
        return sb.toString();
    }
    
    /**
     * Sets the design time and runtime duplicate key expressions on the checkpoint,
     * both wrapped in a string() cast.
     * 
     * @param migrationContext 
     * @param checkpoint - BW6 checkpoint model
     * @param aDesignTimeXPath - BW5 XPath
     */
    private void setDuplicateKeyExpression(IMigrationContext migrationContext, Checkpoint checkpoint, String aDesignTimeXPath)
    {
        // The XPath is parsed in its BW5 form. GVToCPMapper receives the unconverted text together
        // with the 6.x process, before any conversion takes place.
        Expr expr = Parser.parse(aDesignTimeXPath);
        GVToCPMapper lMapper = new GVToCPMapper((IBw6MigrationContext)migrationContext);
        lMapper.addGVsforExpr(aDesignTimeXPath, ((IBw6MigrationContext)migrationContext).get6xProcess());
        // The design-time form is derived from the parsed BW5 expression, and the runtime form
        // from that design-time text. When no runtime form comes back, the design-time text is
        // used for both.
        aDesignTimeXPath = Bw6MigratorUtils.convertXPathExpr(migrationContext, expr);
        String lRuntimeXPath = Bw6MigratorUtils.convertDesignTimeXPathExprToRuntime(migrationContext, aDesignTimeXPath);
        if (lRuntimeXPath == null) {
            lRuntimeXPath = aDesignTimeXPath;
        }
        // The cast is added only after conversion, so the converters never see the string()
        // wrapper.
        aDesignTimeXPath =addStringCast(aDesignTimeXPath);
        lRuntimeXPath = addStringCast(lRuntimeXPath);
        
        // The design-time text is stored inside a DesignExpression and the runtime text directly
        // as a BPEL Expression. Both replace any value an earlier call set.
        DesignExpression designExpr = ExtensionsFactory.eINSTANCE.createDesignExpression();
        Expression expression = BPELFactory.eINSTANCE.createExpression();
        expression.setBody(aDesignTimeXPath);
        designExpr.setExpression(expression);
        checkpoint.setDupKeyDesignExpression(designExpr);
        
        Expression runTimeExpression = BPELFactory.eINSTANCE.createExpression();
        runTimeExpression.setBody(lRuntimeXPath);
        checkpoint.setDupKeyExpression(runTimeExpression);
        
    }
}
