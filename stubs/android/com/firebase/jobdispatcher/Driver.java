// Stand-in for firebase-jobdispatcher (not to be had here): what runs scheduled jobs.
package com.firebase.jobdispatcher;

public interface Driver {
    int schedule(Job job);
}
