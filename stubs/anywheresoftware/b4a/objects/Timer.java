// Stand-in for the B4J runtime's Timer: ticks on the JavaFX thread, raising <EventName>_Tick.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

public class Timer extends AbsObjectWrapper<Timer.TimerState> {
	public static class TimerState {
		BA ba;
		String eventName;
		long interval;
		boolean enabled;
		Timeline timeline;
	}

	public void Initialize(BA ba, String eventName, long interval) {
		TimerState t = new TimerState();
		t.ba = ba;
		t.eventName = eventName.toLowerCase() + "_tick";
		t.interval = interval;
		setObject(t);
	}

	public void setEnabled(final boolean enabled) {
		final TimerState t = getObject();
		t.enabled = enabled;
		BA.runLater(new Runnable() {
			public void run() {
				if (t.timeline != null)
					t.timeline.stop();
				t.timeline = null;
				if (t.enabled) {
					t.timeline = new Timeline(new KeyFrame(Duration.millis(Math.max(1, t.interval)), e -> t.ba.raiseEvent(Timer.this, t.eventName)));
					t.timeline.setCycleCount(Timeline.INDEFINITE);
					t.timeline.play();
				}
			}
		});
	}
}
