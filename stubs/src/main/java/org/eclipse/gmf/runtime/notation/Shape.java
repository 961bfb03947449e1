// Stand-in for the later GMF notation model's Shape (notation 1.0.100 on Maven Central has none): a node that carries its own description, fill and line look.
package org.eclipse.gmf.runtime.notation;

public interface Shape extends Node {

	String getDescription();

	void setDescription(String value);

	int getFillColor();

	void setFillColor(int value);

	int getLineColor();

	void setLineColor(int value);

	int getLineWidth();

	void setLineWidth(int value);

	int getTransparency();

	void setTransparency(int value);
}
