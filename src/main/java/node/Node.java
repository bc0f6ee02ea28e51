package node;

import common.communication.Address;
import common.communication.ClientSocket;
import common.communication.Listener;
import common.constants.NetworkConstants.MessageTypes;
import common.requests.ContentPayload;
import common.requests.Request;
import common.utils.Logger;

import java.io.IOException;
import java.net.ServerSocket;

/*
*   A node of the network. It listens
*   on its address, computes the work it
*   receives and sends the result back.
*/
public class Node{

    protected Address address;
    /**
     * Set by start, so stop needs start to have run first.
     */
    private ServerSocket server;

    public Node(Address address){
        this.address = address;
    }

    /*
    * Starts listening for requests
    * on the node's address.
    */
    public void start(){
        // Requests are processed on the listener's thread, one at a time.
        this.server = Listener.listen(this.address, this::process);
    }

    /*
    * Stops listening, closing
    * the node's port.
    */
    public void stop(){
        try{
            // Makes the listening thread's accept throw and end its loop. The port is released a
            // moment later.
            this.server.close();
        }catch(IOException e){
            Logger.getInstance().info("Could not close the node's port: " + e.getMessage());
        }
    }

    /*
    * Computes the work of a request and sends
    * it back to the request's source address.
    */
    protected void process(Request msg){
        // A plain node ignores other message types, such as a join.
        if(msg.getMessageType() == MessageTypes.COMPUTE_WORK){
            Logger.getInstance().info(this.address.nodeName + " is computing the work: "
            + ((ContentPayload) msg).getContent());
            msg.addRecallMessage("The work was computed by the node " + this.address.nodeName
            + " (" + this.address.ipAddress + ":" + this.address.port + ")");
            // The result is the request itself, with its content unchanged, sent to the source
            // address it carried.
            ClientSocket.send(msg, msg.getSourceAddress());
        }
    }

}
