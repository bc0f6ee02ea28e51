package console;

import common.communication.Address;
import common.communication.Listener;
import common.requests.ContentPayload;
import common.utils.Logger;

/*
*   A user of the network with a client
*   address, where the results of its work
*   come back, and the address of its node.
*/
public class Client implements Runnable{

    protected Address clientAddress;
    protected Address nodeAddress;
    protected String machineName;

    public Client(Address clientAddress, Address nodeAddress, String machineName){
        this.clientAddress = clientAddress;
        this.nodeAddress = nodeAddress;
        this.machineName = machineName;
    }

    /*
    * Serves the client address, logging
    * each result that comes back.
    */
    @Override
    public void run(){
        // The returned server socket is not kept, so this listener runs until the program ends.
        Listener.listen(this.clientAddress, result -> {
            // The result is the ContentPayload the client sent, returned by the node that computed
            // it.
            Logger.getInstance().info(this.machineName + " received the result of the work: "
            + ((ContentPayload) result).getContent());
            // Printed in the order they were added: the distributor's line first, then the node's.
            for(String recallMessage : result.getRecallMessages()){
                Logger.getInstance().info(recallMessage);
            }
        });
    }

}
