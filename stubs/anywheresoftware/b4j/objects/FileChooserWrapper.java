// Stand-in for the B4J runtime's FileChooser: open and save dialogs that return a path ("" when cancelled).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.stage.FileChooser;

public class FileChooserWrapper extends AbsObjectWrapper<FileChooser> {
	public void Initialize() {
		setObject(new FileChooser());
	}

	public void setInitialDirectory(String dir) {
		java.io.File f = new java.io.File(dir);
		if (f.isDirectory())
			getObject().setInitialDirectory(f);
	}

	/** One filter: its description and patterns such as "*.gpx". */
	public void SetExtensionFilter(String description, List extensions) {
		java.util.ArrayList<String> e = new java.util.ArrayList<String>();
		for (Object o : extensions.getObject())
			e.add(String.valueOf(o));
		getObject().getExtensionFilters().setAll(new FileChooser.ExtensionFilter(description, e));
	}

	public String ShowOpen(Form owner) {
		java.io.File f = getObject().showOpenDialog(owner == null ? null : owner.stage);
		return f == null ? "" : f.getPath();
	}

	public String ShowSave(Form owner) {
		java.io.File f = getObject().showSaveDialog(owner == null ? null : owner.stage);
		return f == null ? "" : f.getPath();
	}

	/** The chosen paths; an uninitialized list when cancelled. */
	public List ShowOpenMultiple(Form owner) {
		java.util.List<java.io.File> fs = getObject().showOpenMultipleDialog(owner == null ? null : owner.stage);
		List l = new List();
		if (fs != null) {
			l.Initialize();
			for (java.io.File f : fs)
				l.Add(f.getPath());
		}
		return l;
	}
}
