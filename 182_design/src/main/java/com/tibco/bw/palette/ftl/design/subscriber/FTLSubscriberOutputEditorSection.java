/*
 * Provides the Output Editor tab of the FTL subscriber as an inline schema editor bound to the
 * output element QName feature, with the type kind given as XSD_TYPE. The schema tree is an
 * FTL-specific tree field built with the FTL schema creation strategy. It is shown only when the
 * subscriber's format is custom, which matches the General tab hint that appears for that format.
 */
package com.tibco.bw.palette.ftl.design.subscriber;

import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.utils.QNameDataType;
import com.tibco.bw.design.propertysection.AbstractInlineSchemaSection;
import com.tibco.bw.palette.ftl.design.FTLSchemaCreationStrategy;
import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

public class FTLSubscriberOutputEditorSection extends AbstractInlineSchemaSection {

	@Override
	protected Class<?> getModelClass() {
		 return FTLSubscriber.class;
	}

	@Override
	protected void initBindings() {
		super.initBindings();
		
		// The local name says publisher, but it holds the FTLSubscriber input.
		FTLSubscriber publisher = (FTLSubscriber) getInput();
		// With a null format the tree keeps whatever visibility it already had; any non-null value
		// other than "custom" hides it.
		if(publisher.getFormat() != null){
			if(publisher.getFormat().equals("custom")){
				getSchemaTree().setVisible(true);
			}else{
				getSchemaTree().setVisible(false);
			}
		}

		
	}

	@Override
	protected EStructuralFeature getBindingFeature() {
		return FtlPackage.Literals.FTL_SUBSCRIBER__OUTPUT_ELEMENT_QNAME;
	}

	@Override
	protected QNameDataType getQNameDataType() {
			
		return QNameDataType.XSD_TYPE;
	}
	
	
    @Override
    protected SimpleSchemaTreeField createSchemaTree(Composite parent) {
        // The FTL subscriber tree field receives this section, and the FTL schema creation
        // strategy controls how schemas are created from the tree.
        SimpleSchemaTreeField schemaTree = new FTLSubscriberSimpleSchemaTreeField(parent, this);
        FTLSchemaCreationStrategy strategy = new FTLSchemaCreationStrategy();
        schemaTree.setSchemaCreationStrategy(strategy);
        return schemaTree;
    }
}
