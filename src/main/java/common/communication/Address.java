package common.communication;

import java.io.Serializable;

/*
*   The IP address and port of a
*   server on the network, and the name
*   of the node listening there.
*/
public class Address implements Serializable{

    public String ipAddress;
    public int port;
    /**
     * Not set by the constructor, so it stays null until a caller assigns it.
     */
    public String nodeName;

    public Address(String ipAddress, int port){
        this.ipAddress = ipAddress;
        this.port = port;
    }

}
