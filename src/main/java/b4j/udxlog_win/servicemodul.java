/*
 * Static helpers that classify and extract award references from text, map frequencies to band
 * names, format and check dates in the system date order, build log database file names, read
 * <name:length>value field strings, store settings encrypted in SQLite and show dialogs. Each
 * dialog runs as a resumable sub that shows a B4XDialog, waits for its "complete" event and
 * returns the pressed button or the selection. The three progress dialogs keep a running flag in
 * starter and rebuild themselves when their controls are missing. _process_globals must run first
 * to create the shared controls and colours, and _datumformatservice must run before the date
 * formatters and _testdate.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.agraham.reflection.Reflection;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.DirectoryChooserWrapper;
import anywheresoftware.b4j.objects.FileChooserWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import anywheresoftware.b4j.objects.WebViewWrapper;
import anywheresoftware.b4x.object.B4XEncryption;
import b4j.example.cssutils;
import b4j.example.dateutils;
import java.lang.reflect.Method;
import java.util.Arrays;
import javafx.scene.Node;
import javafx.scene.control.RadioButton;
import javafx.scene.text.Font;
import javafx.scene.text.TextBoundsType;

public class servicemodul {
    public static servicemodul mostCurrent = new servicemodul();
    public static BA ba;
    static {
        // Creates this module's FxBA and registers its subs; every resumable sub and event below
        // runs through this ba.
        ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
        ba.loadHtSubs(servicemodul.class);
        // Only a BA whose class name ends in ShellBA gets the SHELL and CREATE events raised here;
        // a plain FxBA skips them.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.servicemodul", ba);
        }
    }
    public static Common __c = null;
    public static B4XViewWrapper.XUI _xui = null;
    public static JFX _fx = null;
    /**
     * Three-slot buffer shared by _datumformatieren and _datumformatieren_sbw. Each call
     * overwrites it, so it only ever holds the parts of the last formatted date. It is sized in
     * _process_globals.
     */
    public static String[] _datumanzeiger = null;
    /**
     * Result of the most recent date formatting, which both formatters also return.
     */
    public static String _datumanzeige = "";
    public static FileChooserWrapper _fc = null;
    public static DirectoryChooserWrapper _dc = null;
    /**
     * Text label of the spinner progress dialog. The spinner change sub treats an "Object should
     * first be initialized" error from it as the sign that the dialog must be rebuilt.
     */
    public static LabelWrapper _lbl_progdiagspin = null;
    /**
     * Circular bar whose value _progdiagspin and the spinner helper subs set.
     */
    public static circularprogressbar _cpb = null;
    /**
     * Dialog objects reused across calls: each is initialized only on its first show, and the
     * matching _off method closes it.
     */
    public static b4xdialog _cld_progdiagspin = null;
    public static b4xdialog _cld_progdiagalt = null;
    public static b4xloadingindicator _b4xloadingindicator1 = null;
    public static LabelWrapper _lbl_progdiagalt = null;
    /**
     * The single web view that every HTML message box loads its page into, after loading the
     * "WebView" layout.
     */
    public static WebViewWrapper _webview1 = null;
    /**
     * Dialog background, set in _process_globals to opaque ARGB(255,245,245,245); _buttoncolor and
     * _textcolor hold the button and text colours for the same dialogs.
     */
    public static int _bgc = 0;
    public static int _buttoncolor = 0;
    public static int _textcolor = 0;
    /**
     * Opened on UD_UDX.db by _writesetupmapencodet on each of its calls.
     */
    public static SQL _sql = null;
    /**
     * Folder of UD_UDX.db, rebuilt on every _writesetupmapencodet call.
     */
    public static String _fold = "";
    /**
     * Bar of the bar progress dialog, set by _progdiagbar and by its change and value subs
     * together with _lbl_progdiagbar.
     */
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
    public static get_gma_refs _get_gma_refs = null;
    public static gpx_modul _gpx_modul = null;
    public static gpx_service _gpx_service = null;
    public static hamlibconfig _hamlibconfig = null;
    public static karte _karte = null;
    public static loc_service _loc_service = null;
    public static logcheck _logcheck = null;
    public static setup _setup = null;
    public static starter _starter = null;
    public static b4xpages _b4xpages = null;

    /**
     * Returns the class itself, so that _measuremultilinetextheight can wrap it in a JavaObject
     * and call the static MeasureMultilineTextHeight by name.
     */
    public static Class<?> getObject() {
        return servicemodul.class;
    }

/**
 * Rounds down to an int for positive values. NumberFormat with no decimals gives a nearby whole
 * number, with grouping commas stripped before parsing. If that number lies at or below the input,
 * it is returned; otherwise the input is lowered by the overshoot and truncated. Example 2.7: it
 * formats to 3, 2.7-3 = -0.3, then 2.7-0.3 = 2.4, which is cast to 2. Example 2.3: it formats to 2
 * and returns 2.
 */
public static int  _abrunden(double _betrag) throws Exception{
double _tempzah = 0;
_tempzah = (double)(Double.parseDouble(__c.NumberFormat(_betrag,(int) (1),(int) (0)).replace(",","")));
__c.LogImpl("515138819","TempZah: "+__c.SmartStringFormatter("",(Object)(Double.valueOf(_tempzah)))+"",0);
if (_betrag-_tempzah>=0) { 
return (int) (_tempzah);
 }else {
return (int) (_betrag+(_betrag-_tempzah));
 }
}
/**
 * Maps 1 to true and every other value, including 0 and negative numbers, to false.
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
/**
 * Shows a directory chooser over the given form and returns its result. The chooser is
 * re-initialized on every call, so no earlier start directory carries over, and a start directory
 * that does not exist is simply not set. _zielform must be a Form, because it is cast without a
 * check.
 */
public static String  _browse_dir(String _titelv,String _initialdirv,Object _zielform) throws Exception{
_dc.Initialize();
if (__c.File.Exists(_initialdirv,"")) { 
_dc.setInitialDirectory(_initialdirv);
 };
return _dc.Show((anywheresoftware.b4j.objects.Form)(_zielform));
}
/**
 * Starts the file chooser sub and hands its wrapper to the caller, who waits for "complete" to get
 * the path. The state machine has no wait inside, so this first resume runs it to the end.
 */
