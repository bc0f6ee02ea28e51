package common.communication;

import common.requests.Request;
import common.utils.Logger;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.Consumer;

/*
*   Listens on an address and hands
*   each request that arrives on.
*/
public class Listener{

    /* The classes that a request is made of; any other is refused. */
    private static final ObjectInputFilter REQUEST_CLASSES = ObjectInputFilter.Config.createFilter(
        "common.requests.*;common.communication.Address;common.constants.NetworkConstants$MessageTypes;"
        + "java.util.ArrayList;java.lang.Enum;java.lang.Object;!*");

    /*
    * Binds the address's own IP and port, then
    * accepts connections one at a time on a thread
    * of its own until the returned socket is closed.
    */
    public static ServerSocket listen(Address address, Consumer<Request> handler){
        ServerSocket server;
        try{
            // Binds only the given IP, not every interface, with a backlog of 50 waiting
            // connections. A failed bind is thrown unchecked.
            server = new ServerSocket(address.port, 50, InetAddress.getByName(address.ipAddress));
        }catch(IOException e){
            throw new UncheckedIOException(e);
        }
        new Thread(() -> {
            // Closing the returned socket makes accept throw, which ends this loop.
            while(!server.isClosed()){
                try(Socket socket = server.accept();
                    ObjectInputStream in = new ObjectInputStream(socket.getInputStream())){
                    // The filter has to be set before the first object is read from the stream.
                    in.setObjectInputFilter(REQUEST_CLASSES);
                    // Requests are handled one after another on this thread, so a slow handler
                    // holds back the next connection.
                    handler.accept((Request) in.readObject());
                }catch(IOException | ClassNotFoundException e){
                    // An exception after the socket is closed is the expected end of the loop, so
                    // it is not logged.
                    if(!server.isClosed()){
                        Logger.getInstance().info("Could not read a request on "
                        + address.ipAddress + ":" + address.port + ": " + e.getMessage());
                    }
                }
            }
        }).start();
        return server;
    }

}
