// Stand-in for the map library's custom view (cvmap): holds the map state and draws it on a JavaFX Canvas
// (plain background, Web Mercator projection from centre and zoom, no tiles), raising the page's map events.
package b4j.udxlog_win;

import java.util.HashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import b4j.udxlog_win.comaputilities._tmap;
import b4j.udxlog_win.comaputilities._tmaplatlng;
import b4j.udxlog_win.comaputilities._tmapshapeimage;
import b4j.udxlog_win.comaputilities._tmapshapeline;
import b4j.udxlog_win.comaputilities._tmaptilenumberoffset;
import javafx.geometry.Rectangle2D;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

public class cvmap {
	public static final int MIN_ZOOM = 0, MAX_ZOOM = 19;
	private static final double TILE = 256;
	public BA ba;
	public String _meventname = "";
	private Pane base;
	private Canvas canvas;
	private _tmap map;
	private byte offlineModeMulti = 4;
	private boolean offlineMode;
	private double pressX, pressY;
	private boolean dragged;
	private Rectangle2D rMenu, rGoto, rLatLng, rScale, rCompass;

	/** A shape on the map; answers CallSub "getShape_Data" and "getShape_Type" ("line" or "image"). */
	public static class shape extends B4AClass.ImplB4AClass {
		private static HashMap<String, java.lang.reflect.Method> subs;
		public final cvmap map;
		public final String type;
		public final Object def;

		public shape(cvmap map, String type, Object def) {
			this.map = map;
			this.type = type;
			this.def = def;
			ba = new FxBA("b4j.udxlog_win", shape.class.getName(), this);
			if (subs == null) {
				ba.loadHtSubs(shape.class);
				subs = ba.htSubs;
			}
			ba.htSubs = subs;
		}

		public Object _getshape_data() {
			return def instanceof _tmapshapeline ? ((_tmapshapeline) def).fData : ((_tmapshapeimage) def).fData;
		}

		public String _getshape_type() {
			return type;
		}
	}

	public cvmap() {
		map = comaputilities._initmap(comaputilities._initlatlng(51, 13), 8, 0, false, true, false, false, false, false, true, true, false, true, null,
				true, false, null);
	}

	public String _initialize(BA ba, String eventName) {
		this.ba = ba;
		_meventname = eventName;
		return "";
	}

