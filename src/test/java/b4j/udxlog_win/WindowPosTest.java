package b4j.udxlog_win;

import static b4j.udxlog_win.AppHarness.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.Form;
import com.sun.javafx.stage.WindowHelper;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

/** A page moved, resized and closed opens again where it was left, in the same run and after a restart. */
class WindowPosTest {
	static Object newPage(String id) throws Exception {
		exportpage p = new exportpage();
		p._initialize(main.ba);
		main._addpage(id, p);
		return p;
	}

	@Test
	void pageOpensWhereItWasLeft() throws Exception {
		AppHarness.start();
		Stage s = fx(() -> {
			Object p = newPage("Window Test Page");
			b4xpages._showpage("Window Test Page");
			return b4xpages._getnativeparent(p).stage;
		});
		// first use, no stored position: the user moves and resizes the window (as the window system reports it)
		fx(() -> {
			WindowHelper.notifyLocationChanged(s, 60, 40);
			WindowHelper.notifySizeChanged(s, 420, 310);
			s.fireEvent(new WindowEvent(s, WindowEvent.WINDOW_CLOSE_REQUEST));
			return null;
		});
		assertFalse(fx(() -> s.isShowing()));
		fx(() -> b4xpages._showpage("Window Test Page"));
		assertEquals("60.0 40.0 420.0 310.0", fx(() -> s.getX() + " " + s.getY() + " " + s.getWidth() + " " + s.getHeight()));
		fx(() -> { s.fireEvent(new WindowEvent(s, WindowEvent.WINDOW_CLOSE_REQUEST)); return null; });
		// the next start: main loads WindowPos.udx, then creates the page again
		Form f = fx(() -> {
			starter._windowposm = Common.File.ReadMap(starter._pfad_service, "WindowPos.udx");
			return b4xpages._getnativeparent(newPage("Window Test Page"));
		});
		assertEquals("60.0 40.0 420.0 310.0", fx(() -> f.getWindowLeft() + " " + f.getWindowTop() + " " + f.getWindowWidth() + " " + f.getWindowHeight()));
	}
}
