/*
 * A page that draws an elevation profile between a start point (_vlatd/_vlond) and a destination
 * (_zlatd/_zlond) of length _strecke. _zeichneprofil first looks for a cached profile in the
 * SQLite file Elevation.db. If none is found it starts _api_elevationapi and waits for its
 * API_Elevation_Fin callback, then stores the result zlib-compressed as JSON. The points are put
 * into _resultlist, reversed when _winkel is 180 or more, and plotted as terrain plus a straight
 * reference line. When the chart cursor is released, the map is moved to the matching point. The
 * coordinates, _strecke and _winkel must be set before _zeichneprofil runs, and _resultlist only
 * means something after a profile has been drawn.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Page object whose public fields are set by callers before drawing; callSub dispatches only
 * B4XPAGE_CREATED directly and reports every other name as not found.
 */
public class streckenprofil extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the reflected sub table is built by the first instance and then reused by every
     * later instance.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's FxBA only once, fills the shared sub table on first use, then runs
     * _class_globals so all fields get fresh objects before _initialize logs and returns.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.streckenprofil", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as the
        // class_globals event, and either way the field reset happens.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", streckenprofil.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
	public anywheresoftware.b4j.objects.JFX _fx = null;
	public anywheresoftware.b4j.objects.Form _form = null;
	/**
	 * Start longitude; together with _vlatd, _zlond and _zlatd it is both the request coordinates
	 * and the cache key columns LonVon/LatVon/LonZum/LatZum.
	 */
	public double _vlond = 0;
	public double _vlatd = 0;
	public double _zlond = 0;
	public double _zlatd = 0;
	public double _strecke = 0;
	/**
	 * Direction switch: below 180 the points are plotted in the order returned; at 180 or more
	 * they are reversed and the two axis names swap.
	 */
	public int _winkel = 0;
	/**
	 * Chart with two series, index 0 for terrain height and index 1 for the straight line; it is
	 * hidden until a profile has been drawn.
	 */
	public b4j.udxlog_win.xchart _xchart1 = null;
	public anywheresoftware.b4j.objects.LabelWrapper _lbl_chart = null;
	/**
	 * Points in chart order; xchart1_CursorTouch indexes it by bar position, so it must match what
	 * was last drawn.
	 */
	public anywheresoftware.b4a.objects.collections.List _resultlist = null;
	/**
	 * Filled by the API subs and passed to API_Elevation_Fin; it is held on the page, so each new
	 * request resets it.
	 */
	public anywheresoftware.b4a.objects.collections.List _resultlist_org = null;
	/**
	 * Opened at the start of a _zeichneprofil run and closed in its final state.
	 */
	public anywheresoftware.b4j.objects.SQL _sql_elev = null;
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
 * Runs up to the first WaitFor and then returns the wrapper. The points arrive through the
 * API_Elevation_Fin call, because the sub itself finishes with a null return value.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _api_elevationapi(double _latvon,double _latzum,double _lonvon,double _lonzum) throws Exception{
ResumableSub_API_elevationapi rsub = new ResumableSub_API_elevationapi(this,_latvon,_latzum,_lonvon,_lonzum);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the elevationapi GET request: each case is one step, state -1 ends it, and a
 * return after WaitFor suspends it until the HTTP job completes.
 */
public static class ResumableSub_API_elevationapi extends BA.ResumableSub {
public ResumableSub_API_elevationapi(b4j.udxlog_win.streckenprofil parent,double _latvon,double _latzum,double _lonvon,double _lonzum) {
this.parent = parent;
this._latvon = _latvon;
this._latzum = _latzum;
this._lonvon = _lonvon;
this._lonzum = _lonzum;
}
b4j.udxlog_win.streckenprofil parent;
double _latvon;
double _latzum;
double _lonvon;
double _lonzum;
anywheresoftware.b4a.objects.collections.List _locations = null;
b4j.udxlog_win.httpjob _getelev = null;
String _dls = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
anywheresoftware.b4a.objects.collections.List _geopoints = null;
anywheresoftware.b4a.objects.collections.Map _colgeopoints = null;
BA.IterableList group19;
int index19;
int groupLen19;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
parent.__c.LogImpl("5134807553","API_elevationapi",0);
_locations = new anywheresoftware.b4a.objects.collections.List();
_locations.Initialize();
// Clearing the page's list drops points from any earlier request, so API_Elevation_Fin only ever
// sees this call's results.
parent._resultlist_org.Initialize();
parent._resultlist_org.Clear();
parent.__c.LogImpl("5134807563","Rufe Daten ab",0);
_getelev = new b4j.udxlog_win.httpjob();
_dls = "";
// Builds base URL + api/Elevation/line/lat,lon/lat,lon with the setup value Elevation_Server_1 or
// its default. For example, start 50.1,8.6 and destination 50.2,8.7 give
// …/line/50.1,8.6/50.2,8.7?dataSet=SRTM_GL3&reduceResolution=0.
_dls = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault((Object)("Elevation_Server_1"),(Object)("https://api.elevationapi.com/")))+"api/Elevation/line/"+parent.__c.SmartStringFormatter("",(Object)(_latvon))+","+parent.__c.SmartStringFormatter("",(Object)(_lonvon))+"/"+parent.__c.SmartStringFormatter("",(Object)(_latzum))+","+parent.__c.SmartStringFormatter("",(Object)(_lonzum))+"?dataSet=SRTM_GL3&reduceResolution=0";
parent.__c.LogImpl("5134807566",_dls,0);
_getelev._initialize(ba,"GetElev",parent);
_getelev._download(_dls);
// Suspends until the job reports completion; it resumes at state 11 with the finished job in
// result[0].
parent.__c.WaitFor("jobdone", ba, this, (Object)(_getelev));
this.state = 11;
return;
case 11:
this.state = 1;
_getelev = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 1:
this.state = 10;
// Both outcomes end in state 10, so API_Elevation_Fin is always called, with an empty list on
// failure.
if (_getelev._success) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("5134807573","Sucess",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_getelev._getstring());
_jroot = new anywheresoftware.b4a.objects.collections.Map();
_jroot = _parser.NextObject();
_geopoints = new anywheresoftware.b4a.objects.collections.List();
// The response root is expected to be an object with a geoPoints array of point maps.
_geopoints = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_jroot.Get((Object)("geoPoints"))));
if (true) break;

