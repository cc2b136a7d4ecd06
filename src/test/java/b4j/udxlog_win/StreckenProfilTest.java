package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import b4j.udxlog_win.comaputilities._tmapshapeimage;
import javafx.scene.canvas.Canvas;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

/**
 * With the profile view on, the main window's locators give the elevation profile on
 * "StreckenProfil" from the elevation service (the stand-in here); the same line a second time
 * comes from Elevation.db. The chart cursor moves the map's pin.
 */
class StreckenProfilTest {
	static HttpServer elev;
	static Object oldServer;

	@BeforeAll
	static void setUp() throws Exception {
		AppHarness.start();
		elev = standin.ElevationServer.start(0);
		oldServer = AppHarness.fx(() -> main._setuppage._kvs._setupkey.Put("Elevation_Server_1", standin.Servers.base(elev)));
	}

	@AfterAll
	static void tearDown() throws Exception {
		AppHarness.fx(() -> {
			b4xmainpage mp = b4xpages._mainpage();
			mp._lbl_vomberg.setText("");
			mp._lbl_locator_in.setText("");
			mp._view_profil.setChecked(false);
			mp._view_karte.setChecked(false);
			b4xpages._closepage(main._page_streckenprofil);
			b4xpages._closepage(main._page_osm_karte);
			return oldServer == null ? main._setuppage._kvs._setupkey.Remove("Elevation_Server_1")
					: main._setuppage._kvs._setupkey.Put("Elevation_Server_1", oldServer);
		});
		elev.stop(0);
	}

	@Test
	void profileFromServiceThenFromCache() throws Exception {
		AppHarness.fx(() -> {
			b4xmainpage mp = b4xpages._mainpage();
			mp._view_karte.setChecked(true);
			mp._view_profil.setChecked(true);
			mp._lbl_vomberg.setText("JO62QM");
			mp._lbl_locator_in.setText("JN58TD");
			return null;
		});
		// bearing 195°: the points run from the target back to the own position
		awaitProfile(48.1458333);
		assertEquals(1001, AppHarness.fx(() -> main._page_streckenprofil._resultlist.getSize()));
		assertEquals(1, rows());
		// the chart cursor moves the orange pin on the map to the point under it
		Canvas chart = AppHarness.fx(() -> (Canvas) main._page_streckenprofil._xchart1._getbase().getChildren().get(0));
		AppHarness.fx(() -> {
			double x = chart.getWidth() / 2, y = chart.getHeight() / 2;
			chart.fireEvent(new MouseEvent(MouseEvent.MOUSE_PRESSED, x, y, x, y, MouseButton.PRIMARY, 1, false, false, false, false, true, false,
					false, true, false, true, null));
			return null;
		});
		_tmapshapeimage pin = AppHarness.fx(() -> (_tmapshapeimage) ((cvmap.shape) main._page_osm_karte._fcvmap._getmap().fShapes.Get(1)).def);
		assertEquals("PointX", pin.fData);
		assertNotEquals(52.5208333, pin.fLatLng.fLat, 0.5);
		assertTrue(AppHarness.fx(() -> main._page_streckenprofil._resultlist.getObject().stream().map(o -> (java.util.Map<?, ?>) o)
				.anyMatch(m -> m.get("latitude").equals(pin.fLatLng.fLat) && m.get("longitude").equals(pin.fLatLng.fLng))));
		// straight on to a line of more than 1000 km (bearing 237°)
		AppHarness.fx(() -> {
			b4xpages._mainpage()._lbl_locator_in.setText("IM58KR");
			return null;
		});
		awaitProfile(38.7291667);
		assertEquals(2311.7, AppHarness.fx(() -> main._page_streckenprofil._strecke), 1e-9);
		assertEquals(2, rows());
		// the first line again, with the service gone: from the cache
		elev.stop(0);
		AppHarness.fx(() -> {
			b4xpages._mainpage()._lbl_locator_in.setText("JN58TD");
			return null;
		});
		awaitProfile(48.1458333);
		assertEquals(1001, AppHarness.fx(() -> main._page_streckenprofil._resultlist.getSize()));
		assertEquals(2, rows());
	}

	/** Waits until the chart shows a profile whose first point is at this latitude. */
	private static void awaitProfile(double firstLat) throws Exception {
		AppHarness.await("profile", () -> {
			streckenprofil p = main._page_streckenprofil;
			if (!p._xchart1._getvisible() || !p._resultlist.IsInitialized() || p._resultlist.getSize() == 0)
				return false;
			Object lat = ((java.util.Map<?, ?>) p._resultlist.Get(0)).get("latitude");
			return Math.abs(((Number) lat).doubleValue() - firstLat) < 1e-6;
		}, 15000);
	}

	private static int rows() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + starter._pfad_service + "/Elevation.db");
				ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*) FROM Elevation")) {
			return r.getInt(1);
		}
	}
}
