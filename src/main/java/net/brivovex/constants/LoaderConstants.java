/*
 * Gathers distinct small integer ids, 1 to 4, named for loaders so each can be told apart.
 */
package net.brivovex.constants;

public class LoaderConstants {
    public static final int ACCEPT_JOB_LOADER_ID = 1;
    public static final int FIND_JOBS_LOADER_ID = 2;
    public static final int MY_JOBS_LOADER_ID = 3;
    public static final int SUBMIT_JOB_RESPONSES_LOADER_ID = 4;
}
