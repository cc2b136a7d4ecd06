/*
 * Runs one map page of the application: it builds a tile map record, hands it to the map view and
 * redraws it after user actions. b4xpage_created loads the layout, fills the meters-per-pixel
 * table and the start map from stored settings. Map view events (ready, click, menu, center and
 * shape clicks) and mouse-wheel scrolls change zoom, center or settings and then call _draw.
 * _zeichne_karte_line replaces the map with a line between two points, marks both ends and chooses
 * zoom and center from their distance. _loesche_karte restores the empty start map. The timer
 * fields, _varwaszumloeschen and _fmap are shared state between these handlers.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.SQL;

/**
 * Page object whose members are dispatched by name through the framework; callSub below handles
 * one event directly and reports the rest as not found.
 */
public class osm_karte extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so the name-to-method table is built once by the first instance and reused by every
	 * later one.
	 */
	public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * On the first call this creates the runtime context bound to this instance, fills the shared
	 * htSubs table if needed and runs _class_globals, so all fields below are set before any event
	 * handler uses them.
	 */
	private void innerInitialize(anywheresoftware.b4a.BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.osm_karte", this);
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			this.ba.htSubs = htSubs;
		}
		// In shell mode _class_globals is invoked through reflection; otherwise it is raised as
		// the class_globals event, and both paths reach the same method.
		if (anywheresoftware.b4a.BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", b4j.udxlog_win.osm_karte.class).invoke(this, new Object[] {null});
		}
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _fxui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.Form _form = null;
public b4j.udxlog_win.cvmap _fcvmap = null;
public b4j.udxlog_win.comaputilities._tmap _fmap = null;
public b4j.udxlog_win.b4xdialog _fdlg = null;
public b4j.udxlog_win.preferencesdialog _fprefdlg = null;
/**
 * Set after a line is drawn or a double click zooms in; _loesche_karte does its reset only while
 * this is true and clears it afterwards.
 */
public boolean _varwaszumloeschen = false;
/**
 * Center of the last map built or zoomed here; it starts at 51/13 in b4xpage_created and is
 * replaced by a clicked point or by the midpoint of a drawn line.
 */
public b4j.udxlog_win.comaputilities._tmaplatlng _varcentervalue = null;
/**
 * Twenty entries, index 0 to 19, one per zoom level; _getzoomlevel_dist reads all of them, so it
 * needs b4xpage_created to have filled the table first.
 */
public double[] _varzoomlevel = null;
/**
 * One-shot 500 ms window for detecting a double click; _kartetimerrun tells whether a first click
 * is waiting, and _kartetimerdouble_tick closes the window.
 */
public anywheresoftware.b4a.objects.Timer _kartetimerdouble = null;
public boolean _kartetimerrun = false;
/**
 * Position of the first click of a possible double click, compared with the second click in
 * _fcvmap_mapclicked.
 */
