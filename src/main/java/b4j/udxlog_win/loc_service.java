/*
 * Converts between Maidenhead locators and latitude/longitude, computes distance and bearing, and
 * resolves a summit name or reference to a position. _searchloc tries the BergePos.db database,
 * then the GMA locator list, then a locator written in the text itself, and its maps feed
 * _getdist. _setlocstatus is a resumable routine that reads the from and to fields of the main
 * page, may wait on _get_gma_refs._singlereftodb before searching again, then shows distance and
 * bearing and draws the map line and elevation profile, or clears both when no valid locator is
 * found. All state is static and shared through ba and the module references.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class loc_service {
	public static loc_service mostCurrent = new loc_service();
	public static BA ba;
    
	static {
		
    ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.loc_service", null);
	ba.loadHtSubs(loc_service.class);
		
    // Only under a ShellBA are the SHELL and CREATE events raised here; otherwise the static block
    // just builds the BA and loads the subs.
    if (ba.getClass().getName().endsWith("ShellBA")) {
		ba.raiseEvent2(null, true, "SHELL", false);
		ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.loc_service", ba);
	}
	}
    public static Class<?> getObject() {
		return loc_service.class;
	}
public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.JFX _fx = null;
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
public static b4j.udxlog_win.hamlib _hamlib = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.hamlibconfig _hamlibconfig = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;

public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
return "";
}
/**
 * Tells whether the text is a plain six-character locator, answering False rather than throwing on
 * bad input.
 */
public static boolean  _chkloc(String _loc) throws Exception{
try { 
// Empty text is rejected before the regex. The text is uppercased, so "jn58td" passes, and the
// whole text must match, so only six-character locators such as JN58TD pass, not eight- or
// ten-character ones.
if ((_loc).equals("")) { 
if (true) return __c.False;};
if (true) return __c.Regex.IsMatch("[A-R]{2}[0-9]{2}[A-X]{2}",_loc.toUpperCase());
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
__c.LogImpl("5121569289","Error bei ChkLoc",0);
__c.LogImpl("5121569290",BA.ObjectToString(__c.LastException(ba)),0);
if (true) return __c.False;
 };
return false;
}
/**
 * Returns the first locator-shaped word in the text in the case it was written: six characters, or
 * eight when two more digits follow. Returns "" when there is none. Example: "Gipfel jn58td" gives
 * "jn58td".
 */