public static Common.ResumableSubWrapper  _browse_file(String _initialdirv,String _extension,boolean _saveas,Object _zielform) throws Exception{
ResumableSub_Browse_File rsub = new ResumableSub_Browse_File(null,_initialdirv,_extension,_saveas,_zielform);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The states form a straight path. The chooser is initialized, the start folder is set if _initdir
 * exists, and the extension filter is set. Then a save or open dialog is shown and the path is
 * returned.
 */
public static class ResumableSub_Browse_File extends BA.ResumableSub {
public ResumableSub_Browse_File(b4j.udxlog_win.servicemodul parent,String _initialdirv,String _extension,boolean _saveas,Object _zielform) {
this.parent = parent;
this._initdir = _initialdirv;
this._extension = _extension;
this._save = _saveas;
this._zielform = _zielform;
}
b4j.udxlog_win.servicemodul parent;
String _initdir;
String _extension;
boolean _save;
Object _zielform;

/**
 * Path returned by the chooser. It is reset before the dialog opens, so the result never holds a
 * value from an earlier step.
 */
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
// File.Exists with an empty file name tests the path in _initdir itself.
if (__c.File.Exists(_initdir,"")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// The start folder is the parent of the given path. A file path therefore opens in its own folder,
// while a folder path opens one level above it.
parent._fc.setInitialDirectory(__c.File.GetFileParent(_initdir));
 if (true) break;

case 6:
this.state = 7;
// The filter description is the bare extension, and its only pattern is "*." plus that extension;
// for example, "adi" gives "*.adi".
parent._fc.SetExtensionFilter(_extension,__c.ArrayToList(new Object[]{(Object)("*."+__c.SmartStringFormatter("",(Object)(_extension))+"")}));
_path = "";
if (true) break;

case 7:
this.state = 12;
// _save chooses between the save dialog (state 9) and the open dialog (state 11); both continue at
// state 12.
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
/**
 * Uses the same setup as the Browse_File sub, but runs synchronously and lets the user pick
 * several files. The chosen files come back as a List.
 */
public static anywheresoftware.b4a.objects.collections.List  _browse_file_multi(String _initialdirv,String _extension,Object _zielform) throws Exception{
_fc.Initialize();
if (__c.File.Exists(_initialdirv,"")) { 
_fc.setInitialDirectory(__c.File.GetFileParent(_initialdirv));
 };
_fc.SetExtensionFilter(_extension,__c.ArrayToList(new Object[]{(Object)("*."+__c.SmartStringFormatter("",(Object)(_extension))+"")}));
return _fc.ShowOpenMultiple((anywheresoftware.b4j.objects.Form)(_zielform));
}
// Builds the call-based prefix for a reference depending on the reference length;
// returns the reference unchanged when no prefix applies.
public static String  _check_referenz(String _call,String _referenz) throws Exception{
String _varreturn = "";
__c.LogImpl("510616833","check_Referenz",0);
__c.LogImpl("510616834",BA.NumberToString(_referenz.length()),0);
_varreturn = "";
// switchObjectToInt turns lengths 2 to 7 into cases 0 to 5. Any other length falls to default,
// leaves _varreturn empty and so returns the reference unchanged. The length counts every
// character, including a trailing space that _chk_refs passes along.
switch (BA.switchObjectToInt(_referenz.length(),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7))) {
case 0: {
// The whole upper-cased call must be an entry of the list. Example: for a two-character reference
// with the call "xx", where "XX" is in _varrefprefix_1, the result is "XX/".
if (_starter._varrefprefix_1.IndexOf(_call.toUpperCase())>=0) { 
_varreturn = _call.toUpperCase()+"/";
 };
 break; }
case 1: {
// Three-character references: an entry in any of the three prefix lists gives a "/" separator.
// Only when none of them holds does the _variotalist check give a "-" separator.
if (_starter._varrefprefix_2.IndexOf(_call.toUpperCase())>=0 || _starter._varrefprefix_2_a.IndexOf(_call.toUpperCase())>=0 || _starter._varrefprefix_2_b.IndexOf(_call.toUpperCase())>=0) { 
_varreturn = _call.toUpperCase()+"/";
 }else if(_starter._variotalist.IndexOf(_call.toUpperCase())>=0) { 
_varreturn = _call.toUpperCase()+"-";
 };
 break; }
case 2: {
// Four characters: the prefix lists give "/"; failing that, an entry in _varcotadllist or a call
// ending in FF gives "-".
if (_starter._varrefprefix_3.IndexOf(_call.toUpperCase())>=0 || _starter._varrefprefix_3_a.IndexOf(_call.toUpperCase())>=0 || _starter._varrefprefix_3_b.IndexOf(_call.toUpperCase())>=0) { 
_varreturn = _call.toUpperCase()+"/";
 }else if(_starter._varcotadllist.IndexOf(_call.toUpperCase())>=0) { 
_varreturn = _call.toUpperCase()+"-";
 }else if(_call.toUpperCase().endsWith("FF")) { 
_varreturn = _call.toUpperCase()+"-";
 };
 break; }
case 3: {
// Five characters: the independent checks below all produce the same CALL- text, so their order
// does not change the result. Length minus slash index minus one counts the characters after the
// first "/"; "X/AB" gives 4-1-1 = 2. Without a slash, indexOf is -1 and the count becomes the
// whole length. substring(0,1) needs a non-empty call.
if (_starter._varrefprefix_1.IndexOf(_call.substring((int) (0),(int) (1)).toUpperCase())>=0 && (_call.length()-_call.indexOf("/")-1)==2) { 
_varreturn = _call.toUpperCase()+"-";
 };
// Matches a call that starts with G, has its slash after the second character and has exactly
// three characters after it, beginning with H. Example: "GX/HAB" has its slash at index 2, 6-2-1 =
// 3 characters after it, and substring(2,4) is "/H".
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
// Six or seven characters: only calls with a "/" after their first character are considered.
// Either the G.../H form or exactly two characters after the slash gives CALL-.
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
// An empty result means no rule applied, so the caller gets the reference text itself rather than
// a prefix.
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
// The tests run in this fixed order and the first hit wins, so overlapping patterns depend on the
// order. IsMatch needs the whole trimmed text to match. Example: "EU-123" is IOTA. "XX-12345" is
// WCA, because five digits after the dash are tested long before POTA. "XX-1234" fails every
// earlier test and ends as POTA.
if (__c.Regex.IsMatch("^[A-R]{2}[0-9]{2}[A-X]{2}$",_z.trim().toUpperCase())) {
_refdir = "LOCATOR";
 }else if(__c.Regex.IsMatch("(EU|AS|AF|NA|SA|OC|AN)-\\d{3}",_z.trim().toUpperCase())) { 
_refdir = "IOTA";
 }else if(__c.Regex.IsMatch("[A-Za-z]{2}-\\d{5}",_z.trim()) || __c.Regex.IsMatch("\\d{1}[A-Za-z]{1}-\\d{5}",_z.trim()) || __c.Regex.IsMatch("\\d{1}[A-Za-z]{1}\\d{1}-\\d{5}",_z.trim()) || (__c.Regex.IsMatch("[A-Za-z]{1}\\d{1}-\\d{5}",_z.trim()) && _z.trim().length()==8) || __c.Regex.IsMatch("[A-Za-z]{2}\\d{1}-\\d{5}",_z.trim())) { 
// WCA forms are two letters, digit+letter, digit+letter+digit, letter+digit (only when the whole
// text is 8 characters long) or two letters+digit. Each is followed by a dash and five digits.
_refdir = "WCA";
 }else if(__c.Regex.IsMatch("[A-Za-z]{2}\\d{4}",_z.trim())) { 
_refdir = "WLOTA";
 }else if(__c.Regex.IsMatch("(L|l)\\d{4}",_z.trim()) || __c.Regex.IsMatch("(L|l)\\s\\d{4}",_z.trim())) { 
// An L or l followed by four digits, with or without one space in between, e.g. "L 1234".
_refdir = "ILLW";
 }else if(__c.Regex.IsMatch("[A-Za-z]{2}(FF|ff)-\\d{4}",_z.trim()) || __c.Regex.IsMatch("\\d{1}[A-Za-z]{1}(FF|ff)-\\d{4}",_z.trim()) || __c.Regex.IsMatch("[A-Za-z]{1}(FF|ff)-\\d{4}",_z.trim()) || __c.Regex.IsMatch("\\d{1}[A-Za-z]{1}\\d{1}(FF|ff)-\\d{4}",_z.trim()) || (__c.Regex.IsMatch("[A-Za-z]{1}\\d{1}(FF|ff)-\\d{4}",_z.trim()) && _z.trim().length()==8) || __c.Regex.IsMatch("[A-Za-z]{2}\\d{1}(FF|ff)-\\d{4}",_z.trim())) { 
// The same prefix shapes as WCA, but with FF or ff before a dash and four digits, e.g.
// "XXFF-0001".
_refdir = "WWFF";
 }else if(__c.Regex.IsMatch("(BBN|BLB|BOB|BRB|FBN|HBN|HHB|KAB|MVB|NBN|NRB|NSB|OBB|RBN|RPB|SAB|SAR|SAX|SHB|SWB|THB|WBB|WNB|WSB)-\\d{3}",_z.trim().toUpperCase())) { 
// The fixed list of three-letter codes has to be tested before ARLHS, whose
// three-letters-dash-three-digits pattern would also match them.
_refdir = "COTA";
 }else if(__c.Regex.IsMatch("[A-Za-z]{3}\\s\\d{3}",_z.trim()) || __c.Regex.IsMatch("[A-Za-z]{3}-\\d{3}",_z.trim())) { 
_refdir = "ARLHS";
 }else if(__c.Regex.IsMatch("TP[A-Za-z]{2}-\\d{3}",_z.trim().toUpperCase())) { 
// TP plus two letters, a dash and three digits. The text is upper-cased first, so "tpab-123" also
// counts.
_refdir = "STPW";
 }else if(__c.Regex.IsMatch("([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}",_z.trim().toUpperCase())) {
// SOTA if the association prefix is known, otherwise GMA
try { 
// This branch handles a prefix shape, a "/", one to three letters, a dash and three or four
// digits, e.g. "XX/AB-123". The lookup key is the trimmed text before the first "/", exactly as
// typed and not upper-cased, while the pattern test above ran on the upper-cased text. Any
// exception here is logged, and the reference then counts as GMA.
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
// X or x followed by exactly five digits.
_refdir = "MOTA";
 }else if(__c.Regex.IsMatch("^[A-Za-z0-9]{1,4}-\\d{4}(@[A-Za-z0-9-]{4,6})?$",_z.trim()) || __c.Regex.IsMatch("^[A-Za-z0-9]{1,4}-\\d{5}@[A-Za-z0-9-]{4,6}$",_z.trim())) { 
// One to four letters or digits, a dash and four digits, optionally followed by "@" and a suffix
// of 4 to 6 characters. Five digits are accepted only together with the suffix.
_refdir = "POTA";
 }else {
// No pattern matched. Callers treat the empty string as "not a reference".
_refdir = "";
 };
__c.LogImpl("513172797","Ref: "+__c.SmartStringFormatter("",(Object)(_z))+" -> "+__c.SmartStringFormatter("",(Object)(_refdir))+"",0);
return _refdir;
}
/**
 * Reacts to an edit of a text field that holds ";"-separated entries. When the last entry has just
 * gained a trailing space, _check_referenz may prefix it, and the field is rewritten. _txt_neu and
 * _txt_alt are the field text after and before the edit. The method always returns an empty
 * string; its work is the setText side effect.
 */
public static String  _chk_refs(String _txt_neu,String _txt_alt,anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _txt_) throws Exception{
String _txt_replace = "";
String _txt_3 = "";
String _txt_4 = "";
String _string_builder = "";
String[] _txt_2 = null;
String[] _txt_2_alt = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _s = null;
int _n = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("510551297",("Chk_Refs:"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.TAB+"alt: +"+_txt_alt+"+ "+BA.NumberToString(_txt_alt.length())+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.TAB+"neu: +"+_txt_neu+"+ "+BA.NumberToString(_txt_neu.length())),0);
// With several entries, only the last one is being edited. A text ending in ";" has just closed an
// entry, so _txt_3 stays empty and the guard further down does not fire.
if (_txt_neu.contains(";")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("510551304","neu Contains ;",0);
if (_txt_neu.endsWith(";")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("510551306","end with ; false",0);
_txt_2 = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txt_neu);
_txt_2_alt = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txt_alt);
// the last entry of each list is the one being edited
_txt_3 = _txt_2[_txt_2.length-1];
_txt_4 = _txt_2_alt[_txt_2_alt.length-1];
anywheresoftware.b4a.keywords.Common.LogImpl("510551313","Neu",0);
{
// This loop only logs and has no effect on the result.
final int step315 = 1;
final int limit315 = (int) (_txt_2.length-1);
for (_n = (int) (0); (step315 > 0 && _n <= limit315) || (step315 < 0 && _n >= limit315); _n = ((int)(0 + _n + step315))) {
anywheresoftware.b4a.keywords.Common.LogImpl("510551315",BA.NumberToString(_n)+", "+_txt_2[_n],0);
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("510551318","alt",0);
_s = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_s.Initialize();
// keep all old entries except the last one
{
final int step319 = 1;
// The loop stops at length-2, so every old entry except the last is kept, each with its ";".
// Example: old text "A;B;C" gives "A;B;".
final int limit319 = (int) (_txt_2_alt.length-2);
for (_n = (int) (0); (step319 > 0 && _n <= limit319) || (step319 < 0 && _n >= limit319); _n = ((int)(0 + _n + step319))) {
_s.Append(_txt_2_alt[_n]).Append(";");
anywheresoftware.b4a.keywords.Common.LogImpl("510551323",BA.NumberToString(_n)+", "+_txt_2_alt[_n],0);
 }
};
_string_builder = _s.ToString();
 }else {
_string_builder = _txt_neu;
 };
 }else {
// Without ";", the whole new text and the whole old text are compared.
_txt_3 = _txt_neu;
_txt_4 = _txt_alt;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("510551334","Chk_Refs, txt_:"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.TAB+"alt: +"+_txt_4+"+ "+BA.NumberToString(_txt_4.length())+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.TAB+"neu: +"+_txt_3+"+ "+BA.NumberToString(_txt_3.length())+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.TAB+"vorhanden: +"+_string_builder+"+ "+BA.NumberToString(_string_builder.length()),0);
// Fires only when the new last entry ends with a space, is at most seven characters long including
// that space, and the old last entry is non-empty. _check_referenz gets the old entry as call and
// the new one as reference, so its length switch counts the trailing space: "XX " is three
// characters.
if (_txt_3.endsWith(" ") && _txt_3.length()<=7 && _txt_4.length()>=1) { 
_txt_replace = _check_referenz(_txt_4,_txt_3);
 };
// When no prefix applies, _check_referenz returns the new entry itself, which also passes this
// test, so the field is set to that same entry. Only an empty or single-space result leaves the
// field untouched.
if ((_txt_replace).equals("") == false && (_txt_replace).equals(" ") == false) { 
anywheresoftware.b4a.keywords.Common.LogImpl("510551382","txt_replace <>''",0);
// When the old text already held several entries, the kept earlier entries go back in front of the
// replacement; otherwise the replacement becomes the whole text.
if (_txt_alt.contains(";")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("510551384","alt contains ;",0);
_txt_.setText(_string_builder+_txt_replace);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("510551387","lbl=replace ;",0);
_txt_.setText(_txt_replace);
 };
 };
return "";
}
/**
 * Returns true when the comment contains at least one tag of the form <letters:1-3 digits>, e.g.
 * "<gridsquare:4>". Find searches the whole text, not only its start.
 */
public static boolean  _chkcommentcontadif(String _comment) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("<[A-Za-z]+:\\d{1,3}>",_comment);
if (_m.Find()) { 
return anywheresoftware.b4a.keywords.Common.True;};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Sizes are compared first. When the sizes are equal and every key of _m1 is in _m2, the two key
 * sets are the same, so one pass over _m1 is enough. Values are compared with Java equals, so an
 * Integer 1 and a Double 1.0 count as different.
 */
public static boolean  _comp_map(anywheresoftware.b4a.objects.collections.Map _m1,anywheresoftware.b4a.objects.collections.Map _m2) throws Exception{
int _i = 0;
// true when the maps differ
if (_m1.getSize()!=_m2.getSize()) { 
return anywheresoftware.b4a.keywords.Common.True;};
{
final int step2 = 1;
final int limit2 = (int) (_m1.getSize()-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
if (anywheresoftware.b4a.keywords.Common.Not(_m2.ContainsKey(_m1.GetKeyAt(_i)))) { 
return anywheresoftware.b4a.keywords.Common.True;};
if ((_m2.Get(_m1.GetKeyAt(_i))).equals(_m1.GetValueAt(_i)) == false) { 
return anywheresoftware.b4a.keywords.Common.True;};
 }
};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Returns the current local date and time as a map with "Date" (yyyyMMdd), "Time" (HH:mm) and
 * "All" (date, _trenner, time). Every part is read from the same captured instant, so the parts
 * stay consistent even when the call crosses midnight.
 */
public static anywheresoftware.b4a.objects.collections.Map  _datum_ymd(String _trenner) throws Exception{
anywheresoftware.b4a.objects.collections.Map _datum = null;
String _sdn = "";
String _sd = "";
String _sm = "";
String _sy = "";
String _sh = "";
String _smin = "";
// _trenner separates date and time in the "All" entry
_datum = new anywheresoftware.b4a.objects.collections.Map();
_sdn = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_sy = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear((long)(Double.parseDouble(_sdn))));
// NumberFormat2 with at least 2 integer digits and no grouping pads single digits; month 3 becomes
// "03".
_sm = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth((long)(Double.parseDouble(_sdn))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_sd = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth((long)(Double.parseDouble(_sdn))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_sh = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetHour((long)(Double.parseDouble(_sdn))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_smin = anywheresoftware.b4a.keywords.Common.NumberFormat2(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute((long)(Double.parseDouble(_sdn))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_datum.Initialize();
_datum.Put((Object)("Date"),(Object)(_sy+_sm+_sd));
_datum.Put((Object)("Time"),(Object)(_sh+":"+_smin));
_datum.Put((Object)("All"),(Object)(_sy+_sm+_sd+_trenner+_sh+":"+_smin));
return _datum;
}
/**
 * Requires _datumformatservice to have set the separator and positions in starter; each part goes
 * to its position in the shared buffer. Example: with day 0, month 1, year 2 and separator ".",
 * yyyyMMdd text becomes dd.MM.yyyy. The input needs at least six characters, and substring(6)
 * takes everything after the month.
 */
public static String  _datumformatieren(String _datum) throws Exception{
// _datum is yyyyMMdd; the parts are placed in the order of the system date format
_datumanzeiger[_starter._vardatumposy] = _datum.substring((int) (0),(int) (4));
_datumanzeiger[_starter._vardatumposm] = _datum.substring((int) (4),(int) (6));
_datumanzeiger[_starter._vardatumposd] = _datum.substring((int) (6));
_datumanzeige = _datumanzeiger[(int) (0)]+_starter._vardatumtrenn+_datumanzeiger[(int) (1)]+_starter._vardatumtrenn+_datumanzeiger[(int) (2)];
return _datumanzeige;
}
/**
 * Always gives day, month, year, whatever the system order, but still joins the parts with the
 * separator from starter. It writes the same shared buffer as _datumformatieren.
 */
public static String  _datumformatieren_sbw(String _datum) throws Exception{
// _datum is yyyyMMdd; shown as day, month, year
_datumanzeiger[(int) (2)] = _datum.substring((int) (0),(int) (4));
_datumanzeiger[(int) (1)] = _datum.substring((int) (4),(int) (6));
_datumanzeiger[(int) (0)] = _datum.substring((int) (6));
_datumanzeige = _datumanzeiger[(int) (0)]+_starter._vardatumtrenn+_datumanzeiger[(int) (1)]+_starter._vardatumtrenn+_datumanzeiger[(int) (2)];
return _datumanzeige;
}
/**
 * Reads the system date format once and sets, in starter, the separator and the positions of day,
 * month and year used by _datumformatieren and _testdate. Only "." and "/" separators and first
 * parts of length 2 or 4 are recognised; other formats leave the positions as they were. Returns
 * an empty string.
 */
public static String  _datumformatservice() throws Exception{
String _datum = "";
byte _b = 0;
int _p = 0;
String _intern = "";
_datum = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
// find the separator and the length of the first date part
{
final int step7 = 1;
final int limit7 = (int) (5);
for (_p = (int) (1); (step7 > 0 && _p <= limit7) || (step7 < 0 && _p >= limit7); _p = ((int)(0 + _p + step7))) {
// Each inspected character is stored as the separator. So when none of the first five characters
// is "." or "/", the fifth one stays in _vardatumtrenn and _b stays 0.
_starter._vardatumtrenn = _datum.substring((int) (_p-1),(int) (_p));
if ((_starter._vardatumtrenn).equals(".") || (_starter._vardatumtrenn).equals("/")) { 
// The backslash makes the separator literal for Regex.Split, which matters for ".". The length of
// the first part tells whether the year comes first.
_intern = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_datum.substring((int) (_p-1),(int) (_p)),anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat())[(int) (0)];
_b = (byte) (_intern.length());
break;
 };
 }
};
// Example: "dd.MM.yyyy" gives _b 2 and first letter d, so day 0, month 1, year 2. "yyyy/MM/dd"
// gives _b 4, and the letter at index 5 is M, so year 0, month 1, day 2.
switch (BA.switchObjectToInt(_b,(byte) (2),(byte) (4))) {
case 0: {
// year last; day and month order from the first character
_intern = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat().substring((int) (0),(int) (1));
_starter._vardatumposy = (int) (2);
switch (BA.switchObjectToInt(_intern.toLowerCase(),"d","m")) {
case 0: {
_starter._vardatumposd = (int) (0);
_starter._vardatumposm = (int) (1);
 break; }
case 1: {
_starter._vardatumposd = (int) (1);
_starter._vardatumposm = (int) (0);
 break; }
}
;
 break; }
case 1: {
// year first; day and month order from the sixth character
_intern = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat().substring((int) (5),(int) (6));
_starter._vardatumposy = (int) (0);
switch (BA.switchObjectToInt(_intern.toLowerCase(),"d","m")) {
case 0: {
_starter._vardatumposd = (int) (1);
_starter._vardatumposm = (int) (2);
 break; }
case 1: {
_starter._vardatumposd = (int) (2);
_starter._vardatumposm = (int) (1);
 break; }
}
;
 break; }
}
;
return "";
}
/**
 * Fills a list view with the entries of _bergliste that contain the search text, ignoring case.
 * When ten or fewer match, it looks up more rows in BergePos.db. _nurGMA decides whether those
 * extra rows are listed behind a divider line or only counted in a hint line. _reset true skips
 * the database step. Returns an empty string.
 */
public static String  _executelistview_1(String _suchtext,anywheresoftware.b4a.objects.collections.List _bergliste,anywheresoftware.b4j.objects.ListViewWrapper _lv_bergpos,boolean _nurGMA,boolean _reset) throws Exception{
int _i = 0;
int _i2 = 0;
String _s = "";
anywheresoftware.b4a.objects.collections.List _l1 = null;
anywheresoftware.b4j.objects.SQL _sql1 = null;
String _st = "";
String[] _row = null;
anywheresoftware.b4a.keywords.Common.LogImpl("510682369","Execute List View Main: "+_suchtext+", "+BA.ObjectToString(_nurGMA),0);
// The list view is cleared first, so it only ever shows the result of this search.
_lv_bergpos.getItems().Clear();
{
final int step5 = 1;
final int limit5 = (int) (_bergliste.getSize()-1);
for (_i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_s = BA.ObjectToString(_bergliste.Get(_i));
if (_s.toUpperCase().contains(_suchtext.toUpperCase())) { 
_lv_bergpos.getItems().Add((Object)(_s));
 };
 }
};
// with few hits, also search the database and exclude the references already listed
if (_reset==anywheresoftware.b4a.keywords.Common.False && _lv_bergpos.getItems().getSize()<=10) { 
// The database step runs only when the file exists in starter's service folder. Errors inside it
// are logged, not thrown.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db")) { 
try {
if (_lv_bergpos.getItems().getSize()>0) { 
// Example: with "XX/AB-001 Peak" and "XX/AB-002 Hill" already listed, the filter becomes " AND
// Berg NOT LIKE '%XX/AB-001%' AND Berg NOT LIKE '%XX/AB-002%'", which keeps the references already
// shown out of the query result.
_st = _extract_gma(_lv_bergpos.getItems());
// This prefix and the quotes from _extract_gma together form the NOT LIKE clauses. Entries without
// a reference give "", and then no clause is added.
if (_st.length()>0) { 
_st = " AND Berg NOT LIKE '%"+_st;};
 };
anywheresoftware.b4a.keywords.Common.LogImpl("510682390","Str Filter: "+_st,0);
_sql1 = new anywheresoftware.b4j.objects.SQL();
_sql1.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.False);
// The search text goes in as two bound parameters wrapped in "%". Only the reference filter is
// concatenated, and it holds only text matched by the reference pattern: letters, digits, "/" and
// "-". The query returns at most 15 rows, sorted by Berg.
_s = ("\n"
+"SELECT DISTINCT Berg, Cmt\n"
+"FROM Berge\n"
+"WHERE (Cmt LIKE ? OR Berg LIKE ?)\n"
+"  "+_st+"\n"
+"ORDER BY Berg ASC \n"
+"LIMIT 15");
_l1 = new anywheresoftware.b4a.objects.collections.List();
// Each row from _executememorytable is a String array in SELECT order: index 0 is Berg, index 1 is
// Cmt.
_l1.Initialize2(_dbutils._executememorytable(_sql1,_s,new String[] {"%"+_suchtext+"%","%"+_suchtext+"%"},(int) (0)));
anywheresoftware.b4a.keywords.Common.LogImpl("510682419","Size von l: "+BA.NumberToString(_l1.getSize()),0);
if (_l1.getSize()>0) { 
if (_nurGMA) { 
_lv_bergpos.getItems().Add((Object)("---- folgendes sind \"nur\" GMA usw. ----"));
{
final int step34 = 1;
final int limit34 = (int) (_l1.getSize()-1);
for (_i2 = (int) (0); (step34 > 0 && _i2 <= limit34) || (step34 < 0 && _i2 >= limit34); _i2 = ((int)(0 + _i2 + step34))) {
_row = (String[]) _l1.Get(_i2);
_lv_bergpos.getItems().Add((Object)(_row[(int) (0)]+"; "+_row[(int) (1)]));
 }
};
 }else {
_lv_bergpos.getItems().Add((Object)("-> weitere "+BA.NumberToString(_l1.getSize())+" von GMA?"));
 };
 };
 } 
       catch (Exception e40) {
			ba.setLastException(e40);
anywheresoftware.b4a.keywords.Common.LogImpl("510682432",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
_sql1.Close();
 };
 };
return "";
}
/**
 * Returns the first prefix/AA-123 style reference found anywhere in the text, or "" when there is
 * none. The pattern never matches empty text, so the loop always stops at the first match.
 * Example: "at XX/AB-123 now" gives "XX/AB-123".
 */
public static String  _ext_gma_ref(String _t) throws Exception{
String _cur_ref = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
// first reference of the form prefix/AA-123 in the text
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}",_t);
while (_m.Find()) {
_cur_ref = _m.getMatch().trim();
if ((_cur_ref).equals("") == false) { 
break;};
 }
;
return _cur_ref;
}
/**
 * Applies the same reference pattern as _ext_gma_ref to _t and returns the first match, or "" when
 * there is none.
 */
public static String  _ext_locator(String _star_old,String _t) throws Exception{
String _cur_ref = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}",_t);
while (_m.Find()) {
_cur_ref = _m.getMatch().trim();
if ((_cur_ref).equals("") == false) { 
break;
 };
 }
;
return _cur_ref;
}
/**
 * Returns the first part of _txt that _chk_ref recognises as any kind of reference, or "".
 * Candidates come in text order, each section before its own words. Example: "XX/AB-001 summit;
 * JO31" first tries the section "XX/AB-001 summit", which does not match as a whole. The word
 * "XX/AB-001" comes next, matches and is returned.
 */
public static String  _ext_ref(String _txt) throws Exception{
String[] _txt_1 = null;
int _i1 = 0;
String[] _txt_2 = null;
int _i2 = 0;
String[] _ref_array = null;
int _x = 0;
int _i5 = 0;
String _cur_ref = "";
_ref_array = new String[(int) (200)];
java.util.Arrays.fill(_ref_array,"");
_x = (int) (0);
// collect every ";" section and every word of it as candidates
_txt_1 = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txt);
{
final int step5 = 1;
final int limit5 = (int) (_txt_1.length-1);
for (_i1 = (int) (0); (step5 > 0 && _i1 <= limit5) || (step5 < 0 && _i1 >= limit5); _i1 = ((int)(0 + _i1 + step5))) {
_ref_array[_x] = _txt_1[_i1].trim();
// The array holds up to 200 candidates (sections plus their words).
_x = (int) (_x+1);
// Splitting on single spaces leaves empty words where spaces repeat. _chk_ref returns "" for them,
// so they never win.
_txt_2 = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_txt_1[_i1].trim());
{
final int step10 = 1;
final int limit10 = (int) (_txt_2.length-1);
for (_i2 = (int) (0); (step10 > 0 && _i2 <= limit10) || (step10 < 0 && _i2 >= limit10); _i2 = ((int)(0 + _i2 + step10))) {
_ref_array[_x] = _txt_2[_i2].trim();
_x = (int) (_x+1);
 }
};
 }
};
_cur_ref = "";
// first candidate that is a known reference
{
final int step18 = 1;
final int limit18 = (int) (_x-1);
for (_i5 = (int) (0); (step18 > 0 && _i5 <= limit18) || (step18 < 0 && _i5 >= limit18); _i5 = ((int)(0 + _i5 + step18))) {
if ((_chk_ref(_ref_array[_i5])).equals("") == false) { 
_cur_ref = _ref_array[_i5];
break;
 };
 }
};
return _cur_ref;
}
/**
 * Works like _ext_ref, except that a prefix/AA-123 reference anywhere in the text wins first. This
 * holds even inside a word, and even when another kind of reference comes earlier.
 */
public static String  _ext_ref_f_karte(String _txt) throws Exception{
String[] _txt_1 = null;
int _i1 = 0;
String[] _txt_2 = null;
int _i2 = 0;
String[] _ref_array = null;
int _x = 0;
int _i5 = 0;
String _cur_ref = "";
String _str_gma_ref = "";
_str_gma_ref = _ext_gma_ref(_txt);
if ((_str_gma_ref).equals("") == false) { 
return _str_gma_ref;
 };
_ref_array = new String[(int) (200)];
java.util.Arrays.fill(_ref_array,"");
_x = (int) (0);
// collect every ";" section and every word of it as candidates
_txt_1 = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txt);
{
final int step9 = 1;
final int limit9 = (int) (_txt_1.length-1);
for (_i1 = (int) (0); (step9 > 0 && _i1 <= limit9) || (step9 < 0 && _i1 >= limit9); _i1 = ((int)(0 + _i1 + step9))) {
_ref_array[_x] = _txt_1[_i1].trim();
_x = (int) (_x+1);
_txt_2 = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_txt_1[_i1].trim());
{
final int step14 = 1;
final int limit14 = (int) (_txt_2.length-1);
for (_i2 = (int) (0); (step14 > 0 && _i2 <= limit14) || (step14 < 0 && _i2 >= limit14); _i2 = ((int)(0 + _i2 + step14))) {
_ref_array[_x] = _txt_2[_i2].trim();
_x = (int) (_x+1);
 }
};
 }
};
_cur_ref = "";
{
final int step23 = 1;
final int limit23 = (int) (_x-1);
for (_i5 = (int) (0); (step23 > 0 && _i5 <= limit23) || (step23 < 0 && _i5 >= limit23); _i5 = ((int)(0 + _i5 + step23))) {
if ((_chk_ref(_ref_array[_i5])).equals("") == false) { 
_cur_ref = _ref_array[_i5];
break;
 };
 }
};
return _cur_ref;
}
/**
 * Collects every recognised reference in _txt into a map from its kind (the _chk_ref result) to
 * its text. A later candidate of the same kind replaces an earlier one, so each kind keeps the
 * last one found. Example: "XX/AB-001; JO31AB" gives the SOTA or GMA key for "XX/AB-001" and the
 * LOCATOR key for "JO31AB".
 */
public static anywheresoftware.b4a.objects.collections.Map  _ext_ref_map(String _txt) throws Exception{
String[] _txt_1 = null;
int _i1 = 0;
String[] _txt_2 = null;
int _i2 = 0;
String[] _ref_array = null;
int _x = 0;
int _i5 = 0;
String _cur_ref = "";
anywheresoftware.b4a.objects.collections.Map _map_1 = null;
_ref_array = new String[(int) (200)];
java.util.Arrays.fill(_ref_array,"");
_x = (int) (0);
_txt_1 = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_txt);
_map_1 = new anywheresoftware.b4a.objects.collections.Map();
_map_1.Initialize();
_map_1.Clear();
// collect every ";" section and every word of it as candidates
{
final int step10 = 1;
final int limit10 = (int) (_txt_1.length-1);
for (_i1 = (int) (0); (step10 > 0 && _i1 <= limit10) || (step10 < 0 && _i1 >= limit10); _i1 = ((int)(0 + _i1 + step10))) {
_ref_array[_x] = _txt_1[_i1].trim();
_x = (int) (_x+1);
_txt_2 = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_txt_1[_i1].trim());
{
final int step15 = 1;
final int limit15 = (int) (_txt_2.length-1);
for (_i2 = (int) (0); (step15 > 0 && _i2 <= limit15) || (step15 < 0 && _i2 >= limit15); _i2 = ((int)(0 + _i2 + step15))) {
_ref_array[_x] = _txt_2[_i2].trim();
_x = (int) (_x+1);
 }
};
 }
};
// map: result of chk_ref -> candidate text
{
final int step25 = 1;
final int limit25 = (int) (_x-1);
for (_i5 = (int) (0); (step25 > 0 && _i5 <= limit25) || (step25 < 0 && _i5 >= limit25); _i5 = ((int)(0 + _i5 + step25))) {
_cur_ref = _chk_ref(_ref_array[_i5]);
if ((_cur_ref).equals("") == false) { 
_map_1.Put((Object)(_cur_ref),(Object)(_ref_array[_i5]));
 };
 }
};
return _map_1;
}
/**
 * Entries without a reference add nothing, and only the first reference of each entry counts. The
 * joiner goes only between references, and the closing "%'" only when at least one was found, so
 * an empty list or no matches give "". Example: two entries holding XX/AB-001 and XX/AB-002 give
 * "XX/AB-001%' AND Berg NOT LIKE '%XX/AB-002%'".
 */
public static String  _extract_gma(anywheresoftware.b4a.objects.collections.List _lis) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _cs0 = null;
int _i0 = 0;
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
String _st = "";
// builds the rest of a "Berg NOT LIKE" filter from the first reference of each entry
_cs0 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_cs0.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_lis.getSize()-1);
for (_i0 = (int) (0); (step3 > 0 && _i0 <= limit3) || (step3 < 0 && _i0 >= limit3); _i0 = ((int)(0 + _i0 + step3))) {
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}",BA.ObjectToString(_lis.Get(_i0)));
while (_m.Find()) {
_st = _m.getMatch().trim();
if ((_st).equals("") == false) { 
if (_cs0.getLength()>0) { 
_cs0.Append("%' AND Berg NOT LIKE '%");};
_cs0.Append(_st);
break;
 };
 }
;
 }
};
if (_cs0.getLength()>0) { 
_cs0.Append("%'");};
return _cs0.ToString();
}
/**
 * Builds the log file name for the current moment in UTC. DateTime's getters work in local time,
 * so subtracting the offset (hours × 3 600 000 ms) makes them return UTC values. At 01:30 local
 * time with offset +2, the name uses the previous day.
 */
