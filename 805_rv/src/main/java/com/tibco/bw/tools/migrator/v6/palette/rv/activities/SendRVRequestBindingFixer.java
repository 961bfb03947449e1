/*
 * Repairs the XSLT input mapping of a migrated RV send-request activity so that its body part
 * matches the user-defined input schema. `repair` takes the activity's configuration and uses
 * `getDefaultEMFConfigObject` to read it as a `SendRendezvousRequest`. It then resolves that
 * request's input element QName. When the element is found, `fixBodyBinding` adapts the
 * stylesheet; otherwise the stylesheet passes through unchanged. For a simple-typed schema the
 * body wrapper tags are stripped at text level and the stylesheet is re-read; for any other type,
 * the body element under ActivityInput is renamed in place.
 */
package com.tibco.bw.tools.migrator.v6.palette.rv.activities;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.DefaultBindingFixer;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.ReadFromXSLT;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import org.eclipse.bpel.model.Activity;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.impl.XSDSimpleTypeDefinitionImpl;

public class SendRVRequestBindingFixer extends DefaultBindingFixer {

    @Override
    public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheet) {
        
        // The cast requires a BW6 migration context; any other context type fails with a
        // ClassCastException before any repair happens.
        IBw6MigrationContext bw6context = (IBw6MigrationContext) context;
        Activity activity = bw6context.get6xActivityMigrationContext().getActivity();
        
        final Configuration config = BWProcessHelper.INSTANCE.getConfigModel(activity);
        
        EObject sendRVRequest = getDefaultEMFConfigObject(config);
        
        // The first configuration property must hold a `SendRendezvousRequest`, or this cast
        // fails.
        SendRendezvousRequest request = (SendRendezvousRequest)sendRVRequest;
        
        // A null result means there is no user-defined input schema to adapt to, and the original
        // stylesheet is returned at the end of the method.
        XSDElementDeclaration userDefinedSchema = ModelHelper.INSTANCE.getXSDElementByQName(config, request.getInputElementQname());
        if (userDefinedSchema != null) {
            return fixBodyBinding(stylesheet, userDefinedSchema);
        }

        return stylesheet;
    }

    
    /**
     * Adapts the body mapping to the user defined input schema.
     * 
     * For a simple type the body wrapper is removed from the mapping,
     * otherwise the body element below ActivityInput gets the name of the schema element:
     * 
     *      <body>
     *       <ActivityInput>
     * 				<body />
     *       </ActivityInput>
     * 
     * Only the first template binding is looked at.
     * 
     * @param styleSheetBinding
     * @param userDefinedSchema
     * @return the adapted binding
     */
    public static StylesheetBinding fixBodyBinding(StylesheetBinding styleSheetBinding, XSDElementDeclaration userDefinedSchema) {
        // A stylesheet with no children has no body mapping to adapt, so it is returned as is.
        if (styleSheetBinding.getChildren() == null || styleSheetBinding.getChildren().length == 0) {
            return styleSheetBinding;
        }

        if (userDefinedSchema != null && userDefinedSchema.getTypeDefinition() != null) {
            // The simple-type branch works on the serialized text: every "<body>" and "</body>"
            // anywhere in it is removed. For example,
            // `<ActivityInput><body>x</body></ActivityInput>` becomes
            // `<ActivityInput>x</ActivityInput>`. The caller receives a newly parsed binding, not
            // the object passed in.
            if (userDefinedSchema.getType() instanceof org.eclipse.xsd.impl.XSDSimpleTypeDefinitionImpl) {
                // input is of a simple type
                String stylesheet = styleSheetBinding.toString();
                stylesheet = stylesheet.replaceAll("<body>", "");
                stylesheet = stylesheet.replaceAll("</body>", ""); 
                return ReadFromXSLT.read(stylesheet);
            }
        }
        
        // Parameter bindings are skipped, and only the first `TemplateBinding` is processed: the
        // `break` below stops the loop after it, so later templates stay untouched.
        for (Binding b : styleSheetBinding.getChildren()) {
            if (b instanceof ParamBinding) {
                continue;
            }
            if (b instanceof TemplateBinding) {
                TemplateBinding templateBinding =(TemplateBinding) b;
                // A template with no children leaves the whole stylesheet unchanged.
                if (templateBinding == null || templateBinding.getChildren().length == 0) {
                    return styleSheetBinding;
                }

                // Renaming applies only when the template's first child is an element binding
                // named ActivityInput; any other first child skips straight to the `break`.
                if (templateBinding.getChildren()[0] instanceof ElementBinding && templateBinding.getChildren()[0].getName().getLocalName().equals("ActivityInput")) {
    				ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];
                    for (Binding body : activityInput.getChildren()) {
                        // Every direct child element named body is renamed in place to the schema
                        // element's namespace and name. For example, element "Order" in namespace
                        // ns yields {ns}Order.
                        if (body instanceof ElementBinding && body.getName().getLocalName().equals("body")) {
                            ElementBinding bodyElement = (ElementBinding)body; 
                            bodyElement.setLiteralName(ExpandedName.makeName(userDefinedSchema.getTargetNamespace(), userDefinedSchema.getName()));
                        }
                    }
                }
                break;
            }
        }
        return styleSheetBinding;
    }

    /**
     * 
     * @param config
     * @return the value, or else the referenced value, of the first EMFProperty of the configuration
     */

    public static EObject getDefaultEMFConfigObject(Configuration config) {
        EObject retConfig = null ;
        // Only the first property is read, and it is assumed to be an `EMFProperty`.
        EMFProperty emfProperty =(EMFProperty) config.getProperties().get(0); 
        if(emfProperty !=null){
            retConfig=emfProperty.getValue();
            // When the direct value is unset, the value reference is used instead. If both are
            // null, the method returns null.
            if(retConfig == null){
                retConfig = emfProperty.getValueRef();
            }
        }
        return retConfig;
    }
    
}
