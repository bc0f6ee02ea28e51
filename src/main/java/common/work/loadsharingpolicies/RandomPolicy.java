package common.work.loadsharingpolicies;

import common.communication.Address;
import common.communication.ClientSocket;
import common.requests.Request;
import common.utils.Logger;

import java.util.Random;

import node.CentralDistributor;

/*
*	This class follows a random policy in	
*	which the load is distributed to
*	any node in the network without any
* 	regard to performance measures.
*/
public class RandomPolicy implements LoadSharingPolicy{
    
    /**
     * The address list is read from this node on every call to process, not copied when the policy
     * is built.
     */
    private CentralDistributor node;
    private Random rand;

    public RandomPolicy(CentralDistributor node){
        this.node = node;
        this.rand = new Random();
    }

    /*
     * Transfers this request to a randomly chosen
     * node in the network and adds a recall message
     * to the request.
     */
    @Override
    public void process(Request msg){
        //The random number has a bound of the size of the network.
        int transferNodeIndex = rand.nextInt(this.node.getAddresses().size());
        //Information for logging only.
        Address transferAddress = this.node.getAddresses().get(transferNodeIndex);
        // nextInt throws IllegalArgumentException when the address list is empty, so nothing is
        // logged or sent then; with three addresses the index is 0, 1 or 2.
        Logger.getInstance().info("Load distributor is transfering work to " 
                        + transferAddress.nodeName + 
                        " (" + transferAddress.ipAddress + ":" 
                        + transferAddress.port + ")");
        String recallMessage = "The load balancer has sent the work to the address " 
        + transferAddress.ipAddress + ":" 
        + transferAddress.port + " using the random load sharing policy";
        // The recall message is attached before sending so that it travels with the request to the
        // chosen node.
        msg.addRecallMessage(recallMessage);
        //Transfer to the chosen node.
        ClientSocket.send(msg, this.node.getAddresses().get(transferNodeIndex));
    }

}