case 4:
this.state = 7;
_colgeopoints = new anywheresoftware.b4a.objects.collections.Map();
group19 = _geopoints;
index19 = 0;
groupLen19 = group19.getSize();
this.state = 12;
if (true) break;

case 12:
this.state = 7;
// Index-based loop over geoPoints: state 12 tests the bound, state 6 handles the item and state 13
// advances the index.
if (index19 < groupLen19) {
this.state = 6;
_colgeopoints = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group19.Get(index19)));
}
if (true) break;

case 13:
this.state = 12;
index19++;
if (true) break;

case 6:
this.state = 13;
// Copies only elevation, latitude and longitude into a new map, which is the same key set that
// _zeichneprofil and the cursor handler read.
parent._resultlist_org.Add((Object)(parent.__c.createMap(new Object[] {(Object)("elevation"),_colgeopoints.Get((Object)("elevation")),(Object)("latitude"),_colgeopoints.Get((Object)("latitude")),(Object)("longitude"),_colgeopoints.Get((Object)("longitude"))}).getObject()));
 if (true) break;

case 7:
this.state = 10;
;
 if (true) break;

case 9:
this.state = 10;
parent.__c.LogImpl("5134807585","Error",0);
parent.__c.LogImpl("5134807586",_getelev._errormessage,0);
// Puts the error text in the chart label; the flow still continues to state 10.
parent._lbl_chart.setText((Object)("Fehler beim anfordern der Daten"));
 if (true) break;

// Releases the job, then hands the collected list to API_Elevation_Fin. That call is what resumes
// the WaitFor on api_elevation_fin in ZeichneProfil.
case 10:
this.state = -1;
;
_getelev._release();
parent.__c.LogImpl("5134807592","Fin",0);
parent.__c.LogImpl("5134807593",BA.NumberToString(parent._resultlist_org.getSize()),0);
parent.__c.CallSubNew2(ba,(Object)(parent),"API_Elevation_Fin",(Object)(parent._resultlist_org));
if (true) break;

            }
        }
    }
}

/**
 * Has no body; job completion is taken up by the WaitFor calls on jobdone in the resumable subs.
 */
