package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Stand-in for androidx.hilt:hilt-work's WorkerAssistedFactory (hilt-work 1.0.0..1.2.0 is not served
 * by any registry, not on Maven Central), written from the app's calls. create returns
 * ListenableWorker because the committed Dagger component implements it that way for every
 * *_AssistedFactory; T names the worker each factory builds.
 */
public interface WorkerAssistedFactory<T extends ListenableWorker> {
    ListenableWorker create(Context context, WorkerParameters parameters);
}
