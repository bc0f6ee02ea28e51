/*
 * Runs a load distributor and two regular users' nodes on this machine and checks the recall
 * messages that come back with computed work. Each test instance listens for results on its own
 * source address, which every work payload names, so a node replies there and not to a user's
 * client address. The distributor's port is the same in every test, which is why tearDown waits
 * for it to be let go.
 */
package console;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import common.communication.Address;
import common.communication.ClientSocket;
import common.communication.Listener;
import common.constants.LoadSharingPolicies;
import common.constants.NetworkConstants;
import common.requests.ContentPayload;
import common.requests.Request;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/*
*   A distributor and two regular users on
*   this machine, joined as Main joins them. The
*   test listens on the work's source address.
*/
class NetworkTest{

    /**
     * Listener binds this exact IP, so the distributor.ip property must name an address of this
     * machine.
     */
    private static final String IP = NetworkConstants.DISTRIBUTOR_IP_ADDRESS;
    /**
     * JUnit makes a new instance per test, and each instance takes five ports, one here and four
     * in join: for example, 6000 to 6004 in the first.
     */
    private static int nextPort = 6000;

    private final BlockingQueue<Request> results = new LinkedBlockingQueue<>();
    private final Address source = new Address(IP, nextPort++);
    private final ServerSocket resultListener = Listener.listen(source, results::add);
    private Administrator admin = new Administrator(new Address(IP, 5020), new Address(IP, NetworkConstants.DISTRIBUTOR_PORT), "FredAdmin");
    private RegularClient george;

    /* Joins George's and Albert's nodes, in that order. */
    private void join(){
        // The joins are sent in this order and the distributor handles requests one at a time, so
        // it lists the first user's node at index 0 and the second's at 1.
        george = new RegularClient(new Address(IP, nextPort++), new Address(IP, nextPort++), "George");
        RegularClient albert = new RegularClient(new Address(IP, nextPort++), new Address(IP, nextPort++), "Albert");
        george.sendJoinNetworkRequest();
        albert.sendJoinNetworkRequest();
    }

    /* Sends George's work and gives the recall messages of its result. */
    private List<String> compute() throws InterruptedException{
        george.sendComputeWorkRequest(new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, source, "hello world"));
        // Waits up to 5 s; a result that never comes gives null and fails the next assertion.
        Request result = results.poll(5, TimeUnit.SECONDS);
        assertNotNull(result);
        assertEquals("hello world", ((ContentPayload) result).getContent());
        // The first message is the distributor's and the second the computing node's.
        return result.getRecallMessages();
    }

    /*
    * Whether the distributor's port refuses within 5 s: a closed port is let
    * go once its listening thread wakes from accept, a moment later.
    */
    private boolean distributorPortRefuses() throws IOException, InterruptedException{
        // 50 tries 100 ms apart bound the wait at about 5 s; an accepted connection writes nothing
        // and is just closed.
        for(int tries = 0; tries < 50; tries++){
            try(Socket socket = new Socket(IP, NetworkConstants.DISTRIBUTOR_PORT)){
                Thread.sleep(100);
            }catch(ConnectException e){
                return true;
            }
        }
        return false;
    }

    @AfterEach
    void tearDown() throws IOException, InterruptedException{
        admin.dismantleNetwork();
        resultListener.close();
        // The result is ignored here: the wait only lets the next test bind the distributor's port
        // again.
        distributorPortRefuses();
    }

    @Test
    void workIsComputedByTheNodeTheDistributorChose() throws InterruptedException{
        admin.bootNetwork();
        join();
        List<String> recallMessages = compute();
        assertEquals(2, recallMessages.size());
        assertTrue(recallMessages.get(0).endsWith("using the random load sharing policy"));
        String transferAddress = recallMessages.get(0).replaceAll(".* the address (\\S+) .*", "$1");
        assertTrue(recallMessages.get(1).endsWith("(" + transferAddress + ")"), recallMessages.toString());
    }

    @Test
    void roundRobinTakesTheNodesInTurnAndWrapsRound() throws InterruptedException{
        admin.bootNetwork(LoadSharingPolicies.ROUNDROBIN);
        join();
        for(String nodeName : new String[]{"George", "Albert", "George"}){
            List<String> recallMessages = compute();
            assertTrue(recallMessages.get(0).endsWith("using the round robin load sharing policy"));
            assertTrue(recallMessages.get(1).contains("node " + nodeName + " "), recallMessages.toString());
        }
    }

    @Test
    void workSentBeforeAnyNodeJoinedLeavesTheDistributorRunning() throws InterruptedException{
        admin.bootNetwork(LoadSharingPolicies.ROUNDROBIN);
        // With no node joined, the distributor drops this work before the policy runs, so the
        // round robin still starts at index 0 and the result queue gets nothing from it.
        ClientSocket.send(new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, source, "too early"), new Address(IP, NetworkConstants.DISTRIBUTOR_PORT));
        join();
        assertTrue(compute().get(1).contains("node George "));
    }

    @Test
    void theRunningDistributorTakesTheNewPolicy() throws InterruptedException{
        admin.bootNetwork(LoadSharingPolicies.ROUNDROBIN);
        join();
        assertTrue(compute().get(0).contains("round robin"));
        admin.setLoadSharingPolicy(LoadSharingPolicies.RANDOM);
        assertTrue(compute().get(0).contains("random"));
    }

    @Test
    void aDismantledNetworkRefusesRequests() throws IOException, InterruptedException{
        admin.bootNetwork(LoadSharingPolicies.RANDOM);
        join();
        admin.dismantleNetwork();
        // Sending now finds the port closed, and ClientSocket logs the failure instead of
        // throwing.
        assertTrue(distributorPortRefuses());
        assertDoesNotThrow(george::sendJoinNetworkRequest);
    }

}
