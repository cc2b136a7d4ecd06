// Stand-in for the B4J runtime's Form: a window (Stage) with a root pane. Not a wrapper: code reaches the
// Stage through its public field "stage".
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

public class Form {
	public Stage stage;
	private PaneWrapper.ConcretePaneWrapper rootPane;

	/** A new window of the given size (-1: default); its events go to ba as eventName_CloseRequest ... */
	public void Initialize(BA ba, String eventName, double width, double height) {
		initWithStage(ba, eventName, new Stage(), width, height);
	}

	/** Uses an existing stage (the main form of the program). */
	public void initWithStage(final BA ba, String eventName, Stage stage, double width, double height) {
		this.stage = stage;
		Pane root = new Pane();
		rootPane = new PaneWrapper.ConcretePaneWrapper();
		rootPane.setObject(root);
		stage.setScene(new Scene(root, width < 0 ? 600 : width, height < 0 ? 400 : height));
		final String en = eventName == null ? "" : eventName.toLowerCase();
		if (ba == null || en.length() == 0)
			return;
		stage.setOnCloseRequest(e -> {
			NodeWrapper.ConcreteEventWrapper w = new NodeWrapper.ConcreteEventWrapper();
			w.setObject(e);
			ba.raiseEvent(this, en + "_closerequest", w);
		});
		stage.iconifiedProperty().addListener((o, a, b) -> ba.raiseEvent(this, en + "_iconifiedchanged", b));
		root.widthProperty().addListener((o, a, b) -> ba.raiseEvent(this, en + "_resize", root.getWidth(), root.getHeight()));
		root.heightProperty().addListener((o, a, b) -> ba.raiseEvent(this, en + "_resize", root.getWidth(), root.getHeight()));
	}

	public PaneWrapper.ConcretePaneWrapper getRootPane() {
		return rootPane;
	}

	public void setTitle(String t) {
		stage.setTitle(t);
	}

	public void setIcon(Image icon) {
		stage.getIcons().setAll(icon);
	}

	/** The size of the inner area (the scene). */
	public double getWidth() {
		return stage.getScene().getWidth();
	}

	public double getHeight() {
		return stage.getScene().getHeight();
	}

	public double getWindowLeft() {
		return Double.isNaN(stage.getX()) ? 0 : stage.getX();
	}

	public void setWindowLeft(double v) {
		stage.setX(v);
	}

	public double getWindowTop() {
		return Double.isNaN(stage.getY()) ? 0 : stage.getY();
	}

	public void setWindowTop(double v) {
		stage.setY(v);
	}

	public double getWindowWidth() {
		return Double.isNaN(stage.getWidth()) ? stage.getScene().getWidth() : stage.getWidth();
	}

	public void setWindowWidth(double v) {
		stage.setWidth(v);
	}

	public double getWindowHeight() {
		return Double.isNaN(stage.getHeight()) ? stage.getScene().getHeight() : stage.getHeight();
	}

	public void setWindowHeight(double v) {
		stage.setHeight(v);
	}
}
