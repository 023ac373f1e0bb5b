/*
 * Callbacks for a job service: starting a job, stopping one by its id, and handling an intent.
 */
package app.util;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceCallbacks {
    public void onStartJob(JobParameters jobParameters);

    public boolean onStopJob(int jobId);

    public void handleIntent(Intent intent);
}