public double _kartetemplat = 0;
public double _kartetemplon = 0;
public b4j.example.cssutils _cssutils = null;
public b4j.example.dateutils _dateutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
public b4j.udxlog_win.hamlib _hamlib = null;
public b4j.udxlog_win.comaputilities _comaputilities = null;
public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public b4j.udxlog_win.gpx_modul _gpx_modul = null;
public b4j.udxlog_win.gpx_service _gpx_service = null;
public b4j.udxlog_win.hamlibconfig _hamlibconfig = null;
public b4j.udxlog_win.karte _karte = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.logcheck _logcheck = null;
public b4j.udxlog_win.setup _setup = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
/**
 * Starts the close-request state machine at once and returns it wrapped, so the caller can wait
 * for its result.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the close request: state 0 does all the work and sets -1, so one resume call
 * finishes it.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

// Logs the page id, saves the form geometry through _formtomap_save and completes with True
// without waiting on anything.
case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("524510465","Page: "+BA.ObjectToString(parent._b4xpages._getpageid(parent))+" CloseRequest",0);
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.True);
return;

default:
continue;
            }
        }
    }
}
/**
 * Page setup: the layout must be loaded first, because the form, the dialogs and the map view used
 * below all hang off _root; the map record built here is attached to the view later in
 * _fcvmap_ready.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4a.objects.collections.List _tmplist = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
Object _scrollprocedure = null;
anywheresoftware.b4a.keywords.Common.LogImpl("523396353","OSM Page Create...",0);
_root = _root1;
_root.LoadLayout("OSMKarte",ba);
_b4xpages._settitle(this,"Karte, Kartendaten von OpenStreetMaps");
anywheresoftware.b4a.keywords.Common.LogImpl("523396361","Init OSM #2",0);
// The native parent of this page is a Form; icon and title are set on it directly.
_form = (anywheresoftware.b4j.objects.Form)(_b4xpages._getnativeparent(this));
_form.setIcon((javafx.scene.image.Image)(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject()));
_form.setTitle(BA.ObjectToString("Karte, Kartendaten von OpenStreetMaps"));
// mouse wheel on the root pane is routed to _scroll_event
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _form.getRootPane().getObject());
_scrollprocedure = _jo.CreateEventFromUI(ba,"javafx.event.EventHandler","scroll",anywheresoftware.b4a.keywords.Common.Null);
// setOnScroll replaces any scroll handler already set on the root pane.
_jo.RunMethod("setOnScroll",new Object[]{_scrollprocedure});
anywheresoftware.b4a.keywords.Common.LogImpl("523396377","Init OSM #3",0);
// meters per pixel for each zoom level
_varzoomlevel[(int) (0)] = 156412;
_varzoomlevel[(int) (1)] = 78206;
_varzoomlevel[(int) (2)] = 39103;
_varzoomlevel[(int) (3)] = 19551;
_varzoomlevel[(int) (4)] = 9776;
_varzoomlevel[(int) (5)] = 4888;
_varzoomlevel[(int) (6)] = 2444;
_varzoomlevel[(int) (7)] = 1222;
_varzoomlevel[(int) (8)] = 610.984;
_varzoomlevel[(int) (9)] = 305.492;
_varzoomlevel[(int) (10)] = 152.746;
_varzoomlevel[(int) (11)] = 76.373;
_varzoomlevel[(int) (12)] = 38.187;
_varzoomlevel[(int) (13)] = 19.093;
_varzoomlevel[(int) (14)] = 9.547;
_varzoomlevel[(int) (15)] = 4.773;
_varzoomlevel[(int) (16)] = 2.387;
_varzoomlevel[(int) (17)] = 1.193;
_varzoomlevel[(int) (18)] = 0.596;
_varzoomlevel[(int) (19)] = 0.298;
// Both dialogs are bound to _root, so they can only be created after LoadLayout; the preferences
// dialog gets a 500 by 500 size.
_fprefdlg._initialize(ba,_root,"Map",(int) (500),(int) (500));
_fdlg._initialize(ba,_root);
_tmplist = new anywheresoftware.b4a.objects.collections.List();
_tmplist.Initialize();
// Start view: latitude 51, longitude 13, zoom level 8 in the map record below.
_varcentervalue = _comaputilities._initlatlng(51,13);
// The map record gets an empty shape list, so nothing but tiles is drawn until a line is added.
_fmap = _comaputilities._initmap(_varcentervalue,(int) (8),0,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,_tmplist,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(int) (0)));
// The compass is switched off again after every new map record built in this class.
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("523396417","Init OSM #4",0);
// Display flags are read from the stored OSM settings as 0/1 numbers with fallbacks: grid, center
// and center text default to 0, zoom display to 1, scale to 0; each value goes through _bintobool.
_fmap.fShowGrid = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowGrid"),(Object)(0)))));
_fmap.fShowCenter = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0)))));
_fmap.fShowCenterLatLng = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowCenterLatLng"),(Object)(0)))));
_fmap.fShowZoom = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowZoom"),(Object)(1)))));
_fmap.fShowScale = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowScale"),(Object)(0)))));
// With no stored value the multi offline mode falls back to 4; the menu writes this key back as a
// byte.
_fcvmap._setofflinemode_multi((byte) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("OfflineMode_Multi"),(Object)(4)))));
anywheresoftware.b4a.keywords.Common.LogImpl("523396426","fin #4",0);
anywheresoftware.b4a.keywords.Common.LogImpl("523396428","......finisch",0);
return "";
}
/**
 * Saves the form geometry under the page id each time the page disappears, the same call used on
 * close and resize.
 */
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("524444929","Page: "+BA.ObjectToString(_b4xpages._getpageid(this))+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Saves the form state on every resize event, so a stream of resizes writes it many times.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("524576001","=> Resize OSM Karte: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Creates fresh empty objects for every non-module field; the zoom table is allocated here but its
 * values are set in b4xpage_created.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_fxui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_fcvmap = new b4j.udxlog_win.cvmap();
_fmap = new b4j.udxlog_win.comaputilities._tmap();
_fdlg = new b4j.udxlog_win.b4xdialog();
_fprefdlg = new b4j.udxlog_win.preferencesdialog();
_varwaszumloeschen = anywheresoftware.b4a.keywords.Common.False;
_varcentervalue = new b4j.udxlog_win.comaputilities._tmaplatlng();
// Twenty slots, matching the zoom levels 0 to 19 used by the loop in _getzoomlevel_dist.
_varzoomlevel = new double[(int) (20)];
_kartetimerdouble = new anywheresoftware.b4a.objects.Timer();
_kartetimerrun = anywheresoftware.b4a.keywords.Common.False;
_kartetemplat = 0;
_kartetemplon = 0;
return "";
}
public String  _fcvmap_centerlatlngchanged(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
return "";
}
/**
 * Opens the go-to dialog through a resumable state machine, so the method returns while the dialog
 * is still open.
 */
public void  _fcvmap_centerlatlngclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
ResumableSub_fcvMap_CenterlatlngClicked rsub = new ResumableSub_fcvMap_CenterlatlngClicked(this,_alatlng);
rsub.resume(ba, null);
}
public static class ResumableSub_fcvMap_CenterlatlngClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_CenterlatlngClicked(b4j.udxlog_win.osm_karte parent,b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) {
this.parent = parent;
this._alatlng = _alatlng;
}
b4j.udxlog_win.osm_karte parent;
b4j.udxlog_win.comaputilities._tmaplatlng _alatlng;
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Loads the dialog form from latlng.json and prefills it with the clicked center; the map _d is
// also where the new values are read from after OK.
case 0:
this.state = 1;
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"latlng.json"));
parent._fprefdlg._settitle(BA.ObjectToString("goto Lat/Lng"));
_d = new anywheresoftware.b4a.objects.collections.Map();
_d = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("lat"),(Object)(_alatlng.fLat),(Object)("lng"),(Object)(_alatlng.fLng)});
// Suspends here; resume is called again with the dialog result, and state 5 picks it up.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._fprefdlg._showdialog(_d,"OK","CANCEL"));
this.state = 5;
return;
case 5:
this.state = 1;
// The first element of the resumed result is the dialog response as an int.
_result = (Integer) result[0];
if (true) break;

