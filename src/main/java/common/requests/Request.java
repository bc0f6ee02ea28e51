package common.requests;

import common.communication.Address;
import common.constants.NetworkConstants.MessageTypes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
*   A request sent over the network,
*   carrying its type, the address it came
*   from and the recall messages of those
*   who handled it on the way.
*/
public class Request implements Serializable{

    private MessageTypes messageType;
    private Address sourceAddress;
    /**
     * Grows by one line for each handler on the way and travels with the request, so the client
     * sees the lines in order.
     */
    private List<String> recallMessages = new ArrayList<>();

    public Request(MessageTypes messageType, Address sourceAddress){
        this.messageType = messageType;
        this.sourceAddress = sourceAddress;
    }

    public MessageTypes getMessageType(){
        return messageType;
    }

    public Address getSourceAddress(){
        return sourceAddress;
    }

    public void addRecallMessage(String recallMessage){
        recallMessages.add(recallMessage);
    }

    /**
     * Gives the live list, not a copy, so changes made through it alter the request.
     */
    public List<String> getRecallMessages(){
        return recallMessages;
    }

}