public static String  _extrahierelocator(String _text) throws Exception{
String _regexstring = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher = null;
// The \b boundaries stop a match inside a longer token, so "XJN58TD" yields nothing.
_regexstring = "\\b[A-Ra-r]{2}\\d{2}[A-Xa-x]{2}(\\d{2})?\\b";
_matcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_matcher = __c.Regex.Matcher(_regexstring,_text);
if (_matcher.Find()) { 
if (true) return _matcher.getMatch();
 }else {
if (true) return "";
 };
return "";
}
/**
 * Both maps need "lat" and "lon" in degrees, as numbers or numeric text. Returns "E" (distance in
 * km, one decimal) and "R" (initial bearing, whole degrees) as formatted strings and writes the
 * same to lbl_dist. If either map is uninitialized or the math throws, the returned map is empty
 * and the label stays blank.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getdist(anywheresoftware.b4a.objects.collections.Map _vpos,anywheresoftware.b4a.objects.collections.Map _zpos) throws Exception{
double _a1 = 0;
double _a2 = 0;
double _b1 = 0;
double _b2 = 0;
double _c = 0;
double _r = 0;
double _ri = 0;
double _de = 0;
double _dl = 0;
double _ps = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
_a1 = 0;
_a2 = 0;
_b1 = 0;
_b2 = 0;
_c = 0;
_r = 0;
_ri = 0;
_de = 0;
_dl = 0;
_ps = 0;
_m = new anywheresoftware.b4a.objects.collections.Map();
__c.LogImpl("5121438209","getDist",0);
__c.LogImpl("5121438210","-> Von: "+__c.SmartStringFormatter("",_vpos.getObject())+"",0);
__c.LogImpl("5121438211","-> Zum: "+__c.SmartStringFormatter("",_zpos.getObject())+"",0);
_m.Initialize();
// Cleared first so a skipped or failed calculation leaves no stale value on the label.
_b4xpages._mainpage()._lbl_dist.setText("");
if (_vpos.IsInitialized() && _zpos.IsInitialized()) { 
try { 
// Haversine distance on the earth radius, then initial bearing
_r = 6378.137;
// Degrees to radians; _ri is the latitude difference and _dl the longitude difference, target
// minus origin.
_a1 = BA.ObjectToNumber(_vpos.Get((Object)("lat")))*__c.Pi/(double)180;
_a2 = BA.ObjectToNumber(_zpos.Get((Object)("lat")))*__c.Pi/(double)180;
_ri = _a2-_a1;
_dl = (BA.ObjectToNumber(_zpos.Get((Object)("lon")))*__c.Pi/(double)180)-(BA.ObjectToNumber(_vpos.Get((Object)("lon")))*__c.Pi/(double)180);
// The haversine term is clamped to 0..1 so rounding can never make either square root negative;
// _ps is the central angle in radians. Example: points one degree of latitude apart give _ps =
// 0.017453 and _c = 6378.137 × 0.017453 ≈ 111.3 km.
_ps = 2*__c.ATan2(__c.Sqrt(__c.Max(0,__c.Min(1,__c.Sin(_ri/(double)2)*__c.Sin(_ri/(double)2)+__c.Cos(_a1)*__c.Cos(_a2)*__c.Sin(_dl/(double)2)*__c.Sin(_dl/(double)2)))),__c.Sqrt(1-__c.Max(0,__c.Min(1,__c.Sin(_ri/(double)2)*__c.Sin(_ri/(double)2)+__c.Cos(_a1)*__c.Cos(_a2)*__c.Sin(_dl/(double)2)*__c.Sin(_dl/(double)2)))));
_c = _r*_ps;
// _b1 and _b2 are the east and north parts of the initial direction, so atan2 gives the bearing
// from north, between -180 and 180 degrees after conversion.
_b1 = __c.Cos(_a2)*__c.Sin(_dl);
_b2 = __c.Cos(_a1)*__c.Sin(_a2)-__c.Sin(_a1)*__c.Cos(_a2)*__c.Cos(_dl);
_de = __c.ATan2(_b1,_b2);
_de = _de*360/(double)(2*__c.Pi);
// Adding 360 and taking the remainder maps negatives into 0..360, so -90 becomes 270. Example: on
// the equator with the target further east, _b1 > 0 and _b2 = 0, giving 90°.
_de = (_de+360)%360;
// The stored values are formatted text; the profile step removes commas before turning "E" back
// into a number.
_m.Put((Object)("E"),(Object)(__c.NumberFormat(_c,(int) (1),(int) (1))));
_m.Put((Object)("R"),(Object)(__c.NumberFormat(_de,(int) (1),(int) (0))));
_b4xpages._mainpage()._lbl_dist.setText(""+__c.SmartStringFormatter("",(Object)(__c.NumberFormat(_c,(int) (1),(int) (1))))+"km, "+__c.SmartStringFormatter("",(Object)(__c.NumberFormat(_de,(int) (1),(int) (0))))+"°");
 } 
       catch (Exception e33) {
			ba.setLastException(e33);
__c.LogImpl("5121438302",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
if (true) return _m;
return null;
}
/**
 * Distance in km between two locators, each taken at its subsquare centre by _loc2latlon. With _li
 * true the result is _servicemodul._abrunden(d) plus one; otherwise it is d rounded to whole km.
 * An error leaves d at 0.
 */