	/** Called by the layout loader with the Pane that holds the view's place; raises Ready afterwards. */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		this.base = (Pane) base;
		canvas = xchart.canvasOn(this.base, this::paint);
		canvas.setOnMousePressed(e -> {
			pressX = e.getX();
			pressY = e.getY();
			dragged = false;
		});
		canvas.setOnMouseDragged(this::onDrag);
		canvas.setOnMouseReleased(e -> {
			if (dragged)
				raise("_centerlatlngchanged", map.fCenter);
		});
		canvas.setOnMouseClicked(this::onClick);
		BA.runLater(() -> raise("_ready"));
		return "";
	}

	private Object raise(String event, Object... params) {
		return ba == null ? null : ba.raiseEvent(this, _meventname + event, params);
	}

	// ---- state -------------------------------------------------------------------------------------
	public void _setmap(_tmap m) {
		map = m;
		map.fZoom = clampZoom(map.fZoom);
		if (map.fShapes == null || !map.fShapes.IsInitialized()) {
			map.fShapes = new List();
			map.fShapes.Initialize();
		}
	}

	public _tmap _getmap() {
		return map;
	}

	public void _draw() {
		paint();
	}

	public void _setcenterlatlng(_tmaplatlng c) {
		map.fCenter = comaputilities._initlatlng(c.fLat, c.fLng);
		raise("_centerlatlngchanged", map.fCenter);
	}

	public _tmaplatlng _getcenterlatlng() {
		return map.fCenter;
	}

	private static int clampZoom(int z) {
		return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
	}

	/** Clamped to MIN_ZOOM..MAX_ZOOM; raises ZoomLevelChanged when the level changes. */
	public void _setzoomlevel(int z) {
		z = clampZoom(z);
		if (z == map.fZoom)
			return;
		map.fZoom = z;
		raise("_zoomlevelchanged", z);
	}

	public int _getzoomlevel() {
		return map.fZoom;
	}

	public void _setcompassdirection(double d) {
		if (d == map.fCompassDirection)
			return;
		map.fCompassDirection = d;
		raise("_compassdirectionchanged", d);
		_draw();
	}

	public void _setofflinemode_multi(byte b) {
		offlineModeMulti = b;
	}

	public byte _getofflinemode_multi() {
		return offlineModeMulti;
	}

	public void _setofflinemode(boolean b) {
		offlineMode = b;
		map.fOfflineMode = b;
		_draw();
	}

	public boolean _getofflinemode() {
		return offlineMode;
	}

	public boolean _getshowgrid() {
		return map.fShowGrid;
	}

	public void _setshowgrid(boolean b) {
		map.fShowGrid = b;
		_draw();
	}

	public boolean _getshowcenter() {
		return map.fShowCenter;
	}

	public void _setshowcenter(boolean b) {
		map.fShowCenter = b;
		_draw();
	}

	public boolean _getshowcenterlatlng() {
		return map.fShowCenterLatLng;
	}

	public void _setshowcenterlatlng(boolean b) {
		map.fShowCenterLatLng = b;
		_draw();
	}

	public boolean _getshowzoom() {
		return map.fShowZoom;
	}

	public void _setshowzoom(boolean b) {
		map.fShowZoom = b;
		_draw();
	}

	public boolean _getshowscale() {
		return map.fShowScale;
	}

	public void _setshowscale(boolean b) {
		map.fShowScale = b;
		_draw();
	}

	/** Empties the offline tile store; no tiles are kept here, so there is nothing to delete. */
	public void _emptydb() {
	}

	/** Moves the image shape whose data is shapeData to p and redraws; false if there is none. */
	public boolean _moveto(_tmaplatlng p, String shapeData) {
		boolean found = false;
		for (Object o : map.fShapes.getObject()) {
			if (o instanceof shape && ((shape) o).def instanceof _tmapshapeimage) {
				_tmapshapeimage s = (_tmapshapeimage) ((shape) o).def;
				if (String.valueOf(s.fData).equals(shapeData)) {
					s.fLatLng = comaputilities._initlatlng(p.fLat, p.fLng);
					found = true;
				}
			}
		}
		if (found)
			_draw();
		return found;
	}

	// ---- Web Mercator ------------------------------------------------------------------------------
	private static double worldSize(int zoom) {
		return TILE * Math.pow(2, zoom);
	}

	public static double worldX(double lng, int zoom) {
		return (lng + 180) / 360 * worldSize(zoom);
	}

	public static double worldY(double lat, int zoom) {
		double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
		return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize(zoom);
	}

	private static _tmaptilenumberoffset tileOf(double world) {
		_tmaptilenumberoffset t = new _tmaptilenumberoffset();
		t.Initialize();
		t.fTile = (int) Math.floor(world / TILE);
		t.fOffset = world - t.fTile * TILE;
		return t;
	}

	public _tmaptilenumberoffset _lattotiley(double lat, int zoom) {
		return tileOf(worldY(lat, zoom));
	}

	public _tmaptilenumberoffset _lngtotilex(double lng, int zoom) {
		return tileOf(worldX(lng, zoom));
	}

	private double width() {
		return canvas == null ? 0 : canvas.getWidth();
	}

	private double height() {
		return canvas == null ? 0 : canvas.getHeight();
	}

	/** Screen x, y of a point for the current centre and zoom. */
	public double[] toScreen(double lat, double lng) {
		int z = map.fZoom;
		return new double[] { worldX(lng, z) - worldX(map.fCenter.fLng, z) + width() / 2, worldY(lat, z) - worldY(map.fCenter.fLat, z) + height() / 2 };
	}

	public _tmaplatlng toLatLng(double x, double y) {
		int z = map.fZoom;
		double size = worldSize(z);
		double wx = worldX(map.fCenter.fLng, z) + x - width() / 2;
		double wy = worldY(map.fCenter.fLat, z) + y - height() / 2;
		double lng = wx / size * 360 - 180;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
		return comaputilities._initlatlng(lat, lng);
	}

	/** Meters per pixel at the centre. */
	public double metersPerPixel() {
		return 156543.034 * Math.cos(Math.toRadians(map.fCenter.fLat)) / Math.pow(2, map.fZoom);
	}

	// ---- mouse -------------------------------------------------------------------------------------
	private void onDrag(MouseEvent e) {
		if (!map.fDragEnabled)
			return;
		dragged = true;
		map.fCenter = toLatLng(width() / 2 - (e.getX() - pressX), height() / 2 - (e.getY() - pressY));
		pressX = e.getX();
		pressY = e.getY();
		paint();
	}

	private static boolean in(Rectangle2D r, MouseEvent e) {
		return r != null && r.contains(e.getX(), e.getY());
	}

	private void onClick(MouseEvent e) {
		if (!e.isStillSincePress())
			return;
		if (in(rMenu, e)) {
			raise("_menuclicked");
			return;
		}
		if (in(rGoto, e) || in(rLatLng, e)) {
			raise("_centerlatlngclicked", map.fCenter);
			return;
		}
		if (in(rScale, e)) {
			raise("_scaleclicked", metersPerPixel() * TILE);
			return;
		}
		if (in(rCompass, e)) {
			raise("_compassclicked", map.fCompassDirection);
			return;
		}
		_tmaplatlng at = toLatLng(e.getX(), e.getY());
		List hits = new List();
		hits.Initialize();
		if (map.fShowShapes)
			for (Object o : map.fShapes.getObject())
				if (o instanceof shape && hit((shape) o, e.getX(), e.getY()))
					hits.Add(o);
		if (hits.getSize() > 0)
			raise("_shapesclicked", at, hits);
		else
			raise("_mapclicked", at);
	}

	private boolean hit(shape s, double x, double y) {
		if (s.def instanceof _tmapshapeimage) {
			_tmapshapeimage im = (_tmapshapeimage) s.def;
			double[] p = toScreen(im.fLatLng.fLat, im.fLatLng.fLng);
			double w = 12, h = 12;
			if (im.fBitmap instanceof Image) {
				w = ((Image) im.fBitmap).getWidth();
				h = ((Image) im.fBitmap).getHeight();
			}
			return x >= p[0] - w / 2 && x <= p[0] + w / 2 && y >= p[1] - h && y <= p[1] + 2;
		}
		_tmapshapeline l = (_tmapshapeline) s.def;
		double[] a = toScreen(l.fFrom.fLat, l.fFrom.fLng), b = toScreen(l.fTo.fLat, l.fTo.fLng);
		double dx = b[0] - a[0], dy = b[1] - a[1], len2 = dx * dx + dy * dy;
		double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * dx + (y - a[1]) * dy) / len2));
		return Math.hypot(x - a[0] - t * dx, y - a[1] - t * dy) <= Math.max(4, l.fWidth);
	}

	// ---- drawing -----------------------------------------------------------------------------------
	private void paint() {
		if (canvas == null)
			return;
		double w = width(), h = height();
		GraphicsContext g = canvas.getGraphicsContext2D();
		g.setFill(Color.web("#F2EFE9"));
		g.fillRect(0, 0, w, h);
		if (w <= 0 || h <= 0)
			return;
		int z = map.fZoom;
		if (map.fShowGrid) {
			g.setStroke(Color.web("#C8C8C8"));
			g.setLineWidth(1);
			double ox = (worldX(map.fCenter.fLng, z) - w / 2) % TILE, oy = (worldY(map.fCenter.fLat, z) - h / 2) % TILE;
			for (double x = -ox; x < w; x += TILE)
				g.strokeLine(x, 0, x, h);
			for (double y = -oy; y < h; y += TILE)
				g.strokeLine(0, y, w, y);
		}
		if (map.fShowShapes) {
			for (Object o : map.fShapes.getObject())
				if (o instanceof shape && ((shape) o).def instanceof _tmapshapeline) {
					_tmapshapeline l = (_tmapshapeline) ((shape) o).def;
					double[] a = toScreen(l.fFrom.fLat, l.fFrom.fLng), b = toScreen(l.fTo.fLat, l.fTo.fLng);
					g.setStroke(B4XViewWrapper.XUI.toColor(l.fColor));
					g.setLineWidth(Math.max(1, l.fWidth));
					g.strokeLine(a[0], a[1], b[0], b[1]);
				}
			for (Object o : map.fShapes.getObject())
				if (o instanceof shape && ((shape) o).def instanceof _tmapshapeimage) {
					_tmapshapeimage im = (_tmapshapeimage) ((shape) o).def;
					double[] p = toScreen(im.fLatLng.fLat, im.fLatLng.fLng);
					if (im.fBitmap instanceof Image) {
						Image img = (Image) im.fBitmap;
						g.drawImage(img, p[0] - img.getWidth() / 2, p[1] - img.getHeight());
					}
					g.setFill(Color.BLACK);
					g.fillOval(p[0] - 2, p[1] - 2, 4, 4);
				}
		}
		if (map.fShowGPS && map.fGPS != null && map.fGPS.fLatLng != null) {
			double[] p = toScreen(map.fGPS.fLatLng.fLat, map.fGPS.fLatLng.fLng);
			g.setFill(Color.DODGERBLUE);
			g.fillOval(p[0] - 5, p[1] - 5, 10, 10);
		}
		if (map.fShowCenter) {
			g.setStroke(Color.BLACK);
			g.setLineWidth(1);
			g.strokeLine(w / 2 - 10, h / 2, w / 2 + 10, h / 2);
			g.strokeLine(w / 2, h / 2 - 10, w / 2, h / 2 + 10);
		}
		g.setFont(Font.font(12));
		rMenu = map.fShowMenu ? button(g, 8, 8, "\u2630") : null;
		rGoto = button(g, map.fShowMenu ? 44 : 8, 8, "Lat/Lng");
		rLatLng = null;
		if (map.fShowCenterLatLng)
			rLatLng = label(g, w / 2 - 90, h - 28, 180, String.format(java.util.Locale.US, "%.5f, %.5f", map.fCenter.fLat, map.fCenter.fLng));
		if (map.fShowZoom)
			label(g, w - 78, 8, 70, "Zoom " + z);
		rCompass = null;
		if (map.fShowCompass) {
			double cx = w - 28, cy = 58, d = Math.toRadians(map.fCompassDirection);
			g.setFill(Color.rgb(255, 255, 255, 0.85));
			g.fillOval(cx - 18, cy - 18, 36, 36);
			g.setStroke(Color.RED);
			g.setLineWidth(2);
			g.strokeLine(cx, cy, cx + 14 * Math.sin(d), cy - 14 * Math.cos(d));
			rCompass = new Rectangle2D(cx - 18, cy - 18, 36, 36);
		}
		rScale = null;
		if (map.fShowScale) {
			double m = metersPerPixel() * 128;
			g.setStroke(Color.BLACK);
			g.setLineWidth(2);
			g.strokeLine(10, h - 12, 138, h - 12);
			g.setFill(Color.BLACK);
			g.fillText(m >= 1000 ? String.format(java.util.Locale.US, "%.1f km", m / 1000) : Math.round(m) + " m", 12, h - 18);
			rScale = new Rectangle2D(8, h - 34, 134, 28);
		}
		g.setFill(Color.GRAY);
		g.fillText(offlineMode ? "offline" : "", w - 60, h - 8);
	}

	private Rectangle2D button(GraphicsContext g, double x, double y, String text) {
		double bw = text.length() > 2 ? 60 : 30;
		return label(g, x, y, bw, text);
	}

	private Rectangle2D label(GraphicsContext g, double x, double y, double bw, String text) {
		g.setFill(Color.rgb(255, 255, 255, 0.85));
		g.fillRect(x, y, bw, 24);
		g.setStroke(Color.GRAY);
		g.setLineWidth(1);
		g.strokeRect(x, y, bw, 24);
		g.setFill(Color.BLACK);
		g.fillText(text, x + 6, y + 16);
		return new Rectangle2D(x, y, bw, 24);
	}
}