case 1:
//if
this.state = 4;
// Any response other than positive leaves state 4 set, which ends the machine without changing the
// map.
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The map is recentered on the typed coordinates; the zoom level stays as it was.
parent._fcvmap._setcenterlatlng(parent._comaputilities._initlatlng(BA.ObjectToNumber(_d.Get((Object)("lat"))),BA.ObjectToNumber(_d.Get((Object)("lng")))));
anywheresoftware.b4a.keywords.Common.LogImpl("524182792","Draw #4",0);
parent._fcvmap._draw();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

default:
continue;
            }
        }
    }
}
/**
 * Empty handler whose name matches the complete event waited for in the dialogs above.
 */
public void  _complete(int _result) throws Exception{
}
/**
 * A click on the compass turns it back to direction 0.
 */
public String  _fcvmap_compassclicked(double _adirection) throws Exception{
_fcvmap._setcompassdirection(0);
return "";
}
public String  _fcvmap_compassdirectionchanged(double _adirection) throws Exception{
return "";
}
/**
 * Detects a double click by hand: the first click starts the timer, a second click before the tick
 * is compared with the first position.
 */
public String  _fcvmap_mapclicked(b4j.udxlog_win.comaputilities._tmaplatlng _clicklatlng) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("524313857","Map Click.."+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_clicklatlng.fLat))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_clicklatlng.fLng))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_kartetimerrun))+anywheresoftware.b4a.keywords.Common.CRLF,0);
// a second click near the first one while the 500 ms timer runs counts as a double click
if (_kartetimerrun==anywheresoftware.b4a.keywords.Common.False) { 
_kartetemplat = _clicklatlng.fLat;
_kartetemplon = _clicklatlng.fLng;
// The same Timer object is initialized again on each first click, with the event prefix
// KarteTimerDouble and a 500 ms interval.
_kartetimerdouble.Initialize(ba,"KarteTimerDouble",(long) (500));
_kartetimerdouble.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_kartetimerrun = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("524313870","Timer o.k..... "+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.Abs(_kartetemplat-_clicklatlng.fLat)))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.Abs(_kartetemplon-_clicklatlng.fLng)))+"",0);
// The tolerance is 5 in the units of fLat and fLng: first click 51.2/13.4, second 51.3/13.6 gives
// differences 0.1 and 0.2, both under 5, so it zooms; a second click that fails the test changes
// nothing and the window stays open until the tick.
if (anywheresoftware.b4a.keywords.Common.Abs(_kartetemplat-_clicklatlng.fLat)<5 && anywheresoftware.b4a.keywords.Common.Abs(_kartetemplon-_clicklatlng.fLng)<5) { 
anywheresoftware.b4a.keywords.Common.LogImpl("524313875","Doppelklick",0);
_kartetimerrun = anywheresoftware.b4a.keywords.Common.False;
_kartetimerdouble.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_varcentervalue = _comaputilities._initlatlng(_clicklatlng.fLat,_clicklatlng.fLng);
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
// Zooms in by one level but not past 19: level 8 becomes 9, level 19 stays 19.
_fcvmap._setzoomlevel((int) (anywheresoftware.b4a.keywords.Common.Min(_fcvmap._getzoomlevel()+1,19)));
_fcvmap._setcenterlatlng(_varcentervalue);
// Marks the map as changed, so a later _loesche_karte resets it.
_varwaszumloeschen = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("524313889","Draw #6",0);
_fcvmap._draw();
 };
 };
return "";
}
/**
 * Opens the settings dialog through a resumable state machine and returns at once.
 */
public void  _fcvmap_menuclicked() throws Exception{
ResumableSub_fcvMap_MenuClicked rsub = new ResumableSub_fcvMap_MenuClicked(this);
rsub.resume(ba, null);
}
/**
 * State machine for the settings menu: states 1 to 15 and 25 to 28 scan the menu file for the
 * current offline option, state 16 shows the dialog, 17 to 24 apply the result.
 */
public static class ResumableSub_fcvMap_MenuClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_MenuClicked(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;
byte _tmpofflinemode = (byte)0;
String _tmpofflinemode_string = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _colitems = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _options = null;
String _coloptions = "";
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;
String _s = "";
byte _b = (byte)0;
anywheresoftware.b4a.objects.collections.Map _m = null;
/**
 * Iteration state of the two nested loops, kept in fields so a loop survives between resume calls.
 */
BA.IterableList group11;
int index11;
int groupLen11;
BA.IterableList group15;
int index15;
int groupLen15;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Reads the current multi offline mode before the dialog, because the dialog needs the matching
// option text as its preselected value.
case 0:
this.state = 1;
_tmpofflinemode = parent._fcvmap._getofflinemode_multi();
_tmpofflinemode_string = "";
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
// menu_neu.json is read twice: here to search its options, and again in state 16 to build the
// dialog.
_parser.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_neu.json"));
_jroot = new anywheresoftware.b4a.objects.collections.Map();
_jroot = (anywheresoftware.b4a.objects.collections.Map)(_parser.NextObject());
_items = new anywheresoftware.b4a.objects.collections.List();
// The Items array of the JSON root; each item is a map with a key and, for the offline choice, an
// options list.
_items = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_jroot.Get((Object)("Items")))));
if (true) break;