public static String  _gendateiname() throws Exception{
return _gendateiname2((long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-3600000*anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset()));
}

	/**
	 * Maps the save mode chosen on the setup page to a name pattern for _ts. switchObjectToInt
	 * lists the selected index in the order 3,2,1,0,4. So index 3 is daily, 2 weekly, 1 monthly, 0
	 * yearly and 4 a user-chosen name; any other index returns an empty string.
	 */
	public static String  _gendateiname2(long _ts) throws Exception{
		String _yy = "";
		String _mm = "";
		String _dd = "";
		String _maskfile = "";
		String _ww = "";
		_yy = BA.NumberToString(DateTime.GetYear(_ts));
		_mm = Common.NumberFormat2(DateTime.GetMonth(_ts),(int) (2),(int) (0),(int) (0),false);
		_dd = Common.NumberFormat2(DateTime.GetDayOfMonth(_ts),(int) (2),(int) (0),(int) (0),false);
		// the week with the year it belongs to, e.g. "2020_53" for Jan 1 2021
		_ww = _get_year_weeknumber(_ts);
		switch (BA.switchObjectToInt(main._setuppage._spinnersavemode._getselectedindex(),3,2,1,0,4)) {
		case 0: {
			// Only the item "UDXLog_dd_mm_yyyy" puts the day first; every other item gives year,
			// month, day.
			switch (BA.switchObjectToInt(main._setuppage._spn_dateiformat._getselecteditem(),"UDXLog_dd_mm_yyyy")) {
			case 0: {
				_maskfile = "UDXLog_"+_dd+"_"+_mm+"_"+_yy+".db";
				 break; }
			default: {
				_maskfile = "UDXLog_"+_yy+"_"+_mm+"_"+_dd+".db";
				 break; }
			}
;
			break; }
		case 1: {
			switch (BA.switchObjectToInt(main._setuppage._spn_dateiformat._getselecteditem(),"UDXLog_yyyy_ww")) {
			case 0: {
				_maskfile = "UDXLog_"+_ww+".db";
				 break; }
			default: {
				// _ww is "yyyy_ww", so substring(5) is the week and substring(0,4) the year, which
				// gives "UDXLog_ww_yyyy.db".
				_maskfile = "UDXLog_"+_ww.substring(5)+"_"+_ww.substring(0,4)+".db";
				 break; }
			}
;
			break; }
		case 2: {
			switch (BA.switchObjectToInt(main._setuppage._spn_dateiformat._getselecteditem(),"UDXLog_yyyy_mm")) {
			case 0: {
				_maskfile = "UDXLog_"+_yy+"_"+_mm+".db";
				 break; }
			default: {
				_maskfile = "UDXLog_"+_mm+"_"+_yy+".db";
				 break; }
			}
;
			break; }
		case 3: {
			_maskfile = "UDXLog_"+_yy+".db";
			 break; }
		case 4: {
			// An empty label gives a fixed default name. A name without ".db", checked ignoring
			// case, gets it appended: "MyLog" becomes "MyLog.db", while "MyLog.DB" stays as it is.
			if ((main._setuppage._lbl_dateinamein.getText()).equals("")) { 
				_maskfile = "UDXLog_Logfile.db";
			}else {
				if (main._setuppage._lbl_dateinamein.getText().toLowerCase().endsWith(".db")) { 
					_maskfile = main._setuppage._lbl_dateinamein.getText();
				}else {
					_maskfile = main._setuppage._lbl_dateinamein.getText()+".db";
				};
			};
			 break; }
		}
;
		return _maskfile;
	}
/**
 * Returns "yyyy_ww" for the week of _xx, where week 1 is the week holding the 4th of January and
 * weeks start on Monday. The year in the result is the week's year, which can differ from the
 * calendar year around the turn of the year.
 */
public static String  _get_year_weeknumber(long _xx) throws Exception{
		int _yy = 0;
		int _mm = 0;
		int _weekday = 0;
		long _firstdate = 0L;
		int _dayofyear = 0;
		int _wnumber = 0;
		_yy = DateTime.GetYear(_xx);
		_mm = DateTime.GetMonth(_xx);
		// week 1 starts on the Monday of the week that contains January 4th
		_firstdate = dateutils._setdate(_yy,(int) (1),(int) (4));
		_weekday = DateTime.GetDayOfWeek(_firstdate);
		// DateTime counts Sunday as 1; shift to Monday = 1 ... Sunday = 7
		if (_weekday==1) { 
			_weekday = (int) (7);
		}else {
			_weekday = (int) (_weekday-1);
		};
		// Steps back to the Monday of that week: when the 4th falls on a Thursday (_weekday 4),
		// three days are subtracted.
		_firstdate = (long) (_firstdate-((_weekday-1)*86400000L));
		// Whole days from that Monday to the date's own midnight; rounding evens out a summer-time
		// hour. Days before _firstdate give a negative count, which Floor turns into week 0.
		_dayofyear = (int) Common.Round2((dateutils._setdate(_yy,_mm,DateTime.GetDayOfMonth(_xx))-_firstdate)/(double)86400000L,(int) (0));
		// Days 0 to 6 from that Monday form week 1 and days 7 to 13 week 2; day 10 gives
		// Floor(1.43)+1 = 2.
		_wnumber = (int) (Common.Floor(_dayofyear/(double)7)+1);
		// In the December branch below, (weekday+5) mod 7 is the number of days since Monday under
		// Sunday = 1 numbering: Monday gives 0, Sunday 6. The left side is therefore the day of
		// month of this week's Monday. A Wednesday on the 31st gives 31-2 = 29, so that date
		// counts as week 1 of the next year.
		if (_mm==1 && _wnumber>50) { 
			_wnumber = (int) (0);
		}else if (_mm==12 && DateTime.GetDayOfMonth(_xx)-(DateTime.GetDayOfWeek(_xx)+5)%7>=29) { 
			// The Monday of this week is Dec 29 or later, so its Thursday lies in the next year:
			// week 1 of that year.
			_wnumber = (int) (1);
			_yy = (int) (_yy+1);
		}else if (_wnumber<1) { 
			// A date before week 1 belongs to the last week of the previous year, so the result
			// for the 31st of December of that year is returned instead.
			return _get_year_weeknumber(dateutils._setdate((int) (_yy-1),(int) (12),(int) (31)));
		};
		// The December branch raises _yy by one, and the change shows only in this prefix. The
		// weekly log file name takes year and week from here.
		return BA.NumberToString(_yy)+"_"+Common.NumberFormat(_wnumber,(int) (2),(int) (0));
	}
/**
 * Extracts the bare call from text such as prefix/call/suffix. Text matching D, a letter, digits,
 * optional letters and "/t..." in any case is returned whole, e.g. "DZ9ZZ/T". Otherwise the
 * "/"-separated parts are tested in order, and the first one shaped like letters-digits-letters or
 * digit-letter-digit-letters is returned. No match gives "".
 */
public static String  _getcall(String _t) throws Exception{
		String _call = "";
		String _result = "";
		Common.LogImpl("511927553","GetCall, "+_t,0);
		_call = _t.trim();
		if (Regex.IsMatch("(?i)^D[A-Z]\\d+[A-Z]*\\/t\\S*",_call)) { 
			Common.LogImpl("511927563","Match 1",0);
			_result = _call;
		}else {
			Common.LogImpl("511927566","Match 2",0);
			{
				final String[] group15 = Regex.Split("/",_call);
				for (int _mi = 0; _mi < group15.length; _mi++){
					// IsMatch needs the whole part to match. In "AB8/XX1XX/P", "AB8" fails because
					// no letters follow its digit, so "XX1XX" is returned.
					if (Regex.IsMatch("[A-Za-z]{1,2}\\d{1,2}[A-Za-z]{1,4}",group15[_mi])
							|| Regex.IsMatch("\\d{1}[A-Za-z]{1}\\d{1}[A-Za-z]{1,4}",group15[_mi])) { 
						_result = group15[_mi];
						break;
					};
				}
			};
		};
		Common.LogImpl("511927582","Return: "+_result,0);
		return _result;
	}
/**
 * Returns the country code of the JVM's default locale, read through reflection. The code is empty
 * when the locale has no country.
 */
public static String  _getcountry() throws Exception{
		String _countrycode = "";
		Reflection _r = null;
		_r = new Reflection();
		_r.Target = _r.RunStaticMethod("java.util.Locale","getDefault",(Object[])(Common.Null),(String[])(Common.Null));
		_countrycode = BA.ObjectToString(_r.RunMethod("getCountry"));
		_r = (Reflection) (Common.Null);
		return _countrycode;
	}
/**
 * Parses a string of <name:length>value fields into a map and returns the gridsquare value, or ""
 * when that field is missing. Names are lower-cased, so GRIDSQUARE also matches. Example:
 * "<call:5>XX1XX<gridsquare:4>JO31<eor>" returns "JO31".
 */
public static String  _getlocator(String _string) throws Exception{
		Map _amap = null;
		_amap = new Map();
		_amap.Initialize();
		{
			final String[] group3 = Regex.Split("<",_string);
			// the part before the first "<" carries no field
			for (int _tnr = 1; _tnr < group3.length; _tnr++){
				// A part without ":", such as "<eor>", carries no field and is skipped. The key is
				// the lowercase name before ":" and the value is all text after ">" up to the next
				// "<", whatever length the tag states. A later duplicate name overwrites an
				// earlier one.
				if (group3[_tnr].indexOf(":")==-1) { continue;};
				_amap.Put((Object)(group3[_tnr].substring((int) (0),group3[_tnr].indexOf(":")).toLowerCase()),(Object)(group3[_tnr].substring((int) (group3[_tnr].indexOf(">")+1))));
			}
		};
		return BA.ObjectToString(_amap.GetDefault((Object)("gridsquare"),(Object)("")));
	}
/**
 * Uses the same parsing as _getlocator, but returns the my_gridsquare field.
 */
public static String  _getmylocator(String _string) throws Exception{
		Map _amap = null;
		_amap = new Map();
		_amap.Initialize();
		{
			final String[] group3 = Regex.Split("<",_string);
			// the part before the first "<" carries no field
			for (int _tnr = 1; _tnr < group3.length; _tnr++){
				if (group3[_tnr].indexOf(":")==-1) { continue;};
				_amap.Put((Object)(group3[_tnr].substring((int) (0),group3[_tnr].indexOf(":")).toLowerCase()),(Object)(group3[_tnr].substring((int) (group3[_tnr].indexOf(">")+1))));
			}
		};
		return BA.ObjectToString(_amap.GetDefault((Object)("my_gridsquare"),(Object)("")));
	}
/**
 * Takes yyyyMMdd text and returns the dates to look at for it. Usually that is the date alone; for
 * a Sunday it is the preceding Saturday followed by the date. The input needs at least eight
 * characters.
 */
public static List  _getrelevantdates(String _datum) throws Exception{
		int _yy = 0;
		int _mm = 0;
		int _dd = 0;
		long _mydate = 0L;
		List _tlist = null;
		_yy = (int) (Double.parseDouble(_datum.substring((int) (0),(int) (4))));
		_mm = (int) (Double.parseDouble(_datum.substring((int) (4),(int) (6))));
		_dd = (int) (Double.parseDouble(_datum.substring((int) (6),(int) (8))));
		_mydate = dateutils._setdate(_yy,_mm,_dd);
		_tlist = new List();
		_tlist.Initialize();
		// on a Sunday the previous day is relevant as well
		if (DateTime.GetDayOfWeek(_mydate)==1) { 
			_mydate = (long) (_mydate-86400000L);
			// DateFormat is global to DateTime, so it stays yyyyMMdd for every later Date and
			// DateParse call in the program.
			DateTime.setDateFormat("yyyyMMdd");
			_tlist.Add((Object)(DateTime.Date(_mydate)));
			_tlist.Add((Object)(_datum));
		}else {
			_tlist.Add((Object)(_datum));
		};
		return _tlist;
	}
/**
 * Turns an error text into a user message by searching it, ignoring case, for known fragments in
 * this order: SSL handshake, unresolved host, permission denied, assets folder. Anything else gets
 * the generic txt_err_code_5. Mode "GPX_DL" gets its own texts, with a leading line break, for the
 * first two cases.
 */
public static String  _http_err_check(String _errstr,String _mode) throws Exception{
		StringBuilderWrapper _strba = null;
		_strba = new StringBuilderWrapper();
		_strba.Initialize();
		if (_errstr.toLowerCase().contains("sslhandshakeexception")) {
			switch (BA.switchObjectToInt(_mode,"GPX_DL")) {
			case 0: {
				_strba.Append("\n");
				_strba.Append(main._loc._localize("txt_err_code_1")).Append("\n");
				_strba.Append(main._loc._localize("txt_err_code_2"));
				break; }
			default: {
				_strba.Append(main._loc._localize("txt_err_code_6"));
				break; }
			}
;
		}else if(_errstr.toLowerCase().contains("unable to resolve host")) {
			switch (BA.switchObjectToInt(_mode,"GPX_DL")) {
			case 0: {
				_strba.Append("\n");
				_strba.Append(main._loc._localize("txt_err_code_3"));
				break; }
			default: {
				_strba.Append(main._loc._localize("txt_err_code_4"));
				break; }
			}
;
		}else if(_errstr.toLowerCase().contains("permission denied")) {
			_strba.Append(main._loc._localize("txt_err_code_7"));
		}else if(_errstr.toLowerCase().contains("assets folder")) {
			_strba.Append("Assets Folder, keine Schreibrechte");
		}else {
			_strba.Append(main._loc._localize("txt_err_code_5"));
		};
		return _strba.ToString();
	}
/**
 * Shows the keys of a map as a multi-selection list, preselects keys whose value is true, and
 * returns the map. On OK, every key is set to false and then the chosen ones to true; on any other
 * button, the map comes back unchanged. The caller's own map is changed, not a copy.
 */
