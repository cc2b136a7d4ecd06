// Stand-in for the B4J runtime's ObjectWrapper: a B4X type that wraps a Java object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	public T getObject();

	public T getObjectOrNull();

	public void setObject(T object);
}
