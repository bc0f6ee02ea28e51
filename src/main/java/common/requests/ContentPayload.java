package common.requests;

import common.communication.Address;
import common.constants.NetworkConstants.MessageTypes;

/*
*   A request that carries
*   the content of the work.
*/
public class ContentPayload extends Request{

    private String content;

    /**
     * The node sends this same object back as the result, so the content comes back unchanged.
     */
    public ContentPayload(MessageTypes messageType, Address sourceAddress, String content){
        super(messageType, sourceAddress);
        this.content = content;
    }

    public String getContent(){
        return content;
    }

}
