/*
 * Builds a Java exception from error data staged in static "pending" arrays, one slot per message
 * with its text, parameter pairs, detail, file and line. setNMessages must run first because it
 * allocates all five arrays, and the other setters then fill them by index. The String constructor
 * reads the staged data: the last message becomes the main one, earlier ones are prepended, files
 * and lines become a native stack trace, and the staged state is cleared. The staged arrays are
 * static and shared, so staging and constructing form one sequence. Later calls can rewrite
 * message symbols or merge coordinate parameters.
 */
package com.zentaria.nativejni;

import com.zentaria.util.classes.FlStringList;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.methods.FlStringUtil;

import java.util.ArrayList;

public class FlNativeException
    extends FlException
{
    /**
     * The last entry is the newest message and becomes the exception's main message.
     */
    private static String[]       pendingMessages;

    /**
     * Indexed by message, then pair; each pair holds the parameter name at 0 and the value at 1.
     */
    private static String[][][]   pendingParameterPairs;

    private static String[]       pendingDetails;

    private static String[]       pendingFiles;

    private static String[]       pendingLines;

    /**
     * Starts empty, so getStackTrace works when no native files were staged.
     */
    private StackTraceElement[]   nativeStackTrace = new StackTraceElement[0];

    /**
     * Holds the staged details; appendMessage and prependMessage add an empty entry for each
     * message they add.
     */
    private String[] details;
    /**
     * Stays null unless a substitution actually changed the message, and getMessage falls back to
     * the parent's message when it is null.
     */
    private String substMessage;


    /**
     * With staged messages {"a", "b"}, this returns "b"; with none staged, it returns msg
     * unchanged.
     */
    static private String getNativeMessage(final String msg)
    {
        if (pendingMessages != null && pendingMessages.length > 0)
            return pendingMessages[pendingMessages.length - 1];
        return msg;
    }


    /**
     * Resets the staged state so the next exception does not inherit this one's data.
     */
    static private void clear()
    {
        pendingMessages = null;
        pendingParameterPairs = null;
        pendingDetails = null;
        pendingFiles = null;
        pendingLines = null;
    }


    /**
     * Frames are stored in reverse, so with two files, element 0 comes from files[1]; lines and
     * details are indexed with the same i and must be at least as long as files.
     */
    private void buildNativeStackTrace(final String[] files,
                                       final String[] lines, 
                                       final String[] details)
    {
    	if (files == null || files.length == 0)
    		return;
    	
        final StringBuilder stackOut = new StringBuilder(80);
        this.nativeStackTrace = new StackTraceElement[files.length];

        int failTop = 0;
        for (int i = files.length - 1; i >= 0; --i) 
        {
            // The file is used as the class, the row text as the method, the detail as the file
            // name, and the staged index as the line number.
            this.nativeStackTrace[failTop++] = 
                new StackTraceElement(files[i], " Row: " + lines[i], 
                        "Detail: " + details[i], i);
            stackOut.append("\tat ");
            stackOut.append(files[i]);
            stackOut.append(", row ");
            stackOut.append(lines[i]);
            stackOut.append(", (");
            stackOut.append(details[i]);
            stackOut.append(')');
            // A newline goes between frames but not after the last one.
            if (i>0)
                stackOut.append('\n');
        }
        setStackTraceStart(stackOut.toString());
    }


    public StackTraceElement[] getStackTrace()
    {
        // Native frames come first, followed by the Java frames.
        final StackTraceElement[] stack = super.getStackTrace();

        final StackTraceElement[] stackTrace = new StackTraceElement[this.nativeStackTrace.length 
                                                                 + stack.length];
        System.arraycopy(this.nativeStackTrace, 0, 
                         stackTrace, 0, this.nativeStackTrace.length);
        System.arraycopy(stack, 0, stackTrace, this.nativeStackTrace.length,
                         stack.length);

        return stackTrace;
    }


    /**
     * All five arrays get the same length, and every other setter indexes into them, so this must
     * be called before any of them.
     */
    private static void setNMessages(final int nMessages)
    {
        pendingMessages = new String[nMessages];
        pendingParameterPairs = new String[nMessages][][];
        pendingDetails = new String[nMessages];
        pendingFiles = new String[nMessages];
        pendingLines = new String[nMessages];
    }


    private static void setNParameters(final int id, final int nParameters)
    {
        // Each pair starts as an empty two-slot array that setParameterPair fills.
        pendingParameterPairs[id] = new String[nParameters][2];
    }


    private static void setMessage(final int id, final String message)
    {
        pendingMessages[id] = message;
    }


    private static void setParameterPair(final int id, final int n,
                                         final String parameter,
                                         final String value)
    {
        pendingParameterPairs[id][n][0] = parameter;
        pendingParameterPairs[id][n][1] = value;
    }


    private static void setDetail(final int id, final String detail)
    {
        pendingDetails[id] = detail;
    }


    private static void setFile(final int id, final String file)
    {
        pendingFiles[id] = file;
    }


    private static void setLine(final int id, final String line)
    {
        pendingLines[id] = line;
    }


    
    public String[] getDetails()
    {
        return this.details;
    }
    
    
    /**
     * Consumes and then clears the staged data, so each staged set feeds only one exception.
     */
    public FlNativeException(final String msg)
    {
        super(getNativeMessage(msg), null);
        if (pendingMessages != null && pendingMessages.length > 0) 
        {
            this.setParameterPairs(
              pendingParameterPairs[pendingMessages.length - 1]);
            // Walks from the second-newest message down to the oldest, prepending each; with m0,
            // m1, m2 staged, m2 is the main message and the final order is m0, m1, m2.
            for (int i = pendingMessages.length - 2; i >= 0; --i)
                this.prependMessage(pendingMessages[i], pendingParameterPairs[i]);
        }
        this.details = pendingDetails;
        this.buildNativeStackTrace(pendingFiles, pendingLines, pendingDetails);
        clear();
    }
    

    public FlNativeException(final String[][][][] messages, final Throwable cause)
    {
        super(messages, cause);
    }
    
    
    public void substituteSymbols(final String     oldChar, 
                                  final String     newChar)
    {
        final String msg = this.getMessage();
        
        this.substMessage = msg.replace(oldChar, newChar);
        // Leaving this null when nothing changed lets getMessage return the parent message.
        if (this.substMessage.equals(msg))
            this.substMessage = null;
        
        // The same replacement is applied to the message list.
        this.substituteSymbolsMsgList(oldChar, newChar);
    }
    
    
    public void prettifyCoordinates()
    {
        // This code looks for coordinate parameters. If found, it removes
        // the coordinate parameters and instead adds one with coordinates.
        
        // Current parameter and value pairs.
        final ArrayList parameterPairs = this.getParameterPairs();
        
        // List of coordinates.
        final ArrayList<String> coordinateList = new ArrayList<String>();
        
        // List without coordinates.
        ArrayList<String[]> newList = null;
        
        // If no parameter pairs added yet just leave.
        if (parameterPairs == null)
            return;
        
        // Each parameter group is rewritten separately: with x-coordinate "1,2", y-coordinate "3"
        // and name "n", the group becomes [name, n], [Coordinates, "(1, 3), ..."].
        String tmp = null;
        boolean hasMoreThanOneCoordOnSeverity;
        
        for (int i = 0; i < parameterPairs.size(); i++)
        {
            final String[][] parameterPair  = (String[][]) parameterPairs.get(i);
        
            if (parameterPair == null)
                continue;

            // Build the list of coordinates.
          
            for (final String[] pp: parameterPair)
            {
                if ("x-coordinate".equals(pp[0]) ||
                    "y-coordinate".equals(pp[0]) ||
                    "z-coordinate".equals(pp[0]))
                {
                    coordinateList.add(pp[1]);
                }
            }
            
            // Groups without coordinate parameters are left exactly as they were.
            if (coordinateList.isEmpty())
                continue;

            newList = new ArrayList<String[]>();
          
            // Others <=> Collect also other parameters, that is any
            // params which are not coordinates.
            for (String[] pp: parameterPair)
                if (! (("x-coordinate".equals(pp[0]) ||
                        "y-coordinate".equals(pp[0]) ||
                        "z-coordinate".equals(pp[0]))))
                    newList.add(pp);


            // Join the first value of each coordinate into "(x, y, z)",
            // and append ", ..." if any coordinate has more than one value.

            tmp = "(";
            hasMoreThanOneCoordOnSeverity = false;

            for (final String coord: coordinateList)
            {
                // Only the first comma-separated value of each coordinate goes into the joined
                // text.
                final String[] coords = FlStringUtil.split(coord, ',', false);

                if (coords.length > 0)
                {
                    // A separator is added only after the opening parenthesis already has a value.
                    if (tmp.length() > 1) 
                        tmp = tmp + ", "; // x, y, z
                                    
                    tmp = tmp + coords[0];
                }

                if(coords.length > 1)
                    hasMoreThanOneCoordOnSeverity = true;
            }

            if (hasMoreThanOneCoordOnSeverity)
                tmp = tmp + "), ...";
            else
                tmp = tmp + ")";

            // The merged entry goes after the non-coordinate pairs, so parameter order changes.
            newList.add(new String[]{"Coordinates", tmp});
            
            // Set the state.
            parameterPairs.set(i, newList.toArray(new String[0][0]));
            // Emptied so coordinates from this group do not carry into the next one.
            coordinateList.clear();
        } // for
    } // prettifyCoordinates
    

    @Override
    public String getMessage()
    {
        if (this.substMessage != null)
            return this.substMessage;
        else
            return super.getMessage();
    }
    
   
    
    /**
     * One empty detail is added at the end for each appended message.
     */
    public FlNativeException appendMessage(String message,
                                           String[][] messageParameters)
    {
        super.appendMessage(message ,messageParameters);
        
        final FlStringList details = new FlStringList(this.details);
        details.add("");
        this.details = details.toArray();
        
        return this;
    }

    
    
    /**
     * One empty detail is added at the front, mirroring the message that was prepended.
     */
    public FlNativeException prependMessage(String message,
                                            String[][] messageParameters)
    {
        super.prependMessage(message ,messageParameters);
        
        final FlStringList details = new FlStringList(this.details);
        details.add(0,"");
        this.details = details.toArray();
        
        return this;
    }

    
    
}
