package console;

import common.communication.Address;
import common.constants.LoadSharingPolicies;
import common.utils.Logger;
import common.work.loadsharingpolicies.LoadSharingPolicy;
import common.work.loadsharingpolicies.RandomPolicy;
import common.work.loadsharingpolicies.RoundRobinPolicy;

import node.CentralDistributor;

/*
*   This class represents
*   an administrator of the 
*   load distribution system.
*   The administrator can 
*   modify the load balancers.
*/
public class Administrator extends Client{
    
    /**
     * Null until a bootNetwork overload runs; dismantleNetwork and setLoadSharingPolicy
     * dereference it, so calling either one first throws NullPointerException.
     */
    private CentralDistributor node;

    public Administrator(Address clientAddress, Address nodeAddress, String machineName){
        super(clientAddress, nodeAddress,machineName);
        Logger.getInstance().debug("A new administrator has been initalized using the machine named: " + machineName);
    }

    /*
    * Initalizes a new Load distributor 
    * user on the address provided by the
    * initalizer. The role of this node
    * is to act as a load distributor and
    * the distributor's own policy is kept. 
    */
    public void bootNetwork(){
    	// No policy is set here, so the distributor runs with whatever policy it already holds.
    	this.node = new CentralDistributor(this.nodeAddress);
    	this.node.start(); 
    	Logger.getInstance().info(this.machineName + "User" + " has initalized a new load distributor using the address "
    	+  this.nodeAddress.ipAddress + ":" +  this.nodeAddress.port); 
    } 
    
    /*
    * Initalizes a new Load distributor 
    * user on the address provided by the
    * initalizer. The role of this node
    * is to act as a load distributor and
    * the provided policy will be used. 
    */
    public void bootNetwork(LoadSharingPolicies policyLabel){
    	this.node = new CentralDistributor(this.nodeAddress);
    	// Any label other than RANDOM or ROUNDROBIN leaves this null, and that null is what gets
    	// passed to the distributor.
    	LoadSharingPolicy policy = null;
    	if(policyLabel == LoadSharingPolicies.RANDOM){
    		policy = new RandomPolicy(this.node);	
    	}else if(policyLabel == LoadSharingPolicies.ROUNDROBIN){
    		policy = new RoundRobinPolicy(this.node);
    	}
    	// The policy is set before start, so the first request the distributor handles already
    	// uses it.
    	node.setLoadSharingPolicy(policy);
    	this.node.start(); 
    	Logger.getInstance().info(this.machineName + "User" + "User has initalized a new load distributor"
    	+ " using the address " +  this.nodeAddress.ipAddress + ":" +  this.nodeAddress.port); 
    }
    
    /*
    * Removes itself from the network,
    * shutting down the load distributor instance
    * located on this network.
    */
    public void dismantleNetwork(){
    	this.node.stop();   
    }
    
    /*
    * Changes the load sharing policy to
    * the provided policy through the 
    * administrator client's access. 
    */
    public void setLoadSharingPolicy( LoadSharingPolicies policyLabel){
    	// A new policy instance is built on every call and bound to the same distributor, which
    	// must already be booted.
    	LoadSharingPolicy policy = null;
    	if(policyLabel == LoadSharingPolicies.RANDOM){
    		policy = new RandomPolicy(node);	
    	}else if(policyLabel == LoadSharingPolicies.ROUNDROBIN){
    		policy = new RoundRobinPolicy(node);
    	}
    	node.setLoadSharingPolicy(policy);                     
    }

}
