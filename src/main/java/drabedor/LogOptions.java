/*
 * Mutable bag of logging settings: a path, a message file name and five boolean switches, each
 * with a setter and getter that store or return the value unchanged. All flags start false and
 * both strings start null. Debug mode and the three debug levels are separate fields, so setting
 * one level sets neither the other levels nor debug mode.
 */
package drabedor;

/**
 * LogOptions Utility
 *  
 */
public class LogOptions {
    // store parameters

    public LogOptions () {}

    public void setPath (String p) { _path = p; }
    public String  getPath () { return _path; }

    public void setDebugMode (boolean m) { _isDebug = m; }
    public boolean  getDebugMode () { return _isDebug; }

    public void setMesgFile (String m) {_mesgFileName = m;}
    public String getMesgFile () { return _mesgFileName;}

    public void setDebugLevel1 (boolean m) {_debugLevel1 = m;}
    public boolean isDebugLevel1 () { return _debugLevel1;}

    public void setDebugLevel2 (boolean m) {_debugLevel2 = m;}
    public boolean isDebugLevel2 () { return _debugLevel2;}


    public void setDebugLevel3 (boolean m) {_debugLevel3 = m;}
    public boolean isDebugLevel3 () { return _debugLevel3;}

    public void setSingleFile (boolean m) {_singleFile = m;}
    public boolean isSingleFile () { return _singleFile;}

    // store booleans
    private boolean _debugLevel1 = false;
    private boolean _debugLevel2 = false;
    private boolean _debugLevel3 = false;
    private boolean _singleFile = false;
    private boolean _isDebug = false;

    // string paths
    private String _path = null;
    private String _mesgFileName = null;

}
