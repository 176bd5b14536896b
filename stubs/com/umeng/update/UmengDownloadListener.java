package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's UmengDownloadListener (com.umeng.update); the app only passes
 * null.
 */
public interface UmengDownloadListener {
}
