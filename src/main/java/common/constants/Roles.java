package common.constants;

/*
*   The roles a user of the
*   console can take, each with
*   the word the user types for it.
*/
public enum Roles{

    ADMINSTRATOR("administrator"),
    REGULAR_USER("regular");

    private final String value;

    Roles(String value){
        this.value = value;
    }

    /*
    * Gives the role whose word was typed,
    * in any case, or null for anything else.
    */
    public static Roles getRoleFromStringValue(String value){
        // Case is ignored but the whole word must match, so "admin" gives null, as does null
        // input.
        for(Roles role : values()){
            if(role.value.equalsIgnoreCase(value)){
                return role;
            }
        }
        return null;
    }

}
