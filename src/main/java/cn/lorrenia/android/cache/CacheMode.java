package cn.lorrenia.android.cache;

/**
 * Chosen per view through DisplayOptions.getCacheMode.
 */
public enum CacheMode {
	  /**
     * Cache a loaded image in memory and on disk.
     */
    MEM_AND_DISK,

    /**
     * Cache a loaded image in memory only.
     */
    MEM_ONLY,

    /**
     * Do not cache.
     */
    NO_CACHE
}
