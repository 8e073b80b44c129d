package drabedor;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * This class defines the logging functionality of the product. All the methods
 * are defined as static methods, so that when the product is being run, there
 * will be at most one instance of Logger running at any given time.
 * <p>
 * The logging facility here, currently logs the messages into a file. If the
 * user does not wish to log the messages into a file, then the facility will
 * send the same to the <code>System.out</code>. Using appropriate methods, the
 * user can additionally send the messages into other files (channels).
 */
public class Logger {

    /** The verbosity level DEBUGLEVEL1 constant/flag. */
    public static final int DEBUGLEVEL1 = -1;

    /** The verbosity level DEBUGLEVEL2 constant/flag. */
    public static final int DEBUGLEVEL2 = -2;

    /** The verbosity level DEBUGLEVEL3 constant/flag. */
    public static final int DEBUGLEVEL3 = -4;

    /** The verbosity level INFO constant/flag. */
    public static final int INFO = 0;

    /** The verbosity level WARNING constant/flag. */
    public static final int WARNING = 1;

    /** The verbosity level ERROR constant/flag. */
    public static final int ERROR = 2;

    /** The verbosity level FATAL constant/flag. */
    public static final int FATAL = 4;

    /** The default channel used when no log file path is given, <code>System.out</code>. */
    public static PrintStream DEFAULT_CHANNEL = System.out;

    /**
     * The default constructor for Logger class. Instantiation of this class is
     * disallowed, by making this constructor private.
     */
    private Logger() {
    }

    /**
     * This method helps in setting the logger with any available config data
     * from the given <code>LogOptions</code> instance. Calling this method
     * will load the Resource bundle too, if the messageFile name is available
     * in the given <code>LogOptions</code> instance.
     *
     * @param option
     *            the logger option data reference.
     */
    public static void setLogOptions(LogOptions option) {
        _debugMode = option.getDebugMode();
        _debugLevel1 = option.isDebugLevel1();
        _debugLevel2 = option.isDebugLevel2();
        _debugLevel3 = option.isDebugLevel3();
        _filePath = option.getPath();
        _singleFile = option.isSingleFile();

        if (option.getMesgFile() != null) {
            // The bundle is only replaced when a name is given, so a null name keeps any bundle
            // loaded earlier.
            _mesgResBundle = (PropertyResourceBundle) ResourceBundle
                    .getBundle(option.getMesgFile());
        }
    }

    /**
     * Reads and loads the config data from the passed property file into the
     * Logger. This method helps in reading the log location & the verbosity
     * levels from the configuration file.
     *
     * @param configFile
     *            - The configuration file object reference. (Logger config
     *            file)
     * @exception FileNotFoundException
     *                thrown if the given <code>File</code> does not exist.
     * @exception IOException
     *                thrown if the file is not found or if any error
     *                encountered while opening the file.
     */
    public static void readConfig(File configFile)
            throws FileNotFoundException, IOException {

        // The whole file is parsed and closed inside the constructor, before any setting is
        // applied here.
        ConfigParser parser = new ConfigParser(configFile);

        /* path is always taken over, even if it is absent */
        _filePath = parser.getProperty("path");

        // Keys that are absent or empty keep their current value, so this can layer over values
        // set by setLogOptions.
        if (parser.getProperty("debugmode") != null
                && !parser.getProperty("debugmode").equals("")) {
            // Boolean parsing gives true only for "true" in any letter case. Any other text, such
            // as "yes", turns the flag off.
            _debugMode = Boolean.parseBoolean(parser.getProperty("debugmode"));
        }

        if (parser.getProperty("debuglevel1") != null
                && !parser.getProperty("debuglevel1").equals("")) {
            _debugLevel1 = Boolean.parseBoolean(parser.getProperty("debuglevel1"));
        }

        if (parser.getProperty("debuglevel2") != null
                && !parser.getProperty("debuglevel2").equals("")) {
            _debugLevel2 = Boolean.parseBoolean(parser.getProperty("debuglevel2"));
        }

        if (parser.getProperty("debuglevel3") != null
                && !parser.getProperty("debuglevel3").equals("")) {
            _debugLevel3 = Boolean.parseBoolean(parser.getProperty("debuglevel3"));
        }

        if (parser.getProperty("singlelogfile") != null
                && !parser.getProperty("singlelogfile").equals("")) {
            _singleFile = Boolean.parseBoolean(parser.getProperty("singlelogfile"));
        }

        if (parser.getProperty("messagefile") != null
                && !parser.getProperty("messagefile").equals("")) {
            // The value is a bundle base name resolved on the classpath, not a file path. A bundle
            // that cannot be found throws MissingResourceException out of this method.
            _mesgResBundle = (PropertyResourceBundle) ResourceBundle
                    .getBundle(parser.getProperty("messagefile"));
        }
    }

    /**
     * This method helps in opening the default channel for being used by the
     * logger. If a file path is set, the log file(s) are opened for
     * appending, otherwise the logs go to <code>System.out</code>. If the
     * files cannot be opened, logging stays turned off.
     *
     * @return <code>true</code> if the logger is open for logging or
     *         <code>false</code> in case of any errors.
     */
    public static boolean open() {
        boolean opened = false;
        // The switch is turned on before the writers exist. The catch below turns it off again if
        // any file cannot be opened.
        _masterSwitch = true;

        try {
            // Without a path, the output falls back to System.out in single-file mode.
            if (_filePath != null && !_filePath.equals("")) {
                // Both kinds of separator are accepted in the configured path. They are rewritten
                // to the platform's own separator before any file is opened.
                if (File.separatorChar == '/') {
                    /*
                     * we are on *nix platform. Hence replace '\\' with '/'
                     */
                    _filePath = _filePath.replace('\\', '/');
                } else {
                    if (File.separatorChar == '\\') {
                        /*
                         * Current platform is Windows. Hence replace '/' with
                         * '\\'
                         */
                        _filePath = _filePath.replace('/', '\\');
                    }
                }

                int position = 0;

                if (_singleFile) {
                    // Files are opened for appending with autoflush on, so earlier runs' logs are
                    // kept and each println reaches the file.
                    _defaultWriter = new PrintWriter(new BufferedWriter(
                                new FileWriter(_filePath, true)), true);
                } else {
                    String logFilePath = _filePath;

                    // The text from the last '.' onward is dropped before the suffixes are added.
                    // For example, "logs/app.log" becomes "logs/app_error.log" and
                    // "logs/app_debug.log".
                    if ((position = _filePath.lastIndexOf('.')) != -1) {
                        logFilePath = _filePath.substring(0, position);
                    }

                    String errorLogFilePath = logFilePath + "_error.log";
                    String debugLogFilePath = logFilePath + "_debug.log";

                    _errorWriter = new PrintWriter(new BufferedWriter(
                                new FileWriter(errorLogFilePath, true)), true);

                    _debugWriter = new PrintWriter(new BufferedWriter(
                                new FileWriter(debugLogFilePath, true)), true);
                }
            } else {
                // This overrides any singlelogfile setting, because only _defaultWriter is set up
                // on this branch.
                _singleFile = true;
                _defaultWriter = new PrintWriter(new BufferedOutputStream(
                            DEFAULT_CHANNEL), true);
                // This notice is written directly to the stream and does not use the log line
                // format.
                _defaultWriter.println("Using default sink(system.out)");
            }

            opened = true;
        } catch (IOException ioex) {
            opened = false;
            // A failed open leaves logging off, so later log calls return without writing; an
            // error file opened before the debug file failed is closed again.
            _masterSwitch = false;
            if (_errorWriter != null)
                _errorWriter.close();
        }

        return opened;
    }

    /**
     * Closes the previously opened output stream. Any channels that were
     * opened will also be closed here. Basically this is a clean up.
     */
    public synchronized static void close() {
        // Closing twice, or closing without a successful open, does nothing.
        if (_masterSwitch) {
            _masterSwitch = false;

            // Exactly the writers that open() created for the current mode are closed; with no
            // path the writer wraps System.out, which is only flushed and stays open.
            if (_singleFile) {
                if (_filePath == null || _filePath.equals(""))
                    _defaultWriter.flush();
                else
                    _defaultWriter.close();
            } else {
                _errorWriter.close();
                _debugWriter.close();
            }

            /*
             * Iterate through the channel hash table and close them.
             */
            if (_channelList != null) {
                Enumeration e = _channelList.keys();

                while (e.hasMoreElements()) {
                    PrintWriter writer = (PrintWriter) _channelList.get(e
                            .nextElement());
                    writer.close();
                }
            }

            /*
             * set back all values that are already used and exhausted
             */
            clearAllValues();
        }
    }

    /**
     * Returns the log options for reference, Note any changes may not get
     * reflected in the logger. This method is provided for reference purpose
     * only.
     *
     * @return a <code>LogOptions</code> instance with the current settings.
     */
    public static LogOptions getLogOptions() {
        LogOptions option = new LogOptions();

        option.setDebugMode(_debugMode);
        option.setDebugLevel1(_debugLevel1);
        option.setDebugLevel2(_debugLevel2);
        option.setDebugLevel3(_debugLevel3);
        option.setPath(_filePath);
        option.setSingleFile(_singleFile);

        return option;
    }

    /**
     * Sets the debug mode constant to the given boolean value. If set to
     * <code>false</code> none of the debug level messages will be logged. If
     * it is set to <code>true</code> then the messages will be logged only
     * for the respective debug level messages are turned on.
     *
     * @param shouldSet
     *            if <code>true</code>, the debug mode will be turned on,
     *            otherwise, it will be turned off.
     */
    public static void setDebugMode(boolean shouldSet) {
        _debugMode = shouldSet;
    }

    /**
     * Returns the value. This method helps to find out whether the logger
     * currently is in DEBUG mode or not.
     *
     * @return <code>true</code> if debug mode is turned on, <code>false</code>
     *         otherwise.
     */
    public static boolean getDebugMode() {
        return _debugMode;
    }

    /**
     * The label that will be printed on the logs/console. Once set, it is used
     * in place of the severity level in all following logs.
     *
     * @param label
     *            the String that has to be used in the message as a label.
     */
    public static void setCustomLabel(String label) {
        _customLabel = label;
    }

    /**
     * This will allow/settle the resolution between the use of channels and
     * the stream. if set to <code>true</code> all the messages will go to
     * channels plus to default stream. If set to <code>false</code> then the
     * messages will go either to the channels (selectively) or to default
     * stream.
     *
     * @param shouldSet
     *            if <code>true</code> will write to all channels plus to
     *            default stream otherwise only to default stream (file or
     *            System.out).
     */
    public static void useAllChannels(boolean shouldSet) {
        _useAllChannels = shouldSet;
    }

    /**
     * Gets the mode of this resolution.
     *
     * @return <code>true</code> if the messages are going to all channels,
     *         <code>false</code> otherwise.
     */
    public static boolean isAllChannels() {
        return _useAllChannels;
    }

