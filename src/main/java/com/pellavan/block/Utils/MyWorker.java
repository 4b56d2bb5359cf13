/*
 * Runs as the one-time background job that MyFirebaseMessagingService enqueues for data messages,
 * and only writes a debug log line.
 */
package com.pellavan.block.Utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");
        // Success marks the work as finished, so WorkManager won't retry it.
        return ListenableWorker.Result.success();
    }
}
