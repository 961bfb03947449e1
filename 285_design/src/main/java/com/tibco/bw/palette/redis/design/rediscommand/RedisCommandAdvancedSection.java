/*
 * Property section for a RedisCommand activity that builds an empty two-column composite and binds
 * no fields. The model class is RedisCommand, so the section is tied to that type while showing no
 * controls.
 */
package com.tibco.bw.palette.redis.design.rediscommand;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.redis.model.redis.RedisCommand;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class RedisCommandAdvancedSection extends AbstractBWTransactionalSection {

	private Text text;
	private PasswordField passwordField;
	private CustomComboViewer comboViewer;
	private AttributeBindingField thirdAttributeField;
	private AttributeBindingField attributeField;
	private AttributeBindingField secondAttributeField;

	@Override
	protected Class<?> getModelClass() {
		return RedisCommand.class;
	}

	@Override
	protected void initBindings() {
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		// Two columns matches the label-and-control grid used by the general section.
		Composite advancedComposite = BWFieldFactory.getInstance().createComposite(parent, 2);
		return  advancedComposite;
	}

}
