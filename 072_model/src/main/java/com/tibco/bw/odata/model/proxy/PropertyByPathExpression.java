/*
 * Represents a property reached through a path of properties, and stands in for the last property
 * in that path. Nearly every attribute getter and setter forwards to that last property through
 * getProperty(true), so reading or changing its name, type, facets or default value acts on the
 * target itself. Each of these forwarding methods throws when the path list is null or empty. The
 * path text is rebuilt from the property names whenever a list is present, and the constructor
 * string is used only as a fallback.
 */
package com.tibco.bw.odata.model.proxy;

import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.impl.PropertyImpl;

import java.util.List;

public class PropertyByPathExpression extends PropertyImpl {
	protected String pathExpression;
	/**
	 * Stored as passed in, not copied, so later changes to the caller's list change both the
	 * target and the rebuilt path.
	 */
	protected List<Property> propertiesInPath;

	public PropertyByPathExpression(String pathExpression, List<Property> propertiesInPath) {
		this.pathExpression = pathExpression;
		this.propertiesInPath = propertiesInPath;
	}

	/**
	 * The target is the last list element; with checkTarget false, a null or empty list yields
	 * null instead of an exception.
	 */
	public Property getProperty(boolean checkTarget) {
		Property targetProperty = null;

		if (propertiesInPath != null && !propertiesInPath.isEmpty()) {
			targetProperty = propertiesInPath.get(propertiesInPath.size() - 1);
		}

		if (checkTarget && targetProperty == null) {
			throw new UnsupportedOperationException( "Target Property is null. pathExpression is '" + pathExpression + "'.");
		}

		return targetProperty;
	}

	public String getPathExpression() {
		String pathExpression = null;

		// Names are joined with "/" in list order, so properties named Address and City give
		// "Address/City"; a null or empty list returns the stored pathExpression, which may itself
		// be null.
		if (propertiesInPath != null && !propertiesInPath.isEmpty()) {
			pathExpression = "";
			for (int index = 0; index < propertiesInPath.size(); index++) {
				Property encounteredProperty = propertiesInPath.get(index);

				if (index > 0) {
					pathExpression += "/";
				}

				pathExpression += encounteredProperty.getName();
			}
		} else {
			pathExpression = this.pathExpression;
		}

		return pathExpression;
	}

	@Override
	public String getName() {
		return getProperty(true).getName();
	}

	@Override
	public void setName(String newName) {
		getProperty(true).setName(newName);
	}

	@Override
	public Type getType() {
		return getProperty(true).getType();
	}

	@Override
	public void setType(Type newType) {
		getProperty(true).setType(newType);
	}

	@Override
	public boolean isNullable() {
		return getProperty(true).isNullable();
	}

	@Override
	public void setNullable(boolean newNullable) {
		getProperty(true).setNullable(newNullable);
	}

	@Override
	public long getMaxLength() {
		return getProperty(true).getMaxLength();
	}

	@Override
	public void setMaxLength(long newMaxLength) {
		getProperty(true).setMaxLength(newMaxLength);
	}

	@Override
	public int getPrecision() {
		return getProperty(true).getPrecision();
	}

	@Override
	public void setPrecision(int newPrecision) {
		getProperty(true).setPrecision(newPrecision);
	}

	@Override
	public int getScale() {
		return getProperty(true).getScale();
	}

	@Override
	public void setScale(int newScale) {
		getProperty(true).setScale(newScale);
	}

	@Override
	public boolean isScaleVariable() {
		return getProperty(true).isScaleVariable();
	}

	@Override
	public void setScaleVariable(boolean newScaleVariable) {
		getProperty(true).setScaleVariable(newScaleVariable);
	}

	@Override
	public boolean isUnicode() {
		return getProperty(true).isUnicode();
	}

	@Override
	public void setUnicode(boolean newUnicode) {
		getProperty(true).setUnicode(newUnicode);
	}

	@Override
	public int getSRID() {
		return getProperty(true).getSRID();
	}

	@Override
	public void setSRID(int newSRID) {
		getProperty(true).setSRID(newSRID);
	}

	@Override
	public String getDefaultValue() {
		return getProperty(true).getDefaultValue();
	}

	@Override
	public void setDefaultValue(String newDefaultValue) {
		getProperty(true).setDefaultValue(newDefaultValue);
	}
}
