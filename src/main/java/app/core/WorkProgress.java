package app.core;

/**
 * Pairs a work spec id with its progress data.
 */
public final class WorkProgress {
    public final String workSpecId;
    public final y2.i progress;

    public WorkProgress(String workSpecId, y2.i progress) {
       // Progress must be non-null. The work spec id is not checked.
       zf.h_2.f("progress", progress);
       this.workSpecId = workSpecId;
       this.progress = progress;
    }
 }