public static Common.ResumableSubWrapper  _inputmapasync(Map _inputmap,String _title,B4XViewWrapper _target,boolean _cancelable) throws Exception{
ResumableSub_InputMapAsync rsub = new ResumableSub_InputMapAsync(null,_inputmap,_title,_target,_cancelable);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The key loops are unrolled into states. Each loop has a test state (32, 34, 37, 39) and an
 * increment state (33, 35, 38, 40), and the wait for the dialog resumes at 36.
 */
public static class ResumableSub_InputMapAsync extends BA.ResumableSub {
public ResumableSub_InputMapAsync(b4j.udxlog_win.servicemodul parent,Map _inputmap,String _title,B4XViewWrapper _target,boolean _cancelable) {
this.parent = parent;
this._inputmap = _inputmap;
this._title = _title;
this._target = _target;
this._cancelable = _cancelable;
}
b4j.udxlog_win.servicemodul parent;
Map _inputmap;
String _title;
B4XViewWrapper _target;
boolean _cancelable;
b4j.udxlog_win.b4xdialog _dialog = null;
b4j.udxlog_win.b4xlisttemplate _options = null;
List _displaylist = null;
String _key = "";
List _preselected = null;
String _canceltext = "";
Common.ResumableSubWrapper _rs = null;
int _result = 0;
String _selectedkey = "";
BA.IterableList group10;
int index10;
int groupLen10;
BA.IterableList group16;
int index16;
int groupLen16;
BA.IterableList group27;
int index27;
int groupLen27;
BA.IterableList group30;
int index30;
int groupLen30;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_dialog = new b4j.udxlog_win.b4xdialog();
_dialog._initialize(ba,_target);
_dialog._title = _title;
_options = new b4j.udxlog_win.b4xlisttemplate();
_options._initialize(ba);
_options._allowmultiselection = true;
// A minimum of zero lets the user confirm with nothing selected, which then sets every key to
// false.
_options._multiselectionminimum = (int) (0);
_displaylist = new List();
_displaylist.Initialize();
 if (true) break;

case 1:
// every key of the map becomes an option
this.state = 4;
this.group10 = _inputmap.Keys();
this.index10 = 0;
this.groupLen10 = group10.getSize();
this.state = 32;
if (true) break;

case 3:
this.state = 33;
_displaylist.Add((Object)(_key));
 if (true) break;

case 4:
this.state = 5;
_options._options = _displaylist;
_preselected = new List();
_preselected.Initialize();
 if (true) break;

case 5:
// keys whose value is True start out selected
this.state = 12;
this.group16 = _inputmap.Keys();
this.index16 = 0;
this.groupLen16 = group16.getSize();
this.state = 34;
if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = 11;
// Only a Boolean true counts; a String value "true" stays unselected.
if ((_inputmap.Get((Object)(_key))).equals((Object)(true))) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_preselected.Add((Object)(_key));
 if (true) break;

case 11:
this.state = 35;
 if (true) break;

case 12:
this.state = 13;
_options._selecteditems = _preselected;
_canceltext = "";
if (true) break;

case 13:
this.state = 18;
// Only a cancelable dialog gets a cancel button text; otherwise the text passed to the dialog
// stays empty.
if (_cancelable) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_canceltext = "Abbrechen";
if (true) break;

case 18:
this.state = 19;
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showtemplate(_options,"OK","",_canceltext);
// The sub suspends here. On resume, result[0] holds the dialog response, which is compared with
// DialogResponse_Positive below.
Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 36;
return;
case 36:
this.state = 19;
_result = (Integer) result[0];
if (true) break;

case 19:
this.state = 31;
if (_result==_xui.DialogResponse_Positive) { 
this.state = 21;
}else {
this.state = 30;
}if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
// reset all keys, then set the selected ones
this.state = 25;
this.group27 = _inputmap.Keys();
this.index27 = 0;
this.groupLen27 = group27.getSize();
this.state = 37;
if (true) break;

case 24:
this.state = 38;
// Resetting every key first means deselected keys end up false.
_inputmap.Put((Object)(_key),(Object)(false));
 if (true) break;

case 25:
this.state = 28;
this.group30 = _options._selecteditems;
this.index30 = 0;
this.groupLen30 = group30.getSize();
this.state = 39;
if (true) break;

case 27:
this.state = 40;
_inputmap.Put((Object)(_selectedkey),(Object)(true));
if (true) break;

case 28:
this.state = 31;
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = -1;
Common.ReturnFromResumableSub(this, _inputmap);
return;

case 32:
this.state = 4;
if (this.index10 < this.groupLen10) {
this.state = 3;
this._key = BA.ObjectToString(group10.Get(index10));}
if (true) break;

case 33:
this.state = 32;
this.index10++;
 if (true) break;

case 34:
this.state = 12;
if (this.index16 < this.groupLen16) {
this.state = 7;
this._key = BA.ObjectToString(group16.Get(index16));}
if (true) break;

case 35:
this.state = 34;
this.index16++;
 if (true) break;

case 37:
this.state = 25;
if (this.index27 < this.groupLen27) {
this.state = 24;
this._key = BA.ObjectToString(group27.Get(index27));}
if (true) break;

case 38:
this.state = 37;
this.index27++;
 if (true) break;

case 39:
this.state = 28;
if (this.index30 < this.groupLen30) {
this.state = 27;
this._selectedkey = BA.ObjectToString(group30.Get(index30));}
if (true) break;

case 40:
this.state = 39;
this.index30++;
 if (true) break;
}
}
}
}
public static void  _complete(int _result) throws Exception{
}
/**
 * Returns true for the reference kinds WCA, WLOTA, ILLW, COTA, ARLHS, STPW, SOTA, GMA and MOTA.
 * IOTA, WWFF, POTA, LOCATOR and text that is no reference give false. Example: "EU-123" is IOTA,
 * so the result is false.
 */
public static boolean  _isposition_unique(String _loid) throws Exception{
		String _tag = "";
_tag = _chk_ref(_loid);
switch (BA.switchObjectToInt(_tag,"WCA","WLOTA","ILLW","COTA","ARLHS","STPW","SOTA","GMA","MOTA","IOTA","WWFF","POTA","LOCATOR")) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8:
return true;
case 9: 
case 10: 
case 11: 
case 12:
return false;
default:
return false;
}
}

	// Each list entry is either a plain string or a String[]{text, marker}; marker "-" renders the text as a bullet item.
	public static String _list_to_html(anywheresoftware.b4a.objects.collections.List _msg,String _titel) throws Exception{
 int _i = 0;
 String[] _b = null;
 String[] _temp = null;
 boolean _listopen = false;
Common.LogImpl("514876673","list_to_html",0);
StringBuilderWrapper _text = new StringBuilderWrapper();
_text.Initialize();
// An empty list yields an empty string, not an empty page.
if (_msg.getSize()>0) { 
_text.Append("\n"+"<!DOCTYPE html Public \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">"+"\n"+"   <html>"+"\n"+"\t\t<head>"+"\n"+"\t\t<meta content=\"text/html; charset=UTF-8\" http-equiv=\"content-type\">"+"\n"+"\t\t<title>UDXLog "+BA.ObjectToString(Common.SmartStringFormatter("",(Object)(_titel)))+"</title>"+"\n"+"\t\t</head>"+"\n"+"\t<body>"+"\n");
{
final int step5 = 1;
final int limit5 = (int) (_msg.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_b = new String[]{"",""};
// GetType gives the Java type name, and array type names start with "[", so this separates a
// String[] row from a plain entry.
if (Common.GetType(_msg.Get(_i)).startsWith("[")) { 
_temp = (String[])(_msg.Get(_i));
// A null, or the text "null" in any case, becomes empty text.
if (_temp[(int) (0)]== null || _temp[(int) (0)].toLowerCase().equals("null")) { 
_b[(int) (0)] = "";
 }else {
_b[(int) (0)] = _temp[(int) (0)];
 };
if (_temp[(int) (1)]== null || _temp[(int) (1)].toLowerCase().equals("null")) { 
_b[(int) (1)] = "";
 }else {
_b[(int) (1)] = _temp[(int) (1)];
 };
 }else {
_b[(int) (0)] = BA.ObjectToString(_msg.Get(_i));
_b[(int) (1)] = "";
 };
// A non-bullet entry closes an open <ul> before it is written, so consecutive "-" rows form a
// single list.
if ((_b[(int) (1)]).trim().equals("-") == false && _listopen) { 
_text.Append("</ul>");
_listopen = false;
 };
if (_b[(int) (1)]== null) { 
_text.Append("<br>").Append(_b[(int) (0)]).Append("\n");
 }else {
switch (BA.switchObjectToInt(_b[(int) (1)].trim(),"-")) {
case 0: {
if (_listopen == false) { 
_text.Append("<ul>");
_text.Append("\n");
 };
_text.Append("  <li>"+BA.ObjectToString(Common.SmartStringFormatter("",(Object)(_b[(int) (0)])))+"</li>");
_text.Append("\n");
_listopen = true;
 break; }
default: {
// Text is inserted without escaping, so HTML in an entry takes effect. The message box subs pass
// their text through _processtextwithattributes first.
_text.Append("<br>").Append(_b[(int) (0)]).Append("\n");
 break; }
}
;
 };
 }
};
if (_listopen) { 
_text.Append("</ul>").Append("\n");
_listopen = false;
 };
_text.Append("</body>").Append("\n");
_text.Append("</html>");
Common.LogImpl("514876747","msgbox_html, Lade html",0);
Common.LogImpl("514876748","HTML zum Anzeigen:",0);
Common.LogImpl("514876749",_text.ToString(),0);
Common.LogImpl("514876750","--------------------------------------",0);
 };
return _text.ToString();
}
/**
 * Writes the computed style of a text field to the log. applyCss makes JavaFX compute background
 * and border from the current stylesheets before they are read. The log gets the inline style,
 * each background fill's colour, radii and insets, the counts of background and border images,
 * each border stroke, and the effect. _tag only labels the log block.
 */
public static String  _loglblcallcss(String _tag,TextInputControlWrapper.TextFieldWrapper _lbl) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _jo2 = null;
anywheresoftware.b4j.object.JavaObject _jm = null;
anywheresoftware.b4a.objects.collections.List _ls = null;
anywheresoftware.b4a.objects.collections.List _li = null;
int _i = 0;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _lbl.getObject());
_jo.RunMethod("applyCss",(Object[])(Common.Null));
Common.LogImpl("515335431","==========================================",0);
Common.LogImpl("515335432","CSS lbl_Call: "+_tag,0);
Common.LogImpl("515335433","==========================================",0);
Common.LogImpl("515335435","Style:",0);
Common.LogImpl("515335436",_lbl.getStyle(),0);
_jo2 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getBackground",(Object[])(Common.Null)));
// IsInitialized is false when getBackground returned null, meaning the field has no background.
if (_jo2.IsInitialized()) { 
_ls = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jo2.RunMethod("getFills",(Object[])(Common.Null)));
_li = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jo2.RunMethod("getImages",(Object[])(Common.Null)));
Common.LogImpl("515335446","Background-Fills: "+BA.NumberToString(_ls.getSize()),0);
Common.LogImpl("515335447","Background-Images: "+BA.NumberToString(_li.getSize()),0);
{
final int step16 = 1;
final int limit16 = (int) (_ls.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit16 ;_i = _i + step16 ) {
_jm = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ls.Get(_i));
Common.LogImpl("515335453","Fill "+BA.NumberToString(_i),0);
Common.LogImpl("515335454","Color: "+BA.ObjectToString(_jm.RunMethod("getFill",(Object[])(Common.Null))),0);
Common.LogImpl("515335455","Radius: "+BA.ObjectToString(_jm.RunMethod("getRadii",(Object[])(Common.Null))),0);
Common.LogImpl("515335456","Insets: "+BA.ObjectToString(_jm.RunMethod("getInsets",(Object[])(Common.Null))),0);
 }
};
 }else {
Common.LogImpl("515335461","Background: NULL",0);
 };
_jo2 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getBorder",(Object[])(Common.Null)));
if (_jo2.IsInitialized()) { 
_ls = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jo2.RunMethod("getStrokes",(Object[])(Common.Null)));
_li = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _jo2.RunMethod("getImages",(Object[])(Common.Null)));
Common.LogImpl("515335472","Border-Strokes: "+BA.NumberToString(_ls.getSize()),0);
Common.LogImpl("515335473","Border-Images: "+BA.NumberToString(_li.getSize()),0);
{
final int step35 = 1;
final int limit35 = (int) (_ls.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit35 ;_i = _i + step35 ) {
Common.LogImpl("515335476","Stroke "+BA.NumberToString(_i)+": "+BA.ObjectToString(_ls.Get(_i)),0);
 }
};
 }else {
Common.LogImpl("515335480","Border: NULL",0);
 };
Common.LogImpl("515335485","Effect: "+BA.ObjectToString(_jo.RunMethod("getEffect",(Object[])(Common.Null))),0);
Common.LogImpl("515335487","==========================================",0);
return "";
}
/**
 * Passes font, text and width to the static MeasureMultilineTextHeight through a JavaObject around
 * this class. The order differs between the two: here width comes before text, there text comes
 * before width.
 */
public static double  _measuremultilinetextheight(anywheresoftware.b4j.objects.JFX.FontWrapper _font,double _width,String _text) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getObject());
return BA.ObjectToNumber(_jo.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_font.getObject()),(Object)(_text),(Object)(_width)}));
}
/**
 * Shows the entries of _msg as an HTML page in a dialog and returns the response of the pressed
 * button. Entries follow the same rules as in _list_to_html, but each text first passes through
 * _processtextwithattributes. An empty list shows no dialog and ends with a null result.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _msgbox_html(anywheresoftware.b4a.objects.collections.List _msg,String _titel,String _pos,String _can,String _neg,String _showprog,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
ResumableSub_msgbox_html rsub = new ResumableSub_msgbox_html(null,_msg,_titel,_pos,_can,_neg,_showprog,_target);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * The states run in a straight line. 1 to 18 replace empty button texts and 21 to 69 build the
 * page. 71 and 72 are the loop test and increment, 73 resumes after the dialog, and 70 ends
 * without a result.
 */
