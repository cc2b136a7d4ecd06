// Stand-in for the B4J runtime's Pane view (a form's RootPane, panels).
package anywheresoftware.b4j.objects;

import javafx.scene.layout.Pane;

public class PaneWrapper<T extends Pane> extends NodeWrapper<T> {
	public static class ConcretePaneWrapper extends PaneWrapper<Pane> {
	}
}