public static double  _getdistloc(String _vloc,String _zloc,boolean _li) throws Exception{
anywheresoftware.b4a.objects.collections.Map _vpos = null;
anywheresoftware.b4a.objects.collections.Map _zpos = null;
double _d = 0;
__c.LogImpl("5121372673","getDistLoc",0);
_vpos = new anywheresoftware.b4a.objects.collections.Map();
_zpos = new anywheresoftware.b4a.objects.collections.Map();
try { 
_vpos.Initialize();
// A locator shorter than six characters comes back as 0,0 rather than uninitialized, so the
// distance is then measured to that point.
_vpos = _loc2latlon(_vloc);
_zpos.Initialize();
_zpos = _loc2latlon(_zloc);
_d = 0;
if (_vpos.IsInitialized() && _zpos.IsInitialized()) { 
// great circle distance (spherical law of cosines)
_d = 6378.137*__c.ACos(__c.SinD(BA.ObjectToNumber(_vpos.Get((Object)("b"))))*__c.SinD(BA.ObjectToNumber(_zpos.Get((Object)("b"))))+__c.CosD(BA.ObjectToNumber(_vpos.Get((Object)("b"))))*__c.CosD(BA.ObjectToNumber(_zpos.Get((Object)("b"))))*__c.CosD(BA.ObjectToNumber(_vpos.Get((Object)("l")))-BA.ObjectToNumber(_zpos.Get((Object)("l")))));
 };
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
__c.LogImpl("5121372704","getDistLoc Error",0);
__c.LogImpl("5121372705",BA.ObjectToString(__c.LastException(ba)),0);
 };
if (_li) { 
if (true) return (double) (_servicemodul._abrunden(_d)+1);
 }else {
// NumberFormat with zero fraction digits rounds and may add commas as grouping, so they are
// removed to let parseDouble read "1,234" as 1234.
if (true) return (double)(Double.parseDouble(__c.NumberFormat(_d,(int) (1),(int) (0)).replace(",","")));
 };
return 0;
}
/**
 * Takes latitude _b1 and longitude _l1 in degrees. Returns "norm" with six characters and "fine"
 * with ten, the same six followed by a digit pair and a letter pair. Each stage keeps the
 * fractional remainder of the one before and scales it by 10 or 24.
 */
public static anywheresoftware.b4a.objects.collections.Map  _latlon2loc(double _b1,double _l1) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rmap = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _longloc = null;
double _l = 0;
double _b = 0;
double _b2 = 0;
double _b3 = 0;
double _b4 = 0;
double _l2 = 0;
double _l3 = 0;
double _l4 = 0;
_rmap = new anywheresoftware.b4a.objects.collections.Map();
_longloc = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_l = 0;
_b = 0;
_b2 = 0;
_b3 = 0;
_b4 = 0;
_l2 = 0;
_l3 = 0;
_l4 = 0;
_rmap.Initialize();
_longloc.Initialize();
// Shifting by 180 and 90 makes both values non-negative, so truncation to int yields indexes from
// 0.
_l = _l1+180;
_b = _b1+90;
// field
_l = _l/(double)20+0.0000001;
_b = _b/(double)10+0.0000001;
_longloc.Append(BA.ObjectToString(__c.Chr((int) (65+_l)))).Append(BA.ObjectToString(__c.Chr((int) (65+_b))));
// square
_l2 = _l-__c.Floor(_l);
_b2 = _b-__c.Floor(_b);
// Continuing the example, the fractions .55 and .8 times 10 give the digits 5 and 8.
_l2 = _l2*10;
_b2 = _b2*10;
_longloc.Append(BA.ObjectToString(__c.Chr((int) (48+_l2)))).Append(BA.ObjectToString(__c.Chr((int) (48+_b2))));
// subsquare
_l3 = _l2-__c.Floor(_l2);
_b3 = _b2-__c.Floor(_b2);
// Subsquares split a square 24 ways: .5 × 24 = 12 → 'M' and nearly 0 → 'A', so "norm" becomes
// JN58MA.
_l3 = _l3*24;
_b3 = _b3*24;
_longloc.Append(BA.ObjectToString(__c.Chr((int) (65+_l3)))).Append(BA.ObjectToString(__c.Chr((int) (65+_b3))));
_rmap.Put((Object)("norm"),(Object)(_longloc.ToString()));
// extended square and subsquare
_l4 = _l3-__c.Floor(_l3);
_b4 = _b3-__c.Floor(_b3);
// _l and _b are reused here for the extended digits, and their remainders times 24 give the final
// letter pair.
_l = _l4*10;
_b = _b4*10;
_longloc.Append(BA.ObjectToString(__c.Chr((int) (48+_l)))).Append(BA.ObjectToString(__c.Chr((int) (48+_b))));
_l2 = _l-__c.Floor(_l);
_b2 = _b-__c.Floor(_b);
_longloc.Append(BA.ObjectToString(__c.Chr((int) (65+_l2*24)))).Append(BA.ObjectToString(__c.Chr((int) (65+_b2*24))));
_rmap.Put((Object)("fine"),(Object)(_longloc.ToString()));
if (true) return _rmap;
return null;
}
/**
 * Reads only the first six characters, uppercased, and returns "l" (longitude) and "b" (latitude)
 * in degrees at the centre of the subsquare. A character outside its range leaves that part at 0,
 * and text shorter than six characters gives 0,0.
 */
