/*
 * Every accessor hands its Literals feature to EObjectImpl and casts the Object that comes back.
 * Since no feature is stored in a Java field, adding a feature only requires a new accessor pair
 * that uses the package's new constant.
 */
package com.tibco.bw.sharedresource.hadoop.model.hadoop.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Database;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.DatabasePropertiesRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Table;

/**
 * An implementation of the model object <b>Database</b>, with reflective feature delegation: its own
 * features are kept in the object's settings and read and written through eGet and eSet.
 */
public class DatabaseImpl extends EObjectImpl implements Database {

	/**
	 * Protected, so code outside this package and its subclasses gets a Database from
	 * HadoopFactory's createDatabase instead of constructing it.
	 */
	protected DatabaseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Binds the instance to the DATABASE class, and eGet and eSet resolve features against
		// that class.
		return HadoopPackage.Literals.DATABASE;
	}

	/**
	 * With 0, every feature id from 0 to 5 lies past the static range, so EObjectImpl keeps all
	 * values in its dynamic settings.
	 */
	@Override
	protected int eStaticFeatureCount() {
		// All features are delegated.
		return 0;
	}

	@Override
	public String getName() {
		// Passing true resolves proxies; an unset name returns the attribute's default.
		return (String) eGet(HadoopPackage.Literals.DATABASE__NAME, true);
	}

	@Override
	public void setName(String value) {
		// eSet also sends change notifications to the object's adapters, which is how bound
		// editors see the update.
		eSet(HadoopPackage.Literals.DATABASE__NAME, value);
	}

	@Override
	public String getDescription() {
		// Same pattern as the name: reflective read and a cast.
		return (String) eGet(HadoopPackage.Literals.DATABASE__DESCRIPTION, true);
	}

	@Override
	public void setDescription(String value) {
		eSet(HadoopPackage.Literals.DATABASE__DESCRIPTION, value);
	}

	@Override
	public String getLocation() {
		return (String) eGet(HadoopPackage.Literals.DATABASE__LOCATION, true);
	}

	@Override
	public void setLocation(String value) {
		// Reflective write that sends notifications like the other setters.
		eSet(HadoopPackage.Literals.DATABASE__LOCATION, value);
	}

	@Override
	public String getComment() {
		return (String) eGet(HadoopPackage.Literals.DATABASE__COMMENT, true);
	}

	@Override
	public void setComment(String value) {
		// Writes the comment reflectively.
		eSet(HadoopPackage.Literals.DATABASE__COMMENT, value);
	}

	@Override
	@SuppressWarnings("unchecked")
	public EList<DatabasePropertiesRow> getRows() {
		// The cast matches the feature's declared element type; the list returned is the model's
		// own, so callers change rows by editing it.
		return (EList<DatabasePropertiesRow>) eGet(HadoopPackage.Literals.DATABASE__ROWS, true);
	}

	@Override
	@SuppressWarnings("unchecked")
	public EList<Table> getTables() {
		// The model's own list of tables, changed in place rather than replaced.
		return (EList<Table>) eGet(HadoopPackage.Literals.DATABASE__TABLES, true);
	}

}
