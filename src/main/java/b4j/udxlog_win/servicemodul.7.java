package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.ProgressIndicatorWrapper;
import java.util.Arrays;

public class servicemodul {
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
public static B4XViewWrapper.XUI _xui;
public static LabelWrapper _lbl_progdiagspin = null;
public static circularprogressbar _cpb = null;
public static b4xdialog _cld_progdiagspin = null;
public static LabelWrapper _lbl_progdiagalt = null;
public static ProgressIndicatorWrapper.ProgressBarWrapper _progbar = null;
public static LabelWrapper _lbl_progdiagbar = null;
public static b4xdialog _cld_progdiagbar = null;
public static starter _starter = null;
public static b4xpages _b4xpages = null;

/**
 * Updates the bar dialog's text and value. If the controls are not yet initialized, the dialog is
 * rebuilt with these arguments instead of repeating the update. Any other exception ends the
 * routine without being rethrown.
 */
public static class ResumableSub_ProgDiagBar_Change extends BA.ResumableSub {
public ResumableSub_ProgDiagBar_Change(b4j.udxlog_win.servicemodul parent,String _text,long _wert,B4XViewWrapper _target) {
// The caller always passes null for parent. Every field read through it is static, so Java
// resolves the access without dereferencing the null.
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
// From here an exception leads to state 5. That state clears catchState, so a failure while
// handling it is rethrown to the caller.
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
// The 50 ms pause hands control back to the caller. The routine later resumes in state 11 and then
// finishes.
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
 * Closes the bar dialog. The flag is reset only when closing succeeds, and a failing close is
 * logged and leaves the flag true.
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
// Every caught exception is logged, including the ones handled by the retry below.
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
// On retry the label text is taken from _lbl_progdiagalt and the value is truncated to long, so
// 0.75 becomes 0 and 42.9 becomes 42.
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
 * Shows the spinner dialog on first use, and later calls only update it.
 * _starter._progdialogspin_run records which case applies.
 */
public static String  _progdiagspin(String _text,long _wert,B4XViewWrapper _target) throws Exception{
B4XViewWrapper _b4xview = null;
anywheresoftware.b4a.keywords.Common.LogImpl("513565953","ProgDiagSpin",0);
if (_starter._progdialogspin_run==anywheresoftware.b4a.keywords.Common.False) { 
// The dialog object is initialized once and reused for later shows.
if (_cld_progdiagspin.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_cld_progdiagspin._initialize(ba,_target);};
_b4xview = _xui.CreatePanel(ba,"");
// The content panel is 300 by 150 and gets its layout before being shown.
_b4xview.SetLayoutAnimated((int) (0),0,0,300,150);
_b4xview.LoadLayout("ProgDiagSpin",ba);
_b4xview.setColor(_xui.Color_White);
_cld_progdiagspin._showcustom(_b4xview,"","","");
 }else {
_progdiagspin_change(_text,_wert,_target);
 };
// These run on both branches, so after an update through _progdiagspin_change the text and value
// are set twice.
_lbl_progdiagspin.setText(_text);
_cpb._setvalue(_wert);
// The flag is set last, so it becomes true only when the show or update above did not throw.
_starter._progdialogspin_run = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static void  _progdiagspin_change(String _text,long _wert,B4XViewWrapper _target) throws Exception{
ResumableSub_ProgDiagSpin_Change rsub = new ResumableSub_ProgDiagSpin_Change(null,_text,_wert,_target);
rsub.resume(ba, null);
}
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
// Clearing the flag first makes _progdiagspin take its create-and-show branch. Otherwise it would
// call _progdiagspin_change again and meet the same failure.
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
 * Closes the spinner dialog. The flag is reset only when closing succeeds, and a failing close is
 * logged and leaves the flag true.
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
 * The value is a byte, so only -128 to 127 can be passed.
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
 * Maps a frequency string to a band name. Empty, malformed or out-of-range input gives "". All
 * bounds are inclusive, and 160m and 6cm are not covered here.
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
// Bands are checked one after another. The ranges do not overlap, so checking 4m before 6m has no
// effect on the result.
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
if ((double)(Double.parseDouble(_qrgtmp))>=1260000 && (double)(Double.parseDouble(_qrgtmp))<=1300000) { 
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
public static String  _qrg_band_to_band() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("512320769","QRG_Band_to_Band",0);
// When the spinner is visible, its selection is taken as the band. Otherwise the band is derived
// from the frequency label text.
if (_b4xpages._mainpage()._spinner1.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return BA.ObjectToString(_b4xpages._mainpage()._spinner1.getValue());
 }else {
if (true) return _qrg_band(_b4xpages._mainpage()._lbl_qrg.getText());
 };
return "";
}
/**
 * Returns a fixed, space-padded band label for a band name or frequency. Bands not listed, such as
 * 60m or 160m, give "".
 */
public static String  _qrg_cbr(String _band) throws Exception{
String _bandnumber = "";
//band names are used as they are, frequencies are converted first
if (_band.toLowerCase().contains("m")) { 
_bandnumber = _band;
 }else {
_bandnumber = _qrg_band(_band);
 };
// The leading spaces are part of each returned value.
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
 * Only 6m and higher bands have a label, so HF bands such as 20m give "".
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
// 23cm maps to "1,3GHz", and these labels use a decimal comma.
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
 * Returns the band whose inclusive range holds the frequency, and the first match wins. _qrg must
 * parse as a number, otherwise Double.parseDouble throws NumberFormatException, also on "".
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
// Each row is lower bound, upper bound and band name, in the same units as the frequency, so 14074
// lies in the 20m row.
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
 * With "qb" the value is looked up as a frequency, otherwise as a band name. The whole matching
 * row is returned, and without a match three empty strings are returned.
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
// Band names are compared exactly and case-sensitively, so "2M" finds nothing.
if ((_value).equals(_erg[(int) (2)])) { 
_gefunden = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
 };
// On a miss, _erg still holds the last row checked, so this log shows the 4mm row even though
// empty strings are returned.
Common.LogImpl("511993138",_erg[(int) (0)]+","+_erg[(int) (1)]+","+_erg[(int) (2)],0);
if (_gefunden==anywheresoftware.b4a.keywords.Common.True) { 
// The row arrays are created anew on each call, so a caller changing the returned array does not
// affect later lookups.
if (true) return _erg;
 }else {
if (true) return new String[]{"","",""};
 };
return new String[0];
}
}
