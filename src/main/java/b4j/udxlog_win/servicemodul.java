package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.DirectoryChooserWrapper;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.WebViewWrapper;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class servicemodul {
    public static servicemodul mostCurrent = new servicemodul();
    public static BA ba;
    static {
        ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
        ba.loadHtSubs(servicemodul.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.servicemodul", ba);
        }
    }
    public static Common __c = null;
    public static B4XViewWrapper.XUI _xui = null;
    public static JFX _fx = null;
    public static String[] _datumanzeiger = null;
    public static String _datumanzeige = "";
    public static FileChooserWrapper _fc = null;
    public static DirectoryChooserWrapper _dc = null;
    public static LabelWrapper _lbl_progdiagspin = null;
    public static circularprogressbar _cpb = null;
    public static b4xdialog _cld_progdiagspin = null;
    public static b4xdialog _cld_progdiagalt = null;
    public static b4xloadingindicator _b4xloadingindicator1 = null;
    public static LabelWrapper _lbl_progdiagalt = null;
    public static WebViewWrapper _webview1 = null;
    public static int _bgc = 0;
    public static int _buttoncolor = 0;
    public static int _textcolor = 0;
    public static SQL _sql = null;
    public static String _fold = "";
    public static ProgressIndicatorWrapper.ProgressBarWrapper _progbar = null;
    public static LabelWrapper _lbl_progdiagbar = null;
    public static b4xdialog _cld_progdiagbar = null;
    public static cssutils _cssutils = null;
    public static dateutils _dateutils = null;
    public static main _main = null;
    public static dbutils _dbutils = null;
    public static service_zusatz_info _service_zusatz_info = null;
    public static gmawebbridge _gmawebbridge = null;
    public static hamlib _hamlib = null;
    public static comaputilities _comaputilities = null;
    public static dxcc_modul _dxcc_modul = null;
    public static eqsl_upload _eqsl_upload = null;
    public static get_gma_refs _get_gma_refs = null;
    public static gpx_modul _gpx_modul = null;
    public static gpx_service _gpx_service = null;
    public static hamlibconfig _hamlibconfig = null;
    public static karte _karte = null;
    public static loc_service _loc_service = null;
    public static logcheck _logcheck = null;
    public static merge_service _merge_service = null;
    public static setup _setup = null;
    public static starter _starter = null;
    public static b4xcollections _b4xcollections = null;
    public static b4xpages _b4xpages = null;
    public static httputils2service _httputils2service = null;
    public static xuiviewsutils _xuiviewsutils = null;

    public static Class<?> getObject() {
        return servicemodul.class;
    }

/**
 * Rounds to the nearest integer, then steps down when that rounding went up, so positive amounts
 * end up truncated. Example 2.7: NumberFormat gives "3", 2.7 - 3 = -0.3, so (int)(2.7 - 0.3) = 2.
 */
public static int  _abrunden(double _betrag) throws Exception{
double _tempzah = 0;
// NumberFormat inserts grouping commas (1234.6 gives "1,235"), and stripping them lets parseDouble
// read the number.
_tempzah = (double)(Double.parseDouble(__c.NumberFormat(_betrag,(int) (1),(int) (0)).replace(",","")));
__c.LogImpl("515138819","TempZah: "+__c.SmartStringFormatter("",(Object)(Double.valueOf(_tempzah)))+"",0);
if (_betrag-_tempzah>=0) { 
return (int) (_tempzah);
 }else {
// The cast truncates toward zero, and subtracting the overshoot keeps a positive amount below
// tempzah.
return (int) (_betrag+(_betrag-_tempzah));
 }
}
/**
 * Only 1 maps to true. 0, negatives and any other value give false.
 */
public static boolean  _bintobool(int _x) throws Exception{
try { 
if (_x==1) { 
return __c.True;
 }else {
return __c.False;
 }
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
return __c.False;
 }
}
public static String  _browse_dir(String _titelv,String _initialdirv,Object _zielform) throws Exception{
String _v = "";
_v = "";
_dc.Initialize();
// An existing path is used directly as the start folder. Otherwise the chooser opens at its own
// default location.
if (__c.File.Exists(_initialdirv,"")) { 
_dc.setInitialDirectory(_initialdirv);
 };
// zielform must be a Form, or the cast fails.
return _dc.Show((anywheresoftware.b4j.objects.Form)(_zielform));
}
/**
 * Runs as a resumable sub, but no step waits, so the first resume already reaches the return
 * before the wrapper is handed back.
 */
public static Common.ResumableSubWrapper  _browse_file(String _initialdirv,String _videofiles,boolean _saveas,Object _zielform) throws Exception{
ResumableSub_Browse_File rsub = new ResumableSub_Browse_File(null,_initialdirv,_videofiles,_saveas,_zielform);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Browse_File extends BA.ResumableSub {
public ResumableSub_Browse_File(b4j.udxlog_win.servicemodul parent,String _initialdirv,String _videofiles,boolean _saveas,Object _zielform) {
this.parent = parent;
this._initdir = _initialdirv;
this._extension = _videofiles;
this._save = _saveas;
this._zielform = _zielform;
}
b4j.udxlog_win.servicemodul parent;
String _initdir;
String _extension;
boolean _save;
Object _zielform;

String _path = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
parent._fc.Initialize();
if (true) break;

case 1:
this.state = 6;
// Unlike browse_dir, the start folder is the parent of initdir, so a previously chosen file path
// opens its containing folder.
if (__c.File.Exists(_initdir,"")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._fc.setInitialDirectory(__c.File.GetFileParent(_initdir));
 if (true) break;

case 6:
this.state = 7;
// One extension per call, so "gpx" becomes the filter named "gpx" with pattern "*.gpx".
parent._fc.SetExtensionFilter(_extension,__c.ArrayToList(new Object[]{(Object)("*."+__c.SmartStringFormatter("",(Object)(_extension))+"")}));
_path = "";
if (true) break;

case 7:
this.state = 12;
// True shows the save dialog and false the open dialog. Whatever the chooser returns becomes the
// result.
if (_save==__c.True) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_path = parent._fc.ShowSave((anywheresoftware.b4j.objects.Form)(_zielform));
 if (true) break;

case 11:
this.state = 12;
_path = parent._fc.ShowOpen((anywheresoftware.b4j.objects.Form)(_zielform));
 if (true) break;

case 12:
this.state = -1;
Common.ReturnFromResumableSub(this,_path);
return;

            }
        }
    }
}
public static anywheresoftware.b4a.objects.collections.List  _browse_file_multi(String _initialdirv,String _videofiles,Object _zielform) throws Exception{
anywheresoftware.b4a.objects.collections.List _path = null;
_path = new anywheresoftware.b4a.objects.collections.List();
_fc.Initialize();
if (__c.File.Exists(_initialdirv,"")) { 
// Same parent-folder rule as browse_file.
_fc.setInitialDirectory(__c.File.GetFileParent(_initialdirv));
 };
_fc.SetExtensionFilter(_videofiles,__c.ArrayToList(new Object[]{(Object)("*."+__c.SmartStringFormatter("",(Object)(_videofiles))+"")}));
_path.Initialize();
return _fc.ShowOpenMultiple((anywheresoftware.b4j.objects.Form)(_zielform));
}
// Builds the call-based prefix for a reference depending on the reference length;
// returns the reference unchanged when no prefix applies.
public static String  _check_referenz(String _call,String _referenz) throws Exception{
String _varreferenz = "";
String _varreturn = "";
__c.LogImpl("510616833","check_Referenz",0);
__c.LogImpl("510616834",BA.NumberToString(_referenz.length()),0);
_varreferenz = "";
_varreturn = "";
// Reference lengths 2 to 7 map to cases 0 to 5. Lengths 6 and 7 share one branch, and any other
// length leaves varreturn empty.
switch (BA.switchObjectToInt(_referenz.length(),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7))) {
case 0: {
// IndexOf matches whole list entries, so the uppercased call must equal an entry exactly.
if (_starter._varrefprefix_1.IndexOf(_call.toUpperCase())>=0) { 
_varreturn = _call.toUpperCase()+"/";
 };
 break; }
case 1: {
if (_starter._varrefprefix_2.IndexOf(_call.toUpperCase())>=0 || _starter._varrefprefix_2_a.IndexOf(_call.toUpperCase())>=0 || _starter._varrefprefix_2_b.IndexOf(_call.toUpperCase())>=0) { 
_varreturn = _call.toUpperCase()+"/";
 }else if(_starter._variotalist.IndexOf(_call.toUpperCase())>=0) { 
_varreturn = _call.toUpperCase()+"-";
 };
 break; }
case 2: {
if (_starter._varrefprefix_3.IndexOf(_call.toUpperCase())>=0 || _starter._varrefprefix_3_a.IndexOf(_call.toUpperCase())>=0 || _starter._varrefprefix_3_b.IndexOf(_call.toUpperCase())>=0) { 
_varreturn = _call.toUpperCase()+"/";
 }else if(_starter._varcotadllist.IndexOf(_call.toUpperCase())>=0) { 
_varreturn = _call.toUpperCase()+"-";
 }else if(_call.toUpperCase().endsWith("FF")) { 
_varreturn = _call.toUpperCase()+"-";
 };
 break; }
case 3: {
// substring(0,1) needs a non-empty call. length - indexOf("/") - 1 counts the characters after the
// slash, e.g. "DL1AB/XY" gives 8 - 5 - 1 = 2, and without a slash it is the whole length.
if (_starter._varrefprefix_1.IndexOf(_call.substring((int) (0),(int) (1)).toUpperCase())>=0 && (_call.length()-_call.indexOf("/")-1)==2) { 
_varreturn = _call.toUpperCase()+"-";
 };
// Matches calls starting with G whose slash sits after position 1 and is followed by exactly three
// characters beginning with H, e.g. "GD/HAB". Every check in this case sets the same "-" suffix,
// so their order does not change the result.
if (_call.toUpperCase().startsWith("G") && _call.indexOf("/")>1 && (_call.length()-_call.indexOf("/")-1)==3 && _call.toUpperCase().substring(_call.indexOf("/"),_call.indexOf("/")+2).equals("/H")) { 
_varreturn = _call.toUpperCase()+"-";
 };
if (_call.toUpperCase().endsWith("FF")) { 
_varreturn = _call.toUpperCase()+"-";
 };
if (_starter._vartplist.IndexOf(_call.toUpperCase())>=0) { 
_varreturn = _call.toUpperCase()+"-";
 };
 break; }
case 4: 
case 5: {
// Only calls with a slash after the first character qualify for reference lengths 6 and 7.
if (_call.indexOf("/")>0) { 
if (_call.toUpperCase().startsWith("G") && _call.indexOf("/")>0 && (_call.length()-_call.indexOf("/")-1)==3 && _call.toUpperCase().substring(_call.indexOf("/"),_call.indexOf("/")+2).equals("/H")) { 
_varreturn = _call.toUpperCase()+"-";
 };
if ((_call.length()-_call.indexOf("/")-1)==2) { 
_varreturn = _call.toUpperCase()+"-";
 };
 };
 break; }
default: {
 break; }
}
;
// When a prefix applies, only the call plus separator is returned, without the reference itself.
if ((_varreturn).equals("")) { 
__c.LogImpl("510616911","varReturn leer, Return = neu",0);
return _referenz;
 }else {
__c.LogImpl("510616914","Return: "+_varreturn,0);
return (_varreturn);
 }
}
// Determines the award program (LOCATOR, IOTA, WCA, WWFF, SOTA, ...) from the format of a reference.
public static String  _chk_ref(String _z) throws Exception{
String _refdir = "";
_refdir = "";
if (__c.Regex.IsMatch("^[A-R]{2}[0-9]{2}[A-X]{2}$",_z.trim().toUpperCase())) {
_refdir = "LOCATOR";
 }else if(__c.Regex.IsMatch("(EU|AS|AF|NA|SA|OC|AN)-\\d{3}",_z.trim().toUpperCase())) { 
_refdir = "IOTA";
 }else if(__c.Regex.IsMatch("[A-Za-z]{2}-\\d{5}",_z.trim()) || __c.Regex.IsMatch("\\d{1}[A-Za-z]{1}-\\d{5}",_z.trim()) || __c.Regex.IsMatch("\\d{1}[A-Za-z]{1}\\d{1}-\\d{5}",_z.trim()) || (__c.Regex.IsMatch("[A-Za-z]{1}\\d{1}-\\d{5}",_z.trim()) && _z.trim().length()==8) || __c.Regex.IsMatch("[A-Za-z]{2}\\d{1}-\\d{5}",_z.trim())) { 
_refdir = "WCA";
 }else if(__c.Regex.IsMatch("[A-Za-z]{2}\\d{4}",_z.trim())) { 
_refdir = "WLOTA";
 }else if(__c.Regex.IsMatch("(L|l)\\d{4}",_z.trim()) || __c.Regex.IsMatch("(L|l)\\s\\d{4}",_z.trim())) { 
_refdir = "ILLW";
 }else if(__c.Regex.IsMatch("[A-Za-z]{2}(FF|ff)-\\d{4}",_z.trim()) || __c.Regex.IsMatch("\\d{1}[A-Za-z]{1}(FF|ff)-\\d{4}",_z.trim()) || __c.Regex.IsMatch("[A-Za-z]{1}(FF|ff)-\\d{4}",_z.trim()) || __c.Regex.IsMatch("\\d{1}[A-Za-z]{1}\\d{1}(FF|ff)-\\d{4}",_z.trim()) || (__c.Regex.IsMatch("[A-Za-z]{1}\\d{1}(FF|ff)-\\d{4}",_z.trim()) && _z.trim().length()==8) || __c.Regex.IsMatch("[A-Za-z]{2}\\d{1}(FF|ff)-\\d{4}",_z.trim())) { 
_refdir = "WWFF";
 }else if(__c.Regex.IsMatch("(BBN|BLB|BOB|BRB|FBN|HBN|HHB|KAB|MVB|NBN|NRB|NSB|OBB|RBN|RPB|SAB|SAR|SAX|SHB|SWB|THB|WBB|WNB|WSB)-\\d{3}",_z.trim().toUpperCase())) { 
_refdir = "COTA";
 }else if(__c.Regex.IsMatch("[A-Za-z]{3}\\s\\d{3}",_z.trim()) || __c.Regex.IsMatch("[A-Za-z]{3}-\\d{3}",_z.trim())) { 
_refdir = "ARLHS";
 }else if(__c.Regex.IsMatch("TP[A-Za-z]{2}-\\d{3}",_z.trim().toUpperCase())) { 
_refdir = "STPW";
 }else if(__c.Regex.IsMatch("([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}",_z.trim().toUpperCase())) {
// SOTA if the association prefix is known, otherwise GMA
try { 
// The key is the text before the first "/", e.g. "DL" from "DL/AL-123". Any exception here, such
// as an uninitialised map, falls back to GMA.
if (_starter._sota_assoz.ContainsKey((Object)(__c.Regex.Split("/",_z.trim())[(int) (0)]))) { 
_refdir = "SOTA";
 }else {
_refdir = "GMA";
 };
 } 
       catch (Exception e52) {
			ba.setLastException(e52);
__c.LogImpl("513172784","chk_Ref Error",0);
__c.LogImpl("513172785",BA.ObjectToString(__c.LastException(ba)),0);
_refdir = "GMA";
 };
 }else if(__c.Regex.IsMatch("(X|x)\\d{5}",_z.trim())) { 
_refdir = "MOTA";
 }else if(__c.Regex.IsMatch("^[A-Za-z0-9]{1,4}-\\d{4}(@[A-Za-z0-9-]{4,6})?$",_z.trim()) || __c.Regex.IsMatch("^[A-Za-z0-9]{1,4}-\\d{5}@[A-Za-z0-9-]{4,6}$",_z.trim())) { 
_refdir = "POTA";
 }else {
// Unrecognised formats return an empty string.
_refdir = "";
 };
__c.LogImpl("513172797","Ref: "+__c.SmartStringFormatter("",(Object)(_z))+" -> "+__c.SmartStringFormatter("",(Object)(_refdir))+"",0);
return _refdir;
}
}
