package node;

import common.communication.Address;
import common.constants.NetworkConstants.MessageTypes;
import common.requests.Request;
import common.utils.Logger;
import common.work.loadsharingpolicies.LoadSharingPolicy;
import common.work.loadsharingpolicies.RandomPolicy;

import java.util.ArrayList;
import java.util.List;

/*
*   The central load distributor. It keeps
*   the addresses of the nodes that joined the
*   network and hands each work request to one
*   of them by its load sharing policy.
*/
public class CentralDistributor extends Node{

    /**
     * Written on a join and read by the policy, both on the one listener thread that handles
     * requests in turn.
     */
    private List<Address> addresses = new ArrayList<>();
    /**
     * Volatile because the policy is swapped from another thread while the listener thread reads
     * it. It is random until set.
     */
    private volatile LoadSharingPolicy loadSharingPolicy = new RandomPolicy(this);

    public CentralDistributor(Address address){
        super(address);
    }

    public List<Address> getAddresses(){
        return addresses;
    }

    public void setLoadSharingPolicy(LoadSharingPolicy loadSharingPolicy){
        this.loadSharingPolicy = loadSharingPolicy;
    }

    /*
    * Adds a joining node to the network, or
    * hands work on by the load sharing policy
    * once a node has joined.
    */
    @Override
    protected void process(Request msg){
        if(msg.getMessageType() == MessageTypes.JOIN_NETWORK){
            // A node that joins twice is listed twice, so round robin visits it twice per turn.
            this.addresses.add(msg.getSourceAddress());
            Logger.getInstance().info(msg.getSourceAddress().nodeName + " has joined the network");
        }else if(msg.getMessageType() == MessageTypes.COMPUTE_WORK && this.addresses.isEmpty()){
            Logger.getInstance().info("No node has joined the network to compute the work");
        }else if(msg.getMessageType() == MessageTypes.COMPUTE_WORK){
            this.loadSharingPolicy.process(msg);
        }
    }

}
