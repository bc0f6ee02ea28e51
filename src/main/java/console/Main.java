package console;

import common.communication.Address;
import common.constants.LoadSharingPolicies;
import common.constants.NetworkConstants;
import common.constants.Roles;
import common.requests.ContentPayload;
import common.requests.Util;

import java.util.Scanner;

/*
*    The Main class provides a set of methods
*    for initalizing clients and administrators
*    using a console GUI. There is no security
*    layer and the administrators can be easily
*    run on any machine. 
*/
public class Main{
	
	/*
	*	A test method for testing a node with the 
	*	roundrobin policy.
	*/
    public static void testRoundRobinComputeWorkRequest() throws InterruptedException{
        //Create an administrator for the network.
        Address clientServer = new Address(NetworkConstants.DISTRIBUTOR_IP_ADDRESS,5020);
        // Each client and node gets its own port: 5020 for the administrator, then 5023 to 5026
        // for the two regular users.
        Address nodeServer = new Address(NetworkConstants.DISTRIBUTOR_IP_ADDRESS,NetworkConstants.DISTRIBUTOR_PORT);
        Administrator admin = new Administrator(clientServer,nodeServer,"FredAdmin");
        admin.bootNetwork(LoadSharingPolicies.ROUNDROBIN);
        new Thread(admin).start();

        // There is no readiness handshake, so this pause gives the distributor and administrator
        // threads time to start before any client appears.
        Thread.sleep(2000);

        //Initalize two regular users
        Address clientServer2 = new Address(NetworkConstants.DISTRIBUTOR_IP_ADDRESS,5023);
        Address nodeServer2 = new Address(NetworkConstants.DISTRIBUTOR_IP_ADDRESS,5024);
        RegularClient regular = new RegularClient(clientServer2,nodeServer2,"George");
        new Thread(regular).start();

        Address clientServer3 = new Address(NetworkConstants.DISTRIBUTOR_IP_ADDRESS,5025);
        Address nodeServer3 = new Address(NetworkConstants.DISTRIBUTOR_IP_ADDRESS,5026);
        RegularClient regular2 = new RegularClient(clientServer3,nodeServer3,"Albert"); 
        new Thread(regular2).start();

        // Joins are sent only after this pause so that both client threads are already running.
        Thread.sleep(3000);

        //Command the client to join the network through the administrator
        regular.sendJoinNetworkRequest();
        regular2.sendJoinNetworkRequest();

        // Work is sent only after the joins have had time to register, so the distributor has
        // joined nodes to hand it to.
        Thread.sleep(3000);

        //Send some work requests
        regular.sendComputeWorkRequest(new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK,clientServer2,"hello world"));
        regular.sendComputeWorkRequest(new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK,clientServer2,"hello world"));
        regular.sendComputeWorkRequest(new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK,clientServer2,"hello world"));
        regular.sendComputeWorkRequest(new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK,clientServer2,"hello world"));
        regular.sendComputeWorkRequest(new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK,clientServer2,"hello world"));

    } 

    /*
    * A test method that boots the network
    * without choosing a policy and sends
    * a single work request. 
    */
    public static void testRandomPolicyComputeWorkRequest() throws InterruptedException{
        //Initalize the administrator.
        Address clientServer = new Address("localhost",5020);
        // The administrator's client uses localhost here while its node uses the distributor
        // constants, and the pauses below are shorter than in the round robin test.
        Address nodeServer = new Address(NetworkConstants.DISTRIBUTOR_IP_ADDRESS,NetworkConstants.DISTRIBUTOR_PORT);
        Administrator admin = new Administrator(clientServer,nodeServer,"FredAdmin");
        admin.bootNetwork();
        new Thread(admin).start();
        
        Thread.sleep(2000);

        //Initalize two regular users
        Address clientServer2 = new Address("localhost",5023);
        Address nodeServer2 = new Address("localhost",5024);
        RegularClient regular = new RegularClient(clientServer2,nodeServer2,"George");
        new Thread(regular).start();

        Address clientServer3 = new Address("localhost",5025);
        Address nodeServer3 = new Address("localhost",5026);
        RegularClient regular2 = new RegularClient(clientServer3,nodeServer3,"Albert"); 
        new Thread(regular2).start();

        Thread.sleep(1000);

        //Command the client to join the network through the administrator
        regular.sendJoinNetworkRequest();
        regular2.sendJoinNetworkRequest();
        
        Thread.sleep(1000);
        
        //Send some work request
        regular.sendComputeWorkRequest(new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK,clientServer2,"hello world"));

    } 

    /*
    * Initalizes a new regular client
    * using an IP address, client server port,
    * and the client's node address port.
    */
    public static void initalizeRegularUser(String ipAddress,int clientPort, int nodePort, String machineName){

       //Initalize a regular user
       Address clientServer = new Address(ipAddress,clientPort);
       // The client and its node share one host and are told apart only by port.
       Address nodeServer = new Address(ipAddress,nodePort);
       RegularClient regular = new RegularClient(clientServer,nodeServer,machineName); 
       new Thread(regular).start();

      //Command the client to join the network through the administrator
       regular.sendJoinNetworkRequest();
       
       Scanner scanner = new Scanner(System.in);
       String userInput = null;
       
       // Any answer other than y or n, in either letter case, repeats the prompt; nextLine throws
       // NoSuchElementException if input ends.
       while(true){
          System.out.print("Would you like to send a work request?(y/n): ");
          userInput = scanner.nextLine();
          System.out.println();
          if(userInput.equalsIgnoreCase("y")){
            //Send some work request
            regular.sendComputeWorkRequest(new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK,clientServer,"hello world"));
          }else if(userInput.equalsIgnoreCase("n")){
             // Returning ends only this prompt loop; the client thread started above keeps
             // running.
             return;
          }
       }
        
     } 
    
    /*    
    * Initalizes a new regular client
    * using a client and a node port. The IP address
    * is not needed as it is done 
    * automatically. 
    */
    public static void initalizeRegularUser(int clientPort, int nodePort, String machineName){

        // Both the client and the node use the public IP from Util, and only the ports tell them
        // apart.
        String publicIPAddress = Util.getPublicIPAddress();

        //Initalize a regular user
        Address clientServer = new Address(publicIPAddress,clientPort);
        Address nodeServer = new Address(publicIPAddress,nodePort);
        RegularClient regular = new RegularClient(clientServer,nodeServer,machineName);
        
        // Start, join and one work request follow back to back, and this overload then returns
        // without any prompt.
        new Thread(regular).start();

        //Command the client to join the network through the administrator
        regular.sendJoinNetworkRequest();
        
        //Send some work request
        regular.sendComputeWorkRequest(new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK,clientServer,"hello world"));

     } 
     
     /*
     * Initalizes a new Administrator
     * using an IP address and a 
     * client server port number. 
     */
     public static void initalizeAdministrator(String ipAddress, int clientPort, String machineName){
        //Initalize the administrator.
        Address clientServer = new Address(ipAddress,clientPort);
        // The ipAddress argument only affects the client server; the distributor node always uses
        // the fixed constants.
        Address nodeServer = new Address(NetworkConstants.DISTRIBUTOR_IP_ADDRESS,NetworkConstants.DISTRIBUTOR_PORT);
        Administrator admin = new Administrator(clientServer,nodeServer,machineName);
        admin.bootNetwork();
        new Thread(admin).start();
    }
    
    /*
    * Initalizes a new Administrator
    * using a client server port number
    * and a load sharing policy. 
    */
    public static void initalizeAdministrator(int clientPort, String machineName, LoadSharingPolicies policy){
      //Initalize the administrator.
        Address clientServer = new Address(NetworkConstants.DISTRIBUTOR_IP_ADDRESS,clientPort);
        Address nodeServer = new Address(NetworkConstants.DISTRIBUTOR_IP_ADDRESS,NetworkConstants.DISTRIBUTOR_PORT);
        Administrator admin = new Administrator(clientServer,nodeServer,machineName);
        admin.bootNetwork(policy);
        new Thread(admin).start();
    }
    
    /*
    * Initalizes a new Administrator
    * using a client server port number
    * without choosing a policy. 
    */
    public static void initalizeAdministrator(int clientPort, String machineName){
      //Initalize the administrator.
        Address clientServer = new Address(NetworkConstants.DISTRIBUTOR_IP_ADDRESS,clientPort);
        Address nodeServer = new Address(NetworkConstants.DISTRIBUTOR_IP_ADDRESS,NetworkConstants.DISTRIBUTOR_PORT);
        Administrator admin = new Administrator(clientServer,nodeServer,machineName);
        admin.bootNetwork();
        new Thread(admin).start();
    }
   
    /*
    * Asks the user for a role, a policy
    * for administrators and a machine name.
    * The scanner scans for the user's
    * input and uses the cooresponding parameters. 
    */
    public static void main(String[] args) throws InterruptedException{
    	
      Scanner scanner = new Scanner(System.in);
      boolean roleValid = false;
      Roles role = null;
      //While the user hasn't entered a valid role
      while(!roleValid){
    	  //Get a role from the user
    	  System.out.print("Please enter role: ");
    	  String roleInput = scanner.nextLine();
    	  System.out.println();
    	  //Try to get the role and verify it is valid
    	  role = Roles.getRoleFromStringValue(roleInput);
    	  // The loop ends only once getRoleFromStringValue returns a non-null role.
    	  if(role != null){
    		  roleValid = true;
    	  }
      }
      LoadSharingPolicies policy = null;
      // Only administrators are asked for a policy, so policy stays null for regular users.
      if(role == Roles.ADMINSTRATOR){
    	  boolean policyValid = false;
        while(!policyValid){
      	  //Get a policy from the user
      	  System.out.print("Please a load sharing policy: ");
      	  String policyInput = scanner.nextLine();
      	  System.out.println();
      	  //Try to get the policy and verify it is valid
      	  policy = LoadSharingPolicies.getPolicyFromStringValue(policyInput);
      	  if(policy != null){
      		  policyValid = true;
      	  }
        }
      }
  	  //Get a machine name from the user
  	  System.out.print("Please enter a machine name: ");
  	  // next reads one whitespace-delimited token, so a machine name cannot contain spaces, and
  	  // the rest of that line is left unread.
  	  String machineName = scanner.next();
  	  System.out.println();
  	  
  	  // Any other role falls through both branches, and main ends with nothing started.
  	  if(role == Roles.ADMINSTRATOR){
    	  // For administrators the loop above exits only with a non-null policy, so the branch
    	  // without a policy is never reached from here.
    	  if(policy != null){
    		  // Port 5025 is fixed here and is also the regular user's client port below.
    		  initalizeAdministrator(5025,machineName, policy);
    	  }else{
    		  initalizeAdministrator(5025,machineName);
    	  }
  	  }else if(role == Roles.REGULAR_USER){
  		  //Get an IP address from the user
    	  System.out.print("Please enter a IP Address: ");
    	  // The host is read as one token and used for both the client and the node address, on
    	  // fixed ports 5025 and 5026.
    	  String host = scanner.next();
    	  System.out.println();
  		  initalizeRegularUser(host, 5025, 5026,machineName);
  	  }
      
    }

}