case 1:
//for
this.state = 16;
// States 25 and 26 drive this outer loop: 25 takes the next item or leaves to state 16, 26
// increments the index.
_colitems = new anywheresoftware.b4a.objects.collections.Map();
group11 = _items;
index11 = 0;
groupLen11 = group11.getSize();
this.state = 25;
if (true) break;

case 3:
this.state = 4;
_key = BA.ObjectToString(_colitems.Get((Object)("key")));
 if (true) break;

case 4:
//if
this.state = 15;
// Only the item with key OnlineOffline is searched; every other item goes straight to state 15 and
// the next item.
if ((_key).equals("OnlineOffline")) { 
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
_options = new anywheresoftware.b4a.objects.collections.List();
_options = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_colitems.Get((Object)("options")))));
if (true) break;

case 7:
//for
this.state = 14;
group15 = _options;
index15 = 0;
groupLen15 = group15.getSize();
this.state = 27;
if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
//if
this.state = 13;
// the option matching the current offline mode starts with its number
if (_coloptions.startsWith(BA.NumberToString(_tmpofflinemode))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// Every matching option overwrites the previous one, so the last match in the list wins; with no
// match the value stays the empty string.
_tmpofflinemode_string = _coloptions;
 if (true) break;

case 13:
this.state = 28;
anywheresoftware.b4a.keywords.Common.LogImpl("523986194","ColOptions:"+_coloptions,0);
 if (true) break;

case 14:
this.state = 15;
 if (true) break;

case 15:
this.state = 26;
 if (true) break;

case 16:
this.state = 17;
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_neu.json"));
parent._fprefdlg._settitle(BA.ObjectToString("Settings"));
_d = new anywheresoftware.b4a.objects.collections.Map();
// The dialog map holds the current view settings and T_Server; ClearOffline starts as false so the
// cache is only emptied when the user ticks it.
_d = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("offlineMode"),(Object)(parent._fcvmap._getofflinemode()),(Object)("showGrid"),(Object)(parent._fcvmap._getshowgrid()),(Object)("showCenter"),(Object)(parent._fcvmap._getshowcenter()),(Object)("showCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()),(Object)("showZoom"),(Object)(parent._fcvmap._getshowzoom()),(Object)("showScale"),(Object)(parent._fcvmap._getshowscale()),(Object)("OnlineOffline"),(Object)(_tmpofflinemode_string),(Object)("ClearOffline"),(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)("T_Server"),(Object)(parent._main._ftilteserver)});
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._fprefdlg._showdialog(_d,"OK","CANCEL"));
this.state = 29;
return;
case 29:
this.state = 17;
_result = (Integer) result[0];
if (true) break;

case 17:
//if
this.state = 24;
// Only a positive response applies anything; cancel ends at state 24 with the map untouched.
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
// New values are read back from _d after the dialog closes and pushed into the map view one by
// one.
parent._fcvmap._setofflinemode(BA.ObjectToBoolean(_d.Get((Object)("offlineMode"))));
parent._fcvmap._setshowgrid(BA.ObjectToBoolean(_d.Get((Object)("showGrid"))));
parent._fcvmap._setshowcenter(BA.ObjectToBoolean(_d.Get((Object)("showCenter"))));
parent._fcvmap._setshowcenterlatlng(BA.ObjectToBoolean(_d.Get((Object)("showCenterLatLng"))));
parent._fcvmap._setshowzoom(BA.ObjectToBoolean(_d.Get((Object)("showZoom"))));
parent._fcvmap._setshowscale(BA.ObjectToBoolean(_d.Get((Object)("showScale"))));
parent._main._ftilteserver = BA.ObjectToString(_d.Get((Object)("T_Server")));
_s = BA.ObjectToString(_d.GetDefault((Object)("OnlineOffline"),(Object)("")));
// The mode number is taken from the first character of the chosen option text, the same leading
// number state 10 matched: an option starting with 3 gives mode 3.
_b = (byte)(Double.parseDouble(_s.substring((int) (0),(int) (1))));
parent._fcvmap._setofflinemode_multi(_b);
anywheresoftware.b4a.keywords.Common.LogImpl("523986227","Show Center: "+BA.ObjectToString(parent._fcvmap._getshowcenter()),0);
parent._fmap.fShowCenter = parent._fcvmap._getshowcenter();
// Stores the display flags as 1/0 and the mode byte under the same key names that b4xpage_created
// reads back; the online/offline flag and the tile server are not in this map.
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("ShowGrid"),(Object)(parent._fcvmap._getshowgrid() ? 1 : 0));
_m.Put((Object)("ShowCenter"),(Object)(parent._fcvmap._getshowcenter() ? 1 : 0));
_m.Put((Object)("fShowCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng() ? 1 : 0));
_m.Put((Object)("fShowZoom"),(Object)(parent._fcvmap._getshowzoom() ? 1 : 0));
_m.Put((Object)("fShowScale"),(Object)(parent._fcvmap._getshowscale() ? 1 : 0));
_m.Put((Object)("OfflineMode_Multi"),(Object)(_b));
// Written as the OSM settings group of the setup page's store.
parent._main._setuppage._kvs._savesetupmap("OSM",_m);
 if (true) break;

case 20:
//if
this.state = 23;
// Emptying the offline store comes after the settings are saved, so the new mode is kept even if
// this step runs.
if (BA.ObjectToBoolean(_d.GetDefault((Object)("ClearOffline"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent._fcvmap._emptydb();
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = -1;
if (true) break;

// Outer loop test: while items remain, the item at index11 becomes _colitems and state 3 reads its
// key.
case 25:
this.state = 16;
if (index11 < groupLen11) {
this.state = 3;
_colitems = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group11.Get(index11))));}
if (true) break;

case 26:
this.state = 25;
index11++;
if (true) break;

// Inner loop test over the options list; when it is exhausted, state 14 returns to the outer loop.
case 27:
this.state = 14;
if (index15 < groupLen15) {
this.state = 9;
_coloptions = BA.ObjectToString(group15.Get(index15));}
if (true) break;

case 28:
this.state = 27;
index15++;
if (true) break;

default:
continue;
            }
        }
    }
}
/**
 * Handles the ready event from the map view: attaches the current _fmap record, reapplies the
 * stored center flag and draws.
 */
