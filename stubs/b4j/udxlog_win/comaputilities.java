// Stand-in for the map library's utility module (comaputilities): the map types and their constructors.
package b4j.udxlog_win;

import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class comaputilities {
	public static String _process_globals() {
		return "";
	}

	/** A point in degrees. */
	public static class _tmaplatlng {
		public boolean IsInitialized;
		public double fLat;
		public double fLng;

		public void Initialize() {
			IsInitialized = true;
			fLat = 0;
			fLng = 0;
		}

		@Override
		public String toString() {
			return "[fLat=" + fLat + ", fLng=" + fLng + "]";
		}
	}

	/** The own GPS position with its accuracy (not drawn unless fShowGPS). */
	public static class _tmapgps {
		public boolean IsInitialized;
		public _tmaplatlng fLatLng;
		public int fAccuracy;

		public void Initialize() {
			IsInitialized = true;
			fLatLng = _initlatlng(0, 0);
			fAccuracy = 0;
		}
	}

	/** The whole map state that cvmap shows: view, flags and shapes. */
	public static class _tmap {
		public boolean IsInitialized;
		public _tmaplatlng fCenter;
		public int fZoom;
		public double fCompassDirection;
		public boolean fShowCompass, fShowZoom, fShowGrid, fShowCenter, fShowCenterLatLng, fShowScale;
		public boolean fShowMenu, fShowShapes, fOfflineMode, fDragEnabled;
		public List fShapes;
		public boolean fShowShapeLabels, fShowGPS;
		public _tmapgps fGPS;

		public void Initialize() {
			IsInitialized = true;
			fCenter = _initlatlng(0, 0);
			fZoom = 0;
			fCompassDirection = 0;
			fShowCompass = fShowGrid = fShowCenter = fShowCenterLatLng = fShowScale = fOfflineMode = fShowGPS = false;
			// These five flags start as true, whereas the Initialize of a B4X type sets every
			// Boolean field to False.
			fShowZoom = fShowMenu = fShowShapes = fDragEnabled = fShowShapeLabels = true;
			fShapes = new List();
			fShapes.Initialize();
			fGPS = new _tmapgps();
			fGPS.Initialize();
		}
	}

	/** A tile number and the pixel offset (0..255) inside that tile. */
	public static class _tmaptilenumberoffset {
		public boolean IsInitialized;
		public int fTile;
		public double fOffset;

		/**
		 * Only IsInitialized is set here, so calling Initialize again on a used value keeps its
		 * old fTile and fOffset, whereas the Initialize of a B4X type also resets every field to
		 * its default.
		 */
		public void Initialize() {
			IsInitialized = true;
		}

		@Override
		public String toString() {
			return "[fTile=" + fTile + ", fOffset=" + fOffset + "]";
		}
	}

	public static class _tmapshapeline {
		public boolean IsInitialized;
		public _tmaplatlng fFrom, fTo;
		public int fColor, fWidth;
		public Object fData;

		public void Initialize() {
			IsInitialized = true;
		}
	}

	public static class _tmapshapeimage {
		public boolean IsInitialized;
		public _tmaplatlng fLatLng;
		/** javafx.scene.image.Image, or null. */
		public Object fBitmap;
		public double fRotation;
		public Object fData;

		public void Initialize() {
			IsInitialized = true;
		}
	}

	public static _tmaplatlng _initlatlng(double lat, double lng) {
		_tmaplatlng l = new _tmaplatlng();
		l.Initialize();
		l.fLat = lat;
		l.fLng = lng;
		return l;
	}

	public static _tmapgps _initgps(_tmaplatlng latLng, int accuracy) {
		_tmapgps g = new _tmapgps();
		g.Initialize();
		g.fLatLng = latLng;
		g.fAccuracy = accuracy;
		return g;
	}

	/** Map state: view, compass direction, ten display flags, shapes, label and GPS flags, GPS position. */
	public static _tmap _initmap(_tmaplatlng center, int zoom, double compassDirection, boolean showCompass, boolean showZoom,
			boolean showGrid, boolean showCenter, boolean showCenterLatLng, boolean showScale, boolean showMenu, boolean showShapes,
			boolean offlineMode, boolean dragEnabled, List shapes, boolean showShapeLabels, boolean showGPS, _tmapgps gps) {
		_tmap m = new _tmap();
		m.Initialize();
		m.fCenter = center;
		m.fZoom = zoom;
		m.fCompassDirection = compassDirection;
		m.fShowCompass = showCompass;
		m.fShowZoom = showZoom;
		m.fShowGrid = showGrid;
		m.fShowCenter = showCenter;
		m.fShowCenterLatLng = showCenterLatLng;
		m.fShowScale = showScale;
		m.fShowMenu = showMenu;
		m.fShowShapes = showShapes;
		m.fOfflineMode = offlineMode;
		m.fDragEnabled = dragEnabled;
		if (shapes != null && shapes.IsInitialized())
			m.fShapes = shapes;
		m.fShowShapeLabels = showShapeLabels;
		m.fShowGPS = showGPS;
		if (gps != null)
			m.fGPS = gps;
		return m;
	}

	public static _tmapshapeline _initshapeline(_tmaplatlng from, _tmaplatlng to, int color, int width, Object data) {
		_tmapshapeline l = new _tmapshapeline();
		l.Initialize();
		l.fFrom = from;
		l.fTo = to;
		l.fColor = color;
		l.fWidth = width;
		l.fData = data;
		return l;
	}

	/** bitmap: a bitmap wrapper or a javafx Image. */
	public static _tmapshapeimage _initshapeimage(_tmaplatlng latLng, Object bitmap, double rotation, Object data) {
		_tmapshapeimage s = new _tmapshapeimage();
		s.Initialize();
		s.fLatLng = latLng;
		if (bitmap instanceof ObjectWrapper)
			bitmap = ((ObjectWrapper<?>) bitmap).getObjectOrNull();
		s.fBitmap = bitmap;
		s.fRotation = rotation;
		s.fData = data;
		return s;
	}

	public static Object _instanceshapeline(cvmap map, _tmapshapeline line) {
		return new cvmap.shape(map, "line", line);
	}

	public static Object _instanceshapeimage(cvmap map, _tmapshapeimage image) {
		return new cvmap.shape(map, "image", image);
	}
}
