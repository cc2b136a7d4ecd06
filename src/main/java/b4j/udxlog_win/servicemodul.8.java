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
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4x.object.B4XEncryption;
import b4j.example.dateutils;

import java.lang.reflect.Method;

import javafx.scene.Node;
import javafx.scene.control.RadioButton;
import javafx.scene.text.Font;
import javafx.scene.text.TextBoundsType;

public class servicemodul {
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
	public static B4XViewWrapper.XUI _xui;
	public static int _bgc;
	public static int _buttoncolor;
	public static int _textcolor;
	public static SQL _sql;
	public static String _fold;
	public static dateutils _dateutils;
	public static main _main;
	public static starter _starter;

/**
 * Shows a dialog with one radio button per option. Resolves to the chosen option text on OK,
 * otherwise to "".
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
// At scale 1, row i starts at 40 + 10 + i*45, so the third option (i=2) sits at 140.
_topposition = _labelheight+Common.DipToCurrent(10)+_i*_rowheight;
_p.AddView((Node)(_xrb.getObject()),Common.DipToCurrent(20),_topposition,_width-Common.DipToCurrent(40),Common.DipToCurrent(35));
_rblist.Add(_rb.getObject());
 if (true) break;

case 10:
this.state = 11;
// Grouping lets only one option be selected at a time.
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
// -1 is the positive dialog response (OK)
this.state = 24;
if (_result==-1) { 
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
// rblist holds the raw RadioButton nodes, so each one is wrapped again to read it.
_rb = (ButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper.RadioButtonWrapper(), (RadioButton)(this.group42.Get(index42)));
if (true) break;

case 17:
this.state = 22;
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
// This is reached on cancel, or if no button is selected after OK.
Common.ReturnFromResumableSub(this, "");
return;

case 25:
this.state = 10;
// With an empty option list, limit27 is -1, so no buttons are added and the dialog shows only the
// label.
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
 * Returns the selected bands, ordered by wavelength and joined with ';'. The map keys are band
 * names and the values are read as booleans.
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
if ((_bandname).equals("1,2cm")) { 
_val = 0.012;
 }else if(_bandname.endsWith("cm")) { 
// For example, "70cm" gives 0.7.
_val = Double.parseDouble(_bandname.replace("cm",""))/(double)100;
 }else if(_bandname.endsWith("mm")) { 
_val = Double.parseDouble(_bandname.replace("mm",""))/(double)100000;
 }else if(_bandname.endsWith("m")) { 
_val = Double.parseDouble(_bandname.replace("m",""));
 }else {
// Names without a known unit get 99999, so they sort as the longest wavelength.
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
final int outerStep = 1;
final int outerLimit = _bandlist.getSize()-2;
_i = 0 ;
// This exchange sort is quadratic and does not keep the input order of equal values. With fewer
// than two bands the outer loop never runs.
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
// When desc is true, the smaller value moves to the front, so the result runs from the shortest to
// the longest wavelength. When desc is false, the longest comes first.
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
// The separator goes only between names, giving for example "2m;70cm", and an empty string when
// nothing is selected.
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
 * For example, list [C,A,B] with pattern [B,X,A] gives [B,A,C]. A value repeated in the pattern is
 * added once per occurrence. A value repeated in the list is added only once.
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
// The map is used as a set. The "" value makes Get non-null for members.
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
// IndexOf makes this loop quadratic in the list size.
if (_sortlist.IndexOf(_e)<0) { 
_sortlist.Add(_e);};
 }
;
return _sortlist;
}
public static boolean  _testdate(String _ausdatum) throws Exception{
long _jj = 0L;
long _mm = 0L;
long _tt = 0L;
String[] _tokens = null;
long _timestamp1 = 0L;
Common.LogImpl("511599873","TestDate",0);
Common.LogImpl("511599874","To Test: "+Common.SmartStringFormatter("",(Object)(_ausdatum))+", len "+Common.SmartStringFormatter("",(Object)(_ausdatum.length()))+"",0);
try {
// Only ten-character strings pass, such as four-digit year, two two-digit parts and two
// separators.
if (_ausdatum.length()!=10) { 
return Common.False;
 };
Common.LogImpl("511599879","Test Parsen",0);
// DateParse throws when the text does not fit the current date format. The catch below turns that
// into false.
_timestamp1 = DateTime.DateParse(_ausdatum);
// The backslash makes the configured separator match literally, even a regex character such as
// '.'.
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
_jj = (long) Double.parseDouble(_tokens[starter._vardatumposy]);
_mm = (long) Double.parseDouble(_tokens[starter._vardatumposm]);
_tt = (long) Double.parseDouble(_tokens[starter._vardatumposd]);
// The year must lie between 1950 and the current year.
if (_jj<1950) { 
return Common.False;};
if (_jj>DateTime.GetYear(DateTime.getNow())) { 
return Common.False;};
if (_mm>12) { 
return Common.False;};
// The day may not exceed the day count that dateutils gives for that month and year.
if (_tt>dateutils._numberofdaysinmonth((int) (_mm),(int) (_jj))) { 
return Common.False;};
if (_tt>31) { 
return Common.False;};
Common.LogImpl("511599908","in Zukunft?",0);
// This also rejects later days of the current year.
if (_timestamp1>DateTime.getNow()) { 
return Common.False;};
Common.LogImpl("511599911","alles o.k.",0);
return Common.True;
 } 
       catch (Exception e) {
			// Any exception, including a bad token index or a non-numeric part, makes the date
			// invalid.
			ba.setLastException(e);
Common.LogImpl("511599915","LastException: "+BA.ObjectToString(Common.LastException(ba)),0);
return Common.False;
 }
}
public static boolean  _testtime(String _tt) throws Exception{
// valid times are HH:MM from 00:00 to 23:59
if (Regex.IsMatch("(0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]",_tt)) { 
return Common.True;
 }else {
return Common.False;
 }
}
/**
 * For example, "<comment:5>hello<gridsquare:4>AB12" gives {comment: hello, gridsquare: AB12}. The
 * length part is ignored and each value runs to the next '<'. A repeated name keeps the last
 * value.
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
// Token 0 is the text before the first '<' and is skipped. Every later token must contain ':', or
// substring throws.
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))) {
_szmap.Put((Object)(_tokens[_i].substring(0,_tokens[_i].indexOf(":")).toLowerCase()),(Object)(_tokens[_i].substring(_tokens[_i].indexOf(">")+1)));
 }
};
return _szmap;
}
/**
 * With len 0 or 1, comment and locator get labels. With len below 3, the other fields keep their
 * names. The comment always comes first, then the locator, then the rest in map order.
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
 * Writes every entry of the map into a table named after the map, in UD_UDX.db under the Service
 * folder. Always returns "".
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
// True creates the database file. It is used only when the file does not exist yet.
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
// Each value is stored as its text in UTF-8, encrypted with the password. Keys stay in plain text.
_encdata = _cryptobject.Encrypt(BA.ObjectToString(_tomap.Get((Object)(_s))).getBytes("UTF8"),_password);
// The key is the primary key, so the old row is deleted first. Without that, the INSERT would fail
// for a key that is already stored.
_sql.ExecNonQuery2("DELETE FROM "+_table+" WHERE key = ?",Common.ArrayToList(new Object[]{(Object)(_s)}));
_sql.ExecNonQuery2("INSERT INTO "+_table+" VALUES(?, ?)",Common.ArrayToList(new Object[]{(Object)(_s),(Object)(_encdata)}));
 }
};
return "";
}
public static double  MeasureMultilineTextHeight(Font _tfont, String _txt, double _rwidth) throws Exception{
// uses the internal JavaFX skin utility to measure wrapped text
Method _mth = Class.forName("com.sun.javafx.scene.control.skin.Utils").getDeclaredMethod("computeTextHeight", Font.class, String.class, double.class, TextBoundsType.class);
_mth.setAccessible(true);
return (Double) _mth.invoke(null, _tfont, _txt, _rwidth, TextBoundsType.LOGICAL_VERTICAL_CENTER);
}
}
