/*
 * AsyncTask that waits two seconds on a background thread and then, on the UI thread, notifies the
 * listener given to the constructor. The progress bar is set from the first value of each progress
 * update.
 */
package com.talbeto.aodshogun;

import android.os.AsyncTask;
import android.widget.ProgressBar;

public class DataBaseTask extends AsyncTask<String, Integer, Integer> {

    private final ProgressBar progressBar;
    private final LoadingTaskFinishedListener finishedListener;

    public DataBaseTask(ProgressBar progressBar,
                        LoadingTaskFinishedListener finishedListener) {
        this.progressBar = progressBar;
        this.finishedListener = finishedListener;

    }

    @Override
    protected Integer doInBackground(String... uri) {

        try {
            // Fixed two-second delay; an interruption ends the wait early and the task still
            // returns 0.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.getMessage();
        }

        return 0;
    }



    // Aggiorna la ProgressBar
    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // Only the first progress value is used.
        progressBar.setProgress(progress[0]);
    }

    // Al termine, viene chiamato
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // Runs on the UI thread once doInBackground returns; the listener must not be null.
        finishedListener.onTaskFinished(); // Notify activity task has finished.
    }

    public interface LoadingTaskFinishedListener {
        void onTaskFinished();
    }
}
