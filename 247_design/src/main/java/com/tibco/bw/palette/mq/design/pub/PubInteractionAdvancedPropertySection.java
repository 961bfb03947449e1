/*
 * Ties the base advanced property section to the publisher model class and the shared
 * DataModelHelper instance. Both hook methods are empty, so the section shows and binds only what
 * the base class provides.
 */
package com.tibco.bw.palette.mq.design.pub;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.mq.design.BaseAdvancedPropertySection;
import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.palette.mq.mqmodel.PublisherConfig;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class PubInteractionAdvancedPropertySection extends BaseAdvancedPropertySection {

	protected Button generateCorrId;
	protected Button batchMode;
	protected CustomComboViewer longMessages;
	protected CustomComboViewer persistence;
	protected AttributeBindingField expiration;

	@Override
	protected Class<?> getModelClass() {

		return PublisherConfig.class;
	}

	@Override
	protected BaseInteractionModelHelper getModelHelper() {

		return DataModelHelper.INSTANCE;
	}

	/**
	 * No publisher-specific advanced controls are added to the parent composite.
	 */
	@Override
	protected void createAdvancedActivyControls( Composite parent, BWFieldFactory widgetFactory ) 
	{
	}

	/**
	 * There is nothing extra to bind, since the create hook adds no controls.
	 */
	@Override
	protected void bindAdvancedActivityControls( BWBindingManager bindingManager ) 
	{
	}
}
