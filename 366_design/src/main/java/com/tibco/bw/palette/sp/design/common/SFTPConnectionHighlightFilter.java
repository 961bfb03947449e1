package com.tibco.bw.palette.sp.design.common;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractHighlightFilter;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPChangeDefaultDirectory;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Highlights change-default-directory activities whose connection matches the selection. The
 * selection can be a process property or a connection shared resource file. Other activity types
 * are never selected.
 */
public class SFTPConnectionHighlightFilter extends BWAbstractHighlightFilter {

    @Override
    public boolean select(final IStructuredSelection selection, final Object currentObject) {
        if (currentObject == null) {
            return false;
        }

        if (currentObject instanceof SFTPChangeDefaultDirectory) {
            // check context if it's for this item
            if (((StructuredSelection) selection).getFirstElement() instanceof EObject) {

                // get the property name of the sftpConnection
                String propName = ModelHelper.INSTANCE.getPropertyName((EObject) ((StructuredSelection) selection).getFirstElement());

                // if this is the sftpConnection, then it is for the current object
                if (propName.equals(((SFTPChangeDefaultDirectory) currentObject).getSftpConnection())) {
                    // A selected property whose name equals the activity's connection reference
                    // matches directly.
                    return true;
                }
                // get the NamedResource referenced
                EObject namedResource = ModelHelper.INSTANCE.getNamedResource((EObject) ((StructuredSelection) selection).getFirstElement());

                // if the resource is valid, then verify the configuration matches
                if ((namedResource != null) && (namedResource instanceof NamedResource)
                        && (((NamedResource) namedResource).getConfiguration() instanceof SFTPConnection)) {
                    // Otherwise the selected property is followed to its named resource and
                    // compared by connection configuration.
                    return isDirectoryOnConnection(
                                                   (SFTPConnection) ((NamedResource) namedResource).getConfiguration(),
                                                   ((SFTPChangeDefaultDirectory) currentObject));
                }

                // try to get the shared resource configuration
            } else {
                // get the selected file
                IFile selectedFile = getSelectedFile(selection);

                // get the shared resource configuration
                if (selectedFile != null) {
                    // A selected file counts only when its shared resource configuration is an
                    // SFTP connection.
                    EObject config = getSharedResourceConfiguration(selectedFile);
                    if ((config != null) && (config instanceof SFTPConnection)) {
                        return isDirectoryOnConnection((SFTPConnection) config,
                                                       (SFTPChangeDefaultDirectory) currentObject);
                    }
                }
            }
        }

        return false;
    }

    /**
     * True only when the activity's connection property defaults to a named resource whose
     * configuration is this same object. Identity is compared, not equality.
     */
    private boolean isDirectoryOnConnection(final SFTPConnection connection,
            final SFTPChangeDefaultDirectory activity) {

        // get the process property for the sftp shared resource
        ProcessProperty prop = ModelHelper.INSTANCE.getProperty(activity, activity.getSftpConnection());

        // if the default value for the property is not null
        if (prop.getDefaultValue() != null) {

            // get the resource from the property
            EObject resource = ModelHelper.INSTANCE.getNamedResource(activity, prop.getDefaultValue());

            // if the resource is valid
            if ((resource != null) && (resource instanceof NamedResource)) {

                // if the resource config == the current connection config
                if ((SFTPConnection) ((NamedResource) resource).getConfiguration() == connection) {
                    return true;
                }

            }
        }

        // did not match the sftp connection
        return false;
    }

}