public static class ResumableSub_msgbox_html extends BA.ResumableSub {
public ResumableSub_msgbox_html(b4j.udxlog_win.servicemodul parent,anywheresoftware.b4a.objects.collections.List _msg,String _titel,String _pos,String _can,String _neg,String _showprog,anywheresoftware.b4a.objects.B4XViewWrapper _target) {
this.parent = parent;
this._msg = _msg;
this._titel = _titel;
this._pos = _pos;
this._can = _can;
this._neg = _neg;
this._showprog = _showprog;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
anywheresoftware.b4a.objects.collections.List _msg;
String _titel;
String _pos;
String _can;
String _neg;
String _showprog;
anywheresoftware.b4a.objects.B4XViewWrapper _target;
int _i = 0;
int _ret = 0;
boolean _listopen = false;
anywheresoftware.b4a.keywords.StringBuilderWrapper _html = null;
String _text = "";
String[] _parts = null;
String[] _row = null;
b4xdialog _dialog = null;
anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int step6;
int limit6;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 1;
Common.LogImpl("514548993","msgbox_html",0);
if (true) break;

case 1:
// empty button captions become a single blank
this.state = 6;
if ((_pos).equals("")) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 6;
_pos = " ";
if (true) break;

case 6:
this.state = 7;
;
if (true) break;

case 7:
this.state = 12;
if ((_neg).equals("")) { 
this.state = 9;
;}
if (true) break;

case 9:
this.state = 12;
_neg = " ";
if (true) break;

case 12:
this.state = 13;
;
if (true) break;

case 13:
this.state = 18;
if ((_can).equals("")) { 
this.state = 15;
;}
if (true) break;

case 15:
this.state = 18;
_can = " ";
if (true) break;

case 18:
this.state = 19;
;
if (true) break;

case 19:
this.state = 70;
if (_msg.getSize()>0) { 
this.state = 21;
;}
if (true) break;

case 21:
this.state = 22;
_listopen = false;
_html = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_html.Initialize();
_html.Append("\n"+"<!DOCTYPE html Public \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">"+"\n"+"   <html>"+"\n"+"\t\t<head>"+"\n"+"\t\t<meta content=\"text/html; charset=UTF-8\" http-equiv=\"content-type\">"+"\n"+"\t\t<title>UDXLog "+BA.ObjectToString(Common.SmartStringFormatter("",(Object)(_titel)))+"</title>"+"\n"+"\t\t</head>"+"\n"+"\t<body>"+"\n");
if (true) break;

case 22:
// loop over all message entries
this.state = 66;
this.step6 = 1;
this.limit6 = (int) (_msg.getSize()-1);
_i = (int) (0) ;
this.state = 71;
if (true) break;

case 71:
this.state = 66;
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 24;
if (true) break;

case 72:
this.state = 71;
_i = ((int)(0 + _i + step6)) ;
if (true) break;

case 24:
this.state = 25;
_text = "";
_parts = new String[]{"",""};
if (true) break;

case 25:
this.state = 46;
if (Common.GetType(_msg.Get(_i)).startsWith("[")) { 
this.state = 27;
}else {
this.state = 45;
}if (true) break;

case 27:
this.state = 28;
_row = (String[])(_msg.Get(_i));
if (true) break;

case 28:
this.state = 35;
// A null or "null" first element leaves _text empty; either way, the element goes through
// _processtextwithattributes in state 46.
if (_row[(int) (0)]== null || _row[(int) (0)].toLowerCase().equals("null")) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 35;
_parts[(int) (0)] = "";
if (true) break;

case 32:
this.state = 35;
_text = _row[(int) (0)];
if (true) break;

case 35:
this.state = 36;
;
if (true) break;

case 36:
this.state = 43;
if (_row[(int) (1)]== null || _row[(int) (1)].toLowerCase().equals("null")) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 43;
_parts[(int) (1)] = "";
if (true) break;

case 40:
this.state = 43;
_parts[(int) (1)] = _row[(int) (1)];
if (true) break;

case 43:
this.state = 46;
;
 if (true) break;

case 45:
this.state = 46;
_text = BA.ObjectToString(_msg.Get(_i));
_parts[(int) (1)] = "";
 if (true) break;

case 46:
this.state = 47;
;
// Disallowed tags and stray "<" or ">" in the entry are escaped here, while b, i, u, a and span
// pass through.
_parts[(int) (0)] = servicemodul._processtextwithattributes(_text);
if (true) break;

case 47:
this.state = 50;
if ((_parts[(int) (1)]).trim().equals("-") == false && _listopen) { 
this.state = 49;
;}
if (true) break;

case 49:
this.state = 50;
_html.Append("</ul>");
_listopen = false;
 if (true) break;

case 50:
this.state = 65;
if (_parts[(int) (1)]== null) { 
this.state = 52;
}else {
this.state = 54;
}if (true) break;

case 52:
this.state = 65;
_html.Append("<br>").Append(_parts[(int) (0)]).Append("\n");
 if (true) break;

case 54:
this.state = 55;
if (true) break;

case 55:
this.state = 64;
switch (BA.switchObjectToInt(_parts[(int) (1)].trim(),"-")) {
case 0: {
this.state = 57;
;
 break; }
default: {
this.state = 63;
;
 break; }
}
if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 61;
if (_listopen == false) { 
this.state = 60;
;}
if (true) break;

case 60:
this.state = 61;
_html.Append("<ul>").Append("\n");
 if (true) break;

case 61:
this.state = 64;
;
_html.Append("  <li>"+BA.ObjectToString(Common.SmartStringFormatter("",(Object)(_parts[(int) (0)])))+"</li>").Append("\n");
_listopen = true;
 if (true) break;

case 63:
this.state = 64;
_html.Append("<br>").Append(_parts[(int) (0)]).Append("\n");
 if (true) break;

case 64:
this.state = 65;
;
 if (true) break;

case 65:
this.state = 72;
;
 if (true) break;

case 66:
this.state = 69;
if (_listopen) { 
this.state = 68;
;}
if (true) break;

case 68:
this.state = 69;
_html.Append("</ul>").Append("\n");
_listopen = false;
 if (true) break;

case 69:
this.state = 70;
;
_html.Append("</body>").Append("\n");
_html.Append("</html>");
Common.LogImpl("514549072","msgbox_html, Lade html",0);
Common.LogImpl("514549073","HTML zum Anzeigen:",0);
Common.LogImpl("514549074",_html.ToString(),0);
Common.LogImpl("514549075","--------------------------------------",0);
_dialog = new b4xdialog();
_dialog._initialize(ba,_target);
_dialog._putattop = true;
Common.LogImpl("514549081","Create Panel und Load Layout",0);
_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel = B4XViewWrapper.XUI.CreatePanel(ba,"");
// Uses a fixed 400 × 500 panel without dip scaling, unlike the sized variant.
_panel.SetLayoutAnimated((int) (0),(double) (0),(double) (0),(double) (400),(double) (500));
_panel.LoadLayout("WebView",ba);
Common.LogImpl("514549088","Show Custom",0);
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// _showcustom shows the dialog and returns its wrapper at once. The button and colour settings
// that follow apply to the open dialog, and the wait comes only after the page has been loaded.
_rs = (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) _dialog._showcustom(_panel,_pos,_neg,_can);
// -1: positive button, -2: negative button
_dialog._getbutton(-1).setLeft((double) (0));
_dialog._getbutton(-2).setLeft((double) (200));
_dialog._getbutton(-2).setWidth((double) (200));
_dialog._getbutton(-2).SetTextAlignment("CENTER","LEFT");
_dialog._buttonscolor = servicemodul._buttoncolor;
_dialog._buttonstextcolor = servicemodul._textcolor;
_dialog._buttonsheight = Common.DipToCurrent((int) (30));
Common.LogImpl("514549101","Lade HTML String",0);
servicemodul._webview1.LoadHtml(_html.ToString());
Common.LogImpl("514549110","Warte auf Entscheidung",0);
Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 73;
return;
case 73:
this.state = 70;
// The button response is returned here; this path never reaches state 70.
_ret = (Integer) result[0];
;
Common.ReturnFromResumableSub(this,_ret);return;

case 70:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Works like msgbox_html, but with a content size chosen by the caller and a styled page. A width
 * or height of zero or less falls back to 400 × 500 dip. An empty list shows no dialog and returns
 * -3, the cancel result, so callers always get an int.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _msgbox_html_sized(anywheresoftware.b4a.objects.collections.List _msg,String _titel,String _pos,String _can,String _neg,String _showprog,anywheresoftware.b4a.objects.B4XViewWrapper _target,int _width,int _height) throws Exception{
ResumableSub_msgbox_html_sized rsub = new ResumableSub_msgbox_html_sized(null,_msg,_titel,_pos,_can,_neg,_showprog,_target,_width,_height);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}


// Builds an HTML page from the message list and shows it in a sized web view dialog.
public static class ResumableSub_msgbox_html_sized extends BA.ResumableSub {
public ResumableSub_msgbox_html_sized(servicemodul parent,List _msg,String _titel,String _pos,String _can,String _neg,String _showprog,B4XViewWrapper _target,int _contentwidth,int _contentheight) {
this.parent = parent;
this._msg = _msg;
this._titel = _titel;
this._pos = _pos;
this._can = _can;
this._neg = _neg;
this._showprog = _showprog;
this._target = _target;
this._contentwidth = _contentwidth;
this._contentheight = _contentheight;
}
servicemodul parent;
List _msg;
String _titel;
String _pos;
String _can;
String _neg;
String _showprog;
B4XViewWrapper _target;
int _contentwidth;
int _contentheight;
boolean _vargentable = false;
StringBuilderWrapper _sbn = null;
int _i = 0;
String _toch = "";
String[] _str = null;
String[] _org = null;
b4xdialog _dialog = null;
B4XViewWrapper _pwv = null;
B4XViewWrapper _webviewx = null;
Common.ResumableSubWrapper _rs = null;
int _ret = 0;
int step12;
int limit12;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);
return;}
case 0:
this.state = 1;
Common.LogImpl("514614529","msgbox_html_sized",0);
if (true) break;

case 1:
this.state = 6;
if ((_pos).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_pos = " ";
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if ((_neg).equals("")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
_neg = " ";
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if ((_can).equals("")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_can = " ";
 if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 24;
if (_contentwidth<=0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
_contentwidth = Common.DipToCurrent((int) (400));
if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 30;
if (_contentheight<=0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
_contentheight = Common.DipToCurrent((int) (500));
if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 77;
if (_msg.getSize()>0) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
_vargentable = false;
_sbn = new StringBuilderWrapper();
_sbn.Initialize();
// The page sets its own styles: a fixed font and padding, plus word wrapping so long lines and
// links stay inside the width.
_sbn.Append("\n"+"<!DOCTYPE html>\n"+"<html lang=\"de\">\n"+"<head>\n"+"    <meta content=\"text/html; charset=UTF-8\" http-equiv=\"content-type\">\n"+"    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n"+"    <title>UDXLog "+Common.SmartStringFormatter("",_titel)+"</title>\n"+"    <style>\n"+"        html {\n"+"            width: 100%;\n"+"            min-height: 100%;\n"+"            overflow-x: hidden;\n"+"            overflow-y: auto;\n"+"        }\n"+"        body {\n"+"            box-sizing: border-box;\n"+"            margin: 0;\n"+"            /* Rechts bewusst Platz lassen: Der Text liegt so nicht unter dem Scrollbalken. */\n"+"            padding: 16px 30px 18px 16px;\n"+"            width: 100%;\n"+"            font-family: Arial, Helvetica, sans-serif;\n"+"            font-size: 14px;\n"+"            line-height: 1.45;\n"+"            color: #222222;\n"+"            background: #ffffff;\n"+"            overflow-wrap: break-word;\n"+"            word-wrap: break-word;\n"+"        }\n"+"        ul {\n"+"            margin: 5px 0 12px 22px;\n"+"            padding: 0;\n"+"        }\n"+"        li {\n"+"            margin: 3px 0;\n"+"            padding-left: 2px;\n"+"        }\n"+"        a {\n"+"            overflow-wrap: break-word;\n"+"            word-wrap: break-word;\n"+"        }\n"+"    </style>\n"+"</head>\n"+"<body>\n");
if (true) break;

case 34:
this.state = 73;
step12 = 1;
limit12 = (int) (_msg.getSize()-1);
_i = (int) (0) ;
this.state = 78;
if (true) break;

case 36:
this.state = 37;
_toch = "";
_str = new String[(int) (2)];
Arrays.fill(_str,"");
 if (true) break;

case 37:
this.state = 53;
if (Common.GetType(_msg.Get(_i)).startsWith("[")) { 
this.state = 39;
}else {
this.state = 52;
}if (true) break;

case 39:
this.state = 40;
_org = (String[])(_msg.Get(_i));
 if (true) break;

case 40:
this.state = 45;
if (_org[(int) (0)]!= null && _org[(int) (0)].toLowerCase().equals("null") == false) { 
this.state = 44;
}else 
{this.state = 42;
}if (true) break;

case 42:
this.state = 45;
_str[(int) (0)] = "";
 if (true) break;

case 44:
this.state = 45;
_toch = _org[(int) (0)];
 if (true) break;

case 45:
this.state = 50;
if (_org[(int) (1)]!= null && _org[(int) (1)].toLowerCase().equals("null") == false) { 
this.state = 49;
}else 
{this.state = 47;
}if (true) break;

case 47:
this.state = 50;
_str[(int) (1)] = "";
 if (true) break;

case 49:
this.state = 50;
_str[(int) (1)] = _org[(int) (1)];
 if (true) break;

case 50:
this.state = 53;
 if (true) break;

case 52:
this.state = 53;
_toch = BA.ObjectToString(_msg.Get(_i));
_str[(int) (1)] = "";
 if (true) break;

case 53:
this.state = 54;
_str[(int) (0)] = servicemodul._processtextwithattributes(_toch);
if (true) break;

case 54:
this.state = 57;
if (_str[(int) (1)].trim().equals("-") == false && _vargentable) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
_sbn.Append("</ul>").Append("\n");
_vargentable = false;
 if (true) break;

case 57:
this.state = 72;
if (_str[(int) (1)] == null) { 
this.state = 59;
}else {
this.state = 61;
}if (true) break;

case 59:
this.state = 72;
_sbn.Append("<br>").Append(_str[(int) (0)]).Append("\n");
 if (true) break;

case 61:
this.state = 62;
if (true) break;

case 62:
this.state = 71;
switch (BA.switchObjectToInt(_str[(int) (1)].trim(),"-")) {
case 0: {
this.state = 64;
if (true) break;
}
default: {
this.state = 70;
if (true) break;
}
}
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
this.state = 68;
if (_vargentable==false) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
_sbn.Append("<ul>").Append("\n");
 if (true) break;

case 68:
this.state = 71;
_sbn.Append(("  <li>"+Common.SmartStringFormatter("",_str[(int) (0)])+"</li>")).Append("\n");
_vargentable = true;
 if (true) break;

case 70:
this.state = 71;
_sbn.Append("<br>").Append(_str[(int) (0)]).Append("\n");
 if (true) break;

case 71:
this.state = 72;
 if (true) break;

case 72:
this.state = 79;
 if (true) break;

case 73:
this.state = 76;
if (_vargentable) { 
this.state = 75;
}if (true) break;

case 75:
this.state = 76;
_sbn.Append("</ul>").Append("\n");
_vargentable = false;
 if (true) break;

case 76:
this.state = 77;
_sbn.Append("</body>").Append("\n");
_sbn.Append("</html>");
Common.LogImpl("514614638","msgbox_html_sized, Lade HTML",0);
Common.LogImpl("514614639","HTML zum Anzeigen:",0);
Common.LogImpl("514614640",_sbn.ToString(),0);
Common.LogImpl("514614641","--------------------------------------",0);
_dialog = new b4xdialog();
_dialog._initialize(ba,_target);
_dialog._putattop = Common.True;
Common.LogImpl("514614647","Create Panel und Load Layout",0);
_pwv = new B4XViewWrapper();
_pwv = servicemodul._xui.CreatePanel(ba,"");
_pwv.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_contentwidth,_contentheight);
_pwv.LoadLayout("WebView",ba);
_webviewx = new B4XViewWrapper();
// The web view loaded from the layout is resized to the panel, so it fills the requested content
// area.
_webviewx = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),servicemodul._webview1.getObject());
_webviewx.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_pwv.getWidth(),_pwv.getHeight());
Common.LogImpl("514614656","Show Custom",0);
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom(_pwv,_pos,_neg,_can);
// -1: positive button, -2: negative button
_dialog._getbutton(-1).setLeft((int) (0));
// Button positions here are scaled with DipToCurrent, unlike in msgbox_html.
_dialog._getbutton(-2).setLeft(Common.DipToCurrent((int) (200)));
_dialog._getbutton(-2).setWidth(Common.DipToCurrent((int) (200)));
_dialog._getbutton(-2).SetTextAlignment("CENTER","LEFT");
_dialog._buttonscolor = servicemodul._buttoncolor;
_dialog._buttonstextcolor = servicemodul._textcolor;
_dialog._buttonsheight = Common.DipToCurrent((int) (30));
Common.LogImpl("514614667","Lade HTML String",0);
servicemodul._webview1.LoadHtml(_sbn.ToString());
Common.LogImpl("514614670","Warte auf Entscheidung",0);
Common.WaitFor("complete", ba, this, _rs);
this.state = 80;
return;

case 77:
this.state = -1;
// -3: cancel result
Common.ReturnFromResumableSub(this,-3);
return;

case 78:
this.state = 73;
if ((step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12)) this.state = 36;
if (true) break;

case 79:
this.state = 78;
_i = ((int)(0 + _i + step12));
if (true) break;

case 80:
this.state = 77;
_ret = (Integer) result[0];
Common.ReturnFromResumableSub(this,_ret);
return;

            }
        }
    }
}
/**
 * Loads _msg unchanged and unescaped, as a complete HTML page, into a 600 × 500 dialog and returns
 * the response of the pressed button.
 */
public static Common.ResumableSubWrapper  _msgbox_webview(String _msg,String _titel,String _pos,String _can,String _neg,String _showprog,B4XViewWrapper _target) throws Exception{
ResumableSub_msgbox_WebView rsub = new ResumableSub_msgbox_WebView(null,_msg,_titel,_pos,_can,_neg,_showprog,_target);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_msgbox_WebView extends BA.ResumableSub {
public ResumableSub_msgbox_WebView(servicemodul parent,String _msg,String _titel,String _pos,String _can,String _neg,String _showprog,B4XViewWrapper _target) {
this.parent = parent;
this._msg = _msg;
this._titel = _titel;
this._pos = _pos;
this._can = _can;
this._neg = _neg;
this._showprog = _showprog;
this._target = _target;
}
servicemodul parent;
String _msg;
String _titel;
String _pos;
String _can;
String _neg;
String _showprog;
B4XViewWrapper _target;
b4xdialog _dialog = null;
B4XViewWrapper _p = null;
Common.ResumableSubWrapper _rs = null;
int _ret = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);
return;}
case 0:
this.state = 1;
Common.LogImpl("514811137","msgbox_WebView",0);
Common.LogImpl("514811138","Pos: "+Common.SmartStringFormatter("",_pos)+"\n"+"Neg: "+Common.SmartStringFormatter("",_neg)+"\n"+"Can: "+Common.SmartStringFormatter("",_can)+"",0);
_dialog = new b4xdialog();
_dialog._initialize(ba,_target);
Common.LogImpl("514811147","Create Panel und Load Layout",0);
_p = new B4XViewWrapper();
_p = servicemodul._xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (600),(int) (500));
_p.LoadLayout("WebView",ba);
Common.LogImpl("514811154","Show Custom",0);
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom(_p,_pos,_neg,_can);
// -1: positive button
_dialog._getbutton(-1).setLeft((int) (0));
if (true) break;

case 1:
this.state = 4;
// The negative button is moved only when it has a caption.
if ((_neg).equals("") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// -2: negative button
_dialog._getbutton(-2).setLeft((int) (200));
_dialog._getbutton(-2).setWidth((int) (200));
_dialog._getbutton(-2).SetTextAlignment("CENTER","LEFT");
if (true) break;

case 4:
this.state = -1;
_dialog._buttonscolor = servicemodul._buttoncolor;
_dialog._buttonstextcolor = servicemodul._textcolor;
_dialog._buttonsheight = Common.DipToCurrent((int) (30));
Common.LogImpl("514811169","Lade HTML String",0);
servicemodul._webview1.LoadHtml(_msg);
Common.LogImpl("514811178","Warte auf Entscheidung",0);
Common.WaitFor("complete", ba, this, _rs);
this.state = 5;
return;

case 5:
this.state = -1;
_ret = (Integer) result[0];
Common.ReturnFromResumableSub(this,_ret);
return;

            }
        }
    }
}
/**
 * Shows _msg as a multi-selection list that needs at least one choice. It returns the chosen items
 * on OK, or a new empty list on any other button.
 */
public static Common.ResumableSubWrapper _multilist(List _msg,String _titel,B4XViewWrapper _target) throws Exception{
ResumableSub_MultiList rsub = new ResumableSub_MultiList(null,_msg,_titel,_target);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

    
    /**
     * Dialog and list styling come from the module colours, and pressed items show red.
     */
    public static class ResumableSub_MultiList extends BA.ResumableSub {
        public ResumableSub_MultiList(b4j.udxlog_win.servicemodul parent,List _items,String _title,B4XViewWrapper _target) {
            this.parent = parent;
            this._items = _items;
            this._title = _title;
            this._target = _target;
        }
        b4j.udxlog_win.servicemodul parent;
        List _items;
        String _title;
        B4XViewWrapper _target;
        b4xdialog _dialog = null;
        b4xlisttemplate _options = null;
        Common.ResumableSubWrapper _rs = null;
        int _z = 0;
        int _result = 0;
        List _l = null;
        int step23;
        int limit23;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this, null);
return;
                    case 0:
state = 1;
_dialog = new b4xdialog();
_dialog._initialize(ba,_target);
_dialog._backgroundcolor = _bgc;
_dialog._putattop = true;
_dialog._buttonsheight = Common.DipToCurrent((int) (30));
_dialog._buttonscolor = _buttoncolor;
_dialog._buttonstextcolor = _textcolor;
_dialog._title = _title;
_dialog._titlebartextcolor = _textcolor;
_options = new b4xlisttemplate();
_options._initialize(ba);
_options._options = _items;
_options._allowmultiselection = true;
_options._multiselectionminimum = (int) (1);
_options._customlistview1._defaulttextcolor /* int */  = _textcolor;
_options._customlistview1._defaulttextbackgroundcolor /* int */  = _bgc;
_options._customlistview1._pressedcolor /* int */  = _xui.Color_Red;
_options._mbase.setColor(_bgc);
_options._customlistview1._designerlabel.setAlignment("CENTER_LEFT");
_options._customlistview1._sv.setColor(_bgc);
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showtemplate(_options,"OK","","Cancel");
Common.LogImpl("514352410",BA.NumberToString(_options._customlistview1._getsize()),0);
if (true) break;

case 1:
// give every list item a fixed height
this.state = 4;
step23 = 1;
// The loop bound is read after _showtemplate, over the items the custom list view holds at that
// point; each item is set to 40 dip.
limit23 = (int) (_options._customlistview1._getsize()-1);
_z = (int) (0) ;
this.state = 11;
if (true) break;

case 11:
this.state = 4;
if ((step23 > 0 && _z <= limit23) || (step23 < 0 && _z >= limit23)) this.state = 3;
if (true) break;

case 12:
this.state = 11;
_z = ((int)(0 + _z + step23)) ;
 if (true) break;

case 3:
this.state = 12;
_options._customlistview1._resizeitem(_z,Common.DipToCurrent((int) (40)));
 if (true) break;

case 4:
this.state = 5;
Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 13;
return;
case 13:
this.state = 5;
_result = (Integer) result[0];
if (true) break;

case 5:
this.state = 10;
if (_result==_xui.DialogResponse_Positive) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
Common.LogImpl("514352427",BA.NumberToString(_options._selecteditem.length()),0);
Common.ReturnFromResumableSub(this,_options._selecteditems);
return;

case 9:
this.state = 10;
// Cancel gives a new empty list, never null.
_l = new List();
_l.Initialize();
Common.ReturnFromResumableSub(this,_l);
return;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
    
    }

    /**
     * Works like the MultiList sub, but with initial selections. The preselection is copied into a
     * new list, so the dialog's changes never reach the caller's list, and an uninitialized list
     * starts with nothing selected. OK returns the dialog's selection.
     */
    public static class ResumableSub_MultiList_Select extends BA.ResumableSub {
        public ResumableSub_MultiList_Select(b4j.udxlog_win.servicemodul parent,List _items,String _title,B4XViewWrapper _target,List _preselecteditems) {
            this.parent = parent;
            this._items = _items;
            this._title = _title;
            this._target = _target;
            this._preselecteditems = _preselecteditems;
        }
        b4j.udxlog_win.servicemodul parent;
        List _items;
        String _title;
        B4XViewWrapper _target;
        List _preselecteditems;
        b4xdialog _dialog = null;
        b4xlisttemplate _options = null;
        List _preselecteditemscopy = null;
        Common.ResumableSubWrapper _rs = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this, null);
