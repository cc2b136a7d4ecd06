// Stand-in for the B4J runtime's DirectoryChooser: returns the chosen folder ("" when cancelled).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.stage.DirectoryChooser;

/**
 * Shows a folder dialog; unlike B4J's DirectoryChooser, it has no Title property.
 */
public class DirectoryChooserWrapper extends AbsObjectWrapper<DirectoryChooser> {
	public void Initialize() {
		setObject(new DirectoryChooser());
	}

	public void setInitialDirectory(String dir) {
		java.io.File f = new java.io.File(dir);
		if (f.isDirectory())
			getObject().setInitialDirectory(f);
	}

	public String Show(Form owner) {
		java.io.File f = getObject().showDialog(owner == null ? null : owner.stage);
		return f == null ? "" : f.getPath();
	}
}
