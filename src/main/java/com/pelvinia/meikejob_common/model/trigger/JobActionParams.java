/*
 * Parameters for an action that concerns one job; jobId is set once by the constructor and only
 * read afterwards.
 */
package com.pelvinia.meikejob_common.model.trigger;

/** 与某个职位相关的操作参数。 */
public class JobActionParams extends ActionParams {
    private long jobId;

    public JobActionParams(long jobId) {
        this.jobId = jobId;
    }

    public long getJobId() {
        return jobId;
    }
}