public String  _fcvmap_ready() throws Exception{
_fcvmap._setmap(_fmap);
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
_fcvmap._setshowcenter(_servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
anywheresoftware.b4a.keywords.Common.LogImpl("523724042","Draw #3",0);
_fcvmap._draw();
return "";
}
/**
 * Logs half of the meters reported by the scale click under the label 128px; the view itself is
 * not changed.
 */
public String  _fcvmap_scaleclicked(double _ameters) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("524117249","128px = "+anywheresoftware.b4a.keywords.Common.TAB+BA.NumberToString(_ameters/(double)2)+" meters",0);
return "";
}
/**
 * Collects the data text of every clicked shape, one per line, and joins their types without a
 * separator before choosing a message box.
 */
public String  _fcvmap_shapesclicked(b4j.udxlog_win.comaputilities._tmaplatlng _adrawed,anywheresoftware.b4a.objects.collections.List _ashapeitems) throws Exception{
int _i = 0;
String _gettext = "";
String _typeclick = "";
{
final int step3 = 1;
final int limit3 = (int) (_ashapeitems.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// Each shape is asked for its data and type by calling its getShape_Data and getShape_Type subs by
// name.
_gettext = _gettext+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_ashapeitems.Get(_i),"getShape_Data"))+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)("\n"))+"";
_typeclick = _typeclick+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_ashapeitems.Get(_i),"getShape_Type"));
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("524248331","-+-+-+-+-+-+-+-+-",0);
anywheresoftware.b4a.keywords.Common.LogImpl("524248332",_gettext,0);
anywheresoftware.b4a.keywords.Common.LogImpl("524248333",_typeclick,0);
anywheresoftware.b4a.keywords.Common.LogImpl("524248334","-+-+-+-+-+-+-+-+-",0);
// Only a single clicked shape can match: line gives an Info box, image a Berg box, while two
// shapes such as a line and an image give lineimage and show nothing.
switch (BA.switchObjectToInt(_typeclick,"line","image")) {
case 0: {
_fxui.MsgboxAsync(ba,_gettext,"Info");
break; }
case 1: {
_fxui.MsgboxAsync(ba,_gettext,"Berg");
 break; }
}
;
return "";
}
public String  _fcvmap_zoomlevelchanged(int _azoomlevel) throws Exception{
return "";
}
/**
 * Finds a zoom level at which a distance in km fits on the form in both directions. Example: 100
 * km on an 800 by 1200 form needs 125 and 83.3 m/px; the last level above 125 is 10 (152.746), the
 * last above 83.3 is also 10, so 10 is returned.
 */
public byte  _getzoomlevel_dist(double _distanz,int _ayrad) throws Exception{
double _my_zoom_width = 0;
double _my_zoom_height = 0;
int _j = 0;
int _b_width = 0;
int _b_height = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("523658497","getZoomLevel",_fxui.Color_Blue);
// The km distance is turned into meters and divided by the form height and width to get the meters
// per pixel each side needs.
_my_zoom_height = (_distanz*1000)/(double)_form.getHeight();
_my_zoom_width = (_distanz*1000)/(double)_form.getWidth();
// highest zoom level whose meters per pixel still exceed the required value
{
final int step15 = 1;
final int limit15 = (int) (19);
_j = (int) (0) ;
for (;_j <= limit15 ;_j = _j + step15 ) {
if (_my_zoom_height<_varzoomlevel[_j]) { 
_b_height = _j;};
if (_my_zoom_width<_varzoomlevel[_j]) { 
_b_width = _j;};
 }
};
// The smaller level is taken so the distance fits along both sides; with a zero distance every
// level passes and the result is 19.
return (byte) (anywheresoftware.b4a.keywords.Common.Min(_b_height,_b_width));
}
/**
 * Entry point used by the framework: runs innerInitialize, which creates the fields, and returns
 * this instance.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.keywords.Common.LogImpl("523330817","Init OSM #1",0);
return this;
}
/**
 * Closes the double-click window: the next map click starts a new one.
 */
public String  _kartetimerdouble_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("524379393","KarteTimerDouble_Tick",0);
_kartetimerrun = anywheresoftware.b4a.keywords.Common.False;
_kartetimerdouble.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Resets the view to an empty map at 51/13, zoom 9, but only after a line draw or double-click
 * zoom set the flag.
 */
