package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.WebViewWrapper;
import java.util.Arrays;

public class servicemodul {
    public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
    public static B4XViewWrapper.XUI _xui;
    /**
     * Both dialog routines load their HTML into this one shared view.
     */
    public static WebViewWrapper _webview1;
    /**
     * Applied to the buttons of every dialog these routines create, together with _textcolor.
     */
    public static int _buttoncolor;
    public static int _textcolor;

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
// An empty caption becomes a single space, so all three captions passed to _showcustom are
// non-empty. Button -2 is repositioned below without any check.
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
// A zero or negative size falls back to 400 x 500 dip, scaled by DipToCurrent.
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
// An empty list skips the page and the dialog entirely. The sub then returns -3, the same value as
// a cancel.
if (_msg.getSize()>0) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
_vargentable = false;
_sbn = new StringBuilderWrapper();
_sbn.Initialize();
_sbn.Append("\n"+"<!DOCTYPE html>\n"+"<html lang=\"de\">\n"+"<head>\n"+"    <meta content=\"text/html; charset=UTF-8\" http-equiv=\"content-type\">\n"+"    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n"+"    <title>UDXLog "+Common.SmartStringFormatter("",_titel)+"</title>\n"+"    <style>\n"+"        html {\n"+"            width: 100%;\n"+"            min-height: 100%;\n"+"            overflow-x: hidden;\n"+"            overflow-y: auto;\n"+"        }\n"+"        body {\n"+"            box-sizing: border-box;\n"+"            margin: 0;\n"+"            /* Rechts bewusst Platz lassen: Der Text liegt so nicht unter dem Scrollbalken. */\n"+"            padding: 16px 30px 18px 16px;\n"+"            width: 100%;\n"+"            font-family: Arial, Helvetica, sans-serif;\n"+"            font-size: 14px;\n"+"            line-height: 1.45;\n"+"            color: #222222;\n"+"            background: #ffffff;\n"+"            overflow-wrap: break-word;\n"+"            word-wrap: break-word;\n"+"        }\n"+"        ul {\n"+"            margin: 5px 0 12px 22px;\n"+"            padding: 0;\n"+"        }\n"+"        li {\n"+"            margin: 3px 0;\n"+"            padding-left: 2px;\n"+"        }\n"+"        a {\n"+"            overflow-wrap: break-word;\n"+"            word-wrap: break-word;\n"+"        }\n"+"    </style>\n"+"</head>\n"+"<body>\n");
if (true) break;

case 34:
this.state = 73;
step12 = 1;
// The index runs from 0 to size-1 inclusive. State 78 tests the bound and state 79 adds the step
// of 1.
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
// An array item must hold at least two strings. Index 0 is the text and index 1 is a marker; a
// marker of "-" (after trimming) makes the item a bullet.
_org = (String[])(String[])(_msg.Get(_i));
 if (true) break;

case 40:
this.state = 45;
// A null element, or the text "null" in any letter case, leaves the text empty.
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
// Any other item is shown by its string form on its own line, never as a bullet, because its
// marker is empty.
_toch = BA.ObjectToString(_msg.Get(_i));
_str[(int) (1)] = "";
 if (true) break;

case 53:
this.state = 54;
// Every item's text passes through _processtextwithattributes, even when it is empty. The result
// is inserted into the page as returned.
_str[(int) (0)] = servicemodul._processtextwithattributes(_toch);
if (true) break;

case 54:
this.state = 57;
// A non-bullet item closes the list opened by the bullets before it. Consecutive "-" items
// therefore share one <ul>.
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
// Only the first bullet of a run opens a list.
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
// If the last item was a bullet, its list is still open and must be closed before </body>.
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
// The panel gets the content size, and the web view is then stretched to the panel's full width
// and height.
_pwv.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_contentwidth,_contentheight);
_pwv.LoadLayout("WebView",ba);
_webviewx = new B4XViewWrapper();
_webviewx = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),servicemodul._webview1.getObject());
_webviewx.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_pwv.getWidth(),_pwv.getHeight());
Common.LogImpl("514614656","Show Custom",0);
_rs = new Common.ResumableSubWrapper();
// The button choice arrives through _rs at the WaitFor below. The button layout, colours and HTML
// are all set before that wait.
_rs = _dialog._showcustom(_pwv,_pos,_neg,_can);
// -1: positive button, -2: negative button
_dialog._getbutton(-1).setLeft((int) (0));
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
// result[0] is the integer the dialog completes with, and it is returned unchanged.
_ret = (Integer) result[0];
Common.ReturnFromResumableSub(this,_ret);
return;

            }
        }
    }
}
/**
 * Runs the sub up to its first wait and returns a wrapper that callers can Wait For. The wrapper
 * completes with the dialog's button value.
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
// This size is given in plain pixels, without DipToCurrent.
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
// Button -2 is moved and widened only when a negative caption is given.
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
// _msg is loaded as a complete HTML document, exactly as passed.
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
 * Runs the sub up to its first wait and returns a wrapper that callers can Wait For.
 */
public static Common.ResumableSubWrapper _multilist(List _msg,String _titel,B4XViewWrapper _target) throws Exception{
ResumableSub_MultiList rsub = new ResumableSub_MultiList(null,_msg,_titel,_target);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
}
