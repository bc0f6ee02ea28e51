/*
 * Checks that the role and policy lookups match their typed words in any case and give null for
 * any other word.
 */
package common.constants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/*
*   The words the console's role
*   and policy prompts accept.
*/
class RolesAndPoliciesTest{

    @Test
    void rolesAreFoundByTheirWordInAnyCase(){
        assertEquals(Roles.ADMINSTRATOR, Roles.getRoleFromStringValue("administrator"));
        assertEquals(Roles.REGULAR_USER, Roles.getRoleFromStringValue("Regular"));
        // A shortened word is no match, since the lookup compares whole words.
        assertNull(Roles.getRoleFromStringValue("admin"));
    }

    @Test
    void policiesAreFoundByTheirWordInAnyCase(){
        assertEquals(LoadSharingPolicies.RANDOM, LoadSharingPolicies.getPolicyFromStringValue("random"));
        assertEquals(LoadSharingPolicies.ROUNDROBIN, LoadSharingPolicies.getPolicyFromStringValue("RoundRobin"));
        // The space makes it no match for the word roundrobin.
        assertNull(LoadSharingPolicies.getPolicyFromStringValue("round robin"));
    }

}