public static anywheresoftware.b4a.objects.collections.Map  _loc2latlon(String _loc) throws Exception{
String[] _chars = null;
double _lonfield = 0;
double _lonsquare = 0;
double _lonsub = 0;
double _latfield = 0;
double _latsquare = 0;
double _latsub = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _rmap = null;
__c.LogImpl("5121503745","Loc2LatLon von: "+__c.SmartStringFormatter("",(Object)(_loc))+"",0);
if (_loc.length()>=6) { 
_lonfield = 0;
_lonsquare = 0;
_lonsub = 0;
_latfield = 0;
_latsquare = 0;
_latsub = 0;
_chars = new String[_loc.length()];
java.util.Arrays.fill(_chars,"");
for (_i = 0; _i <= _loc.length()-1; _i++) {
_chars[_i] = _loc.toUpperCase().substring(_i,_i+1);
}
// field: 20 deg longitude, 10 deg latitude
for (_i = 0; _i <= 17; _i++) {
// At most one index can match each character, so the loops run to the end without a break.
if (_chars[0].equals(BA.ObjectToString(__c.Chr(65+_i)))) { 
_lonfield = -180+_i*20;
 };
}
for (_i = 0; _i <= 17; _i++) {
if (_chars[1].equals(BA.ObjectToString(__c.Chr(65+_i)))) { 
_latfield = -90+_i*10;
 };
}
// square: 2 deg longitude, 1 deg latitude
for (_i = 0; _i <= 9; _i++) {
if (_chars[2].equals(BA.NumberToString(_i))) { 
_lonsquare = _i*2;
 };
}
for (_i = 0; _i <= 9; _i++) {
if (_chars[3].equals(BA.NumberToString(_i))) { 
_latsquare = _i;
 };
}
// subsquare, taken at its centre
for (_i = 0; _i <= 23; _i++) {
if (_chars[4].equals(BA.ObjectToString(__c.Chr(65+_i)))) { 
// Half a subsquare (1/24 degree of longitude, 1/48 of latitude) is added to land on its centre.
// Example: JN58MA gives lon 0 + 10 + 1 + 1/24 ≈ 11.042 and lat 40 + 8 + 0 + 1/48 ≈ 48.021.
_lonsub = _i/(double)12+1/(double)24;
 };
}
for (_i = 0; _i <= 23; _i++) {
if (_chars[5].equals(BA.ObjectToString(__c.Chr(65+_i)))) { 
_latsub = _i/(double)24+1/(double)48;
 };
}
_rmap = new anywheresoftware.b4a.objects.collections.Map();
_rmap.Initialize();
_rmap.Put((Object)("l"),(Object)(_lonfield+_lonsquare+_lonsub));
_rmap.Put((Object)("b"),(Object)(_latfield+_latsquare+_latsub));
 }else {
_rmap = new anywheresoftware.b4a.objects.collections.Map();
_rmap.Initialize();
_rmap.Put((Object)("l"),(Object)(0));
_rmap.Put((Object)("b"),(Object)(0));
 };
return _rmap;
}
/**
 * Starts the resumable routine. It runs straight through unless it reaches WaitFor, where it
 * returns and continues later when "complete" arrives.
 */
public static void  _setlocstatus() throws Exception{
ResumableSub_setLocStatus rsub = new ResumableSub_setLocStatus(null);
rsub.resume(ba, null);
}
/**
 * Each case is one step: state names the next one, and catchState names the step that handles an
 * exception inside the try region, with 0 meaning rethrow. The fields keep the locals alive across
 * the pause.
 */