public void  _jobdone(b4j.udxlog_win.httpjob _job) throws Exception{
}
/**
 * POST variant: it samples points along the straight line itself and asks the Elevation_Server_2
 * lookup service for their heights, reporting through API_Elevation_Fin the same way.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _api_openelevation(double _latvon,double _latzum,double _lonvon,double _lonzum) throws Exception{
ResumableSub_API_OpenElevation rsub = new ResumableSub_API_OpenElevation(this,_latvon,_latzum,_lonvon,_lonzum);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the POST lookup; states 11, 12 and 3 form the sampling loop, and state 13
 * resumes after the HTTP job.
 */
public static class ResumableSub_API_OpenElevation extends BA.ResumableSub {
public ResumableSub_API_OpenElevation(b4j.udxlog_win.streckenprofil parent,double _latvon,double _latzum,double _lonvon,double _lonzum) {
this.parent = parent;
this._latvon = _latvon;
this._latzum = _latzum;
this._lonvon = _lonvon;
this._lonzum = _lonzum;
}
b4j.udxlog_win.streckenprofil parent;
double _latvon;
double _latzum;
double _lonvon;
double _lonzum;
anywheresoftware.b4a.objects.collections.List _locations = null;
int _interval = 0;
double _interval_lat = 0;
double _interval_lon = 0;
anywheresoftware.b4a.objects.collections.List _lat_list = null;
anywheresoftware.b4a.objects.collections.List _lon_list = null;
double _lat0 = 0;
double _lon0 = 0;
double _lat_step = 0;
double _lon_step = 0;
int _i = 0;
anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
b4j.udxlog_win.httpjob _getelev = null;
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
int step21;
int limit21;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
parent.__c.LogImpl("5134742017","API_OpenElevation",0);
_locations = new anywheresoftware.b4a.objects.collections.List();
_locations.Initialize();
parent._resultlist_org.Initialize();
_interval = 0;
_interval_lat = 0;
_interval_lon = 0;
// one sample point roughly every 125 m, at most 900
_interval = (int) (parent.__c.Min(900,(parent._strecke*1000/(double)125)));
// Even step per sample. For example, 50 km gives 50000/125 = 400 intervals, so a latitude
// difference of 0.4 becomes 0.001 per step; 150 km would give 1200, capped at 900.
_interval_lat = (parent._zlatd-parent._vlatd)/(double)_interval;
_interval_lon = (parent._zlond-parent._vlond)/(double)_interval;
parent.__c.LogImpl("5134742037","Intervall: "+parent.__c.SmartStringFormatter("",(Object)(_interval))+"",0);
_lat_list = new anywheresoftware.b4a.objects.collections.List();
_lon_list = new anywheresoftware.b4a.objects.collections.List();
_lat_list.Initialize();
_lon_list.Initialize();
_lat_list.Add((Object)(parent._vlatd));
_lon_list.Add((Object)(parent._vlond));
_lat0 = 0;
_lat0 = parent._vlatd;
_lon0 = 0;
_lon0 = parent._vlond;
// The start point goes in first, so the request holds _interval+1 points (401 for 400 intervals);
// with _interval 0 the loop adds nothing more.
_locations.Add((Object)(parent.__c.createMap(new Object[] {(Object)("latitude"),(Object)(_lat0),(Object)("longitude"),(Object)(_lon0)}).getObject()));
_lat_step = 0;
_lon_step = 0;
if (true) break;

case 1:
this.state = 4;
step21 = 1;
limit21 = _interval;
_i = (int) (1) ;
this.state = 11;
if (true) break;

case 11:
this.state = 4;
if ((step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21)) this.state = 3;
if (true) break;

case 12:
this.state = 11;
_i = ((int)(0 + _i + step21)) ;
if (true) break;

case 3:
this.state = 12;
// Each point is the previous one plus the step, so the last point is the destination up to
// accumulated rounding.
_lat_step = _lat0+_interval_lat;
_lon_step = _lon0+_interval_lon;
_lon0 = _lon_step;
_lat0 = _lat_step;
_locations.Add((Object)(parent.__c.createMap(new Object[] {(Object)("latitude"),(Object)(_lat_step),(Object)("longitude"),(Object)(_lon_step)}).getObject()));
 if (true) break;

case 4:
this.state = 5;
;
_jsongenerator = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// The request body has the form {"locations":[{"latitude":…,"longitude":…},…]}.
_m.Put((Object)("locations"),(Object)(_locations.getObject()));
_jsongenerator.Initialize(_m);
parent.__c.LogImpl("5134742070","Rufe Daten ab",0);
_getelev = new b4j.udxlog_win.httpjob();
_getelev._initialize(ba,"GetElev",parent);
_getelev._poststring(BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault((Object)("Elevation_Server_2"),(Object)("https://api.open-elevation.com/")))+"api/v1/lookup",_jsongenerator.ToString());
// The content type is set on the request before WaitFor suspends.
_getelev._getrequest().SetContentType("application/json");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_getelev));
this.state = 13;
return;
case 13:
this.state = 5;
_getelev = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 5:
this.state = 10;
if (_getelev._success) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
parent.__c.LogImpl("5134742080","Sucess",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_getelev._getstring());
_jroot = new anywheresoftware.b4a.objects.collections.Map();
_jroot = _parser.NextObject();
// Takes the service's results array as the page's list directly, unlike the GET variant, which
// builds fresh three-key maps.
parent._resultlist_org = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_jroot.Get((Object)("results"))));
 if (true) break;