public String  _loesche_karte() throws Exception{
anywheresoftware.b4a.objects.collections.List _shapes = null;
if (_varwaszumloeschen==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("523592962","Lösche Karte",0);
_shapes = new anywheresoftware.b4a.objects.collections.List();
_shapes.Initialize();
_fmap.Initialize();
_fmap = _comaputilities._initmap(_comaputilities._initlatlng(51,13),(int) (9),0,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,_shapes,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(int) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("523592977","Draw #2",0);
_fcvmap._draw();
_varwaszumloeschen = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Reads the vertical wheel delta from the JavaFX event in the first element of the event data.
 */
public Object  _scroll_event(String _eventname,Object[] _eventdata) throws Exception{
anywheresoftware.b4j.object.JavaObject _e = null;
_e = new anywheresoftware.b4j.object.JavaObject();
_e = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _eventdata[(int) (0)]);
anywheresoftware.b4a.keywords.Common.LogImpl("523461890","Scroll Event: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_e.RunMethod("getDeltaY",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))+"",0);
// A negative delta zooms out one level; any other value, including 0, zooms in one; this method
// itself applies no bounds to the level.
if (BA.ObjectToNumber(_e.RunMethod("getDeltaY",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))<0) { 
_fcvmap._setzoomlevel((int) (_fcvmap._getzoomlevel()-1));
_fcvmap._draw();
 }else {
_fcvmap._setzoomlevel((int) (_fcvmap._getzoomlevel()+1));
_fcvmap._draw();
 };
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * Draws a line between the From and To points of _aline, computes distance and bearing for the
 * zoom, puts pins on both ends and optionally labels the target with statistics from Statistik.db.
 */
public String  _zeichne_karte_line(anywheresoftware.b4a.objects.collections.Map _aline) throws Exception{
double _distanz = 0;
double _erdradius = 0;
double _winkel = 0;
double _richtung_rad = 0;
double _richtung = 0;
int _richtung_grad = 0;
String _pinimage = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
SQL _statdb = null;
anywheresoftware.b4a.objects.collections.Map _statout = null;
anywheresoftware.b4a.objects.collections.Map _statin = null;
String _tmp_berg = "";
anywheresoftware.b4a.objects.collections.Map _statoutzum = null;
byte _j = (byte)0;
int _i = 0;
String _stattmp = "";
Object _shape = null;
anywheresoftware.b4a.objects.collections.List _shapes = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _my_tile_vonlatlng_y = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _my_tile_vonlatlng_x = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _my_tile_zumlatlng_y = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _my_tile_zumlatlng_x = null;
byte _zoomlevel = (byte)0;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _tmp_my_tile_vonlatlng_y = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _tmp_my_tile_vonlatlng_x = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _tmp_my_tile_zumlatlng_y = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _tmp_my_tile_zumlatlng_x = null;
anywheresoftware.b4a.keywords.Common.LogImpl("523527425","Zeichne_Karte_Linie",0);
anywheresoftware.b4a.keywords.Common.LogImpl("523527426",BA.ObjectToString(_aline),0);
_distanz = 0;
// earth radius in km
_erdradius = 6378.137;
// great circle angle (radians) between both points
_winkel = anywheresoftware.b4a.keywords.Common.ACos(anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_aline.Get((Object)("LatVon"))))*anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_aline.Get((Object)("LatZum"))))+anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_aline.Get((Object)("LatVon"))))*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_aline.Get((Object)("LatZum"))))*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_aline.Get((Object)("LonVon")))-BA.ObjectToNumber(_aline.Get((Object)("LonZum")))));
// The angle in radians times the radius gives km: two points 1 degree apart on the same meridian
// give 0.01745 rad, about 111.3 km.
_distanz = _erdradius*_winkel;
// When the target lies east (sine of the longitude difference not negative) the arc cosine is the
// bearing; otherwise it is mirrored as 2π minus it, giving 0 to 360 degrees after conversion.
if (anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_aline.Get((Object)("LonZum")))-BA.ObjectToNumber(_aline.Get((Object)("LonVon"))))>=0) { 
_richtung_rad = anywheresoftware.b4a.keywords.Common.ACos((anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_aline.Get((Object)("LatZum"))))-anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_aline.Get((Object)("LatVon"))))*anywheresoftware.b4a.keywords.Common.Cos(_winkel))/(anywheresoftware.b4a.keywords.Common.Sin(_winkel)*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_aline.Get((Object)("LatVon")))))) ;
 }else {
_richtung_rad = 2*anywheresoftware.b4a.keywords.Common.cPI-anywheresoftware.b4a.keywords.Common.ACos((anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_aline.Get((Object)("LatZum"))))-anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_aline.Get((Object)("LatVon"))))*anywheresoftware.b4a.keywords.Common.Cos(_winkel))/(anywheresoftware.b4a.keywords.Common.Sin(_winkel)*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_aline.Get((Object)("LatVon")))))) ;
 };
_richtung = _richtung_rad*(180/anywheresoftware.b4a.keywords.Common.cPI)*10/10;
// reduce the direction to an angle within its quadrant
if (_richtung<=90) { 
anywheresoftware.b4a.keywords.Common.LogImpl("523527450","<=90",0);
 }else {
if (_richtung<=180) { 
_richtung = _richtung-90;
 }else {
if (_richtung<=270) { 
_richtung = _richtung-180;
 }else {
_richtung = _richtung-270;
 };
 };
 };
