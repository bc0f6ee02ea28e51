package common.constants;

/*
*   The load distributor's address, its IP
*   read from the system property distributor.ip,
*   and the types of messages on the network.
*/
public class NetworkConstants{

    /**
     * Read once when the class loads, so setting the property later has no effect.
     */
    public static final String DISTRIBUTOR_IP_ADDRESS = System.getProperty("distributor.ip", "10.0.0.108");
    public static final int DISTRIBUTOR_PORT = 5001;

    public enum MessageTypes{
        JOIN_NETWORK,
        COMPUTE_WORK
    }

}