case 9:
this.state = 10;
parent.__c.LogImpl("5134742089","Error",0);
parent.__c.LogImpl("5134742090",_getelev._errormessage,0);
parent._lbl_chart.setText((Object)("Fehler beim anfordern der Daten"));
 if (true) break;

case 10:
this.state = -1;
;
_getelev._release();
parent.__c.LogImpl("5134742096","Größe: "+BA.NumberToString(parent._resultlist_org.getSize()),0);
parent.__c.CallSubNew2(ba,(Object)(parent),"API_Elevation_Fin",(Object)(parent._resultlist_org));
if (true) break;

            }
        }
    }
}

/**
 * On close the window geometry is saved under this page's id, and True is returned so the page may
 * close.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.streckenprofil parent) {
this.parent = parent;
}
b4j.udxlog_win.streckenprofil parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
parent.__c.LogImpl("5135069697","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
if (true) {
parent.__c.ReturnFromResumableSub(this,parent.__c.True);return;};
if (true) break;

            }
        }
    }
}

/**
 * Loads the LinkPfad layout, sets title and icon, and shows the placeholder label while the chart
 * stays hidden until _zeichneprofil draws.
 */
public String _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
__c.LogImpl("5134610945","Create Strecken Profil",0);
_root = _root1;
_root.LoadLayout("LinkPfad",ba);
_b4xpages._settitle(this,"Höhenprofil");
_form = _b4xpages._getnativeparent(this);
_form.setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
_lbl_chart.setVisible(__c.True);
_lbl_chart.setText((Object)("Streckenprofil"+__c.CRLF+"(Daten werden bereitgestellt von elevationapi.com,"+__c.CRLF+"siehe auch Handbuch)"));
_xchart1._setvisible(__c.False);
return "";
}
/**
 * Saves the native form's state under the page id whenever the page disappears.
 */
public String _b4xpage_disappear() throws Exception{
__c.LogImpl("5135004161","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Saves the form state on every resize as well, so the stored size tracks the last one.
 */
public String _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("5135135233","=>Resize"+_b4xpages._getpageid(this)+": "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Gives every object field a new instance and zeroes the numbers; it runs from innerInitialize, so
 * coordinates must be set after _initialize.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
// start and destination coordinates
_vlond = 0;
_vlatd = 0;
_zlond = 0;
_zlatd = 0;
// path length in km
_strecke = 0;
_winkel = 0;
_xchart1 = new b4j.udxlog_win.xchart();
_lbl_chart = new anywheresoftware.b4j.objects.LabelWrapper();
_resultlist = new anywheresoftware.b4a.objects.collections.List();
_resultlist_org = new anywheresoftware.b4a.objects.collections.List();
_sql_elev = new anywheresoftware.b4j.objects.SQL();
return "";
}
/**
 * Must be called before any other method, since it creates ba and the field objects.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
__c.LogImpl("5134545409","Init Strecken Profil",0);
return this;
}
/**
 * Returns the page to its initial look: an empty chart is redrawn and hidden, and the same
 * placeholder text as in B4XPage_Created is shown.
 */
public String  _loescheprofil() throws Exception{
_xchart1._cleardata();
_xchart1._drawchart();
_xchart1._setvisible(__c.False);
_lbl_chart.setVisible(__c.True);
_lbl_chart.setText((Object)("Streckenprofil"+__c.CRLF+"(Daten werden bereitgestellt von elevationapi.com,"+__c.CRLF+"siehe auch Handbuch)"));
return "";
}
public String  _xchart1_cursortouch(int _event,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
b4j.udxlog_win.comaputilities._tmaplatlng _latlng = null;
// event 2: cursor released
if (_event==2) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
// Position is a bar index into _resultlist, which is in chart order after any reversal, so the map
// goes to the point under the cursor.
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_resultlist.Get(_position)));
_latlng = new b4j.udxlog_win.comaputilities._tmaplatlng();
_latlng.fLat = BA.ObjectToNumber(_m.Get((Object)("latitude")));
_latlng.fLng = BA.ObjectToNumber(_m.Get((Object)("longitude")));
// Centers the OSM map page on the point, using the name PointX.
_main._page_osm_karte._fcvmap._moveto(_latlng,"PointX");
 };
