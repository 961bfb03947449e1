/*
 * Shows a form of parameters for a selected function and writes the typed values back into the
 * query URI. When a function is selected, createGroup lays out a label and a text box for each
 * parameter, leaving out the bound one, and tags each box with its parameter's name. Typing in a
 * box passes the value through the OperationsContentProvider to rebuild the query part, then asks
 * the URIBuilder to refresh the URI. reverseRightSide works the other way, filling the boxes from
 * the parameters of a parsed function resource.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.palette.odata.design.provider.OperationsContentProvider;
import com.tibco.bw.palette.odata.design.provider.ResourceContentProvider;
import com.tibco.bw.palette.odata.design.util.ResourceType;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.commons.api.edm.EdmAction;
import org.apache.olingo.commons.api.edm.EdmFunction;
import org.apache.olingo.commons.api.edm.EdmParameter;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.server.api.uri.UriParameter;
import org.apache.olingo.server.api.uri.UriResourceFunction;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class OperationsResourcePage extends ResourcePageWithRightSide
{

    public OperationsResourcePage(Composite parent, int style, URIBuilder builder)
    {
        super( parent, style, builder );
    }

    @Override
    protected void reverseRightSide()
    {
        // Matches each Text in groupContainer to a parsed parameter through the "paramName" data
        // that createGroup stores. Boxes with no matching parameter keep their text, and other
        // resource kinds change nothing.
        if( this.targetResource instanceof UriResourceFunction )
        {
            List<UriParameter> uriParams = ((UriResourceFunction) targetResource).getParameters();
            for( Control control : groupContainer.getChildren() )
            {
                if( control instanceof Text )
                    for( UriParameter param : uriParams )
                    {
                        if( param.getName().equals( control.getData( "paramName" ) ) )
                            ((Text) control).setText( param.getText() );
                    }
            }
        }
    }

    @Override
    protected void onSelectionChanged(SashForm parent, EdmWrapperObject object)
    {
        if( object != null )
        {
            // Only FUNCTION selections reach the parent handler. A null selection or any other
            // kind leaves the current form as it is.
            if( object.getResourceType() == ResourceType.FUNCTION )
                super.onSelectionChanged( parent, object );
        }
    }

    @Override
    protected void createGroup(Composite parent, EdmWrapperObject object)
    {
        GridData containerGd = new GridData(SWT.FILL, SWT.TOP, true, false);
        // Assigns the parent's groupContainer field, which reverseRightSide later reads.
        groupContainer = new Group(parent, SWT.FILL);
        groupContainer.setText(object.getName());
        groupContainer.setLayoutData(containerGd);

        GridLayout layout = new GridLayout(2, false);
        groupContainer.setLayout(layout);
        EdmType type = object.getQueryObject();
        if( type instanceof EdmFunction )
        {
            EdmFunction function = (EdmFunction) type;
            List<String> paramNames = function.getParameterNames();
            String excludeName = null;
            // For a bound function, every parameter whose type's full name equals the binding type
            // name is left off the form.
            if( function.isBound() )
            {
                excludeName = function.getBindingParameterTypeFqn().toString();
            }
            for( int i = 0; i < paramNames.size(); i++ )
            {
                EdmParameter param = function.getParameter( paramNames.get( i ) );
                if( !param.getType().getFullQualifiedName().toString().equals( excludeName ) )
                {
                    GridData lgd = new GridData(SWT.CENTER, SWT.TOP, false, false);
                    lgd.widthHint = 100;
                    lgd.horizontalIndent = 10;

                    Label label = new Label(groupContainer, SWT.NONE);
                    label.setText(paramNames.get(i));
                    label.setLayoutData(lgd);
                    GridData tgd = new GridData(SWT.FILL, SWT.TOP, false, false);
                    tgd.widthHint = 200;
                    Text text = new Text(groupContainer, SWT.FLAT | SWT.BORDER);
                    // This tag is the only link between the box and its parameter, and
                    // reverseRightSide uses it to refill the box.
                    text.setData("paramName", param.getName());
                    text.setLayoutData(tgd);
                    addTextValidation(text, function.getParameter(paramNames.get(i)));
                    text.addListener(SWT.Modify, new Listener()
                    {
                        public void handleEvent(Event event)
                        {
                            // The cast relies on contentProvider holding an
                            // OperationsContentProvider, the kind that getContentProvider returns.
                            OperationsContentProvider provider = (OperationsContentProvider) contentProvider;
                            String source = text.getText().trim();
                            if( StringUtils.isEmpty( source ) )
                                source = "@" + param.getName();
                            String result = provider.replaceParams( param.getName(), param.getType(), source );
                            // The query part is set before updateQueryURI runs, so the rebuilt URI
                            // includes this edit.
                            builder.setQueryObjectPart( result );
                            builder.updateQueryURI();
                        }
                    });
                }
            }
        }
        else if( type instanceof EdmAction )
        {
        }
    }

    private void addTextValidation(Text text, EdmParameter parameter)
    {
        // Only parameters that cannot be null get the required marker.
        if( !parameter.isNullable() )
        {
            ControlDecoration requireDecorator = new ControlDecoration(text, SWT.LEFT | SWT.TOP);
            FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_REQUIRED);
            Image img = fieldDecoration.getImage();
            requireDecorator.setImage(img);
        }

        // The error marker is created hidden on every box, for both nullable and non-nullable
        // parameters.
        ControlDecoration errorDecorator = new ControlDecoration(text, SWT.LEFT | SWT.TOP);
        FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_ERROR);
        Image img = fieldDecoration.getImage();
        errorDecorator.setImage(img);
        errorDecorator.hide();
    }

    @Override
    public ResourceContentProvider getContentProvider()
    {
        return new OperationsContentProvider();
    }

}
