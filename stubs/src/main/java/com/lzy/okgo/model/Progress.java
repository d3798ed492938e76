// Replacement for OkGo 3 (not served): upload progress, bytes sent of total, fraction 0..1 and bytes per second.
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;
    public float fraction;
    public long speed;
}