return;
                    case 0:
state = 1;
_dialog = new b4xdialog();
_dialog._initialize(ba,_target);
_dialog._backgroundcolor = _bgc;
_dialog._putattop = true;
_dialog._buttonsheight = Common.DipToCurrent((int) (30));
_dialog._buttonscolor = _buttoncolor;
_dialog._buttonstextcolor = _textcolor;
_dialog._title = _title;
_dialog._titlebartextcolor = _textcolor;
_options = new b4xlisttemplate();
_options._initialize(ba);
_options._options = _items;
_options._allowmultiselection = true;
_options._multiselectionminimum = (int) (1);
_options._customlistview1._defaulttextcolor /* int */  = _textcolor;
_options._customlistview1._defaulttextbackgroundcolor /* int */  = _bgc;
_options._customlistview1._pressedcolor /* int */  = _xui.Color_Red;
_options._mbase.setColor(_bgc);
_options._customlistview1._designerlabel.setAlignment("CENTER_LEFT");
_options._customlistview1._sv.setColor(_bgc);
_preselecteditemscopy = new List();
_preselecteditemscopy.Initialize();
if (true) break;

case 1:
this.state = 4;
if (_preselecteditems.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_preselecteditemscopy.AddAll(_preselecteditems);
 if (true) break;

case 4:
this.state = 5;
_options._selecteditems = _preselecteditemscopy;
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showtemplate(_options,"OK","","Cancel");
Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 11;
return;
case 11:
this.state = 5;
_result = (Integer) result[0];
if (true) break;

case 5:
this.state = 10;
if (_result==_xui.DialogResponse_Positive) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
Common.LogImpl("514417958",BA.NumberToString(_options._selecteditem.length()),0);
Common.ReturnFromResumableSub(this,_options._selecteditems);
return;

case 9:
// cancelled: hand back the original selection
this.state = 10;
Common.ReturnFromResumableSub(this,_preselecteditems);
return;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
    }
/**
 * Starts the MultiList_Select sub; callers wait for "complete" to get the selection list.
 */
public static Common.ResumableSubWrapper _multilist_select(List _items,String _title,B4XViewWrapper _target,List _preselecteditems) throws Exception{
ResumableSub_MultiList_Select rsub = new ResumableSub_MultiList_Select(null,_items,_title,_target,_preselecteditems);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Creates the shared choosers, dialogs, labels, web view, database object and colours, and must
 * run before any helper that uses them. The colour defaults are a light grey (245,245,245)
 * background, LightGray buttons and black text.
 */
public static String  _process_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_fx = new JFX();
_datumanzeiger = new String[(int) (3)];
Arrays.fill(_datumanzeiger,"");
_datumanzeige = "";
_fc = new FileChooserWrapper();
_dc = new DirectoryChooserWrapper();
_lbl_progdiagspin = new LabelWrapper();
_cpb = new circularprogressbar();
_cld_progdiagspin = new b4xdialog();
_cld_progdiagalt = new b4xdialog();
_b4xloadingindicator1 = new b4xloadingindicator();
_lbl_progdiagalt = new LabelWrapper();
_webview1 = new WebViewWrapper();
_bgc = _xui.Color_ARGB((int) (255),(int) (245),(int) (245),(int) (245));
_buttoncolor = _xui.Color_LightGray;
_textcolor = _xui.Color_Black;
_sql = new SQL();
_fold = "";
_progbar = new ProgressIndicatorWrapper.ProgressBarWrapper();
_lbl_progdiagbar = new LabelWrapper();
_cld_progdiagbar = new b4xdialog();
return "";
}
// Keeps the allowed formatting tags as they are and escapes every other tag and the text. A "<"
// that opens no tag is text of its own, so it is escaped too.
public static String  _processtextwithattributes(String _inputstring) throws Exception{
List _allowedtags = null;
StringBuilderWrapper _sb = null;
Regex.MatcherWrapper _parts = null;
String _tag = "";
Regex.MatcherWrapper _namematcher = null;
String _tagname = "";
String _key = "";
_allowedtags = new List();
_allowedtags.Initialize2(Common.ArrayToList(new String[]{"a","/a","b","/b","i","/i","u","/u","span","/span"}));
_sb = new StringBuilderWrapper();
_sb.Initialize();
// Each match is either a whole tag with no "<" or ">" inside it (group 1), or a run of text up to
// the next "<" or a lone "<" (group 2). Example: "<b>5 < 6</b><script>" becomes "<b>5 &lt;
// 6</b>&lt;script&gt;".
_parts = Regex.Matcher("(<[^<>]+>)|([^<]+|<)",_inputstring);
while (_parts.Find()) {
if (_parts.Group(1) != null && !_parts.Group(1).equals("")) { 
_tag = _parts.Group(1);
// The name is the letters and digits after "<", an optional "/" and optional spaces. A closing tag
// is looked up as "/" plus the name. An allowed tag is kept whole, attributes included, as in <a
// href=...>.
_namematcher = Regex.Matcher("^</?\\s*([a-zA-Z0-9]+)",_tag);
if (_namematcher.Find()) { 
_tagname = _namematcher.Group(1).toLowerCase();
if (_tag.startsWith("</")) { 
_key = "/"+_tagname;
}else {
_key = _tagname;
};
if (_allowedtags.IndexOf(_key) > -1) { 
_sb.Append(_tag);
continue;
};
_sb.Append(_tag.replace("<","&lt;").replace(">","&gt;"));
continue;
};
// A tag without a name, such as "<#>", is escaped as text.
_sb.Append(_tag.replace("<","&lt;").replace(">","&gt;"));
continue;
};
if (_parts.Group(2) != null && !_parts.Group(2).equals("")) { 
// A ">" in plain text is escaped as well; "&" is left as it is.
_sb.Append(_parts.Group(2).replace("<","&lt;").replace(">","&gt;"));
};
}
;
return _sb.ToString();
}
/**
 * Shows the text-only progress dialog, or updates its text when starter's flag says it is already
 * shown. It then marks the dialog as running and returns true.
 */
public static Common.ResumableSubWrapper _progdiagalt(String _text,B4XViewWrapper _target) throws Exception{
ResumableSub_ProgDiagAlt rsub = new ResumableSub_ProgDiagAlt(null,_text,_target);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ProgDiagAlt extends BA.ResumableSub {
public ResumableSub_ProgDiagAlt(b4j.udxlog_win.servicemodul parent,String _text,B4XViewWrapper _target) {
this.parent = parent;
this._text = _text;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
String _text;
B4XViewWrapper _target;
B4XViewWrapper _p = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;
            case 0:
state = 1;
Common.LogImpl("514090241","ProgDiagAlt: "+_text,0);
if (true) break;

case 1:
// show a new dialog only if none is running, otherwise just update its text
this.state = 10;
if (!starter._progdialogalt_run) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// The dialog object is initialized once and reused for later shows.
if (!_cld_progdiagalt.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_cld_progdiagalt._initialize(ba,_target);
 if (true) break;

case 7:
this.state = 10;
_p = new B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0.0,0.0,300.0,150.0);
// The 300 × 150 white panel holds the "ProgDiagAlt" layout. The dialog is shown without buttons
// and not waited on, so this sub carries on at once.
_p.LoadLayout("ProgDiagAlt",ba);
_p.setColor(_xui.Color_White);
_lbl_progdiagalt.setText(_text);
_cld_progdiagalt._showcustom(_p,"","","");
 if (true) break;

case 9:
this.state = 10;
_progdiagalt_change(_text,_target);
 if (true) break;

case 10:
this.state = -1;
// The flag is set on both paths, so later calls take the update path until ProgDiagAlt_Off clears
// it.
starter._progdialogalt_run = true;
Common.ReturnFromResumableSub(this, true);
return;

            }
        }
    }
}
/**
 * Updates the running dialog's text without waiting for the resumable sub.
 */
public static void  _progdiagalt_change(final String _text,final B4XViewWrapper _target) throws Exception{
ResumableSub_ProgDiagAlt_Change rsub = new ResumableSub_ProgDiagAlt_Change(null,_text,_target);
rsub.resume(ba, null);
}
/**
 * State 3 tries the update; any exception jumps to state 5. Only the "Object should first be
 * initialized" message leads to reopening in state 8. Any other exception is absorbed and the sub
 * ends.
 */
public static class ResumableSub_ProgDiagAlt_Change extends BA.ResumableSub {
public ResumableSub_ProgDiagAlt_Change(b4j.udxlog_win.servicemodul parent,String _text,B4XViewWrapper _target) {
this.parent = parent;
this._text = _text;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
String _text;
B4XViewWrapper _target;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;
            case 0:
state = 1;
if (true) break;

case 1:
this.state = 10;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 10;
this.catchState = 5;
_lbl_progdiagalt.setText(_text);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
 if (true) break;

case 6:
// the dialog is gone: reopen it
this.state = 9;
if ((Common.LastException(ba).getMessage()).contains("Object should first be initialized")) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
// Clearing the flag first makes _progdiagalt take its create branch instead of calling back into
// this sub, so the two cannot loop. The sub then sleeps 50 ms before ending.
starter._progdialogalt_run = false;
_progdiagalt(_text,_target);
Common.Sleep(ba,this,(int) (50));
this.state = 11;
return;
case 11:
this.state = 9;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Closes the text progress dialog with the positive response and clears the running flag. If
 * closing throws, the error is logged and the flag keeps its value.
 */
public static String  _progdiagalt_off() throws Exception{
Common.LogImpl("514221313","ProgDiagAlt_Off",0);
try {
_cld_progdiagalt._close(_xui.DialogResponse_Positive);
starter._progdialogalt_run = false;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
Common.LogImpl("514221318",BA.ObjectToString(Common.LastException(ba)),0);
 };
return "";
}
/**
 * Shows the bar progress dialog in a 330 × 100 white panel, or updates it when starter's flag says
 * it is already shown. Label, visibility and progress are set on both paths, so on the update path
 * they are set twice.
 */
public static String  _progdiagbar(String _text,long _value,B4XViewWrapper _target) throws Exception{
B4XViewWrapper _p = null;
Common.LogImpl("513828097","ProgDiagBar",0);
if (!starter._progdialogbar_run) { 
if (!_cld_progdiagbar.IsInitialized()) { 
_cld_progdiagbar._initialize(ba,_target);
 };
_p = new B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0.0,0.0,330.0,100.0);
_p.LoadLayout("ProgDiagBar",ba);
_p.setColor(_xui.Color_White);
_cld_progdiagbar._showcustom(_p,"","","");
 }else {
_progdiagbar_change(_text,_value,_target);
 };
_lbl_progdiagbar.setText(_text);
_progbar.setVisible(true);
_progbar.setProgress(_value);
starter._progdialogbar_run = true;
return "";
}
public static void  _progdiagbar_change(String _text,long _value,B4XViewWrapper _target) throws Exception{
new ResumableSub_ProgDiagBar_Change(null,_text,_value,_target).resume(ba, null);
}

/**
 * Uses the same try-and-reopen pattern as the ProgDiagAlt change sub. A missing control clears the
 * flag, shows the dialog again with the same text and value, and then sleeps 50 ms; other
 * exceptions end the sub quietly.
 */
public static class ResumableSub_ProgDiagBar_Change extends BA.ResumableSub {
public ResumableSub_ProgDiagBar_Change(b4j.udxlog_win.servicemodul parent,String _text,long _wert,B4XViewWrapper _target) {
this.parent = parent;
this._text = _text;
this._wert = _wert;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
String _text;
long _wert;
B4XViewWrapper _target;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 10;
this.catchState = 5;
parent._lbl_progdiagbar.setText(_text);
parent._progbar.setProgress(_wert);
if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
if (true) break;

case 6:
this.state = 9;
//retry only when the dialog controls do not exist yet
if ((Common.LastException(ba).getMessage().contains("Object should first be initialized"))) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent._starter._progdialogbar_run = Common.False;
parent._progdiagbar(_text,_wert,_target);
Common.Sleep(ba,this,(int) (50));
this.state = 11;
return;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

case 11:
this.state = 9;
if (true) break;
}
}
catch (Exception e) {
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
        }
    }
}
/**
 * Closes the bar dialog with response -1 (positive) and clears its flag. An exception is only
 * logged and leaves the flag unchanged.
 */
public static String  _progdiagbar_off() throws Exception{
try { 
_cld_progdiagbar._close((int) (-1));
_starter._progdialogbar_run = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e8) {
			ba.setLastException(e8);			Common.LogImpl("514024710",BA.ObjectToString(Common.LastException(ba)),0);
 };
return "";
}
/**
 * Sets only the bar value. If the controls are gone, the dialog is reopened through _progdiagbar
 * with the value cast to long.
 */
public static void  _progdiagbar_value(double _wert,B4XViewWrapper _target) throws Exception{
ResumableSub_ProgDiagBar_Value rsub = new ResumableSub_ProgDiagBar_Value(null,_wert,_target);
rsub.resume(ba, null);
}
public static class ResumableSub_ProgDiagBar_Value extends BA.ResumableSub {
public ResumableSub_ProgDiagBar_Value(b4j.udxlog_win.servicemodul parent,double _wert,B4XViewWrapper _target) {
this.parent = parent;
this._wert = _wert;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
double _wert;
B4XViewWrapper _target;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 10;
this.catchState = 5;
parent._progbar.setProgress(_wert);
if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("513959174","Catch",0);
if (true) break;

case 6:
this.state = 9;
//retry only when the dialog controls do not exist yet
if ((Common.LastException(ba).getMessage().contains("Object should first be initialized"))) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent._starter._progdialogbar_run = Common.False;
parent._progdiagbar(parent._lbl_progdiagalt.getText(),(long) _wert,_target);
Common.Sleep(ba,this,(int) (50));
this.state = 11;
return;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

case 11:
this.state = 9;
if (true) break;
}
}
catch (Exception e) {
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
        }
    }
}
/**
 * Shows the spinner progress dialog in a 300 × 150 white panel with the "ProgDiagSpin" layout, or
 * updates it when it is already shown. It then sets the label text and the circular bar value and
 * marks the dialog as running.
 */
public static String  _progdiagspin(String _text,long _wert,B4XViewWrapper _target) throws Exception{
B4XViewWrapper _b4xview = null;
anywheresoftware.b4a.keywords.Common.LogImpl("513565953","ProgDiagSpin",0);
if (_starter._progdialogspin_run==anywheresoftware.b4a.keywords.Common.False) { 
if (_cld_progdiagspin.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_cld_progdiagspin._initialize(ba,_target);};
_b4xview = _xui.CreatePanel(ba,"");
_b4xview.SetLayoutAnimated((int) (0),0,0,300,150);
_b4xview.LoadLayout("ProgDiagSpin",ba);
_b4xview.setColor(_xui.Color_White);
_cld_progdiagspin._showcustom(_b4xview,"","","");
 }else {
_progdiagspin_change(_text,_wert,_target);
 };
_lbl_progdiagspin.setText(_text);
_cpb._setvalue(_wert);
_starter._progdialogspin_run = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static void  _progdiagspin_change(String _text,long _wert,B4XViewWrapper _target) throws Exception{
ResumableSub_ProgDiagSpin_Change rsub = new ResumableSub_ProgDiagSpin_Change(null,_text,_wert,_target);
rsub.resume(ba, null);
}
/**
 * Applies the same try-and-reopen pattern as the bar change sub to the spinner label and the
 * circular bar.
 */
public static class ResumableSub_ProgDiagSpin_Change extends BA.ResumableSub {
public ResumableSub_ProgDiagSpin_Change(b4j.udxlog_win.servicemodul parent,String _text,long _wert,B4XViewWrapper _target) {
this.parent = parent;
this._text = _text;
this._wert = _wert;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
String _text;
long _wert;
B4XViewWrapper _target;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 10;
this.catchState = 5;
parent._lbl_progdiagspin.setText(_text);
parent._cpb._setvalue(_wert);
if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
if (true) break;

case 6:
this.state = 9;
//retry only when the dialog controls do not exist yet
if ((Common.LastException(ba).getMessage().contains("Object should first be initialized"))) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent._starter._progdialogspin_run = Common.False;
parent._progdiagspin(_text,_wert,_target);
Common.Sleep(ba,this,(int) (50));
this.state = 11;
return;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

case 11:
this.state = 9;
if (true) break;
}
}
catch (Exception e) {
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
        }
    }
}
/**
 * Closes the spinner dialog with response -1 and clears its flag. Exceptions are logged and leave
 * the flag unchanged.
 */
public static String  _progdiagspin_off() throws Exception{
try { 
_cld_progdiagspin._close((int) (-1));
_starter._progdialogspin_run = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e8) {
			ba.setLastException(e8);			Common.LogImpl("513762566",BA.ObjectToString(Common.LastException(ba)),0);
 };
return "";
}
/**
 * Sets only the circular bar value from a byte. If a control is missing, the spinner dialog is
 * reopened with that value.
 */
