/*
 * Tests loc_service's Maidenhead conversions, locator checks, haversine distance and bearing, and
 * the lbl_Dist text on the main window. Field-driven updates are awaited by polling, while direct
 * loc_service calls are checked at once. AfterEach clears the from, to and locator fields, so text
 * from one test cannot trigger distance output in the next one in the shared app.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.objects.collections.Map;

/** The from/to fields of the main window give distance and bearing in lbl_Dist (loc_service). */
class LocStatusTest {
	@BeforeAll
	static void start() throws Exception {
		AppHarness.start();
	}

	@AfterEach
	void clearFields() throws Exception {
		AppHarness.fx(() -> {
			b4xmainpage mp = b4xpages._mainpage();
			mp._lbl_vomberg.setText("");
			mp._lbl_zumberg.setText("");
			mp._lbl_locator_in.setText("");
			return null;
		});
	}

	@Test
	void twoLocatorsGiveDistanceAndBearing() throws Exception {
		AppHarness.fx(() -> {
			b4xmainpage mp = b4xpages._mainpage();
			mp._view_karte.setChecked(false);
			mp._view_profil.setChecked(false);
			mp._lbl_vomberg.setText("JO62QM");
			mp._lbl_locator_in.setText("JN58TD");
			return null;
		});
		// The reverse direction at the next step gives 14°, not 195−180, because great-circle
		// initial bearings change along the path.
		AppHarness.await("distance", () -> "502.6km, 195°".equals(b4xpages._mainpage()._lbl_dist.getText()), 5000);
		// the other way round: from the locator field's square to the summit reference's list locator
		AppHarness.fx(() -> {
			b4xpages._mainpage()._lbl_vomberg.setText("JN58TD");
			b4xpages._mainpage()._lbl_locator_in.setText("JO62QM");
			return null;
		});
		AppHarness.await("distance back", () -> "502.6km, 14°".equals(b4xpages._mainpage()._lbl_dist.getText()), 5000);
	}

	/** Locator to position (subsquare centre) and back, and the checks on locator text. */
	@Test
	void locatorMath() throws Exception {
		// Lower case is accepted. For JO62QM: lat = −90 + 14·10 + 2 + 12·2.5/60 + 1.25/60 =
		// 52.5208333 and lon = −180 + 9·20 + 6·2 + 16·5/60 + 2.5/60 = 13.375.
		Map p = loc_service._loc2latlon("jo62qm");
		assertEquals(52.5208333, (Double) p.Get("b"), 1e-6);
		assertEquals(13.375, (Double) p.Get("l"), 1e-9);
		Map lisbon = loc_service._loc2latlon("IM58KR");
		assertEquals(38.7291667, (Double) lisbon.Get("b"), 1e-6);
		assertEquals(-9.125, (Double) lisbon.Get("l"), 1e-9);
		// A four-character locator gives b = 0, read through Number because it need not be a
		// Double.
		assertEquals(0, ((Number) loc_service._loc2latlon("JO62").Get("b")).doubleValue());
		assertEquals("JO62QM", loc_service._latlon2loc(52.5208333, 13.375).Get("norm"));
		assertEquals("IM58KR", loc_service._latlon2loc(38.7291667, -9.125).Get("norm"));
		// "norm" holds six characters, "fine" holds ten.
		assertEquals(10, ((String) loc_service._latlon2loc(38.7291667, -9.125).Get("fine")).length());
		assertTrue(loc_service._chkloc("jo62qm"));
		assertFalse(loc_service._chkloc("JO62QM12"));
		assertFalse(loc_service._chkloc("JO62"));
		assertEquals("JN57lk", loc_service._extrahierelocator("Gipfel DL/AM-001 bei JN57lk"));
		assertEquals("", loc_service._extrahierelocator("DL/AM-001"));
	}

	/** Haversine distance and initial bearing; 1000 km and more carry a group separator. */
	@Test
	void distanceAndBearing() throws Exception {
		Map m = AppHarness.fx(() -> loc_service._getdist(pos(52.5208333, 13.375), pos(38.7291667, -9.125)));
		assertEquals("2,311.7", m.Get("E"));
		assertEquals("237", m.Get("R"));
		assertEquals("2,311.7km, 237°", AppHarness.fx(() -> b4xpages._mainpage()._lbl_dist.getText()));
		// Coordinates given as strings are accepted too; going one degree west along a parallel
		// gives a bearing of 270.
		Map west = AppHarness.fx(() -> loc_service._getdist(pos("50", "10"), pos("50", "9")));
		assertEquals("71.6", west.Get("E"));
		assertEquals("270", west.Get("R"));
		// _getdistloc returns a whole-kilometre 503.0 where lbl_Dist shows 502.6; the flag changes
		// nothing for these locators.
		assertEquals(503.0, loc_service._getdistloc("JO62QM", "JN58TD", false));
		assertEquals(503.0, loc_service._getdistloc("JO62QM", "JN58TD", true));
	}

	/**
	 * Builds the map with the lat and lon keys that _getdist reads.
	 */
	private static Map pos(Object lat, Object lon) {
		Map m = new Map();
		m.Initialize();
		m.Put("lat", lat);
		m.Put("lon", lon);
		return m;
	}
}