return "";
}
/**
 * Fire-and-forget: it returns at the first WaitFor, and the chart appears only when the state
 * machine finishes.
 */
public void  _zeichneprofil() throws Exception{
new ResumableSub_ZeichneProfil(this).resume(ba, null);
}
/**
 * State machine with error handling: catchState names the state an exception jumps to, and 0 means
 * rethrow.
 */
public static class ResumableSub_ZeichneProfil extends BA.ResumableSub {
public ResumableSub_ZeichneProfil(b4j.udxlog_win.streckenprofil parent) {
this.parent = parent;
}
b4j.udxlog_win.streckenprofil parent;
int _interval = 0;
anywheresoftware.b4a.randomaccessfile.CompressedStreams _compress = null;
anywheresoftware.b4a.objects.collections.List _loclist = null;
String _q = "";
int _id = 0;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _c = null;
byte[] _b = null;
anywheresoftware.b4j.objects.collections.JSONParser _jsonparser = null;
anywheresoftware.b4a.objects.collections.List _reslist = null;
anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
byte[] _compressed = null;
int _i = 0;
int _minh = 0;
int _maxh = 0;
double _streckepunkt = 0;
double _p = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _temp_z_org = 0;
int _temp_s_org = 0;
int _temp_z = 0;
int _temp_s = 0;
double _h_stufe = 0;
double _h = 0;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.Map _colresults = null;
int _elevation = 0;
int step62;
int limit62;
BA.IterableList group91;
int index91;
int groupLen91;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("5134676481","vLat: "+parent.__c.SmartStringFormatter("",(Object)(parent._vlatd))+parent.__c.CRLF+"vLon: "+parent.__c.SmartStringFormatter("",(Object)(parent._vlond))+parent.__c.CRLF+"zLat: "+parent.__c.SmartStringFormatter("",(Object)(parent._zlatd))+parent.__c.CRLF+"zLon: "+parent.__c.SmartStringFormatter("",(Object)(parent._zlond))+parent.__c.CRLF+"Strekenlänge: "+parent.__c.SmartStringFormatter("",(Object)(parent._strecke))+parent.__c.CRLF+"Winkel: "+parent.__c.SmartStringFormatter("",(Object)(parent._winkel))+"",0);
_interval = 0;
_compress = new anywheresoftware.b4a.randomaccessfile.CompressedStreams();
_loclist = new anywheresoftware.b4a.objects.collections.List();
_loclist.Initialize();
_loclist.Clear();
// Shows the loading text and hides the chart until drawing in state 66.
parent._lbl_chart.setVisible(parent.__c.True);
parent._lbl_chart.setText((Object)("Lade Daten...."));
parent._xchart1._setvisible(parent.__c.False);
if (true) break;

case 1:
this.state = 29;
// An existing database file is searched for a cached profile; otherwise the file and table are
// created, and the flow continues with an empty _loclist.
if (parent.__c.File.Exists(parent._starter._pfad_service,"Elevation.db")) { 
this.state = 3;
}else {
this.state = 28;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 26;
// Any error in the lookup goes to state 25, is logged, and leaves _loclist empty, so the profile
// is fetched instead.
this.catchState = 25;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 25;
parent._sql_elev.InitializeSQLite(parent._starter._pfad_service,"Elevation.db",parent.__c.False);
// look up a cached profile for this path
_q = "";
_q = "SELECT id FROM Elevation WHERE (LatVon = '"+parent.__c.SmartStringFormatter("",(Object)(parent._vlatd))+"' AND LatZum ='"+parent.__c.SmartStringFormatter("",(Object)(parent._zlatd))+"' AND LonVon = '"+parent.__c.SmartStringFormatter("",(Object)(parent._vlond))+"' AND LonZum ='"+parent.__c.SmartStringFormatter("",(Object)(parent._zlond))+"')";
parent.__c.LogImpl("5134676503",_q,0);
_id = 0;
// If the query yields nothing parsable, parseDouble throws, catchState 25 logs it, and the flow
// continues to fetching.
_id = (int)(Double.parseDouble(parent._sql_elev.ExecQuerySingleResult(_q)));
parent.__c.LogImpl("5134676505","ID: "+BA.NumberToString(_id),0);
if (true) break;

case 7:
this.state = 23;
// Only a positive id reads the blob; otherwise _loclist stays empty.
if (_id>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 19;
// Errors while reading the blob are logged in state 18; state 19 then restores catchState 25 and
// closes the cursor.
this.catchState = 18;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 18;
_c = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_c = parent._sql_elev.ExecQuery("SELECT Daten FROM Elevation WHERE id = '"+parent.__c.SmartStringFormatter("",(Object)(_id))+"'");
if (true) break;

case 13:
this.state = 16;
if (_c.NextRow()) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// The blob holds zlib-compressed UTF-8 JSON, an array of point maps, in the same format written in
// state 34.
_b = _compress.DecompressBytes(_c.GetBlob("Daten"),"zlib");
_jsonparser = new anywheresoftware.b4j.objects.collections.JSONParser();
_jsonparser.Initialize(parent.__c.BytesToString(_b,(int) (0),_b.length,"UTF-8"));
_loclist = new anywheresoftware.b4a.objects.collections.List();
_loclist = _jsonparser.NextArray();
 if (true) break;

case 16:
this.state = 19;
;
 if (true) break;

case 18:
this.state = 19;
this.catchState = 25;
parent.__c.LogImpl("5134676519",parent.__c.LastException(ba).getMessage(),0);
 if (true) break;

case 19:
this.state = 22;
this.catchState = 25;
// Reached after both a successful read and a caught read error, so the cursor is closed in either
// case.
if (_c.IsInitialized()) {
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_c.Close();
 if (true) break;

case 22:
this.state = 23;
;
 if (true) break;

case 23:
this.state = 26;
;
 if (true) break;

case 25:
this.state = 26;
this.catchState = 0;
parent.__c.LogImpl("5134676527",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 26:
this.state = 29;
this.catchState = 0;
;
if (true) break;

case 28:
this.state = 29;
// Opening with create set to True makes the file; the table keys each profile by the four
// coordinates stored as TEXT.
parent._sql_elev.InitializeSQLite(parent._starter._pfad_service,"Elevation.db",parent.__c.True);
parent._sql_elev.ExecNonQuery("CREATE TABLE IF NOT EXISTS Elevation(id INTEGER PRIMARY KEY AUTOINCREMENT, LatVon TEXT, LatZum TEXT, LonVon TEXT, LonZum TEXT, Daten BLOB)");
 if (true) break;

case 29:
this.state = 38;
// An empty _loclist means no cache hit, whether from a missing row, a missing file or a caught
// error.
if (_loclist.getSize()<1) { 
this.state = 31;
}else {
this.state = 37;
}if (true) break;

case 31:
this.state = 32;
// nothing cached: fetch from the elevation service
parent._api_elevationapi(parent._vlatd,parent._zlatd,parent._vlond,parent._zlond);
// A null sender accepts any API_Elevation_Fin call; result[0] is the list passed by
// _api_elevationapi.
parent.__c.WaitFor("api_elevation_fin", ba, this, null);
this.state = 70;
return;
case 70:
this.state = 32;
_reslist = (anywheresoftware.b4a.objects.collections.List) result[0];
;
if (true) break;

case 32:
this.state = 35;
// Only non-empty results are stored, so a failed request is not cached.
if (_reslist.getSize()>0) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
parent.__c.LogImpl("5134676541",BA.ObjectToString(_reslist),0);
_jsongenerator = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize2(_reslist);
_compressed = new byte[(int) (0)];
;
_compressed = _compress.CompressBytes(_jsongenerator.ToString().getBytes("UTF8"),"zlib");
// Coordinates are bound in the same order as the column list: LatVon, LatZum, LonVon, LonZum.
parent._sql_elev.ExecNonQuery2("INSERT OR REPLACE INTO Elevation(LatVon, LatZum, LonVon, LonZum, Daten) VALUES (?,?,?,?,?)",parent.__c.ArrayToList((Object[])(new Object[]{(Object)(parent._vlatd),(Object)(parent._zlatd),(Object)(parent._vlond),(Object)(parent._zlond),(Object)(_compressed)})));
 if (true) break;

case 35:
this.state = 38;
 if (true) break;

case 37:
this.state = 38;
_reslist = new anywheresoftware.b4a.objects.collections.List();
// A cache hit uses the decoded list as the result, skipping the request.
_reslist.Initialize2(_loclist);
 if (true) break;

case 38:
this.state = 69;
// With no points nothing is drawn; state 68 only logs and then closes the database.
if (_reslist.getSize()>0) { 
this.state = 40;
}else {
this.state = 68;
}if (true) break;

case 40:
this.state = 41;
// The number of gaps between points: 401 points give 400.
_interval = (int) (_reslist.getSize()-1);
parent._resultlist.Initialize();
parent._resultlist.Clear();
if (true) break;

case 41:
this.state = 50;
// Below 180 the list is used as is; otherwise state 46 fills _resultlist from last to first.
if (parent._winkel<180) { 
this.state = 43;
}else {
this.state = 45;
}if (true) break;

case 43:
this.state = 50;
parent._resultlist.Initialize2(_reslist);
 if (true) break;

case 45:
this.state = 46;
if (true) break;

case 46:
// points run from the destination back, so reverse them
this.state = 49;
step62 = -1;
limit62 = (int) (0);
_i = (int) (_reslist.getSize()-1) ;
this.state = 71;
if (true) break;

case 71:
this.state = 49;
if ((step62 > 0 && _i <= limit62) || (step62 < 0 && _i >= limit62)) this.state = 48;
if (true) break;

case 72:
this.state = 71;
_i = ((int)(0 + _i + step62)) ;
if (true) break;

case 48:
this.state = 72;
parent._resultlist.Add(_reslist.Get(_i));
 if (true) break;

case 49:
this.state = 50;
if (true) break;

case 50:
this.state = 51;
;
_minh = 0;
_maxh = 0;
// Minimum starts at 500000 so the first height replaces it; maximum starts at 0, so all-negative
// heights leave it at 0.
_minh = (int) (500000);
_streckepunkt = 0;
// Km per gap, used for the labels, which count down from _strecke. For example, 50 km over 400
// gaps is 0.125 km, so labels go 50.0km, 49.9km (49.875), and so on.
_streckepunkt = parent._strecke/(double)_interval;
_p = 0;
_p = parent._strecke;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._resultlist.Get((int) (0))));
_temp_z_org = 0;
_temp_s_org = 0;
// Heights of the first and last points in chart order, used for the straight reference line.
_temp_z_org = (int) (BA.ObjectToNumber(_m.Get((Object)("elevation"))));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._resultlist.Get((int) (parent._resultlist.getSize()-1))));
_temp_s_org = (int) (BA.ObjectToNumber(_m.Get((Object)("elevation"))));
_temp_z = 0;
_temp_s = 0;
 if (true) break;

case 51:
this.state = 56;
// Both branches start the line at the first point of _resultlist and step toward the last. For
// example, 200 m and 600 m over 400 gaps give a step of 1 m per bar.
if (parent._winkel<180) { 
this.state = 53;
}else {
this.state = 55;
}if (true) break;

case 53:
this.state = 56;
_temp_z = _temp_z_org;
_temp_s = _temp_s_org;
_h_stufe = (_temp_s-_temp_z)/(double)_interval;
_h = _temp_z;
 if (true) break;

case 55:
this.state = 56;
_temp_z = _temp_s_org;
_temp_s = _temp_z_org;
_h_stufe = (_temp_z-_temp_s)/(double)_interval;
_h = _temp_s;
 if (true) break;

case 56:
this.state = 57;
;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
parent._xchart1._cleardata();
// Series order must match the two-value arrays added per point: terrain first, straight line
// second.
parent._xchart1._addline("Höhe",parent._xui.Color_DarkGray);
parent._xchart1._addline("Direkt",parent._xui.Color_Red);
 if (true) break;

case 57:
this.state = 60;
_colresults = new anywheresoftware.b4a.objects.collections.Map();
group91 = parent._resultlist;
index91 = 0;
groupLen91 = group91.getSize();
this.state = 73;
if (true) break;

case 73:
this.state = 60;
if (index91 < groupLen91) {
this.state = 59;
_colresults = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group91.Get(index91)));
}
if (true) break;

