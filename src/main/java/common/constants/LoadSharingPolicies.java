package common.constants;

/*
*   The load sharing policies an
*   administrator can choose, each with
*   the word the user types for it.
*/
public enum LoadSharingPolicies{

    RANDOM("random"),
    ROUNDROBIN("roundrobin");

    private final String value;

    LoadSharingPolicies(String value){
        this.value = value;
    }

    /*
    * Gives the policy whose word was typed,
    * in any case, or null for anything else.
    */
    public static LoadSharingPolicies getPolicyFromStringValue(String value){
        // Case is ignored but spaces are not, so "round robin" finds nothing. Null input also
        // gives null.
        for(LoadSharingPolicies policy : values()){
            if(policy.value.equalsIgnoreCase(value)){
                return policy;
            }
        }
        return null;
    }

}
