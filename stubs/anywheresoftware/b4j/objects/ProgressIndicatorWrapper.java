// Stand-in for the B4J runtime's ProgressIndicator and ProgressBar views.
package anywheresoftware.b4j.objects;

import javafx.scene.control.ProgressIndicator;

public class ProgressIndicatorWrapper extends NodeWrapper<ProgressIndicator> {
	public void setProgress(double p) {
		getObject().setProgress(p);
	}

	public static class ProgressBarWrapper extends ProgressIndicatorWrapper {
	}
}
