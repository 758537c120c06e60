/*
 * Callback for a handled job-acceptance failure, carrying the retry decision.
 */
package net.brivovex.modules.job.reservation;

public interface AcceptJobFailedInterface {
    void acceptJobFailedHandled(boolean shallRetry);
}
