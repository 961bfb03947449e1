// Stand-in for the PeopleSoft Java Object Adapter's object (a component interface, a collection or a row): only what the project calls.
package psft.pt8.joa;

public interface IObject {

	Object getProperty(String name) throws JOAException;

	void setProperty(String name, Object value) throws JOAException;

	Object invokeMethod(String name, Object[] arguments) throws JOAException;
}
