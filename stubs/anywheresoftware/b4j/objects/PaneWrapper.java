// Stand-in for the B4J runtime's Pane view (a form's RootPane, panels).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

public class PaneWrapper<T extends Pane> extends NodeWrapper<T> {
	/** Loads Files/layoutName.fxml into this pane (see LayoutLoader). */
	public void LoadLayout(BA ba, String layoutName) throws Exception {
		LayoutLoader.load(getObject(), layoutName, ba);
	}

	public void AddNode(Object node, double left, double top, double width, double height) {
		if (node instanceof ObjectWrapper)
			node = ((ObjectWrapper<?>) node).getObject();
		getObject().getChildren().add((Node) node);
		NodeWrapper.ConcreteNodeWrapper w = new NodeWrapper.ConcreteNodeWrapper();
		w.setObject((Node) node);
		w.setLeft(left);
		w.setTop(top);
		if (width >= 0 && height >= 0)
			w.SetSize(width, height);
	}

	public void RemoveAllNodes() {
		getObject().getChildren().clear();
	}

	public int getNumberOfNodes() {
		return getObject().getChildren().size();
	}

	public Node GetNode(int index) {
		return getObject().getChildren().get(index);
	}

	public static class ConcretePaneWrapper extends PaneWrapper<Pane> {
		public void Initialize(BA ba, String eventName) {
			init(ba, eventName, new Pane());
		}
	}
}