// Rounds to whole degrees through NumberFormat with no decimals, removing any comma separator:
// 135.4 reduced to 45.4 becomes 45.
_richtung_grad = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_richtung,(int) (1),(int) (0)).replace(",","")));
// The distance decides the zoom level; the rounded angle is passed along as the second argument.
_zoomlevel = _getzoomlevel_dist(_distanz,_richtung_grad);
anywheresoftware.b4a.keywords.Common.LogImpl("523527467","xxxxx",0);
anywheresoftware.b4a.keywords.Common.LogImpl("523527483",BA.ObjectToString(_aline.GetDefault((Object)("Band"),(Object)("2m"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("523527485","XXXXXX",0);
// Default target pin, kept unless the statistics lookup below builds a name from the band states.
_pinimage = "pin_multi.png";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_tmp_berg = "";
// The target label starts as NameZum, or Ziel when the key is missing.
_tmp_berg = BA.ObjectToString(_aline.GetDefault((Object)("NameZum"),(Object)("Ziel")));
try {
// Statistics are looked up only when Statistik.db exists and the line has a target name. The
// default name Ziel skips the lookup, and so does an empty name (a target given by its locator).
if (anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_karten,"Statistik.db") && (_aline.GetDefault((Object)("NameZum"),(Object)("Ziel"))).equals("Ziel") == false && _tmp_berg.equals("") == false) { 
_statdb = new SQL();
_statdb.InitializeSQLite(_starter._pfad_karten,"Statistik.db",anywheresoftware.b4a.keywords.Common.False);
_statout = new anywheresoftware.b4a.objects.collections.Map();
// Rows 1 and 2 of TimeStamp are read as maps; row 1 supplies the date and time of the statistics
// shown in the label.
_statout = _dbutils._executemap(_statdb,"SELECT * FROM TimeStamp WHERE ID = 1",(String[])(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.LogImpl("523527498",BA.ObjectToString(_statout),0);
_statin = new anywheresoftware.b4a.objects.collections.Map();
_statin = _dbutils._executemap(_statdb,"SELECT * FROM TimeStamp WHERE ID = 2",(String[])(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.LogImpl("523527501",BA.ObjectToString(_statin),0);
_statoutzum = new anywheresoftware.b4a.objects.collections.Map();
// The target name is matched anywhere inside Berg: a NameZum of Brocken becomes the pattern
// %Brocken%.
_statoutzum = _dbutils._executemap(_statdb,"SELECT * FROM StatistikZum WHERE Berg LIKE ?",new String[]{"%"+BA.ObjectToString(_aline.GetDefault((Object)("NameZum"),(Object)("Ziel")))+"%"});
anywheresoftware.b4a.keywords.Common.LogImpl("523527504",BA.ObjectToString(_statoutzum),0);
// The target label is replaced by the matched name, the statistics time and one line per band with
// its value and calls.
_tmp_berg = ""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_statoutzum.Get((Object)("berg"))))+", "+"Statistikwerte von: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_statout.Get((Object)("datum"))))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_statout.Get((Object)("zeit"))))+"\n"+"2m  : "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_statoutzum.Get((Object)("m2"))))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_statoutzum.Get((Object)("m2_calls"))))+"  \n"+"70cm: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_statoutzum.Get((Object)("cm70"))))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_statoutzum.Get((Object)("cm70_calls"))))+"\n"+"23cm: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_statoutzum.Get((Object)("cm23"))))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_statoutzum.Get((Object)("cm23_calls"))))+"\n"+"13cm: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_statoutzum.Get((Object)("cm13"))))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_statoutzum.Get((Object)("cm13_calls"))))+"";
// pin file name is built from the status of both bands of the group, e.g. pin_g_r.png
_sb.Append("pin_");
_j = (byte) (0);
_stattmp = "";
// Band groups: 2m and 70cm start at index 1, 23cm and 13cm at index 3; any other band leaves 0 and
// keeps the default pin.
switch (BA.switchObjectToInt(_aline.GetDefault((Object)("Band"),(Object)("2m")),"2m","70cm","23cm","13cm")) {
case 0: 
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("523527516","2/70",0);
_j = (byte) (1);
 break; }
