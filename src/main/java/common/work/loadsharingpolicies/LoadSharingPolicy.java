package common.work.loadsharingpolicies;

import common.requests.Request;

/*
*   A policy by which the load distributor
*   chooses the node that computes a request.
*/
public interface LoadSharingPolicy{

    /**
     * The distributor calls this once at least one node has joined.
     */
    void process(Request msg);

}
