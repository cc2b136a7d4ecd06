// Stand-in for the B4J runtime's B4XCanvas: lays a JavaFX Canvas over a view.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.canvas.Canvas;
import javafx.scene.layout.Pane;

public class B4XCanvas {
	/** The canvas covers the view (a panel) from its top left corner. */
	public void Initialize(B4XViewWrapper view) {
		Canvas canvas = new Canvas(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()));
		canvas.setMouseTransparent(true);
		((Pane) view.getObject()).getChildren().add(0, canvas);
	}

	public void Initialize(BA ba, B4XViewWrapper view) {
		Initialize(view);
	}
}
