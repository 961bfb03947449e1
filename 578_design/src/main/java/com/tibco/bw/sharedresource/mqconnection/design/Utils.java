package com.tibco.bw.sharedresource.mqconnection.design;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;

/**
 * Reusable helpers for the MQ connection design plugin.
 */
public class Utils {

  /**
   * Resolves the MQ connection shared resource referenced by the given property of the parent.
   * 
   * @param parent
   * @param attrName
   * @return the MQ connection configuration, or null if it cannot be resolved
   */
  public static MqConnection getMqConnectionResource(final EObject parent, final String attrName) {
    // A null parent or a null or empty attribute name returns null without any lookup.
    if (parent != null && attrName != null && !attrName.isEmpty()) {

      MqConnection config = null;

      // Get name of the SR from the Property
      ProcessProperty prop = ModelHelper.INSTANCE.getProperty(parent, attrName);

      // Get the project of the parent
      IProject iProject = BWResourceUtil.getProject(parent);

      // With no project there is nothing to look the resource up in.
      if (iProject == null) {
        return null;
      }
      // Look up the named shared resource in the project
      EObject object =
          ModelHelper.INSTANCE.getNamedResource(iProject, prop.getDefaultValue());

      // Any object that is not a NamedResource leaves config null, so the method returns null.
      if (object instanceof NamedResource) {
        // The configuration is cast directly, so a named resource whose configuration is not an
        // MqConnection throws ClassCastException.
        config = (MqConnection) ((NamedResource) object).getConfiguration();
      }
      if (config == null) {
        return null;
      }
      return config;
    }
    return null;
  }
  /**
   * A utility class that executes the processChange method asynchronously.
   */
  public abstract static class AsyncFieldUpdateStratery extends
      UpdateValueStrategy {
    private final Display display;

    /**
     * @param display
     *            the display whose thread processChange runs in.
     */
    protected AsyncFieldUpdateStratery(final Display display) {
      this.display = display;
    }

    // Schedules processChange on the display thread, then sets the value.
    @Override
    protected IStatus doSet(final IObservableValue observableValue,
        final Object newValue) {
      // When doSet runs on the display thread, this runnable only runs after doSet returns, so
      // processChange sees the value already set.
      display.asyncExec(new Runnable() {
        @Override
        public void run() {
          processChange(newValue);
        }
      });
      // The returned status comes from the set alone. It does not depend on processChange, which
      // has not run yet.
      return super.doSet(observableValue, newValue);
    }

    /**
     * Always invoked on the display thread, so implementations may touch widgets.
     */
    abstract protected void processChange(Object newValue);
  }

}
