// Stand-in for the B4J runtime's B4AClass: the base of the project's class modules (pages).
package anywheresoftware.b4a;

public interface B4AClass {
	public BA getBA();

	public boolean IsInitialized();

	public abstract static class ImplB4AClass implements B4AClass {
		protected BA ba;

		public BA getBA() {
			return ba;
		}

		public boolean IsInitialized() {
			return ba != null;
		}
	}
}
