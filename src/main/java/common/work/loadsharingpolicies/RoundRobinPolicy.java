package common.work.loadsharingpolicies;

import common.communication.Address;
import common.communication.ClientSocket;
import common.requests.Request;
import common.utils.Logger;

import node.CentralDistributor;

/*
*	This class follows a round robin policy in
*	which the load is distributed to each
*	node of the network in turn, wrapping
* 	round to the first.
*/
public class RoundRobinPolicy implements LoadSharingPolicy{

    private CentralDistributor node;
    /**
     * The next node to get work. It can reach the list size, hence the modulo below.
     */
    private int nextNodeIndex;

    public RoundRobinPolicy(CentralDistributor node){
        this.node = node;
        this.nextNodeIndex = 0;
    }

    /*
     * Transfers this request to the next node
     * in the network and adds a recall message
     * to the request.
     */
    @Override
    public void process(Request msg){
        //Wrap round to the first node past the end of the network.
        int transferNodeIndex = this.nextNodeIndex % this.node.getAddresses().size();
        // Storing the wrapped index plus one keeps the counter bounded. With 2 nodes the chosen
        // indexes run 0, 1, 0, 1.
        this.nextNodeIndex = transferNodeIndex + 1;
        Address transferAddress = this.node.getAddresses().get(transferNodeIndex);
        Logger.getInstance().info("Load distributor is transfering work to " 
                        + transferAddress.nodeName + 
                        " (" + transferAddress.ipAddress + ":" 
                        + transferAddress.port + ")");
        String recallMessage = "The load balancer has sent the work to the address " 
        + transferAddress.ipAddress + ":" 
        + transferAddress.port + " using the round robin load sharing policy";
        // Added before sending, so the chosen node receives it and the client sees this line
        // before the node's own.
        msg.addRecallMessage(recallMessage);
        //Transfer to the chosen node.
        ClientSocket.send(msg, transferAddress);
    }

}