case 74:
this.state = 73;
index91++;
if (true) break;

case 59:
this.state = 74;
_elevation = (int) (BA.ObjectToNumber(_colresults.Get((Object)("elevation"))));
// Tracks the height range while adding points, so the scales can be fixed afterwards.
_minh = (int) (parent.__c.Min(_minh,_elevation));
_maxh = (int) (parent.__c.Max(_maxh,_elevation));
// terrain height and the straight line between both endpoints
parent._xchart1._addbarmultiplepoint(""+parent.__c.SmartStringFormatter("",(Object)(parent.__c.NumberFormat(_p,(int) (1),(int) (1))))+"km",new double[]{(double) (_elevation),_h});
_p = _p-_streckepunkt;
_h = _h+_h_stufe;
_l.Add((Object)(_elevation));
 if (true) break;

case 60:
this.state = 61;
parent._xchart1._setautomaticscale(parent.__c.False);
// Both series get the same fixed range, 5 m beyond the extremes and never below 0. For example,
// min 120 and max 480 give 115 to 485.
parent._xchart1._setyscalenminvalue((int) (0),parent.__c.Max(0,_minh-5));
parent._xchart1._setyscalenminvalue((int) (1),parent.__c.Max(0,_minh-5));
parent._xchart1._setyscalenmaxvalue((int) (0),_maxh+5);
parent._xchart1._setyscalenmaxvalue((int) (1),_maxh+5);
parent._xchart1._setscalevalues("1!5!10");
parent._xchart1._setdifferentscales(parent.__c.True);
 if (true) break;

