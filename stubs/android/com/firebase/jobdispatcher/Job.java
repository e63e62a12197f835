// Stand-in for firebase-jobdispatcher (not to be had here): a job names its service, tag and
// extras.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public class Job {
    private final Class<? extends JobService> service;
    private final Bundle extras;

    /**
     * Unlike the library's Job, this keeps no tag, trigger or lifetime; the builder only checks
     * that a tag is set.
     */
    private Job(Builder b) {
        service = b.service;
        extras = b.extras;
    }

    public Class<? extends JobService> getService() {
        return service;
    }

    public Bundle getExtras() {
        return extras;
    }

    public static class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private Bundle extras;

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Job build() {
            if (service == null || tag == null) throw new IllegalArgumentException("a job needs a service and a tag");
            return new Job(this);
        }
    }
}