case 2: 
case 3: {
anywheresoftware.b4a.keywords.Common.LogImpl("523527519","23/13",0);
_j = (byte) (3);
 break; }
}
;
// The loop visits the two bands of the group, j and j+1; the second one adds the underscore: band
// 2m with m2 "-" and cm70 "X" gives pin_b_g.png.
if (_j>0) { 
{
final int step46 = 1;
final int limit46 = (int) (_j+1);
_i = (int) (_j) ;
for (;_i <= limit46 ;_i = _i + step46 ) {
_stattmp = "";
switch (BA.switchObjectToInt(_i,(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
_stattmp = BA.ObjectToString(_statoutzum.Get((Object)("m2")));
 break; }
case 1: {
_sb.Append("_");
_stattmp = BA.ObjectToString(_statoutzum.Get((Object)("cm70")));
 break; }
case 2: {
_stattmp = BA.ObjectToString(_statoutzum.Get((Object)("cm23")));
 break; }
case 3: {
_sb.Append("_");
_stattmp = BA.ObjectToString(_statoutzum.Get((Object)("cm13")));
 break; }
}
;
// Each band state becomes one letter: "-" gives b, "X" gives g, "5" gives r, anything else y.
switch (BA.switchObjectToInt(_stattmp,"-","X","5")) {
case 0: {
_sb.Append("b");
 break; }
case 1: {
_sb.Append("g");
 break; }
case 2: {
_sb.Append("r");
 break; }
default: {
_sb.Append("y");
 break; }
}
;
 }
};
_sb.Append(".png");
_pinimage = _sb.ToString();
 };
 };
 } 
       catch (Exception e) {
			// Any failure during the lookup is logged and drawing goes on; _pinimage stays
			// pin_multi.png unless the file name was already assigned.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("523527557",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// Statistik.db is closed on both paths; it is opened again at the next line.
if (_statdb != null) { 
_statdb.Close();}
// The new shape list holds the red line, two pins on the From point and the target pin, in that
// order.
_shapes = new anywheresoftware.b4a.objects.collections.List();
_shapes.Initialize();
_shape = _comaputilities._instanceshapeline(_fcvmap,_comaputilities._initshapeline(_comaputilities._initlatlng(BA.ObjectToNumber(_aline.Get((Object)("LatVon"))),BA.ObjectToNumber(_aline.Get((Object)("LonVon")))),_comaputilities._initlatlng(BA.ObjectToNumber(_aline.Get((Object)("LatZum"))),BA.ObjectToNumber(_aline.Get((Object)("LonZum")))),_fxui.Color_Red,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_aline.GetDefault((Object)("NameLine"),(Object)(""))));
_shapes.Add(_shape);
_shape = _comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_aline.Get((Object)("LatVon"))),BA.ObjectToNumber(_aline.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pin-orange-dot.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True),(double) (0),"PointX"));
_shapes.Add(_shape);
_shape = _comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_aline.Get((Object)("LatVon"))),BA.ObjectToNumber(_aline.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pin-pink-dot.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True),(double) (0),_aline.GetDefault((Object)("NameVon"),(Object)("Home"))));
_shapes.Add(_shape);
// The target pin uses the chosen pin image and the label built above, so clicking it shows the
// statistics.
_shape = _comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_aline.Get((Object)("LatZum"))),BA.ObjectToNumber(_aline.Get((Object)("LonZum")))),_fxui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_pinimage,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True),(double) (0),_tmp_berg));
_shapes.Add(_shape);
// The old map record is reset before a new one is built below with the shapes.
_fmap.Initialize();
// Tile numbers with pixel offsets for both points at the computed zoom; only the Y offsets are
// tested below.
_my_tile_vonlatlng_y = _fcvmap._lattotiley(BA.ObjectToNumber(_aline.Get((Object)("LatVon"))),_zoomlevel);
_my_tile_vonlatlng_x = _fcvmap._lngtotilex(BA.ObjectToNumber(_aline.Get((Object)("LonVon"))),_zoomlevel);
_my_tile_zumlatlng_y = _fcvmap._lattotiley(BA.ObjectToNumber(_aline.Get((Object)("LatZum"))),_zoomlevel);
_my_tile_zumlatlng_x = _fcvmap._lngtotilex(BA.ObjectToNumber(_aline.Get((Object)("LonZum"))),_zoomlevel);
anywheresoftware.b4a.keywords.Common.LogImpl("523527577","vY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_my_tile_vonlatlng_y))+"\n"+"vX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_my_tile_vonlatlng_x))+"\n"+"zY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_my_tile_zumlatlng_y))+"\n"+"zX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_my_tile_zumlatlng_x))+"",0);
// a point too close to the tile edge: zoom out one level
if (_my_tile_vonlatlng_y.fOffset<50 || _my_tile_zumlatlng_y.fOffset<50) { 
anywheresoftware.b4a.keywords.Common.LogImpl("523527583","--->> Zoom -1 wegen Offset",0);
_zoomlevel = (byte) (_zoomlevel-1);
_tmp_my_tile_vonlatlng_y = _fcvmap._lattotiley(BA.ObjectToNumber(_aline.Get((Object)("LatVon"))),_zoomlevel);
_tmp_my_tile_vonlatlng_x = _fcvmap._lngtotilex(BA.ObjectToNumber(_aline.Get((Object)("LonVon"))),_zoomlevel);
_tmp_my_tile_zumlatlng_y = _fcvmap._lattotiley(BA.ObjectToNumber(_aline.Get((Object)("LatZum"))),_zoomlevel);
_tmp_my_tile_zumlatlng_x = _fcvmap._lngtotilex(BA.ObjectToNumber(_aline.Get((Object)("LonZum"))),_zoomlevel);
anywheresoftware.b4a.keywords.Common.LogImpl("523527590","vY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tmp_my_tile_vonlatlng_y))+"\n"+"vX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tmp_my_tile_vonlatlng_x))+"\n"+"zY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tmp_my_tile_zumlatlng_y))+"\n"+"zX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tmp_my_tile_zumlatlng_x))+"",0);
 };
// The new center is the plain mean of both coordinates: 51/13 and 52/14 give 51.5/13.5.
_varcentervalue = _comaputilities._initlatlng((BA.ObjectToNumber(_aline.Get((Object)("LatVon")))+BA.ObjectToNumber(_aline.Get((Object)("LatZum"))))/(double)2,(BA.ObjectToNumber(_aline.Get((Object)("LonVon")))+BA.ObjectToNumber(_aline.Get((Object)("LonZum"))))/(double)2);
// Replaces the whole map record with the line shapes at the computed zoom, then attaches it to the
// view.
_fmap = _comaputilities._initmap(_varcentervalue,(int) (_zoomlevel),0,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,_shapes,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(int) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
// Marks the map as holding a line, so _loesche_karte will reset it.
_varwaszumloeschen = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("523527613","Draw #1",0);
_fcvmap._draw();
return "";
}
/**
 * Direct dispatch by name: the sender is stored for the call, B4XPAGE_CREATED calls
 * b4xpage_created with the root view, and other names return SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
