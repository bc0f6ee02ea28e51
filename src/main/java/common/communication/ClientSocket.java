package common.communication;

import common.requests.Request;
import common.utils.Logger;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;

/*
*   Sends requests to the
*   servers of the network.
*/
public class ClientSocket{

    /*
    * Writes the request to the address,
    * logging a connection that fails.
    */
    public static void send(Request request, Address address){
        // Each request opens a connection of its own, closed again once the object is written.
        try(Socket socket = new Socket(address.ipAddress, address.port);
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream())){
            out.writeObject(request);
        }catch(IOException e){
            // The failure is only logged, not thrown, so a request to a closed port is dropped
            // quietly.
            Logger.getInstance().info("Could not send the request to "
            + address.ipAddress + ":" + address.port + ": " + e.getMessage());
        }
    }

}