case 61:
this.state = 66;
// The axis names swap along with the point order, so each one stays at the end of the chart where
// its point is drawn.
if (parent._winkel>=180) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
this.state = 66;
parent._xchart1._setyaxisname("zum QTH");
parent._xchart1._setyaxisname2("Eigener Standort");
 if (true) break;

case 65:
this.state = 66;
parent._xchart1._setyaxisname2("zum QTH");
parent._xchart1._setyaxisname("Eigener Standort");
 if (true) break;

case 66:
this.state = 69;
// The chart is drawn without an x scale or titles, then made visible while the label is hidden and
// cleared.
parent._xchart1._setdrawxscale(parent.__c.False);
parent._xchart1._setxaxisname("");
parent._xchart1._settitle("");
parent._xchart1._drawchart();
parent._xchart1._setvisible(parent.__c.True);
parent._lbl_chart.setVisible(parent.__c.False);
parent._lbl_chart.setText((Object)(""));
 if (true) break;

case 68:
this.state = 69;
parent.__c.LogImpl("5134676664","Error Zeichne Profil",0);
parent.__c.LogImpl("5134676665",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 69:
this.state = -1;
;
// Every path ends here, so the database opened in state 6 or 28 is closed once per run.
parent._sql_elev.Close();
if (true) break;

            }
        } 
        catch (Exception e) {
			// An exception outside any try region is rethrown; otherwise it is recorded for
			// LastException and execution continues at catchState.
			if (catchState == 0) throw e;
			state = catchState;
			ba.setLastException(e);}
		}
    }
}

/**
 * Has no body; it is the target of CallSubNew2, and the list it receives is used by the WaitFor in
 * ZeichneProfil.
 */
public void _api_elevation_fin(anywheresoftware.b4a.objects.collections.List _resliste) throws Exception{
}
/**
 * Only B4XPAGE_CREATED is dispatched here; every other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
