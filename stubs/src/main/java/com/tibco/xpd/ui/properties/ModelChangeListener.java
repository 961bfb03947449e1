// Stand-in for the designer's model change listener: told of a change of the model that a section shows.
package com.tibco.xpd.ui.properties;

import org.eclipse.emf.common.notify.Notification;

public interface ModelChangeListener {

	void notifyChanged(Notification notification);
}
