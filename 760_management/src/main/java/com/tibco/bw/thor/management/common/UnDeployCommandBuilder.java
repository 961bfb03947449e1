/*
 * Fluent builder for one undeploy command line, optionally preceded by a '#' comment line. Callers
 * obtain an instance from newCmd, chain the setters, each of which returns the same instance, and
 * finally call build, which only reads the fields. A field that was never set is printed as
 * "null".
 */
package com.tibco.bw.thor.management.common;

public class UnDeployCommandBuilder
{
    public static UnDeployCommandBuilder newCmd()
    {
        return new UnDeployCommandBuilder();
    }

    private String comment;

    private String appspace;

    private String domain;

    private String name;

    private String version;

    private String entity;

    private UnDeployCommandBuilder()
    {

    }

    public String build()
    {
        StringBuilder sb = new StringBuilder();

        if( comment != null )
        {
            // A '#' is inserted after every newline so that continuation lines stay comments, for
            // example "a\nb" becomes "# a\n#b".
            String escaped = comment.replace( "\n", "\n#" );

            sb.append( "# " ).append( escaped ).append( "\n" );
        }

        sb.append( "undeploy" ).append( " -domain " ).append( domain );
        sb.append( " -appspace " ).append( appspace );
        // The arguments come in a fixed order: entity, then name, then version.
        sb.append( " " ).append( entity ).append( " " ).append( name );
        sb.append( " " ).append( version );

        return sb.toString();
    }

    public UnDeployCommandBuilder comment( String comment )
    {
        this.comment = comment;

        return this;
    }

    public UnDeployCommandBuilder domain( String domain )
    {
        this.domain = domain;

        return this;
    }

    public UnDeployCommandBuilder appspace( String appspace )
    {
        this.appspace = appspace;

        return this;
    }

    public UnDeployCommandBuilder name( String name )
    {
        this.name = name;

        return this;
    }

    public UnDeployCommandBuilder version( String version )
    {
        this.version = version;

        return this;
    }

    public UnDeployCommandBuilder entity( String entity )
    {
        this.entity = entity;

        return this;
    }
}
