package console;

import common.communication.Address;
import common.communication.ClientSocket;
import common.constants.NetworkConstants;
import common.constants.NetworkConstants.MessageTypes;
import common.requests.ContentPayload;
import common.requests.Request;

import node.Node;

/*
*   A regular user of the network. Its node
*   computes work and it sends work requests
*   to the load distributor.
*/
public class RegularClient extends Client{

    /**
     * Built once from the constants, so the distributor IP is fixed when this class loads.
     */
    private static final Address DISTRIBUTOR_ADDRESS = new Address(
        NetworkConstants.DISTRIBUTOR_IP_ADDRESS, NetworkConstants.DISTRIBUTOR_PORT);

    private Node node;

    public RegularClient(Address clientAddress, Address nodeAddress, String machineName){
        super(clientAddress, nodeAddress, machineName);
        // Names the node address before the node is built. The node logs this name, and the join
        // request carries it to the distributor.
        this.nodeAddress.nodeName = machineName;
        this.node = new Node(this.nodeAddress);
        // The node listens from construction, before it has joined the network.
        this.node.start();
    }

    /*
    * Asks the load distributor to add
    * this client's node to the network.
    */
    public void sendJoinNetworkRequest(){
        ClientSocket.send(new Request(MessageTypes.JOIN_NETWORK, this.nodeAddress), DISTRIBUTOR_ADDRESS);
    }

    /*
    * Sends the work to the load distributor.
    */
    public void sendComputeWorkRequest(ContentPayload payload){
        // The result goes back to the payload's own source address, not to this client's address.
        ClientSocket.send(payload, DISTRIBUTOR_ADDRESS);
    }

}