    /**
     * Sets a channel where the log messages would be additionally set into.
     * In addition to the standard logging features, this routine could be
     * used for diverting the messages from one file to another (additional)
     * file/channel.
     *
     * <br>
     * Note: Method will create the channel file in the given name if it is
     * not available; an existing file is renamed with an ".old" suffix. If an
     * I/O error occurs, then this method will not throw any exception; simply
     * it will not accept that particular channel, and will continue with the
     * regular logging.
     *
     * @param channelName
     *            the Name of the channel, to which the logs should be appended.
     * @param channelLocation
     *            the path of the channel file to which the messages has to be
     *            appended when the channel is active.
     */
    public static void setChannel(String channelName, String channelLocation) {
        try {
            // Invalid names or locations are ignored silently, and no channel is added.
            if (channelLocation == null || channelName == null
                    || channelLocation.equals("")) {
                return;
            }

            if (_channelList == null) {
                _channelList = new Hashtable();
            }

            File fileDir = new File(channelLocation);
            File backFileDir = new File(channelLocation + ".old");

            // An existing file is kept as one backup with the ".old" suffix. Any earlier backup is
            // deleted first, so only one generation is kept.
            if (fileDir.exists()) {
                if (backFileDir.exists()) {
                    backFileDir.delete();
                }

                fileDir.renameTo(backFileDir);
            }

            // After the rename the file starts empty. Append mode only matters if the rename did
            // not happen.
            PrintWriter writer = new PrintWriter(new BufferedWriter(
                        new FileWriter(channelLocation, true)), true);
            // Registering a name that is already in use replaces the writer in the table and
            // closes the old one.
            PrintWriter old = (PrintWriter) _channelList.put(channelName, writer);
            if (old != null)
                old.close();
        } catch (IOException ioex) {
            /*
             * not doing anything here.
             */
        }
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of messages. The message text is taken from the
     * message file for the given code.
     * <p>
     * Note. No error values are returned.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logMessage(int levelOfSeverity, String messageCode,
            String[] messageArgs) {
        logMessage(levelOfSeverity, messageCode, null, messageArgs);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of messages. The message text is taken from the
     * message file for the given code.
     * <p>
     * Note. No error values are returned.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param exp
     *            a reference to a throwable instance.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logMessage(int levelOfSeverity, String messageCode,
            Throwable exp, String[] messageArgs) {
        logMessage(levelOfSeverity, messageCode, exp, null, null, messageArgs);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of messages. The message text is taken from the
     * message file for the given code.
     * <p>
     * Note. No error values are returned.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logMessage(int levelOfSeverity, String messageCode,
            String subLabel, String subLabel2, String[] messageArgs) {
        logMessage(levelOfSeverity, messageCode, null, subLabel, subLabel2,
            messageArgs);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of messages. The message text is taken from the
     * message file for the given code.
     * <p>
     * Note. No error values are returned.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param exp
     *            a reference to a throwable instance.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logMessage(int levelOfSeverity, String messageCode,
            Throwable exp, String subLabel, String subLabel2,
            String[] messageArgs) {
        log(levelOfSeverity, messageCode, null, null, exp, null, subLabel,
            subLabel2, messageArgs);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of messages. In this class case, the passed
     * message will be used directly without any additional format/changes.
     * <p>
     * Note. No error values are returned.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the message text to be logged.
     */
    public static void logMessage(int levelOfSeverity, String messageCode) {
        logMessage(levelOfSeverity, messageCode, (Throwable) null);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of messages. In this class case, the passed
     * message will be used directly without any additional format/changes.
     * <p>
     * Note. No error values are returned.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the message text to be logged.
     * @param exp
     *            a reference to a throwable instance.
     */
    public static void logMessage(int levelOfSeverity, String messageCode,
            Throwable exp) {
        logMessage(levelOfSeverity, messageCode, exp, null, null);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of messages. In this class case, the passed
     * message will be used directly without any additional format/changes.
     * <p>
     * Note. No error values are returned.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the message text to be logged.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     */
    public static void logMessage(int levelOfSeverity, String messageCode,
            String subLabel, String subLabel2) {
        logMessage(levelOfSeverity, messageCode, null, subLabel, subLabel2);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of messages. In this class case, the passed
     * message will be used directly without any additional format/changes.
     * <p>
     * Note. No error values are returned.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the message text to be logged.
     * @param exp
     *            a reference to a throwable instance.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     */
    public static void logMessage(int levelOfSeverity, String messageCode,
            Throwable exp, String subLabel, String subLabel2) {
        log(levelOfSeverity, null, messageCode, null, exp, null, subLabel,
            subLabel2, null);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of message. In this class case, the passed message
     * will be used directly without any additional format/changes.
     * <p>
     * Note. No error values are returned.
     * <p>
     * Note. Debug messages will be logged only if the mode is set to
     * <code>DEBUGMODE</code>. In case, user wants the logger to log these
     * messages even if the logger is not in <code>DEBUGMODE</code> then the
     * <code>logMessage</code> method should be called instead.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageText
     *            the message that has to be printed.
     * @param sessionInfo
     *            the name of the session under which this message will be
     *            logged.
     */
    public static void logDebugMessage(int levelOfSeverity, String messageText,
            String sessionInfo) {
        // The flag is set before the call and cleared after it. Nested wrappers clear it on
        // return, and that is harmless because each outer wrapper clears it again and log() has
        // already run.
        _isDebugLevel.set(Boolean.TRUE);
        logDebugMessage(levelOfSeverity, messageText, sessionInfo,
            (Throwable) null);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of message. In this class case, the passed message
     * will be used directly without any additional format/changes.
     * <p>
     * Note. No error values are returned.
     * <p>
     * Note. Debug messages will be logged only if the mode is set to
     * <code>DEBUGMODE</code>. In case, user wants the logger to log these
     * messages even if the logger is not in <code>DEBUGMODE</code> then the
     * <code>logMessage</code> method should be called instead.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageText
     *            the message that has to be printed.
     * @param transactionName
     *            the name of the session under which this message will be
     *            logged.
     * @param exp
     *            a reference to a throwable instance.
     */
    public static void logDebugMessage(int levelOfSeverity, String messageText,
            String transactionName, Throwable exp) {
        _isDebugLevel.set(Boolean.TRUE);
        logDebugMessage(levelOfSeverity, messageText, transactionName, exp,
            null, null);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of message. In this class case, the passed message
     * will be used directly without any additional format/changes.
     * <p>
     * Note. No error values are returned.
     * <p>
     * Note. Debug messages will be logged only if the mode is set to
     * <code>DEBUGMODE</code>. In case, user wants the logger to log these
     * messages even if the logger is not in <code>DEBUGMODE</code> then the
     * <code>logMessage</code> method should be called instead.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageText
     *            the message that has to be printed.
     * @param transactionName
     *            the name of the session under which this message will be
     *            logged.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     */
    public static void logDebugMessage(int levelOfSeverity, String messageText,
            String transactionName, String subLabel, String subLabel2) {
        _isDebugLevel.set(Boolean.TRUE);
        logDebugMessage(levelOfSeverity, messageText, transactionName, null,
            subLabel, subLabel2);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of message. In this class case, the passed message
     * will be used directly without any additional format/changes.
     * <p>
     * Note. No error values are returned.
     * <p>
     * Note. Debug messages will be logged only if the mode is set to
     * <code>DEBUGMODE</code>. In case, user wants the logger to log these
     * messages even if the logger is not in <code>DEBUGMODE</code> then the
     * <code>logMessage</code> method should be called instead.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageText
     *            the message that has to be printed.
     * @param transactionName
     *            the name of the session under which this message will be
     *            logged.
     * @param exp
     *            a reference to a throwable instance.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     */
    public static void logDebugMessage(int levelOfSeverity, String messageText,
            String transactionName, Throwable exp, String subLabel,
            String subLabel2) {
        _isDebugLevel.set(Boolean.TRUE);
        log(levelOfSeverity, null, messageText, transactionName, exp, null,
            subLabel, subLabel2, null);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of message. In this class case, the passed message
     * will be used directly without any additional format/changes.
     * <p>
     * Note. No error values are returned.
     * <p>
     * Note. Debug messages will be logged only if the mode is set to
     * <code>DEBUGMODE</code>. In case, user wants the logger to log these
     * messages even if the logger is not in <code>DEBUGMODE</code> then the
     * <code>logMessage</code> method should be called instead.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageText
     *            the message that has to be printed.
     */
    public static void logDebugMessage(int levelOfSeverity, String messageText) {
        _isDebugLevel.set(Boolean.TRUE);
        logDebugMessage(levelOfSeverity, messageText, (Throwable) null);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of message. In this class case, the passed message
     * will be used directly without any additional format/changes.
     * <p>
     * Note. No error values are returned.
     * <p>
     * Note. Debug messages will be logged only if the mode is set to
     * <code>DEBUGMODE</code>. In case, user wants the logger to log these
     * messages even if the logger is not in <code>DEBUGMODE</code> then the
     * <code>logMessage</code> method should be called instead.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageText
     *            the message that has to be printed.
     * @param exp
     *            a reference to a throwable instance.
     */
    public static void logDebugMessage(int levelOfSeverity, String messageText,
            Throwable exp) {
        _isDebugLevel.set(Boolean.TRUE);
        logDebugMessage(levelOfSeverity, messageText, exp, null, null);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of message. In this class case, the passed message
     * will be used directly without any additional format/changes.
     * <p>
     * Note. No error values are returned.
     * <p>
     * Note. Debug messages will be logged only if the mode is set to
     * <code>DEBUGMODE</code>. In case, user wants the logger to log these
     * messages even if the logger is not in <code>DEBUGMODE</code> then the
     * <code>logMessage</code> method should be called instead.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageText
     *            the message that has to be printed.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     */
    public static void logDebugMessage(int levelOfSeverity, String messageText,
            String subLabel, String subLabel2) {
        _isDebugLevel.set(Boolean.TRUE);
        logDebugMessage(levelOfSeverity, messageText, (Throwable) null,
            subLabel, subLabel2);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of message. In this class case, the passed message
     * will be used directly without any additional format/changes.
     * <p>
     * Note. No error values are returned.
     * <p>
     * Note. Debug messages will be logged only if the mode is set to
     * <code>DEBUGMODE</code>. In case, user wants the logger to log these
     * messages even if the logger is not in <code>DEBUGMODE</code> then the
     * <code>logMessage</code> method should be called instead.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageText
     *            the message that has to be printed.
     * @param exp
     *            a reference to a throwable instance.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     */
    public static void logDebugMessage(int levelOfSeverity, String messageText,
            Throwable exp, String subLabel, String subLabel2) {
        _isDebugLevel.set(Boolean.TRUE);
        log(levelOfSeverity, null, messageText, null, exp, null, subLabel,
            subLabel2, null);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of message. The message text is taken from the
     * message file for the given code.
     * <p>
     * Note. No error values are returned.
     * <p>
     * Note. Debug messages will be logged only if the mode is set to
     * <code>DEBUGMODE</code>. In case, user wants the logger to log these
     * messages even if the logger is not in <code>DEBUGMODE</code> then the
     * <code>logMessage</code> method should be called instead.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logDebugMessage(int levelOfSeverity, String messageCode,
            String[] messageArgs) {
        _isDebugLevel.set(Boolean.TRUE);
        // The debug flag is what makes this differ from logMessage. The same call without it would
        // be printed regardless of debug mode.
        logMessage(levelOfSeverity, messageCode, messageArgs);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of message. The message text is taken from the
     * message file for the given code.
     * <p>
     * Note. No error values are returned.
     * <p>
     * Note. Debug messages will be logged only if the mode is set to
     * <code>DEBUGMODE</code>. In case, user wants the logger to log these
     * messages even if the logger is not in <code>DEBUGMODE</code> then the
     * <code>logMessage</code> method should be called instead.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param exp
     *            a reference to a throwable instance.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logDebugMessage(int levelOfSeverity, String messageCode,
            Throwable exp, String[] messageArgs) {
        _isDebugLevel.set(Boolean.TRUE);
        logMessage(levelOfSeverity, messageCode, exp, messageArgs);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of message. The message text is taken from the
     * message file for the given code.
     * <p>
     * Note. No error values are returned.
     * <p>
     * Note. Debug messages will be logged only if the mode is set to
     * <code>DEBUGMODE</code>. In case, user wants the logger to log these
     * messages even if the logger is not in <code>DEBUGMODE</code> then the
     * <code>logMessage</code> method should be called instead.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logDebugMessage(int levelOfSeverity, String messageCode,
            String subLabel, String subLabel2, String[] messageArgs) {
        _isDebugLevel.set(Boolean.TRUE);
        logMessage(levelOfSeverity, messageCode, subLabel, subLabel2,
            messageArgs);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. Basically this will be used
     * for logging any type of message. The message text is taken from the
     * message file for the given code.
     * <p>
     * Note. No error values are returned.
     * <p>
     * Note. Debug messages will be logged only if the mode is set to
     * <code>DEBUGMODE</code>. In case, user wants the logger to log these
     * messages even if the logger is not in <code>DEBUGMODE</code> then the
     * <code>logMessage</code> method should be called instead.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param exp
     *            a reference to a throwable instance.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logDebugMessage(int levelOfSeverity, String messageCode,
            Throwable exp, String subLabel, String subLabel2,
            String[] messageArgs) {
        _isDebugLevel.set(Boolean.TRUE);
        logMessage(levelOfSeverity, messageCode, exp, subLabel, subLabel2,
            messageArgs);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logToChannel(int levelOfSeverity, String messageCode,
            Object channelName, String[] messageArgs) {
        logToChannel(levelOfSeverity, messageCode, channelName, null,
            messageArgs);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     * @param exp
     *            a reference to a throwable instance.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logToChannel(int levelOfSeverity, String messageCode,
            Object channelName, Throwable exp, String[] messageArgs) {
        logToChannel(levelOfSeverity, messageCode, channelName, exp, null,
            null, messageArgs);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logToChannel(int levelOfSeverity, String messageCode,
            Object channelName, String subLabel, String subLabel2,
            String[] messageArgs) {
        logToChannel(levelOfSeverity, messageCode, channelName, null,
            subLabel, subLabel2, messageArgs);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     * @param exp
     *            a reference to a throwable instance.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logToChannel(int levelOfSeverity, String messageCode,
            Object channelName, Throwable exp, String subLabel, String subLabel2,
            String[] messageArgs) {
        log(levelOfSeverity, messageCode, null, null, exp, channelName,
            subLabel, subLabel2, messageArgs);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     */
    public static void logToChannel(int levelOfSeverity, String messageCode,
            Object channelName) {
        logToChannel(levelOfSeverity, messageCode, channelName, (Throwable) null);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     * @param exp
     *            a reference to a throwable instance.
     */
    public static void logToChannel(int levelOfSeverity, String messageCode,
            Object channelName, Throwable exp) {
        logToChannel(levelOfSeverity, messageCode, channelName, exp, null, null);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     */
    public static void logToChannel(int levelOfSeverity, String messageCode,
            Object channelName, String subLabel, String subLabel2) {
        logToChannel(levelOfSeverity, messageCode, channelName, null,
            subLabel, subLabel2);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     * @param exp
     *            a reference to a throwable instance.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     */
    public static void logToChannel(int levelOfSeverity, String messageCode,
            Object channelName, Throwable exp, String subLabel, String subLabel2) {
        log(levelOfSeverity, messageCode, null, null, exp, channelName,
            subLabel, subLabel2, null);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     * <p>
     * Note. debug messages will be sent only if debug mode is turned on.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logDebugToChannel(int levelOfSeverity,
            String messageCode, Object channelName, String[] messageArgs) {
        _isDebugLevel.set(Boolean.TRUE);
        logDebugToChannel(levelOfSeverity, messageCode, null, channelName,
            messageArgs);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     * <p>
     * Note. debug messages will be sent only if debug mode is turned on.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param exp
     *            a reference to a throwable instance.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logDebugToChannel(int levelOfSeverity,
            String messageCode, Throwable exp, Object channelName,
            String[] messageArgs) {
        _isDebugLevel.set(Boolean.TRUE);
        logDebugToChannel(levelOfSeverity, messageCode, exp, channelName, null,
            null, messageArgs);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     * <p>
     * Note. debug messages will be sent only if debug mode is turned on.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logDebugToChannel(int levelOfSeverity,
            String messageCode, Object channelName, String subLabel,
            String subLabel2, String[] messageArgs) {
        _isDebugLevel.set(Boolean.TRUE);
        logDebugToChannel(levelOfSeverity, messageCode, null, channelName,
            subLabel, subLabel2, messageArgs);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     * <p>
     * Note. debug messages will be sent only if debug mode is turned on.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the code or id for the message to be logged.
     * @param exp
     *            a reference to a throwable instance.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public static void logDebugToChannel(int levelOfSeverity,
            String messageCode, Throwable exp, Object channelName,
            String subLabel, String subLabel2, String[] messageArgs) {
        _isDebugLevel.set(Boolean.TRUE);
        log(levelOfSeverity, messageCode, null, null, exp, channelName,
            subLabel, subLabel2, messageArgs);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the message text to be logged.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     */
    public static void logDebugToChannel(int levelOfSeverity,
            String messageCode, Object channelName) {
        _isDebugLevel.set(Boolean.TRUE);
        logDebugToChannel(levelOfSeverity, messageCode, null, channelName);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the message text to be logged.
     * @param exp
     *            a reference to a throwable instance.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     */
    public static void logDebugToChannel(int levelOfSeverity,
            String messageCode, Throwable exp, Object channelName) {
        _isDebugLevel.set(Boolean.TRUE);
        logDebugToChannel(levelOfSeverity, messageCode, exp, channelName, null,
            null);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the message text to be logged.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     */
    public static void logDebugToChannel(int levelOfSeverity,
            String messageCode, Object channelName, String subLabel,
            String subLabel2) {
        _isDebugLevel.set(Boolean.TRUE);
        logDebugToChannel(levelOfSeverity, messageCode, null, channelName,
            subLabel, subLabel2);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is a generic message logging method. It is specially designed to
     * handle the output to allow one or more user specified channels, which
     * are already opened by user for their specified time. In addition to the
     * standard logging features, this routine could be used for diverting the
     * message from one file to another (additional) file/channel.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the message text to be logged.
     * @param exp
     *            a reference to a throwable instance.
     * @param channelName
     *            the String reference holding the name of the console(channel)
     *            to which the message should be directed.
     * @param subLabel
     *            the sub label under which this message needs to be logged.
     * @param subLabel2
     *            another sub label.
     */
    public static void logDebugToChannel(int levelOfSeverity,
            String messageCode, Throwable exp, Object channelName,
            String subLabel, String subLabel2) {
        _isDebugLevel.set(Boolean.TRUE);
        log(levelOfSeverity, null, messageCode, null, exp, channelName,
            subLabel, subLabel2, null);
        _isDebugLevel.set(Boolean.FALSE);
    }

    /**
     * This is the method all the other logging methods end up in. The message
     * format used is <br>
     * [Timestamp]:[Session or thread]:[Level]:SubLabel2:SubLabel:<i>message</i>.
     * If a message code is given, the message text is taken from the message
     * file, otherwise the given message text is used.
     * <p>
     * Note. If the logger is set to use all channels, the log goes to the
     * default stream and all available channels.
     *
     * @param levelOfSeverity
     *            the severity level/value of the message to be logged.
     * @param messageCode
     *            the message code whose text is taken from the message file,
     *            if any.
     * @param messageText
     *            the text that has to be used when no message code is given.
     * @param transactionName
     *            the session name under which the message has to be printed.
     * @param exp
     *            a reference to a throwable instance.
     * @param channelName
     *            the channel name (String or String[]) to write to, if any.
     * @param subLabel
     *            the sub-label, if any.
     * @param subLabel2
     *            the sub-label 2, if any.
     * @param messageArgs
     *            the parameters to be embedded into the messages, if any.
     */
    public final static void log(int levelOfSeverity, String messageCode,
            String messageText, String transactionName, Throwable exp,
            Object channelName, String subLabel, String subLabel2,
            String[] messageArgs) {
        // Every log call is dropped until open() has succeeded. close() or a failed open() turns
        // this switch off again.
        if (!_masterSwitch) {
            return;
        }

        boolean shouldPrint = true;

        /*
         * This is a debug message. Hence advanced checking has to be made
         * before printing the message. Basically we need to print only if the
         * given debug level is set.
         */
        if (_isDebugLevel.get().booleanValue()) {
            if (!_debugMode) {
                /*
                 * user doesnt need debug mode to be on.
                 */
                shouldPrint = false;
            } else {
                /*
                 * ok user wants the debug mode to be on. Check whether there is
                 * any valid level(corresponding) flag set.
                 */
                shouldPrint = checkForDebugLevels(levelOfSeverity);
            }

            if (!shouldPrint) {
                /*
                 * ooops.. no debug level set. Lets silently return.
                 */
                return;
            }
        }

        String message = "";
        String errorLogMessage = null;

        /*
         * compose the timestamp. format is [mm/dd/yyyy hh:mm:ss.mil]
         */
        String timeStamp = composeTimestamp() + _separator;

        // The level decides both the label and the target writer. In single-file mode every level
        // shares _defaultWriter.
        Hashtable verbosityDetails = getVerbosityLevel(levelOfSeverity);
        // The keys are compared by String equality. Logger.WRITER and LogHelper.WRITER hold the
        // same text, so either class can read this table.
        PrintWriter printer = (PrintWriter) verbosityDetails.get(Logger.WRITER);
        String severity = (String) verbosityDetails.get(Logger.LEVEL);

        /*
         * logs looks like timestamp:session(or thread):severity:label2:label1:message
         */
        if (transactionName != null) {
            message = timeStamp + "[Session#" + transactionName + "]"
                + _separator;
        } else {
            message = timeStamp
                + "[" + Thread.currentThread().getName() + "]" + _separator;
        }

        // A custom label set through setCustomLabel replaces the severity name here for every
        // level.
        if (!severity.equals("")) {
            message += ("[" + severity + "]" + _separator);
        }

        if (subLabel2 != null) {
            message += (subLabel2 + _separator);
        }

        if (subLabel != null) {
            message += (subLabel + _separator);
        }

        // A message code is written first, followed by the text looked up from the message bundle.
        // For example, code "E1" with text "Disk {0} full" and args {"C"} gives "E1:Disk C full".
        if (messageCode != null) {
            String tempMessage = messageCode + _separator;

            try {
                // The code is appended before the lookup, so it still appears when the lookup
                // fails.
                message += tempMessage;

                tempMessage = _mesgResBundle.getString(messageCode);

                if (messageArgs != null) {
                    // Args are only substituted when an array is given. Otherwise the bundle text
                    // is written as is, including any {n} placeholders.
                    tempMessage = MessageFormat.format(tempMessage, messageArgs);
                }
            } catch (MissingResourceException mrne) {
                tempMessage = "No message available for the given message code.";
            } catch (NullPointerException nptPr) {
                tempMessage = "Messages file missing.";
            }

            message += tempMessage;
        } else {
            // With no code, the caller's text is written unchanged; a null text is written as
            // "null".
            message += messageText;
        }

        if (exp != null) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(stringWriter);
            exp.printStackTrace(writer);
            // The stack trace follows on new lines after the message, so one log call can span
            // many lines.
            message = message + NEWLINE + stringWriter.toString();
        }

        // Formatting happens outside the lock. Only the writes are serialized, so lines from
        // different threads never interleave within one writer.
        synchronized (_lock) {
            if (_useAllChannels) {
                // In all-channels mode, channelName is ignored. The line goes to the level's
                // writer and to every registered channel.
                writeToAllChannels(message, printer);
            } else {
                if (channelName != null) {
                    String[] channels = null;

                    // A single name is wrapped in a one-element array, so both accepted forms
                    // share the loop below.
                    if (channelName instanceof String) {
                        channels = new String[1];
                        channels[0] = (String) channelName;
                    } else if (channelName instanceof String[]) {
                        channels = (String[]) channelName;
                    }

                    // A channel that was never set, or whose file could not be opened, is skipped.
                    for (int i = 0, iLen = channels.length; i < iLen; i++) {
                        PrintWriter channel = (_channelList == null) ? null
                            : (PrintWriter) _channelList.get(channels[i]);
                        if (channel != null)
                            channel.println(message);
                    }
                } else {
                    // With no channel named, the line goes only to the writer chosen for its
                    // level.
                    printer.println(message);
                }
            }
        }
    }

    /**
     * Sets all the possible constants to the state available before invoking
     * the <code>open</code> method.
     */
    private static void clearAllValues() {
        _debugMode = false;
        _debugLevel1 = false;
        _debugLevel2 = false;
        _debugLevel3 = false;
        _masterSwitch = false;
        _isDebugLevel.set(Boolean.FALSE);
        _singleFile = false;
        _filePath = null;
        _customLabel = null;
        _channelList = null;
        _separator = ":";
        _useAllChannels = false;
        _errorWriter = null;
        _debugWriter = null;
        _defaultWriter = null;
        _mesgResBundle = null;
    }

    /**
     * Composes the current time stamp and returns the same. The time stamp
     * format would be : [month/day/year hh:mm:ss.mil]
     *
     * @return the time stamp in the format [mm/dd/yyyy hh:mm:ss.mil]
     */
    private static String composeTimestamp() {
        StringBuffer sb = new StringBuffer("");
        Calendar calendar = Calendar.getInstance();

        sb.append('[');
        // Calendar.MONTH counts from 0, so 1 is added to print January as "01".
        sb.append(toTwoDigits(calendar.get(Calendar.MONTH) + 1));
        sb.append('/');
        sb.append(toTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)));
        sb.append('/');
        // The year is printed without padding.
        sb.append(calendar.get(Calendar.YEAR));
        sb.append(' ');
        // HOUR_OF_DAY is used, so hours run from 00 to 23.
        sb.append(toTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)));
        sb.append(':');
        sb.append(toTwoDigits(calendar.get(Calendar.MINUTE)));
        sb.append(':');
        sb.append(toTwoDigits(calendar.get(Calendar.SECOND)));
        sb.append('.');
        sb.append(toThreeDigits(calendar.get(Calendar.MILLISECOND)));
        sb.append("]");

        return sb.toString();
    }

    /**
     * Helps in converting the given number into a two digit String that is
     * prefixed with a '0'.
     *
     * <br>
     * For example: If the given is such that 0...9, then the result will be
     * 00..09. For all other numbers (i.e > 9) the same number will be
     * returned to the user.
     *
     * @param number
     *            the number that should be converted into fixed length String.
     *
     * @return a String representation of the given <code>number</code> in the
     *         form, prefix '0's.
     */
    private static String toTwoDigits(int number) {
        // For example, 7 gives "07" and 12 gives "12".
        return ((number < 10) ? "0" : "") + number;
    }

    /**
     * Helps in converting the given number into three digit String that is
     * prefixed with '0's.
     *
     * <br>
     * For example: If the given is such that 0...9, then the result will be
     * 000..009, 10..99 give 010..099. For all other numbers (i.e > 99), the
     * same number will be returned to the user.
     *
     * @param number
     *            the number that should be converted into fixed length String.
     *
     * @return a String representation of the given <code>number</code> in the
     *         form, prefix '0's.
     */
    private static String toThreeDigits(int number) {
        String tempString = "";

        if (number < 100) {
            // For example, 7 gives "007", 45 gives "045" and 450 stays "450".
            tempString = ((number < 10) ? "00" : "0");
        }

        return tempString + number;
    }

    /**
     * Helps in verifying the passed debug level value with the debug level
     * values set.
     *
     * @param debugLevel
     *            the debug level value to be checked.
     * @return <code>true</code> if the given debug level is turned on,
     *         <code>false</code> otherwise.
     */
    private static boolean checkForDebugLevels(int debugLevel) {
        // The debug levels are separate switches, not a threshold. Enabling DEBUGLEVEL3 does not
        // enable DEBUGLEVEL1 or DEBUGLEVEL2.
        if (_debugLevel3 && (debugLevel == DEBUGLEVEL3)) {
            return true;
        } else if (_debugLevel2 && (debugLevel == DEBUGLEVEL2)) {
            return true;
        } else if (_debugLevel1 && (debugLevel == DEBUGLEVEL1)) {
            return true;
        }

        return false;
    }

    /**
     * This method helps in getting the verbosity level details as per the
     * given level type. Accordingly, both the severity level and the writer
     * will be set.
     *
     * @param typeOfLevel
     *            the type of level whose corresponding details are needed.
     */
    private static Hashtable getVerbosityLevel(int typeOfLevel) {
        Hashtable table = new Hashtable();
        PrintWriter pw = null;
        String severity = null;

        switch (typeOfLevel) {
        case DEBUGLEVEL1:
            severity = "DEBUGLEVEL1";
            pw = _debugWriter;

            break;

        case DEBUGLEVEL2:
            severity = "DEBUGLEVEL2";
            pw = _debugWriter;

            break;

        case DEBUGLEVEL3:
            severity = "DEBUGLEVEL3";
            pw = _debugWriter;

            break;

        // INFO and WARNING share the debug file with the debug levels. Only ERROR and FATAL go to
        // the error file.
        case INFO:
            severity = "INFO";
            pw = _debugWriter;

            break;

        case WARNING:
            severity = "WARNING";
            pw = _debugWriter;

            break;

        case ERROR:
            severity = "ERROR";
            pw = _errorWriter;

            break;

        case FATAL:
            severity = "FATAL";
            pw = _errorWriter;

            break;
        }

        // This override runs after the switch, so in single-file mode the per-level choice above
        // has no effect.
        if (_singleFile) {
            pw = _defaultWriter;
        }

        if (_customLabel != null) {
            table.put(LEVEL, _customLabel);
        } else {
            table.put(LEVEL, severity);
        }

        table.put(WRITER, pw);

        return table;
    }

    /**
     * Writes the given message into the default stream and additionally, all
     * the channel that are present already. This function is called only when
     * the logger is configured to write into all channels.
     *
     * @param message
     *            the message that has to be logged.
     * @param printer
     *            reference to default stream.
     */
    private static void writeToAllChannels(String message, PrintWriter printer) {
        printer.println(message);

        if (_channelList == null) {
            return;
        }

        Enumeration e = _channelList.keys();

        while (e.hasMoreElements()) {
            PrintWriter writer = (PrintWriter) _channelList.get(e
                    .nextElement());
            writer.println(message);
        }
    }

    /**
     * Helper constant for the verbosity level. This constant will be used as
     * a key in the Hashtable(used for fetching the verbosity level given
     * level type) to find out which verbosity level corresponds to the given
     * message type.
     */
    private static final String LEVEL = "Level";

    /**
     * Helper constant for the verbosity level. This constant will be used as
     * a key in the Hashtable(used for fetching the verbosity level given
     * level type) to find out which Writer corresponds to the given message
     * type.
     */
    private static final String WRITER = "Writer";
    private static boolean _masterSwitch = false;
    // Set by the debug methods around their log() call; one flag per thread, so another
    // thread's plain message is not taken for a debug message.
    private static final ThreadLocal<Boolean> _isDebugLevel = ThreadLocal.withInitial(() -> Boolean.FALSE);
    private static boolean _debugMode = false;
    private static boolean _debugLevel1 = false;
    private static boolean _debugLevel2 = false;
    private static boolean _debugLevel3 = false;
    private static boolean _singleFile = false;
    private static String _customLabel = null;
    private static String _filePath = null;
    private static Hashtable _channelList = null;
    private static String _separator = ":";
    private static boolean _useAllChannels = false;
    private static PrintWriter _errorWriter = null;
    private static PrintWriter _debugWriter = null;
    private static PrintWriter _defaultWriter = null;

    /**
     * this lock object is to lock the logger portion, since multithreads use
     * the similar channel to write the messages.
     */
    private static final Object _lock = new Object();
    public static String NEWLINE = System.getProperty("line.separator");
    private static PropertyResourceBundle _mesgResBundle = null;

    /**
     * This class is an instance-based copy of the Logger API. Its fields shadow the outer static
     * ones, so each LogHelper keeps its own settings, writers and channels, separate from the
     * static Logger.
     */
    public static class LogHelper {
        /** The verbosity level DEBUGLEVEL1 constant/flag. */
        public static final int DEBUGLEVEL1 = -1;

        /** The verbosity level DEBUGLEVEL2 constant/flag. */
        public static final int DEBUGLEVEL2 = -2;

        /** The verbosity level DEBUGLEVEL3 constant/flag. */
        public static final int DEBUGLEVEL3 = -4;

        /** The verbosity level INFO constant/flag. */
        public static final int INFO = 0;

        /** The verbosity level WARNING constant/flag. */
        public static final int WARNING = 1;

        /** The verbosity level ERROR constant/flag. */
        public static final int ERROR = 2;

        /** The verbosity level FATAL constant/flag. */
        public static final int FATAL = 4;

        /**
         * The default channel used when no log file path is given, <code>System.out</code>.
         */
        public PrintStream DEFAULT_CHANNEL = System.out;

        /**
         * This method helps in setting the logger with any available config data
         * from the given <code>LogOptions</code> instance. Calling this method
         * will load the Resource bundle too, if the messageFile name is available
         * in the given <code>LogOptions</code> instance.
         *
         * @param option
         *            the logger option data reference.
         */
        public void setLogOptions(LogOptions option) {
            _debugMode = option.getDebugMode();
            _debugLevel1 = option.isDebugLevel1();
            _debugLevel2 = option.isDebugLevel2();
            _debugLevel3 = option.isDebugLevel3();
            _filePath = option.getPath();
            _singleFile = option.isSingleFile();

            if (option.getMesgFile() != null) {
                _mesgResBundle = (PropertyResourceBundle) ResourceBundle
                        .getBundle(option.getMesgFile());
            }
        }

        /**
         * Reads and loads the config data from the passed property file into the
         * Logger. This method helps in reading the log location & the verbosity
         * levels from the configuration file.
         *
         * @param configFile
         *            - The configuration file object reference. (Logger config
         *            file)
         * @exception FileNotFoundException
         *                thrown if the given <code>File</code> does not exist.
         * @exception IOException
         *                thrown if the file is not found or if any error
         *                encountered while opening the file.
         */
        public void readConfig(File configFile) throws FileNotFoundException,
                    IOException {
            ConfigParser parser = new ConfigParser(configFile);

            /* path is always taken over, even if it is absent */
            _filePath = parser.getProperty("path");

            if (parser.getProperty("debugmode") != null
                    && !parser.getProperty("debugmode").equals("")) {
                _debugMode = Boolean.parseBoolean(parser.getProperty("debugmode"));
            }

            if (parser.getProperty("debuglevel1") != null
                    && !parser.getProperty("debuglevel1").equals("")) {
                _debugLevel1 = Boolean.parseBoolean(parser.getProperty("debuglevel1"));
            }

            if (parser.getProperty("debuglevel2") != null
                    && !parser.getProperty("debuglevel2").equals("")) {
                _debugLevel2 = Boolean.parseBoolean(parser.getProperty("debuglevel2"));
            }

            if (parser.getProperty("debuglevel3") != null
                    && !parser.getProperty("debuglevel3").equals("")) {
                _debugLevel3 = Boolean.parseBoolean(parser.getProperty("debuglevel3"));
            }

            if (parser.getProperty("singlelogfile") != null
                    && !parser.getProperty("singlelogfile").equals("")) {
                _singleFile = Boolean.parseBoolean(parser.getProperty("singlelogfile"));
            }

            if (parser.getProperty("messagefile") != null
                    && !parser.getProperty("messagefile").equals("")) {
                _mesgResBundle = (PropertyResourceBundle) ResourceBundle
                        .getBundle(parser.getProperty("messagefile"));
            }
        }

        /**
         * This method helps in opening the default channel for being used by
         * the logger. If a file path is set, the log file(s) are opened for
         * appending, otherwise the logs go to <code>System.out</code>. If the
         * files cannot be opened, logging stays turned off.
         *
         * @return <code>true</code> if the logger is open for logging or
         *         <code>false</code> in case of any errors.
         */
        public boolean open() {
            boolean opened = false;
            // This works the same way as Logger.open(), but acts on this instance's fields.
            _masterSwitch = true;

            try {
                if (_filePath != null && !_filePath.equals("")) {
                    if (File.separatorChar == '/') {
                        /*
                         * we are on *nix platform. Hence replace '\\' with '/'
                         */
                        _filePath = _filePath.replace('\\', '/');
                    } else {
                        if (File.separatorChar == '\\') {
                            /*
                             * Current platform is Windows. Hence replace '/' with
                             * '\\'
                             */
                            _filePath = _filePath.replace('/', '\\');
                        }
                    }

                    int position = 0;

                    if (_singleFile) {
                        _defaultWriter = new PrintWriter(new BufferedWriter(
                                    new FileWriter(_filePath, true)), true);
                    } else {
                        String logFilePath = _filePath;

                        if ((position = _filePath.lastIndexOf('.')) != -1) {
                            logFilePath = _filePath.substring(0, position);
                        }

                        String errorLogFilePath = logFilePath + "_error.log";
                        String debugLogFilePath = logFilePath + "_debug.log";

                        _errorWriter = new PrintWriter(new BufferedWriter(
                                    new FileWriter(errorLogFilePath, true)), true);

                        _debugWriter = new PrintWriter(new BufferedWriter(
                                    new FileWriter(debugLogFilePath, true)), true);
                    }
                } else {
                    _singleFile = true;
                    _defaultWriter = new PrintWriter(new BufferedOutputStream(
                                DEFAULT_CHANNEL), true);
                    _defaultWriter.println("Using default sink(system.out)");
                }

                opened = true;
            } catch (IOException ioex) {
                opened = false;
                _masterSwitch = false;
                if (_errorWriter != null)
                    _errorWriter.close();
            }

            return opened;
        }

        /**
         * Closes the previously opened output stream. Any channels that were
         * opened will also be closed here. Basically this is a clean up.
         */
        public synchronized void close() {
            if (_masterSwitch) {
                _masterSwitch = false;

                // with no path the writer wraps System.out, which is only flushed and stays open
                if (_singleFile) {
                    if (_filePath == null || _filePath.equals(""))
                        _defaultWriter.flush();
                    else
                        _defaultWriter.close();
                } else {
                    _errorWriter.close();
                    _debugWriter.close();
                }

                /*
                 * Iterate through the channel hash table and close them.
                 */
                if (_channelList != null) {
                    Enumeration e = _channelList.keys();

                    while (e.hasMoreElements()) {
                        PrintWriter writer = (PrintWriter) _channelList.get(e
                                .nextElement());
                        writer.close();
                    }
                }

                /*
                 * set back all values that are already used and exhausted
                 */
                clearAllValues();
            }
        }

        /**
         * Returns the log options for reference, Note any changes may not get
         * reflected in the logger. This method is provided for reference purpose
         * only.
         *
         * @return a <code>LogOptions</code> instance with the current settings.
         */
        public LogOptions getLogOptions() {
            LogOptions option = new LogOptions();

            option.setDebugMode(_debugMode);
            option.setDebugLevel1(_debugLevel1);
            option.setDebugLevel2(_debugLevel2);
            option.setDebugLevel3(_debugLevel3);
            option.setPath(_filePath);
            option.setSingleFile(_singleFile);

            return option;
        }

        /**
         * This will allow/settle the resolution between the use of channels and
         * the stream. if set to <code>true</code> all the messages will go to
         * channels plus to default stream. If set to <code>false</code> then the
         * messages will go either to the channels (selectively) or to default
         * stream.
         *
         * @param shouldSet
         *            if <code>true</code> will write to all channels plus to
         *            default stream otherwise only to default stream (file or
         *            System.out).
         */
        public void useAllChannels(boolean shouldSet) {
            _useAllChannels = shouldSet;
        }

        /**
         * Gets the mode of this resolution.
         *
         * @return <code>true</code> if the messages are going to all channels,
         *         <code>false</code> otherwise.
         */
        public boolean isAllChannels() {
            return _useAllChannels;
        }

        /**
         * The label that will be printed on the logs/console. Once set, it is
         * used in place of the severity level in all following logs.
         *
         * @param label
         *            the String that has to be used in the message as a label.
         */
        public void setCustomLabel(String label) {
            _customLabel = label;
        }

        /**
         * Sets the debug mode constant to the given boolean value. If set to
         * <code>false</code> none of the debug level messages will be logged. If
         * it is set to <code>true</code> then the messages will be logged only
         * for the respective debug level messages are turned on.
         *
         * @param shouldSet
         *            if <code>true</code>, the debug mode will be turned on,
         *            otherwise, it will be turned off.
         */
        public void setDebugMode(boolean shouldSet) {
            _debugMode = shouldSet;
        }

        /**
         * Returns the value. This method helps to find out whether the logger
         * currently is in DEBUG mode or not.
         *
         * @return <code>true</code> if debug mode is turned on, <code>false</code>
         *         otherwise.
         */
        public boolean getDebugMode() {
            return _debugMode;
        }

        /**
         * Sets a channel where the log messages would be additionally set into.
         * In addition to the standard logging features, this routine could be
         * used for diverting the messages from one file to another (additional)
         * file/channel.
         *
         * <br>
         * Note: Method will create the channel file in the given name if it is
         * not available; an existing file is renamed with an ".old" suffix. If
         * an I/O error occurs, then this method will not throw any exception;
         * simply it will not accept that particular channel, and will continue
         * with the regular logging.
         *
         * @param channelName
         *            the Name of the channel, to which the logs should be appended.
         * @param channelLocation
         *            the path of the channel file to which the messages has to be
         *            appended when the channel is active.
         */
        public void setChannel(String channelName, String channelLocation) {
            try {
                if (channelLocation == null || channelName == null
                        || channelLocation.equals("")) {
                    return;
                }

                if (_channelList == null) {
                    _channelList = new Hashtable();
                }

                File fileDir = new File(channelLocation);
                File backFileDir = new File(channelLocation + ".old");

                if (fileDir.exists()) {
                    if (backFileDir.exists()) {
                        backFileDir.delete();
                    }

                    fileDir.renameTo(backFileDir);
                }

                PrintWriter writer = new PrintWriter(new BufferedWriter(
                            new FileWriter(channelLocation, true)), true);
                PrintWriter old = (PrintWriter) _channelList.put(channelName, writer);
                if (old != null)
                    old.close();
            } catch (IOException ioex) {
                /*
                 * not doing anything here.
                 */
            }
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of messages. The message text is taken from the
         * message file for the given code.
         * <p>
         * Note. No error values are returned.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logMessage(int levelOfSeverity, String messageCode,
                    String[] messageArgs) {
            logMessage(levelOfSeverity, messageCode, null, messageArgs);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of messages. The message text is taken from the
         * message file for the given code.
         * <p>
         * Note. No error values are returned.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param exp
         *            a reference to a throwable instance.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logMessage(int levelOfSeverity, String messageCode,
                    Throwable exp, String[] messageArgs) {
            logMessage(levelOfSeverity, messageCode, exp, null, null,
                messageArgs);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of messages. The message text is taken from the
         * message file for the given code.
         * <p>
         * Note. No error values are returned.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logMessage(int levelOfSeverity, String messageCode,
                    String subLabel, String subLabel2, String[] messageArgs) {
            logMessage(levelOfSeverity, messageCode, null, subLabel, subLabel2,
                messageArgs);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of messages. The message text is taken from the
         * message file for the given code.
         * <p>
         * Note. No error values are returned.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param exp
         *            a reference to a throwable instance.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logMessage(int levelOfSeverity, String messageCode,
                    Throwable exp, String subLabel, String subLabel2,
                    String[] messageArgs) {
            log(levelOfSeverity, messageCode, null, null, exp, null, subLabel,
                subLabel2, messageArgs);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of messages. In this class case, the passed
         * message will be used directly without any additional format/changes.
         * <p>
         * Note. No error values are returned.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the message text to be logged.
         */
        public void logMessage(int levelOfSeverity, String messageCode) {
            logMessage(levelOfSeverity, messageCode, (Throwable) null);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of messages. In this class case, the passed
         * message will be used directly without any additional format/changes.
         * <p>
         * Note. No error values are returned.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the message text to be logged.
         * @param exp
         *            a reference to a throwable instance.
         */
        public void logMessage(int levelOfSeverity, String messageCode,
                    Throwable exp) {
            logMessage(levelOfSeverity, messageCode, exp, null, null);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of messages. In this class case, the passed
         * message will be used directly without any additional format/changes.
         * <p>
         * Note. No error values are returned.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the message text to be logged.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         */
        public void logMessage(int levelOfSeverity, String messageCode,
                    String subLabel, String subLabel2) {
            logMessage(levelOfSeverity, messageCode, null, subLabel, subLabel2);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of messages. In this class case, the passed
         * message will be used directly without any additional format/changes.
         * <p>
         * Note. No error values are returned.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the message text to be logged.
         * @param exp
         *            a reference to a throwable instance.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         */
        public void logMessage(int levelOfSeverity, String messageCode,
                    Throwable exp, String subLabel, String subLabel2) {
            log(levelOfSeverity, null, messageCode, null, exp, null, subLabel,
                subLabel2, null);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of message. In this class case, the passed message
         * will be used directly without any additional format/changes.
         * <p>
         * Note. No error values are returned.
         * <p>
         * Note. Debug messages will be logged only if the mode is set to
         * <code>DEBUGMODE</code>. In case, user wants the logger to log these
         * messages even if the logger is not in <code>DEBUGMODE</code> then the
         * <code>logMessage</code> method should be called instead.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageText
         *            the message that has to be printed.
         * @param sessionInfo
         *            the name of the session under which this message will be
         *            logged.
         */
        public void logDebugMessage(int levelOfSeverity, String messageText,
                    String sessionInfo) {
            _isDebugLevel.set(Boolean.TRUE);
            logDebugMessage(levelOfSeverity, messageText, sessionInfo,
                (Throwable) null);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of message. In this class case, the passed message
         * will be used directly without any additional format/changes.
         * <p>
         * Note. No error values are returned.
         * <p>
         * Note. Debug messages will be logged only if the mode is set to
         * <code>DEBUGMODE</code>. In case, user wants the logger to log these
         * messages even if the logger is not in <code>DEBUGMODE</code> then the
         * <code>logMessage</code> method should be called instead.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageText
         *            the message that has to be printed.
         * @param transactionName
         *            the name of the session under which this message will be
         *            logged.
         * @param exp
         *            a reference to a throwable instance.
         */
        public void logDebugMessage(int levelOfSeverity, String messageText,
                    String transactionName, Throwable exp) {
            _isDebugLevel.set(Boolean.TRUE);
            logDebugMessage(levelOfSeverity, messageText, transactionName, exp,
                null, null);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of message. In this class case, the passed message
         * will be used directly without any additional format/changes.
         * <p>
         * Note. No error values are returned.
         * <p>
         * Note. Debug messages will be logged only if the mode is set to
         * <code>DEBUGMODE</code>. In case, user wants the logger to log these
         * messages even if the logger is not in <code>DEBUGMODE</code> then the
         * <code>logMessage</code> method should be called instead.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageText
         *            the message that has to be printed.
         * @param transactionName
         *            the name of the session under which this message will be
         *            logged.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         */
        public void logDebugMessage(int levelOfSeverity, String messageText,
                    String transactionName, String subLabel, String subLabel2) {
            _isDebugLevel.set(Boolean.TRUE);
            logDebugMessage(levelOfSeverity, messageText, transactionName, null,
                subLabel, subLabel2);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of message. In this class case, the passed message
         * will be used directly without any additional format/changes.
         * <p>
         * Note. No error values are returned.
         * <p>
         * Note. Debug messages will be logged only if the mode is set to
         * <code>DEBUGMODE</code>. In case, user wants the logger to log these
         * messages even if the logger is not in <code>DEBUGMODE</code> then the
         * <code>logMessage</code> method should be called instead.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageText
         *            the message that has to be printed.
         * @param transactionName
         *            the name of the session under which this message will be
         *            logged.
         * @param exp
         *            a reference to a throwable instance.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         */
        public void logDebugMessage(int levelOfSeverity, String messageText,
                    String transactionName, Throwable exp, String subLabel,
                    String subLabel2) {
            _isDebugLevel.set(Boolean.TRUE);
            log(levelOfSeverity, null, messageText, transactionName, exp, null,
                subLabel, subLabel2, null);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of message. In this class case, the passed message
         * will be used directly without any additional format/changes.
         * <p>
         * Note. No error values are returned.
         * <p>
         * Note. Debug messages will be logged only if the mode is set to
         * <code>DEBUGMODE</code>. In case, user wants the logger to log these
         * messages even if the logger is not in <code>DEBUGMODE</code> then the
         * <code>logMessage</code> method should be called instead.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageText
         *            the message that has to be printed.
         */
        public void logDebugMessage(int levelOfSeverity, String messageText) {
            _isDebugLevel.set(Boolean.TRUE);
            logDebugMessage(levelOfSeverity, messageText, (Throwable) null);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of message. In this class case, the passed message
         * will be used directly without any additional format/changes.
         * <p>
         * Note. No error values are returned.
         * <p>
         * Note. Debug messages will be logged only if the mode is set to
         * <code>DEBUGMODE</code>. In case, user wants the logger to log these
         * messages even if the logger is not in <code>DEBUGMODE</code> then the
         * <code>logMessage</code> method should be called instead.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageText
         *            the message that has to be printed.
         * @param exp
         *            a reference to a throwable instance.
         */
        public void logDebugMessage(int levelOfSeverity, String messageText,
                    Throwable exp) {
            _isDebugLevel.set(Boolean.TRUE);
            logDebugMessage(levelOfSeverity, messageText, exp, null, null);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of message. In this class case, the passed message
         * will be used directly without any additional format/changes.
         * <p>
         * Note. No error values are returned.
         * <p>
         * Note. Debug messages will be logged only if the mode is set to
         * <code>DEBUGMODE</code>. In case, user wants the logger to log these
         * messages even if the logger is not in <code>DEBUGMODE</code> then the
         * <code>logMessage</code> method should be called instead.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageText
         *            the message that has to be printed.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         */
        public void logDebugMessage(int levelOfSeverity, String messageText,
                    String subLabel, String subLabel2) {
            _isDebugLevel.set(Boolean.TRUE);
            logDebugMessage(levelOfSeverity, messageText, (Throwable) null,
                subLabel, subLabel2);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of message. In this class case, the passed message
         * will be used directly without any additional format/changes.
         * <p>
         * Note. No error values are returned.
         * <p>
         * Note. Debug messages will be logged only if the mode is set to
         * <code>DEBUGMODE</code>. In case, user wants the logger to log these
         * messages even if the logger is not in <code>DEBUGMODE</code> then the
         * <code>logMessage</code> method should be called instead.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageText
         *            the message that has to be printed.
         * @param exp
         *            a reference to a throwable instance.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         */
        public void logDebugMessage(int levelOfSeverity, String messageText,
                    Throwable exp, String subLabel, String subLabel2) {
            _isDebugLevel.set(Boolean.TRUE);
            log(levelOfSeverity, null, messageText, null, exp, null, subLabel,
                subLabel2, null);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of message. The message text is taken from the
         * message file for the given code.
         * <p>
         * Note. No error values are returned.
         * <p>
         * Note. Debug messages will be logged only if the mode is set to
         * <code>DEBUGMODE</code>. In case, user wants the logger to log these
         * messages even if the logger is not in <code>DEBUGMODE</code> then the
         * <code>logMessage</code> method should be called instead.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logDebugMessage(int levelOfSeverity, String messageCode,
                    String[] messageArgs) {
            _isDebugLevel.set(Boolean.TRUE);
            logMessage(levelOfSeverity, messageCode, messageArgs);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of message. The message text is taken from the
         * message file for the given code.
         * <p>
         * Note. No error values are returned.
         * <p>
         * Note. Debug messages will be logged only if the mode is set to
         * <code>DEBUGMODE</code>. In case, user wants the logger to log these
         * messages even if the logger is not in <code>DEBUGMODE</code> then the
         * <code>logMessage</code> method should be called instead.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param exp
         *            a reference to a throwable instance.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logDebugMessage(int levelOfSeverity, String messageCode,
                    Throwable exp, String[] messageArgs) {
            _isDebugLevel.set(Boolean.TRUE);
            logMessage(levelOfSeverity, messageCode, exp, messageArgs);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of message. The message text is taken from the
         * message file for the given code.
         * <p>
         * Note. No error values are returned.
         * <p>
         * Note. Debug messages will be logged only if the mode is set to
         * <code>DEBUGMODE</code>. In case, user wants the logger to log these
         * messages even if the logger is not in <code>DEBUGMODE</code> then the
         * <code>logMessage</code> method should be called instead.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logDebugMessage(int levelOfSeverity, String messageCode,
                    String subLabel, String subLabel2, String[] messageArgs) {
            _isDebugLevel.set(Boolean.TRUE);
            logMessage(levelOfSeverity, messageCode, subLabel, subLabel2,
                messageArgs);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. Basically this will be used
         * for logging any type of message. The message text is taken from the
         * message file for the given code.
         * <p>
         * Note. No error values are returned.
         * <p>
         * Note. Debug messages will be logged only if the mode is set to
         * <code>DEBUGMODE</code>. In case, user wants the logger to log these
         * messages even if the logger is not in <code>DEBUGMODE</code> then the
         * <code>logMessage</code> method should be called instead.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param exp
         *            a reference to a throwable instance.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logDebugMessage(int levelOfSeverity, String messageCode,
                    Throwable exp, String subLabel, String subLabel2,
                    String[] messageArgs) {
            _isDebugLevel.set(Boolean.TRUE);
            logMessage(levelOfSeverity, messageCode, exp, subLabel, subLabel2,
                messageArgs);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logToChannel(int levelOfSeverity, String messageCode,
                    Object channelName, String[] messageArgs) {
            logToChannel(levelOfSeverity, messageCode, channelName, null,
                messageArgs);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         * @param exp
         *            a reference to a throwable instance.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logToChannel(int levelOfSeverity, String messageCode,
                    Object channelName, Throwable exp, String[] messageArgs) {
            logToChannel(levelOfSeverity, messageCode, channelName, exp, null,
                null, messageArgs);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logToChannel(int levelOfSeverity, String messageCode,
                    Object channelName, String subLabel, String subLabel2,
                    String[] messageArgs) {
            logToChannel(levelOfSeverity, messageCode, channelName, null,
                subLabel, subLabel2, messageArgs);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         * @param exp
         *            a reference to a throwable instance.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logToChannel(int levelOfSeverity, String messageCode,
                    Object channelName, Throwable exp, String subLabel,
                    String subLabel2, String[] messageArgs) {
            log(levelOfSeverity, messageCode, null, null, exp, channelName,
                subLabel, subLabel2, messageArgs);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         */
        public void logToChannel(int levelOfSeverity, String messageCode,
                    Object channelName) {
            logToChannel(levelOfSeverity, messageCode, channelName,
                (Throwable) null);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         * @param exp
         *            a reference to a throwable instance.
         */
        public void logToChannel(int levelOfSeverity, String messageCode,
                    Object channelName, Throwable exp) {
            logToChannel(levelOfSeverity, messageCode, channelName, exp, null,
                null);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         */
        public void logToChannel(int levelOfSeverity, String messageCode,
                    Object channelName, String subLabel, String subLabel2) {
            logToChannel(levelOfSeverity, messageCode, channelName, null,
                subLabel, subLabel2);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         * @param exp
         *            a reference to a throwable instance.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         */
        public void logToChannel(int levelOfSeverity, String messageCode,
                    Object channelName, Throwable exp, String subLabel,
                    String subLabel2) {
            log(levelOfSeverity, messageCode, null, null, exp, channelName,
                subLabel, subLabel2, null);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         * <p>
         * Note. debug messages will be sent only if debug mode is turned on.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logDebugToChannel(int levelOfSeverity, String messageCode,
                    Object channelName, String[] messageArgs) {
            _isDebugLevel.set(Boolean.TRUE);
            logDebugToChannel(levelOfSeverity, messageCode, null, channelName,
                messageArgs);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         * <p>
         * Note. debug messages will be sent only if debug mode is turned on.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param exp
         *            a reference to a throwable instance.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logDebugToChannel(int levelOfSeverity, String messageCode,
                    Throwable exp, Object channelName, String[] messageArgs) {
            _isDebugLevel.set(Boolean.TRUE);
            logDebugToChannel(levelOfSeverity, messageCode, exp, channelName,
                null, null, messageArgs);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         * <p>
         * Note. debug messages will be sent only if debug mode is turned on.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logDebugToChannel(int levelOfSeverity, String messageCode,
                    Object channelName, String subLabel, String subLabel2,
                    String[] messageArgs) {
            _isDebugLevel.set(Boolean.TRUE);
            logDebugToChannel(levelOfSeverity, messageCode, null, channelName,
                subLabel, subLabel2, messageArgs);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         * <p>
         * Note. debug messages will be sent only if debug mode is turned on.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the code or id for the message to be logged.
         * @param exp
         *            a reference to a throwable instance.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public void logDebugToChannel(int levelOfSeverity, String messageCode,
                    Throwable exp, Object channelName, String subLabel,
                    String subLabel2, String[] messageArgs) {
            _isDebugLevel.set(Boolean.TRUE);
            log(levelOfSeverity, messageCode, null, null, exp, channelName,
                subLabel, subLabel2, messageArgs);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the message text to be logged.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         */
        public void logDebugToChannel(int levelOfSeverity, String messageCode,
                    Object channelName) {
            _isDebugLevel.set(Boolean.TRUE);
            logDebugToChannel(levelOfSeverity, messageCode, null, channelName);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the message text to be logged.
         * @param exp
         *            a reference to a throwable instance.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         */
        public void logDebugToChannel(int levelOfSeverity, String messageCode,
                    Throwable exp, Object channelName) {
            _isDebugLevel.set(Boolean.TRUE);
            logDebugToChannel(levelOfSeverity, messageCode, exp, channelName,
                null, null);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the message text to be logged.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         */
        public void logDebugToChannel(int levelOfSeverity, String messageCode,
                    Object channelName, String subLabel, String subLabel2) {
            _isDebugLevel.set(Boolean.TRUE);
            logDebugToChannel(levelOfSeverity, messageCode, null, channelName,
                subLabel, subLabel2);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is a generic message logging method. It is specially designed to
         * handle the output to allow one or more user specified channels, which
         * are already opened by user for their specified time. In addition to the
         * standard logging features, this routine could be used for diverting the
         * message from one file to another (additional) file/channel.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the message text to be logged.
         * @param exp
         *            a reference to a throwable instance.
         * @param channelName
         *            the String reference holding the name of the console(channel)
         *            to which the message should be directed.
         * @param subLabel
         *            the sub label under which this message needs to be logged.
         * @param subLabel2
         *            another sub label.
         */
        public void logDebugToChannel(int levelOfSeverity, String messageCode,
                    Throwable exp, Object channelName, String subLabel,
                    String subLabel2) {
            _isDebugLevel.set(Boolean.TRUE);
            log(levelOfSeverity, null, messageCode, null, exp, channelName,
                subLabel, subLabel2, null);
            _isDebugLevel.set(Boolean.FALSE);
        }

        /**
         * This is the method all the other logging methods end up in. The
         * message format used is <br>
         * [Timestamp]:[Session or thread]:[Level]:SubLabel2:SubLabel:<i>message</i>.
         * If a message code is given, the message text is taken from the
         * message file, otherwise the given message text is used.
         * <p>
         * Note. If the logger is set to use all channels, the log goes to the
         * default stream and all available channels.
         *
         * @param levelOfSeverity
         *            the severity level/value of the message to be logged.
         * @param messageCode
         *            the message code whose text is taken from the message
         *            file, if any.
         * @param messageText
         *            the text that has to be used when no message code is given.
         * @param transactionName
         *            the session name under which the message has to be printed.
         * @param exp
         *            a reference to a throwable instance.
         * @param channelName
         *            the channel name (String or String[]) to write to, if any.
         * @param subLabel
         *            the sub-label, if any.
         * @param subLabel2
         *            the sub-label 2, if any.
         * @param messageArgs
         *            the parameters to be embedded into the messages, if any.
         */
        public final void log(int levelOfSeverity, String messageCode,
                    String messageText, String transactionName, Throwable exp,
                    Object channelName, String subLabel, String subLabel2,
                    String[] messageArgs) {
            // This checks the switch of this LogHelper instance only. Opening the static Logger
            // does not enable it.
            if (!_masterSwitch) {
                return;
            }

            boolean shouldPrint = true;

            /*
             * This is a debug message. Hence advanced checking has to be made
             * before printing the message. Basically we need to print only if the
             * given debug level is set.
             */
            if (_isDebugLevel.get().booleanValue()) {
                if (!_debugMode) {
                    /*
                     * user doesnt need debug mode to be on.
                     */
                    shouldPrint = false;
                } else {
                    /*
                     * ok user wants the debug mode to be on. Check whether there is
                     * any valid level(corresponding) flag set.
                     */
                    shouldPrint = checkForDebugLevels(levelOfSeverity);
                }

                if (!shouldPrint) {
                    /*
                     * ooops.. no debug level set. Lets silently return.
                     */
                    return;
                }
            }

            String message = "";
            String errorLogMessage = null;

            /*
             * compose the timestamp. format is [mm/dd/yyyy hh:mm:ss.mil]
             */
            String timeStamp = composeTimestamp() + _separator;

            Hashtable verbosityDetails = getVerbosityLevel(levelOfSeverity);
            // The static Logger keys are used here. They hold the same text as this class's own
            // LEVEL and WRITER, so the lookup still matches.
            PrintWriter printer = (PrintWriter) verbosityDetails.get(Logger.WRITER);
            String severity = (String) verbosityDetails.get(Logger.LEVEL);

            /*
             * logs looks like timestamp:session(or thread):severity:label2:label1:message
             */
            if (transactionName != null) {
                message = timeStamp + "[Session#" + transactionName + "]"
                    + _separator;
            } else {
                message = timeStamp
                    + "[" + Thread.currentThread().getName() + "]" + _separator;
            }

            if (!severity.equals("")) {
                message += ("[" + severity + "]" + _separator);
            }

            if (subLabel2 != null) {
                message += (subLabel2 + _separator);
            }

            if (subLabel != null) {
                message += (subLabel + _separator);
            }

            if (messageCode != null) {
                String tempMessage = messageCode + _separator;

                try {
                    message += tempMessage;

                    tempMessage = _mesgResBundle.getString(messageCode);

                    if (messageArgs != null) {
                        tempMessage = MessageFormat.format(tempMessage,
                                messageArgs);
                    }
                } catch (MissingResourceException mrne) {
                    tempMessage = "No message available for the given message code.";
                } catch (NullPointerException nptPr) {
                    tempMessage = "Messages file missing.";
                }

                message += tempMessage;
            } else {
                message += messageText;
            }

            if (exp != null) {
                StringWriter stringWriter = new StringWriter();
                PrintWriter writer = new PrintWriter(stringWriter);
                exp.printStackTrace(writer);
                message = message + NEWLINE + stringWriter.toString();
            }

            // The lock belongs to this instance, so writes are serialized only among calls on the
            // same LogHelper.
            synchronized (_lock) {
                if (_useAllChannels) {
                    writeToAllChannels(message, printer);
                } else {
                    if (channelName != null) {
                        String[] channels = null;

                        if (channelName instanceof String) {
                            channels = new String[1];
                            channels[0] = (String) channelName;
                        } else if (channelName instanceof String[]) {
                            channels = (String[]) channelName;
                        }

                        for (int i = 0, iLen = channels.length; i < iLen;
                                    i++) {
                            PrintWriter channel = (_channelList == null) ? null
                                : (PrintWriter) _channelList.get(channels[i]);
                            if (channel != null)
                                channel.println(message);
                        }
                    } else {
                        printer.println(message);
                    }
                }
            }
        }

        /**
         * Sets all the possible constants to the state available before invoking
         * the <code>open</code> method.
         */
        private void clearAllValues() {
            _debugMode = false;
            _debugLevel1 = false;
            _debugLevel2 = false;
            _debugLevel3 = false;
            _masterSwitch = false;
            _isDebugLevel.set(Boolean.FALSE);
            _singleFile = false;
            _filePath = null;
            _customLabel = null;
            _channelList = null;
            _separator = ":";
            _useAllChannels = false;
            _errorWriter = null;
            _debugWriter = null;
            _defaultWriter = null;
            _mesgResBundle = null;
        }

        /**
         * Helps in verifying the passed debug level value with the debug level
         * values set.
         *
         * @param debugLevel
         *            the debug level value to be checked.
         * @return <code>true</code> if the given debug level is turned on,
         *         <code>false</code> otherwise.
         */
        private boolean checkForDebugLevels(int debugLevel) {
            if (_debugLevel3 && (debugLevel == DEBUGLEVEL3)) {
                return true;
            } else if (_debugLevel2 && (debugLevel == DEBUGLEVEL2)) {
                return true;
            } else if (_debugLevel1 && (debugLevel == DEBUGLEVEL1)) {
                return true;
            }

            return false;
        }

        /**
         * This method helps in getting the verbosity level details as per the
         * given level type. Accordingly, both the severity level and the writer
         * will be set.
         *
         * @param typeOfLevel
         *            the type of level whose corresponding details are needed.
         */
        private Hashtable getVerbosityLevel(int typeOfLevel) {
            Hashtable table = new Hashtable();
            PrintWriter pw = null;
            String severity = null;

            switch (typeOfLevel) {
            case DEBUGLEVEL1:
                severity = "DEBUGLEVEL1";
                pw = _debugWriter;

                break;

            case DEBUGLEVEL2:
                severity = "DEBUGLEVEL2";
                pw = _debugWriter;

                break;

            case DEBUGLEVEL3:
                severity = "DEBUGLEVEL3";
                pw = _debugWriter;

                break;

            case INFO:
                severity = "INFO";
                pw = _debugWriter;

                break;

            case WARNING:
                severity = "WARNING";
                pw = _debugWriter;

                break;

            case ERROR:
                severity = "ERROR";
                pw = _errorWriter;

                break;

            case FATAL:
                severity = "FATAL";
                pw = _errorWriter;

                break;
            }

            if (_singleFile) {
                pw = _defaultWriter;
            }

            if (_customLabel != null) {
                table.put(LEVEL, _customLabel);
            } else {
                table.put(LEVEL, severity);
            }

            table.put(WRITER, pw);

            return table;
        }

        /**
         * Writes the given message into the default stream and additionally, all
         * the channel that are present already. This function is called only when
         * the logger is configured to write into all channels.
         *
         * @param message
         *            the message that has to be logged.
         * @param printer
         *            reference to default stream.
         */
        private void writeToAllChannels(String message, PrintWriter printer) {
            printer.println(message);

            if (_channelList == null) {
                return;
            }

            Enumeration e = _channelList.keys();

            while (e.hasMoreElements()) {
                PrintWriter writer = (PrintWriter) _channelList.get(e
                        .nextElement());
                writer.println(message);
            }
        }

        /**
         * Composes the current time stamp and returns the same. The time stamp
         * format would be : [month/day/year hh:mm:ss.mil]
         *
         * @return the time stamp in the format [mm/dd/yyyy hh:mm:ss.mil]
         */
        private String composeTimestamp() {
            StringBuffer sb = new StringBuffer("");
            Calendar calendar = Calendar.getInstance();

            sb.append('[');
            sb.append(toTwoDigits(calendar.get(Calendar.MONTH) + 1));
            sb.append('/');
            sb.append(toTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)));
            sb.append('/');
            sb.append(calendar.get(Calendar.YEAR));
            sb.append(' ');
            sb.append(toTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)));
            sb.append(':');
            sb.append(toTwoDigits(calendar.get(Calendar.MINUTE)));
            sb.append(':');
            sb.append(toTwoDigits(calendar.get(Calendar.SECOND)));
            sb.append('.');
            sb.append(toThreeDigits(calendar.get(Calendar.MILLISECOND)));
            sb.append("]");

            return sb.toString();
        }

        /**
         * Helps in converting the given number into a two digit String that is
         * prefixed with a '0'.
         *
         * <br>
         * For example: If the given is such that 0...9, then the result will be
         * 00..09. For all other numbers (i.e > 9) the same number will be
         * returned to the user.
         *
         * @param number
         *            the number that should be converted into fixed length String.
         *
         * @return a String representation of the given <code>number</code> in the
         *         form, prefix '0's.
         */
        private String toTwoDigits(int number) {
            return ((number < 10) ? "0" : "") + number;
        }

        /**
         * Helps in converting the given number into three digit String that is
         * prefixed with '0's.
         *
         * <br>
         * For example: If the given is such that 0...9, then the result will be
         * 000..009, 10..99 give 010..099. For all other numbers (i.e > 99), the
         * same number will be returned to the user.
         *
         * @param number
         *            the number that should be converted into fixed length String.
         *
         * @return a String representation of the given <code>number</code> in the
         *         form, prefix '0's.
         */
        private String toThreeDigits(int number) {
            String tempString = "";

            if (number < 100) {
                tempString = ((number < 10) ? "00" : "0");
            }

            return tempString + number;
        }

        /**
         * Helper constant for the verbosity level. This constant will be used
         * as a key in the Hashtable(used for fetching the verbosity level given
         * level type) to find out which verbosity level corresponds to the
         * given message type.
         */
        private final String LEVEL = "Level";

        /**
         * Helper constant for the verbosity level. This constant will be used
         * as a key in the Hashtable(used for fetching the verbosity level given
         * level type) to find out which Writer corresponds to the given
         * message type.
         */
        private final String WRITER = "Writer";
        private boolean _masterSwitch = false;
        private final ThreadLocal<Boolean> _isDebugLevel = ThreadLocal.withInitial(() -> Boolean.FALSE);
        private boolean _singleFile = false;
        private String _filePath = null;
        /**
         * These debug switches are public, so callers can change them directly without going
         * through setLogOptions or readConfig.
         */
        public boolean _debugMode = false;
        public boolean _debugLevel1 = false;
        public boolean _debugLevel2 = false;
        public boolean _debugLevel3 = false;
        private String _customLabel = null;
        private Hashtable _channelList = null;
        private String _separator = ":";
        private boolean _useAllChannels = false;
        private PrintWriter _errorWriter = null;
        private PrintWriter _debugWriter = null;
        private PrintWriter _defaultWriter = null;

        /**
         * this lock object is to lock the logger portion, since multithreads use
         * the similar channel to write the messages.
         */
        private final Object _lock = new Object();
        private PropertyResourceBundle _mesgResBundle = null;
    }

    /**
     * The configuration settings reader and its helper methods.
     */
    private static class ConfigParser {
        public ConfigParser(File configFile)
                throws FileNotFoundException, IOException {
            _reader = new BufferedReader(new FileReader(configFile));

            try {
                initialize();
            } finally {
                _reader.close();
            }
        }

        /**
         * Keys are matched ignoring case. Unknown keys, and keys that were not in the file, give
         * null.
         */
        public String getProperty(String type) {
            if (type.equalsIgnoreCase("path")) {
                return _path;
            } else {
                if (type.equalsIgnoreCase("filename")) {
                    return _fileName;
                } else {
                    if (type.equalsIgnoreCase("debugmode")) {
                        return _debugMode;
                    } else if (type.equalsIgnoreCase("debuglevel1")) {
                        return _debugLevel1;
                    } else if (type.equalsIgnoreCase("debuglevel2")) {
                        return _debugLevel2;
                    } else if (type.equalsIgnoreCase("debuglevel3")) {
                        return _debugLevel3;
                    } else if (type.equalsIgnoreCase("singlelogfile")) {
                        return _singleLogFile;
                    } else if (type.equalsIgnoreCase("messagefile")) {
                        return _messageFile;
                    }
                }
            }

            return null;
        }

        private void initialize() throws IOException {
            String line = _reader.readLine();

            while (line != null) {
                // Only lines that start with '#' in the first column are comments. An indented '#'
                // line is parsed like any other line.
                if (line.startsWith("#")) {
                    line = _reader.readLine();

                    continue;
                }

                int index;

                // A line is split at its first '=', so later '=' characters stay in the value.
                // Lines without '=' are skipped.
                if ((index = line.indexOf("=")) != -1) {
                    String key = line.substring(0, index);
                    String value = line.substring(index + 1);

                    if (key != null) {
                        key = key.trim();
                    }

                    // Keys with an empty value are skipped. If a key appears more than once, the
                    // last non-empty value wins.
                    if (value != null && !value.equals("")) {
                        // The value is not trimmed before the quote check, so quotes are only
                        // removed when they touch the '=' and the line end.
                        value = removeQuotes(value);

                        if (key.equalsIgnoreCase("path")) {
                            _path = value;
                        } else {
                            if (key.equalsIgnoreCase("filename")) {
                                _fileName = value;
                            } else if (key.equalsIgnoreCase("debugmode")) {
                                _debugMode = value;
                            } else if (key.equalsIgnoreCase("debuglevel1")) {
                                _debugLevel1 = value;
                            } else if (key.equalsIgnoreCase("debuglevel2")) {
                                _debugLevel2 = value;
                            } else if (key.equalsIgnoreCase("debuglevel3")) {
                                _debugLevel3 = value;
                            } else if (key.equalsIgnoreCase("singlelogfile")) {
                                _singleLogFile = value;
                            } else if (key.equalsIgnoreCase("messagefile")) {
                                _messageFile = value;
                            }
                        }
                    }
                }

                line = _reader.readLine();
            }

            // The constructor closes the reader again if reading fails.
            _reader.close();
        }

        private String removeQuotes(String value) {
            // At most one quote is removed from each end. The rest is then trimmed, so "\" a \""
            // becomes "a".
            if (value.charAt(0) == '"') {
                value = value.substring(1);
            }

            if (value.charAt(value.length() - 1) == '"') {
                value = value.substring(0, value.length() - 1);
            }

            return value.trim();
        }

        private BufferedReader _reader = null;
        private String _path = null;
        private String _fileName = null;
        private String _debugMode = null;
        private String _debugLevel1 = null;
        private String _debugLevel2 = null;
        private String _debugLevel3 = null;
        private String _singleLogFile = null;
        private String _messageFile = null;
    }
}
