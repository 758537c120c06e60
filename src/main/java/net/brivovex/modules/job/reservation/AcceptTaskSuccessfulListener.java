/*
 * Callbacks after a successful task acceptance: go back to search, or complete.
 */
package net.brivovex.modules.job.reservation;

public interface AcceptTaskSuccessfulListener {

    void backToSearch();

    void complete();
}