public static class ResumableSub_setLocStatus extends BA.ResumableSub {
public ResumableSub_setLocStatus(b4j.udxlog_win.loc_service parent) {
this.parent = parent;
}
b4j.udxlog_win.loc_service parent;
String _loczum = "";
anywheresoftware.b4a.objects.collections.Map _m_v = null;
anywheresoftware.b4a.objects.collections.Map _m_z = null;
anywheresoftware.b4a.objects.collections.Map _loc = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _tmpref = "";
boolean _r = false;
anywheresoftware.b4a.objects.collections.Map _maposm = null;
double _tmpdbl = 0;
b4j.udxlog_win.b4xset _pages = null;
anywheresoftware.b4a.objects.collections.List _pageslist = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
__c.LogImpl("5121307137","SetLocStatus",0);
_loczum = "";
_m_v = new anywheresoftware.b4a.objects.collections.Map();
_m_z = new anywheresoftware.b4a.objects.collections.Map();
_loc = new anywheresoftware.b4a.objects.collections.Map();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m_v.Initialize();
_m_z.Initialize();
_loc.Initialize();
__c.LogImpl("5121307146","=>Pos Von",0);
if (true) break;

case 1:
this.state = 10;
// The from position comes from a summit name in lbl_vomberg longer than five characters, looked up
// by _searchloc. Otherwise it comes from the setup page's latitude and longitude boxes as text
// when both are filled, and _m_v stays empty if not.
if ((parent._b4xpages._mainpage()._lbl_vomberg.getText()).equals("") == false && (parent._b4xpages._mainpage()._lbl_vomberg.getText()).length()>5) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
__c.LogImpl("5121307148","von Pos aus GMA Locator Liste",0);
_m_v = _searchloc(parent._b4xpages._mainpage()._lbl_vomberg.getText());
 if (true) break;

case 5:
this.state = 6;
__c.LogImpl("5121307152","von Pos aus Setup",0);
if (true) break;

case 6:
this.state = 9;
if ((parent._main._setuppage._box_setup_lat.getText()).equals("") == false && (parent._main._setuppage._box_setup_lon.getText()).equals("") == false) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
_m_v.Put((Object)("lat"),(Object)(parent._main._setuppage._box_setup_lat.getText()));
_m_v.Put((Object)("lon"),(Object)(parent._main._setuppage._box_setup_lon.getText()));
 if (true) break;

case 9:
this.state = 10;
;
 if (true) break;

case 10:
this.state = 11;
__c.LogImpl("5121307164","=>Pos Zum",0);
if (true) break;

case 11:
this.state = 22;
// The to position comes from lbl_zumberg when it is longer than five characters. Otherwise a
// locator field of six or more characters is converted at its subsquare centre. If neither
// applies, _loczum stays "".
if ((parent._b4xpages._mainpage()._lbl_zumberg.getText()).equals("") == false && (parent._b4xpages._mainpage()._lbl_zumberg.getText()).length()>5) { 
this.state = 13;
}else if((parent._b4xpages._mainpage()._lbl_locator_in.getText()).length()>=6) { 
this.state = 21;
}if (true) break;

case 13:
this.state = 14;
_m_z = _searchloc(parent._b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get((Object)("loc")));
 if (true) break;

case 14:
this.state = 19;
// Only the database path of _searchloc sets "cmt", so this branch just logs where the position
// came from.
if (_m_z.ContainsKey((Object)("cmt"))) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 19;
__c.LogImpl("5121307170",", nach Pos mit Lat/Lon aus BergePos.db",0);
 if (true) break;

case 19:
this.state = 22;
;
 if (true) break;

case 21:
this.state = 22;
__c.LogImpl("5121307173","nach Pos aus Locator Feld",0);
_loczum = parent._b4xpages._mainpage()._lbl_locator_in.getText();
_m = _loc2latlon(_loczum);
_m_z.Put((Object)("lat"),_m.Get((Object)("b")));
_m_z.Put((Object)("lon"),_m.Get((Object)("l")));
 if (true) break;

case 22:
this.state = 23;
;
__c.LogImpl("5121307181","locZum:"+__c.SmartStringFormatter("",_loczum)+"-",0);
__c.LogImpl("5121307182","m_z: "+__c.SmartStringFormatter("",(Object)(_m_z.getObject()))+"",0);
if (true) break;

case 23:
this.state = 26;
// Only when the database gave nothing for the summit: the reference from _ext_gma_ref goes to
// _singlereftodb, the routine pauses until its "complete" event, and then it searches again so a
// newly stored entry can be found.
if (_m_z.GetDefault((Object)("FoundInDB"),(Object)(__c.False)).equals((Object)(__c.False)) && (parent._b4xpages._mainpage()._lbl_zumberg.getText()).equals("")==false && (parent._b4xpages._mainpage()._lbl_zumberg.getText()).length()>5) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
__c.LogImpl("5121307185","bis jetzt nix gefunden, Abfrage bei GMA und Write in DB",0);
_tmpref = parent._servicemodul._ext_gma_ref(parent._b4xpages._mainpage()._lbl_zumberg.getText());
__c.LogImpl("5121307187","1: "+__c.SmartStringFormatter("",(Object)(parent._b4xpages._mainpage()._lbl_zumberg.getText()))+",\n2: "+__c.SmartStringFormatter("",(Object)(_tmpref))+"",0);
__c.WaitFor("complete", ba, this, parent._get_gma_refs._singlereftodb(_tmpref));
this.state = 61;
return;
case 61:
this.state = 26;
// On resuming, result[0] holds the Boolean passed with "complete".
_r = (Boolean) result[0];
;
_m_z = _searchloc(parent._b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get((Object)("loc")));
__c.LogImpl("5121307192","Locator gefunden: "+__c.SmartStringFormatter("",_loczum)+"",0);
 if (true) break;

case 26:
this.state = 27;
;
__c.LogImpl("5121307194","-----------------------------",0);
parent._b4xpages._mainpage()._lbl_dist.setText("");
if (true) break;

case 27:
this.state = 60;
// Needs a locator that passes _chkloc; otherwise step 59 clears the map and the profile.
if ((_loczum).equals("")==false && parent._chkloc(_loczum)) { 
this.state = 29;
}else {
this.state = 59;
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 57;
// From here to step 54 runs under catchState 56, so an exception while computing or drawing is
// logged and the routine still ends normally.
this.catchState = 56;
this.state = 32;
if (true) break;

case 32:
this.state = 33;
this.catchState = 56;
if (true) break;

case 33:
this.state = 54;
// A missing or zero from latitude counts as no from position, so nothing is computed or drawn.
if (0.0 != BA.ObjectToNumber(_m_v.GetDefault((Object)("lat"),(Object)(0)))) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m = _getdist(_m_v,_m_z);
 if (true) break;

case 36:
this.state = 53;
if (parent._b4xpages._mainpage()._view_karte.getChecked()) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_maposm = new anywheresoftware.b4a.objects.collections.Map();
_maposm.Initialize();
_tmpdbl = 0;
// The values are converted to numbers here because _m_v may hold text taken from the setup boxes.
_tmpdbl = BA.ObjectToNumber(_m_v.Get((Object)("lat")));
_maposm.Put((Object)("LatVon"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_v.Get((Object)("lon")));
_maposm.Put((Object)("LonVon"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_z.Get((Object)("lat")));
_maposm.Put((Object)("LatZum"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_z.Get((Object)("lon")));
_maposm.Put((Object)("LonZum"),(Object)(_tmpdbl));
_maposm.Put((Object)("NameLine"),(Object)("Home nach "+__c.SmartStringFormatter("",(Object)(parent._b4xpages._mainpage()._lbl_zumberg.getText()))+", "+__c.SmartStringFormatter("",_m.Get((Object)("E")))+"km"));
_maposm.Put((Object)("NameVon"),(Object)("Ich"));
_maposm.Put((Object)("NameZum"),(Object)(parent._servicemodul._ext_gma_ref(parent._b4xpages._mainpage()._lbl_zumberg.getText())));
_maposm.Put((Object)("Entfernung"),_m.Get((Object)("E")));
_maposm.Put((Object)("Band"),(Object)(parent._servicemodul._qrg_band_to_band()));
parent._main._page_osm_karte._zeichne_karte_line(_maposm);
 if (true) break;

case 39:
this.state = 52;
if (parent._b4xpages._mainpage()._view_profil.getChecked()) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
__c.LogImpl("5121307236","Zeichne Höhenprofil",0);
parent._main._page_streckenprofil._vlatd = BA.ObjectToNumber(_m_v.Get((Object)("lat")));
parent._main._page_streckenprofil._vlond = BA.ObjectToNumber(_m_v.Get((Object)("lon")));
parent._main._page_streckenprofil._zlatd = BA.ObjectToNumber(_m_z.Get((Object)("lat")));
parent._main._page_streckenprofil._zlond = BA.ObjectToNumber(_m_z.Get((Object)("lon")));
// Commas are removed before conversion because the "E" text from _getdist may group thousands, and
// the bearing is truncated to an int.
parent._main._page_streckenprofil._strecke = BA.ObjectToNumber(BA.ObjectToString(_m.Get((Object)("E"))).replace(",",""));
parent._main._page_streckenprofil._winkel = (int) (BA.ObjectToNumber(_m.Get((Object)("R"))));
_pages = new b4j.udxlog_win.b4xset();
_pages = parent._b4xpages._getmanager()._mstackofpageids;
_pageslist = new anywheresoftware.b4a.objects.collections.List();
_pageslist.Initialize2(_pages._aslist());
 if (true) break;

case 42:
this.state = 47;
// The profile page is shown only when "streckenprofil" is not yet in the page manager's stack of
// ids. Drawing is then skipped while the chart label reads "Lade Daten....".
if (_pageslist.IndexOf((Object)("streckenprofil"))<0) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 47;
parent._b4xpages._showpage("StreckenProfil");
 if (true) break;

case 47:
this.state = 48;
;
 if (true) break;

case 48:
this.state = 51;
if (parent._main._page_streckenprofil._lbl_chart.getText().equals("Lade Daten....")==false) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
__c.LogImpl("5121307256","Zeichne",0);
parent._main._page_streckenprofil._zeichneprofil();
 if (true) break;

case 51:
this.state = 52;
;
 if (true) break;

case 52:
this.state = 53;
;
 if (true) break;

case 53:
this.state = 54;
;
 if (true) break;

case 54:
this.state = 57;
;
 if (true) break;

case 56:
this.state = 57;
this.catchState = 0;
__c.LogImpl("5121307263",BA.ObjectToString(__c.LastException(ba)),0);
 if (true) break;

case 57:
this.state = 60;
this.catchState = 0;
;
 if (true) break;

case 59:
this.state = 60;
parent._main._page_osm_karte._loesche_karte();
parent._main._page_streckenprofil._loescheprofil();
 if (true) break;

case 60:
this.state = -1;
;
if (true) break;

            }
        }
        catch (Exception e) {
            // Without an active catch state the exception leaves the routine. Otherwise it is
            // stored as the last exception and the loop resumes at the catch step.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
	public static void _complete(boolean _r) throws Exception{
	}
/**
 * _searchcrit may hold several terms separated by ";". The result always has "FoundInDB", plus
 * "loc", "lat" and "lon" when any source matches; "cmt" and "ele" are set only from the database.
 * The sources are tried in order: BergePos.db, the GMA list, then a locator inside the text.
 */
public static anywheresoftware.b4a.objects.collections.Map  _searchloc(String _searchcrit) throws Exception{
String _tmpref = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _loc = null;
String[] _untermbeg = null;
anywheresoftware.b4j.objects.SQL _mdb = null;
String _sqlstmt_dis = "";
anywheresoftware.b4a.objects.collections.List _args = null;
int _ii = 0;
int _i = 0;
String _tmpref2 = "";
int _x = 0;
__c.LogImpl("5121241601","Searchloc",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_tmpref = "";
_tmpref = _searchcrit;
_untermbeg = __c.Regex.Split(";",_tmpref);
_m.Initialize();
_m.Put((Object)("FoundInDB"),(Object)(__c.False));
if (__c.File.Exists(_starter._pfad_service,"BergePos.db")) { 
_mdb = new anywheresoftware.b4j.objects.SQL();
_mdb.InitializeSQLite(_starter._pfad_service,"BergePos.db",__c.False);
_loc = new anywheresoftware.b4a.objects.collections.Map();
{
final int step17 = 1;
final int limit17 = (int) (_untermbeg.length-1);
_ii = (int) (0) ;
for (;_ii <= limit17 ;_ii = _ii + step17 ) {
__c.LogImpl("5121241616","Suche: "+BA.NumberToString(_ii)+":"+_untermbeg[_ii].trim()+"-",0);
if (_servicemodul._isposition_unique(_untermbeg[_ii].trim())) { 
// Counts the distinct Lat/Lon groups among names containing the term, ignoring case. Only a count
// of exactly 1 is accepted, so a term naming two different positions falls through to the next
// term or source.
_sqlstmt_dis = "SELECT COUNT(*) FROM ("+"Select 1 FROM Berge WHERE Berg LIKE ? COLLATE NOCASE GROUP BY Lat, Lon) As Gruppen";
__c.LogImpl("5121241620",_sqlstmt_dis,0);
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)("%"+_untermbeg[_ii].trim()+"%"));
_i = (int) (Double.parseDouble(_mdb.ExecQuerySingleResult2(_sqlstmt_dis,_args)));
if (_i==1) { 
_loc = _dbutils._executemap_nolog(_mdb,"SELECT * FROM Berge WHERE Berg LIKE ? COLLATE NOCASE GROUP by Lat, Lon",new String[]{"%"+_untermbeg[_ii].trim()+"%"});
if (_loc.IsInitialized()) { 
__c.LogImpl("5121241626","Referenz gefunden in der BergePos.db",0);
_m.Put((Object)("loc"),_loc.Get((Object)("loc")));
_m.Put((Object)("lat"),_loc.Get((Object)("lat")));
_m.Put((Object)("lon"),_loc.Get((Object)("lon")));
_m.Put((Object)("cmt"),_loc.Get((Object)("cmt")));
_m.Put((Object)("ele"),_loc.Get((Object)("ele")));
_m.Put((Object)("FoundInDB"),(Object)(__c.True));
// The first unambiguous term wins and ends the database loop.
if (true) break;
 };
 };
 };
 }
};
_mdb.Close();
 };
// Runs only when the database supplied no locator.
if ((_m.GetDefault((Object)("loc"),(Object)(""))).equals("")) { 
__c.LogImpl("5121241641","mp loc leer",0);
{
final int step39 = 1;
final int limit39 = (int) (_starter._liste_berge.getSize()-1);
_ii = (int) (0) ;
for (;_ii <= limit39 ;_ii = _ii + step39 ) {
_tmpref2 = BA.ObjectToString(_starter._liste_berge.Get(_ii));
// Matching uses the whole search text, not the split terms, ignoring case, and only the first such
// entry is appended. Example: "Hoch" with an entry "Hochkopf" gives the terms "Hoch" and
// "Hochkopf".
if (_tmpref2.toLowerCase().contains(_searchcrit.toLowerCase()) && _searchcrit.toLowerCase().equals(_tmpref2.toLowerCase())==false) { 
_tmpref = _tmpref+";"+_tmpref2;
// the longer name is searched as one more term
_untermbeg = __c.Regex.Split(";",_tmpref);
if (true) break;
 };
 }
};
{
final int step52 = 1;
final int limit52 = (int) (_untermbeg.length-1);
_x = (int) (0) ;
for (;_x <= limit52 ;_x = _x + step52 ) {
// The terms are looked up trimmed, as in the database search.
if (_starter._liste_gma.ContainsKey((Object)(_untermbeg[_x].trim()))) { 
__c.LogImpl("5121241657","Locator aus GMA Liste, Lat/Lon Berechnet",0);
_tmpref = BA.ObjectToString(_starter._liste_gma.Get((Object)(_untermbeg[_x].trim())));
// The listed locator is turned into the centre of its subsquare, and the first term found in the
// list ends the loop.
_loc = _loc2latlon(_tmpref);
_m.Put((Object)("loc"),(Object)(_tmpref));
_m.Put((Object)("lat"),_loc.Get((Object)("b")));
_m.Put((Object)("lon"),_loc.Get((Object)("l")));
if (true) break;
 };
 }
};
 };
// As a last resort, a locator written in the text is used. Its lat/lon are the subsquare centre
// even for eight characters, since _loc2latlon reads only six.
if ((_m.GetDefault((Object)("loc"),(Object)(""))).equals("")) { 
__c.LogImpl("5121241670","Extrahiere Locator aus übergebenem String",0);
_tmpref = _extrahierelocator(_searchcrit);
if ((_tmpref).equals("") == false) { 
_loc = _loc2latlon(_tmpref);
_m.Put((Object)("loc"),(Object)(_tmpref));
_m.Put((Object)("lat"),_loc.Get((Object)("b")));
_m.Put((Object)("lon"),_loc.Get((Object)("l")));
 };
 };
if (true) return _m;
return null;
}
}
