package common.requests;

import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/*
*   Helpers for the requests
*   sent over the network.
*/
public class Util{

    /*
    * Gives this machine's own IP
    * address, taken from the local host.
    */
    public static String getPublicIPAddress(){
        try{
            // Resolves the local host name, which on some machines gives a loopback address. An
            // unresolvable name is thrown unchecked.
            return InetAddress.getLocalHost().getHostAddress();
        }catch(UnknownHostException e){
            throw new UncheckedIOException(e);
        }
    }

}
