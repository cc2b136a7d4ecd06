package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

/** The start opens the main window, loads the lookup lists and fills the call list. */
class StartTest {
	@Test
	void startLoadsListsAndCallStore() throws Exception {
		AppHarness.start();
		assertTrue(AppHarness.fx(() -> main._mainform.stage.isShowing()));
		assertTrue(new File(starter._pfad_service, "calls.db").isFile());
		assertTrue(starter._liste_calls.getSize() > 0);
		assertTrue(starter._liste_berge.getSize() > 0);
		assertEquals(11, starter._colnamealias.length);
		assertEquals("Datum", starter._colnamealias[0]);
	}
}