public static void  _progdiagspin_value(byte _wert,B4XViewWrapper _target) throws Exception{
ResumableSub_ProgDiagSpin_Value rsub = new ResumableSub_ProgDiagSpin_Value(null,_wert,_target);
rsub.resume(ba, null);
}
public static class ResumableSub_ProgDiagSpin_Value extends BA.ResumableSub {
public ResumableSub_ProgDiagSpin_Value(b4j.udxlog_win.servicemodul parent,byte _wert,B4XViewWrapper _target) {
this.parent = parent;
this._wert = _wert;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
byte _wert;
B4XViewWrapper _target;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 10;
this.catchState = 5;
parent._cpb._setvalue(_wert);
if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
if (true) break;

case 6:
this.state = 9;
//retry only when the dialog controls do not exist yet
if ((Common.LastException(ba).getMessage().contains("Object should first be initialized"))) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent._starter._progdialogspin_run = Common.False;
parent._progdiagspin(parent._lbl_progdiagalt.getText(),_wert,_target);
Common.Sleep(ba,this,(int) (50));
this.state = 11;
return;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

case 11:
this.state = 9;
if (true) break;
}
}
catch (Exception e) {
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
        }
    }
}
/**
 * Maps a frequency string in kHz to a band name, or "" for empty, non-numeric or out-of-band
 * input. Text with a dot and at least two decimals loses the dot, so MHz with kHz decimals turns
 * into kHz: "14.074" becomes "14074", which gives "20m". With one decimal, the dot stays:
 * "14074.5" still gives "20m".
 */
public static String  _qrg_band(String _qrg) throws Exception{
String _qrgtmp = "";
String[] _qrgsplit = null;
anywheresoftware.b4a.keywords.Common.LogImpl("512517377","qrg_band",0);
anywheresoftware.b4a.keywords.Common.LogImpl("512517378","QRG Org: "+_qrg,0);
if ((_qrg).equals("") == false) { 
//only whole numbers or numbers with one decimal point are accepted
if (Regex.IsMatch("\\d+",_qrg) == false && Regex.IsMatch("\\d+\\.\\d+",_qrg) == false) { 
if (true) return "";};
if (_qrg.contains(".")) { 
_qrgsplit = Regex.Split("\\.",_qrg);
//the decimal point is dropped when at least two decimals follow
if (_qrgsplit[1].length()>=2) { 
_qrgtmp = _qrgsplit[0]+_qrgsplit[1];
 }else {
_qrgtmp = _qrg;
 };
 }else {
_qrgtmp = _qrg;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("512517393","QRG 'Such': "+_qrgtmp,0);
// The ranges do not overlap, so their order does not matter; the first range containing the value
// returns at once. Both bounds are inclusive.
if ((double)(Double.parseDouble(_qrgtmp))>=3500 && (double)(Double.parseDouble(_qrgtmp))<=3900) { 
if (true) return "80m";};
if ((double)(Double.parseDouble(_qrgtmp))>=5351 && (double)(Double.parseDouble(_qrgtmp))<=5367) { 
if (true) return "60m";};
if ((double)(Double.parseDouble(_qrgtmp))>=7000 && (double)(Double.parseDouble(_qrgtmp))<=7200) { 
if (true) return "40m";};
if ((double)(Double.parseDouble(_qrgtmp))>=10100 && (double)(Double.parseDouble(_qrgtmp))<=10150) { 
if (true) return "30m";};
if ((double)(Double.parseDouble(_qrgtmp))>=14000 && (double)(Double.parseDouble(_qrgtmp))<=14350) { 
if (true) return "20m";};
if ((double)(Double.parseDouble(_qrgtmp))>=18068 && (double)(Double.parseDouble(_qrgtmp))<=18168) { 
if (true) return "17m";};
if ((double)(Double.parseDouble(_qrgtmp))>=21000 && (double)(Double.parseDouble(_qrgtmp))<=21450) { 
if (true) return "15m";};
if ((double)(Double.parseDouble(_qrgtmp))>=24890 && (double)(Double.parseDouble(_qrgtmp))<=24990) { 
if (true) return "12m";};
if ((double)(Double.parseDouble(_qrgtmp))>=28000 && (double)(Double.parseDouble(_qrgtmp))<=29700) { 
if (true) return "10m";};
if ((double)(Double.parseDouble(_qrgtmp))>=70150 && (double)(Double.parseDouble(_qrgtmp))<=72800) { 
if (true) return "4m";};
if ((double)(Double.parseDouble(_qrgtmp))>=50000 && (double)(Double.parseDouble(_qrgtmp))<=51000) { 
if (true) return "6m";};
if ((double)(Double.parseDouble(_qrgtmp))>=144000 && (double)(Double.parseDouble(_qrgtmp))<=146000) { 
if (true) return "2m";};
if ((double)(Double.parseDouble(_qrgtmp))>=430000 && (double)(Double.parseDouble(_qrgtmp))<=440000) { 
if (true) return "70cm";};
if ((double)(Double.parseDouble(_qrgtmp))>=1240000 && (double)(Double.parseDouble(_qrgtmp))<=1300000) { 
if (true) return "23cm";};
if ((double)(Double.parseDouble(_qrgtmp))>=2320000 && (double)(Double.parseDouble(_qrgtmp))<=2450000) { 
if (true) return "13cm";};
if ((double)(Double.parseDouble(_qrgtmp))>=3400000 && (double)(Double.parseDouble(_qrgtmp))<=3475000) { 
if (true) return "9cm";};
if ((double)(Double.parseDouble(_qrgtmp))>=10000000 && (double)(Double.parseDouble(_qrgtmp))<=10500000) { 
if (true) return "3cm";};
if ((double)(Double.parseDouble(_qrgtmp))>=24000000 && (double)(Double.parseDouble(_qrgtmp))<=24250000) { 
if (true) return "1,2cm";};
if ((double)(Double.parseDouble(_qrgtmp))>=47000000 && (double)(Double.parseDouble(_qrgtmp))<=47200000) { 
if (true) return "6mm";};
if ((double)(Double.parseDouble(_qrgtmp))>=75500000 && (double)(Double.parseDouble(_qrgtmp))<=81000000) { 
if (true) return "4mm";};
if (true) return "";
 };
return "";
}
/**
 * Returns the band shown on the main page. That is the spinner's value when the spinner is
 * visible, and otherwise the band that _qrg_band derives from the frequency label's text.
 */
public static String  _qrg_band_to_band() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("512320769","QRG_Band_to_Band",0);
if (_b4xpages._mainpage()._spinner1.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return BA.ObjectToString(_b4xpages._mainpage()._spinner1.getValue());
 }else {
if (true) return _qrg_band(_b4xpages._mainpage()._lbl_qrg.getText());
 };
return "";
}
/**
 * Returns a right-aligned band label for a band name or a kHz frequency. Text containing "m" in
 * any case counts as a band name, since every name ends in m, cm or mm, while frequencies are
 * digits. Bands without an entry, such as 160m, 60m, 30m, 17m and 12m, give "". Example: "14074" →
 * "20m" → "14000".
 */
public static String  _qrg_cbr(String _band) throws Exception{
String _bandnumber = "";
//band names are used as they are, frequencies are converted first
if (_band.toLowerCase().contains("m")) { 
_bandnumber = _band;
 }else {
_bandnumber = _qrg_band(_band);
 };
// The name "6cm" has an entry here, but _qrg_band has no 6 cm range, so a 6 cm frequency gives "".
switch (BA.switchObjectToInt(_bandnumber,"80m","40m","20m","15m","10m","6m","4m","2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm")) {
case 0: {
if (true) return " 3500";
 break; }
case 1: {
if (true) return " 7000";
 break; }
case 2: {
if (true) return "14000";
 break; }
case 3: {
if (true) return "21000";
 break; }
case 4: {
if (true) return "28000";
 break; }
case 5: {
if (true) return "   50";
 break; }
case 6: {
if (true) return "   70";
 break; }
case 7: {
if (true) return "  144";
 break; }
case 8: {
if (true) return "  432";
 break; }
case 9: {
if (true) return " 1.2G";
 break; }
case 10: {
if (true) return " 2.3G";
 break; }
case 11: {
if (true) return " 3.4G";
 break; }
case 12: {
if (true) return "  5.7G";
 break; }
case 13: {
if (true) return "  10G";
 break; }
case 14: {
if (true) return "  24G";
 break; }
case 15: {
if (true) return "   47G";
 break; }
case 16: {
if (true) return "   75G";
 break; }
default: {
if (true) return "";
 break; }
}
;
return "";
}
/**
 * Works like _qrg_cbr, but only for 6 m and above, returning labels such as "144MHz" or "1,3GHz";
 * HF bands give "".
 */
public static String  _qrg_edi(String _band) throws Exception{
String _bandnumber = "";
//band names are used as they are, frequencies are converted first
if (_band.toLowerCase().contains("m")) { 
_bandnumber = _band;
 }else {
_bandnumber = _qrg_band(_band);
 };
switch (BA.switchObjectToInt(_bandnumber,"6m","4m","2m","70cm","23cm","13cm","9cm","6cm","3cm","1,2cm","6mm","4mm")) {
case 0: {
if (true) return "50MHz";
 break; }
case 1: {
if (true) return "70MHz";
 break; }
case 2: {
if (true) return "144MHz";
 break; }
case 3: {
if (true) return "432MHz";
 break; }
case 4: {
if (true) return "1,3GHz";
 break; }
case 5: {
if (true) return "2,3GHz";
 break; }
case 6: {
if (true) return "3,4GHz";
 break; }
case 7: {
if (true) return "5,7GHz";
 break; }
case 8: {
if (true) return "10GHz";
 break; }
case 9: {
if (true) return "24GHz";
 break; }
case 10: {
if (true) return "47GHz";
 break; }
case 11: {
if (true) return "76GHz";
 break; }
default: {
if (true) return "";
 break; }
}
;
return "";
}
/**
 * Looks the kHz frequency up in a table of inclusive ranges that also covers 160m and 6cm, and
 * returns the first band containing it, or "". Example: "7074" gives "40m". A non-numeric string
 * makes Double.parseDouble throw.
 */
public static String  _qrg_to_band(String _qrg) throws Exception{
String[] _range = null;
int _id = 0;
boolean _gefunden = false;
List _daten = null;
_range = new String[(int) (2)];
Arrays.fill(_range,"");
_id = (int) (0);
_gefunden = false;
_daten = new List();
_daten.Initialize();
_daten.Add((Object)(new String[]{"1800","2000","160m"}));
_daten.Add((Object)(new String[]{"3500","3800","80m"}));
_daten.Add((Object)(new String[]{"5351","5367","60m"}));
_daten.Add((Object)(new String[]{"7000","7200","40m"}));
_daten.Add((Object)(new String[]{"10100","10150","30m"}));
_daten.Add((Object)(new String[]{"14000","14350","20m"}));
_daten.Add((Object)(new String[]{"18068","18168","17m"}));
_daten.Add((Object)(new String[]{"21000","21450","15m"}));
_daten.Add((Object)(new String[]{"24890","24990","12m"}));
_daten.Add((Object)(new String[]{"28000","29700","10m"}));
_daten.Add((Object)(new String[]{"50000","51000","6m"}));
_daten.Add((Object)(new String[]{"70150","72800","4m"}));
_daten.Add((Object)(new String[]{"144000","146000","2m"}));
_daten.Add((Object)(new String[]{"430000","440000","70cm"}));
_daten.Add((Object)(new String[]{"1240000","1300000","23cm"}));
_daten.Add((Object)(new String[]{"2320000","2450000","13cm"}));
_daten.Add((Object)(new String[]{"3400000","3475000","9cm"}));
_daten.Add((Object)(new String[]{"5650000","5850000","6cm"}));
_daten.Add((Object)(new String[]{"10000000","10500000","3cm"}));
_daten.Add((Object)(new String[]{"24000000","24250000","1,2cm"}));
_daten.Add((Object)(new String[]{"47000000","47200000","6mm"}));
_daten.Add((Object)(new String[]{"75500000","81000000","4mm"}));
{
final int step39 = 1;
final int limit39 = (int) (_daten.getSize()-1);
_id = (int) (0) ;
for (;_id <= limit39 ;_id = _id + step39 ) {
_range = (String[])(_daten.Get(_id));
if ((double)(Double.parseDouble(_qrg))>=(double)(Double.parseDouble(_range[(int) (0)])) && (double)(Double.parseDouble(_qrg))<=(double)(Double.parseDouble(_range[(int) (1)]))) { 
_gefunden = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
if (_gefunden==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return _range[(int) (2)];
 }else {
if (true) return "";
 };
return "";
}
/**
 * Returns the table row {low, high, name} for a frequency when _range is "qb", or for a band name,
 * compared exactly, for any other _range. No match gives {"","",""}. Example: ("qb","144300")
 * gives {"144000","146000","2m"}, and any other _range with "2m" gives the same row.
 */
public static String[]  _qrg_to_range(String _range,String _value) throws Exception{
String[] _erg = null;
int _id = 0;
boolean _gefunden = false;
List _daten = null;
Common.LogImpl("511993089","R:"+_range,0);
Common.LogImpl("511993090","Q:"+_value,0);
_erg = new String[(int) (2)];
Arrays.fill(_erg,"");
_id = (int) (0);
_gefunden = false;
_daten = new List();
_daten.Initialize();
_daten.Add((Object)(new String[]{"1800","2000","160m"}));
_daten.Add((Object)(new String[]{"3500","3800","80m"}));
_daten.Add((Object)(new String[]{"5351","5367","60m"}));
_daten.Add((Object)(new String[]{"7000","7200","40m"}));
_daten.Add((Object)(new String[]{"10100","10150","30m"}));
_daten.Add((Object)(new String[]{"14000","14350","20m"}));
_daten.Add((Object)(new String[]{"18068","18168","17m"}));
_daten.Add((Object)(new String[]{"21000","21450","15m"}));
_daten.Add((Object)(new String[]{"24890","24990","12m"}));
_daten.Add((Object)(new String[]{"28000","29700","10m"}));
_daten.Add((Object)(new String[]{"50000","51000","6m"}));
_daten.Add((Object)(new String[]{"70150","72800","4m"}));
_daten.Add((Object)(new String[]{"144000","146000","2m"}));
_daten.Add((Object)(new String[]{"430000","440000","70cm"}));
_daten.Add((Object)(new String[]{"1240000","1300000","23cm"}));
_daten.Add((Object)(new String[]{"2320000","2450000","13cm"}));
_daten.Add((Object)(new String[]{"3400000","3475000","9cm"}));
_daten.Add((Object)(new String[]{"5650000","5850000","6cm"}));
_daten.Add((Object)(new String[]{"10000000","10500000","3cm"}));
_daten.Add((Object)(new String[]{"24000000","24250000","1,2cm"}));
_daten.Add((Object)(new String[]{"47000000","47200000","6mm"}));
_daten.Add((Object)(new String[]{"75500000","81000000","4mm"}));
//"qb": the value is a frequency, otherwise it is a band name
if ((_range).equals("qb")) { 
{
final int step38 = 1;
final int limit38 = (int) (_daten.getSize()-1);
_id = (int) (0) ;
for (;_id <= limit38 ;_id = _id + step38 ) {
_erg = (String[])(_daten.Get(_id));
if ((double)(Double.parseDouble(_value))>=(double)(Double.parseDouble(_erg[(int) (0)])) && (double)(Double.parseDouble(_value))<=(double)(Double.parseDouble(_erg[(int) (1)]))) { 
_gefunden = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
 }else {
{
final int step48 = 1;
final int limit48 = (int) (_daten.getSize()-1);
_id = (int) (0) ;
for (;_id <= limit48 ;_id = _id + step48 ) {
_erg = (String[])(_daten.Get(_id));
if ((_value).equals(_erg[(int) (2)])) { 
_gefunden = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
 };
// When nothing matched, _erg still holds the last table row at this point, so the log shows the
// 4mm row while the returned array is empty.
Common.LogImpl("511993138",_erg[(int) (0)]+","+_erg[(int) (1)]+","+_erg[(int) (2)],0);
if (_gefunden==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return _erg;
 }else {
if (true) return new String[]{"","",""};
 };
return new String[0];
}

/**
 * Builds a radio button dialog for the given options and preselects the first one. It returns the
 * selected option's text on OK, or "" otherwise.
 */
public static class ResumableSub_ShowRadioDialog extends BA.ResumableSub {
public ResumableSub_ShowRadioDialog(servicemodul parent,String _title, String _text, List _options, B4XViewWrapper _targetview) {
this.parent = parent;
this._title = _title;
this._text = _text;
this._options = _options;
this._targetview = _targetview;
}
servicemodul parent;
String _title;
String _text;
List _options;
B4XViewWrapper _targetview;
b4xdialog _dialog = null;
B4XViewWrapper _p = null;
double _width = 0;
double _labelheight = 0;
double _rowheight = 0;
double _height = 0;
LabelWrapper _lbl = null;
B4XViewWrapper _xlbl = null;
List _rblist = null;
ButtonWrapper.RadioButtonWrapper _masterrb = null;
int _i = 0;
ButtonWrapper.RadioButtonWrapper _rb = null;
B4XViewWrapper _xrb = null;
double _topposition = 0;
Common.ResumableSubWrapper _rs = null;
int _result = 0;
int step27;
int limit27;
BA.IterableList group42;
int index42;
int groupLen42;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_dialog = new b4xdialog();
_dialog._initialize(ba,_targetview);
_dialog._backgroundcolor = _bgc;
_dialog._putattop = Common.True;
_dialog._buttonsheight = Common.DipToCurrent(30);
_dialog._buttonscolor = _buttoncolor;
_dialog._buttonstextcolor = _textcolor;
_dialog._title = _title;
_dialog._titlebartextcolor = _textcolor;
_p = new B4XViewWrapper();
_p = B4XViewWrapper.XUI.CreatePanel(ba,"");
_width = Common.DipToCurrent(500);
_labelheight = Common.DipToCurrent(40);
_rowheight = Common.DipToCurrent(45);
// label on top, one row per option, plus a bottom margin
_height = _labelheight+_options.getSize()*_rowheight+Common.DipToCurrent(20);
// Example: three options give 40 + 3 × 45 + 20 = 195 dip height.
_p.SetLayoutAnimated(0,0,0,_width,_height);
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setWrapText(Common.True);
_xlbl = new B4XViewWrapper();
_xlbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_xlbl.setText(_text);
_xlbl.setTextColor(_textcolor);
_p.AddView((Node)(_xlbl.getObject()),Common.DipToCurrent(20),Common.DipToCurrent(10),_width-Common.DipToCurrent(40),_labelheight);
_rblist = new List();
_rblist.Initialize();
_masterrb = new ButtonWrapper.RadioButtonWrapper();
// The master button is never added to the panel; it only groups the option buttons through
// GroupRadioButtons once they have been created.
_masterrb.Initialize(ba,"rb");
if (true) break;

case 1:
this.state = 10;
step27 = 1;
limit27 = _options.getSize()-1;
_i = 0;
this.state = 25;
if (true) break;

case 3:
this.state = 4;
_rb = new ButtonWrapper.RadioButtonWrapper();
_rb.Initialize(ba,"");
_rb.setText(BA.ObjectToString(_options.Get(_i)));
if (true) break;

case 4:
// the first option is preselected
this.state = 9;
if (_i==0) { 
this.state = 6;
}
if (true) break;

case 6:
this.state = 9;
_rb.setSelected(Common.True);
if (true) break;

case 9:
this.state = 26;
_xrb = new B4XViewWrapper();
_xrb = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _rb.getObject());
// Rows start 10 dip below the label: option 0 sits at 50 dip, option 1 at 95 dip.
_topposition = _labelheight+Common.DipToCurrent(10)+_i*_rowheight;
_p.AddView((Node)(_xrb.getObject()),Common.DipToCurrent(20),_topposition,_width-Common.DipToCurrent(40),Common.DipToCurrent(35));
_rblist.Add(_rb.getObject());
 if (true) break;

case 10:
this.state = 11;
_masterrb.GroupRadioButtons(_rblist);
_dialog._title = _title;
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom(_p,"OK","","Abbrechen");
Common.WaitFor("complete", ba, this, _rs);
this.state = 27;
return;
case 27:
this.state = 11;
_result = (Integer) result[0];
if (true) break;

case 11:
this.state = 24;
if (_result==_xui.DialogResponse_Positive) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 23;
_rb = new ButtonWrapper.RadioButtonWrapper();
this.group42 = _rblist;
this.index42 = 0;
this.groupLen42 = group42.getSize();
this.state = 28;
if (true) break;

case 16:
this.state = 17;
_rb = (ButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper.RadioButtonWrapper(), (RadioButton)(this.group42.Get(index42)));
if (true) break;

case 17:
this.state = 22;
// The first selected button found in _rblist order is returned.
if (_rb.getSelected()) { 
this.state = 19;
}if (true) break;

case 19:
// returns the text of the selected option
this.state = 22;
Common.ReturnFromResumableSub(this, _rb.getText());
return;

case 22:
this.state = 29;
 if (true) break;

case 28:
this.state = 23;
if (this.index42 < this.groupLen42) {
this.state = 16;
}
if (true) break;

case 29:
this.state = 28;
this.index42++;
if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = -1;
Common.ReturnFromResumableSub(this, "");
return;

case 25:
this.state = 10;
if ((step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27)) this.state = 3;
if (true) break;

case 26:
this.state = 25;
_i = (int) ((_i + step27));
if (true) break;
}
}
}
}

/**
 * Shows the summit list under a from/to field, sized to its items (at most ten rows), and hides it
 * when it is empty.
 */
public static String  _setsize_listview(anywheresoftware.b4j.objects.ListViewWrapper _lv) throws Exception{
int _n = 0;
_n = _lv.getItems().getSize();
if (_n==0) { 
_lv.setVisible(Common.False);
return "";
 };
// Each row counts 24 px, plus 4 px in total, capped at ten rows: 3 items give 76, and 15 items
// give 10 × 24 + 4 = 244.
_lv.setPrefHeight(Common.Min(_n,10)*24+4);
_lv.setVisible(Common.True);
return "";
}
/**
 * Returns the selected bands, those whose map value is true, joined by ";" and ordered by
 * wavelength. _desc true puts the shortest wavelength (highest frequency) first; false puts the
 * longest first. Example: 20m, 2m and 70cm, all selected, with _desc true give "70cm;2m;20m".
 */
public static String  _sortbands(Map _selectedbands,boolean _desc) throws Exception{
List _bandlist = null;
StringBuilderWrapper _szresult = null;
BA.IterableList _keys = null;
double _val = 0;
int _i = 0;
int _j = 0;
Map _entry = null;
Map _itemi = null;
Map _itemj = null;
boolean _swap = false;
BA.IterableList entryGroup;
int entryIndex;
int entryCount;
String _bandname = "";
boolean _selected = false;
_bandlist = new List();
_bandlist.Initialize();
_keys = _selectedbands.Keys();
{
final int step = 1;
final int limit = _keys.getSize()-1;
_i = 0 ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))) {
_bandname = BA.ObjectToString(_keys.Get(_i));
// convert the band name into a wavelength in metres
_val = 0;
// The "cm" and "mm" tests come before the "m" test because those names also end in m. "1,2cm" is
// special-cased because parseDouble does not read a comma. Unknown names get 99999 and sort as the
// longest.
if ((_bandname).equals("1,2cm")) { 
_val = 0.012;
 }else if(_bandname.endsWith("cm")) { 
_val = Double.parseDouble(_bandname.replace("cm",""))/(double)100;
 }else if(_bandname.endsWith("mm")) { 
_val = Double.parseDouble(_bandname.replace("mm",""))/(double)1000;
 }else if(_bandname.endsWith("m")) { 
_val = Double.parseDouble(_bandname.replace("m",""));
 }else {
_val = 99999;
 };
_entry = new Map();
_entry.Initialize();
_entry.Put((Object)("name"),(Object)(_bandname));
_entry.Put((Object)("value"),(Object)(_val));
_bandlist.Add(_entry.getObject());
 }
};
{
// Exchange sort: each position i is compared with every later j and swapped when out of order, so
// after pass i the smallest or largest remaining value sits at i.
final int outerStep = 1;
final int outerLimit = _bandlist.getSize()-2;
_i = 0 ;
for (;(outerStep > 0 && _i <= outerLimit) || (outerStep < 0 && _i >= outerLimit) ;_i = ((int)(0 + _i + outerStep))) {
{
final int innerStep = 1;
final int innerLimit = _bandlist.getSize()-1;
_j = _i+1 ;
for (;(innerStep > 0 && _j <= innerLimit) || (innerStep < 0 && _j >= innerLimit) ;_j = ((int)(0 + _j + innerStep))) {
_itemi = new Map();
_itemi = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_bandlist.Get(_i))));
_itemj = new Map();
_itemj = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_bandlist.Get(_j))));
_swap = Common.False;
if (_desc) { 
if (BA.ObjectToNumber(_itemi.Get((Object)("value")))>BA.ObjectToNumber(_itemj.Get((Object)("value")))) { 
_swap = Common.True;
 };
 }else {
if (BA.ObjectToNumber(_itemi.Get((Object)("value")))<BA.ObjectToNumber(_itemj.Get((Object)("value")))) { 
_swap = Common.True;
 };
 };
if (_swap) { 
_bandlist.Set(_i,_itemj.getObject());
_bandlist.Set(_j,_itemi.getObject());
 };
 }
}
;
 }
};
Common.LogImpl("515204409","Liste nach der Sortierung:",0);
Common.LogImpl("515204410",BA.ObjectToString(_bandlist),0);
Common.LogImpl("515204414","Verarbeitung der sortierten B\u00e4nder:",0);
// build the ';'-separated list of the selected bands in sorted order
_szresult = new StringBuilderWrapper();
_szresult.Initialize();
_entry = new Map();
entryGroup = _bandlist;
entryIndex = 0;
entryCount = entryGroup.getSize();
for (;entryIndex < entryCount;entryIndex++){
_entry = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(entryGroup.Get(entryIndex))));
_bandname = BA.ObjectToString(_entry.Get((Object)("name")));
_selected = BA.ObjectToBoolean(_selectedbands.Get((Object)(_bandname)));
Common.LogImpl("515204423","Band: "+Common.SmartStringFormatter("",(Object)(_bandname))+", Frequenzwert: "+Common.SmartStringFormatter("",_entry.Get((Object)("value")))+", Auswahl: "+Common.SmartStringFormatter("",(Object)(_selected))+"",0);
if (_selected) { 
if (_szresult.getLength()>0) { 
_szresult.Append(";");
 };
_szresult.Append(_bandname);
 };
 }
