/*
 * Bundles what a base-entity UI needs in one place: SWT widgets for a text field, label and
 * button, the field factory, the parent shell, the property section and two maps keyed by string.
 * Values go in only through setters and come back unchanged from getters, with no checks or
 * defaults. Every field is null until it is set, and each map or widget handed out is the same
 * object that was stored, shared by everyone who holds it.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.actionentity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;

import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CRMBaseEntityUIBuilderPojo {

	private Text crmBaseEntityOption;
	private Label crmBaseEntityComboboxLabel;
	private BWFieldFactory bwFactory;
	private Button crmBaseEntityButton;

	private String param;

	private Shell parent;

	private AbstractBWTransactionalSection transactionalDomain;

	/**
	 * Maps a string key to its table record; this class neither fills nor copies it, so whoever
	 * sets it owns its content.
	 */
	private Map<String, CRMBaseEntityTableRecord> crmBaseEntityNodeParamsMap;

	/**
	 * Maps a string key to a list of entity type names, kept the same way as the map above: stored
	 * and returned by reference.
	 */
	private Map<String, List<String>> modifiedParamsEntityListMap;

	public Button getCrmBaseEntityButton() {
		return crmBaseEntityButton;
	}

	public void setCrmBaseEntityButton(Button crmBaseEntityButton) {
		this.crmBaseEntityButton = crmBaseEntityButton;
	}

	public BWFieldFactory getBwFactory() {
		return bwFactory;
	}

	public void setBwFactory(BWFieldFactory bwFactory) {
		this.bwFactory = bwFactory;
	}

	public Label getCrmBaseEntityComboboxLabel() {
		return crmBaseEntityComboboxLabel;
	}

	public void setCrmBaseEntityComboboxLabel(Label crmBaseEntityComboboxLabel) {
		this.crmBaseEntityComboboxLabel = crmBaseEntityComboboxLabel;
	}

	public Text getCrmBaseEntityOption() {
		return crmBaseEntityOption;
	}

	public void setCrmBaseEntityOption(Text crmBaseEntityOption) {
		this.crmBaseEntityOption = crmBaseEntityOption;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public Shell getParent() {
		return parent;
	}

	public void setParent(Shell parent) {
		this.parent = parent;
	}

	public AbstractBWTransactionalSection getTransactionalDomain() {
		return transactionalDomain;
	}

	public void setTransactionalDomain(
			AbstractBWTransactionalSection transactionalDomain) {
		this.transactionalDomain = transactionalDomain;
	}

	public Map<String, CRMBaseEntityTableRecord> getCrmBaseEntityNodeParamsMap() {
		return crmBaseEntityNodeParamsMap;
	}

	public void setCrmBaseEntityNodeParamsMap(
			Map<String, CRMBaseEntityTableRecord> crmBaseEntityNodeParamsMap) {
		this.crmBaseEntityNodeParamsMap = crmBaseEntityNodeParamsMap;
	}

	public Map<String, List<String>> getModifiedParamsEntityListMap() {
		return modifiedParamsEntityListMap;
	}

	public void setModifiedParamsEntityListMap(
			Map<String, List<String>> modifiedParamsEntityListMap) {
		this.modifiedParamsEntityListMap = modifiedParamsEntityListMap;
	}
}
