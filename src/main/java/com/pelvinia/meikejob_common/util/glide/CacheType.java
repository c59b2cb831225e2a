/*
 * Selects which Glide caches AppImageLoad uses: both, memory only, disk only, or neither.
 */
package com.pelvinia.meikejob_common.util.glide;

public enum CacheType {
    ALL, MEMORYCACHE, DISKCACHE, NONE
}