;
return _szresult.ToString();
}
/**
 * Reorders _thelist: entries also found in _filledpattern come first, in pattern order, followed
 * by the rest in their original order. Example: list [c, a, b] with pattern [b, x, c] gives [b, c,
 * a]. A repeated list entry appears once in the result. An entry repeated in the pattern is added
 * once for each repetition.
 */
public static List  _sortlistbyref(List _thelist,List _filledpattern) throws Exception{
Map _reference = null;
List _sortlist = null;
BA.IterableList listGroup;
int listIndex;
int listCount;
Object _e = null;
BA.IterableList patternGroup;
int patternIndex;
int patternCount;
BA.IterableList restGroup;
int restIndex;
int restCount;
_reference = new Map();
_sortlist = new List();
_reference.Initialize();
_sortlist.Initialize();
listGroup = _thelist;
listIndex = 0;
listCount = listGroup.getSize();
for (;listIndex < listCount;listIndex++){
_e = listGroup.Get(listIndex);
// The map serves as a set: Get returns "" for keys that are present and null for missing ones.
_reference.Put(_e,(Object)(""));
 }
;
// first the entries of the pattern that are in the list, in pattern order
patternGroup = _filledpattern;
patternIndex = 0;
patternCount = patternGroup.getSize();
for (;patternIndex < patternCount;patternIndex++){
_e = patternGroup.Get(patternIndex);
if (_reference.Get(_e)!= null) { 
_sortlist.Add(_e);};
 }
;
// then the remaining entries of the list
restGroup = _thelist;
restIndex = 0;
restCount = restGroup.getSize();
for (;restIndex < restCount;restIndex++){
_e = restGroup.Get(restIndex);
if (_sortlist.IndexOf(_e)<0) { 
_sortlist.Add(_e);};
 }
;
return _sortlist;
}
/**
 * Accepts only a 10-character date in the system format, such as dd.MM.yyyy. DateParse must read
 * it, and it must split into three parts at starter's separator. The year must lie between 1950
 * and the current year, the month must not exceed 12, the day must fit that month, and the moment
 * must not be in the future. Any exception, including a failed DateParse, returns false.
 */
public static boolean  _testdate(String _ausdatum) throws Exception{
long _jj = 0L;
long _mm = 0L;
long _tt = 0L;
String[] _tokens = null;
long _timestamp1 = 0L;
Common.LogImpl("511599873","TestDate",0);
Common.LogImpl("511599874","To Test: "+Common.SmartStringFormatter("",(Object)(_ausdatum))+", len "+Common.SmartStringFormatter("",(Object)(_ausdatum.length()))+"",0);
try {
if (_ausdatum.length()!=10) { 
return Common.False;
 };
Common.LogImpl("511599879","Test Parsen",0);
_timestamp1 = DateTime.DateParse(_ausdatum);
_tokens = Regex.Split("\\"+starter._vardatumtrenn,_ausdatum);
{
final int step = 1;
final int limit = _tokens.length-1;
for (int i = 0 ;(step > 0 && i <= limit) || (step < 0 && i >= limit) ;i = ((int)(0 + i + step))) {
Common.LogImpl("511599889",_tokens[i],0);
 }
};
if (_tokens.length!=3) { 
return Common.False;
 };
// The positions set by _datumformatservice pick year, month and day out of the tokens.
_jj = (long) Double.parseDouble(_tokens[starter._vardatumposy]);
_mm = (long) Double.parseDouble(_tokens[starter._vardatumposm]);
_tt = (long) Double.parseDouble(_tokens[starter._vardatumposd]);
if (_jj<1950) { 
return Common.False;};
if (_jj>DateTime.GetYear(DateTime.getNow())) { 
return Common.False;};
if (_mm>12) { 
return Common.False;};
if (_tt>dateutils._numberofdaysinmonth((int) (_mm),(int) (_jj))) { 
return Common.False;};
if (_tt>31) { 
return Common.False;};
Common.LogImpl("511599908","in Zukunft?",0);
if (_timestamp1>DateTime.getNow()) { 
return Common.False;};
Common.LogImpl("511599911","alles o.k.",0);
return Common.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("511599915","LastException: "+BA.ObjectToString(Common.LastException(ba)),0);
return Common.False;
 }
}
/**
 * IsMatch needs the whole text to match, so "9:05" (one-digit hour), "24:00" and "12:60" are
 * rejected.
 */
public static boolean  _testtime(String _tt) throws Exception{
// valid times are HH:MM from 00:00 to 23:59
if (Regex.IsMatch("(0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]",_tt)) { 
return Common.True;
 }else {
return Common.False;
 }
}
/**
 * Parses <name:length>value fields into a map from lower-cased name to value, ignoring the text
 * before the first "<". Unlike _getlocator, it skips no parts, so every part must contain ":"; an
 * "<eor>"-style tag makes substring throw. Later duplicates overwrite earlier ones.
 */
public static Map  _trennadif(String _adif) throws Exception{
String[] _tokens = null;
int _i = 0;
Map _szmap = null;
_szmap = new Map();
_szmap.Initialize();
_tokens = Regex.Split("<",_adif);
// each token looks like "name:length>value"
{
final int step = 1;
final int limit = _tokens.length-1;
_i = 1 ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))) {
_szmap.Put((Object)(_tokens[_i].substring(0,_tokens[_i].indexOf(":")).toLowerCase()),(Object)(_tokens[_i].substring(_tokens[_i].indexOf(">")+1)));
 }
};
return _szmap;
}
/**
 * Turns an ADIF-style string into readable text: the comment first, then the gridsquare, then all
 * other fields in map order. _len 0 or 1 labels the comment with starter's column alias and the
 * gridsquare with "Loc: "; _len below 3 puts each other field's name before its value. Example
 * with _len 1: "<comment:2>hi<gridsquare:4>JO31<rig:3>abc" gives "<alias>: hi, Loc: JO31,rig:
 * abc".
 */
public static String  _trenncomment(String _adifcomment,byte _len) throws Exception{
Map _szmap = null;
StringBuilderWrapper _szreturn = null;
int _i = 0;
_szmap = new Map();
_szreturn = new StringBuilderWrapper();
_szmap.Initialize();
_szreturn.Initialize();
_szmap = _trennadif(_adifcomment);
if (_szmap.ContainsKey((Object)("comment"))) { 
if (_len<=1) { 
_szreturn.Append(starter._colnamealias[9]).Append(": ");};
_szreturn.Append(BA.ObjectToString(_szmap.Get((Object)("comment"))));
 };
if (_szmap.ContainsKey((Object)("gridsquare"))) { 
if (_szreturn.getLength()>0) { 
_szreturn.Append(", ");};
if (_len<=1) { 
_szreturn.Append("Loc: ");};
_szreturn.Append(BA.ObjectToString(_szmap.Get((Object)("gridsquare"))));
 };
// append all remaining fields; field names are left out when len is 3 or more
{
final int step = 1;
final int limit = _szmap.getSize()-1;
_i = 0 ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))) {
if (_szmap.GetKeyAt(_i).equals((Object)("comment")) || _szmap.GetKeyAt(_i).equals((Object)("gridsquare"))) { 
 }else {
if (_szreturn.getLength()>0) { 
_szreturn.Append(",");};
if (_len<3) { 
_szreturn.Append(BA.ObjectToString(_szmap.GetKeyAt(_i))).Append(": ");};
_szreturn.Append(BA.ObjectToString(_szmap.GetValueAt(_i)));
 };
 }
};
return _szreturn.ToString();
}
/**
 * Stores every entry of _tomap, encrypted, in the SQLite table named _mapname inside UD_UDX.db, in
 * the "Service" folder under the app's data folder. Folder, file and table are created when
 * missing. Each key is deleted before it is inserted, so writing a key again replaces its row.
 */
public static String  _writesetupmapencodet(String _mapname,Map _tomap) throws Exception{
byte[] _encdata = null;
BA.IterableList _keys = null;
int _i = 0;
String _s = "";
String _password = "YOUR_PASSWORD";
String _table = "";
B4XEncryption _cryptobject = null;
Common.LogImpl("515073281","WriteSetupMapEncodet",0);
_fold = File.DirData("UDXLog_Win")+main._systrenner+"Service";
Common.LogImpl("515073285","Folder: "+_fold,0);
Common.LogImpl("515073286","Map: "+_mapname,0);
_cryptobject = new B4XEncryption();
if (File.Exists(File.DirData("UDXLog_Win"),"Service")==Common.False) { 
File.MakeDir(File.DirData("UDXLog_Win"),"Service");
 };
if (File.Exists(_fold,"UD_UDX.db")==Common.False) { 
Common.LogImpl("515073297","SetUpFile wird angelegt",0);
_sql.InitializeSQLite(_fold,"UD_UDX.db",Common.True);
 }else {
Common.LogImpl("515073300","Open Setup File",0);
_sql.InitializeSQLite(_fold,"UD_UDX.db",Common.False);
 };
// the table name cannot be bound as a parameter, so it is quoted as an identifier
_table = "\""+_mapname.replace("\"","\"\"")+"\"";
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_table+" (key TEXT PRIMARY KEY, value BLOB)");
_keys = _tomap.Keys();
{
final int step = 1;
final int limit = _keys.getSize()-1;
_i = 0 ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))) {
_s = BA.ObjectToString(_keys.Get(_i));
// Values are turned into strings and UTF-8 bytes before encryption, so their original types are
// lost. Reading them back needs the same password held in _password.
_encdata = _cryptobject.Encrypt(BA.ObjectToString(_tomap.Get((Object)(_s))).getBytes("UTF8"),_password);
_sql.ExecNonQuery2("DELETE FROM "+_table+" WHERE key = ?",Common.ArrayToList(new Object[]{(Object)(_s)}));
_sql.ExecNonQuery2("INSERT INTO "+_table+" VALUES(?, ?)",Common.ArrayToList(new Object[]{(Object)(_s),(Object)(_encdata)}));
 }
};
return "";
}
/**
 * Calls the static computeTextHeight through reflection, which is why the invoke target is null.
 * setAccessible is needed because the method is not public. The result is the height of _txt
 * wrapped to _rwidth in _tfont, measured with logical vertical-centre bounds.
 */
public static double  MeasureMultilineTextHeight(Font _tfont, String _txt, double _rwidth) throws Exception{
// uses the internal JavaFX skin utility to measure wrapped text
Method _mth = Class.forName("com.sun.javafx.scene.control.skin.Utils").getDeclaredMethod("computeTextHeight", Font.class, String.class, double.class, TextBoundsType.class);
_mth.setAccessible(true);
return (Double) _mth.invoke(null, _tfont, _txt, _rwidth, TextBoundsType.LOGICAL_VERTICAL_CENTER);
}
}
