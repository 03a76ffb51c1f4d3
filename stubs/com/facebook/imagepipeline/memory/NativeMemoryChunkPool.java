/*
 * Stand-in for Fresco's native memory chunk pool (the native library of memory-type-native can't
 * load on a JVM): the chunks that Fresco's default configuration asks for live in Java buffers.
 */
package com.facebook.imagepipeline.memory;

import com.facebook.common.memory.MemoryTrimmableRegistry;

public class NativeMemoryChunkPool extends BufferMemoryChunkPool {
    public NativeMemoryChunkPool(MemoryTrimmableRegistry memoryTrimmableRegistry, PoolParams poolParams,
                                 PoolStatsTracker poolStatsTracker) {
        super(memoryTrimmableRegistry, poolParams, poolStatsTracker);
    }
}
