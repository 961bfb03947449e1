/*
 * Fluent builder for one upload command line. The line is made of an optional comment line, the
 * word from getOperation, -domain, an optional quoted -path, an optional -replace flag, and then
 * the name. Instances come from newCmd, and the setters return the same instance so calls can be
 * chained before build.
 */
package com.tibco.bw.thor.management.common;

public final class UploadCommandBuilder
{

    public static UploadCommandBuilder newCmd()
    {
        return new UploadCommandBuilder();
    }

    private String domain;

    private String path;

    private String name;

    private String comment;

    private boolean replace;

    private UploadCommandBuilder()
    {

    }

    public String build()
    {
        StringBuilder sb = new StringBuilder();

        if( comment != null )
        {
            // The comment text is appended unchanged, so any newline inside it starts a line
            // without '#'.
            sb.append( "# " ).append( comment ).append( "\n" );
        }

        sb.append( getOperation() );
        sb.append( " -domain " ).append( domain );

        // The path is left out when it is null or empty, and it is quoted so that spaces survive:
        // "C:/my apps" gives -path "C:/my apps".
        if( path != null && !"".equals( path ) )
        {
            sb.append( " -path \"" ).append( path ).append( "\"" );
        }
        if( replace )
        {
            sb.append( " -replace" );
        }

        // The name always comes last, after all options.
        sb.append( " " ).append( name );

        return sb.toString();
    }

    public UploadCommandBuilder name( String name )
    {
        this.name = name;

        return this;
    }

    public UploadCommandBuilder domain( String domain )
    {
        this.domain = domain;

        return this;
    }

    public UploadCommandBuilder path( String path )
    {
        this.path = path;

        return this;
    }

    public UploadCommandBuilder comment( String comment )
    {
        this.comment = comment;

        return this;
    }

    public UploadCommandBuilder replace( boolean replace )
    {
        this.replace = replace;

        return this;
    }

    public String getOperation()
    {
        return "upload";
    }
}
