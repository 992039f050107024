/*
 * Builds Media3 media source factories that read through one shared disk SimpleCache, capped at
 * 250MB with least-recently-used eviction, over HTTP. getCache creates it lazily;
 * buildMediaSourceFactory uses it; after releaseCache, the next getCache makes a new one.
 */
package com.landabex

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.io.File

/// 250MB 디스크 캐시 기반 Media3 데이터소스 빌더
object LandabexMedia3Cache {
    /**
     * 250 * 1024 * 1024 = 262,144,000 bytes; the evictor removes least recently used content past
     * this.
     */
    private const val CACHE_SIZE_BYTES = 250L * 1024L * 1024L // 250MB
    
    /**
     * Volatile so the unlocked first read in getCache sees a cache published by another thread.
     */
    @Volatile
    private var simpleCache: SimpleCache? = null

    /// 스레드 세이프 전역 캐시 인스턴스 (이중 검사 잠금)
    fun getCache(context: Context): SimpleCache {
        simpleCache?.let { return it }
        synchronized(this) {
            // Re-checked inside the lock: a thread that waited here must not build a second
            // SimpleCache on the same folder.
            simpleCache?.let { return it }
            val cacheDir = File(context.cacheDir, "landabex_media3_250mb")
            val evictor = LeastRecentlyUsedCacheEvictor(CACHE_SIZE_BYTES)
            val databaseProvider = StandaloneDatabaseProvider(context.applicationContext)
            val cache = SimpleCache(cacheDir, evictor, databaseProvider)
            simpleCache = cache
            return cache
        }
    }

    /// 캐시 + HTTP 업스트림 기반 미디어 소스 팩토리 생성
    fun buildMediaSourceFactory(context: Context): DefaultMediaSourceFactory {
        // 1. 기본 HTTP 데이터소스 팩토리 (교차 프로토콜 리다이렉트 허용)
        val upstreamDataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setConnectTimeoutMs(8000)
            .setReadTimeoutMs(12000)

        // 2. 250MB 캐시와 결합하는 캐시 데이터소스 팩토리
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(getCache(context))
            .setUpstreamDataSourceFactory(upstreamDataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR) // 캐시 오류 시 캐시를 건너뛰고 업스트림에서 읽음

        // 3. Media3 미디어 소스 팩토리 생성
        return DefaultMediaSourceFactory(context).setDataSourceFactory(cacheDataSourceFactory)
    }

    /// 캐시 해제 (해제 중 예외는 무시)
    fun releaseCache() {
        try {
            simpleCache?.release()
        } catch (e: Exception) {
            // 무시
        }
        // Cleared even when release throws, so the next getCache builds a fresh cache.
        simpleCache = null
    }
}
