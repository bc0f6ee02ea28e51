/*
 * Writes each message to standard output with an [INFO] or [DEBUG] tag, through one instance
 * shared by the whole program.
 */
package common.utils;

/*
*   Prints the program's messages
*   to the console.
*/
public class Logger{

    private static final Logger instance = new Logger();

    public static Logger getInstance(){
        return instance;
    }

    public void info(String message){
        System.out.println("[INFO] " + message);
    }

    public void debug(String message){
        System.out.println("[DEBUG] " + message);
    }

}
